package com.obmeren.registers.ui.login;

/**
 * View contract that LoginPresenter drives during a login.
 */
public interface LoginInterface {

    //which shows the vpn dialog
    void ShowBottomDialog();

    //it hides the vpn dialog
    void hideBottomDialog();

    // it validates the entered login credentials
    boolean checkForLoginValidation();

    void showProgressBar();

    void hideProgressBar();

    void hideStatusBar();
}
