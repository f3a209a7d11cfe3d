package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.checkRealNameInfo: the identity (name, idcard) on record for a mobile, empty when none.
 */
public class CheckRealNameBean {
    private String status;
    private String tips;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String idcard;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
