/*
 * Hosts the bookshelf screen: a ViewPager with a novel page and a reading-record page under a
 * matching tab strip, plus a back button that pops the screen. onCreateView builds the pager and
 * tabs first, then the listeners. onDetach releases the tab strip, the pager listeners and the
 * binding. Requests made through OnStartFragmentListener are forwarded to the fragment-starting
 * methods it inherits.
 */
package com.renviren.ui.fragment.main;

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
import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;
import com.renviren.ui.listener.OnStartFragmentListener;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookShelfFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {

    public FragmentHomeBookshelfBinding binding;
    /**
     * Titles are matched to pages by position: index 0 goes to novelFragment and index 1 to
     * recordFragment.
     */
    public List<String> tabTitles = Arrays.asList("小说", "阅读记录");
    public ShelfNovelFragment novelFragment;
    public ShelfRecordFragment recordFragment;

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_bookshelf, container, false);

        initViewPager();
        initListeners();
        return binding.getRoot();
    }

    public final void initListeners() {
        binding.ivBack.setOnClickListener(v -> pop());
    }

    public final void initViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();

        fragments.add(novelFragment);

        fragments.add(recordFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count, 2 here, keeps both pages alive while the other one is
        // shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        setupTabs();
        // Item 0 opens the first page, the novel tab.
        binding.viewPager.setCurrentItem(0);
    }

    public final void setupTabs() {
        binding.simpleTabLayout.initTabs(tabTitles);
        binding.simpleTabLayout.bindViewPager(binding.viewPager);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // binding is null if onCreateView never ran, and the cleanup is then skipped.
        if(binding != null) {
            binding.simpleTabLayout.destroy();
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    /**
     * Uses startForResult so the started fragment can report a result under requestCode, unlike
     * the two-argument startFragment below, which calls plain start.
     */
    @Override public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    @Override
    public void startFragment(BaseFragment fragment, int requestCode) {
        start(fragment, requestCode);
    }
}
