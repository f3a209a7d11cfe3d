/*
 * Serializable record of numbers tied to a mobile string: an int reward, two double coin amounts,
 * a double profit and two int time values, each with a getter and setter and no arithmetic of its
 * own.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class EarningsBean implements Serializable {

    /**
     * Kept as int while the other coin amounts are double. Copying coins_call into it needs an
     * explicit cast that drops the fraction; for example, (int) 12.9 is 12.
     */
    private int reward_coin;
    private int updatetime;
    private int id;
    private String mobile;
    private double coins_call;
    private double coins_gift;
    private double profit;
    private int createtime;

    public int getReward_coin() {
        return reward_coin;
    }

    public void setReward_coin(int reward_coin) {
        this.reward_coin = reward_coin;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getCoins_call() {
        return coins_call;
    }

    public void setCoins_call(double coins_call) {
        this.coins_call = coins_call;
    }

    public double getCoins_gift() {
        return coins_gift;
    }

    public void setCoins_gift(double coins_gift) {
        this.coins_gift = coins_gift;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
