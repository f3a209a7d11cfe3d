/*
 * A centered password prompt that cannot be cancelled, built on BaseDialog with views bound by
 * Butter Knife. All three clickable views share onClick. Close dismisses the dialog.
 * Forget-password reports the current text under the tag "forgetpwd". Login reports the text under
 * the dialog's own tag, but only once the text is non-empty. Neither report closes the dialog, so
 * the listener decides when it goes away.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

/**
 * 直播间输入密码
 */
public class InputPsdDialog extends BaseDialog {

    @BindView(R.id.dialog_ed_psd)
    EditText dialog_ed_psd;//密码输入框
    @BindView(R.id.dialog_forget_psd)
    TextView dialog_forget_psd;//忘记密码
    @BindView(R.id.dialog_login)
    Button dialog_login;//确认
    @BindView(R.id.dialog_close)
    ImageView dialog_close;//关闭

    @Override
    public void init() {
        // Asks for the soft keyboard to be shown whenever this dialog's window gains focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.dialog_close, R.id.dialog_forget_psd, R.id.dialog_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismissDialog();
                break;
            case R.id.dialog_forget_psd:
                // Sent even when the field is empty; the receiver tells this case apart from login
                // by the "forgetpwd" tag.
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo("forgetpwd", dialog_ed_psd.getText().toString()));
                }
                break;
            case R.id.dialog_login:
                // Empty input shows the password-required string and returns before the listener
                // is called.
                if (ToolUtil.StringIsNull(dialog_ed_psd.getText().toString())) {
                    ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.input_password_not_null));
                    return;
                }
                if (listener != null) {
                    listener.OnDialogBackListener(new CallBackVo(getTag(), dialog_ed_psd.getText().toString()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is applied in onResume, so it is set again each time the dialog resumes.
        width(0, 0.9, 0, Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_psd;
    }

    @Override
    public boolean isCancelable() {
        // Returns false, so this prompt is reported as not cancelable, unlike LiveDialog and
        // LiveMoreDialog.
        return false;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}
