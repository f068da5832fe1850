/*
 * Shows each recommended circle entry as a single image loaded from its resource path, binding the
 * row through a generated data-binding holder.
 */
package com.renviren.ui.v2.adapter.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemHeaderCircleRecommendBinding;
import com.xy51.libcommon.bean.circle.CircleWheelBean;

import app.ui.util.glide.ImageLoader;

public class CircleHeaderRecommendAdapter extends BaseQuickAdapter<CircleWheelBean, BaseDataBindingHolder<ItemHeaderCircleRecommendBinding>> {

    public CircleHeaderRecommendAdapter() {
        super(R.layout.item_header_circle_recommend);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemHeaderCircleRecommendBinding> helper, CircleWheelBean item) {
        // A null binding means the row was not inflated through data binding, so it is skipped
        // rather than failing.
        ItemHeaderCircleRecommendBinding binding = helper.getDataBinding();
        if (binding == null) {
            return;
        }

        ImageLoader.loadUrlOrLocal(binding.ivImage,item.getResourcePath(), 8);

    }
}
