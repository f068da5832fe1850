/*
 * Hosts a four-page ViewPager of child fragments under a MagicIndicator tab strip, and relays
 * navigation and layout events to its parent fragment. onAttach takes the parent as both
 * OnStartFragmentListener and OnContentFullListener. onCreateView then inflates the binding,
 * builds the tab strip and pager, and subscribes to the "change_home_tab" bus event. Tab text
 * color and the top background come from two pieces of state, the current page and
 * scrollExceedBanner, and are recomputed whenever either changes. onViewChanged moves the pager's
 * top edge and passes the event on to the parent.
 */
package com.renviren.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.main.home.AlbumFragment;
import com.renviren.ui.fragment.main.home.ComicFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.fragment.main.home.HomeRecFragment;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.misc.ConstraintBuilder;
import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import magicindicator.buildins.commonnavigator.CommonNavigator;

@Deprecated
public class HomeFragment extends BaseFragment implements ResourceObserverCallback,
        OnContentFullListener, OnExceedListener
        , OnStartFragmentListener {
    public FragmentHomeBinding binding;

    /**
     * Both listeners point at the parent fragment from onAttach until onDetach sets them to null.
     * The forwarding methods below use them without a null check, so they only work while this
     * fragment is attached.
     */
    public OnStartFragmentListener startFragmentListener;
    public OnContentFullListener contentFullListener;
    public CommonNavigator navigator;
    /**
     * Holds the last contentFull value that onViewChanged acted on. It starts false, so a first
     * call with false does nothing.
     */
    public boolean viewChanged;
    /**
     * Set through onScrollExceedBanner once the content has scrolled past the banner; it feeds
     * both the title color and the top background.
     */
    public boolean scrollExceedBanner;
    /**
     * Tab titles in page order: index i must match the i-th fragment added in initViewPager, and
     * index 2 is the one isAlbumTabSelected tests.
     */
    public List<String> tabTitles = Arrays.asList("推荐", "小说", "新番", "动态漫画");
    public ArrayList<MagicTitle> titles;
    /**
     * These go into the pager at positions 0 to 3 in the order rec, novel, album, comic; the
     * adapter receives whatever they hold when initViewPager runs.
     */
    public HomeRecFragment recFragment;
    public HomeNovelFragment novelFragment;
    public AlbumFragment albumFragment;
    public CartoonWallpaperFragment cartoonWallpaperFragment;
    public ComicFragment comicFragment;

    /**
     * One color serves every tab. Example: page 2 with scrollExceedBanner false gives white; page
     * 2 after scrolling past the banner, or any other page, gives text_normal.
     */
    public final int getTextColor() {
        return resolveColor(isAlbumTabSelected() && !scrollExceedBanner ? R.color.white : R.color.text_normal);
    }

    /**
     * The "change_home_tab" event carries a page index and is observed for the view's
     * lifecycle. A null index is ignored, and the current page is not selected again.
     */
    public final void observeTabChange() {
        LiveDataBus.getInstance().with("change_home_tab", Integer.class)
                .observe(getViewLifecycleOwner(), i -> {
                    if (i == null) return;
                    if (i == binding.viewPager.getCurrentItem()) return;
                    binding.viewPager.setCurrentItem(i);
                });
    }

    /**
     * Builds every MagicTitle up front and keeps them in titles, so getTitleView hands out these
     * same instances and refreshTabColors can recolor them later.
     */
    public final void initMagicIndicator() {
        int size = tabTitles.size();
        titles = new ArrayList<>();
        for (int index = 0; index != size; index++) {
            // Both color callbacks return getTextColor, so selected and unselected tabs are
            // painted alike and only the page and scroll state change the color.
            MagicTitle title = new MagicTitle(_mActivity, new MagicTitle.MagicTitleColorListener() {
                @Override
                public int getNormalTextColor() {
                    return getTextColor();
                }

                @Override
                public int getSelectedTextColor() {
                    return getTextColor();
                }
            });
            title.setText(tabTitles.get(index));
            title.setTextSize(20f);
            // Copied into an effectively final local so each click lambda captures its own index.
            int finalIndex = index;
            title.setOnClickListener(view -> {
                binding.viewPager.setCurrentItem(finalIndex);
                // Only the first two tabs log a statistics event when tapped; tabs 2 and 3 only
                // switch the page.
                if (finalIndex == 0) {
                    StatisticUtils.onEvent(_mActivity, "image_follow");
                } else if (finalIndex == 1) {
                    StatisticUtils.onEvent(_mActivity, "image_recommend");
                }
            });
            titles.add(title);
        }
        navigator = new CommonNavigator(_mActivity);
        navigator.setScrollPivotX(1.65f);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts from tabTitles, which titles was built from, so every index passed to
                // getTitleView exists in titles.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titles.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.createLinePagerIndicator(_mActivity);
            }
        };
        navigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * initMagicIndicator has to run first, because the page listener's refreshTabColors reads
     * navigator.
     */
    public final void initViewPager() {
        initMagicIndicator();
        binding.viewPager.setNoScroll(true);
        // A limit of 4 covers all four pages, so no child fragment is torn down while switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The color depends on which page is current; entering or leaving page 2 is what
                // flips it between white and text_normal.
                refreshTabColors();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(recFragment);
        list.add(novelFragment);
        list.add(albumFragment);
        list.add(comicFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);

        binding.bulgeReleaseImg.setOnClickListener(v -> {

        });
    }

    /**
     * Index 2 is the album page in the list built by initViewPager, so reordering that list
     * changes which tab this detects.
     */
    public final boolean isAlbumTabSelected() {
        return 2 == binding.viewPager.getCurrentItem();
    }

    /**
     * Applies getTextColor to each title the navigator reports that is a TextView and leaves other
     * title view types alone. It needs navigator, so it only works after initMagicIndicator.
     */
    public final void refreshTabColors() {
        int normalColor = getTextColor();
        int selectedColor = getTextColor();
        int selectedItem = binding.viewPager.getCurrentItem();
        int count = navigator.getAdapter().getCount();
        for (int i = 0; i != count; i++) {
            IPagerTitleView title = navigator.getPagerTitleView(i);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor((selectedItem == i) ? selectedColor : normalColor);
            }
        }
    }

    /**
     * The background turns white only on the album page after scrolling past the banner. That is
     * also when getTextColor switches from white to text_normal, which keeps the tab text set
     * against a matching background.
     */
    public final void updateBannerBackground() {
        if (isAlbumTabSelected() && scrollExceedBanner) {
            binding.vTopBg.setBackgroundColor(resolveColor(R.color.white));
        } else {
            binding.vTopBg.setBackgroundColor(resolveColor(R.color.transparent));
        }
        refreshTabColors();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the parent is not a BaseFragment, and a null
        // parent fails both instanceof checks.
        BaseFragment parent = (BaseFragment) getParentFragment();
        // The parent must implement both interfaces; the first one it lacks stops attachment with
        // an exception.
        if (!(parent instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnStartFragmentListener");
        } else {
            startFragmentListener = (OnStartFragmentListener) parent;
        }
        if (!(parent instanceof OnContentFullListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnContentFullListener");
        } else {
            contentFullListener = (OnContentFullListener) parent;
        }
    }

    @Override
    public void onChangeTab(int tab, int subTab) {
        startFragmentListener.onChangeTab(tab, subTab);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initViewPager();
        observeTabChange();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the page listener added in initViewPager before the binding is released.
        binding.viewPager.clearOnPageChangeListeners();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        contentFullListener = null;
    }

    @Override
    public void onViewChanged(boolean contentFull, boolean changed) {
        // Only a change in contentFull is acted on. A repeated value returns early whatever
        // changed holds, so neither the layout nor the parent sees it.
        if (viewChanged == contentFull) return;
        viewChanged = contentFull;
        // When content is full, the pager's top is tied to the parent's top so it reaches over the
        // tab strip area; otherwise it goes back below vMagic.
        if (contentFull) {
            ConstraintBuilder.Connector connector = new ConstraintBuilder(binding.rootLayout).getConnector();
            connector.connectTopToTop(binding.viewPager.getId(), ConstraintSet.PARENT_ID);
            connector.apply();
        } else {
            ConstraintBuilder.Connector connector = new ConstraintBuilder(binding.rootLayout).getConnector();
            connector.connectTopToBottom(binding.viewPager.getId(), binding.vMagic.getId());
            connector.apply();
        }
        contentFullListener.onViewChanged(contentFull,changed);
    }

    @Override
    public void onScrollExceedBanner(boolean exceed) {
        // Stores the new flag, then recomputes the background and tab colors from it.
        scrollExceedBanner = exceed;
        updateBannerBackground();
        refreshTabColors();
    }

    /**
     * Each start method passes the request unchanged to the parent listener.
     */
    @Override
    public void startFragment(BaseFragment fragment) {
        startFragmentListener.startFragment(fragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startFragmentListener.startFragmentForResult(fragment, requestCode);
    }

    @Override
    public void startFragment(BaseFragment fragment, int requestCode) {
        startFragmentListener.startFragment(fragment, requestCode);
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }
}
