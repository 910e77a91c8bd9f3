/*
 * Declares callbacks for showing or hiding progress and setting status bar colour.
 */
package com.obmeren.registers.ui.home;

public interface HomeInterface {

    void showProgressBar();

    void hideProgressBar();

    void statusBarColor();
}
