/*
 * Binds material items for a paged list with LoadMoreModule. convert writes the name, then chooses
 * by item id between a local drawable on a transparent background and a remotely loaded image on a
 * white background.
 */
package com.renviren.widget;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.util.glide.ImageLoader;

import java.util.List;

public class CreationAdapter extends BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder>
        implements LoadMoreModule {

    public CreationAdapter(List<SourceMaterialListBean> data) {
        super(R.layout.popup_creation, data);
    }

    public CreationAdapter() {
        super(R.layout.popup_creation);
    }

    @Override
    public void convert(BaseViewHolder helper, SourceMaterialListBean item) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_tv, item.getName());
        // Ids of -1 or below mark built-in entries whose picture is a local resource id rather
        // than a URL.
        if (item.getId() <= -1) {
            helper.setImageResource(R.id.item_iv, item.getLocalPicture());
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);

        } else {
            ImageView itemView = helper.getView(R.id.item_iv);
            //父类型为2时 设置为居中裁剪填充
            if (item.getMaterialTypeParentId() == 2) {
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            try {
                // Load failures are printed and swallowed, so the row still gets its white
                // background.
                ImageLoader.loadObjectOptional(itemView, item.getOriginalUrl(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
