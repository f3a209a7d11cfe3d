/*
 * Each message gets a row layout by comparing its sender token with the logged-in user's: type 1
 * (right) for own messages and type 0 (left) otherwise. convert then fills views by index from
 * LEFT or RIGHT: nickname, text and image, then three views that are always hidden. contenttype
 * picks what is shown: 1 is a photo loaded from fileUrl, 2 is the clip length with a voice label,
 * and anything else is the plain text.
 */
package com.evtazo.evtazo.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.bean.ChatMsgEntity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.solsazo.R
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Chat rows: the user's own messages on the right, the peer's on the left; text, a photo or a voice clip.
 */
class ChatAdapter(private val peerName: String) : BaseQuickAdapter<ChatMsgEntity, BaseViewHolder>(null) {

    private val me = UserInfoHelper.getInstance().user

    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<ChatMsgEntity>() {
            override fun getItemType(item: ChatMsgEntity): Int = if (item.fromUserToken == me.userToken) 1 else 0
        }.registerItemType(0, R.layout.item_chat_left).registerItemType(1, R.layout.item_chat_right))
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        val right = helper.itemViewType == 1
        val ids = if (right) RIGHT else LEFT
        helper.setText(ids[0], if (right) me.nickname else peerName)
        // For a voice clip of 5 seconds this shows 5" followed by the voice label.
        helper.setText(ids[1], if (item.contenttype == 2) "${item.second}\" 语音" else item.content)
        // setGone takes a visibility flag, so the text view shows for everything except photos and
        // the image view only for photos.
        helper.setGone(ids[1], item.contenttype != 1)
        helper.setGone(ids[2], item.contenttype == 1)
        if (item.contenttype == 1) FrescoUtil.loadUrl(fileUrl(item.content), helper.getView(ids[2]))
        // Indices 3 to 5 are the voice layout, the gift area and the red view, and these are
        // hidden on every row.
        for (k in 3..5) helper.setGone(ids[k], false)
    }

    companion object {
        /** Where the upload put a photo or voice clip: files/<key> on the backend's host. */
        fun fileUrl(key: String) = ApiRetrofit.getInstance().baseUrl.toHttpUrl().resolve("/files/$key").toString()

        /**
         * The order must match the indices used in convert, and LEFT and RIGHT must list their
         * views in the same order.
         */
        private val LEFT = intArrayOf(R.id.tv_left_nickename, R.id.item_chat_left_content, R.id.item_chat_left_image,
                R.id.item_chat_voice_left_layout, R.id.item_chat_left_gift_relative, R.id.item_chat_left_red)
        private val RIGHT = intArrayOf(R.id.tv_right_nickename, R.id.item_chat_right_content, R.id.item_chat_right_image,
                R.id.item_chat_voice_right_layout, R.id.item_chat_right_gift_relative, R.id.item_chat_right_red)
    }
}
