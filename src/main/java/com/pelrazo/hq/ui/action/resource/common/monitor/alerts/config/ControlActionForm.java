/*
 * Holds the state of the page that sets an alert definition's control action, as plain properties
 * with no logic of their own. Besides the definition and action ids, it keeps the chosen control
 * action, the chosen resource and resource type key, and the lists the page's selectors show.
 * Every field stays null until its setter runs. Each list is stored and returned as the very
 * reference passed in, so a caller that changes a list it set also changes what the page shows.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import java.util.List;

import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * The control action of an alert definition ("ad"): the action ("id") and the control action it
 * runs on the chosen resource, the resource type chosen, and what the selectors offer.
 */
public class ControlActionForm extends ResourceForm {

    private Integer ad;

    /**
     * The id of the alert action being edited, kept apart from ad, the id of the definition it
     * belongs to.
     */
    private Integer id;

    /**
     * The control action chosen, normally one of the names in controlActions.
     */
    private String controlAction;

    private String resource;

    /**
     * The chosen resource type's key as a string, kept separately from the resource field.
     */
    private String appdefTypeKey;

    private List<String> controlActions;

    private List<AppdefResourceTypeValue> platformTypes;

    private List<AppdefResourceTypeValue> serverTypes;

    private List<AppdefResourceTypeValue> serviceTypes;

    /**
     * Typed only as a wildcard list, so code that reads its elements has to cast them itself.
     */
    private List<?> groupTypes;

    public Integer getAd() {
        return this.ad;
    }

    public void setAd(Integer ad) {
        this.ad = ad;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getControlAction() {
        return this.controlAction;
    }

    public void setControlAction(String controlAction) {
        this.controlAction = controlAction;
    }

    public String getResource() {
        return this.resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getAppdefTypeKey() {
        return this.appdefTypeKey;
    }

    public void setAppdefTypeKey(String appdefTypeKey) {
        this.appdefTypeKey = appdefTypeKey;
    }

    public List<String> getControlActions() {
        return this.controlActions;
    }

    public void setControlActions(List<String> controlActions) {
        this.controlActions = controlActions;
    }

    public List<AppdefResourceTypeValue> getPlatformTypes() {
        return this.platformTypes;
    }

    public void setPlatformTypes(List<AppdefResourceTypeValue> platformTypes) {
        this.platformTypes = platformTypes;
    }

    public List<AppdefResourceTypeValue> getServerTypes() {
        return this.serverTypes;
    }

    public void setServerTypes(List<AppdefResourceTypeValue> serverTypes) {
        this.serverTypes = serverTypes;
    }

    public List<AppdefResourceTypeValue> getServiceTypes() {
        return this.serviceTypes;
    }

    public void setServiceTypes(List<AppdefResourceTypeValue> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public List<?> getGroupTypes() {
        return this.groupTypes;
    }

    public void setGroupTypes(List<?> groupTypes) {
        this.groupTypes = groupTypes;
    }
}
