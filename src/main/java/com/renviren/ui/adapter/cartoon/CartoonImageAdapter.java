/*
 * Binds a waterfall grid of cartoon images, each with a like button. Each bind sizes the image
 * view from itemWidth and the item's narrow dimensions, then loads the narrow image. A like click
 * only reports the wanted state to likeListener; the bean's like flag and count change only
 * through toggleLike.
 */
package com.renviren.ui.adapter.cartoon;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.listener.OnLikeListener;
import com.xy51.libcommon.bean.CartoonImageBean;

import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;

public class CartoonImageAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> implements LoadMoreModule {

    public int itemWidth;
    public OnLikeListener likeListener;

    public CartoonImageAdapter(int itemWidth) {
        super(R.layout.item_waterfall_picture_with_like);
        this.itemWidth = itemWidth;
    }

    public void setLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Stops at the first bean with a matching id. If no bean matches, nothing changes but every
     * row is still refreshed. A liked bean with 10 likes becomes unliked with 9.
     */
    public void toggleLike(int imageId) {
        for (CartoonImageBean bean : getData()) {
            if (imageId != bean.getId()) {
                continue;
            }
            boolean like = bean.isLike();
            bean.setLike(!like);
            int diff = like ? -1 : 1;
            bean.setLikesNum(bean.getLikesNum() + diff);
            break;
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CartoonImageBean item) {
        if (item == null) return;

        helper.getView(R.id.iv_like).setSelected(item.isLike());

        ImageView img = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Without layout params the bind stops here, so that row gets no image and no like click
        // handler.
        if (null == params) {
            ToastUtils.d("null == params");
            return;
        }
        // Width is itemWidth × 0.4403, and height keeps the narrow image's aspect ratio. For
        // example, itemWidth 1000 gives a width of 440.3; with a 300×600 narrow image the height
        // is 880.6, and the two are stored as 440 and 880.
        double v = itemWidth * 0.4403;
        float width = (float) v;
        float height = width / item.getNarrowWidth() * item.getNarrowHeight();
        params.width = (int) width;
        params.height = (int) height;

        String url = item.getNarrowGraphPath();

        ImageLoader.with(img)
                .load(url)
                .placeholder(R.mipmap.img_placeholder)
                .into(img);

        helper.getView(R.id.iv_like).setOnClickListener(v1 -> {
            if (likeListener == null) return;
            // The listener receives the opposite of the current like state, and the item itself is
            // left unchanged.
            likeListener.onLike(item.getId(), !item.isLike());
        });
    }
}
