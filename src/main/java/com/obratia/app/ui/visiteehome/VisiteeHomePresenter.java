/*
 * Holds one private field of the view type and defines no methods.
 */
package com.obratia.app.ui.visiteehome;

public class VisiteeHomePresenter<V extends VisiteeHomeView>  {

    private V visiteHomeVIew;
}
