/*
 * Bottom sheet that offers two kinds of post, photo or audio. A tap reports the choice to the
 * listener as a CallBackVo tagged with this dialog's fragment tag, with 0 for photo and 1 for
 * audio, then dismisses. The dialog can be cancelled and needs no arguments.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.solsazo.R;

/**
 * 发布弹框
 */
public class ReleaseDialog extends BaseDialog {

    @BindView(R.id.dialog_release_photo)
    TextView dialog_release_photo;
    @BindView(R.id.dialog_release_audio)
    TextView dialog_release_audio;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_release;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        width(0.3, 1, 0, Gravity.BOTTOM);
    }

    @OnClick({R.id.dialog_release_photo, R.id.dialog_release_audio})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_release_photo:
                if (listener != null) {
                    // The dialog only closes on a choice when a listener is set; without one, the
                    // tap does nothing.
                    listener.OnDialogBackListener(new CallBackVo(getTag(), 0));
                    dismissDialog();
                }
                break;
            case R.id.dialog_release_audio:
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo(getTag(), 1));
                    dismissDialog();
                }
                break;
        }
    }


}
