/*
 * Binds OtpActivity's views and wires its continue and back buttons to activity methods, then
 * undoes both on unbind. Unlike a field-only binding, it also keeps the two clickable views
 * itself, because their listeners must be removed after the activity fields are nulled.
 */
package com.obratia.app.ui.otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  /**
   * Kept so unbind can detach the click listener once the activity's own field has been cleared.
   */
  private View continueButtonView;

  private View backButtonView;

  public OtpActivity_ViewBinding(OtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the field, then
    // given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.otp_send_title = Utils.findRequiredViewAsType(source, R.id.otp_send_text, "field 'otp_send_title'", TextView.class);
    target.inputLayoutOtp = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile_otp, "field 'inputLayoutOtp'", TextInputLayout.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", EditText.class);
    // A missing id or a view that is not a Button throws IllegalStateException naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinueButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener drops a click that arrives before clicks have been re-enabled after
    // the previous one, so taps queued together reach setContinueButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setContinueButton();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.Progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  /**
   * Listeners are removed through the kept views after the fields are nulled; left in place, they
   * would keep the activity reachable through their captured target.
   */
  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.otp_send_title = null;
    target.inputLayoutOtp = null;
    target.otp = null;
    target.continueButton = null;
    target.progressBar = null;
    target.backButton = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
