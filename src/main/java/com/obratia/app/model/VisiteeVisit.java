/*
 * Mutable holder for one integer id, zero until setId is called.
 */
package com.obratia.app.model;

public class VisiteeVisit {


    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
