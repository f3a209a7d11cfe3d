/*
 * Contract pairing a view that is told when a voice submission succeeds with a presenter that
 * records, registers, plays back and uploads a voice clip.
 */
package com.evtazo.evtazo.ui.public_presenter;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.evtazo.evtazo.base.BaseContract;

public interface SubmitCertificationContract {
    interface View extends BaseContract.BaseView {
        void submitSuccess();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Records into the file named by fileName inside the directory path.
         */
        void start(MediaRecorder mediaRecorder ,String path, String fileName);

        void stop(String fileName);

        void play(MediaPlayer mediaPlayer, String path);

        /**
         * The file argument is the local audio path to upload before the record is submitted.
         */
        void submit(String mobile, String voiceName, int voiceId, String fileNames, int audioSecond);
    }
}
