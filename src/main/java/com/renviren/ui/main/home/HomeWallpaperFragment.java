/*
 * Hosts four wallpaper tabs in a ViewPager with a MagicIndicator title bar, opening on tab 1. The
 * first two pages are ChoiceFragment and AlbumFragment; the last two are FanOperaFragment with
 * arguments 1 and 2. Page changes and title taps both feed updateTabColors, which shows dark text
 * for tab 0 and light text for the rest, in both the title bar and the status bar. It serves as
 * the OnStartFragmentListener for its child pages by forwarding to its own parent, which must
 * implement that interface.
 */
package com.renviren.ui.main.home;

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
import com.renviren.ui.function.category.CategoryCartoonFragment;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.app.util.NavigatorUtil;
import app.common.base.callback.ResourceObserverCallback;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页壁纸
 */

public class HomeWallpaperFragment extends BaseFragment implements ResourceObserverCallback, OnContentFullListener, OnStartFragmentListener {

    private FragmentHomeFourBinding binding;
    /**
     * The order matches the pages added in initViewPager; the count drives both the navigator and
     * the title views.
     */
    private List<String> tabTitles = Arrays.asList("精选", "专辑", "国漫", "日漫");
    private OnStartFragmentListener startListener;
    private ArrayList<MagicTitle> titles;

    private ChoiceFragment choiceFragment;
    private AlbumFragment albumFragment;

    /**
     * -1 means no fixed color, so updateTabColors picks the text color from the tab index.
     */
    private int selectedTextColor = -1;
    /**
     * defaultTabIndex is both the page shown first and the style index for every tab except 0.
     * currentPage records the last selected page.
     */
    private int defaultTabIndex = 1, currentPage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //与父Fragment进行通信
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_four, container, false);
        initViewPager();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewPager() {
        binding.allLayout.setOnClickListener(v -> {
            // The "all" entry opens CategoryCartoonFragment with arguments 1 and 3 through the
            // parent.
            startListener.startFragment(CategoryCartoonFragment.newInstance(1, 3));
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Tab 0 keeps its own style, while pages 1 to 3 map to defaultTabIndex and share
                // one look. Example: selecting page 3 gives index 1, so the text turns white.
                int index = currentPage == 0 ? currentPage : defaultTabIndex;
                updateTabColors(index);
            }
        });

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        choiceFragment = new ChoiceFragment();
        albumFragment = new AlbumFragment();
        fragments.add(choiceFragment);
        fragments.add(albumFragment);

        fragments.add(FanOperaFragment.newInstance(1));
        fragments.add(FanOperaFragment.newInstance(2));

        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count, 4 here, keeps every page alive while swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        initMagicIndicator();

        // Set after the indicator is bound, so the title bar follows the move to tab 1 and
        // onPageSelected styles the bar for it.
        binding.viewPager.setCurrentItem(defaultTabIndex);
    }

    private void initMagicIndicator() {
        int size = tabTitles.size();
        titles = new ArrayList<>();
        int normalColor = getResources().getColor(R.color.black_21);
        int selectedColor = getResources().getColor(R.color.black_21);
        // Builds one MagicTitle per tab title. The navigator adapter returns these same views by
        // index, so titles must stay the same length as tabTitles.
        for (int i = 0; i != size; ++i) {
            MagicTitle title = new MagicTitle(supportActivity, normalColor, selectedColor);
            title.setText(tabTitles.get(i));
            title.setTextSize(22);
            title.getPaint().setFakeBoldText(true);
            final int position = i;
            title.setOnClickListener(v -> {
                binding.viewPager.setCurrentItem(position);
                currentPage = position;
                // A tap moves the pager and restyles at once, using the same index rule as
                // onPageSelected. Only taps on tabs 0 and 1 send a statistics event.
                int idx = position != 0 ? defaultTabIndex : position;
                updateTabColors(idx);
                if (position == 0) {
                    StatisticUtils.onEvent(supportActivity, "image_follow");
                } else if (position == 1) {
                    StatisticUtils.onEvent(supportActivity, "image_recommend");
                }
            });
            titles.add(title);
        }
        CommonNavigator commonNavigator = new CommonNavigator(supportActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                return NavigatorUtil.createIndicator(supportActivity);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void updateTabColors(final int currentItem) {
        // The work is posted 20ms later on the indicator view. The status bar is made translucent,
        // then given dark text for tab 0 and light text otherwise. The "all" icon, its label and
        // every title share one text color: black_21 for tab 0 and white for others, unless
        // selectedTextColor is set.
        binding.magicIndicator.postDelayed(() -> {
            final int textColor = selectedTextColor == -1 ? getResources().getColor(currentItem == 0 ? R.color.black_21 : R.color.white) : selectedTextColor;
            StatusBarUtil.setTranslucentForImageView(supportActivity, 0, null);
            if (currentItem == 0) {
                setStatusBarDarkFont(true);
            } else {
                setStatusBarDarkFont(false);
            }
            binding.allIcon.setImageResource(currentItem == 0 ? R.mipmap.ic_home_all : R.mipmap.ic_home_all_white);
            binding.allText.setTextColor(textColor);
            int titlesSize = titles.size();
            for (int i = 0; i != titlesSize; i++) {
                MagicTitle title = titles.get(i);
                title.setTextColor(textColor);
            }
        }, 20);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // Navigation requests from child pages go straight to this fragment's parent.
        startListener.startFragment(fragment);
    }

    @Override
    public void onBarHeightChanged(int bottomH, int titleH) {
        startListener.onBarHeightChanged(bottomH, titleH);
    }

    /**
     * Content-full notifications from child pages are ignored, and isContentFull always reports
     * false.
     */
    @Override
    public void onContentFull(boolean visible, boolean isHome) {
    }

    @Override
    public boolean isContentFull() {
        return false;
    }
}
