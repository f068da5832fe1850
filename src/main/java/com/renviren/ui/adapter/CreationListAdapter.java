/*
 * Binds PostingBean items into item_creation_list rows of a load-more list, showing the title and
 * cover of the creation work each posting carries, with images drawn with corners of 4.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.common.base.util.RichTextUtils;
import app.ui.util.glide.ImageLoader;

public class CreationListAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> implements LoadMoreModule {

    public CreationListAdapter() {
        super(R.layout.item_creation_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PostingBean item) {

        // A posting without a work bean keeps this single-space title and gets the placeholder
        // image, so a recycled row does not keep another item's title or cover.
        String title = " ";
        CreateWorkListBean bean = item.getYfkjRenvirenCreateWork();
        if(bean != null) {
            title = RichTextUtils.format(bean.getName());
            ImageView view = (ImageView) helper.getView(R.id.crePicture);
            ImageLoader.loadCornerImage(view, bean.getCoverUrl(), 4);
        } else {
            ImageView view = (ImageView) helper.getView(R.id.crePicture);
            ImageLoader.loadCornerDrawable(view, getContext().getResources().getDrawable(R.mipmap.img_placeholder), 4);
        }

        helper.setText(R.id.creTitle, title);
    }
}
