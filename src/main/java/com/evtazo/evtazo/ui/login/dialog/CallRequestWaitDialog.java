/*
 * Counts down from 30 once a second, showing the seconds left before the automatic exit. When the
 * count reaches zero, it posts DismissDialogEvent(2) on the default EventBus. init shows the start
 * value and queues the first delayed message. Each message with what 1 lowers the count, updates
 * the text and queues the next message. stop removes pending messages, drops the handler and
 * dismisses the dialog.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.event.DismissDialogEvent;
import com.solsazo.R;

import org.greenrobot.eventbus.EventBus;

public class CallRequestWaitDialog extends BaseDialog{
    @BindView(R.id.tv_down)
    TextView tv_down;
    int count=30;
    /**
     * A Handler built with a callback runs on the looper of the thread that creates the dialog, so
     * tv_down is updated on that thread.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
           if(msg.what==1){
               // At count 1, the tick shows 0 and queues one more message. That next tick finds 0
               // and posts the event instead of rescheduling. The event therefore comes about 31
               // seconds after init and is posted once.
               if(count>0){
                 count--;
                 tv_down.setText(count+"秒后自动退出");
                 sendmessage();
               }else{
                   EventBus.getDefault().post(new DismissDialogEvent(2));
               }
           }
            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing in a plain Handler.
            return false;
        }
    });

    @Override
    public void init() {
        tv_down.setText(count+"秒后自动退出");
        sendmessage();
    }

    private void sendmessage(){
        Message message=handler.obtainMessage(1);
        handler.sendMessageDelayed(message,1000);
    }
    @Override
    public void onResume() {
        super.onResume();
        width(1,1,0, Gravity.BOTTOM);
    }
    /**
     * Pending ticks are removed before the handler is dropped, so none fires after stop. Because
     * the handler is then null, sendmessage cannot be used again on this instance.
     */
    public void stop(){
       if(handler!=null){
           handler.removeMessages(1);
           handler=null;
       }
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_request_wait;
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
