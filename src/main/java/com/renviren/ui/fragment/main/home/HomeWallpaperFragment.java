/*
 * Hosts a four-page ViewPager under a MagicIndicator title bar and relays navigation requests to
 * its parent fragment. onAttach captures the parent as an OnStartFragmentListener, and
 * onCreateView inflates the binding and calls initViewPager, which registers the page listener,
 * fills the adapter, builds the indicator through initIndicator and opens on page 1. Tab clicks
 * and page swipes both record currentTab and call updateTabStyle, which recolours the titles and
 * the "all" entry a moment later: dark text for tab 0, white text for every other tab. onChangeTab
 * and the startFragment methods forward to the parent listener, so they work only between onAttach
 * and onDetach.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeFourBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.function.category.CategoryCartoonFragment;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 动漫精选
 */
public class HomeWallpaperFragment extends BaseFragment implements ResourceObserverCallback, OnContentFullListener,
        OnStartFragmentListener {
    OnStartFragmentListener listener;
    FragmentHomeFourBinding mBind;
    /**
     * Whatever these two fields hold when onCreateView runs becomes pages 0 and 1 of the pager, so
     * they have to be assigned before the view is created.
     */
    public ChoiceFragment mChoiceFragment;//精选
    public AlbumFragment mAlbumFragment;//专辑
    ArrayList<MagicTitle> mTitles;
    List<String> mTitleArray = Arrays.asList("精选", "专辑", "国漫", "日漫");
    private int mOverrideTextColor = -1;
    private int currentTab;
    /**
     * The value updateTabStyle receives for every tab except 0, which gives the white-text
     * styling.
     */
    private int defTab = 1;

    @SuppressWarnings("unchecked")
    private void initIndicator() {
        int count = mTitleArray.size();
        mTitles = new ArrayList<>();
        int defColor = getResources().getColor(R.color.black_21);
        int selectedColor = getResources().getColor(R.color.black_21);
        for (int i = 0; i != count; i++) {
            MagicTitle commonPagerTitleView = new MagicTitle(_mActivity, defColor, selectedColor);
            commonPagerTitleView.setText(mTitleArray.get(i));
            commonPagerTitleView.setTextSize(22);
            commonPagerTitleView.getPaint().setFakeBoldText(true);
            // Copied per iteration so each click handler targets its own page.
            int index = i;
            commonPagerTitleView.setOnClickListener(view -> {
                mBind.viewPager.setCurrentItem(index);
                currentTab = index;
                // Example: clicking tab 3 passes defTab (1), giving white text, while clicking tab
                // 0 passes 0, giving dark text. When the page actually changes, onPageSelected
                // restyles again with the same value.
                updateTabStyle(index == 0 ? index : defTab);
                // Only the first two tabs report an analytics event; the other tabs send nothing.
                switch (index) {
                    case 0:
                        StatisticUtils.onEvent(_mActivity, "image_follow");
                        break;
                    case 1:
                        StatisticUtils.onEvent(_mActivity, "image_recommend");
                        break;
                    default:
                        break;
                }
            });
            mTitles.add(commonPagerTitleView);
        }
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleArray == null ? 0 : mTitleArray.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Returns the prebuilt title views, so the size of mTitleArray and the size of
                // mTitles must stay equal.
                return mTitles.get(index);
            }

            @Override
            public magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.createLinePagerIndicator(_mActivity);
            }
        });
        mBind.magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator's scrolling and selection to the pager, so swipes move the indicator.
        ViewPagerHelper.bind(mBind.magicIndicator, mBind.viewPager);
    }

    private void initViewPager() {
        // The "all" entry opens the cartoon category screen through the parent's navigation
        // listener.
        mBind.llAll.setOnClickListener(v -> listener.startFragment(CategoryCartoonFragment.newInstance(1, 3)));
        mBind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // Keeps the styling in step with swipes, which never go through the title click
                // handler.
                updateTabStyle(currentTab == 0 ? currentTab : defTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page order matches mTitleArray index for index: mChoiceFragment, mAlbumFragment, then
        // FanOperaFragment pages built with arguments 1 and 2.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mChoiceFragment);
        fragments.add(mAlbumFragment);
        fragments.add(FanOperaFragment.newInstance(1));
        fragments.add(FanOperaFragment.newInstance(2));
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mBind.viewPager.setAdapter(mAdapter);
        // A limit equal to the page count (4) keeps every page's fragment alive once created,
        // instead of destroying distant tabs.
        mBind.viewPager.setOffscreenPageLimit(fragments.size());
        // initIndicator has to come before setCurrentItem: selecting page 1 fires onPageSelected,
        // whose delayed restyle loops over mTitles, which initIndicator creates.
        initIndicator();
        // Opens on the second tab, which gets the white-text styling.
        mBind.viewPager.setCurrentItem(1);
    }

    /**
     * The parameter hides the defTab field: 0 selects black_21 text and the ic_home_all icon, and
     * any other value selects white text and ic_home_all_white.
     */
    private void updateTabStyle(int defTab) {
        // The work is posted to the indicator's view and runs 20 ms later, after the caller has
        // returned.
        mBind.magicIndicator.postDelayed(() -> {
            // When mOverrideTextColor is not -1 it wins; otherwise the colour comes from the tab
            // argument.
            int overrideTextColor = mOverrideTextColor == -1 ?
                    getResources().getColor(defTab == 0 ? R.color.black_21 : R.color.white)
                    : mOverrideTextColor;
            StatusBarHelper.setTranslucent(_mActivity, 0, null);
            boolean isBackGrounSet = defTab == 0;
            if (isBackGrounSet) {
                toggleKeyboard(true);
            } else {
                toggleKeyboard(false);
            }
            mBind.ivAll.setImageResource(isBackGrounSet ? R.mipmap.ic_home_all : R.mipmap.ic_home_all_white);
            mBind.tvAll.setTextColor(overrideTextColor);
            int count = mTitles.size();
            for (int i = 0; i != count; i++) {
                mTitles.get(i).setTextColor(overrideTextColor);
            }
        }, 20);

    }

    public boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a BaseFragment that implements OnStartFragmentListener; any other
        // parent makes attach throw a RuntimeException.
        BaseFragment baseFragment = (BaseFragment) getParentFragment();
        if (baseFragment instanceof OnStartFragmentListener) {
            listener = (OnStartFragmentListener) baseFragment;
        } else {
            throw new RuntimeException(baseFragment.toString() + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onChangeTab(int fillTag, int position) {
        listener.onChangeTab(fillTag, position);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_home_four, container, false);
        initViewPager();
        return mBind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBind != null) {
            // Removes the page listener added in initViewPager before the binding is released.
            mBind.viewPager.clearOnPageChangeListeners();
            mBind.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, the forwarding methods below have no listener to call.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewChanged(boolean visible, boolean isParent) {

    }

    @Override
    public void startFragment(BaseFragment fragment) {
        listener.startFragment(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int requestCode) {
        listener.startFragment(fragment, requestCode);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        listener.startFragmentForResult(fragment, requestCode);
    }


}
