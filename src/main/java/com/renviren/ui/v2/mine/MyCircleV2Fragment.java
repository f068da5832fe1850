/*
 * Builds the "my circles" screen: a title bar whose back button pops this fragment, and a
 * ViewPager with three tabs. Each tab holds a MyCircleListV2Fragment made with type 1, 2 or 3 in
 * tab order. The list fragments are children of this fragment and call back into it through
 * OnStartFragmentListener, so the detail screens they open are started from here.
 */
package com.renviren.ui.v2.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renviren.databinding.FragmentMyCircleV2Binding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.tab.TabBean;

import app.common.base.callback.ResourceObserverCallback;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的圈子
 *
 */
public class MyCircleV2Fragment  extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {
    private FragmentMyCircleV2Binding binding;
    public MyCircleV2Fragment() {
        // Required empty public constructor
    }
    public static MyCircleV2Fragment newInstance() {
        return new MyCircleV2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyCircleV2Binding.inflate(inflater);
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
        binding.titleBinding.titleText.setText("我的圈子");
        binding.titleBinding.backButton.setOnClickListener(view -> pop());
        // Tab labels and pages must keep the same order and count, because each label names the
        // page at the same position.
        List<TabBean> tabBeans = Lists.newArrayList(
                new TabBean(0, "我关注的", 0),
                new TabBean(0, "我常逛的", 0),
                new TabBean(0, "推荐圈子", 0)
        );
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyCircleListV2Fragment.newInstance(1));
        fragmentList.add(MyCircleListV2Fragment.newInstance(2));
        fragmentList.add(MyCircleListV2Fragment.newInstance(3));

        // The child fragment manager is required because each list fragment checks
        // getParentFragment() in onAttach and throws unless the parent implements
        // OnStartFragmentListener, as this fragment does.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);

        // The limit equals the tab count, so all three list fragments keep their views while the
        // user switches tabs.
        binding.viewPager.setOffscreenPageLimit(tabBeans.size());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.initTab(tabBeans, 0);
        binding.tabLayout.bindViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int mode) {
        start(fragment, mode);
    }

}
