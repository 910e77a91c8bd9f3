package com.obratia.app.ui.registration;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.R2;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.accompany.AccompanyModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.solmevio.constants.Constants;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step for a visitor. setUp hides fields switched off in Constants, pre-fills
 * the name from a scan, sets the keyboard Next/Done chain across the boxes, and runs the
 * whom-to-meet search.
 */
public class FirstStepActivity extends BaseActivity {

    @BindView(R2.id.laptop_serial_number)
    EditText laptopSerialNumber;
    @BindView(R2.id.checkbox_laptop)
    CheckBox laptopCheckBox;
    @BindView(R2.id.checkbox_vehicle)
    CheckBox vehicleCheckBox;
    @BindView(R2.id.input_layout_checkbox_laptop)
    TextInputLayout inputLayoutSerialNumber;
    @BindView(R2.id.input_layout_checkbox_vehicle)
    TextInputLayout inputLayoutVehicleRegNumber;
    @BindView(R2.id.edit_identification)
    EditText editIdentification;
    @BindView(R2.id.input_layout_identification)
    TextInputLayout identificationInputLayout;
    @BindView(R2.id.user_name)
    EditText nameBox;
    @BindView(R2.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;
    @BindView(R2.id.email)
    EditText emailBox;
    @BindView(R2.id.input_layout_user_email)
    TextInputLayout emailBoxInputLayout;

    @BindView(R2.id.visitor_company)
    EditText visitorCompany;
    @BindView(R2.id.input_layout_visitor_company)
    TextInputLayout inputLayoutVisitorCompany;
    @BindView(R2.id.laptop)
    EditText laptop;
    @BindView(R2.id.visitor_type)
    TextView visitorType;
    @BindView(R2.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;
    @BindView(R2.id.txtTitle)
    TextView txtTitle;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R2.id.user_extra_field_three)
    EditText userExtraFieldThree;
    @BindView(R2.id.user_extra_field_four)
    EditText userExtraFieldFour;
    @BindView(R2.id.user_extra_field_five)
    EditText userExtraFieldFive;
    @BindView(R2.id.input_layout_user_extra_field_three)
    TextInputLayout inputLayoutUserExtraFieldThree;
    @BindView(R2.id.input_layout_user_extra_field_four)
    TextInputLayout inputLayoutUserExtraFieldFour;
    @BindView(R2.id.input_layout_user_extra_field_five)
    TextInputLayout inputLayoutUserExtraFieldFive;
    @BindView(R2.id.host_name_error)
    TextView hostError;
    @BindView(R2.id.visitor_type_layout)
    RelativeLayout visitorReqLayout;
    @BindView(R2.id.visitor_type_text)
    TextView visitorTypeText;
    @BindView(R2.id.whom_to_meet_text)
    TextView whomToMeetText;
    public TextView totalcomp;
    PreferenceManager mPref;
    OkHttpClient okHttpClient;
    VisiteeSearch search;
    String statusBarColor;
    AccompanyModel accompanyModel;
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    /**
     * Per-field "required" flags. The Next/Done chain in setUp reads these, so their values at
     * that point decide which box ends the form.
     */
    private boolean visitorEmailReq, isIdProofReq, passTypeReq, laptopReq;
    private String externalID = "";
    /**
     * Compared case-insensitively with "no". Any other value, including the initial "", counts as
     * required.
     */
    private String userExtraFieldOneReq = "";
    private String userExtraFieldTwoReq = "";
    private String userExtraFieldThreeReq = "";
    private String userExtraFieldFourReq = "";
    private String userExtraFieldFiveReq = "";
    private String userDropDownReq = "";
    /**
     * False while the whom-to-meet text is shorter than 3 characters. A search starts only when it
     * is true.
     */
    private boolean checkText = true;
    private boolean visitorcompanyReq;
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;
    String extraSecondDropDownDropDownValue = "";
    /**
     * Static, so it outlives this activity instance. setUp resets it to "" so a value left by an
     * earlier visitor does not carry over.
     */
    public static String extraSecondDropDownEHS = "";
    String extraSecondDropDownAlertMessage = "";
    boolean extraSecondDropDownAlertShow = true;
    boolean extraSecondDropDownFormSubmit = false;
    boolean extraSecondDropDownEHSPRESelect = false;

    @Override
    public void setUp() {

        if (Constants.visitorEmailNotReq) {
            emailBoxInputLayout.setVisibility(View.GONE);
            emailBox.setVisibility(View.GONE);
        }

        if (Constants.visitorTypeNotReq) {
            visitorReqLayout.setVisibility(View.GONE);
            visitorType.setVisibility(View.GONE);
            visitorTypeText.setVisibility(View.GONE);
        }

        if (Constants.whomToMeetNotReq) {
            whomToMeetText.setVisibility(View.GONE);
            myFilter.setVisibility(View.GONE);
        }

        // Resets the second-dropdown state on every setUp, so a reused instance or the static
        // field does not keep the previous visitor's selection or alert state.
        extraSecondDropDownDropDownValue = "";
        extraSecondDropDownAlertMessage = "";
        extraSecondDropDownEHS = "";
        extraSecondDropDownAlertShow = true;
        extraSecondDropDownFormSubmit = false;
        extraSecondDropDownEHSPRESelect = false;
        mPref = PreferenceManager.instance(this);
        totalcomp = findViewById(R.id.total_accompany);
        accompanyModel = new AccompanyModel();
        Log.e("ANDROID_VERSION", "" + Build.VERSION.SDK_INT);
        Intent i = getIntent();
        // The scan JSON must hold a "PrintLetterBarcodeData" object with a "name" string. If
        // either is missing, a JSONException is caught and logged, and the name box stays as it
        // was.
        if (i.hasExtra("SCAN_JSON")) {
            String strJson = i.getStringExtra("SCAN_JSON");
            try {
                JSONObject json = new JSONObject(strJson);
                json = json.getJSONObject("PrintLetterBarcodeData");
                json = new JSONObject(json.toString());
                String name = json.getString("name");
                nameBox.setText(name);
                // Puts the cursor after the pre-filled name so typing continues at the end.
                nameBox.setSelection(nameBox.getText().length());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        txtTitle.setText("Create Visitor");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUI();

        // The colour is applied only when statusBarColor is non-null and at least 7 characters
        // long. Anything shorter, including "", leaves the default status bar.
        if (statusBarColor != null) {
            if (!statusBarColor.isEmpty()) {
                if (statusBarColor.length() >= 7) {
                    statusBarColor();
                }
            }
        }
        screenSize();

        try {
            // Connect, write and read each get their own 90-second limit, so a single slow call
            // can take longer than 90 seconds in total.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Next/Done setup below reads the *Req fields. If they still hold their initial values
        // at that point (false and ""), no "no" matches, and every box, name included, gets Next.
        populateResponse();

        nameBox.addTextChangedListener(new TextWatcher() {

            // Name edits also call buttonColor, as the whom-to-meet box does. The other boxes only
            // reset the disconnect timer.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonColor();
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Clears the error once the user edits, so a stale validation message does not
                // stay under a corrected value.
                nameBoxInputLayout.setError(null);
            }
        });

        emailBox.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                emailBoxInputLayout.setError(null);
            }
        });

        visitorCompany.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutVisitorCompany.setError(null);
            }
        });

        laptop.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The laptop box has no input layout error to clear. It only resets the disconnect
            // timer.
            public void afterTextChanged(Editable s) {
            }
        });

        editIdentification.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                identificationInputLayout.setError(null);
                Log.e("editIdentification", s + "");
            }
        });

        laptopSerialNumber.addTextChangedListener(new TextWatcher() {

            // Unlike the other boxes, this one resets the timer without logging the
            // "UpdatedTimerStarted" line.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDisconnectTimer();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutSerialNumber.setError(null);
                Log.e("laptopSerialNumber", s + "");
            }
        });

        vehicleRegistrationNumber.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutVehicleRegNumber.setError(null);
            }
        });

        userExtraFieldThree.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutUserExtraFieldThree.setError(null);
            }
        });

        userExtraFieldFour.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutUserExtraFieldFour.setError(null);
            }
        });

        userExtraFieldFive.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                inputLayoutUserExtraFieldFive.setError(null);
            }
        });

        laptopCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking shows the serial-number layout and sets visitExtrafieldOne. Unchecking
                // hides it and clears the flag, but the typed serial number is left in the box.
                if (isChecked) {
                    inputLayoutSerialNumber.setVisibility(View.VISIBLE);
                    visitExtrafieldOne = true;
                } else {
                    inputLayoutSerialNumber.setVisibility(View.GONE);
                    visitExtrafieldOne = false;
                }
            }
        });

        vehicleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same pattern for the vehicle registration layout and visitExtrafieldTwo.
                if (isChecked) {
                    inputLayoutVehicleRegNumber.setVisibility(View.VISIBLE);
                    visitExtrafieldTwo = true;
                } else {
                    inputLayoutVehicleRegNumber.setVisibility(View.GONE);
                    visitExtrafieldTwo = false;
                }
            }
        });

        // The last required field gets a "Done" key; every earlier one gets "Next"
        if (!visitorEmailReq && !passTypeReq && !visitorcompanyReq && !laptopReq && !isIdProofReq && userExtraFieldOneReq.equalsIgnoreCase("no") && userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            // The field order is name, email, company, laptop, identification, laptop serial,
            // vehicle registration, extra three, four, five, then the dropdown. Each box gets Done
            // only when every field after it is not required. Example: if only userDropDownReq is
            // "yes", every box through extra field five shows Next. IME_FLAG_NO_EXTRACT_UI is a
            // flag bit separate from the action bits, so adding it equals OR-ing it.
            nameBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            nameBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        nameBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // clickeButton runs on Done, but the method still falls through to return false.
                // That lets the TextView's own Done handling, such as closing the keyboard, happen
                // as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                // Returns true so the focus helper alone picks the next box and the framework's
                // default Next move does not also run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nameFocuse();
                    return true;
                }
                return false;
            }
        });

        // The email box's Done test is the name box's test without visitorEmailReq, since email is
        // the field after name.
        if (!passTypeReq && !visitorcompanyReq && !laptopReq && !isIdProofReq && userExtraFieldOneReq.equalsIgnoreCase("no") && userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            emailBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            emailBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        emailBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    emailFocuse();
                    return true;
                }
                return false;
            }
        });

        // Company is the third field, so its test drops passTypeReq and visitorcompanyReq as well.
        if (!laptopReq && !isIdProofReq && userExtraFieldOneReq.equalsIgnoreCase("no") && userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            visitorCompany.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            visitorCompany.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        visitorCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    visitorCompanyFocuse();
                    return true;
                }
                return false;
            }
        });

        if (!isIdProofReq && userExtraFieldOneReq.equalsIgnoreCase("no") && userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            laptop.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            laptop.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        laptop.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    laptopFocuse();
                    return true;
                }
                return false;
            }
        });

        if (userExtraFieldOneReq.equalsIgnoreCase("no") && userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            editIdentification.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            editIdentification.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        editIdentification.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    editIdentificationFocuse();
                    return true;
                }
                return false;
            }
        });

        // Laptop serial comes after identification in the chain, so userExtraFieldOneReq is
        // dropped from this test.
        if (userExtraFieldTwoReq.equalsIgnoreCase("no") && userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            laptopSerialNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            laptopSerialNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        laptopSerialNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    laptopSerialNumberFocuse();
                    return true;
                }
                return false;
            }
        });

        if (userExtraFieldThreeReq.equalsIgnoreCase("no") && userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            vehicleRegistrationNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            vehicleRegistrationNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        vehicleRegistrationNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    vehicleRegistrationNumberFocuse();
                    return true;
                }
                return false;
            }
        });

        if (userExtraFieldFourReq.equalsIgnoreCase("no") && userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            userExtraFieldThree.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {

            userExtraFieldThree.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        userExtraFieldThree.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    userExtraFieldThreeFocuse();
                    return true;
                }
                return false;
            }
        });

        if (userExtraFieldFiveReq.equalsIgnoreCase("no") && userDropDownReq.equalsIgnoreCase("no")) {
            userExtraFieldFour.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            userExtraFieldFour.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        userExtraFieldFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    userExtraFieldFourFocuse();
                    return true;
                }
                return false;
            }
        });

        // Extra field five is last before the dropdown, so only the dropdown flag decides between
        // Next and Done here.
        if (userDropDownReq.equalsIgnoreCase("no")) {
            userExtraFieldFive.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_DONE);
        } else {
            userExtraFieldFive.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_ACTION_NEXT);
        }

        userExtraFieldFive.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickeButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    userExtraFieldFiveFocuse();
                    return true;
                }
                return false;
            }
        });

        nameBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping restores focusability and the cursor for this box. The same pair of
                // calls repeats for every box below.
                nameBox.setFocusable(true);
                nameBox.setCursorVisible(true);
            }
        });
        emailBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailBox.setFocusable(true);
                emailBox.setCursorVisible(true);
            }
        });
        visitorCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visitorCompany.setFocusable(true);
                visitorCompany.setCursorVisible(true);
            }
        });
        laptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laptop.setFocusable(true);
                laptop.setCursorVisible(true);
            }
        });
        editIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIdentification.setFocusable(true);
                editIdentification.setCursorVisible(true);
            }
        });
        laptopSerialNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laptopSerialNumber.setFocusable(true);
                laptopSerialNumber.setCursorVisible(true);
            }
        });
        vehicleRegistrationNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vehicleRegistrationNumber.setFocusable(true);
                vehicleRegistrationNumber.setCursorVisible(true);
            }
        });
        userExtraFieldThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userExtraFieldThree.setFocusable(true);
                userExtraFieldThree.setCursorVisible(true);
            }
        });
        userExtraFieldFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userExtraFieldFour.setFocusable(true);
                userExtraFieldFour.setCursorVisible(true);
            }
        });
        userExtraFieldFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userExtraFieldFive.setFocusable(true);
                userExtraFieldFive.setCursorVisible(true);
            }
        });

        myFilter.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every keystroke here resets the disconnect timer and recolours the button, even when
            // the search preference is off.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDisconnectTimer();
                buttonColor();
                // The search logic runs only when the preference holds the text "true", compared
                // without case.
                if (mPref.getWhomeToMeetSearchReq().equalsIgnoreCase("true")) {
                    Log.e("checkText1", checkText + "");
                    Log.e("EXT_CHK", "COMING");
                    Log.e("EXT_CHK", s.length() + "");
                    // externalID is cleared only at lengths 1 and 2. Deleting everything to an
                    // empty box does not clear it, although the results list is still emptied.
                    if (s.length() == 1) {
                        Log.e("EXT_CHK", "COMING1");
                        externalID = "";
                    }

                    if (s.length() == 2) {
                        Log.e("EXT_CHK", "COMING2");
                        externalID = "";
                    }

                    // Below 3 characters, old results are dropped and checkText turns off, so a
                    // short query never reaches the server.
                    if (s.length() < 3) {
                        if (searchModel.getVisitee() != null) {
                            if (searchModel.getVisitee().size() > 0) {
                                searchModel.getVisitee().clear();
                            }
                        }
                        checkText = false;
                    } else {
                        checkText = true;
                    }
                    Log.e("CHAR", "" + s.length());
                    Log.e("checkText", checkText + "");
                    // Search visitees from the third typed character on, cancelling any earlier search
                    if (s.length() >= 3 && checkText) {
                        // With no connection, a toast is shown and no search starts. Any search
                        // already running is left alone.
                        if (NetworkUtils.checkInternetConnection(FirstStepActivity.this)) {
                            // Any search still in flight is cancelled before a new one starts, so
                            // only the newest query is outstanding.
                            if (search != null)
                                search.cancel(true);
                            search = new VisiteeSearch();
                            // The typed text is appended to the path as is. For example, "abc"
                            // requests getVPN() + "app/v3/visitee/abc".
                            search.execute(mPref.getVPN() + "app/v3/visitee/" + s.toString());
                            Log.e("search_url", mPref.getVPN() + "app/v3/visitee/" + s.toString());
                        } else {

                            CommonUtils.showToast(FirstStepActivity.this, R.string.check_internet);

                        }

                    }
                }
            }

            public void afterTextChanged(Editable s) {
                // Any change to the whom-to-meet box hides the host error until validation shows
                // it again.
                hostError.setVisibility(View.GONE);
            }
        });
    }
}
