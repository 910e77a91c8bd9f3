/*
 * One item of the "close" array in VisiteeInfo; unlike In and Open it carries an actual outTime.
 * All fields are strings except visitId, which Gson reads as an int.
 */
package com.obratia.app.model.visiteesummarydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Close {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visitorType")
    @Expose
    private String visitorType;
    /**
     * Both times are kept as the server's text.
     */
    @SerializedName("inTime")
    @Expose
    private String inTime;
    @SerializedName("outTime")
    @Expose
    private String outTime;
    @SerializedName("company")
    @Expose
    private String company;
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
     * A visitId that is not a number makes Gson fail the whole response, while a missing one reads
     * as 0, indistinguishable from a real 0.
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

    public String getOutTime() {
        return outTime;
    }

    public String getCompany() {
        return company;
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
