/*
 * Runs the login screen. It checks the username and password fields as the user types and again on
 * submit, then hands the credentials to a LoginPresenter, which makes the network call and drives
 * the progress dialog through the LoginInterface callbacks. A bottom dialog edits the stored
 * server base URL and two front/back switches, saving them to PreferenceManager and copying them
 * into AppConstant fields. The presenter gets the preferences in onCreate, before any login can
 * start, because loginUser reads the saved URL from them. Touching any non-text view hides the
 * soft keyboard.
 */
package com.obmeren.registers.ui.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.Objects;

public class LoginActivity extends AppCompatActivity implements LoginInterface {

    ImageView eyeImageView;
    /**
     * True while the password is masked; each eye click flips it, so the first click reveals the
     * text.
     */
    boolean isVisible = true;
    EditText usernameEditText, passwordEditText;
    Button loginButton;
    RelativeLayout vpnDropUp;
    TextInputLayout nameTextInputLayout, passwordInputLayout;
    /**
     * Created in onCreate and reused for every login attempt.
     */
    LoginPresenter<LoginInterface> presenter;
    ProgressBar progressBar;
    /**
     * Replaced on each ShowBottomDialog call, so hideBottomDialog and the Save handler act on the
     * newest dialog.
     */
    DialogPlus dialogPlus;
    PreferenceManager mPref;
    /**
     * Checked by the login button together with live connectivity; set here in onCreate and
     * updated by onRequestPermissionsResult for request code 200.
     */
    boolean mInternetPermission;
    View view;
    /**
     * Built once with the app dialog style and shared by showProgressBar and hideProgressBar.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must be
        // called before the content view is set.
        hideStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        eyeImageView = findViewById(R.id.password_visibility);
        nameTextInputLayout = findViewById(R.id.input_layout_user_name);
        passwordInputLayout = findViewById(R.id.input_layout_password);
        usernameEditText = findViewById(R.id.user_name);
        passwordEditText = findViewById(R.id.password);
        loginButton = findViewById(R.id.login_button);
        vpnDropUp = findViewById(R.id.vpn_setting);
        progressBar = findViewById(R.id.progress_bar);
        view = findViewById(R.id.login_activity);
        progressDialog = new ProgressDialog(LoginActivity.this, R.style.MyAlertDialogStyle);

        mPref = PreferenceManager.instance(this);
        Log.i("VPN", mPref.getVPN());
        presenter = new LoginPresenter<>();
        // Must happen before any login, since loginUser reads the server base URL from these
        // preferences.
        presenter.Preference(mPref);

        // Walks the inflated layout once, so only views present now get the keyboard-hiding touch
        // listener.
        setupUI(view);

        // From API 23 permissions are checked at runtime; below that they are granted at install,
        // so the flag is set true directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                // Stays false until onRequestPermissionsResult reports a grant; until then the
                // login button only shows the connectivity toast.
                mInternetPermission = false;
                //Request permission from user
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                mInternetPermission = true;
            }
        } else {
            mInternetPermission = true;
        }


        //validation of userName editText
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restyles the button on every keystroke so it looks active only when both fields
                // have content.
                buttonColour();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the username error; it comes back only on the next validation.
                nameTextInputLayout.setError(null);
            }
        });


        //validation of password editText
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                buttonColour();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same as for the username: editing clears the password error until the next
                // check.
                passwordInputLayout.setError(null);
            }
        });

        //password visibility
        eyeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isVisible true means masked: a click while masked switches to the
                // visible-password type and the show icon, and a click while visible switches
                // back.
                if (!isVisible) {
                    eyeImageView.setImageResource(R.drawable.ic_hide_password);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Resets the typeface after the input type change so the font matches in both
                    // modes, and puts the cursor back at the end of the text.
                    passwordEditText.setTypeface(Typeface.DEFAULT);
                    passwordEditText.setSelection(passwordEditText.length());
                    isVisible = true;
                } else {
                    eyeImageView.setImageResource(R.drawable.ic_show_password);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEditText.setTypeface(Typeface.DEFAULT);
                    passwordEditText.setSelection(passwordEditText.length());
                    isVisible = false;
                }

                // Toggling also re-checks the password: an empty value or one with a space, such
                // as "ab c", shows the error.
                if (!passwordEditText.getText().toString().isEmpty() && !passwordEditText.getText().toString().contains(" ")) {
                    passwordInputLayout.setErrorEnabled(false);
                } else {
                    passwordInputLayout.setError("Please provide password");
                    passwordInputLayout.setErrorEnabled(true);
                }
            }
        });

        //login button
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first so both field errors can show; only a valid form goes on
                // to the permission flag and connectivity check.
                if (checkForLoginValidation()) {
                    if (mInternetPermission && NetworkUtils.checkInternetConnection(LoginActivity.this)) {
                        CommonUtils.hideSoftKeyboard(LoginActivity.this);
                        // The activity is passed both as the view interface and as the concrete
                        // context, because the presenter needs its window and orientation methods
                        // as well as the callbacks.
                        presenter.loginUser(LoginActivity.this, usernameEditText.getText().toString(), passwordEditText.getText().toString(), loginButton, vpnDropUp, LoginActivity.this);
                    } else {
                        CommonUtils.showToast(LoginActivity.this , R.string.check_internet);
                    }
                }
            }
        });
        vpnDropUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBottomDialog();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // this part will execute when you press either allow or deny the permission
        if (requestCode == 200) {
            //If permission is granted
            mInternetPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }
    /**
     * Only styles the button, which stays clickable either way; checkForLoginValidation is what
     * blocks a bad submit. The username needs a non-whitespace character but the password only
     * needs to be non-empty, so a password of " " gets the active look yet fails validation.
     */
    private void buttonColour() {
        if (!usernameEditText.getText().toString().isEmpty() && !usernameEditText.getText().toString().trim().isEmpty() && !passwordEditText.getText().toString().isEmpty()) {
            loginButton.setBackgroundResource(R.drawable.login_background);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.green));
        } else {
            loginButton.setBackgroundResource(R.drawable.login_disable_background);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }
    }

    private void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still get their normal click handling.
                    CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }


    }
