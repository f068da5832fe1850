package com.renviren.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renviren.ImageLoader;
import com.renviren.R;
import com.renviren.ui.listener.OnLikeClickListener;
import com.xy51.libcommon.bean.CartoonImageBean;

import java.util.List;

/**
 * Waterfall list of cartoon images with a like button. Item sizes are derived from the container
 * width passed in.
 */
public class CartoonImageAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> {

    private int containerWidth;
    OnLikeClickListener likeListener;

    public CartoonImageAdapter(int containerWidth) {
        super(R.layout.item_waterfall_picture_with_like);
        this.containerWidth = containerWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonImageBean item) {
        bindCartoonImage(helper, item);
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Flips the like state and moves the like count by one for the first item with a matching id.
     * An unknown id changes no data, but the list is still redrawn.
     */
    public void toggleLikeById(int id) {
        List<CartoonImageBean> images = getData();
        for (CartoonImageBean image : images) {
            if (id != image.getId()) {
                continue;
            }
            boolean isLike = image.isLike();
            image.setLike(!isLike);
            int countIncr = isLike ? -1 : 1;
            image.setLikesNum(image.getLikesNum() + countIncr);
            break;
        }
        // 更新界面
        notifyDataSetChanged();
    }

    protected void bindCartoonImage(BaseViewHolder helper, CartoonImageBean cartoon) {
        // A null item leaves the recycled view as it was.
        if (null == cartoon) {
            return;
        }
        // 显示点赞状态
        boolean isLike = cartoon.isLike();
        helper.getView(R.id.iv_like)
            .setSelected(isLike);
        ImageView image = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Without layout params no size can be set, so the row gets no image and no click
        // listener.
        if (null == params) {
            LogUtils.d("null == params");
            return;
        }
        // 计算每个item的widht和height
        float width = (float) (containerWidth * 0.4403);
        float height = width / cartoon.getNarrowWidth() * cartoon.getNarrowHeight();
        params.width = (int) width;
        params.height = (int) height;
        String url = cartoon.getNarrowGraphPath();

        ImageLoader.with(image)
            .load(url)
            .placeholder(R.mipmap.img_placeholder)
            .into(image);

        // The listener is rebound on every bind so it holds this row's current bean.
        helper.getView(R.id.iv_like)
            .setOnClickListener(new CartoonImageAdapter$1(this, cartoon));
    }

}
