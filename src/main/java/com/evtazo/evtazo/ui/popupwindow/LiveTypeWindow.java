/*
 * A two-item popup menu. It reports "company" or "live" to the PopupBackListener and then
 * dismisses itself. The constructor inflates and wires both items before inin applies size, focus
 * and background settings. showPopupWindow and showPopupWindowBottom toggle the popup: if it is
 * already showing they close it instead of showing it again.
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

public class LiveTypeWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Needed both for inflating the layout and for reading the transparent color resource in inin.
     */
    private Context context;
    /**
     * A null listener makes both items inert, and the popup is not dismissed by their taps.
     */
    private PopupBackListener listener;


    public LiveTypeWindow(Context context, PopupBackListener listener) {
        this.context = context;
        this.listener = listener;

        initView();
        inin();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_live_type,null);
        TextView company = view.findViewById(R.id.popup_company);
        TextView live = view.findViewById(R.id.popup_live);

        company.setOnClickListener(this);
        live.setOnClickListener(this);

        setContentView(view);

    }


    @Override
    public void onClick(View v) {
        // Only these two view ids are handled; any other clicked view falls through the switch
        // without effect.
        switch (v.getId()) {
            case R.id.popup_company:
                if (listener != null) {
                    listener.OnPopupBackListener(new CallBackVo("company",null));
                    // The callback fires before dismiss(), so the listener still runs while the
                    // popup is visible.
                    dismiss();
                }
                break;
            case R.id.popup_live:
                if (listener != null) {
                    listener.OnPopupBackListener(new CallBackVo("live",null));
                    dismiss();
                }
                break;
        }
    }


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
            // Half the anchor's layout width as x offset. A 300 px anchor moves the popup 150 px
            // right, while MATCH_PARENT or WRAP_CONTENT widths give 0 or -1.
            this.showAsDropDown(view,view.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindowBottom(View view) {
        if (!this.isShowing()) {
            // Anchored to the window's bottom centre rather than to the passed view, which only
            // provides the window to attach to.
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }



}
