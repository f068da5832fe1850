/*
 * Hosts a three-page ViewPager under a MagicIndicator tab strip that opens on the middle page, and
 * forwards fragment navigation to its parent. onAttach takes the parent as
 * OnStartFragmentListener. onCreateView then builds the tab strip and pager and subscribes to the
 * "change_home_tab" bus event. Tab text color follows the current page and scrollExceedBanner.
 * onTabSelected runs when a page is selected, when a tab is tapped, and when the fragment becomes
 * visible again: page 1 refreshes creationFragment, and any other page calls toggleKeyboard(true).
 */
package com.renviren.ui.fragment.main;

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
import com.renviren.ui.fragment.main.home.HomeBestNewFragment;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.util.ToastUtils;
import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeNewFragment extends BaseFragment implements
        ResourceObserverCallback, OnExceedListener, OnStartFragmentListener {
    public FragmentHomeNewBinding binding;
    public OnStartFragmentListener startFragmentListener;

    public CommonNavigator navigator;
    /**
     * Set only by onScrollExceedBanner; together with the current page it decides the title color.
     */
    public boolean scrollExceedBanner;
    /**
     * Titles in page order, matching the three fragments added in initViewPager; index 1 is the
     * page isRecommendTabSelected tests.
     */
    public List<String> tabTitles = Arrays.asList("最新", "推荐", "小说");
    public ArrayList<MagicTitle> titles;
    /**
     * Sits at page 1 of the pager. onTabSelected calls refreshWhenVisible on it each time page 1
     * is chosen, so it has to be set before any such selection.
     */
    public HomeCreationFragment creationFragment;

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    /**
     * White while page 1 is current and the banner has not been scrolled past, otherwise
     * text_normal. Example: right after creation the pager sits on page 1 with scrollExceedBanner
     * false, so the titles are white.
     */
    public final int getTextColor() {
        return resolveColor(isRecommendTabSelected() && !scrollExceedBanner ? R.color.white : R.color.text_normal);
    }

    /**
     * The "change_home_tab" event carries a page index and is observed for the view's
     * lifecycle. A null index is ignored, and the current page is not selected again.
     */
    public final void observeTabChange() {
        LiveDataBus.getInstance().with("change_home_tab", Integer.class)
                .observe(getViewLifecycleOwner(), tabIndex -> {
                    if (tabIndex == null) return;
                    if (tabIndex == binding.viewPager.getCurrentItem()) return;
                    binding.viewPager.setCurrentItem(tabIndex);
                });
    }

    public final void initMagicIndicator() {
        int size = tabTitles.size();
        titles = new ArrayList<>();
        for (int index = 0; index != size; index++) {
            // Both color callbacks share getTextColor, so selected and unselected titles always
            // match.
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
            int finalIndex = index;
            title.setOnClickListener(view -> {
                // ViewPager reports no page change when the item is already current, so the direct
                // onTabSelected call still covers tapping the shown tab. Tapping a different tab
                // runs onTabSelected twice, once here and once from onPageSelected.
                binding.viewPager.setCurrentItem(finalIndex);
                onTabSelected(finalIndex);
                // Each of the three tabs logs its own statistics event when tapped.
                if (finalIndex == 0) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_LATEST");
                } else if (finalIndex == 1) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_RECOMMEND");
                } else if (finalIndex == 2) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL");
                }
            });
            titles.add(title);
        }
        navigator = new CommonNavigator(_mActivity);
        navigator.setScrollPivotX(1.65f);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_LATEST");
                } else if (index == 1) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_RECOMMEND");
                } else if (index == 2) {
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL");
                }
                return index;

            }
        };
        navigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    public final void initViewPager() {
        initMagicIndicator();
        // A limit of 3 keeps all three pages alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolors the titles for the new page, then runs that page's onTabSelected
                // handling.
                refreshTabColors();
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<BaseFragment> list = new ArrayList<>();
        // The pages are, in order: a new HomeBestNewFragment, the creationFragment field, and a
        // new HomeNovelFragment.
        list.add(HomeBestNewFragment.newInstance());
        list.add(creationFragment);
        list.add(new HomeNovelFragment());

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);
        // Set after the adapter so the pager opens on page 1; this also makes the first title
        // color white.
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * Index 1 is creationFragment's page in the list built by initViewPager.
     */
    public final boolean isRecommendTabSelected() {
        return 1 == binding.viewPager.getCurrentItem();
    }

    /**
     * Applies getTextColor to each title the navigator reports that is a TextView. It needs
     * navigator, so it only works after initMagicIndicator.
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

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    /**
     * When the base class reports this fragment visible again, the current page's onTabSelected
     * handling runs again; on page 1 that refreshes creationFragment.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        int position = binding.viewPager.getCurrentItem();
        onTabSelected(position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent must be a BaseFragment that implements OnStartFragmentListener; otherwise
        // attachment stops with an exception and no listener is stored.
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (!(parent instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnStartFragmentListener");
        } else {
            startFragmentListener = (OnStartFragmentListener) parent;
        }
    }

    @Override
    public void onChangeTab(int tab, int subTab) {
        startFragmentListener.onChangeTab(tab, subTab);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, container, false);
        initViewPager();
        observeTabChange();
        return binding.getRoot();
    }

    /**
     * Releases the parent listener, the page listeners and the binding. The start and tab methods
     * below need startFragmentListener, so they only work between onAttach and onDetach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        binding.viewPager.clearOnPageChangeListeners();
        binding.unbind();
    }

    @Override
    public void onScrollExceedBanner(boolean exceed) {
        // Only the title colors are recomputed from the new flag.
        scrollExceedBanner = exceed;
        refreshTabColors();
    }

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

    /**
     * Page 1 calls creationFragment.refreshWhenVisible(); every other index, including any out of
     * range, calls toggleKeyboard(true).
     */
    public final void onTabSelected(int selectedTab) {
        if (selectedTab == 1) creationFragment.refreshWhenVisible();
        else toggleKeyboard(true);
    }
}
