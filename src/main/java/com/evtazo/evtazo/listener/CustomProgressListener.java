/*
 * Declares seven callbacks: a progress value, start and stop events, and playback start, resume
 * and pause events.
 */
package com.evtazo.evtazo.listener;

/**
 * Callbacks of ui.view.CustomProgressView (record / play button).
 */
public interface CustomProgressListener {

    void OnProgress(int progress);

    void onStartListener();

    void onStopListener();

    void onNoCanStartListener();

    void onStartPlay();

    void onResumePlay();

    void onPausePlay();
}
