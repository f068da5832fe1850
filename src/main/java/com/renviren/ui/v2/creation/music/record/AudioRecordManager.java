/*
 * Single shared MediaRecorder wrapper that records microphone audio as AAC in an MPEG-4 container.
 * setOutputPath moves it to READY; startRecording acts only in READY and moves to START;
 * stopRecording and discardRecording act only in START and end in STOP. The instance is created
 * lazily with double-checked locking on a volatile field.
 */
package com.renviren.ui.v2.creation.music.record;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecordManager {

    public enum RecordStatus {READY, START, STOP}

    /**
     * 输出的路径
     */
    public String outputPath;
    /**
     * 录音操作类
     */
    public MediaRecorder recorder;
    /**
     * 录音状态
     */
    public RecordStatus status = RecordStatus.STOP;
    /**
     * 相关单例模式
     */
    public volatile static AudioRecordManager instance;

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignored while recording so the active file cannot be redirected; any other state becomes
     * READY.
     */
    public void setOutputPath(String outputPath) {
        if (status == RecordStatus.START) {
            return;
        }
        this.outputPath = outputPath;
        this.status = RecordStatus.READY;
    }

    public void startRecording() {

        if (status == RecordStatus.READY) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
                throw new RuntimeException(e);
            }
            status = RecordStatus.START;
        }
    }

    public void stopRecording() {
        if (status == RecordStatus.START) {
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
                status = RecordStatus.STOP;
                outputPath = null;
            }
        }
    }

    public void discardRecording() {
        if (status == RecordStatus.START) {
            // Copied because stopRecording clears outputPath.
            String path = outputPath;
            stopRecording();
            new File(path).delete(); // 删除刚才录制的文件
        }
    }

}
