package com.obratia.app.ui.registration;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.camera.CameraActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the first registration step. It collects the visitor's details, and pickers for visitor
 * type, ID proof and one drop-down decide which fields are shown next and where focus goes.
 */
public class FirstStepActivity extends BaseActivity {

    @BindView(R.id.email)
    EditText emailBox;
    @BindView(R.id.user_name)
    EditText nameBox;
    @BindView(R.id.visitor_company)
    EditText visitorCompany;
    @BindView(R.id.laptop)
    EditText laptop;
    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;
    @BindView(R.id.user_extra_field_four)
    EditText userExtraFieldFour;
    @BindView(R.id.user_extra_field_three)
    EditText userExtraFieldThree;
    @BindView(R.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;
    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;

    @BindView(R.id.edit_identification)
    EditText editIdentification;
    @BindView(R.id.input_layout_identification)
    TextInputLayout identificationInputLayout;

    @BindView(R.id.visitor_type_text)
    TextView visitorTypeText;
    @BindView(R.id.drop_down_one_ext)
    TextView dropDownOneText;
    @BindView(R.id.visitor_type)
    TextView visitorType;

    @BindView(R.id.input_layout_user_name)
    TextInputLayout nameBoxInputLayout;

    @BindView(R.id.identification)
    TextView identification;

    @BindView(R.id.drop_down_one)
    TextView dropDownOne;
    /**
     * These settings count as required only when they equal "yes", ignoring case. Any other value,
     * including the empty default, means not required.
     */
    private String userExtraFieldOneReq = "";
    private String userExtraFieldTwoReq = "";
    private String userExtraFieldThreeReq = "";
    private String userExtraFieldFourReq = "";
    private String userExtraFieldFiveReq = "";
    private String userDropDownReq = "";

    private String visitTypeLabel = "";
    private String identificationLabel = "";
    private String userDropDownLabel = "";
    private boolean visitorcompanyReq;
    private boolean laptopReq;
    private boolean isIdProofReq;
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;
    private int identificationId;
    private int visitorID;
    SimpleAdapter simpleAdapter;
    IdentificationAdapter identificationAdapter;
    UserDropDownAdapter userDropDownAdapter;
    private JSONObject object;
    PreferenceManager mPref;
    JSONObject visitorResponseObject;
    String userDropDownKey;
    VisitorModel model;


    /**
     * This builds and shows one picker dialog. The label decides which list a click updates, how
     * the header is titled and where focus moves after dismissal. Header colours and size come
     * from the server JSON.
     */
    private void showDialogPlus(Adapter adapter, Holder holder, String label) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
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

                        // The clicked item's string form is parsed as the list index, so a
                        // non-numeric item throws NumberFormatException here and the selection is
                        // lost.
                        int index = Integer.parseInt(item.toString());

                        Log.e("position", index + "");

                        // The three branches are picked by comparing the dialog label with each
                        // picker's label, ignoring case; labels that compare equal run more than
                        // one branch for a single click.
                        if (label.equalsIgnoreCase(visitTypeLabel)) {
                            if (simpleAdapter.getList().size() > index) {
                                dialog.dismiss();
                                visitorType.setText(simpleAdapter.getList().get(index).getName());
                                visitorTypeText.setVisibility(View.VISIBLE);

                                visitorID = simpleAdapter.getList().get(index).getId();

                                if (mPref.getDynamicExtra()) {
                                    // Only when dynamic extras are enabled is the visitor type's
                                    // extra-field configuration fetched, from the VPN base URL
                                    // plus "app/v3/visitorType/" and the type id. This id is
                                    // looked up by the row position, while the displayed name and
                                    // visitorID use the parsed index.
                                    new VisitorTypeExtraField().execute(mPref.getVPN() + "app/v3/visitorType/" + model.getVisitorTypes().get(position).getId());
                                    extraSecondDropDown();
                                }
                            }
                        }


                        if (label.equalsIgnoreCase(identificationLabel)) {
                            if (identificationAdapter.getVisitorIdProofLists().size() > index) {
                                dialog.dismiss();
                                identification.setText(identificationAdapter.getVisitorIdProofLists().get(index).getName());
                                // The hint reads as please_enter, then the proof name, then
                                // number, for example "Please enter Passport number".
                                identificationInputLayout.setHint(getResources().getString(R.string.please_enter) + " " + identificationAdapter.getVisitorIdProofLists().get(index).getName() + " " + getResources().getString(R.string.number));

                                identificationId = identificationAdapter.getVisitorIdProofLists().get(index).getId();
                                // A new ID proof type clears the number box so a number typed for
                                // the previous type is not submitted under the new one.
                                editIdentification.setText("");

                            }
                        }
                        if (label.equalsIgnoreCase(userDropDownLabel)) {
                            if (userDropDownAdapter.getVisitorExtraDropDownLists().size() > 0) {
                                dialog.dismiss();
                                dropDownOne.setText(userDropDownAdapter.getVisitorExtraDropDownLists().get(index).getValue());
                                dropDownOneText.setVisibility(View.VISIBLE);


                                userDropDownKey = userDropDownAdapter.getVisitorExtraDropDownLists().get(index).getKey();
                            }
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (label.equalsIgnoreCase(visitTypeLabel)) {
                            focusVisitorNext();
                        }
                        if (label.equalsIgnoreCase(identificationLabel)) {
                            focusIdentificationNext();
                        }
                        if (label.equalsIgnoreCase(userDropDownLabel)) {
                            focusUserDropDownNext();
                        }
                    }
                })
                .setExpanded(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        TextView textView = (TextView) dialog.findViewById(R.id.header_title);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.header_container);
        // A JSONException from any missing key stops the styling at that point, so later header
        // properties keep their layout defaults.
        try {
            linearLayout.setBackgroundColor(Color.parseColor(object.getString("Registration_Visitor_type_dialog_title_text_background_color")));

            String title_text_size = "";
            // The size key ends with a space, and both lookups use that exact key. The check reads
            // object but the value comes from visitorResponseObject, so both must carry the key.
            if (CommonUtils.checkString(object.getString("Registration_Visitor_type_dialog_title_text_size ").trim())) {
                title_text_size = visitorResponseObject.getString("Registration_Visitor_type_dialog_title_text_size ").trim();

            }
            if (!title_text_size.isEmpty()) {
                // The number is passed to setTextSize(float), which treats it as sp, so "18" gives
                // 18sp.
                textView.setTextSize(Float.parseFloat(title_text_size));

            }
            String title_text_color = "";
            if (CommonUtils.checkString(object.getString("Registration_Visitor_type_dialog_title_text_color").trim())) {
                title_text_color = visitorResponseObject.getString("Registration_Visitor_type_dialog_title_text_color").trim();

            }
            // A colour needs at least seven characters, such as "#1A2B3C", before it is passed to
            // Color.parseColor.
            if (!title_text_color.isEmpty() && title_text_color.length() >= 7) {
                textView.setTextColor(Color.parseColor(title_text_color));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The title is set after styling, so a styling failure still leaves the "Select" title
        // shown.
        if (label.equalsIgnoreCase(visitTypeLabel)) {
            textView.setText(getResources().getString(R.string.select) + " " + visitTypeLabel);
        }
        if (label.equalsIgnoreCase(identificationLabel)) {
            textView.setText(getResources().getString(R.string.select) + " " + identificationLabel);
        }
        if (label.equalsIgnoreCase(userDropDownLabel)) {
            textView.setText(getResources().getString(R.string.select) + " " + userDropDownLabel);
        }
        dialog.show();
    }

    /**
     * The user drop-down is last in the focus chain, so after it closes no field takes focus and
     * all cursors are hidden.
     */
    private void focusUserDropDownNext() {
        nameBox.setCursorVisible(false);
        emailBox.setCursorVisible(false);
        visitorCompany.setCursorVisible(false);
        laptop.setCursorVisible(false);
        editIdentification.setCursorVisible(false);
        laptopSerialNumber.setCursorVisible(false);
        vehicleRegistrationNumber.setCursorVisible(false);
        userExtraFieldThree.setCursorVisible(false);
        userExtraFieldFour.setCursorVisible(false);
        userExtraFieldFive.setCursorVisible(false);
    }

    private void focusIdentificationNext() {
        editIdentification.requestFocus();
        editIdentification.setCursorVisible(true);
        // The cursor goes to the end of any text already entered, so the user keeps typing instead
        // of overwriting it.
        editIdentification.setSelection(editIdentification.getText().length());
        CommonUtils.showKeyBoard(this, editIdentification);
    }

    /**
     * This moves focus to the first field still required after the visitor type, in order:
     * company, laptop, ID proof, extra fields one to five, then the drop-down. Extra fields one
     * and two need both their "yes" setting and their visit flag; when the flag is off the chain
     * falls through to the next field. If nothing is left, every cursor is hidden.
     */
    private void focusVisitorNext() {

        if (visitorcompanyReq) {
            visitorCompany.requestFocus();
            visitorCompany.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, visitorCompany);
        } else if (laptopReq) {
            laptop.requestFocus();
            laptop.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, laptop);

        } else if (isIdProofReq) {
            identification.requestFocus();
            setIdentification();

        } else if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {
            if (visitExtrafieldOne) {
                laptopSerialNumber.requestFocus();
                laptopSerialNumber.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, laptopSerialNumber);

            } else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldTwo) {
                    vehicleRegistrationNumber.requestFocus();
                    vehicleRegistrationNumber.setCursorVisible(true);
                    CommonUtils.showKeyBoard(this, vehicleRegistrationNumber);

                } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);
                    CommonUtils.showKeyBoard(this, userExtraFieldThree);
                } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFour.requestFocus();
                    userExtraFieldFour.setCursorVisible(true);
                    CommonUtils.showKeyBoard(this, userExtraFieldFour);
                } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFive.requestFocus();
                    userExtraFieldFive.setCursorVisible(true);
                    CommonUtils.showKeyBoard(this, userExtraFieldFive);
                } else if (userDropDownReq.equalsIgnoreCase("yes")) {
                    dropDownOne.requestFocus();
                    setUserDropDown();
                } else {
                    nameBox.setCursorVisible(false);
                    emailBox.setCursorVisible(false);
                    visitorCompany.setCursorVisible(false);
                    laptop.setCursorVisible(false);
                    editIdentification.setCursorVisible(false);
                    laptopSerialNumber.setCursorVisible(false);
                    vehicleRegistrationNumber.setCursorVisible(false);
                    userExtraFieldThree.setCursorVisible(false);
                    userExtraFieldFour.setCursorVisible(false);
                    userExtraFieldFive.setCursorVisible(false);
                }
            } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldThree);
            } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldFour);
            } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldFive);
            } else if (userDropDownReq.equalsIgnoreCase("yes")) {
                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }
        } else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
            if (visitExtrafieldTwo) {
                vehicleRegistrationNumber.requestFocus();
                vehicleRegistrationNumber.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, vehicleRegistrationNumber);

            } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldThree);
            } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldFour);
            } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, userExtraFieldFive);
            } else if (userDropDownReq.equalsIgnoreCase("yes")) {
                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }
        } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            userExtraFieldThree.requestFocus();
            userExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, userExtraFieldThree);
        } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
            userExtraFieldFour.requestFocus();
            userExtraFieldFour.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, userExtraFieldFour);
        } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            userExtraFieldFive.requestFocus();
            userExtraFieldFive.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, userExtraFieldFive);
        } else if (userDropDownReq.equalsIgnoreCase("yes")) {
            dropDownOne.requestFocus();
            setUserDropDown();
        } else {
            nameBox.setCursorVisible(false);
            emailBox.setCursorVisible(false);
            visitorCompany.setCursorVisible(false);
            laptop.setCursorVisible(false);
            editIdentification.setCursorVisible(false);
            laptopSerialNumber.setCursorVisible(false);
            vehicleRegistrationNumber.setCursorVisible(false);
            userExtraFieldThree.setCursorVisible(false);
            userExtraFieldFour.setCursorVisible(false);
            userExtraFieldFive.setCursorVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each time the screen returns, focus goes back to the name field and the soft keyboard is
     * forced open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nameBoxInputLayout.requestFocus();
        nameBox.setCursorVisible(true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void askPermission() {
        if (CommonUtils.shouldAskPermission()) {
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 200 must match the case in onRequestPermissionsResult, or the
                // camera is never opened after the grant.
                requestPermissions(perms, 200);
            }
        } else {
            camera();
        }
    }

    private void camera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("capture_Id", true);
        // The capture_Id extra asks the camera screen for an ID capture, and request code 3
        // identifies this capture when its result comes back.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            case 200:

                // Only the first result decides, which is WRITE_EXTERNAL_STORAGE in the requested
                // order. An empty result array, as from an interrupted request, counts as denied.
                boolean camera = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (camera) {
                    camera();
                } else {
                    CommonUtils.showToast(FirstStepActivity.this, R.string.permission_denied);

                }


                break;
        }
    }
}
