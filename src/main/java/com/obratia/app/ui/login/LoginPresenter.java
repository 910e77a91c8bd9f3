package com.obratia.app.ui.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratia.app.R;

/**
 * Presenter of LoginActivity. It runs PhoneLoginPresenter's tasks: the username/password login
 * (GET app/v3/login, or with the stored SSO headers after the SSO redirect) and the SSO
 * organisation-code check that opens WebActivity.
 */
public class LoginPresenter<V extends LoginMvpView> extends PhoneLoginPresenter<V> {

    public void loginUser(V mLoginView, String mUsername, String password, Button loginButton, RelativeLayout vpnSetting, Activity activity, boolean sso) {
        // LoginActivity has no OTP panel, but the login task hides the OTP error text inside the
        // OTP layout after every answer, so it gets a detached layout that holds that view.
        RelativeLayout layoutOTP = new RelativeLayout(activity);
        TextView otpError = new TextView(activity);
        otpError.setId(R.id.txt_otp_verification_error);
        layoutOTP.addView(otpError);
        loginUser(mLoginView, mUsername, password, loginButton, vpnSetting, null, null, layoutOTP, null, null, null, activity, sso ? 1 : 0);
    }
}
