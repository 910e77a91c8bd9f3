package com.obratia.app.ui.multifloor;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host details screen for a visit, prefilled from the saved visitor response. Required-field flags
 * are plain strings compared against "yes".
 */
public class MultiFloorHostActivity extends BaseActivity {
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.building_text)
    TextView buildingText;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.department_text)
    TextView departmentText;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.date_time_text)
    TextView dateTimeText;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date_text)
    TextView nextDateText;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    private JSONObject object;
    VisitorModel model;
    PreferenceManager mPref;
    @BindView(R.id.visitor_image)
    CircleImageView visitorImage;
    @BindView(R.id.one_hour)
    TextView oneHour;
    @BindView(R.id.two_hour)
    TextView twoHour;
    @BindView(R.id.three_hour)
    TextView threeHour;
    @BindView(R.id.twelve_hour)
    TextView twelveHour;
    @BindView(R.id.twenty_four_hour)
    TextView twentyFourHour;

    private boolean durationReq;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_company)
    TextView userCompany;

    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.duration_layout_two)
    RelativeLayout durationLayoutTwo;
    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;
    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;

    /**
     * These ids default to 0 and keep that value when the visit holds null for them.
     */
    private int visitorID;
    private int identificationId;
    private String laptopValue;
    private String identificationValue;
    private int buildingId;
    private int departmentId;
    private String hostDropDownKey;
    private String userDropDownKey;
    private String emailValue;
    private String externalID = "";
    private String companyValue;
    private String identifierName;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    private int durationListSize;
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;
    /**
     * A value of "yes" in any case marks the field as required. The empty default means not
     * required, and it keeps equalsIgnoreCase from being called on null.
     */
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    private String durationValue = "";
    private String userExtraFieldThreeValue = "";
    private String userExtraFieldFourValue = "";
    private String userExtraFieldFiveValue = "";
    private String laptopSerialNumberValue = "";
    private String vehicleRegistrationNumberValue = "";

    private void nextDateFocus() {
        // Focus goes to the first required host field in this order: three, four, five, then the
        // drop-down. Only field three also opens the keyboard.
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(MultiFloorHostActivity.this, hostExtraFieldThree);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }


    JSONObject visit;
    private JSONObject visitorResponseObject;
    Gson gson;

    // Populate the screen from the saved visitor response
    private void populateResponse() {
        try {

            // The same stored text is parsed twice: as a JSONObject for field reads, and through
            // Gson into VisitorModel, which here supplies only the duration list.
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());
            Log.v("RESPONSE", visitorResponseObject.toString());

            gson = new Gson();
            model = new VisitorModel();
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);

            // visit.visitorPhone is required here. If visit or the phone is missing, the call
            // throws and nothing below runs.
            mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
            mobileNumberText.setText(object.getString("mobileLabel")+" "+mPref.getPhoneNumber());

            if (visitorResponseObject.has("visit") && !visitorResponseObject.isNull("visit")) {

                // A separate copy of visit, used for the later field reads.
                visit = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());

                //Visitor Image
                if(!visitorResponseObject.getJSONObject("visit").isNull("visitorImage") &&
                        !visitorResponseObject.getJSONObject("visit").getString("visitorImage").isEmpty()){
                    String url = CommonUtils.neutralisString(visitorResponseObject.getJSONObject("visit").getString("visitorImage"));
                    // Both Glide caches are turned off, so the photo is always loaded again rather
                    // than taken from an earlier load.
                    Glide.with(MultiFloorHostActivity.this).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(visitorImage);
                    Log.e("IMAGE_URL", url);
                    new ConvertBaseString().execute(url);
                }
                // Prefill visitor details
                if (visitorResponseObject.getBoolean("existingVisitor")) {
                    emailValue = visit.getString("visitorEmail").trim();
                    userName.setText(visit.getString("visitorName").trim());
                    companyValue = visit.getString("visitorCompany").trim();
                    userCompany.setText(visit.getString("visitorCompany").trim());

                }

                // Prefill details of an existing visit
                if (visitorResponseObject.getBoolean("visitExists")) {
                    laptopSerialNumberValue = visit.getString("visitExtrafieldOneAdditional");
                    // The visit's flag is copied as is; a missing key throws and ends the fill.
                    if (!visit.getBoolean("visitExtrafieldOne")) {
                        visitExtrafieldOne = false;
                    } else {
                        visitExtrafieldOne = true;
                    }
                    vehicleRegistrationNumberValue = visit.getString("visitExtrafieldTwoAdditional");
                    if (!visit.getBoolean("visitExtrafieldTwo")) {
                        visitExtrafieldTwo = false;
                    } else {
                        visitExtrafieldTwo = true;
                    }
                    userExtraFieldThreeValue = visit.getString("visitExtrafieldThree");
                    userExtraFieldFourValue = visit.getString("visitExtrafieldFour");
                    userExtraFieldFiveValue = visit.getString("visitExtrafieldFive");
                    if (visit.has("visitorType")) {

                        if (!visit.isNull("visitorType")) {
                            visitorID = visit.getInt("visitorType");
                            Log.e("PREFILL", "visitorID: " + visitorID);
                        }

                        if (visitorResponseObject.has("visitorTypes") && !visitorResponseObject.isNull("visitorTypes")) {

                            for (int i = 0; i < visitorResponseObject.getJSONArray("visitorTypes").length(); i++) {
                                visitorResponseObject.getJSONArray("visitorTypes").getJSONObject(i).getInt("id");
                            }

                            laptopValue = visit.getString("laptop");

                            // When the visit holds null, identificationId keeps its earlier value,
                            // 0 by default.
                            if (!visit.isNull("identificationId")) {
                                identificationId = visit.getInt("identificationId");

                            }
                            identifierName = visit.getString("identificationName");

                            if (visitorResponseObject.getJSONArray("idProofList").length() != 0) {
                                int identificationListSize = visitorResponseObject.getJSONArray("idProofList").length();
                                // The last entry whose id matches wins. With no match,
                                // identificationValue keeps its earlier value.
                                for (int i = 0; i < identificationListSize; i++) {
                                    if (identificationId == visitorResponseObject.getJSONArray("idProofList").getJSONObject(i).getInt("id"))
                                        identificationValue = visitorResponseObject.getJSONArray("idProofList").getJSONObject(i).getString("name");

                                }
                            }

                        }
                    }


                    if (!visit.isNull("visitExtraDropDownfield")) {

                        userDropDownKey = visit.getString("visitExtraDropDownfield");

                        if (visitorResponseObject.getJSONArray("visitExtraDropDownList").length() != 0) {

                            for (int i = 0; i < visitorResponseObject.getJSONArray("visitExtraDropDownList").length(); i++) {
                                userDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("visitExtraDropDownList").getJSONObject(i).getString("key"));
                            }
                        }
                    }
                }

                if (!visitorResponseObject.isNull("visit")) {

                    myFilter.setText(visit.getString("whomeToMeet"));
                    Log.e("PREFILL", "whomeToMeet: " + myFilter.getText().toString());

                    phoneNumber.setText(visit.getString("visiteePhone"));

                    visiteeEmailId.setText(visit.getString("visiteeemail"));
                    externalID = visit.getString("visiteeExternalId");
                    Log.e("PREFILL", "phoneNumber: " + phoneNumber.getText().toString());

                    Log.e("PREFILL", "visiteeEmailId: " + visiteeEmailId.getText().toString());

                    dateTime.setText(visit.getString("hostExtrafieldOne"));
                    dateTimeText.setVisibility(View.VISIBLE);

                    nextDate.setText(visit.getString("hostExtrafieldTwo"));
                    nextDateText.setVisibility(View.VISIBLE);

                    hostExtraFieldThree.setText(visit.getString("hostExtrafieldThree"));
                    hostExtraFieldThree.setSelection(hostExtraFieldThree.getText().length());
                    hostExtraFieldFour.setText(visit.getString("hostExtrafieldFour"));
                    hostExtraFieldFour.setSelection(hostExtraFieldFour.getText().length());
                    hostExtraFieldFive.setText(visit.getString("hostExtrafieldFive"));
                    hostExtraFieldFive.setSelection(hostExtraFieldFive.getText().length());

                    // Load the visitor image from its URL
                    if (!visit.isNull("visitorImage") && !visit.getString("visitorImage").isEmpty()) {
                        String url = visit.getString("visitorImage");
                        new ConvertBaseString().execute(url);
                        Log.e("IMAGE_URL", url + "");
                    }

                }

                if (!visitorResponseObject.isNull("visit")) {
                    if (!visit.isNull("building")) {
                        buildingId = visit.getInt("building");
                        Log.e("PREFILL", "buildingId: " + buildingId);
                        Log.e("PREFILL", "duration: " + duration.getText().toString());

                        // getJSONArray throws when buildings is absent, ending the fill. The
                        // departments lookup below is guarded with has() and is simply skipped
                        // instead.
                        if (visitorResponseObject.getJSONArray("buildings").length() != 0) {
                            for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {
                                if (buildingId == visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id")) {
                                    building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                    buildingText.setVisibility(View.VISIBLE);
                                    Log.e("PREFILL", "building: " + building.getText().toString());
                                }
                            }
                        }
                    }

                }

                if (!visit.isNull("departmentId")) {
                    departmentId = visit.getInt("departmentId");
                    Log.e("PREFILL", "departmentID: " + departmentId);

                    if (visitorResponseObject.has("departments") && visitorResponseObject.getJSONArray("departments").length() != 0) {
                        for (int i = 0; i < visitorResponseObject.getJSONArray("departments").length(); i++) {
                            // A departmentId with no matching entry leaves the department text and
                            // its label untouched.
                            if (departmentId == visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id")) {
                                department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"));
                                departmentText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL", "department: " + department.getText().toString());
                            }
                        }
                    }


                }

                if (!visit.isNull("hostExtraDropDownfield")) {

                    hostDropDownKey = visit.getString("hostExtraDropDownfield");

                    if (visitorResponseObject.getJSONArray("hostExtraDropDownList").length() != 0) {

                        for (int i = 0; i < visitorResponseObject.getJSONArray("hostExtraDropDownList").length(); i++) {
                            // Keys match case-insensitively, and the entry's value, not its key,
                            // is what the view shows.
                            if (hostDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("key"))) {
                                dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("value"));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL", "dropDownTwo: " + dropDownTwo.getText().toString());
                            }
                        }
                    }
                }

                // Hidden here first so the views also stay hidden when no duration list arrived.
                if (!durationReq) {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

                // With no duration list in the model, neither the buttons nor the text field are
                // filled.
                if (model.getDurationlist_1() != null) {
                    durationListSize = model.getDurationlist_1().size();
                    // Up to five durations are shown as buttons, otherwise as a single field
                    if (durationListSize <= 5) {

                        Log.e("durationList_1", "" + durationListSize);

                        // Each of these five passes writes only when its index exists in the list,
                        // so the pass for the highest index runs last and decides what is shown.
                        // With four durations, the i == 3 pass wins: four buttons carry the first
                        // four durationIds, and twentyFourHour is gone.
                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 0) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setVisibility(View.GONE);
                                threeHour.setVisibility(View.GONE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                                Log.e("onehour", model.getDurationlist_1().get(0).getDurationId() + "");

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 1) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                twoHour.setVisibility(View.VISIBLE);
                                threeHour.setVisibility(View.GONE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 2) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                oneHour.setVisibility(View.VISIBLE);
                                twoHour.setVisibility(View.VISIBLE);
                                twelveHour.setVisibility(View.GONE);
                                twentyFourHour.setVisibility(View.GONE);

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 3) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                oneHour.setVisibility(View.VISIBLE);
                                twoHour.setVisibility(View.VISIBLE);
                                threeHour.setVisibility(View.VISIBLE);
                                twentyFourHour.setVisibility(View.GONE);

                            }

                        }

                        for (int i = 0; i < durationListSize; i++) {

                            if (i == 4) {

                                oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                twentyFourHour.setText(model.getDurationlist_1().get(4).getDurationId());
                                oneHour.setVisibility(View.VISIBLE);
                                twoHour.setVisibility(View.VISIBLE);
                                threeHour.setVisibility(View.VISIBLE);
                                twelveHour.setVisibility(View.VISIBLE);
                                twentyFourHour.setVisibility(View.VISIBLE);

                            }

                        }

                        durationLayoutOne.setVisibility(View.VISIBLE);
                        DurationLabel.setVisibility(View.VISIBLE);
                        durationLayoutTwo.setVisibility(View.GONE);
                        durationVisitText.setVisibility(View.GONE);

                        // The saved durationId is matched case-insensitively against the button
                        // labels set above, so this must run after them. Only oneHour and twoHour
                        // exclude each other. A value equal to several of the later labels
                        // highlights each matching button.
                        try {
                            if (!visitorResponseObject.isNull("visit")) {
                                durationValue = visitorResponseObject.getJSONObject("visit").getString("durationId");

                                if (durationValue.equalsIgnoreCase(oneHour.getText().toString())) {
                                    oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    oneHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                } else if (durationValue.equalsIgnoreCase(twoHour.getText().toString())) {
                                    twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twoHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(threeHour.getText().toString())) {
                                    threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    threeHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(twelveHour.getText().toString())) {
                                    twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twelveHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }

                                if (durationValue.equalsIgnoreCase(twentyFourHour.getText().toString())) {
                                    twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twentyFourHour.setTextColor(ContextCompat.getColor(MultiFloorHostActivity.this, R.color.black));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        durationLayoutOne.setVisibility(View.GONE);
                        DurationLabel.setVisibility(View.GONE);

                        durationLayoutTwo.setVisibility(View.VISIBLE);
                        durationVisitText.setVisibility(View.VISIBLE);
                        // The text field shows the raw durationId, and durationValue is read back
                        // from it so the two always agree.
                        duration.setText(visit.getString("durationId"));
                        durationValue = duration.getText().toString();
                    }
                }
                // The duration views are hidden again because the list branch above turns its
                // layouts back on. Without this second pass, a duration picker would show even
                // when no duration is required.
                if (!durationReq) {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
