/*
 * Builds the play tab of the album page: a recommendation list whose header shows the album name,
 * the episode count and a horizontal episode strip, with episodes starting on a player owned by
 * the parent fragment. The parent first hands over the player with setVideoPlayer and then calls
 * setDetails, which fills the header and lists and schedules playCurrentVideo for the episode at
 * selectedIndex. Episode taps, in the strip or in the grid dialog, go through onEpisodeClick,
 * which plays the tapped episode and tells the comment page. A recommendation tap resets the
 * selection to the first episode and passes the new id to the listener. The public static
 * currentVideoId holds the episode id from the latest selection or load.
 */
package com.renviren.ui.function.album;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumVideoDetailPalyBinding;
import com.renviren.databinding.ItemAlbumVideoHeadBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import com.renviren.widget.VideoPlayer;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.libcommon.pkg.VideoInfoBean;
import com.xy51.libcommon.pkg.VideoRecommendBean;
import com.xy51.libcommon.pkg.VideoResourceBean;

import app.ui.misc.ScreenUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.dialog.BottomViewDialog;
import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import app.support.common.collect.ListUtils;
import app.base.log.ExceptionLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AlbumVideoDetailPlayFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Static, so every instance shares one value; setDetails and onEpisodeClick set it, but
     * playCurrentVideo does not.
     */
    public static int currentVideoId = -1;

    public FragmentAlbumVideoDetailPalyBinding binding;
    public ItemAlbumVideoHeadBinding headBinding;
    public AlbumLinearAdapter episodeAdapter;
    public AlbumRecommendAdapter recommendAdapter;
    public RecommendSelectListener listener;
    public AlbumVideoDetailCommentFragment commentFragment;
    public EmptyView emptyView;

    // data
    public List<VideoRecommendBean> recommendList;
    public List<VideoResourceBean> resourceList;
    public VideoInfoBean videoInfo;
    public VideoResourceBean currentResource;    // Resource of last clicked episode
    public int page = 1;
    /**
     * Index into resourceList of the episode to play; it is kept across setDetails calls and reset
     * to 0 when a recommendation is chosen.
     */
    public int selectedIndex;

    public VideoPlayer videoPlayer;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initRecyclerViews runs here and initListeners runs in onViewCreated, so both adapters
        // exist before click listeners are attached to them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail_paly, container, false);
        initRecyclerViews();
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
        initListeners();
    }

    /**
     * Null until an episode has been played or tapped; the parent's order and purchase requests
     * read its id.
     */
    public VideoResourceBean getCurrentResource() {
        return currentResource;
    }

    public final void initRecyclerViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setMarginTop(AutoSizeUtils.dp2px(_mActivity, 6), 0, 0, 0);
        // Both lists start empty so the adapters have data before setDetails supplies the real
        // lists.
        recommendList = ListUtils.emptyList();
        resourceList = ListUtils.emptyList();
        LinearLayoutManager lm = new LinearLayoutManager(_mActivity);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.rvRelatedSuggestion.setLayoutManager(lm);
        recommendAdapter = new AlbumRecommendAdapter();
        binding.rvRelatedSuggestion.setAdapter(recommendAdapter);
        recommendAdapter.setList(recommendList);
        // initHeader must come after the recommend adapter is created, because it adds the header
        // to that adapter.
        initHeader();
    }

    public void finishLoadMore() {
        if (isViewDestroyed()) return;
        // Passes page > 1 to the helper, which sets the recommend list's empty or failed state on
        // emptyView.
        LoadMoreListHelper.showEmptyOrFail(recommendAdapter, emptyView, page > 1);
    }

    public void showError(boolean isNetError, String message) {
        if (isViewDestroyed()) return;
        LoadMoreListHelper.showNetworkOrError(recommendAdapter, emptyView, message, isNetError, false);
    }

    public final void initHeader() {
        // Inflated without a parent and bound through data binding; as a header, the album info
        // and episode strip scroll together with the recommendations.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_album_video_head, null);
        headBinding = DataBindingUtil.bind(headerView.getRootView());
        LinearLayoutManager lm = new LinearLayoutManager(_mActivity);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        headBinding.rvEpisode.setLayoutManager(lm);
        episodeAdapter = new AlbumLinearAdapter(R.layout.item_album_linear);
        headBinding.rvEpisode.setAdapter(episodeAdapter);
        episodeAdapter.setList(resourceList);
        headBinding.tvBrief.setOnClickListener(v -> showBriefDialog());
        headBinding.tvSelectEpisode.setOnClickListener(v -> showEpisodeDialog());
        recommendAdapter.addHeaderView(headerView);
    }

    public final void initListeners() {
        // Strip taps pass the strip's own adapter, which is the same object as episodeAdapter.
        episodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onEpisodeClick((AlbumLinearAdapter) adapter, position);
        });
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a missing item shows a toast instead of switching albums.
            VideoRecommendBean bean = (VideoRecommendBean) ((BaseQuickAdapter) adapter).getItem(position);
            if (Optional.fromNullable(bean).isPresent()) {
                // The selection resets to the first episode before the listener fires, so the
                // newly loaded album starts at index 0.
                selectedIndex = 0;
                episodeAdapter.setSelectedPosition(0);
                listener.onRecommendSelected(bean.getId());
            } else {
                ToastUtils.show("ID is Empty");
            }
        });
    }

    public final void onEpisodeClick(AlbumLinearAdapter adapter, int position) {
        // The selection moves on both the strip adapter and the tapped adapter, which differ when
        // the tap came from the dialog grid; if the item is null, the selection still moves but
        // nothing plays.
        selectedIndex = position;
        episodeAdapter.setSelectedPosition(position);
        adapter.setSelectedPosition(position);
        currentResource = adapter.getItem(position);
        if (currentResource == null) return;
        // setDetails is the call that both sets commentFragment and fills the episode list, so an
        // episode can only be tapped once commentFragment is set.
        commentFragment.onEpisodeChanged();
        currentVideoId = currentResource.getId();
        // freeFlag 0 marks a free episode; any other value is passed to the player as not free,
        // and the amount is shown as the unlock price.
        boolean isFree = currentResource.getFreeFlag() == 0;
        reportPlayEvent();
        videoPlayer.startPlay(currentResource.getContentUrlPath(), isFree);
        videoPlayer.setItemPayUnlockPrice(String.valueOf(currentResource.getAmount()));
    }

    /**
     * Returns this so the parent can chain setDetails onto it.
     */
    public AlbumVideoDetailPlayFragment setVideoPlayer(VideoPlayer video) {
        videoPlayer = video;
        return this;
    }

    // ===== Server Interactions ===== //

    public void setDetails(AlbumVideoDetails details, final AlbumVideoDetailCommentFragment comment) {
        // Data
        recommendList = details.getVideoRecommend();
        resourceList = details.getVideoResource();
        commentFragment = comment;
        videoInfo = details.getVideoInfo();
        // With no video info or no episodes the call stops here, leaving the header, adapters and
        // player unchanged, although the new lists, info and comment fragment are already stored.
        if (videoInfo == null || resourceList == null
                || resourceList.size() < 1) return;
        // Points at the episode that playback uses, falling back to the first one.
        currentVideoId = resourceList.get(selectedIndex < resourceList.size() ? selectedIndex : 0).getId();

        headBinding.tvAlbumName.setText(String.valueOf(details.getVideoInfo().getName()));
        int all = videoInfo.getPeriodAll();
        // The updated and total episode counts, for example 8 and 20, are filled into the
        // str_episode_and_total format.
        String info = getString(R.string.str_episode_and_total, videoInfo.getPeriodUpdate(), all);
        headBinding.tvEpisodeCount.setText(info);
        if (Optional.fromNullable(resourceList).isPresent()) {
            episodeAdapter.setList(resourceList);
        }
        if (Optional.fromNullable(videoInfo).isPresent()) {
            videoInfo = details.getVideoInfo();
        }
        // A null recommendation list leaves the previous recommendations in the adapter.
        if (Optional.fromNullable(recommendList).isPresent()) {
            recommendAdapter.setList(recommendList);
        }

        // Player
        runWhenReady(this::playCurrentVideo);
    }

    /**
     * Plays resourceList at selectedIndex with its free flag and price; a null list releases the
     * player instead.
     */
    public void playCurrentVideo() {
        if (isViewDestroyed()) return;
        if (Optional.fromNullable(resourceList).isPresent()) {
            // selectedIndex is kept across refreshes of the same album; when it is out of range
            // for the new list, nothing plays.
            if (selectedIndex >= resourceList.size()) return;
            currentResource = resourceList.get(selectedIndex);
            String url = currentResource.getContentUrlPath();
            boolean isFree = currentResource.getFreeFlag() == 0;
            // Report the play event to Umeng Counting
            reportPlayEvent();
            videoPlayer.startPlay(url, isFree);
            videoPlayer.setItemPayUnlockPrice(String.valueOf(currentResource.getAmount()));
        } else {
            videoPlayer.release();
        }
    }

    /**
     * Empty names fall back to ids; for example, an unnamed episode with id 57 is reported as
     * "57". Any exception while reporting is logged and swallowed, so the play call that follows
     * still runs.
     */
    public final void reportPlayEvent() {
        if (isViewDestroyed()) return;
        if (currentResource != null
                && videoInfo != null) {
            try {
                Map<String, String> params = new HashMap<>();

                String albumName = videoInfo.getName();
                String episodeName = currentResource.getPeriodName();

                albumName = TextUtils.isEmpty(albumName) ? String.valueOf(videoInfo.getId()) : albumName;
                episodeName = TextUtils.isEmpty(episodeName) ? String.valueOf(currentResource.getId()) : episodeName;

                params.put("album_name", albumName);
                params.put("episode_name", episodeName);
                StatisticUtils.onEvent(_mActivity, "new_album_play", params);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }

    public final void showEpisodeDialog() {
        // Does nothing until setDetails has stored both the video info and the episode list.
        if (videoInfo == null || resourceList == null) return;
        // Size of the dialog window
        int dialogWidth = videoPlayer.getHeight() - AutoSizeUtils.dp2px(_mActivity, 22);
        int dialogHeight = (int) (ScreenUtils2.getScreenHeight() - dialogWidth);
        // Dialog view
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_album_video_selected, null);
        BottomViewDialog dialogWindow = new BottomViewDialog(_mActivity, dialogView, dialogHeight, true, true);
        TextView briefContent = dialogView.findViewById(R.id.tv_brief);

        ((ImageView) dialogView.findViewById(R.id.iv_close))
                .setOnClickListener(v -> {
                    dialogWindow.dismiss();
                });

        // Set the text content
        SpanTextBuilder.Builder builder = SpanTextBuilder.create("选集 （");
        // The count comes from the strip's adapter.
        builder.append(String.valueOf(episodeAdapter.getItemCount()));
        builder.append(")");
        briefContent.setText(builder.build());

        // Episode Adapter
        RecyclerView episodeList = dialogView.findViewById(R.id.rv_episode);
        episodeList.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        // A separate two-column grid adapter over the strip's data, preselected at selectedIndex.
        // A tap plays through onEpisodeClick, which also moves the strip's selection, and then
        // scrolls the strip to that episode.
        final AlbumLinearAdapter linearAdapter = new AlbumLinearAdapter(R.layout.item_album_linear_dialog);
        episodeList.setAdapter(linearAdapter);
        linearAdapter.setSelectedPosition(selectedIndex);
        linearAdapter.setOnItemClickListener((adapter, view, position) -> {
            onEpisodeClick((AlbumLinearAdapter) adapter, position);
            headBinding.rvEpisode.smoothScrollToPosition(position);
        });
        linearAdapter.setList(episodeAdapter.getData());
        dialogWindow.attach(dialogWindow);
        dialogWindow.show();
    }

    public final void showBriefDialog() {
        // Does nothing until setDetails has stored video info.
        if (videoInfo == null) return;
        String content = videoInfo.getDescription();
        String title = videoInfo.getName();
        int periodAll = videoInfo.getPeriodAll();
        String prompt = getString(R.string.str_episode_and_total,
                videoInfo.getPeriodUpdate(), periodAll);

        // Size of the dialog window
        int dialogWidth = videoPlayer.getHeight() - AutoSizeUtils.dp2px(_mActivity, 22);
        int dialogHeight = (int) (ScreenUtils2.getScreenHeight() - dialogWidth);
        // Dialog view
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_comic_brief, null);
        BottomViewDialog dialogWindow = new BottomViewDialog(_mActivity, dialogView, dialogHeight, true, true);
        TextView tv_episode = dialogView.findViewById(R.id.tv_episode_update);

        ((ImageView) dialogView.findViewById(R.id.iv_close))
                .setOnClickListener(v -> {
                    dialogWindow.dismiss();
                });

        // Set the text content
        TextView briefContent = dialogView.findViewById(R.id.tv_brief_content);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        briefContent.setText(content);
        tv_episode.setText(prompt);
        tv_title.setText(title);
        dialogWindow.attach(dialogWindow);
        dialogWindow.show();
    }

    public void setListener(RecommendSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The parent fragment implements this and reloads the details for the given id.
     */
    public interface RecommendSelectListener {
        void onRecommendSelected(int id);
    }
}
