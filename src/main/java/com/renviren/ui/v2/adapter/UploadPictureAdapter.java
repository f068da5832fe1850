/*
 * Binds a grid of picture uploads. An item flagged isAdd is shown as an add icon, without the
 * overlay, progress or delete views; every other item shows its image and upload status.
 * notifyProgress finds a resource in the list and notifies its position with the current progress
 * as an Integer payload. bindItemWithPayloads then uses that payload to update only the progress
 * label. The constructor passes the delete icon's id to setChildClickIds.
 */
package com.renviren.ui.v2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renviren.R;
import com.renviren.ui.base.adapter.touch.BaseItemTouchHolder;
import com.renviren.ui.base.adapter.touch.BaseTouchAdapter;
import com.renviren.ui.bean.post.ResourceBean;

import app.ui.util.glide.ImageLoader;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class UploadPictureAdapter extends BaseTouchAdapter<ResourceBean, BaseItemTouchHolder> {

    public UploadPictureAdapter() {
        super();
        setChildClickIds(new int[]{R.id.item_iv_delete});
    }

    @Override
    public void bindItem(BaseItemTouchHolder holder, int position, ResourceBean item) {
        LogUtils.d("onItemBindViewHolder");
        ImageView iv = (ImageView) holder.getView(R.id.item_iv);
        View tranView = holder.getView(R.id.view_tran);
        TextView tvProgress = (TextView) holder.getView(R.id.item_tv_progress);
        ImageView ivDelete = (ImageView) holder.getView(R.id.item_iv_delete);

        final boolean add = item.isAdd();
        tranView.setVisibility(add ? View.GONE : View.VISIBLE);
        tvProgress.setVisibility(add ? View.GONE : View.VISIBLE);
        ivDelete.setVisibility(add ? View.GONE : View.VISIBLE);

        holder.view.setTag(add);

        if (add) {
            ImageLoader.loadResId(iv, R.mipmap.ic_add);
        } else {
            ImageLoader.loadUrlOrLocal(iv, item.getPath(), 2);
            int statusUpload = item.getStatusUpload();
            // Status 3 shows the failure text, status 2 hides the label, and any other status
            // shows the stored progress, for example 45%.
            if (statusUpload == 2) {
                tvProgress.setVisibility(View.GONE);
            } else if (statusUpload == 3) {
                tvProgress.setText("上传失败");
            } else {
                tvProgress.setText(item.getCurrentProgress() + "%");
            }
        }

    }

    @Override
    public void bindItemWithPayloads(BaseItemTouchHolder holder, int position, ResourceBean item, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LogUtils.d("onItemBindViewHolder: payloads");
            // Only the first payload is read; a null or non-Integer payload falls back to a full
            // rebind. The label shows the payload's progress, but the status comes from the
            // current list item.
            final Object objProgress = payloads.get(0);
            if (objProgress != null && objProgress instanceof Integer) {
                int progress = (int) objProgress;
                TextView tvProgress = (TextView) holder.getView(R.id.item_tv_progress);
                int statusUpload = getItems().get(position).getStatusUpload();
                if (statusUpload == 2) {
                    tvProgress.setVisibility(View.GONE);
                } else if (statusUpload == 3) {
                    tvProgress.setText("上传失败");
                } else {
                    tvProgress.setText(progress + "%");
                }
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    public void notifyProgress(ResourceBean resBean) {
        if (resBean == null)
            return;

        final List<ResourceBean> list = getItems();
        if (list == null || list.isEmpty())
            return;

        // contains and indexOf use equals, so a resource that is not in the list is ignored rather
        // than notified at position -1.
        if (!list.contains(resBean))
            return;

        notifyItemChanged(list.indexOf(resBean), resBean.getCurrentProgress());
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_upload_pictures;
    }
}
