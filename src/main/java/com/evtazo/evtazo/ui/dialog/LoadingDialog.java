/*
 * Cancelable loading indicator that only supplies its layout and the custom dialog style to
 * BaseDialog; init has nothing to set up.
 */
package com.evtazo.evtazo.ui.dialog;

import com.evtazo.evtazo.base.BaseDialog;
import com.solsazo.R;

/**
 * 加载框
 */
public class LoadingDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }

    @Override
    public void init() {

    }
}
