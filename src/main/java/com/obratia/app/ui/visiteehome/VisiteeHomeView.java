/*
 * Empty view contract that VisiteeHome implements; it declares no methods.
 */
package com.obratia.app.ui.visiteehome;

public interface VisiteeHomeView  {
}
