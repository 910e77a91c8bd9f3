/*
 * Binds a MobileOtpActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity's
 * setContinueButton, back and goBack methods. The three clicked views are also kept here, so
 * unbind can detach their listeners after the activity's fields are cleared. unbind works only
 * once, because it nulls target, and a second call throws IllegalStateException.
 */
package com.obratia.app.ui.mobile;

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

public class MobileOtpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MobileOtpActivity target;

  /**
   * icon_back has no field in the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View iconBackViewSource;

  private View continueButtonViewSource;

  private View backButtonViewSource;

  public MobileOtpActivity_ViewBinding(MobileOtpActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MobileOtpActivity_ViewBinding(final MobileOtpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.mobileOtp = Utils.findRequiredViewAsType(source, R.id.mobile_otp, "field 'mobileOtp'", EditText.class);
    target.proceedText = Utils.findRequiredViewAsType(source, R.id.proceed_text, "field 'proceedText'", TextView.class);
    // The continue button is both a field and a click target, so it is found once as a plain View
    // and then cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinueButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonViewSource = view;
    // A debouncing listener drops clicks that arrive in quick succession, so one tap starts at
    // most one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContinueButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    backButtonViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.Progress, "field 'progressBar'", ProgressBar.class);
    target.inputLayoutMobileOtp = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile_otp, "field 'inputLayoutMobileOtp'", TextInputLayout.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    iconBackViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    MobileOtpActivity target = this.target;
    // Reads the field into a local first, so the activity's fields can still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.mobileOtp = null;
    target.proceedText = null;
    target.continueButton = null;
    target.backButton = null;
    target.txtTitle = null;
    target.progressBar = null;
    target.inputLayoutMobileOtp = null;
    target.welcomeText = null;

    continueButtonViewSource.setOnClickListener(null);
    continueButtonViewSource = null;
    backButtonViewSource.setOnClickListener(null);
    backButtonViewSource = null;
    iconBackViewSource.setOnClickListener(null);
    iconBackViewSource = null;
  }
}
