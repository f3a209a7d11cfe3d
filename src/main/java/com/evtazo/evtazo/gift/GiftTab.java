package com.evtazo.evtazo.gift;

import java.util.List;

/**
 * One tab of the gift panel and its gifts.
 */
public class GiftTab {
    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }
}
