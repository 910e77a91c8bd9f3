/*
 * One item of the "open" array in VisiteeInfo, with no times at all, only the identifying and
 * display fields; everything is a string except the int visitId, set by Gson.
 */
package com.obratia.app.model.visiteesummarydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Open {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visitorType")
    @Expose
    private String visitorType;
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("badgeId")
    @Expose
    private String badgeId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    /**
     * Same rule as In and Close: 0 when missing, a parse error when not a number.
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

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getCompany() {
        return company;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getVisitId() {
        return visitId;
    }
}
