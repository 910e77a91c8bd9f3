package com.obratia.app.ui.registration;

import android.app.ProgressDialog;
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
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.PreferenceManager;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.OkHttpClient;
import org.json.JSONObject;

/**
 * Fields marked with BindView are filled in only by ButterKnife binding, so every view here stays
 * null until the layout is bound and must not be touched before then.
 */
public class SecondStepActivity extends BaseActivity {

    @BindView(R.id.welcome_text)
    TextView welcomeTxt;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private static final String TAG = "Sample";
    private static final String STATE_TEXTVIEW = "STATE_TEXTVIEW";
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    private static final String TAG_NEXT_FRAGMENT = "TAG_NEXT_FRAGMENT";

    AutoCompleteAdapter My_arr_adapter;
    OkHttpClient okHttpClient;
    Gson gson;
    VisitorModel model;

    /**
     * Both ids are 0 until set, so 0 cannot be told apart from a real id of 0.
     */
    private int departmentId;
    private int buildingId;

    boolean boolDateTime = false;
    boolean boolNextDate = false;

    private SwitchDateTimeDialogFragment dateTimeFragment;
    private SwitchDateTimeDialogFragment nextDateFragment;

    @BindView(R.id.department)
    TextView department;

    @BindView(R.id.department_text)
    TextView departmentText;

    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.whom_to_meet)
    EditText whomToMeet;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;

    String visTxtclr;
    String visTxtSize;
    String durationEdTextColor;
    String cntButtonLabel;
    String cntButtonEnabelBckClr;
    String statusBarColor;
    String blck;
    String continuebtntextsize;

    @BindView(R.id.visitee_info_layout) RelativeLayout visiteInfoLay;
    @BindView(R.id.drop_down_two_layout) RelativeLayout dropDownHostayout;
    @BindView(R.id.date_time_layout) RelativeLayout dateTimeLayout;
    @BindView(R.id.duration_layout_two) RelativeLayout durationLayoutTwo;

    private String visiteeLabel;
    private String visiteePhoneLabel;
    private String visiteeEmailLabel;
    private String visiteeHintLabel;
    private JSONObject visitorResponseObject;
    private JSONObject object;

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

    private boolean bEmail;
    private boolean bPhone;

    @BindView(R.id.duration_text)
    TextView DurationLabel;

    private String DurationLabelTextColor;
    private String DurationLabelTextSize;
    private String labelSize;

    @BindView(R.id.whom_to_meet_layout)
    RelativeLayout whomToMeetReqLayout;

    @BindView(R.id.building_layout)
    RelativeLayout BuildingReqLayout;

    @BindView(R.id.department_layout)
    RelativeLayout departmentReqLayout;

    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;

    @BindView(R.id.multi_building_layout)
    RelativeLayout multiBuldingRelativeLayout;

    @BindView(R.id.next_date_layout)
    RelativeLayout nextDateLayout;

    PreferenceManager mPref;
    SimpleAdapter simpleAdapter;
    VisiteeSearch search;

    @BindView(R.id.mobile_number)
    TextView mobileNumberText;

    @BindView(R.id.autoComplete_progress_bar)
    ProgressBar autoProgressBar;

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

    private boolean whomeToMeetReq;
    private boolean buildingReq;
    private boolean durationReq;
    private boolean departmentReq;
    private boolean ndaReq;
    private boolean multipleBuildingReq;

    private String cntButtonDisablelBckClr;
    private String contButonDisableTxtClr;

    /**
     * As ints these are 0 until set, and calendar, gregorianCalendar and nextgregorianCalendar
     * stay null until assigned.
     */
    int year, month, day;
    Calendar calendar;
    GregorianCalendar gregorianCalendar;
    GregorianCalendar nextgregorianCalendar;

    @BindView(R.id.date_time)
    TextView dateTime;

    @BindView(R.id.next_date)
    TextView nextDate;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.back_button)
    Button backButton;
    private String backButtonColor;
    private String backButtonTextColor;
    private String backButtonTextSize;
    private String visiteInfoLayBackgroundClr;
    String contButonEnableTxtClr;
    private String backButtonLabel;

    /**
     * Built eagerly, so searchModel is never null once the activity object exists.
     */
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    /**
     * visiteeID and externalID start as empty strings rather than null, so string calls on them
     * are safe before any visitee is picked.
     */
    private String visiteeID = "";
    private String externalID = "";

    @BindView(R.id.whom_to_meet_text)
    TextView whomToMeetText;

    @BindView(R.id.building_text)
    TextView buildingText;

    private String whomeToMeetSelectedListReq = "";

    boolean checkText = true;

    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;

    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    @BindView(R.id.host_name_error)
    TextView hostError;

    @BindView(R.id.date_time_error)
    TextView dateTimeError;

    @BindView(R.id.next_date_error)
    TextView nextDateError;

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.next_date_text)
    TextView nextDateText;

    private boolean onlyPhoneFieldWithValidation;
    private ArrayList<String> strings;

    /**
     * All five host extra-field strings start empty rather than null, so string calls on them are
     * safe before they are assigned.
     */
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";

    private String hostDropDownReq = "";
    /**
     * Unlike the other host drop-down strings, which start empty, this key starts as null.
     */
    private String hostDropDownKey;

    private String whomToMeetErrorMeg = "";
    private String departmentLabel = "";
    private String durationLabel = "";
    private String buildingLabel = "";
    private String hostDropDownLabel = "";

    /**
     * Unlike visiteeID and externalID, this has no initializer and is null until assigned.
     */
    private String externalIdSelected;
    BuildingAdapter buildingAdapter;
    DepartmentAdapter departmentAdapter;
    private DurationAdapter durationAdapter;
    private HostDropDownAdapter hostDropDownAdapter;
    private String durationValue = "";
    /**
     * Stays 0 until a size is stored here.
     */
    private int durationListSize;

    @BindView(R.id.add_multi_building)
    ImageView addMultiBuilding;

    @BindView(R.id.multi_building_text)
    TextView multiBuildings;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;

    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;

    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.pdf_view)
    RelativeLayout pdfLay;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.top_logo)
    ImageView topLogo;

    @BindView(R.id.print)
    Button print;

    /**
     * pDialog, handler and run have no initializer and stay null until assigned, so any use before
     * that throws a NullPointerException.
     */
    private ProgressDialog pDialog;
    private Handler handler;
    private Runnable run;

    private String photoScreen = "";

    /**
     * Both entries are Android runtime (dangerous) permissions, so listing them in the manifest
     * alone does not grant them; each must also be granted while the app runs before storage can
     * be used.
     */
    String[] perms = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };

    String fileUrl = "";
    String fileName = "obraTia.pdf";
    String folderName = "Happy_Visitor";

    boolean ischecked = true;
    private boolean printFlag = false;
    private String imageString = "";

    /**
     * The mandatory values and their labels follow the same rule: empty, never null, until
     * assigned.
     */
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

    /**
     * Created together with the activity so entries can be added without a null check.
     */
    List<Integer> integers = new ArrayList<>();

}
