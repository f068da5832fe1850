/*
 * Deprecated bookshelf page with two pages in a ViewPager, a novel page and a reading-record page,
 * plus a MagicIndicator title bar bound to the pager. onCreateView calls initViewPager, which
 * creates both child fragments and the adapter and then calls initMagicIndicator.
 * initMagicIndicator builds one title view per entry in titles and binds the indicator to the
 * pager. The parent listeners come from onAttach. This fragment passes on its children's
 * navigation requests and page-change reports, and both tab taps and swipes update
 * currentPosition.
 */
package com.renviren.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeBookshelfOldBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.main.bookshelf.ShelfRecordFragment;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.ui.misc.MagicIndicatorHelper;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 书架首页
 *
 * @deprecated
 */
@Deprecated
public class OldBookShelfFragment extends BaseFragment implements OnStartFragmentListener {
    public FragmentHomeBookshelfOldBinding binding;
    public OnStartFragmentListener startFragmentListener;
    public OnContentFullListener contentFullListener;
    public ShelfNovelFragment novelFragment;
    public ShelfRecordFragment recordFragment;
    /**
     * Updated both by title taps and by onPageSelected, so it follows the page on screen.
     */
    public int currentPosition;
    /**
     * The order must match the page order in initViewPager: index 0 is the novel page and index 1
     * is the record page.
     */
    public List<String> titles = Arrays.asList("小说", "阅读记录");
    /**
     * Passed to selectTab for any page other than index 0.
     */
    public int defaultTabIndex = 1;
    /**
     * The navigator adapter returns these exact instances by index, so this list must hold one
     * view per entry in titles.
     */
    public ArrayList<MagicTitle> titleViews;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        contentFullListener.onContentFull(false, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same requirement as in MineFragment: a BaseFragment parent that implements both listener
        // interfaces, or attaching throws.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(String.valueOf(parentFragment)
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_bookshelf_old, container, false);
        initViewPager();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Listeners are removed before unbinding so the pager cannot call back into this
            // fragment after its view is gone.
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        contentFullListener = null;
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        startFragmentListener.startFragment(fragment);
    }

    public final void initMagicIndicator() {
        final int size = titles.size();
        titleViews = new ArrayList<>();
        int colorSelect = getResources().getColor(R.color.text_normal);
        int colorDefault = getResources().getColor(R.color.text_normal);
        for (int i = 0; i != size; ++i) {
            MagicTitle titleView = new MagicTitle(supportActivity, colorDefault, colorSelect);
            titleView.setText(titles.get(i));
            titleView.setTextSize(22f);
            titleView.getPaint().setFakeBoldText(true);
            // An effectively final copy of i, needed for the lambda below.
            final int pos = i;
            // A tap moves the pager and also sets currentPosition and calls selectTab directly,
            // the same work onPageSelected does after a swipe.
            titleView.setOnClickListener(v -> {
                binding.viewPager.setCurrentItem(pos);
                currentPosition = pos;
                selectTab(pos == 0 ? 0 : defaultTabIndex);
                if (pos == 0) {
                    StatisticUtils.onEvent(supportActivity, "image_follow");
                } else if (pos == 1) {
                    StatisticUtils.onEvent(supportActivity, "image_recommend");
                }
            });
            titleViews.add(titleView);

        }

        CommonNavigator commonNavigator = new CommonNavigator(supportActivity);
        // Sets where along the navigator the selected title is kept while the title bar scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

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
                return MagicIndicatorHelper.createLinePagerIndicator(supportActivity);
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    public final void initViewPager() {
        // Keeps currentPosition in step when the user swipes between pages.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                selectTab(currentPosition == 0 ? 0 : defaultTabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
        novelFragment = new ShelfNovelFragment();
        recordFragment = new ShelfRecordFragment();
        mFragmentList.add(novelFragment);
        mFragmentList.add(recordFragment);

        // Child fragment manager, so the pages are children of this fragment and can reach it as
        // their parent.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count, here 2, keeps both pages created while either is shown.
        binding.viewPager.setOffscreenPageLimit(mFragmentList.size());

        // Called after the adapter is set, so the indicator is bound to a populated pager.
        initMagicIndicator();
        binding.viewPager.setCurrentItem(0);
    }

    public final void selectTab(int currentPosition) {
    }

    @Override
    public boolean defaultTabYSelectable() {
        return false;
    }

    @Override
    public void onChildPageChanged(int originalPosition, int position) {
        // Relays a child's page change unchanged to the parent listener.
        startFragmentListener.onChildPageChanged(originalPosition, position);
    }
}
