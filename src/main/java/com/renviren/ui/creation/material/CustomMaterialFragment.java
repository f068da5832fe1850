/*
 * Hosts a three-tab material picker (角色, 场景, 素材), in which each tab is a
 * CustomMaterialChildFragment given parent id 1, 2 or 3 in tab order. The tab matching the
 * incoming source's parent id starts selected and keeps its directory id. When a page is selected,
 * the child is asked to load its directories if it hasn't yet, and the cancel button follows that
 * child's status. In edit mode, the setting and cancel buttons post status 1 and 2 on
 * "bus_key_set_status" for the children. "bus_key_cancel_status" toggles the two buttons back.
 */
package com.renviren.ui.creation.material;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentCustomMaterialBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.bean.MaterialSource;
import app.common.base.event.bus.LiveDataBus;

import com.google.common.collect.Lists;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

/*
素材分类页：角色、场景、素材
 */

public class CustomMaterialFragment extends BaseFragment implements View.OnClickListener,
        ResourceObserverCallback, OnStartFragmentListener {
    private FragmentCustomMaterialBinding binding;
    private ArrayList<BaseFragment> fragments;
    private OnStartFragmentListener listener;
    private MaterialSource source;

    public static CustomMaterialFragment newInstance(MaterialSource source) {
        Bundle args = new Bundle();
        args.putSerializable("data", source);
        CustomMaterialFragment fragment = new CustomMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment fragment = (BaseFragment) getParentFragment();
        // Unlike the child pages, the parent listener is optional here; startFragment falls back
        // to launchFragment when it is missing.
        if (fragment instanceof OnStartFragmentListener) {
            listener = (OnStartFragmentListener) fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = (MaterialSource) getArguments().getSerializable("data");
        }
        if (source == null) source = new MaterialSource();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_material, container, false);
        updateEditState();
        initTabs();
        // Click listeners and the cancel-status observer are attached only in edit mode, so the
        // header buttons do nothing otherwise.
        if (source.isNeedEdit()) {
            bindClickListeners();
            observeCancelStatus();
        }
        return binding.getRoot();
    }

    private void bindClickListeners() {
        binding.layoutHead.headIvBack.setOnClickListener(this);
        binding.layoutHead.headTvRight.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
    }

    /**
     * In edit mode the title becomes 自定义, and the right button reads 取消 but stays hidden until
     * editing starts. The setting icon and header line show only in edit mode.
     */
    private void updateEditState() {
        if (source.isNeedEdit()) {
            // 编辑模式下
            binding.layoutHead.headTvTitle.setText("自定义");
            binding.layoutHead.headTvRight.setText("取消");
            binding.layoutHead.headTvRight.setVisibility(View.GONE);
            binding.layoutHead.headTvRight.setTextColor(getResources().getColor(R.color.black_404556));
        }
        binding.ivSetting.setVisibility(source.isNeedEdit() ? View.VISIBLE : View.GONE);
        binding.layoutHead.headLine.setVisibility(source.isNeedEdit() ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }


    private void initTabs() {
        // List order sets each child's parent id (index + 1), so 角色 is 1, 场景 is 2 and 素材 is 3.
        List<TabBean> list = Lists.newArrayList(
new TabBean(0, "角色", 0),
                new TabBean(0, "场景", 0),
                new TabBean(0, "素材", 0)
        );

        setupPager(list);
    }

    private void registerPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_iv_back:
                onBackClick();
                break;
            case R.id.head_tv_right:
                onRightClick();
                break;
            case R.id.iv_setting:
                enterEditMode();
                break;
        }
    }

    private void onBackClick() {
        // While the cancel button is visible, back acts as cancel and leaves editing instead of
        // closing. Otherwise it posts 0 on "change_create_refresh" and closes the page.
        if (binding.layoutHead.headTvRight.getVisibility() == View.VISIBLE) {
            binding.layoutHead.headTvRight.performClick();
        } else {
            LiveDataBus.get().with("change_create_refresh").postValue(0);
            closeSelf();
        }
    }

    private void onRightClick() {
        binding.layoutHead.headTvRight.setVisibility(View.GONE);
        binding.ivSetting.setVisibility(View.VISIBLE);
        // Value 2 makes every editable child reset its selection state.
        LiveDataBus.get().with("bus_key_set_status").postValue(2);
    }


    private void observeCancelStatus() {
        LiveDataBus.get()
                .with("bus_key_cancel_status", Integer.class)
                .observeEvent(getViewLifecycleOwner(), state -> {
                    // State 0 restores the setting icon; any other state shows the cancel button
                    // instead.
                    binding.ivSetting.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
                    binding.layoutHead.headTvRight.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                });
    }

    private void enterEditMode() {
        binding.ivSetting.setVisibility(View.GONE);
        binding.layoutHead.headTvRight.setVisibility(View.VISIBLE);
        // Value 1 makes every editable child call startEdit on its selector.
        LiveDataBus.get().with("bus_key_set_status").postValue(1);
    }


    private void setupPager(List<TabBean> list) {
        fragments = new ArrayList<>();
        int size = list.size();
        int id = this.source.getId();

        for (int i = 0; i < size; i++) {
            id = i + 1;
            // Each child gets a copy of the source, so changing a child's ids leaves the shared
            // source unchanged.
            MaterialSource materialSource = new MaterialSource(source);
            materialSource.setParentId(id);
            // Only the tab matching the source's parent id keeps its directory id; for example,
            // parentId 2 with id 15 gives tab index 1 id 15 and the others -1, which makes them
            // select their first directory.
            materialSource.setId(source.getParentId() == id ? source.getId() : -1);
            CustomMaterialChildFragment fragment = CustomMaterialChildFragment.newInstance(materialSource);
            fragments.add(fragment);
        }

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // An offscreen limit equal to the tab count keeps all three child pages alive, so their
        // loaded state survives swiping.
        binding.viewPager.setOffscreenPageLimit(
                size);
        binding.viewPager.setAdapter(adapter);
        PagerController.changePagerScroller(binding.viewPager);
        registerPageChangeListener();
        bindTabLayout(list);
    }

    private void onPageChanged(int position) {
        // Posted so the child is looked up after the pager settles. The position is 0-based, and
        // checkRequestSource compares it with the child's parent id minus 1.
        binding.viewPager.post(() -> {
            BaseFragment fragment = fragments.get(position);
            if (fragment instanceof CustomMaterialChildFragment) {
                CustomMaterialChildFragment sourceFragment = (CustomMaterialChildFragment) fragment;
                int editState = sourceFragment.getSourceSelection();
                binding.layoutHead.headTvRight.setVisibility(editState == 0 ? View.GONE : View.VISIBLE);
                sourceFragment.checkRequestSource(position);
            }
        });
    }

    private void bindTabLayout(List<TabBean> list) {
        // A positive parent id picks tab parentId - 1 (parentId 3 opens tab 2); otherwise tab 0.
        int curTab = this.source.getParentId() > 0 ? (this.source.getParentId() - 1) : 0;
        binding.tabLayout.initTab(list, curTab);
        binding.tabLayout.bindViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(curTab);
        // Called directly so the initial tab loads even when setCurrentItem fires no page-selected
        // event, as when tab 0 is already current.
        onPageChanged(curTab);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (binding != null) {
            binding.tabLayout.destroy();
            // Removes the pager listener so a late page event can't reach the released binding.
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // Forwards to the parent's listener when there is one, and otherwise launches the fragment
        // through BaseFragment.
        if (listener != null) {
            listener.startFragment(fragment);
        } else {
            launchFragment(fragment);
        }
    }

}
