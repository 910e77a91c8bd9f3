/*
 * The visit object that VisiteeDetailInfo unwraps from the "visit" key of the preview response.
 * Gson fills each field by its @SerializedName key, and with no setters that is the only way
 * values arrive. Every field is a String, so times, the count and the badge id come exactly as the
 * server wrote them, unparsed and unchecked, and any absent key makes its getter return null.
 */
package com.obratia.app.model.visitedetinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visit {

    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("visitorType")
    @Expose
    private String visitorType;
    /**
     * Times stay raw text; a caller that compares or displays them has to parse the server's
     * format itself.
     */
    @SerializedName("inTime")
    @Expose
    private String inTime;
    @SerializedName("expectedInTime")
    @Expose
    private String expectedInTime;
    @SerializedName("expectedOutTime")
    @Expose
    private String expectedOutTime;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("laptopSerialNo")
    @Expose
    private String laptopSerialNo;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("identificationName")
    @Expose
    private String identificationName;
    @SerializedName("identificationNo")
    @Expose
    private String identificationNo;
    /**
     * A number carried as text; converting it has to allow for null or non-digit values.
     */
    @SerializedName("addCount")
    @Expose
    private String addCount;
    /**
     * The wire key is spelled whomTomeet; the field can be renamed only while this annotation
     * keeps that spelling.
     */
    @SerializedName("whomTomeet")
    @Expose
    private String whomTomeet;
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("badgeId")
    @Expose
    private String badgeId;

    public String getFullName() {
        return fullName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public String getInTime() {
        return inTime;
    }

    public String getExpectedInTime() {
        return expectedInTime;
    }

    public String getExpectedOutTime() {
        return expectedOutTime;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getLaptopSerialNo() {
        return laptopSerialNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getIdentificationName() {
        return identificationName;
    }

    public String getIdentificationNo() {
        return identificationNo;
    }

    public String getAddCount() {
        return addCount;
    }

    public String getWhomTomeet() {
        return whomTomeet;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBadgeId() {
        return badgeId;
    }
}
