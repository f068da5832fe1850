/*
 * Shows three material tabs (role, scenes, props) in a ViewPager. Each tab is a
 * CustomMaterialChildFragment built from a copy of the MaterialSource passed to newInstance. When
 * that source needs editing, the header gets an edit/cancel toggle whose state is stored as a
 * Boolean tag on the right header text. onClick, the cancel-status bus observer and back handling
 * all read that tag and flip it through updateEditButton, and each change is posted on LiveDataBus
 * keys. onCreate must run before onCreateView because all view setup reads materialSource.
 */
package com.renviren.ui.fragment.creation.material;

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
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义素材
 */
public class CustomMaterialFragment extends BaseFragment implements
        ResourceObserverCallback, OnStartFragmentListener, View.OnClickListener {

    /**
     * Bundle key that newInstance writes the source under and onCreate reads it back from.
     */
    private static final String key_data = "data";

    public static CustomMaterialFragment newInstance(MaterialSource data) {
        CustomMaterialFragment fragment = new CustomMaterialFragment();
        Bundle args = new Bundle();
        args.putSerializable(key_data, data);
        fragment.setArguments(args);
        return fragment;
    }


    private FragmentCustomMaterialBinding binding;
    private MaterialSource materialSource;
    private OnStartFragmentListener startFragmentListener;
    private ArrayList<BaseFragment> fragments;


    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With no parent fragment the cast yields null and instanceof is false, so starts fall
        // back to this fragment.
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) fragment;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed: while editing it only leaves edit mode, otherwise it pops this
        // fragment.
        exitEditMode();
        return true;
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        try {
            // The tag is only set when the source needs editing; without it, unboxing null throws,
            // the catch swallows it and control falls through to the pop.
            boolean isEditing = (boolean) binding.headCl.headTvRight.getTag();
            if (isEditing) {
                // performClick runs onClick's head_tv_right branch, which restores the "编辑" state
                // and posts 2, so the fragment stays open.
                binding.headCl.headTvRight.performClick();
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        LiveDataBus.get().with("change_create_re").postValue(0);
        pop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            materialSource = (MaterialSource) getArguments().getSerializable(key_data);
        }
        // A default source keeps every later materialSource call free of null checks.
        if (materialSource == null) {
            materialSource = new MaterialSource();
        }
    }

    @Override
    public void startFragment(BaseFragment targetFragment) {
        // A parent listener takes the start, so the target opens in the parent's stack rather than
        // this fragment's.
        if (startFragmentListener != null) {
            startFragmentListener.startFragment(targetFragment);
        }
        else {
            start(targetFragment);
        }
    }

    @Override
    public void startFragmentForResult(BaseFragment targetFragment, int requestCode) {
        if (startFragmentListener != null) {
            startFragmentListener.startFragmentForResult(targetFragment,requestCode);
        }
        else {
            startForResult(targetFragment,requestCode);
        }
    }

    @Override
    public void startFragment(BaseFragment targetFragment, int requestCode) {
        // Unlike the two overloads above, this one always starts from this fragment and ignores
        // the parent listener.
        start(targetFragment, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_material, container, false);
        //初始化是不是展开了编辑模式
        bindEditState();
        setupTabItems();
        //编辑模式的处理
        if (materialSource.isNeedEdit()) {
            initClickListeners();
            // cancel 时还原编辑
            observeCancelStatus();
        }
        return binding.getRoot();
    }

    private void bindEditState() {
        if (materialSource.isNeedEdit()) {
            binding.headCl.headTvTitle.setText("自定义");
            binding.headCl.headTvRight.setText("编辑");
            // A false tag means not editing; updateEditButton stores the inverse of its argument
            // here on each toggle.
            binding.headCl.headTvRight.setTag(false);
            binding.headCl.headTvRight.setTextColor(resolveColor(R.color.black_404556));
        }
        binding.ivSetting.setVisibility(materialSource.isNeedEdit() ? View.VISIBLE : View.GONE);
        binding.headCl.headLine.setVisibility(materialSource.isNeedEdit() ? View.VISIBLE : View.GONE);
    }

    private void setupTabItems() {
        List<TabBean> items = Lists
                .newArrayList(new TabBean[]{new TabBean(0, getResText(R.string.role),0),
                        new TabBean(1, getResText(R.string.scenes),0),
                        new TabBean(2, getResText(R.string.props),0)});
        setupPages(items);
    }

    private void initClickListeners() {
        binding.headCl.headIvBack.setOnClickListener(this);
        binding.headCl.headTvRight.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
    }

    private void observeCancelStatus() {
        LiveDataBus.get().with("bus_key_cancel_status", Integer.class)
                .observe(getViewLifecycleOwner(), integer -> updateEditButton(integer == 0));
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.head_iv_back) {
            exitEditMode();
        }
        else if (id == R.id.head_tv_right) {
            try {
                // Trace: tag false → updateEditButton(false) hides settings, shows "取消", sets tag
                // true and posts 3; the next click sees true → shows settings, "编辑", tag false,
                // posts 2.
                boolean isEditing = (boolean) binding.headCl.headTvRight.getTag();
                updateEditButton(isEditing);
                LiveDataBus.get().with("bus_key_set_status").postValue(isEditing ? 2 : 3);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (id == R.id.iv_setting) {
            showSettings();
        }
    }

    private void showSettings() {
        // Opening settings swaps the settings icon for the right-hand button and posts 1 on the
        // same status key the toggle uses.
        binding.ivSetting.setVisibility(View.GONE);
        binding.headCl.headTvRight.setVisibility(View.VISIBLE);
        LiveDataBus.get().with("bus_key_set_status")
                .postValue(1);
    }

    private void setupPages(List<TabBean> tabItems) {
        fragments = new ArrayList<>();
        int size = tabItems.size();
        int materialId = materialSource.getId();
        for (int i = 0; i < size; i++) {
            // Page index 0, 1, 2 maps to parentId 1, 2, 3, so fragments' index equals the pager
            // position.
            int parentId = i + 1;
            MaterialSource source = new MaterialSource(materialSource);
            source.setParentId(parentId);
            //只有与来源 parentId 相同的页保留选中的 id
            source.setId(materialSource.getParentId() == parentId ? materialId : -1);
            CustomMaterialChildFragment fragment = CustomMaterialChildFragment.newInstance(source);
            fragments.add(fragment);
        }
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps all three child fragments alive while swiping.
        binding.vpCustomMaterialPreview.setOffscreenPageLimit(size);
        binding.vpCustomMaterialPreview.setAdapter(pagerAdapter);
        addPageListener();
        initTabLayout(tabItems);
    }

    private void addPageListener() {
        binding.vpCustomMaterialPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 通知选中页的子 Fragment
     */
    private void selectTab(int position) {
        // Posting defers the call until the pager has processed the pending adapter and
        // current-item change; the position indexes fragments directly.
        binding.vpCustomMaterialPreview.post(() -> {
            BaseFragment fragment = fragments.get(position);
            if (fragment instanceof CustomMaterialChildFragment) {
                ((CustomMaterialChildFragment) fragment).ensureSecondSource(position);
            }
        });
    }

    private void initTabLayout(List<TabBean> tabItems) {
        int select = 0;
        // Example: parentId 3 selects tab 2; a parentId of 0 or less keeps the first tab.
        if (materialSource.getParentId() > 0) {
            select = materialSource.getParentId() - 1;
        }

        binding.constructVpTabLayout.initTab(tabItems, select);
        binding.constructVpTabLayout.bindViewPager(binding.vpCustomMaterialPreview);
        binding.vpCustomMaterialPreview.setCurrentItem(select);
        // For tab 0 the pager already sits on page 0, so no onPageSelected fires and this explicit
        // call is what notifies the first child.
        selectTab(select);
    }

    private void updateEditButton(boolean isEditing) {
        binding.ivSetting.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        // The label shows the action the next tap will take: "取消" while editing, "编辑" otherwise.
        String name = isEditing ? "编辑" : "取消";
        binding.headCl.headTvRight.setText(name);
        binding.headCl.headTvRight.setTag(!isEditing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent listener and the child list so nothing outlives the attachment.
        startFragmentListener = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (binding != null) {
            // The tab layout and page listeners are torn down before unbind, while the binding's
            // views are still reachable.
            binding.constructVpTabLayout.destroy();
            binding.vpCustomMaterialPreview.clearOnPageChangeListeners();
            binding.unbind();
            binding = null;
        }
    }
}
