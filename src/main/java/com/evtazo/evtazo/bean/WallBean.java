package com.evtazo.evtazo.bean;

/**
 * Confession-wall header parsed from BaseBean.tips (WallPresenter); no field is read.
 */
public class WallBean {
}
