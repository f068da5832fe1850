/*
 * Hosts a three-page home screen (HomeBestNewFragment, HomeRecommendNewFragment,
 * HomeNovelFragment) behind a title strip and ViewPager, opening on the recommend page. Page
 * changes from swipes, tab clicks, the "change_home_tab" bus channel and the fragment becoming
 * visible all lead to notifyTabSelected, which lets the recommend page apply its header style on
 * index 1 and otherwise switches the status bar to dark font. Tab text color depends on whether
 * the recommend page is selected and on the light-mode flag delivered through onExceedChanged. The
 * parent fragment must implement OnStartFragmentListener, and start-fragment and count events are
 * forwarded to it.
 */
package com.renviren.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeNewBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.main.home.HomeBestNewFragment;
import com.renviren.ui.main.home.HomeNovelFragment;
import com.renviren.ui.main.home.HomeRecommendNewFragment;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;
import app.common.base.event.bus.LiveDataBus;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeNewFragment extends BaseFragment implements ResourceObserverCallback,
        OnExceedListener, OnStartFragmentListener {

    private FragmentHomeNewBinding binding;
    private OnStartFragmentListener startFragmentListener;

    private boolean isLightMode;

    /**
     * Kept as a field because notifyTabSelected calls applyHeaderStyle on it whenever index 1 is
     * shown.
     */
    private HomeRecommendNewFragment recommendFragment;


    /**
     * Tab order must match the child list in initViewPager: best-new, recommend, novel.
     */
    private List<String> titles = Arrays.asList("最新", "推荐", "小说");
    private ArrayList<MagicTitle> titleViews;
    private CommonNavigator navigator;


    public HomeNewFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching under a parent that does not implement OnStartFragmentListener throws a
        // RuntimeException.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, container, false);
        initViewPager();
        observeTabChange();
        return binding.getRoot();
    }


    private void initViewPager() {
        setupTabs();

        // A limit of 3 keeps all three pages created while switching.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors();
                // Runs after recoloring so the status bar or header style follows the newly
                // selected page.
                notifyTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(HomeBestNewFragment.newInstance());
        recommendFragment = new HomeRecommendNewFragment();
        list.add(recommendFragment);
        HomeNovelFragment novelFragment = new HomeNovelFragment();
        list.add(novelFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);
        // Set after the adapter so the screen opens on index 1, the recommend page.
        binding.viewPager.setCurrentItem(1);

    }

    private boolean isRecommendSelected() {
        return 1 == binding.viewPager.getCurrentItem();
    }

    /**
     * White only when the recommend page is selected and light mode is off; for example index 1
     * with isLightMode false gives white, anything else gives text_normal.
     */
    private int getNormalTextColor3() {
        return getColorInt(isRecommendSelected() && !isLightMode ? R.color.white : R.color.text_normal);
    }

    /**
     * Both colors come from the current page and mode; every navigator title that is a TextView
     * gets one of them, chosen by whether its index is current.
     */
    private void updateTabColors() {
        int nc = getNormalTextColor3();
        int sc = getNormalTextColor3();
        int current = binding.viewPager.getCurrentItem();
        int count = navigator.getAdapter().getCount();
        for (int i = 0; i != count; ++i) {
            IPagerTitleView v = navigator.getPagerTitleView(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(current == i ? sc : nc);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reapplies the style for the current page each time this fragment becomes visible again.
        notifyTabSelected(binding.viewPager.getCurrentItem());
    }

    private void observeTabChange() {
        // Lifecycle-bound subscription; null values and the index already shown are ignored.
        LiveDataBus.get().with("change_home_tab", Integer.class).subscribe(this, i -> {
            if (i == null) return;
            int ci = binding.viewPager.getCurrentItem();
            if (i == ci) return;
            binding.viewPager.setCurrentItem(i);
        });
    }

    private void setupTabs() {

        int count = titles.size();

        titleViews = new ArrayList<>();
        for (int i = 0; i != count; ++i) {
            MagicTitle v = new MagicTitle(mActivity, new MagicTitle.MagicTitleColorListener() {
                @Override
                public int getNormalTextColor() {
                    return getNormalTextColor3();
                }

                @Override
                public int getSelectedTextColor() {
                    return getNormalTextColor3();
                }
            });

            v.setText(titles.get(i));
            v.setTextSize(20);

            int finalI = i;

            v.setOnClickListener(view -> {
                binding.viewPager.setCurrentItem(finalI); //跳转ViewPager
                // Called directly as well, because ViewPager raises no page-selected event when
                // the clicked tab is already current, so the style is reapplied anyway.
                notifyTabSelected(finalI);
                if (finalI == 0) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_LATEST");
                } else if (finalI == 1) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_RECOMMEND");
                } else if (finalI == 2) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_NOVEL");
                }
            });
            titleViews.add(v);
        }


        navigator = new CommonNavigator(mActivity);
        navigator.setScrollPivotX(1.65f);

        CommonNavigatorAdapter titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_LATEST");
                } else if (index == 1) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_RECOMMEND");
                } else if (index == 2) {
                    StatisticUtils.onEvent(mActivity, "HOME_MEET_NOVEL");
                }
                return index;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titleViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.createLinePagerIndicator(mActivity);
            }
        };

        navigator.setAdapter(titleAdapter);
        binding.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }

    private void notifyTabSelected(int index){
        // Index 1 delegates to the recommend page's own header styling; the other pages use dark
        // status-bar text.
        if(index == 1){
            recommendFragment.applyHeaderStyle();
        }else {
            setStatusBarDarkFont(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        // Pager listeners are cleared and the binding released here, when the fragment detaches.
        binding.viewPager.clearOnPageChangeListeners();
        binding.unbind();
    }


    @Override
    public void startFragment(BaseFragment toFragment) {
        startFragmentListener.startFragment(toFragment);
    }

    @Override
    public void onExceedChanged(boolean isLightMode) {
        this.isLightMode = isLightMode;
        updateTabColors();
    }

    @Override
    public void onCountChanged(int amount, int total) {
        // Uses the parent listener set in onAttach, so it works only while attached.
        startFragmentListener.onCountChanged(amount, total);
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

    @Override
    public boolean isImmersive() {
        // Returns false from the isImmersive override.
        return false;
    }
}
