package com.obratia.app.ui.registration;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.PreferenceManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration step, covering host, building, department, duration and the extra host
 * fields, all filled from the stored visitor response.
 */
public class SecondStepActivity extends BaseActivity{

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.department)
    TextView department;

    @BindView(R.id.multi_building_text)
    TextView multiBuildings;

    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;

    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    @BindView(R.id.duration)
    TextView duration;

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

    @BindView(R.id.date_time_text)
    TextView dateTimeText;

    @BindView(R.id.next_date_text)
    TextView nextDateText;

    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;

    @BindView(R.id.duration_layout_one)
    LinearLayout durationLayoutOne;

    @BindView(R.id.duration_layout_two)
    RelativeLayout durationLayoutTwo;

    @BindView(R.id.duration_text)
    TextView DurationLabel;

    @BindView(R.id.date_time)
    TextView dateTime;

    @BindView(R.id.next_date)
    TextView nextDate;

    @BindView(R.id.building_text)
    TextView buildingText;

    @BindView(R.id.department_text)
    TextView departmentText;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;

    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;

    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.mobile_number)
    TextView mobileNumberText;

    @BindView(R.id.multi_building_layout)
    RelativeLayout multiBuldingRelativeLayout;

    Gson gson;

    PreferenceManager mPref;
    /**
     * These flags hold text and are compared with "yes" ignoring case.
     */
    private String externalID="",hostExtraFieldOneReq ="",hostExtraFieldTwoReq="",hostDropDownReq="";

    private boolean departmentReq;
    private boolean buildingReq;

    private boolean durationReq;

    private boolean multipleBuildingReq;
    String cntButtonLabel;
    VisitorModel model;
    private int buildingId;
    private int departmentId;
    private int durationListSize;
    private String durationValue = "",hostDropDownKey;
    private String photoScreen = "";
    List<Integer> integers = new ArrayList<>();
    private JSONObject object,visitorResponseObject;

    /**
     * Fills the second step from the stored visitor response. Order matters: defaults for a new
     * registration come first, then values from "visit" override them, then the button label is
     * chosen from the status.
     */
    private void populateResponse() {
        try {
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());
            Log.v("RESPONSE", visitorResponseObject.toString());
            gson = new Gson();
            model = new VisitorModel();
            // Both views come from the same stored string. The JSONObject serves the lists and the
            // visit, and the Gson model serves the duration list.
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);

                // Reads the field object, not the local declared further down, so it must already
                // hold "mobileLabel". A missing "visit" or "visitorPhone" throws here, and the
                // outer catch then skips the whole method, including the button label.
                mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
                mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());
            try{
                 // A null or empty visit status means a new registration, and every required list
                 // defaults to its first entry. Any exception in this block, such as an empty or
                 // absent list, is caught below and logged. That stops the remaining defaults but
                 // still lets the prefill from "visit" run.
                 if(visitorResponseObject.getJSONObject("visit").isNull("status")|| visitorResponseObject.getJSONObject("visit").getString("status").isEmpty())
                 {
                     if(buildingReq){
                         // The default building is the first entry of "buildings", and an empty
                         // array throws into the catch below.
                         buildingId=visitorResponseObject.getJSONArray("buildings").getJSONObject(0).getInt("id");
                         Log.e("DEFAULT","buildingID: "+buildingId);
                         building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(0).getString("name"));
                         Log.e("DEFAULT","building: "+building.getText().toString());
                     }


                     if(departmentReq){
                         departmentId=visitorResponseObject.getJSONArray("departments").getJSONObject(0).getInt("id");
                         Log.e("DEFAULT","departmentId: "+departmentId);
                         department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(0).getString("name"));
                         Log.e("DEFAULT","departmentName: "+department.getText().toString());
                     }

                     if(durationReq)
                     {
                         // Up to five durations are shown as selectable chips. More than five fall
                         // back to a single text showing only the first durationId. The count
                         // comes from the JSON array while the chips are filled from the Gson
                         // model, and both are parsed from the same stored string.
                         if(visitorResponseObject.getJSONArray("durationlist_1").length() <= 5)
                         {
                             // Each of the five loops acts only when its index exists, so together
                             // they run the cases 0..n-1 in order and the last one decides the
                             // layout. With 3 durations, cases 0, 1 and 2 run, leaving chips one
                             // to three visible and the twelve and twenty-four chips gone. The
                             // first duration is always the preselected one. With an empty list
                             // none of them runs and durationValue stays empty.
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==0)
                                 {

                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setVisibility(View.GONE);
                                     threeHour.setVisibility(View.GONE);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==1)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     twoHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setVisibility(View.GONE);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);

                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==2)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setVisibility(View.GONE);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==3)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     threeHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setBackgroundResource(R.drawable.hour_background);
                                     twentyFourHour.setVisibility(View.GONE);
                                 }
                             }
                             for(int i = 0; i<model.getDurationlist_1().size();i++)
                             {
                                 if(i==4)
                                 {
                                     durationValue =  model.getDurationlist_1().get(0).getDurationId();
                                     oneHour.setText(durationValue);
                                     oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                     twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                     threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                     twelveHour.setText(model.getDurationlist_1().get(3).getDurationId());
                                     twentyFourHour.setText(model.getDurationlist_1().get(4).getDurationId());
                                     oneHour.setVisibility(View.VISIBLE);
                                     twoHour.setVisibility(View.VISIBLE);
                                     threeHour.setVisibility(View.VISIBLE);
                                     twelveHour.setVisibility(View.VISIBLE);
                                     twentyFourHour.setVisibility(View.VISIBLE);
                                     oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                     twoHour.setBackgroundResource(R.drawable.hour_background);
                                     threeHour.setBackgroundResource(R.drawable.hour_background);
                                     twelveHour.setBackgroundResource(R.drawable.hour_background);
                                     twentyFourHour.setBackgroundResource(R.drawable.hour_background);
                                 }
                             }

                             if(durationReq){
                                 durationLayoutOne.setVisibility(View.VISIBLE);
                                 DurationLabel.setVisibility(View.VISIBLE);
                                 durationLayoutTwo.setVisibility(View.GONE);
                                 durationVisitText.setVisibility(View.GONE);
                             }
                         }
                         else
                         {
                             // Only the first duration is shown and kept as durationValue.
                             durationValue = visitorResponseObject.getJSONArray("durationlist_1").getJSONObject(0).getString("durationId");
                             duration.setText(durationValue);

                             if(durationReq){
                                 durationLayoutOne.setVisibility(View.GONE);
                                 DurationLabel.setVisibility(View.GONE);
                                 durationLayoutTwo.setVisibility(View.VISIBLE);
                                 durationVisitText.setVisibility(View.VISIBLE);
                             }
                         }


                     }
                     // The default drop-down choice is the first entry. Its key goes into
                     // hostDropDownKey and its value is shown.
                     if (hostDropDownReq.equalsIgnoreCase("yes")) {
                         hostDropDownKey =visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("key");
                         dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("value"));
                         Log.e("DEFAULT","DROP_2: "+ visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(0).getString("value"));

                     }
                     if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                         // The start time defaults to now and is shown as "dd-MM-yyyy HH:mm" in
                         // the device locale.
                         Date currentTime = Calendar.getInstance().getTime();
                         Log.e("get_date11", currentTime +"");
                         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                         String dateFormat = simpleDateFormat.format(currentTime);
                         dateTime.setText(dateFormat);
                         dateTimeText.setVisibility(View.VISIBLE);

                         // No Locale argument, so this format uses the device default. Formatting
                         // and parsing back through "HH.mm" drops seconds and milliseconds, so the
                         // end time lands on a whole minute: 14:07:42 becomes 14:07:00, then
                         // 14:22. If parsing fails, the calendar keeps the current instant with
                         // its seconds.
                         SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy HH.mm");
                         String startDate = dateFormat1.format(currentTime);
                         Log.e("FORMATE", startDate+"");

                         Calendar calendar = Calendar.getInstance();
                         try {
                             calendar.setTime(dateFormat1.parse(startDate));
                         } catch (ParseException e) {
                             e.printStackTrace();
                         }
                         // Adding to the calendar rolls the date over, so a 23:50 start gives
                         // 00:05 on the next day.
                         calendar.add(Calendar.MINUTE, 15);

                         String newTime = (new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(calendar.getTimeInMillis())));

                         // The end time is always computed in this branch but shown only when the
                         // second field is required.
                         if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                             Log.e("dayOfMonth_05", newTime);
                             nextDate.setText(newTime);
                             nextDateText.setVisibility(View.VISIBLE);
                         }

                     }
                 }
            }catch (Exception e){
                e.printStackTrace();
                Log.e("EXECPTION","NEW USER");
            }
         // Prefill from the saved visit runs for new and returning visitors alike, so values found
         // here overwrite the defaults chosen above. The local object shadows the field of the
         // same name for the rest of this block.
         if(visitorResponseObject.has("visit") && !visitorResponseObject.isNull("visit"))
         {
            JSONObject object = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
                if(!visitorResponseObject.isNull("visit"))
                {
                    // These keys are read with getString, so any one missing throws to the outer
                    // catch. The later fields then stay unfilled and the button label stays unset.
                    myFilter.setText(object.getString("whomeToMeet"));
                    Log.e("PREFILL","whomeToMeet: "+myFilter.getText().toString());
                    phoneNumber.setText(object.getString("visiteePhone"));
                    visiteeEmailId.setText(object.getString("visiteeemail"));
                    externalID =object.getString("visiteeExternalId");
                    Log.e("PREFILL","phoneNumber: "+phoneNumber.getText().toString());
                    Log.e("PREFILL","visiteeEmailId: "+visiteeEmailId.getText().toString());




                    // An empty stored start time keeps the generated default from above, and the
                    // label is shown either way.
                    if (!object.getString("hostExtrafieldOne").equalsIgnoreCase(""))
                        dateTime.setText(object.getString("hostExtrafieldOne"));
                    dateTimeText.setVisibility(View.VISIBLE);
                    if (!object.getString("hostExtrafieldTwo").equalsIgnoreCase(""))
                        nextDate.setText(object.getString("hostExtrafieldTwo"));
                    Log.e("nextDatechkd", object.getString("hostExtrafieldTwo"));
                    Log.e("Datechkd", object.getString("hostExtrafieldOne"));

                    nextDateText.setVisibility(View.VISIBLE);

                    hostExtraFieldThree.setText(object.getString("hostExtrafieldThree"));
                    hostExtraFieldThree.setSelection(hostExtraFieldThree.getText().length());

                    hostExtraFieldFour.setText(object.getString("hostExtrafieldFour"));
                    hostExtraFieldFour.setSelection(hostExtraFieldFour.getText().length());

                    hostExtraFieldFive.setText(object.getString("hostExtrafieldFive"));
                    hostExtraFieldFive.setSelection(hostExtraFieldFive.getText().length());
                    if (!object.isNull("visitorImage") && !object.getString("visitorImage").isEmpty()) {
                        String encodeImage = object.getString("visitorImage");
                        new ConvertBaseString().execute(encodeImage);
                        Log.e("IMAGE_URL", encodeImage + "");

                    }
                }
                if(!visitorResponseObject.isNull("visit")) {

                    if (!object.isNull("building")) {
                        buildingId =object.getInt("building");

                        Log.e("PREFILL","buildingId: "+buildingId);
                        Log.e("PREFILL","duration: "+duration.getText().toString());

                        if(visitorResponseObject.getJSONArray("buildings").length() != 0)
                        {
                           // Linear search by id. If nothing matches, the text chosen by the
                           // default branch stays. If ids repeat, the last match wins.
                           for(int i=0;i < visitorResponseObject.getJSONArray("buildings").length();i++){
                                if(buildingId == visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id"))
                                {
                                    building.setText(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                    buildingText.setVisibility(View.VISIBLE);
                                    Log.e("PREFILL","building: "+building.getText().toString());
                                }
                            }
                        }

                   }
                    // Entries of "multiplebuilding" must be numeric strings, because
                    // Integer.parseInt throws NumberFormatException, which the JSONException
                    // handler does not catch.
                    if (multipleBuildingReq && !object.isNull("multiplebuilding") && object.getJSONArray("multiplebuilding").length()!= 0) {
                        for(int i=0;i<object.getJSONArray("multiplebuilding").length();i++) {
                            integers.add(Integer.parseInt(object.getJSONArray("multiplebuilding").getString(i)));
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // Names come out in the order of the "buildings" array, not the order of
                        // the stored ids. The primary building (buildingId) is left out, since it
                        // is already shown in building.
                        for (int i=0;i< visitorResponseObject.getJSONArray("buildings").length();i++) {
                            for (int j = 0; j < integers.size(); j++) {
                                if (integers.get(j) ==  visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id")) {
                                    if(buildingId == integers.get(j)){
                                        break;
                                    }else {
                                        stringBuilder.append(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"));
                                        stringBuilder.append(", ");
                                    }
                                }
                            }
                        }
                        String s = stringBuilder.toString();
                        Log.e("buildings",s);
                        // Drops the trailing separator, so "North, South, " becomes "North,
                        // South". When only the primary building was selected, the string is empty
                        // and the layout stays hidden.
                        String value = s.replaceAll(", $", "");
                        Log.e("building_final",value);
                        multiBuildings.setText(value);
                        if(!multiBuildings.getText().toString().isEmpty())
                            multiBuldingRelativeLayout.setVisibility(View.VISIBLE);
                    }

                }
                // Unlike buildings, the departments array is checked with has() before it is read.
                if (!object.isNull("departmentId")) {
                    departmentId =object.getInt("departmentId");

                    Log.e("PREFILL","departmentID: "+departmentId);

                    if(visitorResponseObject.has("departments") && visitorResponseObject.getJSONArray("departments").length() != 0)
                    {
                        for(int i=0;i < visitorResponseObject.getJSONArray("departments").length();i++){
                            if(departmentId == visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id"))
                            {
                                department.setText(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"));
                                departmentText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL","department: "+department.getText().toString());
                            }
                        }
                    }
                }
                // The stored key is matched ignoring case. If no entry matches, the default value
                // chosen above stays.
                if (!object.isNull("hostExtraDropDownfield")) {
                    hostDropDownKey = object.getString("hostExtraDropDownfield");
                    if(visitorResponseObject.getJSONArray("hostExtraDropDownList").length() != 0) {

                        for(int i=0;i<visitorResponseObject.getJSONArray("hostExtraDropDownList").length();i++)
                        {
                            if(hostDropDownKey.equalsIgnoreCase(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("key")))
                            {
                                dropDownTwo.setText(visitorResponseObject.getJSONArray("hostExtraDropDownList").getJSONObject(i).getString("value"));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                Log.e("PREFILL","dropDownTwo: "+dropDownTwo.getText().toString());
                            }
                        }
                    }
                }

                // Hides the whole duration section when it is not required. The same check is
                // repeated after the duration-list block.
                if(!durationReq)
                {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                }

                // Second pass over the chips for prefill. It resets texts and visibility but not
                // backgrounds, so a default selection made above is kept even if a match below
                // highlights another chip.
                if(model.getDurationlist_1() != null)
                {
                    durationListSize = model.getDurationlist_1().size();

                    if(durationListSize <= 5)
                    {
                            Log.e("durationList_1",durationListSize+"");

                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==0)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setVisibility(View.GONE);
                                    threeHour.setVisibility(View.GONE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);
                                    Log.e("onehour",model.getDurationlist_1().get(0).getDurationId() +"");

                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==1)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    twoHour.setVisibility(View.VISIBLE);
                                    threeHour.setVisibility(View.GONE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);

                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==2)
                                {
                                    oneHour.setText(model.getDurationlist_1().get(0).getDurationId());
                                    twoHour.setText(model.getDurationlist_1().get(1).getDurationId());
                                    threeHour.setText(model.getDurationlist_1().get(2).getDurationId());
                                    oneHour.setVisibility(View.VISIBLE);
                                    twoHour.setVisibility(View.VISIBLE);
                                    twelveHour.setVisibility(View.GONE);
                                    twentyFourHour.setVisibility(View.GONE);
                                }
                            }
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==3)
                                {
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
                            for(int i = 0; i<durationListSize;i++)
                            {
                                if(i==4)
                                {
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

                        try{
                            if(!visitorResponseObject.isNull("visit"))
                            {
                                // A visit without "durationId" throws here and is caught locally,
                                // so the rest of the method still runs.
                                durationValue = visitorResponseObject.getJSONObject("visit").getString("durationId");
                                // The first two checks are exclusive through else-if, but the
                                // later ones are independent, so chips with equal text can both be
                                // highlighted. The comparison against the chip text ignores case.
                                if(durationValue.equalsIgnoreCase(oneHour.getText().toString()))
                                {
                                    oneHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    oneHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));

                                }
                                else if(durationValue.equalsIgnoreCase(twoHour.getText().toString()))
                                {
                                    twoHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twoHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                if(durationValue.equalsIgnoreCase(threeHour.getText().toString()))
                                {
                                    threeHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    threeHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                if(durationValue.equalsIgnoreCase(twelveHour.getText().toString()))
                                {
                                    twelveHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twelveHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                                if(durationValue.equalsIgnoreCase(twentyFourHour.getText().toString()))
                                {
                                    twentyFourHour.setBackgroundResource(R.drawable.hour_selected_background);
                                    twentyFourHour.setTextColor(ContextCompat.getColor(SecondStepActivity.this,R.color.black));
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                    else {
                        durationLayoutOne.setVisibility(View.GONE);
                        DurationLabel.setVisibility(View.GONE);
                        durationLayoutTwo.setVisibility(View.VISIBLE);
                        durationVisitText.setVisibility(View.VISIBLE);
                        // With more than five options, the visit's own durationId is shown as
                        // text. A missing key throws to the outer catch.
                        duration.setText(object.getString("durationId"));
                        durationValue = duration.getText().toString();

                    }
                }
                // Repeats the hiding from above on purpose. The duration-list block sets one of
                // the two duration layouts visible without checking durationReq, so without this
                // second check a hidden duration section would reappear whenever durationlist_1 is
                // present.
                if(!durationReq)
                {
                    durationLayoutOne.setVisibility(View.GONE);
                    durationLayoutTwo.setVisibility(View.GONE);
                    DurationLabel.setVisibility(View.GONE);
                    durationVisitText.setVisibility(View.GONE);
                    }

         }
            // Read again outside the guard above. A missing "visit" throws here, and the outer
            // catch leaves the label unset.
            JSONObject object = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
            // org.json returns the text "null" for a JSON null, so the isEmpty check passes and
            // isNull routes a null status to the save label. Any status other than created or
            // checked_in leaves cntButtonLabel unchanged.
            if (!object.getString("status").isEmpty() && !object.isNull("status")) {
                if (object.getString("status").equalsIgnoreCase("created")) {
                    Log.e("STATUS", "CheckIn");
                    cntButtonLabel = mPref.getCheckinButtonLabel();
                } else if (object.getString("status").equalsIgnoreCase("checked_in")) {
                    Log.e("STATUS", "Checkout");
                    cntButtonLabel = mPref.getCheckoutButtonLabel();
                }

            } else{
                Log.e("STATUS", "Register");
                cntButtonLabel = mPref.getDetailScreenSaveButtonLabel();
            }
                Log.e("buttonLabel", cntButtonLabel);
            // The label goes on the button only when photoScreen is "no". Otherwise the button
            // text is left as it is.
            if(photoScreen.equalsIgnoreCase("no"))
                continueButton.setText(cntButtonLabel);
            // The colour update runs whatever the status.
            buttonColor();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
