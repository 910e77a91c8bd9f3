/*
 * Empty presenter for the accompany screen that holds only a preferences field.
 */
package com.obratia.app.ui.accompany;

import com.obratia.app.utils.PreferenceManager;

public class AccompanyPresenter<V extends AccompanyView> {
    private PreferenceManager mPref;
}
