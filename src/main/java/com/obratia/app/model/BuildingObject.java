/*
 * Mutable holder for a single integer id, readable and settable.
 */
package com.obratia.app.model;

public class BuildingObject {

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
