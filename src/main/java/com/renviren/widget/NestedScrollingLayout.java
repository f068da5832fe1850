/*
 * A collapsible panel with a strip of material-source tabs above a four-column grid of paged
 * material items. A tab click moves the indicator by hand, stores materialIndex and hands the
 * source to OnItemClickListener. The host then loads that source's first page into
 * setAdapterInstance. Reaching the grid's end raises pageNum and asks OnLoadMoreListener for the
 * next page, which comes back through addAdapterData. material, materialType and pageNum are
 * shared by these paths. setMaterialType must run before setTitleInstance and setAdapterInstance,
 * because customCreation and creationAdapterAdd branch on it. setAdapterInstance and load-more
 * also need a non-null material, which setTitleInstance or setMaterialId provides.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.WidgetNestedScrollingBinding;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.libcommon.module.RecycleViewButtomDivider;
import com.xy51.libcommon.moduler.scrolllayout.content.ContentRecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.google.common.collect.Lists;
import app.ui.click2.MaterialTabAdapter;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 封装滚动嵌套布局
 */
public class NestedScrollingLayout extends FrameLayout {

    public WidgetNestedScrollingBinding mBinding;

    /**
     * Passed to the tab adapter when it is built. clearAllData empties it.
     */
    public List<MaterialSource> mDataList = Lists.newArrayList();

    public MaterialTabAdapter titleAdapter;

    public OnItemClickListener onItemClickListener;

    public OnItemAdapterClickListener onItemAdapterClickListener;

    public EmptyViewSmall emptyView;

    public CommonNavigator controller;

    public OnLoadMoreListener onLoadMoreListener;

    public OnCustomizeCreationListener onCustomizeCreationListener;

    /**
     * Starts at 1. Load-more raises it before each request, and clearAdapterData and refreshList
     * reset it to 1.
     */
    public int pageNum = 1;

    /**
     * The source whose items fill the grid. setTitleInstance sets it to the first tab, and
     * setTitleIsEmpty sets it to null.
     */
    public MaterialSource material = null;

    /**
     * -1 until the host sets it. With -1, creationAdapterAdd returns an empty list and
     * customCreation leaves the button's visibility as it was.
     */
    public int materialType = -1;

    public int materialIndex = 0;

    /**
     * Passed to the grid adapter at construction. clearAdapterData clears it together with the
     * adapter.
     */
    public List<SourceMaterialListBean> list = new ArrayList<>();

    public NestedScrollingLayout(@NonNull Context context) {
        super(context);
        initData(context);
    }

    public NestedScrollingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public NestedScrollingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    public CreationAdapter commonAdapter;

