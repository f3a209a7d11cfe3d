/*
 * Plays the app's raw "live" sound and can vibrate as a call alert; start begins both and stop
 * ends both and releases the player. After stop the player is null, so start on the same object
 * only vibrates.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.solsazo.R;

public class CallUtil {

    private Context context;
    private MediaPlayer mediaPlayer;

    private Vibrator vibrator;

    public CallUtil(Context context) {
        this.context = context;
        // MediaPlayer.create returns null when it fails, which start checks before playing.
        this.mediaPlayer = MediaPlayer.create(context, R.raw.live);
    }

    /**
     * 开启
     *
     * @param vibrator //是否震动
     */
    public void start(boolean vibrator) {
        if (vibrator) {
            // Pairs of off and on times in milliseconds; vibrate(pattern, 0) repeats from index 0
            // until cancel is called.
            long[] pattern = {1000, 1000, 1000, 1000};// 停止 开启 停止 开启
            this.vibrator = null;
            this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (this.vibrator.hasVibrator()) {
                this.vibrator.vibrate(pattern, 0);                //从pattern索引为0的地方开始重复
            }
        }
        //开启音乐铃声
        if (mediaPlayer == null) return;
        // Looping is not set here, so the clip plays once.
        mediaPlayer.start();//开启音乐
    }

    /**
     * 停止
     */
    public void stop() {
        //停止震动
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        //停止音乐
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            // The player is released and nulled, so a second stop does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
