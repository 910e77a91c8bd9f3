package com.obratia.app.model.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The feedback questions as FeedBackActivity.createJson builds them: {"Data":[...]}.
 */
public class Feedback {

    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
