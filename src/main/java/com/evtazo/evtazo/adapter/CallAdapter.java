/*
 * Binds call chat messages to a list, choosing a left or right bubble layout for each message. The
 * delegate compares each message's user id with the logged-in user from UserInfoHelper. A match
 * yields type 1, drawn with the right layout and the user's own avatar and nickname. Any other id
 * yields type 0, drawn with the left layout and the message's own avatar and nickname. Inside each
 * bubble, the type string "text" or "gifts" decides which child views are shown and filled.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.FrescoUtil;
import com.solsazo.R;

import java.util.List;

/**
 * 描述 : 电话聊天适配器
 */
public class CallAdapter extends BaseQuickAdapter<CallAccountBean, BaseViewHolder> {

    //聊天左右
    public static final int USER = 0;
    /**
     * USER and SYSTEM have the same values as LEFT and RIGHT, so the value the delegate returns is
     * also the key of a registered layout: 0 picks the left layout and 1 picks the right.
     */
    public static final int SYSTEM = 1;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SYSTEM_MESSAGE = 2;

    public CallAdapter(List<CallAccountBean> data) {
        super(data);
        //动态布局
        setMultiTypeDelegate(new MultiTypeDelegate<CallAccountBean>() {
            @Override
            protected int getItemType(CallAccountBean item) {
                // Messages whose user id equals the logged-in user's id become SYSTEM (1); every
                // other message becomes USER (0).
                return item.getUserid() == UserInfoHelper.getInstance().getNewUser().getUserid() ? SYSTEM : USER;
            }
        });
        getMultiTypeDelegate()
                //对方
                .registerItemType(LEFT, R.layout.item_chat_left)
                //用户自己
                .registerItemType(RIGHT, R.layout.item_chat_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallAccountBean item) {
        // The view type here is the delegate's value, so a USER holder was inflated from the left
        // layout and a SYSTEM holder from the right one; the ids used in each case must exist in
        // that layout.
        switch (helper.getItemViewType()) {
            case USER:
                FrescoUtil.loadUrl(item.getAvatar(), helper.getView(R.id.item_chat_left_head));
                helper.setText(R.id.tv_left_nickename, item.getNikeName());
                // getType must not be null, since equals is called on it. A text message shows
                // only the content bubble; the image, red, voice and gift views are hidden so a
                // reused holder shows nothing left over from an earlier gift message.
                if (item.getType().equals("text")) {
                    helper
                            .setGone(R.id.item_chat_left_content, true)
                            .setGone(R.id.item_chat_left_image, false)
                            .setGone(R.id.item_chat_left_red, false)
                            .setGone(R.id.item_chat_voice_left_layout, false)
                            .setGone(R.id.item_chat_left_gift_relative, false);
                    helper.setText(R.id.item_chat_left_content, item.getText());
                } else if (item.getType().equals("gifts")) {
                    // A gift message hides the text bubble and shows the gift container, with its
                    // caption from getText and its picture from getImg.
                    helper
                            .setGone(R.id.item_chat_left_content, false)
                            .setGone(R.id.item_chat_left_image, false)
                            .setGone(R.id.item_chat_left_red, false)
                            .setGone(R.id.item_chat_voice_left_layout, false)
                            .setGone(R.id.item_chat_left_gift_relative, true)
                            .setGone(R.id.item_chat_left_gift1, true)
                            .setGone(R.id.item_chat_left_gift_image, true);
                    helper.setText(R.id.item_chat_left_gift1, item.getText());
                    FrescoUtil.loadUrl(item.getImg(), helper.getView(R.id.item_chat_left_gift_image));
                }
                break;
            case SYSTEM:
                // The own side takes its avatar and nickname from the logged-in user's profile
                // rather than from the message.
                FrescoUtil.loadUrl(UserInfoHelper.getInstance().getNewUser().getUserImageUrl(), helper.getView(R.id.item_chat_right_head));
                helper.setText(R.id.tv_right_nickename, UserInfoHelper.getInstance().getNewUser().getNickname());
                if (item.getType().equals("text")) {
                    helper
                            .setGone(R.id.item_chat_right_content, true)
                            .setGone(R.id.item_chat_right_image, false)
                            .setGone(R.id.item_chat_right_red, false)
                            .setGone(R.id.item_chat_voice_right_layout, false)
                            .setGone(R.id.item_chat_right_gift_relative, false);
                    helper.setText(R.id.item_chat_right_content, item.getText());
                } else if (item.getType().equals("gifts")) {
                    helper
                            .setGone(R.id.item_chat_right_content, false)
                            .setGone(R.id.item_chat_right_image, false)
                            .setGone(R.id.item_chat_right_red, false)
                            .setGone(R.id.item_chat_voice_right_layout, false)
                            .setGone(R.id.item_chat_right_gift_relative, true)
                            .setGone(R.id.item_chat_right_gift1, true)
                            .setGone(R.id.item_chat_right_gift_image, true);
                    helper.setText(R.id.item_chat_right_gift1, item.getText());
                    FrescoUtil.loadUrl(item.getImg(), helper.getView(R.id.item_chat_right_gift_image));
                }
                break;
        }
    }
}
