/*
 * View contract for the home screen: a single status-bar-color callback.
 */
package com.obratia.app.ui.home;

public interface HomeMvpView {

  void statusBarColor();

}
