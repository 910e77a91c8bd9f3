/*
 * Runs the host-details step of a visitor check-in flow. It styles and hides fields from a stored
 * UI configuration JSON, prefills the form from a stored visitor response JSON, and posts the
 * edited visit back to the server. setUp fixes the order: loadUI sets the required-field flags,
 * labels and colour strings that the watchers, focus chain and validation read. populateResponse
 * needs the parsed config (`object`) and builds the model that the dialogs and save use. Typing
 * three or more characters in the host field starts a VisiteeSearch, and picking a result fills
 * phone, email, department and building. Continue runs checkForValidation, then save, whose
 * VisitSave task opens the success screen when the status is 200.
 */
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
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import androidx.core.content.ContextCompat;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import android.content.res.Configuration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.utils.AppConstant;
import org.json.JSONException;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import butterknife.OnClick;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import com.obratia.app.ui.home.HomeActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;
import com.obratia.app.model.VisiteeSearchVisitee;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import android.widget.AdapterView;

public class MultiFloorHostActivity extends BaseActivity {

    private final static String STATE_TEXTVIEW = "STATE_TEXTVIEW";
    private final static String TAG = "Sample";
    /**
     * Holds the same text as the literal tag that setUp and clickDate use to find and show the
     * date-time dialog fragment.
     */
    private final static String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    private final static String TAG_NEXT_FRAGMENT = "TAG_NEXT_FRAGMENT";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shown only when the stored HV logo flag is the string "true". loadUI prefers the bitmap
     * cached in AppConstant and otherwise loads the stored logo URL with Glide.
     */
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_company)
    TextView userCompany;

    /**
     * populateResponse fills this with Glide from the visit's visitorImage URL. ConvertBaseString
     * downloads and Base64-encodes the same URL so save can send the image back.
     */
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
     * Created on the first non-empty VisiteeSearch result and attached to myFilter. Later results
     * only call reFresh, so it stays null until a search returns at least one visitee.
     */
    AutoCompleteAdapter My_arr_adapter;
    /**
     * Most recent search task. The host-field watcher cancels it before starting a new one, so an
     * older, slower query cannot overwrite the list from a newer one.
     */
    VisiteeSearch search;

    /**
     * Small spinner beside the host field. VisiteeSearch.onPreExecute shows it and onPostExecute
     * hides it.
     */
    @BindView(R.id.autoComplete_progress_bar)
    ProgressBar autoProgressBar;


    /**
     * Shows the config's mobileLabel text followed by the phone stored in preferences. loadUI
     * writes it, and populateResponse writes it again after refreshing the phone from the visit.
     */
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;

    /**
     * The phone watcher clears its error on every edit. Its visibility is set first by loadUI from
     * the config flag, then by setUp from the preference flags.
     */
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

    /**
     * Shows the display value of the host drop-down choice. The key sent to the server is kept
     * separately in hostDropDownKey.
     */
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;

    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    /**
     * Shows a building name; the id used in the request lives in buildingId. Picking a search
     * result writes that visitee's getLastName value here without changing buildingId.
     */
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

    /**
     * Title over the hour buttons. Focus moves here, rather than opening a dialog, when the
     * duration list has five or fewer entries.
     */
    @BindView(R.id.duration_text)
    TextView DurationLabel;

    /**
     * Host drop-down container. loadUI hides it when hostExtraDropDownfieldReq is "no", and may
     * change its margins on large landscape screens.
     */
    @BindView(R.id.drop_down_two_layout)
    RelativeLayout dropDownHostayout;

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.date_time_layout)
    RelativeLayout dateTimeLayout;

    /**
     * Holds hostExtrafieldOne as "dd-MM-yyyy HH:mm". clickNextDate parses it with that exact
     * pattern, so the picker format and the parser must stay identical.
     */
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


    /**
     * First of five duration buttons. populateResponse writes durationId values into their text,
     * and each click listener copies the tapped button's text into durationValue.
     */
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

    /**
     * Single duration field used when the duration list has more than five entries. save then
     * sends its text as durationId.
     */
    @BindView(R.id.duration)
    TextView duration;

    /**
     * Holds hostExtrafieldTwo as "dd-MM-yyyy". It is filled with the day after dateTime when a
     * date-time is picked, or by the date picker in clickNextDate.
     */
    @BindView(R.id.next_date)
    TextView nextDate;

    /**
     * Visitor email from the visit, set only for an existing visitor. Otherwise it stays null, and
     * save's put then removes visitorEmail from the request copied from the visit.
     */
    private String emailValue;
    /**
     * Set for an existing visitor, but save reads the company from userCompany's text instead.
     */
    private String companyValue;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    /**
     * Host-field label from the config (whomeToMeeLabel). checkForValidation appends it to the
     * "please enter" error text.
     */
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

    /**
     * Hint text for the host search field, from the config key search_host_name_label.
     */
    private String visiteeHintLabel;

    /**
     * Read from the UI config in loadUI. These flags decide field visibility, which IME action
     * each field gets, the order of the focus chain, and whether a duration is required. If loadUI
     * stops early they keep their default false.
     */
    private boolean buildingReq, departmentReq, durationReq, whomeToMeetReq, ndaReq;

    private boolean bPhone, bEmail;

    /**
     * Copied from the visit only when visitExists is true, and sent back unchanged as
     * visitExtrafieldOne and visitExtrafieldTwo; otherwise false.
     */
    private boolean visitExtrafieldOne, visitExtrafieldTwo;

    private ArrayList<String> strings;

    /**
     * An id of 0 means nothing is chosen, and save sends JSON null for it. durationListSize is the
     * length of the duration list counted in populateResponse.
     */
    private int buildingId, departmentId, durationListSize;

    /**
     * visitorType from the visit, kept only so save can send it back. A value of 0 (absent or
     * null) is sent as JSON null.
     */
    private int visitorID;


    /**
     * Rebuilt every time its dialog opens. showDialogPlus's item handler reads the chosen entry
     * back from whichever adapter matches the dialog label.
     */
    private DurationAdapter durationAdapter;
    BuildingAdapter buildingAdapter;
    DepartmentAdapter departmentAdapter;
    SimpleAdapter simpleAdapter;

    /**
     * Key, not display value, of the host drop-down choice, sent as hostExtraDropDownfield. It
     * stays null when neither the visit nor the user supplied one, and put then drops the key.
     */
    private String hostDropDownKey;

    /**
     * Label text size from the config, trimmed. Its exact string chooses the branch of loadUI's
     * size switch.
     */
    private String labelSize;

    /**
     * Parsed UI config. populateResponse reads mobileLabel from it, so loadUI must run first or
     * populateResponse fails there with a NullPointerException.
     */
    private JSONObject object;
    /**
     * Copy of the stored response's visit object, used for prefilling. save re-parses the stored
     * response rather than using this copy.
     */
    JSONObject visit;

    /**
     * Visit's identification id, 0 when absent or null, and sent as JSON null in that case.
     * identificationValue becomes the name of the idProofList entry whose id matches.
     */
    private int identificationId;
    private String identificationValue;
    private String identifierName;
    /**
     * Copied from the visit only when visitorType and visitorTypes are both present. Otherwise it
     * stays null, and save's put removes laptop from the request.
     */
    private String laptopValue;

    /**
     * Starts as an empty model so the host watcher can call getVisitee before any search has run.
     * Each successful search replaces it with the parsed response.
     */
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();

    private HostDropDownAdapter hostDropDownAdapter;

    /**
     * Visitor-side drop-down key from the visit, sent back unchanged as visitExtraDropDownfield.
     */
    private String userDropDownKey;

    private boolean onlyPhoneFieldWithValidation;

    /**
     * Stored visitor response as raw JSON. The search-result click handler looks up department ids
     * in it after populateResponse has finished.
     */
    private JSONObject visitorResponseObject;

    /**
     * Preference store for the config, stored responses, server base (getVPN), auth values and the
     * visitor phone. setUp sets it first because every later step reads from it.
     */
    PreferenceManager mPref;
    /**
     * Gson view of the stored visitor response. Its lists feed the four selection dialogs, the
     * duration buttons and the duration branches of the focus chain.
     */
    VisitorModel model;
    Gson gson;
    /**
     * Client shared by every VisiteeSearch, with 90-second connect, write and read timeouts.
     * VisitSave builds its own client with the same timeouts.
     */
    OkHttpClient okHttpClient;

    /**
     * Text colour and size for dialog rows, passed to each list adapter when its dialog opens.
     */
    String visTxtclr;
    /**
     * Colour strings from the config for the continue button's enabled and disabled looks.
     * Watchers, the date listener and validation pass them straight to Color.parseColor, so each
     * must be a colour string it accepts, e.g. "#1E88E5".
     */
    String cntButtonEnabelBckClr;
    String visTxtSize;
    private String visiteePhoneLabel;
    private String visiteeEmailLabel;
    private String contButonDisableTxtClr;
    String contButonEnableTxtClr;
    private String backButtonTextColor;
    /**
     * Status-bar colour from the config. setUp applies it only when it is at least 7 characters
     * long.
     */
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


    /**
     * Scratch calendar set by clickNextDate to one day after the chosen date-time. year, month and
     * day copy its fields as the picker's starting date.
     */
    Calendar calendar;
    GregorianCalendar gregorianCalendar;

    int year, month, day;
    /**
     * Date-time dialog for hostExtrafieldOne. setUp finds it by tag or creates it, then configures
     * it.
     */
    private SwitchDateTimeDialogFragment dateTimeFragment;

    /**
     * visiteeID takes the id of a picked search result. externalID comes from the visit or a
     * picked result, and save sends "0" or "" as JSON null.
     */
    private String visiteeID = "";
    private String externalID = "";
    /**
     * The host watcher sets this to whether the text has at least three characters, and picking a
     * result sets it false. VisiteeSearch.onPostExecute drops its response while it is false.
     */
    boolean checkText = true;
    /**
     * Config values compared case-insensitively with "yes" and "no". While they keep the default
     * "", neither comparison matches: those fields stay visible but are skipped by the focus
     * chain.
     */
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    /**
     * Labels from the config, shown as titles and hints. They also act as keys in showDialogPlus,
     * which compares the dialog's label with each one to decide which list the dialog belongs to.
     */
    private String departmentLabel = "";
    private String durationLabel = "";
    private String buildingLabel = "";
    private String hostDropDownLabel = "";
    /**
     * Chosen duration id, from an hour button, the duration dialog or the visit. An empty value
     * fails validation when durationReq is true.
     */
    private String durationValue = "";
    boolean ischecked = true;
    private String photoScreen = "";
    /**
     * Base64 JPEG written by ConvertBaseString.onPostExecute. save sends it as visitorImage, or
     * JSON null while it is empty.
     */
    private String imageString = "";
    /**
     * Optional config values loaded only when their keys exist; they keep "" otherwise.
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
     * Visit extra-field values copied when visitExists is true and sent back unchanged. An empty
     * string is sent as JSON null.
     */
    private String userExtraFieldThreeValue = "";
    private String userExtraFieldFourValue = "";
    private String userExtraFieldFiveValue = "";
    private String laptopSerialNumberValue = "";
    private String vehicleRegistrationNumberValue = "";



    @Override
    public void setUp() {

        // Must come before loadUI, which reads the config from preferences.
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Sets the required flags, labels and colour strings that the rest of setUp reads, so it
        // runs before any listener is attached.
        loadUI();

        // Applied only for a value long enough to be "#RRGGBB" or longer; shorter or empty values
        // leave the default status bar.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7){
            statusBarColor();
        }
        // Locks devices under six inches to portrait before the form is filled.
        screenSize();

        // Runs after loadUI because it reads mobileLabel from the parsed config. Its setText calls
        // happen before the watchers below are attached, so prefilling does not trigger them.
        populateResponse();

        // Any phone edit restores the enabled button colours that a failed validation may have
        // replaced, and calls resetDisconnectTimer. afterTextChanged clears the field's error.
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

        // Same pattern as the phone watcher; this one clears the email layout's error.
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

        // The three extra-field watchers repeat the phone pattern, each clearing its own layout's
        // error.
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


        // The five hour buttons act as a single choice. Each listener highlights its own button,
        // resets the other four, and stores its text as durationValue. Example: tapping the third
        // button stores the third durationlist_1 id that populateResponse wrote there.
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


        // Built before the host watcher is attached, so okHttpClient exists before any search can
        // start.
        try {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Looks the view up again although it is already bound; both references point to the same
        // view.
        myFilter = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

        // Restores focusability and cursor, because the end of the focus chain hides every cursor.
        myFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFilter.setFocusable(true);
                myFilter.setCursorVisible(true);
            }
        });

        // Drives the live host search and clears the host error after each edit.
        myFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, final int start, int before, final int count) {
                resetDisconnectTimer();

                // Search runs only when this preference holds the string "true". Otherwise the
                // field is plain text and nothing else happens here.
                if (mPref.getWhomeToMeetSearchReq().equalsIgnoreCase("true")){
                    Log.e("checkText1", checkText + "");

                    // Below three characters, the last result list is emptied. The result click
                    // handler checks that list is non-empty before indexing it.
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
                    // Example: typing "Ann" sends GET base + "app/v3/visitee/Ann", and typing
                    // "Anna" cancels that task and sends a new request. The typed text is appended
                    // to the path as it stands.
                    if (s.length() >= 3) {
                        if (checkText == true) {
                            if (NetworkUtils.checkInternetConnection(MultiFloorHostActivity.this)) {

                                if (search != null) {
                                    Log.e("SEARCH", "SEARCHING");
                                    // cancel(true) interrupts the older task. A cancelled
                                    // AsyncTask never reaches onPostExecute, so only the newest
                                    // response updates the list.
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
                        // Shortening the text below three characters also clears phone and email.
                        // Their watchers treat this as an edit and recolour the continue button.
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

        // Runs after loadUI, so it overrides loadUI's visibility for the phone and email layouts.
        // Example: both preference flags true and single-field mode on shows phone only; if the
        // single-field text is "false", onlyPhoneFieldWithValidation is also set.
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


        // Next on the host field moves straight to the phone field; the NO_EXTRACT_UI flag keeps
        // the keyboard from opening a full-screen editor.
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
        // The phone field gets Done only when it is the last field: single-field mode and every
        // later item exactly "no" or false. Any req string still "" keeps Next.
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
                // Done submits through the continue flow but returns false, so TextView's default
                // Done handling, hiding the keyboard, still runs. Next returns true after moving
                // focus itself.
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

        // Email gets Done only when nothing after it is required, using the same exact "no" checks
        // as the phone field.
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

        // Field three is last, and gets Done, when fields four and five and the host drop-down are
        // all "no". Fields four and five below use the shorter tail of the same rule.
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

        // Tapping a field brings back the cursor and focusability that a finished focus chain may
        // have turned off. The five listeners differ only in the field they touch.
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
        // Reuses a fragment that the fragment manager restored after recreation, so a second copy
        // is not created under the same tag.
        if (dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    getString(R.string.label_datetime_dialog),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel)
            );
        }

        dateTimeFragment.setTimeZone(TimeZone.getDefault());

        // Captured once in setUp. clickDate reuses it as both default and minimum, so the earliest
        // selectable time is when the screen was opened, not when the dialog is shown.
        gregorianCalendar=new GregorianCalendar();


        // Must match the "dd-MM-yyyy HH:mm" pattern that clickNextDate parses, or the next-date
        // picker falls back to starting from tomorrow.
        final SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", java.util.Locale.getDefault());


        // The dialog shows a 24-hour clock, matching the HH field of myDateFormat.
        dateTimeFragment.set24HoursMode(true);

        // Optionnal : highlight the selected item of "am" ou "pm"
        dateTimeFragment.setHighlightAMPMSelection(true);

        // Default and minimum are both the setUp time, so past date-times cannot be picked.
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
                // Writes the chosen date-time, clears its error, and brings back the enabled
                // button colours.
                dateTime.setText(myDateFormat.format(date));
                dateTimeError.setVisibility(View.GONE);
                dateTimeText.setVisibility(View.VISIBLE);

                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));

                // Formatting to "dd-MM-yyyy" and parsing back drops the time, so the calendar sits
                // at midnight of the chosen day before a day is added.
                SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd-MM-yyyy");


                String next= simpleDateFormat.format(date);

                Log.e("FORMATE",""+next);
                Calendar calendar = Calendar.getInstance();

                try {
                    calendar.setTime(simpleDateFormat.parse(next));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Calendar.add rolls over months and years, so day 31 of a month becomes day 1 of
                // the next.
                calendar.add(Calendar.DATE, 1);
                SimpleDateFormat ordinalSimpleDf= new SimpleDateFormat("dd-MM-yyyy");
                Date ordinalDate= new Date(calendar.getTimeInMillis());
                String nextdate = ordinalSimpleDf.format(ordinalDate);
                // Pre-fills the next date with the following day; the user can still change it
                // through clickNextDate.
                nextDate.setText(nextdate);
                nextDateError.setVisibility(View.GONE);
                nextDateText.setVisibility(View.VISIBLE);
                // Moves on from the date-time field, starting with field two.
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
        // Below Lollipop the bar is tinted through SystemBarTintManager over a translucent status
        // bar. From Lollipop the window draws the bar background itself, which needs the
        // translucent flag cleared before setStatusBarColor takes effect.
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

    // Applies logos, colours, labels, sizes and field visibility from the stored login UI response.
    private void loadUI() {
        try {
            // Any missing required key throws JSONException, caught at the end. Everything after
            // it is skipped, leaving later labels empty, flags false and req strings "".
            object = new JSONObject(mPref.getLoginResponseUI());
            // The header logo appears only when the flag is exactly "true", ignoring case. Glide
            // skips both caches, so a changed logo at the same URL is fetched again.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    Glide.with(MultiFloorHostActivity.this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);
                }
            }
            // The top logo always loads: from the AppConstant bitmap if one is cached, otherwise
            // from the stored URL.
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

            // Each value is trimmed and kept only when CommonUtils.checkString accepts it, else
            // "". getString still throws when the key itself is missing.
            statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "";
            String ToolBar_Background_Color = CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            if (!ToolBar_Background_Color.isEmpty()) {
                // Colours are applied only when at least 7 characters long, e.g. "#1A2B3C";
                // shorter strings are ignored.
                if (ToolBar_Background_Color.length() >= 7) {
                    toolbar.setBackgroundColor(Color.parseColor(ToolBar_Background_Color));
                }
            }
            String welcomeMessage = CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "";
            welcomeTxt.setText(welcomeMessage);
            String Registration_Welcome_text_color = CommonUtils.checkString(object.getString("Registration_Welcome_text_color").trim()) ? object.getString("Registration_Welcome_text_color").trim() : "";
            if (!Registration_Welcome_text_color.isEmpty()) {
                if (Registration_Welcome_text_color.length() >= 7) {
                    welcomeTxt.setTextColor(Color.parseColor(Registration_Welcome_text_color));
                }
            }
            visiteInfoLayBackgroundClr = CommonUtils.checkString(object.getString("Registration_verified_mobile_number_background_layout_color").trim()) ? object.getString("Registration_verified_mobile_number_background_layout_color").trim() : "";
            if (!visiteInfoLayBackgroundClr.isEmpty()) {
                // Only exactly 7 or 9 characters are accepted here, matching "#RRGGBB" or
                // "#AARRGGBB".
                if (visiteInfoLayBackgroundClr.length() == 7 || visiteInfoLayBackgroundClr.length() == 9) {
                    visiteInfoLay.setBackgroundColor(Color.parseColor(visiteInfoLayBackgroundClr));
                }
            }


            // The key includes a trailing space and must match the config text exactly.
            String Registration_Welcome_text_size = CommonUtils.checkString(object.getString("Registration_Welcome_text_size ").trim()) ? object.getString("Registration_Welcome_text_size ").trim() : "";
            if (!Registration_Welcome_text_size.isEmpty()) {
                Log.e("welcome",""+Registration_Welcome_text_size);
                welcomeTxt.setTextSize(Float.parseFloat(Registration_Welcome_text_size));
            }


            String NDA_Mobile_Text_Color = CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim()) ? object.getString("NDA_Mobile_Text_Color").trim() : "";
            if (!NDA_Mobile_Text_Color.isEmpty()) {
                if (NDA_Mobile_Text_Color.length() == 7 || NDA_Mobile_Text_Color.length() == 9) {
                    mobileNumberText.setTextColor(Color.parseColor(NDA_Mobile_Text_Color));
                }
            }

            String mNDA_Mobile_Text_size = CommonUtils.checkString(object.getString("NDA_Mobile_Text_size").trim()) ? object.getString("NDA_Mobile_Text_size").trim() : "";
            if (!mNDA_Mobile_Text_size.isEmpty()) {
                mobileNumberText.setTextSize(Float.parseFloat(mNDA_Mobile_Text_size));
            }

            // populateResponse rewrites this line after it stores the phone from the visit.
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());

            visTxtSize = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_size").trim()) ? object.getString("Registration_Visitor_types_text_size").trim() : "";
            visTxtclr = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_color").trim()) ? object.getString("Registration_Visitor_types_text_color").trim() : "";

            // The continue button keeps its layout text unless this label is non-empty.
            cntButtonLabel = CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label").trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "";
            if (!cntButtonLabel.isEmpty()) {
                Log.e("buttonLabel", "" + cntButtonLabel);
                continueButton.setText(cntButtonLabel);
            }


            cntButtonEnabelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_background_color").trim()) ? object.getString("Registration_Continue_button_enabled_background_color").trim() : "";
            if (!cntButtonEnabelBckClr.isEmpty()) {
                if (cntButtonEnabelBckClr.length() >= 7) {
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
                }
            }
            contButonEnableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color").trim()) ? object.getString("Registration_Continue_button_enabled_text_color").trim() : "";
            if (!contButonEnableTxtClr.isEmpty()) {
                if (contButonEnableTxtClr.length() >= 7) {
                    continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
                }
            }

            // The disabled colours are stored for checkForValidation, which applies them when
            // validation fails.
            cntButtonDisablelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "";
            if (!cntButtonDisablelBckClr.isEmpty()) {
                if (cntButtonDisablelBckClr.length() >= 7) {
                }
            }
            contButonDisableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "";
            if (!contButonDisableTxtClr.isEmpty()) {
                if (contButonDisableTxtClr.length() >= 7) {
                    Log.e("textcolorrrrr", "" + contButonDisableTxtClr);
                }
            }


            // The continue button's text size comes from the "disable" text-size key and applies
            // in both states.
            continuebtntextsize = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "";
            if (!continuebtntextsize.isEmpty()) {
                continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
            }

            DurationLabelTextColor = CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_color").trim()) ? object.getString("Registration_duration_of_visit_text_color").trim() : "";
            if (!DurationLabelTextColor.isEmpty()) {
                if (DurationLabelTextColor.length() >= 7) {
                    DurationLabel.setTextColor(Color.parseColor(DurationLabelTextColor));
                }
            }

            DurationLabelTextSize = CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_size").trim()) ? object.getString("Registration_duration_of_visit_text_size").trim() : "";
            if (!DurationLabelTextSize.isEmpty()) {
                DurationLabel.setTextSize(Float.parseFloat(DurationLabelTextSize));
            }

            String labelsize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            if (!labelsize.isEmpty()) {
                userName.setTextSize(Float.parseFloat(labelsize));
            }
            String Registeration_VisitGuest_Name_Edit_text_color = CommonUtils.checkString(object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim()) ? object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim() : "";
            if (!Registeration_VisitGuest_Name_Edit_text_color.isEmpty()) {
                if (Registeration_VisitGuest_Name_Edit_text_color.length() >= 7) {
                    userName.setTextColor(Color.parseColor(Registeration_VisitGuest_Name_Edit_text_color));
                }
            }

            // Only a non-numeric size is caught here; a missing key still ends loadUI through the
            // outer JSONException handler.
            try {
            userCompany.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String vieSize = CommonUtils.checkString(object.getString("multifloor_view_detail_text_size").trim()) ? object.getString("multifloor_view_detail_text_size").trim() : "";
            if (!vieSize.isEmpty()) {
                viewDetail.setTextSize(Float.parseFloat(vieSize));
            }

            String viewDetailClr = CommonUtils.checkString(object.getString("multifloor_view_detail_text_color").trim()) ? object.getString("multifloor_view_detail_text_color").trim() : "";
            if (!viewDetailClr.isEmpty()) {
                if (viewDetailClr.length() >= 7) {
                    viewDetail.setTextColor(Color.parseColor(viewDetailClr));
                }
            }

            String viewDetailTxt = CommonUtils.checkString(object.getString("multifloor_view_detail_text").trim()) ? object.getString("multifloor_view_detail_text").trim() : "";
            viewDetail.setText(viewDetailTxt);

            // Its value is not used. The call throws JSONException when the key is absent, which
            // ends loadUI at this point.
            object.getString("Registration_Continue_button_disable_background_color_text_size");
            // These optional keys are guarded by has(), so an absent key leaves the field at ""
            // instead of ending loadUI.
            if (object.has("hostExtrafieldOneMandatory")) {
                hostExtrafieldOneMandatory = object.getString("hostExtrafieldOneMandatory");
            }
            if (object.has("hostExtrafieldTwoMandatory")) {
                hostExtrafieldTwoMandatory = object.getString("hostExtrafieldTwoMandatory");
            }
            if (object.has("hostExtrafieldThreeMandatory")) {
                hostExtrafieldThreeMandatory = object.getString("hostExtrafieldThreeMandatory");
            }
            if (object.has("hostExtrafieldFourMandatory")) {
                hostExtrafieldFourMandatory = object.getString("hostExtrafieldFourMandatory");
            }
            if (object.has("hostExtrafieldFiveMandatory")) {
                hostExtrafieldFiveMandatory = object.getString("hostExtrafieldFiveMandatory");
            }
            if (object.has("hostExtrafieldOneMandatorylabel")) {
                hostExtrafieldOneMandatorylabel = object.getString("hostExtrafieldOneMandatorylabel");
            }
            if (object.has("hostExtrafieldTwoMandatorylabel")) {
                hostExtrafieldTwoMandatorylabel = object.getString("hostExtrafieldTwoMandatorylabel");
            }
            if (object.has("hostExtrafieldThreeMandatorylabel")) {
                hostExtrafieldThreeMandatorylabel = object.getString("hostExtrafieldThreeMandatorylabel");
            }
            if (object.has("hostExtrafieldFourMandatorylabel")) {
                hostExtrafieldFourMandatorylabel = object.getString("hostExtrafieldFourMandatorylabel");
            }
            if (object.has("hostExtrafieldFiveMandatorylabel")) {
                hostExtrafieldFiveMandatorylabel = object.getString("hostExtrafieldFiveMandatorylabel");
            }
            // From here on, each key is required; the first missing one ends loadUI and leaves
            // every later label and flag at its default.
            visiteeLabel = object.getString("whomeToMeeLabel");
            visiteeHintLabel = object.getString("search_host_name_label");
            whomToMeetText.setText(visiteeLabel);
            myFilter.setHint(visiteeHintLabel);
            visiteeEmailLabel = object.getString("visiteeEmailLabel");
            inputLayoutVisiteeEmail.setHint(visiteeEmailLabel);
            visiteePhoneLabel = object.getString("host_phone_label");
            Log.e("vvv", "" + visiteePhoneLabel);
            inputLayoutPhoneNumber.setHint(visiteePhoneLabel);
            departmentLabel = object.getString("departmentLabel");
            department.setHint(departmentLabel);
            departmentText.setText(departmentLabel);
            durationLabel = object.getString("durationLabel");
            duration.setHint(durationLabel);
            durationVisitText.setText(durationLabel);
            DurationLabel.setText(durationLabel);
            buildingLabel = object.getString("aliasBuilding");
            building.setHint(buildingLabel);
            buildingText.setText(buildingLabel);


            // A false value hides the host section together with phone and email. setUp may show
            // phone and email again from the preference flags.
            whomeToMeetReq = object.getBoolean("whomeToMeetReq");
            Log.e("whome_To_Meet_Req", "" + whomeToMeetReq);
            if (!whomeToMeetReq) {
                whomToMeetReqLayout.setVisibility(View.GONE);
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);

            }
            // Hides the department row unless required; when required, its small label is shown
            // even before a value is chosen.
            departmentReq = object.getBoolean("departmentReq");
            Log.e("department_req", "" + departmentReq);
            if (!departmentReq) {
                departmentReqLayout.setVisibility(View.GONE);
            } else {
                departmentText.setVisibility(View.VISIBLE);
            }

            buildingReq = object.getBoolean("buildingReq");
            Log.e("building_req", "" + buildingReq);
            if (!buildingReq) {
                BuildingReqLayout.setVisibility(View.GONE);
            } else {
                buildingText.setVisibility(View.VISIBLE);
            }

            // When not required, both duration layouts and both titles are hidden.
            // populateResponse repeats this after it may have shown them.
            durationReq = object.getBoolean("durationReq");
            Log.e("duration_req", "" + durationReq);

            if (!durationReq) {
                durationLayoutOne.setVisibility(View.GONE);
                DurationLabel.setVisibility(View.GONE);
                durationLayoutTwo.setVisibility(View.GONE);
                durationVisitText.setVisibility(View.GONE);
            }
            photoScreen = object.getString("photoScreenReq");
            hostExtraFieldOneReq = object.getString("hostExtrafieldOneReq");
            Log.e("hostExtraFieldOneReq", "" + hostExtraFieldOneReq);
            // Only "no" hides the row. Any other value, including "yes" or an unexpected string,
            // leaves it visible.
            if (hostExtraFieldOneReq.equalsIgnoreCase("no")) {
                dateTimeLayout.setVisibility(View.GONE);
            }
            hostExtraFieldTwoReq = object.getString("hostExtrafieldTwoReq");
            Log.e("hostExtraFieldTwoReq", "" + hostExtraFieldTwoReq);

            if (hostExtraFieldTwoReq.equalsIgnoreCase("no")) {
                nextDateLayout.setVisibility(View.GONE);
            }
            hostExtraFieldThreeReq = object.getString("hostExtrafieldThreeReq");
            Log.e("hostExtraFieldThreeReq", "" + hostExtraFieldThreeReq);
            if (hostExtraFieldThreeReq.equalsIgnoreCase("no")) {
                inputLayoutHostExtraFieldThree.setVisibility(View.GONE);
            }
            hostExtraFieldFourReq = object.getString("hostExtrafieldFourReq");
            Log.e("hostExtraFieldFourReq", "" + hostExtraFieldFourReq);
            if (hostExtraFieldFourReq.equalsIgnoreCase("no")) {
                inputLayoutHostExtraFieldFour.setVisibility(View.GONE);
            }
            hostExtraFieldFiveReq = object.getString("hostExtrafieldFiveReq");
            Log.e("hostExtraFieldFiveReq", "" + hostExtraFieldFiveReq);
            if (hostExtraFieldFiveReq.equalsIgnoreCase("no")) {
                inputLayoutHostExtraFieldFive.setVisibility(View.GONE);
            }
            hostDropDownReq = object.getString("hostExtraDropDownfieldReq");
            Log.e("hostDropDownReq", "" + hostDropDownReq);
            if (hostDropDownReq.equalsIgnoreCase("no")) {
                dropDownHostayout.setVisibility(View.GONE);
            } else {
                dropDownTwoText.setVisibility(View.VISIBLE);
                // When fields four and five are hidden and the device is at least six inches and
                // in landscape, the drop-down gets margins of 0, 15, 60, 0 pixels. The cast
                // requires its layout parameters to be LinearLayout.LayoutParams.
                if (hostExtraFieldFourReq.equalsIgnoreCase("no") && hostExtraFieldFiveReq.equalsIgnoreCase("no")) {
                    if (CommonUtils.deviceSize(this) >= 6) {
                        if (this.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                    dropDownHostayout.getLayoutParams();
                            params.setMargins(0, 15, 60, 0);
                            dropDownHostayout.setLayoutParams(params);
                        }
                    }
                }
            }
            dateTimeText.setText(object.getString("hostExtrafieldOnelabel"));
            nextDateText.setText(object.getString("hostExtrafieldTwolabel"));
            inputLayoutHostExtraFieldThree.setHint(object.getString("hostExtrafieldThreelabel"));
            inputLayoutHostExtraFieldFour.setHint(object.getString("hostExtrafieldFourlabel"));
            inputLayoutHostExtraFieldFive.setHint(object.getString("hostExtrafieldFivelabel"));
            hostDropDownLabel = object.getString("hostExtraDropDownfieldlabel");

            dropDownTwo.setHint(hostDropDownLabel);
            dropDownTwoText.setText(hostDropDownLabel);


            labelSize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            Log.e("label1234", "" + labelSize);

            // Values "14" to "30" select the matching StyledTxtEditTextsize style for the input
            // hints and set the labels to that size in sp. Example: "18" uses style 18 and 18 sp.
            // Any other string, including "" or "13", falls to the 14 default.
            switch (labelSize) {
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
                    Log.e("hi", "hi");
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

            // These use the raw config string, not labelSize. Float.parseFloat ignores surrounding
            // spaces, so " 18 " still works; a non-number is caught and leaves the layout sizes.
            // Example: "13" gives 13 sp inputs while the labels above use the 14 default.
            try {
            myFilter.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            Log.e("testing", object.getString("Registration_label_Text_size"));
            phoneNumber.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            visiteeEmailId.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            department.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            building.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            duration.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            dateTime.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            nextDate.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldThree.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldFour.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            hostExtraFieldFive.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            dropDownTwo.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a date-time is picked. It moves to the next required item in the order field
     * two, three, four, five, then drop-down. Field two opens its picker, field three also raises
     * the keyboard, and with nothing left all cursors are hidden.
     */
    private void focusNext() {
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")   ) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(MultiFloorHostActivity.this, hostExtraFieldThree);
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
     * Field five is followed only by the host drop-down, whose dialog opens directly.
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
     * The remaining focus steps after field four: field five, then the drop-down, otherwise
     * cursors off.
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
     * The remaining focus steps after field three: fields four and five, then the drop-down.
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
     * Order after email: department, building, duration, then extra fields one to five and the
     * drop-down. A required duration with a non-empty list ends the chain there, as buttons (five
     * or fewer) or a dialog. With an empty list it falls through to field one.
     */
    private void visiteeEmailIdFocuse() {
        if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")  ) {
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

        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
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

    /**
     * With the host section required, single-field mode uses the same chain as email, and
     * otherwise focus moves to the email field with the cursor at its end. Without the host
     * section the chain starts at department.
     */
    private void phoneNumberFocuse() {
        if (whomeToMeetReq) {
            if (mPref.getHostEmailAndPhoneSingleField()) {
                if (departmentReq) {
                    department.requestFocus();
                    setDepartment();
                } else if (buildingReq) {
                    building.requestFocus();
                    setBuilding();
                } else if (durationReq) {
                    if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                        if (model.getDurationlist_1().size() <= 5) {
                            DurationLabel.requestFocus();
                        } else {
                            durationVisitText.requestFocus();
                            setDuration();
                        }
                    } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                        dateTime.requestFocus();
                        clickDate();
                    } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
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
                } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
                visiteeEmailId.requestFocus();
                visiteeEmailId.setCursorVisible(true);
                visiteeEmailId.setSelection(visiteeEmailId.getText().length());
            }
        } else if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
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
        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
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

    /**
     * Next from the host field puts the cursor at the end of any prefilled phone text.
     */
    private void whomToMeetFocuse() {
        phoneNumber.requestFocus();
        phoneNumber.setCursorVisible(true);
        phoneNumber.setSelection(phoneNumber.getText().length());
    }

    @OnClick(R.id.date_time)
    void clickDate() {
        Log.e("ADD", dateTimeFragment.isAdded() + "");
        // isAdded keeps a second tap from adding the same fragment again while it is showing.
        // Default and minimum are reset each time to the time captured in setUp.
        if (dateTimeFragment.isAdded() == false) {
            Log.e("ADDED", dateTimeFragment.isAdded() + "");
            dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
            dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());
            dateTimeFragment.startAtCalendarView();
            dateTimeFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
        }
    }

    @OnClick(R.id.next_date)
    void clickNextDate() {
        // Does nothing until a date-time has been entered, because the next date is measured from
        // it.
        if (!dateTime.getText().toString().isEmpty()) {
            calendar = Calendar.getInstance();
            String date = dateTime.getText().toString();
            Log.e("DATE", date);

            SimpleDateFormat date_formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date dateChanged = null;
            try {
                dateChanged = date_formatter.parse(date);
                System.out.println(dateChanged);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("DATE1", dateChanged + "");
            // If the text in dateTime does not match "dd-MM-yyyy HH:mm" exactly, the parse fails
            // and the next date starts one day after today.
            if (dateChanged != null) {
                // On a successful parse the calendar holds the chosen date-time; otherwise it
                // keeps the current time.
                calendar.setTime(dateChanged);
            }
            // the next date starts one day after the selected date
            calendar.add(Calendar.DATE,1);
            // The picker opens on the day after the chosen date-time, and setMinDate blocks
            // earlier days. The minimum carries the chosen time of day.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Log.e("dayOfMonth", dayOfMonth+"");
                    String Date;
                    // Builds "dd-MM-yyyy" by hand. The picker's month is zero-based, so one is
                    // added and single digits get a leading zero. Example: day 5 and month index 2
                    // give "05-03-" followed by the year.
                    if (month + 1 < 10) {
                        if (dayOfMonth < 10) {
                            Date = "0" + dayOfMonth + "-0" + (month + 1) + "-" + year;
                        } else {
                            Date = dayOfMonth + "-0" + (month + 1) + "-" + year;
                        }
                    } else {
                        if (dayOfMonth < 10) {
                            Date = "0" + dayOfMonth + "-" + (month + 1) + "-" + year;
                        } else {
                            Date = dayOfMonth + "-" + (month + 1) + "-" + year;
                        }
                    }
                    nextDate.setText(Date);
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    // After the next date, focus moves on from field three.
                    nextDateFocus();
                }
            };
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            datePickerDialog.show();
        }

    }

    /**
     * The remaining focus steps after the next date; only field three also raises the keyboard.
     */
    private void nextDateFocus() {
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(MultiFloorHostActivity.this, hostExtraFieldThree);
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

    // Populate the screen from the saved visitor response
    private void populateResponse() {
        try {

            // The same stored text is parsed twice: as JSONObject for direct key lookups, and by
            // Gson into VisitorModel for the typed lists behind dialogs and duration buttons.
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());
            Log.v("RESPONSE", visitorResponseObject.toString());

            gson = new Gson();
            model = new VisitorModel();
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);

            // Reads visit.visitorPhone before the has("visit") check below. If visit is missing or
            // null this throws, and the rest of the prefill is skipped.
            mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
            mobileNumberText.setText(object.getString("mobileLabel")+" "+mPref.getPhoneNumber());

            if (visitorResponseObject.has("visit") && !visitorResponseObject.isNull("visit")) {

                visit = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());

                //Visitor Image
                if(!visitorResponseObject.getJSONObject("visit").isNull("visitorImage") &&
                        !visitorResponseObject.getJSONObject("visit").getString("visitorImage").isEmpty()){
                    // The image URL is displayed with Glide and also handed to ConvertBaseString,
                    // so save can resend it as Base64.
                    String url = CommonUtils.neutralisString(visitorResponseObject.getJSONObject("visit").getString("visitorImage"));
                    Glide.with(MultiFloorHostActivity.this).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(visitorImage);
                    Log.e("IMAGE_URL", url);
                    new ConvertBaseString().execute(url);
                }
                // Prefill visitor details
                if (visitorResponseObject.getBoolean("existingVisitor")) {
                    // Name and company go straight onto the screen; email is only kept for the
                    // request.
                    emailValue = visit.getString("visitorEmail").trim();
                    userName.setText(visit.getString("visitorName").trim());
                    companyValue = visit.getString("visitorCompany").trim();
                    userCompany.setText(visit.getString("visitorCompany").trim());

                }

                // Prefill details of an existing visit
                if (visitorResponseObject.getBoolean("visitExists")) {
                    laptopSerialNumberValue = visit.getString("visitExtrafieldOneAdditional");
                    // Stores the visit's own extra fields so save can return them unchanged.
                    if (!visit.getBoolean("visitExtrafieldOne")) {
                        visitExtrafieldOne = false;
                    } else {
                        visitExtrafieldOne = true;
                    }
                    vehicleRegistrationNumberValue = visit.getString("visitExtrafieldTwoAdditional");
                    if (!visit.getBoolean("visitExtrafieldTwo")) {
                        visitExtrafieldTwo = false;
                    } else {
                        visitExtrafieldTwo = true;
                    }
                    userExtraFieldThreeValue = visit.getString("visitExtrafieldThree");
                    userExtraFieldFourValue = visit.getString("visitExtrafieldFour");
                    userExtraFieldFiveValue = visit.getString("visitExtrafieldFive");
                    if (visit.has("visitorType")) {

                        if (!visit.isNull("visitorType")) {
                            // A null visitorType leaves visitorID at 0, which save turns into JSON
                            // null.
                            visitorID = visit.getInt("visitorType");
                            Log.e("PREFILL", "visitorID: " + visitorID);
                        }

                        if (visitorResponseObject.has("visitorTypes") && !visitorResponseObject.isNull("visitorTypes")) {

                            for (int i = 0; i < visitorResponseObject.getJSONArray("visitorTypes").length(); i++) {
                                visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(i).getInt("id");
                            }

                            laptopValue = visit.getString("laptop");

                            if (!visit.isNull("identificationId")) {
                                identificationId = visit.getInt("identificationId");

                            }
                            identifierName = visit.getString("identificationName");

                            if (visitorResponseObject.getJSONArray("idProofList").length() != 0) {
                                int identificationListSize = visitorResponseObject.getJSONArray("idProofList").length();
                                // Finds the idProofList entry whose id matches identificationId
                                // and keeps its name. With no match identificationValue stays
                                // null.
                                for (int i = 0; i < identificationListSize; i++) {
                                    if (identificationId == visitorResponseObject.getJSONArray("idProofList").getJSONObject(i).getInt("id"))
                                        identificationValue = visitorResponseObject.getJSONArray("idProofList").getJSONObject(i).getString("name");

                                }
                            }

                        }
                    }


                    if (!visit.isNull("visitExtraDropDownfield")) {

                        userDropDownKey = visit.getString("visitExtraDropDownfield");

                        if (visitorResponseObject.getJSONArray("visitExtraDropDownList").length() != 0) {

                            for (int i = 0; i < visitorResponseObject.getJSONArray("visitExtraDropDownList").length(); i++) {
                                userDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(i).getString("key"));
                            }
                        }
                    }
                }

                if (!visitorResponseObject.isNull("visit")) {

                    // These setText calls run before setUp attaches the text watchers, so
                    // prefilled text starts no search and does not recolour the button.
                    myFilter.setText(visit.getString("whomeToMeet"));
                    Log.e("PREFILL", "whomeToMeet: " + myFilter.getText().toString());

                    phoneNumber.setText(visit.getString("visiteePhone"));

                    visiteeEmailId.setText(visit.getString("visiteeemail"));
                    externalID = visit.getString("visiteeExternalId");
                    Log.e("PREFILL", "phoneNumber: " + phoneNumber.getText().toString());

                    Log.e("PREFILL", "visiteeEmailId: " + visiteeEmailId.getText().toString());

                    // A visit value that is not in "dd-MM-yyyy HH:mm" form makes clickNextDate
                    // fall back to tomorrow.
                    dateTime.setText(visit.getString("hostExtrafieldOne"));
                    dateTimeText.setVisibility(View.VISIBLE);

                    nextDate.setText(visit.getString("hostExtrafieldTwo"));
                    nextDateText.setVisibility(View.VISIBLE);

                    hostExtraFieldThree.setText(visit.getString("hostExtrafieldThree"));
                    // Puts the cursor after the prefilled text so typing continues at the end.
                    hostExtraFieldThree.setSelection(hostExtraFieldThree.getText().length());
                    hostExtraFieldFour.setText(visit.getString("hostExtrafieldFour"));
                    hostExtraFieldFour.setSelection(hostExtraFieldFour.getText().length());
                    hostExtraFieldFive.setText(visit.getString("hostExtrafieldFive"));
                    hostExtraFieldFive.setSelection(hostExtraFieldFive.getText().length());

                    // Load the visitor image from its URL
                    if (!visit.isNull("visitorImage") && !visit.getString("visitorImage").isEmpty()) {
                        String url = visit.getString("visitorImage");
                        new ConvertBaseString().execute(url);
                        Log.e("IMAGE_URL", url + "");
                    }

                }

                if (!visitorResponseObject.isNull("visit")) {
                    // buildingId is kept even when no building in the list has that id; the name
                    // field then stays blank.
                    if (!visit.isNull("building")) {
                        buildingId = visit.getInt("building");
                        Log.e("PREFILL", "buildingId: " + buildingId);
                        Log.e("PREFILL", "duration: " + duration.getText().toString());

                        if (visitorResponseObject.getJSONArray("buildings").length() != 0) {
                            for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {
                                if (buildingId == visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id")) {
                                    building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                    buildingText.setVisibility(View.VISIBLE);
                                    Log.e("PREFILL", "building: " + building.getText().toString());
                                }
                            }
                        }
                    }

                }

                // Same lookup as buildings: the id is kept and the name shown only when the
                // departments list has a matching id.
                if (!visit.isNull("departmentId")) {
                    departmentId = visit.getInt("departmentId");
                    Log.e("PREFILL", "departmentID: " + departmentId);

                    if (visitorResponseObject.has("departments") && visitorResponseObject.getJSONArray("departments").length() != 0) {
                        for (int i = 0; i < visitorResponseObject.getJSONArray("departments").length(); i++) {
                            if (departmentId == visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id")) {
                                department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"));
                                departmentText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL", "department: " + department.getText().toString());
                            }
                        }
                    }


                }

                if (!visit.isNull("hostExtraDropDownfield")) {

                    // The key is stored for the request, and the matching entry's value is what
                    // the user sees.
                    hostDropDownKey = visit.getString("hostExtraDropDownfield");

                    if (visitorResponseObject.getJSONArray("hostExtraDropDownList").length() != 0) {

                        for (int i = 0; i < visitorResponseObject.getJSONArray("hostExtraDropDownList").length(); i++) {
                            if (hostDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("key"))) {
                                dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("value"));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL", "dropDownTwo: " + dropDownTwo.getText().toString());
                            }
                        }
                    }
                }

                if (!durationReq) {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

                if (model.getDurationlist_1() != null) {
                    durationListSize = model.getDurationlist_1().size();
                    // Up to five durations are shown as buttons, otherwise as a single field
                    if (durationListSize <= 5) {

                        Log.e("durationList_1", "" + durationListSize);

                        // Each of these loops runs its body once, when i reaches that loop's
                        // index, so later loops overwrite labels and visibility set by earlier
                        // ones. Example: two durations give the first two buttons with those ids
                        // and the other three hidden.
                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 0) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setVisibility(View.GONE);
                                threeHour.setVisibility(View.GONE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                                Log.e("onehour", model.getDurationlist_1().get(0).getDurationId() + "");

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 1) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                twoHour.setVisibility(View.VISIBLE);
                                threeHour.setVisibility(View.GONE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 2) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                oneHour.setVisibility(View.VISIBLE);
                                twoHour.setVisibility(View.VISIBLE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 3) {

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

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 4) {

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

                        // With five or fewer durations, the buttons layout and its title are shown
                        // and the single field is hidden.
                        durationLayoutOne.setVisibility(View.VISIBLE);
                        DurationLabel.setVisibility(View.VISIBLE);
                        durationLayoutTwo.setVisibility(View.GONE);
                        durationVisitText.setVisibility(View.GONE);

                        try {
                            if (!visitorResponseObject.isNull("visit")) {
                                // The visit's durationId is preselected by highlighting every
                                // button whose text matches it, ignoring case; the first two
                                // buttons are checked as an either-or pair.
                                durationValue = visitorResponseObject.getJSONObject("visit").getString("durationId");

                                if (durationValue.equalsIgnoreCase(oneHour.getText().toString())) {
                                    oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                } else if (durationValue.equalsIgnoreCase(twoHour.getText().toString())) {
                                    twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(threeHour.getText().toString())) {
                                    threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(twelveHour.getText().toString())) {
                                    twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(twentyFourHour.getText().toString())) {
                                    twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With more than five durations, the single field shows the visit's
                        // durationId and durationValue copies it.
                        durationLayoutOne.setVisibility(View.GONE);
                        DurationLabel.setVisibility(View.GONE);

                        durationLayoutTwo.setVisibility(View.VISIBLE);
                        durationVisitText.setVisibility(View.VISIBLE);
                        duration.setText(visit.getString("durationId"));
                        durationValue = duration.getText().toString();
                    }
                }
                // Repeats the hide so that showing a layout above cannot override a false
                // durationReq.
                if (!durationReq) {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void screenSize() {

        // Devices at six inches or more keep whatever orientation is requested. VisitSave calls
        // this again after setting the sensor orientation, so small devices are relocked.
        double screenSize= CommonUtils.deviceSize(this);
        // Smaller devices are locked to portrait
        if(!(screenSize>=6)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar menu comes from mobile_otp_menu; its action_home item is handled below.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home opens HomeActivity, and finishAffinity closes this task's activities so Back cannot
        // return to this form.
        if (id == R.id.action_home) {
            Intent intent = new Intent(MultiFloorHostActivity.this, HomeActivity.class);
            startActivity(intent);
            finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.department)
    void setDepartment() {

        // The dialog opens only when the list has entries. The keyboard is hidden first so it does
        // not cover the dialog. The other three openers below follow the same pattern.
        if (model.getDepartments() != null && model.getDepartments().size() != 0) {
            departmentAdapter = new DepartmentAdapter(this, model.getDepartments(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(departmentAdapter, holder, departmentLabel);
        }
    }

    @OnClick(R.id.building)
    void setBuilding() {

        if (model.getBuildings() != null && model.getBuildings().size() != 0) {
            buildingAdapter = new BuildingAdapter(this, model.getBuildings(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(buildingAdapter, holder, buildingLabel);
        }
    }

    @OnClick(R.id.duration)
    void setDuration() {

        if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
            durationAdapter = new DurationAdapter(this, model.getDurationlist_1(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(durationAdapter, holder, durationLabel);
        }
    }

    @OnClick(R.id.drop_down_two)
    void setHostDropDown() {

        if (model.getHostExtraDropDownList() != null && model.getHostExtraDropDownList().size() != 0) {
            hostDropDownAdapter = new HostDropDownAdapter(this, model.getHostExtraDropDownList(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(hostDropDownAdapter, holder, hostDropDownLabel);
        }
    }

    /**
     * The label decides what the shared dialog does: item clicks fill the matching field and id,
     * and dismissal moves focus on. Comparisons ignore case, so two lists with the same label text
     * run both branches.
     */
    private void showDialogPlus(final Adapter dropDownHostItemAdapter, final Holder holder, final String label) {

        final DialogPlus dialog = DialogPlus.newDialog(this)

                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setCancelable(true)
                .setAdapter((BaseAdapter) dropDownHostItemAdapter)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The item's string form must be an integer position, or parseInt throws.
                        int pos = Integer.parseInt(item.toString());
                        Log.e("position", "" + pos);
                        if (label.equalsIgnoreCase(departmentLabel)) {
                            // Department and building check the position is inside the list before
                            // reading it; duration and drop-down check only that the list is
                            // non-empty.
                            if (departmentAdapter.getVisitorDepartments().size() > pos) {
                                dialog.dismiss();
                                department.setText(departmentAdapter.getVisitorDepartments().get(pos).getName());
                                departmentText.setVisibility(View.VISIBLE);
                                // departmentId and buildingId take the entry's id; save sends 0 as
                                // JSON null.
                                departmentId = departmentAdapter.getVisitorDepartments().get(pos).getId();
                                Log.e("DEPARTMENT_ID",""+departmentId);
                            }

                        }
                        if (label.equalsIgnoreCase(buildingLabel)) {
                            if (buildingAdapter.getVisitorBuildings().size() > pos) {
                                dialog.dismiss();
                                building.setText(buildingAdapter.getVisitorBuildings().get(pos).getName());
                                buildingText.setVisibility(View.VISIBLE);
                                buildingId = buildingAdapter.getVisitorBuildings().get(pos).getId();
                            }
                        }

                        if (label.equalsIgnoreCase(durationLabel)) {
                            if (durationAdapter.visitorDurationLists().size() > 0) {
                                dialog.dismiss();
                                duration.setText((durationAdapter.visitorDurationLists().get(pos).getDurationId()));
                                durationVisitText.setVisibility(View.VISIBLE);
                                durationValue = durationAdapter.visitorDurationLists().get(pos).getDurationId();
                            }
                        }

                        if (label.equalsIgnoreCase(hostDropDownLabel)) {
                            if (hostDropDownAdapter.hostExtraDropDownLists().size() > 0) {
                                dialog.dismiss();
                                dropDownTwo.setText((hostDropDownAdapter.hostExtraDropDownLists().get(pos).getValue()));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                // The key of the chosen entry is kept for the request, while its
                                // value is what the field shows.
                                hostDropDownKey = hostDropDownAdapter.hostExtraDropDownLists().get(pos).getKey();
                            }
                        }

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {

                        // Dismissing the department or building dialog, by pick or cancel, moves
                        // to the next required item. The duration dialog has no branch here and
                        // leaves focus where it is.
                        if (label.equalsIgnoreCase(departmentLabel)) {

                           focusDepartmentNext();
                        }
                        if(label.equalsIgnoreCase(buildingLabel)){
                            focusBuildingNext();
                        }
                        if(label.equalsIgnoreCase(hostDropDownLabel)){
                            focusHostDropDownNext();
                        }

                    }
                })
                .setExpanded(false)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        // The header title is the select string followed by the matching label.
        TextView hedarTitle = (TextView) dialog.findViewById(R.id.header_title);

        if (label.equalsIgnoreCase(departmentLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + departmentLabel);
        }

        if (label.equalsIgnoreCase(buildingLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + buildingLabel);
        }
        if (label.equalsIgnoreCase(durationLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + durationLabel);
        }
        if (label.equalsIgnoreCase(hostDropDownLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + hostDropDownLabel);
        }
        dialog.show();
    }

    /**
     * The drop-down is the last item in the form, so after it every text cursor is hidden.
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
     * After a building, the chain is duration, field one, three, four, five, then drop-down. Field
     * two is left out because picking a date-time in field one leads to it through focusNext.
     */
    private void focusBuildingNext() {

        if(durationReq){
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if(model.getDurationlist_1().size()<=5){
                    DurationLabel.requestFocus();
                }
                else{
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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
        }else {
            if ((hostExtraFieldOneReq.equalsIgnoreCase("yes"))) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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
     * After a department comes the building dialog if required; otherwise the same chain as after
     * a building.
     */
    private void focusDepartmentNext() {

        if(buildingReq){
            setBuilding();
            building.requestFocus();
             building.setFocusable(true);
        }
        else if(durationReq){
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if(model.getDurationlist_1().size()<=5){
                    DurationLabel.requestFocus();
                }
                else{
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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
        else {
            if ((hostExtraFieldOneReq.equalsIgnoreCase("yes"))) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, focus goes to the host field and the keyboard is asked to
        // show.
        myFilter.requestFocus();
        myFilter.setCursorVisible(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick(R.id.continue_button)
    void setContinueButton() {
        // Nothing is sent unless validation passes.
        if (checkForValidation()) {
            save();
        }

    }

    /**
     * Checks the host name first, then the duration when it is required. The button is recoloured
     * to match the result: disabled colours on failure, enabled colours on success.
     */
    private boolean checkForValidation() {

        // Trimmed, so only spaces, e.g. "   ", still count as empty.
        if (myFilter.getText().toString().trim().isEmpty()) {

            hostError.setVisibility(View.VISIBLE);
            hostError.setText(getResources().getString(R.string.please_enter) + " " + visiteeLabel);
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
        else if (durationReq && durationValue.isEmpty()) {
            CommonUtils.showToast(this,"Please enter duration time");
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
        else {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            return true;
        }
    }

    private void save() {
        try {
            // Starts from a fresh parse of the stored visit, so fields not overwritten here keep
            // their stored values.
            JSONObject visitResponse = new JSONObject(mPref.getVisitorResponse());
            JSONObject requestData = new JSONObject(visitResponse.getString("visit"));

            Log.e("REQUEST", requestData.toString());
            String myURL =  mPref.getVPN() + "app/v3/building";
            Log.e("myURL", myURL);
            // Zero means nothing chosen, sent as JSON null.
            if (buildingId != 0) {
                requestData.put("building", buildingId);
            } else {
                requestData.put("building", JSONObject.NULL);
            }
            if (departmentId != 0) {
                requestData.put("departmentId", departmentId);
            } else {
                requestData.put("departmentId", JSONObject.NULL);
            }
            // durationId is rewritten only when a duration list exists: buttons use durationValue,
            // the single field uses its text. With no list the visit's own durationId goes back
            // unchanged.
            if (model.getDurationlist_1() != null &&
                    model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    if (!durationValue.isEmpty()) {
                        requestData.put("durationId", durationValue);
                    } else {
                        requestData.put("durationId", JSONObject.NULL);
                    }
                } else {
                    if (!duration.getText().toString().equals("")) {
                        requestData.put("durationId", duration.getText().toString());
                    } else {
                        requestData.put("durationId", JSONObject.NULL);
                    }
                }
            }

            // If hostDropDownKey is null, put removes the key instead of sending null.
            requestData.put("hostExtraDropDownfield", hostDropDownKey);
            if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldFive", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldFive", hostExtraFieldFive.getText().toString().trim());
            }
            if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldFour", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldFour", hostExtraFieldFour.getText().toString().trim());
            }
            // Dates are sent exactly as shown, "dd-MM-yyyy HH:mm" and "dd-MM-yyyy", with JSON null
            // when empty.
            if (!dateTime.getText().toString().isEmpty()) {
                requestData.put("hostExtrafieldOne", dateTime.getText().toString().trim());
            } else {
                requestData.put("hostExtrafieldOne", JSONObject.NULL);
            }
            if (!nextDate.getText().toString().isEmpty()) {
                requestData.put("hostExtrafieldTwo", nextDate.getText().toString().trim());
            } else {
                requestData.put("hostExtrafieldTwo", JSONObject.NULL);
            }
            if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldThree", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldThree", hostExtraFieldThree.getText().toString().trim());
            }

            if (identificationId != 0) {
                requestData.put("identificationId", identificationId);
            } else {
                requestData.put("identificationId", JSONObject.NULL);
            }
            requestData.put("laptop", laptopValue);
            requestData.put("identificationName", identifierName);
            // Each is written back as its string form, so a numeric value in the visit is sent as
            // a JSON string. A missing key throws and stops the save.
            requestData.put("locatonId", requestData.getString("locatonId"));
            requestData.put("organizationId", requestData.getString("organizationId"));
            requestData.put("status", requestData.getString("status"));
            requestData.put("visitExtraDropDownfield", userDropDownKey);
            if (userExtraFieldFiveValue.isEmpty()) {
                requestData.put("visitExtrafieldFive", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldFive", userExtraFieldFiveValue);
            }
            if (userExtraFieldFourValue.isEmpty()) {
                requestData.put("visitExtrafieldFour", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldFour", userExtraFieldFourValue);
            }

            if (userExtraFieldThreeValue.isEmpty()) {
                requestData.put("visitExtrafieldThree", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldThree", userExtraFieldThreeValue);
            }
            requestData.put("visitExtrafieldOne", visitExtrafieldOne);
            requestData.put("visitExtrafieldTwo", visitExtrafieldTwo);
            if (laptopSerialNumberValue.isEmpty()) {
                requestData.put("visitExtrafieldOneAdditional", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldOneAdditional", laptopSerialNumberValue);
            }
            if (vehicleRegistrationNumberValue.isEmpty()) {
                requestData.put("visitExtrafieldTwoAdditional", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldTwoAdditional", vehicleRegistrationNumberValue);
            }

            // A visitId of "0" or "" means no existing visit and is sent as JSON null; otherwise
            // its string form is sent.
            if (requestData.getString("visitId").equalsIgnoreCase("0") ||
                    requestData.getString("visitId").equals("")) {
                requestData.put("visitId", JSONObject.NULL);
            } else {
                requestData.put("visitId", requestData.getString("visitId"));
            }
            if (externalID.equalsIgnoreCase("0") || externalID.equals("")) {
                requestData.put("visiteeExternalId", JSONObject.NULL);
            } else {
                requestData.put("visiteeExternalId", externalID);
            }

            requestData.put("visiteePhone", phoneNumber.getText().toString().trim());
            requestData.put("visiteeemail", visiteeEmailId.getText().toString().trim());
            requestData.put("visitorCompany", userCompany.getText().toString().trim());
            requestData.put("visitorEmail", emailValue);
            if (requestData.getString("visitorId").equalsIgnoreCase("0") ||
                    requestData.getString("visitorId").equals("")) {
                requestData.put("visitorId", JSONObject.NULL);
            } else {
                requestData.put("visitorId", requestData.getString("visitorId"));
            }
            requestData.put("visitorName", userName.getText().toString());
            // The phone comes from preferences, which populateResponse filled from the visit.
            requestData.put("visitorPhone", mPref.getPhoneNumber());
            if (visitorID != 0) {
                requestData.put("visitorType", visitorID);
            } else {
                requestData.put("visitorType", JSONObject.NULL);
            }
            requestData.put("whomeToMeet", myFilter.getText().toString().trim());
            if (!imageString.isEmpty()) {
                requestData.put("visitorImage", imageString);
            } else {
                requestData.put("visitorImage", JSONObject.NULL);
            }

            Log.v("PARAMS", requestData.toString());

            // Without a connection only a toast appears and the form stays as it is.
            if (NetworkUtils.checkInternetConnection(this)) {
                VisitSave visitSave = new VisitSave(requestData.toString());
                Log.e("SAVE_URL", myURL);
                visitSave.execute(myURL);
            } else {
                CommonUtils.showToast(this, R.string.check_internet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_detail_text)
    void clickDetail() {
        startActivity(new Intent(this, VisitorDetailActivity.class));
    }

    /**
     * Posts the request JSON to the server. serverCode keeps the HTTP status, or 0 when the call
     * failed.
     */
    public class VisitSave extends AsyncTask<String, Void, String> {
        String postBody;
        int serverCode;

        public VisitSave(String postBody){
            this.postBody = postBody;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The orientation is locked while the post runs; onPostExecute puts it back to
            // sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // The window ignores touches while the post runs, so the form cannot be edited or
            // submitted twice; onPostExecute clears the flag.
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        protected String doInBackground(String[] urls) {
            URL url = null;
            try {
                url = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            OkHttpClient client = null;
            try {
                // A separate client with the same 90-second timeouts as the shared one.
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is sent with the media type held in AppConstant.JSON.
            RequestBody body = RequestBody.create(AppConstant.JSON,postBody);

            Request request;
            // Header choice: a non-empty access token uses the SSO headers; else a company code
            // adds Authorization and Org_code; else only Authorization.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(urls[0]).headers(mPref.getSSOHeaders())
                        .post(body).build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(urls[0])
                        .addHeader("Authorization",mPref.getAuthorization())
                        .addHeader("Org_code",mPref.getCompanyCode())
                        .post(body)
                        .build();
            } else {
                request = new Request.Builder().url(urls[0])
                        .addHeader("Authorization",mPref.getAuthorization())
                        .post(body)
                        .build();
            }

            try {
                // A blocking call, allowed here because doInBackground runs on a worker thread.
                // Any exception returns "" with serverCode left at 0.
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code",""+serverCode);
                return response.body().string();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Touch input and sensor orientation are restored before the status is checked.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();

            // Only a "200" result counts as success; any other returned text is shown as a toast.
            String checkCode = CommonUtils.checkServerCode(MultiFloorHostActivity.this,
                    "" + serverCode);
            if(checkCode.equalsIgnoreCase("200")) {
                try {
                    Log.e("SAVE", response);
                    JSONObject res = new JSONObject(response);
                    Intent success = new Intent(MultiFloorHostActivity.this, RegisterSuccessActivity.class);
                    success.putExtra("MESSAGE", "floor_level");
                    // The success screen gets a floor_level marker and the response's
                    // floorLevelMeg. If that key is missing, the user stays on this screen with no
                    // message.
                    success.putExtra("floorLevelMeg", res.getString("floorLevelMeg"));
                    startActivity(success);
                    // Closes this task's activities so Back from the success screen cannot return
                    // to the form.
                    finishAffinity();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(MultiFloorHostActivity.this, checkCode);
            }
        }
    }

    /**
     * Downloads the visitor image over HTTPS and converts it to Base64 JPEG for the request. Touch
     * input is blocked until the result is stored.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(final String... urls) {
            String encode = "";
            HttpsURLConnection httpConn = null;
            try {
                URL url = new URL(urls[0]);
                Log.e("URL", url + "url");
                httpConn = (HttpsURLConnection) url.openConnection();

                InputStream isConnect = httpConn.getInputStream();
                // decodeStream returns null for data it cannot decode; compress then throws
                // NullPointerException, caught below with an invalid-image toast, leaving the
                // result "".
                Bitmap bitmap = BitmapFactory.decodeStream(isConnect);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 70 JPEG. Base64.DEFAULT also inserts line breaks into the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] b = baos.toByteArray();
                encode = Base64.encodeToString(b, Base64.DEFAULT);
                Log.e("BASE64", encode);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            }catch (NullPointerException ex){
                // The toast must be posted to the UI thread because doInBackground runs on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MultiFloorHostActivity.this,
                                R.string.invalid_image,Toast.LENGTH_SHORT).show();
                    }
                });

            } finally {
                // The connection is closed whether the download succeeded or failed.
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            return encode;
        }

        @Override
        protected void onPostExecute(String imageValue) {
            Log.e("BASE64",imageValue);
            // Overwrites imageString even with "", and save then sends JSON null for the image.
            imageString = imageValue;
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Empty override, so the system Back button does nothing here. The screen is left through the
     * home menu item or a successful save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.multi_floor_host_activity;
    }

    /**
     * Drop-down adapter for host search results. getCount, getItem and getView read fullList,
     * which starts as the same list object handed to ArrayAdapter. reFresh points fullList at a
     * new list, while ArrayAdapter's own list stays the first one.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<VisiteeSearchVisitee> implements Filterable {
        private List<VisiteeSearchVisitee> mListAll;
        private List<VisiteeSearchVisitee> filteredPeople;
        private List<VisiteeSearchVisitee> fullList;
        int layoutResourceId;
        Context context;

        public AutoCompleteAdapter(MultiFloorHostActivity context, int layoutResourceId, List<VisiteeSearchVisitee> list) {
            super(context, layoutResourceId, list);
            this.context = context;
            this.fullList = list;
            this.layoutResourceId = layoutResourceId;
            mListAll = list;
            filteredPeople = new ArrayList<>();
        }

        /**
         * Swaps in the latest search result and redraws. An empty result list makes the drop-down
         * show nothing.
         */
        public void reFresh(List<VisiteeSearchVisitee> list) {
            this.fullList = list;
            mListAll = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fullList.size();
        }

        @Override
        public VisiteeSearchVisitee getItem(int position) {
            return fullList.get(position);
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // A recycled row is reused; in both cases the first name is set from fullList at this
            // position.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.drop_down_item_layout, parent, false);
                ((TextView)row.findViewById(R.id.first_name)).setText(fullList.get(position).getFirstName());
            }

            VisiteeSearchVisitee p = fullList.get(position);
            Log.e("getFirstName", fullList.get(position).getFirstName());
            if (p != null) {
                TextView firstName = (TextView) row.findViewById(R.id.first_name);

                if (firstName != null) {
                    firstName.setText(p.getFirstName());
                }
            }

            return row;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        /**
         * Keeps entries whose first name contains the typed text, ignoring case. Example: "ann"
         * matches "Joanne". A null constraint returns empty results.
         */
        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    filteredPeople.clear();
                    for (VisiteeSearchVisitee people : mListAll) {
                        if (people.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredPeople.add(people);
                        }
                    }

                    filterResults.values = filteredPeople;
                    filterResults.count = filteredPeople.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-empty result replaces the adapter's contents with the matches; an empty
                // one marks the data invalid so the drop-down closes.
                List<VisiteeSearchVisitee> list = (List<VisiteeSearchVisitee>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (VisiteeSearchVisitee c : list) {
                        add(c);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Runs one host search GET and feeds the result into the host field's drop-down.
     */
    public class VisiteeSearch extends AsyncTask<String, Void, String> {

        int serverCode;

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            autoProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {

            try {
                new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Request request;
            // Same three-way header choice as VisitSave.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(urls[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(urls[0]).
                        addHeader("Authorization", mPref.getAuthorization()).addHeader("Org_code", mPref.getCompanyCode())
                        .get().
                        build();
            } else {
                request = new Request.Builder().url(urls[0]).
                        addHeader("Authorization", mPref.getAuthorization()).
                        get().
                        build();
            }


            // A task cancelled before the call returns at once without touching the network.
            if (isCancelled()) {
                return "";
            }
            try {
                // Uses the shared client built in setUp. Any exception returns "" with serverCode
                // left at 0.
                Response response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);

                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (autoProgressBar != null) {
                autoProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");

                // A result that arrives after the host text fell below three characters, or after
                // a pick, is discarded.
                if (!checkText) {
                    return;
                }
            }

            String responseMessage = CommonUtils.checkServerCode(MultiFloorHostActivity.this, "" + serverCode);
            if (!responseMessage.equalsIgnoreCase("200")) {
                CommonUtils.showToast(MultiFloorHostActivity.this, responseMessage);

            } else {
                Log.e("visitee_response", s);
                gson = new Gson();
                // The parsed model replaces searchModel, so a later pick indexes this newest list.
                searchModel = gson.fromJson(s, VisiteeSearchModel.class);
                strings = new ArrayList<String>();
                if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {

                    // The first non-empty result creates the adapter with threshold 3 and opens
                    // the drop-down at once; later results only refresh it.
                    if (My_arr_adapter == null) {
                        List<VisiteeSearchVisitee> spinnerModels = searchModel.getVisitee();
                        My_arr_adapter = new AutoCompleteAdapter(MultiFloorHostActivity.this, R.layout.drop_down_item_layout, spinnerModels);
                        myFilter.setAdapter(My_arr_adapter);
                        myFilter.setThreshold(3);
                        myFilter.showDropDown();
                    } else {
                        My_arr_adapter.reFresh(searchModel.getVisitee());
                    }
                } else {
                    if (My_arr_adapter != null) {
                        My_arr_adapter.reFresh(searchModel.getVisitee());
                    }
                }
                // Set again on every successful search. The tapped position i is used as an index
                // into the newest result list.
                myFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        myFilter.dismissDropDown();
                        // Setting the first name below fires the host watcher again. With three or
                        // more characters it starts a fresh search and sets checkText back to
                        // true.
                        checkText = false;
                        Log.e("3", "false");

                        if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {

                            String visiteeEmail = searchModel.getVisitee().get(i).getEmail();
                            Log.e("visiteeEmail", "" + visiteeEmail);
                            String visiteeDepartment = searchModel.getVisitee().get(i).getDepartment();
                            Log.e("visiteeDepartment", "" + visiteeDepartment);
                            visiteeID = "" + searchModel.getVisitee().get(i).getId();
                            Log.e("visiteeID", searchModel.getVisitee().get(i).getId());
                            String visiteeFirstName = searchModel.getVisitee().get(i).getFirstName();
                            Log.e("firstName", visiteeFirstName);
                            String visiteePhone = searchModel.getVisitee().get(i).getPhone();
                            Log.e("visiteePhone", visiteePhone);
                            externalID = searchModel.getVisitee().get(i).getExternalId();
                            Log.e("externalID", "" + externalID);
                            searchModel.getVisitee().get(i).getFormValidateRandomName();
                            searchModel.getVisitee().get(i).getFormValidateRandomValue();
                            String visiteeLastName = searchModel.getVisitee().get(i).getLastName();
                            Log.e("visiteeLastName", visiteeLastName);


                            if (!visiteeFirstName.isEmpty()) {
                                myFilter.setText(visiteeFirstName);
                                myFilter.setSelection(myFilter.getText().length());
                                checkText = false;
                                Log.e("4", "false");
                            }
                            if (!visiteeEmail.isEmpty()) {
                                visiteeEmailId.setText(visiteeEmail);
                                visiteeEmailId.setSelection(visiteeEmailId.getText().length());
                            }
                            // The department is found by name in the stored departments list,
                            // ignoring case. A match sets departmentId and shows the name; no
                            // match leaves both unchanged.
                            if (!visiteeDepartment.isEmpty()) {
                                try {
                                    if (visitorResponseObject.getJSONArray("departments").length() != 0) {
                                        for (int j = 0; j < visitorResponseObject.getJSONArray("departments").length(); j++) {
                                            if (visiteeDepartment.equalsIgnoreCase(visitorResponseObject.getJSONArray("departments").getJSONObject(j).getString("name"))) {
                                                departmentId = visitorResponseObject.getJSONArray("departments").getJSONObject(j).getInt("id");
                                                departmentText.setVisibility(View.VISIBLE);
                                                department.setText(visiteeDepartment);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!visiteePhone.isEmpty()) {
                                phoneNumber.setText(visiteePhone);
                                phoneNumber.setSelection(phoneNumber.getText().length());
                            }
                            // The visitee's getLastName value is written into the building field
                            // and its label shown; buildingId is left unchanged.
                            if (!visiteeLastName.isEmpty()) {
                                building.setText(visiteeLastName);
                                buildingText.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                });


            }
        }
    }
}
