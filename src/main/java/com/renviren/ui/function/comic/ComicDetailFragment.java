/*
 * Shows one comic: an embedded video player, and below it a single comment list whose two header
 * views hold the title, the episode count, a horizontal episode strip and the comment count. The
 * arguments give the comic id and an optional PostingBean. Once the view exists, loadInitialData
 * asks ComicViewModel for the comic and its episodes and CommentViewModel for page 1 of comments,
 * and LiveData observers fill the headers, adapters and player. Episode taps from the strip or the
 * bottom sheet set episodeIndex and reach the player through playSelectedEpisode. Posting, liking
 * and login go through the host activity's UserOptListener, and its results come back through
 * optResponseListener while the fragment is visible.
 */
package com.renviren.ui.function.comic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentComicDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.cartoon.EpisodeAdapter;
import com.renviren.ui.adapter.comment.CommentAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.widget.EmptyView;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comic.ComicViewModel;
import com.xy51.librepository.viewModel.comment.CommentViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.dialog.BottomViewDialog;
import app.ui.misc.ScreenUtils2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as BriefListener by supplying the comic description, and as EpisodeInteractionListener by
 * turning a chosen episode, or a freshly loaded list, into playback on binding.videoPlayer.
 */
public class ComicDetailFragment extends BaseFragment implements ResourceObserverCallback,
        ComicBriefFragment.BriefListener,
        ComicEpisodeFragment.EpisodeInteractionListener {

    /**
     * Bundle key for the comic id int. The PostingBean uses a separate key, the Bundle class name,
     * which newInstance writes and onCreate reads back.
     */
    private static final String PARAM_BEAN = "param_bean";

    /**
     * Set only from the arguments in onCreate. reloadComments and loadInitialData skip their comic
     * requests when it is zero or negative, and zero is also the value when no arguments were
     * given.
     */
    private int comicId;
    private FragmentComicDetailBinding binding;

    private TextView episodeCountText;
    private TextView titleText;
    private TextView commentNumText;
    private EmptyView emptyView;

    private ViewModelProvider.Factory viewModelFactory;
    private ComicViewModel comicViewModel;
    private CommentViewModel commentViewModel;

    private EpisodeAdapter episodeAdapter;
    private CommentAdapter commentAdapter;

    /**
     * 1-based comment page. reloadComments resets it to 1, and the load-more listener increments
     * it before requesting. A failed load-more steps it back so the same page is retried. The
     * comment observer uses page > 1 to tell appending from replacing.
     */
    private int page = 1;

    /**
     * Episodes in display order, which is the reverse of the order the view model delivers. It
     * stays null until the first episode result. Both the header strip and the full-list sheet
     * index into this list.
     */
    private List<EpisodeBean> episodes;

    /**
     * Set after a successful post so that the next page-1 result scrolls the list back to the top.
     * It is cleared once that scroll is done.
     */
    private boolean shouldScrollToTop;

    /**
     * The host activity, checked and cast in onAttach and cleared in onDetach. It performs the
     * publish and like calls on this fragment's behalf.
     */
    private UserOptListener userOptListener;

    /**
     * Latest comic from the view model, null until it arrives. The dialogs, the brief text and
     * comment submission all return early or fall back while it is null.
     */
    private ComicBean comic;

    /**
     * Copy of comic.getPeriodUpdate() taken in bindComicInfo. Episode clicks whose 1-based
     * position exceeds it are ignored: with 5 updated episodes, position 4 plays and position 5 is
     * ignored. It stays 0 until the comic loads, so every tap is ignored before then.
     */
    private int updatedPeriod;

    /**
     * Total comment count reported with each page. It feeds the header count and the check for
     * whether more pages exist.
     */
    private int commentCount;

    /**
     * Optional. When present, reloadComments requests forwarded comments built from its ids
     * instead of the plain comment list.
     */
    private PostingBean posting;


    /**
     * Target of the next comment. Null posts a top-level comment, otherwise the comment is posted
     * against this one. textSecondary clears it and CommentAdapter's onReply sets it.
     */
    private CommentShowBean selectedComment;
    private boolean isReply;
    /**
     * Index into the reversed episodes list of the episode chosen last. The share action passes it
     * along with the comic.
     */
    private int episodeIndex;

    /**
     * Receives the results of actions the host performed. It is registered in onVisible and
     * removed in onInvisible, so results that arrive while the fragment is hidden are not seen
     * here.
     */
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onCommentSuccess() {
            // Marks the coming page-1 reload so the list returns to the top once the reloaded
            // first page arrives.
            shouldScrollToTop = true;
            reloadComments();
        }

        @Override
        public void onCommentFail(String errorMsg) {
            showToast(errorMsg);
        }

        @Override
        public void onCommentLikeSuccess(int resourceId) {
            // Reloads from page 1 to pick up the new like state, which also resets paging.
            reloadComments();
        }

        @Override
        public void onCommentLikeFail(String message) {
            showToast(message);
        }
    };

    /**
     * Builds the fragment with only a comic id, so posting stays null and plain comments are
     * loaded.
     */
    public static ComicDetailFragment newInstance(int comicId) {
        ComicDetailFragment f = new ComicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_BEAN, comicId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Stores the posting under the Bundle class name, the same key onCreate reads it with. The
     * comic id is still needed because the comic and episode loads use it.
     */
    public static ComicDetailFragment newInstance(PostingBean posting, int comicId) {
        ComicDetailFragment f = new ComicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(bundle.getClass().getName(),posting);
        bundle.putInt(PARAM_BEAN, comicId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, since comment posting, liking and listener registration all call
        // userOptListener without a null check.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
        userOptListener = (UserOptListener) context;
    }

    /*
     * ========================================
     * Lifecycle Methods
     * ========================================
     */

    @Override
    public boolean onBackPressedSupport() {
        // A player in window fullscreen takes the back press first, leaving fullscreen instead of
        // closing the fragment.
        if (handlePlayerBack()) return true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, comicId stays 0 and posting stays null, so later loads skip the comic
        // entirely.
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        comicId = arguments.getInt(PARAM_BEAN);
        posting = arguments.getParcelable(arguments.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation comes first because initView and bindViewModels reach views through binding.
        // initView must also run before the observers are attached, since they write to the
        // headers and adapters it creates.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_detail, container, false);
        initView();
        bindViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the view goes away. The held header and text references are
        // dropped after unbinding because they belong to the destroyed view.
        binding.videoPlayer.stopTimerAndRelease();
        super.onDestroyView();
        binding.unbind();
        episodeCountText = null;
        titleText = null;
        postCommentHeader = null;
        commentHeader = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    /*
     * ========================================
     * BriefListener Implementation
     * ========================================
     */

    @Override
    public String getBriefText() {
        // Returns an empty string until the comic has loaded.
        return comic == null ? "" : comic.getDescription();
    }

    /*
     * ========================================
     * EpisodeInteractionListener Implementation
     * ========================================
     */

    @Override
    public void onEpisodeSelected(EpisodeBean episode, int position) {
        // Replaces whatever was playing with this episode and starts it at once. The position is
        // not used here; callers set episodeIndex themselves.
        String videoUrl = episode.getContentUrlPath();
        binding.videoPlayer.setUp(videoUrl, true, "");
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onEpisodesLoaded(List<EpisodeBean> episodes, int currentEpisodeIndex) {
        // Ignores an empty list and an out-of-range index. The episode observer passes 0, so the
        // first entry of the reversed list starts playing after each episode load.
        if (episodes == null || episodes.isEmpty()) return;
        if (currentEpisodeIndex >= episodes.size()) return;
        String videoUrl = episodes.get(currentEpisodeIndex).getContentUrlPath();
        binding.videoPlayer.setUp(videoUrl, true, "");
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed and paused with the fragment through the shared GSYVideoManager.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /*
     * ========================================
     * View Initialization
     * ========================================
     */

    private void initView() {
        // Created once per view and reused as the comment list's empty view, both for the
        // no-comments hint and for error messages.
        emptyView = new EmptyView(_mActivity);

        // initHeader must run before initCommentList, which adds the two header views that
        // initHeader inflates.
        initPlayer();
        initHeader();
        initCommentList();

        // 操作逻辑
        binding.textPrimary.setOnClickListener(v -> {

            showToast("内容不能为空！");
        });

        // Opens the input for a top-level comment. Users who are not logged in are sent to log in
        // instead.
        binding.textSecondary.setOnClickListener(v -> {
            if (needLogin()) {
                LoginActivity.startForResult(_mActivity);
                return;
            }
            selectedComment = null;
            isReply = false;
            binding.inputPanel.showPanel();
        });

        binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onShowInput(boolean editing, int imgSize) {
                // Hides linearLayout while typing and shows it again when editing ends.
                binding.linearLayout.setVisibility(editing ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onInputDone(String content) {

                // Input finished before the comic has loaded is dropped.
                if (comic == null) return;
                // type 3 when a comment is selected, otherwise 2
                int postType = selectedComment == null ? 2 : 3;

                publishComment(postType, comic.getId(), selectedComment, isReply,
                        content, userOptListener);

            }
        });
    }

    private View commentHeader, postCommentHeader;
    /**
     * Inflates both headers without a parent; initCommentList adds them to CommentAdapter above
     * the comments. commentHeader holds the title, the brief link, the episode count, the episode
     * strip and an all-episodes link. postCommentHeader holds the comment count.
     */
    private void initHeader() {
        commentHeader = getLayoutInflater().inflate(R.layout.layout_comic_comment_header, null);
        titleText = (TextView) commentHeader.findViewById(R.id.tv_title);

        TextView briefText = (TextView) commentHeader.findViewById(R.id.tv_brief);
        briefText.setOnClickListener(v -> {
            showBriefDialog();
        });
        episodeCountText = (TextView) commentHeader.findViewById(R.id.tv_episode_update);
        TextView episodeAllText = (TextView) commentHeader.findViewById(R.id.tv_episode_all);
        episodeAllText.setOnClickListener(v -> {
            showEpisodeDialog();
        });

        // Needs commentHeader, which is inflated just above.
        initEpisodeRecycler();

        postCommentHeader = getLayoutInflater().inflate(R.layout.item_post_comment_header, null);

        commentNumText = (TextView) postCommentHeader.findViewById(R.id.tv_comment_num);
    }

    private void initPlayer() {
        // Makes the player's title text and back button visible before the rest of the player is
        // configured.
        showPlayerTitle();
        binding.videoPlayer.setIsTouchWiget(true);
        binding.videoPlayer.setRotateViewAuto(false);
        binding.videoPlayer.setLockLand(false);
        binding.videoPlayer.setShowFullAnimation(false);
        binding.videoPlayer.setAutoFullWithSize(true);

        // The player's own back button calls goBack.
        binding.videoPlayer.getBackButton().setOnClickListener(v -> {
            goBack();
        });

        ImageView fullscreenButton = binding.videoPlayer.getFullscreenButton();
        // The fullscreen button may be absent. When it exists, it opens window fullscreen through
        // enterFullscreen.
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(v -> {
                enterFullscreen();
            });
        }

        // Shows the share view and shares the current comic together with episodeIndex.
        binding.videoPlayer.findViewById(R.id.share).setVisibility(View.VISIBLE);
        binding.videoPlayer.findViewById(R.id.share).setOnClickListener(v -> {
            shareComic(comic, episodeIndex);
        });
    }

    private void initCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        commentAdapter = new CommentAdapter();
        // Each load-more request advances page and loads that page. The comment observer then
        // decides whether to complete, end or fail the load.
        commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadComments();
        });
        commentAdapter.setCommentListener(new CommentAdapter.CommentListener() {

            @Override
            public void onReply(CommentShowBean bean, int position, boolean viewInput) {
                // Makes the next input a reply to this comment. viewInput becomes isReply, and the
                // list scrolls to the tapped row.
                selectedComment = bean;
                isReply = viewInput;
                binding.inputPanel.showPanel();
                binding.recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onItemClick(CommentShowBean bean, int position) {
                if (bean == null) return;
                startFragment(CommentDetailFragment.newInstanceById(bean.getId()));
            }

            @Override
            public void onLikeClick(int commentId, boolean like) {
                // Liking is handed to the host. The outcome returns through onCommentLikeSuccess
                // or onCommentLikeFail.
                userOptListener.likeCommentOrNot(commentId, like);
            }

            @Override
            public void onAvatarClick(long userId) {
                startFragment(PersonCardNewFragment.newInstance(userId));
            }
        });
        binding.recyclerView.setAdapter(commentAdapter);
        // Load-more starts disabled here, and reloadComments disables it again on every reload.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Header order matters: commentHeader is added first so it sits above postCommentHeader.
        commentAdapter.addHeaderView(commentHeader);
        commentAdapter.addHeaderView(postCommentHeader);
    }

    private boolean handlePlayerBack() {
        // Returns true only when the player was in window fullscreen and was brought back from it.
        return GSYVideoManager.backFromWindowFull(_mActivity);
    }

    private void initEpisodeRecycler() {
        // 初始化视频剧集
        RecyclerView episodeRecycler = (RecyclerView) commentHeader.findViewById(R.id.rv_episode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        // Horizontal strip of episodes inside commentHeader.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        episodeRecycler.setLayoutManager(layoutManager);

        episodeAdapter = new EpisodeAdapter();
        episodeAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Episodes whose 1-based position exceeds updatedPeriod cannot be played.
            if (position + 1 > updatedPeriod) return;
            episodeIndex = position;
            episodeAdapter.setSelectedPosition(position);
            playSelectedEpisode();
        });
        episodeRecycler.setAdapter(episodeAdapter);
    }

    private void bindViewModels() {
        // Both view models come from the same factory and are added as lifecycle observers of the
        // fragment. Their LiveData observers use the view lifecycle, so they stop with the view.
        comicViewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        getLifecycle().addObserver(comicViewModel);
        comicViewModel.getEpisodeData().observe(getViewLifecycleOwner(), new BaseObserver<List<EpisodeBean>>() {
            @Override
            public void onSuccess(List<EpisodeBean> episodeList) {
                // Keeps a copy of the list received from the view model and reorders it below.
                episodes = episodeList == null ? null : new ArrayList<>(episodeList);
                if (episodes != null && !episodes.isEmpty()) {
                    // Reverses the copy. From here on, episodeIndex, adapter
                    // positions and onEpisodesLoaded(…, 0) all refer to this reversed order.
                    Collections.reverse(episodes);
                }
                // The adapter gets the same reversed list object that playSelectedEpisode indexes,
                // so adapter positions match episodes.
                refreshEpisodeList();
                onEpisodesLoaded(episodes, 0);
            }

            @Override
            public void onFailure(boolean isNetworkError, String msg) {
                ToastUtils.show(msg);
            }

        });
        comicViewModel.getComicData().observe(getViewLifecycleOwner(), new BaseObserver<ComicBean>() {
            @Override
            public void onSuccess(ComicBean comic) {
                // Stores the comic before binding because bindComicInfo and the later dialogs read
                // the field.
                ComicDetailFragment.this.comic = comic;
                bindComicInfo();
            }

            @Override
            public void onFailure(boolean isNetworkError, String msg) {
                showToast(msg);
            }
        });


        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        getLifecycle().addObserver(commentViewModel);
        commentViewModel.getCommentData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onSuccess(CommentData t) {
                // 刷新评论个数
                commentCount= t.getCommentCount();
                // The count is refreshed on every result page, so it follows the server total as
                // pages load.
                commentNumText.setText(commentCount + "条");
                List<CommentBean> beanList = t.getCommentByResources();
                int dataSize;
                dataSize = beanList == null ? 0 : beanList.size();

                // Any page after the first is appended rather than replacing the list.
                boolean loadMore = page > 1;
                // Adapter items count only when appending; on page 1 they are about to be
                // replaced. A total of 0 makes noMore false, so paging is not ended by the count
                // alone.
                int adapterItemCount = loadMore ? commentAdapter.getData().size() : 0;
                // Only the comments already loaded are compared with the total, without headers
                // or the load-more footer.
                // Example: on page 2 the adapter holds 10 comments and 10 new comments arrive for
                // a total of 20; 10 + 10 = 20 >= 20, so no further page is requested.

                boolean noMore = commentCount > 0 && dataSize + adapterItemCount >= commentCount;

                // Each CommentBean is wrapped and built with the activity context before it is
                // shown.
                if (beanList != null && !beanList.isEmpty()) {
                    List<CommentShowBean> beans = new ArrayList<>();
                    for (CommentBean bean : beanList) {
                        CommentShowBean commentShowBean = new CommentShowBean(bean);
                        commentShowBean.build(_mActivity);
                        beans.add(commentShowBean);
                    }

                    // An appended page ends loading with loadMoreEnd once the total is reached.
                    // Otherwise it calls loadMoreComplete so the next request can fire.
                    if (loadMore) {
                        commentAdapter.addData(beans);
                        if (noMore) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        commentAdapter.setComments(beans);
                        // A pending scroll from a successful post is carried out only on a
                        // replaced first page.
                        if (shouldScrollToTop) {
                            shouldScrollToTop = false;
                            binding.recyclerView.scrollToPosition(0);
                        }
                        // A first page that already holds the total ends paging at once. Otherwise
                        // the load-more state is left as it is.
                        if (noMore) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    }
                } else {
                    // An empty first page clears the list and shows the hint. An empty later page
                    // keeps what is already shown.
                    if (!loadMore) {
                        commentAdapter.setComments(Collections.emptyList());
                        commentAdapter.setEmptyView(emptyView);
                        showEmptyHint();
                    }
                    // Passes true for an empty first page, which hides the end footer, and false
                    // for an empty later page, which leaves the end footer visible.
                    commentAdapter.getLoadMoreModule().loadMoreEnd(!loadMore);
                }
            }

            @Override
            public void onFailure(boolean isNetworkError, String msg) {
                // A failed later page is undone by stepping page back and marking load-more as
                // failed, so the next trigger retries the same page.
                boolean loadmore = page > 1;
                if (loadmore) {
                    page--;
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    // On a failed first page, the empty view shows the message as a network error
                    // or a general error, unless the message is empty. The list is cleared either
                    // way.
                    if (!TextUtils.isEmpty(msg)) {
                        if (isNetworkError) {
                            emptyView.showNetworkError(msg);
                        } else {
                            emptyView.showError(msg);
                        }
                    }
                    commentAdapter.setComments(Collections.emptyList());
                    commentAdapter.setEmptyView(emptyView);
                }
                // The message is shown as a toast in both cases.
                ToastUtils.show(msg);
            }

            @Override
            public void onEmpty() {
                // Handles results the observer reports as empty the same way as the empty branch
                // of onSuccess.
                boolean loadmore = page > 1;
                if (!loadmore) {
                    commentAdapter.setComments(Collections.emptyList());
                    commentAdapter.setEmptyView(emptyView);
                    showEmptyHint();
                }
                commentAdapter.getLoadMoreModule().loadMoreEnd(!loadmore);
            }
        });
    }

    private void refreshEpisodeList() {
        // Gives the adapter the episodes list itself, which is null when the view model delivered
        // null.
        episodeAdapter.setList(episodes);
    }

    private void playSelectedEpisode() {
        // Guards against a list that is null, empty or too short for episodeIndex.
        if (episodes == null || episodes.isEmpty()) return;
        if (episodeIndex >= episodes.size()) return;
        EpisodeBean episodeBean = episodes.get(episodeIndex);
        onEpisodeSelected(episodeBean, episodeIndex);
    }

    private void loadComments() {
        // Used by load-more. It requests plain comments of type 2 for comicId at the current page.
        long userId = UserManager.getInstance().getUserId();
        commentViewModel.loadComments(userId,2,comicId,page);
    }

    private void showPlayerTitle() {
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    private void showEpisodeDialog() {
        // Needs both the comic and a received episode list.
        if (comic == null || episodes == null) return;
        String name = comic.getName();
        int all = comic.getPeriodAll();
        String episode = getString(R.string.str_episode_and_total, comic.getPeriodUpdate(), all);
        int playerHeight = binding.videoPlayer.getHeight();
        // The sheet fills the screen below the player: a 2000 px screen with a 600 px player gives
        // a 1400 px sheet.
        int height = (int) (ScreenUtils2.getScreenHeight() - playerHeight);

        View view = getLayoutInflater().inflate(R.layout.dialog_comic_episode, null);
        BottomViewDialog dialog = new BottomViewDialog(_mActivity, view, height, true, true);
        TextView episodeText = (TextView) view.findViewById(R.id.tv_episode_update);
        ImageView closeIV = (ImageView) view.findViewById(R.id.iv_close);
        closeIV.setOnClickListener(v -> dialog.dismiss());
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        episodeText.setText(episode);
        RecyclerView episodeRecycler = (RecyclerView) view.findViewById(R.id.rv_episode);
        // Five episodes per row. This is a new adapter instance over the same episodes list, so
        // its selection is its own.
        episodeRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        EpisodeAdapter episodeAdapter = new EpisodeAdapter();
        episodeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Follows the same rule as the header strip. A valid pick plays the episode and then
            // closes the sheet.
            if (position + 1 > updatedPeriod) return;
            ComicDetailFragment.this.episodeIndex = position;
            episodeAdapter.setSelectedPosition(position);
            playSelectedEpisode();
            dialog.dismiss();
        });
        episodeRecycler.setAdapter(episodeAdapter);
        episodeAdapter.setList(episodes);
        titleText.setText(name);
        dialog.show();
    }

    private void showBriefDialog() {
        // Nothing is shown before the comic loads.
        if (comic == null) return;
        String brief = comic.getDescription();
        String name = comic.getName();
        int all = comic.getPeriodAll();
        String episode = getString(R.string.str_episode_and_total, comic.getPeriodUpdate(), all);
        int playerHeight = binding.videoPlayer.getHeight();
        // Same height rule as the episode sheet: screen height minus player height.
        int height = (int) (ScreenUtils2.getScreenHeight() - playerHeight);

        View view = getLayoutInflater().inflate(R.layout.dialog_comic_brief, null);
        BottomViewDialog dialog = new BottomViewDialog(_mActivity, view, height, true, true);
        TextView episodeText = (TextView) view.findViewById(R.id.tv_episode_update);
        ImageView closeIV = (ImageView) view.findViewById(R.id.iv_close);
        closeIV.setOnClickListener(v -> dialog.dismiss());
        TextView briefText = (TextView) view.findViewById(R.id.tv_brief_content);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        briefText.setText(brief);
        episodeText.setText(episode);
        titleText.setText(name);
        dialog.show();
    }

    private void showEmptyHint() {
        // Restyles the shared empty view as a compact wrap-content block with 20 dp of vertical
        // padding, an image and a prompt text, with its button hidden.
        if (emptyView == null) return;
        FrameLayout view = (FrameLayout) emptyView.findViewById(R.id.rl_empty);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = ScreenUtils2.dp2px(20);
        view.setPadding(0, padding, 0, padding);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.mipmap.img_empty_expect);
        TextView emptyBtn = (TextView) emptyView.findViewById(R.id.tv_btn);
        emptyBtn.setVisibility(View.GONE);
        TextView hintText = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        hintText.setTextSize(14);
        hintText.setText("第一条评论就在等你～～");
    }

    public void enterFullscreen() {
        // Opens the player in window fullscreen over the activity.
        binding.videoPlayer.startWindowFullscreen(_mActivity, false, true);
    }

    private void bindComicInfo() {
        // Updates updatedPeriod first so that episode clicks are gated by the latest count. The
        // title and the updated-of-total text both go into commentHeader.
        if (comic == null) return;
        updatedPeriod = comic.getPeriodUpdate();
        String title = comic.getName();
        titleText.setText(title);
        int periodUpdate = updatedPeriod;
        int periodAll = comic.getPeriodAll();
        String episode = getString(R.string.str_episode_and_total, periodUpdate, periodAll);
        episodeCountText.setText(episode);
    }

    private void reloadComments() {
        // No comment load happens for a missing or non-positive id, even when posting is set.
        if (comicId <= 0) return;
        page = 1;
        // Resets paging before requesting, and turns load-more off so it cannot fire during the
        // reload.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        long userId = UserManager.getInstance().getUserId();
        // With a posting, the first page comes from the forwarded-comment request built from the
        // posting's ids and push type. Without one, it comes from the plain comment list for
        // comicId.
        if (posting != null) {
            int commentCommentId = posting.getCommentCommentId();
            int resourceId = posting.getContentId();
            int parentResourceId = posting.getParentCommentId();
            int pushType = posting.getPushType();
            commentViewModel.loadForwardedComments(userId, 2, posting.getId(), page, commentCommentId, resourceId, parentResourceId, pushType);
        }else{
            commentViewModel.loadComments(userId,2,comicId,page);
        }
    }

    private void loadInitialData() {
        // Comments load first. The comic and its episodes follow only for a positive id, and their
        // results arrive through the observers set up in bindViewModels.
        reloadComments();
        if (comicId <= 0) return;
        long userId = UserManager.getInstance().getUserId();
        comicViewModel.loadComic(userId, comicId);
        comicViewModel.loadEpisodes(comicId);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment is shown, the loading state is cleared and the result listener is
        // registered with the host; onInvisible removes it again.
        setLoadingState(false);
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial requests wait until the view exists, so the view-lifecycle observers are already
        // attached when the results arrive.
        loadInitialData();
    }

}
