/*
 * Carries one response made of status and tips strings, a sundryMap string and a nested Data
 * record of a call between two users. Data holds their ids and genders, ring and duration values,
 * start and end times, rates, and coin and money totals. Every field is private, with a plain
 * getter and setter and no checks, so whatever a caller or deserializer sets is stored as is.
 */
package com.evtazo.evtazo.base;

public class AftercallendsinterfaceBean {

    /**
     * Null until setData is called, and nothing in this class creates a Data, so callers must
     * check it before reading any call field.
     */
    private Data data;
    /**
     * The status is text rather than a number, so success checks compare strings; it reads null if
     * never set.
     */
    private String status;
    private String tips;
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


    /**
     * Despite its name, sundryMap is declared as a plain String, not a Map, so it holds whatever
     * text is set and nothing here parses it.
     */
    private String sundryMap;

    public void setSundryMap(String sundryMap) {
        this.sundryMap = sundryMap;
    }
    public String getSundryMap() {
        return sundryMap;
    }
    /**
     * Inner, non-static class: each Data keeps a reference to an enclosing
     * AftercallendsinterfaceBean, so creating one with new needs an outer instance, as in
     * outer.new Data().
     */
    public class Data {
        /**
         * Numeric fields default to 0 when never set, so a missing value reads the same as a real
         * 0; proportion is an int and holds no fractional part.
         */
        private int proportion;
        private int ownCallCoin;
        /**
         * lastDeductionTime and createTime are longs, while callStartTime and callEntTime are
         * Strings, so the two kinds of time cannot be compared without converting one side.
         */
        private long lastDeductionTime;
        private int ownIncomeTotalMoney;
        private int type;
        /**
         * Both user ids are long, so values past the int range fit; each side of the call also has
         * its own int gender field.
         */
        private long toUserId;
        private String voiceChannel;
        /**
         * Spelled callEndtyep in the field, getter and setter alike; any code or mapping that
         * names this property must use that exact spelling.
         */
        private int callEndtyep;
        /**
         * durationThisCall and callRingTime are plain ints with no unit stated in this class.
         */
        private int durationThisCall;
        private int callRingTime;
        private int payingParty;
        private int toUserGender;
        private int ownGiftCoin;
        /**
         * isRefunded is an int while isShow is a String, so the two flags are tested differently:
         * by number comparison here and by string comparison for isShow.
         */
        private int isRefunded;
        private long fromUserId;
        private int rates;
        private String callStartTime;
        private int totalMoney;
        private int totalGiftCoin;
        private String callEntTime;
        private String isShow;
        private int fromUserGender;
        private int totalPriceCoin;
        /**
         * The only double in Data, so it can carry a fractional coin value, while ownCallCoin,
         * ownGiftCoin, totalGiftCoin, totalPriceCoin and totalCallCoin are whole ints.
         */
        private double ownIncomeTotalCoin;
        private int totalCallCoin;
        private long createTime;

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }
        public int getProportion() {
            return proportion;
        }

        public void setOwnCallCoin(int ownCallCoin) {
            this.ownCallCoin = ownCallCoin;
        }
        public int getOwnCallCoin() {
            return ownCallCoin;
        }

        public void setLastDeductionTime(long lastDeductionTime) {
            this.lastDeductionTime = lastDeductionTime;
        }
        public long getLastDeductionTime() {
            return lastDeductionTime;
        }

        public void setOwnIncomeTotalMoney(int ownIncomeTotalMoney) {
            this.ownIncomeTotalMoney = ownIncomeTotalMoney;
        }
        public int getOwnIncomeTotalMoney() {
            return ownIncomeTotalMoney;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }
        public long getToUserId() {
            return toUserId;
        }

        public void setVoiceChannel(String voiceChannel) {
            this.voiceChannel = voiceChannel;
        }
        public String getVoiceChannel() {
            return voiceChannel;
        }

        public void setCallEndtyep(int callEndtyep) {
            this.callEndtyep = callEndtyep;
        }
        public int getCallEndtyep() {
            return callEndtyep;
        }

        public void setDurationThisCall(int durationThisCall) {
            this.durationThisCall = durationThisCall;
        }
        public int getDurationThisCall() {
            return durationThisCall;
        }

        public void setCallRingTime(int callRingTime) {
            this.callRingTime = callRingTime;
        }
        public int getCallRingTime() {
            return callRingTime;
        }

        public void setPayingParty(int payingParty) {
            this.payingParty = payingParty;
        }
        public int getPayingParty() {
            return payingParty;
        }

        public void setToUserGender(int toUserGender) {
            this.toUserGender = toUserGender;
        }
        public int getToUserGender() {
            return toUserGender;
        }

        public void setOwnGiftCoin(int ownGiftCoin) {
            this.ownGiftCoin = ownGiftCoin;
        }
        public int getOwnGiftCoin() {
            return ownGiftCoin;
        }

        public void setIsRefunded(int isRefunded) {
            this.isRefunded = isRefunded;
        }
        public int getIsRefunded() {
            return isRefunded;
        }

        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }
        public long getFromUserId() {
            return fromUserId;
        }

        public void setRates(int rates) {
            this.rates = rates;
        }
        public int getRates() {
            return rates;
        }

        public void setCallStartTime(String callStartTime) {
            this.callStartTime = callStartTime;
        }
        public String getCallStartTime() {
            return callStartTime;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }
        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalGiftCoin(int totalGiftCoin) {
            this.totalGiftCoin = totalGiftCoin;
        }
        public int getTotalGiftCoin() {
            return totalGiftCoin;
        }

        public void setCallEntTime(String callEntTime) {
            this.callEntTime = callEntTime;
        }
        public String getCallEntTime() {
            return callEntTime;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
        public String getIsShow() {
            return isShow;
        }

        public void setFromUserGender(int fromUserGender) {
            this.fromUserGender = fromUserGender;
        }
        public int getFromUserGender() {
            return fromUserGender;
        }

        public void setTotalPriceCoin(int totalPriceCoin) {
            this.totalPriceCoin = totalPriceCoin;
        }
        public int getTotalPriceCoin() {
            return totalPriceCoin;
        }

        public void setTotalCallCoin(int totalCallCoin) {
            this.totalCallCoin = totalCallCoin;
        }
        public int getTotalCallCoin() {
            return totalCallCoin;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public long getCreateTime() {
            return createTime;
        }

        public void setOwnIncomeTotalCoin(double ownIncomeTotalCoin) {
            this.ownIncomeTotalCoin = ownIncomeTotalCoin;
        }
        public double getOwnIncomeTotalCoin() {
            return ownIncomeTotalCoin;
        }

    }
}
