package com.evtazo.evtazo.ui.chat

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.os.SystemClock
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * Records one voice clip (AMR) into file with MediaRecorder, for the chat, blow-balloon answers and
 * voice dynamics.
 */
class VoiceRecorder(val file: File) {
    private var recorder: MediaRecorder? = null
    private var startedAt = 0L
    val isRecording get() = recorder != null

    /** Starts recording; false when it could not, e.g. the microphone permission is asked for first. */
    fun start(host: Activity): Boolean {
        if (!EasyPermissions.hasPermissions(host, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(host, "录音需要使用麦克风", 50, Manifest.permission.RECORD_AUDIO)
            return false
        }
        file.parentFile?.mkdirs()
        val r = MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            r.setOutputFile(file.path)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            return false
        }
        recorder = r
        startedAt = SystemClock.elapsedRealtime()
        return true
    }

    /** Stops recording and returns the clip's length in whole seconds, at least 1, or 0 when no audio was captured. */
    fun stop(): Int {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            recorder?.release()
            recorder = null
            file.delete()
            return 0
        }
        recorder?.release()
        recorder = null
        return Math.max(1, ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt())
    }
}
