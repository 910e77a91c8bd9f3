package com.obratia.app.ui.registration;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorBuildings;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class is used for Second step.
 */
public class SecondStepActivity extends BaseActivity{

    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;
    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.multi_building_text)
    TextView multiBuildings;


    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.building_text)
    TextView buildingText;
    @BindView(R.id.department_text)
    TextView departmentText;
    @BindView(R.id.multi_building_layout)
    RelativeLayout multiBuldingRelativeLayout;

    private boolean durationReq, multipleBuildingReq;
    /**
     * These hold "yes" when a field is required, compared ignoring case. The empty default means
     * not required.
     */
    private String hostExtraFieldOneReq = "", hostExtraFieldThreeReq = "", hostExtraFieldFourReq = "", hostExtraFieldFiveReq = "", hostDropDownReq = "";
    PreferenceManager mPref;
    VisitorModel model;
    private JSONObject object;
    String cntButtonEnabelBckClr, contButonEnableTxtClr;
    private String cntButtonDisablelBckClr, contButonDisableTxtClr;
    String visTxtclr, visTxtSize;
    private String departmentLabel = "", durationLabel = "", buildingLabel = "", hostDropDownLabel = "";

    DepartmentAdapter departmentAdapter;
    BuildingAdapter buildingAdapter;
    private HostDropDownAdapter hostDropDownAdapter;
    private String hostDropDownKey;

    /**
     * Both stay 0 until the user picks an entry.
     */
    private int departmentId;
    private int buildingId;
    /**
     * Holds the ids of the extra buildings picked. It is cleared when the main building changes.
     */
    List<Integer> integers = new ArrayList<>();
    private String durationValue = "";

    /**
     * Shows the picker for extra buildings, leaving out the main building. On OK it writes the
     * chosen names, joined by ", ", into multiBuildings.
     */
    private void showMultiBuildingDialog() {

        Dialog dialog;
        dialog = new Dialog(SecondStepActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multiple_buildng_layout);
        TextView headervisitortitle = (TextView) dialog.findViewById(R.id.building_text);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        // Lets the list skip a new layout pass when its content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SecondStepActivity.this, RecyclerView.VERTICAL, false));
        Gson gson = new Gson();
        VisitorModel visitorModel = new VisitorModel();
        // The list is parsed fresh from the stored response on every call, so removing the main
        // building below changes only this dialog's copy, not model.getBuildings().
        visitorModel = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);
        List<VisitorBuildings> visitorBuildings = visitorModel.getBuildings();
        // The building already chosen as the main one is not offered again
        for(int i =0; i<visitorBuildings.size(); i++){
           if(buildingId == visitorBuildings.get(i).getId()) {
               visitorBuildings.remove(i);
           }
        }
        MultiBuildingAdapter adapter = new MultiBuildingAdapter(SecondStepActivity.this, visitorBuildings, visTxtclr, visTxtSize);
        recyclerView.setAdapter(adapter);
        try {
            headervisitortitle.setText(buildingLabel);
            // Only JSONException is caught here, so a size that is not a number or a colour
            // Color.parseColor rejects throws out of this method before the dialog is shown.
            headervisitortitle.setTextSize(Float.parseFloat(object.getString("Registration_Visitor_type_dialog_title_text_size ")));
            headervisitortitle.setTextColor(Color.parseColor(object.getString("Registration_Visitor_type_dialog_title_text_color")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("integers", integers + "");
                StringBuilder buildingString = new StringBuilder();
                // Names are added in the order of the adapter's list, not the order they were
                // ticked. A building is added once for every matching id in integers.
                for (int i = 0; i < adapter.getVisitorBuildings().size(); i++) {
                    for(int j = 0; j< integers.size(); j++) {
                        if (integers.get(j) ==
                        adapter.getVisitorBuildings().get(i).getId()) {
                            buildingString.append(adapter.getVisitorBuildings().get(i).getName());
                            buildingString.append(", ");
                        }
                    }
                }

                String buildings = buildingString.toString();
                Log.e("buildings", buildings);
                // Strips only the final separator. For example, "North, South, " becomes "North,
                // South", and "" stays "".
                String building_final = buildings.replaceAll(", $", "");

                Log.e("building_final", building_final);
                multiBuildings.setText(building_final);
                // The row is only ever made visible here. An empty result leaves it as it was.
                if (!multiBuildings.getText().toString().isEmpty()) {
                    multiBuldingRelativeLayout.setVisibility(View.VISIBLE);

                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @OnClick(R.id.department)
    void setDepartment() {
        // With no departments (null or empty) the tap does nothing and no picker opens. The
        // building, duration and host drop-down handlers follow the same rule.
        if (model.getDepartments() != null && model.getDepartments().size() != 0) {
            departmentAdapter = new DepartmentAdapter(SecondStepActivity.this, model.getDepartments(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(departmentAdapter, holder, departmentLabel);
        }
    }

    @OnClick(R.id.building)
    void setBuilding() {
        if (model.getBuildings() != null && model.getBuildings().size() != 0) {
            buildingAdapter = new BuildingAdapter(SecondStepActivity.this, model.getBuildings(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(buildingAdapter, holder, buildingLabel);
        }
    }

    private DurationAdapter durationAdapter;

    @OnClick(R.id.duration)
    void setDuration() {
        if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {

            durationAdapter = new DurationAdapter(SecondStepActivity.this, model.getDurationlist_1(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(durationAdapter, holder, durationLabel);
        }
    }

    @OnClick(R.id.drop_down_two)
    void setHostDropDown() {
        if (model.getHostExtraDropDownList() != null && model.getHostExtraDropDownList().size() != 0) {
            hostDropDownAdapter = new HostDropDownAdapter(SecondStepActivity.this, model.getHostExtraDropDownList(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(SecondStepActivity.this);
            showDialogPlus(hostDropDownAdapter, holder, hostDropDownLabel);
        }
    }

    /**
     * The method which is used to show the dialog to the users to select the options.
     *
     * @param adapter The Adapter for show options that to be passes from caller method.
     * @param header  The Holder For option selction.
     * @param label   The label for identification which field to use and it is also string dynamic title.
     */
    private void showDialogPlus(Adapter adapter, Holder header, final String label) {
        // The dialog opens collapsed, as tall as its content, and can be dismissed by tapping
        // outside.
        DialogPlus dialog = DialogPlus.newDialog(SecondStepActivity.this)
                .setContentHolder(header)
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
                        // Each adapter's getItem must return a value whose text is an integer
                        // index; anything else makes Integer.parseInt throw NumberFormatException.
                        int pos = Integer.parseInt(item.toString());
                        Log.e("position", pos + "");
                        // Which field a pick belongs to is decided only by the label text,
                        // compared ignoring case, so the four labels need to differ; every branch
                        // whose label matches runs.
                        if (label.equalsIgnoreCase(departmentLabel) && departmentAdapter.getVisitorDepartments().size() > pos) {
                            dialog.dismiss();

                            department.setText(departmentAdapter.getVisitorDepartments().get(pos).getName());
                            departmentText.setVisibility(View.VISIBLE);
                            departmentId = departmentAdapter.getVisitorDepartments().get(pos).getId();
                            Log.e("DEPARTMENT_ID", departmentId+"");

                        }
                        if (label.equalsIgnoreCase(buildingLabel) && buildingAdapter.getVisitorBuildings().size() > pos) {
                            dialog.dismiss();
                            building.setText(buildingAdapter.getVisitorBuildings().get(pos).getName());
                            buildingText.setVisibility(View.VISIBLE);
                            if (multipleBuildingReq) {
                                // Changing the main building drops the extra buildings picked
                                // earlier, because that picker was built from a list without the
                                // old main building. Picking the same building again keeps them.
                                if(buildingId != buildingAdapter.getVisitorBuildings().get(pos).getId()) {
                                    multiBuildings.setText("");
                                    integers.clear();
                                }
                           }
                            // This must come after the comparison above, which needs the previous
                            // id.
                            buildingId = buildingAdapter.getVisitorBuildings().get(pos).getId();

                        }
                        // The duration id itself is shown as the text, and it is also stored in
                        // durationValue.
                        if (label.equalsIgnoreCase(durationLabel) && durationAdapter.visitorDurationLists().size() > 0) {
                            dialog.dismiss();
                            duration.setText(durationAdapter.visitorDurationLists().get(pos).getDurationId());
                            durationVisitText.setVisibility(View.VISIBLE);
                             durationValue = durationAdapter.visitorDurationLists().get(pos).getDurationId();
                        }
                        // The host drop-down shows the entry's value but keeps its key in
                        // hostDropDownKey.
                        if (label.equalsIgnoreCase(hostDropDownLabel) && hostDropDownAdapter.hostExtraDropDownLists().size() > 0) {
                            dialog.dismiss();
                            dropDownTwo.setText(hostDropDownAdapter.hostExtraDropDownLists().get(pos).getValue());
                            dropDownTwoText.setVisibility(View.VISIBLE);
                            hostDropDownKey = hostDropDownAdapter.hostExtraDropDownLists().get(pos).getKey();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Runs on every dismissal, including a cancel or a close button tap. The
                        // duration picker has no next-field step.
                        if (label.equalsIgnoreCase(departmentLabel)) {
                            focusDepartmentNext();
                        }

                        if (label.equalsIgnoreCase(buildingLabel)) {
                            focusBuildingNext();
                        }
                        if (label.equalsIgnoreCase(hostDropDownLabel)) {
                            focusHostDropDownNext();
                        }

                    }
                })
                .setExpanded(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // The header layout must contain header_title. The title reads as the "select" string, a
        // space, then the label, for example "Select" + " " + "Department".
        TextView headerTitle = (TextView) dialog.findViewById(R.id.header_title);
        if (label.equalsIgnoreCase(departmentLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + departmentLabel);
        }
        if (label.equalsIgnoreCase(buildingLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + buildingLabel);
        }
        if (label.equalsIgnoreCase(durationLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + durationLabel);
        }
        if (label.equalsIgnoreCase(hostDropDownLabel)) {
            headerTitle.setText(getResources().getString(R.string.select) + " " + hostDropDownLabel);
        }

        dialog.show();
    }

    /**
     * Hides the text cursor in every text input after the host drop-down closes, so no field looks
     * active.
     */
    private void focusHostDropDownNext() {
        myFilter.setCursorVisible(false);
        visiteeEmailId.setCursorVisible(false);
        phoneNumber.setCursorVisible(false);
        hostExtraFieldThree.setCursorVisible(false);
        hostExtraFieldFour.setCursorVisible(false);
        hostExtraFieldFive.setCursorVisible(false);
    }

    private void focusBuildingNext() {
        // Focus moves to the first required field after the building, in this order: duration,
        // date, extra fields three, four and five, then the host drop-down. If none is required,
        // every text cursor is hidden. The else branch is this same chain without the duration
        // step.
        if (durationReq) {
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                // Five or fewer durations only get focus. A longer list opens its picker straight
                // away.
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else {
                // If duration is required but there is no list, the chain goes on as if duration
                // were not required.
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else {
                    if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldThree.requestFocus();
                        hostExtraFieldThree.setCursorVisible(true);
                        CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);
                    } else {
                        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFour.requestFocus();
                            hostExtraFieldFour.setCursorVisible(true);
                            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                        } else {
                            if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                hostExtraFieldFive.requestFocus();
                                hostExtraFieldFive.setCursorVisible(true);
                                CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
                            } else {
                                // Opening the host drop-down from here makes its own dismissal
                                // call focusHostDropDownNext.
                                if (hostDropDownReq.equalsIgnoreCase("yes")) {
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
                        }
                    }
                }
            }
        } else {
            if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else {
                if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);
                } else {
                    if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFour.requestFocus();
                        hostExtraFieldFour.setCursorVisible(true);
                        CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                    } else {
                        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                            hostExtraFieldFive.requestFocus();
                            hostExtraFieldFive.setCursorVisible(true);
                            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
                        } else {
                            if (hostDropDownReq.equalsIgnoreCase("yes")) {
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
                    }
                }
            }
        }
    }

    /**
     * The continue button looks enabled only when the auto-complete field has text other than
     * spaces. Input made only of spaces counts as empty.
     */
    private void buttonColor() {
        if (myFilter.getText().toString().trim().isEmpty()) {
            Log.e("textcolo", "" + contButonDisableTxtClr);
            // The colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
        } else {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
        }
    }
}
