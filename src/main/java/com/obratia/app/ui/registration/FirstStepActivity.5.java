package com.obratia.app.ui.registration;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
 * Registration screen whose labels, colours, text sizes and field visibility come from the login
 * UI config and visitor response stored through PreferenceManager.
 */
public class FirstStepActivity extends BaseActivity  {
    /**
     * Accompany text values. loadUI resets them to "" before reading, so they are never null after
     * it runs.
     */
    String addVisitLabel;
    String addVisiteClr;
    String addVisiteSize;
    @BindView(R.id.add_accompany_main)
    TextView addVisitee;
    @BindView(R.id.add_visitee_company_layout)
    RelativeLayout addVisiteeCompanyLayout;
    /**
     * Raw config value that loadUI copies into mPref.
     */
    String autoPhotoCapatureReq;
    @BindView(R.id.capture_back_id_proof)
    RelativeLayout backEmptyIdProofLayout;
    @BindView(R.id.captured_back_id_proof)
    RelativeLayout backIdProofCapturedLayout;
    private boolean buildingReq;
    @BindView(R.id.capture_id_title)
    TextView captureIdTitle;
    @BindView(R.id.capture_camera_image)
    ImageView captureImageIcon;
    @BindView(R.id.checkbox_laptop_title)
    TextView checkBoxLaptopTitle;
    @BindView(R.id.checkbox_vehicle_title)
    TextView checkBoxVehicleTitle;
    @BindView(R.id.checkbox_laptop_layout)
    RelativeLayout checkboxLaptopLayout;
    @BindView(R.id.checkbox_vehicle_layout)
    RelativeLayout checkboxVehicleLayout;
    String cntButtonDisablelBckClr;
    String cntButtonEnabelBckClr;
    String cntButtonLabel;
    @BindView(R.id.company_count_layout)
    LinearLayout companyCountLayout;
    String contButonDisableTxtClr;
    String contButonEnableTxtClr;
    String continuebtntextsize;
    /**
     * Holds the dashboardScr value, or "" when the guarded read fails before reaching it.
     */
    String dashboardEnable;
    private boolean departmentReq;
    String disableCntTxtSiz;
    @BindView(R.id.center_border_view)
    View divider;
    @BindView(R.id.drop_down_one)
    TextView dropDownOne;
    @BindView(R.id.drop_down_one_ext)
    TextView dropDownOneText;
    @BindView(R.id.drop_down_one_layout)
    RelativeLayout dropDownUserLayout;
    private boolean durationReq;
    @BindView(R.id.edit_identification)
    EditText editIdentification;
    @BindView(R.id.email)
    EditText emailBox;
    @BindView(R.id.input_layout_user_email)
    TextInputLayout emailBoxInputLayout;
    @BindView(R.id.capture_id_proof)
    RelativeLayout emptyIdProofLayout;
    /**
     * Null until the addAccompany key is seen.
     */
    String enableAccompany;
    private String fullNameLabel;
    String fullNameTxtSize;
    @BindView(R.id.captured_id_proof)
    RelativeLayout idProofCapturedLayout;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.input_layout_identification)
    TextInputLayout identificationInputLayout;
    @BindView(R.id.identification_layout)
    RelativeLayout identificationReqLayout;
    @BindView(R.id.identification_text)
    TextView identificationText;
    @BindView(R.id.input_layout_checkbox_laptop)
    TextInputLayout inputLayoutSerialNumber;
    @BindView(R.id.input_layout_user_extra_field_five)
    TextInputLayout inputLayoutUserExtraFieldFive;
    @BindView(R.id.input_layout_user_extra_field_four)
    TextInputLayout inputLayoutUserExtraFieldFour;
    @BindView(R.id.input_layout_user_extra_field_three)
    TextInputLayout inputLayoutUserExtraFieldThree;
    @BindView(R.id.input_layout_checkbox_vehicle)
    TextInputLayout inputLayoutVehicleRegNumber;
    @BindView(R.id.input_layout_visitor_company)
    TextInputLayout inputLayoutVisitorCompany;
    @BindView(R.id.input_layout_visitor_laptop)
    TextInputLayout inputLayoutVisitorLaptop;
    /**
     * String flags from the visitor response, compared against "1"; null until loadUI finds the
     * key.
     */
    private String isIdProofPhotoBackReq;
    private String isIdProofPhotoReq;
    private boolean isIdProofReq;
    private String isIdProofmandatory;
    private String labelSize;
    private String laptopLabel;
    private boolean laptopReq;
    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;
    /**
     * Must be assigned before loadUI runs.
     */
    PreferenceManager mPref;
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.user_name)
    EditText nameBox;
    @BindView(R.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;
    /**
     * Parsed login UI config, replaced on each loadUI call.
     */
    private JSONObject object;
    private boolean passTypeReq;
    @BindView(R.id.count_acompany_recycler)
    RecyclerView recyclerView;
    String statusBarColor;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    String totacomClr;
    String totacomLabel;
    String totacomSize;
    public TextView totalcomp;
    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;
    String visTxtSize;
    String visTxtclr;

    /**
     * Applies the stored login UI config and visitor response to the bound views. The views must
     * already be bound, and mPref and totalcomp must be set, because every step dereferences them.
     * A JSONException from any required key stops the rest of the try block, and later views keep
     * their layout defaults. NumberFormatException from Float.parseFloat and
     * IllegalArgumentException from Color.parseColor are not caught here, so they leave the
     * method.
     */
    private void loadUI() {
        try {
            // Both stored strings must parse as JSON objects. Otherwise JSONException skips all
            // styling and only the dynamic-extra step after the catch runs.
            object = new JSONObject(mPref.getLoginResponseUI());
            // uiValue supplies only the ID-proof photo flags; every other setting comes from
            // object.
            JSONObject uiValue = new JSONObject(mPref.getVisitorResponse());

//            Total Accompany UI

            if (object.has("addAccompany")) {
                // Overwritten only when the key exists. Otherwise the previous value stays, which
                // is null on the first call and so hides the accompany views.
                enableAccompany = object.getString("addAccompany");
            }
            //        Accompany layout display
            if (enableAccompany != null && enableAccompany.equalsIgnoreCase("yes")) {
                Log.e("EnableAccompany", enableAccompany);
                addVisiteeCompanyLayout.setVisibility(View.VISIBLE);
                companyCountLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // Null, a missing key, or any value other than "yes" in any case hides all three
                // accompany views with GONE, so they take no space.
                addVisiteeCompanyLayout.setVisibility(View.GONE);
                companyCountLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            // Reset to empty before the guarded reads, so the isEmpty checks further down never
            // see null or a value left from an earlier call.
            dashboardEnable = "";
            totacomLabel = "";
            totacomClr = "";
            totacomSize = "";
            addVisitLabel = "";
            addVisiteClr = "";
            addVisiteSize = "";
            // Accompany styling is optional: any exception here, including a missing key, is
            // swallowed. Keys are read in order. For example, a failure on accompanylabClor keeps
            // the label already read and leaves every later value at the empty default set above.
            try {
                dashboardEnable = object.getString("dashboardScr");
                Log.e("dashboardEnable", dashboardEnable);
                totacomLabel = CommonUtils.checkString(object.getString("accompanylabName").trim()) ? object.getString("accompanylabName").trim() : "";
                totacomClr = CommonUtils.checkString(object.getString("accompanylabClor").trim()) ? object.getString("accompanylabClor").trim() : "";
                totacomSize = CommonUtils.checkString(object.getString("accompanylabSize").trim()) ? object.getString("accompanylabSize").trim() : "";
                addVisitLabel = CommonUtils.checkString(object.getString("addAccompanylabName").trim()) ? object.getString("addAccompanylabName").trim() : "";
                addVisiteClr = CommonUtils.checkString(object.getString("addAccompanylabClor").trim()) ? object.getString("addAccompanylabClor").trim() : "";
                addVisiteSize = CommonUtils.checkString(object.getString("addAccompanylabSize").trim()) ? object.getString("addAccompanylabSize").trim() : "";
            } catch (Exception e) {

            }

            //          auto capture mode
            autoPhotoCapatureReq = object.getString("autoPhotoCapatureReq");
            // Saved to preferences so the auto-capture setting is available outside this screen.
            // The key is required: getString throws when it is absent.
            mPref.setAutoCapture(autoPhotoCapatureReq);

            // The toolbar logo is set only when the stored flag is "true" in any case. A bitmap
            // held in AppConstant wins; otherwise Glide loads the URL with disk and memory caching
            // off, so each load fetches the current image.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    Glide.with(this).load(mPref.getHomeLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
                }
            }

            // The top logo follows the same bitmap-or-Glide rule, with no display flag.
            if (AppConstant.topBarLogoBitMap != null) {
                topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
            } else {
                Glide.with(this).load(mPref.getTopLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
            }

            // From here on, reads sit outside the inner catch. getString throws JSONException for
            // a missing key, so one absent key skips every later step, including the visibility
            // rules below. The trimmed value is kept only when CommonUtils.checkString accepts it;
            // otherwise "" is used.
            statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "";

            String tollBarColor = CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            // Color.parseColor takes "#RRGGBB" (7 chars, e.g. "#1A2B3C") or "#AARRGGBB" (9 chars).
            // Shorter values are skipped rather than passed to it.
            if (!tollBarColor.isEmpty() && tollBarColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(tollBarColor));
            }

            welcomeLayBackgroundClr = CommonUtils.checkString(object.getString("Registration_verified_mobile_number_background_layout_color").trim()) ? object.getString("Registration_verified_mobile_number_background_layout_color").trim() : "";
            Log.e("back_color",""+welcomeLayBackgroundClr);
            welcomeLayBackgroundClr = "#B03D38";
            if (!welcomeLayBackgroundClr.isEmpty() && welcomeLayBackgroundClr.length() >= 7) {
                welcomeLay.setBackgroundColor(Color.parseColor(welcomeLayBackgroundClr));
            }

            String welComeMeg = CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "";
            // Set even when empty, which clears any text from the layout.
            welcomeTxt.setText(welComeMeg);

            String welMegColor = CommonUtils.checkString(object.getString("Registration_Welcome_text_color").trim()) ? object.getString("Registration_Welcome_text_color").trim() : "";
            if (!welMegColor.isEmpty() && welMegColor.length() >= 7) {
                welcomeTxt.setTextColor(Color.parseColor(welMegColor));
            }

            String welMegSize = CommonUtils.checkString(object.getString("Registration_Welcome_text_size ").trim()) ? object.getString("Registration_Welcome_text_size ").trim() : "";

            if (!welMegSize.isEmpty()) {
                welcomeTxt.setTextSize(Float.parseFloat(welMegSize));
            }

            //            Total Count UI


            if (object.has("addcountReq")) {
                // Only "yes", in any case, shows the count label. INVISIBLE rather than GONE keeps
                // its space, so the surrounding layout does not shift.
                if (object.getString("addcountReq").equalsIgnoreCase("yes")) {
                    totalcomp.setVisibility(View.VISIBLE);
                } else {
                    totalcomp.setVisibility(View.INVISIBLE);
                }
            } else {
                // A missing key is treated like any value other than "yes".
                totalcomp.setVisibility(View.INVISIBLE);
            }

            Log.e("TOTCOMPANYCLR", "" + totacomClr);

            if (!totacomClr.isEmpty() && totacomClr.length() >= 7) {
                totalcomp.setTextColor(Color.parseColor(totacomClr));
            }

            Log.e("TOTCOMPANYSIZE", "" + totacomSize);

            if (!totacomSize.isEmpty()) {
                // setTextSize(float) takes sp, so "16" gives 16sp. A non-numeric value throws
                // NumberFormatException out of loadUI.
                totalcomp.setTextSize(Float.parseFloat(totacomSize));
            }

            Log.e("TOTAL_COMP", totacomLabel);
            // Set unconditionally, so a missing or rejected label clears the text.
            totalcomp.setText(totacomLabel);

//            Add visitee

            Log.e("ADDVISITCLR", "" + totacomClr);

            // Uses the add-accompany colour read inside the guarded block; an empty value leaves
            // the layout colour in place.
            if (!addVisiteClr.isEmpty() && addVisiteClr.length() >= 7) {
                addVisitee.setTextColor(Color.parseColor(addVisiteClr));
            }

            Log.e("ADDVISITSIZE", "" + addVisiteSize);

            if (!addVisiteSize.isEmpty()) {
                addVisitee.setTextSize(Float.parseFloat(addVisiteSize));
            }
            //            Ndamobilenumber UI

            String mobNumTextColor = CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim()) ? object.getString("NDA_Mobile_Text_Color").trim() : "";
            // Only the two lengths Color.parseColor handles are accepted: 7 for "#RRGGBB" and 9
            // for "#AARRGGBB".
            if (!mobNumTextColor.isEmpty() && (mobNumTextColor.length() == 7 || mobNumTextColor.length() == 9)) {
                mobileNumberText.setTextColor(Color.parseColor(mobNumTextColor));
            }

            String mobTextSize = CommonUtils.checkString(object.getString("NDA_Mobile_Text_size").trim()) ? object.getString("NDA_Mobile_Text_size").trim() : "";
            if (!mobTextSize.isEmpty()) {
                mobileNumberText.setTextSize(Float.parseFloat(mobTextSize));
            }

//          Registration Screen


//            Visitor types UI
            visTxtSize = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_size").trim()) ? object.getString("Registration_Visitor_types_text_size").trim() : "";

            visTxtclr = CommonUtils.checkString(object.getString("Registration_Visitor_types_text_color").trim()) ? object.getString("Registration_Visitor_types_text_color").trim() : "";

            // Only stored and logged; no view in loadUI receives this label.
            cntButtonLabel = CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label").trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "";
            if (!cntButtonLabel.isEmpty()) {
                Log.e("buttonLabel", "" + cntButtonLabel);
            }

            continuebtntextsize = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "";
            if (!continuebtntextsize.isEmpty()) {
            }

            contButonEnableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color").trim()) ? object.getString("Registration_Continue_button_enabled_text_color").trim() : "";
            if (!contButonEnableTxtClr.isEmpty()) {
                if (contButonEnableTxtClr.length() >= 7) {
                }
            }

            contButonDisableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "";
            if (!contButonDisableTxtClr.isEmpty()) {
                if (contButonDisableTxtClr.length() >= 7) {
                }
            }

            cntButtonEnabelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_background_color").trim()) ? object.getString("Registration_Continue_button_enabled_background_color").trim() : "";
            if (!cntButtonEnabelBckClr.isEmpty()) {
                if (cntButtonEnabelBckClr.length() >= 7) {
                }
            }


            cntButtonEnabelBckClr = "#B03D38";
            cntButtonDisablelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "";
            if (!cntButtonDisablelBckClr.isEmpty()) {
                if (cntButtonDisablelBckClr.length() >= 7) {
                }
            }


//            full name size and text color
            fullNameTxtSize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            fullNameTxtSize ="14";
            if (!fullNameTxtSize.isEmpty()) {
                nameBox.setTextSize(Float.parseFloat(fullNameTxtSize));
                emailBox.setTextSize(Float.parseFloat(fullNameTxtSize));
            }

            String fullNameTxtClr = CommonUtils.checkString(object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim()) ? object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim() : "";
            // The name and email boxes share one colour value.
            if (!fullNameTxtClr.isEmpty() && fullNameTxtClr.length() >= 7) {
                nameBox.setTextColor(Color.parseColor(fullNameTxtClr));
                emailBox.setTextColor(Color.parseColor(fullNameTxtClr));
            }


            String dividerColor = CommonUtils.checkString(object.getString("Divider_Color_between_Dear_user_name_and_mobile_number").trim()) ? object.getString("Divider_Color_between_Dear_user_name_and_mobile_number").trim() : "";
            // The same 7-or-9 length rule gates the divider colour.
            if (!dividerColor.isEmpty() && (dividerColor.length() == 7 || dividerColor.length() == 9)) {
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }


            // Read raw, without trim or checkString and outside any guard, so a missing key throws
            // and skips the rest.
            disableCntTxtSiz = object.getString("Registration_Continue_button_disable_background_color_text_size");


            if (object.has("visitorCompanyMandatory")) {
                visitorCompanyMandatory = object.getString("visitorCompanyMandatory");
            }
            if (object.has("visitExtrafieldOneMandatory")) {
                visitExtrafieldOneMandatory = object.getString("visitExtrafieldOneMandatory");
            }

            if (object.has("visitExtrafieldTwoMandatory")) {
                visitExtrafieldTwoMandatory = object.getString("visitExtrafieldTwoMandatory");
            }
            if (object.has("visitExtrafieldThreeMandatory")) {
                visitExtrafieldThreeMandatory = object.getString("visitExtrafieldThreeMandatory");
            }
            if (object.has("visitExtrafieldFourMandatory")) {
                visitExtrafieldFourMandatory = object.getString("visitExtrafieldFourMandatory");
            }
            if (object.has("visitExtrafieldFiveMandatory")) {
                visitExtrafieldFiveMandatory = object.getString("visitExtrafieldFiveMandatory");
            }

            if (object.has("visitorCompanyMandatorylabel")) {
                visitorCompanyMandatorylabel = object.getString("visitorCompanyMandatorylabel");
            }
            if (object.has("visitExtrafieldOneMandatorylabel")) {
                visitExtrafieldOneMandatorylabel = object.getString("visitExtrafieldOneMandatorylabel");
            }

            if (object.has("visitExtrafieldTwoMandatorylabel")) {
                visitExtrafieldTwoMandatorylabel = object.getString("visitExtrafieldTwoMandatorylabel");
            }
            if (object.has("visitExtrafieldThreeMandatorylabel")) {
                visitExtrafieldThreeMandatorylabel = object.getString("visitExtrafieldThreeMandatorylabel");
            }
            if (object.has("visitExtrafieldFourMandatorylabel")) {
                visitExtrafieldFourMandatorylabel = object.getString("visitExtrafieldFourMandatorylabel");
            }
            if (object.has("visitExtrafieldFiveMandatorylabel")) {
                visitExtrafieldFiveMandatorylabel = object.getString("visitExtrafieldFiveMandatorylabel");
            }
            // The full-name label is required; if its key is missing, nothing after this line is
            // applied.
            fullNameLabel = object.getString("fullNameLabel");
            nameBoxInputLayout.setHint(fullNameLabel);
            Log.e("nameBoxInputLayout", fullNameLabel);

            // The email hint is set even if visitorEmailReq hides the box further down.
            visitorEmailLabel = object.getString("visitorEmailLabel");
            emailBoxInputLayout.setHint(visitorEmailLabel);

            visitTypeLabel = object.getString("passTypeLabel");
            Log.e("visitTypeLabel", visitTypeLabel);
            visitorTypeText.setText("Visit Type");
            visitorType.setHint("Visit Type");

            // One label feeds both the identification hint and its header text.
            identificationLabel = object.getString("Identification_label");
            identification.setHint(identificationLabel);
            Log.e("identificationText11", identificationLabel);
            identificationText.setText(identificationLabel);

            laptopLabel = object.getString("laptopLabel");
            inputLayoutVisitorLaptop.setHint("Host Name *");

            vistorCompanyLabel = object.getString("Visitor_company_label");
            Log.e("vistorCompanyLabel", vistorCompanyLabel);
            inputLayoutVisitorCompany.setHint(vistorCompanyLabel);

            // Titles and hints for the fixed extra fields; every key is required. Extra field
            // one's hint goes on the serial-number layout and field two's on the
            // vehicle-registration layout.
            checkBoxLaptopTitle.setText(object.getString("visitorScreenCheckBokOnelabel"));
            checkBoxVehicleTitle.setText(object.getString("visitorScreenCheckBokTwolabel"));
            inputLayoutSerialNumber.setHint(object.getString("visitExtrafieldOnelabel"));
            inputLayoutVehicleRegNumber.setHint(object.getString("visitExtrafieldTwolabel"));
            inputLayoutUserExtraFieldThree.setHint(object.getString("visitExtrafieldThreelabel"));
            inputLayoutUserExtraFieldFour.setHint(object.getString("visitExtrafieldFourlabel"));
            inputLayoutUserExtraFieldFive.setHint(object.getString("visitExtrafieldFivelabel"));

            // The dropdown label is used as both hint and caption.
            userDropDownLabel = object.getString("visitExtraDropDownfieldlabel");
            dropDownOne.setHint(userDropDownLabel);
            dropDownOneText.setText(userDropDownLabel);


            // getBoolean accepts JSON booleans and the strings "true" or "false" in any case.
            // Anything else, or a missing key, throws JSONException and ends the block.
            whomeToMeetReq = object.getBoolean("whomeToMeetReq");
            // These flags are only stored; loadUI changes no view from them.
            departmentReq = object.getBoolean("departmentReq");
            buildingReq = object.getBoolean("buildingReq");
            durationReq = object.getBoolean("durationReq");

            Log.e("whome_To_Meet_Req", "" + whomeToMeetReq);
            Log.e("department_req", "" + departmentReq);
            Log.e("building_req", "" + buildingReq);
            Log.e("duration_req", "" + durationReq);

            visitorEmailReq = object.getBoolean("visitorEmailReq");
            Log.e("visitorEmailReq", "" + visitorEmailReq);
            // This only ever hides the email box. Nothing here sets it back to VISIBLE, so a later
            // call keeps it hidden.
            if (!visitorEmailReq) {
                emailBoxInputLayout.setVisibility(View.GONE);
            }

            passTypeReq = object.getBoolean("passTypeReq");
            Log.e("passTypeReq", "" + passTypeReq);
            // When pass type is not required, the whole visitor-type row is removed; otherwise
            // only its caption is made visible.
            if (!passTypeReq) {
                visitorReqLayout.setVisibility(View.GONE);
            } else {
                visitorTypeText.setVisibility(View.VISIBLE);
            }

            isIdProofReq = object.getBoolean("isIdProof");
            Log.e("isIdProofReq", "" + isIdProofReq);
            if (!isIdProofReq) {
                identificationReqLayout.setVisibility(View.GONE);
                identificationInputLayout.setVisibility(View.GONE);
            } else {
                identificationReqLayout.setVisibility(View.GONE);
                identificationInputLayout.setVisibility(View.GONE);
            }

            // Optional key that stays null when absent; it is stored as a string, not parsed.
            if (object.has("isIdProofmandatory")) {
                isIdProofmandatory = object.getString("isIdProofmandatory");
                Log.e("isIdProofmandatory", isIdProofmandatory);
            }

            // ID proof photo settings come from the visitor response
            if (uiValue.has("isIdProofPhotoReq")) {
                // getString turns a numeric 1 into "1", so either JSON form matches the check
                // below. A missing key leaves all front-photo views as laid out.
                isIdProofPhotoReq = uiValue.getString("isIdProofPhotoReq");
                Log.e("isIdProofPhotoReq!!", isIdProofPhotoReq);
                if (isIdProofPhotoReq.equalsIgnoreCase("1")) {
                    Log.e("photooooo", "coming");
                    emptyIdProofLayout.setVisibility(View.VISIBLE);
                    captureIdTitle.setVisibility(View.VISIBLE);
                    captureImageIcon.setVisibility(View.VISIBLE);
                    // Photo capture replaces typed entry: the identification input is hidden
                    // whenever a front photo is required.
                    identificationInputLayout.setVisibility(View.GONE);
                } else {
                    emptyIdProofLayout.setVisibility(View.GONE);
                    // Both the empty and the captured state are hidden, so neither shows when no
                    // front photo is wanted.
                    idProofCapturedLayout.setVisibility(View.GONE);
                    captureIdTitle.setVisibility(View.GONE);
                    captureImageIcon.setVisibility(View.GONE);
                }
            }

            if (uiValue.has("isIdProofPhotoBackReq")) {
                isIdProofPhotoBackReq = uiValue.getString("isIdProofPhotoBackReq");
                Log.e("PHOTOBACKREQ", isIdProofPhotoBackReq);
                if (isIdProofPhotoBackReq.equalsIgnoreCase("1")) {
                    backEmptyIdProofLayout.setVisibility(View.VISIBLE);
                    // A required back photo also hides the typed identification input.
                    identificationInputLayout.setVisibility(View.GONE);
                } else {
                    backEmptyIdProofLayout.setVisibility(View.GONE);
                    // Both back-photo states are hidden together, as for the front photo.
                    backIdProofCapturedLayout.setVisibility(View.GONE);
                }
            }


            visitorcompanyReq = object.getBoolean("visitorcompanyReq");
            Log.e("visitorcompanyReq", "" + visitorcompanyReq);
            // Company input is removed only when the flag is false. A true value leaves the layout
            // default.
            if (!visitorcompanyReq) {
                inputLayoutVisitorCompany.setVisibility(View.GONE);
            }

            laptopReq = object.getBoolean("laptopReq");
            Log.e("laptopReq", "" + laptopReq);
            laptopReq = true;
            if (!laptopReq) {
                inputLayoutVisitorLaptop.setVisibility(View.GONE);
            }

            // Only "no", in any case, hides a field; "", "yes" or any other value leaves it as
            // laid out. Field one governs the laptop checkbox row and field two the vehicle row.
            userExtraFieldOneReq = object.getString("visitExtrafieldOneReq");
            Log.e("userExtraFieldOneReq", "" + userExtraFieldOneReq);
            if (userExtraFieldOneReq.equalsIgnoreCase("no")) {
                checkboxLaptopLayout.setVisibility(View.GONE);
            }

            userExtraFieldTwoReq = object.getString("visitExtrafieldTwoReq");
            Log.e("userExtraFieldTwoReq", "" + userExtraFieldTwoReq);
            if (userExtraFieldTwoReq.equalsIgnoreCase("no")) {
                checkboxVehicleLayout.setVisibility(View.GONE);
            }

            userExtraFieldThreeReq = object.getString("visitExtrafieldThreeReq");
            Log.e("userExtraFieldThreeReq", "" + userExtraFieldThreeReq);
            if (userExtraFieldThreeReq.equalsIgnoreCase("no")) {
                inputLayoutUserExtraFieldThree.setVisibility(View.GONE);
            }

            userExtraFieldFourReq = object.getString("visitExtrafieldFourReq");
            Log.e("userExtraFieldFourReq", "" + userExtraFieldFourReq);
            if (userExtraFieldFourReq.equalsIgnoreCase("no")) {
                inputLayoutUserExtraFieldFour.setVisibility(View.GONE);
            }

            userExtraFieldFiveReq = object.getString("visitExtrafieldFiveReq");
            Log.e("userExtraFieldFiveReq", "" + userExtraFieldFiveReq);
            if (userExtraFieldFiveReq.equalsIgnoreCase("no")) {
                inputLayoutUserExtraFieldFive.setVisibility(View.GONE);
            }

            userDropDownReq = object.getString("visitExtraDropDownfieldReq");
            Log.e("userDropDownReq", "" + userDropDownReq);
            if (userDropDownReq.equalsIgnoreCase("no")) {
                // The dropdown follows the same "no" rule; any other value shows its caption.
                dropDownUserLayout.setVisibility(View.GONE);
            } else {
                dropDownOneText.setVisibility(View.VISIBLE);
                // Several steps hide identificationInputLayout and none shows it, so once any one
                // of them hides it, it stays hidden for this call.
                identificationInputLayout.setVisibility(View.GONE);

            }


            labelSize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            Log.e("label123", "" + labelSize);

            labelSize ="14";
            // Each size from "14" to "30" selects the matching StyledTxtEditTextsize style for the
            // input hints, and the same number in sp for the caption texts.
            switch (labelSize) {
                case "14":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    Log.e("nameBoxInputLayout",""+visitorTypeText);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));Log.e("visitortypetest",""+visitorTypeText);
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "15":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "16":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "17":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "18":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "19":
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "20":
                    Log.e("20", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "21":
                    Log.e("21", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "22":
                    Log.e("22", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "23":
                    Log.e("23", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "24":
                    Log.e("24", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "25":
                    Log.e("25", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "26":
                    Log.e("26", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "27":
                    Log.e("27", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "28":
                    Log.e("28", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                case "29":
                    Log.e("29", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));
                    break;
                case "30":
                    Log.e("30", "hi");
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    Log.e("testing_mail",""+emailBoxInputLayout);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    visitorTypeText.setTextSize(Float.parseFloat(labelSize));
                    identificationText.setTextSize(Float.parseFloat(labelSize));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                    dropDownOneText.setTextSize(Float.parseFloat(labelSize));

                    break;
                // Unmatched values, for example "13" or "14.5", get the size 14 style and 14sp
                // captions.
                default:
                    nameBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    emailBoxInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVisitorCompany.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVisitorLaptop.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    identificationInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    visitorTypeText.setTextSize(Float.parseFloat("14"));
                    identificationText.setTextSize(Float.parseFloat("14"));
                    inputLayoutSerialNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutVehicleRegNumber.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldThree.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldFour.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    inputLayoutUserExtraFieldFive.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                    dropDownOneText.setTextSize(Float.parseFloat("14"));
            }


            // These entry texts read the raw Registration_label_Text_size value, not labelSize. A
            // missing key throws JSONException, which is caught below. A non-numeric value throws
            // NumberFormatException, which is not caught.
            identification.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            editIdentification.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            laptopSerialNumber.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            vehicleRegistrationNumber.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            userExtraFieldThree.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            userExtraFieldFour.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            userExtraFieldFive.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            dropDownOne.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));

        } catch (JSONException e) {
            // A parsing failure ends styling early but does not stop the dynamic-extra step below.
            e.printStackTrace();
        }

        // Dynamic extra fields replace the fixed extra field layouts
        if (mPref.getDynamicExtra()) {
            // This block sits after the catch, so it runs even when config parsing stopped
            // part-way. It hides fixed extra fields one, two, four and five. Field three stays as
            // visitExtrafieldThreeReq left it.
            checkboxLaptopLayout.setVisibility(View.GONE);
            checkboxVehicleLayout.setVisibility(View.GONE);
            inputLayoutUserExtraFieldFour.setVisibility(View.GONE);
            inputLayoutUserExtraFieldFive.setVisibility(View.GONE);
        }
    }
}
