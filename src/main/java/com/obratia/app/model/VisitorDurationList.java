/*
 * Keeps only the durationId text of one durationlist_1 entry; Gson drops any other keys.
 */
package com.obratia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitorDurationList {

    @SerializedName("durationId")
    @Expose
    private String durationId;

    public String getDurationId() {
        return durationId;
    }
}
