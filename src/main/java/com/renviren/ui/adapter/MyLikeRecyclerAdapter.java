/*
 * Sizes each waterfall cell at a fixed width, scales its height by the item's narrow-image aspect
 * ratio, then loads that image and shows the like count.
 */
package com.renviren.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.ResourceInfoBean;

/**
 *
 * 图片排列item
 * */
public class MyLikeRecyclerAdapter extends BaseQuickAdapter< ResourceInfoBean, BaseViewHolder > {
    public MyLikeRecyclerAdapter() {
        super(R.layout.item_waterfall_picture);
    }
    /**
     * A fixed reference width, not measured from the screen.
     */
    private int baseWidth = 720;
    @Override
    protected void convert(BaseViewHolder helper, ResourceInfoBean item) {
        bindWaterfallItem(helper, item);
    }

    protected void bindWaterfallItem(BaseViewHolder helper, ResourceInfoBean resourceInfoBean) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Without layout params the method returns early, leaving the image and like count
        // unbound.
        if (null == params) {
            LogUtils.d("null == params");
            return;
        }
        double radio = 0.4403;
        float width = (float) (baseWidth * radio);
        int balanceHeight = resourceInfoBean.getNarrowHeight();
        int balanceWidth = resourceInfoBean.getNarrowWidth();
        // Example: 720 × 0.4403 = 317.016 wide. A 600-wide, 800-tall image gives 800 × (317.016 /
        // 600) ≈ 422.69 tall, so the cell becomes 317 × 422 after the int casts truncate. With a
        // width of 0, the float division gives infinity, which the cast turns into
        // Integer.MAX_VALUE; if both sides are 0 it gives NaN, which the cast turns into 0.
        float height = balanceHeight * (width / balanceWidth);
        params.width = (int) width;
        params.height = (int) height;
        String url = resourceInfoBean.getNarrowGraphPath();


        // No placeholder is set, unlike the other adapters.
        ImageLoader.with(helper.itemView.getContext()).load(url).into(imageView);
        helper.setText(R.id.tv_like_num, String.valueOf(resourceInfoBean.getLikesNum()));
    }
}
