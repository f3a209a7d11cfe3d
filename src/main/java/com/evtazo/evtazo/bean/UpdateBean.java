/*
 * Read-only Gson target for the version check reply. Field names match the snake_case JSON keys,
 * and the ints stay 0 when a key is missing.
 */
package com.evtazo.evtazo.bean;

/**
 * App update info parsed from the version check reply.
 */
public class UpdateBean {
    private String download_link;
    private String version_desc;
    private int update_flag;
    private int version_code;

    public String getDownload_link() {
        return download_link;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public int getUpdate_flag() {
        return update_flag;
    }

    public int getVersion_code() {
        return version_code;
    }
}
