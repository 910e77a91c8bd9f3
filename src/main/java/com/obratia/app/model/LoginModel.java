/*
 * Bundles a login string, a list of LoginNDAList entries and many flat settings into one mutable
 * bean whose only behaviour is plain get and set accessors. The settings come in two shapes: free
 * text held as String, including colours, sizes and numeric-looking values, and on/off switches
 * held as boolean. Nothing is validated, converted or cross-checked here, so a value such as
 * otpLength or phoneNumberMin reaches callers as raw text that they must parse themselves. Strings
 * and the list that were never set read back as null, and booleans that were never set read back
 * as false.
 */
package com.obratia.app.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts at its Java default and is
 * filled in through the setters.
 */
public class LoginModel {

    /**
     * Plain string set through setLogin; no format, length or emptiness check is applied.
     */
    private String login;

    /**
     * Null until setNdaList is called; getter and setter pass the same list reference, so edits
     * made through either side are seen by the other.
     */
    private List<LoginNDAList> ndaList;

    /**
     * Text settings; each is stored and returned exactly as given, and reads back null if its
     * setter was never called.
     */
    private String  homeLogo;
    private String homeTitle;
    private String homeOtpLabel;
    private String homeMobileLabel;
    private String homeButtonLabel;
    private String topLogo;
    private String detailScreenLogo;
    private String visitSaveNextAction;
    private String detailScreenSaveButtonLabel;

    private String departmentLabel;
    private String aliasBuilding;
    private String fullNameLabel;
    private String durationLabel;
    private String visiteeEmailLabel;
    private String whomeToMeeLabel;
    private String visiteePhone;
    private String visitorEmailLabel;
    private String successMeg;
    private String welComeMeg;
   /**
    * Numeric in name but kept as a String, so a value like "6" must be parsed by the caller and
    * text like "six" is not rejected here.
    */
   private String otpLength;
   private String mobileLabel;
   private String laptopLabel;



    /**
     * These field names start with a capital letter, which is why their setters assign without
     * this.: the lowercase parameter names do not shadow them.
     */
    private String BackGroundColor;
    private String BannerColor;
    private String TextColor;
    /**
     * Sizes are strings too, so any number or unit arrives unparsed.
     */
    private String TextSize;
    private String BannerTextSize;
    private String BannerTextColor;
    private String MessageTextSize;
    private String MessageTextColor;

    /**
     * Min and max are independent strings; nothing checks that either is numeric or that min is
     * not above max, so min "12" with max "10" is stored as is.
     */
    private String phoneNumberMax;
    private String phoneNumberMin;
    private String cssFile;
    private String passTypeLabel;


    /**
     * Switches default to false, so a model built without these setters reports each of them as
     * off.
     */
    private boolean hostReq;
    /**
     * Field is spelled isIdProof, so its accessor pair is isIdProof and setIdProof rather than a
     * name built from the full field spelling.
     */
    private boolean isIdProof;
    private boolean otpEnabled;
    private boolean detailScreenPhotoMandatory;

    /**
     * Independent switches; no combination is enforced, e.g. laptopReq may be true while
     * laptopLabel is still null.
     */
    private boolean buildingReq;
    private boolean departmentReq;
    private boolean visitorEmailReq;
    private boolean durationReq;
    private boolean whomeToMeetReq;
    private boolean passTypeReq;
    private boolean ndaReq;
    private boolean laptopReq;
    private boolean visitorcompanyReq;
    /**
     * Set independently of hostReq and of the visitee label fields; nothing in this class ties
     * them together.
     */
    private boolean hostEmailAndPhoneSingleField;



    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getCssFile() {
        return cssFile;
    }

    public void setCssFile(String cssFile) {
        this.cssFile = cssFile;
    }

    /**
     * Boolean accessors use the is prefix, so this pairs with setHostReq below.
     */
    public boolean isHostReq() {
        return hostReq;
    }

    public void setHostReq(boolean hostReq) {
        this.hostReq = hostReq;
    }

    public String getTopLogo() {
        return topLogo;
    }

    public void setTopLogo(String topLogo) {
        this.topLogo = topLogo;
    }

    public String getDetailScreenLogo() {
        return detailScreenLogo;
    }

    public void setDetailScreenLogo(String detailScreenLogo) {
        this.detailScreenLogo = detailScreenLogo;
    }

    /**
     * Reports the stored flag only; no photo data is held or checked by this class.
     */
    public boolean isDetailScreenPhotoMandatory() {
        return detailScreenPhotoMandatory;
    }

