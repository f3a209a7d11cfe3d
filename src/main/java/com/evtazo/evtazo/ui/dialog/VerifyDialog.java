/*
 * Collects a phone number. The keyboard is forced open in init, and the close icon dismisses the
 * dialog. The next button validates the text and passes a valid number to the inherited listener
 * as a CallBackVo tagged "verify". The dialog stays open after that callback, so closing it is
 * left to the receiver.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

/*****************************************************************************
 功  能：验证手机号
 类  名：VerifyDialog
 ******************************************************************************/
public class VerifyDialog extends BaseDialog {

    @BindView(R.id.dialog_verify_ed_phone)
    EditText dialog_verify_ed_phone;
    @BindView(R.id.dialog_verify_btn_next)
    Button dialog_verify_btn_next;
    @BindView(R.id.dialog_close)
    ImageView dialog_close;

    /**
     * getDialog() must be non-null here, since the soft-input mode is set on its window directly.
     */
    @Override
    public void init() {
        //始终弹出软键盘
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.dialog_close, R.id.dialog_verify_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close: //点击关闭
                dismiss();
                break;
            case R.id.dialog_verify_btn_next:   //点击下一步
                // The checks run in order: empty text first, then the mobile-number format. Each
                // failure shows its own toast and sends nothing, so only input that passes both
                // reaches the listener.
                if (ToolUtil.StringIsNull(dialog_verify_ed_phone.getText().toString())) {
                    ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.login_input_not_null));
                }else if (!ToolUtil.isMobile(dialog_verify_ed_phone.getText().toString())){
                    ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.login_input_prompt));
                }else {
                    // With no listener set, a valid number goes nowhere, and the dialog stays open
                    // either way.
                    if (listener!=null) {
                        listener.OnDialogBackListener(new CallBackVo("verify",dialog_verify_ed_phone.getText().toString()));
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on each resume, centered, with the same arguments TitleDialog uses.
        width(0.0, 0.9, 0, Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }
}
