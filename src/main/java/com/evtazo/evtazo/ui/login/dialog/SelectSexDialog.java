/*
 * Shows a non-cancelable dialog with two rows; a tap reports 0 for the man row or 1 for the woman
 * row to the listener and closes the dialog.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.solsazo.R;

/**
 * 选择性别对话框
 */
public class SelectSexDialog extends BaseDialog {
    @BindView(R.id.ll_selectMan)
    LinearLayout ll_selectMan;
    @BindView(R.id.ll_selectWoman)
    LinearLayout ll_selectWoman;

    OnSelectSexListener listener;

    public void setListener(OnSelectSexListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_sex;
    }

    /**
     * Nothing to prepare; the rows need only the bound click handler.
     */
    @Override
    public void init() {

    }

    @OnClick({R.id.ll_selectMan, R.id.ll_selectWoman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_selectMan:
                // With no listener set, tapping this row leaves the dialog open.
                if (listener != null) {
                    listener.onSelect(0);
                    dismissDialog();
                }
                break;
            case R.id.ll_selectWoman:
                listener.onSelect(1);
                dismissDialog();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        width(0.0, 1, 0, 80);
    }

    @Override
    public int setStyle() {
        return STYLE_NORMAL;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * Called once per row tap with 0 or 1.
     */
    public interface OnSelectSexListener {
        void onSelect(int sex);
    }
}
