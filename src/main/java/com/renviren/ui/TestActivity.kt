/*
 * Records an audio clip through an AudioRecordView, shows a 60-second countdown while it records,
 * then shows the clip and passes the file to PostingManager for upload. The view drives the flow
 * by calling onRecordPrepare, then onRecordStart, then either onRecordStop or onRecordCancel.
 * These callbacks share recordPath, countDownTimer and audioEntity, so onRecordStart must run
 * first to set a path. Tapping soundView opens the system media picker for audio.
 */
package com.renviren.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.upload.posting.PostingManager
import app.ui.misc.PermissionUtils
import app.ui.misc.FileUtils
import app.common.base.util.TimeUtils
import com.renviren.R
import com.renviren.databinding.ActivityTestBinding
import com.renviren.ui.v2.creation.music.ExoAudioManager
import com.renviren.ui.v2.creation.music.record.CommonSoundItemView
import com.renviren.ui.v2.creation.music.record.AudioRecordView
import i.s.a.a.b
import i.s.a.a.d_2
import java.io.File
import java.util.UUID

class TestActivity : AppCompatActivity(), AudioRecordView.RecordAudioListener {

    private lateinit var binding: ActivityTestBinding

    private var recordPath: String? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * One entity is reused for every recording: each tick updates its duration, and stop sets its
     * url.
     */
    private var audioEntity: CommonSoundItemView.AudioEntity = CommonSoundItemView.AudioEntity()

    /**
     * Joins a random UUID with the current millis, e.g. millis 1234 gives "<uuid>1234.mp3".
     */
    fun generateFileName(): String {
        val curTime = System.currentTimeMillis()
        return UUID.randomUUID().toString() + curTime + ".mp3"
    }

    fun startCountDown() {
        // The timer is built once and then reused, and each start() restarts it from 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Elapsed time is 60000 minus the time left, e.g. 45000 left gives a duration
                    // of 15000 ms.
                    audioEntity.setDuration((60000 - millisUntilFinished).toInt())
                    val timeText = String.format(" 倒计时 %s ", TimeUtils.formatTime(millisUntilFinished))
                    binding.voiceView.setText(timeText)
                }

                override fun onFinish() {

                }
            }
        }
        countDownTimer?.start()
    }

    fun checkPermissions():Boolean{
        val permissions =
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Returns false right after asking, so the user must press record again once the
        // permissions are granted.
        return if (!PermissionUtils.hasPermissions(this, *permissions)) {
            PermissionUtils.requestPermissions(this, permissions, 0)
            false
        } else {
            true
        }
    }

    fun uploadRecord(){
        // Nothing is uploaded until a recording has set a path.
        recordPath?.let {
            PostingManager.createUploadTask(it,"",PublishCallback())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)
        binding.recordAudioView.setRecordAudioListener(this)
        // Bound here and unbound in onDestroy, so the two calls stay paired.
        ExoAudioManager.getInstance().bindServiceConnection(this)
        binding.soundView.setOnClickListener { selectMedia(this) }
        // Asks up front so the first record press can go ahead.
        checkPermissions()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.voiceView.stopRecord()
        // Deletes the most recent recording file when the screen closes.
        FileUtils.deleteFile(recordPath)
        ExoAudioManager.getInstance().unBindService(this)
        binding.unbind()
        super.onDestroy()
    }

    fun onFingerPress() {

    }

    /**
     * Recording starts only when both permissions are held.
     */
    override fun onRecordPrepare(): Boolean {
        return checkPermissions()
    }

    override fun onRecordStart(): String {
        // Deletes the previous file before making a new path, so at most one recording file is
        // kept.
        FileUtils.deleteFile(recordPath)
        startCountDown()
        recordPath = FileUtils.getDir(this, "RenvirenRecord")
            .toString() + File.separator+ generateFileName()
        binding.voiceView.startRecord()
        binding.voiceView.visibility = View.VISIBLE
        // Gives the new path back to the record view.
        return recordPath!!
    }

    override fun onRecordStop(): Boolean {
        countDownTimer?.cancel()
        // Points the entity at the finished file before the sound view shows it.
        audioEntity.setUrl(recordPath)
        binding.soundView.visibility = View.VISIBLE
        binding.soundView.setSoundData(audioEntity)
        binding.voiceView.stopRecord()
        uploadRecord()
        return false
    }

    override fun onRecordCancel(): Boolean {
        countDownTimer?.cancel()
        binding.voiceView.stopRecord()
        binding.voiceView.visibility = View.INVISIBLE
        // Deletes the partly recorded file but keeps recordPath as it is.
        FileUtils.deleteFile(recordPath)
        return false
    }

    fun onSlideTop() {
        Toast.makeText(this, "上滑取消", Toast.LENGTH_LONG).show()
        // Takes the same path as a cancel from the view.
        onRecordCancel()
    }

    private class PublishCallback:b{
        override fun a(progress: Long, total: Long) {
            // Progress in whole percent, e.g. 30 of 120 gives 25.
            Log.i("TestActivity", "onPublishProgress:: ${(progress*100f /total).toInt()}")
        }

        override fun a(result: d_2?) {
            // Logs -10086 when the result is null.
            Log.i("TestActivity", "onPublishComplete:: ${result?.a?:-10086}")
        }

    }

    /**
     *  调用系统音频库
     */
    fun selectAudio(context: Context) {
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "audio/*" //选择音频
        // Naming a class makes the intent resolve only to that one activity.
        intent.setClassName(
            "com.android.soundrecorder",
            "com.android.soundrecorder.SoundRecorder"
        )
        startActivityForResult(intent, 4)
    }

    /**
     * 调用系统媒体
     */
    fun selectMedia(context: Context) {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*")
        // Picks from external audio content; the result comes back under request code 3.
        startActivityForResult(intent, 3)
    }


}
