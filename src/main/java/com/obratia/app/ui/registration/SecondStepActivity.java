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
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.utils.AppConstant;
import org.json.JSONException;
import butterknife.OnClick;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import com.obratia.app.model.VisitorDepartments;
import com.obratia.app.ui.home.HomeActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.otp.OtpActivity;
import org.json.JSONArray;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Patterns;
import androidx.annotation.NonNull;
import com.github.barteksc.pdfviewer.exception.FileNotFoundException;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obratia.app.model.VisitorBuildings;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.utils.FileDownloader;
import java.net.MalformedURLException;
import java.net.URL;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import com.obratia.app.model.VisiteeSearchVisitee;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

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
    /**
     * Key under which the start-time picker is shown and found again; setUp and clickDate use a
     * string literal with this same value, so the literal and this constant must stay equal for
     * findFragmentByTag to recover a restored dialog.
     */
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Tag for the end-time picker, used both by setUp to recover a restored instance and by
     * clickNextDate when showing it, which keeps the two pickers from colliding on one tag.
     */
    private static final String TAG_NEXT_FRAGMENT = "TAG_NEXT_FRAGMENT";

    /**
     * Host-suggestion adapter, created on the first non-empty search result and afterwards only
     * refreshed through reFresh, so the AutoCompleteTextView keeps one adapter for the life of the
     * screen.
     */
    AutoCompleteAdapter My_arr_adapter;
    /**
     * Client with 90-second connect, write and read timeouts built in setUp; of the network tasks
     * here, only VisiteeSearch uses it, while VisitSave and Checkout each build their own client
     * per call.
     */
    OkHttpClient okHttpClient;
    /**
     * model is the stored visitor response parsed by Gson in populateResponse; its department,
     * building, duration and drop-down lists back every picker, so the pickers and focus helpers
     * depend on populateResponse having run.
     */
    Gson gson;
    VisitorModel model;

    /**
     * Zero means nothing chosen: save sends JSON null for either id when it is 0, and
     * setContinueButton substitutes the first department's id when departmentId is still 0.
     */
    private int departmentId;
    private int buildingId;

    boolean boolDateTime = false;
    boolean boolNextDate = false;

    /**
     * Two independent date-time pickers: dateTimeFragment sets the start shown in dateTime,
     * nextDateFragment sets the end shown in nextDate.
     */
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

    /**
     * Styling strings read from the UI configuration in loadUI; visTxtclr and visTxtSize are later
     * handed to every picker adapter, and the colour strings are parsed with Color.parseColor, so
     * they must be values that method accepts.
     */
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

    /**
     * Labels from the configuration for the host name, phone, email and search hint; they are
     * shown as hints and captions only.
     */
    private String visiteeLabel;
    private String visiteePhoneLabel;
    private String visiteeEmailLabel;
    private String visiteeHintLabel;
    /**
     * visitorResponseObject is the stored visitor response as raw JSON, read again whenever
     * building, department or drop-down ids have to be mapped to names; object is the UI
     * configuration from loadUI and is reused later for the mobile label and dialog styling.
     */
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

    /**
     * Set to true when checkForValidation finds that the combined email-or-phone input holds an
     * email or a phone number, and copied to preferences at the same time.
     */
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

    /**
     * Feature switches read from the configuration in loadUI; they decide row visibility in
     * loadUI, the prefill branches in populateResponse, the focus order in the focus helpers and
     * which values setContinueButton forwards.
     */
    private boolean whomeToMeetReq;
    private boolean buildingReq;
    private boolean durationReq;
    private boolean departmentReq;
    private boolean ndaReq;
    private boolean multipleBuildingReq;

    /**
     * Colours for the continue button's disabled look; they are only stored in loadUI and are
     * applied by buttonColor and checkForValidation.
     */
    private String cntButtonDisablelBckClr;
    private String contButonDisableTxtClr;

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
     * Latest host search result; the suggestion click listener reads it by position, so each new
     * result changes which host a list position refers to.
     */
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    /**
     * visiteeID is the picked host's id forwarded to the next step; it stays empty until a
     * suggestion is picked.
     */
    private String visiteeID = "";
    /**
     * Host's external id. It is cleared when the search text is one or two characters long and on
     * every successful search result, and set when a suggestion is picked or a saved visit is
     * prefilled; the selected-list validation treats an empty value as "no host picked from the
     * list".
     */
    private String externalID = "";

    @BindView(R.id.whom_to_meet_text)
    TextView whomToMeetText;

    @BindView(R.id.building_text)
    TextView buildingText;

    /**
     * "yes" makes checkForValidation require that the host was picked from the suggestion list,
     * that is, that externalID is set.
     */
    private String whomeToMeetSelectedListReq = "";

    /**
     * When false, an arriving search result is ignored; the host-name watcher sets it false under
     * three characters and true from three upward, and a suggestion pick sets it false again after
     * filling the name.
     */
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

    /**
     * True only when the host email/phone single-field option is on and its text preference is
     * "false"; checkForValidation then accepts either an email or a phone number in phoneNumber.
     */
    private boolean onlyPhoneFieldWithValidation;
    private ArrayList<String> strings;

    /**
     * Each holds the configured "yes" or "no" for one host field. A row is hidden only for "no",
     * but the focus helpers move only to a field whose value is "yes", and Done is offered only
     * when every later field is "no"; both comparisons ignore case.
     */
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";

    /**
     * hostDropDownReq follows the same "yes"/"no" rule; hostDropDownKey is the key of the chosen
     * drop-down entry, and the key, not the shown value, is what is saved and forwarded.
     */
    private String hostDropDownReq = "";
    private String hostDropDownKey;

    /**
     * whomToMeetErrorMeg is the message shown when the host name is empty. The four picker labels
     * also identify which field a picker dialog belongs to: showDialogPlus compares its label
     * argument against each of them, so two equal labels would make one pick update several
     * fields.
     */
    private String whomToMeetErrorMeg = "";
    private String departmentLabel = "";
    private String durationLabel = "";
    private String buildingLabel = "";
    private String hostDropDownLabel = "";

    private String externalIdSelected;
    BuildingAdapter buildingAdapter;
    DepartmentAdapter departmentAdapter;
    private DurationAdapter durationAdapter;
    private HostDropDownAdapter hostDropDownAdapter;
    /**
     * Chosen duration id; with up to five durations it comes from the tapped chip's text or the
     * prefill, with more it comes from the picker dialog.
     */
    private String durationValue = "";
    /**
     * Set only in populateResponse's saved-visit branch; when no visit exists it stays 0, which
     * setContinueButton treats like a chip list of five or fewer and so reads durationValue.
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
     * Blocking progress dialog shared by the badge download and PDF rendering; it is created
     * non-cancelable in setUp, so only hideProgressDialog closes it.
     */
    private ProgressDialog pDialog;
    private Handler handler;
    private Runnable run;

    /**
     * "no" means this screen submits the visit itself through save(); any other value hands the
     * collected values to ThirdStepActivity instead.
     */
    private String photoScreen = "";

    /**
     * Storage permissions requested with request code 300 in permissionAndDownload and answered in
     * onRequestPermissionsResult under the same code.
     */
    String[] perms = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };

    /**
     * fileUrl is set from the save response's printUrl; the badge is written to external storage
     * under folderName/fileName, and viewPDF and doPrint read back that same path.
     */
    String fileUrl = "";
    String fileName = "obraTia.pdf";
    String folderName = "Happy_Visitor";

    /**
     * printFlag chooses what DownloadFile does once the badge is on disk: true prints it, false
     * shows it in pdfView.
     */
    boolean ischecked = true;
    private boolean printFlag = false;
    /**
     * Base64 JPEG of the visitor's existing image, filled asynchronously by ConvertBaseString; it
     * remains empty when there is no image or the fetch fails, and save then sends null for it.
     */
    private String imageString = "";

    /**
     * A host field's mandatory check runs only when both its Req and its Mandatory value are
     * "yes"; the matching label below is shown as that field's error text. Keys missing from the
     * configuration leave these empty, which counts as not mandatory.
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
     * Ids of the extra buildings chosen beside the main buildingId. It is filled from a saved
     * visit, edited directly by MultiBuildingAdapter's checkboxes, cleared when a different main
     * building is picked, and sent as multiplebuilding by both save and setContinueButton.
     */
    List<Integer> integers = new ArrayList<>();


    /**
     * Order matters here: loadUI sets the flags and labels that populateResponse and the
     * keyboard-action blocks below read, so it must run first. Any exception thrown anywhere in
     * the body, including number-format errors that escape loadUI, ends setup early and is shown
     * as a toast.
     */
    @Override
    public void setUp() {
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            // Preferences must be available before loadUI and populateResponse, which read the
            // configuration and the visitor response from them.
            mPref = PreferenceManager.instance(SecondStepActivity.this);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            loadUI();
            // statusBarColor is filled by loadUI, so this check has to come after it; values
            // shorter than a #RRGGBB string are ignored and the default status bar colour stays.
            if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
                statusBarColor();
            }
            // Locks small devices to portrait; the network tasks later call this again after
            // releasing their orientation lock.
            screenSize();
            // Prefill runs before the listeners below are attached, so filling the phone, email
            // and host-field inputs here does not trigger their watchers; the host-name watcher is
            // attached later too.
            populateResponse();
            // Each edit clears this input's error, restores the enabled continue-button colours
            // and calls the inherited resetDisconnectTimer; the same three steps repeat for the
            // email and host-field inputs below.
            phoneNumber.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    inputLayoutPhoneNumber.setError(null);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    Log.e("Start1", "UpdatedTimerStarted");
                    resetDisconnectTimer();
                }
            });
            // Same pattern as the phone watcher, clearing the host email error.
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

            // Same pattern for host field three.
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
            // Same pattern for host field four.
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
            // Same pattern for host field five.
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
            // The five duration chips act as one single-choice group: a tap paints the tapped chip
            // selected, resets the other four, and stores the chip's visible text as
            // durationValue, which save and setContinueButton send as the duration id.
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
            // Same single-choice handling for the second chip.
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
            // Same single-choice handling for the third chip.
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
            // Same single-choice handling for the fourth chip.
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
            // Same single-choice handling for the fifth chip.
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
            // Shared by VisiteeSearch; if building it failed, okHttpClient would stay null and
            // every host search would fail inside that task's catch.
            try {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            myFilter = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
            // Tapping the host name re-enables the cursor, which the focus helpers hide once the
            // last field has been reached.
            myFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFilter.setFocusable(true);
                    myFilter.setCursorVisible(true);
                }
            });
            // Host search. Only when the search preference is "true": text shorter than three
            // characters drops the previous result, clears the host phone and email, and stops
            // results from being applied; three or more characters cancel any running search and
            // start a new one. Example: typing "Jo" clears externalID and checkText, then typing
            // "Joh" sends GET {VPN}app/v3/visitee/Joh.
            myFilter.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    resetDisconnectTimer();
                    buttonColor();
                    // This watcher also fires for programmatic setText calls, such as the prefill
                    // in populateResponse and a suggestion pick, so those can start a search too.
                    if (mPref.getWhomeToMeetSearchReq().equalsIgnoreCase("true")) {
                        Log.e("checkText1", "" + checkText);
                        Log.e("EXT_CHK", "COMING");
                        Log.e("EXT_CHK", "" + s.length());
                        // Dropping back to one or two characters forgets the previously picked
                        // host, so the selected-list rule in checkForValidation fails until a
                        // suggestion is picked again.
                        if (s.length() == 1) {
                            Log.e("EXT_CHK", "COMING1");
                            externalID = "";
                        }
                        if (s.length() == 2) {
                            Log.e("EXT_CHK", "COMING2");
                            externalID = "";
                        }
                        // Clearing searchModel's list in place keeps the suggestion click listener
                        // from resolving a position against the old result.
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
                                // Cancelling the older search means its onPostExecute does not
                                // run, so a slower earlier reply cannot overwrite a newer one;
                                // VisiteeSearch also checks isCancelled before sending.
                                if (search != null) {
                                    search.cancel(true);
                                }
                                search = new VisiteeSearch();
                                // The typed text is appended to the path as it stands.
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
                    // Any edit to the host name hides the host-name error set by
                    // checkForValidation.
                    hostError.setVisibility(View.GONE);
                }
            });

            // Host phone and email are shown only when both whomToMeet and host are required. With
            // the single-field option on, a text preference of "false" leaves both inputs visible
            // and turns on combined email-or-phone validation; any other value hides both.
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

            // IME_FLAG_NO_EXTRACT_UI keeps the full-screen landscape editor from covering the
            // form; Next moves to the phone field.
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

            // The phone field offers Done instead of Next only when it is the last input:
            // single-field mode with no department, building, duration, host field or drop-down
            // required.
            if (mPref.getHostEmailAndPhoneSingleField()) {
                if (!departmentReq && !buildingReq && !durationReq && hostExtraFieldOneReq.equalsIgnoreCase("no") && hostExtraFieldTwoReq.equalsIgnoreCase("no") && hostExtraFieldThreeReq.equalsIgnoreCase("no") && hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no") && hostDropDownReq.equalsIgnoreCase("no")) {
                    phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                } else {
                    phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                }
            } else {
                phoneNumber.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            }
            // Done submits through setContinueButton; Next walks focus. Only Next reports the
            // action as handled, so after Done the default IME handling still runs.
            phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    boolean handled = false;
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

            // The host email offers Done when nothing that follows it is required.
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

            // Field three offers Done when fields four, five and the drop-down are all "no"; the
            // two blocks below repeat the rule for later fields.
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


            // These click handlers re-enable focus and the cursor, since the focus helpers hide
            // the cursors of all text inputs once no required field is left.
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

            // Looking the picker up first reuses a dialog restored after recreation instead of
            // building a second instance.
            dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT");
            if (dateTimeFragment == null) {
                dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );
            }

            // This picker is looked up under its own tag, so it stays a separate instance from
            // dateTimeFragment when the activity is recreated.
            nextDateFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_NEXT_FRAGMENT);
            if (nextDateFragment == null) {
                nextDateFragment = SwitchDateTimeDialogFragment.newInstance(
                        getString(R.string.label_datetime_dialog),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel)
                );
            }

            // Both pickers use the device time zone, matching the formats below, which also use
            // default settings.
            nextDateFragment.setTimeZone(TimeZone.getDefault());
            dateTimeFragment.setTimeZone(TimeZone.getDefault());
            // Both calendars are captured once here, so the earliest selectable start is the
            // moment setUp ran; clickDate reapplies these stored values, not the current time.
            gregorianCalendar = new GregorianCalendar();
            nextgregorianCalendar = new GregorianCalendar();
            // Shared display format for both date fields: a 10-character date, a space and a
            // 5-character time. The end-time handler below slices text on exactly these positions.
            final SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());


            // 24-hour mode keeps the picked time consistent with the HH-based formats used for
            // display and comparison.
            dateTimeFragment.set24HoursMode(true);
            dateTimeFragment.setHighlightAMPMSelection(true);

            nextDateFragment.set24HoursMode(true);
            nextDateFragment.setHighlightAMPMSelection(true);

            // Default and minimum are both "now" as captured above, so past start times cannot be
            // picked.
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

            // On confirm, shows the chosen start, hides its error, then pre-fills the end field
            // with the start's date plus one day and moves focus via focusNext.
            dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
                @Override
                public void onPositiveButtonClick(Date date) {
                    Log.e("DATETIME11", myDateFormat.format(date));
                    dateTime.setText(myDateFormat.format(date));
                    dateTimeError.setVisibility(View.GONE);
                    dateTimeText.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    // Formatting and reparsing with a date-only pattern drops the time, so the end
                    // field receives a date without a time. Example: a start at 23:10 gives an end
                    // of the next calendar day's date; Calendar.add rolls month and year over at
                    // their ends.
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
                    nextDate.setText(date_);
                    Log.e("TESTING_DATE", "coming");
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                    // focusNext may open the end picker straight away when field two is "yes".
                    focusNext();
                }

                @Override
                public void onNeutralButtonClick(Date date) {

                }

                @Override
                public void onNegativeButtonClick(Date date) {
                }
            });

            // Accepts an end only if it is not earlier than the start on the same day. Both HH:mm
            // parts lose their colon and are compared as integers: start 14:30 gives 1430, end
            // 09:15 gives 915, and 915 < 1430 is rejected with a toast; an end of 14:30 is
            // accepted because the test is >=. When the date parts differ, the end is accepted
            // without comparing times.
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
                    // The start text is sliced as myDateFormat output: its last five characters
                    // are the time and its first ten the date. An empty start leaves both blank,
                    // so the date parts differ and any end is accepted.
                    if (!dateTime.getText().toString().isEmpty()) {
                        timeSub = dateTime.getText().toString().substring(dateTime.getText().toString().length() - 5);
                        from_date_change = dateTime.getText().toString().substring(0, 10);
                    }
                    if (!nextDate_format.isEmpty()) {
                        current = nextDate_format.substring(0, 10);
                        next = nextDate_format.substring(nextDate_format.length() - 5);

                    } else {
                        current = "";
                        next = "";
                    }
                    // Removing the colon turns "HH:mm" into a number that orders correctly within
                    // one day, for example 0905 → 905 and 1430 → 1430.
                    String nextDate_format_change = next.replace(":", "");
                    String from_time_change = timeSub.replace(":", "");
                    int from_time_change_change_int = from_time_change.isEmpty() ? 0 : Integer.parseInt(from_time_change);
                    // The end string comes from myDateFormat in this handler, so it has a time
                    // part to parse.
                    int nextDate_format_change_int = Integer.parseInt(nextDate_format_change);
                    Log.e("NEXTDATE_FORMAT_INT", "" + Integer.parseInt(nextDate_format_change));
                    Log.e("NEXTDATE_FORMAT_qq", "" + from_time_change_change_int);
                    // The date parts are compared as text, so only an exact same-day match
                    // triggers the time check.
                    if (from_date_change.equalsIgnoreCase(current)) {
                        if (nextDate_format_change_int >= from_time_change_change_int) {
                            nextDate.setText(myDateFormat.format(date));
                        } else {
                            Toast.makeText(SecondStepActivity.this, "Please select time greater than From Date", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nextDate.setText(myDateFormat.format(date));
                    }
                    // The error is hidden and focus moves on even when the end was rejected; in
                    // that case nextDate keeps its earlier text.
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    nextDateFocus();
                }

                @Override
                public void onNeutralButtonClick(Date date) {

                }

                @Override
                public void onNegativeButtonClick(Date date) {
                }
            });

            // Printing the badge streams the already downloaded PDF file to the print framework.
            print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPrint();
                }
            });
        } catch (Exception e) {
            // Any failure during setup becomes a toast prefixed "Screen 2" instead of a crash,
            // leaving the fields as far as they were prepared.
            e.printStackTrace();
            Toast.makeText(SecondStepActivity.this, "Screen 2" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Called after a start time is picked. Moves to the first later item whose value is "yes", in
     * the order end date, host fields three to five, drop-down; the end date and drop-down open
     * their pickers instead of just taking focus. With nothing left, every text cursor is hidden.
     */
    private void focusNext() {
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            // Only field three also raises the soft keyboard here; fields four and five only
            // receive focus and a cursor.
            CommonUtils.showKeyBoard(this, hostExtraFieldThree);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            // Hiding all cursors is the "end of form" state; the click handlers in setUp turn a
            // field's cursor back on when it is tapped.
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);

        }
    }

    /**
     * Next from field five: only the drop-down can follow it.
     */
    private void hostExtraFieldFiveFocus() {
        if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);

        }
    }

    /**
     * Next from field four: field five, then the drop-down.
     */
    private void hostExtraFieldFourFocus() {
        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);

        }
    }

    /**
     * Next from field three: fields four and five, then the drop-down.
     */
    private void hostExtraFieldThreeFocus() {
        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);

        }
    }

    /**
     * Next from the host email: department picker, building picker, duration, then the dated and
     * free-text host fields and the drop-down. With five or fewer durations the chip row's label
     * takes focus, since chips need a tap; with more, the duration picker opens; with no duration
     * list the duration step is skipped.
     */
    private void visiteeEmailIdFocuse() {
        if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            // model comes from populateResponse; a null or empty duration list means there is
            // nothing to pick, so the chain goes on to the host fields.
            if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    nextDate.requestFocus();
                    clickNextDate();
                } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFour.requestFocus();
                    hostExtraFieldFour.setCursorVisible(true);
                } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFive.requestFocus();
                    hostExtraFieldFive.setCursorVisible(true);
                } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    dropDownTwo.requestFocus();
                    setHostDropDown();
                } else {
                    myFilter.setCursorVisible(false);
                    visiteeEmailId.setCursorVisible(false);
                    phoneNumber.setCursorVisible(false);
                    hostExtraFieldThree.setCursorVisible(false);
                    hostExtraFieldFour.setCursorVisible(false);
                    hostExtraFieldFive.setCursorVisible(false);
                }
            } else {
                // Five is the number of chips in the layout; longer lists use the picker dialog
                // instead.
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }
        } else {
            if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                nextDate.requestFocus();
                clickNextDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
            } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                dropDownTwo.requestFocus();
                setHostDropDown();
            } else {
                myFilter.setCursorVisible(false);
                visiteeEmailId.setCursorVisible(false);
                phoneNumber.setCursorVisible(false);
                hostExtraFieldThree.setCursorVisible(false);
                hostExtraFieldFour.setCursorVisible(false);
                hostExtraFieldFive.setCursorVisible(false);
            }
        }
    }

    /**
     * Next from the host name goes to the phone field, with the cursor placed after any existing
     * text.
     */
    private void whomToMeetFocuse() {
        phoneNumber.requestFocus();
        phoneNumber.setCursorVisible(true);
        // Placing the selection at the end keeps prefilled or suggested text intact when the user
        // continues typing.
        phoneNumber.setSelection(phoneNumber.getText().length());
    }

    /**
     * Next from the phone field. When whomToMeet is required and the single-field option is off,
     * the host email comes next; otherwise the chain runs department, building, duration, host
     * fields, drop-down, as in visiteeEmailIdFocuse.
     */
    private void phoneNumberFocuse() {
        if (whomeToMeetReq) {
            // In single-field mode the email input is hidden or unused, so focus skips past it.
            if (mPref.getHostEmailAndPhoneSingleField()) {
                if (departmentReq) {
                    department.requestFocus();
                    setDepartment();
                } else if (buildingReq) {
                    building.requestFocus();
                    setBuilding();
                } else if (durationReq) {
                    if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                        if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                            dateTime.requestFocus();
                            clickDate();
                        } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                            nextDate.requestFocus();
                            clickNextDate();
                        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldThree.requestFocus();
                            hostExtraFieldThree.setCursorVisible(true);
                        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFour.requestFocus();
                            hostExtraFieldFour.setCursorVisible(true);
                        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFive.requestFocus();
                            hostExtraFieldFive.setCursorVisible(true);
                        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                            dropDownTwo.requestFocus();
                            setHostDropDown();
                        } else {
                            myFilter.setCursorVisible(false);
                            visiteeEmailId.setCursorVisible(false);
                            phoneNumber.setCursorVisible(false);
                            hostExtraFieldThree.setCursorVisible(false);
                            hostExtraFieldFour.setCursorVisible(false);
                            hostExtraFieldFive.setCursorVisible(false);
                        }
                    } else {
                        if (model.getDurationlist_1().size() <= 5) {
                            DurationLabel.requestFocus();
                        } else {
                            durationVisitText.requestFocus();
                            setDuration();
                        }
                    }
                } else {
                    if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                        dateTime.requestFocus();
                        clickDate();
                    } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                        nextDate.requestFocus();
                        clickNextDate();
                    } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldThree.requestFocus();
                        hostExtraFieldThree.setCursorVisible(true);
                    } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFour.requestFocus();
                        hostExtraFieldFour.setCursorVisible(true);
                    } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFive.requestFocus();
                        hostExtraFieldFive.setCursorVisible(true);
                    } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                        dropDownTwo.requestFocus();
                        setHostDropDown();
                    } else {
                        myFilter.setCursorVisible(false);
                        visiteeEmailId.setCursorVisible(false);
                        phoneNumber.setCursorVisible(false);
                        hostExtraFieldThree.setCursorVisible(false);
                        hostExtraFieldFour.setCursorVisible(false);
                        hostExtraFieldFive.setCursorVisible(false);
                    }
                }


            } else {
                // The separate email input follows the phone field when both are shown.
                visiteeEmailId.requestFocus();
                visiteeEmailId.setCursorVisible(true);
                visiteeEmailId.setSelection(visiteeEmailId.getText().length());
            }
        } else {
            if (departmentReq) {
                department.requestFocus();
                setDepartment();
            } else if (buildingReq) {
                building.requestFocus();
                setBuilding();
            } else if (durationReq) {
                if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                    if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                        dateTime.requestFocus();
                        clickDate();
                    } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                        nextDate.requestFocus();
                        clickNextDate();
                    } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldThree.requestFocus();
                        hostExtraFieldThree.setCursorVisible(true);
                    } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFour.requestFocus();
                        hostExtraFieldFour.setCursorVisible(true);
                    } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFive.requestFocus();
                        hostExtraFieldFive.setCursorVisible(true);
                    } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                        dropDownTwo.requestFocus();
                        setHostDropDown();
                    } else {
                        myFilter.setCursorVisible(false);
                        visiteeEmailId.setCursorVisible(false);
                        phoneNumber.setCursorVisible(false);
                        hostExtraFieldThree.setCursorVisible(false);
                        hostExtraFieldFour.setCursorVisible(false);
                        hostExtraFieldFive.setCursorVisible(false);
                    }
                } else {
                    if (model.getDurationlist_1().size() <= 5) {
                        DurationLabel.requestFocus();
                    } else {
                        durationVisitText.requestFocus();
                        setDuration();
                    }
                }
            } else {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    nextDate.requestFocus();
                    clickNextDate();
                } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFour.requestFocus();
                    hostExtraFieldFour.setCursorVisible(true);
                } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFive.requestFocus();
                    hostExtraFieldFive.setCursorVisible(true);
                } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    dropDownTwo.requestFocus();
                    setHostDropDown();
                } else {
                    myFilter.setCursorVisible(false);
                    visiteeEmailId.setCursorVisible(false);
                    phoneNumber.setCursorVisible(false);
                    hostExtraFieldThree.setCursorVisible(false);
                    hostExtraFieldFour.setCursorVisible(false);
                    hostExtraFieldFive.setCursorVisible(false);
                }
            }
        }

    }

    /**
     * Parses the stored UI configuration into object and applies labels, colours, sizes and
     * visibility, setting every Req flag the rest of the screen branches on. getString and
     * getBoolean throw for missing keys, and the single JSONException catch at the end means one
     * missing key stops all later settings, leaving the remaining flags at their field initial
     * values.
     */
    private void loadUI() {
        try {
            // object is kept as a field because populateResponse and showMultiBuildingDialog read
            // labels and styling from it later.
            object = new JSONObject(mPref.getLoginResponseUI());

            // ndaReq is consulted only after a successful save, together with the server's
            // moveToNDAPage flag.
            ndaReq = object.getBoolean("ndaReq");
            // Optional key: when it is absent, the empty default becomes the host-name error text.
            if (object.has("whomToMeetErrorMeg")){
                whomToMeetErrorMeg = object.getString("whomToMeetErrorMeg");
            }
            /**
             * Setting logos
             */
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                // A bitmap cached in AppConstant is used when present; otherwise Glide loads the
                // stored URL with both disk and memory caching turned off, so each visit to the
                // screen fetches the logo again.
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    Glide.with(this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);
                }
            }

            // The top logo follows the same cached-bitmap-or-Glide rule, without the display
            // switch used for the toolbar logo.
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


            /**
             * Status bar color
             */
            statusBarColor = (CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "");


            // Each styling value is read twice: checkString on the trimmed value decides whether
            // to keep it or use "". Colours shorter than 7 characters are skipped, so the layout's
            // own colour stays.
            String toolBackgroundColor = CommonUtils.checkString(object.getString("ToolBar_Background_Color")
                    .trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            if (!toolBackgroundColor.isEmpty() && toolBackgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBackgroundColor));
            }

            // The welcome text is set even when empty, which clears any text from the layout.
            String welcomeText = (CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "");
            welcomeTxt.setText(welcomeText);


            String welcomeTxtColor = (CommonUtils.checkString(object.getString("Registration_Welcome_text_color")
                    .trim()) ? object.getString("Registration_Welcome_text_color").trim() : "");
            if (!welcomeTxtColor.isEmpty() && welcomeTxtColor.length() >= 7) {
                welcomeTxt.setTextColor(Color.parseColor(welcomeTxtColor));
            }

            visiteInfoLayBackgroundClr = (CommonUtils.checkString(object.getString("Registration_verified_mobile_number_background_layout_color")
                    .trim()) ? object.getString("Registration_verified_mobile_number_background_layout_color").trim() : "");
            visiteInfoLayBackgroundClr = "#B03D38";
            if (!visiteInfoLayBackgroundClr.isEmpty() && (visiteInfoLayBackgroundClr.length() == 7||visiteInfoLayBackgroundClr.length()==9)){
                visiteInfoLay.setBackgroundColor(Color.parseColor(visiteInfoLayBackgroundClr));
            }



            String welcomeTextSize = (CommonUtils.checkString(object.getString("Registration_Welcome_text_size ")
                    .trim()) ? object.getString("Registration_Welcome_text_size ").trim() : "");

            if (!welcomeTextSize.isEmpty()) {
                Log.e("welcome", ""+welcomeTextSize);
                // Float.parseFloat throws NumberFormatException for text that is not a number;
                // that is not a JSONException, so it escapes loadUI and ends setUp through its
                // general catch.
                welcomeTxt.setTextSize(Float.parseFloat(welcomeTextSize));
            }

            String mobileTxtColor = (CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim()) ? object.getString("NDA_Mobile_Text_Color").trim() : "");
            // The mobile label accepts only #RRGGBB or #AARRGGBB lengths, 7 or 9 characters.
            if (!mobileTxtColor.isEmpty() && (mobileTxtColor.length() == 7||mobileTxtColor.length()==9)) {
                mobileNumberText.setTextColor(Color.parseColor(mobileTxtColor));
            }

            String mobileTxtSize = (CommonUtils.checkString(object.getString("NDA_Mobile_Text_size")
                    .trim()) ? object.getString("NDA_Mobile_Text_size").trim() : "");

            // Same number rule as the welcome size: a non-numeric value escapes to setUp's catch.
            if (!mobileTxtSize.isEmpty()) {
                mobileNumberText.setTextSize(Float.parseFloat(mobileTxtSize));
            }

            // Shows the configured label followed by the stored phone number; populateResponse
            // rewrites this after replacing that number with the visit's.
            mobileNumberText.setText(object.getString("mobileLabel")+" "+mPref.getPhoneNumber());


            // visTxtSize and visTxtclr style the rows of every picker; MultiBuildingAdapter parses
            // them for each row, so a picker with invalid values fails when it binds.
            visTxtSize = (CommonUtils.checkString(object.getString("Registration_Visitor_types_text_size")
                    .trim()) ? object.getString("Registration_Visitor_types_text_size").trim() : "");

            visTxtclr = (CommonUtils.checkString(object.getString("Registration_Visitor_types_text_color")
                    .trim()) ? object.getString("Registration_Visitor_types_text_color").trim() : "");

            // Back-button text, colours and size are applied whenever non-empty, with no length
            // check on the colours.
            backButtonLabel = (CommonUtils.checkString(object.getString("Alternate_Flow_Back_Button_label")
                    .trim()) ? object.getString("Alternate_Flow_Back_Button_label").trim() : "");

            if (!backButtonLabel.isEmpty()) {
                Log.e("backButtonLabel", ""+backButtonLabel);
                backButton.setText(backButtonLabel);
            }


            backButtonColor = (CommonUtils.checkString(object.getString("Registration_Back_button_background_color")
                    .trim()) ? object.getString("Registration_Back_button_background_color").trim() : "");

            if (!backButtonColor.isEmpty()) {
                Log.e("backButtonColor", ""+backButtonColor);
                backButton.setBackgroundColor(Color.parseColor(backButtonColor));
            }



            backButtonTextSize = (CommonUtils.checkString(object.getString("Registration_Back_button_background_color_text_size")
                    .trim()) ? object.getString("Registration_Back_button_background_color_text_size").trim() : "");


            if (!backButtonTextSize.isEmpty()) {
                Log.e("backButtonTextSize", ""+backButtonTextSize);
                backButton.setTextSize(Float.parseFloat(backButtonTextSize));
            }


            backButtonTextColor = (CommonUtils.checkString(object.getString("Registration_Back_button_background_color_text_color")
                    .trim()) ? object.getString("Registration_Back_button_background_color_text_color").trim() : "");


            if (!backButtonTextColor.isEmpty()) {
                Log.e("backButtonTextColor", ""+backButtonTextColor);
                backButton.setTextColor(Color.parseColor(backButtonTextColor));
            }


            // This label can be replaced in populateResponse by a status-based one; the label
            // finally on the button decides which endpoint save calls.
            cntButtonLabel = (CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label")
                    .trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "");

            if (!cntButtonLabel.isEmpty()) {
                Log.e("buttonLabel", ""+cntButtonLabel);
                continueButton.setText(cntButtonLabel);
            }

            cntButtonEnabelBckClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_background_color")
                    .trim()) ? object.getString("Registration_Continue_button_enabled_background_color").trim() : "");
            cntButtonEnabelBckClr = "#B03D38";
            if (!cntButtonEnabelBckClr.isEmpty() && cntButtonEnabelBckClr.length() >= 7) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            }

            // The enabled colours are reused by every text watcher and by checkForValidation to
            // restore the enabled look.
            contButonEnableTxtClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color")
                    .trim()) ? object.getString("Registration_Continue_button_enabled_text_color").trim() : "");
            if (!contButonEnableTxtClr.isEmpty() && contButonEnableTxtClr.length() >= 7) {
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            }

            // The disabled colours are only stored here; buttonColor and checkForValidation pass
            // them straight to Color.parseColor, so the configuration has to supply parseable
            // values for them.
            cntButtonDisablelBckClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "");
            if (!cntButtonDisablelBckClr.isEmpty() && cntButtonDisablelBckClr.length() >= 7) {
            }

            contButonDisableTxtClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "");
            if (!contButonDisableTxtClr.isEmpty() && contButonDisableTxtClr.length() >= 7) {
                Log.e("textcolorrrrr", ""+contButonDisableTxtClr);
            }

            // This size is applied to the continue button in both its enabled and disabled look.
            continuebtntextsize = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "");
            if (!continuebtntextsize.isEmpty()) {
                continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
            }
            // Styles the caption above the duration chips, shown for lists of five or fewer.
            DurationLabelTextColor = (CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_color")
                    .trim()) ? object.getString("Registration_duration_of_visit_text_color").trim() : "");
            if (!DurationLabelTextColor.isEmpty() && DurationLabelTextColor.length() >= 7) {
                DurationLabel.setTextColor(Color.parseColor(DurationLabelTextColor));
            }


            DurationLabelTextSize = (CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_size")
                    .trim()) ? object.getString("Registration_duration_of_visit_text_size").trim() : "");
            if (!DurationLabelTextSize.isEmpty()) {
                DurationLabel.setTextSize(Float.parseFloat(DurationLabelTextSize));
            }

            object.getString("Registration_Continue_button_disable_background_color_text_size");



            // These optional keys are read only when present, so a missing one keeps the empty
            // default and the field counts as not mandatory.
            if (object.has("whomeToMeetSelectedListReq")){
                whomeToMeetSelectedListReq = object.getString("whomeToMeetSelectedListReq");
                Log.e("whomeToMeetSelList", whomeToMeetSelectedListReq);
            }

            if (object.has("hostExtrafieldOneMandatory")){
                hostExtrafieldOneMandatory = object.getString("hostExtrafieldOneMandatory");
            }

            if (object.has("hostExtrafieldTwoMandatory")){
                hostExtrafieldTwoMandatory = object.getString("hostExtrafieldTwoMandatory");
            }

            if (object.has("hostExtrafieldThreeMandatory")){
                hostExtrafieldThreeMandatory = object.getString("hostExtrafieldThreeMandatory");
            }

            if (object.has("hostExtrafieldFourMandatory")){
                hostExtrafieldFourMandatory = object.getString("hostExtrafieldFourMandatory");
            }

            if (object.has("hostExtrafieldFiveMandatory")){
                hostExtrafieldFiveMandatory = object.getString("hostExtrafieldFiveMandatory");
            }

            // The labels become the error texts shown by checkForValidation when a mandatory field
            // is left empty.
            if (object.has("hostExtrafieldOneMandatorylabel")){
                hostExtrafieldOneMandatorylabel = object.getString("hostExtrafieldOneMandatorylabel");
            }

            if (object.has("hostExtrafieldTwoMandatorylabel")){
                hostExtrafieldTwoMandatorylabel = object.getString("hostExtrafieldTwoMandatorylabel");
            }

            if (object.has("hostExtrafieldThreeMandatorylabel")){
                hostExtrafieldThreeMandatorylabel = object.getString("hostExtrafieldThreeMandatorylabel");
            }

            if (object.has("hostExtrafieldFourMandatorylabel")){
                hostExtrafieldFourMandatorylabel = object.getString("hostExtrafieldFourMandatorylabel");
            }

            if (object.has("hostExtrafieldFiveMandatorylabel")){
                hostExtrafieldFiveMandatorylabel = object.getString("hostExtrafieldFiveMandatorylabel");
            }





            // From here on keys are required: a missing one throws and leaves every later flag at
            // its initial value, which keeps rows visible and skips them in the focus order.
            visiteeLabel = object.getString("whomeToMeeLabel");
            visiteeHintLabel = object.getString("search_host_name_label");
            whomToMeetText.setText(visiteeLabel);
            myFilter.setHint(visiteeHintLabel);

            visiteeEmailLabel = object.getString("visiteeEmailLabel");
            inputLayoutVisiteeEmail.setHint(visiteeEmailLabel);

            visiteePhoneLabel = object.getString("host_phone_label");
            Log.e("vvv", ""+visiteePhoneLabel);
            inputLayoutPhoneNumber.setHint(visiteePhoneLabel);

            // departmentLabel is both the visible caption and the identifier showDialogPlus uses
            // to route a department pick.
            departmentLabel = object.getString("departmentLabel");
            department.setHint(departmentLabel);
            departmentText.setText(departmentLabel);

            // The duration label captions both the chip row and the picker field, since either may
            // be shown.
            durationLabel = object.getString("durationLabel");
            duration.setHint(durationLabel);
            durationVisitText.setText(durationLabel);
            DurationLabel.setText(durationLabel);


            // The building label doubles as the multi-building dialog title and the building
            // picker's identifier.
            buildingLabel = object.getString("aliasBuilding");
            building.setHint(buildingLabel);
            buildingText.setText(buildingLabel);

            // When whomToMeet is off, the host-name row and both host contact inputs are hidden,
            // and setContinueButton forwards empty host values.
            whomeToMeetReq = object.getBoolean("whomeToMeetReq");
            Log.e("whome_To_Meet_Req",""+whomeToMeetReq);
            if (!whomeToMeetReq){
                whomToMeetReqLayout.setVisibility(View.GONE);
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);
            }

            // The department caption becomes visible only when the department row is required.
            departmentReq = object.getBoolean("departmentReq");
            Log.e("department_req", ""+departmentReq);
            if (!departmentReq) {
                departmentReqLayout.setVisibility(View.GONE);
            }else {
                departmentText.setVisibility(View.VISIBLE);
            }

            // The add-extra-building icon appears only when both building and multiple buildings
            // are enabled.
            buildingReq = object.getBoolean("buildingReq");
            multipleBuildingReq = object.getBoolean("multipleBuilding");
            Log.e("building_req", ""+buildingReq);
            Log.e("multipleBuildingReq", ""+multipleBuildingReq);
            if (!buildingReq) {
                BuildingReqLayout.setVisibility(View.GONE);
            }else {
                buildingText.setVisibility(View.VISIBLE);
                if (multipleBuildingReq){
                    addMultiBuilding.setVisibility(View.VISIBLE);
                }
            }

            // Without duration, both the chip layout and the picker layout and their captions are
            // hidden; populateResponse re-applies this after its own layout changes.
            durationReq = object.getBoolean("durationReq");
            Log.e("duration_req", ""+durationReq);
            if (!durationReq) {
                durationLayoutOne.setVisibility(View.GONE);
                DurationLabel.setVisibility(View.GONE);
                durationLayoutTwo.setVisibility(View.GONE);
                durationVisitText.setVisibility(View.GONE);
            }

            // Decides in setContinueButton whether this screen saves itself or forwards to the
            // photo step.
            photoScreen = object.getString("photoScreenReq");

            // Rows are hidden only for an exact "no", ignoring case; other values keep them
            // visible.
            hostExtraFieldOneReq = object.getString("hostExtrafieldOneReq");
            Log.e("hostExtraFieldOneReq", ""+hostExtraFieldOneReq);
            if (hostExtraFieldOneReq.equalsIgnoreCase("no")){
                dateTimeLayout.setVisibility(View.GONE);
            }

            // Field two holds the end date; hiding it also stops populateResponse from pre-filling
            // it.
            hostExtraFieldTwoReq = object.getString("hostExtrafieldTwoReq");
            Log.e("hostExtraFieldTwoReq", ""+hostExtraFieldTwoReq);
            if (hostExtraFieldTwoReq.equalsIgnoreCase("no")){
                nextDateLayout.setVisibility(View.GONE);
            }

            hostExtraFieldThreeReq = object.getString("hostExtrafieldThreeReq");
            Log.e("hostExtraFieldThreeReq", ""+hostExtraFieldThreeReq);
            if (hostExtraFieldThreeReq.equalsIgnoreCase("no")){
                inputLayoutHostExtraFieldThree.setVisibility(View.GONE);
            }

            hostExtraFieldFourReq = object.getString("hostExtrafieldFourReq");
            Log.e("hostExtraFieldFourReq", ""+hostExtraFieldFourReq);
            if (hostExtraFieldFourReq.equalsIgnoreCase("no")){
                inputLayoutHostExtraFieldFour.setVisibility(View.GONE);
            }

            hostExtraFieldFiveReq = object.getString("hostExtrafieldFiveReq");
            Log.e("hostExtraFieldFiveReq", ""+hostExtraFieldFiveReq);
            if (hostExtraFieldFiveReq.equalsIgnoreCase("no")){
                inputLayoutHostExtraFieldFive.setVisibility(View.GONE);
            }


            // The drop-down caption is shown for any value other than "no".
            hostDropDownReq = object.getString("hostExtraDropDownfieldReq");
            Log.e("hostDropDownReq", ""+hostDropDownReq);
            if (hostDropDownReq.equalsIgnoreCase("no")) {
                dropDownHostayout.setVisibility(View.GONE);
            }else {
                dropDownTwoText.setVisibility(View.VISIBLE);
            }



            // The two date fields use these labels as captions, the three text fields as floating
            // hints.
            Log.e("NEXT_DATE_CHK", object.getString("hostExtrafieldTwolabel"));
            dateTimeText.setText(object.getString("hostExtrafieldOnelabel"));
            nextDateText.setText(object.getString("hostExtrafieldTwolabel"));
            inputLayoutHostExtraFieldThree.setHint(object.getString("hostExtrafieldThreelabel"));
            inputLayoutHostExtraFieldFour.setHint(object.getString("hostExtrafieldFourlabel"));
            inputLayoutHostExtraFieldFive.setHint(object.getString("hostExtrafieldFivelabel"));


            // The drop-down label is the hint, the caption and the picker identifier.
            hostDropDownLabel = object.getString("hostExtraDropDownfieldlabel");
            dropDownTwo.setHint(hostDropDownLabel);
            dropDownTwoText.setText(hostDropDownLabel);



            // One size drives both the captions in the switch below and the input text sizes after
            // it.
            String label1Size=(CommonUtils.checkString(object.getString("Registration_label_Text_size")
                    .trim()) ? object.getString("Registration_label_Text_size").trim() : "");
            Log.e("label1234", ""+label1Size);

            labelSize=label1Size;
            // Sizes 14 to 30 have a matching hint style; anything else falls back to 14
            switch (labelSize) {
                // Each case applies the numeric size to the plain captions and the size-matched
                // style to the floating hints, since setHintTextAppearance takes a style resource
                // rather than a number.
                case "14":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "15":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "16":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "17":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "18":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "19":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;

                case "20":
                    Log.e("hi","hi");
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "21":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "22":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "23":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "24":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "25":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "26":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "27":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "28":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "29":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "30":
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    buildingText.setTextSize(Float.parseFloat(labelSize));
                    departmentText.setTextSize(Float.parseFloat(labelSize));
                    whomToMeetText.setTextSize(Float.parseFloat(labelSize));
                    DurationLabel.setTextSize(Float.parseFloat(labelSize));
                    durationVisitText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    dropDownTwoText.setTextSize(Float.parseFloat(labelSize));
                    dateTimeText.setTextSize(Float.parseFloat(labelSize));
                    nextDateText.setTextSize(Float.parseFloat(labelSize));
                    break;
                // An empty size from checkString also ends up here, so the captions get size 14
                // even when no size is configured.
                default:
                    inputLayoutPhoneNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVisiteeEmail.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    buildingText.setTextSize(Float.parseFloat("14"));
                    departmentText.setTextSize(Float.parseFloat("14"));
                    whomToMeetText.setTextSize(Float.parseFloat("14"));
                    DurationLabel.setTextSize(Float.parseFloat("14"));
                    durationVisitText.setTextSize(Float.parseFloat("14"));
                    inputLayoutHostExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutHostExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutHostExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    dropDownTwoText.setTextSize(Float.parseFloat("14"));
                    dateTimeText.setTextSize(Float.parseFloat("14"));
                    nextDateText.setTextSize(Float.parseFloat("14"));
                    break;
            }

            // Input text sizes parse the raw value again; a non-numeric or empty value throws on
            // the first call, and because one catch covers the block, every input keeps its layout
            // size.
            try {
            myFilter.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            Log.e("testing",object.getString("Registration_label_Text_size"));
            phoneNumber.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            visiteeEmailId.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            department.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            building.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            duration.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            multiBuildings.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            dateTime.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            nextDate.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldThree.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldFour.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldFive.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            dropDownTwo.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            // A missing configuration key ends loadUI here with a logged stack trace; setUp
            // continues with whatever was applied so far.
            e.printStackTrace();
        }
    }

    /**
     * Opens the start picker unless it is already added, which keeps a repeated tap or focus step
     * from adding the fragment twice; default and minimum are the time captured in setUp.
     */
    @OnClick(R.id.date_time)
    void clickDate() {
        Log.e("ADD", "" + dateTimeFragment.isAdded());
        if (!dateTimeFragment.isAdded()) {
            Log.e("ADDED", "" + dateTimeFragment.isAdded());
            dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
            dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());
            dateTimeFragment.startAtCalendarView();
            dateTimeFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
        }
    }

    /**
     * Opens the end picker, then sets its default and minimum to the start time currently shown,
     * when that text parses as dd-MM-yyyy HH:mm.
     */
    @OnClick(R.id.next_date)
    void clickNextDate() {
        Log.e("date_Time", dateTime.getText().toString());
        Log.e("ADDEDnext", "" + dateTimeFragment.isAdded());
        // nextDateFragment is shown under its own fragment tag.
        if (!nextDateFragment.isAdded()) {
            Log.e("ADDEDnext1", "" + dateTimeFragment.isAdded());
            nextDateFragment.startAtCalendarView();
            nextDateFragment.show(getSupportFragmentManager(), TAG_NEXT_FRAGMENT);
            // A start text that does not match this pattern throws ParseException, which is only
            // logged, so the picker keeps the values set in setUp.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                Date date1 = sdf.parse(dateTime.getText().toString());
                sdf.format(date1);
                nextDateFragment.setDefaultDateTime(date1);
                nextDateFragment.setMinimumDateTime(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Moves focus to the first required host field, or hides all cursors if none is required.
    private void nextDateFocus() {

        // Only field three also raises the soft keyboard here.
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, hostExtraFieldThree);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * Prefills from the stored visitor response. For a visit with no status, a new registration,
     * it first selects defaults: the first building, department, duration and drop-down entry, the
     * current time as start and start plus 15 minutes as end. When a visit object exists, its
     * saved values then overwrite those defaults. Finally the continue label is chosen from the
     * visit status and the button coloured.
     */
    private void populateResponse() {
        try {
            // Kept as a field because later steps, such as save and the suggestion handler, map
            // names to ids by reading its arrays again.
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());
            Log.v("RESPONSE", visitorResponseObject.toString());
            gson = new Gson();
            model = new VisitorModel();
            // model backs every picker and the duration-list size checks, so a parse failure here
            // leaves those steps without data.
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);

                // The visit's visitor phone replaces the stored one; save later sends this stored
                // value as visitorPhone.
                mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
                mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());
            try{
                 // A null or empty status marks a new visit, the only case in which defaults are
                 // filled. Any exception in this block, such as a missing visit or an empty array,
                 // is logged by the catch below and skips the remaining defaults.
                 if(visitorResponseObject.getJSONObject("visit").isNull("status")|| visitorResponseObject.getJSONObject("visit").getString("status").isEmpty())
                 {
                     // With building required, the first building becomes the default selection
                     // and its id the default buildingId.
                     if(buildingReq){
                         // An empty buildings array throws here, and the catch skips every later
                         // default as well.
                         buildingId=visitorResponseObject.getJSONArray("buildings").getJSONObject(0).getInt("id");
                         Log.e("DEFAULT","buildingID: "+buildingId);
                         building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(0).getString("name"));
                         Log.e("DEFAULT","building: "+building.getText().toString());
                     }


                     if(departmentReq){
                         departmentId=visitorResponseObject.getJSONArray("departments").getJSONObject(0).getInt("id");
                         Log.e("DEFAULT","departmentId: "+departmentId);
                         department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(0).getString("name"));
                         Log.e("DEFAULT","departmentName: "+department.getText().toString());
                     }

                     // With duration required, up to five durations fill the chip row with the
                     // first chip preselected; more use the picker text field.
                     if(durationReq)
                     {
                         // The JSON array length and model.getDurationlist_1() describe the same
                         // list, so this check agrees with the loops below.
                         if(visitorResponseObject.getJSONArray("durationlist_1").length() <= 5)
                         {
                             // Each loop acts only on its own index, so for a list of size n the
                             // blocks for indices 0 to n-1 run in order and the last one decides
                             // which chips show. Example: three durations run the 0, 1 and 2
                             // blocks, leaving three labelled chips with the first selected and
                             // durationValue set to the first id. An empty list runs none of them,
                             // leaving durationValue empty.
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==0)
                                 {

                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setVisibility(View.GONE);
                                     threeHour.setVisibility(View.GONE);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             // Index 1 exists only for two or more durations; this block shows the
                             // second chip and keeps the first selected.
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==1)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     twoHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setVisibility(View.GONE);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);

                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==2)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==3)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     threeHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setBackgroundResource(R.drawable.hour_background);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==4)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                     twentyFourHour.setText(model.getDurationlist_1().get(4).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     threeHour.setVisibility(View.VISIBLE);
                                     twelveHour.setVisibility(View.VISIBLE);
                                     twentyFourHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setBackgroundResource(R.drawable.hour_background);
                                     twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                                 }
                             }

                             // Shows the chip layout and hides the picker layout; both are set
                             // again in the saved-visit branch when a visit exists.
                             if(durationReq){
                                 durationLayoutOne.setVisibility(View.VISIBLE);
                                 DurationLabel.setVisibility(View.VISIBLE);
                                 durationLayoutTwo.setVisibility(View.GONE);
                                 durationVisitText.setVisibility(View.GONE);
                             }
                         }
                         else
                         {
                             // With more than five durations, the first id becomes both the picker
                             // text and durationValue.
                             durationValue = visitorResponseObject.getJSONArray("durationlist_1").getJSONObject(0).getString("durationId");
                             duration.setText(durationValue);

                             if(durationReq){
                                 durationLayoutOne.setVisibility(View.GONE);
                                 DurationLabel.setVisibility(View.GONE);
                                 durationLayoutTwo.setVisibility(View.VISIBLE);
                                 durationVisitText.setVisibility(View.VISIBLE);
                             }
                         }


                     }
                     // The first drop-down entry becomes the default: its key is stored for
                     // saving, its value is shown.
                     if (hostDropDownReq.equalsIgnoreCase("yes")) {
                         hostDropDownKey =visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("key");
                         dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("value"));
                         Log.e("DEFAULT","DROP_2: "+ visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("value"));

                     }
                     // The start defaults to now. Formatting with HH.mm and reparsing only drops
                     // seconds before 15 minutes are added for the end, e.g. 14:52:40 becomes
                     // 14:52 and then 15:07.
                     if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                         Date currentTime = Calendar.getInstance().getTime();
                         Log.e("get_date11", currentTime +"");
                         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                         String dateFormat = simpleDateFormat.format(currentTime);
                         dateTime.setText(dateFormat);
                         dateTimeText.setVisibility(View.VISIBLE);

                         SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy HH.mm");
                         String startDate = dateFormat1.format(currentTime);
                         Log.e("FORMATE", startDate+"");

                         Calendar calendar = Calendar.getInstance();
                         try {
                             calendar.setTime(dateFormat1.parse(startDate));
                         } catch (ParseException e) {
                             e.printStackTrace();
                         }
                         calendar.add(Calendar.MINUTE, 15);

                         String newTime = (new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(calendar.getTimeInMillis())));

                         // The end default is written only when field two is required.
                         if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                             Log.e("dayOfMonth_05", newTime);
                             nextDate.setText(newTime);
                             nextDateText.setVisibility(View.VISIBLE);
                         }

                     }
                 }
            }catch (Exception e){
                // Reached for a visit with no data to default from, such as missing arrays; the
                // form keeps layout defaults for the remaining fields.
                e.printStackTrace();
                Log.e("EXECPTION","NEW USER");
            }
         // For an existing visit, its saved values are written over the defaults filled above.
         if(visitorResponseObject.has("visit") && !visitorResponseObject.isNull("visit"))
         {
            // This local copy of the visit shadows the configuration field object for the rest of
            // this block, so getString calls here read the visit.
            JSONObject object = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
                if(!visitorResponseObject.isNull("visit"))
                {
                    // Setting the host name fires the search watcher; with search on and three or
                    // more characters, a host search is sent during setup. externalID is assigned
                    // after this call, so the watcher's clearing for one- or two-character text
                    // cannot wipe it.
                    myFilter.setText(object.getString("whomeToMeet"));
                    Log.e("PREFILL","whomeToMeet: "+myFilter.getText().toString());
                    phoneNumber.setText(object.getString("visiteePhone"));
                    visiteeEmailId.setText(object.getString("visiteeemail"));
                    externalID =object.getString("visiteeExternalId");
                    Log.e("PREFILL","phoneNumber: "+phoneNumber.getText().toString());
                    Log.e("PREFILL","visiteeEmailId: "+visiteeEmailId.getText().toString());




                    // An empty saved start or end leaves the new-visit default in place; the
                    // captions are shown either way.
                    if (!object.getString("hostExtrafieldOne").equalsIgnoreCase(""))
                        dateTime.setText(object.getString("hostExtrafieldOne"));
                    dateTimeText.setVisibility(View.VISIBLE);
                    if (!object.getString("hostExtrafieldTwo").equalsIgnoreCase(""))
                        nextDate.setText(object.getString("hostExtrafieldTwo"));
                    Log.e("nextDatechkd", object.getString("hostExtrafieldTwo"));
                    Log.e("Datechkd", object.getString("hostExtrafieldOne"));

                    nextDateText.setVisibility(View.VISIBLE);

                    // Selection is moved to the end of each prefilled text so typing appends to
                    // it.
                    hostExtraFieldThree.setText(object.getString("hostExtrafieldThree"));
                    hostExtraFieldThree.setSelection(hostExtraFieldThree.getText().length());

                    hostExtraFieldFour.setText(object.getString("hostExtrafieldFour"));
                    hostExtraFieldFour.setSelection(hostExtraFieldFour.getText().length());

                    hostExtraFieldFive.setText(object.getString("hostExtrafieldFive"));
                    hostExtraFieldFive.setSelection(hostExtraFieldFive.getText().length());
                    // The saved image reference is treated as an HTTPS URL; ConvertBaseString
                    // fetches it and stores a Base64 JPEG in imageString for save.
                    if (!object.isNull("visitorImage") && !object.getString("visitorImage").isEmpty()) {
                        String encodeImage = object.getString("visitorImage");
                        new ConvertBaseString().execute(encodeImage);
                        Log.e("IMAGE_URL", encodeImage + "");

                    }
                }
                if(!visitorResponseObject.isNull("visit")) {

                    // A saved building id replaces the default and is mapped to its name; isNull
                    // is also true when the key is absent, so a visit without a building keeps the
                    // default.
                    if (!object.isNull("building")) {
                        buildingId =object.getInt("building");

                        Log.e("PREFILL","buildingId: "+buildingId);
                        Log.e("PREFILL","duration: "+duration.getText().toString());

                        if(visitorResponseObject.getJSONArray("buildings").length() != 0)
                        {
                           for(int i=0;i < visitorResponseObject.getJSONArray("buildings").length();i++){
                                if(buildingId == visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id"))
                                {
                                    building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                    buildingText.setVisibility(View.VISIBLE);
                                    Log.e("PREFILL","building: "+building.getText().toString());
                                }
                            }
                        }

                   }
                    // Rebuilds the extra-building text. Ids arrive as strings and are parsed into
                    // integers; names follow the buildings array order and skip the main building.
                    // Example: buildings A(1), B(2), C(3), main building 2 and saved ids ["3","2"]
                    // give integers [3, 2] and the text "C".
                    if (multipleBuildingReq && !object.isNull("multiplebuilding") && object.getJSONArray("multiplebuilding").length()!= 0) {
                        for(int i=0;i<object.getJSONArray("multiplebuilding").length();i++) {
                            integers.add(Integer.parseInt(object.getJSONArray("multiplebuilding").getString(i)));
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i=0;i< visitorResponseObject.getJSONArray("buildings").length();i++) {
                            for (int j = 0; j < integers.size(); j++) {
                                if (integers.get(j) ==  visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id")) {
                                    // A match on the main building ends the inner scan for this
                                    // building, so its name is not listed even if its id is among
                                    // the saved extras.
                                    if(buildingId == integers.get(j)){
                                        break;
                                    }else {
                                        stringBuilder.append(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                        stringBuilder.append(", ");
                                    }
                                }
                            }
                        }
                        String s = stringBuilder.toString();
                        Log.e("buildings",s);
                        // Removes the trailing ", " left by the last appended name.
                        String value = s.replaceAll(", $", "");
                        Log.e("building_final",value);
                        multiBuildings.setText(value);
                        if(!multiBuildings.getText().toString().isEmpty())
                            multiBuldingRelativeLayout.setVisibility(View.VISIBLE);
                    }

                }
                // A saved department id replaces the default and is mapped to its name; a missing
                // departments array is skipped.
                if (!object.isNull("departmentId")) {
                    departmentId =object.getInt("departmentId");

                    Log.e("PREFILL","departmentID: "+departmentId);

                    if(visitorResponseObject.has("departments") && visitorResponseObject.getJSONArray("departments").length() != 0)
                    {
                        for(int i=0;i < visitorResponseObject.getJSONArray("departments").length();i++){
                            if(departmentId == visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id"))
                            {
                                department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"));
                                departmentText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL","department: "+department.getText().toString());
                            }
                        }
                    }
                }
                // The saved drop-down key replaces the default and is matched case-insensitively
                // against the list's keys to show its value.
                if (!object.isNull("hostExtraDropDownfield")) {
                    hostDropDownKey = object.getString("hostExtraDropDownfield");
                    if(visitorResponseObject.getJSONArray("hostExtraDropDownList").length() != 0) {

                        for(int i=0;i<visitorResponseObject.getJSONArray("hostExtraDropDownList").length();i++)
                        {
                            if(hostDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("key")))
                            {
                                dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("value"));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL","dropDownTwo: "+dropDownTwo.getText().toString());
                            }
                        }
                    }
                }

                // Hides every duration layout when duration is off; the layout steps below can
                // show them again, so the same block repeats afterwards.
                if(!durationReq)
                {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

                // Runs for any saved visit with a duration list, whatever durationReq says,
                // filling chip texts even when the duration row stays hidden.
                if(model.getDurationlist_1() != null)
                {
                    durationListSize = model.getDurationlist_1().size();

                    // Same one-index-per-loop pattern as the new-visit branch, but without
                    // preselecting a chip; the saved durationId below picks the chip instead.
                    if(durationListSize <= 5)
                    {
                            Log.e("durationList_1",durationListSize+"");

                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==0)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setVisibility(View.GONE);
                                    threeHour.setVisibility(View.GONE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);
                                    Log.e("onehour",model.getDurationlist_1().get(0).getDurationId() +"");

                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==1)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    twoHour.setVisibility(View.VISIBLE);
                                    threeHour.setVisibility(View.GONE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);

                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==2)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                    oneHour.setVisibility(View.VISIBLE);
                                    twoHour.setVisibility(View.VISIBLE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);
                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==3)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                    twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                    oneHour.setVisibility(View.VISIBLE);
                                    twoHour.setVisibility(View.VISIBLE);
                                    threeHour.setVisibility(View.VISIBLE);
                                    twentyFourHour.setVisibility(View.GONE);
                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==4)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                    twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                    twentyFourHour.setText(model.getDurationlist_1().get(4).getDurationId());
                                    oneHour.setVisibility(View.VISIBLE);
                                    twoHour.setVisibility(View.VISIBLE);
                                    threeHour.setVisibility(View.VISIBLE);
                                    twelveHour.setVisibility(View.VISIBLE);
                                    twentyFourHour.setVisibility(View.VISIBLE);
                                }
                            }

                        // The chip layout is shown here unconditionally; the !durationReq block at
                        // the end hides it again when duration is off.
                        durationLayoutOne.setVisibility(View.VISIBLE);
                        DurationLabel.setVisibility(View.VISIBLE);
                        durationLayoutTwo.setVisibility(View.GONE);
                        durationVisitText.setVisibility(View.GONE);

                        try{
                            if(!visitorResponseObject.isNull("visit"))
                            {
                                // The saved durationId overwrites any default durationValue,
                                // including with an empty value, which leaves no chip selected.
                                durationValue = visitorResponseObject.getJSONObject("visit").getString("durationId");
                                if(durationValue.equalsIgnoreCase(oneHour.getText().toString()))
                                {
                                    oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));

                                }
                                else if(durationValue.equalsIgnoreCase(twoHour.getText().toString()))
                                {
                                    twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                // The chip matching the saved id, compared case-insensitively, is
                                // painted selected; the other chips keep their layout look.
                                if(durationValue.equalsIgnoreCase(threeHour.getText().toString()))
                                {
                                    threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                if(durationValue.equalsIgnoreCase(twelveHour.getText().toString()))
                                {
                                    twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                if(durationValue.equalsIgnoreCase(twentyFourHour.getText().toString()))
                                {
                                    twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                    else {
                        // More than five durations: the saved durationId is shown in the picker
                        // field and copied into durationValue.
                        durationLayoutOne.setVisibility(View.GONE);
                        DurationLabel.setVisibility(View.GONE);
                        durationLayoutTwo.setVisibility(View.VISIBLE);
                        durationVisitText.setVisibility(View.VISIBLE);
                        duration.setText(object.getString("durationId"));
                        durationValue = duration.getText().toString();

                    }
                }
                // Must stay after the duration blocks above, which make layouts visible regardless
                // of durationReq.
                if(!durationReq)
                {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                    }

         }
            // Read again outside the saved-visit branch; a missing visit throws here and the outer
            // catch skips the label and colour steps.
            JSONObject object = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
            // "created" selects the check-in label, "checked_in" the check-out label, and an empty
            // status the save label; any other status keeps the label from loadUI.
            if (!object.getString("status").isEmpty() && !object.isNull("status")) {
                if (object.getString("status").equalsIgnoreCase("created")) {
                    Log.e("STATUS", "CheckIn");
                    cntButtonLabel = mPref.getCheckinButtonLabel();
                } else if (object.getString("status").equalsIgnoreCase("checked_in")) {
                    Log.e("STATUS", "Checkout");
                    cntButtonLabel = mPref.getCheckoutButtonLabel();
                }

            } else{
                Log.e("STATUS", "Register");
                cntButtonLabel = mPref.getDetailScreenSaveButtonLabel();
            }
                Log.e("buttonLabel", cntButtonLabel);
            // The button text is replaced only when this screen submits directly; otherwise the
            // label from loadUI stays and setContinueButton forwards to ThirdStepActivity instead
            // of saving.
            if(photoScreen.equalsIgnoreCase("no"))
                continueButton.setText(cntButtonLabel);
            // Colours the button from the current host-name text: disabled look when empty,
            // enabled otherwise.
            buttonColor();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies statusBarColor: below API 21 through a translucent status bar tinted by
     * SystemBarTintManager, from API 21 by setting the window's status bar colour directly.
     */
    private void statusBarColor() {

        Window window = getWindow();

        if (android.os.Build.VERSION.SDK_INT < 21) {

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

    /**
     * Called again after each network task, because those tasks lock orientation and then restore
     * SCREEN_ORIENTATION_SENSOR, which on its own would free small devices from portrait.
     */
    @Override
    public void screenSize() {
        double screenSizeInInch = CommonUtils.deviceSize(this);
        // Devices smaller than 6 inches are locked to portrait
        if (screenSizeInInch >= 6) {
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    /**
     * The home action opens HomeActivity and finishes every activity in this task, abandoning the
     * registration.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Submit path shared by the continue button and the Done key on the last input. After
     * validation passes, it either saves directly (photo screen "no", online) or opens
     * ThirdStepActivity with the previous step's extras copied through and this screen's values
     * added.
     */
    @OnClick(R.id.continue_button)
    void setContinueButton() {
        if (checkForValidation()) {
            Log.e("photoScreen", photoScreen);
            if (photoScreen.equalsIgnoreCase("no")) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this))
                    save();
                else
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
            } else {
                Log.e("INTENTDATA", "STARTEHEREEEEEEEEEEEEEEEEEE");
                // Extras from the previous step are copied unchanged; the drop-down value arrives
                // as visitExtraDropDownfield and leaves under the key userExtraDropDownfield.
                Intent intent = new Intent(this, ThirdStepActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                Log.e("name", getIntent().getStringExtra("name"));
                intent.putExtra("email", getIntent().getStringExtra("email"));
                Log.e("email", getIntent().getStringExtra("email"));
                intent.putExtra("visitorId", getIntent().getIntExtra("visitorId", 0));
                intent.putExtra("accompanyvisite", getIntent().getStringExtra("accompanyvisite"));
                intent.putExtra("addVisitor",getIntent().getStringExtra("addVisitor"));
                Log.e("visitorId", getIntent().getIntExtra("visitorId", 0) + "");
                intent.putExtra("laptop", getIntent().getStringExtra("laptop"));
                Log.e("laptop_notsave_second", getIntent().getStringExtra("laptop"));
                intent.putExtra("company", getIntent().getStringExtra("company"));
                Log.e("company", getIntent().getStringExtra("company"));
                intent.putExtra("identificationId", getIntent().getIntExtra("identificationId", 0));
                Log.e("identificationId", getIntent().getIntExtra("identificationId", 0) + "");
                intent.putExtra("identifierName", getIntent().getStringExtra("identifierName"));
                Log.e("identifierName", getIntent().getStringExtra("identifierName"));
                intent.putExtra("visitExtrafieldOne", getIntent().getBooleanExtra("visitExtrafieldOne", false));
                intent.putExtra("visitExtrafieldOneAdditional", getIntent().getStringExtra("visitExtrafieldOneAdditional"));
                intent.putExtra("visitExtrafieldTwo", getIntent().getBooleanExtra("visitExtrafieldTwo", false));
                intent.putExtra("visitExtrafieldTwoAdditional", getIntent().getStringExtra("visitExtrafieldTwoAdditional"));
                intent.putExtra("visitExtrafieldThree", getIntent().getStringExtra("visitExtrafieldThree"));
                intent.putExtra("visitExtrafieldFour", getIntent().getStringExtra("visitExtrafieldFour"));
                intent.putExtra("visitExtrafieldFive", getIntent().getStringExtra("visitExtrafieldFive"));
                intent.putExtra("userExtraDropDownfield", getIntent().getStringExtra("visitExtraDropDownfield"));
                intent.putExtra("idProofImage", getIntent().getStringExtra("idProofImage"));
                intent.putExtra("idProofBackImage", getIntent().getStringExtra("idProofBackImage"));

                Log.e("check_44", getIntent().getStringExtra("visitExtrafieldFour"));
                // With whomToMeet off, the host values are sent as empty strings rather than left
                // out.
                if (whomeToMeetReq) {
                    intent.putExtra("whometoMeet", myFilter.getText().toString());
                    Log.e("whometoMeet", myFilter.getText().toString());
                    intent.putExtra("visiteeID", visiteeID);
                    Log.e("visiteeID", visiteeID);
                    intent.putExtra("phoneNumber", phoneNumber.getText().toString());
                    Log.e("phoneNumber", phoneNumber.getText().toString());
                    intent.putExtra("visiteeEmail", visiteeEmailId.getText().toString());
                    Log.e("visiteeEmail", visiteeEmailId.getText().toString());
                    intent.putExtra("externalID", externalID);
                    Log.e("externalIDdir", externalID);

                } else {
                    intent.putExtra("whometoMeet", "");
                    Log.e("whometoMeet", "EMPTY");
                    intent.putExtra("visiteeID", "");
                    Log.e("visiteeID", "EMPTY");
                    intent.putExtra("phoneNumber", "");
                    Log.e("phoneNumber", "EMPTY");
                    intent.putExtra("visiteeEmail", "");
                    Log.e("visiteeEmail", "EMPTY");
                    intent.putExtra("externalID", "");
                    Log.e("externalIDfal", "EMPTY");
                }

                Log.e("departmentId1", departmentId + "");
                // With department required and none picked, the first department's id is sent
                // while the department text may still be empty.
                if (departmentReq) {
                    if (departmentId == 0) {
                        departmentId = ((VisitorDepartments) model.getDepartments().get(0)).getId();
                    }
                    intent.putExtra("departmentId", departmentId);
                    Log.e("departmentId1", departmentId + "");
                    intent.putExtra("department", department.getText().toString());
                    Log.e("department1", department.getText().toString());
                } else {
                    intent.putExtra("departmentId", 0);
                    Log.e("departmentId", "0");
                    intent.putExtra("department", "");
                    Log.e("department", "EMPTY");
                }
                // durationListSize picks the source: 0 to 5 uses durationValue from a chip or the
                // prefill, more uses the picker field's text.
                if (durationReq) {
                    if (durationListSize <= 5) {


                        if (!durationValue.isEmpty()) {
                            intent.putExtra("durationId", durationValue);
                            Log.e("durationId", durationValue);
                        } else {
                            intent.putExtra("durationId", "");
                            Log.e("durationId", "INNEREMPTY");
                        }


                    } else {
                        if (!duration.getText().toString().equals("")) {
                            intent.putExtra("durationId", duration.getText().toString());
                            Log.e("durationId", duration.getText().toString());
                        } else {
                            intent.putExtra("durationId", "");
                            Log.e("durationId", "INNEREMPTY");
                        }
                    }

                } else {
                    // With duration off, an empty durationReq extra is also added.
                    intent.putExtra("durationId", "");
                    intent.putExtra("durationReq", "");
                    Log.e("durationId", "EMPTY");
                }

                // The main building id goes in first; the name lookup below can replace it.
                if (buildingReq) {
                    intent.putExtra("buildingId", buildingId);
                    Log.e("buildingId", buildingId + "");


                } else {
                    intent.putExtra("buildingId", 0);

                    Log.e("buildingId", "0");
                }
                // Runs whether or not building is required: when the shown name matches a
                // building, that building's id replaces the extra put above, and with duplicate
                // names the last match wins.
                try {
                    if (visitorResponseObject.getJSONArray("buildings").length() != 0) {
                        for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {

                            if (building.getText().toString().equalsIgnoreCase(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"))) {

                                buildingId = visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id");
                                intent.putExtra("buildingId", buildingId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // integers is declared as a List but created as an ArrayList, which this cast
                // relies on.
                intent.putIntegerArrayListExtra("multiplebuilding", (ArrayList<Integer>) integers);
                // Each host value is forwarded only when its field is "yes"; otherwise an empty
                // string is sent under the same key.
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtrafieldOne", dateTime.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtrafieldOne", "");
                }
                Log.e("DATE", dateTime.getText().toString().trim());
                Log.e("DATE_NEXT", nextDate.getText().toString().trim());
                if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtrafieldTwo", nextDate.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtrafieldTwo", "");
                }

                if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldThree", hostExtraFieldThree.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldThree", "");
                }

                if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldFour", hostExtraFieldFour.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldFour", "");
                }

                if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldFive", hostExtraFieldFive.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldFive", "");
                }


                // The drop-down is forwarded by key, not by the displayed value.
                if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraDropDownfield", hostDropDownKey);
                } else {
                    intent.putExtra("hostExtraDropDownfield", "");
                }

                // Marks the next step as reached through this screen's flow.
                intent.putExtra("multiFlow", true);

                startActivity(intent);
            }

        }

    }

    /**
     * Builds the visit JSON from the stored visit, this screen's inputs and the previous step's
     * extras, then sends it. The continue button's text selects the request: the check-in label
     * posts a small id-and-images body to visit/{id}/checkIn, the check-out label GETs
     * visit/checkOut/{id} through Checkout, and anything else posts the full visit to visit/save.
     */
    private void save() {
        String url = "";
        try {
            // The stored response is parsed again, so the edits below go into a fresh copy and the
            // stored string is not changed.
            JSONObject object = new JSONObject(mPref.getVisitorResponse());
            JSONObject object1 = new JSONObject(object.getString("visit"));
            Log.e("REQUEST", object1.toString());
            JSONObject checkinPrams = new JSONObject();
            // The button text must still equal the stored labels exactly, ignoring case, for
            // check-in or check-out to be chosen.
            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {

                url = mPref.getVPN() + "app/v3/visit/" + object1.getString("visitId") + "/checkIn";
                Log.e("VISIT_CHECK", "1");
            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {

                url = mPref.getVPN() + "app/v3/visit/checkOut/" + object1.getString("visitId");
                Log.e("VISIT_CHECK", "2");
            } else {
                Log.e("VISIT_CHECK", "3");

                url = mPref.getVPN() + "app/v3/visit/save";
            }


            // Values collected by the previous step arrive as intent extras with these keys.
            Intent intent = getIntent();
            String name = intent.getStringExtra("name");
            Log.e("name", intent.getStringExtra("name") + "");
            String email = intent.getStringExtra("email");
            Log.e("email", intent.getStringExtra("email") + "");

            int visitorId = intent.getIntExtra("visitorId", 0);
            String accompanyvisite = intent.getStringExtra("accompanyvisite");
            String addVisitor = intent.getStringExtra("addVisitor");
            Log.e("visitorID", intent.getIntExtra("visitorId", 0) + "");

            String laptop = intent.getStringExtra("laptop");
            Log.e("laptop_save_second", intent.getStringExtra("laptop") + "");
            String company = intent.getStringExtra("company");
            Log.e("company", intent.getStringExtra("company") + "");

            int identificationId = intent.getIntExtra("identificationId", 0);
            Log.e("identificationId", intent.getIntExtra("identificationId", 0) + "");

            String identifierName = intent.getStringExtra("identifierName");
            Log.e("identifierName", intent.getStringExtra("identifierName") + "");

            boolean visitExtrafieldOne = intent.getBooleanExtra("visitExtrafieldOne", false);
            Log.e("boolvisitExtrafieldOne", visitExtrafieldOne + "");
            String visitExtrafieldOneAdditional = intent.getStringExtra("visitExtrafieldOneAdditional");
            boolean visitExtrafieldTwo = intent.getBooleanExtra("visitExtrafieldTwo", false);
            Log.e("boolvisitExtrafieldTwo", visitExtrafieldTwo + "");
            String visitExtrafieldTwoAdditional = intent.getStringExtra("visitExtrafieldTwoAdditional");
            String visitExtrafieldThree = intent.getStringExtra("visitExtrafieldThree");
            String visitExtrafieldFour = intent.getStringExtra("visitExtrafieldFour");
            String visitExtrafieldFive = intent.getStringExtra("visitExtrafieldFive");
            String visitExtraDropDownfield = intent.getStringExtra("visitExtraDropDownfield");
            String idProofImage = intent.getStringExtra("idProofImage");
            String idProofBackImage = intent.getStringExtra("idProofBackImage");

            // A zero id is sent as JSON null; the name lookup below can still replace it with a
            // real id.
            if (buildingId != 0) {
                object1.put("building", buildingId);
            } else {
                object1.put("building", JSONObject.NULL);
            }

            // The building shown on screen wins: its id is looked up by name and overwrites the
            // value put above.
            if (!(visitorResponseObject.getJSONArray("buildings").length() == 0)) {
                for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {
                    if (building.getText().toString().equalsIgnoreCase(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"))) {
                        buildingId = visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id");
                        object1.put("building", buildingId);
                    }
                }
            }
            // Extra buildings are sent only when the feature is on; the list may be empty.
            if (multipleBuildingReq) {
                JSONArray jsonArray1 = new JSONArray(integers);
                object1.put("multiplebuilding", jsonArray1);
            }

            // Zero means no department picked, sent as null.
            if (departmentId != 0) {
                object1.put("departmentId", departmentId);
            } else {
                object1.put("departmentId", JSONObject.NULL);
            }

            // durationId is written only when the model has a duration list; otherwise the visit's
            // own durationId stays as copied.
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    if (!durationValue.isEmpty()) {
                        object1.put("durationId", durationValue);
                    } else {
                        object1.put("durationId", JSONObject.NULL);
                    }
                } else {
                    if (!duration.getText().toString().equals("")) {
                        object1.put("durationId", duration.getText().toString());
                    } else
                        object1.put("durationId", JSONObject.NULL);
                }
            }

            // When no drop-down key was ever set, hostDropDownKey is null, and put with a null
            // value removes the key from the visit instead of sending null.
            object1.put("hostExtraDropDownfield", hostDropDownKey);
            if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldFive", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldFive", hostExtraFieldFive.getText().toString().trim());
            }
            if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldFour", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldFour", hostExtraFieldFour.getText().toString().trim());
            }

            // Empty date fields are sent as null; non-empty ones are trimmed.
            if (!dateTime.getText().toString().isEmpty()) {
                object1.put("hostExtrafieldOne", dateTime.getText().toString().trim());
            } else {
                object1.put("hostExtrafieldOne", JSONObject.NULL);
            }
            if (!nextDate.getText().toString().isEmpty()) {
                object1.put("hostExtrafieldTwo", (nextDate.getText().toString().trim()));
            } else {
                object1.put("hostExtrafieldTwo", JSONObject.NULL);
            }
            if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldThree", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldThree", hostExtraFieldThree.getText().toString().trim());
            }

            // Zero means no identification type chosen.
            if (identificationId != 0) {
                object1.put("identificationId", identificationId);
            } else {
                object1.put("identificationId", JSONObject.NULL);
            }
            object1.put("laptop", laptop);
            object1.put("identificationName", identifierName);

            // getString throws for any of these keys missing from the stored visit, which ends
            // save with no request sent.
            object1.put("locatonId", object1.getString("locatonId"));
            object1.put("organizationId", object1.getString("organizationId"));
            object1.put("status", object1.getString("status"));
            object1.put("visitExtraDropDownfield", visitExtraDropDownfield);
            // Empty or missing ID-proof images are sent as JSON null.
            if (idProofImage == null || idProofImage.isEmpty()) {
                object1.put("idProofImage", JSONObject.NULL);
            } else {
                object1.put("idProofImage", idProofImage);
            }

            if (idProofBackImage == null || idProofBackImage.isEmpty()) {
                object1.put("idProofBackImage", JSONObject.NULL);
            } else {
                object1.put("idProofBackImage", idProofBackImage);
            }

            // These extras must be present in the launching intent: a missing one is null, and
            // isEmpty then throws a NullPointerException, which the JSONException catch below does
            // not handle.
            if (visitExtrafieldFive.isEmpty()) {
                object1.put("visitExtrafieldFive", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldFive", visitExtrafieldFive);
            }
            if (visitExtrafieldFour.isEmpty()) {
                object1.put("visitExtrafieldFour", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldFour", visitExtrafieldFour);
            }
            if (visitExtrafieldThree.isEmpty()) {
                object1.put("visitExtrafieldThree", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldThree", visitExtrafieldThree);
            }
            // The two extra-field flags are sent as booleans, their additional texts as null when
            // empty.
            object1.put("visitExtrafieldOne", visitExtrafieldOne);
            object1.put("visitExtrafieldTwo", visitExtrafieldTwo);
            if (visitExtrafieldOneAdditional.isEmpty()) {
                object1.put("visitExtrafieldOneAdditional", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldOneAdditional", visitExtrafieldOneAdditional);
            }
            if (visitExtrafieldTwoAdditional.isEmpty()) {
                object1.put("visitExtrafieldTwoAdditional", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldTwoAdditional", visitExtrafieldTwoAdditional);
            }

            // A visitId of "0" or "" is sent as null.
            if (!object1.getString("visitId").equalsIgnoreCase("0") && !object1.getString("visitId").equals("")) {
                object1.put("visitId", object1.getString("visitId"));
            } else {
                object1.put("visitId", JSONObject.NULL);
            }

            // An empty or "0" external id is sent as null, meaning no host picked from the
            // suggestion list.
            if (!externalID.equalsIgnoreCase("0") && !externalID.isEmpty()) {
                object1.put("visiteeExternalId", externalID);
            } else {
                object1.put("visiteeExternalId", JSONObject.NULL);
            }

            // Host contact values are sent as typed, without trimming.
            object1.put("visiteePhone", phoneNumber.getText().toString());
            object1.put("visiteeemail", visiteeEmailId.getText().toString());
            object1.put("visitorCompany", company);
            object1.put("visitorEmail", email);
            // A visitorId of "0" or "" is sent as null.
            if (!object1.getString("visitorId").equalsIgnoreCase("0") && !object1.getString("visitorId").equals("")) {
                object1.put("visitorId", object1.getString("visitorId"));
            } else {
                object1.put("visitorId", JSONObject.NULL);
            }

            object1.put("visitorName", name);
            // visitorPhone comes from preferences, which populateResponse set from the visit.
            object1.put("visitorPhone", mPref.getPhoneNumber());
            if (visitorId != 0) {
                object1.put("visitorType", visitorId);
            } else {
                object1.put("visitorType", JSONObject.NULL);
            }
            // accompanyvisite must be a JSON array string when non-empty; addVisitor is sent only
            // together with it.
            if (!accompanyvisite.isEmpty()) {
                JSONArray jsonArray = new JSONArray(accompanyvisite);
                object1.put("addtionalVisitors", jsonArray);
                object1.put("addVisitor", addVisitor);
            }
            // The host name is sent trimmed.
            object1.put("whomeToMeet", myFilter.getText().toString().trim());
            if (!imageString.isEmpty()) {
                object1.put("visitorImage", imageString);
            } else {
                object1.put("visitorImage", JSONObject.NULL);
            }
            Log.v("PARAMS_Visit", object1.toString());
            // checkinPrams gets content only for a "created" visit, the status that gives the
            // button its check-in label in populateResponse.
            if (object1.getString("status").equalsIgnoreCase("created")) {
                if (!object1.getString("visitId").equalsIgnoreCase("0") && !object1.getString("visitId").equals("")) {
                    checkinPrams.put("id", Integer.parseInt(object1.getString("visitId")));
                } else {
                    checkinPrams.put("id", JSONObject.NULL);
                }
                if (!imageString.isEmpty()) {
                    checkinPrams.put("imageCaptured", imageString);
                } else {
                    checkinPrams.put("imageCaptured", JSONObject.NULL);
                }
                if (idProofImage == null || idProofImage.isEmpty()) {
                    checkinPrams.put("idProofImage", JSONObject.NULL);
                } else {
                    checkinPrams.put("idProofImage", idProofImage);
                }
                if (idProofBackImage == null || idProofBackImage.isEmpty()) {
                    checkinPrams.put("idProofBackImage", JSONObject.NULL);
                } else {
                    checkinPrams.put("idProofBackImage", idProofBackImage);
                }

                Log.v("PARAMS_Json", checkinPrams.toString());
            }

            // Dynamic values from the first step are sent as extra1, extra2, … in list order.
            if (mPref.getDynamicExtra()) {
                if (FirstStepActivity.dynamicFieldValue != null && FirstStepActivity.dynamicFieldValue.size() > 0) {
                    for (int i = 0; i < FirstStepActivity.dynamicFieldValue.size(); i++) {
                        object1.put("extra" + (i + 1), FirstStepActivity.dynamicFieldValue.get(i));
                    }
                }
            } else {
                // Putting null removes extra1 to extra15 from the copied visit, so none of them is
                // sent.
                for (int i = 0; i < 15; i++) {
                    object1.put("extra" + (i + 1), null);
                }
            }

            String random = OtpActivity.RANDOM_NUMBER;
            String randomMOb = MobileOtpActivity.RANDOM_NUMBER;
            Log.e("CHECK_BTN_LABEL", mPref.getCheckinButtonLabel());
            // Connectivity is checked once more here, besides the check in setContinueButton.
            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {
                    VisitSave visitSave = new VisitSave(checkinPrams.toString(), "check_in");
                    Log.e("check_in", url);
                    visitSave.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }
            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {
                    Checkout checkout = new Checkout();
                    Log.e("check_out", url);
                    checkout.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }

            } else {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {

                    // esh is added only for a plain save and only when non-blank; the follow-up
                    // check removes it when the stored visit held a blank value.
                    if (FirstStepActivity.extraSecondDropDownEHS.trim().length() != 0) {
                        object1.put("esh", FirstStepActivity.extraSecondDropDownEHS.trim());
                    }
                    // Putting null removes the key, so a blank esh is not sent at all.
                    if (object1.has("esh") && object1.getString("esh").trim().length() == 0) {
                        object1.put("esh", null);
                    }
                    VisitSave visitSave = new VisitSave(object1.toString(), "register");
                    Log.e("SAVE_URL", url);
                    visitSave.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The on-screen back button goes through onBackPressed.
     */
    @OnClick(R.id.back_button)
    void back() {
        onBackPressed();
    }

    /**
     * The extra-building dialog opens only when the model has buildings.
     */
    @OnClick(R.id.add_multi_building)
    void setAddMultiBuilding() {
        if (model.getBuildings() != null) {
            if (model.getBuildings().size() != 0) {
                showMultiBuildingDialog();
            }
        }
    }

    /**
     * Marks errors on the inputs and returns true only when none of the five TextInputLayouts has
     * its error enabled. The host-name and date checks return false at once, so checks after them
     * do not run on that call. As side effects, it stores in preferences whether the combined
     * field held an email or a phone number, and recolours the continue button.
     */
    private boolean checkForValidation() {

        // Combined email-or-phone mode validates phoneNumber against both patterns.
        if (onlyPhoneFieldWithValidation) {
            Log.e("onlyField", "" + onlyPhoneFieldWithValidation);
            // Records in preferences that combined validation was applied.
            mPref.setPhoneFieldWithValidation(onlyPhoneFieldWithValidation);
            // A phone number must match Patterns.PHONE and be 8 to 12 characters long, counting
            // spaces and separators: "1234567" fails and "12345 67890" passes. An email only has
            // to match Patterns.EMAIL_ADDRESS.
            if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()
                    || Patterns.PHONE.matcher(phoneNumber.getText().toString()).matches()) {
                if (Patterns.PHONE.matcher(phoneNumber.getText().toString()).matches()) {
                    if (phoneNumber.getText().toString().length() < 8 || phoneNumber.getText().toString().length() > 12) {
                        Log.e("VALIDATION", "PARTIALLYSUCCESS");
                        inputLayoutPhoneNumber.setError(getString(R.string.email_phone_error));
                        inputLayoutPhoneNumber.setErrorEnabled(true);

                    } else {
                        Log.e("VALIDATION", "SUCCESS");
                        inputLayoutPhoneNumber.setErrorEnabled(false);
                        if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()) {
                            bEmail = true;
                            mPref.setEmailField(bEmail);
                        } else {
                            bPhone = true;
                            mPref.setPhoneField(bPhone);
                        }
                    }
                } else {
                    Log.e("VALIDATION", "SUCCESS");
                    inputLayoutPhoneNumber.setErrorEnabled(false);
                    if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()) {
                        bEmail = true;
                        mPref.setEmailField(bEmail);
                    } else {
                        bPhone = true;
                        mPref.setPhoneField(bPhone);
                    }
                }
            } else if (phoneNumber.getText().toString().length() != 0) {
                Log.e("VALIDATION", "FAILED");
                inputLayoutPhoneNumber.setError(getString(R.string.email_phone_error));
                inputLayoutPhoneNumber.setErrorEnabled(true);

            } else {
                Log.e("VALIDATION", "EMPTY STRING");
                inputLayoutPhoneNumber.setErrorEnabled(false);
            }
        }

        // The host email is optional: it is checked only when something other than spaces was
        // typed.
        if (!visiteeEmailId.getText().toString().trim().isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(visiteeEmailId.getText().toString()).matches()) {
                Log.e("checkemail", "check");
                inputLayoutVisiteeEmail.setError(getString(R.string.email_error));
                inputLayoutVisiteeEmail.setErrorEnabled(true);
            } else {
                inputLayoutVisiteeEmail.setErrorEnabled(false);
            }
        } else {
            inputLayoutVisiteeEmail.setErrorEnabled(false);
        }

        // With whomToMeet on, a host name is required; with the selected-list rule, the host must
        // also have been picked from the suggestions so that externalID is set.
        if (whomeToMeetReq) {
            if (myFilter.getText().toString().trim().isEmpty()) {
                hostError.setVisibility(View.VISIBLE);
                hostError.setText(whomToMeetErrorMeg);
                continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                return false;
            } else {
                Log.e("whomeToMeetSel", whomeToMeetSelectedListReq);
                Log.e("whomeToMeetSel123", externalID);
                // This rule relies on externalID being cleared whenever the search text changes,
                // so a name typed or edited by hand does not pass.
                if (whomeToMeetSelectedListReq.equalsIgnoreCase("yes")) {
                    if (externalID.equalsIgnoreCase("")) {
                        hostError.setVisibility(View.VISIBLE);
                        hostError.setText("Please select employee name in Whom to meet field list.");
                        return false;
                    }
                }
            }
        }

        // A mandatory start date must be non-empty; a failure shows the configured label and stops
        // validation here.
        if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldOneMandatory.equalsIgnoreCase("yes")) {
                if (dateTime.getText().toString().isEmpty()) {
                    dateTimeError.setVisibility(View.VISIBLE);
                    dateTimeError.setText(hostExtrafieldOneMandatorylabel);
                    continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                    return false;
                }
            }
        }
        // A mandatory end date follows the same rule.
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {

            if (hostExtrafieldTwoMandatory.equalsIgnoreCase("yes")) {
                if (nextDate.getText().toString().isEmpty()) {
                    nextDateError.setVisibility(View.VISIBLE);
                    nextDateError.setText(hostExtrafieldTwoMandatorylabel);
                    continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                    return false;
                }
            }
        }

        Log.e("hostExtraFieldThree_txt", hostExtraFieldThreeReq);
        Log.e("hostExtraFieldThreeman", hostExtrafieldThreeMandatory);
        // Fields three to five only mark errors and continue, so all three can show errors
        // together; the final check collects them.
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldThreeMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldThree.setError("Please enter valid data");
                    inputLayoutHostExtraFieldThree.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldThree.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldThree.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldThree.setErrorEnabled(false);
        }
        Log.e("hostExtraFieldFour_txt", hostExtraFieldFourReq);
        Log.e("hostExtraFieldFourman", hostExtrafieldFourMandatory);
        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldFourMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldFour.setError("Please enter valid data");
                    inputLayoutHostExtraFieldFour.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldFour.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldFour.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldFour.setErrorEnabled(false);
        }
        Log.e("hostExtraFieldFive_txt", hostExtraFieldFiveReq);
        Log.e("hostExtraFieldFiveman", hostExtrafieldFiveMandatory);
        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldFiveMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldFive.setError("Please enter valid data");
                    inputLayoutHostExtraFieldFive.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldFive.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldFive.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldFive.setErrorEnabled(false);
        }

        // Only the five TextInputLayouts' error states decide the result here; the host-name and
        // date errors are plain TextViews handled by the early returns above.
        if (!inputLayoutPhoneNumber.isErrorEnabled() && !(inputLayoutVisiteeEmail.isErrorEnabled())
                && !(inputLayoutHostExtraFieldThree.isErrorEnabled())
                && !(inputLayoutHostExtraFieldFour.isErrorEnabled()) && !inputLayoutHostExtraFieldFive.isErrorEnabled()) {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            return true;
        } else {
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
    }

    /**
     * When CommonUtils asks for permissions and the device runs API 23 or later, the storage
     * permissions are requested and the download starts from onRequestPermissionsResult; otherwise
     * the download starts at once.
     */
    private void permissionAndDownload() {
        // If shouldAskPermission is true below API 23, neither branch downloads.
        if (CommonUtils.shouldAskPermission()) {

            if (Build.VERSION.SDK_INT >= 23) {

                requestPermissions(perms, 300);

            }

        } else {
            downloadPDF();
        }

    }

    /**
     * Downloads the badge from fileUrl into folderName/fileName on a background task.
     */
    public void downloadPDF() {
        new DownloadFile().execute(fileUrl, fileName);
    }

    /**
     * Renders the downloaded badge from external storage and shows the PDF layout; the progress
     * dialog opened here is closed by the load-complete callback.
     */
    public void viewPDF() {

        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
        if (file.exists()) {
            showProgressDialog();
            pdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            hideProgressDialog();
                        }
                    })
                    .load();
            pdfLay.setVisibility(View.VISIBLE);
        } else {
            // A missing file shows a toast and leaves the PDF layout hidden.
            Toast.makeText(this, R.string.file_exist, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Only the first grant result is checked; when it is granted the download starts, otherwise a
     * toast explains the refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 300: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    downloadPDF();

                } else {

                    Toast.makeText(this, R.string.permission_badge, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Guarded so repeated calls from the download and render steps do not show the dialog twice.
     */
    private void showProgressDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Streams the downloaded badge PDF to the print framework unchanged: onLayout reports a
     * document of unknown page count, and onWrite copies the file into the destination and reports
     * all pages.
     */
    private void doPrint() {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    // Reads the same path DownloadFile wrote to.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
                    input = new FileInputStream(file);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // The loop copies 1024 bytes at a time until read returns 0 or less; read
                    // gives -1 at end of file.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // The whole file is written in one pass, so all pages are reported regardless
                    // of the requested ranges.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    ee.printStackTrace();
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    try {
                        input.close();
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback,
                                 Bundle metadata) {
                // A cancelled layout is reported as cancelled; otherwise a document-type info is
                // returned.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    // Passing true tells the framework the content changed, so onWrite is called.
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();

                    callback.onLayoutFinished(pdi, true);
                }
            }
        };
        // The print job is named after the app name.
        printManager.print(getString(R.string.app_name) + " Document", printAdapter, null);
    }

    /**
     * Lists every building except the main one with checkboxes. Ticks edit integers immediately
     * through MultiBuildingAdapter; OK rebuilds the extra-building text from integers and closes.
     * Close dismisses without undoing ticks already made, so integers keeps them even though the
     * text is not rebuilt.
     */
    private void showMultiBuildingDialog() {

        Dialog dialog;
        dialog = new Dialog(SecondStepActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multiple_buildng_layout);
        TextView headervisitortitle = (TextView) dialog.findViewById(R.id.building_text);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SecondStepActivity.this, RecyclerView.VERTICAL, false));
        Gson gson = new Gson();
        VisitorModel visitorModel = new VisitorModel();
        // The list is parsed again from the stored response, so removing the main building here
        // leaves model.getBuildings() intact for the building picker.
        visitorModel = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);
        List<VisitorBuildings> visitorBuildings = visitorModel.getBuildings();
        // The building already chosen as the main one is not offered again
        for(int i =0; i<visitorBuildings.size(); i++){
           if(buildingId == visitorBuildings.get(i).getId()) {
               visitorBuildings.remove(i);
           }
        }
        // The adapter seeds its checkboxes from integers.
        MultiBuildingAdapter adapter = new MultiBuildingAdapter(SecondStepActivity.this, visitorBuildings, visTxtclr, visTxtSize);
        recyclerView.setAdapter(adapter);
        try {
            headervisitortitle.setText(buildingLabel);
            // Styling comes from the configuration object read in loadUI.
            headervisitortitle.setTextSize(Float.parseFloat(object.getString("Registration_Visitor_type_dialog_title_text_size ")));
            headervisitortitle.setTextColor(Color.parseColor(object.getString("Registration_Visitor_type_dialog_title_text_color")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Closing leaves integers as the checkboxes left it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        // Names are listed in the dialog's order, not in pick order, with the trailing ", "
        // removed.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("integers", integers + "");
                StringBuilder buildingString = new StringBuilder();
                for (int i = 0; i < adapter.getVisitorBuildings().size(); i++) {
                    for(int j = 0; j< integers.size(); j++) {
                        if (integers.get(j) ==
                        adapter.getVisitorBuildings().get(i).getId()) {
                            buildingString.append(adapter.getVisitorBuildings().get(i).getName());
                            buildingString.append(", ");
                        }
                    }
                }

                String buildings = buildingString.toString();
                Log.e("buildings", buildings);
                String building_final = buildings.replaceAll(", $", "");

                Log.e("building_final", building_final);
                // The extra-building row appears once the text is non-empty; an empty result
                // leaves its visibility unchanged.
                multiBuildings.setText(building_final);
                if (!multiBuildings.getText().toString().isEmpty()) {
                    multiBuldingRelativeLayout.setVisibility(View.VISIBLE);

                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Opens the department picker; with no departments nothing opens, so a focus chain arriving
     * here stops without a dialog.
     */
    @OnClick(R.id.department)
    void setDepartment() {
        if (model.getDepartments() != null && model.getDepartments().size() != 0) {
            departmentAdapter = new DepartmentAdapter(SecondStepActivity.this, model.getDepartments(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(departmentAdapter, holder, departmentLabel);
        }
    }

    /**
     * Opens the main-building picker with the full model list.
     */
    @OnClick(R.id.building)
    void setBuilding() {
        if (model.getBuildings() != null && model.getBuildings().size() != 0) {
            buildingAdapter = new BuildingAdapter(SecondStepActivity.this, model.getBuildings(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(buildingAdapter, holder, buildingLabel);
        }
    }

    /**
     * Opens the duration picker, used when there are more than five durations.
     */
    @OnClick(R.id.duration)
    void setDuration() {
        if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {

            durationAdapter = new DurationAdapter(SecondStepActivity.this, model.getDurationlist_1(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(durationAdapter, holder, durationLabel);
        }
    }

    /**
     * Opens the host drop-down picker.
     */
    @OnClick(R.id.drop_down_two)
    void setHostDropDown() {
        if (model.getHostExtraDropDownList() != null && model.getHostExtraDropDownList().size() != 0) {
            hostDropDownAdapter = new HostDropDownAdapter(SecondStepActivity.this, model.getHostExtraDropDownList(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(hostDropDownAdapter, holder, hostDropDownLabel);
        }
    }

    /**
     * The method which is used to show the dialog to the users to select the options.
     *
     * @param adapter The Adapter for show options that to be passes from caller method.
     * @param header  The Holder For option selction.
     * @param label   The label for identification which field to use and it is also string dynamic title.
     */
    private void showDialogPlus(Adapter adapter, Holder header, final String label) {
        // Dismissing in any way also runs the dismiss listener, which advances focus for the
        // department, building and drop-down pickers.
        DialogPlus dialog = DialogPlus.newDialog(SecondStepActivity.this)
                .setContentHolder(header)
                .setHeader(R.layout.header)
                .setCancelable(true)
                .setAdapter((BaseAdapter) adapter)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The item's text must be an integer and is used as the row index into the
                        // matching adapter's list.
                        int pos = Integer.parseInt(item.toString());
                        Log.e("position", pos + "");
                        // The label chooses which field a pick updates; department and building
                        // picks also check pos against the list size.
                        if (label.equalsIgnoreCase(departmentLabel) && departmentAdapter.getVisitorDepartments().size() > pos) {
                            dialog.dismiss();

                            department.setText(departmentAdapter.getVisitorDepartments().get(pos).getName());
                            departmentText.setVisibility(View.VISIBLE);
                            departmentId = departmentAdapter.getVisitorDepartments().get(pos).getId();
                            Log.e("DEPARTMENT_ID", departmentId+"");

                        }
                        // A building pick shows the name and then stores the id below.
                        if (label.equalsIgnoreCase(buildingLabel) && buildingAdapter.getVisitorBuildings().size() > pos) {
                            dialog.dismiss();
                            building.setText(buildingAdapter.getVisitorBuildings().get(pos).getName());
                            buildingText.setVisibility(View.VISIBLE);
                            // Picking a different main building clears the extra-building ids and
                            // their text; picking the same one keeps them.
                            if (multipleBuildingReq) {
                                if(buildingId != buildingAdapter.getVisitorBuildings().get(pos).getId()) {
                                    multiBuildings.setText("");
                                    integers.clear();
                                }
                           }
                            // The id is stored after the comparison above, which needs the
                            // previous main building.
                            buildingId = buildingAdapter.getVisitorBuildings().get(pos).getId();

                        }
                        // A duration pick sets both the picker text and durationValue.
                        if (label.equalsIgnoreCase(durationLabel) && durationAdapter.visitorDurationLists().size() > 0) {
                            dialog.dismiss();
                            duration.setText(durationAdapter.visitorDurationLists().get(pos).getDurationId());
                            durationVisitText.setVisibility(View.VISIBLE);
                             durationValue = durationAdapter.visitorDurationLists().get(pos).getDurationId();
                        }
                        // A drop-down pick shows the value and stores its key for saving.
                        if (label.equalsIgnoreCase(hostDropDownLabel) && hostDropDownAdapter.hostExtraDropDownLists().size() > 0) {
                            dialog.dismiss();
                            dropDownTwo.setText(hostDropDownAdapter.hostExtraDropDownLists().get(pos).getValue());
                            dropDownTwoText.setVisibility(View.VISIBLE);
                            hostDropDownKey = hostDropDownAdapter.hostExtraDropDownLists().get(pos).getKey();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (label.equalsIgnoreCase(departmentLabel)) {
                            focusDepartmentNext();
                        }

                        if (label.equalsIgnoreCase(buildingLabel)) {
                            focusBuildingNext();
                        }
                        if (label.equalsIgnoreCase(hostDropDownLabel)) {
                            focusHostDropDownNext();
                        }

                    }
                })
                .setExpanded(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // The header reads "Select" followed by the field's label.
        TextView headerTitle = (TextView) dialog.findViewById(R.id.header_title);
        if (label.equalsIgnoreCase(departmentLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + departmentLabel);
        }
        if (label.equalsIgnoreCase(buildingLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + buildingLabel);
        }
        if (label.equalsIgnoreCase(durationLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + durationLabel);
        }
        if (label.equalsIgnoreCase(hostDropDownLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + hostDropDownLabel);
        }

        dialog.show();
    }

    /**
     * The drop-down is the last step, so only the text cursors are hidden.
     */
    private void focusHostDropDownNext() {
        myFilter.setCursorVisible(false);
        visiteeEmailId.setCursorVisible(false);
        phoneNumber.setCursorVisible(false);
        hostExtraFieldThree.setCursorVisible(false);
        hostExtraFieldFour.setCursorVisible(false);
        hostExtraFieldFive.setCursorVisible(false);
    }

    /**
     * After the building picker closes: duration, then start date, then host fields three to five
     * with the keyboard raised, then the drop-down. Field two, the end date, is not in this order;
     * focusNext reaches it after a start time is picked.
     */
    private void focusBuildingNext() {
        // With duration required and a list present, five or fewer focuses the chip caption; more
        // opens the duration picker.
        if (durationReq) {
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else {
                // With no duration list, the chain continues from the start date.
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else {
                    if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldThree.requestFocus();
                        hostExtraFieldThree.setCursorVisible(true);
                        CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);
                    } else {
                        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFour.requestFocus();
                            hostExtraFieldFour.setCursorVisible(true);
                            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                        } else {
                            if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                hostExtraFieldFive.requestFocus();
                                hostExtraFieldFive.setCursorVisible(true);
                                CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
                            } else {
                                if (hostDropDownReq.equalsIgnoreCase("yes")) {
                                    dropDownTwo.requestFocus();
                                    setHostDropDown();
                                } else {
                                    myFilter.setCursorVisible(false);
                                    visiteeEmailId.setCursorVisible(false);
                                    phoneNumber.setCursorVisible(false);
                                    hostExtraFieldThree.setCursorVisible(false);
                                    hostExtraFieldFour.setCursorVisible(false);
                                    hostExtraFieldFive.setCursorVisible(false);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else {
                if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);
                } else {
                    if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFour.requestFocus();
                        hostExtraFieldFour.setCursorVisible(true);
                        CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                    } else {
                        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFive.requestFocus();
                            hostExtraFieldFive.setCursorVisible(true);
                            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
                        } else {
                            if (hostDropDownReq.equalsIgnoreCase("yes")) {
                                dropDownTwo.requestFocus();
                                setHostDropDown();
                            } else {
                                myFilter.setCursorVisible(false);
                                visiteeEmailId.setCursorVisible(false);
                                phoneNumber.setCursorVisible(false);
                                hostExtraFieldThree.setCursorVisible(false);
                                hostExtraFieldFour.setCursorVisible(false);
                                hostExtraFieldFive.setCursorVisible(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Colour only: the button looks disabled while the host name is empty, but taps still reach
     * setContinueButton, where checkForValidation decides.
     */
    private void buttonColor() {
        if (myFilter.getText().toString().trim().isEmpty()) {
            Log.e("textcolo", "" + contButonDisableTxtClr);
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
        } else {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
        }
    }

    /**
     * After the department picker closes: the building picker first, then the same order as
     * focusBuildingNext.
     */
    private void focusDepartmentNext() {
        // setBuilding opens the building dialog, whose own dismiss continues the chain.
        if (buildingReq) {
            setBuilding();
            building.requestFocus();
            building.setFocusable(true);
        } else if (durationReq) {
            if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);

                } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFour.requestFocus();
                    hostExtraFieldFour.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFive.requestFocus();
                    hostExtraFieldFive.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
                } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    dropDownTwo.requestFocus();
                    setHostDropDown();
                } else {
                    myFilter.setCursorVisible(false);
                    visiteeEmailId.setCursorVisible(false);
                    phoneNumber.setCursorVisible(false);
                    hostExtraFieldThree.setCursorVisible(false);
                    hostExtraFieldFour.setCursorVisible(false);
                    hostExtraFieldFive.setCursorVisible(false);
                }
            } else if (model.getDurationlist_1().size() <= 5) {
                DurationLabel.requestFocus();
            } else {
                durationVisitText.requestFocus();
                setDuration();
            }
        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);

        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * Returns false for every key without calling the superclass, so Activity's default key
     * handling is bypassed for this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Posts postBody to the given URL and routes on the reply; status is the caller's tag,
     * "check_in" or "register", used only to choose the next screen.
     */
    public class VisitSave extends AsyncTask<String, Void, String> {
        String postBody;
        int serverCode;
        String status;

        public VisitSave(String postBody, String status) {
            this.postBody = postBody;
            this.status = status;
        }

        /**
         * Shows progress, makes the window ignore touches and locks orientation; onPostExecute
         * undoes all three.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            (SecondStepActivity.this).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        protected String doInBackground(String... strings) {
            URL url = null;
            try {
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // A fresh client with 90-second timeouts is built for each save.
            OkHttpClient client = null;
            try {
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body is sent with the JSON media type defined in AppConstant.
            RequestBody body = RequestBody.create(AppConstant.JSON, postBody);
            Request request;
            // Header choice, the same in all three network tasks: SSO headers when an access token
            // is stored, else Authorization plus Org_code when a company code is stored, else
            // Authorization alone.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(strings[0]).headers(mPref.getSSOHeaders()).post(body).build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(strings[0]).addHeader("Authorization", mPref.getAuthorization()).addHeader("Org_code", mPref.getCompanyCode()).post(body).build();
            } else {
                request = new Request.Builder().url(strings[0]).addHeader("Authorization", mPref.getAuthorization()).post(body).build();

            }
            Response response = null;
            try {
                // Any failure, including a null client, returns "" and leaves serverCode at 0.
                response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Restores touch and orientation before handling the reply, then re-applies the
         * small-screen portrait lock through screenSize.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            (SecondStepActivity.this).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            // The task proceeds only when CommonUtils.checkServerCode returns "200"; any other
            // returned string is shown as a toast.
            String server_message = CommonUtils.checkServerCode(SecondStepActivity.this, "" + serverCode);
            Log.e("SAVE_RESP", s);
            if (server_message.equalsIgnoreCase("200")) {
                JSONObject obj;
                try {
                    obj = new JSONObject(s);
                    Log.v("visitor_save", s);
                    try {
                        // A missing customSuccessLabel becomes an empty success message.
                        RegisterSuccessActivity.customSuccessMessage = obj.getString("customSuccessLabel");
                    } catch (Exception ex) {
                        RegisterSuccessActivity.customSuccessMessage = "";
                    }
                    mPref.setName(getIntent().getStringExtra("name"));
                    // The NDA screen is used only when the server asks for it and the
                    // configuration requires it; the visit id is passed when present.
                    if (obj.has("moveToNDAPage") && obj.getBoolean("moveToNDAPage") && ndaReq) {
                        Intent intent = new Intent(SecondStepActivity.this, NDAActivity.class);
                        if (obj.has("visitid")) {
                            intent.putExtra("VISIT_ID", obj.getInt("visitid"));
                        }
                        intent.putExtra("USERNAME", getIntent().getStringExtra("name"));
                        intent.putExtra("NDAFORMAT", obj.getString("NDAFORMAT"));
                        startActivity(intent);
                        finish();
                    } else if (status.equalsIgnoreCase("check_in")) {
                        Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                        intent.putExtra("MESSAGE", "check_in");
                        startActivity(intent);
                        finish();
                    } else {
                        // For a plain save, the stored next action decides: "displaybadge"
                        // downloads and shows the badge, "HOME" opens the success screen, "invoke"
                        // downloads and prints it; any other value leaves the user on this screen.
                        try {
                            Log.e("NEXT_ACTION", mPref.getVisitSaveNextAction());
                            if (mPref.getVisitSaveNextAction().equalsIgnoreCase("displaybadge")) {
                                printFlag = false;
                                fileUrl = obj.getString("printUrl");
                                permissionAndDownload();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("HOME")) {
                                Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                                intent.putExtra("MESSAGE", "HOME");
                                startActivity(intent);
                                finish();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("invoke")) {
                                printFlag = true;
                                fileUrl = obj.getString("printUrl");
                                permissionAndDownload();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(SecondStepActivity.this, LoginActivity.class);
                            mPref.ClearSharedPreferences();
                            mPref.setVPN(AppConstant.URL);
                            mPref.setScanImageSwitch(AppConstant.scanCamera);
                            mPref.setCameraSwitch(AppConstant.cameraTaken);
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON leaves the user on this screen after logging.
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, server_message);
            }
        }
    }

    /**
     * Downloads strings[0] into folderName as strings[1] on external storage, then prints or
     * displays it according to printFlag.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, folderName);
            try {
                // mkdir returns false when the folder already exists, so an existing folder is
                // reused.
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
            File pdfFile = new File(folder, fileName);
            try {
                // createNewFile returns false for an existing file, which is then overwritten by
                // the download.
                pdfFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            // printFlag is set by VisitSave just before the download starts.
            if (printFlag) {
                doPrint();
            } else {
                viewPDF();
            }
        }

    }

    /**
     * Checkbox list over the given buildings. mCheckedState mirrors which rows are ticked and is
     * seeded from integers; each tick adds or removes the building's id in the activity's integers
     * list directly.
     */
    private class MultiBuildingAdapter extends RecyclerView.Adapter<MultiBuildingAdapter.MyViewHolder> {

        private List<VisitorBuildings> visitorBuildings;
        public Context mContext;
        /**
         * Kept per position so recycled rows can restore their checkbox state when rebound.
         */
        boolean[] mCheckedState;
        String visTxtclr;
        String visTxtSize;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView building;
            CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                building = (TextView) view.findViewById(R.id.building_item_text);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox_building);
            }
        }


        /**
         * Each building whose id is already in integers starts ticked.
         */
        public MultiBuildingAdapter(Context mContext, List<VisitorBuildings> visitorBuildings, String visTxtclr, String visTxtSize) {
            this.mContext = mContext;
            this.visitorBuildings = visitorBuildings;
            this.visTxtclr = visTxtclr;
            this.visTxtSize = visTxtSize;
            mCheckedState = new boolean[visitorBuildings.size()];
            for (int i = 0; i < visitorBuildings.size(); i++) {
                for (int j = 0; j < integers.size(); j++) {
                    if (integers.get(j) == visitorBuildings.get(i).getId()) {
                        mCheckedState[i] = true;
                    }
                }
            }
        }

        public List<VisitorBuildings> getVisitorBuildings() {
            return visitorBuildings;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multiple_buildng_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.building.setText(visitorBuildings.get(position).getName());
            // The configuration's colour and size are parsed for every bound row.
            holder.building.setTextColor(Color.parseColor(visTxtclr));
            holder.building.setTextSize(Float.parseFloat(visTxtSize));
            // The checkbox state is restored from mCheckedState before the listener is attached.
            if (mCheckedState[position]) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The main building cannot also be picked as an extra building
                    if (buildingId == visitorBuildings.get(position).getId()) {
                        CommonUtils.showToast(SecondStepActivity.this, "Building is already selected");
                        mCheckedState[position] = false;
                        holder.checkBox.setChecked(false);
                    } else if (isChecked) {
                        mCheckedState[position] = true;
                        integers.add(visitorBuildings.get(position).getId());
                    } else {
                        mCheckedState[position] = false;
                        // Wrapping the id in an Integer makes remove match the value rather than
                        // treat it as a list index.
                        integers.remove(new Integer(visitorBuildings.get(position).getId()));
                    }
                }
            });
        }


        /**
         * A null list shows zero rows.
         */
        @Override
        public int getItemCount() {
            return visitorBuildings != null ? visitorBuildings.size() : 0;
        }
    }

    /**
     * Each time the screen resumes, the host name takes focus with a visible cursor and the soft
     * keyboard is requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myFilter.requestFocus();
        myFilter.setCursorVisible(true);
        (SecondStepActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Layout inflated for this activity; it must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.second_step_activity;
    }

    /**
     * Fetches host suggestions for the typed text and feeds them to the AutoCompleteTextView.
     * Picking a suggestion fills the host name, email, phone, department and building text, and
     * records externalID and visiteeID.
     */
    public class VisiteeSearch extends AsyncTask<String, Void, String> {
        int serverCode;

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * The small progress bar beside the host name shows while a search runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            autoProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Only validates the URL; a malformed one is logged and the request still goes ahead
            try {
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Request request;
            if(!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            }else if(!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            }else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }

            // A search cancelled while its request was being built returns before sending it.
            if (isCancelled()) {
                return "";
            }
            try {
                // Uses the client built in setUp; any failure returns "" with serverCode still 0.
                Response response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // With checkText false, the result is dropped once the progress bar is hidden.
            if (autoProgressBar != null) {
                autoProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");
                if (checkText == false) {
                    return;
                }
            }
            // Connectivity is checked again before the status is interpreted.
            if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {

                String status = CommonUtils.checkServerCode(SecondStepActivity.this, serverCode + "");
                if (status.equalsIgnoreCase("200")) {
                    Log.e("visitee_responseext", result);
                    gson = new Gson();
                    // searchModel is replaced, so the click listener below resolves positions
                    // against this newest result.
                    searchModel = gson.fromJson(result, VisiteeSearchModel.class);
                    strings = new ArrayList<>();


                    if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                        // The adapter is created once, with a three-character threshold, and the
                        // drop-down is shown; later results only refresh the adapter's lists.
                        if (My_arr_adapter == null) {
                            My_arr_adapter = new AutoCompleteAdapter(SecondStepActivity.this, R.layout.drop_down_item_layout, searchModel.getVisitee());
                            myFilter.setAdapter(My_arr_adapter);
                            myFilter.setThreshold(3);
                            myFilter.showDropDown();
                        } else {
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    } else {
                        Log.e("EXT_CHECK", "COMING");
                        externalID = "";
                        if (My_arr_adapter != null) {
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    }
                    Log.e("EXT_CHECK","COMING1");
                    // externalID is cleared on every successful result, so a host picked earlier
                    // has to be picked again after the search text changes.
                    externalID = "";
                    // The click listener is replaced on every result; it reads searchModel at
                    // click time.
                    myFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                            // Closing the list and clearing checkText first stops the result of
                            // any search started by the setText below from being applied.
                            myFilter.dismissDropDown();
                            checkText = false;
                            Log.e("3", "false");
                            Log.e("onclickkkk", "externalID");

                            // Uses the same list position the user tapped; the fields below are
                            // copied only when non-empty.
                            if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                                externalID = searchModel.getVisitee().get(position).getExternalId();
                                Log.e("visiteeexternalID", externalID);

                                String visiteeEmail = searchModel.getVisitee().get(position).getEmail();
                                Log.e("visiteeEmail", "" + visiteeEmail);

                                String visiteeDepartment = searchModel.getVisitee().get(position).getDepartment();
                                Log.e("visiteeDepartment", "" + visiteeDepartment);

                                // visiteeID is also stored in preferences for later screens.
                                visiteeID = searchModel.getVisitee().get(position).getId() + "";
                                mPref.setVisiteeId(visiteeID);
                                Log.e("visiteeID", searchModel.getVisitee().get(position).getId());
                                String visiteefirstName = searchModel.getVisitee().get(position).getFirstName();
                                Log.e("firstName", visiteefirstName);
                                String visiteetPhone = searchModel.getVisitee().get(position).getPhone();
                                searchModel.getVisitee().get(position).getFormValidateRandomName();
                                searchModel.getVisitee().get(position).getFormValidateRandomValue();
                                String visiteeLastName = searchModel.getVisitee().get(position).getLastName();
                                Log.e("visiteeLastName",visiteeLastName);
                                if (!visiteefirstName.isEmpty()) {
                                    myFilter.setText(visiteefirstName);
                                    myFilter.setSelection(myFilter.getText().length());
                                    // Reset after setText: that setText re-fires the host-name
                                    // watcher, which sets checkText true and starts a new search,
                                    // and setting it false here makes that search's result return
                                    // early instead of clearing externalID. A first name of one or
                                    // two characters still clears externalID through the same
                                    // watcher.
                                    checkText = false;
                                    Log.e("4", "false");
                                }
                                // Email and phone are copied only when the host has them, keeping
                                // anything already typed otherwise.
                                if (!visiteeEmail.isEmpty()) {
                                    visiteeEmailId.setText(visiteeEmail);
                                    visiteeEmailId.setSelection(visiteeEmailId.getText().length());
                                }
                                // The host's department is matched by name, ignoring case, to set
                                // departmentId.
                                if (!visiteeDepartment.isEmpty()) {
                                    try {
                                        if (visitorResponseObject.getJSONArray("departments").length() != 0) {
                                            for (int i = 0; i < visitorResponseObject.getJSONArray("departments").length(); i++) {
                                                if (visiteeDepartment.equalsIgnoreCase(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"))) {
                                                    departmentId = visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id");
                                                    departmentText.setVisibility(View.VISIBLE);
                                                    department.setText(visiteeDepartment);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!visiteetPhone.isEmpty()) {
                                    phoneNumber.setText(visiteetPhone);
                                    phoneNumber.setSelection(phoneNumber.getText().length());
                                }
                                if(!visiteeLastName.isEmpty()){
                                    building.setText(visiteeLastName);
                                    buildingText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } else {
                    // A non-200 status is shown as a toast and the previous suggestions stay.
                    CommonUtils.showToast(SecondStepActivity.this, status);
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
            }
        }
    }

    /**
     * Checks the visit out with a GET to the given URL, using the same header rules as the other
     * tasks; on success it opens the success screen with "check_out" and finishes every activity
     * in the task.
     */
    public class Checkout extends AsyncTask<String, Void, String> {
        int serverCode;
        String username, password;

        /**
         * Locks orientation, shows progress and blocks touches until onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        /**
         * Builds a fresh client per call; a null client fails inside the request's catch and
         * returns "".
         */
        @Override
        protected String doInBackground(String... details) {
            OkHttpClient client = null;

            // Only validates the URL; a malformed one is logged and the request still goes ahead
            try {
                new URL(details[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();

            }
            Request request;
            if(!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(details[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            }else if(!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(details[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            }else {
                request = new Request.Builder()
                        .url(details[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Restores orientation and touch, then re-applies the portrait lock for small screens.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Only a "200" status leads on; the body must also parse as JSON.
            String status = CommonUtils.checkServerCode(SecondStepActivity.this, serverCode + "");
            if (status.equalsIgnoreCase("200")) {
                try {
                    // Parsed only to make sure the response is valid JSON
                    new JSONObject(result);
                    Log.e("checkout_response_sec", result);
                    Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("MESSAGE", "check_out");
                    startActivity(intent);
                    // finishAffinity closes the whole registration flow after check-out.
                    finishAffinity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, status);
            }
        }
    }

    /**
     * Fetches an image over HTTPS, recompresses it as JPEG at quality 70 and returns it
     * Base64-encoded; imageString receives the result, or "" on failure. The window ignores
     * touches until the task finishes.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        /**
         * The URL must be HTTPS, since the connection is cast to HttpsURLConnection.
         */
        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpsURLConnection urlConnection = null;
            InputStream in = null;
            try {
                url = new URL(params[0]);

                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
                in = urlConnection.getInputStream();
                Log.e("URL", url + "url");
                // decodeStream returns null for data that is not an image; the compress call then
                // throws the NullPointerException handled below.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                byte[] array = byteArrayOutputStream.toByteArray();
                String strBase64 = Base64.encodeToString(array, 0);
                Log.e("BASE64", strBase64);
                return strBase64;
            } catch (IOException e) {

                e.printStackTrace();
                System.out.println(e);

            } catch (NullPointerException e) {

                // The stream could not be decoded into a bitmap
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(SecondStepActivity.this, R.string.invalid_image, Toast.LENGTH_SHORT).show();
                    }
                });

            } finally {
                // The stream and connection are closed whether the fetch succeeded or not.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return "";

        }//end doInBackground

        /**
         * An empty string from a failed fetch leaves imageString empty, which save sends as null.
         */
        @Override
        protected void onPostExecute(String s) {
            Log.e("BASE64", s);
            imageString = s;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Adapter for host suggestions. getCount, getItem and getView read fullList, the latest server
     * result; reFresh swaps in a new result, and the name filter searches mListAll.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<VisiteeSearchVisitee> implements Filterable {

        Context context;
        int layoutResourceId;
        private List<VisiteeSearchVisitee> mListAll;
        private List<VisiteeSearchVisitee> filteredPeople;
        private List<VisiteeSearchVisitee> fullList;

        /**
         * All three list fields start as the same list passed in; filteredPeople is a separate
         * list reused by every filter pass.
         */
        public AutoCompleteAdapter(SecondStepActivity context, int layoutResourceId, List<VisiteeSearchVisitee> mArrayList) {
            super(context, layoutResourceId, mArrayList);
            this.context = context;
            this.fullList = mArrayList;
            this.layoutResourceId = layoutResourceId;
            this.mListAll = mArrayList;
            this.filteredPeople = new ArrayList<VisiteeSearchVisitee>();
        }

        /**
         * Points both lists at the new result and redraws the drop-down.
         */
        public void reFresh(List<VisiteeSearchVisitee> mArrayList) {
            this.fullList = mArrayList;
            this.mListAll = mArrayList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            try {
                return fullList.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public VisiteeSearchVisitee getItem(int position) {
            return fullList.get(position);
        }

        /**
         * Filters mListAll by a case-insensitive substring of the first name; a null constraint
         * gives zero results, which publishResults answers with notifyDataSetInvalidated.
         */
        Filter nameFilter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                List<VisiteeSearchVisitee> people = (List<VisiteeSearchVisitee>) results.values;
                // Matching results replace the adapter's contents through clear and add.
                if (results != null && results.count > 0) {
                    clear();
                    for (VisiteeSearchVisitee visitee_temp : people) {
                        add(visitee_temp);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // filteredPeople is cleared and refilled on each pass, so a results object from an
                // earlier pass shares the same list.
                if (constraint != null) {
                    filteredPeople.clear();
                    for (final VisiteeSearchVisitee visitee_temp : mListAll) {
                        if (visitee_temp.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredPeople.add(visitee_temp);
                        }
                    }

                    filterResults.values = filteredPeople;
                    filterResults.count = filteredPeople.size();
                }
                return filterResults;
            }
        };

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its name text is updated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.drop_down_item_layout, parent, false);
                TextView textView = (TextView) convertView.findViewById(R.id.first_name);
                textView.setText(fullList.get(position).getFirstName());
            }
            final VisiteeSearchVisitee p = fullList.get(position);
            Log.e("getFirstName", fullList.get(position).getFirstName());

            if (p != null) {
                TextView txtFirstName = (TextView) convertView.findViewById(R.id.first_name);

                if (txtFirstName != null) {
                    txtFirstName.setText(p.getFirstName());
                }
            }

            return convertView;
        }

        /**
         * The AutoCompleteTextView filters through nameFilter.
         */
        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }
}
