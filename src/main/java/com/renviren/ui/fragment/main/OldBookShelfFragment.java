/*
 * A deprecated two-tab shelf screen in which a ViewPager holds the novel and reading-record
 * fragments. A MagicIndicator strip of bold titles both drives the pager and follows it. initPager
 * builds everything once per view: it adds the page listener, fills the adapter from the two
 * public fragment fields, binds the indicator, and then selects page 0. Navigation requests made
 * to this fragment are passed unchanged to the parent fragment, which onAttach requires to
 * implement OnStartFragmentListener and OnContentFullListener.
 */
package com.renviren.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeBookshelfOldBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.MagicTitle;
import com.umeng.push.StatisticUtils;

import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 书架
 */
@Deprecated
public class OldBookShelfFragment extends BaseFragment implements OnStartFragmentListener {


    private FragmentHomeBookshelfOldBinding binding;
    private OnStartFragmentListener parentListener;
    private OnContentFullListener contentFullListener;
    /**
     * Tab titles in page order, so index 0 is the novel page and index 1 the record page, matching
     * the fragment order in initPager.
     */
    private List<String> tabNames = Arrays.asList("小说","阅读记录");
    /**
     * Last page chosen by swipe or title tap.
     */
    private int selectedIndex;
    /**
     * Value reported to notifyPageSelected for any page other than 0.
     */
    private int defaultIndex = 1;
    private ArrayList<MagicTitle> titles;
    /**
     * Read once in initPager when the view is created, so the pager uses whatever these fields
     * hold at that moment.
     */
    public ShelfNovelFragment novelFragment;
    public ShelfRecordFragment recordFragment;

    /**
     * Returns false for the statistics switch in BaseFragment; the title taps below still send
     * their own events.
     */
    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_bookshelf_old,
                container,
                false);
        initPager();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Clears the anonymous page listener, which references this fragment, from the old
            // ViewPager before unbinding.
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        parentListener = null;
        contentFullListener = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both parent interfaces are required, and a parent lacking either one makes attachment
        // throw a RuntimeException.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            parentListener = (OnStartFragmentListener) parentFragment;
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports both flags as false to the parent each time the shelf is shown.
        contentFullListener.onViewChanged(false, false);
    }

    /**
     * This override and the three below forward every call with its arguments unchanged to
     * parentListener, so they work only between onAttach and onDetach.
     */
    @Override
    public void startFragment(BaseFragment fragment) {
        parentListener.startFragment(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int launchMode) {
        parentListener.startFragment(fragment, launchMode);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        parentListener.startFragmentForResult(fragment, requestCode);
    }

    @Override
    public void onChangeTab(int position, int childPosition) {
        parentListener.onChangeTab(position, childPosition);
    }

    private void initPager() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // Collapses the position to 0 or defaultIndex: page 0 reports 0, and page 1
                // reports 1, as would any later page.
                notifyPageSelected(selectedIndex != 0 ? defaultIndex : selectedIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(novelFragment);
        fragments.add(recordFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive instead of recreating
        // them on swipe.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        initIndicator();
        // Runs after ViewPagerHelper.bind, so the indicator is already listening when the pager is
        // positioned.
        binding.viewPager.setCurrentItem(0);
    }

    private void initIndicator() {
        // Builds one MagicTitle per tab name up front, and the navigator adapter later hands out
        // these same instances by index.
        int size = tabNames.size();
        titles = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        int startAndEndColor = getResources().getColor(R.color.text_normal);
        // Both colors come from text_normal, so selected and unselected titles share one text
        // color.
        int selectTextColor = getResources().getColor(R.color.text_normal);

        for (int i = 0; i != size; i++) {
            MagicTitle title = new MagicTitle(_mActivity, startAndEndColor, selectTextColor);
            title.setText(tabNames.get(i));
            title.setTextSize(22);
            TextPaint paint = title.getPaint();
            paint.setFakeBoldText(true);
            int finalI = i;
            // A tap switches the page itself and runs the same selection logic as onPageSelected.
            // It then logs image_follow for tab 0 or image_recommend for tab 1.
            title.setOnClickListener(v -> {
                binding.viewPager.setCurrentItem(finalI);
                selectedIndex = finalI;
                notifyPageSelected(finalI != 0 ? defaultIndex : finalI);
                if (finalI == 0) {
                    StatisticUtils.onEvent(_mActivity, "image_follow");
                } else if (finalI == 1) {
                    StatisticUtils.onEvent(_mActivity, "image_recommend");
                }
            });
            titles.add(title);
        }
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabNames, which is the same length as the titles list built
                // above, so getTitleView's index stays in range.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titles.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.createLinePagerIndicator(_mActivity);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so that swipes move the
        // strip.
        magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void notifyPageSelected(int position) {
    }
}
