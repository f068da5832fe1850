/*
 * Hosts two swipeable child pages, a creations list and a liked-posts list, under a tab indicator
 * with a back button. onCreateView builds the pager, then binds the tab titles to it, then adds
 * the back handler. onDetach releases the tabs, the pager listeners and the binding. Child pages
 * can open new screens through startFragment, which forwards to this fragment's start.
 */
package com.renviren.ui.main.mine;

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

import com.renviren.ui.listener.OnStartFragmentListener;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LikePostFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {

    FragmentHomeBookshelfBinding binding;

    public static LikePostFragment newInstance() {
        return new LikePostFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_bookshelf, container, false);
        initViewPager();
        initListeners();
        return binding.getRoot();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> goBack());

    }


    /**
     * Tab titles; their order must match the fragments added in initViewPager, with creations
     * first and posts second.
     */
    private List<String> titles = Arrays.asList("作品", "帖子");

    private void initTabs() {
        binding.tabIndicator.initTabs(titles);
        binding.tabIndicator.bindViewPager(binding.viewPager);
    }

    private void initViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CreationListFragment.newInstance());
        fragments.add(MyLikePostFragment.newInstance());
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);

        binding.viewPager.setAdapter(adapter);
        // The limit equals the page count, two, so both pages stay alive when switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        // Tabs are bound only after the adapter is set, so the indicator attaches to a pager that
        // already has its pages.
        initTabs();

        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guards against a detach that happens before onCreateView ran, when binding is still
        // null.
        if (binding != null) {
            binding.tabIndicator.destroy();
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }
}
