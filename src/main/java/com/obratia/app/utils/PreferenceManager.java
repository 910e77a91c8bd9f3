/*
 * Keeps one app-wide wrapper over a private SharedPreferences file. instance() builds it once from
 * the application context, each setter writes one key through a single shared editor and commits
 * at once, and getters read with fixed defaults. Strings default to the empty string and booleans
 * to false, so an absent key and an empty or false value read the same. setSSOHeaders stores seven
 * sign-in values together, and getSSOHeaders turns them back into HTTP headers whose names lack
 * the SSO_ prefix.
 */
package com.obratia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Headers;

/**
 * The login state lives in the same "UserDataPrefs" file, under the same keys, as
 * com.obmeren.registers.utils.PreferenceManager, so both parts of the app see one session.
 */
public class PreferenceManager {
    private static final String USER_PREF_FILE_NAME = "UserDataPrefs";
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Cached for the whole process; every caller shares the same preferences and the same editor.
     */
    private static PreferenceManager sInstance;

    public static PreferenceManager instance(Context context){
        if ( sInstance == null ){
            // With the application context, the cached instance never holds on to the activity or
            // service that first asked for it.
            sInstance = new PreferenceManager( context.getApplicationContext() );
        }
        return sInstance;
    }

    private PreferenceManager( Context context ) {
        mPreferences = context.getSharedPreferences(USER_PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Taken once and reused by every setter; a commit writes whatever is pending on it and
        // blocks the calling thread until the file is written, and its boolean result is dropped.
        mEditor = mPreferences.edit();
    }

    /**
     * Removes every key in the file, the SSO values and the logout time included, so getters
     * return their defaults afterwards; the instance stays usable.
     */
    public void ClearSharedPreferences() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Each setter commits on its own, so setting several keys in a row costs one synchronous disk
     * write apiece.
     */
    public void setAuthorization(String value) { mEditor.putString("Authorization", value).commit(); }

    public String getAuthorization() { return mPreferences.getString("Authorization", ""); }

    public void setVPN(String value) { mEditor.putString("vpn", value).commit(); }

    public String getVPN() { return mPreferences.getString("vpn", ""); }

    public void setCompanyCode(String value) { mEditor.putString("CompanyCode", value).commit(); }

    public String getCompanyCode() { return mPreferences.getString("CompanyCode", ""); }

    /**
     * Switch values are kept as text, not booleans; an unset switch reads as the empty string, not
     * "false".
     */
    public void setScanImageSwitch(String value) { mEditor.putString("ScanImageSwitch", value).commit(); }

    public String getScanImageSwitch() { return mPreferences.getString("ScanImageSwitch", ""); }

    public void setCameraSwitch(String value) { mEditor.putString("CameraSwitch", value).commit(); }

    public String getCameraSwitch() { return mPreferences.getString("CameraSwitch", ""); }

    public void setLoginMethod(String value) { mEditor.putString("LoginMethod", value).commit(); }

    public String getLoginMethod() { return mPreferences.getString("LoginMethod", ""); }

    public void setLoginResponeUI(String value) { mEditor.putString("LoginResponeUI", value).commit(); }

    /**
     * The getter's name is spelled differently from the setter's, but both use the key
     * LoginResponeUI; renaming either string alone would break the pair.
     */
    public String getLoginResponseUI() { return mPreferences.getString("LoginResponeUI", ""); }

    public void setVisitorResponse(String value) { mEditor.putString("VisitorResponse", value).commit(); }

    public String getVisitorResponse() { return mPreferences.getString("VisitorResponse", ""); }

    public void setHomeLogo(String value) { mEditor.putString("HomeLogo", value).commit(); }

    public String getHomeLogo() { return mPreferences.getString("HomeLogo", ""); }

    public void setTopLogo(String value) { mEditor.putString("TopLogo", value).commit(); }

    public String getTopLogo() { return mPreferences.getString("TopLogo", ""); }

    public void setHVLogoDisplay(String value) { mEditor.putString("HVLogoDisplay", value).commit(); }

    public String getHVLogoDisplay() { return mPreferences.getString("HVLogoDisplay", ""); }

    public void setOtpEnabled(String value) { mEditor.putString("OtpEnabled", value).commit(); }

    public String getOtpEnabled() { return mPreferences.getString("OtpEnabled", ""); }

    public void setSingleFlow(String value) { mEditor.putString("SingleFlow", value).commit(); }

    public String getSingleFlow() { return mPreferences.getString("SingleFlow", ""); }

    public void setDashboard(String value) { mEditor.putString("Dashboard", value).commit(); }

    public String getDashboard() { return mPreferences.getString("Dashboard", ""); }

    public void setVisitSaveNextAction(String value) { mEditor.putString("visitSaveNextAction", value).commit(); }

    public String getVisitSaveNextAction() { return mPreferences.getString("visitSaveNextAction", ""); }

    public void setDetailScreenSaveButtonLabel(String value) { mEditor.putString("detailScreenSaveButtonLabel", value).commit(); }

    public String getDetailScreenSaveButtonLabel() { return mPreferences.getString("detailScreenSaveButtonLabel", ""); }

    public void setCheckinButtonLabel(String value) { mEditor.putString("checkinButtonLabel", value).commit(); }

    public String getCheckinButtonLabel() { return mPreferences.getString("checkinButtonLabel", ""); }

    public void setCheckoutButtonLabel(String value) { mEditor.putString("checkoutButtonLabel", value).commit(); }

    public String getCheckoutButtonLabel() { return mPreferences.getString("checkoutButtonLabel", ""); }

    public void setWhomeToMeetSearchReq(String value) { mEditor.putString("whomeToMeetSearchReq", value).commit(); }

    public String getWhomeToMeetSearchReq() { return mPreferences.getString("whomeToMeetSearchReq", ""); }

    public void setHostEmailAndPhoneSingleFieldText(String value) { mEditor.putString("hostEmailAndPhoneSingleFieldText", value).commit(); }

    public String getHostEmailAndPhoneSingleFieldText() { return mPreferences.getString("hostEmailAndPhoneSingleFieldText", ""); }

    /**
     * The timeout is kept as text; turning it into a number is up to the caller.
     */
    public void setSessionTimeout(String value) { mEditor.putString("Session_timeout", value).commit(); }

    public String getSessionTimeout() { return mPreferences.getString("Session_timeout", ""); }

    public void setPhoneNumber(String value) { mEditor.putString("PhoneNumber", value).commit(); }

    public String getPhoneNumber() { return mPreferences.getString("PhoneNumber", ""); }

    public void setName(String value) { mEditor.putString("Name", value).commit(); }

    public String getName() { return mPreferences.getString("Name", ""); }

    public void setBackIdProofMandatory(String value) { mEditor.putString("BackIdProofMandatory", value).commit(); }

    public String getBackIdProofMandatory() { return mPreferences.getString("BackIdProofMandatory", ""); }

    /** Epoch milliseconds as a string; null removes it. */
    public void setLogoutTime(String value) { mEditor.putString("logoutTime", value).commit(); }

    /** null when no logout time is set. */
    public String getLogoutTime() { return mPreferences.getString("logoutTime", null); }

    /**
     * A key must keep one type: SharedPreferences throws ClassCastException when, say, a key
     * written with putString is read with getBoolean.
     */
    public void setDynamicExtra(boolean value) { mEditor.putBoolean("DynamicExtra", value).commit(); }

    public boolean getDynamicExtra() { return mPreferences.getBoolean("DynamicExtra", false); }

    public void setHostReq(boolean val) { mEditor.putBoolean("hostReq", val).commit(); }

    public boolean getHostReq() { return mPreferences.getBoolean("hostReq", false); }

    public void setWhomeToMeetReq(boolean val) { mEditor.putBoolean("whomeToMeetReq", val).commit(); }

    public boolean getWhomeToMeetReq() { return mPreferences.getBoolean("whomeToMeetReq", false); }

    public void setHostEmailAndPhoneSingleField(boolean val) { mEditor.putBoolean("hostEmailAndPhoneSingleField", val).commit(); }

    public boolean getHostEmailAndPhoneSingleField() { return mPreferences.getBoolean("hostEmailAndPhoneSingleField", false); }

    public void setPhoneFieldWithValidation(boolean value) { mEditor.putBoolean("PhoneFieldWithValidation", value).commit(); }

    public void setPhoneField(boolean value) { mEditor.putBoolean("PhoneField", value).commit(); }

    public void setEmailField(boolean value) { mEditor.putBoolean("EmailField", value).commit(); }

    public void setAutoCapture(String value) { mEditor.putString("AutoCapture", value).commit(); }

    public void setVisiteeId(String value) { mEditor.putString("VisiteeId", value).commit(); }

    /** Stores the user returned by the SSO sign-in; its access token marks an SSO session. */
    public void setSSOHeaders(String mail, String employeeId, String department, String firstName, String lastName,
                              String accessToken, String orgCode) {
        // All seven values go out in one commit, so a reader never sees half a sign-in. A null
        // argument removes its key, which then reads back as the empty string.
        mEditor.putString("SSO_mail", mail)
                .putString("SSO_employeeid", employeeId)
                .putString("SSO_department", department)
                .putString("SSO_ge_firstname", firstName)
                .putString("SSO_ge_lastname", lastName)
                .putString("SSO_oidc_access_token", accessToken)
                .putString("SSO_Org_code", orgCode)
                .commit();
    }

    /**
     * Empty when no SSO sign-in is stored or after ClearSharedPreferences.
     */
    public String getAccessToken() { return mPreferences.getString("SSO_oidc_access_token", ""); }

    /**
     * Built fresh from the stored values on each call, in a fixed order; a missing value still
     * yields its header, with an empty value, rather than leaving it out.
     */
    public Headers getSSOHeaders() {
        // addUnsafeNonAscii accepts values with non-ASCII characters, such as accented names,
        // where OkHttp's add would throw.
        return new Headers.Builder()
                .addUnsafeNonAscii("mail", mPreferences.getString("SSO_mail", ""))
                .addUnsafeNonAscii("employeeid", mPreferences.getString("SSO_employeeid", ""))
                .addUnsafeNonAscii("department", mPreferences.getString("SSO_department", ""))
                .addUnsafeNonAscii("ge_firstname", mPreferences.getString("SSO_ge_firstname", ""))
                .addUnsafeNonAscii("ge_lastname", mPreferences.getString("SSO_ge_lastname", ""))
                .addUnsafeNonAscii("oidc_access_token", getAccessToken())
                .addUnsafeNonAscii("Org_code", mPreferences.getString("SSO_Org_code", ""))
                .build();
    }
}
