/*
 * Connects a CreateVisitDetailsActivity's view fields to the views of its layout and routes clicks
 * on five views to activity methods, then undoes both in unbind(). The constructor looks up each
 * id under a root view and writes the result into the activity's field. A missing id or a view of
 * another class throws an IllegalStateException whose message names the field, so the layout and
 * the activity's fields must agree. The five clickable views are also kept here only so that
 * unbind() can detach their listeners, and unbind() may run once per binding.
 */
package com.obratia.app.ui.createvisitdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateVisitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind() has run, which is how a second unbind() is
   * detected.
   */
  private CreateVisitDetailsActivity target;

  /**
   * Holds the reject button so unbind() can remove its listener; the four View fields below do the
   * same for cancel, approve, back and icon_back.
   */
  private View view7f0a026a;

  private View view7f0a009c;

  private View view7f0a006f;

  private View view7f0a0074;

  private View view7f0a0193;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public CreateVisitDetailsActivity_ViewBinding(CreateVisitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is looked up. All lookups run here in order, and the
   * first failure stops binding with the earlier fields already set.
   */
  public CreateVisitDetailsActivity_ViewBinding(final CreateVisitDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // only feeds the error message.
    target.expectedInDate = Utils.findRequiredViewAsType(source, R.id.expected_date_txt, "field 'expectedInDate'", TextView.class);
    target.expected_out_date_txt = Utils.findRequiredViewAsType(source, R.id.expected_out_date_txt, "field 'expected_out_date_txt'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.org_value = Utils.findRequiredViewAsType(source, R.id.org_value, "field 'org_value'", TextView.class);
    target.org_label = Utils.findRequiredViewAsType(source, R.id.org_label, "field 'org_label'", TextView.class);
    target.visitee_type = Utils.findRequiredViewAsType(source, R.id.visitee_type, "field 'visitee_type'", TextView.class);
    target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'visitorImage'", CircleImageView.class);
    // The view is looked up once, then both cast into a field and given a listener, so one view
    // object serves both. The local view is reused for each clickable view.
    view = Utils.findRequiredView(source, R.id.reject_btn, "field 'reject' and method 'reject'");
    target.reject = Utils.castView(view, R.id.reject_btn, "field 'reject'", Button.class);
    view7f0a026a = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still pending,
    // across all such listeners, so a fast double tap runs reject() once. The listener captures
    // the final parameter target, not this.target, so it keeps working until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // Same pattern as reject: the cancel field plus a click handler calling cancel().
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel_btn, "field 'cancel'", Button.class);
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_btn, "field 'approve' and method 'approve'");
    target.approve = Utils.castView(view, R.id.approve_btn, "field 'approve'", Button.class);
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approve();
      }
    });
    // R.id.back and R.id.icon_back are two views with separate handlers, back() and goBack().
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.user_emailid = Utils.findRequiredViewAsType(source, R.id.user_emailid, "field 'user_emailid'", TextView.class);
    target.id_proof_type = Utils.findRequiredViewAsType(source, R.id.id_proof_type, "field 'id_proof_type'", TextView.class);
    target.identification_type = Utils.findRequiredViewAsType(source, R.id.identification_type, "field 'identification_type'", TextView.class);
    target.vehicle_type = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicle_type'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.laptop_type = Utils.findRequiredViewAsType(source, R.id.laptop_type, "field 'laptop_type'", TextView.class);
    // Lookups go by id, not field name: timeOutImg comes from expected_out_time_img, aadharLayout
    // from id_proof_layout and tvHostStatus from host_status.
    target.timeOutImg = Utils.findRequiredViewAsType(source, R.id.expected_out_time_img, "field 'timeOutImg'", ImageView.class);
    target.expected_time_img = Utils.findRequiredViewAsType(source, R.id.expected_time_img, "field 'expected_time_img'", ImageView.class);
    target.badgeType = Utils.findRequiredViewAsType(source, R.id.badge_type, "field 'badgeType'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    target.identificationLayout = Utils.findRequiredViewAsType(source, R.id.identification_layout, "field 'identificationLayout'", LinearLayout.class);
    target.aadharLayout = Utils.findRequiredViewAsType(source, R.id.id_proof_layout, "field 'aadharLayout'", LinearLayout.class);
    target.vehicleLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_layout, "field 'vehicleLayout'", LinearLayout.class);
    target.laptopLayout = Utils.findRequiredViewAsType(source, R.id.laptop_layout, "field 'laptopLayout'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.identificationNumberLayout = Utils.findRequiredViewAsType(source, R.id.identification_number_layout, "field 'identificationNumberLayout'", LinearLayout.class);
    target.check_out = Utils.findRequiredViewAsType(source, R.id.check_out, "field 'check_out'", Button.class);
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phoneName'", TextView.class);
    target.statusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'statusType'", TextView.class);
    target.add_count_value = Utils.findRequiredViewAsType(source, R.id.add_count_value, "field 'add_count_value'", TextView.class);
    target.expected_intimetxt = Utils.findRequiredViewAsType(source, R.id.expected_txt, "field 'expected_intimetxt'", TextView.class);
    target.expected_outTxt = Utils.findRequiredViewAsType(source, R.id.expected_out_txt, "field 'expected_outTxt'", TextView.class);
    target.identificationNumberType = Utils.findRequiredViewAsType(source, R.id.identification_number_type, "field 'identificationNumberType'", TextView.class);
    target.visiteeDetails = Utils.findRequiredViewAsType(source, R.id.visitee_details, "field 'visiteeDetails'", LinearLayout.class);
    // toolBarLogo and topLogo come from two distinct ids, home_logo and top_logo.
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.visitorImageNew = Utils.findRequiredViewAsType(source, R.id.visitor_image_new, "field 'visitorImageNew'", CircleImageView.class);
    target.badgeid = Utils.findRequiredViewAsType(source, R.id.badgeid, "field 'badgeid'", TextView.class);
    target.visite_name = Utils.findRequiredViewAsType(source, R.id.visite_name, "field 'visite_name'", TextView.class);
    target.txt_scheduled_date = Utils.findRequiredViewAsType(source, R.id.txt_scheduled_date, "field 'txt_scheduled_date'", TextView.class);
    target.txt_scheduled_date_value = Utils.findRequiredViewAsType(source, R.id.txt_scheduled_date_value, "field 'txt_scheduled_date_value'", TextView.class);
    target.txt_mobile_number_value = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number_value, "field 'txt_mobile_number_value'", TextView.class);
    target.txt_from_value = Utils.findRequiredViewAsType(source, R.id.txt_from_value, "field 'txt_from_value'", TextView.class);
    target.tvVisitTpe = Utils.findRequiredViewAsType(source, R.id.txt_visit_type, "field 'tvVisitTpe'", TextView.class);
    target.txt_visit_type_value = Utils.findRequiredViewAsType(source, R.id.txt_visit_type_value, "field 'txt_visit_type_value'", TextView.class);
    target.txt_status_value = Utils.findRequiredViewAsType(source, R.id.txt_status_value, "field 'txt_status_value'", TextView.class);
    target.txt_out_time = Utils.findRequiredViewAsType(source, R.id.txt_out_time, "field 'txt_out_time'", TextView.class);
    target.txt_out_time_value = Utils.findRequiredViewAsType(source, R.id.txt_out_time_value, "field 'txt_out_time_value'", TextView.class);
    target.tvHostStatus = Utils.findRequiredViewAsType(source, R.id.host_status, "field 'tvHostStatus'", TextView.class);
    target.host_status_value = Utils.findRequiredViewAsType(source, R.id.host_status_value, "field 'host_status_value'", TextView.class);
    // icon_back gets only a click handler and no activity field, so view7f0a0193 is the only
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    view7f0a0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Clears the target reference first, then nulls every bound field and finally detaches the five
   * listeners. After it returns, neither this object nor the listeners reach the activity.
   */
  @Override
  public void unbind() {
    CreateVisitDetailsActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object stays
    // reachable; any later use of these fields in the activity gets null.
    target.expectedInDate = null;
    target.expected_out_date_txt = null;
    target.user_name = null;
    target.org_value = null;
    target.org_label = null;
    target.visitee_type = null;
    target.visitorImage = null;
    target.reject = null;
    target.cancel = null;
    target.approve = null;
    target.back = null;
    target.user_emailid = null;
    target.id_proof_type = null;
    target.identification_type = null;
    target.vehicle_type = null;
    target.progressBar = null;
    target.laptop_type = null;
    target.timeOutImg = null;
    target.expected_time_img = null;
    target.badgeType = null;
    target.emailLayout = null;
    target.identificationLayout = null;
    target.aadharLayout = null;
    target.vehicleLayout = null;
    target.laptopLayout = null;
    target.statusLayout = null;
    target.identificationNumberLayout = null;
    target.check_out = null;
    target.phoneName = null;
    target.statusType = null;
    target.add_count_value = null;
    target.expected_intimetxt = null;
    target.expected_outTxt = null;
    target.identificationNumberType = null;
    target.visiteeDetails = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.txtTitle = null;
    target.visitorImageNew = null;
    target.badgeid = null;
    target.visite_name = null;
    target.txt_scheduled_date = null;
    target.txt_scheduled_date_value = null;
    target.txt_mobile_number_value = null;
    target.txt_from_value = null;
    target.tvVisitTpe = null;
    target.txt_visit_type_value = null;
    target.txt_status_value = null;
    target.txt_out_time = null;
    target.txt_out_time_value = null;
    target.tvHostStatus = null;
    target.host_status_value = null;

    // Each listener holds the activity, so it is removed from the view before the reference is
    // dropped; otherwise a view kept elsewhere would keep the activity reachable.
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
    view7f0a0193.setOnClickListener(null);
    view7f0a0193 = null;
  }
}
