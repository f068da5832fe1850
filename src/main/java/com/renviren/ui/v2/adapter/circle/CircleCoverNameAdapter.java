/*
 * Binds circle entries into list rows with a name, a description, a cover image and a follow
 * button, and supports load-more paging. Tapping the follow button passes the circle id and the
 * opposite of its current follow flag to likeListener. toggleFollow flips that flag in the
 * adapter's own data and redraws the list, so the row's button visibility matches the new state.
 * The button stays hidden in every row when hideFollowButton is true.
 */
package com.renviren.ui.v2.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.listener.OnLikeListener;
import com.xy51.libcommon.bean.circle.CircleInfo;

import app.ui.util.glide.ImageLoader;

import java.util.List;

/**
 * 圈子封面名称Adapter
 **/
public class CircleCoverNameAdapter extends BaseQuickAdapter<CircleInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives follow taps; while it is null, taps on the follow button are ignored.
     */
    public OnLikeListener likeListener;

    public void setLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * 为true时，不显示关注按键
     */
    public boolean hideFollowButton;

    public CircleCoverNameAdapter() {
        super(R.layout.item_circle_cover_name);
    }

    /**
     * Fixes hideFollowButton when the adapter is created; the no-argument constructor leaves it
     * false, so the button shows for circles not yet followed.
     */
    public CircleCoverNameAdapter(boolean hideFollowButton) {
        super(R.layout.item_circle_cover_name);
        this.hideFollowButton = hideFollowButton;
    }

    @Override
    public void convert(BaseViewHolder holder, CircleInfo info) {
        holder.setText(R.id.tv_title, info.getName());
        holder.setText(R.id.tv_brief, info.getDescription());
        ImageLoader.loadUrlOrLocal((ImageView) holder.getView(R.id.iv_cover), info.getResourceUrl(), 8);

        TextView tvAttentionStatus = (TextView) holder.getView(R.id.tv_follow);
        boolean followStatus = info.isFollow();
        // 已关注或需隐藏时不显示关注按钮
        int followVisibility = hideFollowButton || followStatus ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE rather than GONE keeps the button's space in the row, and setting it on every
        // bind clears state left by a recycled row.
        holder.getView(R.id.tv_follow).setVisibility(followVisibility);

        // A new listener replaces the recycled row's one on each bind. It reads isFollow() at tap
        // time instead of the captured followStatus, so a flag changed by toggleFollow after
        // binding is still seen. Example: an unfollowed circle with id 7 calls onLike(7, true).
        tvAttentionStatus.setOnClickListener(v -> {
            if (likeListener == null) {
                return;
            }
            boolean newFollowStatus = info.isFollow();
            likeListener.onLike(info.getId(), !newFollowStatus);
        });
    }

    /**
     * 改变关注状态
     *
     * @param circleId 圈子id
     */
    public void toggleFollow(int circleId) {
        List<CircleInfo> dataList = getData();
        int dataSize = dataList.size();
        if (dataSize == 0) {
            return;
        }
        // index only records whether an id matched; only the first matching item is flipped.
        int index = -1;
        for (int i = 0; i < dataSize; i++) {
            CircleInfo item = dataList.get(i);
            if (circleId == item.getId()) {
                index = i;
                item.setFollow(!item.isFollow());
                break;
            }
        }

        if (index == -1) {
            return;
        }

        // Rebinds all rows so the flipped flag updates that row's button; skipped when no item has
        // the id.
        notifyDataSetChanged();
    }
}
