package com.evtazo.evtazo.bean;

import java.util.List;

/**
 * Reply of home/getHomeTopData2: {"data":[user id, ...]}.
 */
public class RequestUserListBean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
