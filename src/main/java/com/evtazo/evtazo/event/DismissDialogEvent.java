package com.evtazo.evtazo.event;

/**
 * Posted when the call-request wait dialog goes away; the int says why.
 */
public class DismissDialogEvent {
    private final int type;

    public DismissDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
