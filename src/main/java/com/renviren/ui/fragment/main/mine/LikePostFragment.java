/*
 * Hosts the user's liked items as two swipeable tabs, works and posts, each backed by its own
 * child fragment. onCreateView builds the pager and tabs and wires the back button, and onDetach
 * releases them. Callers that hold this fragment as an OnStartFragmentListener can open new
 * fragments on this fragment's stack through the startFragment methods.
 */
package com.renviren.ui.fragment.main.mine;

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

/**
 * 我的喜欢
 */
public class LikePostFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {

    private FragmentHomeBookshelfBinding binding;
    /**
     * Titles are matched to pages by position, so their order must follow the fragment order in
     * initViewPager.
     */
    private List<String> tabTitles = Arrays.asList("作品", "帖子");


    public static LikePostFragment newInstance() {
        return new LikePostFragment();
    }

    private void initClickListener() {
        binding.ivBack.setOnClickListener(v -> pop());
    }

    private void initTabs() {
        binding.simpleTabLayout.initTabs(tabTitles);
        binding.simpleTabLayout.bindViewPager(binding.viewPager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_bookshelf, container, false);
        initViewPager();
        initClickListener();
        return binding.getRoot();
    }

    private void initViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Page 0 is the works list and page 1 the posts list, matching tabTitles.
        fragments.add(CreationListFragment.newInstance());
        fragments.add(MyLikePostFragment.newInstance());
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);

        binding.viewPager.setAdapter(baseFragmentPagerAdapter);
        // A limit equal to the page count (2 here) keeps both child fragments alive while the
        // other tab is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs are bound only after the pager has its adapter.
        initTabs();
        binding.viewPager.setCurrentItem(0);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Binding is null when no view was ever created, so the cleanup is skipped in that case.
        if (binding != null) {
            binding.simpleTabLayout.destroy();
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void startFragment(BaseFragment supportFragment) {
        start(supportFragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment supportFragment, int requestCode) {
        // Forwards the request code so the result comes back through the fragment-result path.
        startForResult(supportFragment, requestCode);

    }

    @Override
    public void startFragment(BaseFragment paramBaseFragment, int paramInt) {
        start(paramBaseFragment, paramInt);
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

}
