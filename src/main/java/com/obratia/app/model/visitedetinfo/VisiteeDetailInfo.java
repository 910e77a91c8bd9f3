/*
 * Gson root of the visit preview response; getVisit returns null when the response has no "visit"
 * key.
 */
package com.obratia.app.model.visitedetinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The visit preview response: {"visit":{...}}.
 */
public class VisiteeDetailInfo {

    @SerializedName("visit")
    @Expose
    private Visit visit;

    public Visit getVisit() {
        return visit;
    }
}
