package com.obratia.app.model.accompany;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The companions AccompanyActivity returns in its "post" extra: {"data":[...]}.
 */
public class AccompanyModel {

    @SerializedName("data")
    @Expose
    private List<AccompanyList> data;

    public List<AccompanyList> getData() {
        return data;
    }
}
