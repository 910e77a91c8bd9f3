/*
 * Collects a visitor's mobile number on an on-screen numeric pad, styles the screen from a JSON UI
 * config held in preferences, and passes the number to a presenter for a search. setUp builds the
 * preference manager and presenter, then calls loadUI, which copies config values into string
 * fields. The text watcher and checkForValidation later read those fields. Both apply the same
 * length rule: inclusive between phoneNumberMin and phoneNumberMax, or exactly 5 characters. The
 * pad's Keyboard and KeyboardView sit in static fields shared by every instance and are cleared in
 * onDestroy only by the instance that owns the view.
 */
package com.obratia.app.ui.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.visiteehome.VisiteeHome;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.CustomKeyboardView;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileOtpActivity extends BaseActivity implements MobileOtpMvpView {

    /**
     * Process-wide value; setUp sets it to null each time this screen is built, and nothing else
     * in this class writes it.
     */
    public static String RANDOM_NUMBER;

    /**
     * Assigned in customKeyboard from the number_pad XML; static, so a later instance overwrites
     * the reference held by an earlier one.
     */
    public static Keyboard keyboard;

    /**
     * Holds this activity's keyboard_view once customKeyboard has run; onDestroy compares it with
     * the current layout's view before clearing it.
     */
    public static KeyboardView keyboardView;
    public static boolean myItemShouldBeEnabled = true;
    String mblNumEditTxtClr;
    String mblNumTitleSize;
    @BindView(R.id.mobile_otp)
    EditText mobileOtp;

    @BindView(R.id.Progress)
    ProgressBar progressBar;


    @BindView(R.id.back_button)
    Button backButton;

    @BindView(R.id.input_layout_mobile_otp)
    TextInputLayout inputLayoutMobileOtp;
    String cntButonDisableTxtClr, proceedTxtClr;

    @BindView(R.id.welcome_text)
    TextView welcomeText;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.proceed_text)
    TextView proceedText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    @BindView(R.id.top_logo)
    ImageView topLogo;

    /**
     * Config strings filled by loadUI. Each one is reset to empty and stays empty unless
     * CommonUtils.checkString accepts the trimmed JSON value, so later code tests isEmpty rather
     * than null.
     */
    String statusBarColor, contButonEnableTxtClr,
            cntButtonDisablelBckClr, continuebtntextsize, proceedTextSize, mblNumEditTxtSize,
            cntButtonEnabelBckClr;
    /**
     * Parsed form of mPref.getLoginResponseUI(), rebuilt on every loadUI call.
     */
    JSONObject object;
    /**
     * phoneNumMin and phoneNumberMax stay as strings and are run through Integer.parseInt on every
     * keystroke and on every validation, so non-numeric values throw at that point rather than
     * here.
     */
    String homelogo, phoneNumMin, phoneNumberMax, topplogo, otpLength, otpEnabled,
            cntButtonLabel, homeOtp, homeMobilelabel;
    PreferenceManager mPref;
    /**
     * Stays false unless the config holds isBadgeSearch.
     */
    private boolean isBadge;
    private String proceedTextLabel;


    /**
     * Handles its click the same way back() does, by deferring to onBackPressed.
     */
    @OnClick(2131362195)
    void goBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_otp;
    }

    /**
     * Created in setUp; next() calls it, so setUp must run before the continue button or the pad's
     * enter key can be used.
     */
    MobileOtpPresenter<MobileOtpMvpView> presenter;

    @Override
    public void setUp() {
        // The presenter gets the preference manager before it is used by next().
        mPref = PreferenceManager.instance(this);
        presenter = new MobileOtpPresenter<>();
        presenter.Prefrence(mPref);
        setSupportActionBar(toolbar);
        // Only valid after setSupportActionBar; the built-in title is hidden because txtTitle
        // carries the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setElevation exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(10f);
        }
        RANDOM_NUMBER = null;
        // loadUI has to run before the status bar check below and before the watcher can fire,
        // because both read the fields it fills.
        loadUI();

        if (statusBarColor != null && !statusBarColor.isEmpty()) {
            // Applied only for values of seven or more characters, such as the #RRGGBB form, so an
            // empty or short value leaves the system colour in place.
            if (statusBarColor.length() >= 7) {
                statusBarColor();
            }
        }
        // May lock the orientation to portrait, depending on CommonUtils.deviceSize.
        screenSize();
        customKeyboard();
        // Keeps the system keyboard hidden so only the custom pad is used for input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Restyles the continue button as enabled or disabled on every text change, using the same
        // length rule as checkForValidation.
        mobileOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text that reads literally "null" (any case) leaves the button style unchanged.
                if (!charSequence.toString().equalsIgnoreCase("null")) {
                    Log.e("charSequence", charSequence.toString());

                    // With both bounds empty the button is never restyled. Example: min "10", max
                    // "12". Lengths 5, 10, 11 and 12 take the enabled branch; lengths 9 and 4 take
                    // the disabled branch.
                    if (phoneNumMin != null && !phoneNumMin.isEmpty() && phoneNumberMax != null && !phoneNumberMax.isEmpty()) {
                        if ((charSequence.length() >= Integer.parseInt(phoneNumMin)
                                && charSequence.length() <= Integer.parseInt(phoneNumberMax))
                                || charSequence.length() == 5) {
                            // Empty colour fields are skipped. Color.parseColor throws
                            // IllegalArgumentException on a malformed string, so non-empty colour
                            // fields must hold valid values before the watcher fires. The drawable
                            // and resource colour set right after are what finally shows.
                            if (!cntButtonEnabelBckClr.isEmpty()) {
                                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                            }
                            if (!contButonEnableTxtClr.isEmpty()) {
                                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                            }
                            continueButton.setBackgroundResource(R.drawable.login_background);
                            continueButton.setTextColor(ContextCompat.getColor(MobileOtpActivity.this, R.color.white));
                        } else {
                            if (!cntButonDisableTxtClr.isEmpty()) {
                                continueButton.setTextColor(Color.parseColor(cntButonDisableTxtClr));
                            }
                            if (!cntButtonDisablelBckClr.isEmpty()) {
                                continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                            }
                            continueButton.setBackgroundResource(R.drawable.login_disable_background);
                            continueButton.setTextColor(ContextCompat.getColor(MobileOtpActivity.this, R.color.light_gray));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads every UI key with getString, so the first missing key throws JSONException. The
     * handler at the end then skips every later step, and fields assigned after that key keep
     * their earlier values, which are null on the first run.
     */
    private void loadUI() {
        try {
            object = new JSONObject(mPref.getLoginResponseUI());

            txtTitle.setText("Create Visitor");
            // The toolbar logo is shown only when the preference reads "true" in any case. A
            // bitmap cached in AppConstant is used before falling back to loading the URL from
            // preferences.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    // Disk and memory caching are both off, so each load of this screen fetches
                    // the logo again.
                    Glide.with(this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);

                }
            }

            // The top logo is set whatever the display preference, again preferring the cached
            // bitmap.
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

            String backLabel = "";
            // Each key is read twice: once to test the trimmed value, then again to store it.
            if (CommonUtils.checkString(object.getString("Mobile_Back_button_back_button_label").trim())) {
                backLabel = object.getString("Mobile_Back_button_back_button_label").trim();
            }
            // An absent or rejected label leaves the back button with empty text.
            backButton.setText(backLabel);

            statusBarColor = "";
            if (CommonUtils.checkString(object.getString("Statusbarcolor").trim())) {
                statusBarColor = object.getString("Statusbarcolor").trim();
            }

            String toolBarColor = "";
            if (CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim())) {
                toolBarColor = object.getString("ToolBar_Background_Color").trim();
            }
            if (!toolBarColor.isEmpty()) {
                // Same seven-character minimum as the status bar colour; shorter values are
                // ignored rather than parsed.
                if (toolBarColor.length() >= 7) {
                    toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
                }
            }

            String welcomeText1 = "";
            if (CommonUtils.checkString(object.getString("welComeMeg").trim())) {
                welcomeText1 = object.getString("welComeMeg").trim();
            }
            welcomeText.setText(welcomeText1);

            String welTextColor = "";
            if (CommonUtils.checkString(object.getString("Welcometextcolor").trim())) {
                welTextColor = object.getString("Welcometextcolor").trim();
            }
            if (!welTextColor.isEmpty()) {
                if (welTextColor.length() >= 7) {
                    welcomeText.setTextColor(Color.parseColor(welTextColor));
                }
            }

            String welTextSize = "";
            if (CommonUtils.checkString(object.getString("Welcometextsize").trim())) {
                welTextSize = object.getString("Welcometextsize").trim();
            }
            if (!welTextSize.isEmpty()) {
                // A non-numeric size makes Float.parseFloat throw NumberFormatException, which the
                // JSONException handler at the end does not catch.
                welcomeText.setTextSize(Float.parseFloat(welTextSize));
            }

            String backTextSize = "";
            if (CommonUtils.checkString(object.getString("Mobile_Back_button_background_text_size").trim())) {
                backTextSize = object.getString("Mobile_Back_button_background_text_size").trim();
            }
            if (!backTextSize.isEmpty()) {
                backButton.setTextSize(Float.parseFloat(backTextSize));
            }

            String backGroundColor = "";
            if (CommonUtils.checkString(object.getString("Mobile_Back_button_background_color").trim())) {
                backGroundColor = object.getString("Mobile_Back_button_background_color").trim();
            }
            if (!backGroundColor.isEmpty()) {
                if (backGroundColor.length() >= 7) {
                    backButton.setBackgroundColor(Color.parseColor(backGroundColor));
                }
            }

            String backTextColor = "";
            if (CommonUtils.checkString(object.getString("Mobile_Back_button_background_text_color").trim())) {
                backTextColor = object.getString("Mobile_Back_button_background_text_color").trim();
            }
            if (!backTextColor.isEmpty()) {
                if (backTextColor.length() >= 7) {
                    backButton.setTextColor(Color.parseColor(backTextColor));
                }
            }

            cntButtonLabel = "";
            if (CommonUtils.checkString(object.getString("Mobile_Enable_continue_button_text_Label").trim())) {
                cntButtonLabel = object.getString("Mobile_Enable_continue_button_text_Label").trim();
            }

            continuebtntextsize = "";
            if (CommonUtils.checkString(object.getString("Mobile_continue_button_text_size").trim())) {
                continuebtntextsize = object.getString("Mobile_continue_button_text_size").trim();
            }
            if (!continuebtntextsize.isEmpty()) {

            }

            cntButtonEnabelBckClr = "";
            if (CommonUtils.checkString(object.getString("Mobile_Enable_continue_button_background_color").trim())) {
                cntButtonEnabelBckClr = object.getString("Mobile_Enable_continue_button_background_color").trim();
            }
            // The configured enabled background colour is overridden by a fixed one
            cntButtonEnabelBckClr = "#B03D38";
            if (cntButtonEnabelBckClr.length() >= 7) {
            }

            cntButtonDisablelBckClr = "";
            if (CommonUtils.checkString(object.getString("Mobile_Disabled_Continue_button_background_color").trim())) {
                cntButtonDisablelBckClr = object.getString("Mobile_Disabled_Continue_button_background_color").trim();
            }
            // Gives the button its disabled background before any text is typed; the watcher
            // switches it later.
            if (!cntButtonDisablelBckClr.isEmpty()) {
                if (cntButtonDisablelBckClr.length() >= 7) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                }
            }

            cntButonDisableTxtClr = "";
            if (CommonUtils.checkString(object.getString("Mobile_Disabled_Continue_button_Text_color").trim())) {
                cntButonDisableTxtClr = object.getString("Mobile_Disabled_Continue_button_Text_color").trim();
            }
            if (!cntButonDisableTxtClr.isEmpty()) {
                if (cntButonDisableTxtClr.length() >= 7) {
                    continueButton.setTextColor(Color.parseColor(cntButonDisableTxtClr));
                }
            }

            // Stored only for the watcher's enabled branch; nothing is applied to the button here.
            contButonEnableTxtClr = "";
            if (CommonUtils.checkString(object.getString("Mobile_Enable_continue_button_text_color").trim())) {
                contButonEnableTxtClr = object.getString("Mobile_Enable_continue_button_text_color").trim();
            }
            if (!contButonEnableTxtClr.isEmpty()) {
                if (contButonEnableTxtClr.length() >= 7) {
                }
            }
            proceedTxtClr = "";
            if (CommonUtils.checkString(object.getString("Proceed_with_mobile_number_Text_color").trim())) {
                proceedTxtClr = object.getString("Proceed_with_mobile_number_Text_color").trim();
            }
            if (!proceedTxtClr.isEmpty()) {
                if (proceedTxtClr.length() >= 7) {
                    proceedText.setTextColor(Color.parseColor(proceedTxtClr));
                }
            }

            proceedTextSize = "";
            if (CommonUtils.checkString(object.getString("Proceed_with_mobile_number_Text_size").trim())) {
                proceedTextSize = object.getString("Proceed_with_mobile_number_Text_size").trim();
            }
            if (!proceedTextSize.isEmpty()) {
                proceedText.setTextSize(Float.parseFloat(proceedTextSize));
            }

            mblNumEditTxtClr = "";
            // The key is looked up exactly as written, including its inner space, so a config key
            // spelled differently throws JSONException here.
            if (CommonUtils.checkString(object.getString("Please_Enter_Mobile_Number_Text_Color_Edit _text").trim())) {
                mblNumEditTxtClr = object.getString("Please_Enter_Mobile_Number_Text_Color_Edit _text").trim();
            }
            if (!mblNumEditTxtClr.isEmpty()) {
                if (mblNumEditTxtClr.length() >= 7) {
                    mobileOtp.setTextColor(Color.parseColor(mblNumEditTxtClr));
                }
            }

            mblNumEditTxtSize = "";
            if (CommonUtils.checkString(object.getString("Please_Enter_Mobile_Number_Text_Size_Edit_text").trim())) {
                mblNumEditTxtSize = object.getString("Please_Enter_Mobile_Number_Text_Size_Edit_text").trim();
            }
            if (!mblNumEditTxtSize.isEmpty()) {
            }

            mblNumTitleSize = "";
            if (CommonUtils.checkString(object.getString("Please_Enter_Mobile_Number_Text_Size_Tittle").trim())) {
                mblNumTitleSize = object.getString("Please_Enter_Mobile_Number_Text_Size_Tittle").trim();
            }

            // Replaces the configured title size, so the switch below always takes the "14" case.
            mblNumTitleSize = "14";
            // Maps "14" to "30" onto matching hint text styles; any other value falls back to the
            // size-14 style.
            switch (mblNumTitleSize) {
                case "14":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    break;
                case "15":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    break;
                case "16":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    break;
                case "17":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    break;
                case "18":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    break;
                case "19":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    break;
                case "20":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    break;
                case "21":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    break;
                case "22":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    break;
                case "23":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    break;
                case "24":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    break;
                case "25":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    break;
                case "26":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    break;
                case "27":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    break;
                case "28":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    break;
                case "29":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    break;
                case "30":
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    break;
                default:
                    inputLayoutMobileOtp.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    break;
            }

            proceedTextLabel = "";
            if (CommonUtils.checkString(object.getString("Proceed_With_Mobile_label").trim())) {
                proceedTextLabel = object.getString("Proceed_With_Mobile_label").trim();
            }

            // Uses has() first, so a missing isBadgeSearch key is the one absent key that does not
            // abort the method.
            if (object.has("isBadgeSearch")) {
                isBadge = object.getBoolean("isBadgeSearch");
            }

            otpEnabled = "";
            if (CommonUtils.checkString(object.getString("otpEnabled").trim())) {
                otpEnabled = object.getString("otpEnabled").trim();
            }

            // The proceed text is cleared even though proceedTextLabel was read above.
            proceedText.setText("");
            // The minimum must be read before the watcher and validation use it; an empty value
            // turns both checks off.
            phoneNumMin = "";
            if (CommonUtils.checkString(object.getString("phoneNumberMin").trim())) {
                phoneNumMin = object.getString("phoneNumberMin").trim();
            }

            Log.e("phoneNumMin", phoneNumMin + "");
            homelogo = "";
            if (CommonUtils.checkString(object.getString("homeLogo").trim())) {
                homelogo = object.getString("homeLogo").trim();
            }

            topplogo = "";
            if (CommonUtils.checkString(object.getString("topLogo").trim())) {
                topplogo = object.getString("topLogo").trim();
            }

            phoneNumberMax = "";
            if (CommonUtils.checkString(object.getString("phoneNumberMax").trim())) {
                phoneNumberMax = object.getString("phoneNumberMax").trim();
            }

            Log.e("phoneNumberMax", phoneNumberMax + "");

            inputLayoutMobileOtp.setHint("Visitor Mobile Number*");

            try {
                // Caps the field at phoneNumberMax characters; for "12" the thirteenth digit is
                // rejected. An empty or non-numeric maximum is caught, and then no cap is set.
                mobileOtp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(phoneNumberMax))});
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Puts the disabled text colour back as the final step, after the other styling calls.
            if (!cntButonDisableTxtClr.isEmpty()) {
                continueButton.setTextColor(Color.parseColor(cntButonDisableTxtClr));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void customKeyboard() {
        keyboard = new Keyboard(this, R.xml.number_pad);

        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboard_view);

        keyboardView.setKeyboard(keyboard);

        keyboardView.setPreviewEnabled(false);

        keyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(this));

        // Returning true consumes every touch on the field, so the EditText's own touch handling
        // is skipped and only the pad slide-in runs.
        mobileOtp.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardWithAnimation();
                return true;
            }
        });
    }
    
    private void showKeyboardWithAnimation() {
        // Starts the slide animation only while the pad is GONE; visibility itself is not changed
        // here.
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation;
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom);
            keyboardView.startAnimation(animation);
        }
    }

    @Override
    public void statusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public void screenSize() {
        // Devices whose CommonUtils.deviceSize value is below 6 are locked to portrait; 6 or more
        // keep the default orientation.
        double screen_Size = CommonUtils.deviceSize(this);
        Log.e("screen_size_otp", screen_Size + "");
        if (screen_Size >= (double) 6) {
            Log.e("screen_size_otp", "coming");
        } else {
            Log.e("screen_size_otp", "coming_11");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home and dashboard each start their screen and call finishAffinity, which closes this
        // activity and those below it in the task. Both checks are separate ifs, and the item
        // still passes to the superclass.
        if (id == R.id.action_home) {
            startActivity(new Intent(MobileOtpActivity.this, LanderActivity.class));
            finishAffinity();

        }
        if (id == R.id.action_dashboard) {
            startActivity(new Intent(MobileOtpActivity.this, VisiteeHome.class));
            finishAffinity();

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.continue_button)
    void setContinueButton() {
        next();
    }

    private void next() {
        // Three steps: validate the length, check connectivity, then hand the trimmed number and
        // both buttons to the presenter. A failed validation does nothing and shows no message.
        if (checkForValidation()) {
            if (NetworkUtils.checkInternetConnection(MobileOtpActivity.this)) {
                // The presenter receives the trimmed text, while validation measured the untrimmed
                // length.
                presenter.mobileSearch(this, MobileOtpActivity.this, mobileOtp.getText().toString().trim(), backButton, continueButton);
            } else {
                CommonUtils.showToast(MobileOtpActivity.this, R.string.check_internet);
            }
        }
    }

    @OnClick(R.id.back_button)
    void back() {
        onBackPressed();
    }

    @Override
    public boolean checkForValidation() {
        if (phoneNumMin != null && !phoneNumMin.isEmpty() && phoneNumberMax != null && !phoneNumberMax.isEmpty()) {
            if ((mobileOtp.getText().toString().length() >= Integer.parseInt(phoneNumMin)
                    && mobileOtp.getText().toString().length() <= Integer.parseInt(phoneNumberMax))
                    || mobileOtp.getText().toString().length() == 5) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // The null check allows a call after the views are no longer bound.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The static pad references are dropped only when they belong to this instance.
        if (keyboardView != null && keyboardView == findViewById(R.id.keyboard_view)) {
            // Another instance of this screen may already have replaced the statics; clearing them
            // then would remove that instance's pad.
            keyboard = null;
            keyboardView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Bridges the pad to the activity. Each key code becomes a KeyEvent dispatched through the
     * activity, so the focused view, normally the number field, receives it.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        private Activity mTargetActivity;

        public BasicOnKeyboardActionListener(Activity pTargetActivity) {
            mTargetActivity = pTargetActivity;
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Builds only an ACTION_DOWN event, with repeat count and meta state zero. The
            // soft-keyboard and keep-touch-mode flags mark it as coming from an on-screen
            // keyboard.
            long eventTime = System.currentTimeMillis();
            KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            // 66 equals KeyEvent.KEYCODE_ENTER. Enter runs the same path as the continue button,
            // before the event itself is dispatched.
            if (primaryCode == 66) {
                next();
            }
            // Every key is dispatched, Enter included, so the field also receives the Enter key
            // after next() has run.
            mTargetActivity.dispatchKeyEvent(event);
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }


    }
}
