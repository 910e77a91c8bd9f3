/*
 * Looks up a visitor by phone number on a background thread and sends the user to the next screen
 * based on the server's reply. mobileSearch stores the view, activity, number and buttons, then
 * starts the inner AsyncTask on a URL built from the stored base URL. While the request runs, the
 * window ignores touches and the orientation is locked, and onPostExecute restores both before it
 * reads the result. Prefrence must be called before mobileSearch, since the URL and the headers
 * come from mPref. The reply leads to the OTP screen when OTP is enabled and required, to a visit
 * flow when moveToVisitPage is true, and to the home screen otherwise.
 */
package com.obratia.app.ui.mobile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.multifloor.MultiFloorActivity;
import com.obratia.app.ui.otp.OtpActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.RegistrationActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileOtpPresenter<V extends MobileOtpMvpView> {

    /**
     * Used for window flags, toasts and starting screens, and replaced on each mobileSearch call.
     */
    private MobileOtpActivity context;
    private PreferenceManager mPref;
    private V mobileMvpView;
    /**
     * Passed on to OtpActivity as the "mobile" extra.
     */
    String mobileNum;
    Button backButton,continueButton;
    /**
     * Filled from the stored visitor response; only its singleflow value is read here.
     */
    VisitorModel model;
    Gson gson;
    boolean myItemEnabled;

    public void Prefrence(PreferenceManager preferenceManager) {
        mPref = preferenceManager;
    }

    /**
     * Returns the view from the latest mobileSearch call; it is null before the first call, and
     * the task callbacks dereference it.
     */
    public V getMvpView() {
        return mobileMvpView;
    }


    public void mobileSearch(V mobileMvpView, MobileOtpActivity mobileOtpActivity, String mobile,Button backButton,Button continueButton) {
        this.mobileNum = mobile;
        this.mobileMvpView = mobileMvpView;
        this.context = mobileOtpActivity;
        this.backButton = backButton;
        this.continueButton = continueButton;


        // A new task is made for each call because an AsyncTask instance can execute only once.
        // The number is appended unencoded, so base URL B and number 123 give B +
        // "app/v3/visit/phoneSearch/123".
        mobileSearch task = new mobileSearch();
        Log.e("MOBILE_SEARCH_OTP", mPref.getVPN() + "app/v3/visit/phoneSearch/" + mobile);
        task.execute(new String[]{mPref.getVPN() + "app/v3/visit/phoneSearch/" + mobile});
    }

    public class mobileSearch extends AsyncTask<String, Void, String> {
        /**
         * HTTP status of the response; it stays 0 when the call throws, and onPostExecute then
         * passes "0" to checkServerCode.
         */
        int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getMvpView().showProgressBar();
            // FLAG_NOT_TOUCHABLE blocks all touch input on the window, so no second lookup can
            // start, and locking the orientation keeps a rotation from recreating the activity
            // this task still refers to.
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            Log.e("OOOOOOORRRRRIIIIIEEEN", String.valueOf(context.getWindowManager().getDefaultDisplay().getRotation()));
        }

        protected String doInBackground(String... arg0) {
            try {
                new URL(arg0[0]);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            OkHttpClient client = null;
            try {
                // The 90-second connect, write and read timeouts bound how long the window stays
                // untouchable.
                client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            okhttp3.Request request;

            // A non-empty access token sends the SSO header set; otherwise the Authorization
            // header is sent, plus Org_code when a company code is stored.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new okhttp3.Request.Builder().url(arg0[0])
                        .headers(mPref.getSSOHeaders()).get().build();
            } else {
                if (!mPref.getCompanyCode().isEmpty()) {
                    Log.e("company_code", mPref.getCompanyCode());
                    request = new okhttp3.Request.Builder().url(arg0[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .addHeader("Org_code", mPref.getCompanyCode()).get().build();

                } else {
                    request = new okhttp3.Request.Builder().url(arg0[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .get().build();

                }
            }

            try {
                // The call blocks this background thread, and the body is read whatever the
                // status, so an error reply's body is returned too; any exception returns "".
                okhttp3.Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            getMvpView().hideProgressBar();
            // Undoes onPreExecute by clearing the same flag and releasing the orientation.
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            context.screenSize();
            // The body is parsed only when checkServerCode returns "200"; any other string it
            // returns is shown as a toast.
            String message = CommonUtils.checkServerCode(context, serverCode + "");
            if (message.equalsIgnoreCase("200")) {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    Log.e("mobile_response", result);
                    Log.e("otpEnabled",mPref.getOtpEnabled());

                    // RANDOM_NUMBER is static on the activity, so a value survives across
                    // instances and is overwritten only when the reply carries "random".
                    if (jsonObject.has("random")){
                        MobileOtpActivity.RANDOM_NUMBER = jsonObject.getString("random");
                    }
                    // The stored login UI JSON is parsed before any branch runs, so if it does not
                    // parse, the outer JSONException handler shows the generic toast even on the
                    // OTP path.
                    final JSONObject loginJsonArray = new JSONObject(mPref.getLoginResponseUI());
                    // Both the stored flag, "true" in any case, and OtpRequired true in the reply
                    // are needed for the OTP screen.
                    if (mPref.getOtpEnabled().equalsIgnoreCase("true")
                            && jsonObject.has("OtpRequired") && jsonObject.getBoolean("OtpRequired")) {
                        Intent intent = new Intent(context, OtpActivity.class);
                        intent.putExtra("mobile", mobileNum);
                        context.startActivity(intent);

                    } else {
                        Log.e("MOBILE_VISIT", jsonObject.optBoolean("moveToVisitPage") + "");
                        if (jsonObject.has("moveToVisitPage") && jsonObject.getBoolean("moveToVisitPage")) {

                            Log.e("OTP_MOBILE", "COMING");
                            try {
                                // The whole reply is saved as the visitor response before it is
                                // mapped, so later screens can read it from preferences.
                                mPref.setVisitorResponse(jsonObject.toString());
                                Log.e("respon_from_backen", jsonObject.toString());

                                gson = new Gson();
                                model = new VisitorModel();
                                model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);

                                // singleflow picks the screen below: "1" or "true", ignoring case,
                                // opens RegistrationActivity, and anything else opens
                                // FirstStepActivity.
                                mPref.setSingleFlow(model.getSingleflow());
                                if (jsonObject.has("buildingLevelUser")) {
                                    Log.e("buildingLevelUser", jsonObject.getBoolean("buildingLevelUser") + "");
                                    Log.e("c", jsonObject.optJSONObject("visit") != null ? jsonObject.getJSONObject("visit").optString("status") : "");
                                    Log.e("getSingleFlow", mPref.getSingleFlow());
                                    // A non-building-level user takes the same single-flow choice
                                    // as a reply without the key.
                                    if (!jsonObject.getBoolean("buildingLevelUser")) {
                                        if (mPref.getSingleFlow().equalsIgnoreCase("1") ||
                                                mPref.getSingleFlow().equalsIgnoreCase("true")) {
                                            Intent intent = new Intent(context, RegistrationActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, FirstStepActivity.class);
                                            context.startActivity(intent);

                                        }
                                    } else if (jsonObject.getBoolean("buildingLevelUser") && jsonObject.getJSONObject("visit").getString("status").equalsIgnoreCase("checked_in")) {

                                        Intent intent = new Intent(context, MultiFloorActivity.class);
                                        intent.putExtra("hostDetails", jsonObject.getBoolean("hostDetails"));
                                        intent.putExtra("floorLevelMeg", jsonObject.getString("floorLevelMeg"));
                                        intent.putExtra("floorLevelAllowed", jsonObject.getBoolean("floorLevelAllowed"));
                                        context.startActivity(intent);

                                    } else {

                                        // A building-level user who is not checked in gets the
                                        // login UI's multifloor error message and returns home,
                                        // and finishAffinity closes this screen and the activities
                                        // below it.
                                        CommonUtils.showToast(context, loginJsonArray.getString("multifloor_error_meg"));

                                        Intent intent = new Intent(context, HomeActivity.class);
                                        context.startActivity(intent);
                                        context.finishAffinity();
                                    }
                                } else {
                                    if (mPref.getSingleFlow().equalsIgnoreCase("1") ||
                                            mPref.getSingleFlow().equalsIgnoreCase("true")) {
                                        Intent intent = new Intent(context, RegistrationActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, FirstStepActivity.class);
                                        context.startActivity(intent);

                                    }
                                }
                            } catch (Exception ex) {
                                // Any failure on the visit path, such as a missing key or a null
                                // model, clears preferences but then restores the base URL and
                                // camera settings, so the login screen still has an address to
                                // use.
                                ex.printStackTrace();
                                Intent intent = new Intent(context, LoginActivity.class);
                                mPref.ClearSharedPreferences();
                                mPref.setVPN(AppConstant.URL);
                                mPref.setScanImageSwitch(AppConstant.scanCamera);
                                mPref.setCameraSwitch(AppConstant.cameraTaken);
                                context.startActivity(intent);
                                context.finishAffinity();
                            }

                        } else {
                            // When moveToVisitPage is absent or false, the user returns home and
                            // this screen's task stack is closed.
                            Intent intent = new Intent(context, HomeActivity.class);
                            context.startActivity(intent);
                            context.finishAffinity();

                        }
                    }
                } catch (JSONException e) {
                    // Reached when the reply body is not valid JSON or the stored login UI JSON
                    // does not parse; the user sees a generic error.
                    e.printStackTrace();
                    CommonUtils.showToast(context, R.string.something_went_wrong);
                }
            } else {
                CommonUtils.showToast(context, message);
            }
        }

    }

}
