package com.evtazo.evtazo.event;

/**
 * 更新个人中心个人信息
 */
public class UpdateUserInfoEvent {
}
