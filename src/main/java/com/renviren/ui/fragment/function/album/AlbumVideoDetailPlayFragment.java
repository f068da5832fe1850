/*
 * Plays the episodes of one album and shows its header, episode strip and recommendation list
 * below a VideoPlayer that the host supplies through setVideoPlayer. onCreateView builds both
 * adapters and the header, and onViewCreated wires the clicks. bindDetails has to come after both,
 * since it fills the header views, hands new lists to the adapters and posts playCurrent. Episode
 * taps, in the strip or in the grid dialog, go through selectEpisode, which moves currentIndex,
 * refreshes the comment fragment given to bindDetails and restarts playback. A recommendation tap
 * resets currentIndex to 0 and passes the recommendation's id to the EpisodeListener, and each
 * playback start also sends a statistics event.
 */
package com.renviren.ui.fragment.function.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumVideoDetailPalyBinding;
import com.renviren.databinding.ItemAlbumVideoHeadBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import com.renviren.widget.video.VideoPlayer;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.libcommon.pkg.VideoInfoBean;
import com.xy51.libcommon.pkg.VideoRecommendBean;
import com.xy51.libcommon.pkg.VideoResourceBean;

import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import app.base.log.ExceptionLogger;
import app.support.common.collect.ListUtils;
import app.ui.dialog.BottomViewDialog;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AlbumVideoDetailPlayFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Static, so every instance shares it. It holds the id of the last selected episode, or of the
     * episode at currentIndex after bindDetails, and stays -1 until then.
     */
    public static int currentVideoId = -1;


    public FragmentAlbumVideoDetailPalyBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public ItemAlbumVideoHeadBinding headBinding;


    public EmptyView emptyView;
    /**
     * showLoadState treats any value above 1 as a later page with more data.
     */
    public int page = 1;  // 第一页
    public AlbumRecommendAdapter recommendAdapter;
    public AlbumLinearAdapter episodeAdapter;

    public List<VideoResourceBean> videoResources;
    public List<VideoRecommendBean> recommends;
    public VideoResourceBean currentResource;
    public VideoInfoBean videoInfo;

    public VideoPlayer videoPlayer;
    public AlbumVideoDetailCommentFragment commentFragment;
    /**
     * Index into videoResources of the episode to play. It starts at 0, and playCurrent, the strip
     * highlight and the dialog highlight all read it.
     */
    public int currentIndex;

    public VideoResourceBean getCurrentResource() {
        return currentResource;
    }

    /**
     * Builds the album header from its own layout and adds it as a header of recommendAdapter, so
     * it scrolls with the recommendations. recommendAdapter must already exist, which is why
     * initView creates it first. The strip starts on the empty list from initView until
     * bindDetails replaces it.
     */
    public final void initHeadView() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_album_video_head, null);
        headBinding = DataBindingUtil.bind(view.getRootView());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headBinding.rvEpisode.setLayoutManager(linearLayoutManager);

        episodeAdapter = new AlbumLinearAdapter(R.layout.item_album_linear);
        headBinding.rvEpisode.setAdapter(episodeAdapter);

        episodeAdapter.setList(videoResources);
        headBinding.tvBrief.setOnClickListener(v->showBriefDialog());
        headBinding.tvSelectEpisode.setOnClickListener(v->showEpisodeDialog());

        recommendAdapter.addHeaderView(view);
    }

    public final void bindListeners() {
        // Episodes tapped in the header strip take the same path as those tapped in the dialog
        // grid.
        episodeAdapter.setOnItemClickListener((adapter, view, position) -> selectEpisode((AlbumLinearAdapter) adapter,position));

        recommendAdapter.setOnItemClickListener((adapter, view, position)->{
            VideoRecommendBean item = (VideoRecommendBean) adapter.getItem(position);
            // A null item only shows a toast and leaves the index and playback alone.
            if (!Optional.fromNullable(item).isPresent())
                ToastUtils.show("ID is Empty");
            else {
                // Another album starts again at its first episode.
                currentIndex = 0;
                episodeAdapter.setSelectedPosition(0);
                // The listener gets the recommendation's id, not an episode id, and setListener
                // has to run before any recommendation is tapped.
                listener.onEpisodeSelected(item.getId());
            }
        });
    }
    /**
     * Starts both lists empty so the adapters and the header strip exist before any details
     * arrive, then builds the header. emptyView is kept for the load-state helpers.
     */
    public final void initView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setMarginTop(AutoSizeUtils.dp2px(_mActivity, 6),0,0,0);

        recommends = ListUtils.emptyList();
        videoResources = ListUtils.emptyList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRelatedSuggestion.setLayoutManager(linearLayoutManager);
        recommendAdapter = new AlbumRecommendAdapter();
        binding.rvRelatedSuggestion.setAdapter(recommendAdapter);
        recommendAdapter.setList(recommends);

        initHeadView();
    }
    public void showLoadState() {
        if (isNotAttached()) return;
        // Page 1 gives false, and any later page gives true.
        boolean hasMore = page > 1;
        LoadMoreListHelper.showEmptyOrFail(recommendAdapter, emptyView, hasMore);
    }

    public void playCurrent(){
        //防御性
        if (isNotAttached()) return;

        // With no resource list the player is released. An index past the end, such as 3 with a
        // list of 3 items, returns and leaves the current playback untouched.
        if (!Optional.fromNullable(videoResources).isPresent())
            videoPlayer.release();
        else {
            if (currentIndex >= videoResources.size()) return;
            currentResource = videoResources.get(currentIndex);
            String videoUrlPath = currentResource.getContentUrlPath();
            // A freeFlag of 0 marks a free episode. Any other value goes to the player as not
            // free, with the episode's amount as the unlock price.
            boolean free = currentResource.getFreeFlag()==0;

            // Unlike selectEpisode, this path leaves currentVideoId and the comments as they are.
            reportPlayEvent();
            videoPlayer.startPlay(videoUrlPath, free);
            videoPlayer.setItemPayUnlockPrice(String.valueOf(currentResource.getAmount()));
        }
    }

    public final void reportPlayEvent() {

        if (isNotAttached()) return;

        // The event needs both the episode and the album info, so it is skipped until bindDetails
        // and a play have set them.
        if (currentResource == null || videoInfo == null)
            return;

        // Any exception here is only logged, so a statistics failure does not stop the startPlay
        // that follows in both callers.
        try {
            Map<String,String> infoMap = new HashMap<>();
            String albumName = videoInfo.getName();
            String episodeName = currentResource.getPeriodName();

            // Empty names fall back to ids: an album with name "" and id 42 is reported as "42".
            if (TextUtils.isEmpty(albumName))
                albumName = String.valueOf(videoInfo.getId());

            if (TextUtils.isEmpty(episodeName))
                episodeName = String.valueOf(currentResource.getId());

            infoMap.put("album_name",  albumName);
            infoMap.put("episode_name",episodeName);
            StatisticUtils.onEvent(_mActivity,"new_album_play",infoMap);

        }catch (Exception e){
            ExceptionLogger.log(e);
        }
    }

    public final void showEpisodeDialog() {
        // Nothing opens before bindDetails has supplied the album info and the episode list.
        if (videoInfo == null || videoResources == null)
            return;

        int playerHeight = videoPlayer.getHeight();
        int navigationBarHeight = AutoSizeUtils.dp2px(_mActivity, 22);

        // Screen height minus player height plus 22dp: with a 2000px screen, a 600px player and
        // 22dp as 66px, the dialog is 2000 - (600 - 66) = 1466px tall.
        int dialogHeight = (int) ( ScreenUtils2.getScreenHeight() - (playerHeight  - navigationBarHeight));

        View inflate = getLayoutInflater().inflate(R.layout.dialog_album_video_selected, null);
        BottomViewDialog bottomViewDialog = new BottomViewDialog(_mActivity, inflate, dialogHeight,true, true);
        TextView briefView = inflate.findViewById(R.id.tv_brief);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v-> bottomViewDialog.dismiss());
        SpanTextBuilder.Builder textBuilder = SpanTextBuilder.create("选集 （");
        // The count comes from the strip adapter, whose data list the grid below also shows.
        textBuilder.append(String.valueOf(episodeAdapter.getItemCount()));
        textBuilder.append(")");
        briefView.setText(textBuilder.build());

        RecyclerView recyclerView = inflate.findViewById(R.id.rv_episode);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The dialog gets its own adapter and a two-column grid, but uses the same data list as
        // the strip, highlighted at currentIndex.
        AlbumLinearAdapter adapter = new AlbumLinearAdapter(R.layout.item_album_linear_dialog);
        recyclerView.setAdapter(adapter);

        adapter.setSelectedPosition(currentIndex);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectEpisode((AlbumLinearAdapter) adapter1,position);
            // Scrolls the header strip to the chosen position so it shows the same episode as the
            // dialog.
            headBinding.rvEpisode.smoothScrollToPosition(position);
        });
        adapter.setList(episodeAdapter.getData());
        bottomViewDialog.applyWindowAnimation(bottomViewDialog);
        bottomViewDialog.show();
    }
    public final void showBriefDialog() {

        // Needs the album info from bindDetails, and uses the same height formula as the episode
        // dialog.
        if (videoInfo == null) return;

        String brief = videoInfo.getDescription();
        String title = videoInfo.getName();
        int periodAll = videoInfo.getPeriodAll();
        // The string resource takes the updated count and the total as its two arguments.
        String update = getString(R.string.str_episode_and_total, videoInfo.getPeriodUpdate(),periodAll);

        int playerHeight = videoPlayer.getHeight();
        int navigationBarHeight = AutoSizeUtils.dp2px(_mActivity, 22);

        int dialogHeight = (int) ( ScreenUtils2.getScreenHeight() - (playerHeight  - navigationBarHeight));

        View inflate = getLayoutInflater().inflate(R.layout.dialog_comic_brief, null);
        BottomViewDialog bottomViewDialog = new BottomViewDialog(_mActivity, inflate, dialogHeight,true, true);
        TextView tvUpdate = inflate.findViewById(R.id.tv_episode_update);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v->bottomViewDialog.dismiss());

        TextView tvBrief = inflate.findViewById(R.id.tv_brief_content);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvBrief.setText(brief);
        tvUpdate.setText(update);
        tvTitle.setText(title);
        bottomViewDialog.applyWindowAnimation(bottomViewDialog);
        bottomViewDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, before bindListeners in onViewCreated, because the listeners attach
        // to adapters that initView creates.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail_paly, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }


    /**
     * Moves the selection to position in both the strip and the given adapter, which is the same
     * object when the tap came from the strip, and then plays that item. When the adapter has no
     * item there, currentIndex and the highlight have already moved, but playback, the comments
     * and currentVideoId stay on the old episode.
     */
    public final void selectEpisode(AlbumLinearAdapter adapter, int position){
        currentIndex = position;
        episodeAdapter.setSelectedPosition(position);
        adapter.setSelectedPosition(position);
        currentResource = adapter.getItem(position);
        if (currentResource == null) return;
        commentFragment.refreshComments();

        currentVideoId = currentResource.getId();
        boolean free = currentResource.getFreeFlag()==0;

        reportPlayEvent();
        videoPlayer.startPlay(currentResource.getContentUrlPath(), free);
        videoPlayer.setItemPayUnlockPrice(String.valueOf(currentResource.getAmount()));
    }
    /**
     * Returns this so the call can be chained. Every play path uses this player, so it must be set
     * before bindDetails or any tap.
     */
    public AlbumVideoDetailPlayFragment setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        return this;
    }

    /** 绑定视频详情数据*/
    public void bindDetails(AlbumVideoDetails albumVideoDetails, AlbumVideoDetailCommentFragment commentFragment) {
        // The fields are replaced before the guard below, so an album with no info or no episodes
        // still leaves its lists here, while the header and adapters keep the previous album's
        // content.
        this.recommends = albumVideoDetails.getVideoRecommend();
        this.videoResources = albumVideoDetails.getVideoResource();
        this.commentFragment  = commentFragment;

        videoInfo = albumVideoDetails.getVideoInfo();
        if (videoInfo == null || videoResources.size()< 1) return;

        // currentVideoId points at the episode that playback uses, falling back to the first one.
        currentVideoId = videoResources.get(currentIndex < videoResources.size() ? currentIndex : 0).getId();
        headBinding.tvAlbumName.setText(String.valueOf(albumVideoDetails.getVideoInfo().getName()));
        int periodAll = videoInfo.getPeriodAll();
        String episode = getString(R.string.str_episode_and_total, videoInfo.getPeriodUpdate(),periodAll);
        headBinding.tvEpisodeCount.setText(episode);

        if (Optional.fromNullable(videoResources).isPresent())
            episodeAdapter.setList(videoResources);

        if (Optional.fromNullable(videoInfo).isPresent())
            videoInfo = albumVideoDetails.getVideoInfo();
        if (Optional.fromNullable(recommends).isPresent())
            recommendAdapter.setList(recommends);

        // Playback is posted rather than run inline, and playCurrent checks attachment and the
        // index again when it runs.
        post(this::playCurrent);
    }

    public void showLoadResult(boolean isAllLoaded,String message) {
        if (isNotAttached()) return;

        // Unlike showLoadState, this passes the request's message and whether all results are
        // loaded.
        LoadMoreListHelper.showNetworkOrError(recommendAdapter, emptyView, message, isAllLoaded, false);
    }
    /**
     * Receives the id of a tapped recommendation. setListener must run before such a tap.
     */
    public AlbumVideoDetailPlayFragment.EpisodeListener listener;

    public void setListener(AlbumVideoDetailPlayFragment.EpisodeListener listener) {
        this.listener = listener;
    }




    /**
     * Callback to the host for a tapped recommendation, carrying its id.
     */
    public interface EpisodeListener{
        void onEpisodeSelected(int videoId);
    }
}
