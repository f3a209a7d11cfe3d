/*
 * Public fields with no accessors; the ints default to 0 and hyperlink to null.
 */
package com.evtazo.evtazo.bean;

/**
 * 相册项
 */

public class PhotoItem {
    public int id;
    public int sort;
    public String hyperlink;
}
