/*
 * A marker object with no fields, so receivers react to its type alone.
 */
package com.evtazo.evtazo.event;

/**<p>
 * 退出应用
 */
public class LoginOutEvent {

    public LoginOutEvent() {

    }
}
