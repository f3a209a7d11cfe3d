/*
 * A comment input dialog that sits at the bottom of the screen and fills the window. onCreate
 * inflates the layout, sizes the window, looks up the views and then wires their handlers, and the
 * handlers need the views already looked up. Tapping the blank area closes the dialog. Tapping
 * send trims the text and passes it to the registered OnClickListener. The soft keyboard is
 * requested shortly after the dialog appears and hidden shortly after it closes.
 */
package com.evtazo.evtazo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtazo.evtazo.utils.ToastUtil;
import com.solsazo.R;

public class InputDialog extends Dialog {

    /**
     * Receives the tapped send view and the trimmed message text, which is never empty.
     */
    public interface OnClickListener {
        void onClickListener(View v, String sendMesg);
    }

    LinearLayout llBank;
    TextView tvSendComment;
    /**
     * Public, but it stays null until onCreate has run initView.
     */
    public EditText etComment;


    /**
     * Optional; while it is null, tapping send does nothing at all, not even the empty-text check.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private Context mContext;

    public InputDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_input);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full height together with SOFT_INPUT_ADJUST_RESIZE lets the window shrink when the
        // keyboard opens, and bottom gravity keeps the content at the lower edge.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initView must run before initEvent, because the listeners read llBank, tvSendComment and
        // etComment.
        initView();
        initEvent();
    }


    private void initEvent() {
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The text is trimmed before the check, so input made only of spaces counts as
                    // empty: "   " becomes "" and shows the toast instead of calling the listener.
                    String sendMesg = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(sendMesg)){
                        ToastUtil.showToast(getContext(),"消息内容不可为空");
                        return;
                    }
                    // The dialog stays open after a send; closing it is up to the listener.
                    onClickListener.onClickListener(tvSendComment, sendMesg);
                }
            }
        });

        // Registered in onCreate, which runs inside the first show(), so it is in place before the
        // show event fires.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A no-argument Handler posts to the looper of the thread running onShow, the UI
                // thread, and the keyboard is requested 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etComment, 0);
                    }
                }, 100);
            }
        });

        // Setting the dismiss listener here replaces any dismiss listener a caller set before the
        // first show.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The field's window token is read when the delayed task runs, 100 ms
                        // after dismissal.
                        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    }
                }, 100);
            }
        });

    }

    private void initView() {
        llBank = (LinearLayout) findViewById(R.id.ll_blank);
        tvSendComment = (TextView) findViewById(R.id.tv_send_comment);
        etComment = (EditText) findViewById(R.id.et_comment);
        // Focus is taken at once so that the later showSoftInput call targets this field.
        etComment.requestFocus();

    }


}
