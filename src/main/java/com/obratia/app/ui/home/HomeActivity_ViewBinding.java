/*
 * Looks up the views of a HomeActivity layout by id, stores them into the activity's fields, and
 * attaches click handlers that call the activity's methods. The constructor does all the binding
 * in one pass. unbind reverses it by nulling the same fields and detaching the listeners. The four
 * clicked views are kept in this object's own fields only so unbind can reach them later, and
 * unbind works once per instance.
 */
package com.obratia.app.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private HomeActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on; the next three fields
   * serve the same purpose.
   */
  private View mobileOtpTextView;

  private View continueButtonView;

  private View mobileOtpView;

  private View iconBackView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   * The content view must already be set, or the required lookups fail.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'toolBarLogo'", ImageView.class);
    target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.homeLabel = Utils.findRequiredViewAsType(source, R.id.enter_num_otp, "field 'homeLabel'", TextView.class);
    // Lookup and cast are split here because this one view both fills a field and gets a click
    // handler.
    view = Utils.findRequiredView(source, R.id.mobile_otp_text, "field 'enterMobileOrOtp' and method 'onclickMobileOrOtp'");
    target.enterMobileOrOtp = Utils.castView(view, R.id.mobile_otp_text, "field 'enterMobileOrOtp'", RelativeLayout.class);
    mobileOtpTextView = view;
    // The debouncing listener drops repeat taps that arrive together, so one burst of taps calls
    // onclickMobileOrOtp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMobileOrOtp();
      }
    });
    target.scanImage = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'scanImage'", ImageView.class);
    target.swipeUpArrow = Utils.findRequiredViewAsType(source, R.id.swipe_up, "field 'swipeUpArrow'", ImageView.class);
    target.scanText = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'scanText'", TextView.class);
    target.scanSquareImage = Utils.findRequiredViewAsType(source, R.id.scan_square_image, "field 'scanSquareImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinueButton'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContinueButton();
      }
    });
    target.proceedText = Utils.findRequiredViewAsType(source, R.id.proceed_text, "field 'proceedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_otp, "field 'mobileOtp' and method 'onclickMobile'");
    target.mobileOtp = Utils.castView(view, R.id.mobile_otp, "field 'mobileOtp'", EditText.class);
    mobileOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMobile();
      }
    });
    target.inputLayoutMobileOtp = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile_otp, "field 'inputLayoutMobileOtp'", TextInputLayout.class);
    // The back icon is bound only to a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'goBack'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.toolbar = null;
    target.toolBarLogo = null;
    target.topLogo = null;
    target.welcomeText = null;
    target.homeLabel = null;
    target.enterMobileOrOtp = null;
    target.scanImage = null;
    target.swipeUpArrow = null;
    target.scanText = null;
    target.scanSquareImage = null;
    target.progressBar = null;
    target.continueButton = null;
    target.proceedText = null;
    target.mobileOtp = null;
    target.inputLayoutMobileOtp = null;

    // Detaching the listeners removes the views' references back to the target, which the
    // anonymous handlers hold.
    mobileOtpTextView.setOnClickListener(null);
    mobileOtpTextView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    mobileOtpView.setOnClickListener(null);
    mobileOtpView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
