/*
 * Supplies the tab strip for CategoryDetailFragment: one scaling title view per tab title and a
 * rounded line indicator under the selected tab. It reads the fragment's private titles and
 * activity through the fragment's static accessors. Each title gets a TabClickListener that holds
 * its index, so a tap leads to the pager page at that index.
 */
package com.renviren.ui.fragment.function.category;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.renviren.R;
import com.renviren.widget.ScaleTransitionPagerTitleView;

import app.ui.misc.ScreenUtils2;

import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class TabAdapter extends CommonNavigatorAdapter {

    /**
     * Package-visible so TabClickListener can reach the fragment's pager binding.
     */
    final CategoryDetailFragment fragment;

    TabAdapter(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns 2 with the fixed titles, and 0 if the list were null.
        return null == CategoryDetailFragment.getTabTitles(fragment) ? 0 : CategoryDetailFragment.getTabTitles(fragment).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // index runs from 0 to getCount() - 1 and names the tab at the same pager position.
        simplePagerTitleView.setText(CategoryDetailFragment.getTabTitles(fragment).get(index));
        simplePagerTitleView.setTextSize(21);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(CategoryDetailFragment.getActivityForNormalColor(fragment), R.color.text_normal));
        // The normal and selected states use the same color resource.
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CategoryDetailFragment.getActivityForSelectedColor(fragment), R.color.text_normal));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY, the line width comes from setLineWidth (42dp here) rather than from
        // the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(ScreenUtils2.dp2px(6));
        indicator.setLineWidth(ScreenUtils2.dp2px(42));
        indicator.setRoundRadius(ScreenUtils2.dp2px(7));
        // During a page change, the start edge accelerates and the end edge decelerates with
        // factor 1.5.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
        indicator.setColors(ContextCompat.getColor(CategoryDetailFragment.getActivityForIndicator(fragment), R.color.colorPrimary));
        return indicator;
    }
}
