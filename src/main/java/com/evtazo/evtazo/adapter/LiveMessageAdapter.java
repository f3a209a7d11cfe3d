/*
 * Shows live-room chat lines in two layouts: user messages with the sender name and content, and
 * system messages with content only. The delegate maps each bean's type to a view type. That view
 * type picks both the registered layout and the branch taken in convert.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.evtazo.evtazo.bean.LiveMessageBean;
import com.solsazo.R;

import java.util.List;

public class LiveMessageAdapter extends BaseQuickAdapter<LiveMessageBean,BaseViewHolder> {

    public static final int USER=0;
    public static final int SYSTEM=1;

    public LiveMessageAdapter(List<LiveMessageBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<LiveMessageBean>(){
            @Override
            protected int getItemType(LiveMessageBean liveMessageBean) {
                // Only type 0 is a user message; any other value, including unknown ones, renders
                // as a system message.
                if(liveMessageBean.getType()==0){
                    return USER;
                }else {
                    return SYSTEM;
                }
            }
        });

        getMultiTypeDelegate()
                .registerItemType(USER, R.layout.item_live_message_user)
                .registerItemType(SYSTEM, R.layout.item_live_message_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessageBean item) {
        switch (helper.getItemViewType()) {
            case USER:
                // A full-width colon is appended after the sender name.
                helper.setText(R.id.item_live_user_name,item.getNikeName()+"：");
                helper.setText(R.id.item_live_user_content,item.getContent());
                break;
            case SYSTEM:
                helper.setText(R.id.item_live_system_message_content,item.getContent());
                break;
        }
    }
}
