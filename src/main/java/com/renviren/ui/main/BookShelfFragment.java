/*
 * Shows the bookshelf screen as two pages in a ViewPager, novels and reading records, with a tab
 * strip above them. onCreateView inflates the layout, builds the pager with its adapter, ties the
 * tabs to it, and wires the back icon. The two child fragments are kept in fields, so a re-created
 * view reuses them. onDetach releases the tabs, the page listeners and the binding, and
 * startFragment passes requests to open a fragment on to openFragment.
 */
package com.renviren.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeBookshelfBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.main.bookshelf.ShelfRecordFragment;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面-书架界面
 */

public class BookShelfFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {

    public FragmentHomeBookshelfBinding binding;
    /**
     * The order must match setupViewPager: index 0 is the novel page and index 1 is the reading
     * records page.
     */
    public List<String> tabTitles = Arrays.asList("小说", "阅读记录");
    public ShelfRecordFragment recordFragment;
    public ShelfNovelFragment novelFragment;

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_bookshelf, container, false);
        setupViewPager();
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The binding is null if no view was ever created, so cleanup is skipped in that case.
        if (binding != null) {
            binding.tabLayout.destroy();
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public boolean isEnabled() {
        // Always reports false, whatever the state of the screen.
        return false;
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // Lets code holding this as an OnStartFragmentListener open a fragment through this
        // fragment.
        openFragment(fragment);
    }

    public final void bindListeners() {
        binding.ivBack.setOnClickListener(v -> navigateBack());
    }

    public final void setupTabs() {
        binding.tabLayout.initTabs(tabTitles);
        binding.tabLayout.bindViewPager(binding.viewPager);
    }

    public final void setupViewPager() {
        // Child fragments are created only on the first call and reused whenever the view is built
        // again.
        if (novelFragment == null) novelFragment = new ShelfNovelFragment();
        if (recordFragment == null) recordFragment = new ShelfRecordFragment();
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(novelFragment);
        fragments.add(recordFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither page is released while off screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs are bound only after the adapter is set, so they attach to a pager that already has
        // its pages.
        setupTabs();
        binding.viewPager.setCurrentItem(0);
    }

}
