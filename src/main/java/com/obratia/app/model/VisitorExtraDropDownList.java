/*
 * Gson fills one key and value of VisitorModel's visitExtraDropDownList; an absent field stays
 * null.
 */
package com.obratia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitorExtraDropDownList {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
