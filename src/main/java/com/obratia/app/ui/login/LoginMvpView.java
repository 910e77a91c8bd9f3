package com.obratia.app.ui.login;

/**
 * Screen actions the login presenters call back on: form validation, the settings dialog, the
 * progress bar and the full-screen window.
 */
public interface LoginMvpView {
  boolean checkForLoginValidation();
  boolean checkForSSOLoginValidation();
  void ShowBottomDialog();
  void hideBottomDialog();
  void showProgressBar();
  void hideProgressBar();
  void hideStatusBar();
}
