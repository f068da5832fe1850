/*
 * Builds the "my likes" screen: a back button that pops this fragment, and a two-tab ViewPager for
 * image posts and creations. The pages are whatever fragments the public imageFragment and
 * creationFragment fields hold when the view is created; this class does not create them itself.
 * It implements OnStartFragmentListener so child pages can open new screens through it.
 */
package com.renviren.ui.v2.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renviren.databinding.FragmentMyLikeV2Binding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.creation.CreationListV2Fragment;
import com.renviren.widget.tab.TabBean;

import app.common.base.callback.ResourceObserverCallback;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的喜欢
 */
public class MyLikeV2Fragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {
    private FragmentMyLikeV2Binding binding;
    /**
     * Read in initView as the first pager page, so it has to be assigned before onViewCreated
     * runs.
     */
    public CirclePostImageFragment imageFragment;
    /**
     * Read in initView as the second pager page, under the same timing rule.
     */
    public CreationListV2Fragment creationFragment;
    public MyLikeV2Fragment() {
        // Required empty public constructor
    }

    public static MyLikeV2Fragment newInstance() {
        return new MyLikeV2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyLikeV2Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        binding.titleBar.backButton.setOnClickListener(view -> pop());
        binding.titleBar.titleText.setText("我的喜欢");
        List<TabBean> tabBeans = Lists.newArrayList(
                new TabBean(0, "图文", 0),
                new TabBean(0, "作品", 0)
        );
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Page order follows the tab labels above: image posts first, then creations.
        fragmentList.add(imageFragment);
        fragmentList.add(creationFragment);

        // Using the child fragment manager makes both pages children of this fragment, so
        // getParentFragment() inside them returns it.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);

        // The limit equals the tab count, so both pages keep their views while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(tabBeans.size());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.initTab(tabBeans, 0);
        binding.tabLayout.bindViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // Screens requested by child pages are opened with this fragment's own start.
        start(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int mode) {
        start(fragment, mode);
    }
}
