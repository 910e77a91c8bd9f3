package com.obratia.app.ui.registration;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.orhanobut.dialogplus.ListHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * First registration screen: input validation and the handlers that open the visitor type,
 * identification and user drop-down pickers.
 */
public class FirstStepActivity extends BaseActivity {


    @BindView(R.id.email)
    EditText emailBox;
    @BindView(R.id.visitor_company)
    EditText visitorCompany;
    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;
    @BindView(R.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;

    @BindView(R.id.user_extra_field_three)
    EditText userExtraFieldThree;
    @BindView(R.id.user_extra_field_four)
    EditText userExtraFieldFour;
    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;

    @BindView(R.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;
    @BindView(R.id.input_layout_user_email)
    TextInputLayout emailBoxInputLayout;
    @BindView(R.id.input_layout_visitor_company)
    TextInputLayout inputLayoutVisitorCompany;
    @BindView(R.id.input_layout_checkbox_laptop)
    TextInputLayout inputLayoutSerialNumber;
    @BindView(R.id.input_layout_checkbox_vehicle)
    TextInputLayout inputLayoutVehicleRegNumber;
    @BindView(R.id.input_layout_user_extra_field_three)
    TextInputLayout inputLayoutUserExtraFieldThree;
    @BindView(R.id.input_layout_user_extra_field_four)
    TextInputLayout inputLayoutUserExtraFieldFour;
    @BindView(R.id.input_layout_user_extra_field_five)
    TextInputLayout inputLayoutUserExtraFieldFive;
    private boolean      photoExist;
    private boolean      backPhotoExist;
    @BindView(R.id.user_name)
    EditText             nameBox;
    @BindView(R.id.input_layout_identification)
    TextInputLayout      identificationInputLayout;
    PreferenceManager    mPref;
    /**
     * Static fields are shared by every instance of this screen and are refilled during
     * validation.
     */
    static int           dynamicFieldLength;
    /**
     * Holds the label of the second dynamic drop-down and is checked for "Select" during
     * validation.
     */
    public static String extraSecondDropDownEHS = "";
    static List<String> dynamicFieldValue = new ArrayList<>();;
    private boolean visitorcompanyReq;
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;
    private String userExtraFieldThreeReq = "";
    private String userExtraFieldFourReq = "";
    private String userExtraFieldFiveReq = "";
    String       visTxtclr;
    String       visTxtSize;
    VisitorModel model;
    SimpleAdapter simpleAdapter;
    IdentificationAdapter identificationAdapter;
    UserDropDownAdapter userDropDownAdapter;
    private String visitTypeLabel = "";
    private String identificationLabel = "";
    private String userDropDownLabel = "";
    @BindView(R.id.edit_identification)
    EditText editIdentification;

    String visitorCompanyMandatory = "";
    String visitExtrafieldOneMandatory = "";
    String visitExtrafieldTwoMandatory = "";
    String visitExtrafieldThreeMandatory = "";
    String visitExtrafieldFourMandatory = "";
    String visitExtrafieldFiveMandatory = "";

    String visitExtrafieldOneMandatorylabel = "";
    String visitExtrafieldTwoMandatorylabel = "";
    String visitExtrafieldThreeMandatorylabel = "";
    String visitExtrafieldFourMandatorylabel = "";
    String visitExtrafieldFiveMandatorylabel = "";

    String extraList = "";
    private JSONObject object;

    /**
     * "1" means required, compared case-insensitively.
     */
    private String isIdProofmandatory;
    private String isIdProofPhotoReq;
    private String isIdProofPhotoBackReq;

    /**
     * Validates the first step and shows errors on the offending fields. Returns true only when no
     * field has an error.
     */
    private boolean checkForValidation() {
        //Name Validation
        Log.e("checkid","coming");
        String validator = nameBox.getText().toString().trim();
        String[] splitter = validator.split(" ");

        boolean hasErrors=false;

        if (mPref.getDynamicExtra()) {
            try {
                // If extraList is not valid JSON, all dynamic-field checks are skipped and nothing
                // is flagged from them.
                JSONObject userObj = new JSONObject(extraList);
                try {
                    // The label still contains "Select" while the placeholder is chosen. This
                    // check runs before the dynamic-field loop, so its else branch cannot clear
                    // errors the loop sets later.
                    if(extraSecondDropDownEHS.contains("Select")){
                        LinearLayout dynamicLinear = (LinearLayout) findViewById(R.id.dynamicExtraLayout);
                        View extraSecondDropDown = dynamicLinear.findViewWithTag("extraSecondDropDown");
                        Toast.makeText(getApplicationContext(), extraSecondDropDownEHS, Toast.LENGTH_LONG).show();
                        ((MaterialSpinner) extraSecondDropDown).setError(extraSecondDropDownEHS);
                        hasErrors = true;
                    }else{
                        hasErrors=false;
                    }
                }catch (Exception e) {
                    // If the layout or tagged view cannot be reached, the exception counts as no
                    // error.
                    hasErrors=false;
                }

                if (userObj.has("extrlist") && userObj.getJSONArray("extrlist").length() > 0) {
                    JSONArray jsonArray = userObj.getJSONArray("extrlist");
                    dynamicFieldLength = jsonArray.length();
                    // The list is static and shared, so it is emptied before every pass. Otherwise
                    // repeated validation attempts would keep appending values. Entries are added
                    // only for active fields, in array order.
                    dynamicFieldValue.clear();
                    LinearLayout dynamicLinear = (LinearLayout) findViewById(R.id.dynamicExtraLayout);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int field = jsonObject.getInt("id");
                        // Field ids in "extrlist" are 1-based while the view tags are 0-based, so
                        // id 3 is looked up as the view tagged "View2".
                        int fieldValue = field - 1;
                        boolean isActive = jsonObject.getBoolean("active");
                        if (isActive) {
                            View myEditText = dynamicLinear.findViewWithTag("View" + fieldValue);
                            if (myEditText instanceof MaterialSpinner) {
                                // for drop down (Spinner)
                                MaterialSpinner materialSpinner = ((MaterialSpinner) myEditText);
                                String gender = "";
                                if (materialSpinner.getItems().size() > 0) {
                                    // Index 0 is the spinner's prompt entry. Leaving it selected
                                    // shows the prompt's own text as both the toast and the error.
                                    if (materialSpinner.getSelectedIndex() != 0) {
                                        gender = (String) materialSpinner.getItems().get(materialSpinner.getSelectedIndex());
                                    } else {
                                        String selected = (String) materialSpinner.getItems().get(materialSpinner.getSelectedIndex());

                                        Toast.makeText(getApplicationContext(), selected, 1).show();
                                        materialSpinner.setError(selected);
                                        hasErrors=true;
                                    }

                                }
                                // An active spinner with no items still adds an empty string,
                                // which keeps one entry per active spinner.
                                dynamicFieldValue.add(gender);
                            }


                            if (myEditText instanceof TextInputEditText) {
                                // for text input
                                TextInputEditText editText = ((TextInputEditText) myEditText);
                                // A null text throws here. The outer catch then abandons every
                                // remaining dynamic field, and any errors already flagged stay
                                // set.
                                String gender = Objects.requireNonNull(editText.getText()).toString();
                                dynamicFieldValue.add(gender);
                                if(jsonObject.getBoolean("mandatory")) {
                                    if (gender.trim().length() == 0) {
                                        editText.setError("Field is mandatory.");
                                        hasErrors=true;
                                    }
                                }

                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty name sets the error. A name that splits into two or more words clears it, and a
        // single word leaves the previous error state unchanged.
        if (nameBox.getText().toString().isEmpty() || nameBox.getText().toString().trim().isEmpty()) {
            nameBoxInputLayout.setError(getString(R.string.full_name_error));
            nameBoxInputLayout.setErrorEnabled(true);
        } else {
            if (splitter.length > 0) {
                if(splitter.length > 1) {
                    nameBoxInputLayout.setErrorEnabled(false);
                }
            } else {
                nameBoxInputLayout.setErrorEnabled(false);
            }
        }
        // A missing front or back photo returns false at once. Field errors further down are then
        // not refreshed on this pass. If either flag is null, the exception is caught and both
        // photo checks are skipped.
        try {
            if(isIdProofPhotoReq.equalsIgnoreCase("1")){
                Log.e("isIdProofPhotoReq","comingvallidation");
                if((isIdProofmandatory.equalsIgnoreCase("1")) && !photoExist){
                    Log.e("isIdProofPhotoReq","isIdProofmandatory");
                    CommonUtils.showToast(FirstStepActivity.this,"Required Front Id Proof");
                    return false;
                }
            }

            if(isIdProofPhotoBackReq.equalsIgnoreCase("1")){

                    Log.e("backPhotoExist", backPhotoExist + "");
                // The back photo is demanded only when the back proof is enabled and the
                // preference marks it mandatory with "1".
                if(mPref.getBackIdProofMandatory().equalsIgnoreCase("1") && !backPhotoExist){
                    CommonUtils.showToast(FirstStepActivity.this,"Required Back Id Proof");

                    return false;
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("isIdProofmandatory@@",isIdProofmandatory+"");
        // The id number is required only when proof is mandatory and no photo is requested ("0").
        if (isIdProofmandatory!=null && isIdProofmandatory.equalsIgnoreCase("1") && isIdProofPhotoReq.equalsIgnoreCase("0")) {
            Log.e("editIdentification",editIdentification.getText().toString());
            if (editIdentification.getText().toString().equalsIgnoreCase("")) {
                identificationInputLayout.setError("Please Enter Id Proof Number");
                identificationInputLayout.setErrorEnabled(true);
            }else{
                identificationInputLayout.setErrorEnabled(false);
            }
        }


        // A blank email passes, since the field is optional. Only a matching address clears the
        // email error.
        if (!emailBox.getText().toString().trim().isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailBox.getText().toString()).matches()) {
                Log.e("checkemail","check");
            } else {
                emailBoxInputLayout.setErrorEnabled(false);
            }
        }



        //Visitor Company
        Log.e("visitorcompanyReq",visitorcompanyReq+"");
        // Each optional field clears its error whenever it is hidden or not mandatory. This keeps
        // an error from an earlier pass from failing the final check below.
        if (visitorcompanyReq==true) {
            if (visitorCompanyMandatory.equalsIgnoreCase("yes")) {
                if (visitorCompany.getText().toString().trim().isEmpty()) {
                    inputLayoutVisitorCompany.setError("Please enter valid data");
                    inputLayoutVisitorCompany.setErrorEnabled(true);
                } else {
                    inputLayoutVisitorCompany.setErrorEnabled(false);
                }
            } else {
                inputLayoutVisitorCompany.setErrorEnabled(false);
            }
        } else {
            inputLayoutVisitorCompany.setErrorEnabled(false);
        }

        //extra field one
        Log.e("visitExtrafieldOne_bool",visitExtrafieldOne+"");
        Log.e("visitExtrafieldOne_txt",visitExtrafieldOneMandatorylabel+"");
        if (visitExtrafieldOne==true) {
             if (visitExtrafieldOneMandatory.equalsIgnoreCase("yes")) {
                if (laptopSerialNumber.getText().toString().trim().isEmpty()) {
                    inputLayoutSerialNumber.setError("Please enter valid data");
                    inputLayoutSerialNumber.setErrorEnabled(true);
                } else {
                    inputLayoutSerialNumber.setErrorEnabled(false);
                }
            } else {
                inputLayoutSerialNumber.setErrorEnabled(false);
            }
        } else {
            inputLayoutSerialNumber.setErrorEnabled(false);
        }

        //extra field two
        Log.e("visitExtrafieldTwo_bool",visitExtrafieldTwo+"");
        Log.e("visitExtrafieldTwo_txt",visitExtrafieldTwoMandatorylabel+"");
        if (visitExtrafieldTwo==true) {
                if (visitExtrafieldTwoMandatory.equalsIgnoreCase("yes")) {

                if (vehicleRegistrationNumber.getText().toString().trim().isEmpty()) {
                    inputLayoutVehicleRegNumber.setError("Please enter valid data");
                    inputLayoutVehicleRegNumber.setErrorEnabled(true);
                } else {
                    inputLayoutVehicleRegNumber.setErrorEnabled(false);
                }
            } else {
                inputLayoutVehicleRegNumber.setErrorEnabled(false);
            }
        } else {
            inputLayoutVehicleRegNumber.setErrorEnabled(false);
        }

        //extra field three
        Log.e("userExtraFieldThre_bol",userExtraFieldThreeReq+"");
        Log.e("userExtraFieldThre_txt",visitExtrafieldThreeMandatorylabel+"");
        // Fields three to five are switched on by the string "yes", compared case-insensitively,
        // rather than by booleans.
        if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldThreeMandatory.equalsIgnoreCase("yes")) {

                if (userExtraFieldThree.getText().toString().trim().isEmpty()) {
                    inputLayoutUserExtraFieldThree.setError("Please enter valid data");
                    inputLayoutUserExtraFieldThree.setErrorEnabled(true);
                } else {
                    inputLayoutUserExtraFieldThree.setErrorEnabled(false);
                }
            } else {
                inputLayoutUserExtraFieldThree.setErrorEnabled(false);
            }
        } else {
            inputLayoutUserExtraFieldThree.setErrorEnabled(false);
        }

        //extra field four
        Log.e("userExtraFieldFour_bol",userExtraFieldFourReq+"");
        Log.e("userExtraFieldFour_txt",visitExtrafieldFourMandatorylabel+"");
        if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldFourMandatory.equalsIgnoreCase("yes")) {

                if (userExtraFieldFour.getText().toString().trim().isEmpty()) {
                    inputLayoutUserExtraFieldFour.setError("Please enter valid data");
                    inputLayoutUserExtraFieldFour.setErrorEnabled(true);
                } else {
                    inputLayoutUserExtraFieldFour.setErrorEnabled(false);
                }
            } else {
                inputLayoutUserExtraFieldFour.setErrorEnabled(false);
            }
        } else {
            inputLayoutUserExtraFieldFour.setErrorEnabled(false);
        }

        //extra field five
        Log.e("userExtraFieldFive_bol",userExtraFieldFiveReq+"");
        Log.e("userExtraFieldFive_txt",visitExtrafieldFiveMandatorylabel+"");
        if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldFiveMandatory.equalsIgnoreCase("yes")) {

                if (userExtraFieldFive.getText().toString().trim().isEmpty()) {
                    inputLayoutUserExtraFieldFive.setError("Please enter valid data");
                    inputLayoutUserExtraFieldFive.setErrorEnabled(true);
                } else {
                    inputLayoutUserExtraFieldFive.setErrorEnabled(false);
                }
            } else {
                inputLayoutUserExtraFieldFive.setErrorEnabled(false);
            }
        } else {
            inputLayoutUserExtraFieldFive.setErrorEnabled(false);
        }
        // Dynamic-field errors are not tied to any layout below, so they are checked separately.
        if (hasErrors) {
            return false;
        }
        // The result depends only on the error-enabled flags set above, so every field must reset
        // its flag on the passing path.
        return !nameBoxInputLayout.isErrorEnabled() && !emailBoxInputLayout.isErrorEnabled() && !inputLayoutSerialNumber.isErrorEnabled() && !inputLayoutVehicleRegNumber.isErrorEnabled()
                && !inputLayoutVisitorCompany.isErrorEnabled() && !inputLayoutUserExtraFieldThree.isErrorEnabled() && !inputLayoutUserExtraFieldFour.isErrorEnabled()
                && !inputLayoutUserExtraFieldFive.isErrorEnabled() && !identificationInputLayout.isErrorEnabled();
    }


    @OnClick(R.id.visit_type_box)
    void setVisitorType() {
        // With no visitor types loaded, the tap is ignored.
        if (model.getVisitorTypes() == null || model.getVisitorTypes().size() == 0)   return;
        // A new adapter is built on each tap, so the list reflects the model's current entries.
        simpleAdapter = new SimpleAdapter(this, model.getVisitorTypes(), visTxtclr, visTxtSize);
        ListHolder holder = new ListHolder();
        // The keyboard is hidden first so it does not stay open over the picker dialog.
        CommonUtils.hideSoftKeyboard(this);
        showDialogPlus(simpleAdapter, holder, visitTypeLabel);
    }
    @OnClick(R.id.identification_box)
    void setIdentification() {
        // With no id proof types loaded, the tap is ignored.
        if (model.getIdProofList() == null || model.getIdProofList().size() == 0)
            return;
        identificationAdapter = new IdentificationAdapter(this,
                model.getIdProofList(), visTxtclr, visTxtSize);
        ListHolder holder = new ListHolder();
        CommonUtils.hideSoftKeyboard(this);
        showDialogPlus(identificationAdapter, holder, identificationLabel);
    }

    @OnClick(R.id.user_drop_down_box)
    void setUserDropDown() {

            // With no drop-down entries loaded, the tap is ignored.
            if (model.getVisitExtraDropDownList() == null || model.getVisitExtraDropDownList().size() == 0)
                return;
            userDropDownAdapter = new UserDropDownAdapter(this,
                    model.getVisitExtraDropDownList(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(userDropDownAdapter, holder, userDropDownLabel);


    }   

}
