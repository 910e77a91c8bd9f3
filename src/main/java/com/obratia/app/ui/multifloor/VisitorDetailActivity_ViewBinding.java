/*
 * Looks up every view that VisitorDetailActivity reads or writes, stores each one in the
 * activity's fields, and clears them all again on request. The constructor does every lookup at
 * once against a root view, so the layout must already be inflated. unbind drops every reference
 * and marks the binding as spent. The constructor and unbind must name the same set of fields,
 * because any field missing from unbind keeps its view reachable after the screen is gone.
 */
package com.obratia.app.ui.multifloor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.app.R;

/**
 * Holds one activity reference, which is live from construction until the first unbind call and
 * null afterwards.
 */
public class VisitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as the sign that the binding was already
   * cleared.
   */
  private VisitorDetailActivity target;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view; called earlier, the lookups find nothing and throw.
   */
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the result to the stated class. A missing id
   * or a view of another type stops construction with an IllegalStateException whose message
   * quotes the field description string. The lookups run in sequence, so a failure part way
   * through leaves earlier fields assigned and later ones untouched.
   */
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    // After the toolbar, the fields fall into three groups: caption text views, RelativeLayout
    // rows and value text views, with the title view last.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.visitor_toolbar, "field 'toolbar'", Toolbar.class);
    // Thirteen caption views, from name through the drop-down, in the same order as the value
    // views further down.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.user_name_title, "field 'nameText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'emailText'", TextView.class);
    target.visitorTypeText = Utils.findRequiredViewAsType(source, R.id.visitor_type_text, "field 'visitorTypeText'", TextView.class);
    target.companyText = Utils.findRequiredViewAsType(source, R.id.visitor_company_text, "field 'companyText'", TextView.class);
    target.laptopText = Utils.findRequiredViewAsType(source, R.id.visitor_laptop_text, "field 'laptopText'", TextView.class);
    target.identificationText = Utils.findRequiredViewAsType(source, R.id.identification_text, "field 'identificationText'", TextView.class);
    target.editIdentificationText = Utils.findRequiredViewAsType(source, R.id.edit_identification_text, "field 'editIdentificationText'", TextView.class);
    target.laptopSerialNumText = Utils.findRequiredViewAsType(source, R.id.laptop_serial_number_text, "field 'laptopSerialNumText'", TextView.class);
    target.vehicleRegNumText = Utils.findRequiredViewAsType(source, R.id.vehicle_Registration_number_text, "field 'vehicleRegNumText'", TextView.class);
    target.extraFieldThreeText = Utils.findRequiredViewAsType(source, R.id.user_extra_field_three_text, "field 'extraFieldThreeText'", TextView.class);
    target.extraFieldFourText = Utils.findRequiredViewAsType(source, R.id.user_extra_field_four_text, "field 'extraFieldFourText'", TextView.class);
    target.extraFieldFiveText = Utils.findRequiredViewAsType(source, R.id.user_extra_field_five_text, "field 'extraFieldFiveText'", TextView.class);
    target.dropDownText = Utils.findRequiredViewAsType(source, R.id.drop_down_one_text, "field 'dropDownText'", TextView.class);
    // Twelve RelativeLayout rows, starting from email; no row container is bound for the name, so
    // this group does not match the caption and value groups one to one.
    target.userEmailLayout = Utils.findRequiredViewAsType(source, R.id.user_email_layout, "field 'userEmailLayout'", RelativeLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.visitor_type_layout, "field 'typeLayout'", RelativeLayout.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.visitor_company_layout, "field 'companyLayout'", RelativeLayout.class);
    target.laptopLayout = Utils.findRequiredViewAsType(source, R.id.visitor_laptop_layout, "field 'laptopLayout'", RelativeLayout.class);
    target.identificationLayout = Utils.findRequiredViewAsType(source, R.id.visitor_identification_layout, "field 'identificationLayout'", RelativeLayout.class);
    target.editIdentificationLayout = Utils.findRequiredViewAsType(source, R.id.visitor_edit_identification_layout, "field 'editIdentificationLayout'", RelativeLayout.class);
    target.laptopSerialLayout = Utils.findRequiredViewAsType(source, R.id.visitor_laptop_serial_layout, "field 'laptopSerialLayout'", RelativeLayout.class);
    target.vehicleRegistrationLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_Registration_number_layout, "field 'vehicleRegistrationLayout'", RelativeLayout.class);
    target.extraFieldThreeLayout = Utils.findRequiredViewAsType(source, R.id.user_extra_field_three_layout, "field 'extraFieldThreeLayout'", RelativeLayout.class);
    target.extraFieldFourLayout = Utils.findRequiredViewAsType(source, R.id.user_extra_field_four_layout, "field 'extraFieldFourLayout'", RelativeLayout.class);
    target.extraFieldFiveLayout = Utils.findRequiredViewAsType(source, R.id.user_extra_field_five_layout, "field 'extraFieldFiveLayout'", RelativeLayout.class);
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.drop_down_one_layout, "field 'dropDownLayout'", RelativeLayout.class);
    // Thirteen value views, matching the caption group entry for entry.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.visitorType = Utils.findRequiredViewAsType(source, R.id.visitor_type, "field 'visitorType'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.visitor_company, "field 'company'", TextView.class);
    target.laptop = Utils.findRequiredViewAsType(source, R.id.visitor_laptop, "field 'laptop'", TextView.class);
    target.identification = Utils.findRequiredViewAsType(source, R.id.identification, "field 'identification'", TextView.class);
    target.editIdentification = Utils.findRequiredViewAsType(source, R.id.edit_identification, "field 'editIdentification'", TextView.class);
    target.laptopSerialNum = Utils.findRequiredViewAsType(source, R.id.laptop_serial_number, "field 'laptopSerialNum'", TextView.class);
    target.vehicleRegistrationNum = Utils.findRequiredViewAsType(source, R.id.vehicle_Registration_number, "field 'vehicleRegistrationNum'", TextView.class);
    target.extraFieldThree = Utils.findRequiredViewAsType(source, R.id.user_extra_field_three, "field 'extraFieldThree'", TextView.class);
    target.extraFieldFour = Utils.findRequiredViewAsType(source, R.id.user_extra_field_four, "field 'extraFieldFour'", TextView.class);
    target.extraFieldFive = Utils.findRequiredViewAsType(source, R.id.user_extra_field_five, "field 'extraFieldFive'", TextView.class);
    target.dropDown = Utils.findRequiredViewAsType(source, R.id.drop_down_one, "field 'dropDown'", TextView.class);
    // The title is a plain TextView bound on its own, apart from the toolbar bound first.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.visitor_detail_title, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the activity's fields can still be nulled after this
    // binding's own reference is cleared.
    VisitorDetailActivity target = this.target;
    // A second call throws instead of doing nothing, so double unbinding from a lifecycle callback
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are dropped; this binding attached no listeners, so there is
    // nothing else to detach.
    target.toolbar = null;
    target.nameText = null;
    target.emailText = null;
    target.visitorTypeText = null;
    target.companyText = null;
    target.laptopText = null;
    target.identificationText = null;
    target.editIdentificationText = null;
    target.laptopSerialNumText = null;
    target.vehicleRegNumText = null;
    target.extraFieldThreeText = null;
    target.extraFieldFourText = null;
    target.extraFieldFiveText = null;
    target.dropDownText = null;
    target.userEmailLayout = null;
    target.typeLayout = null;
    target.companyLayout = null;
    target.laptopLayout = null;
    target.identificationLayout = null;
    target.editIdentificationLayout = null;
    target.laptopSerialLayout = null;
    target.vehicleRegistrationLayout = null;
    target.extraFieldThreeLayout = null;
    target.extraFieldFourLayout = null;
    target.extraFieldFiveLayout = null;
    target.dropDownLayout = null;
    target.userName = null;
    target.email = null;
    target.visitorType = null;
    target.company = null;
    target.laptop = null;
    target.identification = null;
    target.editIdentification = null;
    target.laptopSerialNum = null;
    target.vehicleRegistrationNum = null;
    target.extraFieldThree = null;
    target.extraFieldFour = null;
    target.extraFieldFive = null;
    target.dropDown = null;
    target.toolBarTitle = null;
  }
}
