/*
 * Runs a login screen's network flow for credential, phone-number, OTP and organisation-code
 * logins. loginUser stores the activity and views it is given and picks an endpoint from the mode
 * value sso. It then starts one of two AsyncTask requests against the base address held in
 * preferences. Their reply handlers parse the body into the shared field object, then either
 * switch the screen to OTP entry with a three-minute resend countdown, chain another request, or,
 * on a login success reply, copy many reply fields into preferences and download two logos one
 * after the other. checkSecurityLogin re-reads the stored reply and compares it with the device's
 * rounded location and Android ID before requesting the second phone-login step. Prefrence must be
 * called before loginUser, because every path reads mPref.
 */
package com.obratia.app.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.LoginModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.web.WebActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.solmevio.constants.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the view type so getLoginMvpView hands back the caller's own view interface. Every
 * method and task here works only after loginUser has stored the activity and views, because it
 * reads those fields directly.
 */
public class PhoneLoginPresenter<V extends LoginMvpView> {

    /**
     * credential is rewritten by each mLoginAPI background run, from that task's own pair or from
     * the stored access token, and is saved to preferences on login success. username and password
     * keep the values from the last loginUser call, and checkSecurityLogin reuses them.
     */
    String credential,password,username;

    Gson gson;
    /**
     * Mode chosen by the caller: 1 uses mLoginAPISSO, while 0, 2, 3 and 4 send mLoginAPI to the
     * login, phoneLogin, resend and otp paths. The reply handler reads this field when the reply
     * arrives, not when the request starts, so code that chains a request sets it first.
     */
    int sso;
    private Activity context;

    private V mLoginMvpView;

    /**
     * Must be set through Prefrence before loginUser, which calls getVPN on it straight away.
     */
    private PreferenceManager mPref;

    LoginModel loginModel;
    ProgressDialog progressDialog;
    /**
     * Most recent reply parsed by either task. It stays null until the first reply parses, and
     * checkSecurityLogin reads whatever reply came last.
     */
    JSONObject object;

    private Button loginButton;
    private RelativeLayout vpnSetting;
    private TextView txtDeviceID;
    private RelativeLayout layoutPhone;
    private RelativeLayout layoutOTP;
    CountDownTimer countDownTimer;
    private TextView countDownTextview;
    private TextView resendBtn;
    private TextView dintReceiveOtp;

    /**
     * Supplies the base address, access token, headers and company code that both tasks read.
     */
    public void Prefrence(PreferenceManager preferenceManager) {
        this.mPref = preferenceManager;
    }

    public V getLoginMvpView() {
        return mLoginMvpView;
    }

    /**
     * Binds the presenter to these views and this activity until the next call, and creates a
     * fresh ProgressDialog each time. Nothing is sent when the stored base address is empty or
     * there is no connection; a toast is shown instead. A mode outside 0 to 4 creates an mLoginAPI
     * but never executes it.
     */
    public void loginUser(V mLoginView, String mUsername, String password, Button loginButton, RelativeLayout vpnSetting, TextView txtDeviceID, RelativeLayout layoutPhone, RelativeLayout layoutOTP, TextView dintReceiveOtp, TextView countDownTextview, TextView resendBtn, Activity activity, int mSso) {
        this.mLoginMvpView = mLoginView;
        this.context=activity;
        this.loginButton=loginButton;
        this.vpnSetting=vpnSetting;
        this.txtDeviceID=txtDeviceID;

        this.layoutPhone=layoutPhone;
        this.layoutOTP=layoutOTP;
        this.countDownTextview=countDownTextview;
        this.resendBtn=resendBtn;
        this.dintReceiveOtp=dintReceiveOtp;

        username=mUsername;
        this.password=password;
        sso=mSso;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");

        if(!mPref.getVPN().isEmpty()){
            Log.e("base_url",mPref.getVPN());
            Log.e("login_url",mPref.getVPN()+ "app/v3/login");
            if(mSso==1){
                if(NetworkUtils.checkInternetConnection(context)){
                    // The username is appended to the ssoOrgcode path as the code, and the double
                    // slash is sent exactly as written.
                    new mLoginAPISSO(mUsername).execute(mPref.getVPN()+"app/v3//ssoOrgcode/"+mUsername);
                }else{
                    CommonUtils.showToast(context, R.string.check_internet);
                }
            }else{
                if(NetworkUtils.checkInternetConnection(context)){
                    // Basic credentials are built from both values in every mode. In modes 2 and 3
                    // the username is also the last path segment; in mode 4 the password argument
                    // is.
                    mLoginAPI api=new mLoginAPI(mUsername,password);
                    if(mSso==0) {
                        api.execute(mPref.getVPN() + "app/v3/login");
                    }else if(mSso==2){
                        api.execute(mPref.getVPN()+ "app/v3/phoneLogin/" + mUsername);
                    }else if(mSso==3){
                        api.execute(mPref.getVPN()+ "app/v3/resend/" + mUsername);
                    }else if(mSso==4){
                        api.execute(mPref.getVPN()+ "app/v3/otp/" + password);
                    }
                }else{
                    CommonUtils.showToast(context, R.string.check_internet);
                }
            }

        }else{
            CommonUtils.showToast(context, R.string.set_vpn);
        }
    }

