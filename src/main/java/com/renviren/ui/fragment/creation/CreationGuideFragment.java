/*
 * Plays a looping full-screen guide video from the app's assets and, when the start button is
 * pressed, opens CreationV2Fragment with the creation id and draft flag read from the arguments.
 * onCreate marks the guide as shown in DraftStore before any view exists. initGuideVideo reads the
 * arguments and then sets up the player. onDestroyView releases all GSY video playback and unbinds
 * the view binding.
 */
package com.renviren.ui.fragment.creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentCreationGuideBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.ui.misc.DraftStore;

public class CreationGuideFragment extends BaseFragment {

    public FragmentCreationGuideBinding mBinding;

    /**
     * Holds -1 when there are no arguments or the key is missing.
     */
    public long creationId;

    public boolean keepDraft;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DraftStore.setGuideShown(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_guide, container, false);

        initGuideVideo();

        return mBinding.getRoot();
    }

    public final void initGuideVideo() {
        Bundle args = getArguments();
        if (null != args) {
            creationId = args.getLong("param_creation_id", -1);
            // The key is the class name of the Bundle object itself; if nothing is stored under
            // it, the flag is false.
            keepDraft = args.getBoolean(args.getClass().getName());
        } else {
            creationId = -1;
        }

        mBinding.videoPlayer.isFullHideActionBar();

        mBinding.videoPlayer.hideSmallVideo();

        // This is a static GSYVideoType setting, so it is set before startPlay.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        mBinding.videoPlayer.setLooping(true);

        mBinding.videoPlayer.setFullHideStatusBar(false);
        mBinding.videoPlayer.startPlay("file:///android_asset/guide.mp4", true);

        mBinding.btnStart.setOnClickListener(v -> {
            // The values are read when the view is created and passed on unchanged.
            start(CreationV2Fragment.newInstance(creationId, keepDraft));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the video playback and the binding along with the view.
        GSYVideoManager.releaseAllVideos();
        // Runs after the video release, so the view and its binding go away together.
        mBinding.unbind();
    }
}
