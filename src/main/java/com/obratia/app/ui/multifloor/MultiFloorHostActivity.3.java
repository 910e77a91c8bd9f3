package com.obratia.app.ui.multifloor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen takes its captions, hints, colours, text sizes and visible fields from the login UI
 * JSON held in PreferenceManager. All view fields are bound by Butter Knife and stay null until
 * binding, so loadUI must only run after binding.
 */
public class MultiFloorHostActivity extends BaseActivity{

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.input_layout_visitee_email)
    TextInputLayout inputLayoutVisiteeEmail;
    @BindView(R.id.input_layout_phone_number)
    TextInputLayout inputLayoutPhoneNumber;
    @BindView(R.id.input_layout_host_extra_field_three)
    TextInputLayout inputLayoutHostExtraFieldThree;
    @BindView(R.id.input_layout_host_extra_field_four)
    TextInputLayout inputLayoutHostExtraFieldFour;
    @BindView(R.id.input_layout_host_extra_field_five)
    TextInputLayout inputLayoutHostExtraFieldFive;
    @BindView(R.id.welcome_text)
    TextView welcomeTxt;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.view_detail_text)
    TextView viewDetail;
    @BindView(R.id.visitee_info_layout)
    RelativeLayout visiteInfoLay;
    @BindView(R.id.whom_to_meet_text)
    TextView whomToMeetText;
    @BindView(R.id.department_text)
    TextView departmentText;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.whom_to_meet_layout)
    RelativeLayout whomToMeetReqLayout;
    /**
     * These are visibility flags from the response. They stay false until loadUI reads them.
     */
    private boolean departmentReq;
    @BindView(R.id.department_layout)
    RelativeLayout departmentReqLayout;
    private boolean buildingReq;
    @BindView(R.id.building_layout)
    RelativeLayout BuildingReqLayout;
    private boolean durationReq;
    private boolean whomeToMeetReq;
    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;
    @BindView(R.id.duration_layout_two)
    RelativeLayout durationLayoutTwo;
    @BindView(R.id.building_text)
    TextView buildingText;
    @BindView(R.id.drop_down_two_layout)
    RelativeLayout dropDownHostayout;
    @BindView(R.id.date_time_layout)
    RelativeLayout dateTimeLayout;
    @BindView(R.id.next_date_layout)
    RelativeLayout nextDateLayout;
    @BindView(R.id.date_time_text)
    TextView dateTimeText;
    @BindView(R.id.next_date_text)
    TextView nextDateText;
    /**
     * This must be non-null when loadUI runs, because loadUI reads every setting through it
     * immediately.
     */
    PreferenceManager mPref;

    private JSONObject object;
    /**
     * The "" defaults never equal "no". Until loadUI reads the response, every extra field and the
     * drop-down therefore count as shown.
     */
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    /**
     * Only the last four names get "". visiteeLabel, visiteeHintLabel, visiteeEmailLabel and
     * visiteePhoneLabel stay null until loadUI assigns them.
     */
    private String visiteeLabel, visiteeHintLabel, visiteeEmailLabel, visiteePhoneLabel, departmentLabel = "", durationLabel = "", buildingLabel = "", hostDropDownLabel = "";
    private String photoScreen = "";
    /**
     * loadUI always assigns a non-null value, falling back to "", so the switch on it never
     * receives null.
     */
    private String labelSize;


    String cntButtonEnabelBckClr;
    String statusBarColor;
    String contButonEnableTxtClr;
    private String cntButtonDisablelBckClr;
    private String contButonDisableTxtClr;
    private String DurationLabelTextColor;
    private String DurationLabelTextSize;
    String cntButtonLabel;
    String visiteInfoLayBackgroundClr;
    String visTxtSize;
    String visTxtclr;

    String continuebtntextsize;

    // Applies logos, colours, labels, sizes and field visibility from the stored login UI response.
    private void loadUI() {
        try {
            // The stored response is parsed again on every call. Malformed JSON throws
            // JSONException here, and nothing below is applied.
            object = new JSONObject(mPref.getLoginResponseUI());
            // The toolbar logo is loaded only when the stored flag equals "true", ignoring case.
            // For any other value, toolBarLogo is left untouched.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                // A bitmap already held in AppConstant is used as it is; Glide is asked to load
                // the image only when that bitmap is null.
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    // Disk and memory caching are both turned off. Each load therefore fetches the
                    // image again, and a logo replaced at the same address shows up instead of a
                    // cached copy.
                    Glide.with(MultiFloorHostActivity.this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);
                }
            }
            // Unlike the toolbar logo, the top logo is always set, either from the cached bitmap
            // or through Glide, whatever the display flag says.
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

            statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "";
            String ToolBar_Background_Color = CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            if (!ToolBar_Background_Color.isEmpty()) {
                // A length of at least 7 is the shortest hex form Color.parseColor accepts,
                // "#RRGGBB". A value that is long enough but not a valid colour makes parseColor
                // throw IllegalArgumentException.
                if (ToolBar_Background_Color.length() >= 7) {
                    toolbar.setBackgroundColor(Color.parseColor(ToolBar_Background_Color));
                }
            }
            String welcomeMessage = CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "";
            // The text is set even when it is empty, which clears any text the view already had.
            // The view-detail text below behaves the same way.
            welcomeTxt.setText(welcomeMessage);
            String Registration_Welcome_text_color = CommonUtils.checkString(object.getString("Registration_Welcome_text_color").trim()) ? object.getString("Registration_Welcome_text_color").trim() : "";
            if (!Registration_Welcome_text_color.isEmpty()) {
                if (Registration_Welcome_text_color.length() >= 7) {
                    welcomeTxt.setTextColor(Color.parseColor(Registration_Welcome_text_color));
                }
            }
            visiteInfoLayBackgroundClr = CommonUtils.checkString(object.getString("Registration_verified_mobile_number_background_layout_color").trim()) ? object.getString("Registration_verified_mobile_number_background_layout_color").trim() : "";
            if (!visiteInfoLayBackgroundClr.isEmpty()) {
                // Only lengths 7 and 9 are accepted, matching the #RRGGBB and #AARRGGBB forms that
                // Color.parseColor takes. For example, "#1A2B3C" has length 7 and "#801A2B3C" has
                // length 9. The other colour checks in this method use length >= 7 instead.
                if (visiteInfoLayBackgroundClr.length() == 7 || visiteInfoLayBackgroundClr.length() == 9) {
                    visiteInfoLay.setBackgroundColor(Color.parseColor(visiteInfoLayBackgroundClr));
                }
            }


            // The key is looked up with a trailing space. JSONObject keys match exactly, so the
            // response must carry the same spelling. A missing key throws JSONException and ends
            // the method at this point.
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

            // This shows the mobileLabel text, one space, then the stored phone number.
            // mobileLabel itself is neither trimmed nor checked.
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());

            visTxtSize = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_size").trim()) ? object.getString("Registration_Visitor_types_text_size").trim() : "";
            visTxtclr = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_color").trim()) ? object.getString("Registration_Visitor_types_text_color").trim() : "";

            cntButtonLabel = CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label").trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "";
            // When the configured label is empty, the button keeps its existing text.
            if (!cntButtonLabel.isEmpty()) {
                Log.e("buttonLabel", "" + cntButtonLabel);
                continueButton.setText(cntButtonLabel);
            }


            // The enabled colours are applied at load time, so the button starts with its enabled
            // background and text colour.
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


            // This is the only key that sets the continue button's text size in this method.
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

            // Any size set here is replaced by the label-size switch below, which sets
            // DurationLabel in every branch, including default. It only stays in effect if the
            // method stops before the switch.
            DurationLabelTextSize = CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_size").trim()) ? object.getString("Registration_duration_of_visit_text_size").trim() : "";
            if (!DurationLabelTextSize.isEmpty()) {
                DurationLabel.setTextSize(Float.parseFloat(DurationLabelTextSize));
            }

            String labelsize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            if (!labelsize.isEmpty()) {
                userName.setTextSize(Float.parseFloat(labelsize));
            }
            // The key contains a space after "name_". It must appear with exactly that spelling,
            // or getString throws and the rest of the method is skipped.
            String Registeration_VisitGuest_Name_Edit_text_color = CommonUtils.checkString(object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim()) ? object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim() : "";
            if (!Registeration_VisitGuest_Name_Edit_text_color.isEmpty()) {
                if (Registeration_VisitGuest_Name_Edit_text_color.length() >= 7) {
                    userName.setTextColor(Color.parseColor(Registeration_VisitGuest_Name_Edit_text_color));
                }
            }

            // Unlike the guarded sizes around it, this parses the raw value with no trim or empty
            // check. Float.parseFloat ignores surrounding whitespace but throws
            // NumberFormatException on an empty or non-numeric value, and that exception is not a
            // JSONException.
            userCompany.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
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

            object.getString("Registration_Continue_button_disable_background_color_text_size");
            // These keys are optional. has() skips absent ones, so the fields keep their previous
            // values instead of getString throwing.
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
            // From here on the label and flag keys are required. Any one that is missing throws
            // JSONException and stops the method before visibility and sizing are applied.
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
            // Hint, section caption and duration caption all share durationLabel. Changing this
            // one key changes all three.
            DurationLabel.setText(durationLabel);
            buildingLabel = object.getString("aliasBuilding");
            building.setHint(buildingLabel);
            buildingText.setText(buildingLabel);


            // getBoolean throws JSONException when the key is absent or is neither a boolean nor a
            // "true"/"false" string. That skips all later visibility, caption and sizing steps.
            // The rows below are only ever hidden here, never shown. With a true flag, a row keeps
            // its current visibility.
            whomeToMeetReq = object.getBoolean("whomeToMeetReq");
            Log.e("whome_To_Meet_Req", "" + whomeToMeetReq);
            // A false flag hides the whom-to-meet row together with the host phone and email
            // inputs, as one group.
            if (!whomeToMeetReq) {
                whomToMeetReqLayout.setVisibility(View.GONE);
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);

            }
            departmentReq = object.getBoolean("departmentReq");
            Log.e("department_req", "" + departmentReq);
            // With a true flag, the department caption is made visible explicitly. With a false
            // flag, the whole row goes, caption included.
            if (!departmentReq) {
                departmentReqLayout.setVisibility(View.GONE);
            } else {
                departmentText.setVisibility(View.VISIBLE);
            }

            buildingReq = object.getBoolean("buildingReq");
            Log.e("building_req", "" + buildingReq);
            // This follows the same rule as the department row. True makes the building caption
            // visible; false hides the whole building row.
            if (!buildingReq) {
                BuildingReqLayout.setVisibility(View.GONE);
            } else {
                buildingText.setVisibility(View.VISIBLE);
            }

            durationReq = object.getBoolean("durationReq");
            Log.e("duration_req", "" + durationReq);

            // A false flag hides both duration layouts and both duration captions. A true flag
            // leaves all four as they are.
            if (!durationReq) {
                durationLayoutOne.setVisibility(View.GONE);
                DurationLabel.setVisibility(View.GONE);
                durationLayoutTwo.setVisibility(View.GONE);
                durationVisitText.setVisibility(View.GONE);
            }
            photoScreen = object.getString("photoScreenReq");
            hostExtraFieldOneReq = object.getString("hostExtrafieldOneReq");
            Log.e("hostExtraFieldOneReq", "" + hostExtraFieldOneReq);
            // Only "no", in any letter case, hides the field. Any other value, including "", keeps
            // it. The same rule holds for extra fields two to five and for the drop-down.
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
            // When the drop-down is shown, its caption is made visible explicitly. The landscape
            // margin below is applied only in that case.
            if (hostDropDownReq.equalsIgnoreCase("no")) {
                dropDownHostayout.setVisibility(View.GONE);
            } else {
                dropDownTwoText.setVisibility(View.VISIBLE);
                // The extra margin applies only when all of these hold: the drop-down is shown,
                // fields four and five are both hidden, CommonUtils.deviceSize reports at least 6,
                // and the device is in landscape. setMargins takes pixels, so 15 top and 60 right
                // are raw pixels, not dp. The cast needs the drop-down's parent to give it
                // LinearLayout.LayoutParams; otherwise it throws ClassCastException. Nothing
                // resets the margin when these conditions do not hold.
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
            // Captions and hints are set whether or not the matching field was hidden above. A
            // missing key among these still throws and skips the sizing below.
            dateTimeText.setText(object.getString("hostExtrafieldOnelabel"));
            nextDateText.setText(object.getString("hostExtrafieldTwolabel"));
            inputLayoutHostExtraFieldThree.setHint(object.getString("hostExtrafieldThreelabel"));
            inputLayoutHostExtraFieldFour.setHint(object.getString("hostExtrafieldFourlabel"));
            inputLayoutHostExtraFieldFive.setHint(object.getString("hostExtrafieldFivelabel"));
            // The drop-down label is used both as the hint of dropDownTwo and as the text of
            // dropDownTwoText.
            hostDropDownLabel = object.getString("hostExtraDropDownfieldlabel");

            dropDownTwo.setHint(hostDropDownLabel);
            dropDownTwoText.setText(hostDropDownLabel);


            // This is the same key used for userName, userCompany and the input sizes. It is
            // trimmed and falls back to "", so the switch always gets a non-null string, and an
            // unusable value lands in the default branch.
            labelSize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            Log.e("label1234", "" + labelSize);

            // The trimmed size is matched as an exact string, and only "14" through "30" have
            // cases. Any other text, such as "15.5", "14.0" or an empty value, takes the default
            // branch and gets size 14. Each case pairs the number with the StyledTxtEditTextsize
            // style of the same number. Adding a size therefore needs both a new case and a style
            // with that number.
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
                // The default branch uses 14 for both the style and the text size, the same values
                // as case "14".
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

            // These input sizes parse the raw value directly instead of going through the switch,
            // so they can differ from the captions. With "15.5", the captions fall back to 14
            // while these inputs get 15.5. An empty or non-numeric value throws
            // NumberFormatException here.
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

        } catch (
                JSONException e) {
            // Only JSONException is caught here. A missing key, or a value that getString or
            // getBoolean cannot coerce, stops the method at that key. Every later step is then
            // skipped, and the screen keeps whatever styling was applied before it.
            // NumberFormatException from Float.parseFloat and IllegalArgumentException from
            // Color.parseColor are not JSONExceptions, so this handler does not catch them and
            // they leave loadUI.
            e.printStackTrace();
        }
    }

}
