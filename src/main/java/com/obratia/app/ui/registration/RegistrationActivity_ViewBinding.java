/*
 * Connects RegistrationActivity to its inflated layout. The constructor looks up each required
 * view by resource id, casts it to the expected widget class and stores it in the activity's
 * fields. For clickable views it also installs a debounced listener that forwards the tap to a
 * no-argument method on the activity. Those clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. The required order is to construct once
 * and then unbind at most once: unbind nulls the activity's view fields, removes every listener
 * and refuses to run a second time.
 */
package com.obratia.app.ui.registration;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so a caller holds one handle and releases every binding below
 * with a single unbind call.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which sets it to null
   * and treats that null as the marker that the bindings are already cleared.
   */
  private RegistrationActivity target;

  /**
   * Each view that has a click handler is kept in its own field like this one. The listeners
   * capture the activity directly, so unbind must reach each view to remove its listener; nulling
   * target alone would leave taps forwarding to the activity.
   */
  private View editPhotoLayoutView;

  private View visitorTypeView;

  private View identificationView;

  private View departmentView;

  private View buildingView;

  private View continueButtonView;

  private View durationView;

  private View dropDownOneView;

  private View dateTimeView;

  private View nextDateView;

  private View dropDownTwoView;

  private View recaptureImageView;

  private View captureImageView;

  private View captureBackImageView;

  private View addVisiteeView;

  private View addMultiBuildingView;

  /**
   * backRecaptureView and iconBackView have no matching field on the activity. They are kept only
   * so that unbind can detach the backReCaptureId and goBack listeners.
   */
  private View backRecaptureView;

  private View iconBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup, toolbar, fails with an IllegalStateException.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. ButterKnife's Utils throws IllegalStateException when an id is
   * absent from source or the view is not an instance of the requested class, and the quoted
   * description names the field or method in that message. Binding either completes for all fields
   * or stops at the first bad view, and fields assigned before that point stay set on the
   * activity.
   */
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup so that the same instance can be
    // cast into the activity field, remembered in a listener field and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.visitor_image_layout, "field 'takePhoto'", RelativeLayout.class);
    target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'visitorImage'", CircleImageView.class);
    // Clickable views take three steps instead of one findRequiredViewAsType call: an untyped
    // lookup, a cast for the field, then a listener. The description names both the field and the
    // handler, so a missing edit_photo_layout id reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.edit_photo_layout, "field 'editPhotoLayout' and method 'clickPhoto'");
    target.editPhotoLayout = Utils.castView(view, R.id.edit_photo_layout, "field 'editPhotoLayout'", RelativeLayout.class);
    editPhotoLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the reset posted
    // by the previous accepted click has run on the main thread. A double tap therefore calls
    // clickPhoto once, and the suppression flag is shared by all listeners of this type, so a
    // quick tap on a second bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not this.target. The call
        // therefore keeps reaching the activity after unbind until the listener itself is removed.
        target.clickPhoto();
      }
    });
    // The name and email pairs bind an input layout and its EditText from separate ids. Swapping
    // user_name with input_layout_user_name would fail the casts rather than bind the wrong
    // widget.
    target.nameBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_name, "field 'nameBoxInputLayout'", TextInputLayout.class);
    target.nameBox = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameBox'", EditText.class);
    target.emailBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_email, "field 'emailBoxInputLayout'", TextInputLayout.class);
    target.emailBox = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBox'", EditText.class);
    // A tap on visitor_type goes to setVisitorType. The visitorTypeText label that follows is a
    // separate lookup with no handler.
    view = Utils.findRequiredView(source, R.id.visitor_type, "field 'visitorType' and method 'setVisitorType'");
    target.visitorType = Utils.castView(view, R.id.visitor_type, "field 'visitorType'", TextView.class);
    visitorTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVisitorType();
      }
    });
    target.visitorTypeText = Utils.findRequiredViewAsType(source, R.id.visitor_type_text, "field 'visitorTypeText'", TextView.class);
    // identification forwards taps to setIdentification. The identificationText,
    // editIdentification and identificationInputLayout lookups after it are plain field bindings.
    view = Utils.findRequiredView(source, R.id.identification, "field 'identification' and method 'setIdentification'");
    target.identification = Utils.castView(view, R.id.identification, "field 'identification'", TextView.class);
    identificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIdentification();
      }
    });
    target.identificationText = Utils.findRequiredViewAsType(source, R.id.identification_text, "field 'identificationText'", TextView.class);
    target.editIdentification = Utils.findRequiredViewAsType(source, R.id.edit_identification, "field 'editIdentification'", EditText.class);
    target.identificationInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_identification, "field 'identificationInputLayout'", TextInputLayout.class);
    // whomToMeet is bound as an EditText with no click handler, unlike department and building
    // further down, which are clickable TextViews.
    target.whomToMeet = Utils.findRequiredViewAsType(source, R.id.whom_to_meet, "field 'whomToMeet'", EditText.class);
    target.inputLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_phone_number, "field 'inputLayoutPhoneNumber'", TextInputLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.inputLayoutVisiteeEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_visitee_email, "field 'inputLayoutVisiteeEmail'", TextInputLayout.class);
    target.visiteeEmailId = Utils.findRequiredViewAsType(source, R.id.visitee_email, "field 'visiteeEmailId'", EditText.class);
    // Each clickable selector is paired with a label looked up separately, departmentText here and
    // buildingText below. Only the selector itself gets a listener.
    target.departmentText = Utils.findRequiredViewAsType(source, R.id.department_text, "field 'departmentText'", TextView.class);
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
    // castView accepts a Button or any subclass at continue_button. A different widget class at
    // that id stops binding here, before the listener is installed.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'clickeButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickeButton();
      }
    });
    target.captureLabel = Utils.findRequiredViewAsType(source, R.id.capture_photo, "field 'captureLabel'", TextView.class);
    target.DurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'DurationLabel'", TextView.class);
    target.durationLayoutOne = Utils.findRequiredViewAsType(source, R.id.duration_layout_one, "field 'durationLayoutOne'", RelativeLayout.class);
    target.durationLayoutTwo = Utils.findRequiredViewAsType(source, R.id.duration_layout_two, "field 'durationLayoutTwo'", RelativeLayout.class);
    target.durationVisitText = Utils.findRequiredViewAsType(source, R.id.duration_visit_text, "field 'durationVisitText'", TextView.class);
    // duration forwards taps to setDuration. The five hour-option TextViews bound right after it
    // get no listener from this binder.
    view = Utils.findRequiredView(source, R.id.duration, "field 'duration' and method 'setDuration'");
    target.duration = Utils.castView(view, R.id.duration, "field 'duration'", TextView.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDuration();
      }
    });
    target.oneHour = Utils.findRequiredViewAsType(source, R.id.one_hour, "field 'oneHour'", TextView.class);
    target.twoHour = Utils.findRequiredViewAsType(source, R.id.two_hour, "field 'twoHour'", TextView.class);
    target.threeHour = Utils.findRequiredViewAsType(source, R.id.three_hour, "field 'threeHour'", TextView.class);
    target.twelveHour = Utils.findRequiredViewAsType(source, R.id.twelve_hour, "field 'twelveHour'", TextView.class);
    target.twentyFourHour = Utils.findRequiredViewAsType(source, R.id.twenty_four_hour, "field 'twentyFourHour'", TextView.class);
    // The welcome, mobile and photo-background views are plain lookups. phone is cast to EditText
    // while mobile_number is cast to TextView, so each must match its class in the layout.
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTxt'", TextView.class);
    target.welcomeLay = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLay'", RelativeLayout.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneText'", EditText.class);
    target.capturePhotoBackground = Utils.findRequiredViewAsType(source, R.id.visitor_image_main_layout, "field 'capturePhotoBackground'", RelativeLayout.class);
    // divider uses findRequiredView without a cast, so any View at center_border_view is accepted
    // and the field keeps the plain View type.
    target.divider = Utils.findRequiredView(source, R.id.center_border_view, "field 'divider'");
    target.visitorReqLayout = Utils.findRequiredViewAsType(source, R.id.visitor_type_layout, "field 'visitorReqLayout'", RelativeLayout.class);
    target.identificationReqLayout = Utils.findRequiredViewAsType(source, R.id.identification_layout, "field 'identificationReqLayout'", RelativeLayout.class);
    target.whomToMeetReqLayout = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_layout, "field 'whomToMeetReqLayout'", RelativeLayout.class);
    target.departmentReqLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentReqLayout'", RelativeLayout.class);
    // BuildingReqLayout is cast to LinearLayout while the neighbouring requirement layouts are
    // RelativeLayout. The cast must match the widget declared at building_layout.
    target.BuildingReqLayout = Utils.findRequiredViewAsType(source, R.id.building_layout, "field 'BuildingReqLayout'", LinearLayout.class);
    // autoProgressBar, overlayLayout and photoProgress are separate ids from the progressBar bound
    // near the end, so each must exist in the layout on its own.
    target.autoProgressBar = Utils.findRequiredViewAsType(source, R.id.autoComplete_progress_bar, "field 'autoProgressBar'", ProgressBar.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayLayout'", RelativeLayout.class);
    target.photoProgress = Utils.findRequiredViewAsType(source, R.id.photo_progress, "field 'photoProgress'", ProgressBar.class);
    target.visitorCompany = Utils.findRequiredViewAsType(source, R.id.visitor_company, "field 'visitorCompany'", EditText.class);
    target.laptop = Utils.findRequiredViewAsType(source, R.id.laptop, "field 'laptop'", EditText.class);
    target.whomToMeetText = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_text, "field 'whomToMeetText'", TextView.class);
    target.inputLayoutVisitorCompany = Utils.findRequiredViewAsType(source, R.id.input_layout_visitor_company, "field 'inputLayoutVisitorCompany'", TextInputLayout.class);
    target.inputLayoutVisitorLaptop = Utils.findRequiredViewAsType(source, R.id.input_layout_visitor_laptop, "field 'inputLayoutVisitorLaptop'", TextInputLayout.class);
    target.hostError = Utils.findRequiredViewAsType(source, R.id.host_name_error, "field 'hostError'", TextView.class);
    target.laptopSerialNumber = Utils.findRequiredViewAsType(source, R.id.laptop_serial_number, "field 'laptopSerialNumber'", EditText.class);
    target.vehicleRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_Registration_number, "field 'vehicleRegistrationNumber'", EditText.class);
    // The user extra fields three to five and the host extra fields three to five further down are
    // six distinct EditText ids. Each one needs its own input layout, which is bound in the block
    // starting at inputLayoutUserExtraFieldThree.
    target.userExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.user_extra_field_three, "field 'userExtraFieldThree'", EditText.class);
    target.userExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.user_extra_field_four, "field 'userExtraFieldFour'", EditText.class);
    target.userExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.user_extra_field_five, "field 'userExtraFieldFive'", EditText.class);
    // drop_down_one forwards taps to setUserDropDown, and drop_down_two below forwards to
    // setHostDropDown. Both are TextViews, so a swapped id would still cast and would only route
    // taps to the other handler.
    view = Utils.findRequiredView(source, R.id.drop_down_one, "field 'dropDownOne' and method 'setUserDropDown'");
    target.dropDownOne = Utils.castView(view, R.id.drop_down_one, "field 'dropDownOne'", TextView.class);
    dropDownOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserDropDown();
      }
    });
    target.dropDownOneText = Utils.findRequiredViewAsType(source, R.id.drop_down_one_ext, "field 'dropDownOneText'", TextView.class);
    target.dropDownUserLayout = Utils.findRequiredViewAsType(source, R.id.drop_down_one_layout, "field 'dropDownUserLayout'", RelativeLayout.class);
    // dateTime and nextDate are both clickable TextViews routed to clickDate and clickNextDate.
    // Their label and error TextViews are bound later as plain fields.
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
    target.hostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.host_extra_field_three, "field 'hostExtraFieldThree'", EditText.class);
    target.hostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.host_extra_field_four, "field 'hostExtraFieldFour'", EditText.class);
    target.hostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.host_extra_field_five, "field 'hostExtraFieldFive'", EditText.class);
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
    target.dropDownHostayout = Utils.findRequiredViewAsType(source, R.id.drop_down_two_layout, "field 'dropDownHostayout'", RelativeLayout.class);
    target.dateTimeText = Utils.findRequiredViewAsType(source, R.id.date_time_text, "field 'dateTimeText'", TextView.class);
    target.nextDateText = Utils.findRequiredViewAsType(source, R.id.next_date_text, "field 'nextDateText'", TextView.class);
    target.dateTimeError = Utils.findRequiredViewAsType(source, R.id.date_time_error, "field 'dateTimeError'", TextView.class);
    target.nextDateError = Utils.findRequiredViewAsType(source, R.id.next_date_error, "field 'nextDateError'", TextView.class);
    // The laptop and vehicle input layouts come from the checkbox_* ids, not from
    // input_layout_visitor_laptop, which is already bound to inputLayoutVisitorLaptop. Both
    // laptop-related layouts therefore have to exist.
    target.inputLayoutSerialNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_checkbox_laptop, "field 'inputLayoutSerialNumber'", TextInputLayout.class);
    target.inputLayoutVehicleRegNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_checkbox_vehicle, "field 'inputLayoutVehicleRegNumber'", TextInputLayout.class);
    target.inputLayoutUserExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_three, "field 'inputLayoutUserExtraFieldThree'", TextInputLayout.class);
    target.inputLayoutUserExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_four, "field 'inputLayoutUserExtraFieldFour'", TextInputLayout.class);
    target.inputLayoutUserExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_five, "field 'inputLayoutUserExtraFieldFive'", TextInputLayout.class);
    target.inputLayoutHostExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_three, "field 'inputLayoutHostExtraFieldThree'", TextInputLayout.class);
    target.inputLayoutHostExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_four, "field 'inputLayoutHostExtraFieldFour'", TextInputLayout.class);
    target.inputLayoutHostExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.input_layout_host_extra_field_five, "field 'inputLayoutHostExtraFieldFive'", TextInputLayout.class);
    // Both checkboxes are bound without listeners here, so their checked state is read or observed
    // only through the activity fields.
    target.laptopCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop, "field 'laptopCheckBox'", CheckBox.class);
    target.vehicleCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle, "field 'vehicleCheckBox'", CheckBox.class);
    // Two similar ids are involved: pdfView is cast to the barteksc PDFView, and pdf_view is a
    // RelativeLayout bound to pdfLay. Swapping the two ids fails both casts.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfLay = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfLay'", RelativeLayout.class);
    // print is bound only as a Button field and gets no click listener from this binder.
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", Button.class);
    target.checkboxLaptopLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop_layout, "field 'checkboxLaptopLayout'", RelativeLayout.class);
    target.checkboxVehicleLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle_layout, "field 'checkboxVehicleLayout'", RelativeLayout.class);
    target.dateTimeLayout = Utils.findRequiredViewAsType(source, R.id.date_time_layout, "field 'dateTimeLayout'", RelativeLayout.class);
    target.nextDateLayout = Utils.findRequiredViewAsType(source, R.id.next_date_layout, "field 'nextDateLayout'", RelativeLayout.class);
    target.checkBoxLaptopTitle = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop_title, "field 'checkBoxLaptopTitle'", TextView.class);
    target.checkBoxVehicleTitle = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle_title, "field 'checkBoxVehicleTitle'", TextView.class);
    // image_recapture goes to recapture, capture_camera_image to caputreId,
    // capture_back_camera_image to backCaptureId and image_back_recapture to backReCaptureId. The
    // front and back capture sides each have their own empty and captured layouts.
    view = Utils.findRequiredView(source, R.id.image_recapture, "field 'recaptureImageIcon' and method 'recapture'");
    target.recaptureImageIcon = Utils.castView(view, R.id.image_recapture, "field 'recaptureImageIcon'", ImageView.class);
    recaptureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recapture();
      }
    });
    // The front-side captured image and its three layouts are plain lookups. Only the icons above
    // and below carry handlers.
    target.capturedIdImage = Utils.findRequiredViewAsType(source, R.id.captured_img, "field 'capturedIdImage'", ImageView.class);
    target.idProofMainLayout = Utils.findRequiredViewAsType(source, R.id.capture_img_layout, "field 'idProofMainLayout'", RelativeLayout.class);
    target.idProofCapturedLayout = Utils.findRequiredViewAsType(source, R.id.captured_id_proof, "field 'idProofCapturedLayout'", RelativeLayout.class);
    target.emptyIdProofLayout = Utils.findRequiredViewAsType(source, R.id.capture_id_proof, "field 'emptyIdProofLayout'", RelativeLayout.class);
    target.captureIdTitle = Utils.findRequiredViewAsType(source, R.id.capture_id_title, "field 'captureIdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.capture_camera_image, "field 'captureImageIcon' and method 'caputreId'");
    target.captureImageIcon = Utils.castView(view, R.id.capture_camera_image, "field 'captureImageIcon'", ImageView.class);
    captureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caputreId();
      }
    });
    target.backEmptyIdProofLayout = Utils.findRequiredViewAsType(source, R.id.capture_back_id_proof, "field 'backEmptyIdProofLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.capture_back_camera_image, "field 'captureBackCameraImage' and method 'backCaptureId'");
    target.captureBackCameraImage = Utils.castView(view, R.id.capture_back_camera_image, "field 'captureBackCameraImage'", ImageView.class);
    captureBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backCaptureId();
      }
    });
    target.backIdProofCapturedLayout = Utils.findRequiredViewAsType(source, R.id.captured_back_id_proof, "field 'backIdProofCapturedLayout'", RelativeLayout.class);
    target.capturedBackImg = Utils.findRequiredViewAsType(source, R.id.captured_back_img, "field 'capturedBackImg'", ImageView.class);
    // recyclerView comes from count_acompany_recycler. Any adapter or layout manager is set
    // outside this binder, which only assigns the reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.count_acompany_recycler, "field 'recyclerView'", RecyclerView.class);
    // add_accompany_main is cast to TextView but carries the gotoAccompanyActivity handler, so any
    // subclass of TextView at that id satisfies the binding.
    view = Utils.findRequiredView(source, R.id.add_accompany_main, "field 'addVisitee' and method 'gotoAccompanyActivity'");
    target.addVisitee = Utils.castView(view, R.id.add_accompany_main, "field 'addVisitee'", TextView.class);
    addVisiteeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAccompanyActivity();
      }
    });
    target.addVisiteeCompanyLayout = Utils.findRequiredViewAsType(source, R.id.add_visitee_company_layout, "field 'addVisiteeCompanyLayout'", RelativeLayout.class);
    target.companyCountLayout = Utils.findRequiredViewAsType(source, R.id.company_count_layout, "field 'companyCountLayout'", LinearLayout.class);
    // myFilter must be an AutoCompleteTextView or a subclass. A plain EditText at
    // autoCompleteTextView would fail the cast.
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'myFilter'", AutoCompleteTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // add_multi_building is an ImageView with the setAddMultiBuilding handler. The multiBuildings
    // text and its layout after it are plain lookups.
    view = Utils.findRequiredView(source, R.id.add_multi_building, "field 'addMultiBuilding' and method 'setAddMultiBuilding'");
    target.addMultiBuilding = Utils.castView(view, R.id.add_multi_building, "field 'addMultiBuilding'", ImageView.class);
    addMultiBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddMultiBuilding();
      }
    });
    target.multiBuildings = Utils.findRequiredViewAsType(source, R.id.multi_building_text, "field 'multiBuildings'", TextView.class);
    target.multiBuldingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.multi_building_layout, "field 'multiBuldingRelativeLayout'", RelativeLayout.class);
    // Bound only for its handler, so there is no castView step and the description names just the
    // method backReCaptureId.
    view = Utils.findRequiredView(source, R.id.image_back_recapture, "method 'backReCaptureId'");
    backRecaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backReCaptureId();
      }
    });
    // icon_back, like image_back_recapture, is looked up only to route taps, here to goBack.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Releases the activity's view references and the click listeners. It must follow construction
   * and may run only once per binding.
   */
  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second call finds target null and throws. Without this guard it would reach the listener
    // fields, which are already null, and setOnClickListener would throw NullPointerException
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other reset, so the guard above holds even if a later step throws.
    this.target = null;

    // Every activity field assigned in the constructor is nulled here so the activity stops
    // holding the views. Activity code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.takePhoto = null;
    target.visitorImage = null;
    target.editPhotoLayout = null;
    target.nameBoxInputLayout = null;
    target.nameBox = null;
    target.emailBoxInputLayout = null;
    target.emailBox = null;
    target.visitorType = null;
    target.visitorTypeText = null;
    target.identification = null;
    target.identificationText = null;
    target.editIdentification = null;
    target.identificationInputLayout = null;
    target.whomToMeet = null;
    target.inputLayoutPhoneNumber = null;
    target.phoneNumber = null;
    target.inputLayoutVisiteeEmail = null;
    target.visiteeEmailId = null;
    target.departmentText = null;
    target.department = null;
    target.buildingText = null;
    target.building = null;
    target.continueButton = null;
    target.captureLabel = null;
    target.DurationLabel = null;
    target.durationLayoutOne = null;
    target.durationLayoutTwo = null;
    target.durationVisitText = null;
    target.duration = null;
    target.oneHour = null;
    target.twoHour = null;
    target.threeHour = null;
    target.twelveHour = null;
    target.twentyFourHour = null;
    target.welcomeTxt = null;
    target.welcomeLay = null;
    target.mobileNumberText = null;
    target.phoneText = null;
    target.capturePhotoBackground = null;
    // divider was bound without a cast but is still released like every typed field.
    target.divider = null;
    target.visitorReqLayout = null;
    target.identificationReqLayout = null;
    target.whomToMeetReqLayout = null;
    target.departmentReqLayout = null;
    target.BuildingReqLayout = null;
    target.autoProgressBar = null;
    target.overlayLayout = null;
    target.photoProgress = null;
    target.visitorCompany = null;
    target.laptop = null;
    target.whomToMeetText = null;
    target.inputLayoutVisitorCompany = null;
    target.inputLayoutVisitorLaptop = null;
    target.hostError = null;
    target.laptopSerialNumber = null;
    target.vehicleRegistrationNumber = null;
    target.userExtraFieldThree = null;
    target.userExtraFieldFour = null;
    target.userExtraFieldFive = null;
    target.dropDownOne = null;
    target.dropDownOneText = null;
    target.dropDownUserLayout = null;
    target.dateTime = null;
    target.nextDate = null;
    target.hostExtraFieldThree = null;
    target.hostExtraFieldFour = null;
    target.hostExtraFieldFive = null;
    target.dropDownTwo = null;
    target.dropDownTwoText = null;
    target.dropDownHostayout = null;
    target.dateTimeText = null;
    target.nextDateText = null;
    target.dateTimeError = null;
    target.nextDateError = null;
    target.inputLayoutSerialNumber = null;
    target.inputLayoutVehicleRegNumber = null;
    target.inputLayoutUserExtraFieldThree = null;
    target.inputLayoutUserExtraFieldFour = null;
    target.inputLayoutUserExtraFieldFive = null;
    target.inputLayoutHostExtraFieldThree = null;
    target.inputLayoutHostExtraFieldFour = null;
    target.inputLayoutHostExtraFieldFive = null;
    target.laptopCheckBox = null;
    target.vehicleCheckBox = null;
    target.pdfView = null;
    target.pdfLay = null;
    target.print = null;
    target.checkboxLaptopLayout = null;
    target.checkboxVehicleLayout = null;
    target.dateTimeLayout = null;
    target.nextDateLayout = null;
    target.checkBoxLaptopTitle = null;
    target.checkBoxVehicleTitle = null;
    target.recaptureImageIcon = null;
    target.capturedIdImage = null;
    target.idProofMainLayout = null;
    target.idProofCapturedLayout = null;
    target.emptyIdProofLayout = null;
    target.captureIdTitle = null;
    target.captureImageIcon = null;
    target.backEmptyIdProofLayout = null;
    target.captureBackCameraImage = null;
    target.backIdProofCapturedLayout = null;
    target.capturedBackImg = null;
    target.recyclerView = null;
    target.addVisitee = null;
    target.addVisiteeCompanyLayout = null;
    target.companyCountLayout = null;
    target.myFilter = null;
    target.progressBar = null;
    target.addMultiBuilding = null;
    target.multiBuildings = null;
    target.multiBuldingRelativeLayout = null;

    // Each listener is removed before the reference is dropped, because the debounced listeners
    // capture the activity and would keep invoking its methods on taps after unbind.
    editPhotoLayoutView.setOnClickListener(null);
    editPhotoLayoutView = null;
    visitorTypeView.setOnClickListener(null);
    visitorTypeView = null;
    identificationView.setOnClickListener(null);
    identificationView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    buildingView.setOnClickListener(null);
    buildingView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    dropDownOneView.setOnClickListener(null);
    dropDownOneView = null;
    dateTimeView.setOnClickListener(null);
    dateTimeView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
    dropDownTwoView.setOnClickListener(null);
    dropDownTwoView = null;
    recaptureImageView.setOnClickListener(null);
    recaptureImageView = null;
    captureImageView.setOnClickListener(null);
    captureImageView = null;
    captureBackImageView.setOnClickListener(null);
    captureBackImageView = null;
    addVisiteeView.setOnClickListener(null);
    addVisiteeView = null;
    addMultiBuildingView.setOnClickListener(null);
    addMultiBuildingView = null;
    // Handler-only views are cleared the same way even though the activity never had fields for
    // them; their listeners hold the activity just like the others.
    backRecaptureView.setOnClickListener(null);
    backRecaptureView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
