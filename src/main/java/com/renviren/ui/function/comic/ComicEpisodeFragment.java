/*
 * Shows a work's episodes in a five-column grid and reports the one the user picks.
 * onActivityCreated requests the episodes for comicId when it is positive. The observer stores a
 * reversed copy, fills the adapter and tells the parent with index 0. A tap on a locked position
 * is ignored; any other tap becomes selectedIndex, is highlighted by the adapter and is reported
 * through EpisodeInteractionListener, which the parent fragment must implement.
 */
package com.renviren.ui.function.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentComicEpisodeBinding;
import com.renviren.ui.adapter.cartoon.EpisodeAdapter;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.viewModel.comic.ComicViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作品话数选择
 */
public class ComicEpisodeFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentComicEpisodeBinding binding;
    public EpisodeInteractionListener listener;
    public EpisodeAdapter adapter;

    public ComicViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * This is an index into the reversed list, so 0 is the last episode in server order.
     */
    public int selectedIndex = 0;
    public int comicId;
    /**
     * The number of episodes that can be selected, counted from position 0 of the displayed list.
     */
    public int unlockedCount;
    /**
     * This holds the reversed copy, and it stays null until a load succeeds with data.
     */
    public List<EpisodeBean> episodes;

    public interface EpisodeInteractionListener {

        /**
         * 点击之后的选集和position
         * @param episode 点击的话数
         * @param position position
         */
        void onEpisodeSelected(EpisodeBean episode, int position);

        /**
         * 话数加载完成回调
         * @param episodes 话数数据
         * @param selectedIndex 选中的下标
         */
        void onEpisodesLoaded(List<EpisodeBean> episodes, int selectedIndex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof EpisodeInteractionListener) {
            listener = (EpisodeInteractionListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement EpisodeInteractionListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_episode, container, false);
        initRecyclerView();
        initViewModel();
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // comicId has to be set before this point; with the default 0 no request is made.
        if (comicId > 0) {
            viewModel.requestEpisodes(comicId);
        }
    }

    public final void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new EpisodeAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With unlockedCount 3, positions 0 to 2 are accepted, while position 3 is
                // rejected because 3 + 1 > 3.
                if (position+1 > unlockedCount) return;
                selectedIndex = position;
                // The outer adapter is named explicitly because the callback parameter with the
                // same name hides the field.
                ComicEpisodeFragment.this.adapter.setSelectedPosition(position);
                notifySelectedEpisode();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        getLifecycle().addObserver(viewModel);
        LiveData<Resource<List<EpisodeBean>>> episodeData = viewModel.getEpisodeData();
        // The fragment itself is the lifecycle owner, so the observer stays registered across view
        // recreation until the fragment is destroyed.
        episodeData.observe(this, new BaseObserver<List<EpisodeBean>>() {
            @Override
            public void onSuccess(List<EpisodeBean> data) {
                // A copy of the list delivered by the LiveData is reversed. For example, [1, 2, 3]
                // becomes [3, 2, 1], so position 0 is the last episode received.
                episodes = data == null ? null : new ArrayList<>(data);
                if (data != null && !data.isEmpty()) {
                    //倒序
                    Collections.reverse(episodes);
                }
                updateAdapter();
                // The index passed is 0 even if selectedIndex still holds an earlier tap, and
                // selectedIndex is not reset here.
                listener.onEpisodesLoaded(episodes, 0);
            }

            @Override
            public void onError(boolean fatalError, String msg) {
                // On error the previous episodes and the adapter content are kept, and only the
                // message is shown.
                ToastUtils.show(msg);
            }
        });
    }

    public final void updateAdapter() {
        adapter.setList(episodes);
    }

    /**
     * 通知当前点击的话数
     */
    public final void notifySelectedEpisode() {
        // This guard also covers a selectedIndex left over from an earlier, longer list after a
        // reload.
        if (episodes == null || episodes.isEmpty() || selectedIndex >= episodes.size()) return;
        EpisodeBean episodeBean = episodes.get(selectedIndex);
        listener.onEpisodeSelected(episodeBean, selectedIndex);
    }
}
