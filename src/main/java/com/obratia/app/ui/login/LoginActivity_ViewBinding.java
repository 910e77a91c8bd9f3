package com.obratia.app.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * Links the views of LoginActivity to its fields and click methods, and undoes that in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View vpnSettingClickView;
  private View loginButtonClickView;
  private View eyeClickView;
  private View loginButtonSsoClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vpn_setting, "field 'vpnSetting' and method 'setVpn'");
    target.vpnSetting = Utils.castView(view, R.id.vpn_setting, "field 'vpnSetting'", RelativeLayout.class);
    vpnSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVpn();
      }
    });
    target.view = Utils.findRequiredView(source, R.id.login_activity, "field 'view'");
    target.userNameBox = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameBox'", EditText.class);
    target.passwordBox = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordBox'", EditText.class);
    target.nameBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_user_name, "field 'nameBoxInputLayout'", TextInputLayout.class);
    target.passwordBoxInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordBoxInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_visibility, "field 'eye' and method 'clickEye'");
    target.eye = Utils.castView(view, R.id.password_visibility, "field 'eye'", ImageView.class);
    eyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEye();
      }
    });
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
    target.SSOUserName = Utils.findRequiredViewAsType(source, R.id.sso_user_name, "field 'SSOUserName'", EditText.class);
    target.toggleButtonSSO = Utils.findRequiredViewAsType(source, R.id.togglebutton_sso, "field 'toggleButtonSSO'", SwitchView.class);
    target.inputLayoutSSOUserName = Utils.findRequiredViewAsType(source, R.id.input_layout_sso_user_name, "field 'inputLayoutSSOUserName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpnSetting = null;
    target.view = null;
    target.userNameBox = null;
    target.passwordBox = null;
    target.nameBoxInputLayout = null;
    target.passwordBoxInputLayout = null;
    target.loginButton = null;
    target.eye = null;
    target.progressBar = null;
    target.loginButtonSSO = null;
    target.SSOUserName = null;
    target.toggleButtonSSO = null;
    target.inputLayoutSSOUserName = null;

    vpnSettingClickView.setOnClickListener(null);
    vpnSettingClickView = null;
    loginButtonClickView.setOnClickListener(null);
    loginButtonClickView = null;
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    loginButtonSsoClickView.setOnClickListener(null);
    loginButtonSsoClickView = null;
  }
}
