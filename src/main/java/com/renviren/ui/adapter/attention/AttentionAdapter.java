/*
 * Feeds followed-account entries to rows whose layout is an AttentionListLayout. On each bind the
 * adapter hands that view the item and the adapter's shared object listener.
 */
package com.renviren.ui.adapter.attention;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.listener.OnObjectListener;
import com.renviren.widget.AttentionListLayout;
import com.xy51.libcommon.bean.FollowListBean;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> implements LoadMoreModule {
    public OnObjectListener<FollowListBean> objectListener;
    /**
     * The list goes to the base adapter as its initial data. Because it is a raw List, element
     * types are not checked here.
     */
    public AttentionAdapter(List list) {
        super(R.layout.layout_recommend_recycler_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FollowListBean item) {
        AttentionListLayout attentionList = (AttentionListLayout) holder.getView(R.id.attention_List);
        attentionList.setData(item);
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // that point.
        attentionList.setOnObjectListener(objectListener);
    }
    public void setObjectListener(OnObjectListener listener){
        this.objectListener = listener;
    }
}
