/*
 * Binds waterfall grid cells, each showing a post resource's narrow image at a fixed fraction of
 * the column width, with the height scaled from the narrow dimensions and a placeholder shown
 * while loading.
 */
package com.renviren.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.PostResBean;

public class PostPicAdapter extends BaseQuickAdapter<PostResBean, BaseViewHolder> {

    private int columnWidth;

    public PostPicAdapter(int columnWidth) {
        super(R.layout.item_waterfall_picture);
        this.columnWidth = columnWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostResBean item) {
        if (item == null) {
            return;
        }

        ImageView ivCover = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        // Without layout params the size can't be set, so the cell is logged and left unbound.
        if (null == params) {
            LogUtils.d("null == params");
            return;
        }
        // For example, a column width of 500 gives 500 * 0.4403 = 220.15 px wide, and a 200 x 300
        // narrow image then gets 300 * (220.15 / 200) ≈ 330 px high, truncated to an int.
        float coverW = (float) (columnWidth * 0.4403);
        int originalWidth = item.getNarrowWidth();
        float coverH = item.getNarrowHeight() * (coverW / originalWidth);
        params.width = (int) coverW;
        params.height = (int) coverH;
        String path = item.getNarrowGraphPath();
        ImageLoader.with(ivCover)
                .load(path)
                .placeholder(R.mipmap.img_placeholder)
                .into(ivCover);
    }
}
