/*
 * Two-tab screen for followed users and fans, where a tab strip of styled titles drives a
 * ViewPager whose pages are ConcernFragment and FansFragment, in the same order as tabTitles.
 * Arguments decide the starting tab and whether nested fragments may be pushed. Without arguments
 * the fragment treats itself as created by injection and does not start other fragments.
 * setupPager builds the tab strip first, then attaches the adapter and selects the requested tab,
 * and a bus event named goToFan can switch tabs later.
 */
package com.renviren.ui.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentAttentionBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.function.goodpicture.ConcernFragment;
import com.renviren.ui.function.goodpicture.FansFragment;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;
import app.common.base.event.bus.LiveDataBus;

import com.google.common.collect.Lists;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 关注粉丝页
 */
public class AttentionFragment
        extends BaseFragment
        implements ResourceObserverCallback, OnStartFragmentListener {

    private FragmentAttentionBinding binding;
    /**
     * Tab order must match the pager's page order: index 0 is the follow page and index 1 is the
     * fans page.
     */
    private List<String> tabTitles = Arrays.asList("关注", "粉丝");
    private ArrayList<MagicTitle> titleViews;

    /**
     * Starting page, which stays 0 when no arguments are set.
     */
    private int defaultIndex;
    private ConcernFragment concernFragment;
    private FansFragment fansFragment;
    /**
     * True when the fragment was not built through newInstance; in that case startFragment does
     * nothing.
     */
    private boolean fromDagger;

    public AttentionFragment() {
    }

    public static AttentionFragment newInstance(int defaultIndex) {
        AttentionFragment feedFragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        // Marks this instance as not created by injection, so startFragment will push fragments.
        bundle.putBoolean("param_create_by_dagger", false);
        bundle.putInt("param_default_index", defaultIndex);
        feedFragment.setArguments(bundle);
        return feedFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // No arguments means the instance did not come from newInstance, so it is flagged as
        // injected and keeps tab 0.
        if (arguments == null) {
            fromDagger = true;
            return;
        }
        // Missing keys fall back to "created by injection" and to tab 0.
        this.fromDagger = arguments.getBoolean("param_create_by_dagger", true);
        this.defaultIndex = arguments.getInt("param_default_index", 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attention, container, false);
        setupPager();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public boolean handleBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        if (!fromDagger) {
            start(fragment);
        }
    }

    private void setupNavigator() {
        int size = tabTitles.size();

        // One title view is built per tab before the adapter is set, because getTitleView hands
        // out these same instances instead of creating new ones.
        titleViews = Lists.newArrayList();
        int duringColor = getResources().getColor(R.color.text_normal);
        int lastingColor = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i != size; ++i) {
            MagicTitle tabTitleView = new MagicTitle(hostActivity, duringColor, lastingColor);
            tabTitleView.setText(tabTitles.get(i));
            tabTitleView.setTextSize(23);
            final int index = i;
            // Clicking a title selects its page and logs a statistics event keyed by index:
            // image_follow for 0 and image_recommend for 1.
            tabTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.viewPager.setCurrentItem(index);
                    if (index == 0) {
                        StatisticUtils.onEvent(hostActivity, "image_follow");
                    } else if (index == 1) {
                        StatisticUtils.onEvent(hostActivity, "image_recommend");
                    }
                }
            });
            titleViews.add(tabTitleView);
        }
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setForegroundGravity(Gravity.START);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from tabTitles, which has as many entries as titleViews, so
                // getTitleView never reads past the end of the list.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titleViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Offsets and sizes are given in dp and converted to pixels for the current
                // screen.
                indicator.setYOffset(AutoSizeUtils.dp2px(context, 3f));
                indicator.setMode(2);
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 3));
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 10));
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(hostActivity, R.color.colorRefreshScheme));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that page scrolls and selection move the indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // The pager has no adapter yet at this point. setupPager selects defaultIndex after
        // attaching one, so that selection is the one that takes effect.
        binding.viewPager.setCurrentItem(0);

        // Bus events tied to this fragment's lifecycle switch tabs: true opens the fans page (1)
        // and false opens the follow page (0).
        LiveDataBus.get().with("goToFan", Boolean.class)
                .observeEvent(this, goToFan -> {
                    if (goToFan) {
                        binding.viewPager.setCurrentItem(1);
                    } else {
                        binding.viewPager.setCurrentItem(0);
                    }
                });
    }

    private void setupPager() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        setupNavigator();

        // The page fragments are kept in fields, so the same instances are handed to each new
        // adapter when the view is rebuilt.
        if (concernFragment == null) {
            concernFragment = new ConcernFragment();
        }
        if (fansFragment == null) {
            fansFragment = new FansFragment();
        }
        // The child fragment manager scopes the pages to this fragment, and the list order sets
        // their page indices.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
                getChildFragmentManager(),
                Lists.newArrayList(
                        concernFragment,
                        fansFragment
                )
        );
        binding.viewPager.setAdapter(adapter);
        // For example, newInstance(1) makes the screen open on the fans page.
        binding.viewPager.setCurrentItem(defaultIndex);
    }
}
