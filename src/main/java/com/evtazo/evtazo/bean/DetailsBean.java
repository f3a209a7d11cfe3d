package com.evtazo.evtazo.bean;

/**
 * User-detail reply (BasicContract.View.getDataInfoComplete); no field is read.
 */
public class DetailsBean {

    /** Visitor record, item of VisitorsAdapter; no field is read. */
    public static class WhoSeeMeModel {
    }
}
