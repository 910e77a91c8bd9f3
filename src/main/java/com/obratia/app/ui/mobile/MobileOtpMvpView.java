/*
 * Screen callbacks the mobile OTP presenter drives, chiefly the progress-bar pair.
 */
package com.obratia.app.ui.mobile;

public interface  MobileOtpMvpView {

    void customKeyboard();

    void showProgressBar();

    void hideProgressBar();

    void statusBarColor();

    boolean checkForValidation();
}
