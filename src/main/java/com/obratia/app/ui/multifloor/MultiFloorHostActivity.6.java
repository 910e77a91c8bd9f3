package com.obratia.app.ui.multifloor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.registration.BuildingAdapter;
import com.obratia.app.ui.registration.DepartmentAdapter;
import com.obratia.app.ui.registration.DurationAdapter;
import com.obratia.app.ui.registration.HostDropDownAdapter;
import com.obratia.app.utils.CommonUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;

public class MultiFloorHostActivity extends BaseActivity {

    @Override
    public void screenSize() {

        double screenSize= CommonUtils.deviceSize(this);
        // Smaller devices are locked to portrait
        if(!(screenSize>=6)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    @BindView(R.id.date_time)
    TextView dateTime;


    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.drop_down_two_ext)
    TextView dropDownTwoText;

    @BindView(R.id.department_text)
    TextView departmentText;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.building_text)
    TextView buildingText;
    DepartmentAdapter departmentAdapter;
    private int departmentId;
    BuildingAdapter buildingAdapter;
    private boolean durationReq;
    private boolean buildingReq;

    /**
     * Empty means no duration chosen yet; checkForValidation rejects it.
     */
    private String durationValue="";

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    private DurationAdapter durationAdapter;
    private int buildingId;

    @BindView(R.id.continue_button)
    Button continueButton;

    private String contButonDisableTxtClr;
    private String cntButtonDisablelBckClr;
    String contButonEnableTxtClr;
    String cntButtonEnabelBckClr;

