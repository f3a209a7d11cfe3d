/*
 * Dialog anchored to the bottom of the window that lets the user pick one of two send actions or
 * cancel. Clicks on the three bound text views arrive in onClick. For the two actions, onClick
 * calls the matching listener method when a listener is set and then dismisses the dialog. Cancel
 * only dismisses. The listener must be set through setListener before a tap for that tap to have
 * any effect beyond closing the dialog.
 */
package com.evtazo.evtazo.ui.hotpoint;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.base.BaseDialog;

/**
 * 选择发布动态或爆灯的弹窗
 * */
public class SelectSendTypeDialog extends BaseDialog {
 /**
  * May stay null. In that case every button just dismisses the dialog.
  */
 OnSelectSendTypeListener listener;
 public interface OnSelectSendTypeListener{
  void onSelectDynamic();
  void onSelectBlowB();
 }

    public void setListener(OnSelectSendTypeListener listener) {
        this.listener = listener;
    }

    @OnClick({com.solsazo.R.id.tv_sendDynamic, com.solsazo.R.id.tv_sendBlowB, R.id.tv_cancel})
 public void onClick(View v){
  switch (v.getId()){
      case com.solsazo.R.id.tv_sendDynamic:
          if(listener!=null){
           listener.onSelectDynamic();
          }
          dismissDialog();
          break;
      case com.solsazo.R.id.tv_sendBlowB:
          if(listener!=null){
           listener.onSelectBlowB();
          }
          dismissDialog();
          break;
      case R.id.tv_cancel:
          dismissDialog();
          break;
  }
 }


 @BindView(com.solsazo.R.id.tv_sendDynamic)
 TextView tv_sendDynamic;
 @BindView(com.solsazo.R.id.tv_sendBlowB)
 TextView tv_sendBlowB;
 @BindView(R.id.tv_cancel)
 TextView tv_cancel;

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume to keep the window full width at the bottom edge.
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return com.solsazo.R.layout.dialog_select_hot_point_type;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}
