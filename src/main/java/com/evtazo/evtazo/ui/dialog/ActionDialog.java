/*
 * Bottom-aligned action sheet with report, shielding and cancel entries. Report and shielding send
 * a CallBackVo keyed "action" with the value "report" or "shielding" to the listener inherited
 * from BaseDialog and leave the dialog open. Cancel only dismisses it.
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

public class ActionDialog extends BaseDialog {

    @BindView(R.id.dialog_action_report)
    TextView dialog_action_report;

    @BindView(R.id.dialog_action_shielding)
    TextView dialog_action_shielding;

    @BindView(R.id.dialog_action_cancel)
    TextView dialog_action_cancel;

    private boolean isShielding;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_action;
    }

    /**
     * Returns true here, whereas BindingDialog returns false.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void init() {

    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }

    /**
     * With no listener set, tapping report or shielding does nothing at all; the dialog stays open
     * either way, so closing is up to the caller or the cancel entry.
     */
    @OnClick({R.id.dialog_action_report, R.id.dialog_action_shielding, R.id.dialog_action_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_action_report:
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo("action", "report"));
                }
                break;
            case R.id.dialog_action_shielding:
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo("action", "shielding"));
                }
                break;
            case R.id.dialog_action_cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after the base class, applying BaseDialog's width helper with
        // bottom gravity.
        width(0, 1, 0, Gravity.BOTTOM);
    }
}
