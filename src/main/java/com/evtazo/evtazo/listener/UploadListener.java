package com.evtazo.evtazo.listener;

/**
 * Outcome of utils.UploadUtil.uploadFile.
 */
public interface UploadListener {

    void complete();

    void error();
}
