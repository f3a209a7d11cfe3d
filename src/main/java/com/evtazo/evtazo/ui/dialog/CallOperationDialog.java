/*
 * A three-button sheet on the call screen. Detail and kick-out each report their operation string
 * to the listener and then close the sheet, while cancel only closes it. The caller tells the two
 * actions apart by the data string under the shared "callOperation" tag.
 */
package com.evtazo.evtazo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.solsazo.R;

/**
 * Bottom operation sheet of the call screen; answers CallBackVo("callOperation", "detail" | "kickOut").
 */
public class CallOperationDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_operation;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.call_operation_detail).setOnClickListener(v -> answer("detail"));
        view.findViewById(R.id.call_operation_kick_out).setOnClickListener(v -> answer("kickOut"));
        view.findViewById(R.id.call_operation_cancel).setOnClickListener(v -> dismissDialog());
    }

    /**
     * Both action buttons share this so they keep the same order: callback first, then dismiss.
     * Without a listener the sheet just closes.
     */
    private void answer(String operation) {
        if (listener != null) listener.OnDialogBackListener(new CallBackVo("callOperation", operation));
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-applied on every resume to keep the sheet anchored to the bottom.
        width(0, 1, 0, Gravity.BOTTOM);
    }
}
