/*
 * Bottom panel for editing a list of sound effects, each with a delay, loaded through setData.
 * Tapping an item plays its sound, its delete icon removes it, and its time label opens an input
 * row whose value is written into the selected item by updateDelay. The audition button plays the
 * whole list through ExoAudioManager and returns the audition view to paused after a timer built
 * from each item's sound time plus delay. show and hide slide the panel by its measured height,
 * and hide also clears all playback. Save is reported by clicking groupLayout, whose listener the
 * host installs.
 */
package com.renviren.ui.v2.creation.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.creation.bean.SoundEffectBean;
import com.renviren.R;
import com.renviren.ui.adapter.DialogDelayTimeAdapter;
import com.renviren.ui.listener.SoftKeyBoardListener;
import com.renviren.ui.v2.creation.music.record.CommonSoundItemView;
import com.renviren.widget.ENPlayView;

import app.common.util.ToastUtils;
import app.ui.misc.KeyboardHelper;
import app.ui.misc.ScreenUtils2;
import app.common.base.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SetDelayTimeView extends FrameLayout {

    public RecyclerView recyclerView;
    public TextView saveView;
    public ConstraintLayout groupLayout;
    public LinearLayout editLayout;
    public EditText timeEdit;
    public TextView okView;
    public LinearLayout auditionLayout;
    public ENPlayView auditionView;
    public DialogDelayTimeAdapter adapter;

    public SetDelayTimeView(@NonNull Context context) {
        this(context, null);
    }

    public SetDelayTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetDelayTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_set_delay_time, this);
        recyclerView = findViewById(R.id.recyclerView);
        saveView = findViewById(R.id.tv_save);
        groupLayout = findViewById(R.id.group);
        editLayout = findViewById(R.id.ll_edit);
        timeEdit = findViewById(R.id.edit_time);
        okView = findViewById(R.id.tv_ok);
        auditionLayout = findViewById(R.id.ll_audition);
        auditionView = findViewById(R.id.iv_audition);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialogDelayTimeAdapter();
        recyclerView.setAdapter(adapter);
        setListeners();
        // Posted so the height is measured after layout; the panel then hides itself by that
        // height, so it starts off screen.
        groupLayout.post(() -> {
            viewHeight = groupLayout.getHeight();
            hide();
        });
        // Lifts the input row by the keyboard height when the keyboard opens, and moves it back
        // and hides it when the keyboard closes.
        new SoftKeyBoardListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                ViewCompat.animate(editLayout).translationY(height).start();
                editLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardShow(int height) {
                ViewCompat.animate(editLayout).translationY(-height).start();
            }
        });
    }

    /**
     * Index of the last tapped item; updateDelay writes the new delay to this index.
     */
    public int selectedPosition;
    /**
     * Sound id last started by a tap, or -1 when none; hide resets it.
     */
    public int playingSoundId = -1;

    public final void setListeners() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every item action is blocked during the audition, so the list cannot change while it
            // plays.
            if (isAuditionPlaying()) {
                ToastUtils.show("试听中，不能进行操作");
                return;
            }
            // this.adapter is needed because the lambda parameter shadows the field.
            SoundEffectBean effectBean = this.adapter.getData().get(position);
            selectedPosition = position;
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Pauses single playback only when the deleted item is the one last started.
                    if (playingSoundId == effectBean.getSoundId()) {
                        ExoAudioManager.getInstance().pauseSingleMusic();
                    }
                    this.adapter.remove(selectedPosition);
                    break;
                case R.id.sound_item_view:
                    // 点击播放某个音效, 需要不能在试听状态中 才能进行音效播放
                    playingSoundId = effectBean.getSoundId();
                    // The cast relies on this branch firing only for the item view's id.
                    ExoAudioManager.getInstance().playAudio(effectBean.getPlayUrl(),
                            (CommonSoundItemView) view);
                    break;
                case R.id.tv_time:
                    showEdit();
                    break;
            }
        });
        okView.setOnClickListener(v1 -> {
            String triggerTime = timeEdit.getText().toString().trim();
            try {
                if (!TextUtils.isEmpty(triggerTime)) {
                    long triggerLong = Long.parseLong(triggerTime);
                    // Accepts 1 to 180 inclusive. "0", "181" and non-numeric or overflowing text
                    // fall to the hint toast. The Done/Enter path below runs this same check.
                    if (triggerLong > 0 && triggerLong <= 180) {
                        updateDelay(triggerTime);
                        KeyboardHelper.toggleKeyboard(getContext(), timeEdit, false);
                        // Cleared so the next edit starts empty.
                        timeEdit.setText("");
                    } else {
                        ToastUtils.show(timeEdit.getHint().toString());
                    }
                } else {
                    ToastUtils.show(timeEdit.getHint().toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(timeEdit.getHint().toString());
            }
        });
        saveView.setOnClickListener(v -> performSave());
        timeEdit.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_NULL:
                    // A hardware Enter sends IME_NULL for both key down and key up; only key down
                    // acts, and the up event is consumed.
                    if (actionId == EditorInfo.IME_NULL && event != null
                            && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String text = timeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // Empty text gets its own toast here; non-empty text goes through the ok
                        // button's handler.
                        okView.callOnClick();
                    } else {
                        ToastUtils.show("请输入文字");
                    }
                    return true;
                case EditorInfo.IME_ACTION_SEND:
                    // Returns false afterwards, so default Send handling still runs.
                    KeyboardHelper.toggleKeyboard(getContext(), timeEdit, false);
                    break;
            }
            return false;
        });
        timeEdit.setOnKeyListener((v, keyCode, event) -> {
            Log.d("My test", "onKey " + event.getCharacters());
            // Returning false lets every key reach the EditText.
            return false;
        });
        auditionLayout.setOnClickListener(v -> toggleAudition());
        auditionView.setOnClickListener(v -> toggleAudition());
    }

    /**
     * Audition state is read from the icon's state, not from the audio player.
     */
    public boolean isAuditionPlaying() {
        if (auditionView == null)
            return false;
        return auditionView.getCurrentState() == ENPlayView.STATE_PLAY;
    }

    /**
     * Runs whatever listener setSaveClickListener installed on groupLayout.
     */
    public void performSave() {
        if (groupLayout != null) {
            groupLayout.performClick();
        }
    }

    public int viewHeight;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public void show() {
        // Falls back to screen height if the posted measurement in init has not run yet.
        if (viewHeight <= 0)
            viewHeight = (int) ScreenUtils2.getScreenHeight();
        // Cancels a running hide so the two slides do not fight.
        if (hideAnimator != null)
            hideAnimator.cancel();
        setVisibility(VISIBLE);
        if (showAnimator == null) {
            // Built once with the height known at that moment; a later viewHeight change does not
            // reach it.
            showAnimator = ObjectAnimator.ofFloat(this, "translationY", viewHeight, 0);
            showAnimator.setDuration(600);
        }
        showAnimator.start();
    }

    public void hide() {
        if (isAuditionPlaying()) {
            // The pending timer is removed first so pauseRunnable cannot fire after the panel
            // closes.
            auditionView.removeCallbacks(pauseRunnable);
            auditionView.pause();
        }
        if (editLayout.getVisibility() == View.VISIBLE) {
            KeyboardHelper.toggleKeyboard(getContext(), timeEdit, false);
            editLayout.setVisibility(View.GONE);
        }
        // Both single and list playback are cleared on every hide.
        ExoAudioManager.getInstance().clearMusic();
        ExoAudioManager.getInstance().clearMusics();
        if (viewHeight <= 0)
            viewHeight = (int) ScreenUtils2.getScreenHeight();
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, viewHeight);
            hideAnimator.setDuration(600);
        }
        // Listeners are replaced on each hide, so only one end listener sets GONE.
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        hideAnimator.start();
        playingSoundId = -1;
    }

    public final void toggleAudition() {
        if (auditionView == null)
            return;
        if (isAuditionPlaying()) {
            // Pauses the list audio and the icon, and drops the pending auto-stop.
            ExoAudioManager.getInstance().pauseAudios();
            auditionView.pause();
            auditionView.removeCallbacks(pauseRunnable);
        } else {
            if (adapter == null)
                return;
            List<SoundEffectBean> data = adapter.getData();
            if (data.isEmpty())
                return;
            // Any earlier timer is removed before a new one is scheduled, so only the latest runs.
            auditionView.removeCallbacks(pauseRunnable);
            long[] delayTimes = computeDelays(data);
            long duration = TimeUtils.getTotalTime(delayTimes);
            if (duration > 0) {
                // The total is multiplied by 1000, so it is taken as seconds. When it is zero or
                // less, no timer is set and the icon stays playing until toggled.
                auditionView.postDelayed(pauseRunnable, duration * 1000);
            }
            // Pauses single-sound preview so it does not overlap the audition.
            ExoAudioManager.getInstance().pauseSingleMusic();
            ExoAudioManager.getInstance().startPlayAudios(data);
            auditionView.play();
        }
    }

    // 试听时长结束后停止试听状态
    public Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets only the audition view; ExoAudioManager is not called here.
            auditionView.pause();
            // Also drops any duplicate pending post of this runnable.
            auditionView.removeCallbacks(this);
        }
    };

    public void setData(List<SoundEffectBean> soundIds) {
        if (soundIds == null)
            return;
        // Each bean is rebuilt as a new SoundEffectBean, so the adapter holds new objects rather
        // than the caller's. A null list leaves the current data unchanged.
        List<SoundEffectBean> list = new ArrayList<>();
        for (SoundEffectBean id : soundIds) {
            list.add(new SoundEffectBean(id));
        }
        adapter.setList(list);
    }

    public List<SoundEffectBean> getData() {
        return adapter.getData();
    }

    public void setSaveClickListener(OnClickListener listener) {
        groupLayout.setOnClickListener(listener);
    }

    /**
     * Each entry is sound time plus delay: sound time 3 with delay 2 gives 5, and a null item
     * gives 0.
     */
    public final long[] computeDelays(List<SoundEffectBean> data) {
        int size = data.size();
        long[] delays = new long[size];
        for (int i = 0; i < size; i++) {
            SoundEffectBean soundEffectBean = data.get(i);
            if (soundEffectBean == null) {
                delays[i] = 0;
            } else {
                delays[i] = soundEffectBean.getSoundTimes() + soundEffectBean.getSoundDelayTime();
            }
        }
        return delays;
    }

    /**
     * 修改延迟时间时
     * 要重新更新ui上显示的时间
     * 还有修改保存的对象数据
     *
     * @param text new delay time
     */
    public final void updateDelay(String text) {
        // Empty text returns early; a parse or index error is caught, leaving the item unchanged.
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            SoundEffectBean effectBean = adapter.getData().get(selectedPosition);
            long newDelay = Long.parseLong(text);
            effectBean.setSoundDelayTime(newDelay);
            // The new delay is passed as a payload for a partial rebind of that row.
            adapter.notifyItemChanged(selectedPosition, newDelay);
        } catch (Exception exception) {

        }
    }

    public final void showEdit() {
        // The row is shown before the keyboard opens, so keyBoardShow can lift it.
        editLayout.setVisibility(View.VISIBLE);
        KeyboardHelper.toggleKeyboard(getContext(), timeEdit, true);
    }
}
