/*
 * Bottom navigation bar: a FrameLayout that inflates a view-binding layout with four
 * LottieTextLayout tabs and a center image, sends clicks on all five through one shared
 * BottomBulgeBarClickListener, and fills the tab icons from icon beans or from bundled raw
 * animations. The public newCheck and oldCheck fields are shared with that listener, which writes
 * them on each click and passes the pair to mListener, so setOnTabSelectedListener should be
 * called before the user can tap. setCheckedIndex separately drives the checked look of the tabs
 * and also overwrites oldCheck.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.renviren.R;
import com.renviren.databinding.WidgetBottomBulgeBinding;
import com.renviren.ui.bean.splash.HomeBottomIconBean;
import com.renviren.widget.nav.LottieTextLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class BottomBulgeBar extends FrameLayout {
    public WidgetBottomBulgeBinding binding;

    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;
    public static final int INDEX_CENTER = 4;
    public int newCheck = 0;
    public int oldCheck = 0;
    public BottomBulgeBar.OnTabSelectedListener mListener;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it to the five views.
     */
    public View.OnClickListener onClickListener = new BottomBulgeBarClickListener(this);

    public BottomBulgeBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBulgeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = WidgetBottomBulgeBinding.inflate(inflater);

        addView(binding.getRoot());

        binding.bulgeFirst.setOnClickListener(onClickListener);
        binding.bulgeSecond.setOnClickListener(onClickListener);
        binding.bulgeThird.setOnClickListener(onClickListener);
        binding.bulgeFourth.setOnClickListener(onClickListener);
        binding.ivCenter.setOnClickListener(onClickListener);
    }

    /**
     * Maps list positions to views: 0 to the first tab, 1 to the second, 2 to the center image
     * (loaded by URL with Glide), 3 to the third tab and 4 to the fourth, and missing positions
     * fall back to bundled raw icons. For example, a list of three fills the first two tabs and
     * the center from the beans, while the third and fourth tabs get icon_main_meet and
     * icon_main_mine.
     */
    public void bindData(List<HomeBottomIconBean> iconBeans) {

        // On null or empty input all four tabs get raw icons, and the center image keeps whatever
        // the layout gave it.
        if (iconBeans == null || iconBeans.isEmpty()) {
            Log.i("----->", "bindData iconBeans == null || iconBeans.isEmpty()");
            binding.bulgeFirst.setJson(R.raw.icon_main_home);
            binding.bulgeSecond.setJson(R.raw.icon_main_comic);
            binding.bulgeThird.setJson(R.raw.icon_main_meet);
            binding.bulgeFourth.setJson(R.raw.icon_main_mine);
            return;
        }

        binding.bulgeFirst.setPlaceholder(R.mipmap.img_placeholder, R.mipmap.img_placeholder);
        binding.bulgeFirst.setJson(iconBeans.get(0));

        int size = iconBeans.size();
        binding.bulgeSecond.setPlaceholder(R.mipmap.img_placeholder, R.mipmap.img_placeholder);
        if (size > 1) {
            binding.bulgeSecond.setJson(iconBeans.get(1));
        } else {
            binding.bulgeSecond.setJson(R.raw.icon_main_comic);
        }

        // With fewer than three beans the center image is not loaded and keeps its current
        // drawable.
        if (size > 2) {
            // 中间图标
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(iconBeans.get(2).getResourceUrl())
            .error(R.mipmap.icon_plus_publish))
            .placeholder(R.mipmap.icon_plus_publish))
            .into(binding.ivCenter);
        }

        binding.bulgeThird.setPlaceholder(R.mipmap.img_placeholder, R.mipmap.img_placeholder);
        if (size > 3) {
            binding.bulgeThird.setJson(iconBeans.get(3));
        } else {
            binding.bulgeThird.setJson(R.raw.icon_main_meet);
        }

        binding.bulgeFourth.setPlaceholder(R.mipmap.img_placeholder, R.mipmap.img_placeholder);
        if (size > 4) {
            binding.bulgeFourth.setJson(iconBeans.get(4));
        } else {
            binding.bulgeFourth.setJson(R.raw.icon_main_mine);
        }
    }

    /**
     * Tab last checked through setCheckedIndex, kept so the next call can uncheck it; it starts
     * null, so the first call only checks.
     */
    public LottieTextLayout oldBtn = null;

    public View getBulgeReleaseView() {
        return binding.ivCenter;
    }

    /**
     * 返回上一个选中的 index
     *
     * @return 上一个选中的 index
     */
    public int getOldCheckIndex() {
        return oldCheck;
    }

    /**
     * Only indices 0 to 3 pick a tab. Any other value, such as INDEX_CENTER, leaves newBtn null,
     * so the previous tab is unchecked, none is checked, oldBtn becomes null and oldCheck still
     * takes the index.
     */
    public void setCheckedIndex(int index) {

        LottieTextLayout newBtn = null;

        switch (index) {
            case INDEX_FIRST:
                newBtn = binding.bulgeFirst;
                break;
            case INDEX_SECOND:
                newBtn = binding.bulgeSecond;
                break;
            case INDEX_THIRD:
                newBtn = binding.bulgeThird;
                break;
            case INDEX_FOURTH:
                newBtn = binding.bulgeFourth;
                break;
        }

        // An exception from setChecked is only printed; oldBtn and oldCheck are updated either
        // way.
        try {

            if (null != oldBtn) {
                oldBtn.setChecked(false);
            }

            if (null != newBtn) {
                newBtn.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        oldBtn = newBtn;
        oldCheck = index;
    }

    public void setOnTabSelectedListener(BottomBulgeBar.OnTabSelectedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int newIndex, int oldIndex);
    }

    /**
     * Only the third and fourth tabs take a count; calls with any other index do nothing.
     */
    public void setPositionCount(int index, int count) {
        if (index == INDEX_THIRD) {
            binding.bulgeThird.setNewsSelected(count);
        }
        if (index == INDEX_FOURTH) {
            binding.bulgeFourth.setNewsSelected(count);
        }
    }
}
