package com.evtazo.evtazo.bean;

/**
 * AMap IP-location reply (ApiServer.getAddressByIP); the login screen saves its province and city.
 */
public class AmapAddressBean {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
