/*
 * Builds tab strips for a ViewPager with the MagicIndicator library. bindNavigator creates a
 * CommonNavigator whose adapter makes one scaling title per string, each switching the pager on
 * click. The adapter also supplies a short rounded line indicator. The navigator is then attached
 * to the indicator, and the indicator is bound to the pager so page scrolls and tab selection stay
 * in step. createLinePagerIndicator returns a separately styled, wider two-colour line for callers
 * that build their own navigator.
 */
package app.ui.misc;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.UIUtil;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MagicIndicatorHelper {
    public static CommonNavigatorAdapter bindNavigator(AppCompatActivity activity, List<String> titles, ViewPager vp, MagicIndicator magicIndicator, int titleTextSize) {
        if (activity == null || titles == null || magicIndicator == null || vp == null) {
            // If any argument is null, the method returns null without touching the indicator, so
            // callers should check the result.
            return null;
        }

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Scroll pivot for the navigator, given as a fraction of its width.
        commonNavigator.setScrollPivotX(0.35f);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title list is held by reference, not copied, so the count and texts follow
                // whatever the list holds when the adapter is queried.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // titleTextSize is taken as sp and converted to pixels with AutoSizeUtils before
                // it is passed to the title view.
                colorTransitionPagerTitleView.setTextSize(AutoSizeUtils.sp2px(activity, titleTextSize));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.gray_9b));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.text_normal));
                // Each listener captures its own index, so tapping the title at index 2 selects
                // page 2.
                colorTransitionPagerTitleView.setOnClickListener(v -> vp.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Relative weights: first title 2, second 1.2, all later titles 1, so with three
                // tabs the weights sum to 4.2.
                if (index == 0) {
                    return 2f;
                } else if (1 == index) {
                    return 1.2f;
                }
                return 1f;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the line
        // tracks page swipes.
        ViewPagerHelper.bind(magicIndicator, vp);
        return commonNavigatorAdapter;
    }


    public static LinePagerIndicator createLinePagerIndicator(AppCompatActivity activity) {
        LinePagerIndicator indicator = new LinePagerIndicator(activity);

        // A wider variant: 16 dp long, offset 5 dp, and given two colours instead of one.
        indicator.setYOffset(UIUtil.dip2px(activity, 5));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(activity, 3));
        indicator.setLineWidth(UIUtil.dip2px(activity, 16));
        indicator.setRoundRadius(UIUtil.dip2px(activity, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
        indicator.setColors(ContextCompat.getColor(activity, R.color.color_cyan_deep),
                ContextCompat.getColor(activity, R.color.color_cyan_shallow));

        return indicator;
    }
}
