package com.evtazo.evtazo.bean;

/**
 * Gift-wall list item (WallPresenter); no field is read.
 */
public class GiftListBean {
}
