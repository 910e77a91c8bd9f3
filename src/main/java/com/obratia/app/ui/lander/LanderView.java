/*
 * View contract for the lander screen; it declares no methods.
 */
package com.obratia.app.ui.lander;

public interface LanderView {

}
