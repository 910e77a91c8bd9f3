package com.obratia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the visitee search. The id is text, and a numeric id is read as its digits.
 * A missing last name, email or phone reads as empty, as the screens that pick a row expect.
 */
public class VisiteeSearchVisitee {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("externalId")
    @Expose
    private String externalId;
    @SerializedName("formValidateRandomName")
    @Expose
    private String formValidateRandomName;
    @SerializedName("formValidateRandomValue")
    @Expose
    private String formValidateRandomValue;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getDepartment() {
        return department;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFormValidateRandomName() {
        return formValidateRandomName;
    }

    public String getFormValidateRandomValue() {
        return formValidateRandomValue;
    }

    /** The text an AutoCompleteTextView writes for a picked host: the host's name. */
    @Override
    public String toString() {
        return firstName;
    }
}
