package com.obratia.app.ui.registration;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.model.VisitorDepartments;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration step, where the visitor picks a host, department, duration, building and
 * host extra fields. On continue it either saves straight away or passes the first step's extras
 * plus these choices on to ThirdStepActivity.
 */
public class SecondStepActivity extends BaseActivity {


    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.department)
    TextView department;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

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

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    VisitorModel model;

    private JSONObject visitorResponseObject;
    private String visiteeID = "", externalID = "";
    private int departmentId, buildingId;
    private int durationListSize;
    private boolean departmentReq, buildingReq, durationReq;
    private boolean whomeToMeetReq;
    String statusBarColor;
    private String hostDropDownKey;

    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";


    private String durationValue = "";

    List<Integer> integers = new ArrayList();
    private String photoScreen = "";

    /**
     * statusBarColor must hold a string that Color.parseColor accepts, such as "#3F51B5".
     * Otherwise either branch throws IllegalArgumentException.
     */
    private void statusBarColor() {

        Window window = getWindow();

        // Below API 21 there is no setStatusBarColor, so the status bar is made translucent and
        // tinted through SystemBarTintManager. LOLLIPOP is 21, so exactly one of the two branches
        // runs.
        if (android.os.Build.VERSION.SDK_INT < 21) {

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintEnabled(true);

            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // setStatusBarColor has no effect while the translucent flag is set, so it is cleared
            // after the system-bar-backgrounds flag is added.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public void screenSize() {
        double screenSizeInInch = CommonUtils.deviceSize(this);
        // Devices smaller than 6 inches are locked to portrait
        if (screenSizeInInch >= 6) {
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // finishAffinity drops every activity of this task, so Back cannot return into the
        // registration flow after going home. The item still falls through to super.
        if (id == R.id.action_home) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.continue_button)
    void setContinueButton() {
        // Nothing happens unless validation passes.
        if (checkForValidation()) {
            Log.e("photoScreen", photoScreen);
            // Only "no", in any letter case, skips the photo step and saves here, and only with a
            // connection. Any other value, including the initial empty string, goes on to
            // ThirdStepActivity.
            if (photoScreen.equalsIgnoreCase("no")) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this))
                    save();
                else
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
            } else {
                Log.e("INTENTDATA", "STARTEHEREEEEEEEEEEEEEEEEEE");
                Intent intent = new Intent(this, ThirdStepActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                Log.e("name", getIntent().getStringExtra("name"));
                intent.putExtra("email", getIntent().getStringExtra("email"));
                Log.e("email", getIntent().getStringExtra("email"));
                // Int extras that are absent are forwarded as 0.
                intent.putExtra("visitorId", getIntent().getIntExtra("visitorId", 0));
                intent.putExtra("accompanyvisite", getIntent().getStringExtra("accompanyvisite"));
                intent.putExtra("addVisitor",getIntent().getStringExtra("addVisitor"));
                Log.e("visitorId", getIntent().getIntExtra("visitorId", 0) + "");
                intent.putExtra("laptop", getIntent().getStringExtra("laptop"));
                Log.e("laptop_notsave_second", getIntent().getStringExtra("laptop"));
                intent.putExtra("company", getIntent().getStringExtra("company"));
                Log.e("company", getIntent().getStringExtra("company"));
                intent.putExtra("identificationId", getIntent().getIntExtra("identificationId", 0));
                Log.e("identificationId", getIntent().getIntExtra("identificationId", 0) + "");
                intent.putExtra("identifierName", getIntent().getStringExtra("identifierName"));
                Log.e("identifierName", getIntent().getStringExtra("identifierName"));
                intent.putExtra("visitExtrafieldOne", getIntent().getBooleanExtra("visitExtrafieldOne", false));
                intent.putExtra("visitExtrafieldOneAdditional", getIntent().getStringExtra("visitExtrafieldOneAdditional"));
                intent.putExtra("visitExtrafieldTwo", getIntent().getBooleanExtra("visitExtrafieldTwo", false));
                intent.putExtra("visitExtrafieldTwoAdditional", getIntent().getStringExtra("visitExtrafieldTwoAdditional"));
                intent.putExtra("visitExtrafieldThree", getIntent().getStringExtra("visitExtrafieldThree"));
                intent.putExtra("visitExtrafieldFour", getIntent().getStringExtra("visitExtrafieldFour"));
                intent.putExtra("visitExtrafieldFive", getIntent().getStringExtra("visitExtrafieldFive"));
                // This extra arrives as "visitExtraDropDownfield" but is forwarded as
                // "userExtraDropDownfield".
                intent.putExtra("userExtraDropDownfield", getIntent().getStringExtra("visitExtraDropDownfield"));
                intent.putExtra("idProofImage", getIntent().getStringExtra("idProofImage"));
                intent.putExtra("idProofBackImage", getIntent().getStringExtra("idProofBackImage"));

                Log.e("check_44", getIntent().getStringExtra("visitExtrafieldFour"));
                // When no host is required, every host key is still written as an empty string.
                // The next screen therefore always finds each key.
                if (whomeToMeetReq) {
                    intent.putExtra("whometoMeet", myFilter.getText().toString());
                    Log.e("whometoMeet", myFilter.getText().toString());
                    intent.putExtra("visiteeID", visiteeID);
                    Log.e("visiteeID", visiteeID);
                    intent.putExtra("phoneNumber", phoneNumber.getText().toString());
                    Log.e("phoneNumber", phoneNumber.getText().toString());
                    intent.putExtra("visiteeEmail", visiteeEmailId.getText().toString());
                    Log.e("visiteeEmail", visiteeEmailId.getText().toString());
                    intent.putExtra("externalID", externalID);
                    Log.e("externalIDdir", externalID);

                } else {
                    intent.putExtra("whometoMeet", "");
                    Log.e("whometoMeet", "EMPTY");
                    intent.putExtra("visiteeID", "");
                    Log.e("visiteeID", "EMPTY");
                    intent.putExtra("phoneNumber", "");
                    Log.e("phoneNumber", "EMPTY");
                    intent.putExtra("visiteeEmail", "");
                    Log.e("visiteeEmail", "EMPTY");
                    intent.putExtra("externalID", "");
                    Log.e("externalIDfal", "EMPTY");
                }

                Log.e("departmentId1", departmentId + "");
                if (departmentReq) {
                    // If a department is required but none was picked (id 0), the first department
                    // of the model is used. This needs model set and its department list
                    // non-empty, or the cast and get(0) throw.
                    if (departmentId == 0) {
                        departmentId = ((VisitorDepartments) model.getDepartments().get(0)).getId();
                    }
                    intent.putExtra("departmentId", departmentId);
                    Log.e("departmentId1", departmentId + "");
                    intent.putExtra("department", department.getText().toString());
                    Log.e("department1", department.getText().toString());
                } else {
                    intent.putExtra("departmentId", 0);
                    Log.e("departmentId", "0");
                    intent.putExtra("department", "");
                    Log.e("department", "EMPTY");
                }
                if (durationReq) {
                    // With five or fewer durations, the value comes from durationValue. With more,
                    // it comes from the duration view's text. For example, three options send
                    // durationValue, and eight send the shown text. An empty value is sent as "".
                    if (durationListSize <= 5) {


                        if (!durationValue.isEmpty()) {
                            intent.putExtra("durationId", durationValue);
                            Log.e("durationId", durationValue);
                        } else {
                            intent.putExtra("durationId", "");
                            Log.e("durationId", "INNEREMPTY");
                        }


                    } else {
                        if (!duration.getText().toString().equals("")) {
                            intent.putExtra("durationId", duration.getText().toString());
                            Log.e("durationId", duration.getText().toString());
                        } else {
                            intent.putExtra("durationId", "");
                            Log.e("durationId", "INNEREMPTY");
                        }
                    }

                } else {
                    intent.putExtra("durationId", "");
                    // "durationReq" is only written on this branch, as an empty string.
                    intent.putExtra("durationReq", "");
                    Log.e("durationId", "EMPTY");
                }

                if (buildingReq) {
                    intent.putExtra("buildingId", buildingId);
                    Log.e("buildingId", buildingId + "");


                } else {
                    intent.putExtra("buildingId", 0);

                    Log.e("buildingId", "0");
                }
                // This runs whether or not a building is required. Any "buildings" entry whose
                // name matches the shown building text, ignoring case, overwrites buildingId and
                // the extra, and the last match wins. With no match, the value set above stays. A
                // JSONException, for example when "buildings" is missing, is only printed, and the
                // earlier extra is kept. visitorResponseObject must be non-null here.
                try {
                    if (visitorResponseObject.getJSONArray("buildings").length() != 0) {
                        for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {

                            if (building.getText().toString().equalsIgnoreCase(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"))) {

                                buildingId = visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id");
                                intent.putExtra("buildingId", buildingId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cast holds because integers is created as an ArrayList.
                intent.putIntegerArrayListExtra("multiplebuilding", (ArrayList<Integer>) integers);
                // Each host extra field is sent only when its requirement string equals "yes",
                // ignoring case; otherwise "". Field one is the dateTime text and field two the
                // nextDate text, both trimmed.
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtrafieldOne", dateTime.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtrafieldOne", "");
                }
                Log.e("DATE", dateTime.getText().toString().trim());
                Log.e("DATE_NEXT", nextDate.getText().toString().trim());
                if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtrafieldTwo", nextDate.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtrafieldTwo", "");
                }

                if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldThree", hostExtraFieldThree.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldThree", "");
                }

                if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldFour", hostExtraFieldFour.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldFour", "");
                }

                if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    intent.putExtra("hostExtraFieldFive", hostExtraFieldFive.getText().toString().trim());
                } else {
                    intent.putExtra("hostExtraFieldFive", "");
                }


                if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    // Sends whatever hostDropDownKey holds, which is null if it was never
                    // assigned.
                    intent.putExtra("hostExtraDropDownfield", hostDropDownKey);
                } else {
                    intent.putExtra("hostExtraDropDownfield", "");
                }

                // Set on every hand-off from this screen to ThirdStepActivity.
                intent.putExtra("multiFlow", true);

                startActivity(intent);
            }

        }

    }


}
