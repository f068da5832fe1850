/*
 * Binds purchased-album rows, using the type field to choose where the icon URL and the title come
 * from. With type 1 both come from the item's nested album info; with any other type they come
 * from the item itself. The purchase count is shown in every case.
 */
package com.renviren.ui.adapter.album;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.BuyAlbumEntity;

import app.common.base.util.RichTextUtils;
import app.ui.util.glide.ImageLoader;

public class BoughtAlbumListAdapter extends BaseQuickAdapter<BuyAlbumEntity.BuyBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * This field is read on each bind. setType does not refresh the list, so rows already on
     * screen switch source only when they are next rebound.
     */
    public int type;

    public BoughtAlbumListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BuyAlbumEntity.BuyBean item) {
        ImageView ivIcon = holder.getView(R.id.iv);
        TextView purchasesNumber = holder.getView(R.id.item_tv_buy_num);
        TextView tvTitle = holder.getView(R.id.tv_title);

        String url;
        String strTitle;

        if (type == 1) {
            BuyAlbumEntity.AlbumInfo albumInfo = item.getAlbumInfo();
            // With type 1 and no album info, the icon and title are cleared.
            if (albumInfo == null) {
                ivIcon.setImageDrawable(null);
                url = null;
                strTitle = "";
            } else {
                url = albumInfo.getIconResource();
                strTitle = RichTextUtils.format(albumInfo.getName());
            }
        } else {
            url = item.getIconUrlPath();
            // Both branches pass the title through RichTextUtils.format before it is shown.
            strTitle = RichTextUtils.format(item.getName());
        }
        ImageLoader.loadIfNotEmpty(ivIcon, url);

        // The purchase count comes from the outer item even with type 1, so it is filled in
        // whether or not album info exists.
        purchasesNumber.setText(item.getPurchasesNumber() + "人购买");
        tvTitle.setText(strTitle);
    }

    public void setType(int type) {
        this.type = type;
    }
}
