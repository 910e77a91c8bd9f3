/*
 * Gson matches the response's top-level keys to these fields by their SerializedName values, not
 * by the Java names. Renaming a field is therefore harmless, but changing an annotation breaks the
 * mapping. Each getter returns the stored list itself, so a caller that edits it changes this
 * model.
 */
package com.obratia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The visitor phone-search response (pref VisitorResponse). A list the server leaves out reads
 * null.
 */
public class VisitorModel {

    /**
     * Singleflow is kept as the server's text and is not parsed into a boolean here.
     */
    @SerializedName("Singleflow")
    @Expose
    private String singleflow;
    @SerializedName("visitorTypes")
    @Expose
    private List<VisitorTypes> visitorTypes;
    @SerializedName("idProofList")
    @Expose
    private List<VisitorIdProofList> idProofList;
    @SerializedName("visitExtraDropDownList")
    @Expose
    private List<VisitorExtraDropDownList> visitExtraDropDownList;
    @SerializedName("buildings")
    @Expose
    private List<VisitorBuildings> buildings;
    @SerializedName("departments")
    @Expose
    private List<VisitorDepartments> departments;
    /**
     * Only the list under the exact key "durationlist_1" is read; other duration lists in the
     * response are ignored.
     */
    @SerializedName("durationlist_1")
    @Expose
    private List<VisitorDurationList> durationlist_1;
    @SerializedName("hostExtraDropDownList")
    @Expose
    private List<HostExtraDropDownList> hostExtraDropDownList;

    public String getSingleflow() {
        return singleflow;
    }

    public List<VisitorTypes> getVisitorTypes() {
        return visitorTypes;
    }

    public List<VisitorIdProofList> getIdProofList() {
        return idProofList;
    }

    public List<VisitorExtraDropDownList> getVisitExtraDropDownList() {
        return visitExtraDropDownList;
    }

    public List<VisitorBuildings> getBuildings() {
        return buildings;
    }

    public List<VisitorDepartments> getDepartments() {
        return departments;
    }

    public List<VisitorDurationList> getDurationlist_1() {
        return durationlist_1;
    }

    public List<HostExtraDropDownList> getHostExtraDropDownList() {
        return hostExtraDropDownList;
    }
}
