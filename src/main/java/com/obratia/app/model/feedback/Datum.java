/*
 * One feedback question as Gson reads it from an item of the "Data" array in Feedback; every
 * value, including the option count and the mandatory flag, stays text, and a key missing from the
 * JSON leaves its getter returning null.
 */
package com.obratia.app.model.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("questionType")
    @Expose
    private String questionType;
    @SerializedName("numberOfoption")
    @Expose
    private String numberOfoption;
    @SerializedName("mandatory")
    @Expose
    private String mandatory;

    public String getQuestion() {
        return question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getNumberOfoption() {
        return numberOfoption;
    }

    public String getMandatory() {
        return mandatory;
    }
}
