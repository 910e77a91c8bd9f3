/*
 * Runs the start screen and routes a visitor by a server lookup. setUp clears the last search's
 * random value, then loadUI reads the stored login UI JSON into logos, colours, labels and the
 * phone length limits, which setContinueButton needs before it will search. A typed number that
 * passes the length rule, or text returned by the scanner, goes through search to MobileSearch,
 * which blocks touches, calls the server off the main thread and then opens the OTP, registration,
 * multi-floor or login screen, or restarts this one.
 */
package com.obratia.app.ui.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.multifloor.MultiFloorActivity;
import com.obratia.app.ui.otp.OtpActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.RegistrationActivity;
import com.obratia.app.ui.scan.ScanningActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.OnSwipeTouchListener;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Visitor kiosk home: the visitor types a mobile number or scans a code, and either value goes to
 * the phone search (visit/phoneSearch/{value}), routed as MobileOtpPresenter routes it.
 * MobileOtpPresenter itself cannot be called from here: its search takes a MobileOtpActivity.
 */
public class HomeActivity extends BaseActivity implements HomeMvpView {

    /**
     * Request code for the scanner; onActivityResult only acts on results carrying it.
     */
    static final int SCAN_REQUEST = 1;

    Toolbar toolbar;
    ImageView toolBarLogo;
    ImageView topLogo;
    TextView welcomeText;
    TextView homeLabel;
    RelativeLayout enterMobileOrOtp;
    ImageView scanImage;
    ImageView swipeUpArrow;
    TextView scanText;
    ImageView scanSquareImage;
    ProgressBar progressBar;
    Button continueButton;
    TextView proceedText;
    EditText mobileOtp;
    TextInputLayout inputLayoutMobileOtp;

