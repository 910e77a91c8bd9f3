/*
 * Wraps one list of VisiteeSearchVisitee entries; the setter stores the given list reference, not
 * a copy.
 */
package com.obratia.app.model;

import java.util.List;

public class VisiteeSearchModel {


 private List<VisiteeSearchVisitee> visitee ;

    public List<VisiteeSearchVisitee> getVisitee() {
        return visitee;
    }

    public void setVisitee(List<VisiteeSearchVisitee> visitee) {
        this.visitee = visitee;
    }
}
