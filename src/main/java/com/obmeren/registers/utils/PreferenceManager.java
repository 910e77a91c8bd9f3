/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores login, branding
 * and form-layout settings under fixed string keys. Every setter writes through one shared Editor
 * and commits synchronously before returning, so the next getter call sees the new value. Most
 * getters return an empty string or false for a key never written, so callers cannot tell an unset
 * value from a stored empty one. The register list is the only value the class converts itself,
 * joining and splitting it as comma-separated text.
 */
package com.obmeren.registers.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class PreferenceManager {
    private static final String USER_PREF_FILE_NAME = "UserDataPrefs";
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private static PreferenceManager sInstance;
    private String registerList;
    private String visitSaveNextAction, detailScreenSaveButtonLabel, checkinButtonLabel, checkoutButtonLabel, whomeToMeetSearchReq, hostEmailAndPhoneSingleFieldText;
    private boolean hostReq, whomeToMeetReq, hostEmailAndPhoneSingleField;

    /**
     * Only the first call's context is used to open the file; later calls return the same instance
     * and ignore their argument.
     */
    public static PreferenceManager instance(Context context){
        if ( sInstance == null ){
            sInstance = new PreferenceManager( context );
        }
        return sInstance;
    }

    private PreferenceManager( Context context ) {
        mPreferences = context.getSharedPreferences(USER_PREF_FILE_NAME, Context.MODE_PRIVATE);
        // One Editor is created here and reused by every setter and by ClearSharedPreferences, so
        // a put and its commit always go through this same object.
        mEditor = mPreferences.edit();
    }

    /**
     * Removes every key in the file, including Authorization; afterwards each getter falls back to
     * its default.
     */
    public void ClearSharedPreferences() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * The Authorization value is stored as given; getAuthorization returns "" until this has been
     * called.
     */
    public void setAuthorization(String value) { mEditor.putString("Authorization", value).commit(); }

    public String getAuthorization() { return mPreferences.getString("Authorization", "");
    }

    public void setQROnly(boolean value) { mEditor.putBoolean("QROnly", value).commit();
    }

    public boolean getQROnly() { return mPreferences.getBoolean("QROnly", false);
    }

    public void setVPN(String value) { mEditor.putString("vpn", value).commit();
    }

    public String getVPN() { return mPreferences.getString("vpn", ""); }
    public void setHomeLogo(String value) { mEditor.putString("HomeLogo", value).commit(); }

    public String getHomeLogo() { return mPreferences.getString("HomeLogo", ""); }

    public void setHVLogoDisplay(String value) { mEditor.putString("HVLogoDisplay", value).commit(); }

    public String getHVLogoDisplay() { return mPreferences.getString("HVLogoDisplay", ""); }

    public void setTopLogo(String value) { mEditor.putString("TopLogo", value).commit(); }

    public String getTopLogo() { return mPreferences.getString("TopLogo", ""); }

    public void setSingleFlow(String value) { mEditor.putString("SingleFlow", value).commit(); }

    public String getSingleFlow() { return mPreferences.getString("SingleFlow", ""); }

    public void setOtpEnabled(String value) { mEditor.putString("OtpEnabled", value).commit(); }

    public String getOtpEnabled() { return mPreferences.getString("OtpEnabled", ""); }

    public void setName(String value) { mEditor.putString("Name", value).commit(); }

    public String getName() { return mPreferences.getString("Name", ""); }

    public void setVisitorResponse(String value) { mEditor.putString("VisitorResponse", value).commit(); }

    public String getVisitorResponse() { return mPreferences.getString("VisitorResponse", ""); }

    /**
     * The key is spelled "LoginResponeUI" in both this setter and getLoginResponseUI, so the two
     * must keep matching even though the getter's method name differs.
     */
    public void setLoginResponeUI(String value) { mEditor.putString("LoginResponeUI", value).commit(); }

    public String getLoginResponseUI() { return mPreferences.getString("LoginResponeUI", ""); }

    public void setPhoneNumber(String value) { mEditor.putString("PhoneNumber", value).commit(); }

    public String getPhoneNumber() { return mPreferences.getString("PhoneNumber", ""); }

    public void setVisitSaveNextAction(String value) { mEditor.putString("visitSaveNextAction", value).commit(); }

    public String getVisitSaveNextAction() { return mPreferences.getString("visitSaveNextAction", ""); }

    public void setDetailScreenSaveButtonLabel(String value) {
        mEditor.putString("detailScreenSaveButtonLabel", value).commit();
    }

    public String getDetailScreenSaveButtonLabel() { return mPreferences.getString("detailScreenSaveButtonLabel", ""); }

    public void setCheckinButtonLabel(String value) {
        mEditor.putString("checkinButtonLabel", value).commit();
    }

    public String getCheckinButtonLabel() { return mPreferences.getString("checkinButtonLabel", ""); }

    public void setCheckoutButtonLabel(String value) { mEditor.putString("checkoutButtonLabel", value).commit(); }

    public String getCheckoutButtonLabel() { return mPreferences.getString("checkoutButtonLabel", ""); }

    public void setHostReq(boolean val) { mEditor.putBoolean("hostReq", val).commit(); }

    public boolean getHostReq() { return mPreferences.getBoolean("hostReq", false); }

    public void setWhomeToMeetReq(boolean val) { mEditor.putBoolean("whomeToMeetReq", val).commit(); }

    public boolean getWhomeToMeetReq() { return mPreferences.getBoolean("whomeToMeetReq", false); }

    public void setHostEmailAndPhoneSingleField(boolean val) { mEditor.putBoolean("hostEmailAndPhoneSingleField", val).commit(); }

    public boolean getHostEmailAndPhoneSingleField() { return mPreferences.getBoolean("hostEmailAndPhoneSingleField", false); }

    public void setWhomeToMeetSearchReq(String value) { mEditor.putString("whomeToMeetSearchReq", value).commit(); }

    public String getWhomeToMeetSearchReq() { return mPreferences.getString("whomeToMeetSearchReq", ""); }

    public void setHostEmailAndPhoneSingleFieldText(String value) {
        mEditor.putString("hostEmailAndPhoneSingleFieldText", value).commit();
    }

    public String getHostEmailAndPhoneSingleFieldText() { return mPreferences.getString("hostEmailAndPhoneSingleFieldText", ""); }

    /**
     * Stored as text under "Session_timeout"; callers must parse it themselves, and "" means it
     * was never set.
     */
    public void setSessionTimeout(String value) { mEditor.putString("Session_timeout", value).commit(); }

    public String getSessionTimeout() { return mPreferences.getString("Session_timeout", ""); }

    public void setPhoneFieldWithValidation(boolean value) {
        mEditor.putBoolean("PhoneFieldWithValidation", value).commit();
    }

    public boolean getPhoneFieldWithValidation() { return mPreferences.getBoolean("PhoneFieldWithValidation", false); }

    public void setPhoneField(boolean value) { mEditor.putBoolean("PhoneField", value).commit(); }

    public boolean getPhoneField() { return mPreferences.getBoolean("PhoneField", false); }

    public void setEmailField(boolean value) { mEditor.putBoolean("EmailField", value).commit(); }

    public boolean getEmailField() { return mPreferences.getBoolean("EmailField", false); }

    public void setImage(String value) { mEditor.putString("IMAGE", value).commit(); }

    public String getImage() { return mPreferences.getString("IMAGE", ""); }

    public void setScanImageSwitch(String value) { mEditor.putString("ScanImageSwitch", value).commit(); }

    public String getScanImageSwitch() { return mPreferences.getString("ScanImageSwitch", ""); }

    public void setCameraSwitch(String value) { mEditor.putString("CameraSwitch", value).commit(); }

    public String getCameraSwitch() {
        return mPreferences.getString("CameraSwitch", "");
    }

    /**
     * Each entry is followed by a comma, so ["A","B"] is stored as "A,B," and an empty list is
     * stored as "". An entry that itself contains a comma comes back as two entries.
     */
    public void setRegisterList(ArrayList<String> registerList_){
        StringBuilder input1 = new StringBuilder();
        for (String string : registerList_) {
            input1.append(string).append(",");
        }
        mEditor.putString("registerList",input1.toString()).commit();
        Log.i("RegisterList","Set"+input1.toString());
    }

    /**
     * split drops trailing empty strings, so "A,B," comes back as [A, B]. An empty list saved
     * earlier, or no list at all, gives null here rather than an empty list, so callers must check
     * for null.
     */
    public ArrayList<String> getRegisterList(){
        String str = mPreferences.getString("registerList","");
        if(!str.equals("")){
            Log.i("RegisterList","Fetched"+str);
            return new ArrayList<>(Arrays.asList(str.split(",")));
        }else {
            return null;
        }
    }

    /**
     * The field list is kept verbatim as one string; unlike the register list, it is not split or
     * parsed here.
     */
    public void setFieldList(String value){
        mEditor.putString("fieldList",value).commit();
        Log.i("FieldList Set",value);
    }

    public String getFieldList(){
        return mPreferences.getString("fieldList","");
    }

    /**
     * Stored as a plain flag; it defaults to false until a caller sets it.
     */
    public void setIsTablet(boolean value){
        mEditor.putBoolean("isTablet",value).commit();
    }

    public boolean getIsTablet(){
        return mPreferences.getBoolean("isTablet",false);
    }

    /**
     * The QR content is stored verbatim and also written to the log.
     */
    public void setQRContent(String value){
        mEditor.putString("qrCodeContent",value).commit();
        Log.i("qrContent Set",value);
    }

    public String getQRContent(){
        return mPreferences.getString("qrCodeContent","");
    }
}
