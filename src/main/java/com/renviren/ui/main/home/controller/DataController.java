/*
 * Static helpers that flatten home API entities into one multi-type list for a
 * BaseMultiItemQuickAdapter. Each group becomes a title row followed by its items, every item is
 * tagged with its column slot, and the result goes to ListStateHelper.appendData. Empty and error
 * results change the view only for the first page; later pages keep what is already loaded.
 */
package com.renviren.ui.main.home.controller;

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

import core.common.util.ListStateHelper;

import java.util.ArrayList;
import java.util.List;

public class DataController {
    /**
     * 处理专辑列表的数据
     */
    public static void albumListDataSort(BaseMultiItemQuickAdapter mAdapter, HomeAlbumListEntity data, int pageIndex, EmptyView emptyView) {
        List<HomeAlbumListEntity.AlbumListDataBean> albumListBeans = data.getAlbumList();
        List<AlbumVideoBean> animationVideoBean = data.getAnimationVideo();
        boolean pageIndexBeyondOne = pageIndex > 1;
        // The result counts as empty only when both the anime section and the album groups are
        // missing or empty.
        if ((albumListBeans == null || albumListBeans.isEmpty()) &&
                (animationVideoBean == null || animationVideoBean.isEmpty())) {
            onDataEmpty(mAdapter, pageIndex, emptyView);
            return;
        }
        List<MultiItemEntity> mMultiItemEntityList = new ArrayList<>();
        //先添加新番热剧
        if (animationVideoBean != null && !animationVideoBean.isEmpty()) {
            AlbumListItemTitleBean mListVideoItemTitleBean = new AlbumListItemTitleBean();
            mListVideoItemTitleBean.setTitle("新番热剧");
            // The anime section comes first, under its own title row of type 4, with items in two
            // column slots by index: 0, 1, 0, 1.
            mListVideoItemTitleBean.setType(4);
            mMultiItemEntityList.add(mListVideoItemTitleBean);
            for (int j = 0, size = animationVideoBean.size(); j < size; j++) {
                AlbumVideoBean albumVideoBean = animationVideoBean.get(j);
                if (albumVideoBean != null) {
                    albumVideoBean.setItemLocation(j % 2);
                    mMultiItemEntityList.add(albumVideoBean);
                }
            }
        }
        AlbumListItemTitleBean mAlbumListItemTitleBean;
        // Every non-null group gets a title row of type 1, even when it has no items.
        for (int i = 0, size = albumListBeans == null ? 0 : albumListBeans.size(); i < size; i++) {
            HomeAlbumListEntity.AlbumListDataBean albumListDataBean = albumListBeans.get(i);
            if (albumListDataBean == null) {
                continue;
            }
            mAlbumListItemTitleBean = new AlbumListItemTitleBean();
            mAlbumListItemTitleBean.setId(albumListDataBean.getAlbumTypeId());
            mAlbumListItemTitleBean.setTitle(albumListDataBean.getAlbumTypeName());
            mAlbumListItemTitleBean.setType(1);
            mMultiItemEntityList.add(mAlbumListItemTitleBean);

            int albumLineSize = albumListDataBean.getAlbumLineSize();
            // Three-per-line groups use info type 3 and slots j % 3; all others use type 2 and j %
            // 2. With line size 3, indexes 0 to 4 give slots 0, 1, 2, 0, 1, and skipped null items
            // still advance j.
            int type = 2;
            if (albumLineSize == 3) {
                type = 3;
            }
            List<AlbumItemInfoBean> tempList = albumListDataBean.getAlbumInfo();
            if (tempList == null || tempList.isEmpty()) {
                continue;
            }

            for (int j = 0, size1 = tempList.size(); j < size1; j++) {
                AlbumItemInfoBean albumItemInfoBean = tempList.get(j);
                if (albumItemInfoBean == null) {
                    continue;
                }
                albumItemInfoBean.setInfoType(type);
                albumItemInfoBean.setItemLocation(albumLineSize == 3 ? j % 3 : j % 2);
                mMultiItemEntityList.add(albumItemInfoBean);
            }
        }
        // Empty here only when every entry was null; the adapter is then left untouched.
        if (mMultiItemEntityList.isEmpty()) {
            return;
        }
        // The count passed on is the number of album groups on page 1, or that number plus the
        // rows already in the adapter on later pages; for example, 5 groups on page 2 with 40 rows
        // gives 45.
        int size = albumListBeans == null ? 0 : albumListBeans.size();
        ListStateHelper.appendData(mAdapter, mMultiItemEntityList,
                pageIndexBeyondOne, pageIndexBeyondOne ? (size + mAdapter.getData().size()) : size, 1L);
    }

    public static void onDataEmpty(BaseMultiItemQuickAdapter mAdapter, int pageIndex, EmptyView emptyView) {

        // Only page 1 shows the empty view, clears the list and turns load more off.
        if (pageIndex > 1) {
            return;
        }
        emptyView.showEmptyNoBtn("空空如也~~");
        mAdapter.setList(new ArrayList<>());
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * 动漫开番 漫画集列表
     */
    public static void animeFanOperaListDataSort(BaseMultiItemQuickAdapter mAdapter, HomeAnimFanOperaEntity data, int pageIndex, EmptyView emptyView) {
        List<AnimeFanOperaListBean> list = data.getRecommendResources();
        boolean pageIndexBeyondOne = pageIndex > 1;
        if (list == null || list.isEmpty()) {
            onDataEmpty(mAdapter, pageIndex, emptyView);
            return;
        }
        List<MultiItemEntity> mMultiItemEntityList = new ArrayList<>();
        AnimeFanOperaListBean animeFanOperaListBean;
        for (int i = 0, size = list.size(); i < size; i++) {
            animeFanOperaListBean = list.get(i);
            if (animeFanOperaListBean == null) {
                continue;
            }
            // The animation type object is added as the section's title row before its cartoons.
            mMultiItemEntityList.add(animeFanOperaListBean.getAnimationType());
            List<CartoonBean> cartoonList = animeFanOperaListBean.getAnimations();
            if (cartoonList == null || cartoonList.isEmpty()) {
                continue;
            }
            for (int j = 0, size1 = cartoonList.size(); j < size1; j++) {
                CartoonBean cartoonBean = cartoonList.get(j);
                if (cartoonBean == null) {
                    continue;
                }
                // Cartoons alternate between two column slots by index.
                cartoonBean.setItemLocation(j % 2);
                mMultiItemEntityList.add(cartoonBean);
            }
        }

        if (mMultiItemEntityList.isEmpty()) {
            return;
        }
        // Counted like the album list: the number of recommendation groups, plus the existing rows
        // after page 1.
        int size = list.size();
        ListStateHelper.appendData(mAdapter, mMultiItemEntityList,
                pageIndexBeyondOne, pageIndexBeyondOne ? (size + mAdapter.getData().size()) : size, 1L);
    }


    public static void onDataError(BaseMultiItemQuickAdapter mAdapter, int pageIndex, EmptyView emptyView, boolean isNetWorkError, String errorTxt) {
        // Errors on later pages leave the list and load more untouched.
        if (pageIndex > 1) {
            return;
        }
        // Network failures and other errors use different empty-view states with the same text.
        if (isNetWorkError) {
            emptyView.showNetworkError(errorTxt);
        } else {
            emptyView.showError(errorTxt);
        }
        mAdapter.setList(new ArrayList<>());
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

}
