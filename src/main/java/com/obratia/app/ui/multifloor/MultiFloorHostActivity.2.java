package com.obratia.app.ui.multifloor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.obratia.app.utils.UnsafeOkHttpClient;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class MultiFloorHostActivity extends BaseActivity {

    private VisiteeSearchModel searchModel = new VisiteeSearchModel();

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.host_name_error)
    TextView hostError;

    @BindView(R.id.date_time)
    TextView dateTime;

    @BindView(R.id.date_time_error)
    TextView dateTimeError;

    @BindView(R.id.next_date)
    TextView nextDate;

    @BindView(R.id.next_date_error)
    TextView nextDateError;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.next_date_text)
    TextView nextDateText;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;


    @BindView(R.id.input_layout_host_extra_field_three)
    TextInputLayout inputLayoutHostExtraFieldThree;
    @BindView(R.id.input_layout_host_extra_field_four)
    TextInputLayout inputLayoutHostExtraFieldFour;
    @BindView(R.id.input_layout_host_extra_field_five)
    TextInputLayout inputLayoutHostExtraFieldFive;
    @BindView(R.id.input_layout_visitee_email)
    TextInputLayout inputLayoutVisiteeEmail;
    @BindView(R.id.input_layout_phone_number)
    TextInputLayout inputLayoutPhoneNumber;


    boolean checkText = true;
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    private String durationValue = "";

    private boolean buildingReq;
    private boolean departmentReq;
    private boolean durationReq;
    private boolean onlyPhoneFieldWithValidation;

    String statusBarColor, cntButtonEnabelBckClr,contButonEnableTxtClr;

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

    private SwitchDateTimeDialogFragment dateTimeFragment;
    PreferenceManager mPref;
    VisiteeSearch search;

    GregorianCalendar gregorianCalendar;

    @Override
    public void setUp() {

        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadUI();

        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7){
            statusBarColor();
        }
        screenSize();

        populateResponse();

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                Log.e("Start1", "UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutPhoneNumber.setError(null);
            }
        });

        visiteeEmailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                Log.e("Start1","UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutVisiteeEmail.setError(null);
            }
        });

        hostExtraFieldThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                Log.e("Start1","UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutHostExtraFieldThree.setError(null);
            }
        });

        hostExtraFieldFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                Log.e("Start1","UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutHostExtraFieldFour.setError(null);
            }
        });

        hostExtraFieldFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                Log.e("Start1","UpdatedTimerStarted");
                resetDisconnectTimer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutHostExtraFieldFive.setError(null);
            }
        });


        oneHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.black));

                twoHour.setBackgroundResource(R.drawable.hour_background);
                twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                threeHour.setBackgroundResource(R.drawable.hour_background);
                threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twelveHour.setBackgroundResource(R.drawable.hour_background);
                twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                durationValue = oneHour.getText().toString();

            }
        });

        twoHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneHour.setBackgroundResource(R.drawable.hour_background);
                oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.black));

                threeHour.setBackgroundResource(R.drawable.hour_background);
                threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twelveHour.setBackgroundResource(R.drawable.hour_background);
                twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                durationValue = twoHour.getText().toString();

            }
        });

        threeHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneHour.setBackgroundResource(R.drawable.hour_background);
                oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twoHour.setBackgroundResource(R.drawable.hour_background);
                twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.black));

                twelveHour.setBackgroundResource(R.drawable.hour_background);
                twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                durationValue = threeHour.getText().toString();

            }
        });

        twelveHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneHour.setBackgroundResource(R.drawable.hour_background);
                oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twoHour.setBackgroundResource(R.drawable.hour_background);
                twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                threeHour.setBackgroundResource(R.drawable.hour_background);
                threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.black));

                twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                durationValue = twelveHour.getText().toString();

            }
        });
        twentyFourHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneHour.setBackgroundResource(R.drawable.hour_background);
                oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twoHour.setBackgroundResource(R.drawable.hour_background);
                twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                threeHour.setBackgroundResource(R.drawable.hour_background);
                threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twelveHour.setBackgroundResource(R.drawable.hour_background);
                twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.sub_marine_color));

                twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this,R.color.black));

                durationValue = twentyFourHour.getText().toString();

            }
        });


        try {
            UnsafeOkHttpClient.getUnsafeOkHttpClient()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e){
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
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                resetDisconnectTimer();

                if (mPref.getWhomeToMeetSearchReq().equalsIgnoreCase("true")){
                    Log.e("checkText1", checkText + "");

                    if (s.length() < 3) {
                        if (searchModel.getVisitee() != null) {
                            searchModel.getVisitee().clear();
                        }
                        checkText = false;
                    } else {
                        checkText = true;
                    }
                    Log.e("CHAR", s.length() + "");
                    Log.e("checkText", checkText + "");
                    if (s.length() >= 3) {
                        if (checkText == true) {
                            if (NetworkUtils.checkInternetConnection(MultiFloorHostActivity.this)) {

                                if (search != null) {
                                    Log.e("SEARCH", "SEARCHING");
                                    search.cancel(true);
                                }
                                search = new VisiteeSearch();
                                // Search visitees matching the typed text.
                                search.execute(mPref.getVPN() + "app/v3/visitee/" + s.toString());
                                Log.e("search_url", mPref.getVPN() + "app/v3/visitee/" + s.toString());

                            } else {
                                CommonUtils.showToast(MultiFloorHostActivity.this, R.string.check_internet);
                            }
                        }
                    } else {
                        phoneNumber.setText("");
                        visiteeEmailId.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostError.setVisibility(View.GONE);
            }
        });

        if (mPref.getWhomeToMeetReq()){
            Log.e("LEVEL","1");
            inputLayoutPhoneNumber.setVisibility(View.VISIBLE);
            inputLayoutVisiteeEmail.setVisibility(View.VISIBLE);

            if (mPref.getHostReq()){
                Log.e("LEVEL","2");
                inputLayoutPhoneNumber.setVisibility(View.VISIBLE);
                inputLayoutVisiteeEmail.setVisibility(View.VISIBLE);

                if (mPref.getHostEmailAndPhoneSingleField()){
                    Log.e("LEVEL","3");
                      inputLayoutVisiteeEmail.setVisibility(View.GONE);

                    Log.e("HEAPSFT",""+mPref.getHostEmailAndPhoneSingleFieldText());
                    if (mPref.getHostEmailAndPhoneSingleFieldText().equalsIgnoreCase("false")){
                        Log.e("LEVEL","4");
                        onlyPhoneFieldWithValidation = true;
                        Log.e("onlyPhoneField",""+onlyPhoneFieldWithValidation);
                    }
                }
            }else {
                Log.e("LEVEL","2F");
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);

            }
        }else {
            Log.e("LEVEL","1F");
            inputLayoutPhoneNumber.setVisibility(View.GONE);
            inputLayoutVisiteeEmail.setVisibility(View.GONE);
        }


        myFilter.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        myFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    whomToMeetFocuse();
                    return true;
                }
                return false;
            }
        });

        Log.e("AAA",""+mPref.getHostEmailAndPhoneSingleField());
        if (mPref.getHostEmailAndPhoneSingleField() && !departmentReq && !buildingReq && !durationReq &&
                hostExtraFieldOneReq.equalsIgnoreCase("no") && hostExtraFieldTwoReq.equalsIgnoreCase("no") &&
                hostExtraFieldThreeReq.equalsIgnoreCase("no") && hostExtraFieldFourReq.equalsIgnoreCase("no") &&
                hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
            phoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }else {
            phoneNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setContinueButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    phoneNumberFocuse();
                    return true;
                }

                return false;
            }
        });

        if (!departmentReq && !buildingReq && !durationReq &&
                hostExtraFieldOneReq.equalsIgnoreCase("no") && hostExtraFieldTwoReq.equalsIgnoreCase("no") &&
                hostExtraFieldThreeReq.equalsIgnoreCase("no") && hostExtraFieldFourReq.equalsIgnoreCase("no") &&
                hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
            visiteeEmailId.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }else {
            visiteeEmailId.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        visiteeEmailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setContinueButton();
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    visiteeEmailIdFocuse();
                    return true;
                }
                return false;
            }
        });

        if (hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
            hostExtraFieldThree.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }else {
            hostExtraFieldThree.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        hostExtraFieldThree.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setContinueButton();
                }

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hostExtraFieldThreeFocus();
                    return true;
                }
                return false;
            }
        });

        if (hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
            hostExtraFieldFour.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }else {
            hostExtraFieldFour.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        hostExtraFieldFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setContinueButton();
                }

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hostExtraFieldFourFocus();
                    return true;
                }

                return false;
            }
        });

        if (hostDropDownReq.equalsIgnoreCase("no")) {
            hostExtraFieldFive.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }else {
            hostExtraFieldFive.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        hostExtraFieldFive.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setContinueButton();
                }

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hostExtraFieldFiveFocus();
                    return true;
                }
                return false;
            }
        });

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

        // Initialize
        dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT");
        if (dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    getString(R.string.label_datetime_dialog),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel)
            );
        }

        dateTimeFragment.setTimeZone(TimeZone.getDefault());

        gregorianCalendar=new GregorianCalendar();


        final SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", java.util.Locale.getDefault());


        dateTimeFragment.set24HoursMode(true);

        // Optionnal : highlight the selected item of "am" ou "pm"
        dateTimeFragment.setHighlightAMPMSelection(true);

        dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
        dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());

        // Define new day and month format
        try {
            dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", java.util.Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            Log.e("Sample", e.getMessage());
        }

        // Set listener
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                dateTime.setText(myDateFormat.format(date));
                dateTimeError.setVisibility(View.GONE);
                dateTimeText.setVisibility(View.VISIBLE);

                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));

                SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd-MM-yyyy");


                String next= simpleDateFormat.format(date);

                Log.e("FORMATE",""+next);
                Calendar calendar = Calendar.getInstance();

                try {
                    calendar.setTime(simpleDateFormat.parse(next));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                calendar.add(Calendar.DATE, 1);
                SimpleDateFormat ordinalSimpleDf= new SimpleDateFormat("dd-MM-yyyy");
                Date ordinalDate= new Date(calendar.getTimeInMillis());
                String nextdate = ordinalSimpleDf.format(ordinalDate);
                nextDate.setText(nextdate);
                nextDateError.setVisibility(View.GONE);
                nextDateText.setVisibility(View.VISIBLE);
                focusNext();

            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }

            @Override
            public void onNeutralButtonClick(Date date) {

            }

        });
    }
    //statusBarColor
    private void statusBarColor() {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);

            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }
}
