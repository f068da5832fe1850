/*
 * Binds the home recommendation feed, a list with several row types, each drawn in its own way. It
 * can also page in more items. convert reads each entity's item type and sends it to one of three
 * binders. Types 1, 3, 5 and 6 become a titled grid, type 2 becomes a horizontal contribution
 * strip over a background image, and type 4 becomes a single banner image. Each row's inner
 * RecyclerView keeps its child adapter and layout manager across rebinds, so a recycled view only
 * has its data and settings refreshed. All taps go to the one HomeRecommendItemListener held in
 * itemClickListener, which may be null.
 */
package com.renviren.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：推荐列表的adapter
 */
public class HomeRecommendNewAdapter extends BaseMultiItemQuickAdapter<HomeCreationEntity.ResourceEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives link, item and "more" taps from every row type; each click handler checks it for
     * null, so rows still bind and ignore taps when it is unset.
     */
    public HomeRecommendItemListener itemClickListener;

    public HomeRecommendNewAdapter() {
        // Starts with no data; items arrive later through the base adapter's list setters.
        super(null);
        // Each item type must be registered with a layout here; the binder chosen in convert
        // expects the views of that layout, for example item_recommend_recyclerview must contain
        // iv_type, tv_more and recyclerView.
        addItemType(4, R.layout.item_recommend_img);
        addItemType(1, R.layout.item_recommend_recyclerview);
        addItemType(5, R.layout.item_recommend_recyclerview);
        addItemType(3, R.layout.item_recommend_recyclerview);
        addItemType(6, R.layout.item_recommend_recyclerview);
        addItemType(2, R.layout.item_recommend_img_recyclerview);
    }


    @Override
    public void convert(BaseViewHolder holder, HomeCreationEntity.ResourceEntity entity) {
        // Item types with no branch below are inflated but left unbound.
        int itemType = entity.getItemType();
        if (itemType == 1
                || itemType == 5
                || itemType == 3
                || itemType == 6) {
            bindNestedList(holder, entity);
        } else if (itemType == 2) {
            bindContributionList(holder, entity);
        } else if (itemType == 4) {
            bindH5Item(holder, entity);
        }
    }


    //绑定贡献榜列表
    public final void bindContributionList(BaseViewHolder holder, HomeCreationEntity.ResourceEntity entity) {
        RecyclerView recyclerView = holder.getView(R.id.item_recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager is set only once per inner RecyclerView, so a recycled view keeps its
        // horizontal manager.
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        try {
            List<CreateWorkListBean> resources = entity.getResources();
            boolean isEmpty = false;

            if (resources == null || resources.isEmpty()) {
                isEmpty = true;
            }
            HomeRecommendContributionAdapter adapter = (HomeRecommendContributionAdapter) recyclerView.getAdapter();
            // With no child adapter and no data there is nothing to show, and this return also
            // skips the background image and its click handler below.
            if (adapter == null && isEmpty) {
                return;
            }
            if (adapter == null) {
                adapter = new HomeRecommendContributionAdapter();
                recyclerView.setAdapter(adapter);
                boolean finalIsEmpty = isEmpty;
                // The handler is registered only when the child adapter is created, so it keeps
                // the entity of that first bind; the clicked item itself is read from the child
                // adapter's current data at the tapped position.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (itemClickListener != null && !finalIsEmpty) {
                        itemClickListener.onItemDataClick(view, entity.getItemType(), position, adapter1.getData().get(position));
                    }
                });
            }

            if (isEmpty) {
                // An empty list clears items left by an earlier bind of this recycled view.
                adapter.setList(new ArrayList<>());
            } else {
                adapter.setList(resources);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imgBg = holder.getView(R.id.iv_list_bg);
        // The background and its link tap are bound on every call that gets past the early return,
        // and the tap is ignored while linkUrl is empty.
        ImageLoader.displayBackground(imgBg, entity.getUrl());

        imgBg.setOnClickListener(v -> {
            if (itemClickListener != null && !TextUtils.isEmpty(entity.getLinkUrl())) {
                itemClickListener.onLinkClick(v, entity.getLinkUrl());
            }
        });

    }

    //绑定带标题的列表
    public final void bindNestedList(BaseViewHolder holder, HomeCreationEntity.ResourceEntity entity) {
        ImageView ivType = holder.getView(R.id.iv_type);
        ImageLoader.display(ivType, (Object) entity.getUrl(), false);

        TextView tvMore = holder.getView(R.id.tv_more);
        // The "more" tap hands the listener the whole entity rather than a single item.
        tvMore.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onEntityClick(v, entity);
            }
        });

        int lineNum = entity.getLineNum();
        // A missing or non-positive column count falls back to two columns: 0 becomes 2, and 4
        // stays 4.
        lineNum = lineNum <= 0 ? 2 : lineNum;

        if (entity.getType() == 5) {
            //类型5固定3列
            lineNum = 3;
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        // The grid is created on the first bind of this view, and its span count is updated on
        // every later bind to match the entity's lineNum.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = createGridLayoutManager(lineNum);
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(lineNum);
        }

        try {
            List<CreateWorkListBean> resources = entity.getResources();
            boolean isEmpty = false;

            if (resources == null || resources.isEmpty()) {
                isEmpty = true;
            }
            // The child adapter is cached on the inner RecyclerView, so a recycled row reuses it
            // and only its cover style and data change.
            HomeBestNewAdapter adapter = (HomeBestNewAdapter) recyclerView.getAdapter();
            if (adapter == null && isEmpty) {
                return;
            }
            if (adapter == null) {
                adapter = new HomeBestNewAdapter();
                // The description flag is set only when the child adapter is first created.
                // Type 3 hides descriptions.
                adapter.setCoverStyle(lineNum);
                // Depends on entity.getType(), not on the item type used in convert.
                adapter.setShowDesc(entity.getType() != 3);
                recyclerView.setAdapter(adapter);
                boolean finalIsEmpty = isEmpty;
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (itemClickListener != null && !finalIsEmpty) {
                        itemClickListener.onItemDataClick(view, entity.getItemType(), position, adapter1.getData().get(position));
                    }
                });
            }

            if (adapter == null) {
                return;
            }
            // The cover style is applied again on each bind, so a reused adapter follows the new
            // lineNum, for example 3 columns for type 5.
            adapter.setCoverStyle(lineNum);
            if (isEmpty) {
                adapter.setList(new ArrayList<>());
            } else {
                adapter.setList(resources);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical grid that refuses to scroll, so the inner list lays out all its rows
     * inside the outer feed instead of scrolling by itself.
     */
    public final GridLayoutManager createGridLayoutManager(int spanCount) {
        return new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }


    //绑定H5图片，无数据时隐藏
    public final void bindH5Item(BaseViewHolder holder, HomeCreationEntity.ResourceEntity entity) {

        HomeCreationEntity.H5DataBean h5Data = entity.getH5Data();
        // The image is shown only when H5 data exists; without it the row stays in the list but
        // collapses.
        boolean isVisible = h5Data != null;

        ImageView iv = holder.getView(R.id.iv);

        // The cast requires the ImageView to be the item's root view inside the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) iv.getLayoutParams();
        if (!isVisible) {
            // Zero height and zero margins make the row take no space.
            layoutParams.height = 0;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // A visible banner is 76dp tall with 15dp margins on all four sides.
            layoutParams.height = ScreenUtils2.dp2px(76.0F);
            int padding = ScreenUtils2.dp2px(15.0F);
            layoutParams.setMargins(padding, padding, padding, padding);

            ImageLoader.displayRound(iv, h5Data.getResource1Path(), 4);

            // The click handler is set only in the visible branch, and it ignores taps while the
            // H5 link is empty.
            iv.setOnClickListener(v -> {
                if (itemClickListener != null && !TextUtils.isEmpty(h5Data.getLinkUrl())) {
                    itemClickListener.onLinkClick(v, h5Data.getLinkUrl());
                }
            });
        }
    }

    public void setItemClickListener(HomeRecommendItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for the feed: onLinkClick for background and banner URLs, onItemDataClick for an
     * item in an inner list together with the row's item type, and onEntityClick for a row's
     * "more" button.
     */
    public interface HomeRecommendItemListener {
        void onLinkClick(View v, String linkUrl);

        void onItemDataClick(View v, int recommendType, int position, Object data);

        void onEntityClick(View v, HomeCreationEntity.ResourceEntity entity);
    }

}
