package com.obratia.app.ui.otp;

/**
 * View contract for the OTP screen. The boolean method reports the result of a validation check.
 */
public interface OtpMvpView {

    void customKeyboard();

    void statusBarColor();

    boolean checkForValidation();

}
