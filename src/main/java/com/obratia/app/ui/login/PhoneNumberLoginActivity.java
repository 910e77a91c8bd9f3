/*
 * Drives a sign-in screen that offers either a phone-number-and-code form or a
 * username-and-password form, chosen by the stored login method, plus an SSO path that resumes
 * when a redirect intent comes back. Each button checks its fields and the network, then hands the
 * typed values, a set of views and a trailing integer mode (0 to 4 here) to
 * PhoneLoginPresenter.loginUser, which makes the requests. For phone login, Play services' SMS
 * user consent flow supplies the code: a broadcast opens a consent screen, and its result is
 * searched for six digits and typed into the code field. A settings dialog edits the server URL,
 * company code, camera choices and login method in PreferenceManager and copies them into
 * AppConstant. Location updates run while the activity is resumed and publish rounded coordinates
 * through the static lat and lon fields.
 */
package com.obratia.app.ui.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.location.EasyLocationProvider;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.registration.OTP_Receiver;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.luongvo.widget.iosswitchview.SwitchView;

/*
Here, All the Login Screen Validations and triggering API Calls.
 */

public class PhoneNumberLoginActivity extends BaseActivity implements LoginMvpView {

    /*
      Global Values
     */
    PhoneLoginPresenter<LoginMvpView> presenter;

