/*
 * Callback through which the presenter hands parsed dashboard data to the view.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import com.obratia.app.model.visiteesummarydetail.VisiteeInfo;

public interface VisiteeFragview {

    void goToHome(VisiteeInfo info);
}
