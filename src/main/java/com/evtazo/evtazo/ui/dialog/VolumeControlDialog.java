/*
 * Bottom sheet of volume controls. A 0–100 bar, shown only to the room owner, drives the
 * background-music mixing volume of the engine from AgoraManager. A second bar drives the system
 * voice-call stream. Each bar loads the current level in init before its listener is attached,
 * then writes every progress change straight back. The music-select icon dismisses the dialog and
 * opens MusicActivity for the owner only.
 */
package com.evtazo.evtazo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.ui.activity.MusicActivity;
import com.solsazo.R;

public class VolumeControlDialog extends BaseDialog {
    @BindView(R.id.ll_musicLayout)
    LinearLayout ll_musicLayout;
    @BindView(R.id.sb_music)
    SeekBar sb_music;
    @BindView(R.id.sb_call)
    SeekBar sb_call;
    @BindView(R.id.img_musicSelect)
    ImageView img_musicSelect;

    /**
     * Read from the "isMaster" argument in init. Bundle.getBoolean yields false when the key is
     * absent, so the music controls are hidden by default.
     */
    private boolean isMaster;// 是否房主

    private AudioManager mAudioManager;

    @Override
    public void init() {
        isMaster = getArguments().getBoolean("isMaster");

        //修改背景音乐音量设置
        if (isMaster) {
            ll_musicLayout.setVisibility(View.VISIBLE);
        }else {
            ll_musicLayout.setVisibility(View.GONE);
        }
        int musicVolume = AgoraManager.getInstance().getRtcEngine().getAudioMixingPlayoutVolume();
        sb_music.setMax(100);
        // Progress is set before the listener is attached, so loading the current volume does not
        // write it back to the engine.
        sb_music.setProgress(musicVolume);
        sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a later programmatic setProgress also changes the mixing
                // volume.
                AgoraManager.getInstance().getRtcEngine().adjustAudioMixingVolume(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        //通话音量设置
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        //获取通话最大音量
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        //获取当前音量
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        Log.i("AAA", "init: max="+maxVolume+"current="+currentVolume);
        // The bar uses the stream's own scale. For example, with a max of 7 and a current level of
        // 4, the bar runs from 0 to 7 at 4, and dragging to 5 sets the stream to 5.
        sb_call.setMax(maxVolume);
        sb_call.setProgress(currentVolume);
        sb_call.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags of 0 change the volume without showing the system volume panel or playing
                // a sound.
                mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,progress,0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    @OnClick(R.id.img_musicSelect)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_musicSelect://选择背景音乐
                // Dismisses before the owner check, so a non-owner also loses the dialog and then
                // sees the toast.
                dismissDialog();
                if (isMaster) {
                    startActivity(new Intent(getActivity(), MusicActivity.class));
                }else {
                    showToast("只有房主才能设置音乐");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0.0, 1.0, 0, Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_volume_control;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }

}
