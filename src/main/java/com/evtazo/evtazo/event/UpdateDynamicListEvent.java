package com.evtazo.evtazo.event;

/**
 * 加载完成的时候更新列表
 */
public class UpdateDynamicListEvent {
}
