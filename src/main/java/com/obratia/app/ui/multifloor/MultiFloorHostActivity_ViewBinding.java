/*
 * Connects a MultiFloorHostActivity to its layout. The constructor looks up every required view by
 * resource id, checks its class and writes it into the matching activity field. For eight of those
 * views it also installs a debounced click listener that calls an activity method. Those eight
 * views are also kept in fields here, because unbind detaches their listeners after it has nulled
 * the activity's fields. The constructor must run after the layout is in place, and unbind may be
 * called once; a second call throws.
 */
package com.obratia.app.ui.multifloor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The Unbinder contract lets the activity release all of these bindings with a single unbind call.
 */
public class MultiFloorHostActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind. A null here is how a repeated unbind is
     * detected.
     */
    private MultiFloorHostActivity target;

    /**
     * One field per clickable view, eight in all. Each holds the exact instance that received a
     * listener, so unbind can remove that listener.
     */
    private View continueButtonView;
    private View departmentView;
    private View buildingView;
    private View durationView;
    private View dropDownTwoView;
    private View dateTimeView;
    private View nextDateView;
    private View viewDetailView;

    /**
     * Searches the window's decor view, so the content view must already be set. If an id is not
     * in the inflated layout, the first failing lookup throws IllegalStateException.
     */
    public MultiFloorHostActivity_ViewBinding(MultiFloorHostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each click listener below captures it. The quoted description in a
     * lookup ends up in the exception message when the id is missing or the view has another
     * class, which points straight at the failing field.
     */
    public MultiFloorHostActivity_ViewBinding(final MultiFloorHostActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
        target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
        // Clickable views use findRequiredView and then castView. That way the uncast View can be
        // stored for unbind while the field still gets its typed reference.
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinueButton'");
        target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
        continueButtonView = view;
        // Debounced, so a quick second tap is dropped and one double tap does not run
        // setContinueButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setContinueButton();
            }
        });
        target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTxt'", TextView.class);
        target.visiteInfoLay = Utils.findRequiredViewAsType(source, R.id.visitee_info_layout, "field 'visiteInfoLay'", RelativeLayout.class);
        target.departmentText = Utils.findRequiredViewAsType(source, R.id.department_text, "field 'departmentText'", TextView.class);
        // department and building follow the same click pattern. Their label views, departmentText
        // and buildingText, are bound without listeners.
        view = Utils.findRequiredView(source, R.id.department, "field 'department' and method 'setDepartment'");
        target.department = Utils.castView(view, R.id.department, "field 'department'", TextView.class);
        departmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDepartment();
            }
        });
        target.buildingText = Utils.findRequiredViewAsType(source, R.id.building_text, "field 'buildingText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.building, "field 'building' and method 'setBuilding'");
        target.building = Utils.castView(view, R.id.building, "field 'building'", TextView.class);
        buildingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBuilding();
            }
        });
        // phoneNumber and visiteeEmailId each have a TextInputLayout wrapper bound just before
        // them, so the activity reaches both the input and its wrapper. whomToMeet has no wrapper
        // here.
        target.whomToMeet = Utils.findRequiredViewAsType(source, R.id.whom_to_meet, "field 'whomToMeet'", EditText.class);
        target.inputLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_phone_number, "field 'inputLayoutPhoneNumber'", TextInputLayout.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.inputLayoutVisiteeEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_visitee_email, "field 'inputLayoutVisiteeEmail'", TextInputLayout.class);
        target.visiteeEmailId = Utils.findRequiredViewAsType(source, R.id.visitee_email, "field 'visiteeEmailId'", EditText.class);
        target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
        target.DurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'DurationLabel'", TextView.class);
        target.durationLayoutOne = Utils.findRequiredViewAsType(source, R.id.duration_layout_one, "field 'durationLayoutOne'", LinearLayout.class);
        target.durationLayoutTwo = Utils.findRequiredViewAsType(source, R.id.duration_layout_two, "field 'durationLayoutTwo'", RelativeLayout.class);
        target.durationVisitText = Utils.findRequiredViewAsType(source, R.id.duration_visit_text, "field 'durationVisitText'", TextView.class);
        // The five hour options are plain TextViews with no listener, so this binder sets up no
        // click handling for them.
        target.oneHour = Utils.findRequiredViewAsType(source, R.id.one_hour, "field 'oneHour'", TextView.class);
        target.twoHour = Utils.findRequiredViewAsType(source, R.id.two_hour, "field 'twoHour'", TextView.class);
        target.threeHour = Utils.findRequiredViewAsType(source, R.id.three_hour, "field 'threeHour'", TextView.class);
        target.twelveHour = Utils.findRequiredViewAsType(source, R.id.twelve_hour, "field 'twelveHour'", TextView.class);
        target.twentyFourHour = Utils.findRequiredViewAsType(source, R.id.twenty_four_hour, "field 'twentyFourHour'", TextView.class);
        // autoProgressBar is a separate view from the progressBar bound later; the two come from
        // different ids.
        target.autoProgressBar = Utils.findRequiredViewAsType(source, R.id.autoComplete_progress_bar, "field 'autoProgressBar'", ProgressBar.class);
        // Among the duration views, only duration gets a listener, which forwards to setDuration.
        // The label, both duration layouts and the hour options do not.
        view = Utils.findRequiredView(source, R.id.duration, "field 'duration' and method 'setDuration'");
        target.duration = Utils.castView(view, R.id.duration, "field 'duration'", TextView.class);
        durationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDuration();
            }
        });
        target.whomToMeetReqLayout = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_layout, "field 'whomToMeetReqLayout'", RelativeLayout.class);
        target.departmentReqLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentReqLayout'", RelativeLayout.class);
        target.BuildingReqLayout = Utils.findRequiredViewAsType(source, R.id.building_layout, "field 'BuildingReqLayout'", RelativeLayout.class);
        target.whomToMeetText = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_text, "field 'whomToMeetText'", TextView.class);
        // myFilter must be an AutoCompleteTextView. If another widget class sits under that id,
        // the cast inside the lookup throws.
        target.myFilter = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'myFilter'", AutoCompleteTextView.class);
        // The three error TextViews are bound without listeners, and each is looked up on its own
        // id.
        target.hostError = Utils.findRequiredViewAsType(source, R.id.host_name_error, "field 'hostError'", TextView.class);
        target.dateTimeError = Utils.findRequiredViewAsType(source, R.id.date_time_error, "field 'dateTimeError'", TextView.class);
        target.nextDateError = Utils.findRequiredViewAsType(source, R.id.next_date_error, "field 'nextDateError'", TextView.class);
        // The three extra-field wrappers are bound here, while their EditTexts are bound much
        // later. The two sets are matched only by id, not by where they sit in this constructor.
        target.inputLayoutHostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_three, "field 'inputLayoutHostExtraFieldThree'", TextInputLayout.class);
        target.inputLayoutHostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_four, "field 'inputLayoutHostExtraFieldFour'", TextInputLayout.class);
        target.inputLayoutHostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_five, "field 'inputLayoutHostExtraFieldFive'", TextInputLayout.class);
        // Clicks on dropDownTwo go to setHostDropDown, so the handler is found under that method
        // name, not the field's.
        view = Utils.findRequiredView(source, R.id.drop_down_two, "field 'dropDownTwo' and method 'setHostDropDown'");
        target.dropDownTwo = Utils.castView(view, R.id.drop_down_two, "field 'dropDownTwo'", TextView.class);
        dropDownTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHostDropDown();
            }
        });
        // Bound from R.id.drop_down_two_ext; renaming that id in the layout means updating this
        // lookup and its message string.
        target.dropDownTwoText = Utils.findRequiredViewAsType(source, R.id.drop_down_two_ext, "field 'dropDownTwoText'", TextView.class);
        // dateTime and nextDate each get their own listener, calling clickDate and clickNextDate.
        // Their labels, layouts and error views are bound separately without listeners.
        view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTime' and method 'clickDate'");
        target.dateTime = Utils.castView(view, R.id.date_time, "field 'dateTime'", TextView.class);
        dateTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_date, "field 'nextDate' and method 'clickNextDate'");
        target.nextDate = Utils.castView(view, R.id.next_date, "field 'nextDate'", TextView.class);
        nextDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNextDate();
            }
        });
        target.dateTimeText = Utils.findRequiredViewAsType(source, R.id.date_time_text, "field 'dateTimeText'", TextView.class);
        target.nextDateText = Utils.findRequiredViewAsType(source, R.id.next_date_text, "field 'nextDateText'", TextView.class);
        target.dateTimeLayout = Utils.findRequiredViewAsType(source, R.id.date_time_layout, "field 'dateTimeLayout'", RelativeLayout.class);
        target.nextDateLayout = Utils.findRequiredViewAsType(source, R.id.next_date_layout, "field 'nextDateLayout'", RelativeLayout.class);
        // progressBar comes from R.id.progress_bar, the same id MultiFloorActivity binds, but it
        // resolves within this activity's own view tree.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // These EditTexts pair with the wrappers bound earlier, so a layout change to either side
        // needs the ids kept in step.
        target.hostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.host_extra_field_three, "field 'hostExtraFieldThree'", EditText.class);
        target.hostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.host_extra_field_four, "field 'hostExtraFieldFour'", EditText.class);
        target.hostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.host_extra_field_five, "field 'hostExtraFieldFive'", EditText.class);
        target.dropDownHostayout = Utils.findRequiredViewAsType(source, R.id.drop_down_two_layout, "field 'dropDownHostayout'", RelativeLayout.class);
        target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'visitorImage'", CircleImageView.class);
        // viewDetail is wired late in the sequence, but in the same way as the other clickable
        // views. Lookup order matters only for which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.view_detail_text, "field 'viewDetail' and method 'clickDetail'");
        target.viewDetail = Utils.castView(view, R.id.view_detail_text, "field 'viewDetail'", TextView.class);
        viewDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDetail();
            }
        });
        // These are the last lookups. If either is missing, the activity keeps every earlier
        // field, since nothing is undone.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    }

    /**
     * Reverses the constructor: every activity field first, then every stored listener.
     */
    @Override
    public void unbind() {
        MultiFloorHostActivity target = this.target;
        // A repeated unbind throws IllegalStateException here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binder as spent before any field is cleared.
        this.target = null;

        // Each field the constructor assigned has a reset line here. A field added above without
        // one would leave the activity holding its view after unbind.
        target.toolbar = null;
        target.toolBarLogo = null;
        target.topLogo = null;
        target.continueButton = null;
        target.welcomeTxt = null;
        target.visiteInfoLay = null;
        target.departmentText = null;
        target.department = null;
        target.buildingText = null;
        target.building = null;
        target.whomToMeet = null;
        target.inputLayoutPhoneNumber = null;
        target.phoneNumber = null;
        target.inputLayoutVisiteeEmail = null;
        target.visiteeEmailId = null;
        target.mobileNumberText = null;
        target.DurationLabel = null;
        target.durationLayoutOne = null;
        target.durationLayoutTwo = null;
        target.durationVisitText = null;
        target.oneHour = null;
        target.twoHour = null;
        target.threeHour = null;
        target.twelveHour = null;
        target.twentyFourHour = null;
        target.autoProgressBar = null;
        target.duration = null;
        target.whomToMeetReqLayout = null;
        target.departmentReqLayout = null;
        target.BuildingReqLayout = null;
        target.whomToMeetText = null;
        target.myFilter = null;
        target.hostError = null;
        target.dateTimeError = null;
        target.nextDateError = null;
        target.inputLayoutHostExtraFieldThree = null;
        target.inputLayoutHostExtraFieldFour = null;
        target.inputLayoutHostExtraFieldFive = null;
        target.dropDownTwo = null;
        target.dropDownTwoText = null;
        target.dateTime = null;
        target.nextDate = null;
        target.dateTimeText = null;
        target.nextDateText = null;
        target.dateTimeLayout = null;
        target.nextDateLayout = null;
        target.progressBar = null;
        target.hostExtraFieldThree = null;
        target.hostExtraFieldFour = null;
        target.hostExtraFieldFive = null;
        target.dropDownHostayout = null;
        target.visitorImage = null;
        target.viewDetail = null;
        target.userName = null;
        target.userCompany = null;

        // Removing a listener drops that view's captured reference to the activity, and nulling
        // the stored view drops this binder's reference. Together they leave neither holding the
        // other.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        departmentView.setOnClickListener(null);
        departmentView = null;
        buildingView.setOnClickListener(null);
        buildingView = null;
        durationView.setOnClickListener(null);
        durationView = null;
        dropDownTwoView.setOnClickListener(null);
        dropDownTwoView = null;
        dateTimeView.setOnClickListener(null);
        dateTimeView = null;
        nextDateView.setOnClickListener(null);
        nextDateView = null;
        // viewDetail is the last view released. After this line every stored view is null, and the
        // binder holds no reference to the activity or its views.
        viewDetailView.setOnClickListener(null);
        viewDetailView = null;
    }
}
