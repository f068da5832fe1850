/*
 * Binds creation works to list rows: title, like count, date, cover image, and a play icon for
 * music creations. The editable flag, fixed at construction, chooses between a delete mode and a
 * mode that shows the more button and a lock icon reflecting publicFlag. Clicks on the registered
 * child views reach the adapter's child-click listener through BaseQuickAdapter.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.common.base.util.TimeUtils;
import app.common.base.util.RichTextUtils;
import app.ui.util.glide.ImageLoader;

/**
 * 创作
 */
public class MyCreationAdapter extends BaseQuickAdapter<CreateWorkListBean, BaseViewHolder> implements LoadMoreModule {

    public boolean editable;

    public MyCreationAdapter(boolean editable) {
        super(R.layout.item_my_creation);
        this.editable = editable;
        // Registering these ids sends clicks on them to the adapter's item child click listener,
        // so rows need no listeners of their own.
        addChildClickViewIds(R.id.crePicture, R.id.ll_edit, R.id.llDelete, R.id.creLikePic, R.id.creMore);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CreateWorkListBean item) {
        holder.setText(R.id.creTitle, RichTextUtils.formatText(item.getName()));
        holder.setText(R.id.creLikeNum, String.valueOf(item.getLikeNum()));
        // createTime is turned into a string before TimeUtils formats it as year-month-day.
        holder.setText(R.id.creTime, String.valueOf(TimeUtils.formatDate(item.getCreateTime() + "", "yyyy-MM-dd")));
        ImageLoader.loadHttp((ImageView) holder.getView(R.id.crePicture), item.getCoverUrl(), 4);
        holder.setGone(R.id.iv_play_icon, !item.isMusicCreation());
        // When editable is true the delete views show and the more and lock views hide; when false
        // it is the reverse, and the lock image is also chosen.
        if (editable) {
            holder.setGone(R.id.creDelete, false);
            holder.setGone(R.id.creDeletePic, false);
            holder.setGone(R.id.creMore, true);
            holder.setGone(R.id.creLock, true);
        } else {
            holder.setGone(R.id.creDelete, true);
            holder.setGone(R.id.creDeletePic, true);
            holder.setGone(R.id.creMore, false);
            holder.setGone(R.id.creLock, false);
            // Only publicFlag 1 shows the unlock icon; any other value, including 0, shows the
            // lock.
            if (item.getPublicFlag() == 1) {
                holder.setImageResource(R.id.creLock, R.drawable.icon_unlock);
            } else {
                holder.setImageResource(R.id.creLock, R.drawable.icon_lock);
            }
        }
    }
}
