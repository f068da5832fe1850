/*
 * Bottom panel that wraps an AudioRecordView, slides itself in and out with translationY
 * animations, and turns the view's record callbacks into a timed recording session. When the view
 * starts recording, onRecordStart picks a file path under the record directory, hides the side
 * icons and starts a 60-second CountDownTimer whose ticks feed both the seconds label and the
 * view's progress arc. A normal stop hands the path and elapsed seconds to RecordFinishListener,
 * while hiding the panel mid-recording cancels the session and deletes the file. The timer, the
 * record callbacks and hide all share the recording flag, recordPath, recordTime and tickCount.
 */
package com.renviren.ui.v2.creation.music.record;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renviren.AppConstant;
import com.renviren.R;

import app.ui.misc.PermissionUtils;
import app.ui.misc.ScreenUtils;
import app.ui.misc.FileUtils;
import app.common.util.ToastUtils;
import com.hjq.permissions.OnPermission;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class AudioRecordLayout extends FrameLayout implements
        AudioRecordView.RecordAudioListener, AppConstant {

    /**
     * Receives the file path and length in seconds when a recording ends normally; when null, the
     * result is dropped.
     */
    public RecordFinishListener recordFinishListener;
    public ImageView microphoneIcon;
    public ImageView serverIcon;
    public TextView timeText;
    public TextView statusText;
    public AudioRecordView recordView;
    public ConstraintLayout container;
    /**
     * Path of the current or last recording file; only deleteRecordFile clears it.
     */
    public String recordPath;
    /**
     * Elapsed whole seconds, advanced by the timer once every six ticks.
     */
    public long recordTime = 0L;
    /**
     * Timer ticks in the current session; also passed directly to the view as the arc's sweep
     * angle in degrees.
     */
    public int tickCount = 0;
    /**
     * True between onRecordStart and onRecordStop or onRecordCancel; stopRecording uses it to
     * decide whether a half-made file must be thrown away.
     */
    public boolean recording;
    public CountDownTimer timer;
    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;
    /**
     * Slide distance for both animations; measured after the first layout, with screen height as
     * the fallback while it is still zero.
     */
    public int layoutHeight;
    public Context context;

    public AudioRecordLayout(Context context) {
        this(context, null);
    }

    public AudioRecordLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the panel, binds its children and registers itself as the record view's listener,
     * so the session callbacks below arrive here.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record, this);
        this.context = context;
        timeText = findViewById(R.id.tv_record_time);
        statusText = findViewById(R.id.tv_record_status);
        recordView = findViewById(R.id.audioRecordView);
        microphoneIcon = findViewById(R.id.iv_microphone);
        serverIcon = findViewById(R.id.iv_server);
        container = findViewById(R.id.constraintLayout);

        recordView.setRecordAudioListener(this);

        // Height is only known after layout, so it is read in a posted runnable; the panel then
        // slides out of sight and stays hidden until show is called.
        this.post(() -> {
            layoutHeight = this.getHeight();
            hide();
        });

        // Tapping the microphone icon or the panel background dismisses the panel, which also
        // cancels any recording in progress.
        microphoneIcon.setOnClickListener(v -> {
            hide();
        });

        setOnClickListener( v -> {
            hide();
        });
    }

    public void setServerClickListener(OnClickListener listener) {
        serverIcon.setOnClickListener(v -> {
            performClickWithPermission(v, listener);
        });
    }

    /**
     * Runs listener directly when storage permissions are held; otherwise requests them and, once
     * all are granted, calls itself again so the check passes and the click goes through. A
     * partial grant or a denial shows a toast instead, and a null listener is ignored.
     */
    public final void performClickWithPermission(View v, OnClickListener listener) {
        if (!PermissionUtils.hasPermissions(getContext(), PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.requestPermissions(getContext(), PermissionUtils.STORAGE_PERMISSIONS, new OnPermission() {
                @Override
                public void noPermission(List<String> denied, boolean never) {
                    ToastUtils.showToast("获取权限失败, 无法查询本地音频");
                }

                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    if(all) performClickWithPermission(v, listener);
                    else ToastUtils.showToast("获取权限失败, 无法查询本地音频");
                }
            });
        } else if (listener != null){
            listener.onClick(v);
        }
    }

    public void setRecordFinishListener(RecordFinishListener recordFinishListener) {
        this.recordFinishListener = recordFinishListener;
    }

    /**
     * Slides the container down by layoutHeight over 400 ms and, when the animation ends, cancels
     * any active recording and sets the panel to GONE.
     */
    public void hide() {

        // Before the first layout pass the height is 0, so the screen height keeps the slide
        // distance positive.
        if (layoutHeight <= 0) {
            layoutHeight = (int) ScreenUtils.getScreenHeight();
        }

        // The animator is built once, so its end value stays the height known at the first hide
        // even if layoutHeight changes later.
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(container, "translationY",
                    0F, layoutHeight);
            hideAnimator.setDuration(400);
        }

        // Listeners are cleared first because each hide call adds one; without this every earlier
        // end listener would fire again and run stopRecording several times.
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stopRecording();
                setVisibility(View.GONE);
            }
        });

        hideAnimator.start();
    }

    /**
     * The panel is made visible before the animation starts so the slide from layoutHeight up to 0
     * is drawn.
     */
    public void show() {
        if (layoutHeight <= 0) {
            layoutHeight = (int) ScreenUtils.getScreenHeight();
        }
        setVisibility(View.VISIBLE);
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(container, "translationY",
                    layoutHeight, 0F);
            showAnimator.setDuration(400);
        }
        showAnimator.start();
    }

    /**
     * With a live session the view cancels it, which triggers onRecordCancel, and the partial file
     * is deleted; the timer is stopped in every case.
     */
    public void stopRecording() {
        if(recording) {
            recordView.cancelRecord();
            deleteRecordFile();
        }
        cancelTimer();
    }

    public final void cancelTimer() {
        if (this.timer != null) this.timer.cancel();
        this.timer = null;
    }

    public final void startTimer() {
        // 60 秒内每 166 毫秒一次，6 次为 1 秒
        this.timer = new CountDownTimer(60000L, 166L) {
            // 60000 / 166 gives about 361 ticks, so the arc, which takes one degree per tick,
            // nears a full turn as the minute ends.
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: on the 12th tick 12 % 6 == 0, so recordTime becomes 2 and the arc
                // sweeps 12 degrees.
                tickCount++;
                if (tickCount % 6 == 0) {
                    recordTime++;
                }
                updateProgress(tickCount);
            }

            @Override
            public void onFinish() {
                // When the minute runs out the arc is forced to a full 360 degrees and the time
                // pinned at 60 s; finishRecord then stops through the normal path, so the file is
                // kept and reported.
                updateProgress(360);
                recordTime = 60L;
                tickCount = 0;
                if (recordView != null) {
                    recordView.finishRecord();
                }
            }
        };

        this.timer.start();
    }

    /**
     * Appends the current millisecond time to a random UUID and adds an .mp3 suffix, giving a name
     * that differs on every call.
     */
    public final String generateFileName() {
        // 生成一个随机的UUID作为文件名
        long currentTimeMillis = System.currentTimeMillis();

        // 使用UUID和当前时间戳生成一个随机的文件名
        String fileName = UUID.randomUUID().toString() + currentTimeMillis + ".mp3";

        return fileName;
    }

    /**
     * Refreshes the seconds label and hands the tick count to the view, which keeps the largest
     * value it has seen.
     */
    public void updateProgress(int tickCount) {
        if (recordTime > 60000L) return;
        timeText.setText(recordTime + "s");
        if (recordView != null) {
            recordView.setSweepProgress(tickCount);
        }
    }

    @Override
    public boolean onRecordPrepare() {
        // Returning false tells the view not to start yet. The permission request is asynchronous:
        // on grant it calls startRecord again, which re-enters here with permission held and
        // proceeds; on denial cancelRecord resets the view's active state.
        boolean permitted = PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO});
        if (!permitted) {
            PermissionUtils.requestPermission(context, Manifest.permission.RECORD_AUDIO, new OnPermission() {
                @Override
                public void noPermission(List<String> denied, boolean never) {
                    ToastUtils.showToast("您拒绝了权限，无法录音!");
                    recordView.cancelRecord();
                }

                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    recordView.startRecord();
                }
            });
        }
        return permitted;
    }

    @Override
    public String onRecordStart() {
        recording = true;
        microphoneIcon.setVisibility(View.GONE);
        serverIcon.setVisibility(View.GONE);
        recordTime = 0;
        tickCount = 0;
        startTimer();
        recordPath = FileUtils.getRecordDir(context, "RenvirenRecord").toString() + File.separator + generateFileName();
        statusText.setText("点击完成");
        return recordPath;
    }

    @Override
    public boolean onRecordCancel() {
        recording = false;
        microphoneIcon.setVisibility(View.VISIBLE);
        serverIcon.setVisibility(View.VISIBLE);
        ToastUtils.showToast("录音被取消");
        statusText.setText("点击录音");
        timeText.setText("");
        cancelTimer();
        return false;
    }

    @Override
    public boolean onRecordStop() {
        // Reports the file first; notifyRecordFinished then zeroes recordTime and tickCount
        // itself.
        notifyRecordFinished();
        recording = false;
        microphoneIcon.setVisibility(View.VISIBLE);
        serverIcon.setVisibility(View.VISIBLE);
        statusText.setText("点击录音");
        timeText.setText("");
        cancelTimer();
        return false;
    }

    /**
     * Does nothing when no path was set; recordPath is not cleared here.
     */
    public final void notifyRecordFinished() {
        if (TextUtils.isEmpty(recordPath)) return;
        if (recordFinishListener != null) {
            recordFinishListener.onRecordFinish(recordPath, recordTime);
        }
        recordTime = 0;
        tickCount = 0;
    }

    /**
     * Clears recordPath even when deletion throws, so a second call does nothing.
     */
    public void deleteRecordFile() {
        if (TextUtils.isEmpty(recordPath)) return;

        try {
            new File(recordPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recordPath = null;
        }
    }

    /**
     * Implemented by the host to receive a finished recording: its path and its length in whole
     * seconds.
     */
    public interface RecordFinishListener {
        void onRecordFinish(String filePath, long recordTime);
    }
}
