package com.renviren.ui.adapter;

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

/**
 * Mixed list: type 0 rows are CategorySecondBean headers, and type 1 rows are clickable
 * CategoryThirdBean items with an icon.
 */
public class CategorySmallAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    OnBeanClickListener<CategoryThirdBean> categoryListener;

    public CategorySmallAdapter() {
        // Starts with no data. Each entity's item type selects the layout registered below.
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
        // Item types other than 0 and 1 bind nothing.
        switch (helper.getItemViewType()) {
            case 0: {
                // The cast relies on type 0 entities being CategorySecondBean. Any other class
                // with that type throws ClassCastException.
                CategorySecondBean category = (CategorySecondBean) item;
                helper.setText(R.id.tv_name, category.getName());
                break;
            }
            case 1: {
                CategoryThirdBean category = (CategoryThirdBean) item;
                helper.setText(R.id.tv_name, category.getName());

                String url = category.getResourceUrl();
                ImageView image = helper.getView(R.id.iv_icon);
                // The icon gets 5-pixel rounded corners, with a placeholder shown while it loads.
                ImageLoader.with(image)
                    .load(url)
                    .placeholder(R.mipmap.img_placeholder)
                    .transform(new RoundedCorners(5))
                    .into(image);

                // Only type 1 rows get a click listener, so header rows stay unclickable here.
                helper.itemView.setOnClickListener(new CategorySmallAdapter$1(this, category));
                break;
            }
        }
    }

}
