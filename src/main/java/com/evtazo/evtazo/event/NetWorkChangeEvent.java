/*
 * Carries one availability flag. The no-argument constructor leaves it false, as a boolean field
 * defaults to false, until setAvailable changes it.
 */
package com.evtazo.evtazo.event;

/**
 * 监听网络断开的时候
 */
public class NetWorkChangeEvent {
    public NetWorkChangeEvent(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public NetWorkChangeEvent() {
    }

    private boolean isAvailable;

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}
