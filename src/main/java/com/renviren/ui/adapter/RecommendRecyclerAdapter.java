/*
 * Hands each recommendation item to its row's AttentionListLayout, which renders it, and passes
 * along one shared object listener for events inside the row.
 */
package com.renviren.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.listener.OnObjectListener;
import com.renviren.widget.AttentionListLayout;
import com.xy51.libcommon.bean.FollowListBean;

import java.util.List;

public class RecommendRecyclerAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private OnObjectListener<FollowListBean> objectListener;

    public RecommendRecyclerAdapter(List<FollowListBean> data) {
        super(R.layout.layout_recommend_recycler_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FollowListBean item) {
        // The listener is set again on every bind, so a value given to setObjectListener reaches
        // rows bound after that call, while rows already shown keep the old one until they are
        // rebound.
        AttentionListLayout attentionListLayout = helper.getView(R.id.attention_List);
        attentionListLayout.setData(item);
        attentionListLayout.setOnObjectListener(objectListener);
    }

    public void setObjectListener(OnObjectListener<FollowListBean> objectListener) {
        this.objectListener = objectListener;
    }
}
