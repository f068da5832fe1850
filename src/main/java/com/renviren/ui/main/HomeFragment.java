/*
 * Hosts a home screen whose title strip and ViewPager show four child pages, with tab text and
 * header background colors that follow the selected page and a light-mode flag. On attach it
 * requires the parent fragment to implement both the start-fragment and content-full callbacks,
 * and it forwards startFragment, count changes and content-full events up to that parent.
 * onCreateView inflates the binding, builds the tabs and pager, then subscribes to the
 * "change_home_tab" bus channel so other code can switch pages by index. onContentFull moves the
 * pager's top constraint so the content either covers the title bar or sits below it.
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
import com.renviren.databinding.FragmentHomeBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.main.home.AlbumFragment;
import com.renviren.ui.main.home.ComicFragment;
import com.renviren.ui.main.home.HomeNovelFragment;
import com.renviren.ui.main.home.HomeRecFragment;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;
import app.common.base.event.bus.LiveDataBus;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import lib.app.ui.navigation.ActivityLauncher;
import lib.app.util.ConstraintUtil;
import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Deprecated
public class HomeFragment extends BaseFragment implements ResourceObserverCallback, OnContentFullListener,
        OnExceedListener, OnStartFragmentListener {

    private FragmentHomeBinding binding;
    private OnStartFragmentListener startFragmentListener;
    private OnContentFullListener contentFullListener;

    private boolean isContentShown;
    private boolean isLightMode;

    private HomeRecFragment recFragment;
    private HomeNovelFragment novelFragment;
    private AlbumFragment albumFragment;
    private ComicFragment comicFragment;
    private CartoonWallpaperFragment cartoonWallpaperFragment;

    /**
     * Tab order must match the child list built in initViewPager (recFragment, novelFragment,
     * albumFragment, comicFragment), and the navigator's tab count is read from this list.
     */
    private List<String> titles = Arrays.asList("推荐", "小说", "新番", "动态漫画");
    /**
     * Built once in setupTabs; the navigator adapter hands out these same instances by index.
     */
    private ArrayList<MagicTitle> titleViews;
    private CommonNavigator navigator;


    public HomeFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must implement both callback interfaces; otherwise attaching throws a
        // RuntimeException naming the parent.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }

        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initViewPager();
        observeTabChange();
        return binding.getRoot();
    }


    private void initViewPager() {
        // Tabs and the navigator are built first because the page-change listener below calls
        // updateTabColors, which reads navigator.
        setupTabs();

        binding.viewPager.setNoScroll(true); //Disable slide
        // With four pages, a limit of 4 keeps every child page created instead of recreating it
        // when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        recFragment = new HomeRecFragment();
        novelFragment = new HomeNovelFragment();
        albumFragment = new AlbumFragment();
        comicFragment = new ComicFragment();
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(recFragment);
        list.add(novelFragment);
        list.add(albumFragment);
        list.add(comicFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);

        binding.actionButton.setOnClickListener(v -> ActivityLauncher.launch(mActivity, null));
    }

    /**
     * Index 2 is albumFragment in the pager list order.
     */
    private boolean isAlbumSelected() {
        return 2 == binding.viewPager.getCurrentItem();
    }

    /**
     * White only when the album page is selected and light mode is off; for example page 2 with
     * isLightMode false gives white, while page 2 in light mode or any other page gives
     * text_normal.
     */
    private int getNormalTextColor2() {
        return getColorInt(isAlbumSelected() && !isLightMode ? R.color.white : R.color.text_normal);
    }

    /**
     * Reads both colors once from the current page and mode, then walks every title view the
     * navigator holds and gives the current index one and the rest the other; views that are not
     * TextViews are skipped.
     */
    private void updateTabColors() {
        int nc = getNormalTextColor2();
        int sc = getNormalTextColor2();
        int current = binding.viewPager.getCurrentItem();
        int count = navigator.getAdapter().getCount();
        for (int i = 0; i != count; ++i) {
            IPagerTitleView v = navigator.getPagerTitleView(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(current == i ? sc : nc);
            }
        }
    }

    /**
     * The header turns white only for the album page in light mode and is transparent otherwise;
     * the tabs are then recolored to match.
     */
    private void updateBackground() {
        if (isAlbumSelected() && isLightMode) {
            binding.headerBackground.setBackgroundColor(getColorInt(R.color.white));
        } else {
            binding.headerBackground.setBackgroundColor(getColorInt(R.color.transparent));
        }
        updateTabColors();
    }

    private void observeTabChange() {
        // The subscription is tied to this fragment's lifecycle; a null value or the index already
        // shown is ignored, so only a real change calls setCurrentItem.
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
            // The listener is asked for colors whenever MagicTitle needs them, so they reflect the
            // page and mode at that moment rather than at creation.
            MagicTitle v = new MagicTitle(mActivity, new MagicTitle.MagicTitleColorListener() {
                @Override
                public int getNormalTextColor() {
                    return getNormalTextColor2();
                }

                @Override
                public int getSelectedTextColor() {
                    return getNormalTextColor2();
                }
            });

            v.setText(titles.get(i));
            v.setTextSize(20);

            // Copy of the loop index so the click lambda can capture it.
            int finalI = i;

            // Only tabs 0 and 1 send a statistic event on click; the other tabs just switch pages.
            v.setOnClickListener(view -> {
                binding.viewPager.setCurrentItem(finalI); //跳转ViewPager
                if (finalI == 0) {
                    StatisticUtils.onEvent(mActivity, "image_follow");
                } else if (finalI == 1) {
                    StatisticUtils.onEvent(mActivity, "image_recommend");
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
        // Links the indicator to the pager so its line and title selection follow page scrolls and
        // selections.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }


    @Override
    public void onDetach() {
        // The forwarding methods below dereference these listeners, so they work only between
        // onAttach and onDetach.
        super.onDetach();
        startFragmentListener = null;
        contentFullListener = null;
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before unbinding so no page callback reaches the binding after the
        // view is gone.
        super.onDestroyView();
        binding.viewPager.clearOnPageChangeListeners();
        binding.unbind();
    }


    @Override
    public void startFragment(BaseFragment toFragment) {
        startFragmentListener.startFragment(toFragment);
    }

    @Override
    public void onExceedChanged(boolean isLightMode) {
        // updateBackground reads this flag, so it must be stored before that call.
        this.isLightMode = isLightMode;
        updateBackground();
        updateTabColors();
    }

    @Override
    public void onCountChanged(int amount, int total) {
        startFragmentListener.onCountChanged(amount, total);
    }


    @Override
    public void onContentFull(boolean isShow, boolean isAnim) {
        // Repeating the current state does nothing, so the constraint edit and the parent
        // notification happen only on an actual change.
        if (isContentShown == isShow) {
            return;
        }

        isContentShown = isShow;

        if (isShow) {
            // Shown: the pager's top is tied top-to-top with target id 0, letting the content
            // extend over the title bar.
            ConstraintUtil.Editor b = new ConstraintUtil(binding.constraintLayout).edit();
            b.topToTop(binding.viewPager.getId(), 0);
            b.commit();
        } else {
            // Hidden: the pager's top is tied to the bottom of titleBar, placing the content below
            // it.
            ConstraintUtil.Editor b = new ConstraintUtil(binding.constraintLayout).edit();
            b.topToBottom(binding.viewPager.getId(), binding.titleBar.getId());
            b.commit();
        }

        contentFullListener.onContentFull(isShow, isAnim);
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }
}
