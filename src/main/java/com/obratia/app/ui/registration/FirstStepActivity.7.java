package com.obratia.app.ui.registration;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstStepActivity extends BaseActivity  {

    PreferenceManager mPref;
    @BindView(R.id.input_layout_identification)
    TextInputLayout identificationInputLayout;
    @BindView(R.id.input_layout_checkbox_vehicle)
    TextInputLayout inputLayoutVehicleRegNumber;
    @BindView(R.id.input_layout_checkbox_laptop)
    TextInputLayout inputLayoutSerialNumber;
    @BindView(R.id.laptop)
    EditText laptop;
    private int visitorID;
    @BindView(R.id.checkbox_vehicle)
    CheckBox vehicleCheckBox;
    @BindView(R.id.phone)
    EditText phoneText;
    @BindView(R.id.checkbox_laptop)
    CheckBox laptopCheckBox;
    @BindView(R.id.user_name)
    EditText nameBox;
    @BindView(R.id.email)
    EditText emailBox;
    Gson gson;
    VisitorModel model;
    String cntButtonEnabelBckClr,contButonDisableTxtClr,totacomLabel;
    String visitorIdProofRequired,visitorIdProofBackRequired;
    @BindView(R.id.visitor_company)
    EditText visitorCompany;
    private boolean visitExtrafieldOne, visitExtrafieldTwo;
    @BindView(R.id.captured_id_proof)
    RelativeLayout idProofCapturedLayout;
    @BindView(R.id.captured_img)
    ImageView capturedIdImage;
    @BindView(R.id.captured_back_img)
    ImageView capturedBackImg;
    @BindView(R.id.capture_id_proof)
    RelativeLayout emptyIdProofLayout;
    @BindView(R.id.captured_back_id_proof)
    RelativeLayout backIdProofCapturedLayout;
    private boolean photoExist,backPhotoExist;
    @BindView(R.id.capture_back_id_proof)
    RelativeLayout backEmptyIdProofLayout;
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.visitor_type)
    TextView visitorType;
    @BindView(R.id.drop_down_one)
    TextView dropDownOne;
    @BindView(R.id.identification_text)
    TextView identificationText;
    @BindView(R.id.visitor_type_text)
    TextView visitorTypeText;
    @BindView(R.id.drop_down_one_ext)
    TextView dropDownOneText;
    public TextView totalcomp;
    private boolean passTypeReq;
    private boolean isIdProofReq;
    private  String identifierName;
    private int identificationId;
    String userDropDownKey;
    private  String userDropDownReq="";
    @BindView(R.id.edit_identification)
    EditText editIdentification;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;
    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;
    @BindView(R.id.user_extra_field_three)
    EditText userExtraFieldThree;
    @BindView(R.id.user_extra_field_four)
    EditText userExtraFieldFour;
    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;
    public boolean frontCamBase64,backCamBase64;
    JSONObject visitorResponseObject;
    private JSONObject object;
    @BindView(R.id.add_visitee_company_layout)
    RelativeLayout addVisiteeCompanyLayout;

    /**
     * Fills the first registration step from the visitor response saved in preferences. When the
     * visit has no status, the first entry of each list becomes the default. Saved values for an
     * existing visitor or visit are then laid over those defaults. JSON errors are printed, and
     * any fields not yet filled keep their values.
     */
    private void populateResponse() {

        try
        {
            Log.e("RESPONSE12234", "coming");
            // If the stored response is not valid JSON, everything up to the fallback fetch at the
            // end is skipped, and the fields keep their earlier values.
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());

            // Both fields keep their earlier value when the key is absent. The ID proof checks
            // below read the response directly, not these fields.
            if (visitorResponseObject.has("isIdProofPhotoReq"))
            {
                visitorIdProofRequired = visitorResponseObject.getString("isIdProofPhotoReq");
            }
            if (visitorResponseObject.has("isIdProofPhotoBackReq"))
            {
                visitorIdProofBackRequired = visitorResponseObject.getString("isIdProofPhotoBackReq");
            }
            Log.v("RESPONSE", "" + visitorResponseObject.toString());
            Log.v("VISIT_RESPONSE", "" + visitorResponseObject.getJSONObject("visit").toString());
            gson = new Gson();
            model = new VisitorModel();
            // model is parsed with Gson from the same stored string. In this method only its
            // visitor type list is read, by the fallback at the end.
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);
            mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
            // object must already hold mobileLabel when this runs, since it is not assigned here.
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());
            phoneText.setText(mPref.getPhoneNumber());
            // The null check is on the top-level addtionalVisitors key, but the count comes from
            // visit.addVisitor. Both key names must match the response exactly as written.
            if (!visitorResponseObject.isNull("addtionalVisitors"))
            {
                totalcomp.setText(visitorResponseObject.getJSONObject("visit").getString("addVisitor") + " " + totacomLabel);
            }

            try
            {
                // Defaults are only applied while the visit has no status yet
                if (!visitorResponseObject.getJSONObject("visit").isNull("status") && !visitorResponseObject.getJSONObject("visit").getString("status").isEmpty()) {

                } else {

                // Each default takes the first entry of its list. The visit prefill further down
                // may replace it.
                if (passTypeReq)
                {
                    visitorID = visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(0).getInt("id");
                    Log.e("DEFAULT", "visitorID: " + visitorID);
                    visitorType.setText(visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(0).getString("name"));
                    Log.e("DEFAULT", "visitorType: " + visitorType.getText().toString());

                    if (mPref.getDynamicExtra())
                    {
                        // The URL is the stored base plus path plus id, e.g. id 7 gives base +
                        // "app/v3/visitorType/7". getVPN() must end with a slash, because nothing
                        // is inserted between them.
                        new VisitorTypeExtraField().execute(mPref.getVPN() + "app/v3/visitorType/" + visitorID);
                    }

                }
                if (isIdProofReq) {
                    identificationId = visitorResponseObject.getJSONArray("idProofList").getJSONObject(0).getInt("id");
                    Log.e("DEFAULT", "identificationId: " + identificationId);
                    identification.setText(visitorResponseObject.getJSONArray("idProofList").getJSONObject(0).getString("name"));
                    Log.e("DEFAULT", "idenitifcationName: " + identification.getText().toString());
                    // The hint wraps the ID name in two string resources, e.g. the name Passport
                    // gives please_enter + " Passport " + number.
                    identificationInputLayout.setHint(getResources().getString(R.string.please_enter) + " " + identification.getText().toString().trim() + " " + getResources().getString(R.string.number));
                }
                // userDropDownReq starts as "", so this default is skipped unless the field has
                // been set to "yes" in any letter case.
                if (userDropDownReq.equalsIgnoreCase("yes")) {
                    userDropDownKey = visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(0).getString("key");
                    Log.e("DEFAULT", " userDropDownKey " + userDropDownKey);
                    dropDownOne.setText(visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(0).getString("value"));

                }
            }

            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e("EXECPTION", "NEW USER");
            }


            try {
                if (visitorResponseObject.has("visit") && !visitorResponseObject.isNull("visit"))
                {
                    JSONObject object1 = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
                    Log.e("visit1234",object1.toString());
                    Log.e("ADD_VISIT_SIZE",object1.getString("addVisitor"));
                    Log.e("ADD_VISIT_SIZE",visitorResponseObject.getJSONObject("visit").getString("status"));

                    // Only CREATED and CHECKED_IN, in any letter case, hide the
                    // add-visitee-company layout. Every other status, including an empty one,
                    // shows it.
                    if (visitorResponseObject.getJSONObject("visit").getString("status").equalsIgnoreCase("CREATED") || visitorResponseObject.getJSONObject("visit").getString("status").equalsIgnoreCase("CHECKED_IN"))
                    {
                        addVisiteeCompanyLayout.setVisibility(View.GONE);
                    }

                    else
                    {
                        addVisiteeCompanyLayout.setVisibility(View.VISIBLE);
                    }
                    // getBoolean throws when existingVisitor is absent, which skips both prefill
                    // blocks and buttonColor.
                    boolean existingVisitor = visitorResponseObject.getBoolean("existingVisitor");
                    if (existingVisitor)
                    {
                        emailBox.setText(object1.getString("visitorEmail").trim());
                        if (emailBox.getText().toString().trim().length() == 0)
                        {
                            // A blank value becomes one space, so the field is never empty after
                            // prefill. buttonColor trims the name, so it still treats a one-space
                            // name as empty.
                            emailBox.setText(" ");
                        }

                        mPref.setPhoneNumber(object1.getString("visitorPhone").trim());
                        mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());
                        nameBox.setText(object1.getString("visitorName").trim());
                        if (nameBox.getText().toString().trim().length() == 0) {
                            nameBox.setText(" ");
                        }
                        visitorCompany.setText(object1.getString("visitorCompany").trim());
                        if (visitorCompany.getText().toString().trim().length() == 0) {
                            visitorCompany.setText(" ");
                        }
                        nameBox.setSelection(nameBox.getText().length());
                        emailBox.setSelection(emailBox.getText().length());
                        visitorCompany.setSelection(visitorCompany.getText().length());

                        Log.e("PREFILL", "name: " + nameBox.getText().toString());
                        Log.e("PREFILL", "email: " + emailBox.getText().toString());
                        Log.e("PREFILL", "company: " + visitorCompany.getText().toString());
                        // getString throws when isIdProofPhotoReq is absent, so without that key
                        // this log line ends the existing-visitor prefill here, and the visit
                        // prefill and buttonColor never run.
                        Log.e("visitorResponse",visitorResponseObject.getString("isIdProofPhotoReq"));


                        if (visitorResponseObject.has("isIdProofPhotoReq") && visitorResponseObject.getString("isIdProofPhotoReq").equalsIgnoreCase("1")) {
                            Log.e("PREFILLVISI", "coming1");
                            if (!object1.getString("idProofImage").equalsIgnoreCase(""))
                            {
                                Log.e("PREFILLVISI", "coming");
                                idProofCapturedLayout.setVisibility(View.VISIBLE);
                                emptyIdProofLayout.setVisibility(View.GONE);
                                Log.e("imageURL1", visitorResponseObject.getJSONObject("visit").getString("idProofImage"));
                                String imageURL = CommonUtils.neutralisString(visitorResponseObject.getJSONObject("visit").getString("idProofImage"));
                                Log.e("imageURL1", imageURL);
                                // Memory and disk caching are both off, so the image always comes
                                // from the URL, never from a cached copy.
                                Glide.with(this)
                                        .load(imageURL)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(capturedIdImage);
                                Log.e("enable_front_2", "enable_front_1");
                                new ConvertBaseStringfront().execute(imageURL);
                            } else {
                                idProofCapturedLayout.setVisibility(View.GONE);
                                emptyIdProofLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            idProofCapturedLayout.setVisibility(View.GONE);
                            emptyIdProofLayout.setVisibility(View.GONE);
                        }
                        if (visitorResponseObject.has("isIdProofPhotoBackReq") && visitorResponseObject.getString("isIdProofPhotoBackReq").equalsIgnoreCase("1")) {
                            if (!object1.getString("idProofBackImage").equalsIgnoreCase(""))
                            {
                                backIdProofCapturedLayout.setVisibility(View.VISIBLE);
                                backEmptyIdProofLayout.setVisibility(View.GONE);
                                String backUrl = CommonUtils.neutralisString(visitorResponseObject.getJSONObject("visit").getString("idProofBackImage"));
                                Glide.with(FirstStepActivity.this)
                                        .load(backUrl)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(capturedBackImg);
                                Log.e("enable_front_2", "enable_front_2");
                                new ConvertBaseString().execute(backUrl);
                            } else {
                                backIdProofCapturedLayout.setVisibility(View.GONE);
                                backEmptyIdProofLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            backIdProofCapturedLayout.setVisibility(View.GONE);
                            backEmptyIdProofLayout.setVisibility(View.GONE);
                        }

                        if (!object1.isNull("addtionalVisitors")) {
                            totalcomp.setText(object1.getString("addVisitor") + " " + totacomLabel);
                        }

                    }
                    // visitExists is required too; if it is missing, getBoolean throws before the
                    // extra fields, ID proof, visitor type and drop-down are restored.
                    boolean visitExists = visitorResponseObject.getBoolean("visitExists");
                    if (visitExists)
                    {
                        laptopCheckBox.setChecked(object1.getBoolean("visitExtrafieldOne"));

                            // The serial number is restored even when the laptop box is unchecked.
                            // Only its input layout is hidden.
                            laptopSerialNumber.setText(object1.getString("visitExtrafieldOneAdditional"));
                            laptopSerialNumber.setSelection(laptopSerialNumber.getText().length());

                        if (!object1.getBoolean("visitExtrafieldOne"))
                        {
                            inputLayoutSerialNumber.setVisibility(View.GONE);
                            visitExtrafieldOne = false;
                        } else
                        {
                            inputLayoutSerialNumber.setVisibility(View.VISIBLE);

                            visitExtrafieldOne = true;
                        }
                        vehicleCheckBox.setChecked(object1.getBoolean("visitExtrafieldTwo"));
                            // The registration number is restored whatever the vehicle flag says.
                            // Only its input layout follows the flag.
                            vehicleRegistrationNumber.setText(object1.getString("visitExtrafieldTwoAdditional"));
                            vehicleRegistrationNumber.setSelection(vehicleRegistrationNumber.getText().length());

                        if (!object1.getBoolean("visitExtrafieldTwo"))
                        {
                            inputLayoutVehicleRegNumber.setVisibility(View.GONE);
                            visitExtrafieldTwo = false;

                        } else {
                            inputLayoutVehicleRegNumber.setVisibility(View.VISIBLE);

                            visitExtrafieldTwo = true;
                        }

                            userExtraFieldThree.setText(object1.getString("visitExtrafieldThree"));
                            userExtraFieldThree.setSelection(userExtraFieldThree.getText().length());


                            userExtraFieldFour.setText(object1.getString("visitExtrafieldFour"));
                            userExtraFieldFour.setSelection(userExtraFieldFour.getText().length());



                            userExtraFieldFive.setText(object1.getString("visitExtrafieldFive"));
                            userExtraFieldFive.setSelection(userExtraFieldFive.getText().length());



                        // When existingVisitor and visitExists are both true, the ID proof images
                        // are loaded and converted a second time here. Only this pass sets
                        // photoExist, backPhotoExist and the base64 flags.
                        if (visitorResponseObject.has("isIdProofPhotoReq") && visitorResponseObject.getString("isIdProofPhotoReq").equalsIgnoreCase("1")) {

                            Log.e("idProofImage","COMING");
                            if (!object1.getString("idProofImage").equalsIgnoreCase(""))
                            {
                                idProofCapturedLayout.setVisibility(View.VISIBLE);
                                emptyIdProofLayout.setVisibility(View.GONE);
                                String imageURL = CommonUtils.neutralisString(object1.getString("idProofImage"));
                                // photoExist is set only when the neutralised URL is non-empty,
                                // but the image load and conversion below run either way.
                                if (!imageURL.equalsIgnoreCase(""))
                                {
                                    photoExist = true;
                                }

                                Glide.with(this)
                                        .load(imageURL)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(capturedIdImage);
                                Log.e("IMAGE_URL", imageURL);
                                Log.e("frontCamBase64", "front");

                                // The two flags mark which side the latest conversion was started
                                // for. When both images exist, the back side starts after this, so
                                // they end as front false and back true.
                                frontCamBase64 = true;
                                backCamBase64 = false;
                                new ConvertBaseStringfront().execute(imageURL);
                            } else
                            {
                                idProofCapturedLayout.setVisibility(View.GONE);
                                emptyIdProofLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            idProofCapturedLayout.setVisibility(View.GONE);
                            emptyIdProofLayout.setVisibility(View.GONE);
                        }


                        if (visitorResponseObject.has("isIdProofPhotoBackReq") && visitorResponseObject.getString("isIdProofPhotoBackReq").equalsIgnoreCase("1"))
                        {
                            Log.e("idProofImage","BACK_PHOTO_COMING");
                            if (!object1.getString("idProofBackImage").equalsIgnoreCase(""))
                            {
                                backIdProofCapturedLayout.setVisibility(View.VISIBLE);
                                backEmptyIdProofLayout.setVisibility(View.GONE);
                                String backImageURL =CommonUtils.neutralisString(object1.getString("idProofBackImage"));
                                if (!backImageURL.equalsIgnoreCase(""))
                                {
                                    backPhotoExist = true;
                                }

                                Glide.with(FirstStepActivity.this)
                                        .load(backImageURL)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(capturedBackImg);
                                Log.e("IMAGE_URL", backImageURL);
                                frontCamBase64 = false;
                                backCamBase64 = true;
                                Log.e("frontCamBase64", "back");

                                new ConvertBaseString().execute(backImageURL);
                            } else
                            {
                                backIdProofCapturedLayout.setVisibility(View.GONE);
                                backEmptyIdProofLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        else
                        {
                            backIdProofCapturedLayout.setVisibility(View.GONE);
                            backEmptyIdProofLayout.setVisibility(View.GONE);
                        }


                        // A stored visitor type replaces visitorID even when no entry in
                        // visitorTypes matches it. In that case the visitorType label keeps
                        // whatever text it had.
                        if (object1.has("visitorType")) {

                            if (!object1.isNull("visitorType")) {
                                visitorID = object1.getInt("visitorType");
                                Log.e("PREFILL", "visitorID: " + visitorID);
                            }

                            if (visitorResponseObject.has("visitorTypes")&& !visitorResponseObject.isNull("visitorTypes")) {

                                // Every entry with a matching id sets the label and, with dynamic
                                // extras on, starts another fetch. Duplicate ids therefore start
                                // duplicate requests, and the last match sets the label.
                                for (int j = 0; j < visitorResponseObject.getJSONArray("visitorTypes").length(); j++) {
                                    if (visitorID == visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(j).getInt("id")) {

                                        Log.e("identification!!!", "coming");
                                        Log.e("visitorType!!!", visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(j).getString("name"));
                                        visitorType.setText(visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(j).getString("name"));

                                        visitorTypeText.setVisibility(View.VISIBLE);
                                        Log.e("PREFILL", "visitorType: " + visitorType.getText().toString());

                                        if (mPref.getDynamicExtra())
                                        {
                                            new VisitorTypeExtraField().execute(mPref.getVPN() + "app/v3/visitorType/" + visitorID);
                                        }
                                    }
                                }

                                Log.e("LAPTOP_FIRST",object1.getString("laptop"));
                                laptop.setText(object1.getString("laptop"));
                                laptop.setSelection(laptop.getText().length());
                                myFilter.setText(object1.getString("whomeToMeet"));
                                // Like the other prefilled text fields, an empty laptop value
                                // becomes one space. The cursor was placed before this
                                // replacement.
                                if (laptop.getText().toString().trim().length() == 0) {
                                    laptop.setText(" ");
                                }
                                // A null identificationId keeps the id chosen by the defaults, if
                                // any.
                                if (!object1.isNull("identificationId")) {
                                    identificationId = object1.getInt("identificationId");
                                }

                                identifierName = object1.getString("identificationName");
                                Log.e("IDENTIFIERNAME",identifierName);
                                editIdentification.setText(identifierName);

                                // getJSONArray throws when idProofList is missing, which skips the
                                // drop-down prefill and buttonColor. An empty list just leaves the
                                // identification label unchanged.
                                if (visitorResponseObject.getJSONArray("idProofList").length() != 0) {
                                    int count = visitorResponseObject.getJSONArray("idProofList").length();
                                    for (int j = 0; j < count; j++) {
                                        if (identificationId == visitorResponseObject.getJSONArray("idProofList").getJSONObject(j).getInt("id")) {

                                            Log.e("identification!!!", "coming");
                                            Log.e("identification!!!", visitorResponseObject.getJSONArray("idProofList").getJSONObject(j).getString("name"));
                                            identification.setText(visitorResponseObject.getJSONArray("idProofList").getJSONObject(j).getString("name"));

                                            identificationText.setVisibility(View.VISIBLE);

                                            identificationInputLayout.setHint(getResources().getString(R.string.please_enter) + " " + identification.getText().toString().trim() + " " + getResources().getString(R.string.number));
                                        }
                                    }
                                    Log.e("PREFILL", "identifierName: " + identifierName);
                                    Log.e("PREFILL", "identificationId: " + identificationId);
                                }
                            }
                        }
                        if (!object1.isNull("visitExtraDropDownfield")) {
                            userDropDownKey = object1.getString("visitExtraDropDownfield");
                            Log.e("userDropDownKey",userDropDownKey);
                            // A missing visitExtraDropDownList throws here. A stored key with no
                            // matching entry leaves dropDownOne unchanged.
                            if (visitorResponseObject.getJSONArray("visitExtraDropDownList").length() != 0) {
                                for (int j = 0; j < visitorResponseObject.getJSONArray("visitExtraDropDownList").length(); j++) {
                                    if (userDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(j).getString("key"))) {
                                        dropDownOne.setText(visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(j).getString("value"));
                                        dropDownOneText.setVisibility(View.VISIBLE);
                                        Log.e("PREFILL", "dropDownOne: " + dropDownOne.getText().toString());
                                    }
                                }
                            }
                        }
                    }
                    buttonColor();

                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A visitorID of 0 means neither the defaults nor the prefill picked a visitor type, so
        // extra fields are fetched for the first type in model instead. This runs even when
        // parsing above failed, and model must hold at least one visitor type or get(0) throws.
        if (mPref.getDynamicExtra() && visitorID == 0)
        {
            new VisitorTypeExtraField().execute(mPref.getVPN() + "app/v3/visitorType/" + model.getVisitorTypes().get(0).getId());
        }
    }
    /**
     * Branches on the trimmed name, so a name made only of spaces, such as the prefill
     * placeholder, takes the empty branch. Both branches only log.
     */
    private void buttonColor()
    {
        if (nameBox.getText().toString().trim().isEmpty())
        {
                // Concatenating with "" logs a null colour as the text "null", so Log never gets a
                // null message.
                Log.e("textcolo",""+contButonDisableTxtClr);
                Log.e("textcolobck",""+contButonDisableTxtClr);
        }
        else {
            // Android's Log throws on a null message, so this catch stops an unset
            // cntButtonEnabelBckClr from crashing the screen.
            try
            {
                Log.e("cntButtonEnabelBckClr@@",cntButtonEnabelBckClr);
            }
            catch (Exception e)
            {

            }
        }
    }

}
