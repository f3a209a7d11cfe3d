/*
 * Drives one conversation through the presenter. initView registers for RTM messages with the call
 * manager, requests the remaining-chat state and the records (arguments 1 and 50), and wires the
 * buttons. Every outgoing message ends in send, which builds a ChatMsgEntity and hands it to the
 * presenter. Photos and voice clips are uploaded first, and the upload callback sends the returned
 * file name. Confirmed sends and matching incoming RTM chats both enter the list through show.
 */
package com.evtazo.evtazo.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ChatMsgEntity
import com.evtazo.evtazo.bean.ChatStateAndCountBean
import com.evtazo.evtazo.bean.MineButtonBean
import com.evtazo.evtazo.config.G
import com.evtazo.evtazo.event.ChatMsgEvent
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.picker.PickerActivity
import com.evtazo.evtazo.picker.entity.Media
import com.evtazo.evtazo.user.UserInfoHelper
import com.google.gson.Gson
import com.solsazo.MainApplication
import com.solsazo.R
import io.agora.rtm.RtmMessage
import kotlinx.android.synthetic.main.activity_chat.*
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 私聊: the chat with one user (extras targetToken, userid = the peer's RTM account, nickname). Shows the chats
 * left and the records, sends text, voice and photos (G.getChatPager()), each also sent to the peer over RTM, and
 * shows what the peer sends over RTM. In a wish-bottle chat (universeId) the thrower rates the bottle.
 */
class NewChatActivity : BaseActivity(), NewChatContract.View, View.OnClickListener {

    private val presenter by lazy { NewChatPresenter() }
    /**
     * Every clip is recorded into this same cache file, whose path is what gets uploaded.
     */
    private val recorder by lazy { VoiceRecorder(File(cacheDir, "chat.amr")) }
    /**
     * The camera writes each shot to this one file, which the camera result then uploads.
     */
    private val photo by lazy { File(getExternalFilesDir(null), "chat.jpeg") }
    private lateinit var mAdapter: ChatAdapter
    private var targetToken = ""
    /**
     * Remaining chats; after loading, it is lowered locally on each confirmed send rather than
     * reloaded.
     */
    private var count = 0
    /**
     * 0 means the chat is not a wish-bottle chat, and then the rating button stays hidden.
     */
    private var universeId = 0

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        targetToken = intent.getStringExtra("targetToken") ?: ""
        tv_title.text = intent.getStringExtra("nickname")
        presenter.attachView(this)
        // Needed for onMessageReceived to be called with the peer's RTM messages.
        MainApplication.getInstance().callManager.registerListener(this)
        // The peer name comes from the title, so the title must be set first; a missing nickname
        // extra gives an empty name.
        mAdapter = ChatAdapter(tv_title.text.toString())
        // With reverseLayout, position 0 is drawn at the bottom, so show inserts the newest
        // message at index 0.
        rv_chat.layoutManager = LinearLayoutManager(this).apply { reverseLayout = true }
        rv_chat.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            val msg = mAdapter.data[i]
            // Only voice rows react to a tap. playSound stops any clip already playing, and no
            // completion callback is needed.
            if (msg.contenttype == 2) MediaManager.playSound(ChatAdapter.fileUrl(msg.content), null)
        }
        val more = object : BaseQuickAdapter<MineButtonBean, BaseViewHolder>(R.layout.item_mine_button, G.getChatPager()) {
            override fun convert(helper: BaseViewHolder, item: MineButtonBean) {
                helper.setText(R.id.item_mine_text, item.buttonString)
                helper.getView<ImageView>(R.id.item_mine_icon).setImageResource(item.buttonIcon)
            }
        }
        more.setOnItemClickListener { _, _, i ->
            if (more.data[i].buttonString == "照片") {
                startActivityForResult(Intent(this, PickerActivity::class.java).putExtra(PickerActivity.EXTRA_MAX, 1), REQUEST_PHOTO)
            } else {
                // getUriForFile throws unless a FileProvider with this authority declares a path
                // covering the photo file.
                val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photo)
                // The write grant lets the camera app save into the provider URI.
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA)
            }
        }
        rv_more.layoutManager = GridLayoutManager(this, 4)
        rv_more.adapter = more
        listOf(img_back, tv_grade, tv_voice, tv_more, tv_send).forEach { it.setOnClickListener(this) }
        presenter.loadChatStateAndCount(targetToken)
        presenter.loadChatList(1, 50, targetToken)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.tv_more -> rv_more.visibility = if (rv_more.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            R.id.tv_send -> {
                val text = et_message.text.toString().trim()
                // The text is trimmed first, so whitespace alone counts as empty.
                if (text.isEmpty()) showToast("请输入内容") else send(0, text, 0)
            }
            // The first tap starts recording and the second stops and uploads. The length from
            // stop (0 if nothing was captured) travels with the upload and returns in
            // onUploadFileSuccess.
            R.id.tv_voice -> if (recorder.isRecording) {
                tv_voice.text = "语音"
                presenter.uploadFile(1, recorder.file.path, recorder.stop())
            } else if (recorder.start(this)) {
                tv_voice.text = "录音中，点击发送"
            }
            // The dialog rates the bottle identified by universeId. On success the button hides,
            // so this screen cannot rate it again.
            R.id.tv_grade -> GradeBottleDialog().apply {
                mListener = object : GradeBottleDialog.OnGradeListener {
                    override fun onGradeSuccess() {
                        this@NewChatActivity.tv_grade.visibility = View.GONE
                    }
                }
            }.showDialog(supportFragmentManager, universeId)
        }
    }

    private fun send(type: Int, content: String, second: Int) {
        val chat = ChatMsgEntity()
        chat.fromUserToken = UserInfoHelper.getInstance().user.userToken
        chat.toUserToken = targetToken
        chat.contenttype = type
        chat.content = content
        chat.second = second
        // Seconds since the epoch.
        chat.createtime = (System.currentTimeMillis() / 1000).toInt()
        // The peer's RTM account is read from the userid extra; a missing extra gives "0".
        presenter.sendMessage(intent.getIntExtra("userid", 0).toString(), chat)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or camera does nothing.
        if (resultCode != Activity.RESULT_OK) return
        // The camera result carries no data; the shot is in the file passed as EXTRA_OUTPUT.
        if (requestCode == REQUEST_CAMERA) presenter.uploadFile(2, photo.path, 0)
        val picked = data?.getParcelableArrayListExtra<Media>(PickerActivity.EXTRA_RESULT)
        // Only the first pick is used, which matches the maximum of 1 requested from the picker.
        if (requestCode == REQUEST_PHOTO && !picked.isNullOrEmpty()) presenter.uploadFile(2, picked[0].path, 0)
    }

    override fun loadChatStateAndCountSuccess(bean: ChatStateAndCountBean) {
        count = bean.number
        universeId = bean.universeId
        tv_chatCount.text = "剩余${count}次聊天"
        tv_grade.visibility = if (universeId != 0) View.VISIBLE else View.GONE
    }

    /**
     * The copy gives the adapter a mutable list, so show can insert into it.
     */
    override fun onChatListSuccess(list: List<ChatMsgEntity>) = mAdapter.setNewData(ArrayList(list))

    override fun onSendMessageSuccess(chat: ChatMsgEntity) {
        if (chat.contenttype == 0) et_message.setText("")
        // Pre-decrement, so with 5 left the label shows 4.
        tv_chatCount.text = "剩余${--count}次聊天"
        show(chat)
        // Tells other screens that a message was sent.
        EventBus.getDefault().post(ChatMsgEvent())
    }

    /** Upload type 1 is voice (message type 2), type 2 a photo (message type 1). */
    override fun onUploadFileSuccess(type: Int, fileName: String, sencod: Int) = send(if (type == 1) 2 else 1, fileName, sencod)

    override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
        val text = rtmMessage.text ?: return
        // Only text that starts with the 12-character prefix is a chat message, and the JSON after
        // the prefix is parsed.
        if (!text.startsWith(CHAT_PREFIX)) return
        val chat = Gson().fromJson(text.substring(CHAT_PREFIX.length), ChatMsgEntity::class.java)
        // Messages from anyone but this peer are ignored. show touches views, so it runs on the
        // main thread.
        if (chat.fromUserToken == targetToken) runOnUiThread { show(chat) }
    }

    private fun show(chat: ChatMsgEntity) {
        mAdapter.data.add(0, chat)
        mAdapter.notifyDataSetChanged()
        // Position 0 is the bottom row because the layout is reversed.
        rv_chat.scrollToPosition(0)
    }

    override fun onDestroy() {
        // Releases the microphone; an unfinished clip is not uploaded.
        if (recorder.isRecording) recorder.stop()
        super.onDestroy()
    }

    companion object {
        private const val CHAT_PREFIX = "type=chat&&@"
        private const val REQUEST_PHOTO = 1
        private const val REQUEST_CAMERA = 2

        /** @param userid the peer's user id, its RTM account */
        fun start(context: Context?, targetToken: String, userid: Int, nickname: String) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, NewChatActivity::class.java).putExtra("targetToken", targetToken)
                    .putExtra("userid", userid).putExtra("nickname", nickname))
        }
    }
}
