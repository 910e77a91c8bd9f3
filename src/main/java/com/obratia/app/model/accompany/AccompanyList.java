/*
 * Carries one companion either as JSON through Gson or between Android components as a Parcelable.
 * The same five strings are used in both forms. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so changing one without the other mixes values across
 * fields.
 */
package com.obratia.app.model.accompany;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One companion. name is the first name and lname the last name.
 */
public class AccompanyList implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("textArea")
    @Expose
    private String textArea;

    /**
     * firstName and lastName are stored as name and lname, so they serialise under the JSON keys
     * "name" and "lname".
     */
    public AccompanyList(String firstName, String lastName, String number, String email, String textArea) {
        this.name = firstName;
        this.lname = lastName;
        this.number = number;
        this.email = email;
        this.textArea = textArea;
    }

    protected AccompanyList(Parcel in) {
        name = in.readString();
        lname = in.readString();
        number = in.readString();
        email = in.readString();
        textArea = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when a list of
     * companions is passed in an Intent.
     */
    public static final Creator<AccompanyList> CREATOR = new Creator<AccompanyList>() {
        @Override
        public AccompanyList createFromParcel(Parcel in) {
            return new AccompanyList(in);
        }

        @Override
        public AccompanyList[] newArray(int size) {
            return new AccompanyList[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLname() {
        return lname;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    public String getTextArea() {
        return textArea;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so missing values survive
        // the round trip.
        dest.writeString(name);
        dest.writeString(lname);
        dest.writeString(number);
        dest.writeString(email);
        dest.writeString(textArea);
    }
}
