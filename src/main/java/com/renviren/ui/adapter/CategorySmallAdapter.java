/*
 * Shows second-level and third-level categories in one list with two row types. Type 0 rows show a
 * CategorySecondBean name. Type 1 rows show a CategoryThirdBean name with a rounded icon and
 * respond to taps. A tap on a type 1 row goes through CategoryClickListener and SingleClickAspect
 * and reaches the registered OnBeanClickListener with that row's bean.
 */
package com.renviren.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.renviren.ui.listener.OnBeanClickListener;
import com.xy51.libcommon.bean.CategorySecondBean;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CategorySmallAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * CategoryClickListener reads this field through its adapter; while it is null, taps are
     * dropped.
     */
    OnBeanClickListener<CategoryThirdBean> categoryListener;

    public CategorySmallAdapter() {
        // The adapter starts with no list. Data is supplied later, and each entity's item type
        // picks one of the layouts registered below.
        super(null);
        addItemType(0, R.layout.item_category_first);
        addItemType(1, R.layout.item_category_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindCategoryItem(helper, item);
    }

    public void setCategoryListener(OnBeanClickListener<CategoryThirdBean> categoryListener) {
        this.categoryListener = categoryListener;
    }

    protected void bindCategoryItem(BaseViewHolder helper, MultiItemEntity item) {
        // Each cast relies on the view type. A type 0 entity must be a CategorySecondBean and a
        // type 1 entity a CategoryThirdBean, or a ClassCastException is thrown. Any other type
        // binds nothing.
        switch (helper.getItemViewType()) {
            case 0: {
                CategorySecondBean category = (CategorySecondBean) item;
                helper.setText(R.id.tv_name, category.getName());
                break;
            }
            case 1: {
                CategoryThirdBean category = (CategoryThirdBean) item;
                helper.setText(R.id.tv_name, category.getName());

                String url = category.getResourceUrl();
                ImageView image = helper.getView(R.id.iv_icon);
                // Glide's RoundedCorners rounds the loaded icon with a corner radius of 5 pixels.
                ImageLoader.with(image)
                    .load(url)
                    .placeholder(R.mipmap.img_placeholder)
                    .transform(new RoundedCorners(5))
                    .into(image);

                // Only type 1 rows get a click handler. A new one is made on each bind, so it
                // holds the bean now in this row.
                helper.itemView.setOnClickListener(new CategoryClickListener(this, category));
                break;
            }
        }
    }

    /**
     * Carries the adapter and bean of one row. Its static join point is set when the class is
     * initialised, before any click.
     */
    static class CategoryClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart joinPoint = null;

        final CategorySmallAdapter adapter;
        final CategoryThirdBean bean;

        CategoryClickListener(CategorySmallAdapter adapter, CategoryThirdBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        /**
         * Each click builds a join point from the static part, this listener and the view, and
         * packs all three into the closure's argument array.
         */
        @Override
        public void onClick(View view) {
            // The click is handed to SingleClickAspect's aroundClick in a closure, and that closure
            // calls onCategoryClickAdvice.
            try {
                // 点击先交给切面处理，再由闭包执行 onCategoryClickAdvice
                SingleClickAspect.aspectOf().aroundClick(new CategorySmallAdapterClickClosure(new Object[] {this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable, checked ones included, leaves onClick through rethrow without
                // being wrapped.
                throw rethrow(throwable);
            }
        }

        /**
         * Passes the row's CategoryThirdBean unchanged to the listener; nothing in the adapter
         * changes.
         */
        static final void onCategoryClickAdvice(CategoryClickListener object, View view, JoinPoint joinPoint) {
            if (null == object.adapter.categoryListener) {
                return;
            }
            object.adapter.categoryListener.onItemClick(object.bean);
        }

        /**
         * Builds the static part that names onClick(View) of this class as a method execution.
         * Every click reuses it to make its join point.
         */
        private static void initJoinPoint() {
            Factory eb = new Factory("CategorySmallAdapter.java", CategoryClickListener.class);
            joinPoint = eb.makeSJP("method-execution",
                    eb.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.CategorySmallAdapter$CategoryClickListener", "android.view.View", "v", "", "void"), 56);
        }

        /**
         * Erasure makes the cast unchecked, so the throwable is thrown as it is. The return type
         * lets callers write throw rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoint();
        }
    }
}
