/*
 * Lets the user compose a drifting letter as typed text or a recorded voice clip, then submits it
 * through driftPresenter. Taps go to onClick, which switches the text and voice layouts, sends, or
 * drives the record button. The record button runs through a permission check into playControll, a
 * state machine keyed on currentPlayState (0 idle, 1 recording, 2 recorded, 3 playing). Apart from
 * onDestroy, initPlayLayoutByState is where that state changes, and background counter threads
 * poll it to tick the seconds label and stop when it moves. homePresenter reloads the
 * remaining-letter count on every resume.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_lettle

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DriftLettelEntity
import com.evtazo.evtazo.bean.HomeDateBean
import com.evtazo.evtazo.bean.HomeOnlineInfoBean
import com.evtazo.evtazo.bean.HomeTopBean
import com.evtazo.evtazo.config.Constant
import com.evtazo.evtazo.ui.home.NewHomeContract
import com.evtazo.evtazo.ui.home.NewHomePresenter
import com.evtazo.evtazo.ui.public_presenter.SubmitCertificationContract
import com.evtazo.evtazo.ui.public_presenter.SubmitCertificationPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FileUtil
import com.solsazo.R

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DriftLettleReleaseActivity : BaseActivity(), View.OnClickListener, DriftLettleContract.View, EasyPermissions.PermissionCallbacks,
    SubmitCertificationContract.View, NewHomeContract.View {
    override fun submitSuccess() {
    }


    companion object {

        /**
         * The context is nullable; when it is null no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, DriftLettleReleaseActivity::class.java)
            context?.startActivity(intent)
        }
    }


    /**
     * The presenters are created lazily and must be attached to this view in initView before any
     * of their calls are made.
     */
    val driftPresenter by lazy { DriftLettlePresenter() }

    val homePresenter by lazy { NewHomePresenter() }

    override fun getLayoutId() = R.layout.activity_drift_lettle_release

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "漂流信"

        driftPresenter.attachView(this)
        homePresenter.attachView(this)
        findViewById<ImageView>(R.id.img_turnSound).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_turnText).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_play).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_cancelSound).setOnClickListener(this)

        //录音相关
        soundPresenter.attachView(this)

        //默认状态
        initPlayLayoutByState(0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the remaining-count label is refreshed when the user returns to
        // the screen.
        homePresenter.loadOnlineInfo()
    }

    override fun getPresenter(): RPresenter<*> = driftPresenter

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_turnSound -> {
                // Only decides which branch startSendLettle validates; an existing recording or
                // typed text is kept when switching.
                inputType = 2
                findViewById<LinearLayout>(R.id.ll_textInput).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_soundRecodLayout).visibility = View.VISIBLE
            }
            R.id.img_turnText -> {
                inputType = 1
                findViewById<LinearLayout>(R.id.ll_textInput).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_soundRecodLayout).visibility = View.GONE
            }
            R.id.tv_confirm -> {
                startSendLettle()
            }
            R.id.img_play -> {
                clickPlayBtn()
            }
            R.id.ll_cancelSound -> {
                // Deletes the current file and returns to state 0, so the next tap on the record
                // button starts a fresh recording.
                FileUtil.delete(audioPath)
                audioPath = ""
                initPlayLayoutByState(0)
            }
        }
    }

    private var inputType = 1

    /**
     * 发送信件
     */
    private fun startSendLettle() {
        // contenttype is 0 for text and 1 for voice; a voice letter carries the local file path
        // and its length in seconds instead of content.
        val mLettle = DriftLettelEntity()
        when (inputType) {
            1 -> {
                mLettle.contenttype = 0
                val content = findViewById<EditText>(R.id.et_inputContent).text.toString().trim()
                if (content.isEmpty()) {
                    showToast("内容不可为空哦")
                    return
                }
                mLettle.content = content
            }
            2 -> {
                mLettle.contenttype = 1
                if (audioPath.isEmpty()) {
                    showToast("请先录制您的语音")
                    return
                }
                // State 1 means the recorder is still writing, so the file is not complete yet.
                if (currentPlayState == 1) {
                    showToast("请先停止录制")
                    return
                }
                // The count starts at -1 and reaches 0 on the first tick, then adds one per
                // second. After about 3 seconds it reads 3 and is rejected, so at least 4 ticks
                // are needed.
                if (audioRecordTime <= 3) {
                    showToast("录制过短,请录制3秒以上")
                    return
                }
                mLettle.localSound = audioPath
                mLettle.second = audioRecordTime
            }
        }

        // The loading overlay stays up until sendDriftLettleSuccess hides it or closes the screen.
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.VISIBLE
        driftPresenter.sendDriftLettle(mLettle)
    }

    /****录音相关***********************************************************************************/

    val soundPresenter by lazy { SubmitCertificationPresenter() }

    /**
     * A new recorder is created for each recording and released and set to null whenever recording
     * stops.
     */
    var mRecorder: MediaRecorder? = null

    var mediaPlayer: MediaPlayer? = null

    /**
     * Seconds counted by the record thread; it is sent as the clip length and is also the total
     * shown in the playback label.
     */
    var audioRecordTime: Int = 0

    var playTime: Int = 0

    /**
     * Full path of the current recording; an empty value means nothing has been recorded.
     */
    var audioPath = ""


    /**
     * EasyPermissions calls this method again once all permissions requested with code 49 are
     * granted, so the tap goes ahead after the system dialog.
     */
    @AfterPermissionGranted(49)
    fun clickPlayBtn() {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            playControll(currentPlayState)
        } else {
            EasyPermissions.requestPermissions(this, "为保证您的使用正常，请开启这些权限", 49, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Permissions denied with "don't ask again" can only be changed in system settings; on an
        // ordinary denial nothing happens and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    var currentPlayState = 0 // 0初始 1录音中 2录音完成   3对应播放中

    /**
     * A single button acts on the current state. State 3 has no branch, so tapping during playback
     * does nothing.
     */
    private fun playControll(state: Int) {
        when (state) {
            0 -> {
                if (mRecorder == null) {
                    mRecorder = MediaRecorder()
                }
                // A millisecond timestamp gives each recording a new file name; audioPath is set
                // before recording starts so cancel and stop can find the file.
                val fileName = System.currentTimeMillis().toString() + ".amr" //定义语音文件名
                audioPath = Constant.BASE_PATH + "/" + fileName
                soundPresenter.start(mRecorder, Constant.BASE_PATH, fileName)

                // The state must be 1 before the counter thread starts, because its loop only runs
                // while the state is 1.
                initPlayLayoutByState(1)
                startRecordThread()
            }
            1 -> {
                if (mRecorder != null) {
                    try {
                        // On failure this returns to state 0 without calling soundPresenter.stop,
                        // and the partial file is deleted.
                        mRecorder?.stop() //停止录音
                    } catch (e: RuntimeException) {
                        // Stopped before any audio was captured, so there is no recording.
                        mRecorder?.release()
                        mRecorder = null
                        FileUtil.delete(audioPath)
                        audioPath = ""
                        initPlayLayoutByState(0)
                        return
                    }
                    mRecorder?.release() //释放资源
                    mRecorder = null
                }

                soundPresenter.stop(audioPath)
                initPlayLayoutByState(2)
            }
            2 -> {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }

                // When playback finishes the state returns to 2, which also ends the play counter
                // loop.
                mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        Log.i("AAA", "mediaPlayer 播放完成")
                        initPlayLayoutByState(2)
                    }
                });

                soundPresenter.play(mediaPlayer, audioPath)
                initPlayLayoutByState(3)
                startPlayThread()
            }

        }
    }

    fun initPlayLayoutByState(state: Int) {
        // The state is set before the views change, so the polling threads see a stop as soon as
        // possible.
        currentPlayState = state
        when (state) {
            0 -> {
                findViewById<TextView>(R.id.tv_btnTitle).text = "点击录制"
                findViewById<LinearLayout>(R.id.ll_cancelSound).visibility = View.GONE
                findViewById<TextView>(R.id.tv_recordCount).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_btnTitle).text = "录制中"
                findViewById<LinearLayout>(R.id.ll_cancelSound).visibility = View.GONE
                findViewById<TextView>(R.id.tv_recordCount).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_btnTitle).text = "点击试听"
                findViewById<LinearLayout>(R.id.ll_cancelSound).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_recordCount).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<TextView>(R.id.tv_btnTitle).text = ""
                findViewById<LinearLayout>(R.id.ll_cancelSound).visibility = View.GONE
                findViewById<TextView>(R.id.tv_recordCount).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both counters share this reference; a new thread replaces it, and the earlier thread ends on
     * its own once the state it loops on changes.
     */
    private var countThread: Thread? = null

    fun startRecordThread() {
        audioRecordTime = -1
        countThread = Thread(Runnable {
            while (currentPlayState == 1) {
                // If the label cannot be found, the thread ends.
                findViewById<TextView>(R.id.tv_recordCount) ?: return@Runnable
                // The recorder stop, the presenter call and the layout change are all posted to
                // the UI thread.
                if (audioRecordTime >= 60) {
                    //录制到极限 停止录制
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // Checked again on the UI thread, because the user may have stopped
                            // recording between the check on the worker thread and this post.
                            if (currentPlayState != 1) return
                            if (mRecorder != null) {
                                mRecorder?.stop() //停止录音
                                mRecorder?.release() //释放资源
                                mRecorder = null
                            }
                            soundPresenter.stop(audioPath)
                            initPlayLayoutByState(2)
                            showToast("到达录制上限")
                        }
                    })
                    // The thread ends right after posting the stop; the posted block stops the
                    // recorder and moves the state to 2.
                    return@Runnable
                }
                audioRecordTime++
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<TextView>(R.id.tv_recordCount).text = audioRecordTime.toString() + "s"
                    }
                })
                // One-second ticks keep audioRecordTime roughly equal to elapsed seconds and put
                // the cap at about 60 seconds.
                SystemClock.sleep(1000) //休眠1秒
            }
        })
        countThread?.start()
    }

    fun startPlayThread() {
        playTime = -1
        countThread = Thread(Runnable {
            while (currentPlayState == 3) {
                findViewById<TextView>(R.id.tv_recordCount) ?: return@Runnable

                // Without a player there is no position to show, so the counter ends.
                if (mediaPlayer == null) {
                    return@Runnable
                }

                playTime++
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // Whole seconds played plus one, over the recorded length. For example,
                        // 2500 ms into a 12-second clip shows "3/12s".
                        val playPosition: Int = mediaPlayer?.currentPosition!!
                        findViewById<TextView>(R.id.tv_recordCount).text = (playPosition / 1000 + 1).toString() + "/" + audioRecordTime + "s"
                    }
                })
                // Refreshes the position twice a second.
                SystemClock.sleep(500) //休眠500ms
            }


        })
        countThread?.start()
    }

    /**
     * Wrapped in runOnUiThread so the callback can be delivered from any thread. On failure only
     * the overlay is hidden and the user stays on the screen.
     */
    override fun sendDriftLettleSuccess(isSuccess: Boolean) {
        runOnUiThread {
            if (isSuccess) {
                showToast("发送成功!")
                finish()
            } else {
                findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
            }
        }
    }

    override fun loadOnlineInfoSuccess(homeOnlineInfoBean: HomeOnlineInfoBean) {
        // Users with vipstate 0 also get the upgrade hint in the label.
        if (UserInfoHelper.getInstance().user.vipstate == 0) {
            findViewById<TextView>(R.id.tv_remainCount).text = "还剩${homeOnlineInfoBean.numberOfDriftingLetters}次机会，升级成VIP可增加至每天3次"
        } else {
            findViewById<TextView>(R.id.tv_remainCount).text = "还剩${homeOnlineInfoBean.numberOfDriftingLetters}次机会"
        }
    }

    override fun onHomeTopUserListSuccess(homeFocusBean: HomeTopBean) {
    }

    override fun onDynamicListSuccess(contentBean: HomeDateBean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.detachView()
        soundPresenter.detachView()
        mRecorder?.release() //释放资源
        mRecorder = null
        // Resetting the state makes a running record or play counter loop exit at its next check.
        currentPlayState = 0
    }

}
