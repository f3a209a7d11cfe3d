/*
 * A bottom sheet that offers two actions, report and music. A tap sends the dialog's tag with
 * "report" or "music" to the listener and then closes the dialog. With no listener set, the tap
 * does nothing and the dialog stays open.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.solsazo.R;

/**
 * 直播间更多操作
 */
public class LiveMoreDialog extends BaseDialog {


    @BindView(R.id.dialog_live_report)
    LinearLayout dialog_live_report;
    @BindView(R.id.dialog_live_music)
    LinearLayout dialog_live_music;

    @OnClick({R.id.dialog_live_report, R.id.dialog_live_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_live_report:
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo(getTag(), "report"));
                    dismissDialog();
                }
                break;
            case R.id.dialog_live_music:
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo(getTag(), "music"));
                    dismissDialog();
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_more;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}
