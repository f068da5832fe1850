/*
 * Shows each material search result as a row with its image, loaded through ImageLoader, and its
 * name passed through RichTextUtils.format. The adapter implements LoadMoreModule, so it can take
 * part in paged loading.
 */
package com.renviren.ui.v2.adapter.search.material;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.common.base.util.RichTextUtils;
import app.ui.util.glide.ImageLoader;

public class MaterialSearchResultAdapter extends BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder> implements LoadMoreModule {

    public MaterialSearchResultAdapter() {
        // Every row inflates item_material_search_result, which holds the iv_material image and
        // the tv_name text views bound below.
        super(R.layout.item_material_search_result);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, SourceMaterialListBean item) {
        ImageView iv = viewHolder.getView(R.id.iv_material);
        ImageLoader.loadPlain(iv, item.getUrl(), 15);

        String name = item.getName();
        viewHolder.setText(R.id.tv_name, RichTextUtils.format(name));
    }
}
