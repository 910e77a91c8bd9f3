/*
 * Gson root of the dashboard response, splitting visits into three lists mapped to Open, In and
 * Close; a missing array leaves its getter null rather than empty.
 */
package com.obratia.app.model.visiteesummarydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The dashboard response: {"open":[...],"in":[...],"close":[...]}.
 */
public class VisiteeInfo {

    @SerializedName("open")
    @Expose
    private List<Open> open;
    @SerializedName("in")
    @Expose
    private List<In> in;
    @SerializedName("close")
    @Expose
    private List<Close> close;

    public List<Open> getOpen() {
        return open;
    }

    public List<In> getIn() {
        return in;
    }

    public List<Close> getClose() {
        return close;
    }
}
