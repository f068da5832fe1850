/*
 * Renders groups of user tags, one row per UserTagData with the group's type name as title and its
 * tags in a FlowLayout. All rows share one selectedTags map of chosen tag ids, so the limit of
 * three selected tags spans every group, not each row. Each bind builds a fresh TagAdapter whose
 * select and unselect callbacks write into that map, then restores the row's marks from it.
 * setSelectedTagIds seeds the map and getSelectedTagIds reads it back.
 */
package com.renviren.ui.v2.adapter.mine;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemUserTagBinding;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.xy51.libcommon.bean.tag.UserTagBean;
import com.xy51.libcommon.bean.tag.UserTagData;

import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: 标签的适配器
 */
public class UserTagAdapter extends BaseQuickAdapter<UserTagData, BaseDataBindingHolder<ItemUserTagBinding>> {
    // <int, int> 已选中的标签的key id 与 value id都是相同的
    public SparseIntArray selectedTags;


    public UserTagAdapter() {
        super(R.layout.item_user_tag);

        selectedTags = new SparseIntArray();
    }

    // 直接设置选中的标签id列表
    public void setSelectedTagIds(List<Integer> ids) {
        // Replaces rather than merges: the old selection is dropped first, and a null or empty
        // list leaves nothing selected. No row is rebound here, so only rows bound afterward show
        // the new ids.
        selectedTags.clear();

        if (ids == null || ids.isEmpty())
            return;

        // 填充
        for (int id : ids) {
            selectedTags.put(id, id);
        }
    }

    // 获取选中的标签id列表
    public List<Integer> getSelectedTagIds() {
        if (selectedTags == null)
            return Collections.emptyList();

        // 将selectedTags里的key转成列表返回
        int size = selectedTags.size();
        List<Integer> ids = new ArrayList<>();
        // SparseIntArray keeps its keys in ascending order, so the ids come back sorted; selecting
        // 9 and then 4 returns [4, 9].
        for (int i = 0; i != size; i++) {
            // 获取到key id
            int keyId = selectedTags.keyAt(i);
            ids.add(keyId);
        }

        return ids;
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemUserTagBinding> holder, UserTagData item) {
        ItemUserTagBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) {
            return;
        }
        // 标签的类型
        UserTagBean typeBean = item.getType();
        dataBinding.titleText.setText(typeBean.getName());

        // 将标签储存在TagAdapter 里面
        TagAdapter<UserTagBean> tagAdapter = new TagAdapter<UserTagBean>() {
            @Override
            public View getView(FlowLayout parent, int position, UserTagBean userTagBean) {
                View tagView;
                // 判断getContext()是不是属于Activity下
                if(!(UserTagAdapter.this.getContext()instanceof Activity)){
                    tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_tag_single, parent, false);
                }else {
                    tagView = ((Activity) UserTagAdapter.this.getContext()).getLayoutInflater().inflate(R.layout.item_user_tag_single, dataBinding.tagFlowLayout, false);
                }
                TextView tagTextView = tagView.findViewById(R.id.tv_title);
                tagTextView.setText(userTagBean.getName());

                return tagView;
            }

            @Override
            public void onSelected(int position, View view) {
                // 选中的时候设置背景
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setSelected(true);

                UserTagBean bean = getItem(position);
                int tagId = bean.getId();
                // Key and value are both the tag id, so a tag selected twice is stored once.
                selectedTags.put(tagId, tagId);
            }

            @Override
            public void unSelected(int position, View view) {
                // 未选中的时候设置背景
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setSelected(false);

                UserTagBean bean = getItem(position);
                int tagId = bean.getId();
                selectedTags.delete(tagId);
            }

        };

        // 将标签放入tagFlowLayout里面
        dataBinding.tagFlowLayout.setAdapter(tagAdapter);

        // 填充的标签列表
        List<UserTagBean> tagBeans = item.getItemTags();
        if (tagBeans == null) {
            tagBeans = Collections.emptyList();
        }
        tagAdapter.setList(tagBeans);

        // 将之前已选中的标签id转成身边设置的索引集合
        Set<Integer> selectedIndices = new HashSet<>();
        int size = tagBeans.size();
        for (int i = 0; i != size; i++) {
            UserTagBean bean = tagBeans.get(i);
            int tagId = bean.getId();
            // 判断是否是标签列表中选中的标签
            if (selectedTags.indexOfKey(tagId) >= 0) {
                selectedIndices.add(i);
            }
        }
        tagAdapter.setSelectedList(selectedIndices);

        // Copy of tagBeans, because that variable is reassigned above and so cannot be captured by
        // the lambda.
        List<UserTagBean> clickTagBeans = tagBeans;
        // 点击标签时切换选中状态，最多可选3个
        dataBinding.tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            UserTagBean bean = clickTagBeans.get(position);
            // 判断是否已选的标签数量小于3
            if (selectedTags.size() < 3) {
                tagAdapter.setSelected(position, bean);
                return true;
            }

            int tagId = bean.getId();
            // 判断当前点击的标签是否已选中
            if (selectedTags.indexOfKey(tagId) >= 0) {
                tagAdapter.setSelected(position, bean);
                return true;
            }

            ToastUtils.show("标签最多可选3个");
            return false;
        });
    }

}