   @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.host_name_error)
    TextView hostError;

    String visTxtSize, visTxtclr;
    private String visiteeLabel;

    /**
     * Each flag is compared with "yes" in any case. The initial "" means not required.
     */
    private String hostExtraFieldOneReq = "", hostExtraFieldThreeReq = "", hostExtraFieldFourReq = "", hostExtraFieldFiveReq = "" ,hostDropDownReq="";
    /**
     * These labels title the dialogs and also tell showDialogPlus which list it is showing.
     */
    private String departmentLabel = "", durationLabel = "", buildingLabel = "",  hostDropDownLabel = "";
    VisitorModel model;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            Intent intent = new Intent(MultiFloorHostActivity.this, HomeActivity.class);
            startActivity(intent);
            // finishAffinity closes this task's activities, so Back from the home screen cannot
            // return to this form.
            finishAffinity();
        }

        // The base class still sees every item, including home after the switch has started.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.department)
    void setDepartment() {

        // No dialog opens when there are no departments. The adapter is kept in a field so the
        // item-click handler reads the same list that was shown.
        if (model.getDepartments() != null && model.getDepartments().size() != 0) {
            departmentAdapter = new DepartmentAdapter(this, model.getDepartments(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            // The keyboard is hidden first so it does not cover the dialog.
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(departmentAdapter, holder, departmentLabel);
        }
    }

    @OnClick(R.id.building)
    void setBuilding() {

        if (model.getBuildings() != null && model.getBuildings().size() != 0) {
            buildingAdapter = new BuildingAdapter(this, model.getBuildings(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(buildingAdapter, holder, buildingLabel);
        }
    }
    @OnClick(R.id.duration)
    void setDuration() {

        if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
            durationAdapter = new DurationAdapter(this, model.getDurationlist_1(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(durationAdapter, holder, durationLabel);
        }
    }

    private HostDropDownAdapter hostDropDownAdapter;
    private String hostDropDownKey;

    @OnClick(R.id.drop_down_two)
    void setHostDropDown() {

        if (model.getHostExtraDropDownList() != null && model.getHostExtraDropDownList().size() != 0) {
            hostDropDownAdapter = new HostDropDownAdapter(this, model.getHostExtraDropDownList(), visTxtclr, visTxtSize);
            ListHolder holder = new ListHolder();
            CommonUtils.hideSoftKeyboard(this);
            showDialogPlus(hostDropDownAdapter, holder, hostDropDownLabel);
        }
    }


    /**
     * Shows one selection list in a bottom dialog. Picking a row stores its name and id (or value
     * and key) in the fields for that list.
     */
    private void showDialogPlus(final Adapter dropDownHostItemAdapter, final Holder holder, final String label) {

        final DialogPlus dialog = DialogPlus.newDialog(this)

                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setCancelable(true)
                .setAdapter((BaseAdapter) dropDownHostItemAdapter)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The adapter's item must be its row index, as a number or a string of
                        // digits; anything else makes parseInt throw NumberFormatException.
                        int pos = Integer.parseInt(item.toString());
                        Log.e("position", "" + pos);
                        // Which list this dialog shows is known only from its label text, compared
                        // without case, so the four labels must differ for exactly one branch to
                        // run.
                        if (label.equalsIgnoreCase(departmentLabel)) {
                            // The index is checked against the list size before get(), so a stale
                            // position leaves the selection unchanged.
                            if (departmentAdapter.getVisitorDepartments().size() > pos) {
                                dialog.dismiss();
                                department.setText(departmentAdapter.getVisitorDepartments().get(pos).getName());
                                departmentText.setVisibility(View.VISIBLE);
                                // departmentId keeps the last pick. It stays 0 until a department
                                // is chosen.
                                departmentId = departmentAdapter.getVisitorDepartments().get(pos).getId();
                                Log.e("DEPARTMENT_ID",""+departmentId);
                            }

                        }
                        if (label.equalsIgnoreCase(buildingLabel)) {
                            if (buildingAdapter.getVisitorBuildings().size() > pos) {
                                dialog.dismiss();
                                building.setText(buildingAdapter.getVisitorBuildings().get(pos).getName());
                                buildingText.setVisibility(View.VISIBLE);
                                buildingId = buildingAdapter.getVisitorBuildings().get(pos).getId();
                            }
                        }

                        if (label.equalsIgnoreCase(durationLabel)) {
                            if (durationAdapter.visitorDurationLists().size() > 0) {
                                dialog.dismiss();
                                duration.setText((durationAdapter.visitorDurationLists().get(pos).getDurationId()));
                                durationVisitText.setVisibility(View.VISIBLE);
                                // durationValue gets the same durationId text that is shown in the
                                // duration view.
                                durationValue = durationAdapter.visitorDurationLists().get(pos).getDurationId();
                            }
                        }

                        if (label.equalsIgnoreCase(hostDropDownLabel)) {
                            if (hostDropDownAdapter.hostExtraDropDownLists().size() > 0) {
                                dialog.dismiss();
                                dropDownTwo.setText((hostDropDownAdapter.hostExtraDropDownLists().get(pos).getValue()));
                                dropDownTwoText.setVisibility(View.VISIBLE);
                                // The drop-down shows the row's value but keeps its key for later
                                // use.
                                hostDropDownKey = hostDropDownAdapter.hostExtraDropDownLists().get(pos).getKey();
                            }
                        }

                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {

                        // Dismissing the department dialog can open the building dialog, and
                        // dismissing that can open the duration dialog. Duration has no branch
                        // here, so the chain stops there.
                        if (label.equalsIgnoreCase(departmentLabel)) {

                           focusDepartmentNext();
                        }
                        if(label.equalsIgnoreCase(buildingLabel)){
                            focusBuildingNext();
                        }
                        if(label.equalsIgnoreCase(hostDropDownLabel)){
                            focusHostDropDownNext();
                        }

                    }
                })
                .setExpanded(false)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        // The header title exists only once create() has inflated R.layout.header, so it is looked
        // up here, before show().
        TextView hedarTitle = (TextView) dialog.findViewById(R.id.header_title);

        if (label.equalsIgnoreCase(departmentLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + departmentLabel);
        }

        if (label.equalsIgnoreCase(buildingLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + buildingLabel);
        }
        if (label.equalsIgnoreCase(durationLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + durationLabel);
        }
        if (label.equalsIgnoreCase(hostDropDownLabel)) {
            hedarTitle.setText(getResources().getString(R.string.select) + " " + hostDropDownLabel);
        }
        dialog.show();
    }
    private void focusHostDropDownNext() {
        myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);

            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
    }

    /**
     * Same chain as focusDepartmentNext, without the building step, which has just been done.
     */
    private void focusBuildingNext() {

        if(durationReq){
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if(model.getDurationlist_1().size()<=5){
                    DurationLabel.requestFocus();
                }
                else{
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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
        }else {
            if ((hostExtraFieldOneReq.equalsIgnoreCase("yes"))) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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

    }

    /**
     * Moves to the next required field after a department is chosen. The order is building,
     * duration, the date field, extra fields three to five, then the host drop-down. If none is
     * required, cursors are hidden.
     */
    private void focusDepartmentNext() {

        // The building dialog opens only when buildings exist. Focus still moves to the building
        // view when the list is empty.
        if(buildingReq){
            setBuilding();
            building.requestFocus();
             building.setFocusable(true);
        }
        else if(durationReq){
            // A required duration with a null or empty list is skipped, and the chain falls
            // through to the date field and the rest.
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                // With 5 or fewer durations only the label takes focus. With 6 or more the
                // duration dialog opens.
                if(model.getDurationlist_1().size()<=5){
                    DurationLabel.requestFocus();
                }
                else{
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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
        else {
            if ((hostExtraFieldOneReq.equalsIgnoreCase("yes"))) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldThree);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFour);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
                CommonUtils.showKeyBoard(this, hostExtraFieldFive);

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

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the host-name filter gets focus and a cursor.
        myFilter.requestFocus();
        myFilter.setCursorVisible(true);
        // Keeps the soft keyboard shown for that field when the window comes to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick(R.id.continue_button)
    void setContinueButton() {
        // save() runs only after both checks pass.
        if (checkForValidation()) {
            save();
        }

    }
    /**
     * Checks the host name first, then the duration. The button is recoloured to match the result:
     * disabled colours on failure, enabled colours on success.
     */
    private boolean checkForValidation() {

        // Blank or whitespace-only input counts as no host.
        if (myFilter.getText().toString().trim().isEmpty()) {

            hostError.setVisibility(View.VISIBLE);
            hostError.setText(getResources().getString(R.string.please_enter) + " " + visiteeLabel);
            // The four button colours must be strings Color.parseColor accepts, such as "#RRGGBB"
            // or "#AARRGGBB". Otherwise it throws IllegalArgumentException.
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
        else if (durationValue.isEmpty()) {
            CommonUtils.showToast(this,"Please enter duration time");
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
        else {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            return true;
        }
    }


}
