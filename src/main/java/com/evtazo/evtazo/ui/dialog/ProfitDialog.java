/*
 * Shows the coin total when a voice chat ends, from the coin and isCall arguments: the text reads
 * as the charge when isCall is true and as the earnings otherwise. The dialog cannot be cancelled.
 * Tapping the root layout closes it and posts a FinishEvent on the default EventBus.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.event.FinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示收益
 */
public class ProfitDialog extends BaseDialog {

    @BindView(com.solsazo.R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_coin)
    TextView tv_coin;

    private boolean isCall;
    private double coin;

    @Override
    public int getLayoutId() {
        return com.solsazo.R.layout.dialog_profit;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return com.solsazo.R.style.customDialogStyle;
    }

    @Override
    public void init() {
        // coin is a double shown through string concatenation, so a value of 12 displays as
        // 12.0金币.
        coin = getArguments().getDouble("coin");
        isCall = getArguments().getBoolean("isCall");

        if (isCall) {
            tv_top.setText("本次语音聊天结束\n实际计费");
        } else {
            tv_top.setText("本次语音聊天结束\n实际收益");
        }
        tv_coin.setText(coin + "金币");
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @OnClick({com.solsazo.R.id.rl_parent})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.solsazo.R.id.rl_parent:
                dismissDialog();
                // The event is posted after the dismiss call. This tap is the only exit shown
                // here, since isCancelable returns false.
                EventBus.getDefault().post(new FinishEvent());
                break;
        }
    }

}
