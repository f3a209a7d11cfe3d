/*
 * Serializable event object with no fields; its type alone is the signal.
 */
package com.evtazo.evtazo;

import java.io.Serializable;

/**
 * 描述 : Token过期事件
 */
public class TokenExpiredEvent implements Serializable {

    public TokenExpiredEvent() {

    }
}
