/*
 * Pairs a status string with a CurrentStatusVisit reference; both start null until set, and the
 * getters return them unchanged.
 */
package com.obratia.app.model;

public class CurrentStatusObject {

    private String status;
    private CurrentStatusVisit visit;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CurrentStatusVisit getVisit() {
        return visit;
    }

    public void setVisit(CurrentStatusVisit visit) {
        this.visit = visit;
    }
}