    private void initData(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_nested_scrolling, this, true);
        this.setClickable(false);
        this.mBinding.scrollLayout.setMinOffset(0);
        // The maximum offset is 400dp converted to pixels for this screen. reset() then puts the
        // layout into its starting position.
        this.mBinding.scrollLayout.setMaxOffset(AutoSizeUtils.dp2px(getContext(), 400));
        this.mBinding.scrollLayout.setExitOffset(0);
        this.mBinding.scrollLayout.setIsSupportExit(true);
        this.mBinding.scrollLayout.setAllowHorizontalScroll(true);
        this.mBinding.scrollLayout.reset();
        emptyView = new EmptyViewSmall(getContext());
        titleAdapter = new MaterialTabAdapter(mDataList);
        controller = new CommonNavigator(getContext());
        controller.setScrollPivotX(0.35f);
        controller.setAdapter(titleAdapter);
        mBinding.magicIndicator.setNavigator(controller);
        titleAdapter.setItemClickListener((v, position, data) -> {
            // No pager drives the indicator, so a click selects the tab and then scrolls with
            // offset 0 to snap it in place.
            mBinding.magicIndicator.onPageSelected(position);
            mBinding.magicIndicator.onPageScrolled(position, 0, 0);
            // The index is stored before the callback runs, so a listener that calls
            // getMaterialIndex sees the new tab.
            setMaterialIndex(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, data);
            } else {
                LogUtils.w("No binding event");
            }
        });

        // A four-span vertical grid, held through its LinearLayoutManager superclass.
        LinearLayoutManager managerGridManager = new GridLayoutManager(getContext(), 4);
        managerGridManager.setOrientation(RecyclerView.VERTICAL);
        this.mBinding.creationRecyclerView.setLayoutManager(managerGridManager);
        commonAdapter = new CreationAdapter(list);
        mBinding.creationRecyclerView.addItemDecoration(new RecycleViewButtomDivider(getContext(), 1, false));
        this.mBinding.creationRecyclerView.setAdapter(commonAdapter);
        // Needs commonAdapter, so it must follow the adapter's creation.
        addLoadMoreView();
        this.mBinding.creationCustomize.setOnClickListener(v -> {
            if (onCustomizeCreationListener != null) {
                // Passes the material and type current at click time, not at setup time.
                onCustomizeCreationListener.onClick(v, material, getMaterialType());
            }
        });
        commonAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (onItemAdapterClickListener != null) {
                // The item is cast from the adapter and sent together with the current source.
                onItemAdapterClickListener.onItemClick(adapter, (SourceMaterialListBean) adapter.getItem(position), material, position);
            }
        });
    }


    private void addLoadMoreView() {
        // The guard keeps a repeated call from registering a second load-more listener.
        if (!commonAdapter.getLoadMoreModule().hasLoadMoreView()) {
            commonAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            commonAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                // Raised before the callback, so after page 1 the first scroll to the end requests
                // page 2.
                pageNum += 1;
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(commonAdapter, pageNum, getMaterialId().getId());
                }
            });
        }
    }


    /**
     * 添加数据，主要用于进行分页数据填充
     */
    public void addAdapterData(MaterialResources data) {
        if (data == null) return;
        List<SourceMaterialListBean> list = data.getSourceMaterialList();
        // Loading is marked ended when the page's list is null or empty, so the spinner never
        // stays stuck.
        if (list == null || list.isEmpty()) {
            commonAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // Pages after the first are appended without the leading fixed entry that
        // creationAdapterAdd adds.
        commonAdapter.addData(list);
        commonAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 自定义制作
     */
    public void customCreation() {
        // Types 1 to 3 show the custom-creation button and its gray layer, and types 4 and 5 hide
        // them.
        if (getMaterialType() == 1 | getMaterialType() == 2 | getMaterialType() == 3) {
            mBinding.creationGray.setVisibility(View.VISIBLE);
            mBinding.creationCustomize.setVisibility(View.VISIBLE);
        }
        if (getMaterialType() == 4 | getMaterialType() == 5) {
            mBinding.creationGray.setVisibility(View.GONE);
            mBinding.creationCustomize.setVisibility(View.GONE);
        }
    }

    public void setAdapterInstance(MaterialResources data) {
        // Clearing first resets pageNum to 1, so a null data argument leaves an empty grid on page
        // 1.
        clearAdapterData();
        if (data == null) return;
        List<SourceMaterialListBean> list = data.getSourceMaterialList();
        // Wraps the page with the optional leading entry. A null list still gets that entry when
        // the source is first shown.
        this.commonAdapter.setList(creationAdapterAdd(list));

        // When the list is null, the load-more state is not completed.
        if (list == null) return;
        commonAdapter.getLoadMoreModule().loadMoreComplete();
    }

    public void setTitleInstance(List<MaterialSource> data) {
        // Null or empty input keeps the current tabs and grid unchanged.
        if (data == null || data.isEmpty()) return;
        clearAdapterData();
        // The first source becomes current, but materialIndex keeps its old value.
        setMaterialId(data.get(0));
        customCreation();
        this.titleAdapter.setMaterials(data);
        // The navigator rebuilds its tabs only after the adapter holds the new materials.
        controller.notifyDataSetChanged();
    }

    public List<SourceMaterialListBean> getList() {
        return list;
    }

    /**
     * 控制布局移动到指定位置
     */
    public void setTitleIndex() {
        // Replays a tab click for the stored materialIndex, passing this layout as the view and
        // that tab's material.
        mBinding.magicIndicator.onPageSelected(materialIndex);
        mBinding.magicIndicator.onPageScrolled(materialIndex, 0, 0);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(NestedScrollingLayout.this, materialIndex, titleAdapter.getMaterials().get(materialIndex));
        } else {
            LogUtils.w("No binding event");
        }
    }

    /**
     * 返回创建的列表
     */
    public List<SourceMaterialListBean> creationAdapterAdd(List<SourceMaterialListBean> list) {
        List<SourceMaterialListBean> adapter = new ArrayList<>();
        // isFirstShow decides whether a fixed leading entry comes before the page items. For
        // example, type 4 with isFirstShow and 10 items gives 11 entries, the first with id -2.
        // Types 1, 2, 3 and 5 use id -1 instead, and any other type returns an empty list.
        boolean isFirstShow = getMaterialId().isFirstShow();
        if (getMaterialType() == 1 | getMaterialType() == 2 | getMaterialType() == 3 | getMaterialType() == 5) {
            if (isFirstShow) {
                adapter.add(new SourceMaterialListBean(-1, "创作素材", R.drawable.icon_photo, 1));
                if (list != null) {
                    adapter.addAll(list);
                }
            } else {
                if (list != null) {
                    adapter.addAll(list);
                }
            }
        }
        if (getMaterialType() == 4) {
            if (isFirstShow) {
                adapter.add(new SourceMaterialListBean(-2, "纯文字", R.drawable.icon_plain_text, 1));
                if (list != null) {
                    adapter.addAll(list);
                }
            } else {
                if (list != null) {
                    adapter.addAll(list);
                }
            }
        }
        return adapter;
    }

    /**
     * 清除数据
     */
    public void clearAdapterData() {
        // Resets the list, the adapter and the paging together, so the next load starts again from
        // page 1.
        list.clear();
        commonAdapter.setList(null);
        pageNum = 1;
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        mDataList.clear();
        this.titleAdapter.setMaterials((List<MaterialSource>) null);
        controller.notifyDataSetChanged();
        clearAdapterData();
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        if (mBinding != null && mBinding.creationRecyclerView != null) {
            return mBinding.creationRecyclerView;
        }
        return null;
    }

    /**
     * 获取指定position的视图
     */
    public View getItemView(int position) {
        try {
            if (mBinding != null && mBinding.creationRecyclerView != null) {
                // getChildAt indexes the attached children, not adapter positions, and returns
                // null for an index out of range.
                return mBinding.creationRecyclerView.getChildAt(position);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setTitleIsEmpty() {
        if (list == null) {
            return;
        }
        // Clears the tabs and the grid and drops the current source. setTitleInstance or
        // setMaterialId must run again before paging can work.
        clearAllData();
        setMaterialId(null);
        this.emptyView.showEmptyNoBtn("这里空空如也！");
        // The empty view is attached after clearing, so it shows in the now-empty grid.
        this.commonAdapter.setEmptyView(emptyView);
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public MaterialSource getMaterialId() {
        return material;
    }

    public void setMaterialId(MaterialSource material) {
        this.material = material;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public boolean isOpenLayout() {
        return mBinding.scrollLayout.isOpened();
    }

    public void openLayout() {
        mBinding.magicIndicator.getNavigator();
        mBinding.scrollLayout.open();

    }

    public void cloneLayout() {
        // Returns the panel to its starting position.
        mBinding.scrollLayout.reset();
    }

    public void completeLoadMore() {
        commonAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /** Ends the first-page load: the load-more footer is reset for the new list. */
    public void completeRefresh() {
        commonAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /** Reloads the first page of the current material source. */
    public void refreshList() {
        pageNum = 1;
        if (onLoadMoreListener != null && material != null) onLoadMoreListener.onLoadMore(commonAdapter, 1, material.getId());
    }

    public int getMaterialIndex() {
        return materialIndex;
    }

    public void setMaterialIndex(int materialIndex) {
        this.materialIndex = materialIndex;
    }

    /**
     * -------------------------------------------接口函数------------------------------------------
     */

    public void setOnTitleItemTitleClickListener(OnItemClickListener onItemClickListener) {
        // Called after the indicator moves and materialIndex is stored.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnCustomizeCreationListener(OnCustomizeCreationListener onCustomizeCreationListener) {
        this.onCustomizeCreationListener = onCustomizeCreationListener;
    }

    public void setOnItemAdapterClickListener(OnItemAdapterClickListener onItemAdapterClickListener) {
        this.onItemAdapterClickListener = onItemAdapterClickListener;
    }

    /**
     * --------------------------------------接口----------------------------------------
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MaterialSource data);
    }

    public interface OnItemAdapterClickListener {
        void onItemClick(BaseQuickAdapter adapter, SourceMaterialListBean data, MaterialSource material, int position);
    }

    public interface OnLoadMoreListener {
        /**
         * id is the id of the current material source, and pageNum is the page to fetch.
         */
        void onLoadMore(BaseQuickAdapter adapter, int pageNum, int id);
    }

    public interface OnCustomizeCreationListener {
        void onClick(View v, MaterialSource data, int materialType);
    }


}
