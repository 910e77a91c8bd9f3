/*
 * Receives the presenter's results: parsed visitor details, or confirmation of approval or
 * rejection.
 */
package com.obratia.app.ui.createvisitdetails;

import com.obratia.app.model.visitedetinfo.VisiteeDetailInfo;

public interface CreateVisitDetailView {
    void getVisiteInfo(VisiteeDetailInfo visiteeDetailInfo);
    void approved();
    void rejected();
}
