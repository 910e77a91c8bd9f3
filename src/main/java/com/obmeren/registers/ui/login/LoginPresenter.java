/*
 * Runs the login request off the main thread and applies its result. loginUser checks that a base
 * URL is stored and the device is online, then starts an AsyncTask that sends a GET with a Basic
 * authorization header to that URL plus app/v2/login. The task locks the activity's input and
 * orientation around the request. On a 200 with a success flag it stores the returned settings and
 * credential, then opens HomeActivity. Preference must be called before loginUser.
 */
package com.obmeren.registers.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.obratia.app.R;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter<V extends LoginInterface> {
    /**
     * Built in the background step and read again in onPostExecute to store it after a successful
     * login.
     */
    private String credential;
    private PreferenceManager mPref;
    private LoginActivity context;
    private V mLoginInterface;
    private Button loginButton;
    private RelativeLayout vpnSetting;

    void Preference(PreferenceManager mPref) {
        this.mPref = mPref;
    }

    private V getLoginMvpView() {
        return mLoginInterface;
    }

    /**
     * Keeps the view, activity and both buttons so the task can lock and unlock them; each call
     * overwrites these fields.
     */
    void loginUser(V mLoginInterface, String userName, String password, Button loginButton, RelativeLayout vpnSetting,LoginActivity context) {
        this.mLoginInterface = mLoginInterface;
        this.context = context;
        this.loginButton = loginButton;
        this.vpnSetting = vpnSetting;
        // An empty base URL stops here with a toast.
        if (!mPref.getVPN().isEmpty()) {
            Log.e("base_url",mPref.getVPN());
            Log.e("login_url",mPref.getVPN() +"login");

            if (NetworkUtils.checkInternetConnection(context)){
                // A stored base ending in a slash gives base/app/v2/login; without the slash the
                // two segments join directly.
                new mLoginAPI(userName, password).execute(mPref.getVPN() +"app/v2/login");

            }else {
                CommonUtils.showToast(context,R.string.check_internet);
            }
        } else {
            CommonUtils.showToast(context, "Please set the VPN");
        }
    }


    /**
     * doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the main
     * thread, so every UI change happens in those two.
     */
    public class mLoginAPI extends AsyncTask<String, Void, String> {
        String username, password;
        /**
         * HTTP status of the response; stays 0 when the call fails before a response arrives.
         */
        int serverCode;

        mLoginAPI(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getLoginMvpView().showProgressBar();
            // Blocks touches on the activity window and makes both buttons unclickable, so no
            // second login or settings change can start mid-request.
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager
                    .LayoutParams.FLAG_NOT_TOUCHABLE);
            vpnSetting.setClickable(false);
            loginButton.setClickable(false);

            // Locking orientation stops a rotation from recreating the activity while this task
            // still holds references to it.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Updates the security provider through Google Play services before the call;
                // failures are only printed and the request goes ahead.
                ProviderInstaller.installIfNeeded(context);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }

            // Connect, write and read each get 90 seconds, so one attempt can last minutes before
            // onPostExecute unlocks the screen.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS).writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS).build();

            // OkHttp builds this as "Basic " followed by the Base64 of username:password.
            credential = Credentials.basic(username, password);


            if (!credential.isEmpty()){
                String[] words=credential.split("\\s+");
            }
            Request request1 = new Request.Builder()
                    .url(params[0])
                    .addHeader("Authorization", credential)
                    .get()
                    .build();


            try {
                // Any exception, including an unreadable body, is swallowed and an empty string is
                // returned; serverCode keeps whatever was set, or 0 if no response came.
                Response response1 = client.newCall(request1).execute();
                serverCode = response1.code();
                Log.e("server_code", "" + serverCode);
                return response1.body().string();
            } catch (Exception e) {
                e.printStackTrace();

            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Undoes every lock from onPreExecute; screenSize may then force portrait again on
            // smaller devices.
            getLoginMvpView().hideProgressBar();
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            context.screenSize();
            vpnSetting.setClickable(true);
            loginButton.setClickable(true);
            // Only a code that CommonUtils.checkServerCode maps to "200" is parsed; any other
            // returned text is shown as a toast.
            String sCode = CommonUtils.checkServerCode("" + serverCode);
            if (sCode.equalsIgnoreCase("200")) {
                try {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or blank login field ends handling with no toast and no
                        // navigation.
                        String loginStatus = jsonObject.has("login") ? jsonObject.getString("login") : "";
                        if (!loginStatus.trim().isEmpty()) {
                            if (jsonObject.getString("login").trim().equalsIgnoreCase("success")) {
                                // A missing key makes getString or getBoolean throw JSONException,
                                // which lands in the wrong-credentials toast after the setters
                                // before it have already stored their values.
                                mPref.setHomeLogo(jsonObject.getString("homeLogo"));
                                mPref.setTopLogo(jsonObject.getString("topLogo"));
                                mPref.setLoginResponeUI(result);
                                mPref.setQROnly(jsonObject.getBoolean("registerOnlyQR"));
                                mPref.setHVLogoDisplay(jsonObject.getString("HV_logo_display"));
                                mPref.setAuthorization(credential);
                                // Overrides the timeout only when Session_timeout is present and
                                // non-empty: "30000" becomes 30000, and a non-numeric value such
                                // as "abc" falls back to 60000.
                                if (jsonObject.has("Session_timeout") && !jsonObject.getString("Session_timeout").isEmpty()) {
                                    try {
                                        AppConstant.DISCONNECT_TIMEOUT = Long.parseLong(jsonObject.getString("Session_timeout"));
                                    } catch (Exception e) {
                                        AppConstant.DISCONNECT_TIMEOUT = 60000L;
                                    }
                                }

                                Intent intent = new Intent(context, HomeActivity.class);
                                intent.putExtra("Activity","LoginActivity" );
                                context.startActivity(intent);
                                // finishAffinity closes this activity and those below it in the
                                // task, so back from home does not return to login.
                                context.finishAffinity();


                            } else {
                                CommonUtils.showToast(context, jsonObject.getString("loginMessage"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, "The Username or Password is incorrect.");
                    }
                } catch (Exception e) {
                    CommonUtils.showToast(context, e.getMessage());
                }
            } else {
                CommonUtils.showToast(context, sCode);
            }
        }
    }
}
