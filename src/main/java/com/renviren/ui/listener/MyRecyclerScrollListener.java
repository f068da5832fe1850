/*
 * Pauses Glide image requests while a RecyclerView is flinging and resumes them once scrolling
 * stops, using the list's own context. It also keeps the rotation animations it starts on
 * upload-progress icons. startAnimation scans the rows around the visible ones of a
 * LinearLayoutManager, reads each row's PostItemStatus from the R.id.item_tag view tag, and spins
 * the icon for video items whose status is -1. cancelAnimation stops every animation collected so
 * far.
 */
package com.renviren.ui.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.ui.bean.PostItemStatus;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Created lazily in startAnimation and only appended to; cancelAnimation cancels its entries
     * but leaves them in the list.
     */
    public List<Animation> mAnimations;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Context context = recyclerView.getContext();
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                //当屏幕停止滚动，加载图片
                if (context != null) {
                    // Glide.with can throw, for example for an activity that is already destroyed,
                    // so failures are only printed.
                    try {
                        Glide.with(context).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Dragging by finger leaves requests as they are; only settling pauses them.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //当用户以一个手指滑动屏幕中
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //惯性滑动中
                if (context != null) {
                    try {
                        Glide.with(context).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private int[] findRangeLinear(LinearLayoutManager linearLayoutManager) {
        int[] range = new int[2];
        // Moves the start back one row unless it is already 0, and makes the end exclusive. For
        // example, visible rows 3 to 7 give [2, 8], and because the loop stops before range[1],
        // rows 2 to 7 are visited.
        range[0] = linearLayoutManager.findFirstVisibleItemPosition();
        if (range[0] > 0) {
            range[0]--;
        }
        range[1] = linearLayoutManager.findLastVisibleItemPosition();
        range[1]++;
        return range;
    }

    private void startAnimation(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        Context context = recyclerView.getContext();
        if (context == null) {
            return;
        }
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int[] range = findRangeLinear(linearLayoutManager);
        if (range == null || range.length < 2) {
            return;
        }
        // Cancels every animation started by earlier passes before new ones start for the rows now
        // in range.
        cancelAnimation();
        for (int position = range[0]; position < range[1]; position++) {
            View view = linearLayoutManager.findViewByPosition(position);
            if (view == null) {
                continue;
            }
            Object index = view.getTag(R.id.item_tag);
            if (!(index instanceof PostItemStatus)) {
                continue;
            }
            PostItemStatus postItemStatus = (PostItemStatus) index;
            if (postItemStatus == null) {
                continue;
            }
            // Only video items with status -1 get the spinning icon; the view holder stored in the
            // tag supplies the icon view.
            if (postItemStatus.isVideo && postItemStatus.status == -1) {
                ImageView mUploadIcon = postItemStatus.mViewHolder.getView(R.id.ic_video_progress_wide);
                mUploadIcon.clearAnimation();

                if (mAnimations == null) {
                    mAnimations = new ArrayList<>();
                }

                Animation rotateAnim =
                        AnimationUtils.loadAnimation(context, R.anim.rotate_always);

                mUploadIcon.startAnimation(rotateAnim);

                mAnimations.add(rotateAnim);

            }
        }
    }

    public void cancelAnimation() {
        if (mAnimations == null) {
            return;
        }
        for (Animation animation : mAnimations) {
            if (animation == null) {
                continue;
            }
            animation.cancel();
        }
    }
}
