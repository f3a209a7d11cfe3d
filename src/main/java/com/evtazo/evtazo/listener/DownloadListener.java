package com.evtazo.evtazo.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Result of a download started by manager.DownloadManager.
 */
public interface DownloadListener {

    void completed(BaseDownloadTask task);

    void error(BaseDownloadTask task, Throwable e);
}
