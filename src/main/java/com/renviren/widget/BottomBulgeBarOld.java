/*
 * Older bottom bar: a LinearLayout that inflates widget_bottom_bulge_old into itself, looks up a
 * container, five RadioButtons and a release image, and hands clicks on them to one shared
 * BottomBulgeBarOldClickListener. That listener reads mListener and writes the public newCheck and
 * oldCheck fields, while setCheckedIndex checks a tab from code and updates oldCheck. Every
 * constructor chains to the three-argument one, which runs init after the superclass constructor.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.renviren.R;

/**
 * 旧版底部导航栏
 *
 * @see BottomBulgeBar
 */
public class BottomBulgeBarOld extends LinearLayout {

    public FrameLayout bulgeFlContainer;
    public RadioButton bulgeMeet;
    public RadioButton bulgeTopic;
    public RadioButton bulgeRelease;
    public RadioButton bulgeAttention;
    public RadioButton bulgeMine;

    public ImageView bulgeReleaseImg;

    public BottomBulgeBarOld(Context context) {
        this(context, null);
    }

    public BottomBulgeBarOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBulgeBarOld(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public int newCheck = 0;
    public int oldCheck = 0;
    public OnTabSelectedListener mListener;

    /**
     * Initialized before any constructor body runs, even though it is declared below them, so init
     * can attach it.
     */
    public View.OnClickListener onClickListener = new BottomBulgeBarOldClickListener(this);

    public FrameLayout getBulgeFlContainer() {
        return bulgeFlContainer;
    }

    public View getBulgeReleaseView() {
        return bulgeReleaseImg;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this bar itself, so the lookups below search the
        // children just added.
        View view = inflater.inflate(R.layout.widget_bottom_bulge_old, this, true);

        bulgeFlContainer = view.findViewById(R.id.bulge_fl_container);

        bulgeMeet = view.findViewById(R.id.bulge_meet);
        bulgeTopic = view.findViewById(R.id.bulge_topic);
        bulgeRelease = view.findViewById(R.id.bulge_release);

        bulgeReleaseImg = view.findViewById(R.id.bulge_release_img);

        bulgeAttention = view.findViewById(R.id.bulge_attention);
        bulgeMine = view.findViewById(R.id.bulge_mine);

        bulgeMeet.setOnClickListener(onClickListener);
        bulgeTopic.setOnClickListener(onClickListener);
        bulgeTopic.setOnClickListener(onClickListener);
        bulgeRelease.setOnClickListener(onClickListener);
        bulgeAttention.setOnClickListener(onClickListener);
        bulgeReleaseImg.setOnClickListener(onClickListener);
        bulgeMine.setOnClickListener(onClickListener);
    }

    /**
     * Indices 0 to 3 map to meet, topic, attention and mine; the release button has no index here.
     */
    public void setCheckedIndex(int index) {

        RadioButton btn = null;

        switch (index) {
            case 0:
                btn = bulgeMeet;
                break;
            case 1:
                btn = bulgeTopic;
                break;
            case 2:
                btn = bulgeAttention;
                break;
            case 3:
                btn = bulgeMine;
                break;
        }

        // An out-of-range index such as 5 returns early and leaves oldCheck unchanged, unlike the
        // newer bar.
        if (null == btn) {
            return;
        }

        btn.setChecked(true);

        oldCheck = index;
    }

    /**
     * 返回上一个选中的 index
     *
     * @return 上一个选中的 index
     */
    public int getOldCheckIndex() {
        return oldCheck;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int newIndex, int oldIndex);
    }
}
