/*
 * Window-setup and navigation callbacks that SplashActivity implements and calls on itself.
 */
package com.obmeren.registers.ui.splash;

public interface SplashInterface {

    void openMainActivity();

    void hideStatusBar();

    void openLoginActivity();


}
