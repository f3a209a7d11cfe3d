package com.evtazo.evtazo.bean;

/**
 * AMap IP-location reply (ApiServer.getAddressByIP); handed to the view unchanged, no field is read.
 */
public class AmapAddressBean {
}
