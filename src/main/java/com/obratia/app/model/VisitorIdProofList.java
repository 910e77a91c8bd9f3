/*
 * Gson fills one entry of VisitorModel.idProofList; a missing id reads as 0 and a missing name as
 * null.
 */
package com.obratia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitorIdProofList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
