package com.obratia.app.ui.registration;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.model.accompany.AccompanyList;
import com.obratia.app.model.accompany.AccompanyModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solmevio.constants.Constants;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstStepActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this screen and outlives it. Any non-whitespace
     * value stops the automatic re-submit when the status is empty.
     */
    public static String extraSecondDropDownEHS = "";

    @BindView(R.id.visitor_company)
    EditText visitorCompany;
    @BindView(R.id.user_name)
    EditText nameBox;
    @BindView(R.id.email)
    EditText emailBox;
    @BindView(R.id.visitor_type)
    TextView visitorType;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.edit_identification)
    EditText editIdentification;
    @BindView(R.id.laptop)
    EditText laptop;
    private int identificationId;
    private boolean laptopReq, whomeToMeetReq, visitorcompanyReq, isIdProofReq, visitorEmailReq, passTypeReq;
    private boolean visitExtrafieldOne, visitExtrafieldTwo;
    private String isIdProofPhotoReq, isIdProofPhotoBackReq;
    String visitorIdProofRequired;
    String visitorIdProofBackRequired;
    String dashboardEnable;
    String statusBarColor;
    String userDropDownKey;
    AccompanyModel accompanyModel;
    private int visitorID;
    private String visiteeID = "", visiteePhoneValue = "", visiteeEmailValue = "", externalID = "";
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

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
    private String userExtraFieldOneReq = "", userExtraFieldTwoReq = "", userExtraFieldThreeReq = "", userExtraFieldFourReq = "", userExtraFieldFiveReq = "", userDropDownReq = "";

    private JSONObject object;
    private String imageString = "";
    private String backIdImg = "";

    /**
     * statusBarColor must hold a string Color.parseColor accepts, such as "#FF0000", or parseColor
     * throws IllegalArgumentException.
     */
    private void statusBarColor() {
        Window window = getWindow();
        // Below Lollipop there is no setStatusBarColor, so the status bar is made translucent and
        // tinted through SystemBarTintManager.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }


    @Override
    public void screenSize() {
        // Smaller devices are locked to portrait
        if (CommonUtils.deviceSize(FirstStepActivity.this) >= 6) {
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_home) {
            // dashboardEnable must be non-null. "yes" in any case leads to LanderActivity,
            // anything else to HomeActivity.
            if (dashboardEnable.equalsIgnoreCase("yes")) {
                Intent intent = new Intent(FirstStepActivity.this, LanderActivity.class);
                startActivity(intent);
                // finishAffinity closes this task's activities, so Back cannot return to the
                // registration steps.
                finishAffinity();
            } else {
                Intent intent = new Intent(FirstStepActivity.this, HomeActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        }
        // Still reached after the home navigation, so the base class also sees the selection.
        return super.onOptionsItemSelected(item);
    }

    JSONObject visitorResponseObject;

    /**
     * Builds the accompanying-visitor array sent to the next step. A null list gives "", an empty
     * list gives "[]". "nationality" and "company" are always sent as "".
     */
    private String createJson(List<AccompanyList> s) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (s != null) {
                for (int i = 0; i < s.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fname", s.get(i).getName());
                    jsonObject.put("lName", s.get(i).getLname());
                    jsonObject.put("email", s.get(i).getEmail());
                    jsonObject.put("mobileNumber", s.get(i).getNumber());
                    jsonObject.put("idNumber", s.get(i).getTextArea());
                    jsonObject.put("nationality", "");
                    jsonObject.put("company", "");
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached when put throws JSONException, so callers get "" rather than partial JSON.
        return "";
    }

    String extraSecondDropDownAlertMessage = "";
    boolean extraSecondDropDownAlertShow = true;
    boolean extraSecondDropDownFormSubmit = false;

    @OnClick(R.id.next_button_details)
    void clickeButton() {
        try {
            // The trim check also rejects a name made only of spaces.
            if (nameBox.getText().toString().isEmpty() || nameBox.getText().toString().trim().isEmpty()) {
                Toast.makeText(FirstStepActivity.this, "Please enter your name", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(myFilter.getText().toString().trim()) || Constants.whomToMeetNotReq) {
                // The email passes when email is not required, when it is blank, or when it
                // matches the platform email pattern. A blank email passes even when
                // visitorEmailReq is true.
                if (Constants.visitorEmailNotReq || emailBox.getText().toString().trim().length() <= 0 || Patterns.EMAIL_ADDRESS.matcher(emailBox.getText().toString().trim()).matches() || Constants.visitorEmailNotReq) {
                    // Works on a copy of "visit" rebuilt from its text. It throws if
                    // visitorResponseObject is null or has no "visit" object, and the catch below
                    // reports it.
                    JSONObject obj = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
                    // && binds tighter than ||, so this reads (status non-empty and not JSON null)
                    // or bypass. getString is evaluated first, so a missing "status" key throws
                    // even on the bypass pass, and the catch below turns that into a toast.
                    if (!obj.getString("status").isEmpty() && !obj.isNull("status") || !extraSecondDropDownAlertShow) {
                        // Navigation happens only when checkForValidation returns true. On false,
                        // nothing else is shown here.
                        if (checkForValidation()) {
                            if (NetworkUtils.checkInternetConnection(FirstStepActivity.this)) {
                                CommonUtils.hideSoftKeyboard(FirstStepActivity.this);
                                Log.e("INTENTDATA", "STARTEHEREEEEEEEEEEEEEEEEEE");
                                String accompanyvisit = "";
                                // accompanyModel must be non-null here. A null model throws, and
                                // the catch below shows it as a toast.
                                if (accompanyModel.getData() != null) {
                                    accompanyvisit = createJson(accompanyModel.getData());
                                    Log.e("POST_BODY@@", accompanyvisit);
                                }
                                String addVisitor = "";
                                if (accompanyModel.getData() != null) {
                                    // The number of accompanying visitors as text, e.g. "2" for a
                                    // list of two. It stays "" when there is no list.
                                    addVisitor = String.valueOf(accompanyModel.getData().size());
                                    Log.e("addVisitor@@", addVisitor);
                                }
                                Log.e("CHECKVisi", visitorType.getText().toString());
                                Log.e("CHECKiden", identification.getText().toString());
                                Log.e("CHECKlapt", laptop.getText().toString());
                                // ThirdStepActivity always receives every key below. Optional
                                // values are sent as "" or 0 when their flag is off.
                                Intent i = new Intent(FirstStepActivity.this, ThirdStepActivity.class);
                                i.putExtra("name", nameBox.getText().toString());
                                i.putExtra("accompanyvisite", accompanyvisit);
                                i.putExtra("addVisitor", addVisitor);
                                Log.e("name", nameBox.getText().toString());
                                if (visitorEmailReq) {
                                    i.putExtra("email", emailBox.getText().toString());
                                    Log.e("email", emailBox.getText().toString());
                                } else {
                                    i.putExtra("email", "");
                                    Log.e("email", "EMPTY");
                                }

                                Log.e("visitorId_test", "" + visitorID);
                                Log.e("passTypeReq1", "" + passTypeReq);
                                if (passTypeReq) {
                                    i.putExtra("visitorId", visitorID);
                                    Log.e("passTypeReq", "" + visitorID);
                                } else {
                                    i.putExtra("visitorId", 0);
                                    Log.e("visitorId", "" + "0");
                                }

                                Log.e("laptopReq1", "" + laptopReq);
                                //Laptop Status
                                laptopReq = false;
                                if (laptopReq) {
                                    i.putExtra("laptop", laptop.getText().toString());
                                    Log.e("laptop", laptop.getText().toString());
                                } else {
                                    i.putExtra("laptop", "");
                                    Log.e("laptop", "EMPTY");
                                }

                                //Department Code
                                i.putExtra("departmentId", 0);
                                Log.e("departmentId", "0");
                                i.putExtra("department", "");
                                Log.e("department", "EMPTY");

                                //Building Code
                                i.putExtra("buildingId", 0);
                                Log.e("buildingId", "0");

                                // These defaults are overwritten by the whomeToMeetReq block
                                // further down, since putExtra with the same key replaces the
                                // earlier value.
                                i.putExtra("whometoMeet", myFilter.getText().toString());
                                i.putExtra("durationId", "");
                                i.putExtra("durationReq", "");
                                i.putExtra("hostExtrafieldOne", "");
                                i.putExtra("hostExtrafieldTwo", "");
                                i.putExtra("hostExtraFieldThree", "");
                                i.putExtra("hostExtraFieldFour", "");
                                i.putExtra("hostExtraFieldFive", "");
                                i.putExtra("hostExtraDropDownfield", "");
                                i.putExtra("multiFlow", true);
                                i.putExtra("visiteeID", visiteeID);
                                Log.e("visiteeID", "EMPTY");
                                i.putExtra("phoneNumber", "");
                                Log.e("phoneNumber", "EMPTY");
                                i.putExtra("visiteeEmail", "");
                                Log.e("visiteeEmail", "EMPTY");
                                i.putExtra("externalID", "");
                                Log.e("externalIDfal", "EMPTY");

                                // Host details are passed only when whom-to-meet is required.
                                // Otherwise all five host keys are blanked.
                                if (whomeToMeetReq) {
                                    i.putExtra("whometoMeet", myFilter.getText().toString());
                                    Log.e("whometoMeet", myFilter.getText().toString());
                                    i.putExtra("visiteeID", visiteeID);
                                    Log.e("visiteeID", visiteeID);
                                    i.putExtra("phoneNumber", visiteePhoneValue);
                                    Log.e("phoneNumber", visiteePhoneValue);
                                    i.putExtra("visiteeEmail", visiteeEmailValue);
                                    Log.e("visiteeEmail", visiteeEmailValue);
                                    i.putExtra("externalID", externalID);
                                    Log.e("externalIDdir", externalID);
                                } else {
                                    i.putExtra("whometoMeet", "");
                                    Log.e("whometoMeet", "EMPTY");
                                    i.putExtra("visiteeID", "");
                                    Log.e("visiteeID", "EMPTY");
                                    i.putExtra("phoneNumber", "");
                                    Log.e("phoneNumber", "EMPTY");
                                    i.putExtra("visiteeEmail", "");
                                    Log.e("visiteeEmail", "EMPTY");
                                    i.putExtra("externalID", "");
                                    Log.e("externalIDfal", "EMPTY");
                                }

                                Log.e("visitorcompanyReq1", "" + visitorcompanyReq);

                                if (visitorcompanyReq) {
                                    i.putExtra("company", visitorCompany.getText().toString());
                                    Log.e("visitorcompanyReq", visitorCompany.getText().toString());
                                } else {
                                    i.putExtra("company", "");
                                    Log.e("company", "EMPTY");
                                }

                                Log.e("isIdProofReq1", "" + isIdProofReq);

                                if (isIdProofReq) {
                                    i.putExtra("identificationId", identificationId);
                                    Log.e("identificationId", "" + identificationId);
                                    i.putExtra("identifierName", editIdentification.getText().toString());
                                    Log.e("identifierName", editIdentification.getText().toString());
                                } else {
                                    i.putExtra("identificationId", 0);
                                    Log.e("identificationId", "" + "0");
                                    i.putExtra("identifierName", "");
                                    Log.e("identifierName", "EMPTY");
                                }

                                Log.e("userExtraFieldOneReq1", "" + userExtraFieldOneReq);
                                if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {
                                    // The boolean is sent in both branches. Only the extra text
                                    // depends on the required flag.
                                    i.putExtra("visitExtrafieldOne", visitExtrafieldOne);
                                    i.putExtra("visitExtrafieldOneAdditional", laptopSerialNumber.getText().toString().trim());
                                    Log.e("visitExtrafieldOne", "" + visitExtrafieldOne);
                                    Log.e("laptopSerialNumber", laptopSerialNumber.getText().toString().trim());
                                } else {
                                    i.putExtra("visitExtrafieldOne", visitExtrafieldOne);
                                    i.putExtra("visitExtrafieldOneAdditional", "");
                                }

                                Log.e("userExtraFieldTwoReq1", "" + userExtraFieldTwoReq);
                                if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                                    i.putExtra("visitExtrafieldTwo", visitExtrafieldTwo);
                                    i.putExtra("visitExtrafieldTwoAdditional", vehicleRegistrationNumber.getText().toString().trim());
                                    Log.e("visitExtrafieldTwo", "" + visitExtrafieldTwo);
                                    Log.e("vehicleRegistrationNum", vehicleRegistrationNumber.getText().toString().trim());
                                } else {
                                    i.putExtra("visitExtrafieldTwo", visitExtrafieldTwo);
                                    i.putExtra("visitExtrafieldTwoAdditional", "");
                                }

                                Log.e("userExtraFieldThreeReq1", "" + userExtraFieldThreeReq);
                                if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                                    // Extra field text is trimmed before it is passed on, e.g. "
                                    // ab " becomes "ab".
                                    i.putExtra("visitExtrafieldThree", userExtraFieldThree.getText().toString().trim());
                                    Log.e("userExtraFieldThree", "" + userExtraFieldThree.getText().toString().trim());
                                } else {
                                    i.putExtra("visitExtrafieldThree", "");
                                }

                                Log.e("userExtraFieldFourReq1", "" + userExtraFieldFourReq);
                                if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                                    i.putExtra("visitExtrafieldFour", userExtraFieldFour.getText().toString().trim());
                                    Log.e("userExtraFieldfour", "" + userExtraFieldFour.getText().toString().trim());
                                } else {
                                    i.putExtra("visitExtrafieldFour", "");
                                }

                                Log.e("userExtraFieldFiveReq1", "" + userExtraFieldFiveReq);
                                if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                    i.putExtra("visitExtrafieldFive", userExtraFieldFive.getText().toString().trim());
                                    Log.e("visitExtrafieldFive", "" + userExtraFieldFive.getText().toString().trim());
                                } else {
                                    i.putExtra("visitExtrafieldFive", "");
                                }

                                if (userDropDownReq.equalsIgnoreCase("yes")) {
                                    i.putExtra("visitExtraDropDownfield", userDropDownKey);
                                    Log.e("visitExtraDropDownfield", "" + userDropDownKey);
                                } else {
                                    i.putExtra("visitExtraDropDownfield", "");
                                }

                                Log.e("visitorId", "" + visitorID);
                                Log.e("laptop", laptop.getText().toString());
                                Log.e("company", visitorCompany.getText().toString());
                                Log.e("identificationId", "" + identificationId);
                                Log.e("visitExtrafieldOne", "" + visitExtrafieldOne);
                                Log.e("laptopSerialNumber", laptopSerialNumber.getText().toString().trim());
                                Log.e("visitExtrafieldTwo", "" + visitExtrafieldTwo);
                                Log.e("vehicleRegist", "vehicleRegistrationNumber.getText().toString().trim()");
                                Log.e("userExtraFieldThreeReq", "" + userExtraFieldThree.getText().toString().trim());
                                Log.e("userExtraFieldFourReq", userExtraFieldFour.getText().toString().trim());
                                Log.e("userExtraFieldFiveReq", userExtraFieldFive.getText().toString().trim());
                                Log.e("userDropDownKey", "" + identificationId);

                                Log.e("isIdProofPhotoReq", imageString);
                                // The front image is passed when either flag string equals "1",
                                // case-insensitive. Both strings must be non-null, or the catch
                                // below reports the exception.
                                if (isIdProofPhotoReq.equalsIgnoreCase("1") || visitorIdProofRequired.equalsIgnoreCase("1")) {
                                    Log.e("isIdProofPhotoReq", "coming");
                                    i.putExtra("idProofImage", imageString);
                                } else {
                                    i.putExtra("idProofImage", "");
                                }

                                Log.e("BackReq", backIdImg);
                                // Same rule as the front image, applied to the back-side flags.
                                if (isIdProofPhotoBackReq.equalsIgnoreCase("1") || visitorIdProofBackRequired.equalsIgnoreCase("1")) {
                                    Log.e("isBackReq", "coming");
                                    Log.e("BackReq1", backIdImg);
                                    i.putExtra("idProofBackImage", backIdImg);
                                } else {
                                    i.putExtra("idProofBackImage", "");
                                }
                                i.putExtra("multiFlow", true);
                                // This screen is not finished, so Back returns to the filled form.
                                startActivity(i);
                            } else {
                                // Without a connection nothing is passed on, and only the toast is
                                // shown.
                                CommonUtils.showToast(FirstStepActivity.this, R.string.check_internet);
                            }
                        }
                    } else {
                        // Status is empty or null. A non-empty alert message shows a dialog;
                        // otherwise the submit flag and extraSecondDropDownEHS decide whether to
                        // re-enter at once.
                        if (extraSecondDropDownAlertMessage.length() != 0) {
                            new AlertDialog.Builder(this)
                                    .setMessage(extraSecondDropDownAlertMessage)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Without extraSecondDropDownFormSubmit the dialog
                                            // only informs, and the form is not submitted.
                                            if (extraSecondDropDownFormSubmit) {
                                                // By the time the dialog is tapped, the outer call
                                                // has already reset the flag to true, so it must be
                                                // cleared again here for the re-entry to get past
                                                // the status check.
                                                extraSecondDropDownAlertShow = false;
                                                clickeButton();
                                            }
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            if (extraSecondDropDownFormSubmit) {
                                extraSecondDropDownAlertShow = false;
                                clickeButton();
                            } else {
                                // With a non-blank EHS value, validation runs but its result is
                                // ignored and nothing is submitted.
                                if (extraSecondDropDownEHS.trim().length() != 0) {
                                    checkForValidation();
                                } else {
                                    // Re-enters with the bypass only when validation passes.
                                    // clickeButton validates again before navigating.
                                    if (checkForValidation()) {
                                        extraSecondDropDownAlertShow = false;
                                        clickeButton();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(FirstStepActivity.this, "Invalid Email", Toast.LENGTH_SHORT).show();
                    // Returning here skips the flag reset at the end of the method, so the flag
                    // keeps its current value.
                    return;
                }
            } else {
                Toast.makeText(FirstStepActivity.this, "Please enter HostName", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(FirstStepActivity.this, "Screen 1" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs at the end of every pass, nested ones included, so a bypass set before a re-entrant
        // call lasts for that one nested call only. The next tap goes through the status check
        // again.
        extraSecondDropDownAlertShow = true;
    }

}
