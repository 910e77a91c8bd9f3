/*
 * Navigation and window callbacks that the splash screen must implement.
 */
package com.obratia.app.ui.splash;

public interface SplashMvpView{
  void openMainActivity();
  void openLoginActivity();
  void hideStatusBar();
}
