/*
 * Lists the media picked for a new post. An entry whose position field is -2 acts as an add
 * button, with a tinted add icon and no close button. Other entries show a thumbnail of their file
 * path and a close button registered for child clicks.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;

import app.ui.util.glide.ImageLoader;
import app.media.MediaPicker;

/**
 * 发布帖子 --> 图片/视频
 */
public class PictureVideoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> implements LoadMoreModule {

    /**
     * A value of 1 hides the play icon and length text; any other value shows them, but only 2
     * fills in the length text.
     */
    public int displayMode = 1;

    public PictureVideoAdapter(int mode) {
        super(R.layout.item_picture_video_publish);
        this.displayMode = mode;
        addChildClickViewIds(R.id.item_iv_close_tran);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
        if (item == null) {
            return;
        }
        holder.getView(R.id.item_iv_video_play).setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        TextView tvTime = holder.getView(R.id.item_tv_video_length);
        tvTime.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.item_iv_close_tran).setVisibility(item.position != -2 ? View.VISIBLE : View.GONE);
        ImageView imageView = holder.getView(R.id.item_iv);
        try {
            if (item.position == -2) {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                ImageLoader.loadResIdSized(imageView, R.mipmap.ic_add, 0);
            } else {
                // The filter is cleared because recycled holders may still carry the add button's
                // tint.
                imageView.setColorFilter(0x0);
                // Uses getAndroidQToPath when it is non-empty, otherwise getPath.
                String path = TextUtils.isEmpty(item.getAndroidQToPath()) ? item.getPath() : item.getAndroidQToPath();
                if (displayMode != 1) {
                    if (displayMode == 2) {
                        // The duration is divided by 1000 before formatting, so 65000 becomes 65;
                        // an empty result is shown as a single space so the text view keeps its
                        // height.
                        String time = MediaPicker.formatDuration(item.getDuration() / 1000);
                        tvTime.setText(TextUtils.isEmpty(time) ? " " : time);
                    }
                }
                ImageLoader.loadWithFlag(imageView, path, 6, path.endsWith(".gif"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
