/*
 * Shows cartoon images in a waterfall grid with a like icon on each item. Each image is sized from
 * the container width given at construction and from the image's narrow dimensions. A tap on the
 * like icon goes through LikeIconClickListener, which hands the click to ModuleDispatcher's around
 * advice and in the end reports the requested like state to the registered OnLikeClickListener.
 * The click path does not change any bean. toggleLikeById is the separate method that flips a
 * bean's like flag and count and then redraws the list.
 */
package com.renviren.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renviren.ImageLoader;
import com.renviren.R;
import com.renviren.ui.listener.OnLikeClickListener;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CartoonImageAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> {

    private int containerWidth;
    /**
     * LikeIconClickListener reads this field through its adapter reference; while it is null, like
     * clicks are dropped.
     */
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
     * Flips the like state of the first item whose id matches and moves its count by one, so a
     * liked item with 5 likes becomes unliked with 4. If no id matches, no bean changes, but the
     * whole list is still redrawn.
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
        // A null item leaves the row showing whatever was bound to it before.
        if (null == cartoon) {
            return;
        }
        // 显示点赞状态
        boolean isLike = cartoon.isLike();
        helper.getView(R.id.iv_like)
            .setSelected(isLike);
        ImageView image = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Without layout params the size cannot be set, so the method returns early. The row keeps
        // its old image and gets no like click handler.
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

        // A new listener is made on every bind, so it always holds the bean now shown in this row.
        helper.getView(R.id.iv_like)
            .setOnClickListener(new LikeIconClickListener(this, cartoon));
    }

    /**
     * Holds the adapter and bean for one row. Its static join point is built once in the static
     * initializer, so it exists before any onClick runs.
     */
    static class LikeIconClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart joinPoint = null;

        final CartoonImageAdapter adapter;
        final CartoonImageBean bean;

        LikeIconClickListener(CartoonImageAdapter adapter, CartoonImageBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // The closure's argument array holds this listener, the clicked view and a join point
            // made from the static part with this listener as both this and target.
            try {
                // 点击先交给切面处理，再由闭包执行 onLikeClickAdvice
                ModuleDispatcher.aspectOf().aroundClick(new CartoonImageAdapterClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // rethrow lets any throwable, checked ones included, leave onClick as it is
                // without being wrapped, even though onClick declares no checked exceptions.
                throw rethrow(throwable);
            }
        }

        /**
         * Reports the opposite of the bean's current like state, so an unliked bean reports true.
         * The bean itself is left unchanged here.
         */
        static final void onLikeClickAdvice(LikeIconClickListener object, View view, JoinPoint joinPoint) {
            if (null == object.adapter.likeListener) {
                return;
            }
            boolean like = object.bean.isLike();
            object.adapter.likeListener.onLikeClick(object.bean.getId(), !like);
        }

        /**
         * Builds the method-execution static part for onClick(View) of this class, which
         * Factory.makeJP joins with the listener and view on each click.
         */
        private static void initJoinPoint() {
            Factory eb = new Factory("CartoonImageAdapter.java", LikeIconClickListener.class);
            joinPoint = eb.makeSJP("method-execution",
                    eb.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.CartoonImageAdapter$LikeIconClickListener", "android.view.View", "v", "", "void"), 73);
        }

        /**
         * The cast to the type parameter is unchecked because of erasure, so the original
         * throwable is thrown as it is. The RuntimeException return type only lets callers write
         * throw rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoint();
        }
    }
}
