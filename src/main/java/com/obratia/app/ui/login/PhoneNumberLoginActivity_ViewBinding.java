/*
 * Connects the views in PhoneNumberLoginActivity's layout to the activity's fields and routes six
 * clicks to its methods, following ButterKnife's Unbinder contract. The two-argument constructor
 * finds each id under the given root view, casts it to the field's type and assigns it. For
 * clickable views it also keeps the view in a private field and installs a debouncing listener
 * that calls the matching activity method. unbind reverses this by clearing every field it set on
 * the activity and then removing each listener it installed, and it may run only once.
 */
package com.obratia.app.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class PhoneNumberLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PhoneNumberLoginActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them after the activity
   * fields are nulled.
   */
  private View eyeClickView;
  private View loginButtonClickView;
  private View vpnSettingClickView;
  private View loginButtonSsoClickView;
  private View otpButtonClickView;
  private View resendClickView;

  public PhoneNumberLoginActivity_ViewBinding(PhoneNumberLoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberLoginActivity_ViewBinding(final PhoneNumberLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // One local view is reused for each clickable lookup: it is found, cast to the field type,
    // stored for unbind and given a listener. The description string names the field and method in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.password_visibility, "field 'eye' and method 'clickEye'");
    target.eye = Utils.castView(view, R.id.password_visibility, "field 'eye'", ImageView.class);
    eyeClickView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap calls clickEye only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEye();
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.nameBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_name, "field 'nameBoxInputLayout'", TextInputLayout.class);
    target.passwordBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordBoxInputLayout'", TextInputLayout.class);
    target.userNameBox = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameBox'", EditText.class);
    target.passwordBox = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.vpn_setting, "field 'vpnSetting' and method 'setVpn'");
    target.vpnSetting = Utils.castView(view, R.id.vpn_setting, "field 'vpnSetting'", RelativeLayout.class);
    vpnSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVpn();
      }
    });
    // Assigns the activity's field named view, not the local variable above; it receives the
    // login_activity view.
    target.view = Utils.findRequiredView(source, R.id.login_activity, "field 'view'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.login_button_sso, "field 'loginButtonSSO' and method 'loginSSO'");
    target.loginButtonSSO = Utils.castView(view, R.id.login_button_sso, "field 'loginButtonSSO'", Button.class);
    loginButtonSsoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginSSO();
      }
    });
    // The SSO toggle is a SwitchView; the cast fails if the layout puts a different class under
    // this id.
    target.toggleButtonSSO = Utils.findRequiredViewAsType(source, R.id.togglebutton_sso, "field 'toggleButtonSSO'", SwitchView.class);
    target.inputLayoutSSOUserName = Utils.findRequiredViewAsType(source, R.id.input_layout_sso_user_name, "field 'inputLayoutSSOUserName'", TextInputLayout.class);
    target.SSOUserName = Utils.findRequiredViewAsType(source, R.id.sso_user_name, "field 'SSOUserName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.userOTP = Utils.findRequiredViewAsType(source, R.id.user_otp, "field 'userOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.otp_button, "field 'otpButton' and method 'verifyOTP'");
    target.otpButton = Utils.castView(view, R.id.otp_button, "field 'otpButton'", Button.class);
    otpButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOTP();
      }
    });
    // Only txt_resend_code_2 triggers resendOTP; txt_resend_code_1 and txt_resend_code_text below
    // are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.txt_resend_code_2, "field 'txtResend' and method 'resendOTP'");
    target.txtResend = Utils.castView(view, R.id.txt_resend_code_2, "field 'txtResend'", TextView.class);
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
    target.txtOTPPhone = Utils.findRequiredViewAsType(source, R.id.txt_otp_verification_2, "field 'txtOTPPhone'", TextView.class);
    target.layoutOTP = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'layoutOTP'", RelativeLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'layoutPhone'", RelativeLayout.class);
    target.layoutUserLogin = Utils.findRequiredViewAsType(source, R.id.login_user_layout, "field 'layoutUserLogin'", RelativeLayout.class);
    target.loginUserName = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'loginUserName'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginUserButton = Utils.findRequiredViewAsType(source, R.id.user_login_button, "field 'loginUserButton'", Button.class);
    target.txtDeviceID = Utils.findRequiredViewAsType(source, R.id.txtDeviceID, "field 'txtDeviceID'", TextView.class);
    target.txt_resend_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_resend_code_1, "field 'txt_resend_code_1'", TextView.class);
    target.txt_resend_code_text = Utils.findRequiredViewAsType(source, R.id.txt_resend_code_text, "field 'txt_resend_code_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberLoginActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields removes the activity's references to the bound views.
    target.eye = null;
    target.nameBoxInputLayout = null;
    target.passwordBoxInputLayout = null;
    target.userNameBox = null;
    target.passwordBox = null;
    target.loginButton = null;
    target.vpnSetting = null;
    target.view = null;
    target.progressBar = null;
    target.loginButtonSSO = null;
    target.toggleButtonSSO = null;
    target.inputLayoutSSOUserName = null;
    target.SSOUserName = null;
    target.userPhone = null;
    target.userOTP = null;
    target.otpButton = null;
    target.txtResend = null;
    target.txtOTPPhone = null;
    target.layoutOTP = null;
    target.layoutPhone = null;
    target.layoutUserLogin = null;
    target.loginUserName = null;
    target.loginPassword = null;
    target.loginUserButton = null;
    target.txtDeviceID = null;
    target.txt_resend_code_1 = null;
    target.txt_resend_code_text = null;

    // Each listener holds the target activity, so it is detached here to stop the view tree from
    // keeping the activity reachable.
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    loginButtonClickView.setOnClickListener(null);
    loginButtonClickView = null;
    vpnSettingClickView.setOnClickListener(null);
    vpnSettingClickView = null;
    loginButtonSsoClickView.setOnClickListener(null);
    loginButtonSsoClickView = null;
    otpButtonClickView.setOnClickListener(null);
    otpButtonClickView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
  }
}
