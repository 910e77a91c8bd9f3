/*
 * Connects a FirstStepActivity to the views of its layout and routes clicks to its handler
 * methods, then undoes both on request. The constructor looks up each view by resource id under a
 * root view, casts it to the type of the matching activity field and stores it there. For the ten
 * clickable views it also keeps its own reference and installs a debouncing listener that calls
 * one no-argument method on the activity. unbind may run only once: it clears each activity field
 * it assigned, detaches each listener it installed and drops its reference to the activity.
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

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

/**
 *
 *
 *<b>FirstStepActivity_ViewBinding </b>The <code>FirstStepActivity_ViewBinding</code>class bind view reference tag by just using annotation
 *
 */
public class FirstStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private FirstStepActivity target;

  /**
   * These references to the clickable views are kept apart from the activity fields so unbind can
   * still reach them and remove their listeners after the activity fields have been nulled.
   */
  private View visitorType;
  private View identification;
  private View continueButton;
  private View dropDownOne;
  private View captureCameraImage;
  private View captureBackCameraImage;
  private View addAccompanyMain;
  private View button;
  private View button2;
  private View button3;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; if it is not, the first required lookup fails.
   */
  public FirstStepActivity_ViewBinding(FirstStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source by id. The quoted text names the field or method and is used only
   * in the exception thrown when a view is missing or has the wrong type, so a layout lacking any
   * of these ids makes construction fail at once.
   */
  public FirstStepActivity_ViewBinding(final FirstStepActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.nameBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_name, "field 'nameBoxInputLayout'", TextInputLayout.class);
    target.nameBox = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameBox'", EditText.class);
    target.emailBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_email, "field 'emailBoxInputLayout'", TextInputLayout.class);
    target.emailBox = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBox'", EditText.class);
    // A view that is both a field and a click target is fetched once as a plain View and cast for
    // the field, and the uncast reference is kept for unbind. The debouncing listener ignores
    // further clicks on any debounced view until the main thread runs the re-enable posted by the
    // first click, so a rapid double tap calls setVisitorType once.
    View view = Utils.findRequiredView(source, R.id.visitor_type, "field 'visitorType' and method 'setVisitorType'");
    target.visitorType = Utils.castView(view, R.id.visitor_type, "field 'visitorType'", TextView.class);
    visitorType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVisitorType();
      }
    });
    target.visitorTypeText = Utils.findRequiredViewAsType(source, R.id.visitor_type_text, "field 'visitorTypeText'", TextView.class);
    // Same pattern as the visitor type view: the identification text view is assigned to the
    // activity and its clicks go to setIdentification.
    View view2 = Utils.findRequiredView(source, R.id.identification, "field 'identification' and method 'setIdentification'");
    target.identification = Utils.castView(view2, R.id.identification, "field 'identification'", TextView.class);
    identification = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIdentification();
      }
    });
    target.identificationText = Utils.findRequiredViewAsType(source, R.id.identification_text, "field 'identificationText'", TextView.class);
    target.identificationInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_identification, "field 'identificationInputLayout'", TextInputLayout.class);
    target.editIdentification = Utils.findRequiredViewAsType(source, R.id.edit_identification, "field 'editIdentification'", EditText.class);
    // The continue button's click handler is clickeButton, called directly, so renaming that
    // method in the activity requires the same change here.
    View view3 = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'clickeButton'");
    target.continueButton = Utils.castView(view3, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickeButton();
      }
    });
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTxt'", TextView.class);
    target.welcomeLay = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLay'", RelativeLayout.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneText'", EditText.class);
    // divider is fetched without a type check, so any view class under this id satisfies the
    // binding.
    target.divider = Utils.findRequiredView(source, R.id.center_border_view, "field 'divider'");
    target.visitorReqLayout = Utils.findRequiredViewAsType(source, R.id.visitor_type_layout, "field 'visitorReqLayout'", RelativeLayout.class);
    target.visitorCompany = Utils.findRequiredViewAsType(source, R.id.visitor_company, "field 'visitorCompany'", EditText.class);
    target.laptop = Utils.findRequiredViewAsType(source, R.id.laptop, "field 'laptop'", EditText.class);
    target.identificationReqLayout = Utils.findRequiredViewAsType(source, R.id.identification_layout, "field 'identificationReqLayout'", RelativeLayout.class);
    target.inputLayoutVisitorCompany = Utils.findRequiredViewAsType(source, R.id.input_layout_visitor_company, "field 'inputLayoutVisitorCompany'", TextInputLayout.class);
    target.inputLayoutVisitorLaptop = Utils.findRequiredViewAsType(source, R.id.input_layout_visitor_laptop, "field 'inputLayoutVisitorLaptop'", TextInputLayout.class);
    target.checkboxLaptopLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop_layout, "field 'checkboxLaptopLayout'", RelativeLayout.class);
    target.userExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.user_extra_field_four, "field 'userExtraFieldFour'", EditText.class);
    target.laptopCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop, "field 'laptopCheckBox'", CheckBox.class);
    target.vehicleCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle, "field 'vehicleCheckBox'", CheckBox.class);
    target.inputLayoutSerialNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_checkbox_laptop, "field 'inputLayoutSerialNumber'", TextInputLayout.class);
    target.inputLayoutVehicleRegNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_checkbox_vehicle, "field 'inputLayoutVehicleRegNumber'", TextInputLayout.class);
    target.inputLayoutUserExtraFieldFour = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_four, "field 'inputLayoutUserExtraFieldFour'", TextInputLayout.class);
    target.inputLayoutUserExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_five, "field 'inputLayoutUserExtraFieldFive'", TextInputLayout.class);
    target.userExtraFieldFive = Utils.findRequiredViewAsType(source, R.id.user_extra_field_five, "field 'userExtraFieldFive'", EditText.class);
    target.dropDownUserLayout = Utils.findRequiredViewAsType(source, R.id.drop_down_one_layout, "field 'dropDownUserLayout'", RelativeLayout.class);
    target.inputLayoutUserExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.input_layout_user_extra_field_three, "field 'inputLayoutUserExtraFieldThree'", TextInputLayout.class);
    target.userExtraFieldThree = Utils.findRequiredViewAsType(source, R.id.user_extra_field_three, "field 'userExtraFieldThree'", EditText.class);
    target.checkboxVehicleLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle_layout, "field 'checkboxVehicleLayout'", RelativeLayout.class);
    target.laptopSerialNumber = Utils.findRequiredViewAsType(source, R.id.laptop_serial_number, "field 'laptopSerialNumber'", EditText.class);
    target.vehicleRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_Registration_number, "field 'vehicleRegistrationNumber'", EditText.class);
    target.checkBoxLaptopTitle = Utils.findRequiredViewAsType(source, R.id.checkbox_laptop_title, "field 'checkBoxLaptopTitle'", TextView.class);
    target.checkBoxVehicleTitle = Utils.findRequiredViewAsType(source, R.id.checkbox_vehicle_title, "field 'checkBoxVehicleTitle'", TextView.class);
    // Clicks on the drop-down view call setUserDropDown; the text view beside it is bound
    // separately as dropDownOneText.
    View view4 = Utils.findRequiredView(source, R.id.drop_down_one, "field 'dropDownOne' and method 'setUserDropDown'");
    target.dropDownOne = Utils.castView(view4, R.id.drop_down_one, "field 'dropDownOne'", TextView.class);
    dropDownOne = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserDropDown();
      }
    });
    target.dropDownOneText = Utils.findRequiredViewAsType(source, R.id.drop_down_one_ext, "field 'dropDownOneText'", TextView.class);
    target.emptyIdProofLayout = Utils.findRequiredViewAsType(source, R.id.capture_id_proof, "field 'emptyIdProofLayout'", RelativeLayout.class);
    target.captureIdProofMainLayout = Utils.findRequiredViewAsType(source, R.id.capture_img_layout, "field 'captureIdProofMainLayout'", RelativeLayout.class);
    // The activity field is captureImageIcon while this binding stores the same view as
    // captureCameraImage. Clicks go to caputreId, spelled as in the activity.
    View view5 = Utils.findRequiredView(source, R.id.capture_camera_image, "field 'captureImageIcon' and method 'caputreId'");
    target.captureImageIcon = Utils.castView(view5, R.id.capture_camera_image, "field 'captureImageIcon'", ImageView.class);
    captureCameraImage = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caputreId();
      }
    });
    target.captureIdTitle = Utils.findRequiredViewAsType(source, R.id.capture_id_title, "field 'captureIdTitle'", TextView.class);
    target.idProofCapturedLayout = Utils.findRequiredViewAsType(source, R.id.captured_id_proof, "field 'idProofCapturedLayout'", RelativeLayout.class);
    target.capturedIdImage = Utils.findRequiredViewAsType(source, R.id.captured_img, "field 'capturedIdImage'", ImageView.class);
    target.backEmptyIdProofLayout = Utils.findRequiredViewAsType(source, R.id.capture_back_id_proof, "field 'backEmptyIdProofLayout'", RelativeLayout.class);
    // The back-side capture image gets its own field and handler, backCaptureId, separate from the
    // front-side caputreId.
    View view6 = Utils.findRequiredView(source, R.id.capture_back_camera_image, "field 'captureBackCameraImage' and method 'backCaptureId'");
    target.captureBackCameraImage = Utils.castView(view6, R.id.capture_back_camera_image, "field 'captureBackCameraImage'", ImageView.class);
    captureBackCameraImage = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backCaptureId();
      }
    });
    target.backIdProofCapturedLayout = Utils.findRequiredViewAsType(source, R.id.captured_back_id_proof, "field 'backIdProofCapturedLayout'", RelativeLayout.class);
    target.capturedBackImg = Utils.findRequiredViewAsType(source, R.id.captured_back_img, "field 'capturedBackImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.count_acompany_recycler, "field 'recyclerView'", RecyclerView.class);
    // The activity field is addVisitee while the stored reference is addAccompanyMain. Clicks call
    // gotoAccompanyActivity.
    View view7 = Utils.findRequiredView(source, R.id.add_accompany_main, "field 'addVisitee' and method 'gotoAccompanyActivity'");
    target.addVisitee = Utils.castView(view7, R.id.add_accompany_main, "field 'addVisitee'", TextView.class);
    addAccompanyMain = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAccompanyActivity();
      }
    });
    target.addVisiteeCompanyLayout = Utils.findRequiredViewAsType(source, R.id.add_visitee_company_layout, "field 'addVisiteeCompanyLayout'", RelativeLayout.class);
    target.companyCountLayout = Utils.findRequiredViewAsType(source, R.id.company_count_layout, "field 'companyCountLayout'", LinearLayout.class);
    target.autoProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'autoProgressBar'", ProgressBar.class);
    target.whomToMeetReqLayout = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_layout, "field 'whomToMeetReqLayout'", RelativeLayout.class);
    target.whomToMeetText = Utils.findRequiredViewAsType(source, R.id.whom_to_meet_text, "field 'whomToMeetText'", TextView.class);
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'myFilter'", AutoCompleteTextView.class);
    target.hostError = Utils.findRequiredViewAsType(source, R.id.host_name_error, "field 'hostError'", TextView.class);
    target.autoCompleteProgressBar = Utils.findRequiredViewAsType(source, R.id.autoComplete_progress_bar, "field 'autoCompleteProgressBar'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The back icon and the two recapture images are bound only for clicks. No activity field
    // receives them, so button, button2 and button3 are the only references this binding keeps to
    // them.
    View view8 = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    button = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Recapturing the front image goes to recapture and the back image to backReCaptureId; these
    // are separate handlers for separate views.
    View view9 = Utils.findRequiredView(source, R.id.image_recapture, "method 'recapture'");
    button2 = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recapture();
      }
    });
    View view10 = Utils.findRequiredView(source, R.id.image_back_recapture, "method 'backReCaptureId'");
    button3 = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backReCaptureId();
      }
    });
  }

  /**
   * Reverses the constructor. The activity fields are cleared first and the listeners removed
   * second, and each step uses the references kept while binding.
   */
  @Override
  public void unbind() {
    FirstStepActivity target = this.target;
    // A second call finds target null and throws instead of acting on state that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else means any later unbind call sees the bindings as
    // gone, even if a step below throws.
    this.target = null;

    // After this point, activity code that reads these fields gets null, so it must not touch
    // bound views once unbind has run.
    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.nameBoxInputLayout = null;
    target.nameBox = null;
    target.emailBoxInputLayout = null;
    target.emailBox = null;
    target.visitorType = null;
    target.visitorTypeText = null;
    target.identification = null;
    target.identificationText = null;
    target.identificationInputLayout = null;
    target.editIdentification = null;
    target.continueButton = null;
    target.welcomeTxt = null;
    target.welcomeLay = null;
    target.mobileNumberText = null;
    target.phoneText = null;
    target.divider = null;
    target.visitorReqLayout = null;
    target.visitorCompany = null;
    target.laptop = null;
    target.identificationReqLayout = null;
    target.inputLayoutVisitorCompany = null;
    target.inputLayoutVisitorLaptop = null;
    target.checkboxLaptopLayout = null;
    target.userExtraFieldFour = null;
    target.laptopCheckBox = null;
    target.vehicleCheckBox = null;
    target.inputLayoutSerialNumber = null;
    target.inputLayoutVehicleRegNumber = null;
    target.inputLayoutUserExtraFieldFour = null;
    target.inputLayoutUserExtraFieldFive = null;
    target.userExtraFieldFive = null;
    target.dropDownUserLayout = null;
    target.inputLayoutUserExtraFieldThree = null;
    target.userExtraFieldThree = null;
    target.checkboxVehicleLayout = null;
    target.laptopSerialNumber = null;
    target.vehicleRegistrationNumber = null;
    target.checkBoxLaptopTitle = null;
    target.checkBoxVehicleTitle = null;
    target.dropDownOne = null;
    target.dropDownOneText = null;
    target.emptyIdProofLayout = null;
    target.captureIdProofMainLayout = null;
    target.captureImageIcon = null;
    target.captureIdTitle = null;
    target.idProofCapturedLayout = null;
    target.capturedIdImage = null;
    target.backEmptyIdProofLayout = null;
    target.captureBackCameraImage = null;
    target.backIdProofCapturedLayout = null;
    target.capturedBackImg = null;
    target.recyclerView = null;
    target.addVisitee = null;
    target.addVisiteeCompanyLayout = null;
    target.companyCountLayout = null;
    target.autoProgressBar = null;
    target.whomToMeetReqLayout = null;
    target.whomToMeetText = null;
    target.myFilter = null;
    target.hostError = null;
    target.autoCompleteProgressBar = null;
    target.txtTitle = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity. Nulling the stored reference then drops the binding's own hold on the view.
    visitorType.setOnClickListener(null);
    visitorType = null;
    identification.setOnClickListener(null);
    identification = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
    dropDownOne.setOnClickListener(null);
    dropDownOne = null;
    captureCameraImage.setOnClickListener(null);
    captureCameraImage = null;
    captureBackCameraImage.setOnClickListener(null);
    captureBackCameraImage = null;
    addAccompanyMain.setOnClickListener(null);
    addAccompanyMain = null;
    button.setOnClickListener(null);
    button = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
