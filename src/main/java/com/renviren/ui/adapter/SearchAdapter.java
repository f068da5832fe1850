/*
 * Binds rows of city search results. Each row shows the item's name and an image loaded from the
 * item's code. It also shows the id in a count field, which is visible only when the id is
 * non-zero.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CityBean;

import app.ui.util.glide.ImageLoader;

public class SearchAdapter extends BaseQuickAdapter<CityBean,BaseViewHolder> implements LoadMoreModule {
    public SearchAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CityBean item) {
        // An id of 0 hides the field. Both branches set visibility because a recycled row keeps
        // whatever state the previous item left.
        if(item.getId()!=0){
            helper.setVisible( R.id.searchIntegralNum, true);
            helper.setText(R.id.searchIntegralNum,String.valueOf(item.getId()));

        }else {
            helper.setVisible(R.id.searchIntegralNum, false);
        }
        helper.setText(R.id.searchName,item.getName());
        ImageLoader.loadHttp((ImageView) helper.getView(R.id.searchImage), item.getCode(), 15);
    }
}
