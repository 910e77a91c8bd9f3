/*
 * Connects each view in the second registration step's layout to the matching field of
 * SecondStepActivity, and routes clicks on nine of those views to the activity's handler methods.
 * The constructor looks up every view by resource id inside a source view, casts it to the field's
 * type and assigns it. Each clickable view gets a debouncing listener that calls straight into the
 * activity, and this binder keeps its own reference to that view. unbind runs once after binding:
 * it clears every bound field on the activity, then detaches every listener through the stored
 * references, and a second call throws.
 */
package com.obratia.app.ui.registration;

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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

public class SecondStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SecondStepActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View continueButtonView;

  private View backButtonView;

  private View departmentView;

  private View buildingView;

  private View durationView;

  private View dropDownTwoView;

  private View dateTimeView;

  private View nextDateView;

  private View addMultiBuildingView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be in
   * place; otherwise the required lookups below find nothing and throw.
   */
  public SecondStepActivity_ViewBinding(SecondStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if source lacks an id, or the view there is not of the expected
   * class, ButterKnife throws an IllegalStateException whose message includes the quoted
   * description, such as field 'toolbar'. Adding, removing or renaming an id in the layout
   * therefore means changing this constructor to match.
   */
  public SecondStepActivity_ViewBinding(final SecondStepActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure aborts binding while fields assigned before
    // it stay set on the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    // When a view is both a field and a click target, one findRequiredView call is followed by
    // castView. The same View instance then serves the field, the listener and continueButtonView.
    View view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinueButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run the re-enable step it
    // posted after the previous click. A fast double tap therefore calls setContinueButton only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContinueButton();
      }
    });
    // The local view variable is reused for each clickable view. Each result is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTxt'", TextView.class);
    target.visiteInfoLay = Utils.findRequiredViewAsType(source, R.id.visitee_info_layout, "field 'visiteInfoLay'", RelativeLayout.class);
    target.departmentText = Utils.findRequiredViewAsType(source, R.id.department_text, "field 'departmentText'", TextView.class);
    // department and building are bound as TextView fields and are also click targets. A click on
    // either text view calls setDepartment or setBuilding.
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
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.whomToMeet = Utils.findRequiredViewAsType(source, R.id.whom_to_meet, "field 'whomToMeet'", EditText.class);
    target.inputLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_phone_number, "field 'inputLayoutPhoneNumber'", TextInputLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.inputLayoutVisiteeEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_visitee_email, "field 'inputLayoutVisiteeEmail'", TextInputLayout.class);
    target.visiteeEmailId = Utils.findRequiredViewAsType(source, R.id.visitee_email, "field 'visiteeEmailId'", EditText.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
    // Field names such as DurationLabel and BuildingReqLayout must match the activity's declared
    // fields exactly, including the leading capital.
    target.DurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'DurationLabel'", TextView.class);
    target.durationLayoutOne = Utils.findRequiredViewAsType(source, R.id.duration_layout_one, "field 'durationLayoutOne'", LinearLayout.class);
    target.durationLayoutTwo = Utils.findRequiredViewAsType(source, R.id.duration_layout_two, "field 'durationLayoutTwo'", RelativeLayout.class);
    target.durationVisitText = Utils.findRequiredViewAsType(source, R.id.duration_visit_text, "field 'durationVisitText'", TextView.class);
    target.oneHour = Utils.findRequiredViewAsType(source, R.id.one_hour, "field 'oneHour'", TextView.class);
    target.twoHour = Utils.findRequiredViewAsType(source, R.id.two_hour, "field 'twoHour'", TextView.class);
    target.threeHour = Utils.findRequiredViewAsType(source, R.id.three_hour, "field 'threeHour'", TextView.class);
    target.twelveHour = Utils.findRequiredViewAsType(source, R.id.twelve_hour, "field 'twelveHour'", TextView.class);
    target.twentyFourHour = Utils.findRequiredViewAsType(source, R.id.twenty_four_hour, "field 'twentyFourHour'", TextView.class);
    target.autoProgressBar = Utils.findRequiredViewAsType(source, R.id.autoComplete_progress_bar, "field 'autoProgressBar'", ProgressBar.class);
    // duration follows the same find, cast and listen pattern, and its clicks go to setDuration.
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
    // myFilter is bound to the id autoCompleteTextView. The field name and the id differ, so
    // search by id when editing the layout.
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'myFilter'", AutoCompleteTextView.class);
    target.hostError = Utils.findRequiredViewAsType(source, R.id.host_name_error, "field 'hostError'", TextView.class);
    target.dateTimeError = Utils.findRequiredViewAsType(source, R.id.date_time_error, "field 'dateTimeError'", TextView.class);
    target.nextDateError = Utils.findRequiredViewAsType(source, R.id.next_date_error, "field 'nextDateError'", TextView.class);
    target.inputLayoutHostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_three, "field 'inputLayoutHostExtraFieldThree'", TextInputLayout.class);
    target.inputLayoutHostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_four, "field 'inputLayoutHostExtraFieldFour'", TextInputLayout.class);
    target.inputLayoutHostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_five, "field 'inputLayoutHostExtraFieldFive'", TextInputLayout.class);
    // A click on dropDownTwo calls setHostDropDown, not a method named after the field. The
    // pairing is set only by the description and the listener below.
    view = Utils.findRequiredView(source, R.id.drop_down_two, "field 'dropDownTwo' and method 'setHostDropDown'");
    target.dropDownTwo = Utils.castView(view, R.id.drop_down_two, "field 'dropDownTwo'", TextView.class);
    dropDownTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHostDropDown();
      }
    });
    target.dropDownTwoText = Utils.findRequiredViewAsType(source, R.id.drop_down_two_ext, "field 'dropDownTwoText'", TextView.class);
    // The dateTime and nextDate views are paired with clickDate and clickNextDate. Their error and
    // label views are bound separately as plain fields.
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.hostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.host_extra_field_three, "field 'hostExtraFieldThree'", EditText.class);
    target.hostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.host_extra_field_four, "field 'hostExtraFieldFour'", EditText.class);
    target.hostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.host_extra_field_five, "field 'hostExtraFieldFive'", EditText.class);
    // Field dropDownHostayout maps to the id drop_down_two_layout.
    target.dropDownHostayout = Utils.findRequiredViewAsType(source, R.id.drop_down_two_layout, "field 'dropDownHostayout'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // addMultiBuilding is cast to ImageView, not a button. Its clicks call setAddMultiBuilding.
    view = Utils.findRequiredView(source, R.id.add_multi_building, "field 'addMultiBuilding' and method 'setAddMultiBuilding'");
    target.addMultiBuilding = Utils.castView(view, R.id.add_multi_building, "field 'addMultiBuilding'", ImageView.class);
    addMultiBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddMultiBuilding();
      }
    });
    // The ids pdfView and pdf_view are distinct. The first must be a PDFView and the second a
    // RelativeLayout, or the cast fails.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfLay = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfLay'", RelativeLayout.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", Button.class);
    target.multiBuldingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.multi_building_layout, "field 'multiBuldingRelativeLayout'", RelativeLayout.class);
    target.multiBuildings = Utils.findRequiredViewAsType(source, R.id.multi_building_text, "field 'multiBuildings'", TextView.class);
  }

  /**
   * Undoes the constructor's work. It must not run more than once for this binder.
   */
  @Override
  public void unbind() {
    SecondStepActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a call that fails further down still leaves this binder marked
    // as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any activity code that
    // reads these fields afterwards gets null.
    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.continueButton = null;
    target.backButton = null;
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
    target.txtTitle = null;
    target.addMultiBuilding = null;
    target.pdfView = null;
    target.pdfLay = null;
    target.print = null;
    target.multiBuldingRelativeLayout = null;
    target.multiBuildings = null;

    // Listeners are removed through the stored view references, because the activity fields were
    // just nulled. Each reference is then nulled so this binder no longer holds the views either.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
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
    addMultiBuildingView.setOnClickListener(null);
    addMultiBuildingView = null;
  }
}
