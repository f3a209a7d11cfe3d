/*
 * A bottom-anchored text box that asks for the soft keyboard on open and focuses its field. A send
 * with non-blank text goes to the registered listener, then the dialog closes. Blank text only
 * shows a toast and leaves the dialog open. Tapping the blank area closes it without any callback.
 */
package com.evtazo.evtazo.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.utils.ToastUtil;
import com.solsazo.R;

/**
 * Text input of the call / live screens as a BaseDialog (layout dialog_input, like InputDialog); a send answers
 * CallBackVo("callInput", trimmed text) and closes the dialog.
 */
public class CallInputDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return R.style.Dialog;
    }

    @Override
    public void init() {
        // getDialog() must already be non-null when init runs. ADJUST_RESIZE shrinks the window so
        // the send row stays above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText input = view.findViewById(R.id.et_comment);
        input.requestFocus();
        // ll_blank dismisses with no callback, so the listener is never told about a cancel.
        view.findViewById(R.id.ll_blank).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.tv_send_comment).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Trimming happens first, so whitespace-only input such as "   " becomes empty, shows
            // the toast, and keeps the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(getContext(), "消息内容不可为空");
                return;
            }
            // With no listener the dialog still closes, and the typed text is dropped.
            if (listener != null) listener.OnDialogBackListener(new CallBackVo("callInput", text));
            dismissDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-applied on every resume so the dialog stays pinned to the bottom edge.
        width(1, 1, 0, Gravity.BOTTOM);
    }
}
