/*
 * Plays a looping guide video from the app assets in full screen. Tapping the start button opens
 * CreationFragment with the creation id and draft flag taken from the arguments. initVideoPlayer
 * reads the arguments from onCreateView, and the player is released together with the view in
 * onDestroyView.
 */
package com.renviren.ui.creation;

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
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class CreationGuideFragment extends BaseFragment {

    public FragmentCreationGuideBinding binding;

    public long creationId;

    public boolean isDraft;

    public static CreationGuideFragment newInstance(long id,boolean isDraft) {
        CreationGuideFragment fragment = new CreationGuideFragment();
        Bundle args = new Bundle();
        args.putLong("param_creation_id",id);
        // The draft flag is keyed by the Bundle class name, and initVideoPlayer reads it with the
        // same key.
        args.putBoolean(args.getClass().getName(),isDraft);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_guide, container, false);
        initVideoPlayer();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before unbind, while the binding still holds the view.
        binding.videoPlayer.release();
        binding.unbind();
    }

    public final void initVideoPlayer(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            // -1 marks a missing id, whether the key is absent or there are no arguments at all.
            // In the no-arguments case isDraft keeps its default of false.
            creationId = bundle.getLong("param_creation_id",-1);
            isDraft = bundle.getBoolean(bundle.getClass().getName());
        }else{
            creationId = -1;
        }
        binding.videoPlayer.isFullHideActionBar();
        binding.videoPlayer.hideSmallVideo();
        // setShowType is a static call, so this scaling mode is not tied to this one player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        binding.videoPlayer.setLooping(true);
        binding.videoPlayer.setFullHideStatusBar(false);
        binding.videoPlayer.startPlay("file:///android_asset/guide.mp4",true);
        binding.btnStart.setOnClickListener(v -> {
            startFragment(CreationFragment.newInstance(creationId,isDraft));
        });
    }
}
