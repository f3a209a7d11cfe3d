/*
 * Holds String status, tips and sundryMap values alongside a Data object made of two int status
 * values, an int rate and a String voice channel, all reached through getters and setters.
 */
package com.evtazo.evtazo.bean;

public class LateststatusBean {

    /**
     * Null until setData runs, so calling getData().getRates() on a fresh object throws
     * NullPointerException.
     */
    private Data data;
    private String status;
    private String tips;
    private String sundryMap;
    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
    public String getTips() {
        return tips;
    }

    public void setSundryMap(String sundryMap) {
        this.sundryMap = sundryMap;
    }
    public String getSundryMap() {
        return sundryMap;
    }

    /**
     * Data is an inner, non-static class, so each instance needs an enclosing LateststatusBean,
     * e.g. new LateststatusBean().new Data(), and keeps a hidden reference to it.
     */
    public class Data {

        private int toStatus;
        private int fromStatus;
        private int rates;
        private String voiceChannel;
        public void setToStatus(int toStatus) {
            this.toStatus = toStatus;
        }
        public int getToStatus() {
            return toStatus;
        }

        public void setFromStatus(int fromStatus) {
            this.fromStatus = fromStatus;
        }
        public int getFromStatus() {
            return fromStatus;
        }

        public void setRates(int rates) {
            this.rates = rates;
        }
        public int getRates() {
            return rates;
        }

        public void setVoiceChannel(String voiceChannel) {
            this.voiceChannel = voiceChannel;
        }
        public String getVoiceChannel() {
            return voiceChannel;
        }

    }

}
