/*
 * Draggable card that shows how many sound effects are selected, built as a vertical layout
 * holding an inflated count label and a hint line. The add and remove methods edit the shared list
 * and then run a scale pulse on the count label, whose end listener writes the zero-padded count
 * and sets visibility. An empty list hides the card at once. While isDrag is set, touch handling
 * moves the card inside its parent, and a move flag keeps consuming touches for a second after a
 * drag.
 */
package com.frank.creation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renviren.R;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * @Description: 声音特效
 */

public class SoundEffectView extends LinearLayout {

    public static final String TAG = "SoundEffectView";
    public List<SoundEffectBean> list;
    public TextView tvCount;
    public int lastX;
    public int lastY;
    /**
     * When false, onTouchEvent defers to the default handling and the card cannot be dragged.
     */
    public boolean isDrag = true;

    public SoundEffectView(@NonNull Context context) {
        this(context, null);
    }

    public SoundEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //垂直布局
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = SizeUtil.dpToPx(context, 8F);
        setPadding(0, padding, 0, padding);
        //背景
        setBackgroundResource(R.drawable.shape_corner_white_14dp);

        init(context);
    }

    private void init(Context context) {
        //count
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sound_effect, this);
        tvCount = view.findViewById(R.id.tv_count);

        String text = "点击设置播放";
        TextView tv = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SizeUtil.dpToPx(context, 3F);
        layoutParams.gravity = Gravity.CENTER;
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#FA7B7B"));
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(tv, layoutParams);


    }

    public ObjectAnimator tvCountAnimator;
    private void startTvCountAnimator() {
        // A missing or empty list hides the card immediately without animating, and the count text
        // stays as it was until the next setTvCount.
        if (list == null || list.isEmpty()) {
            //没有特效,隐藏
            setVisibility(INVISIBLE);
            return;
        }

        // Cancelling a running pulse still fires onAnimationEnd on its current listener before
        // that listener is replaced, so the count is refreshed.
        if (tvCountAnimator != null && tvCountAnimator.isRunning()) {
            tvCountAnimator.cancel();
        }

        // Created on first use and reused for every later pulse.
        if (tvCountAnimator == null) {
            PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1F, 1.3F, 1F);
            PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1F, 1.3F, 1F);
            tvCountAnimator = ObjectAnimator.ofPropertyValuesHolder(tvCount, holderScaleX, holderScaleY);
            tvCountAnimator.setDuration(600);
            tvCountAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        }

        // Dropping old listeners leaves exactly one end listener, so setTvCount runs once per
        // finished pulse.
        tvCountAnimator.removeAllListeners();
        tvCountAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setTvCount();
            }
        });

        tvCountAnimator.start();
    }

    public void addSound(SoundEffectBean bean) {
        if (bean == null) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // An equal bean already in the list is swapped in place for the new instance; the size
        // does not change, so no pulse runs.
        if (list.contains(bean)) {
            changeDelayTime(bean);
            return;
        }

        list.add(bean);

        startTvCountAnimator();
    }

    public void addSound(List<SoundEffectBean> temp) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (temp == null || temp.isEmpty()) {
            list.clear();

            startTvCountAnimator();
            return;
        }

        // Copying first matters when temp is the same list as the field, for example the one from
        // getSoundList(): clearing list would otherwise empty temp before addAll.
        List<SoundEffectBean> backList = new ArrayList<>(temp);

        list.clear();
        list.addAll(backList);
        LogUtils.d("addSound:: list.size(): " + list.size());

        startTvCountAnimator();
    }

    /**
     * Empties the list without touching the count label or the visibility.
     */
    public void clear() {
        if (list == null) {
            return;
        }
        list.clear();
    }

    public void removeSound(SoundEffectBean bean) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Nothing is animated when the bean is absent; matching uses SoundEffectBean.equals.
        if (!list.contains(bean)) {
            return;
        }
        list.remove(bean);
        startTvCountAnimator();
    }

    private void changeDelayTime(SoundEffectBean bean) {
        try {
            if (bean == null) {
                return;
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            // addSound checks contains first, so indexOf finds the equal element and set replaces
            // it with the passed instance.
            int i = list.indexOf(bean);
            list.set(i, bean);
        } catch (Exception e) {
        }
    }

    public View parent;
    public int parentWidth;
    public int parentHeight;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrag) {
            return super.onTouchEvent(event);
        }

        // The parent and its size are captured on the first touch only; a size of 0 means the
        // parent was not laid out yet, and the right and bottom clamps below are then skipped.
        if (parent == null) {
            parent = (View) getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        int action = event.getAction();
        // These coordinates are relative to this view; because layout moves the view along with
        // the finger, the offset from the DOWN point measures the movement since the last
        // reposition.
        int rawX = (int) event.getX();
        int rawY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = rawX;
                lastY = rawY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                // Movements of 10 px or less on both axes are ignored, so small jitters do not
                // count as a drag.
                if (Math.abs(offsetX) > 10 || Math.abs(offsetY) > 10) {
                    int left = getLeft() + offsetX;
                    int right = getRight() + offsetX;
                    int top = getTop() + offsetY;
                    int bottom = getBottom() + offsetY;

                    if (left <= 0) {
                        left = 0;
                        right = getWidth();
                    }
                    if (top <= 0) {
                        top = 0;
                        bottom = getHeight();
                    }
                    // Example: parentWidth 1080, width 200 and right 1100 give left 880 and right
                    // 1080, keeping the card flush with the right edge.
                    if (parentWidth > 0 && right >= parentWidth) {
                        left = parentWidth - getWidth();
                        right = parentWidth;
                    }
                    if (parentHeight > 0 && bottom >= parentHeight) {
                        top = parentHeight - getHeight();
                        bottom = parentHeight;
                    }

                    layout(left, top, right, bottom);
                    move = true;
                    return true;
                }
                break;
            }
        }

        // After a drag, every event, including the UP, is consumed so the default handler cannot
        // treat the release as a click; each such event posts another reset of move after 1000 ms.
        if (move) {
            postDelayed(mRunnable, 1000);
            return true;
        }

        return super.onTouchEvent(event);
    }

    public boolean move;
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            move = false;
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a pending reset would still run after detach; clearing the list does not
        // update the label.
        removeCallbacks(mRunnable);
        clear();
    }

    public void setTvCount() {
        String text;
        int visibility;
        if (list == null || list.isEmpty()) {
            text = " ";
            visibility = INVISIBLE;
        } else {
            // Counts below 10 get a leading zero: 7 shows as 07, while 12 shows as 12.
            text = (list.size() < 10 ? "0" : "") + list.size();
            visibility = VISIBLE;
        }
        tvCount.setText(text);
        setVisibility(visibility);
    }

    /**
     * Returns the live list, not a copy, so edits made through it skip the pulse and the label
     * update.
     */
    public List<SoundEffectBean> getSoundList() {
        return list;
    }

    public SoundEffectBean getSoundBean(int soundId) {
        SoundEffectBean result = null;
        if (list == null || list.isEmpty()) {
            return result;
        }

        // There is no break, so when several beans share a soundId the last one wins; null entries
        // are skipped.
        for (SoundEffectBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (bean.getSoundId() == soundId) {
                result = bean;
            }
        }
        return result;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }
}
