/*
 * Binds a sectioned album list with five item types: section titles (1), two-column content cells
 * (2 and 4), three-column cells (3) and an empty-state view (5). convert hands every item to
 * bindByType, which dispatches to the title, content or empty binder. Content cells read the icon
 * and name from either album info or album video beans, then applyGroupPadding uses the item's
 * location within its row to set horizontal padding. Taps on the "more" text and the empty view
 * are reported through the adapter's child-click listener, and the title bean is stored as the tag
 * of the "more" text so the handler can tell which section was tapped.
 */
package com.renviren.ui.adapter.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.bean.AlbumListItemTitleBean;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;
import com.xy51.libcommon.bean.home.AlbumVideoBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class HomeAlbumListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    public HomeAlbumListAdapter() {
        // Starts with no data; each addItemType below maps an item type to the layout inflated for
        // it, and types 2 and 4 share one layout.
        super(null);
        addItemType(1, R.layout.item_album_list_item_title);
        addItemType(2, R.layout.item_album_list_item_content);
        addItemType(4, R.layout.item_album_list_item_content);
        addItemType(3, R.layout.item_album_list_item_content_three);
        addItemType(5, R.layout.view_empty);
        // Taps on these ids reach the host through the adapter's child-click listener instead of
        // the item click.
        addChildClickViewIds(R.id.item_tv_more, R.id.rl_empty);
    }


    /**
     * 内容项
     */
    public final void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // Used when the item is neither bean type: the icon gets an empty URL and the name falls
        // back to a single space.
        String iconUrl = "";
        String name = " ";

        if (item instanceof AlbumItemInfoBean) {
            AlbumItemInfoBean albumItemInfoBean = (AlbumItemInfoBean) item;
            iconUrl = albumItemInfoBean.getIconResource();
            name = albumItemInfoBean.getName();
        } else if (item instanceof AlbumVideoBean) {
            AlbumVideoBean albumVideoBean = (AlbumVideoBean) item;
            iconUrl = albumVideoBean.getIconUrlPath();
            name = albumVideoBean.getName();
        }

        // Only type 4 shows the video marker; types 2 and 3 hide it.
        helper.setGone(R.id.iv_video, item.getItemType() != 4);

        ImageLoader.loadIfNotEmpty((ImageView) helper.getView(R.id.item_iv), iconUrl);
        // A null or empty name is shown as a single space.
        helper.setText(R.id.item_tv_name, TextUtils.isEmpty(name) ? " " : name);
        applyGroupPadding(helper, item);
    }

    /***
     * 处理不同的item
     */
    public final void bindByType(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();

        // Types other than 1 to 5 are left unbound.
        switch (itemType) {
            case 1:
                bindTitle(helper, item);
                break;
            case 2:
            case 3:
            case 4:
                bindItem(helper, item);
                break;
            case 5:
                bindEmpty(helper);
                break;
        }
    }

    /**
     * 标题
     */
    public final void bindTitle(BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof AlbumListItemTitleBean))
            return;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // Adapter position 1 gets a 1dp top margin; every other title gets 26dp to separate it
        // from the section above.
        if (helper.getAdapterPosition() == 1) {
            layoutParams.topMargin = ScreenUtils2.dpToPx(1);
        }else{
            layoutParams.topMargin = ScreenUtils2.dpToPx(26);
        }

        AlbumListItemTitleBean bean = (AlbumListItemTitleBean) item;
        TextView tvTitle = (TextView) helper.getView(R.id.item_tv_title);
        TextView tvMore = (TextView) helper.getView(R.id.item_tv_more);

        String name = bean.getTitle();

        // An empty title falls back to "看看".
        tvTitle.setText(TextUtils.isEmpty(name) ? "看看" : name);
        // The child-click handler can read the section bean back from the view tag.
        tvMore.setTag(bean);
    }

    /***
     * 空状态提示
     */
    public final void bindEmpty(BaseViewHolder helper) {
        // Hides the action button and shows a fixed tip text.
        helper.setGone(R.id.tv_btn, true);
        helper.setText(R.id.tv_empty_tips, "空空如也~~");
    }

    /**
     * 按位置调整左右内边距
     */
    public final void applyGroupPadding(BaseViewHolder helper, MultiItemEntity item) {
        // Any exception, such as the group view not being a FrameLayout, is printed and the
        // padding is left as it was.
        try {
            int itemPosition;
            if (item instanceof AlbumItemInfoBean) {
                itemPosition = ((AlbumItemInfoBean) item).getItemLocation();
            } else if (item instanceof AlbumVideoBean) {
                itemPosition = ((AlbumVideoBean) item).getItemLocation();
            } else {
                // Items of neither bean type count as location 0, so they get the first-column
                // padding.
                itemPosition = 0;
            }

            FrameLayout view = (FrameLayout) helper.getView(R.id.ll_group);

            int fourteenth = ScreenUtils2.dpToPx(14);
            int seventh = ScreenUtils2.dpToPx(7);
            int three = ScreenUtils2.dpToPx((float) 3.5);

            int left = 0;
            int right = 0;

            // A location outside 0 to 2 keeps both sides at 0.
            if (item.getItemType() == 3) {
                // 第一个：14，0
                // 第二个：7，7
                // 第三个：0，14
                if (itemPosition == 0) {
                    left = fourteenth;
                } else if (itemPosition == 1) {
                    left = seventh;
                    right = seventh;
                } else if (itemPosition == 2) {
                    right = fourteenth;
                }
            } else {
                // 第一个：14，3.5
                // 第二个：3.5，14
                // 其余：3.5，3.5
                if (itemPosition == 0) {
                    left = fourteenth;
                    right = three;
                }else if (itemPosition == 1) {
                    left = three;
                    right = fourteenth;
                } else {
                    left = three;
                    right = three;
                }
            }

            // The top padding is kept as it is; the bottom padding is always set to 0.
            view.setPadding(left, view.getPaddingTop(), right, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        bindByType(helper, item);
    }
}
