/*
 * Composes and submits a new dynamic. The launch extra "type" decides whether the photo grid or
 * the record button is shown. Chosen photos are held in photos and mirrored into the adapter by
 * showPhotos. A voice clip lives in the recorder's cache file, with its length in voiceSecond, and
 * the topic comes back from TopicActivity through onActivityResult. release gathers everything
 * into a ReleaseDynamicBean for NewDynamicPresenter, whose success callback closes the screen and
 * whose failure callback re-enables the send button.
 */
package com.evtazo.evtazo.ui.home.dynamic.release

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.ReleaseDynamicBean
import com.evtazo.evtazo.bean.TopicBean
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.picker.PickerActivity
import com.evtazo.evtazo.picker.entity.Media
import com.evtazo.evtazo.ui.chat.VoiceRecorder
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicContract
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicPresenter
import com.evtazo.evtazo.ui.home.dynamic.topic.TopicActivity
import com.evtazo.evtazo.ui.hotpoint.SelectSendTypeDialog
import com.evtazo.evtazo.ui.hotpoint.blowballoon.BlowBalloonActivity
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_release_dynamic.*
import java.io.File

/**
 * 发布动态: text, up to 9 photos (type 0) or one voice clip (type 1), and a topic chosen in TopicActivity.
 */
class ReleaseDynamicActivity : BaseActivity(), NewDynamicContract.View, View.OnClickListener {

    private val presenter by lazy { NewDynamicPresenter() }
    private val photoAdapter by lazy { DynamicPhotoAdapter() }
    /**
     * This is the source of truth for chosen photo paths; the adapter only ever gets a copy with
     * an add slot appended.
     */
    private val photos = ArrayList<String>()
    private val recorder by lazy { VoiceRecorder(File(cacheDir, "dynamic.amr")) }
    /**
     * A value of 0 means there is no clip, and release attaches the voice file only when this is
     * above 0.
     */
    private var voiceSecond = 0
    private var topic: TopicBean? = null

    override fun getLayoutId(): Int = R.layout.activity_release_dynamic

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        presenter.attachView(this)
        val voice = intent.getIntExtra("type", 0) == 1
        rv_photo.visibility = if (voice) View.GONE else View.VISIBLE
        tv_record.visibility = if (voice) View.VISIBLE else View.GONE
        rv_photo.layoutManager = GridLayoutManager(this, 3)
        rv_photo.adapter = photoAdapter
        // The empty entry is the add slot; the others delete their photo.
        photoAdapter.setOnItemClickListener { _, _, i ->
            if (photoAdapter.data[i].isEmpty()) startActivityForResult(Intent(this, PickerActivity::class.java)
                    .putExtra(PickerActivity.EXTRA_MAX, MAX_PHOTO - photos.size), REQUEST_PHOTO)
        }
        // The delete control indexes photos directly by adapter position. This works because the
        // add slot is always appended last, so real photos keep the same positions in both lists.
        photoAdapter.setOnItemChildClickListener { _, _, i ->
            photos.removeAt(i)
            showPhotos()
        }
        showPhotos()
        listOf(img_back, tv_release, tv_record, tv_topic).forEach { it.setOnClickListener(this) }
    }

    /**
     * Appends the empty add slot only while fewer than MAX_PHOTO photos are chosen: 4 photos show
     * 5 cells, 9 photos show 9 cells with no slot. The picker is asked for at most MAX_PHOTO -
     * photos.size more, so with 4 chosen it allows 5.
     */
    private fun showPhotos() {
        val list = ArrayList(photos)
        if (list.size < MAX_PHOTO) list.add("")
        photoAdapter.setNewData(list)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.tv_topic -> startActivityForResult(Intent(this, TopicActivity::class.java), REQUEST_TOPIC)
            // A tap while recording stops the recorder and keeps the length. Otherwise a new take
            // begins only if start succeeds, and voiceSecond resets to 0 so a re-record drops the
            // old length.
            R.id.tv_record -> if (recorder.isRecording) {
                voiceSecond = recorder.stop()
                tv_record.text = "已录制${voiceSecond}秒，点击重录"
            } else if (recorder.start(this)) {
                voiceSecond = 0
                tv_record.text = "录音中，点击结束"
            }
            R.id.tv_release -> release()
        }
    }

    private fun release() {
        // A take still running at send time is stopped first so its length counts.
        if (recorder.isRecording) voiceSecond = recorder.stop()
        val bean = ReleaseDynamicBean()
        bean.msg = et_content.text.toString().trim()
        bean.localPhoto = ArrayList(photos)
        // With no topic chosen, communityId is 0.
        bean.communityId = topic?.id ?: 0
        if (voiceSecond > 0) {
            bean.dynamicVoice = recorder.file.path
            bean.dynamicVoiceLength = voiceSecond
        }
        // This is checked after the bean is built. Any one of text, photos or voice is enough; for
        // example, a voice-only post with empty text passes.
        if (bean.msg.isEmpty() && photos.isEmpty() && voiceSecond == 0) {
            showToast("请输入动态内容")
            return
        }
        // Disabled to block double submission; onReleaseDynamicFailed enables it again, and
        // success finishes the activity instead.
        tv_release.isEnabled = false
        presenter.releaseDynamic(bean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or topic screen leaves the current photos and topic unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_TOPIC) {
            topic = data.getSerializableExtra("bean") as TopicBean
            tv_topic.text = "#${topic!!.name}"
        } else if (requestCode == REQUEST_PHOTO) {
            // Picked paths are appended to the existing photos, not substituted for them.
            data.getParcelableArrayListExtra<Media>(PickerActivity.EXTRA_RESULT)?.forEach { photos.add(it.path) }
            showPhotos()
        }
    }

    override fun onReleaseDynamicSuccess() {
        showToast("发布成功")
        finish()
    }

    override fun onReleaseDynamicFailed() {
        tv_release.isEnabled = true
    }

    /**
     * The shared contract's list and comment callbacks have nothing to do on this screen.
     */
    override fun onDynamicListSuccess(list: List<UserDynamicBean>) {}
    override fun onCLickGoodSuccess(isGood: Int) {}
    override fun deleteDynamicSuccess() {}
    override fun onDynamicCommentListSuccess(bean: DynamicCommentListBean) {}
    override fun onSendCommentSuccess() {}

    override fun onDestroy() {
        // Stops an unfinished take so the recorder is not left running once the screen is gone.
        if (recorder.isRecording) recorder.stop()
        super.onDestroy()
    }

    companion object {
        private const val MAX_PHOTO = 9
        private const val REQUEST_PHOTO = 1
        private const val REQUEST_TOPIC = 2

        /** @param type 0 a photo dynamic, 1 a voice dynamic */
        fun start(context: Context?, type: Int = 0) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, ReleaseDynamicActivity::class.java).putExtra("type", type))
        }

        /** SelectSendTypeDialog: post a dynamic (of the given type) or a blow balloon. */
        @JvmStatic
        fun selectSendType(manager: FragmentManager, context: Context?, type: Int) {
            val dialog = SelectSendTypeDialog()
            dialog.setListener(object : SelectSendTypeDialog.OnSelectSendTypeListener {
                override fun onSelectDynamic() = start(context, type)
                override fun onSelectBlowB() = BlowBalloonActivity.start(context)
            })
            dialog.showDialog(manager, "sendType")
        }
    }
}
