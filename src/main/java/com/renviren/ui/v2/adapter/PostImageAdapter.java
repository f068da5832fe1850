/*
 * Binds post images at full screen width. Each height is scaled from the original image size and
 * capped at the screen height, or at 1920 when the screen height is not positive.
 */
package com.renviren.ui.v2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.PostResBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class PostImageAdapter extends BaseQuickAdapter<PostResBean, BaseViewHolder> {

    public int maxHeight = 0;

    public PostImageAdapter() {
        super(R.layout.item_post_detail_image);

        maxHeight = (int) ScreenUtils2.getScreenHeight();
        if (maxHeight <= 0)
            maxHeight = 1920;
    }

    @Override
    public void convert(BaseViewHolder holder, PostResBean item) {

        int width = (int) ScreenUtils2.getScreenWidth();
        float widthOriginal = item.getOriginalWidth();
        float heightOriginal = item.getOriginalHeight();
        // Example: a 2000x1000 original on a 1080-wide screen gives a height of 540. A zero
        // original width makes the ratio infinite or NaN: infinity is clamped to maxHeight, and
        // NaN fails the check below, so the view keeps its previous height.
        float calculatedHeight = heightOriginal * ((float) width / widthOriginal);
        float height = Math.min(maxHeight, calculatedHeight);

        ImageView iv = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = width;
        if (height > 0.0f) {
            lp.height = (int) height;
        }

        ImageLoader.loadUrlOrLocalPlain(iv, item.getNarrowGraphPath());
    }
}
