/*
 * Presenter type parameterized on LanderView, holding one private view reference.
 */
package com.obratia.app.ui.lander;

public class LanderPresenter<V extends LanderView> {
  private V landerView;
}
