/*
 * Dialog anchored to the bottom of the window that offers to take a photo or cancel. onClick hands
 * the take-photo tap to the listener and then dismisses, while cancel only dismisses. init has
 * nothing to prepare, and onResume reapplies the window width and gravity each time the dialog
 * returns.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.base.BaseDialog;

/**
 * 头像设置弹窗：拍照或取消
 */
public class AvatarFormatDialog extends BaseDialog {

    OnPhotoTakeListener listener;

    public void setListener(OnPhotoTakeListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoTakeListener {
        void onTakePhoto();
    }

    @OnClick({com.solsazo.R.id.tv_takePhoto, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solsazo.R.id.tv_takePhoto:
                // The dismissal sits inside the null check, so with no listener set, tapping take
                // photo leaves the dialog open and does nothing.
                if(listener!=null){
                    listener.onTakePhoto();
                    dismissDialog();
                }
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and bottom gravity are applied again each time the dialog resumes.
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return com.solsazo.R.layout.dialog_avatar_format;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}
