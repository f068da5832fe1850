/*
 * Binds a single-layout video feed in which each row holds a GSY video player. Each full bind
 * reconfigures the one shared GSYVideoOptionBuilder from the row's first resource, builds it into
 * that row's player, and starts playback only if the row's position equals playingPosition, which
 * starts at 0. setPlayingPosition rebinds all rows so playback moves to the new position.
 * toggleLike flips a post's like state in the data and notifies that row with a payload, which the
 * payload convert handles by refreshing only the like views.
 */
package com.renviren.ui.v2.adapter.circle;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemHomeV2VideoBinding;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.ui.util.glide.ImageLoader;

import java.util.List;

public class CirclePostVideoAdapter extends BaseQuickAdapter<PostingBean, BaseDataBindingHolder<ItemHomeV2VideoBinding>> {

    /**
     * Passed to the player builder together with the row position to identify this list's players.
     */
    public static final String PLAY_TAG = "CirclePostVideoAdapter";

    public int playingPosition;

    /**
     * Shared by all rows: each bind sets the URL, orientation lock, tag, position and callback
     * again before building into that row's player.
     */
    public GSYVideoOptionBuilder videoPlayer = new GSYVideoOptionBuilder();

    public CirclePostVideoAdapter() {
        super(R.layout.item_home_v2_video);

        // Taps on these ids are delivered to the child-click listener.
        addChildClickViewIds(
                R.id.ll_comment,
                R.id.ll_header,
                R.id.iv_head,
                R.id.fl_attention,
                R.id.ll_like,
                R.id.iv_share
        );
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemHomeV2VideoBinding> holder, PostingBean item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        ItemHomeV2VideoBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        // Does nothing without payloads. With a payload, such as the empty string that toggleLike
        // sends, it refreshes only the like icon state and the count.
        if (payloads.isEmpty()) {
            return;
        }
        binding.ivLike.setSelected(item.isLike());
        binding.tvLikeNum.setText(String.valueOf(item.getLikeNum()));
    }

    /**
     * An unchanged position is ignored. Otherwise every row is rebound, so the old row no longer
     * starts playback and the new row calls startPlayLogic.
     */
    public void setPlayingPosition(int playingPosition) {
        if (playingPosition == this.playingPosition) {
            return;
        }

        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemHomeV2VideoBinding> holder, PostingBean item) {
        ItemHomeV2VideoBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        String iconUrl = item.getPortraitUrl();
        ImageLoader.loadStringOptional(binding.ivHead, iconUrl, false);
        binding.ivLike.setSelected(item.isLike());
        binding.tvLikeNum.setText(String.valueOf(item.getLikeNum()));
        int position = holder.getAbsoluteAdapterPosition();

        binding.tvTitle.setText(item.getTitle());
        binding.tvContent.setText(item.getTextContent());

        binding.videoView.getBackButton().setVisibility(View.GONE);
        binding.videoView.getTitleTextView().setVisibility(View.GONE);

        List<PostResBean> array = item.getList();
        if (array == null || array.isEmpty()) {
            return;
        }
        PostResBean resource = array.get(0);
        // The first resource's original path is the video URL. With no resources or an empty URL,
        // the row keeps its avatar, like state and text, but its player is not configured.
        String videoUrl = resource.getOriginalGraphPath();
        if (TextUtils.isEmpty(videoUrl)){
            return;
        }
        // When the width is at least the height, fullscreen is locked to landscape.
        boolean isHorizonal = resource.getOriginalWidth() >= resource.getOriginalHeight();
        videoPlayer.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setLockLand(isHorizonal)
                .setPlayTag(PLAY_TAG)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        binding.videoView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        binding.videoView.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                })
                .build(binding.videoView);

        // Only the row at playingPosition starts playback; with the default of 0, the first row
        // starts on its first bind.
        if (playingPosition == position) {
            binding.videoView.startPlayLogic();
        }
    }

    /**
     * Finds the first post with this id, flips its like flag and moves the count by one; for
     * example, an unliked post with 10 likes becomes liked with 11. The payload notify routes to
     * the partial convert, and an unknown id changes nothing.
     */
    public void toggleLike(int postId) {
        List<PostingBean> data = getData();
        int ii = -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            PostingBean item = data.get(i);
            if (postId == item.getId()) {
                int count = item.getLikeNum();
                boolean isLike = !item.isLike();
                int inc = isLike ? 1 : -1;
                item.setLike(isLike);
                item.setLikeNum(count + inc);
                ii = i;
                break;
            }
        }
        if (-1 == ii) {
            return;
        }
        notifyItemChanged(ii, "");
    }

}
