/*
 * Turns home feed responses into the flat multi-item list a BaseMultiItemQuickAdapter renders: a
 * title bean for each section followed by its items, with each item's column stored via
 * setItemLocation. The list then goes to LoadMoreListHelper as a refresh when page is 1 or less,
 * or as an append for later pages. An empty response or an error on the first page clears the
 * adapter, shows a message on the EmptyView and turns off load-more; on later pages it changes
 * nothing.
 */
package com.renviren.ui.fragment.main.home.controller;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renviren.ui.bean.AlbumListItemTitleBean;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;
import com.xy51.libcommon.bean.home.AlbumVideoBean;
import com.xy51.libcommon.bean.home.AnimeFanOperaListBean;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;

import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.List;

public class DataController {

    /**
     * The new-anime section comes first, with a type-4 title and its entries alternating columns 0
     * and 1. Then each album type adds a type-1 title and its albums. A lineSize of 3 gives
     * infoType 3 and columns 0,1,2 repeating; any other value gives infoType 2 and columns 0,1.
     * Seven albums at lineSize 3 get 0,1,2,0,1,2,0.
     */
    public static void albumListDataSort(BaseMultiItemQuickAdapter adapter, HomeAlbumListEntity entity, int page, EmptyView emptyView) {
        List<HomeAlbumListEntity.AlbumListDataBean> records = entity.getAlbumList();
        List<AlbumVideoBean> newAnimation = entity.getAnimationVideo();
        boolean isLoadMore = page > 1;
        // Only when both the album list and the new-anime list are missing or empty is the
        // response treated as empty.
        if ((records == null || records.isEmpty()) && (newAnimation == null || newAnimation.isEmpty())) {
            onDataEmpty(adapter, page, emptyView);
            return;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        if (newAnimation != null && !newAnimation.isEmpty()) {
            //添加标题
            AlbumListItemTitleBean newAnimationTitle = new AlbumListItemTitleBean();
            newAnimationTitle.setTitle("新番热剧");
            newAnimationTitle.setType(4);
            list.add(newAnimationTitle);
            int count = newAnimation.size();
            for (int i = 0; i < count; i++) {
                AlbumVideoBean bean = newAnimation.get(i);
                if (bean == null) continue;
                // The column comes from the index in the source list, so a skipped null leaves a
                // gap in the alternation instead of shifting later items.
                bean.setItemLocation(i % 2);
                list.add(bean);
            }
        }

        if (records != null && !records.isEmpty()) {
            int size = records.size();
            for (int i = 0; i < size; i++) {
                //添加专辑里每个专辑的数据
                HomeAlbumListEntity.AlbumListDataBean albumListDataBean = records.get(i);
                if (albumListDataBean == null)
                    continue;
                AlbumListItemTitleBean listItemTitleBean = new AlbumListItemTitleBean();
                listItemTitleBean.setId(albumListDataBean.getAlbumTypeId());
                listItemTitleBean.setTitle(albumListDataBean.getAlbumTypeName());
                listItemTitleBean.setType(1);
                list.add(listItemTitleBean);
                int lineSize = albumListDataBean.getAlbumLineSize();
                int albumInfoType = lineSize == 3 ? 3 : 2;
                List<AlbumItemInfoBean> albumInfoList = albumListDataBean.getAlbumInfo();
                if (albumInfoList != null && !albumInfoList.isEmpty()) {
                    // 加入专辑的专辑图片
                    int innerSize = albumInfoList.size();
                    for (int j = 0; j < innerSize; j++) {
                        AlbumItemInfoBean albumItem = albumInfoList.get(j);
                        if (albumItem == null) continue;
                        albumItem.setInfoType(albumInfoType);
                        albumItem.setItemLocation(lineSize == 3 ? j % 3 : j % 2);
                        list.add(albumItem);
                    }
                }
            }
        }

        // If every entry was null, nothing reaches the adapter and the empty view is left
        // untouched.
        if (list.isEmpty()) return;
        // The count is album-type records, not list items; on load-more the adapter's current size
        // is added, e.g. 3 records plus 40 shown items gives 43.
        int total = records == null ? 0 : records.size();
        LoadMoreListHelper.updateMultiItemList(adapter, list, isLoadMore, isLoadMore ? total + adapter.getData().size() : total, 1L);
    }


    /**
     * Each category adds its getAnimationType() entry, then its cartoons alternating columns 0 and
     * 1. A category with no cartoons still adds its type entry.
     */
    public static void animeFanOperaListDataSort(BaseMultiItemQuickAdapter itemAdapter, HomeAnimFanOperaEntity entity, int page, EmptyView emptyView) {
        List<AnimeFanOperaListBean> records = entity.getRecommendResources();
        boolean isLoadMore = page > 1;
        if (records == null || records.isEmpty()) {
            onDataEmpty(itemAdapter, page, emptyView);
            return;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        int size = records.size();
        for (int i = 0; i < size; i++) {
            AnimeFanOperaListBean bean = records.get(i);
            if (bean == null) continue;
            list.add(bean.getAnimationType());

            List<CartoonBean> cartoonBeanList = bean.getAnimations();
            if (cartoonBeanList == null || cartoonBeanList.isEmpty()) continue;
            int innerSize = cartoonBeanList.size();
            for (int j = 0; j < innerSize; j++) {
                CartoonBean cartoonBean = cartoonBeanList.get(j);
                if (cartoonBean == null) continue;
                cartoonBean.setItemLocation(j % 2);
                list.add(cartoonBean);
            }
        }

        if (list.isEmpty()) return;
        // The count is categories, not items, plus the adapter's current size when loading more.
        int totalSize = records.size();
        LoadMoreListHelper.updateMultiItemList(itemAdapter, list, isLoadMore, isLoadMore ? totalSize + itemAdapter.getData().size() : totalSize, 1L);
    }

    /**
     * For page 2 and up this does nothing, so the items already shown and the load-more state stay
     * as they were.
     */
    public static void onDataEmpty(BaseMultiItemQuickAdapter adapter, int page, EmptyView emptyView) {
        boolean isRefreshing = page <= 1;
        if (isRefreshing) {
            emptyView.showEmptyNoBtn("空空如也~~");
            adapter.setList(new ArrayList<>());
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    /**
     * isNetPage chooses between the network-error screen and the general error screen; both show
     * errMsg.
     */
    public static void onDataError(BaseMultiItemQuickAdapter adapter, int page, EmptyView emptyView, boolean isNetPage, String errMsg) {
        boolean isRefreshing = page <= 1;
        if (isRefreshing) {
            if (isNetPage)
                emptyView.showNetworkError(errMsg);
            else
                emptyView.showError(errMsg);
            adapter.setList(new ArrayList<>());
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

}
