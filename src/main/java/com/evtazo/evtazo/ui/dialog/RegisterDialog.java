/*
 * Registration step for a phone number passed as an argument: the user enters a verification code
 * and a password, or asks for a code. init fills the title with the phone, sets up the 60-second
 * countdown view and a clickable agreement link, and keeps the keyboard shown. onClick validates
 * the input and reports to the inherited listener with CallBackVo tags register or register_code.
 * The countdown field is public, so the host can reach it directly.
 */
package com.evtazo.evtazo.ui.dialog;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.evtazo.evtazo.ui.activity.GeneralHtml;
import com.evtazo.evtazo.ui.view.CountDownTextView;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册弹框
 */
public class RegisterDialog extends BaseDialog {
    @BindView(R.id.dialog_register_title)
    TextView dialog_register_title;
    @BindView(R.id.dialog_register_code)
    EditText dialog_register_code;
    /**
     * Public, unlike the other view fields, so code outside the dialog can use the countdown view.
     */
    @BindView(R.id.dialog_register_get_code)
    public CountDownTextView dialog_register_get_code;
    @BindView(R.id.dialog_register_psd)
    EditText dialog_register_psd;
    @BindView(R.id.dialog_register_agreement)
    TextView dialog_register_agreement;
    @BindView(R.id.dialog_register_btn)
    Button dialog_register_btn;
    @BindView(R.id.dialog_close)
    ImageView dialog_close;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_register;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }

    @Override
    public void init() {
        phone = getArguments().getString("phone");
        dialog_register_title.setText(phone);
        // 60000 ms gives a 60-second countdown; the two colour resources go to CountDownTextView.
        dialog_register_get_code.setCountDownMillis(60000);
        dialog_register_get_code.setCountDownColor(R.color.orange, android.R.color.darker_gray);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.home_agreement));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.agreement_color));
        // The colour and the click both start at character 6, so the first six characters stay
        // plain. The agreement string must have at least six characters or setSpan throws.
        spannableString.setSpan(span, 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Opens GeneralHtml with type agreement.
                Intent intent = new Intent(getActivity(), GeneralHtml.class);
                intent.putExtra("type", "agreement");
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        dialog_register_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        dialog_register_agreement.setText(spannableString);

        // Keeps the soft keyboard shown whenever the dialog window has focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0, 0.9, 0, Gravity.CENTER);
    }

    @OnClick({R.id.dialog_register_btn, R.id.dialog_register_get_code, R.id.dialog_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                // isCancelable returns false, so this close image is the user's way out of the
                // dialog.
                dismiss();
                break;
            case R.id.dialog_register_btn:
                // Checks run in order and stop at the first failure: empty code, empty password,
                // then a password under 6 characters or one that fails ToolUtil.isLetterDigit; for
                // example, abc12 fails the length check. The dialog stays open after a successful
                // submit.
                if (ToolUtil.StringIsNull(dialog_register_code.getText().toString())) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.input_code_not_null));
                } else if (ToolUtil.StringIsNull(dialog_register_psd.getText().toString())) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.input_password_not_null));
                } else if (dialog_register_psd.getText().toString().length() < 6 ||
                        !ToolUtil.isLetterDigit(dialog_register_psd.getText().toString())) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.input_password_title));
                } else {
                    if (listener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("verCode", dialog_register_code.getText().toString());
                        map.put("password", dialog_register_psd.getText().toString());
                        listener.OnDialogBackListener(new CallBackVo("register", map));
                    }
                }
                break;
            case R.id.dialog_register_get_code:
                if (listener != null) {
                    // Only asks the host for a code, with payload 0; the countdown is not started
                    // here.
                    listener.OnDialogBackListener(new CallBackVo("register_code", 0));
                }
                break;
        }
    }
}
