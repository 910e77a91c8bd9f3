/*
 * Verifies a one-time code typed by a visitor on an in-app number pad and sends them to the next
 * screen based on the server's answer. setUp reads styling and rules from the stored login UI JSON
 * through loadUI, then wires up the status bar, the custom keyboard and a text watcher. loadUI
 * must run first because the watcher, checkForValidation and statusBarColor all read the fields it
 * fills. When the code is complete, next starts the mobileSearch task, which calls the phone
 * search endpoint with the code in the path. Its onPostExecute picks registration, multi-floor,
 * home or login from flags in the JSON response.
 */
package com.obratia.app.ui.otp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.multifloor.MultiFloorActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.RegistrationActivity;
import com.obratia.app.ui.visiteehome.VisiteeHome;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.CustomKeyboardView;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout views are bound through ButterKnife annotations, so they can be used only after the
 * base class binds them before setUp. The String fields below hold values read from the UI JSON
 * and are read again later by the text watcher and the request task.
 */
public class OtpActivity extends BaseActivity implements OtpMvpView {
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.Progress)
    ProgressBar progressBar;
    @BindView(R.id.input_layout_mobile_otp)
    TextInputLayout inputLayoutOtp;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.otp_send_text)
    TextView otp_send_title;
    VisitorModel model;
    /**
     * These hold raw config strings such as "#B03D38" or "16". Any of them stays null if loadUI
     * fails before it reaches that key.
     */
    String contButtonDisableTxtClr, cntButtonEnabelBckClr, cntButtonLabel, cntButtonDisablelBckClr, continuebtntextsize, otpEditltextsize, enterOtpSize, contButonEnableTxtClr, otpErrorMessage, statusBarColor, otpLength, otpTitleSize, otpTitleColor, enterOtpSizeColor;
    private String otpTitleTextLabel;
    @BindView(R.id.otp)
    EditText otp;
    String number;
    /**
     * This is cleared on every setUp and filled only from the "random" key of a successful search
     * response. Because it is static, the value outlives this activity instance.
     */
    public static String RANDOM_NUMBER;
    KeyboardView keyboardView;
    Keyboard keyboard;
    PreferenceManager mPref;
    @BindView(R.id.back_button)
    Button backButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Gson gson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp;
    }

    @Override
    public void setUp() {
        // mPref must be set before loadUI, which reads the login UI JSON and the logo settings
        // from it.
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // number is the mobile number passed in by the caller. It is shown under the title line
        // that loadUI builds.
        number = getIntent().getStringExtra("mobile");
        RANDOM_NUMBER = null;
        loadUI();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(10);

        screenSize();

        // The length check matches the other colour checks: a seven-character value such as
        // "#1A2B3C" passes, while "" or "#FFF" leaves the default status bar.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }
        customKeyboard();
        // This keeps the system soft keyboard hidden, so the on-screen number pad is the only
        // keyboard for the code field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colours switch only when otpLength is known. The typed text must also not be
                // the literal word "null", in any case.
                if (!s.toString().equalsIgnoreCase("null") && (otpLength != null) && (!otpLength.isEmpty())) {
                    // With otpLength "6", typing the sixth digit applies the enabled text colour,
                    // size and background. Deleting back to five digits applies the disabled
                    // colours again.
                    if (s.length() == (Integer.parseInt(otpLength))) {
                        if (isColor(contButonEnableTxtClr))
                            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                        if (continuebtntextsize != null && !continuebtntextsize.isEmpty())
                            continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
                        if (isColor(cntButtonEnabelBckClr))
                            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    } else {
                        if (isColor(contButtonDisableTxtClr))
                            continueButton.setTextColor(Color.parseColor(contButtonDisableTxtClr));
                        if (isColor(cntButtonDisablelBckClr))
                            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every getString call throws JSONException when its key is absent, which ends the method at
     * that point. Fields later in the method then keep their earlier values, often null.
     * CommonUtils.checkString decides whether each trimmed value is used or replaced by "".
     */
    private void loadUI() {
        try {

            JSONObject json = new JSONObject(mPref.getLoginResponseUI());
            // The toolbar logo is shown only when the HV logo flag is "true". A bitmap cached in
            // AppConstant wins over loading the URL from preferences.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    // Glide loads here with disk and memory caching both turned off, so the logo
                    // is fetched fresh on each load.
                    Glide.with(this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);
                }
            }


            if (AppConstant.topBarLogoBitMap != null) {
                topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
            } else {
                Glide.with(this)
                        .load(mPref.getTopLogo())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(topLogo);
            }

            // statusBarColor is only stored here. setUp applies it after loadUI returns.
            statusBarColor = CommonUtils.checkString(json.getString("Statusbarcolor").trim()) ? json.getString("Statusbarcolor").trim() : "";
            String toolBarBgrdClr = CommonUtils.checkString(json.getString("ToolBar_Background_Color").trim()) ? json.getString("ToolBar_Background_Color").trim() : "";
            if ((!toolBarBgrdClr.isEmpty()) && (toolBarBgrdClr.length() >= 7)) {
                toolbar.setBackgroundColor(Color.parseColor(toolBarBgrdClr));
            }


            String backBtnText = CommonUtils.checkString(json.getString("Mobile_Back_button_back_button_label").trim()) ? json.getString("Mobile_Back_button_back_button_label").trim() : "";
            backButton.setText(backBtnText);
            Log.e("otp", json.getString("otpLength"));

            String backBtnTxtSize = CommonUtils.checkString(json.getString("Mobile_Back_button_background_text_size").trim()) ? json.getString("Mobile_Back_button_background_text_size").trim() : "";
            if (!backBtnTxtSize.isEmpty()) {
                backButton.setTextSize(Float.parseFloat(backBtnTxtSize));
            }


            String backBtnTxtBgrdClr = CommonUtils.checkString(json.getString("Mobile_Back_button_background_color").trim()) ? json.getString("Mobile_Back_button_background_color").trim() : "";
            if ((!backBtnTxtBgrdClr.isEmpty()) && (backBtnTxtBgrdClr.length() >= 7)) {
                backButton.setBackgroundColor(Color.parseColor(backBtnTxtBgrdClr));
            }

            String backBtnTxtClr = CommonUtils.checkString(json.getString("Mobile_Back_button_background_text_color").trim()) ? json.getString("Mobile_Back_button_background_text_color").trim() : "";
            if ((!backBtnTxtClr.isEmpty()) && (backBtnTxtClr.length() >= 7)) {
                backButton.setTextColor(Color.parseColor(backBtnTxtClr));
            }


            // The label and text size are set now, while the colours stored below are also reused
            // by the text watcher as the code length changes.
            cntButtonLabel = CommonUtils.checkString(json.getString("otp_Enable_continue_button_text_Label").trim()) ? json.getString("otp_Enable_continue_button_text_Label").trim() : "";
            continueButton.setText(cntButtonLabel);

            continuebtntextsize = CommonUtils.checkString(json.getString("otp_Enable_continue_button_text_size").trim()) ? json.getString("otp_Enable_continue_button_text_size").trim() : "";
            if (!continuebtntextsize.isEmpty()) {
                continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
            }

            contButonEnableTxtClr = CommonUtils.checkString(json.getString("otp_Enable_continue_button_text_color").trim()) ? json.getString("otp_Enable_continue_button_text_color").trim() : "";
            Log.e("contButonEnableTxtClr", "" + contButonEnableTxtClr);
            if ((!contButonEnableTxtClr.isEmpty()) && (contButonEnableTxtClr.length() >= 7)) {
            }

            // Applying the disabled text and background colours here gives the button its starting
            // look before any digit is typed.
            contButtonDisableTxtClr = CommonUtils.checkString(json.getString("otp_Disabled_continue_button_text_color").trim()) ? json.getString("otp_Disabled_continue_button_text_color").trim() : "";
            Log.e("contButtonDisableTxtClr", "" + contButtonDisableTxtClr);
            if ((!contButtonDisableTxtClr.isEmpty()) && (contButtonDisableTxtClr.length() >= 7)) {
                continueButton.setTextColor(Color.parseColor(contButtonDisableTxtClr));
            }

            cntButtonEnabelBckClr = CommonUtils.checkString(json.getString("otp_Enable_continue_buttont_background_color").trim()) ? json.getString("otp_Enable_continue_buttont_background_color").trim() : "";
            Log.e("cntButtonEnabelBckClr", "" + cntButtonEnabelBckClr);
            // The enabled background colour is fixed regardless of the configured value
            cntButtonEnabelBckClr = "#B03D38";
            if ((!cntButtonEnabelBckClr.isEmpty()) && (cntButtonEnabelBckClr.length() >= 7)) {
            }

            cntButtonDisablelBckClr = CommonUtils.checkString(json.getString("otp_Disabled_Continue_button_background_color").trim()) ? json.getString("otp_Disabled_Continue_button_background_color").trim() : "";
            Log.e("cntButtonDisablelBckClr", "" + cntButtonDisablelBckClr);
            if ((!cntButtonDisablelBckClr.isEmpty()) && (cntButtonDisablelBckClr.length() >= 7)) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            }

            otpEditltextsize = CommonUtils.checkString(json.getString("Registration_label_Text_size").trim()) ? json.getString("Registration_label_Text_size").trim() : "";
            Log.e("otpEditltextsize", "" + otpEditltextsize);
            if (!otpEditltextsize.isEmpty()) {
                otp.setTextSize(Float.parseFloat(otpEditltextsize));
            }

            // The title line shows the configured label, then the mobile number on the next line.
            otpTitleTextLabel = CommonUtils.checkString(json.getString("We_have_sent_OTP_to_the_number_text_label").trim()) ? json.getString("We_have_sent_OTP_to_the_number_text_label").trim() : "";
            otp_send_title.setText(otpTitleTextLabel + "\n" + number);

            // otpLength drives three things: the input length filter, the enable styling in the
            // watcher, and checkForValidation. A value of "4" caps the field at four characters.
            otpLength = CommonUtils.checkString(json.getString("otpLength").trim()) ? json.getString("otpLength").trim() : "";
            Log.e("otlength", json.getString("otpLength"));
            if (!otpLength.isEmpty()) {
                otp.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(Integer.parseInt(otpLength))
                });
            }
            // Unlike the other keys, this hint is used as read, without trimming or a checkString
            // fallback.
            inputLayoutOtp.setHint(json.getString("Enter_OTP_text_label"));

            otpTitleSize = CommonUtils.checkString(json.getString("We_have_sent_OTP_to_the_number_text_size").trim()) ? json.getString("We_have_sent_OTP_to_the_number_text_size").trim() : "";
            Log.e("otpTitleSize", "" + otpTitleSize);
            if (!otpTitleSize.isEmpty()) {
                otp_send_title.setTextSize(Float.parseFloat(otpTitleSize));
            }

            otpTitleColor = CommonUtils.checkString(json.getString("We_have_sent_OTP_to_the_number_text_color").trim()) ? json.getString("We_have_sent_OTP_to_the_number_text_color").trim() : "";
            if ((!otpTitleColor.isEmpty()) && (otpTitleColor.length() >= 7)) {
                otp_send_title.setTextColor(Color.parseColor(otpTitleColor));

            }

            // otpErrorMessage changes only when the label is non-empty. It is the toast shown when
            // the server sets moveToVisitPage to false.
            String resErrorMsg = CommonUtils.checkString(json.getString("OTP_validation_failed_label").trim()) ? json.getString("OTP_validation_failed_label").trim() : "";
            if (!resErrorMsg.isEmpty()) {
                otpErrorMessage = resErrorMsg;
            }

            String enterOtpTextSize = CommonUtils.checkString(json.getString("Enter_OTP_Text_Size").trim()) ? json.getString("Enter_OTP_Text_Size").trim() : "";
            Log.e("sizeotp", "" + enterOtpTextSize);

            // Only the exact strings "14" through "30" choose a matching hint style. Any other
            // value, such as "13", "20.0" or "", falls to the size 14 style.
            switch (enterOtpTextSize) {
                case "14":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    break;
                case "15":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    break;
                case "16":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    break;
                case "17":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    break;
                case "18":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    break;
                case "19":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    break;
                case "20":
                    Log.e("hi", "hi");
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    break;
                case "21":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    break;

                case "22":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    break;
                case "23":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    break;
                case "24":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    break;
                case "25":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    break;
                case "26":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    break;
                case "27":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    break;

                case "28":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    break;
                case "29":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    break;
                case "30":
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    break;
                default:
                    inputLayoutOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void screenSize() {
        // CommonUtils.deviceSize is compared against 6.0. A device reporting 5.5 is locked to
        // portrait, while 6.0 or more keeps whatever orientation is set.
        boolean isTabSize = CommonUtils.deviceSize(this) >= 6.0;
        if (!isTabSize) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void statusBarColor() {
        Window window = this.getWindow();
        // Below API 21 the window cannot colour the status bar itself. The bar is therefore made
        // translucent and SystemBarTintManager paints a tint view behind it.
        if (Build.VERSION.SDK_INT < 21) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, setStatusBarColor takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared, hence
            // both flag calls.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }

    }


    @Override
    public void customKeyboard() {
        // The number pad layout comes from the number_pad XML. Its key codes are passed straight
        // into KeyEvents by BasicOnKeyboardActionListener, so they must be Android key codes.
        keyboard = new Keyboard(this, R.xml.number_pad);
        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(this));

        // Returning true consumes every touch on the code field, so the EditText never runs its
        // own touch handling. A touch only triggers the keyboard animation.
        otp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardWithAnimation();
                return true;
            }
        });
    }

    /**
     * The slide animation starts only while the keyboard view is GONE. This method does not change
     * the view's visibility.
     */
    private void showKeyboardWithAnimation() {

        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(OtpActivity.this, R.anim.slide_bottom);
            keyboardView.startAnimation(animation);
        }
    }

    /**
     * This returns false for every key without calling the superclass, so Activity's default
     * key-down handling is skipped here. Leaving the screen goes through back_button instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    /**
     * Both menu actions start a new screen and call finishAffinity, which finishes this activity
     * and the ones below it in the same affinity. super is still called afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =
                item.getItemId();
        if (id == R.id.action_home) {
            startActivity(new Intent(OtpActivity.this, LanderActivity.class));
            finishAffinity();
        }
        if (id == R.id.action_dashboard) {
            startActivity(new Intent(OtpActivity.this, VisiteeHome.class));
            finishAffinity();

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.continue_button)
    void setContinueButton() {
        next();
    }

    /**
     * The request is sent only when checkForValidation passes and a connection exists. The entered
     * code is appended to the preference base URL as the last path segment of the phone search
     * endpoint.
     */
    private void next() {

        if (checkForValidation()) {
            boolean status = NetworkUtils.checkInternetConnection(OtpActivity.this);
            if (status) {
                new mobileSearch().execute(mPref.getVPN() + "app/v3/visit/phoneSearch/" + otp.getText().toString());
            } else {
                CommonUtils.showToast(this, R.string.check_internet);
            }
        }

    }

    @OnClick(R.id.back_button)
    void back() {
        onBackPressed();
    }

    /**
     * Turns number-pad taps into key events for the activity, which passes them on to the focused
     * view.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        private Activity mTargetActivity;

        public BasicOnKeyboardActionListener(Activity targetActivity) {
            this.mTargetActivity = targetActivity;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            long eventTime = System.currentTimeMillis();
            // Only an ACTION_DOWN event is built for each tap. The flags mark it as coming from a
            // soft keyboard and keep touch mode.
            KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            // Enter runs next before the event is dispatched, so a complete code is submitted from
            // the pad without pressing the continue button.
            if (primaryCode == KeyEvent.KEYCODE_ENTER) {
                next();
            }
            mTargetActivity.dispatchKeyEvent(event);
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    }

    @Override
    public boolean checkForValidation() {
        // This is true only when the typed length equals otpLength. With otpLength "4", "123"
        // gives false and "1234" gives true. It is also false when otpLength is null or empty.
        return (otpLength != null) && (!otpLength.isEmpty()) && (otp.getText().toString().length() == (Integer.parseInt(otpLength)));
    }

    /**
     * Only null and length are checked: "#ABCDEF" passes and "#FFF" does not. Whether the text is
     * a valid colour is left to Color.parseColor.
     */
    private static boolean isColor(String colour) {
        return colour != null && colour.length() >= 7;
    }

    /**
     * Runs the phone search request off the main thread and routes the visitor by the response.
     * serverCode is written in doInBackground and read in onPostExecute.
     */
    public class mobileSearch extends AsyncTask<String, Void, String> {
        int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown, touches are blocked and orientation is locked, so the user
            // cannot submit twice or rotate while the request runs. onPostExecute undoes all
            // three.
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Request request = null;
            OkHttpClient okHttpClient = null;
            try {
                // Connect, write and read timeouts are each 90 seconds.
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(90L, TimeUnit.SECONDS)
                        .writeTimeout(90L, TimeUnit.SECONDS)
                        .readTimeout(90L, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Headers are chosen in priority order. A non-empty access token uses the SSO header
            // set. Otherwise a company code adds Authorization plus Org_code, and with neither
            // only Authorization is sent.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                Log.e("company_code", mPref.getCompanyCode());
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            } else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }

            try {
                // The body is returned as text for any HTTP status, and serverCode keeps the
                // status. If the call throws, serverCode stays 0 and an empty string is returned.
                Response response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {

                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // SENSOR undoes the lock from onPreExecute. screenSize then locks small devices back
            // to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            // CommonUtils.checkServerCode turns the status into a result string. Only "200" goes
            // on to parse the body, and any other result is shown as a toast.
            String resCode = CommonUtils.checkServerCode(OtpActivity.this, serverCode + "");
            if (resCode.equalsIgnoreCase("200")) {
                try {
                    JSONObject json = new JSONObject(s);
                    Log.e("otp_response", s);
                    if (json.has("random")) {
                        RANDOM_NUMBER = json.getString("random");
                    }
                    // The login UI JSON is parsed again here so the multi-floor error message can
                    // be read from it.
                    JSONObject login_object = new JSONObject(mPref.getLoginResponseUI());

                    try {
                        // When moveToVisitPage is true, the whole response is saved to preferences
                        // for the next screen. The next screen then depends on buildingLevelUser,
                        // visit status and Singleflow.
                        if (json.getBoolean("moveToVisitPage")) {
                            mPref.setVisitorResponse(s);

                            if (json.has("buildingLevelUser")) {
                                if (!json.getBoolean("buildingLevelUser")) {
                                    // Singleflow "1" or "true", in any case, opens
                                    // RegistrationActivity. Any other value opens
                                    // FirstStepActivity.
                                    if (json.getString("Singleflow").equalsIgnoreCase("1") || json.getString("Singleflow").equalsIgnoreCase("true")) {
                                        Intent intent = new Intent(OtpActivity.this, RegistrationActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(OtpActivity.this, FirstStepActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // A building-level user whose visit status is "checked_in"
                                    // goes to MultiFloorActivity with the host and floor flags
                                    // from the response. Otherwise the configured multi-floor
                                    // error is shown and the visitor is sent home.
                                    if (json.getBoolean("buildingLevelUser") && json.getJSONObject("visit").getString("status").equalsIgnoreCase("checked_in")) {
                                        Intent intent = new Intent(OtpActivity.this, MultiFloorActivity.class);
                                        intent.putExtra("hostDetails", json.getBoolean("hostDetails"));
                                        intent.putExtra("floorLevelMeg", json.getString("floorLevelMeg"));
                                        intent.putExtra("floorLevelAllowed", json.getBoolean("floorLevelAllowed"));
                                        startActivity(intent);
                                    } else {
                                        CommonUtils.showToast(OtpActivity.this, login_object.getString("multifloor_error_meg"));
                                        Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                        finishAffinity();
                                    }
                                }
                            } else {
                                // When buildingLevelUser is absent, the same Singleflow choice is
                                // made, but neither branch finishes this activity.
                                if (json.getString("Singleflow").equalsIgnoreCase("1") || json.getString("Singleflow").equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(OtpActivity.this, RegistrationActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(OtpActivity.this, FirstStepActivity.class);
                                    startActivity(intent);
                                }
                            }

                        } else if (!json.getBoolean("moveToVisitPage")) {
                            CommonUtils.showToast(OtpActivity.this, otpErrorMessage);
                            Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finishAffinity();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                        mPref.ClearSharedPreferences();
                        mPref.setVPN(AppConstant.URL);
                        mPref.setScanImageSwitch(AppConstant.scanCamera);
                        mPref.setCameraSwitch(AppConstant.cameraTaken);
                        startActivity(intent);
                        finishAffinity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(OtpActivity.this, R.string.something_went_wrong);
                }
            } else {
                CommonUtils.showToast(OtpActivity.this, resCode);
            }


        }
    }
}
