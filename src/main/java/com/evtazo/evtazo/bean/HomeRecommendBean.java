package com.evtazo.evtazo.bean;

/**
 * Card of the home recommend pager: the SearchBean user plus the tag shown on the card.
 */
public class HomeRecommendBean extends SearchBean {
    private String tag_name;

    public String getTag_name() {
        return tag_name;
    }
}
