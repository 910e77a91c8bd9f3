/*
 * Shows one visit's details for the integer id passed as the "badge" extra, and offers approve,
 * reject, check-in or check-out depending on the visit's current status. setUp creates the
 * preferences and presenter, then reads the intent extras, which starts the presenter's detail
 * fetch. It then sets header labels and icons from the "action" extra and loads the logos. When
 * the presenter hands back a VisiteeDetailInfo through getVisiteInfo, the visit fields are copied
 * into activity fields, the buttons are chosen by status, and setValue fills the views. Check-in
 * and check-out go through the two inner AsyncTasks, which block touches while the request runs
 * and go back on success; approve and reject go through the presenter.
 */
package com.obratia.app.ui.createvisitdetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.model.visitedetinfo.VisiteeDetailInfo;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import com.solmevio.constants.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields below are filled only in getVisiteInfo, and setValue reads them, so setValue
 * must not run before that callback has copied the visit data.
 */
public class CreateVisitDetailsActivity extends BaseActivity implements CreateVisitDetailView {

    /**
     * Built in setUp before getIntentData, because getIntentData immediately asks it for the visit
     * detail; approve and reject also delegate to it with the same badge id.
     */
    CreateVisitDetailPresenter<CreateVisitDetailView> createVisitDetailPresenter;
    @BindView(R.id.visitor_image)
    CircleImageView visitorImage;
    @BindView(R.id.visitor_image_new)
    CircleImageView visitorImageNew;
    @BindView(R.id.expected_time_img)
    ImageView expected_time_img;
    @BindView(R.id.expected_out_time_img)
    ImageView timeOutImg;
    @BindView(R.id.visitee_details)
    LinearLayout visiteeDetails;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.approve_btn)
    Button approve;
    @BindView(R.id.reject_btn)
    Button reject;
    @BindView(R.id.cancel_btn)
    Button cancel;
    @BindView(R.id.check_out)
    Button check_out;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone_name)
    TextView phoneName;

    @BindView(R.id.org_label)
    TextView org_label;

    @BindView(R.id.org_value)
    TextView org_value;

    @BindView(R.id.expected_date_txt)
    TextView expectedInDate;

    @BindView(R.id.expected_out_txt)
    TextView expected_outTxt;

    @BindView(R.id.expected_out_date_txt)
    TextView expected_out_date_txt;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.user_emailid)
    TextView user_emailid;

    @BindView(R.id.status_type)
    TextView statusType;

    @BindView(R.id.txt_status_value)
    TextView txt_status_value;

    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    @BindView(R.id.id_proof_layout)
    LinearLayout aadharLayout;

    @BindView(R.id.id_proof_type)
    TextView id_proof_type;
    @BindView(R.id.expected_txt)
    TextView expected_intimetxt;

    @BindView(R.id.laptop_layout)
    LinearLayout laptopLayout;
    @BindView(R.id.laptop_type)
    TextView laptop_type;

    @BindView(R.id.badge_type)
    TextView badgeType;
    @BindView(R.id.identification_layout)
    LinearLayout identificationLayout;
    @BindView(R.id.identification_type)
    TextView identification_type;

    @BindView(R.id.identification_number_layout)
    LinearLayout identificationNumberLayout;
    @BindView(R.id.identification_number_type)
    TextView identificationNumberType;
    @BindView(R.id.vehicle_type)
    TextView vehicle_type;

    @BindView(R.id.badgeid)
    TextView badgeid;

    @BindView(R.id.vehicle_layout)
    LinearLayout vehicleLayout;

    @BindView(R.id.add_count_value)
    TextView add_count_value;

    @BindView(R.id.host_status)
    TextView tvHostStatus;
    @BindView(R.id.host_status_value)
    TextView host_status_value;

    @BindView(R.id.txt_visit_type)
    TextView tvVisitTpe;
    @BindView(R.id.txt_visit_type_value)
    TextView txt_visit_type_value;
    @BindView(R.id.visitee_type)
    TextView visitee_type;

    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    /*after UI*/
    @BindView(R.id.visite_name)
    TextView visite_name;
    @BindView(R.id.txt_from_value)
    TextView txt_from_value;
    @BindView(R.id.txt_mobile_number_value)
    TextView txt_mobile_number_value;
    @BindView(R.id.txt_scheduled_date)
    TextView txt_scheduled_date;
    @BindView(R.id.txt_scheduled_date_value)
    TextView txt_scheduled_date_value;
    @BindView(R.id.txt_out_time_value)
    TextView txt_out_time_value;
    @BindView(R.id.txt_out_time)
    TextView txt_out_time;


    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private String visiteeType;
    /**
     * Visit id from the "badge" extra; it stays 0 if the extra is absent. It is used in every
     * presenter call and in the check-in and check-out URLs.
     */
    private int badge;
    /**
     * Picture URL from the "profile" intent extra; setValue loads this value, not the response's
     * picture, into both avatar views.
     */
    private String profile_pic;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    PreferenceManager mPref;



    String statusBarColor;
    /**
     * action comes from the intent and selects the header labels in setUp, which calls
     * equalsIgnoreCase on it, so the launching intent must supply the "action" extra.
     */
    private String action, visiteeName, date, VisteeInTIme, VisiteeOutTime, VisiteeProfilePic;
    private String currentStatus;
    /**
     * Starts empty and is replaced by the server's current status; setValue hides the status row
     * while it is empty and checks it to decide whether the scheduled slot keeps the actual in
     * time.
     */
    private String status = "";

    private String identificationNumber = "";

    private String vehicleNo;

    private String badgeSet;


    private String laptopSerialNo;
    private String addCount;
    /**
     * Checked with TextUtils.isEmpty in setValue, so a null from the response shows "Not
     * Available" instead of failing.
     */
    private String whomToMeet = "";
    private String identificationName;

    private String phoneNumber;
    private String email;
    private String orgName;
    /**
     * Parsed login-response JSON. It supplies labels the server configures, such as the company
     * label and the approve and reject success messages.
     */
    private JSONObject object;
    private String identificationNo;


    /**
     * Same behaviour as back(): both route through onBackPressed.
     */
    @OnClick(2131362195)
    void goBack() {
        onBackPressed();
    }

    @Override
    public void setUp() {

        // These global flags hide the visitor-type and host rows when the deployment does not need
        // them; setValue checks whomToMeetNotReq again so that filling the host value cannot make
        // the row visible.
        if (Constants.visitorTypeNotReq) {
            tvVisitTpe.setVisibility(View.GONE);
            txt_visit_type_value.setVisibility(View.GONE);
        }

        if (Constants.whomToMeetNotReq) {
            tvHostStatus.setVisibility(View.GONE);
            host_status_value.setVisibility(View.GONE);
        }

        // mPref must exist before getIntentData runs, since that method builds a logged URL from
        // mPref.getVPN() and passes mPref to the presenter.
        mPref = PreferenceManager.instance(getApplicationContext());
        createVisitDetailPresenter = new CreateVisitDetailPresenter<>();


        getIntentData();
        // Defaults for every action; the action blocks below may replace the out-time icon.
        txtTitle.setText("Visitor Details");
        timeOutImg.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.out_time_gray));
        approve.setText("Approve");


        // The login response is parsed once per screen; on a parse error the trace is printed and
        // setup continues.
        try {
            object = new JSONObject(mPref.getLoginResponseUI());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("action_txt", action);

        // The action checks are separate ifs, not an else-if chain. "closed" swaps approve/reject
        // for cancel and labels actual in and out times, "in" labels an actual in time with an
        // expected out time, and "open" hides the visitee section.
        if (action.equalsIgnoreCase("closed")) {
            approve.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
            timeOutImg.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.out_time_blue));
            expected_intimetxt.setText("In Time:");
            expected_outTxt.setText("Out Time:");
            visiteeDetails.setVisibility(View.VISIBLE);

            txt_scheduled_date.setText("IN TIME");
            txt_out_time.setText("OUT TIME");

            txt_out_time.setVisibility(View.VISIBLE);
        }
        if (action.equalsIgnoreCase("in")) {

            expected_intimetxt.setText("In Time:");
            expected_outTxt.setText("Exp Out Time:");
            visiteeDetails.setVisibility(View.VISIBLE);

            txt_scheduled_date.setText("IN TIME");
            txt_out_time.setText("EXP. OUT TIME");

            txt_out_time.setVisibility(View.VISIBLE);
        }
        if (action.equalsIgnoreCase("open")) {
            expected_time_img.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.expected_time_green));
            timeOutImg.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.out_time_gray));
            visiteeDetails.setVisibility(View.GONE);
        }
        // A second "in" check that sets only the icons; the labels for "in" were set in the
        // earlier block.
        if (action.equalsIgnoreCase("in")) {
            expected_time_img.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.checkd_in_orng));
            timeOutImg.setImageDrawable(ContextCompat.getDrawable(CreateVisitDetailsActivity.this, R.drawable.out_time_gray));
        }



       /*header code*/
        if (AppConstant.topBarLogoBitMap != null) {
            topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
        } else {
            Glide.with(getApplicationContext())
                    .load(mPref.getTopLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(topLogo);
        }
        // The home logo is shown only when the stored flag reads "true", ignoring case; any other
        // value leaves the view as the layout defines it.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            if (AppConstant.toolBarLogoBitmap != null) {
                toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);

            } else {
                Glide.with(getApplicationContext())
                        .load(mPref.getHomeLogo())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(toolBarLogo);
            }
        }


    }

    /**
     * Fills the detail views from the fields copied in getVisiteInfo and is called at the end of
     * it. An empty value hides an optional row (laptop, email, status, identification, vehicle,
     * add count) or shows "Not Available". Each field is read with isEmpty, so the response
     * getters must not return null.
     */
    private void setValue() {
        if(laptopSerialNo.isEmpty()){
            laptopLayout.setVisibility(View.GONE);

        }else {
            laptopLayout.setVisibility(View.VISIBLE);
            laptop_type.setText(laptopSerialNo);


        }


        // With no badge, only badgeType gets "Not Available"; badgeid keeps whatever text the
        // layout gave it.
        if (badgeSet.isEmpty()){
            badgeType.setText("Not Available");
        }else {
            badgeType.setText(badgeSet);
            badgeid.setText(badgeSet);
        }

        if (email.isEmpty()){
            emailLayout.setVisibility(View.GONE);
        }else {
            emailLayout.setVisibility(View.VISIBLE);
            user_emailid.setText(email);
        }


        if (status.isEmpty()){
            statusLayout.setVisibility(View.GONE);
        } else {


            // Turns a status code into readable text, e.g. "WAITING_FOR_APPROVAL" becomes "WAITING
            // FOR APPROVAL", then "waiting for approval", then "Waiting for approval". The
            // substring calls are reached only when status is non-empty.
            String txt = status.replaceAll("_", " ");

            String txtuppercaseFirst = txt.toLowerCase();//it makes it lowercase
            String UPPERCASE = txtuppercaseFirst.substring(0, 1).toUpperCase() + txtuppercaseFirst.substring(1);
            Log.e("UPPERCASE", UPPERCASE);
            statusLayout.setVisibility(View.VISIBLE);
            statusType.setText(UPPERCASE);

            txt_status_value.setText(UPPERCASE);

        }


        if (identificationName.isEmpty()){
            aadharLayout.setVisibility(View.GONE);
        }else {
            aadharLayout.setVisibility(View.GONE);
            id_proof_type.setText(identificationName);
        }


        // The identification name and number rows are checked separately, so either can show
        // without the other.
        if (identificationName.isEmpty()){
            identificationLayout.setVisibility(View.GONE);
        }else {
            identificationLayout.setVisibility(View.VISIBLE);
            identification_type.setText(identificationName);
        }

        if (identificationNumber.isEmpty()){
            identificationNumberLayout.setVisibility(View.GONE);
        }else {
            identificationNumberLayout.setVisibility(View.VISIBLE);
            identificationNumberType.setText(identificationNumber);
        }

        if (vehicleNo.isEmpty()){
            vehicleLayout.setVisibility(View.GONE);

        }else {
            vehicleLayout.setVisibility(View.VISIBLE);
            vehicle_type.setText(vehicleNo);
        }

        // For CHECKED_IN and CHECKED_OUT, getVisiteInfo has already put the actual in time into
        // txt_scheduled_date_value. The expected date must not overwrite it, though expectedInDate
        // still gets the expected date. For example, a status of "checked_in" with a date set
        // leaves the scheduled slot showing the in time.
        boolean showsActualInTime = status.equalsIgnoreCase("CHECKED_IN") || status.equalsIgnoreCase("CHECKED_OUT");
        if (date.isEmpty()) {
            expectedInDate.setText("Not Available");
            if (!showsActualInTime) {
                txt_scheduled_date_value.setText("Not Available");
            }
    } else {
      expectedInDate.setText(date);
      if (!showsActualInTime) {
        txt_scheduled_date_value.setText(date);
      }
    }

        if (visiteeName.isEmpty()) {
            user_name.setText("Not Available");
            visite_name.setText("Not Available");

        } else {
            user_name.setText(visiteeName);
            visite_name.setText(visiteeName);

        }
            // The company label text comes from the login JSON; if the key is missing the trace is
            // printed and the layout's label stays.
            try {
                org_label.setText(object.getString("Visitor_company_label"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (orgName.isEmpty()){

            org_value.setText("Not Available");
            txt_from_value.setText("Not Available");

        }else {
            org_value.setText(orgName);
            txt_from_value.setText(orgName);
        }

        // The add-count row is found by id here rather than through a bound field, and it is
        // hidden only when the count is empty.
        if (addCount.isEmpty()){
            add_count_value.setText("Not Available");
            findViewById(R.id.add_count_layout).setVisibility(View.GONE);
        }else {
            add_count_value.setText(addCount);

        }



        if (visiteeName.isEmpty()) {
            user_name.setText("Not Available");
            visite_name.setText("Not Available");
        } else {
            user_name.setText(visiteeName);
            visite_name.setText(visiteeName);

        }
        if (visiteeType.isEmpty()) {
            visitee_type.setText("Not Available");
            txt_visit_type_value.setText("Not Available");
        } else {
            visitee_type.setText(visiteeType);
            txt_visit_type_value.setText(visiteeType);
        }
        // A missing host name shows "Not Available" without changing the row's visibility;
        // otherwise the not-required flag decides whether the host row is hidden or shown with the
        // name.
        if (TextUtils.isEmpty(whomToMeet)) {
            host_status_value.setText("Not Available");
        } else {
            if (Constants.whomToMeetNotReq) {
                tvHostStatus.setVisibility(View.GONE);
                host_status_value.setVisibility(View.GONE);
            } else {
                host_status_value.setVisibility(View.VISIBLE);
                host_status_value.setText(whomToMeet);
            }
        }

        // Both avatar views load the same picture URL from the intent, with Glide's caches off so
        // a replaced photo is fetched again.
        Glide.with(this)
                .load(profile_pic)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(visitorImage);
        Glide.with(this)
                .load(profile_pic)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(visitorImageNew);
    }




    /**
     * Presenter callback with the fetched detail. It copies each visit field into an activity
     * field, logging most of them, then picks the buttons by status and ends with setValue, which
     * reads those fields.
     */
    @Override
    public void getVisiteInfo(VisiteeDetailInfo detailInfo) {

        visiteeName = detailInfo.getVisit().getFullName();
        Log.e("DET_VISI_NMAE", visiteeName);

        orgName=detailInfo.getVisit().getCompanyName();
        Log.e("DET_ORG_NMAE", orgName);

        email=detailInfo.getVisit().getEmail();
        Log.e("DET_VISI_EMAIL", email);

        visiteeType = detailInfo.getVisit().getVisitorType();
        Log.e("DET_VISI_type", visiteeType);

        VisteeInTIme = detailInfo.getVisit().getInTime();
        Log.e("DET_VISI_NMAE", VisteeInTIme);

        VisiteeOutTime = detailInfo.getVisit().getExpectedOutTime();
        Log.e("DET_VISI_NMAE", VisiteeOutTime);

        date = detailInfo.getVisit().getExpectedInTime();
        Log.e("DET_VISI_date", date);

        VisiteeProfilePic = detailInfo.getVisit().getProfilePic();
        Log.e("DET_VISI_profile", VisiteeProfilePic);

        laptopSerialNo=detailInfo.getVisit().getLaptopSerialNo();
        Log.e("DET_VISI_laptop", VisiteeProfilePic);

        vehicleNo=detailInfo.getVisit().getVehicleNo();
        Log.e("DET_VISI_vehicle", vehicleNo);


        identificationName=detailInfo.getVisit().getIdentificationName();
        Log.e("DET_VISI_idName", identificationName);

        identificationNo = detailInfo.getVisit().getIdentificationNo();
        Log.e("DET_VISI_idName", identificationNo);

        addCount=detailInfo.getVisit().getAddCount();
        Log.e("DET_ADD_COUNT", addCount);

        whomToMeet = detailInfo.getVisit().getWhomTomeet();
        Log.e("DET_ADD_WHOMTOMEET", whomToMeet);
        // status drives both setValue and the status checks below. identificationNumber receives
        // the same getter value as identificationNo.
        status = detailInfo.getVisit().getCurrentStatus();
        identificationNumber=detailInfo.getVisit().getIdentificationNo();
        // The expected out time and the phone number are written straight to their views, not
        // through setValue.
        expected_out_date_txt.setText(detailInfo.getVisit().getExpectedOutTime());

        phoneName.setText(detailInfo.getVisit().getPhoneNumber());
        txt_mobile_number_value.setText(detailInfo.getVisit().getPhoneNumber());


        badgeSet=detailInfo.getVisit().getBadgeId();


           /*after visitor resp UI*/
        if (detailInfo.getVisit().getCurrentStatus().equalsIgnoreCase("WAITING_FOR_APPROVAL")) {

            approve.setVisibility(View.VISIBLE);
            reject.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            check_out.setVisibility(View.GONE);


        }
        if (detailInfo.getVisit().getCurrentStatus().equalsIgnoreCase("CREATED")) {

            // check_out is hidden with the others, then relabelled and shown again as the Check-In
            // button.
            approve.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            check_out.setVisibility(View.GONE);
            check_out.setText("Check-In");
            check_out.setVisibility(View.VISIBLE);
            check_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check-in posts {"id": badge} through VisitSave; for badge 42 the URL is the
                    // stored VPN base plus "app/v3/visit/42/checkIn". Any exception from put is
                    // ignored.
                    String URL = mPref.getVPN() + "app/v3/visit/" + badge + "/checkIn";
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", badge);
                    } catch (Exception e) {
                    }
                    new VisitSave(jsonObject.toString()).execute(URL);
                }
            });


        }


        // Same Check-In wiring as for CREATED, so approved and newly created visits both check in
        // through VisitSave.
        if (detailInfo.getVisit().getCurrentStatus().equalsIgnoreCase("APPROVED")) {

            approve.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            check_out.setText("Check-In");
            check_out.setVisibility(View.VISIBLE);
            check_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String URL = mPref.getVPN() + "app/v3/visit/" + badge + "/checkIn";
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", badge);
                    } catch (Exception e) {
                    }
                    new VisitSave(jsonObject.toString()).execute(URL);
                }
            });

        }


        // A finished visit shows its in time and the response's expected-out-time value in the
        // schedule slots, with every action button hidden.
        if (detailInfo.getVisit().getCurrentStatus().equalsIgnoreCase("CHECKED_OUT")) {
            txt_scheduled_date_value.setText(VisteeInTIme);
            txt_out_time_value.setText(VisiteeOutTime);
            txt_out_time_value.setVisibility(View.VISIBLE);

            approve.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            check_out.setVisibility(View.GONE);

        }

        // A checked-in visit shows the same times, and check_out is relabelled Check-Out with its
        // own listener.
        if (detailInfo.getVisit().getCurrentStatus().equalsIgnoreCase("CHECKED_IN")) {

            txt_scheduled_date_value.setText(VisteeInTIme);
            txt_out_time_value.setText(VisiteeOutTime);
            txt_out_time_value.setVisibility(View.VISIBLE);

            approve.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            check_out.setText("Check-Out");
            check_out.setVisibility(View.VISIBLE);
            check_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check-out goes through Checkout as a GET, with the badge at the end of the
                    // path, e.g. "app/v3/visit/checkOut/42". No body is sent.
                    String checkOutUrl = mPref.getVPN() + "app/v3/visit/checkOut/" + badge;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", badge);
                    } catch (Exception e) {
                    }
                    new Checkout().execute(checkOutUrl);
                }
            });

        }
        setValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed, and the event is still passed to super
        // afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called after the presenter's approve request succeeds. It shows the server-configured
     * success text, then closes the screen even if the label lookup throws.
     */
    @Override
    public void approved() {
        try {
            Toast.makeText(this, object.getString("approveSuccesslabName"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Rejection counterpart of approved(): shows the configured reject text from the login JSON
     * and finishes in every case.
     */
    @Override
    public void rejected() {
        try {
            Toast.makeText(this, object.getString("rejectSuccesslabName"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Extras that are absent leave their fields at their defaults (action null, badge 0). The
     * detail fetch at the end runs either way, so mPref and the presenter must already be set.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("action")) {
            action = getIntent().getStringExtra("action");
            Log.e("DET_VISI_NMAE", action);
        }

        if (getIntent().hasExtra("profile")) {

            profile_pic = getIntent().getStringExtra("profile");
            Log.e("DET_VISI_profile", profile_pic);
        }


        if (getIntent().hasExtra("badge")) {
            badge = getIntent().getIntExtra("badge", 0);
            Log.e("DET_VISI_badge", "" + badge);
            // Logs the preview URL for this badge; the request itself is made by the presenter.
            Log.e("visiteeDetailpre", mPref.getVPN() + "app/v3/preview/" + badge);
        }
        if (getIntent().hasExtra("status")) {
            currentStatus = getIntent().getStringExtra("status");

            Log.e("DET_VISI_badge", currentStatus);
        }

        createVisitDetailPresenter.getVisiteeDetail(this, this, mPref, progressBar, badge);

    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.approve_btn)
    void approve() {
        createVisitDetailPresenter.getVisiteeApprove(this, this, mPref, progressBar, badge);
    }

    /**
     * Cancel opens LanderActivity and finishes this screen instead of simply going back.
     */
    @OnClick(R.id.cancel_btn)
    void cancel() {
        startActivity(new Intent(CreateVisitDetailsActivity.this, LanderActivity.class));
        finish();
    }

    @OnClick(R.id.reject_btn)
    void reject() {
        createVisitDetailPresenter.getVisiteeReject(this, this, mPref, progressBar, badge);
    }

    @Override
    public void screenSize() {
        CommonUtils.deviceSize(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visite_detail;
    }

    //      Visit check-in
    public class VisitSave extends AsyncTask<String, Void, String> {

        /**
         * serverCode is written in doInBackground and read in onPostExecute. AsyncTask runs these
         * in order, so the UI thread sees the code. It stays 0 when the request throws.
         */
        int serverCode;
        String postBody;
        String status;

        public VisitSave(String postBody) {
            this.postBody = postBody;
            this.status = "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown and the window stops accepting touches, so the button cannot be
            // tapped again until onPostExecute clears the flag.
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL is parsed only as a check; a malformed URL just prints a trace and the
                // request is still built from the raw string.
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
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

            // The body is the JSON built by the click listener, sent with AppConstant's JSON media
            // type.
            RequestBody body = RequestBody.create(AppConstant.JSON, postBody);
            Request request = null;

            // Header choice: with a stored access token the SSO header set is used. Otherwise,
            // with a company code, Authorization and Org_code are sent; with neither, only
            // Authorization. getAccessToken and getCompanyCode must not return null.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .post(body)
                        .build();

            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .post(body)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .post(body)
                        .build();

            }
            // On any network or body error the trace is printed and "" is returned, so
            // onPostExecute sees serverCode 0 and an empty result.
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("response_visitsave", result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // The touch block from onPreExecute is lifted and orientation is handed back to the
            // sensor, whether or not the call worked.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            // checkServerCode turns the numeric code into a string; only "200" counts as success.
            // On success the body must parse as JSON before the screen closes, so an unparsable
            // body leaves the user here. Any other result is shown as a toast.
            String serverResponse = CommonUtils.checkServerCode(CreateVisitDetailsActivity.this, serverCode + "");
            if (serverResponse.equalsIgnoreCase("200")) {
                try {
                    Log.e("SAVE", result);
                    new JSONObject(result);
                    onBackPressed();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                CommonUtils.showToast(CreateVisitDetailsActivity.this, serverResponse);
            }

        }
    }

    //    My visits checkout
    public class Checkout extends AsyncTask<String, Void, String> {
        /**
         * Works like VisitSave but sends a GET with no body, and on "200" goes back without
         * parsing the response.
         */
        int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The screen is blocked for the whole request; onPostExecute lifts the block.
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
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


            Request request = null;

            // Same three-way header choice as VisitSave: SSO headers, then Authorization with
            // Org_code, then Authorization alone.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            } else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();

            }
            // A failure returns "" with serverCode still 0, which checkServerCode then reports.
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // A "200" mapping closes the screen through onBackPressed; anything else is shown as a
            // toast and the screen stays open.
            String serverResponse = CommonUtils.checkServerCode(CreateVisitDetailsActivity.this, serverCode + "");
            if (serverResponse.equalsIgnoreCase("200")) {
                onBackPressed();
            } else {
                CommonUtils.showToast(CreateVisitDetailsActivity.this, serverResponse);
            }

        }
    }

}
