/*
 * Runs the login screen. It wires the form fields, switches between a user-name/password form and
 * a single-field SSO form, validates input, and hands credentials to a LoginPresenter. setUp
 * creates that presenter with the shared PreferenceManager. Text watchers restyle the active login
 * button and clear field errors as the user types, while the click handlers validate, check
 * connectivity and then call presenter.loginUser. A bottom sheet opened from the settings view
 * edits the server URL, a company code and two front/back camera choices, writing them to
 * preferences and to static AppConstant fields. An SSO redirect delivered through onNewIntent
 * stores the returned user details in preferences and starts a login.
 */
package com.obratia.app.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Clickable settings view that opens the bottom sheet; it is also handed to the presenter on
     * each login call.
     */
    @BindView(R.id.vpn_setting)
    RelativeLayout vpnSetting;

    /**
     * Root of the layout; setUp walks it so that a tap outside the text fields hides the keyboard.
     */
    @BindView(R.id.login_activity)
    View view;
    @BindView(R.id.user_name)
    EditText userNameBox;

    @BindView(R.id.password)
    EditText passwordBox;

    @BindView(R.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;

    @BindView(R.id.input_layout_password)
    TextInputLayout passwordBoxInputLayout;

    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.password_visibility)
    ImageView eye;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.login_button_sso)
    Button loginButtonSSO;
    @BindView(R.id.sso_user_name)
    EditText SSOUserName;
    @BindView(R.id.togglebutton_sso)
    SwitchView toggleButtonSSO;

    @BindView(R.id.input_layout_sso_user_name)
    TextInputLayout inputLayoutSSOUserName;

    /**
     * Created in setUp, so no login path may run before setUp has finished.
     */
    LoginPresenter<LoginMvpView> presenter;
    PreferenceManager mPref;

    /**
     * True while the password is masked: clickEye switches to visible text when this is true and
     * back to masked when false, so the starting value must match the field's initial input type.
     */
    boolean isVisible = true;
    /**
     * Rebuilt on every ShowBottomDialog call and stays null until the sheet is first opened.
     */
    DialogPlus dialogPlus;

    /*Get layout Id*/
    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before content is added to the window, so this
        // relies on the layout id being requested before the layout is set.
        hideStatusBar();
        return R.layout.activity_login;
    }

    @Override
    public void setUp() {
        mPref = PreferenceManager.instance(this);
        presenter = new LoginPresenter<>();
        // The presenter gets the preferences here, before any listener can trigger a login.
        presenter.Prefrence(mPref);
        screenSize();
        setupUI(view);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the screen with a full-screen
        // editor in landscape.
        userNameBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        SSOUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke, so the SSO button's look always follows the current
                // text.
                buttonColorSSO();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the error on each change removes a stale validation message as soon as
                // the user edits the field.
                inputLayoutSSOUserName.setError(null);

            }

        });

        userNameBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change in either field can flip the button's state, so both watchers call the
                // same check.
                buttonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
                nameBoxInputLayout.setError(null);

            }

        });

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

        toggleButtonSSO.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                // Checked means SSO mode. INVISIBLE keeps the space of the user-name and password
                // rows so the layout doesn't jump, while GONE removes the normal login button
                // entirely; unchecked restores the form and removes the SSO field and button.
                if (b) {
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

    }

    @Override
    public void screenSize() {
        double size = CommonUtils.deviceSize(this);
        // Written as a negation, so any value below 6 from CommonUtils.deviceSize locks portrait,
        // and a NaN result also locks it because NaN >= 6 is false.
        if (!(size >= 6)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Only restyles the button; login() still runs full validation. Example: user name "ann" with
     * password "a b" gets the active look here, yet checkForLoginValidation rejects the space.
     */
    private void buttonColor() {
        // The trimmed check rejects names made only of spaces; the password needs just one
        // character of any kind.
        if (!userNameBox.getText().toString().isEmpty() && !userNameBox.getText().toString().trim().isEmpty() && !passwordBox.getText().toString().isEmpty()) {
            loginButton.setBackgroundResource(R.drawable.login_background);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            loginButton.setBackgroundResource(R.drawable.login_disable_background);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }
    }

    private void buttonColorSSO() {
        if (!SSOUserName.getText().toString().isEmpty() && !SSOUserName.getText().toString().trim().isEmpty()) {
            loginButtonSSO.setBackgroundResource(R.drawable.login_background);
            // Unlike buttonColor, the active SSO button uses green text.
            loginButtonSSO.setTextColor(ContextCompat.getColor(this, R.color.green));
        } else {
            loginButtonSSO.setBackgroundResource(R.drawable.login_disable_background);
            loginButtonSSO.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }
    }


    @OnClick(R.id.password_visibility)
    void clickEye() {
        if (!isVisible) {
            eye.setImageResource(R.drawable.ic_hide_password);
            passwordBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            // Changing the input type can change the font and the cursor, so the default typeface
            // is restored and the cursor put back at the end.
            passwordBox.setTypeface(Typeface.DEFAULT);
            passwordBox.setSelection(passwordBox.length());
            isVisible = true;
        } else {
            eye.setImageResource(R.drawable.ic_show_password);
            passwordBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordBox.setTypeface(Typeface.DEFAULT);
            passwordBox.setSelection(passwordBox.length());
            isVisible = false;
        }
        // The password is rechecked on each toggle, so showing or hiding it also shows the error
        // for an empty password or one containing a space.
        if (passwordBox.getText().toString().isEmpty() || passwordBox.getText().toString().contains(" ")) {
            passwordBoxInputLayout.setError(getString(R.string.password_error));
            passwordBoxInputLayout.setErrorEnabled(true);
        } else {
            passwordBoxInputLayout.setErrorEnabled(false);
        }
    }

    @OnClick(R.id.login_button)
    void login() {
        // Validation runs first, so field errors show even when offline; the network check then
        // gates the presenter call.
        if (checkForLoginValidation()) {
            if (NetworkUtils.checkInternetConnection(this)) {
                CommonUtils.hideSoftKeyboard(this);
                // Validation rejects any space in the password, so trimming never changes it; the
                // final false marks a normal login.
                presenter.loginUser(this, userNameBox.getText().toString().trim(), passwordBox.getText().toString().trim(), loginButton, vpnSetting, this, false);
            } else
                CommonUtils.showToast(this, R.string.check_internet);

        }
    }

    @OnClick(R.id.login_button_sso)
    void loginSSO() {
        if (checkForSSOLoginValidation()) {
            if (NetworkUtils.checkInternetConnection(this)) {
                CommonUtils.hideSoftKeyboard(this);
                // SSO login sends only the user name, with an empty password, the SSO button and
                // true as the last argument.
                presenter.loginUser(this, SSOUserName.getText().toString().trim(), "", loginButtonSSO, vpnSetting, this, true);
            } else
                CommonUtils.showToast(this, R.string.check_internet);

        }
    }

    /**
     * Both fields are checked even if the first fails, so both errors can show at once. The name
     * fails when empty or only whitespace; the password fails when empty or containing any space,
     * leading or trailing included.
     */
    @Override
    public boolean checkForLoginValidation() {
        boolean b = true;
        if (userNameBox.getText().toString().isEmpty() || userNameBox.getText().toString().trim().isEmpty()) {
            nameBoxInputLayout.setError(getString(R.string.user_name_error));
            nameBoxInputLayout.setErrorEnabled(true);
            b = false;
        } else {
            nameBoxInputLayout.setErrorEnabled(false);
        }

        if (passwordBox.getText().toString().isEmpty() || passwordBox.getText().toString().contains(" ")) {
            passwordBoxInputLayout.setError(getString(R.string.password_error));
            passwordBoxInputLayout.setErrorEnabled(true);
            b = false;
        } else {
            passwordBoxInputLayout.setErrorEnabled(false);
        }

        // The result is also false if an error flag is still enabled on either layout, so the
        // return value matches what the user sees.
        if (nameBoxInputLayout.isErrorEnabled()) {
            b = false;
        }
        if (passwordBoxInputLayout.isErrorEnabled()) {
            b = false;
        }

        return b;
    }


    @Override
    public boolean checkForSSOLoginValidation() {
        boolean b = true;
        // Same whitespace rule as the normal user-name check.
        if (SSOUserName.getText().toString().isEmpty() || SSOUserName.getText().toString().trim().isEmpty()) {
            inputLayoutSSOUserName.setError(getString(R.string.user_name_error));
            inputLayoutSSOUserName.setErrorEnabled(true);
            b = false;
        } else {
            inputLayoutSSOUserName.setErrorEnabled(false);
        }
        if (inputLayoutSSOUserName.isErrorEnabled()) {
            b = false;
        }
        return b;
    }


    @Override
    public void ShowBottomDialog() {
        // A new sheet is built on each call and filled from preferences; edits persist only
        // through Save, and cancelling discards them.
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.vpn_dialog))
                .setExpanded(false)
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    }
                })
                .create();

        // This sets the activity's own window background, not the sheet's.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        final TextView saveButton = (TextView) dialogPlus.findViewById(R.id.save);
        final TextView resetButton = (TextView) dialogPlus.findViewById(R.id.reset);
        final EditText vpnUrl = (EditText) dialogPlus.findViewById(R.id.vpn_url);
        final EditText companyCode = (EditText) dialogPlus.findViewById(R.id.company_code);
        vpnUrl.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        companyCode.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        Log.e("saved_url", "" + mPref.getVPN());
        vpnUrl.setText(mPref.getVPN());
        companyCode.setText(mPref.getCompanyCode());
        // Cursors are placed at the end of the prefilled text.
        vpnUrl.setSelection(vpnUrl.getText().length());

        companyCode.setSelection(companyCode.getText().length());

        final RadioButton frontScan = (RadioButton) dialogPlus.findViewById(R.id.front_scan);
        final RadioButton backScan = (RadioButton) dialogPlus.findViewById(R.id.back_scan);
        final RadioButton frontCamera = (RadioButton) dialogPlus.findViewById(R.id.front_camera);
        final RadioButton backCamera = (RadioButton) dialogPlus.findViewById(R.id.back_camera);


        final TextInputLayout inputLayoutCompanyCode = (TextInputLayout) dialogPlus.findViewById(R.id.input_layout_company_code);
        final TextInputLayout inputLayoutUrl = (TextInputLayout) dialogPlus.findViewById(R.id.input_layout_url);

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

        // Next on the URL keyboard moves focus to the company code; Done on the company code only
        // closes the keyboard.
        vpnUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    companyCode.requestFocus();
                    companyCode.setCursorVisible(true);

                    return true; // consume.
                }
                return false; // pass on to other listeners.
            }
        });

        companyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    return true; // consume.
                }
                return false; // pass on to other listeners.
            }
        });


        // Normalises the stored values: any scan value other than "0" is shown and saved as back
        // ("1"), and any camera value other than "1" is shown and saved as front ("0").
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


        // Each click sets both buttons of its pair, so exactly one of front or back stays checked
        // in each pair.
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

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = true;
                // b ends true only when the trimmed URL matches Patterns.WEB_URL; an empty URL
                // fails.
                if (!Patterns.WEB_URL.matcher(vpnUrl.getText().toString().trim()).matches()) {
                    b = Patterns.WEB_URL.matcher(vpnUrl.getText().toString().trim()).matches();
                }
                Log.e("VPN", vpnUrl.getText().toString().trim());
                Log.e("boolean", "" + b);
                if (!b) {
                    inputLayoutUrl.setError(getString(R.string.vpn_error));
                    inputLayoutUrl.setErrorEnabled(true);
                } else {
                    inputLayoutUrl.setErrorEnabled(false);
                }
                // An empty company code is allowed; a non-empty one must be at least 12 characters
                // after trimming. Example: "ABC" fails, "" passes, and a 12-character code passes.
                if (!companyCode.getText().toString().trim().isEmpty() && companyCode.getText().toString().trim().length() < 12) {
                    inputLayoutCompanyCode.setError(getString(R.string.company_code_error));
                    inputLayoutCompanyCode.setErrorEnabled(true);
                } else {
                    inputLayoutCompanyCode.setErrorEnabled(false);
                }
                // Nothing is saved and the sheet stays open while either error is shown.
                if (inputLayoutCompanyCode.isErrorEnabled() || inputLayoutUrl.isErrorEnabled()) {
                } else {
                    mPref.setVPN(vpnUrl.getText().toString().trim());
                    // The URL and both camera choices also go into static AppConstant fields, so
                    // they apply at once without reading preferences again.
                    AppConstant.URL = vpnUrl.getText().toString().trim();
                    mPref.setCompanyCode(companyCode.getText().toString().trim());
                    // Front maps to "0" and back to "1" for both settings.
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
                    dialogPlus.dismiss();

                }

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only fills the form with defaults: the built-in server URL, an empty
                // company code, back scan and front camera. They are stored only if Save is then
                // pressed.
                vpnUrl.setText("https://app.portal.example/visitorapp/");
                vpnUrl.setSelection(vpnUrl.getText().length());
                Log.e("checkvpn", "" + mPref.getVPN());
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
        // Dismisses only a sheet that is still open.
        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgressBar() {
        // Guards against the bar not being bound yet.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideStatusBar() {
        // Removes the title bar and hides the status bar; getLayoutId calls this.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.vpn_setting)
    void setVpn() {
        ShowBottomDialog();
    }

    private void setupUI(View view) {

        // EditTexts are skipped so tapping a field doesn't close the keyboard it opens. The
        // listener returns false so the touch still reaches the view's normal handling, such as
        // button clicks.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    return false;
                }
            });
        }

        // Recurses into every child, so views at any depth get the listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // checkIntent is private and called only here, so a redirect is handled only when an
        // intent is delivered to the already running activity.
        checkIntent(intent);
    }

    // Handles the SSO redirect and logs in with the returned user headers
    private void checkIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();

            String uriHost = uri.getAuthority();
            uri.getPath();
            uri.getScheme();

            // Matches on the authority part of the URI, compared case-insensitively.
            if ("oauth_success".equalsIgnoreCase(uriHost)) {
                // The redirect is ignored unless the SSO user-name field still holds a non-blank
                // name.
                if (!SSOUserName.getText().toString().trim().isEmpty()) {

                    String userSSOName = SSOUserName.getText().toString().trim();

                    String userMail = uri.getQueryParameter("mail");
                    String userEmployeeId = uri.getQueryParameter("employeeid");
                    String userDepartment = uri.getQueryParameter("department");
                    String userlastName = uri.getQueryParameter("ge_lastname");
                    String userFirstName = uri.getQueryParameter("ge_firstname");
                    String userAccessToken = uri.getQueryParameter("oidc_access_token");
                    uri.getQueryParameter("oidc_access_token_expire");

                    // A missing mail parameter, or the literal text "null", stops the login.
                    if (userMail != null && !userMail.equalsIgnoreCase("null")) {

                        mPref.setSSOHeaders(userMail, userEmployeeId, userDepartment, userFirstName, userlastName, userAccessToken, userSSOName);
                        // The SSO details are handed over through what setSSOHeaders stores; the
                        // call itself passes empty credentials, the normal login button and false.
                        presenter.loginUser(this, "", "", loginButton, vpnSetting, this, false);


                    }
                }

            }
        }
    }
}