    /**
     * ButterKnife fills the fields below by view id once binding has run over the layout from
     * getLayoutId; until then they are null.
     */
    @BindView(R.id.login_activity)
    View view;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_button_sso)
    Button loginButtonSSO;
    @BindView(R.id.user_login_button)
    Button loginUserButton;
    @BindView(R.id.sso_user_name)
    EditText SSOUserName;
    @BindView(R.id.password_visibility)
    ImageView eye;
    @BindView(R.id.togglebutton_sso)
    SwitchView toggleButtonSSO;
    @BindView(R.id.login_user_name)
    EditText loginUserName;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;
    @BindView(R.id.input_layout_password)
    TextInputLayout passwordBoxInputLayout;
    @BindView(R.id.input_layout_sso_user_name)
    TextInputLayout inputLayoutSSOUserName;
    @BindView(R.id.user_name)
    EditText userNameBox;
    @BindView(R.id.password)
    EditText passwordBox;
    @BindView(R.id.vpn_setting)
    RelativeLayout vpnSetting;
    @BindView(R.id.txtDeviceID)
    TextView txtDeviceID;
    @BindView(R.id.phone_layout)
    RelativeLayout layoutPhone;
    @BindView(R.id.login_user_layout)
    RelativeLayout layoutUserLogin;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.txt_resend_code_text)
    TextView txt_resend_code_text;
    @BindView(R.id.txt_resend_code_1)
    TextView txt_resend_code_1;
    @BindView(R.id.txt_resend_code_2)
    TextView txtResend;
    @BindView(R.id.otp_layout)
    RelativeLayout layoutOTP;
    @BindView(R.id.txt_otp_verification_2)
    TextView txtOTPPhone;
    @BindView(R.id.user_otp)
    EditText userOTP;
    @BindView(R.id.otp_button)
    Button otpButton;

    /**
     * Despite the name, true means the next tap on the eye reveals the password, and false means
     * it masks it. It starts true, so the first tap shows the text.
     */
    boolean isVisible = true; // visibility of char in edit text

    /**
     * Created only in ShowBottomDialog, so it stays null until the settings dialog has been opened
     * once.
     */
    DialogPlus dialogPlus;
    /*
        Getting Admin Prefrence Session.
     */
    PreferenceManager mPref;
    /**
     * Built at the end of setUp. The null checks in onPause, onResume and onDestroy cover calls
     * made before that point.
     */
    EasyLocationProvider easyLocationProvider;
    /**
     * Static, so they are shared by every instance and outlive this activity. They hold the last
     * fix as text with at most three decimals and stay empty until the first location update.
     */
    public static String lat = "",lon="";
    /**
     * Request code that links the consent screen started by smsConsentReceiver to its result in
     * onActivityResult.
     */
    public static final int SMS_CONSENT_REQUEST = 200;
    /**
     * Set to the code field while resumed and to null while paused. It is created in setUp, which
     * must have run before onPause or onResume dereference it.
     */
    OTP_Receiver otp_receiver;

    // Play services' answer to startSmsUserConsent: its consent screen, whose result is read in onActivityResult
    BroadcastReceiver smsConsentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a SUCCESS status opens the consent screen. Any other status is dropped, so no
            // prompt appears and the user has to type the code.
            if (((Status) intent.getExtras().get(SmsRetriever.EXTRA_STATUS)).getStatusCode() == CommonStatusCodes.SUCCESS) {
                startActivityForResult((Intent) intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT), SMS_CONSENT_REQUEST);
            }
        }
    };

    @Override
    public int getLayoutId() {
        // requestWindowFeature inside hideStatusBar only works before a content view is set, so
        // this call has to stay ahead of that step.
        hideStatusBar();
        return R.layout.activity_login_phonenumber;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates and detaches the provider from the lifecycle; onResume attaches
        // it again.
        if (easyLocationProvider != null) {
            easyLocationProvider.removeUpdates();
            getLifecycle().removeObserver(easyLocationProvider);
        }
        // Detaches the code field from the receiver while paused; onResume gives it userOTP back.
        otp_receiver.setEditText(null);
    }

    @Override
    protected void onDestroy() {
        if (easyLocationProvider != null) {
            easyLocationProvider.removeUpdates();
            getLifecycle().removeObserver(easyLocationProvider);
        }
        // The countdown belongs to the presenter. Cancelling it here keeps it from running on
        // after the activity is destroyed.
        if (presenter.countDownTimer != null) {
            presenter.countDownTimer.cancel();
        }
        // Pairs with the registration in setUp and runs before super.onDestroy, so the receiver is
        // released together with the activity.
        unregisterReceiver(smsConsentReceiver);
        super.onDestroy();
    }

    /**
     * Returns true only when every named permission is granted, and stops at the first one that is
     * not. A null context or a null array skips the check and also yields true. Example:
     * RECEIVE_SMS granted but ACCESS_FINE_LOCATION denied returns false at the second entry.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Request code that onRequestPermissionsResult matches to continue the login flow.
     */
    int PERMISSION_ALL = 1;

    /**
     * If any of the three permissions is missing, all three are requested together and
     * checkSecurityLogin waits for onRequestPermissionsResult. If all are already held,
     * checkSecurityLogin runs at once.
     */
    public void requestsmspermission() { // requests the SMS and location permissions
        String[] PERMISSIONS = {
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }else {
            presenter.checkSecurityLogin();

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // checkSecurityLogin runs for this request code whatever grantResults contains, so the
        // flow goes on even when the user refuses some or all permissions.
        if(requestCode==PERMISSION_ALL){
            presenter.checkSecurityLogin();
        }
    }

    @Override
    public void setUp() {
        // mPref must be set first: the presenter receives it on the next lines, and
        // selectLoginMethod reads the login method from it further down.
        mPref = PreferenceManager.instance(this);
        presenter = new PhoneLoginPresenter<>();
        presenter.Prefrence(mPref);

        screenSize(); // Check for Tablet or Mobile Screen

        setupUI(view); // Setup User Interface
        // deviceID stores the device's Android ID
        String deviceID = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        // At first the label shows only the device ID. The location callback later rewrites it
        // with the coordinates appended.
        txtDeviceID.setText(deviceID);

        // The receiver is created here before onPause or onResume can touch it. It starts out
        // pointing at the code field.
        otp_receiver = new OTP_Receiver();
        otp_receiver.setEditText(userOTP);
        // Registered with Play services' SEND_PERMISSION, so only a sender holding that permission
        // can deliver SMS_RETRIEVED_ACTION. It is exported because the broadcast comes from
        // outside the app's process. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, smsConsentReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);

        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the screen with a full-screen
        // editor, for example in landscape.
        userNameBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Must follow the mPref assignment, since it reads the login method to decide which form
        // to show.
        selectLoginMethod();

        // The username and password watchers both call buttonColorUserName, so an edit in either
        // field re-evaluates whether the user login button is enabled.
        loginUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonColorUserName();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonColorUserName();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This button is not validated on tap. Only buttonColorUserName's setEnabled keeps it from
        // firing with blank fields. It sends the trimmed username and password with mode 0;
        // without a connection, only a toast appears.
        loginUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkInternetConnection(PhoneNumberLoginActivity.this)) {
                    CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                    presenter.loginUser(PhoneNumberLoginActivity.this,
                            loginUserName.getText().toString().trim(),
                            loginPassword.getText().toString().trim(),
                            loginButton, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend, PhoneNumberLoginActivity.this,0);

                } else {
                    CommonUtils.showToast(PhoneNumberLoginActivity.this, R.string.check_internet);
                }
            }
            }
        );
        /*
         TextWatcher SSO
        */
        SSOUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonColorSSO();
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the error on each edit means the red message disappears while typing,
                // and checkForSSOLoginValidation decides afresh on the next tap.
                inputLayoutSSOUserName.setError(null);
            }
        });

        /*
         TextWatcher LoginPhone
         */
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restyles loginButton on every keystroke using the same 10-character rule that
                // the tap handler checks.
                buttonColorUserPhone();
            }
            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutSSOUserName.setError(null);
            }
        });

        /*
         TextWatcher LoginOTP
         */
        userOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when onActivityResult fills the field from an SMS, so the verify
                // button gets its ready look without any typing.
                buttonColorUserOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutSSOUserName.setError(null);
            }
        });

         /*
         TextWatcher UserName
         */
        userNameBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the username and password boxes call buttonColor, so the button's look
                // follows whichever field changed last.
                buttonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
                nameBoxInputLayout.setError(null);
            }
        });

        /*
        Text Watcher Password
         */
        passwordBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordBoxInputLayout.setError(null);
            }
        });

        /*
            Using External library to change the form from SSO to Normal Login Method
         */
        toggleButtonSSO.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {
                // When checked, the SSO username field and its button are shown and the
                // username/password form is hidden. INVISIBLE keeps the hidden fields' space in
                // the layout, while GONE on the buttons collapses them.
                if (isChecked) {
                    nameBoxInputLayout.setVisibility(View.INVISIBLE);
                    findViewById(R.id.password_relative_layout).setVisibility(View.INVISIBLE);
                    loginButton.setVisibility(View.GONE);
                    inputLayoutSSOUserName.setVisibility(View.VISIBLE);
                    loginButtonSSO.setVisibility(View.VISIBLE);

                } else {
                    nameBoxInputLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.password_relative_layout).setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    inputLayoutSSOUserName.setVisibility(View.GONE);
                    loginButtonSSO.setVisibility(View.GONE);
                }
            }
        });

        // Asks for high-accuracy fixes every 5000 ms. The fastest interval is also 5000 ms, so
        // updates should not arrive more often than that.
        easyLocationProvider = new EasyLocationProvider.Builder(this)
                .setInterval(5000L)
                .setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setListener(new EasyLocationProvider.EasyLocationCallback() {
                    @Override
                    public void onLocationUpdated(double latitude, double longitude) {

                        // "#.###" keeps at most three decimals and drops trailing zeros, and
                        // CEILING rounds toward positive infinity. Example: 12.34561 becomes
                        // 12.346, -77.12349 becomes -77.123, and 40.5 stays 40.5.
                        DecimalFormat df = new DecimalFormat("#.###");
                        df.setRoundingMode(RoundingMode.CEILING);

                        lat = df.format(latitude);
                        lon = df.format(longitude);

                        // Any failure while updating the label is swallowed, so the coordinates
                        // are still logged and kept in lat and lon.
                        try{
                            String deviceID = Settings.Secure.getString(PhoneNumberLoginActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID);
                            txtDeviceID.setText(deviceID + "\nLatitude: "+lat+"\nLongitude: "+lon);
                        }catch (Exception ignored){

                        }
                        Log.e("EasyLocationProvider","onLocationUpdated:: Latitude: "+lat+" Longitude: "+lon);
                    }

                    @Override
                    public void onGoogleAPIClient(GoogleApiClient googleApiClient, String message) {

                    }

                    @Override
                    public void onLocationUpdateRemoved() {

                    }
                }).build();
        // onResume adds the provider again. Lifecycle.addObserver ignores an observer that is
        // already registered, so after setUp it is not counted twice.
        getLifecycle().addObserver(easyLocationProvider);
    }

    private void selectLoginMethod(){
        // "1" shows the username form. Any other value, including "0", shows the phone form and
        // starts a consent session. This runs from setUp and again after the dialog saves, so each
        // time phone mode is applied, a new consent session is requested from Play services.
        if (mPref.getLoginMethod().equalsIgnoreCase("1")) {
            layoutPhone.setVisibility(View.GONE);
            layoutUserLogin.setVisibility(View.VISIBLE);
        } else {
            layoutPhone.setVisibility(View.VISIBLE);
            layoutUserLogin.setVisibility(View.GONE);

            // no sender given, so a consent prompt may come for an SMS from any sender
            SmsRetriever.getClient(this).startSmsUserConsent(null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for SMS_CONSENT_REQUEST are handled. If consent is refused or the result
        // code is anything but RESULT_OK, the field is left as it was for manual entry.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                // When the message has no six-digit run, the parser returns an empty string and
                // the field is cleared.
                String retrievetxt = parseOneTimeCode(message);
                userOTP.setText(retrievetxt);

            }
        }
    }

    /**
     * Returns the first six consecutive digits in the text, or an empty string when there are
     * none. Example: "Your code is 4821930" yields 482193, because \d{6} takes the first six
     * digits of a longer run; "code 12345" yields an empty string.
     */
    private String parseOneTimeCode(String inetxt) {
        String TAG = "";
        Pattern p = Pattern.compile("(\\d{6})");
        Matcher m = p.matcher(inetxt);
        if (m.find()) {
            TAG = m.group(0);
        }
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (easyLocationProvider != null) {
            getLifecycle().addObserver(easyLocationProvider);
        }
        // Reattaches the code field that onPause cleared.
        otp_receiver.setEditText(userOTP);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /*
     Function for Screen Size + Landscapae or Portrait Orientation
     */
    @Override
    public void screenSize() {
        // When CommonUtils.deviceSize reports less than 6.0, the screen is locked to portrait. At
        // 6.0 or more, the orientation is left free.
        if (!(CommonUtils.deviceSize(this) >= 6.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void buttonColor() {
        // The disabled look applies when the username is blank after trimming or the password is
        // empty. The password is not trimmed, so a password of three spaces counts as filled. This
        // changes only the look of loginButton, which buttonColorUserPhone also styles; it does
        // not enable or disable the button.
        if (userNameBox.getText().toString().isEmpty() || userNameBox.getText().toString().trim().isEmpty() || passwordBox.getText().toString().isEmpty()) {
            loginButton.setBackgroundResource(R.drawable.login_disable_background);
            loginButton.setTextColor(ContextCompat.getColor(this,R.color.light_gray));
        } else {
            loginButton.setBackgroundResource(R.drawable.login_background);
            loginButton.setTextColor(ContextCompat.getColor(this,R.color.white));
        }
    }

    private void buttonColorSSO() {
        // A non-blank SSO username gives the SSO button green text and the active background. This
        // is only the look; tapping still goes through checkForSSOLoginValidation.
        if (SSOUserName.getText().toString().isEmpty() || SSOUserName.getText().toString().trim().isEmpty()) {
            loginButtonSSO.setBackgroundResource(R.drawable.login_disable_background);
            loginButtonSSO.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        } else {
            loginButtonSSO.setBackgroundResource(R.drawable.login_background);
            loginButtonSSO.setTextColor(ContextCompat.getColor(this, R.color.green));
        }
    }

    private void buttonColorUserPhone() {
        // The ready background appears only when the trimmed entry has exactly 10 characters.
        // Characters are counted, not digits, so "98765 4321" passes while the nine-character
        // "987654321" does not.
        if (userPhone.getText().toString().isEmpty() || userPhone.getText().toString().trim().isEmpty() || userPhone.getText().toString().trim().length() != 10) {
            loginButton.setBackgroundResource(R.drawable.login_disable_background);
            loginButton.setTextColor(ContextCompat.getColor(this,R.color.white));
        } else {
            loginButton.setBackgroundResource(R.drawable.login_background);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.white));

        }
    }

    private void buttonColorUserName() {
        // Unlike the other styling methods, this one also calls setEnabled. It disables
        // loginUserButton while either field is blank after trimming, and that is the only guard
        // on the user login click.
        if (loginUserName.getText().toString().isEmpty() || loginUserName.getText().toString().trim().isEmpty() || loginPassword.getText().toString().isEmpty() || loginPassword.getText().toString().trim().isEmpty()) {
            loginUserButton.setEnabled(false);
            loginUserButton.setBackgroundResource(R.drawable.login_disable_background);
            loginUserButton.setTextColor(ContextCompat.getColor(this,R.color.white));
        } else {
            loginUserButton.setEnabled(true);
            loginUserButton.setBackgroundResource(R.drawable.login_background);
            loginUserButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void buttonColorUserOTP() {
        // The ready look needs only non-blank text, matching checkForOTPValidation; the length of
        // the code is not checked.
        if (userOTP.getText().toString().isEmpty() || userOTP.getText().toString().trim().isEmpty()){
            otpButton.setBackgroundResource(R.drawable.login_disable_background);
            otpButton.setTextColor(ContextCompat.getColor(this,R.color.white));
        } else {
            otpButton.setBackgroundResource(R.drawable.login_background);
            otpButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @OnClick(R.id.password_visibility)
        //Toggle password visibility
    void clickEye() {
        // After the input type changes, the typeface is set back to DEFAULT and the cursor is
        // moved to the end, because changing inputType can reset both.
        if (!isVisible) {
            eye.setImageResource(R.drawable.ic_hide_password);
            passwordBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordBox.setTypeface(Typeface.DEFAULT);
            passwordBox.setSelection(passwordBox.length()); // to Move cursor in paswword else put at 0
            isVisible = true;
        } else {
            eye.setImageResource(R.drawable.ic_show_password);
            passwordBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordBox.setTypeface(Typeface.DEFAULT);
            passwordBox.setSelection(passwordBox.length());
            isVisible = false;
        }
        // After either toggle, the password is checked again: empty or containing a space shows
        // password_error, otherwise the error is switched off.
        if (passwordBox.getText().toString().isEmpty() || passwordBox.getText().toString().contains(" ")) {
            passwordBoxInputLayout.setError(getString(R.string.password_error));
            passwordBoxInputLayout.setErrorEnabled(true);
        } else {
            passwordBoxInputLayout.setErrorEnabled(false);
        }
    }

    @OnClick(R.id.login_button)
        //Login Button
    void login() {
        // The prompt text uses the phone number as typed, untrimmed. The presenter gets the
        // trimmed number in both credential slots, with mode 2.
        if (checkForLoginValidation()) {
            if (NetworkUtils.checkInternetConnection(PhoneNumberLoginActivity.this)) {
                txtOTPPhone.setText("Enter the verification code we just sent you on your mobile no. "+userPhone.getText().toString());

                CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                presenter.loginUser(PhoneNumberLoginActivity.this, userPhone.getText().toString().trim(), userPhone.getText().toString().trim(), loginButton, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend, PhoneNumberLoginActivity.this
                        ,2);

            } else {
                CommonUtils.showToast(PhoneNumberLoginActivity.this, R.string.check_internet);
            }
        }
        }

    @OnClick(R.id.txt_resend_code_2)
        //Resend OTP
    void resendOTP() {
        // Uses the same 10-character phone check. Clearing the old code first also greys out the
        // verify button through its watcher before mode 3 is sent.
        if (checkForLoginValidation()) {
            if (NetworkUtils.checkInternetConnection(PhoneNumberLoginActivity.this)) {
                userOTP.setText("");
                CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                presenter.loginUser(PhoneNumberLoginActivity.this, userPhone.getText().toString().trim(), userPhone.getText().toString().trim(), loginButton, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend,PhoneNumberLoginActivity.this
                        ,3);
            } else {
                CommonUtils.showToast(PhoneNumberLoginActivity.this, R.string.check_internet);
            }
        }
    }

    @OnClick(R.id.otp_button)
        //Verify OTP Button
    void verifyOTP() {
        // Here the code only has to be non-blank, not six digits. The trimmed phone number and
        // code are sent with mode 4.
        if (checkForOTPValidation()) {
            if (NetworkUtils.checkInternetConnection(PhoneNumberLoginActivity.this)) {

                CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                presenter.loginUser(PhoneNumberLoginActivity.this, userPhone.getText().toString().trim(), userOTP.getText().toString().trim(), loginButton, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend, PhoneNumberLoginActivity.this
                        ,4);


            } else {
                CommonUtils.showToast(PhoneNumberLoginActivity.this, R.string.check_internet);
            }
        }
    }

    @OnClick(R.id.login_button_sso) //Login Button SSO
    void loginSSO() {
        // Sends the SSO name with an empty second credential and mode 1, and passes loginButtonSSO
        // instead of loginButton. The redirect that comes back is handled in checkIntent.
        if (checkForSSOLoginValidation()) {
            if (NetworkUtils.checkInternetConnection(PhoneNumberLoginActivity.this)) {
                CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                presenter.loginUser(PhoneNumberLoginActivity.this, SSOUserName.getText().toString().trim(), "", loginButtonSSO, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend, PhoneNumberLoginActivity.this
                        ,1);

            } else {
                CommonUtils.showToast(PhoneNumberLoginActivity.this, R.string.check_internet);
            }
        }
    }

    @Override
    public boolean checkForLoginValidation() {
       // Shows no error message. A false result simply makes the phone buttons do nothing; for
       // example, "  12345  " trims to 5 characters and fails.
       if (userPhone.getText().toString().isEmpty() || userPhone.getText().toString().trim().isEmpty() || userPhone.getText().toString().trim().length() != 10) {
            return false;
        }
        return true;
    }

    public boolean checkForOTPValidation() {
        if (userOTP.getText().toString().isEmpty() || userOTP.getText().toString().trim().isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkForSSOLoginValidation() {
        // The result is read back from the layout's error flag. A blank name turns the error on
        // and returns false; any non-blank name turns it off and returns true.
        if (SSOUserName.getText().toString().isEmpty() || SSOUserName.getText().toString().trim().isEmpty()) {
            inputLayoutSSOUserName.setError(getString(R.string.user_name_error));
            inputLayoutSSOUserName.setErrorEnabled(true);
        } else {
            inputLayoutSSOUserName.setErrorEnabled(false);
        }
        return !inputLayoutSSOUserName.isErrorEnabled();
    }

    /*
    Dialog Showing for the Company Code, VPN and changing switches to Login or using Scanner.
     */
    @Override
    public void ShowBottomDialog() {
        // The dialog can be cancelled, and cancelling hides the keyboard. Saving closes it with
        // dismiss instead, so the cancel listener does not run on save.
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.vpn_dialog))
                .setExpanded(false)
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                    }
                })
                .create();

        // This makes the activity's own window background transparent, not the dialog's.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView save = (TextView) dialogPlus.findViewById(R.id.save);
        TextView reset = (TextView) dialogPlus.findViewById(R.id.reset);
        EditText vpnUrl = (EditText) dialogPlus.findViewById(R.id.vpn_url);
        EditText companyCode = (EditText) dialogPlus.findViewById(R.id.company_code);


        vpnUrl.setImeOptions(0x10000005);
        companyCode.setImeOptions(0x10000006);


        Log.e("pref_url", "" + mPref.getVPN());
        // The fields are pre-filled from preferences and the cursor is placed at the end of each,
        // so typing appends to the stored value.
        vpnUrl.setText(mPref.getVPN());
        companyCode.setText(mPref.getCompanyCode());

        vpnUrl.setSelection(vpnUrl.getText().length());
        companyCode.setSelection(companyCode.getText().length());

        RadioButton frontScan = (RadioButton) dialogPlus.findViewById(R.id.front_scan);
        RadioButton backScan = (RadioButton) dialogPlus.findViewById(R.id.back_scan);
        RadioButton frontCamera = (RadioButton) dialogPlus.findViewById(R.id.front_camera);
        RadioButton backCamera = (RadioButton) dialogPlus.findViewById(R.id.back_camera);

        TextInputLayout inputLayoutCompanyCode = (TextInputLayout) dialogPlus.findViewById(R.id.input_layout_company_code);
        TextInputLayout inputLayoutUrl = (TextInputLayout) dialogPlus.findViewById(R.id.input_layout_url);

        // The company code field is hidden, but the save handler still validates it, and its error
        // flag still decides whether saving goes ahead.
        inputLayoutCompanyCode.setVisibility(View.GONE);

        final RadioButton username = (RadioButton) dialogPlus.findViewById(R.id.login_pref_user);
        final RadioButton phone = (RadioButton) dialogPlus.findViewById(R.id.login_pref_phone);

        // Each radio click unchecks its partner by hand, which keeps exactly one option of each
        // pair checked.
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setChecked(true);
                phone.setChecked(false);
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setChecked(false);
                phone.setChecked(true);
            }
        });

        vpnUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                inputLayoutUrl.setError(null);
            }
        });

        companyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                inputLayoutCompanyCode.setError(null);
            }
        });

        vpnUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next moves focus to the company code field. Other actions return false and get
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    companyCode.requestFocus();
                    companyCode.setCursorVisible(true);
                    return true;
                }

                return false;
            }
        });
        companyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only hides the keyboard; it does not save.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                    return true;
                }

                return false;
            }
        });

        // Opening the dialog rewrites stored values even if it is later cancelled. Scan "0" stays
        // "0", and any other value checks the back option and stores "1". For camera and login
        // method, anything other than "1" becomes "0".
        if (mPref.getScanImageSwitch().equalsIgnoreCase("0")) {
            frontScan.setChecked(true);
            backScan.setChecked(false);
            mPref.setScanImageSwitch("0");
        } else {
            frontScan.setChecked(false);
            backScan.setChecked(true);
            mPref.setScanImageSwitch("1");
        }

        if (mPref.getCameraSwitch().equalsIgnoreCase("1")) {
            frontCamera.setChecked(false);
            backCamera.setChecked(true);
            mPref.setCameraSwitch("1");
        } else {
            frontCamera.setChecked(true);
            backCamera.setChecked(false);
            mPref.setCameraSwitch("0");
        }

        if (mPref.getLoginMethod().equalsIgnoreCase("1")) {
            username.setChecked(true);
            phone.setChecked(false);
            mPref.setLoginMethod("1");
        } else {
            username.setChecked(false);
            phone.setChecked(true);
            mPref.setLoginMethod("0");
        }

        frontScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontScan.setChecked(true);
                backScan.setChecked(false);
            }
        });

        backScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontScan.setChecked(false);
                backScan.setChecked(true);
            }
        });

        frontCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontCamera.setChecked(true);
                backCamera.setChecked(false);
            }
        });

        backCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontCamera.setChecked(false);
                backCamera.setChecked(true);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed URL must match Patterns.WEB_URL, otherwise vpn_error is shown.
                boolean isValidIp = Patterns.WEB_URL.matcher(vpnUrl.getText().toString().trim()).matches();
                Log.e("VPN",vpnUrl.getText().toString().trim());
                Log.e("boolean",""+isValidIp);
                if (!isValidIp) {
                    inputLayoutUrl.setError(getString(R.string.vpn_error));
                    inputLayoutUrl.setErrorEnabled(true);
                } else {
                    inputLayoutUrl.setErrorEnabled(false);
                }

                // An empty company code is accepted. Otherwise it needs at least 12 characters
                // after trimming, so "ABC123" (6 characters) fails.
                if (!companyCode.getText().toString().trim().isEmpty()) {
                    if (companyCode.getText().toString().trim().length() < 12) {
                        inputLayoutCompanyCode.setError(getString(R.string.company_code_error));
                        inputLayoutCompanyCode.setErrorEnabled(true);
                    } else {
                        inputLayoutCompanyCode.setErrorEnabled(false);
                    }
                } else {
                    inputLayoutCompanyCode.setErrorEnabled(false);
                }

                // Nothing is stored unless both error flags are off. On save, the URL, scan choice
                // and camera choice are written both to preferences and to the static AppConstant
                // fields that other code reads.
                if (!inputLayoutCompanyCode.isErrorEnabled() && !inputLayoutUrl.isErrorEnabled()) {
                    mPref.setVPN(vpnUrl.getText().toString().trim());
                    AppConstant.URL = vpnUrl.getText().toString().trim();
                    mPref.setCompanyCode(companyCode.getText().toString().trim());
                    if (frontScan.isChecked()) {
                        mPref.setScanImageSwitch("0");
                        AppConstant.scanCamera = mPref.getScanImageSwitch();
                    } else {
                        mPref.setScanImageSwitch("1");
                        AppConstant.scanCamera = mPref.getScanImageSwitch();
                    }
                    if (frontCamera.isChecked()) {
                        mPref.setCameraSwitch("0");
                        AppConstant.cameraTaken = mPref.getCameraSwitch();
                    } else {
                        mPref.setCameraSwitch("1");
                        AppConstant.cameraTaken = mPref.getCameraSwitch();
                    }

                    // A checked username radio stores "1" and the phone radio stores "0", the two
                    // values selectLoginMethod tells apart.
                    if (username.isChecked()) {
                        mPref.setLoginMethod("1");

                    } else {
                        mPref.setLoginMethod("0");

                    }


                    // Re-applies the form for the saved method. Choosing phone here starts another
                    // consent session.
                    selectLoginMethod();

                    dialogPlus.dismiss();

                }


            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset changes only the dialog fields: the default server URL, a blank company
                // code, back scan and front camera. Nothing is stored until save, and the
                // login-method radios are left as they are.
                vpnUrl.setText("https://app.visitor-server.example/app/");
                vpnUrl.setSelection(vpnUrl.getText().length());
                Log.e("checkvpn",""+mPref.getVPN());
                companyCode.setText("");
                frontScan.setChecked(false);
                backScan.setChecked(true);
                frontCamera.setChecked(true);
                backCamera.setChecked(false);

            }
        });

        dialogPlus.show();
    }

    @Override
    public void hideBottomDialog() {
        // Dismisses only when the dialog is showing, so calling this twice is harmless.
        if (dialogPlus.isShowing())
            dialogPlus.dismiss();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Guarded because this can be called when the binding has not filled progressBar.
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideStatusBar() {
        // Hide status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing FLAG_FULLSCREEN as both the value and the mask turns it on without touching any
        // other window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.vpn_setting)
        //Open the settings dialog
    void setVpn() {
        // Opens the settings dialog, which builds a new DialogPlus on every tap.
        ShowBottomDialog();
    }

    /*
    setupUI used to hide keyboard on touch of a View
     */
    private void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returns false so the touch still goes on to the view's normal handling after the
            // keyboard is hidden. ViewGroups get this listener too, because they are not EditText.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(PhoneNumberLoginActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks every child recursively, so views nested at any depth get the listener.
            // EditText views are skipped so that tapping them keeps the keyboard open.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    //Login with SSO
    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents delivered to an instance that is already running reach checkIntent. The
        // intent that created the activity is not checked here.
        checkIntent(intent);
    }

    private void checkIntent(Intent intent){

        // Intents without data are ignored.
        if (intent!=null && intent.getData()!=null){

            Uri uri = intent.getData();
            String host1 = uri.getAuthority();

            // Proceeds only when the authority is "oauth_success" and the SSO field still holds a
            // name. That trimmed name is stored as the app id alongside the returned parameters.
            if (host1.equalsIgnoreCase("oauth_success") && !SSOUserName.getText().toString().trim().isEmpty()) {

                String AppId =  SSOUserName.getText().toString().trim();

                String mail = uri.getQueryParameter("mail");

                String user_id =  uri.getQueryParameter("employeeid");
                String employeeCode =  uri.getQueryParameter("department");
                String ge_lastname = uri.getQueryParameter("ge_lastname");
                String ge_firstname = uri.getQueryParameter("ge_firstname");
                String oidc_access_token = uri.getQueryParameter("oidc_access_token");
                String oidc_access_token_expire = uri.getQueryParameter("oidc_access_token_expire");

                // Both a missing mail parameter and the literal text "null" stop the login.
                // Otherwise the SSO headers are saved first, and then loginUser runs with empty
                // credentials and mode 0.
                if (mail!=null && !mail.equalsIgnoreCase("null") ) {
                    mPref.setSSOHeaders(mail,user_id,employeeCode,ge_firstname,ge_lastname,oidc_access_token,AppId);
                    presenter.loginUser(PhoneNumberLoginActivity.this, "", "", loginButton, vpnSetting, txtDeviceID,layoutPhone,layoutOTP,txt_resend_code_text,txt_resend_code_1,txtResend, PhoneNumberLoginActivity.this
                            ,0);
                }

            }

        }

    }

}
