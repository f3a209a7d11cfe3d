/*
 * Wraps one SendGiftEntity so it can travel as a single event object. The entity can be swapped
 * after construction through setGiftBean.
 */
package com.evtazo.evtazo.event;

import com.evtazo.evtazo.bean.SendGiftEntity;

public class SendGiftEvent {

    private SendGiftEntity giftBean;

    public SendGiftEvent(SendGiftEntity giftBean) {
        this.giftBean = giftBean;
    }

    public SendGiftEntity getGiftBean() {
        return giftBean;
    }

    public void setGiftBean(SendGiftEntity giftBean) {
        this.giftBean = giftBean;
    }
}
