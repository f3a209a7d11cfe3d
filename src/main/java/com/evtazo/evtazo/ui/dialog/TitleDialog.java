/*
 * Shows a prompt whose title, body and two button labels come from the fragment arguments, filled
 * in by init. Clicks reach onClick through the binding class. Each button calls dismissDialog()
 * and reports "cancel" or "confirm" with the dialog's tag to the inherited listener. Confirm also
 * notifies a separately set OnClickListener.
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

/*****************************************************************************
 功  能：提示框
 类  名：TitleDialog
 ******************************************************************************/
public class TitleDialog extends BaseDialog {

    @BindView(R.id.dialog_title_tx)
    TextView dialog_title_tx;   //顶部标题
    @BindView(R.id.dialog_title_content)
    TextView dialog_title_content;  //中间内容
    @BindView(R.id.dialog_title_cancel)
    TextView dialog_title_cancel;   //左侧按钮
    @BindView(R.id.dialog_title_confirm)
    TextView dialog_title_confirm;  //右侧按钮

    /**
     * Optional second callback, fired only on confirm and separate from the inherited listener, so
     * a caller may receive both.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void init() {
        // Arguments must be set before the dialog is shown, or getArguments() is null. Missing
        // keys fall back to the given defaults, but "content" has no default and reads as null.
        dialog_title_tx.setText(getArguments().getString("title","提示"));
        dialog_title_content.setText(getArguments().getString("content"));
        dialog_title_cancel.setText(getArguments().getString("cancel","取消"));
        dialog_title_confirm.setText(getArguments().getString("confirm","完成"));
    }

    @OnClick({R.id.dialog_title_cancel, R.id.dialog_title_confirm})
    public void onClick(View view) {
        // Both branches call dismissDialog() before any callback. The CallBackVo pairs getTag()
        // with "cancel" or "confirm", so one listener can tell both the dialog and the button
        // apart.
        switch (view.getId()) {
            case R.id.dialog_title_cancel:   //取消
                dismissDialog();
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo(getTag(),"cancel"));
                }
                break;
            case R.id.dialog_title_confirm:  //完成
                dismissDialog();
                if (listener != null) {
                    dismissDialog();
                    listener.OnDialogBackListener(new CallBackVo(getTag(),"confirm"));
                }
                // Receives the confirm TextView field rather than the view argument; in this
                // branch they are the same view.
                if (onClickListener != null) {
                    onClickListener.onClickListener(dialog_title_confirm);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, after the superclass, with centered gravity and the 0.9
        // argument.
        width(0.0, 0.9, 0, Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }

    public interface OnClickListener {

        void onClickListener(View v);
    }

}
