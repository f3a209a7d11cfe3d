package com.evtazo.evtazo.bean;

/**
 * Call billing state parsed from the liveCallDeduction reply: the caller's coin balance and the
 * call type (1 and 2 show the free-call mark).
 */
public class CurCallStateBean {
    private int coin;
    private int type;

    public int getCoin() {
        return coin;
    }

    public int getType() {
        return type;
    }
}
