package com.renviren.ui.fragment.creation.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.creation.CreationComicPictureBean;

import com.bumptech.glide.Glide;
import app.ui.misc.ScreenUtils2;
import app.ui.util.image.ImageUtils;

/**
 * 作品大图 adapter
 */
public class ComicBigPictureAdapter extends BaseQuickAdapter<CreationComicPictureBean, BaseViewHolder> {
    public ComicBigPictureAdapter() {
        super(R.layout.item_comic_picture);
    }

    @Override
    public void convert(BaseViewHolder helper, CreationComicPictureBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // The cast requires the image to be the item's root view, whose params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) iv.getLayoutParams();
        // A 3:4 portrait slot. The division happens before the multiplication, so width 1080 gives
        // 360*4 = 1440, and width 1081 also gives 1440.
        layoutParams.height = (int) ScreenUtils2.getScreenWidth() / 3 * 4;
        ImageUtils.loadUrlOrLocalPlain(iv, item.getSynthesisUrl());
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.getView(R.id.iv);
        Glide.with(iv.getContext()).clear(iv);
    }
}
