/*
 * Binds PaperBean canvases into thumbnails with a two-digit index label and a delete icon whose
 * taps are reported through the adapter's child-click callback.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.creation.bean.PaperBean;
import com.renviren.R;

import app.ui.util.image.ImageUtils;

/**
 * 画布管理适配器
 */
public class CanvasManagerAdapter extends BaseQuickAdapter<PaperBean, BaseViewHolder> {

    public CanvasManagerAdapter() {
        super(R.layout.item_canvas_manager);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, PaperBean item) {
        String url = item.getComponent() == null ? null : item.getComponent().getPath();
        ImageView iv = helper.getView(R.id.iv);
        // Only paths containing ".jp" (which matches .jpg and .jpeg) or ".png" are loaded; null,
        // empty or other paths fall back to a plain drawable.
        if (!TextUtils.isEmpty(url) && (url.contains(".jp") || url.contains(".png"))) {
            ImageUtils.loadUrlOrLocalPlain(iv, url);
        } else {
            ImageUtils.loadResId(iv, R.drawable.bg_corner_2dp_solid_white);
        }
        // Labels are 1-based and padded to two digits: position 0 shows "01", 9 shows "10", and 99
        // shows "100".
        final int pos = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_position, (pos < 10 ? "0" : "") + pos);
    }
}