    PreferenceManager mPref;
    /**
     * object holds the parsed login UI JSON that ui() reads; statusBarColor and the two phone
     * limits are copied from it in loadUI and stay null if loading fails before them.
     */
    JSONObject object;
    String statusBarColor, phoneNumMin, phoneNumberMax;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void setUp() {
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Cleared so a random value from an earlier search cannot carry over; MobileSearch sets it
        // again when the response has one.
        MobileOtpActivity.RANDOM_NUMBER = null;
        loadUI();
        // Runs after loadUI, which fills statusBarColor; seven characters is the length of a
        // #RRGGBB colour, so empty or shorter values keep the default bar.
        if (statusBarColor != null && statusBarColor.length() >= 7) {
            statusBarColor();
        }
        screenSize();
        // A swipe up on the scan picture or a tap on the arrow opens the scanner, the reverse of
        // ScanningActivity's swipe down back to this screen.
        OnSwipeTouchListener swipe = new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
                openScanner();
            }
        };
        scanImage.setOnTouchListener(swipe);
        scanSquareImage.setOnTouchListener(swipe);
        swipeUpArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScanner();
            }
        });
    }

    private void openScanner() {
        startActivityForResult(new Intent(this, ScanningActivity.class), SCAN_REQUEST);
    }

    private String ui(String key) {
        // optString gives "" for a missing key, so with the checkString test this never returns
        // null and callers can use isEmpty or length directly.
        String value = object.optString(key).trim();
        return CommonUtils.checkString(value) ? value : "";
    }

    private void loadUI() {
        // Everything runs in one try, so the first failure, such as unparsable stored JSON or a
        // bad toolbar colour, skips the rest: later labels stay unset and, with no phone limits,
        // setContinueButton never searches.
        try {
            object = new JSONObject(mPref.getLoginResponseUI());
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                // A bitmap already held in AppConstant is used first; otherwise Glide loads the
                // stored logo with both caches off, so a replaced image is fetched fresh.
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    Glide.with(this).load(mPref.getHomeLogo()).fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
                }
            }
            if (AppConstant.topBarLogoBitMap != null) {
                topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
            } else {
                Glide.with(this).load(mPref.getTopLogo()).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
            }
            statusBarColor = ui("Statusbarcolor");
            if (ui("ToolBar_Background_Color").length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(ui("ToolBar_Background_Color")));
            }
            welcomeText.setText(ui("welComeMeg"));
            homeLabel.setText(ui("homeMobileLabel"));
            scanText.setText(ui("Scan_Label"));
            proceedText.setText("");
            inputLayoutMobileOtp.setHint("Visitor Mobile Number*");
            if (!ui("Mobile_Enable_continue_button_text_Label").isEmpty()) {
                continueButton.setText(ui("Mobile_Enable_continue_button_text_Label"));
            }
            phoneNumMin = ui("phoneNumberMin");
            phoneNumberMax = ui("phoneNumberMax");
            // These copies in AppConstant outlive the preferences: MobileSearch's failure path
            // clears SharedPreferences and writes the server address and both camera switches back
            // from here.
            AppConstant.URL = mPref.getVPN();
            AppConstant.Company_Code = mPref.getCompanyCode();
            AppConstant.scanCamera = mPref.getScanImageSwitch();
            AppConstant.cameraTaken = mPref.getCameraSwitch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void statusBarColor() {
        Window window = getWindow();
        // Before Lollipop the bar can only be tinted through a translucent status bar and
        // SystemBarTintManager; later versions draw the bar background themselves, and
        // setStatusBarColor needs the translucent flag cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public void screenSize() {
        // Devices smaller than 6 by CommonUtils.deviceSize are held in portrait.
        if (CommonUtils.deviceSize(this) < 6) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    void onclickMobileOrOtp() {
        onclickMobile();
    }

    void onclickMobile() {
        // Makes the field editable and focused before the keyboard is shown for it.
        mobileOtp.setFocusable(true);
        mobileOtp.setFocusableInTouchMode(true);
        mobileOtp.setCursorVisible(true);
        mobileOtp.requestFocus();
        CommonUtils.showKeyBoard(this, mobileOtp);
    }

    /**
     * The same length rule as MobileOtpActivity: between phoneNumberMin and phoneNumberMax, or
     * exactly 5 characters. Anything else is ignored.
     */
    void setContinueButton() {
        String mobile = mobileOtp.getText().toString().trim();
        // Without both limits from the UI JSON nothing happens, so a failed loadUI disables typed
        // search.
        if (phoneNumMin == null || phoneNumMin.isEmpty() || phoneNumberMax == null || phoneNumberMax.isEmpty()) {
            return;
        }
        // Example with limits 10 and 10: a 10-digit number searches, a 5-character entry also
        // searches, and a 7-digit one does nothing.
        if ((mobile.length() >= Integer.parseInt(phoneNumMin) && mobile.length() <= Integer.parseInt(phoneNumberMax))
                || mobile.length() == 5) {
            CommonUtils.hideSoftKeyboard(this);
            search(mobile);
        }
    }

    void goBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CaptureManager returns the decoded text as SCAN_RESULT.
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null
                && data.getStringExtra("SCAN_RESULT") != null) {
            // Scanned text is trimmed and searched exactly like a typed number.
            search(data.getStringExtra("SCAN_RESULT").trim());
        }
    }

    private void search(String value) {
        if (NetworkUtils.checkInternetConnection(this)) {
            // The value is appended to the path as given; offline, nothing is sent and only a
            // toast shows.
            new MobileSearch(value).execute(mPref.getVPN() + "app/v3/visit/phoneSearch/" + value);
        } else {
            CommonUtils.showToast(this, R.string.check_internet);
        }
    }

    /**
     * GET visit/phoneSearch/{value}, then the next screen as MobileOtpPresenter.mobileSearch picks
     * it.
     */
    private class MobileSearch extends AsyncTask<String, Void, String> {
        /**
         * mobile is kept for OtpActivity; serverCode stays 0 when the call fails before a response
         * arrives.
         */
        final String mobile;
        int serverCode;

        MobileSearch(String mobile) {
            this.mobile = mobile;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Touches are blocked until onPostExecute clears the flag, so the visitor cannot start
            // a second search meanwhile.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Each search builds a client with 90-second connect, write and read timeouts.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS).build();
            Request request;
            // Headers are chosen in order: a stored access token sends the SSO headers alone;
            // otherwise a company code adds Org_code beside Authorization; with neither, only
            // Authorization is sent.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(params[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode()).get().build();
            } else {
                request = new Request.Builder().url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization()).get().build();
            }
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                // Any failure returns an empty body; if it came after the status code was read, a
                // 200 passes the check below and parsing the empty text ends at the generic error
                // toast.
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // checkServerCode yields "200" for success and otherwise a message to show; a failed
            // call is checked as code "0".
            String message = CommonUtils.checkServerCode(HomeActivity.this, serverCode + "");
            if (!message.equalsIgnoreCase("200")) {
                CommonUtils.showToast(HomeActivity.this, message);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("random")) {
                    MobileOtpActivity.RANDOM_NUMBER = jsonObject.getString("random");
                }
                // Parsed before routing although only the building-level error uses it, so
                // unreadable stored UI JSON ends at the generic toast with no screen change.
                JSONObject loginUI = new JSONObject(mPref.getLoginResponseUI());
                // OTP wins when the app setting is "true" and the response says OtpRequired; the
                // typed or scanned value goes along as mobile.
                if (mPref.getOtpEnabled().equalsIgnoreCase("true")
                        && jsonObject.has("OtpRequired") && jsonObject.getBoolean("OtpRequired")) {
                    Intent intent = new Intent(HomeActivity.this, OtpActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                } else if (jsonObject.has("moveToVisitPage") && jsonObject.getBoolean("moveToVisitPage")) {
                    try {
                        // Stored before parsing so VisitorModel is read from the saved copy; a
                        // singleflow of "1" or "true" opens RegistrationActivity, anything else
                        // FirstStepActivity.
                        mPref.setVisitorResponse(jsonObject.toString());
                        VisitorModel model = new Gson().fromJson(mPref.getVisitorResponse(), VisitorModel.class);
                        mPref.setSingleFlow(model.getSingleflow());
                        boolean singleFlow = mPref.getSingleFlow().equalsIgnoreCase("1")
                                || mPref.getSingleFlow().equalsIgnoreCase("true");
                        // A response without buildingLevelUser, or with it false, takes the
                        // ordinary registration route.
                        if (!jsonObject.has("buildingLevelUser") || !jsonObject.getBoolean("buildingLevelUser")) {
                            startActivity(new Intent(HomeActivity.this,
                                    singleFlow ? RegistrationActivity.class : FirstStepActivity.class));
                        } else if (jsonObject.getJSONObject("visit").getString("status").equalsIgnoreCase("checked_in")) {
                            Intent intent = new Intent(HomeActivity.this, MultiFloorActivity.class);
                            // hostDetails, floorLevelMeg and floorLevelAllowed must all be
                            // present: a missing one throws and falls into the catch that logs the
                            // device out.
                            intent.putExtra("hostDetails", jsonObject.getBoolean("hostDetails"));
                            intent.putExtra("floorLevelMeg", jsonObject.getString("floorLevelMeg"));
                            intent.putExtra("floorLevelAllowed", jsonObject.getBoolean("floorLevelAllowed"));
                            startActivity(intent);
                        } else {
                            CommonUtils.showToast(HomeActivity.this, loginUI.getString("multifloor_error_meg"));
                            // Starting a new HomeActivity and calling finishAffinity leaves only
                            // the fresh home screen, with its input and random value cleared by
                            // setUp.
                            startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                            finishAffinity();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Clears every preference, then restores the server address and the scan
                        // and camera switches saved in AppConstant by loadUI, so the login screen
                        // still knows them.
                        mPref.ClearSharedPreferences();
                        mPref.setVPN(AppConstant.URL);
                        mPref.setScanImageSwitch(AppConstant.scanCamera);
                        mPref.setCameraSwitch(AppConstant.cameraTaken);
                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        finishAffinity();
                    }
                } else {
                    // Neither OTP nor a visit page: the home screen is simply reset.
                    startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                    finishAffinity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(HomeActivity.this, R.string.something_went_wrong);
            }
        }
    }
}
