/*
 * Shows a comic's episodes in a five-column grid loaded through ComicViewModel, and reports loads
 * and clicks to the parent fragment, which must implement EpisodeInteractionListener. A load runs
 * from onActivityCreated only when initialEpisode is positive. Each delivered list is copied and
 * reversed, and that one copy is given to both the adapter and the parent. Because a click looks
 * up the same copy, an adapter position is also an index into episodes. Clicks are limited by
 * maxEpisode, and they select and report the episode at that index.
 */
package com.renviren.ui.fragment.function.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentComicEpisodeBinding;
import com.renviren.ui.adapter.cartoon.EpisodeAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.comic.ComicViewModel;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 漫画作品-剧集列表
 */
public class ComicEpisodeFragment extends BaseFragment implements ResourceObserverCallback {

    private EpisodeInteractionListener listener;
    /**
     * An index into the reversed copy, not the delivered order; only an item click sets it.
     */
    private int currentIndex;   // 当前播放
    private FragmentComicEpisodeBinding binding;
    private EpisodeAdapter adapter;
    private List<EpisodeBean> episodes;         // 剧集列表
    /**
     * Passed to loadEpisodes; zero or a negative value skips loading.
     */
    private int initialEpisode;
    /**
     * Counted from 1, while adapter positions start at 0.
     */
    private int maxEpisode;                     // 可播放最大剧集

    ComicViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public ComicEpisodeFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel is already set here because onCreateView, which calls observeEpisodes, runs
        // before this callback.
        if (initialEpisode > 0) {
            viewModel.loadEpisodes(initialEpisode);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof EpisodeInteractionListener) {
            listener = (EpisodeInteractionListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement EpisodeInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_episode, container, false);
        initList();
        observeEpisodes();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    private void initList() {
        GridLayoutManager lm = new GridLayoutManager(_mActivity, 5);
        binding.recyclerView.setLayoutManager(lm);

        adapter = new EpisodeAdapter();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Converts the position to a 1-based number: with maxEpisode 3, position 2 (the
                // third cell) plays and position 3 is ignored.
                if (position + 1 > maxEpisode) return;
                currentIndex = position;
                // Highlights the cell before notifying the parent, so the selection shows even if
                // playEpisodeAt finds no episode.
                ComicEpisodeFragment.this.adapter.setSelectedPosition(position);
                playEpisodeAt();
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }


    private void observeEpisodes() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ComicViewModel.class);
        viewModel.getEpisodeListData().observe(getViewLifecycleOwner(), new BaseObserver<List<EpisodeBean>>() {
            @Override
            public void onSuccess(List<EpisodeBean> episodeList) {
                episodes = episodeList == null ? null : new ArrayList<>(episodeList);
                if (episodeList != null && !episodeList.isEmpty()) {
                    // Reverses a copy of the delivered list, so the adapter and the parent both get
                    // the reversed order of the same copied list object. A null list is passed
                    // on as null, and an empty list as an empty copy.
                    Collections.reverse(episodes);
                }
                updateAdapter();
                // Always reports index 0 rather than currentIndex, so a reload does not carry over
                // an earlier selection to the parent.
                listener.onEpisodesLoaded(episodes, 0);
            }

            @Override
            public void onError(boolean isRefresh, String message) {
                // Errors only show a toast; the adapter keeps whatever list it had.
                ToastUtils.show(message);
            }
        });
    }

    private void updateAdapter() {
        adapter.setList(episodes);
    }

    /**
     * 播放当前选中的剧集
     */
    private void playEpisodeAt() {
        // Covers clicks that come before a load or after an empty or null list, so episodes.get is
        // never reached with an index out of range.
        if (episodes == null || episodes.isEmpty() || currentIndex >= episodes.size()) return;
        EpisodeBean episode = episodes.get(currentIndex);
        listener.onPlayEpisode(episode, currentIndex);
    }


    public interface EpisodeInteractionListener {
        void onPlayEpisode(EpisodeBean episodeBean, int currentIndex);

        void onEpisodesLoaded(List<EpisodeBean> episodes, int currentIndex);
    }
}
