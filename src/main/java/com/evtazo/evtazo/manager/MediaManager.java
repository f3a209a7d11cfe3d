/*
 * All callers share one static MediaPlayer and two flags. The flag isPause records a pause request
 * and prepared records that asynchronous preparation has finished. playSound releases the previous
 * player and prepares a new one in the background. Because a released player can still deliver
 * callbacks, the error and prepared handlers first check that their player is still the current
 * one.
 */
package com.evtazo.evtazo.manager;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * One MediaPlayer for voice clips: playSound starts a clip (stopping any other), pause/resume/release act on it.
 */
public class MediaManager {

    private static MediaPlayer mPlayer;
    /**
     * Set by pause even before preparation ends, so onPrepared leaves the clip unstarted until
     * resume clears it.
     */
    private static boolean isPause;
    /**
     * Guards pause and resume, because calling pause or start on a player that is still preparing
     * is an illegal state.
     */
    private static boolean prepared;

    public static MediaPlayer getmPlayer() {
        return mPlayer;
    }

    /** Plays the clip at path (url or file); listener is called when it ends. */
    public static void playSound(String path, final MediaPlayer.OnCompletionListener listener) {
        // Clears both flags and frees any clip in progress, so a new clip never overlaps the old
        // one.
        release();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnCompletionListener(listener);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mPlayer) {
                    release();
                    if (listener != null) listener.onCompletion(mp);
                }
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener a second time after the call above.
                return true;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mPlayer) return;
                prepared = true;
                // If pause was called while preparing, the clip stays ready but silent until
                // resume starts it.
                if (!isPause) mp.start();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            // Posted, so the caller has set its playing state before the listener resets it.
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onCompletion(player));
        }
    }

    public static void pause() {
        isPause = true;
        if (mPlayer != null && prepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            isPause = false;
            // When preparation has not finished, only the flag is cleared, and onPrepared starts
            // the clip later.
            if (prepared) mPlayer.start();
        }
    }

    public static void release() {
        isPause = false;
        prepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
