/*
 * Starts one FileDownloader task that saves a URL to path/name, logs its progress, and reports
 * completion or error to the DownloadListener given at construction.
 */
package com.evtazo.evtazo.manager;

import android.util.Log;

import com.evtazo.evtazo.listener.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadManager {
    private DownloadListener listener;

    public DownloadManager(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Overwritten on each download call, so these fields describe only the most recent task.
     */
    int singleTaskId;
    BaseDownloadTask singleTask;

    public void download(String url, String path, String name) {
        // Joined with a slash; for example, "/sdcard/app" and "a.apk" give "/sdcard/app/a.apk".
        String Path = path + "/" + name;
        // Progress callbacks are capped at 300 over the whole download, and speed is sampled at
        // least 400 ms apart. The pending, paused and warn callbacks are ignored.
        singleTask = FileDownloader.getImpl().create(url)
                .setPath(Path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Logs the fraction done; for example, 512 of 1024 bytes logs 0.5.
                        Log.i("AAA", "task " + task + " totalBytes" + totalBytes + " progress: " + ((double) soFarBytes * 1.0 / (double) totalBytes) + " ");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.i("AAA", "completed: task");
                        if (listener != null) {
                            listener.completed(task);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (listener != null) {
                            listener.error(task, e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        // start queues the task and returns its download id.
        singleTaskId = singleTask.start();
    }
}
