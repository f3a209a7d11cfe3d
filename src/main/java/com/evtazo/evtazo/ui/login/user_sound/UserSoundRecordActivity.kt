/*
 * Records a spoken self-introduction with MediaRecorder into a fixed cache file and submits it
 * with a chosen style and its length. Scripts and styles load from the presenter at start.
 * tv_change cycles through the scripts, and a tap on the style grid marks only the tapped style
 * selected. bt_record toggles between startRecord and stopRecord, based on whether recorder is
 * set. A successful submit closes the screen.
 */
package com.evtazo.evtazo.ui.login.user_sound

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.SystemClock
import androidx.recyclerview.widget.GridLayoutManager
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_user_sound_record.*
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * Voice introduction: read a script aloud, pick a sound style, record (AMR) and submit.
 */
class UserSoundRecordActivity : BaseActivity(), UserSoundRecordContract.View {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, UserSoundRecordActivity::class.java))
        }
    }

    private val presenter by lazy { UserSoundRecordPresenter() }
    private val styleAdapter = SoundStyleAdapter()
    private val file by lazy { File(cacheDir, "user_sound.amr") }
    private var texts: List<JobBean> = emptyList()
    private var textIndex = 0
    /**
     * Non-null only between a successful start and stopRecord; bt_record uses this to decide
     * whether to start or stop.
     */
    private var recorder: MediaRecorder? = null
    private var startTime = 0L
    private var seconds = 0
    /** Empty until a recording has been made. */
    private var soundPath = ""

    override fun getLayoutId() = R.layout.activity_user_sound_record

    override fun getPresenter(): RPresenter<*> = presenter

    override fun initView() {
        presenter.attachView(this)
        tv_title.text = "声优认证"
        img_back.setOnClickListener { finish() }
        rv_style.layoutManager = GridLayoutManager(this, 3)
        rv_style.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { _, _, position ->
            styleAdapter.data.forEachIndexed { i, it -> it.isSelect = i == position }
            styleAdapter.notifyDataSetChanged()
        }
        tv_change.setOnClickListener { showText(textIndex + 1) }
        bt_record.setOnClickListener { if (recorder == null) startRecord() else stopRecord() }
        bt_submit.setOnClickListener {
            val style = styleAdapter.data.firstOrNull { it.isSelect } ?: return@setOnClickListener showToast("请选择声音风格")
            presenter.uploadSound(soundPath, style, seconds)
        }
        presenter.getIntroductionText()
        presenter.getSoundStyle(UserInfoHelper.getInstance().user.sex)
    }

    private fun showText(index: Int) {
        if (texts.isEmpty()) return
        // The index wraps around: with 3 scripts, index 3 shows the first script again.
        textIndex = index % texts.size
        tv_introText.text = texts[textIndex].textTitle
    }

    private fun startRecord() {
        // Without microphone permission this only asks for it and returns, so the user has to tap
        // again after granting.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO))
            return EasyPermissions.requestPermissions(this, "录音需要使用麦克风", 1, Manifest.permission.RECORD_AUDIO)
        val newRecorder = MediaRecorder()
        // recorder is assigned only if every setup step succeeds. On any exception the half-built
        // recorder is released and recorder stays null, so the next tap tries a fresh start.
        recorder = try {
            newRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(file.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            newRecorder.release()
            showToast("录音启动失败")
            return
        }
        startTime = SystemClock.elapsedRealtime()
        bt_record.text = "停止录音"
    }

    private fun stopRecord() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, e.g. when
        // stopping right after start, and that counts as a failed take.
        val stopped = try { recorder?.stop(); true } catch (e: RuntimeException) { false }
        recorder?.release()
        recorder = null
        // A failed take clears soundPath so that an earlier file is not submitted.
        if (!stopped) {
            soundPath = ""
            bt_record.text = "重新录音"
            return
        }
        // Whole seconds, rounded down: 4.9 s of recording gives 4.
        seconds = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()
        soundPath = file.path
        tv_time.text = "${seconds}秒"
        bt_record.text = "重新录音"
    }

    override fun onLoadIntroductionTextSuccess(list: List<JobBean>) {
        texts = list
        showText(0)
    }

    override fun onLoadSoundStyleSuccess(list: List<JobBean>) = styleAdapter.setNewData(list)

    override fun submitSundSuccess() {
        showToast("语音介绍已提交")
        finish()
    }

    override fun onDestroy() {
        // Releases a recorder that is still active when the screen closes.
        recorder?.release()
        super.onDestroy()
    }
}