/**
 * Called by the presenter after each login request, right after orientation is unlocked; it forces
 * portrait again when CommonUtils.deviceSize returns less than 6 and leaves larger devices free to
 * rotate.
 */
public void screenSize() {
    if (!(CommonUtils.deviceSize(this)>=6)){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}





    /**
     * Sets both field errors before deciding, so every problem shows at once, then reads the
     * result back from the errorEnabled flags. Example: username "bob" with password "a b" enables
     * only the password error and returns false; a username of only spaces fails even with a good
     * password.
     */
    @Override
    public boolean checkForLoginValidation() {
        if (!usernameEditText.getText().toString().isEmpty() && !usernameEditText.getText().toString().trim().isEmpty()) {
            nameTextInputLayout.setErrorEnabled(false);
        } else {
            nameTextInputLayout.setError("Please Provide Username");
            nameTextInputLayout.setErrorEnabled(true);
        }

        if (!passwordEditText.getText().toString().isEmpty() && !passwordEditText.getText().toString().contains(" ")) {
            passwordInputLayout.setErrorEnabled(false);
        } else {
            passwordInputLayout.setError("Please Provide Password");
            passwordInputLayout.setErrorEnabled(true);
        }

        if (nameTextInputLayout.isErrorEnabled() || passwordInputLayout.isErrorEnabled()) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Builds a new bottom dialog on each call and fills it from the stored URL and switches;
     * settings change only on Save.
     */
    @Override
    public void ShowBottomDialog() {
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.vpn_dialog))
                .setExpanded(false)
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialogPlus) {
                        CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    }
                })
                .create();
        // Sets the activity window background, not the dialog's, to transparent.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView saveButton = (TextView) dialogPlus.findViewById(R.id.save);
        TextView resetButton = (TextView) dialogPlus.findViewById(R.id.reset);
        final EditText vpnUrl = (EditText) dialogPlus.findViewById(R.id.vpn_url);
        vpnUrl.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        Log.e("saved_url",""+mPref.getVPN());

        // Prefills the saved base URL with the cursor after it.
        vpnUrl.setText(mPref.getVPN());
        vpnUrl.setSelection(vpnUrl.getText().length());

        RadioButton frontScan = (RadioButton) dialogPlus.findViewById(R.id.front_scan),
                backScan = (RadioButton) dialogPlus.findViewById(R.id.back_scan),
                frontCamera = (RadioButton) dialogPlus.findViewById(R.id.front_camera),
                backCamera = (RadioButton) dialogPlus.findViewById(R.id.back_camera);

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
                // Any edit clears the invalid-URL error that Save may have shown.
                inputLayoutUrl.setError(null);
            }
        });
        vpnUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Returning true consumes the Next action, so focus stays in the URL field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    handled = true;
                }
                return handled;
            }
        });

        // Scan switch: "0" means front and any other stored value means back. The value is written
        // back as "0" or "1" right away, so it is normalised even if the dialog is then cancelled.
        if (mPref.getScanImageSwitch().equalsIgnoreCase("0")) {
            frontScan.setChecked(true);
            backScan.setChecked(false);
            mPref.setScanImageSwitch("0");
        } else {
            frontScan.setChecked(false);
            backScan.setChecked(true);
            mPref.setScanImageSwitch("1");
        }
        // The camera switch reads the other way round: only "1" selects back, and anything else
        // selects front and is stored as "0".
        if (mPref.getCameraSwitch().equalsIgnoreCase("1")) {
            frontCamera.setChecked(false);
            backCamera.setChecked(true);
            mPref.setCameraSwitch("1");
        } else {
            frontCamera.setChecked(true);
            backCamera.setChecked(false);
            mPref.setCameraSwitch("0");
        }

        // Each click sets both buttons of its pair, keeping exactly one of front and back checked;
        // nothing is stored until Save.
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
                // The trimmed text must fully match Patterns.WEB_URL. The presenter appends
                // app/v2/login straight onto this value, so without a trailing slash the path
                // segments run together.
                boolean validURL = Patterns.WEB_URL.matcher(vpnUrl.getText().toString().trim()).matches();
                Log.e("CUSTOM VPN", vpnUrl.getText().toString().trim());
                Log.e("validURL", "" + validURL);
                if ( validURL  ) {
                    inputLayoutUrl.setErrorEnabled(false);
                } else {
                    inputLayoutUrl.setError(getString(R.string.vpn_error));
                    inputLayoutUrl.setErrorEnabled(true);
                }
                // Reads the flag set just above, so an invalid URL keeps the dialog open with its
                // message and changes nothing.
                if (!inputLayoutUrl.isErrorEnabled()) {
                    mPref.setVPN(vpnUrl.getText().toString().trim());
                    // Also updates the in-memory AppConstant values so they match the preferences
                    // for the rest of this process.
                    AppConstant.URL = vpnUrl.getText().toString().trim();
                    // Radio state maps back to the stored codes, front "0" and back "1", for both
                    // switches.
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
                // Reset fills the dialog with defaults: back scan and front camera. Preferences
                // and AppConstant.URL change only on Save.
                vpnUrl.setText("https://app.server-host.example/server/");
                vpnUrl.setSelection(vpnUrl.getText().length());
                Log.e("checkvpn",""+mPref.getVPN());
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
        // Dismisses only while showing, so a repeated call does nothing.
        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void showProgressBar() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so back cannot close it while the presenter's request runs;
        // hideProgressBar, called from onPostExecute, is what closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Logging you in ...");
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
    }

    @Override
    public void hideStatusBar() {
        // Removes the title, hides the support action bar and makes the window full screen;
        // requireNonNull throws if the theme supplies no action bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