    /**
     * Puts the OTP panel into countdown state. The resend control stays disabled from the first
     * tick until onFinish.
     */
    public void startCountDownTimer(){
        dintReceiveOtp.setText("Resend OTP in ");
        countDownTextview.setVisibility(View.VISIBLE);
        // 180000 ms in total with a tick every 1000 ms, so the display starts near 03:00 and
        // counts down once a second.
        countDownTimer = new CountDownTimer(180000,1000) {
            @Override
            public void onTick(long l) {
                resendBtn.setEnabled(false);
                NumberFormat f = new DecimalFormat("00");
                // Example: l = 125000 gives min = 125000 / 60000 = 2 and sec = 125 % 60 = 5. The
                // "00" pattern then prints 02:05.
                long min = (l / 60000) % 60;
                long sec = (l / 1000) % 60;
                countDownTextview.setText(f.format(min) + ":" + f.format(sec));
            }
            @Override
            public void onFinish() {
                dintReceiveOtp.setText("Didn't receive OTP?");
                countDownTextview.setVisibility(View.GONE);
                resendBtn.setEnabled(true);
            }
        }.start();
    }

    /**
     * Applies the checks that the stored reply's flags ask for. Coordinates from the reply are
     * rounded and compared as text with PhoneNumberLoginActivity.lat and lon, so those strings
     * must be produced with the same format. When every required check passes, sso becomes 2 and
     * phoneLogin1 is requested. With no flag set, it acts like a phone-login success or message
     * reply. JSON errors are only logged.
     */
    public void checkSecurityLogin(){

        try {
            if(object.has("LatValidationReq")&&object.getBoolean("LatValidationReq")&&object.has("MacValidationReq")&&object.getBoolean("MacValidationReq")){
                String mac=object.getString("mac");
                // ANDROID_ID is the value looked for inside the reply's mac string.
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Double latitude=object.getDouble("latitude");
                Double longitude=object.getDouble("longitude");

                // CEILING rounds toward positive infinity: 12.34512 becomes "12.346" and -12.34512
                // becomes "-12.345". The # digits drop trailing zeros, so 12.3 prints "12.3", not
                // "12.300".
                DecimalFormat df2 = new DecimalFormat("#.###");
                df2.setRoundingMode(RoundingMode.CEILING);
                String lat= df2.format(latitude);
                String lon= df2.format(longitude);
                Log.e("Phone Login","Latitude: "+lat+" Longitude: "+lon);

                // Both coordinates must match exactly as strings; "12.35" and "12.350" would not
                // match.
                if((lat.equalsIgnoreCase(PhoneNumberLoginActivity.lat))&&(lon.equalsIgnoreCase(PhoneNumberLoginActivity.lon))){
                    // Passes whenever the device's ANDROID_ID appears anywhere inside the mac
                    // string, so the comparison is case-sensitive.
                    if(mac.contains(id)){
                        // Set before executing so the phoneLogin1 reply is handled by the sso == 2
                        // branch of mLoginAPI.
                        sso=2;
                        new mLoginAPI(username,password).execute(mPref.getVPN()+ "app/v3/phoneLogin1/" + username);
                    }else{
                        Toast.makeText(context,"Location/MAC Validation Failed!",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(context,"Location/MAC Validation Failed!",Toast.LENGTH_LONG).show();
                }
            }else if(object.has("LatValidationReq")&&object.getBoolean("LatValidationReq")){
                Double latitude=object.getDouble("latitude");
                Double longitude=object.getDouble("longitude");

                DecimalFormat df2 = new DecimalFormat("#.###");
                df2.setRoundingMode(RoundingMode.CEILING);
                String lat= df2.format(latitude);
                String lon= df2.format(longitude);
                Log.e("Phone Login","Latitude: "+lat+" Longitude: "+lon);

                if((lat.equalsIgnoreCase(PhoneNumberLoginActivity.lat))&&(lon.equalsIgnoreCase(PhoneNumberLoginActivity.lon))){
                    sso=2;
                    new mLoginAPI(username,password).execute(mPref.getVPN()+ "app/v3/phoneLogin1/" + username);
                }else{
                    Toast.makeText(context,"Location Validation Failed!",Toast.LENGTH_LONG).show();
                }
            }else if(object.has("MacValidationReq")&&object.getBoolean("MacValidationReq")){
                String mac=object.getString("mac");
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                // The contains test is case-sensitive, and equalsIgnoreCase also accepts an exact
                // match that differs only in case.
                if(mac.contains(id) || mac.equalsIgnoreCase(id)){
                    sso=2;
                    new mLoginAPI(username,password).execute(mPref.getVPN()+ "app/v3/phoneLogin1/" + username);
                }else{
                    Toast.makeText(context,"MAC Validation Failed!",Toast.LENGTH_LONG).show();
                }
            }else{
                // Keys are matched exactly as spelled: these branches read "sucess" and
                // "sucessMessage", while the resend branch reads "success".
                if(object.has("sucess")&&object.getBoolean("sucess")){
                    // Switches to OTP entry: the phone and settings views are hidden, the device
                    // ID text is cleared, and the resend countdown starts.
                    layoutPhone.setVisibility(View.GONE);
                    layoutOTP.setVisibility(View.VISIBLE);

                    vpnSetting.setVisibility(View.GONE);
                    txtDeviceID.setVisibility(View.GONE);
                    txtDeviceID.setText("");
                    startCountDownTimer();
                }else if(object.has("sucessMessage")){
                    Toast.makeText(context,object.getString("sucessMessage"),Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with no authorization header to look up the code. If ssoCodeValid, trimmed and
     * compared in any case, equals "success", it opens WebActivity on ssoURL and passes this
     * activity's class under loginScreen. Any other non-empty value is shown as a toast. An empty
     * value or a missing key shows nothing.
     */
    public class mLoginAPISSO extends AsyncTask<String, Void, String> {
        String response, orgCode;
        int serverCode;

        public mLoginAPISSO(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getLoginMvpView().showProgressBar();
            progressDialog.show();
            context.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            vpnSetting.setClickable(false);
            loginButton.setClickable(false);

            // Keep the current orientation while the request is running
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        @Override
        protected String doInBackground(String... args) {
            URL url = null;
            try {
                url = new URL(args[0]);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            OkHttpClient client = null;
            try {
                // Each request builds its own client with 90 second limits for connect, write and
                // read.
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Request request = new Request.Builder()
                    .url(args[0])
                    .get()
                    .build();
            // On any failure, such as a network error or a missing body, the result becomes empty.
            // serverCode then stays 0 unless a status line was already read.
            Response responses = null;
            try {
                Call call = client.newCall(request);
                responses = call.execute();
                serverCode = responses.code();
                Log.e("server_code",""+serverCode);
                response=responses.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                response = "";
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            getLoginMvpView().hideProgressBar();

            progressDialog.dismiss();
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Orientation goes back to sensor-driven rather than to whatever it was before, and
            // screenSize is called only when the activity is a BaseActivity.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (context instanceof BaseActivity) ((BaseActivity) context).screenSize();
            vpnSetting.setClickable(true);
            loginButton.setClickable(true);
            Log.e("LOGIN_CHECK", "coming2");
            Log.e("serverCode",""+serverCode);
            Log.e("LOGIN_RESPO",""+result);
            // checkServerCode gets the status code as text. A return of "200" or "0" goes on to
            // parsing, and anything else is shown as a toast. An empty body makes new JSONObject
            // throw, which is caught and only logged.
            String errorCheck=CommonUtils.checkServerCode(context,""+serverCode);
            Log.e("errorCheck",""+errorCheck);
            if (errorCheck.equalsIgnoreCase("200")||errorCheck.equalsIgnoreCase("0")) {
                try {
                    object = new JSONObject(result);
                    Log.v("login_response", result);

                    if (object.has("ssoCodeValid")) {
                        if (!object.getString("ssoCodeValid").trim().isEmpty()) {
                            if (object.getString("ssoCodeValid").trim().equalsIgnoreCase("success")) {

                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("intentURL", object.getString("ssoURL"));
                                intent.putExtra("loginScreen", context.getClass());
                                context.startActivity(intent);
                            } else {
                                Log.e("login_error", object.getString("ssoCodeValid"));
                                CommonUtils.showToast(context, object.getString("ssoCodeValid"));
                            }
                        }
                    } else {
                        Log.e("COMING", "COMING");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                Log.e("errorCheck", errorCheck);
                CommonUtils.showToast(context, errorCheck);
            }
        }
    }

    /**
     * Sends the GET for modes 0, 2, 3 and 4 and for phoneLogin1. Its reply handler branches on the
     * current sso and on which keys are present. Several branches start another mLoginAPI, so one
     * tap can run a chain such as otp, then login, then both logo downloads, then navigation.
     */
    public class mLoginAPI extends AsyncTask<String, Void, String> {
        String response, username, password;
        int serverCode;

        public mLoginAPI(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getLoginMvpView().showProgressBar();
            progressDialog.show();
            context.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            vpnSetting.setClickable(false);
            loginButton.setClickable(false);

            // Keep the current orientation while the request is running
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        @Override
        protected String doInBackground(String... args) {
            URL url = null;
            try {
                url = new URL(args[0]);
                Log.d(Constants.TAG01+"login", args[0]);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            // Written to the shared field from the background thread. The success branch later
            // saves whatever value it holds then.
            credential = Credentials.basic(username, password);

            OkHttpClient client = null;
            try {
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Request request=null;
            // A stored access token takes priority. The request carries the getSSOHeaders headers
            // instead of Basic auth, and credential becomes the token, so the token is what gets
            // saved on success. Otherwise the Basic header is sent, with Org_code added when a
            // company code is stored.
            if (!mPref.getAccessToken().isEmpty()) {
                credential = mPref.getAccessToken();
                request = new Request.Builder()
                        .url(args[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            }else {
                if(!mPref.getCompanyCode().isEmpty()) {
                    Log.e("company_code",mPref.getCompanyCode());
                    request = new Request.Builder()
                            .url(args[0])
                            .addHeader("Authorization", credential)
                            .addHeader("Org_code", mPref.getCompanyCode())
                            .get()
                            .build();
                }else{
                    request = new Request.Builder()
                            .url(args[0])
                            .addHeader("Authorization", credential)
                            .get()
                            .build();
                }
            }

            Response responses = null;

            try {
                Call call = client.newCall(request);
                responses = call.execute();
                serverCode = responses.code();
                Log.e("server_code",""+serverCode);
                response=responses.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                response = "";
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            getLoginMvpView().hideProgressBar();

            progressDialog.dismiss();
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (context instanceof BaseActivity) ((BaseActivity) context).screenSize();
            vpnSetting.setClickable(true);
            loginButton.setClickable(true);
            Log.e("LOGIN_CHECK", "coming2");
            Log.e("serverCode",""+serverCode);
            Log.e("LOGIN_RESPO",""+result);
            String errorCheck=CommonUtils.checkServerCode(context,""+serverCode);
            Log.e("errorCheck",""+errorCheck);
            if (errorCheck.equalsIgnoreCase("200")||errorCheck.equalsIgnoreCase("0")) {
                try {
                    object = new JSONObject(result);
                    Log.v("login_response", result);

                    try {
                        // The three visitor flags are read in their own try, so a missing key
                        // stops only this block. Flags read before that key keep their new values,
                        // and the rest of the reply is still handled.
                        JSONObject rootJSONObject = new JSONObject(result);
                        Constants.visitorEmailNotReq=rootJSONObject.getBoolean("visitorEmailNotReq");
                        Constants.visitorTypeNotReq=rootJSONObject.getBoolean("visitorTypeNotReq");
                        Constants.whomToMeetNotReq=rootJSONObject.getBoolean("whomToMeetNotReq");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // For mode 2, a reply that requires location calls requestsmspermission on the
                    // activity and stops there; checkSecurityLogin can compare against the stored
                    // object later. The cast needs the activity to be a PhoneNumberLoginActivity.
                    // A MAC-only requirement is checked right away here.
                    if(sso==2){
                        if(object.has("LatValidationReq")&&object.getBoolean("LatValidationReq")&&object.has("MacValidationReq")&&object.getBoolean("MacValidationReq")){
                            ((PhoneNumberLoginActivity)context).requestsmspermission();
                        }else if(object.has("LatValidationReq")&&object.getBoolean("LatValidationReq")){
                            ((PhoneNumberLoginActivity)context).requestsmspermission();
                        }else if(object.has("MacValidationReq")&&object.getBoolean("MacValidationReq")){
                            String mac=object.getString("mac");
                            String id =Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                            if(mac.contains(id) || mac.equalsIgnoreCase(id)){
                                sso=2;
                                new mLoginAPI(username,password).execute(mPref.getVPN()+ "app/v3/phoneLogin1/" + username);
                            }else{
                                Toast.makeText(context,"MAC Validation Failed!",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            if(object.has("sucess")&&object.getBoolean("sucess")){
                                layoutPhone.setVisibility(View.GONE);
                                layoutOTP.setVisibility(View.VISIBLE);

                                vpnSetting.setVisibility(View.GONE);
                                txtDeviceID.setVisibility(View.GONE);
                                txtDeviceID.setText("");
                                startCountDownTimer();
                            }else if(object.has("sucessMessage")){
                                Toast.makeText(context,object.getString("sucessMessage"),Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Hidden on every accepted reply, whatever the mode, so an earlier OTP error
                    // disappears before mode 4 decides whether to show it again.
                    layoutOTP.findViewById(R.id.txt_otp_verification_error).setVisibility(View.INVISIBLE);

                    // A resend reply must carry the key "success" with the string value "success"
                    // before the countdown restarts.
                    if(sso==3){
                        if(object.has("success")){
                            try {
                                String r=object.getString("success");
                                if(r.equalsIgnoreCase("success")){
                                    startCountDownTimer();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A correct OTP sets mode 0 and repeats the login request with this task's
                    // username and password. A wrong one shows the OTP error line.
                    if(sso==4){
                        if(object.has("sucess")&&object.getBoolean("sucess")){
                            sso=0;
                            new mLoginAPI(username,password).execute(mPref.getVPN()+ "app/v3/login");
                        }else if(object.has("sucessMessage")){
                            layoutOTP.findViewById(R.id.txt_otp_verification_error).setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs for any mode whose reply has a login key. On "success", trimmed and
                    // compared in any case, it saves settings in order. Every getString or
                    // getBoolean here throws on a missing key, which jumps to the outer catch:
                    // settings saved so far are kept, and the logo downloads never start. Only
                    // dashboardScr, logoutTime and isIdProofBackmandatory are optional.
                    if (object.has("login")) {
                        if (!object.getString("login").trim().isEmpty()) {
                            if (object.getString("login").trim().equalsIgnoreCase("success")) {
                                mPref.setAuthorization(credential);
                                mPref.setHomeLogo(object.getString("homeLogo"));
                                mPref.setTopLogo(object.getString("topLogo"));
                                mPref.setLoginResponeUI(result);
                                mPref.setOtpEnabled(object.getBoolean("otpEnabled")+"");
                                mPref.setHVLogoDisplay(object.getString("HV_logo_display"));
                                mPref.setVisitSaveNextAction(object.getString("visitSaveNextAction"));
                                mPref.setDetailScreenSaveButtonLabel(object.getString("detailScreenSaveButtonLabel"));
                                mPref.setCheckinButtonLabel(object.getString("Checkin_button_label"));
                                mPref.setCheckoutButtonLabel(object.getString("Check_out_button_label"));
                                mPref.setWhomeToMeetReq(object.getBoolean("whomeToMeetReq"));
                                mPref.setHostReq(object.getBoolean("hostReq"));
                                mPref.setHostEmailAndPhoneSingleField(object.getBoolean("hostEmailAndPhoneSingleField"));
                                mPref.setWhomeToMeetSearchReq(object.getString("whome_To_Meet_Search_Req"));
                                mPref.setHostEmailAndPhoneSingleFieldText(object.getString("hostEmailAndPhoneSingleFieldText"));
                                mPref.setSessionTimeout(object.getString("Session_timeout"));
                                if(object.has("dashboardScr")) {
                                    mPref.setDashboard(object.getString("dashboardScr"));
                                }
                                mPref.setDynamicExtra(object.getBoolean("dynamicExtra"));
                                // logoutTime counts hours from now. With "8", the stored value is
                                // the current epoch milliseconds plus 8 × 3,600,000.
                                if(object.has("logoutTime") && !object.getString("logoutTime").isEmpty()){
                                    int h=Integer.parseInt(""+object.getString("logoutTime"));
                                    Calendar c = Calendar.getInstance();
                                    c.add(Calendar.HOUR, h);
                                    mPref.setLogoutTime(""+c.getTimeInMillis());
                                }else{
                                    // A missing or empty logoutTime clears the stored logout time
                                    // by passing null.
                                    mPref.setLogoutTime(null);
                                }

                                if(object.has("Session_timeout")) {
                                    if (!object.getString("Session_timeout").isEmpty()) {
                                        // Session_timeout is parsed as a long into the static
                                        // DISCONNECT_TIMEOUT, and 60000 is used when parsing
                                        // fails. An empty string leaves the previous value in
                                        // place.
                                        try {
                                            AppConstant.DISCONNECT_TIMEOUT = Long.parseLong(object.getString("Session_timeout"));
                                        } catch (Exception e) {
                                            AppConstant.DISCONNECT_TIMEOUT = 60000;
                                        }
                                    }
                                }

                                if(object.has("isIdProofBackmandatory")) {
                                    mPref.setBackIdProofMandatory(object.getString("isIdProofBackmandatory"));
                                }

                                // Starts the download chain: the home logo first, then its
                                // onPostExecute starts the top-bar logo, whose completion finishes
                                // the login. Navigation therefore waits for both downloads.
                                new AsyncTaskLoadImage().execute(mPref.getHomeLogo());

                            } else {
                                // Any other login value shows loginMessage. If that key is
                                // missing, the JSON error is only logged.
                                Log.e("login_error", object.getString("loginMessage"));
                                CommonUtils.showToast(context, object.getString("loginMessage"));
                            }
                        }
                    } else {
                        Log.e("COMING", "COMING");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                Log.e("errorCheck", errorCheck);
                CommonUtils.showToast(context, errorCheck);
            }
        }
    }

    /**
     * Downloads the image at params[0] and decodes it. The address must be https, because the
     * connection is cast to HttpsURLConnection. An IO failure is logged and gives null, as does
     * data that cannot be decoded, and null is stored as the logo all the same.
     */
    public class AsyncTaskLoadImage extends AsyncTask<String, String, Bitmap> {
        private final static String TAG = "AsyncTaskLoadImage";
        private ImageView imageView;

        public AsyncTaskLoadImage(ImageView imageView) {
            this.imageView = imageView;
        }

        public AsyncTaskLoadImage() {

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            HttpsURLConnection connection = null;
            InputStream in = null;
            try {
                URL url = new URL(params[0]);

                connection = (HttpsURLConnection)url.openConnection();
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());

            } finally {
                // Closing in finally releases the stream and connection after both success and
                // failure; a failure to close is ignored.
                if (in != null) {
                    try { in.close(); } catch (IOException ignored) { }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap topBarLogoBitmap) {
            Log.e("bitmap", topBarLogoBitmap + "");
            Log.e("LOGIN_CHECK", "coming3");
            // Stores the home logo in the static toolBarLogoBitmap, null if the download failed,
            // and only then starts the top-bar download, keeping the two in sequence.
            AppConstant.toolBarLogoBitmap = topBarLogoBitmap;
            new AsyncTaskLoadTopBarImage().execute(mPref.getTopLogo());
        }
    }

    /**
     * Same download steps as AsyncTaskLoadImage, but for the top logo. Its completion ends the
     * login flow.
     */
    public class AsyncTaskLoadTopBarImage extends AsyncTask<String, String, Bitmap> {
        private final static String TAG = "AsyncTaskLoadImage";
        private ImageView imageView;

        public AsyncTaskLoadTopBarImage(ImageView imageView) {
            this.imageView = imageView;
        }

        public AsyncTaskLoadTopBarImage() {

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            HttpsURLConnection connection = null;
            InputStream in = null;
            try {
                URL url = new URL(params[0]);

                connection = (HttpsURLConnection)url.openConnection();
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());

            } finally {
                if (in != null) {
                    try { in.close(); } catch (IOException ignored) { }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap topBarLogoBitMap) {
            Log.e("topBarLogoBitMap", topBarLogoBitMap + "");
            // Stored even when null, so screens reading this static must handle a missing logo.
            AppConstant.topBarLogoBitMap = topBarLogoBitMap;
            Log.e("LOGIN_CHECK","coming1");
            CommonUtils.showToast(context, R.string.login_success);
            // Both branches open MainMenuActivity the same way. finishAffinity closes this
            // activity and those below it that share its affinity, so Back does not return to the
            // login screen.
            if(mPref.getDashboard().equalsIgnoreCase("yes")){
                Intent intent = new Intent(context, MainMenuActivity.class);
                context.startActivity(intent);
                context.finishAffinity();
            }else {
                Intent intent = new Intent(context, MainMenuActivity.class);
                context.startActivity(intent);
                context.finishAffinity();
            }
        }
    }
}
