/*
 * One item of the "in" array in VisiteeInfo, with expectedOutTime and an overdue flag where Close
 * has outTime; values are strings apart from the int visitId, and only Gson fills them.
 */
package com.obratia.app.model.visiteesummarydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class In {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visitorType")
    @Expose
    private String visitorType;
    @SerializedName("inTime")
    @Expose
    private String inTime;
    @SerializedName("expectedOutTime")
    @Expose
    private String expectedOutTime;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * The overdue flag is text, not a boolean, so any test of it compares strings and has to allow
     * for null.
     */
    @SerializedName("isOverDue")
    @Expose
    private String isOverDue;
    @SerializedName("badgeId")
    @Expose
    private String badgeId;
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    /**
     * Absent in the JSON it reads as 0; a value that is not a number fails the whole parse.
     */
    @SerializedName("visitId")
    @Expose
    private int visitId;

    public String getName() {
        return name;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public String getInTime() {
        return inTime;
    }

    public String getExpectedOutTime() {
        return expectedOutTime;
    }

    public String getCompany() {
        return company;
    }

    public String getIsOverDue() {
        return isOverDue;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getVisitId() {
        return visitId;
    }
}
