/*
 * Hosts a two-page pager of follow and fan lists, with a tab strip on top. onCreate reads the
 * launch flag and the default page from the arguments. initViews wires the toolbar back button,
 * builds the tabs and sets the pager adapter. initTabs creates one MagicTitle with a
 * TabClickListener per tab name, binds a CommonNavigator to the pager and listens on the goToFan
 * bus channel. As an OnStartFragmentListener, it opens child screens itself only when it was
 * created through newInstance.
 */
package com.renviren.ui.fragment.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentAttentionBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.function.goodpicture.ConcernFragment;
import com.renviren.ui.fragment.function.goodpicture.FansFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.MagicTitle;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.yokeyword.fragmentation.SupportActivity;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AttentionFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {
    /**
     * Argument key for the launch flag; newInstance always stores false under it.
     */
    private static final String KEY_CREATE_BY_DAGGER = "param_create_by_dagger";
    private static final String KEY_DEFAULT_INDEX = "param_default_index";

    public List<String> tabNames = Arrays.asList("关注", "粉丝");
    public ArrayList<MagicTitle> tabViews;
    public FragmentAttentionBinding binding;

    /**
     * True when the arguments are absent or lack the flag; while it is true,
     * startFragment(BaseFragment) does nothing.
     */
    public boolean createByDagger;
    /**
     * Pager index that initViews selects after setting the adapter: 0 for the concern page, 1 for
     * fans.
     */
    public int defaultIndex;

    public AttentionFragment() {

    }

    // Gives the tab click listener access to the host activity
    public static SupportActivity activityOf(AttentionFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Sets both arguments, so onCreate sees createByDagger as false and gets the given page; for
     * example, newInstance(1) opens on the fans page.
     */
    public static AttentionFragment newInstance(int defaultIndex) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CREATE_BY_DAGGER, false);
        bundle.putInt(KEY_DEFAULT_INDEX, defaultIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments only the flag is set, and defaultIndex stays at 0.
        if (args == null) {
            createByDagger = true;
        } else {
            // Each key falls back on its own, so a bundle without the flag is treated like the
            // no-arguments case.
            createByDagger = args.getBoolean(KEY_CREATE_BY_DAGGER, true);
            defaultIndex = args.getInt(KEY_DEFAULT_INDEX, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_attention, container, false);
        initViews();
        return binding.getRoot();
    }

    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // initTabs selects page 0 itself. Because setCurrentItem(defaultIndex) below runs after
        // it, the default page is the one that stays selected.
        initTabs();

        // Page order matches tabNames: index 0 is ConcernFragment and index 1 is FansFragment,
        // both created with type 1.
        ArrayList<BaseFragment> fragments = Lists.newArrayList(
                ConcernFragment.newInstanceWithType(1),
                FansFragment.newInstanceWithType(1)
        );
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(defaultIndex);
    }

    public final void initTabs() {
        final int SIZE = tabNames.size();
        tabViews = Lists.newArrayList();
        final int NORMAL_COLOR = getResources().getColor(R.color.text_normal);
        final int SELECTED_COLOR = getResources().getColor(R.color.colorPrimary);

        // The loop runs once per tab name, and each listener captures its own index, so a click
        // selects the pager page at the same position.
        for (int i = 0; i != SIZE; ++i) {
            MagicTitle title = new MagicTitle(_mActivity, NORMAL_COLOR, SELECTED_COLOR);
            title.setText(tabNames.get(i));
            title.setTextSize(23f);
            title.setOnClickListener(new TabClickListener(this, i));
            tabViews.add(title);
        }

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setForegroundGravity(Gravity.START);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts from tabNames while getTitleView reads tabViews; the two lists have the
                // same length because initTabs fills tabViews from tabNames.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return tabViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(AutoSizeUtils.dp2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 3));
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 10));
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5F));
                indicator.setColors(ContextCompat.getColor(AttentionFragment.this._mActivity, R.color.colorRefreshScheme));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding lets pager scrolls move the indicator; tab clicks move the pager through
        // TabClickListener.
        magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setCurrentItem(0);

        // A true message selects the fans page (1) and a false message the concern page (0).
        LiveDataBus.get()
                .with("goToFan", Boolean.class)
                .observe(this, goToFan -> {
                    if (goToFan) {
                        binding.viewPager.setCurrentItem(1);
                    } else {
                        binding.viewPager.setCurrentItem(0);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // A fragment built without newInstance ignores this request; the launch-mode overload
        // below has no such check.
        if (!createByDagger) {
            start(fragment);
        }
    }

    @Override
    public void startFragment(BaseFragment fragment, int launchMode) {
        start(fragment, launchMode);
    }
}
