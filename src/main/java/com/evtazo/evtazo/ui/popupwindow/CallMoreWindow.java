/*
 * A small popup menu with three text items. Each tap reports one action tag to the
 * PopupBackListener given to the constructor and then closes the popup. The constructor inflates
 * and wires the views first, then sets size, focus and background. showPopupWindow and
 * showPopupWindowBottom work as toggles: a call while the popup is shown dismisses it instead.
 */
package com.evtazo.evtazo.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.listener.PopupBackListener;
import com.solsazo.R;

public class CallMoreWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used for inflating the layout and reading the transparent color. It must be set before
     * initView and inin run.
     */
    private Context context;
    /**
     * May be null, in which case taps do nothing and the popup stays open.
     */
    private PopupBackListener listener;


    public CallMoreWindow(Context context, PopupBackListener listener) {
        this.context = context;
        this.listener = listener;

        initView();
        inin();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_call_more,null);
        TextView exit = view.findViewById(R.id.popup_call_exit);
        TextView share = view.findViewById(R.id.popup_call_share);
        TextView report = view.findViewById(R.id.popup_call_report);

        exit.setOnClickListener(this);
        share.setOnClickListener(this);
        report.setOnClickListener(this);

        setContentView(view);

    }


    @Override
    public void onClick(View v) {
        // The CallBackVo string is the only thing that tells the listener which item was pressed.
        // The second argument is null because these actions carry no payload.
        switch (v.getId()) {
            case R.id.popup_call_exit:
                if (listener != null) {
                    listener.OnPopupBackListener(new CallBackVo("exit",null));
                    // Dismissal happens after the callback, and only when a listener exists.
                    dismiss();
                }
                break;
            case R.id.popup_call_share:
                if (listener != null) {
                    listener.OnPopupBackListener(new CallBackVo("share",null));
                    dismiss();
                }
                break;
            case R.id.popup_call_report:
                if (listener != null) {
                    listener.OnPopupBackListener(new CallBackVo("report",null));
                    dismiss();
                }
                break;
        }
    }


    /**
     * A focusable, outside-touchable popup lets a tap outside it close it. The transparent
     * background keeps the inflated layout's own look.
     */
    public void inin() {
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 允许获取焦点
        this.setFocusable(true);
        // 外部可点击监听
        this.setOutsideTouchable(true);
        // 背景图
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // 软键盘跟随内容提升高度
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout width. A fixed 200 px width shifts the
            // popup 100 px right. With MATCH_PARENT (-1) or WRAP_CONTENT (-2), integer division
            // gives 0 or -1, so it is effectively not shifted.
            this.showAsDropDown(view,view.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindowBottom(View view) {
        if (!this.isShowing()) {
            // Placement is relative to the whole window, not the anchor: the popup sits
            // bottom-centred and the view only supplies the window token.
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }



}
