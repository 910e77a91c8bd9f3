/*
 * One-string callback; VisiteeHome passes it today's date as yyyy-MM-dd.
 */
package com.obratia.app.ui.visiteehome;

public interface MyInterface {

    public void myAction(String message);
}
