/*
 * Shows a read-only summary of one visitor, driven by two JSON strings that PreferenceManager
 * hands back. setUp runs the steps in a fixed order. First, loadUI reads the UI config: it styles
 * the toolbar, sets label texts and sizes, and hides rows the config marks as not required. Next
 * come the status bar tint and the orientation lock. Last, populateResponse fills the value views
 * from the stored visitor response. loadUI must run before the status bar step, because it is the
 * only code that assigns statusBarColor. The system back button is disabled, so the toolbar arrow
 * is the way out.
 */
package com.obratia.app.ui.multifloor;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorDetailActivity extends BaseActivity {

    @BindView(R.id.visitor_detail_title)
    TextView toolBarTitle;
    @BindView(R.id.visitor_toolbar)
    Toolbar toolbar;

    /**
     * Value views. Each has a label view among the *Text fields below and a RelativeLayout
     * container that loadUI may hide.
     */
    @BindView(R.id.visitor_type)
    TextView visitorType;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.visitor_company)
    TextView company;

    @BindView(R.id.visitor_laptop)
    TextView laptop;

    @BindView(R.id.identification)
    TextView identification;

    @BindView(R.id.edit_identification)
    TextView editIdentification;

    /**
     * Label views, whose text comes from the UI config. loadUI gives them the same size as the
     * value views.
     */
    @BindView(R.id.user_name_title)
    TextView nameText;
    @BindView(R.id.email_title)
    TextView emailText;

    @BindView(R.id.visitor_company_text)
    TextView companyText;

    @BindView(R.id.visitor_laptop_text)
    TextView laptopText;


    @BindView(R.id.identification_text)
    TextView identificationText;

    @BindView(R.id.edit_identification_text)
    TextView editIdentificationText;
    @BindView(R.id.visitor_type_text)
    TextView visitorTypeText;

    @BindView(R.id.laptop_serial_number_text)
    TextView laptopSerialNumText;
    @BindView(R.id.vehicle_Registration_number_text)
    TextView vehicleRegNumText;
    @BindView(R.id.user_extra_field_three_text)
    TextView extraFieldThreeText;
    @BindView(R.id.user_extra_field_four_text)
    TextView extraFieldFourText;
    @BindView(R.id.user_extra_field_five_text)
    TextView extraFieldFiveText;
    @BindView(R.id.drop_down_one_text)
    TextView dropDownText;

    /**
     * Values for the extra fields and the drop-down. populateResponse writes them only when the
     * response has visitExists true; otherwise they keep whatever text the layout file declares.
     */
    @BindView(R.id.laptop_serial_number)
    TextView laptopSerialNum;
    @BindView(R.id.vehicle_Registration_number)
    TextView vehicleRegistrationNum;
    @BindView(R.id.user_extra_field_three)
    TextView extraFieldThree;
    @BindView(R.id.user_extra_field_four)
    TextView extraFieldFour;
    @BindView(R.id.user_extra_field_five)
    TextView extraFieldFive;
    @BindView(R.id.drop_down_one)
    TextView dropDown;

    /**
     * Row containers. loadUI sets them to GONE, which also removes their space, when the matching
     * config flag says the field is not required. Nothing here ever sets them back to VISIBLE.
     */
    @BindView(R.id.user_email_layout)
    RelativeLayout userEmailLayout;
    @BindView(R.id.visitor_type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.visitor_company_layout)
    RelativeLayout companyLayout;
    @BindView(R.id.visitor_laptop_layout)
    RelativeLayout laptopLayout;
    @BindView(R.id.visitor_identification_layout)
    RelativeLayout identificationLayout;
    @BindView(R.id.visitor_edit_identification_layout)
    RelativeLayout editIdentificationLayout;

    @BindView(R.id.visitor_laptop_serial_layout)
    RelativeLayout laptopSerialLayout;
    @BindView(R.id.vehicle_Registration_number_layout)
    RelativeLayout vehicleRegistrationLayout;
    @BindView(R.id.user_extra_field_three_layout)
    RelativeLayout extraFieldThreeLayout;
    @BindView(R.id.user_extra_field_four_layout)
    RelativeLayout extraFieldFourLayout;
    @BindView(R.id.user_extra_field_five_layout)
    RelativeLayout extraFieldFiveLayout;
    @BindView(R.id.drop_down_one_layout)
    RelativeLayout dropDownLayout;


    /**
     * The parsed UI config. It is kept in a field but is only read inside loadUI.
     */
    private JSONObject object;

    private boolean visitorEmailReq,visitorcompanyReq,laptopReq,
            passTypeReq,isIdProofReq;

    /**
     * Unlike the boolean flags above, these are strings. Only a case-insensitive "no" hides a row,
     * so "yes", "optional" or "" all leave it visible.
     */
    private String userExtraFieldOneReq="";
    private String userExtraFieldTwoReq="";
    private String userExtraFieldThreeReq="";
    private String userExtraFieldFourReq="";
    private String userExtraFieldFiveReq="";
    private String userDropDownReq="";

    /**
     * Stays null until loadUI assigns it, and becomes "" when the config value is blank.
     */
    String statusBarColor;
    PreferenceManager mPref;



    @Override
    public void setUp() {
        // Must be assigned first, because both loadUI and populateResponse read their JSON from
        // it.
        mPref=PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        // Hides the built-in title so that only the custom toolBarTitle TextView shows a heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // onBackPressed below is empty, so this arrow is the exit the screen offers.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called before the check on statusBarColor because it sets that field; if the order were
        // swapped, the field would still be null and the tint would never be applied.
        loadUI();
        // The guard checks only for a non-empty string of at least seven characters, as in
        // "#1A2B3C". The text must still be a format that Color.parseColor accepts, because that
        // call is not wrapped in a try.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }
        screenSize();
        // Runs after loadUI, so values are written even into rows that are already hidden.
        populateResponse();
    }

    private void loadUI(){

        String toolbarColor,textSize,nameColor;

        try {
            // Everything below sits in one try. A missing key or a wrong type throws a
            // JSONException, which skips every later step. For example, without "fullNameLabel" no
            // later label is set and no row is hidden.
            object=new JSONObject(mPref.getLoginResponseUI());

            // The value is read twice. It is kept when CommonUtils.checkString accepts it;
            // otherwise the result is "".
            statusBarColor=CommonUtils.checkString(object.getString("Statusbarcolor").trim())?object.getString("Statusbarcolor").trim():"";
            toolbarColor=CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim())?object.getString("ToolBar_Background_Color").trim():"";

            if(!toolbarColor.isEmpty()&&toolbarColor.length()>=7){
                toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
            }
            toolBarTitle.setText("Visitor Details");
            // The title colour is fixed to black, whatever the config says.
            toolBarTitle.setTextColor(Color.parseColor("#000000"));
            try {
                // Only a non-numeric size is caught here, and the title then keeps its layout
                // size. A missing key still throws JSONException to the outer catch.
                toolBarTitle.setTextSize(Float.parseFloat(object.getString("Registration_label_Text_size")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The key is looked up exactly as written, including the space inside it. Both the
            // name and the email take this one colour.
            nameColor=CommonUtils.checkString(object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim())
                    ?object.getString("Registeration_Full_name_ Email_id_Edit_text_color").trim():"";

            if(!nameColor.isEmpty()&& nameColor.length()>=7){
                userName.setTextColor(Color.parseColor(nameColor));
                email.setTextColor(Color.parseColor(nameColor));
            }
            nameText.setText(object.getString("fullNameLabel"));
            emailText.setText(object.getString("visitorEmailLabel"));
            visitorTypeText.setText(object.getString("passTypeLabel"));
            companyText.setText(object.getString("Visitor_company_label"));
            laptopText.setText(object.getString("laptopLabel"));
            identificationText.setText(object.getString("Identification_label"));

            Log.e("laptopSerial",object.getString("visitExtrafieldOnelabel"));
            Log.e("vehicleReg",object.getString("visitExtrafieldTwolabel"));

            laptopSerialNumText.setText(object.getString("visitExtrafieldOnelabel"));
            vehicleRegNumText.setText(object.getString("visitExtrafieldTwolabel"));
            extraFieldThreeText.setText(object.getString("visitExtrafieldThreelabel"));
            extraFieldFourText.setText(object.getString("visitExtrafieldFourlabel"));
            extraFieldFiveText.setText(object.getString("visitExtrafieldFivelabel"));
            dropDownText.setText(object.getString("visitExtraDropDownfieldlabel"));

            // When the config value is blank this becomes "", and Float.parseFloat("") throws.
            textSize=CommonUtils.checkString(object.getString("Registration_label_Text_size").trim())?
                    object.getString("Registration_label_Text_size").trim():"";

            // Every call parses the same string, so either all views take the size or the first
            // call throws and none change. For example, "14" sets every label and value to 14 sp,
            // the default unit of setTextSize(float).
            try {
            nameText.setTextSize(Float.parseFloat(textSize));
            emailText.setTextSize(Float.parseFloat(textSize));
            companyText.setTextSize(Float.parseFloat(textSize));
            laptopText.setTextSize(Float.parseFloat(textSize));
            visitorTypeText.setTextSize(Float.parseFloat(textSize));
            identificationText.setTextSize(Float.parseFloat(textSize));
            editIdentificationText.setTextSize(Float.parseFloat(textSize));
            laptopSerialNumText.setTextSize(Float.parseFloat(textSize));
            vehicleRegNumText.setTextSize(Float.parseFloat(textSize));
            extraFieldThreeText.setTextSize(Float.parseFloat(textSize));
            extraFieldFourText.setTextSize(Float.parseFloat(textSize));
            extraFieldFiveText.setTextSize(Float.parseFloat(textSize));
            dropDownText.setTextSize(Float.parseFloat(textSize));

            userName.setTextSize(Float.parseFloat(textSize));
            email.setTextSize(Float.parseFloat(textSize));
            company.setTextSize(Float.parseFloat(textSize));
            laptop.setTextSize(Float.parseFloat(textSize));
            visitorType.setTextSize(Float.parseFloat(textSize));
            identification.setTextSize(Float.parseFloat(textSize));
            editIdentification.setTextSize(Float.parseFloat(textSize));
            laptopSerialNum.setTextSize(Float.parseFloat(textSize));
            vehicleRegistrationNum.setTextSize(Float.parseFloat(textSize));
            extraFieldThree.setTextSize(Float.parseFloat(textSize));
            extraFieldFour.setTextSize(Float.parseFloat(textSize));
            extraFieldFive.setTextSize(Float.parseFloat(textSize));
            dropDown.setTextSize(Float.parseFloat(textSize));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Hide the fields that are not required
            visitorEmailReq=object.getBoolean("visitorEmailReq");
            Log.e("visitorEmailReq",""+visitorEmailReq);
            // getBoolean accepts JSON booleans or the strings "true" and "false". Any other value
            // throws and ends the method, leaving the later rows visible.
            if(!visitorEmailReq) userEmailLayout.setVisibility(View.GONE);

            passTypeReq=object.getBoolean("passTypeReq");
            Log.e("passTypeReq",""+passTypeReq);
            if(!passTypeReq) typeLayout.setVisibility(View.GONE);

            isIdProofReq=object.getBoolean("isIdProof");
            Log.e("isIdProofReq",""+isIdProofReq);
            // Hiding the identification row also hides the row that asks for the ID number.
            if(!isIdProofReq) {
                identificationLayout.setVisibility(View.GONE);
                editIdentificationLayout.setVisibility(View.GONE);
            }
            visitorcompanyReq=object.getBoolean("visitorcompanyReq");
            Log.e("visitorcompanyReq",""+visitorcompanyReq);
            if(!visitorcompanyReq) companyLayout.setVisibility(View.GONE);

            laptopReq=object.getBoolean("laptopReq");
            Log.e("laptopReq",""+laptopReq);
            if(!laptopReq) laptopLayout.setVisibility(View.GONE);


            // getString fails on a missing key but turns a non-string value into its text. A JSON
            // false becomes "false", which does not match "no", so the row stays visible.
            userExtraFieldOneReq=object.getString("visitExtrafieldOneReq");
            Log.e("userExtraFieldOneReq",""+userExtraFieldOneReq);
            // "no", "No" and "NO" all hide the laptop serial row.
            if(userExtraFieldOneReq.equalsIgnoreCase("no")) laptopSerialLayout.setVisibility(View.GONE);

            userExtraFieldTwoReq=object.getString("visitExtrafieldTwoReq");
            Log.e("userExtraFieldTwoReq",""+userExtraFieldTwoReq);
            if(userExtraFieldTwoReq.equalsIgnoreCase("no")) vehicleRegistrationLayout.setVisibility(View.GONE);

            userExtraFieldThreeReq=object.getString("visitExtrafieldThreeReq");
            Log.e("userExtraFieldThreeReq",""+userExtraFieldThreeReq);
            if(userExtraFieldThreeReq.equalsIgnoreCase("no")) extraFieldThreeLayout.setVisibility(View.GONE);

            userExtraFieldFourReq=object.getString("visitExtrafieldFourReq");
            Log.e("userExtraFieldFourReq",""+userExtraFieldFourReq);
            if(userExtraFieldFourReq.equalsIgnoreCase("no")) extraFieldFourLayout.setVisibility(View.GONE);

            userExtraFieldFiveReq=object.getString("visitExtrafieldFiveReq");
            Log.e("userExtraFieldFiveReq",""+userExtraFieldFiveReq);
            if(userExtraFieldFiveReq.equalsIgnoreCase("no")) extraFieldFiveLayout.setVisibility(View.GONE);

            userDropDownReq=object.getString("visitExtraDropDownfieldReq");
            Log.e("userDropDownReq",""+userDropDownReq);
            if(userDropDownReq.equalsIgnoreCase("no")) dropDownLayout.setVisibility(View.GONE);

        } catch (JSONException e) {
            // Errors are only logged, so the screen shows whatever styling and visibility was
            // reached before the failure.
            e.printStackTrace();
        }


    }
    private void populateResponse(){
        try {
            // Parses the stored visitor response. Any JSONException inside, such as a missing flag
            // or list, ends filling at that point.
            JSONObject jsonObject = new JSONObject(mPref.getVisitorResponse());
            if (jsonObject.has("visit") && !jsonObject.isNull("visit")) {
                // The toString round-trip builds a separate JSONObject from the nested "visit"
                // object.
                JSONObject visitInfo = new JSONObject(jsonObject.getJSONObject("visit").toString());
                Log.e("visit", visitInfo.toString());
                boolean existing = jsonObject.getBoolean("existingVisitor");
                // Name, email and company are filled only for an existing visitor. Blank values
                // become "--", and the text shown is trimmed.
                if (existing) {
                    if (!visitInfo.getString("visitorEmail").trim().isEmpty()) {
                        email.setText(visitInfo.getString("visitorEmail").trim());
                    }else {
                        email.setText("--");
                    }
                    if (!visitInfo.getString("visitorName").trim().isEmpty()) {
                        userName.setText(visitInfo.getString("visitorName").trim());
                    }else {
                        userName.setText("--");
                    }
                    if (!visitInfo.getString("visitorCompany").trim().isEmpty()) {
                        company.setText(visitInfo.getString("visitorCompany").trim());
                    }else {
                        company.setText("--");
                    }
                }
                // visitExists is read independently of existingVisitor, so the extra fields can be
                // filled even when the name block was skipped.
                if (jsonObject.getBoolean("visitExists")) {
                    Log.e("EXIST", "" + jsonObject.getBoolean("visitExists"));
                    if (!visitInfo.getString("visitExtrafieldOneAdditional").trim().isEmpty()) {
                        // The emptiness test uses the trimmed value, but the untrimmed value is
                        // displayed, so " AB12 " keeps its spaces.
                        laptopSerialNum.setText(visitInfo.getString("visitExtrafieldOneAdditional"));
                    }else {
                        laptopSerialNum.setText("--");
                    }
                    if (!visitInfo.getString("visitExtrafieldTwoAdditional").trim().isEmpty()) {
                        vehicleRegistrationNum.setText(visitInfo.getString("visitExtrafieldTwoAdditional"));
                    }else {
                        vehicleRegistrationNum.setText("--");
                    }
                    if (!visitInfo.getString("visitExtrafieldThree").trim().isEmpty()) {
                        extraFieldThree.setText(visitInfo.getString("visitExtrafieldThree"));
                    }else {
                        extraFieldThree.setText("--");
                    }
                    if (!visitInfo.getString("visitExtrafieldFour").trim().isEmpty()) {
                        extraFieldFour.setText(visitInfo.getString("visitExtrafieldFour"));
                    }else {
                        extraFieldFour.setText("--");
                    }
                    if (!visitInfo.getString("visitExtrafieldFive").trim().isEmpty()) {
                        extraFieldFive.setText(visitInfo.getString("visitExtrafieldFive"));
                    }else {
                        extraFieldFive.setText("--");
                    }

                    // A null visitorType counts as id 0. It is compared with the "id" of each
                    // entry in visitorTypes, and the matching "name" is shown. When nothing
                    // matches, the text stays unchanged; when several match, the last one wins.
                    if(visitInfo.has("visitorType")){
                        int visitorId=0;
                        if(!visitInfo.isNull("visitorType")) visitorId=visitInfo.getInt("visitorType");
                        if (jsonObject.has("visitorTypes") &&
                                !jsonObject.isNull("visitorTypes")) {
                            for (int i = 0; i < jsonObject.getJSONArray("visitorTypes").length(); i++) {
                                if (visitorId == jsonObject.getJSONArray("visitorTypes")
                                        .getJSONObject(i).getInt("id")) {

                                    if (!jsonObject.getJSONArray("visitorTypes")
                                            .getJSONObject(i).getString("name").trim().isEmpty()) {
                                        visitorType.setText(jsonObject.getJSONArray("visitorTypes")
                                                .getJSONObject(i).getString("name"));
                                    }else {
                                        visitorType.setText("--");
                                    }
                                }
                            }
                            // The laptop text and the identification lookup sit inside the
                            // visitorTypes check. They stay unfilled when the response lacks
                            // visitorTypes, or when visit lacks visitorType.
                            laptop.setText(visitInfo.getString("laptop"));

                            int identificationId=0;

                            // A null identificationId counts as 0, and that id is then matched
                            // against idProofList the same way as the visitor type.
                            if(!visitInfo.isNull("identificationId")) identificationId=visitInfo.getInt("identificationId");

                            // getJSONArray throws if idProofList is absent, which also skips the
                            // drop-down block below.
                            if(jsonObject.getJSONArray("idProofList").length()!=0){

                                for(int i=0;i<jsonObject.getJSONArray("idProofList").length();i++){

                                    if(identificationId==jsonObject.getJSONArray("idProofList").getJSONObject(i).getInt("id")){

                                        if(!jsonObject.getJSONArray("idProofList").getJSONObject(i).getString("name").trim().isEmpty()){

                                            identification.setText(jsonObject.getJSONArray("idProofList").getJSONObject(i).getString("name"));

                                            // The prompt is built as the please_enter string, a
                                            // space, the trimmed proof name, a space, then the
                                            // number string. It is set only when a non-blank name
                                            // matched.
                                            editIdentificationText.setText(getResources()
                                                    .getString(R.string.please_enter)+" "+
                                                    identification.getText().toString().trim()+" "+
                                                    getResources().getString(R.string.number));

                                        }else {
                                            identification.setText("--");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The stored drop-down key is matched against each entry's "key" ignoring
                    // case, so "a1" matches "A1", and that entry's "value" is shown. A blank value
                    // shows "--".
                    if(!visitInfo.isNull("visitExtraDropDownfield")) {
                        String extraDrop=visitInfo.getString("visitExtraDropDownfield");
                        if(jsonObject.getJSONArray("visitExtraDropDownList").length()!=0){

                            for(int i=0;i<jsonObject.getJSONArray("visitExtraDropDownList").length();i++){

                                if(extraDrop.equalsIgnoreCase(jsonObject.getJSONArray("visitExtraDropDownList").getJSONObject(i).getString("key"))){

                                    if(!jsonObject.getJSONArray("visitExtraDropDownList").getJSONObject(i).getString("value").trim().isEmpty()){

                                        dropDown.setText(jsonObject.getJSONArray("visitExtraDropDownList").getJSONObject(i).getString("value"));

                                    }else {
                                        dropDown.setText("--");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Tints the status bar with statusBarColor. The caller guarantees that it is a non-empty
     * string of at least seven characters. The two SDK branches exclude each other, so exactly one
     * runs.
     */
    private void statusBarColor() {

        Window window = getWindow();
        // Translucent status bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // Below Lollipop the window has no setStatusBarColor, so the bar is made translucent
            // and SystemBarTintManager paints a tint behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, setStatusBarColor takes effect only when the window draws the
            // system bar backgrounds and is not translucent, hence the set and clear here.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }


    @Override
    public void screenSize() {
        // CommonUtils.deviceSize values of 6.0 or more leave rotation free; anything smaller locks
        // the screen to portrait.
        if (CommonUtils.deviceSize(this) >= 6.0) {
            //Do nothing
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.visitor_detail_activity;
    }

    @Override
    public void onBackPressed() {

    }

}
