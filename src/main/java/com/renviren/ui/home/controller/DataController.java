/*
 * Turns home-page responses into flat lists of multi-item adapter entries and hands them to
 * AdapterDataUtil.addItems together with a load-more flag. Each non-null group contributes a
 * header entry followed by its member entries, and each member is tagged with its column position
 * within its row. Any page index above 1 counts as load-more. When the response list is null or
 * empty, onDataEmpty shows a single placeholder entry on the first page and leaves the adapter
 * untouched on later pages.
 */
package com.renviren.ui.home.controller;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renviren.ui.bean.AlbumListItemTitleBean;
import com.renviren.util.AdapterDataUtil;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;
import com.xy51.libcommon.bean.home.AnimeFanOperaListBean;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimeFanOperaEntity;

import java.util.ArrayList;
import java.util.List;

public class DataController {

    public static void albumListDataSort(BaseMultiItemQuickAdapter adapter, HomeAlbumListEntity item, int currentPageIndex) {

        List<HomeAlbumListEntity.AlbumListDataBean> albumList = item.getAlbumList();
        boolean isLoadMore = currentPageIndex > 1;

        if (albumList == null || albumList.isEmpty()) {
            onDataEmpty(adapter, currentPageIndex);
            return;
        }

        List<MultiItemEntity> multiItemEntities = new ArrayList<>();

        int size = albumList.size();

        for (int i = 0; i < size; i++) {

            HomeAlbumListEntity.AlbumListDataBean albumListDataBean = albumList.get(i);
            if (albumListDataBean == null) {
                continue;
            }

            // title
            AlbumListItemTitleBean titleBean = new AlbumListItemTitleBean();
            titleBean.setId(albumListDataBean.getAlbumTypeId());
            titleBean.setTitle(albumListDataBean.getAlbumTypeName());
            multiItemEntities.add(titleBean);

            // album members, set location
            int albumLineSize = albumListDataBean.getAlbumLineSize();
            // A line size of exactly 3 gives the three-column type; any other value, including 0,
            // falls back to two columns.
            int type = albumLineSize == 3 ? 3
                    : 2;

            List<AlbumItemInfoBean> albumInfo = albumListDataBean.getAlbumInfo();
            if (albumInfo != null &&
                    !albumInfo.isEmpty()) {

                int subListSize = albumInfo.size();

                for (int j = 0; j < subListSize; j++) {
                    AlbumItemInfoBean albumItemInfoBean = albumInfo.get(j);
                    if (albumItemInfoBean != null) {
                        albumItemInfoBean.setInfoType(type);
                        // Column slot within the row: with 3 per line, members j = 0..4 get
                        // locations 0, 1, 2, 0, 1; with 2 per line they alternate 0, 1.
                        int position = albumLineSize == 3 ? j % 3 : j % 2;
                        albumItemInfoBean.setItemLocation(position);
                        multiItemEntities.add(albumItemInfoBean);
                    }
                }
            }
        }

        // Only reached when every group was null, since each non-null group adds at least its
        // title; in that case nothing is sent to the adapter.
        if (multiItemEntities.isEmpty()) {
            return;
        }


        // The fourth argument counts groups, not flattened entries: 3 groups on page 1 pass 3; on
        // load-more with 20 entries already shown, 20 + 3 = 23.
        AdapterDataUtil.addItems(adapter, multiItemEntities
                , isLoadMore
                , isLoadMore ? adapter.getData().size() + albumList.size() : albumList.size()
                , 1L);
    }

    public static void animeFanOperaListDataSort(BaseMultiItemQuickAdapter adapter, HomeAnimeFanOperaEntity item, int currentPageIndex) {

        List<AnimeFanOperaListBean> recommendResources = item.getRecommendResources();
        boolean isLoadMore = currentPageIndex > 1;

        if (recommendResources == null || recommendResources.isEmpty()) {
            onDataEmpty(adapter, currentPageIndex);
            return;
        }

        List<MultiItemEntity> multiItemEntities = new ArrayList<>();

        int size = recommendResources.size();
        for (int i = 0; i < size; i++) {

            AnimeFanOperaListBean animeFanOperaListBean = recommendResources.get(i);
            if (animeFanOperaListBean == null) {
                continue;
            }

            MultiItemEntity animationType = animeFanOperaListBean.getAnimationType();
            // The group's type entry goes first as its header row, followed by its cartoons.
            multiItemEntities.add(animationType);

            List<CartoonBean> animations = animeFanOperaListBean.getAnimations();

            if (animations != null && !animations.isEmpty()) {

                int subListSize = animations.size();
                for (int j = 0; j < subListSize; j++) {
                    CartoonBean cartoonBean = animations.get(j);
                    if (cartoonBean != null) {
                        // Cartoons always lay out two per row, so positions alternate 0, 1, 0, 1
                        // whatever the list size.
                        int position = j % 2;
                        cartoonBean.setItemLocation(position);
                        multiItemEntities.add(cartoonBean);
                    }
                }
            }
        }

        if (multiItemEntities.isEmpty()) {
            return;
        }

        AdapterDataUtil.addItems(adapter, multiItemEntities
                , isLoadMore
                , isLoadMore ? adapter.getData().size() + recommendResources.size() : recommendResources.size()
                , 1L);
    }


    /**
     * Only the first page shows the empty state; on later pages the existing rows stay and nothing
     * changes.
     */
    public static void onDataEmpty(BaseMultiItemQuickAdapter adapter, int currentPageIndex) {
        boolean isLoadMore = currentPageIndex > 1;
        if (isLoadMore) {
            return;
        }

        List<MultiItemEntity> data = new ArrayList<>();
        // The lambda implements MultiItemEntity's single method, giving one placeholder entry of
        // item type 4; setNewData replaces all rows with it and load-more is switched off.
        data.add(() -> 4);
        adapter.setNewData(data);
        adapter.setEnableLoadMore(false);
    }
}