    public void setDetailScreenPhotoMandatory(boolean detailScreenPhotoMandatory) {
        this.detailScreenPhotoMandatory = detailScreenPhotoMandatory;
    }

    /**
     * Reports the flag only; otpLength and homeOtpLabel are kept separately and are not cleared
     * when this is false.
     */
    public boolean isOtpEnabled() {
        return otpEnabled;
    }

    public void setOtpEnabled(boolean otpEnabled) {
        this.otpEnabled = otpEnabled;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getHomeOtpLabel() {
        return homeOtpLabel;
    }

    public void setHomeOtpLabel(String homeOtpLabel) {
        this.homeOtpLabel = homeOtpLabel;
    }

    public String getHomeMobileLabel() {
        return homeMobileLabel;
    }

    public void setHomeMobileLabel(String homeMobileLabel) {
        this.homeMobileLabel = homeMobileLabel;
    }

    public String getHomeButtonLabel() {
        return homeButtonLabel;
    }

    public void setHomeButtonLabel(String homeButtonLabel) {
        this.homeButtonLabel = homeButtonLabel;
    }

    /**
     * Returned as plain text; this class does not restrict it to any fixed set of values.
     */
    public String getVisitSaveNextAction() {
        return visitSaveNextAction;
    }

    public void setVisitSaveNextAction(String visitSaveNextAction) {
        this.visitSaveNextAction = visitSaveNextAction;
    }

    public String getDetailScreenSaveButtonLabel() {
        return detailScreenSaveButtonLabel;
    }

    public void setDetailScreenSaveButtonLabel(String detailScreenSaveButtonLabel) {
        this.detailScreenSaveButtonLabel = detailScreenSaveButtonLabel;
    }

    public boolean isBuildingReq() {
        return buildingReq;
    }

    public void setBuildingReq(boolean buildingReq) {
        this.buildingReq = buildingReq;
    }

    public boolean isDepartmentReq() {
        return departmentReq;
    }

    public void setDepartmentReq(boolean departmentReq) {
        this.departmentReq = departmentReq;
    }

    public boolean isNdaReq() {
        return ndaReq;
    }

    public void setNdaReq(boolean ndaReq) {
        this.ndaReq = ndaReq;
    }

    public boolean isLaptopReq() {
        return laptopReq;
    }

    public void setLaptopReq(boolean laptopReq) {
        this.laptopReq = laptopReq;
    }

    public boolean isVisitorcompanyReq() {
        return visitorcompanyReq;
    }

    public void setVisitorcompanyReq(boolean visitorcompanyReq) {
        this.visitorcompanyReq = visitorcompanyReq;
    }

    public String getAliasBuilding() {
        return aliasBuilding;
    }

    public void setAliasBuilding(String aliasBuilding) {
        this.aliasBuilding = aliasBuilding;
    }

    /**
     * Returns the isIdProof field, which pairs with setIdProof.
     */
    public boolean isIdProof() {
        return isIdProof;
    }

    public void setIdProof(boolean idProof) {
        // No this. is needed because the parameter idProof differs from the field name isIdProof,
        // so the assignment reaches the field.
        isIdProof = idProof;
    }

    public boolean isVisitorEmailReq() {
        return visitorEmailReq;
    }

    public void setVisitorEmailReq(boolean visitorEmailReq) {
        this.visitorEmailReq = visitorEmailReq;
    }

    public boolean isDurationReq() {
        return durationReq;
    }

    public void setDurationReq(boolean durationReq) {
        this.durationReq = durationReq;
    }

    public boolean isWhomeToMeetReq() {
        return whomeToMeetReq;
    }

    public void setWhomeToMeetReq(boolean whomeToMeetReq) {
        this.whomeToMeetReq = whomeToMeetReq;
    }

    public boolean isPassTypeReq() {
        return passTypeReq;
    }

    public void setPassTypeReq(boolean passTypeReq) {
        this.passTypeReq = passTypeReq;
    }

    /**
     * Independent of passTypeReq; the label can hold text while the flag is false, and vice versa.
     */
    public String getPassTypeLabel() {
        return passTypeLabel;
    }

    public void setPassTypeLabel(String passTypeLabel) {
        this.passTypeLabel = passTypeLabel;
    }

    public String getWhomeToMeeLabel() {
        return whomeToMeeLabel;
    }

    public void setWhomeToMeeLabel(String whomeToMeeLabel) {
        this.whomeToMeeLabel = whomeToMeeLabel;
    }

    public String getDepartmentLabel() {
        return departmentLabel;
    }

    public void setDepartmentLabel(String departmentLabel) {
        this.departmentLabel = departmentLabel;
    }

    public String getFullNameLabel() {
        return fullNameLabel;
    }

    public void setFullNameLabel(String fullNameLabel) {
        this.fullNameLabel = fullNameLabel;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public void setDurationLabel(String durationLabel) {
        this.durationLabel = durationLabel;
    }

    public String getVisiteeEmailLabel() {
        return visiteeEmailLabel;
    }

    public void setVisiteeEmailLabel(String visiteeEmailLabel) {
        this.visiteeEmailLabel = visiteeEmailLabel;
    }

    public String getVisiteePhone() {
        return visiteePhone;
    }

    public void setVisiteePhone(String visiteePhone) {
        this.visiteePhone = visiteePhone;
    }

    public String getVisitorEmailLabel() {
        return visitorEmailLabel;
    }

    public void setVisitorEmailLabel(String visitorEmailLabel) {
        this.visitorEmailLabel = visitorEmailLabel;
    }

    public String getSuccessMeg() {
        return successMeg;
    }

    public void setSuccessMeg(String successMeg) {
        this.successMeg = successMeg;
    }

    public String getWelComeMeg() {
        return welComeMeg;
    }

    public void setWelComeMeg(String welComeMeg) {
        this.welComeMeg = welComeMeg;
    }

    /**
     * Returns raw text; a caller needing a number must parse it and handle null or non-digit input
     * itself.
     */
    public String getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(String otpLength) {
        this.otpLength = otpLength;
    }

    public String getMobileLabel() {
        return mobileLabel;
    }

    public void setMobileLabel(String mobileLabel) {
        this.mobileLabel = mobileLabel;
    }

    public String getLaptopLabel() {
        return laptopLabel;
    }

    public void setLaptopLabel(String laptopLabel) {
        this.laptopLabel = laptopLabel;
    }

    /**
     * Returns the stored text; a caller comparing it with phoneNumberMin must parse both and deal
     * with null.
     */
    public String getPhoneNumberMax() {
        return phoneNumberMax;
    }

    public void setPhoneNumberMax(String phoneNumberMax) {
        this.phoneNumberMax = phoneNumberMax;
    }

    public String getPhoneNumberMin() {
        return phoneNumberMin;
    }

    public void setPhoneNumberMin(String phoneNumberMin) {
        this.phoneNumberMin = phoneNumberMin;
    }

    public boolean isHostEmailAndPhoneSingleField() {
        return hostEmailAndPhoneSingleField;
    }

    public void setHostEmailAndPhoneSingleField(boolean hostEmailAndPhoneSingleField) {
        this.hostEmailAndPhoneSingleField = hostEmailAndPhoneSingleField;
    }

    /**
     * Returns the text as given; no colour format is checked.
     */
    public String getBackGroundColor() {
        return BackGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        // Parameter backGroundColor differs in case from field BackGroundColor, so the unqualified
        // assignment targets the field.
        BackGroundColor = backGroundColor;
    }

    public String getBannerColor() {
        return BannerColor;
    }

    public void setBannerColor(String bannerColor) {
        BannerColor = bannerColor;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    /**
     * Returned as text; the caller decides how to interpret any number or unit in it.
     */
    public String getTextSize() {
        return TextSize;
    }

    public void setTextSize(String textSize) {
        TextSize = textSize;
    }

    public String getBannerTextSize() {
        return BannerTextSize;
    }

    public void setBannerTextSize(String bannerTextSize) {
        BannerTextSize = bannerTextSize;
    }

    public String getBannerTextColor() {
        return BannerTextColor;
    }

    public void setBannerTextColor(String bannerTextColor) {
        BannerTextColor = bannerTextColor;
    }


    public String getMessageTextSize() {
        return MessageTextSize;
    }

    public void setMessageTextSize(String messageTextSize) {
        MessageTextSize = messageTextSize;
    }

    public String getMessageTextColor() {
        return MessageTextColor;
    }

    public void setMessageTextColor(String messageTextColor) {
        MessageTextColor = messageTextColor;
    }

    /**
     * Returns whatever was last set, including null or an empty string.
     */
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Returns the stored list itself, or null when setNdaList was never called or was given null.
     */
    public List<LoginNDAList> getNdaList() {
        return ndaList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getNdaList.
     */
    public void setNdaList(List<LoginNDAList> ndaList) {
        this.ndaList = ndaList;
    }

}
