/*
 * Binds post rows for a home video list and toggles likes in place. The two-argument convert does
 * a full bind, while the payload overload refreshes only the like icon and count. toggleLike edits
 * the matching post and notifies with a payload, so only that partial path repaints the row. Taps
 * on the comment, header, avatar, attention, like and share views go to the adapter's child-click
 * listener.
 */
package com.renviren.ui.v2.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemHomeVideoListBinding;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;

import app.ui.util.glide.ImageLoader;

import java.util.List;

public class HomeVideoListAdapter extends BaseQuickAdapter<PostingBean, BaseDataBindingHolder<ItemHomeVideoListBinding>> {

    public HomeVideoListAdapter() {
        super(R.layout.item_home_video_list);
        addChildClickViewIds(R.id.ll_comment,R.id.ll_header, R.id.iv_head,R.id.fl_attention,R.id.ll_like,R.id.iv_share);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemHomeVideoListBinding> holder, PostingBean item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);

        ItemHomeVideoListBinding binding = holder.getDataBinding();
        if (binding == null)
            return;

        // A non-empty payload list means a partial refresh, such as the one toggleLike sends; only
        // the like state and count are updated.
        if (!payloads.isEmpty()) {
            binding.ivLike.setSelected(item.isLike());
            binding.tvLikeNum.setText(String.valueOf(item.getLikeNum()));
        }
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemHomeVideoListBinding> holder, PostingBean item) {

        ItemHomeVideoListBinding binding = holder.getDataBinding();
        if (binding == null)
            return;

        String portraitUrl = item.getPortraitUrl();
        ImageLoader.loadStringOptional(binding.ivHead, portraitUrl, false);


        binding.ivLike.setSelected(item.isLike());
        binding.tvLikeNum.setText(String.valueOf(item.getLikeNum()));
        binding.tvTitle.setText(item.getTitle());
        binding.tvContent.setText(item.getTextContent());

        List<PostResBean> list = item.getList();

        // The cover is hidden first so that a recycled row never keeps the previous post's cover
        // when this post has no resource.
        binding.ivCover.setVisibility(View.GONE);

        // 仅支持单张图片，多余图片不加载
        if (list == null || list.isEmpty())
            return;

        // Only the first resource is used, and only its narrow image path is shown.
        final PostResBean postResBean = list.get(0);
        if (postResBean == null)
            return;

        final String narrowGraphPath = postResBean.getNarrowGraphPath();
        binding.ivCover.setVisibility(View.VISIBLE);
        ImageLoader.loadIfNotEmpty(binding.ivCover, narrowGraphPath);

    }

    /**
     * 切换指定帖子的点赞状态并刷新该条目
     */
    public void toggleLike(int postId) {
        List<PostingBean> data = getData();
        final int size = data.size();
        int i = 0;
        // A linear search by id: the first match is flipped and the loop stops, leaving i at its
        // position. Example: a liked post with 10 likes becomes unliked with 9.
        for (; i != size; i++) {
            PostingBean postingBean = data.get(i);
            if (postId == postingBean.getId()) {
                int likeNum = postingBean.getLikeNum();
                boolean like = postingBean.isLike();
                int add = like ? -1 : 1;
                postingBean.setLike(!like);
                postingBean.setLikeNum(likeNum + add);
                break;
            }
        }
        // Reaching size means no post had the id, and in that case nothing is notified.
        if (i == size)
            i = -1;

        if (-1 == i)
            return;

        // A non-null payload sends the rebind through the payload overload of convert instead of a
        // full bind.
        notifyItemChanged(i, "");
    }
}
