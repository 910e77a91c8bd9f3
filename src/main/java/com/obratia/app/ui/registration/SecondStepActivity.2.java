package com.obratia.app.ui.registration;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Second registration screen: the host to meet, host contact and extra fields, visit duration, and
 * the from/to date and time.
 */
public class SecondStepActivity extends BaseActivity {
    /**
     * Both are set to the time setUp runs and supply the pickers' default and minimum values.
     */
    GregorianCalendar nextgregorianCalendar, gregorianCalendar;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.date_time_text)
    TextView dateTimeText;
    @BindView(R.id.next_date_text)
    TextView nextDateText;
    @BindView(R.id.date_time_error)
    TextView dateTimeError;
    @BindView(R.id.next_date_error)
    TextView nextDateError;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.host_name_error)
    TextView hostError;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.print)
    Button print;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.one_hour)
    TextView oneHour;
    @BindView(R.id.two_hour)
    TextView twoHour;
    @BindView(R.id.three_hour)
    TextView threeHour;
    @BindView(R.id.twelve_hour)
    TextView twelveHour;
    @BindView(R.id.twenty_four_hour)
    TextView twentyFourHour;
    @BindView(R.id.input_layout_phone_number)
    TextInputLayout inputLayoutPhoneNumber;
    @BindView(R.id.input_layout_visitee_email)
    TextInputLayout inputLayoutVisiteeEmail;
    @BindView(R.id.input_layout_host_extra_field_three)
    TextInputLayout inputLayoutHostExtraFieldThree;
    @BindView(R.id.input_layout_host_extra_field_four)
    TextInputLayout inputLayoutHostExtraFieldFour;
    @BindView(R.id.input_layout_host_extra_field_five)
    TextInputLayout inputLayoutHostExtraFieldFive;
    String statusBarColor, cntButtonEnabelBckClr, contButonEnableTxtClr;
    /**
     * True once the search text has at least three characters, false below that.
     */
    boolean checkText = true;
    OkHttpClient okHttpClient;
    PreferenceManager mPref;
    private SwitchDateTimeDialogFragment dateTimeFragment, nextDateFragment;
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    private boolean onlyPhoneFieldWithValidation, buildingReq, departmentReq, durationReq;
    private ProgressDialog pDialog;
    /**
     * Cleared whenever the search text is cut back to one or two characters.
     */
    private String externalID = "";
    /**
     * Each flag is compared with "no", ignoring case. The initial empty string does not match, so
     * a flag left unset counts as required when the Done or Next key is chosen.
     */
    private String hostExtraFieldOneReq = "", hostExtraFieldTwoReq = "", hostExtraFieldThreeReq = "", hostExtraFieldFourReq = "", hostExtraFieldFiveReq = "", hostDropDownReq = "";
    /**
     * Empty until a duration chip is tapped; afterwards it holds that chip's label text.
     */
    private String durationValue = "";
    VisiteeSearch search;

    /**
     * Wires the whole screen: preferences, host field visibility, keyboard actions, duration
     * chips, visitee search and the two date pickers. The Done/Next choices below read
     * departmentReq, buildingReq, durationReq and the extra-field flags as they stand after
     * populateResponse().
     */
    @Override
    public void setUp() {
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            mPref = PreferenceManager.instance(SecondStepActivity.this);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            loadUI();
            // This check runs after loadUI(). At least seven characters are needed, the length of
            // a "#RRGGBB" string.
            if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
                statusBarColor();
            }
            screenSize();
            populateResponse();
            phoneNumber.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutPhoneNumber.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Any edit repaints the continue button in the enabled colors and restarts the
                // disconnect timer. afterTextChanged clears the field's error, so it disappears as
                // soon as the user types.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });
            visiteeEmailId.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutVisiteeEmail.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });

            hostExtraFieldThree.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutHostExtraFieldThree.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });
            hostExtraFieldFour.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutHostExtraFieldFour.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });
            hostExtraFieldFive.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutHostExtraFieldFive.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });
            // The five duration chips act as a single choice. A click marks the tapped chip
            // selected and resets the other four. durationValue stores the chip's displayed label,
            // so changing that label text changes the stored value.
            oneHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.black));

                    twoHour.setBackgroundResource(R.drawable.hour_background);
                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    threeHour.setBackgroundResource(R.drawable.hour_background);
                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twelveHour.setBackgroundResource(R.drawable.hour_background);
                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    durationValue = oneHour.getText().toString();
                }
            });
            twoHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneHour.setBackgroundResource(R.drawable.hour_background);
                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.black));

                    threeHour.setBackgroundResource(R.drawable.hour_background);
                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twelveHour.setBackgroundResource(R.drawable.hour_background);
                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    durationValue = twoHour.getText().toString();
                }
            });
            threeHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneHour.setBackgroundResource(R.drawable.hour_background);
                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twoHour.setBackgroundResource(R.drawable.hour_background);
                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.black));

                    twelveHour.setBackgroundResource(R.drawable.hour_background);
                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    durationValue = threeHour.getText().toString();
                }
            });
            twelveHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneHour.setBackgroundResource(R.drawable.hour_background);
                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twoHour.setBackgroundResource(R.drawable.hour_background);
                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    threeHour.setBackgroundResource(R.drawable.hour_background);
                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.black));

                    twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    durationValue = twelveHour.getText().toString();
                }
            });
            twentyFourHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneHour.setBackgroundResource(R.drawable.hour_background);
                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twoHour.setBackgroundResource(R.drawable.hour_background);
                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    threeHour.setBackgroundResource(R.drawable.hour_background);
                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twelveHour.setBackgroundResource(R.drawable.hour_background);
                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.sub_marine_color));

                    twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this, R.color.black));

                    durationValue = twentyFourHour.getText().toString();
                }
            });
            try {
                // Connect, write and read each allow 90 seconds before timing out.
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            myFilter = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
            myFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFilter.setFocusable(true);
                    myFilter.setCursorVisible(true);
                }
            });
            myFilter.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    resetDisconnectTimer();
                    buttonColor();
                    // The search preference is a string matched against "true", ignoring case. Any
                    // other value turns the lookup off, but the timer reset and buttonColor above
                    // still run on every edit.
                    if (mPref.getWhomeToMeetSearchReq().equalsIgnoreCase("true")) {
                        Log.e("checkText1", "" + checkText);
                        Log.e("EXT_CHK", "COMING");
                        Log.e("EXT_CHK", "" + s.length());
                        // Cutting the query back to one or two characters drops the visitee picked
                        // earlier by clearing externalID.
                        if (s.length() == 1) {
                            Log.e("EXT_CHK", "COMING1");
                            externalID = "";
                        }
                        if (s.length() == 2) {
                            Log.e("EXT_CHK", "COMING2");
                            externalID = "";
                        }
                        // Below three characters, the previous result list is emptied. The phone
                        // and email fields are then blanked so values from an earlier match do not
                        // stay on screen.
                        if (s.length() < 3) {
                            if (searchModel.getVisitee() != null) {
                                searchModel.getVisitee().clear();
                            }
                            checkText = false;
                        } else {
                            checkText = true;
                        }
                        Log.e("CHAR", "" + s.length());
                        Log.e("checkText", "" + checkText);
                        if (s.length() < 3 || !checkText) {
                            phoneNumber.setText("");
                            visiteeEmailId.setText("");
                        } else {
                            if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {
                                // Any lookup still held in search is cancelled before a new one
                                // starts, so only the latest query keeps going. Typing "Ann"
                                // requests getVPN() + "app/v3/visitee/Ann", with the typed text
                                // appended as it stands.
                                if (search != null) {
                                    search.cancel(true);
                                }
                                search = new VisiteeSearch();
                                search.execute(mPref.getVPN() + "app/v3/visitee/" + s.toString());
                                Log.e("search_url", mPref.getVPN() + "app/v3/visitee/" + s.toString());
                            } else {
                                CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                            }
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit of the host search hides the host-name error.
                    hostError.setVisibility(View.GONE);
                }
            });

            // Both contact fields show only when whom-to-meet and host are both required. In
            // single-field mode the email field is hidden. If the single-field text preference is
            // "false" (ignoring case), both fields come back and onlyPhoneFieldWithValidation is
            // set; otherwise both are hidden.
            if (mPref.getWhomeToMeetReq()) {
                Log.e("getWhomeToMeetReq", "" + mPref.getWhomeToMeetReq());
                Log.e("LEVEL", "1");
                inputLayoutPhoneNumber.setVisibility(View.VISIBLE);
                inputLayoutVisiteeEmail.setVisibility(View.VISIBLE);
                Log.e("LEVEL@@@", "" + mPref.getHostReq());
                if (mPref.getHostReq()) {
                    Log.e("LEVEL", "2");
                    inputLayoutPhoneNumber.setVisibility(View.VISIBLE);
                    inputLayoutVisiteeEmail.setVisibility(View.VISIBLE);
                    if (mPref.getHostEmailAndPhoneSingleField()) {
                        Log.e("LEVEL", "3");
                        inputLayoutVisiteeEmail.setVisibility(View.GONE);
                        Log.e("HEAPSFT", "" + mPref.getHostEmailAndPhoneSingleFieldText());
                        if (mPref.getHostEmailAndPhoneSingleFieldText().equalsIgnoreCase("false")) {
                            inputLayoutPhoneNumber.setVisibility(View.VISIBLE);
                            inputLayoutVisiteeEmail.setVisibility(View.VISIBLE);
                            Log.e("LEVEL", "4");
                            onlyPhoneFieldWithValidation = true;
                            Log.e("onlyPhoneField", "" + onlyPhoneFieldWithValidation);
                        } else {
                            inputLayoutPhoneNumber.setVisibility(View.GONE);
                            inputLayoutVisiteeEmail.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Log.e("LEVEL", "2F");
                    inputLayoutPhoneNumber.setVisibility(View.GONE);
                    inputLayoutVisiteeEmail.setVisibility(View.GONE);
                }
            } else {
                Log.e("LEVEL", "1F");
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);
            }

            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen edit view in
            // landscape. Next is consumed here, so whomToMeetFocuse alone decides where focus
            // goes.
            myFilter.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            myFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        whomToMeetFocuse();
                        handled = true;
                    }
                    return handled;
                }
            });


            Log.e("AAA", "" + mPref.getHostEmailAndPhoneSingleField());

            if (mPref.getHostEmailAndPhoneSingleField()) {
                // The phone field shows Done only in single-field mode, and only when no later
                // field needs input. That means department, building and duration are not
                // required, and every extra-field and dropdown flag equals "no", ignoring case. A
                // flag still holding its initial empty string does not equal "no", so it keeps the
                // Next key.
                if (!departmentReq && !buildingReq && !durationReq && hostExtraFieldOneReq.equalsIgnoreCase("no") && hostExtraFieldTwoReq.equalsIgnoreCase("no") && hostExtraFieldThreeReq.equalsIgnoreCase("no") && hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
                    phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                } else {
                    phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                }
            } else {
                phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    // Done calls setContinueButton but leaves handled false, so the editor's
                    // default Done handling still runs afterwards. Next is consumed, so only
                    // phoneNumberFocuse moves focus.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setContinueButton();
                    }
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        phoneNumberFocuse();
                        handled = true;
                    }
                    return handled;
                }
            });

            // The email field uses the same rule as the phone field, without the single-field
            // condition.
            if (!departmentReq && !buildingReq && !durationReq && hostExtraFieldOneReq.equalsIgnoreCase("no") && hostExtraFieldTwoReq.equalsIgnoreCase("no") && hostExtraFieldThreeReq.equalsIgnoreCase("no") && hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
                visiteeEmailId.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            } else {
                visiteeEmailId.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            visiteeEmailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setContinueButton();
                    }
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        visiteeEmailIdFocuse();
                        handled = true;
                    }
                    return handled;
                }
            });

            // Each extra field shows Done only when every field after it is not required. Field
            // three checks four, five and the dropdown; field four checks five and the dropdown;
            // field five checks only the dropdown.
            if (hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
                hostExtraFieldThree.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            } else {
                hostExtraFieldThree.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            hostExtraFieldThree.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setContinueButton();
                    }
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        hostExtraFieldThreeFocus();
                        handled = true;
                    }
                    return handled;
                }
            });

            if (hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
                hostExtraFieldFour.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            } else {
                hostExtraFieldFour.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            hostExtraFieldFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setContinueButton();
                    }
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        hostExtraFieldFourFocus();
                        handled = true;
                    }
                    return handled;
                }
            });

            if (hostDropDownReq.equalsIgnoreCase("no")) {
                hostExtraFieldFive.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            } else {
                hostExtraFieldFive.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            hostExtraFieldFive.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setContinueButton();
                    }
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        hostExtraFieldFiveFocus();
                        handled = true;
                    }
                    return handled;
                }
            });


            // Tapping a field makes it focusable again and shows its cursor.
            phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    phoneNumber.setFocusable(true);
                    phoneNumber.setCursorVisible(true);
                }
            });
            visiteeEmailId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    visiteeEmailId.setFocusable(true);
                    visiteeEmailId.setCursorVisible(true);
                }
            });
            hostExtraFieldThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hostExtraFieldThree.setFocusable(true);
                    hostExtraFieldThree.setCursorVisible(true);
                }
            });
            hostExtraFieldFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hostExtraFieldFour.setFocusable(true);
                    hostExtraFieldFour.setCursorVisible(true);
                }
            });
            hostExtraFieldFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hostExtraFieldFive.setFocusable(true);
                    hostExtraFieldFive.setCursorVisible(true);
                }
            });

            dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT");
            if (dateTimeFragment == null) {
                dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );
            }

            // This picker is looked up under the same tag as dateTimeFragment. If a fragment with
            // that tag is already attached, both fields refer to that one instance.
            nextDateFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT");
            if (nextDateFragment == null) {
                nextDateFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );
            }

            // Both pickers use the device's default time zone as it is when setUp runs.
            nextDateFragment.setTimeZone(TimeZone.getDefault());
            dateTimeFragment.setTimeZone(TimeZone.getDefault());
            gregorianCalendar = new GregorianCalendar();
            nextgregorianCalendar = new GregorianCalendar();
            final SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());


            // 24-hour mode matches the "HH" pattern used when a chosen value is written back.
            dateTimeFragment.set24HoursMode(true);
            dateTimeFragment.setHighlightAMPMSelection(true);

            nextDateFragment.set24HoursMode(true);
            nextDateFragment.setHighlightAMPMSelection(true);

            // Both pickers start at the moment setUp ran and use it as their minimum, so earlier
            // times cannot be chosen. The minimum is not refreshed while the screen stays open.
            dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
            dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());

            nextDateFragment.setDefaultDateTime(nextgregorianCalendar.getTime());
            nextDateFragment.setMinimumDateTime(nextgregorianCalendar.getTime());

            // Define new day and month format
            try {
                dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
            } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                Log.e("Sample", e.getMessage());
            }

            try {
                nextDateFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
            } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                Log.e("Sample", e.getMessage());
            }

            dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                @Override
                public void onPositiveButtonClick(Date date) {
                    // Stores the from-value, prefills the to-field with the following day and
                    // moves focus on.
                    Log.e("DATETIME11", myDateFormat.format(date));
                    dateTime.setText(myDateFormat.format(date));
                    dateTimeError.setVisibility(View.GONE);
                    dateTimeText.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    // Formatting to "dd-MM-yyyy" and parsing back drops the time of day, leaving
                    // midnight in the default time zone. Adding one day then rolls over month and
                    // year ends, so the last day of a month is followed by the first of the next.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String date_ = formatter.format(date);
                    Log.e("FORMATE", "" + date_);
                    Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(formatter.parse(date_));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    c.add(Calendar.DATE, 1);  // number of days to add
                    date_ = formatter.format(new Date(c.getTimeInMillis()));
                    // nextDate receives only the ten-character date, with no time, until a to-time
                    // is picked.
                    nextDate.setText(date_);
                    Log.e("TESTING_DATE", "coming");
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    focusNext();
                }

                @Override
                public void onNeutralButtonClick(Date date) {

                }

                @Override
                public void onNegativeButtonClick(Date date) {
                }
            });

            nextDateFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                @Override
                public void onPositiveButtonClick(Date date) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH.mm");
                    String date_ = formatter.format(date);
                    Log.e("FORMATE", "" + date_);
                    Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(formatter.parse(date_));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    c.add(Calendar.MINUTE, 15);
                    SimpleDateFormat formatter_ = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    date_ = formatter_.format(new Date(c.getTimeInMillis()));
                    String nextDate_format = myDateFormat.format(date);
                    Log.e("FROM_DATE", dateTime.getText().toString());
                    Log.e("TO_DATE", nextDate_format);
                    String timeSub = "";
                    String current, next;
                    String from_date_change = "";
                    if (!dateTime.getText().toString().isEmpty()) {
                        // The from-field is read in the myDateFormat layout. The last five
                        // characters are the "HH:mm" time and the first ten are the "dd-MM-yyyy"
                        // date. When the field is empty, both parts stay empty strings.
                        timeSub = dateTime.getText().toString().substring(dateTime.getText().toString().length() - 5);
                        from_date_change = dateTime.getText().toString().substring(0, 10);
                    }
                    if (!nextDate_format.isEmpty()) {
                        // The picked value is split the same way as the from-value: a
                        // ten-character date, then a five-character time at the end.
                        current = nextDate_format.substring(0, 10);
                        next = nextDate_format.substring(nextDate_format.length() - 5);

                    } else {
                        current = "";
                        next = "";
                    }
                    String nextDate_format_change = next.replace(":", "");
                    String from_time_change = timeSub.replace(":", "");
                    // Times are compared as HHmm integers once the colon is removed. For example,
                    // "09:45" becomes 945 and "14:30" becomes 1430. Zero-padded 24-hour text keeps
                    // this numeric order the same as clock order. An equal time is accepted.
                    int from_time_change_change_int = Integer.parseInt(from_time_change);
                    int nextDate_format_change_int = Integer.parseInt(nextDate_format_change);
                    Log.e("NEXTDATE_FORMAT_INT", "" + Integer.parseInt(nextDate_format_change));
                    Log.e("NEXTDATE_FORMAT_qq", "" + Integer.parseInt(from_time_change));
                    // The time check applies only when both values fall on the same calendar date.
                    // On any other date the picked value is used without comparing times.
                    if (from_date_change.equalsIgnoreCase(current)) {
                        if (nextDate_format_change_int >= from_time_change_change_int) {
                            nextDate.setText(myDateFormat.format(date));
                        } else {
                            // On rejection, nextDate keeps its previous text, but the error label
                            // is still hidden and focus still moves on below.
                            Toast.makeText(SecondStepActivity.this, "Please select time greater than From Date", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nextDate.setText(myDateFormat.format(date));
                    }
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    // Focus moves on whether or not the picked value was accepted.
                    nextDateFocus();
                }

                @Override
                public void onNeutralButtonClick(Date date) {

                }

                @Override
                public void onNegativeButtonClick(Date date) {
                }
            });

            print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPrint();
                }
            });
        } catch (Exception e) {
            // Any exception during setup stops the remaining steps and shows a long toast prefixed
            // "Screen 2". Listeners attached before the failure stay attached.
            e.printStackTrace();
            Toast.makeText(SecondStepActivity.this, "Screen 2" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
