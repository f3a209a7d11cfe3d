/*
 * A plain holder for a single touserid string with its getter and setter.
 */
package com.evtazo.evtazo.base;

public class LateststatusRB {

    private String touserid;

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }



}
