/*
 * Gson target for the Alipay order reply: getData().getBody() yields the order string, and data
 * stays null when the reply has no data object.
 */
package com.evtazo.evtazo.base;

/**
 * Alipay order reply {"status":"1001","data":{"body":"<order string>"}}.
 */
public class NewAlipayBean {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
