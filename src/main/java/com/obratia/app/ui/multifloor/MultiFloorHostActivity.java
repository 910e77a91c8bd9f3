package com.obratia.app.ui.multifloor;

import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.registration.BuildingAdapter;
import com.obratia.app.ui.registration.DepartmentAdapter;
import com.obratia.app.ui.registration.DurationAdapter;
import com.obratia.app.ui.registration.HostDropDownAdapter;
import com.obratia.app.ui.registration.SimpleAdapter;
import com.obratia.app.utils.PreferenceManager;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import okhttp3.OkHttpClient;
import org.json.JSONObject;

public class MultiFloorHostActivity extends BaseActivity {

    private final static String STATE_TEXTVIEW = "STATE_TEXTVIEW";
    private final static String TAG = "Sample";
    /**
     * Fragment tags are matched by exact string, so showing and looking up a fragment must both
     * use these same constants.
     */
    private final static String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    private final static String TAG_NEXT_FRAGMENT = "TAG_NEXT_FRAGMENT";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_company)
    TextView userCompany;

    @BindView(R.id.visitor_image)
    CircleImageView visitorImage;

    @BindView(R.id.top_logo)
    ImageView topLogo;

    @BindView(R.id.continue_button)
    Button continueButton;

    //AutoComplete field
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    /**
     * Not annotated for binding, so ButterKnife never fills this field or the search field below;
     * both stay null until code assigns them.
     */
    AutoCompleteAdapter My_arr_adapter;
    VisiteeSearch search;

    @BindView(R.id.autoComplete_progress_bar)
    ProgressBar autoProgressBar;


    @BindView(R.id.mobile_number)
    TextView mobileNumberText;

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


    @BindView(R.id.welcome_text)
    TextView welcomeTxt;

    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;

    @BindView(R.id.whom_to_meet)
    EditText whomToMeet;

    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;

    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;

    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.department)
    TextView department;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    @BindView(R.id.whom_to_meet_text)
    TextView whomToMeetText;

    @BindView(R.id.building_text)
    TextView buildingText;

    @BindView(R.id.department_text)
    TextView departmentText;

    @BindView(R.id.duration_text)
    TextView DurationLabel;

    @BindView(R.id.drop_down_two_layout)
    RelativeLayout dropDownHostayout;

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.date_time_layout)
    RelativeLayout dateTimeLayout;

    @BindView(R.id.date_time)
    TextView dateTime;

    @BindView(R.id.next_date_text)
    TextView nextDateText;

    @BindView(R.id.next_date_layout)
    RelativeLayout nextDateLayout;

    @BindView(R.id.date_time_error)
    TextView dateTimeError;

    @BindView(R.id.next_date_error)
    TextView nextDateError;

    @BindView(R.id.host_name_error)
    TextView hostError;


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

    @BindView(R.id.view_detail_text)
    TextView viewDetail;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.next_date)
    TextView nextDate;

    private String emailValue;
    private String companyValue;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    private String visiteeLabel;

    @BindView(R.id.building_layout)
    RelativeLayout BuildingReqLayout;


    @BindView(R.id.department_layout)
    RelativeLayout departmentReqLayout;

    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;


    @BindView(R.id.duration_layout_two)
    RelativeLayout durationLayoutTwo;

    @BindView(R.id.visitee_info_layout)
    RelativeLayout visiteInfoLay;

    @BindView(R.id.whom_to_meet_layout)
    RelativeLayout whomToMeetReqLayout;

    private Handler handler;
    private Runnable run;

    private String visiteeHintLabel;

    /**
     * Booleans without an initializer read false, so every requirement flag counts as off until it
     * is explicitly set.
     */
    private boolean buildingReq, departmentReq, durationReq, whomeToMeetReq, ndaReq;

    private boolean bPhone, bEmail;

    private boolean visitExtrafieldOne, visitExtrafieldTwo;

    private ArrayList<String> strings;

    /**
     * These ids and the list size read 0 until they are assigned.
     */
    private int buildingId, departmentId, durationListSize;

    private int visitorID;


    private DurationAdapter durationAdapter;
    BuildingAdapter buildingAdapter;
    DepartmentAdapter departmentAdapter;
    SimpleAdapter simpleAdapter;

    private String hostDropDownKey;

    private String labelSize;

    private JSONObject object;
    JSONObject visit;

    private int identificationId;
    private String identificationValue;
    private String identifierName;
    private String laptopValue;

    /**
     * This model is created together with the activity, so it is non-null from construction,
     * unlike the adapters and models declared without an initializer.
     */
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();

    private HostDropDownAdapter hostDropDownAdapter;

    private String userDropDownKey;

    private boolean onlyPhoneFieldWithValidation;

    private JSONObject visitorResponseObject;

    /**
     * None of these have an initializer, so each is null until assigned and must be set before
     * first use.
     */
    PreferenceManager mPref;
    VisitorModel model;
    Gson gson;
    OkHttpClient okHttpClient;

    String visTxtclr;
    String cntButtonEnabelBckClr;
    String visTxtSize;
    private String visiteePhoneLabel;
    private String visiteeEmailLabel;
    private String contButonDisableTxtClr;
    String contButonEnableTxtClr;
    private String backButtonTextColor;
    String statusBarColor;
    private String backButtonLabel;
    String cntButtonLabel;


    private String backButtonTextSize;
    private String backButtonColor;
    private String DurationLabelTextColor;
    private String DurationLabelTextSize;
    String continuebtntextsize;
    String visiteInfoLayBackgroundClr;
    private String cntButtonDisablelBckClr;


    Calendar calendar;
    GregorianCalendar gregorianCalendar;

    /**
     * If month is taken from Calendar.MONTH, it is zero-based, so January is 0 and December is 11.
     */
    int year, month, day;
    private SwitchDateTimeDialogFragment dateTimeFragment;

    /**
     * These strings start as "" rather than null, so equals, isEmpty or concatenation on them
     * cannot throw before a real value is assigned.
     */
    private String visiteeID = "";
    private String externalID = "";
    /**
     * Unlike the flags declared above, checkText and ischecked start as true.
     */
    boolean checkText = true;
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    private String departmentLabel = "";
    private String durationLabel = "";
    private String buildingLabel = "";
    private String hostDropDownLabel = "";
    private String durationValue = "";
    boolean ischecked = true;
    private String photoScreen = "";
    private String imageString = "";
    private String hostExtrafieldOneMandatory = "";
    private String hostExtrafieldTwoMandatory = "";
    private String hostExtrafieldThreeMandatory = "";
    private String hostExtrafieldFourMandatory = "";
    private String hostExtrafieldFiveMandatory = "";
    private String hostExtrafieldOneMandatorylabel = "";
    private String hostExtrafieldTwoMandatorylabel = "";
    private String hostExtrafieldThreeMandatorylabel = "";
    private String hostExtrafieldFourMandatorylabel = "";
    private String hostExtrafieldFiveMandatorylabel = "";
    private String userExtraFieldThreeValue = "";
    private String userExtraFieldFourValue = "";
    private String userExtraFieldFiveValue = "";
    private String laptopSerialNumberValue = "";
    private String vehicleRegistrationNumberValue = "";


}
