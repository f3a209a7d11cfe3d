package com.evtazo.evtazo.event;

/**
 * Description: 跳转至告白墙的时候刷新数据
 */
public class JumpConfessioinEvent {
}
