/*
 * Bottom sheet of actions for one seat (position) in a live room: taking the occupant off the
 * seat, toggling mute and toggling the seat lock. init reads the seat state from the arguments and
 * decides which items show and what they say. onClick flips the matching flag and reports it
 * through the inherited listener as a CallBackVo, then dismisses. The arguments must be set before
 * init runs, because every value comes from getArguments().
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间管理弹框
 */
public class LiveOperationDialog extends BaseDialog {

    @BindView(R.id.live_operation_off_wheat)
    TextView live_operation_off_wheat;
    @BindView(R.id.live_operation_mute)
    TextView live_operation_mute;
    @BindView(R.id.live_operation_lock)
    TextView live_operation_lock;
    @BindView(R.id.live_operation_cancel)
    TextView live_operation_cancel;

    //是否静音
    private boolean isMute;
    //是否锁麦
    private boolean isLock;
    //是否可以锁位
    private boolean isCanLock;
    //操作的位置
    private int position;
    //是否可以下麦
    private boolean isCanOffWheat;
    //0：不显示静音和锁定
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_operation;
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
        // When the argument is absent, type defaults to 0, which hides mute and lock; any other
        // value shows mute and lets isCanLock decide lock.
        type = getArguments().getInt("type", 0);
        isMute = getArguments().getBoolean("isMute", false);
        isCanLock = getArguments().getBoolean("isCanLock", false);
        isLock = getArguments().getBoolean("isLock", false);
        // position has no explicit default, so a missing argument yields 0, the same value as a
        // real first seat.
        position = getArguments().getInt("position");
        isCanOffWheat = getArguments().getBoolean("isCanOffWheat", false);

        // When type is 0, only mute and lock are hidden; the off-seat item keeps the visibility
        // the layout gives it, and no labels are set.
        if (type == 0) {
            ToolUtil.goneView(live_operation_mute, live_operation_lock);
        } else {
            ToolUtil.visibleView(live_operation_mute);
            if (isCanLock) {
                ToolUtil.visibleView(live_operation_lock);
            } else {
                ToolUtil.goneView(live_operation_lock);
            }

            if (isCanOffWheat) {
                ToolUtil.visibleView(live_operation_off_wheat);
            } else {
                ToolUtil.goneView(live_operation_off_wheat);
            }

            // Each label names the action a tap will take, so an already muted seat offers
            // unmuting.
            if (isMute) {
                live_operation_mute.setText("解除静音");
            } else {
                live_operation_mute.setText("静音");
            }

            if (isLock) {
                live_operation_lock.setText("解除锁定");
            } else {
                live_operation_lock.setText("锁定麦位");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is redone on each resume, once the dialog window exists; Gravity.BOTTOM anchors
        // the window to the bottom of the screen.
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @OnClick({R.id.live_operation_off_wheat, R.id.live_operation_mute, R.id.live_operation_lock, R.id.live_operation_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_operation_off_wheat:
                if (listener != null) {
                    // The off-seat result is tagged with this dialog's fragment tag and carries
                    // only the position, while mute and lock use the fixed tags isMute and isLock
                    // with a map, so the receiver tells them apart by tag.
                    listener.OnDialogBackListener(new CallBackVo(getTag(), position));
                    dismissDialog();
                }
                break;
            case R.id.live_operation_mute:
                // The flag is flipped before reporting, so the map holds the new state: opened
                // with isMute=false, a tap sends isMute=true for that position. The dialog only
                // closes when a listener is set.
                isMute = !isMute;
                if (listener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("position", position);
                    map.put("isMute", isMute);
                    listener.OnDialogBackListener(new CallBackVo("isMute", map));
                    dismissDialog();
                }
                break;
            case R.id.live_operation_lock:
                isLock = !isLock;
                if (listener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("position", position);
                    map.put("isLock", isLock);
                    listener.OnDialogBackListener(new CallBackVo("isLock", map));
                    dismissDialog();
                }
                break;
            case R.id.live_operation_cancel:
                dismissDialog();
                break;
        }
    }
}
