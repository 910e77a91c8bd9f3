package com.obratia.app.ui.registration;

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
 * Second registration step: the visitor picks whom to meet and fills in host, department,
 * building, duration and extra fields. Labels, colours, sizes and which rows are shown all come
 * from the login UI JSON read in loadUI.
 */
public class SecondStepActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields when binding runs. loadUI dereferences them, so it must
     * run only after binding.
     */
    @BindView(R.id.top_logo)
    ImageView topLogo;

    @BindView(R.id.home_logo)
    ImageView toolBarLogo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.welcome_text)
    TextView welcomeTxt;

    @BindView(R.id.visitee_info_layout)
    RelativeLayout visiteInfoLay;

    @BindView(R.id.mobile_number)
    TextView mobileNumberText;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    @BindView(R.id.input_layout_phone_number)
    TextInputLayout inputLayoutPhoneNumber;

    @BindView(R.id.input_layout_visitee_email)
    TextInputLayout inputLayoutVisiteeEmail;

    @BindView(R.id.next_date_text)
    TextView nextDateText;

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.whom_to_meet_layout)
    RelativeLayout whomToMeetReqLayout;

    @BindView(R.id.whom_to_meet_text)
    TextView whomToMeetText;

    @BindView(R.id.department_layout)
    RelativeLayout departmentReqLayout;

    @BindView(R.id.department_text)
    TextView departmentText;

    @BindView(R.id.department)
    TextView department;

    @BindView(R.id.building_layout)
    RelativeLayout BuildingReqLayout;

    @BindView(R.id.building_text)
    TextView buildingText;

    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.duration_text)
    TextView DurationLabel;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;

    @BindView(R.id.multi_building_text)
    TextView multiBuildings;

    @BindView(R.id.date_time_layout)
    RelativeLayout dateTimeLayout;

    @BindView(R.id.date_time)
    TextView dateTime;

    @BindView(R.id.next_date_layout)
    RelativeLayout nextDateLayout;

    @BindView(R.id.next_date)
    TextView nextDate;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;

    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;

    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.input_layout_host_extra_field_three)
    TextInputLayout inputLayoutHostExtraFieldThree;

    @BindView(R.id.input_layout_host_extra_field_five)
    TextInputLayout inputLayoutHostExtraFieldFive;

    @BindView(R.id.input_layout_host_extra_field_four)
    TextInputLayout inputLayoutHostExtraFieldFour;

    @BindView(R.id.back_button)
    Button backButton;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;

    @BindView(R.id.drop_down_two_layout)
    RelativeLayout dropDownHostayout;

    @BindView(R.id.add_multi_building)
    ImageView addMultiBuilding;

    /**
     * Colours are kept as the raw strings from the UI JSON, such as "#RRGGBB". An empty string
     * means the key gave no usable value.
     */
    String cntButtonEnabelBckClr,contButonEnableTxtClr;

    private String cntButtonDisablelBckClr;
    private String contButonDisableTxtClr;

    @BindView(R.id.duration_layout_two)
    RelativeLayout durationLayoutTwo;

    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;

    /**
     * Must be assigned before loadUI runs, because loadUI reads the UI JSON, logos and phone
     * number from it.
     */
    PreferenceManager mPref;

    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    String visTxtclr,visTxtSize;

    private String backButtonLabel;
    String cntButtonLabel;
    String continuebtntextsize;
    String statusBarColor;
    private String backButtonColor;
    /**
     * Holds the parsed UI JSON so later steps can read keys that loadUI does not copy into fields.
     */
    private JSONObject object;
    private String DurationLabelTextColor;
    private String DurationLabelTextSize;
    private String visiteInfoLayBackgroundClr;
    private String labelSize;
    private boolean durationReq;
    private boolean departmentReq,buildingReq;
    private boolean ndaReq;
    /**
     * These start as "" so the field is never null. loadUI then overwrites them from keys that
     * must be present.
     */
    private String hostExtraFieldOneReq="";
    private String hostExtraFieldTwoReq="";
    private String hostExtraFieldThreeReq="";
    private String hostExtraFieldFourReq="";
    private boolean whomeToMeetReq;
    private String backButtonTextSize,backButtonTextColor;
    private String visiteeLabel;
    private String visiteeHintLabel;
    private String visiteePhoneLabel;
    private String visiteeEmailLabel;
    private boolean multipleBuildingReq;
    /**
     * Stays "" when the UI JSON has no such key. It is only overwritten when the key exists.
     */
    private String whomeToMeetSelectedListReq="";

    /**
     * Applies the stored login UI JSON to this screen. getString and getBoolean throw
     * JSONException when a key is absent, and the single catch at the end then skips every step
     * after the failing one. A missing required key can therefore leave later rows visible and
     * unstyled. Reordering these steps changes which settings still apply in that case. Only
     * JSONException is caught: a non-numeric size from Float.parseFloat or a bad colour from
     * Color.parseColor throws past the handler.
     */
    private void loadUI() {
        try {
            object = new JSONObject(mPref.getLoginResponseUI());

            // This is read first and has no has() guard. If the key is absent, nothing below it
            // runs, not even the logos.
            ndaReq = object.getBoolean("ndaReq");
            // Optional key. When it is absent, the field keeps whatever value it already had.
            if (object.has("whomToMeetErrorMeg")){
                whomToMeetErrorMeg = object.getString("whomToMeetErrorMeg");
            }
            /**
             * Setting logos
             */
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                // A bitmap already held in AppConstant is used directly, which avoids a second
                // load.
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    // Glide bypasses both its disk and memory cache here. Each load therefore
                    // reads the logo source again instead of reusing an earlier image.
                    Glide.with(this)
                            .load(mPref.getHomeLogo())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(toolBarLogo);
                }
            }

            // Unlike the toolbar logo, the top logo is always set, whatever the display preference
            // says.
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


            // Only a value of at least 7 characters reaches Color.parseColor. A 7-character value
            // has the form "#RRGGBB". A shorter value such as "#FFF" (4 characters) is skipped,
            // and the toolbar keeps its layout colour.
            String toolBackgroundColor = CommonUtils.checkString(object.getString("ToolBar_Background_Color")
                    .trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            if (!toolBackgroundColor.isEmpty() && toolBackgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBackgroundColor));
            }

            String welcomeText = (CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "");
            // An unconfigured welcome message sets the text to "", clearing any text from the
            // layout.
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

            // TextView.setTextSize(float) takes sp. For example, "18" gives 18sp.
            if (!welcomeTextSize.isEmpty()) {
                Log.e("welcome", ""+welcomeTextSize);
                welcomeTxt.setTextSize(Float.parseFloat(welcomeTextSize));
            }

            String mobileTxtColor = (CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim()) ? object.getString("NDA_Mobile_Text_Color").trim() : "");
            // This check is stricter than the ">= 7" checks. It accepts exactly 7 or 9 characters,
            // matching the "#RRGGBB" and "#AARRGGBB" forms that Color.parseColor accepts.
            if (!mobileTxtColor.isEmpty() && (mobileTxtColor.length() == 7||mobileTxtColor.length()==9)) {
                mobileNumberText.setTextColor(Color.parseColor(mobileTxtColor));
            }

            String mobileTxtSize = (CommonUtils.checkString(object.getString("NDA_Mobile_Text_size")
                    .trim()) ? object.getString("NDA_Mobile_Text_size").trim() : "");

            if (!mobileTxtSize.isEmpty()) {
                mobileNumberText.setTextSize(Float.parseFloat(mobileTxtSize));
            }

            // The label and the stored phone number are joined with one space, for example
            // "Mobile" + " " + number. "mobileLabel" is read without a has() guard, so it must
            // exist.
            mobileNumberText.setText(object.getString("mobileLabel")+" "+mPref.getPhoneNumber());


            // These two are only stored here; this method does not apply them to any view.
            visTxtSize = (CommonUtils.checkString(object.getString("Registration_Visitor_types_text_size")
                    .trim()) ? object.getString("Registration_Visitor_types_text_size").trim() : "");

            visTxtclr = (CommonUtils.checkString(object.getString("Registration_Visitor_types_text_color")
                    .trim()) ? object.getString("Registration_Visitor_types_text_color").trim() : "");

            backButtonLabel = (CommonUtils.checkString(object.getString("Alternate_Flow_Back_Button_label")
                    .trim()) ? object.getString("Alternate_Flow_Back_Button_label").trim() : "");

            // An empty label leaves the layout's button text unchanged.
            if (!backButtonLabel.isEmpty()) {
                Log.e("backButtonLabel", ""+backButtonLabel);
                backButton.setText(backButtonLabel);
            }


            backButtonColor = (CommonUtils.checkString(object.getString("Registration_Back_button_background_color")
                    .trim()) ? object.getString("Registration_Back_button_background_color").trim() : "");

            // Only emptiness is checked here, not length. Any non-empty string is handed to
            // Color.parseColor.
            if (!backButtonColor.isEmpty()) {
                Log.e("backButtonColor", ""+backButtonColor);
                backButton.setBackgroundColor(Color.parseColor(backButtonColor));
            }



            backButtonTextSize = (CommonUtils.checkString(object.getString("Registration_Back_button_background_color_text_size")
                    .trim()) ? object.getString("Registration_Back_button_background_color_text_size").trim() : "");


            // Float.parseFloat throws NumberFormatException for text such as "large". That
            // exception is not caught here.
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


            cntButtonLabel = (CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label")
                    .trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "");

            // An empty label leaves the layout's button text unchanged.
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

            contButonEnableTxtClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color")
                    .trim()) ? object.getString("Registration_Continue_button_enabled_text_color").trim() : "");
            // This applies the enabled-state text colour once at load time. No other shown code
            // switches between the enabled and disabled colours.
            if (!contButonEnableTxtClr.isEmpty() && contButonEnableTxtClr.length() >= 7) {
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            }

            cntButtonDisablelBckClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "");
            if (!cntButtonDisablelBckClr.isEmpty() && cntButtonDisablelBckClr.length() >= 7) {
            }

            contButonDisableTxtClr = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "");
            if (!contButonDisableTxtClr.isEmpty() && contButonDisableTxtClr.length() >= 7) {
                Log.e("textcolorrrrr", ""+contButonDisableTxtClr);
            }

            continuebtntextsize = (CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size")
                    .trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "");
            // The continue button's size is applied once. The value is in sp, as with the other
            // setTextSize calls.
            if (!continuebtntextsize.isEmpty()) {
                continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
            }
            DurationLabelTextColor = (CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_color")
                    .trim()) ? object.getString("Registration_duration_of_visit_text_color").trim() : "");
            // The duration label colour uses the same ">= 7" length check as the toolbar colour.
            if (!DurationLabelTextColor.isEmpty() && DurationLabelTextColor.length() >= 7) {
                DurationLabel.setTextColor(Color.parseColor(DurationLabelTextColor));
            }


            DurationLabelTextSize = (CommonUtils.checkString(object.getString("Registration_duration_of_visit_text_size")
                    .trim()) ? object.getString("Registration_duration_of_visit_text_size").trim() : "");
            // This size may be overwritten further down, when the label-size switch sets
            // DurationLabel again.
            if (!DurationLabelTextSize.isEmpty()) {
                DurationLabel.setTextSize(Float.parseFloat(DurationLabelTextSize));
            }

            object.getString("Registration_Continue_button_disable_background_color_text_size");



            // Optional key. When it is absent, the field keeps its initial "".
            if (object.has("whomeToMeetSelectedListReq")){
                whomeToMeetSelectedListReq = object.getString("whomeToMeetSelectedListReq");
                Log.e("whomeToMeetSelList", whomeToMeetSelectedListReq);
            }

            // Each mandatory flag and label below is copied only when its key exists. Without the
            // key, the field keeps its existing value.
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





            // From here on, keys are read without has() guards and are required. A missing label
            // stops all visibility and size steps below it.
            visiteeLabel = object.getString("whomeToMeeLabel");
            visiteeHintLabel = object.getString("search_host_name_label");
            whomToMeetText.setText(visiteeLabel);
            myFilter.setHint(visiteeHintLabel);

            visiteeEmailLabel = object.getString("visiteeEmailLabel");
            inputLayoutVisiteeEmail.setHint(visiteeEmailLabel);

            visiteePhoneLabel = object.getString("host_phone_label");
            Log.e("vvv", ""+visiteePhoneLabel);
            inputLayoutPhoneNumber.setHint(visiteePhoneLabel);

            // The same label is used for both the field hint and the row heading.
            departmentLabel = object.getString("departmentLabel");
            department.setHint(departmentLabel);
            departmentText.setText(departmentLabel);

            // One label text feeds three views: the hint, the visit-duration heading and the
            // duration label.
            durationLabel = object.getString("durationLabel");
            duration.setHint(durationLabel);
            durationVisitText.setText(durationLabel);
            DurationLabel.setText(durationLabel);


            buildingLabel = object.getString("aliasBuilding");
            building.setHint(buildingLabel);
            buildingText.setText(buildingLabel);

            // When this is false, the host search row, host phone and host email are hidden
            // together.
            whomeToMeetReq = object.getBoolean("whomeToMeetReq");
            Log.e("whome_To_Meet_Req",""+whomeToMeetReq);
            if (!whomeToMeetReq){
                whomToMeetReqLayout.setVisibility(View.GONE);
                inputLayoutPhoneNumber.setVisibility(View.GONE);
                inputLayoutVisiteeEmail.setVisibility(View.GONE);
            }

            // When this is false, the whole department row is hidden. Otherwise its heading is
            // forced visible.
            departmentReq = object.getBoolean("departmentReq");
            Log.e("department_req", ""+departmentReq);
            if (!departmentReq) {
                departmentReqLayout.setVisibility(View.GONE);
            }else {
                departmentText.setVisibility(View.VISIBLE);
            }

            // "multipleBuilding" is read even when buildingReq is false, so that key must exist in
            // either case.
            buildingReq = object.getBoolean("buildingReq");
            multipleBuildingReq = object.getBoolean("multipleBuilding");
            Log.e("building_req", ""+buildingReq);
            Log.e("multipleBuildingReq", ""+multipleBuildingReq);
            if (!buildingReq) {
                BuildingReqLayout.setVisibility(View.GONE);
            }else {
                buildingText.setVisibility(View.VISIBLE);
                // The add-building icon appears only when both buildingReq and multipleBuilding
                // are true.
                if (multipleBuildingReq){
                    addMultiBuilding.setVisibility(View.VISIBLE);
                }
            }

            // When this is false, four views are hidden together: both duration layouts, the
            // duration label and the visit-duration heading.
            durationReq = object.getBoolean("durationReq");
            Log.e("duration_req", ""+durationReq);
            if (!durationReq) {
                durationLayoutOne.setVisibility(View.GONE);
                DurationLabel.setVisibility(View.GONE);
                durationLayoutTwo.setVisibility(View.GONE);
                durationVisitText.setVisibility(View.GONE);
            }

            // Only stored here; this method does not use it for any view.
            photoScreen = object.getString("photoScreenReq");

            // The extra-field flags are strings, not booleans. Only "no", ignoring case, hides a
            // field. Any other value, including "", leaves it visible. Field one controls the
            // date-time row, and field two controls the next-date row.
            hostExtraFieldOneReq = object.getString("hostExtrafieldOneReq");
            Log.e("hostExtraFieldOneReq", ""+hostExtraFieldOneReq);
            if (hostExtraFieldOneReq.equalsIgnoreCase("no")){
                dateTimeLayout.setVisibility(View.GONE);
            }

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


            // The drop-down flag follows the same rule: only "no" hides it. Otherwise its heading
            // is forced visible.
            hostDropDownReq = object.getString("hostExtraDropDownfieldReq");
            Log.e("hostDropDownReq", ""+hostDropDownReq);
            if (hostDropDownReq.equalsIgnoreCase("no")) {
                dropDownHostayout.setVisibility(View.GONE);
            }else {
                dropDownTwoText.setVisibility(View.VISIBLE);
            }



            // Labels and hints below are assigned even to fields hidden above, so every one of
            // these keys must exist.
            Log.e("NEXT_DATE_CHK", object.getString("hostExtrafieldTwolabel"));
            // Field one's label goes to the date-time heading, and field two's label goes to the
            // next-date heading.
            dateTimeText.setText(object.getString("hostExtrafieldOnelabel"));
            nextDateText.setText(object.getString("hostExtrafieldTwolabel"));
            inputLayoutHostExtraFieldThree.setHint(object.getString("hostExtrafieldThreelabel"));
            inputLayoutHostExtraFieldFour.setHint(object.getString("hostExtrafieldFourlabel"));
            inputLayoutHostExtraFieldFive.setHint(object.getString("hostExtrafieldFivelabel"));


            hostDropDownLabel = object.getString("hostExtraDropDownfieldlabel");
            dropDownTwo.setHint(hostDropDownLabel);
            dropDownTwoText.setText(hostDropDownLabel);



            // The trimmed size drives the switch below. For example, "18" selects
            // StyledTxtEditTextsize18 for the hints and 18sp for the headings.
            String label1Size=(CommonUtils.checkString(object.getString("Registration_label_Text_size")
                    .trim()) ? object.getString("Registration_label_Text_size").trim() : "");
            Log.e("label1234", ""+label1Size);

            // Java's string switch matches exactly. "18.0", "9" or "" all take the default branch,
            // which uses size 14.
            labelSize=label1Size;
            // Sizes 14 to 30 have a matching hint style; anything else falls back to 14
            switch (labelSize) {
                // Every case has the same shape. TextInputLayout hints get a style resource,
                // because a hint size is set through a style rather than a number. Plain headings
                // get setTextSize with the same value. A new size needs both a case here and a
                // matching style resource.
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
                // Used for any value outside "14" to "30", including non-numeric text and "".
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

            // These input fields read the raw key again, untrimmed, with no fallback. A value the
            // switch sent to the default, such as "" or "abc", throws NumberFormatException here.
            // That exception is not caught by the JSONException handler. A numeric value outside
            // 14–30, such as "40", is applied as given, so inputs can end up a different size from
            // their headings.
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

        } catch (JSONException e) {
            // Reached when a required key is missing or the stored text is not valid JSON. The
            // screen keeps whatever styling was applied before the failure.
            e.printStackTrace();
        }
    }
}
