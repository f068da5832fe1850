/*
 * Shows one comic as a video screen: a player for the current episode, a header with the title and
 * a horizontal episode strip, and a paged comment list below them. Arguments give the comic id and
 * an optional PostingBean, and these decide which comment query runs. Two ViewModels feed the
 * screen through observers registered in onCreateView. Detail data sets latestEpisode, which gates
 * which episodes can be picked, and the episode list is reversed before it is shown and played.
 * Comment paging shares pageNum between the load-more listener, the reload path and the observer,
 * and the observer treats pageNum 1 as a fresh list and anything larger as an appended page.
 * Comment and like results from the host's UserOptListener only arrive while the fragment is
 * visible.
 */
package com.renviren.ui.fragment.function.comic;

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
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.databinding.FragmentComicDetailBinding;
import com.renviren.ui.adapter.cartoon.EpisodeAdapter;
import com.renviren.ui.adapter.comment.CommentAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comic.ComicViewModel;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.dialog.BottomViewDialog;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The host activity must implement UserOptListener, because onAttach throws otherwise.
 */
public class ComicDetailFragment extends BaseFragment
    implements ResourceObserverCallback, AppConstant,
    ComicBriefFragment.BriefListener, ComicEpisodeFragment.EpisodeInteractionListener {

  /**
   * Stays 0 when the arguments carry no int under "param_bean", and reloadComments and
   * loadInitialData then request nothing.
   */
  private int comicId;
  /**
   * When set, the first comment page is fetched with the filtered query, keyed by this bean's id
   * instead of comicId.
   */
  private PostingBean postingBean;
  private EmptyView emptyView;
  /**
   * One-based page of the comment request in flight; the load-more listener raises it before the
   * request and onError lowers it again when a later page fails.
   */
  private int pageNum = 1;
  private FragmentComicDetailBinding binding;
  private UserOptListener userOptListener;
  private CommentAdapter commentAdapter;
  /**
   * Server total from the latest comment response, used to decide when paging has reached the end.
   */
  private int commentCount;

  /**
   * Set by onCommentSuccess and cleared when the next first-page result arrives, so only that
   * refresh jumps back to the top.
   */
  private boolean scrollToTop;
  private TextView titleView;
  private View comicHeaderView;
  /**
   * 输入相关
   */
  private boolean isSubComment;
  /**
   * Comment being replied to, or null for a comment on the comic itself; onInputDone reads it to
   * pick the request type.
   */
  private CommentShowBean replyTarget;

  /**
   * ViewModel相关
   */
  public ViewModelProvider.Factory viewModelFactory;
  /**
   * Read in observeViewModels, so it must be assigned before onCreateView runs.
   */
  private ComicViewModel comicViewModel;
  private CommentViewModel commentViewModel;

  /**
   * 漫画相关数据
   */
  // 当前需要显示集的位置
  private int episodeIndex;
  // 漫画详情bean，用于一些操作，例如分享
  private ComicBean comicBean;
  // 漫画所有解锁到的集数
  private List<EpisodeBean> episodeList;
  // 当前最新一集
  private int latestEpisode;

  /**
   * Both factories store the id under "param_bean", and this one stores the bean under the Bundle
   * class name, which is the same key onCreate reads back.
   */
  public static ComicDetailFragment newInstance(PostingBean postingBean, int comicId) {
    ComicDetailFragment fragment = new ComicDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(args.getClass().getName(), postingBean);
    args.putInt("param_bean", comicId);
    fragment.setArguments(args);
    return fragment;
  }

  public static ComicDetailFragment newInstance(int comicId) {
    ComicDetailFragment fragment = new ComicDetailFragment();
    Bundle args = new Bundle();
    args.putInt("param_bean", comicId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Registered in onSupportVisible and removed in onSupportInvisible, so results only reach this fragment while
   * it is visible.
   */
  private UserOptResponseListener responseListener = new UserOptResponseListener() {

    // The flag is set before the reload so that the first-page result clears it and scrolls to
    // position 0.
    @Override
    public void onCommentSuccess() {
      // 评论成功后滚动到顶部并重新加载评论
      scrollToTop = true;
      reloadCommentsFor(ComicDetailFragment.this);
    }

    @Override public void onCommentFail(String errorMsg) {
      showToast(errorMsg);
    }

    // Reloads from page 1 without setting scrollToTop, so the list keeps its scroll position.
    @Override
    public void onCommentLikeSuccess(int resourceId) {
      reloadCommentsFor(ComicDetailFragment.this);
    }

    @Override
    public void onCommentLikeFail(String message) {
      showToast(message);
    }

    @Override
    public void onNeedLogin() {
      // Starts the login screen for a result from the hosting activity.
      LoginActivity.startForResult(getHostActivity(ComicDetailFragment.this));
    }
  };

  private TextView commentCountView;
  private View commentHeaderView;

  // 先退出全屏播放
  private boolean handleBackKey() {
    // Returns true when the player was showing full screen and was taken back from it, so the
    // first back press leaves full screen instead of closing the fragment.
    return GSYVideoManager.backFromWindowFull(getParentActivity(ComicDetailFragment.this));
  }

  private void initHeaderViews() {
    // Inflated without a parent because the comment adapter later adds it as a header view.
    comicHeaderView = getLayoutInflater().inflate(R.layout.layout_comic_comment_header, null);
    titleView = comicHeaderView.findViewById(R.id.tv_title);
    TextView tvBrief = comicHeaderView.findViewById(R.id.tv_brief);
    tvBrief.setOnClickListener(v -> showBriefDialog());
    episodeUpdateView = comicHeaderView.findViewById(R.id.tv_episode_update);
    TextView tvAllEpisode = comicHeaderView.findViewById(R.id.tv_episode_all);
    tvAllEpisode.setOnClickListener(v -> {
      // 显示一个底部的dialog，展示所有的集
      showEpisodeDialog();
    });
    // Must run after comicHeaderView is inflated, since the strip's RecyclerView is looked up
    // inside that header.
    initEpisodeList();
    // 初始化评论
    commentHeaderView = getLayoutInflater().inflate(R.layout.item_post_comment_header, null);
    commentCountView = commentHeaderView.findViewById(R.id.tv_comment_num);
  }

  private EpisodeAdapter episodeAdapter;

  private void initEpisodeList() {
    RecyclerView recyclerEpisode = comicHeaderView.findViewById(R.id.rv_episode);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity(ComicDetailFragment.this));
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerEpisode.setLayoutManager(layoutManager);
    episodeAdapter = new EpisodeAdapter();
    // latestEpisode counts updated episodes, so with latestEpisode 5, position 4 plays and
    // position 5 is ignored; until comic detail arrives latestEpisode is 0 and every click is
    // ignored.
    episodeAdapter.setOnItemClickListener((adapter, view, position) -> {
      // 如果是没有解锁的集，返回
      if (position + 1 > latestEpisode) {
        return;
      }
      episodeIndex = position;
      // 设置选中状态
      episodeAdapter.setSelectedPosition(position);
      // 播放集
      playCurrentEpisode();
    });
    recyclerEpisode.setAdapter(episodeAdapter);
  }

  private void initCommentList() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity(ComicDetailFragment.this));
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(linearLayoutManager);

    commentAdapter = new CommentAdapter();
    // 加载更多模块
    commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
    // The page number is raised before the request, so the observer sees pageNum above 1 and
    // appends the result.
    commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
      pageNum++;
      loadNextCommentPage();
    });

    commentAdapter.setListener(new CommentAdapter.CommentActionListener() {
      @Override
      public void onReplyClick(CommentShowBean commentShowBean, int position, boolean isReplySub) {

        // These two fields stay set until the bottom bar's comment button clears them, so the next
        // submitted text is sent as a reply to this comment.
        replyTarget = commentShowBean;
        isSubComment = isReplySub;
        // 直接可以输入了
        binding.inputPanel.showPanel();
        // 滚动到当前评论位置
        binding.recyclerView.smoothScrollToPosition(position);
      }

      @Override
      public void onLike(int likeToStatus, boolean isOldLike) {
        // Goes through the host's listener, and the outcome returns through responseListener's
        // like callbacks.
        getUserOptListener(ComicDetailFragment.this).likeCommentOrNot(likeToStatus, isOldLike);
      }

      @Override
      public void onMoreCommentsClick(CommentShowBean rootComment, int position) {
        if (rootComment == null) {
          return;
        }
        // A null root comment is ignored above, so the floor page always gets a real comment id.
        int commentId = rootComment.getId();
        // 跳转评论的楼层页面
        ComicDetailFragment.this.start(CommentDetailFragment.newInstance(commentId));
      }

      @Override
      public void onAvatarClick(long userId) {
        PersonCardFragment frg = PersonCardFragment.newInstance(userId);
        ComicDetailFragment.this.start(frg);
      }
    });
    binding.recyclerView.setAdapter(commentAdapter);
    // 关闭加载更多
    commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
    // The comic header is added first, so adapter position 0 is the comic header and the comment
    // count header follows it.
    commentAdapter.addHeaderView(comicHeaderView);
    commentAdapter.addHeaderView(commentHeaderView);
  }

  private void initVideoPlayer() {
    showVideoTitleBar();
    // The back button pops this fragment, and the fullscreen handler is only attached when the
    // player supplies that button.
    binding.videoPlayer.setIsTouchWiget(true);
    binding.videoPlayer.setRotateViewAuto(false);
    binding.videoPlayer.setLockLand(false);
    binding.videoPlayer.setShowFullAnimation(false);
    binding.videoPlayer.getBackButton().setOnClickListener(v -> {
      pop();
    });
    if (binding.videoPlayer.getFullscreenButton() != null)
      binding.videoPlayer.getFullscreenButton().setOnClickListener(v -> {
        toggleFullscreen();
      });
    // 添加分享按钮
    View decoratedView = binding.videoPlayer.findViewById(R.id.share);
    // The share view comes from the player's own layout and is made visible here, and shares
    // whichever comic and episode index are current when it is clicked.
    decoratedView.setVisibility(View.VISIBLE);
    // 设置点击事件
    decoratedView.setOnClickListener(v -> {
      shareComic(comicBean, episodeIndex);
    });
  }

  private void initViews() {
    emptyView = new EmptyView(getParentActivity(ComicDetailFragment.this));
    // The order matters: the comment list adds comicHeaderView and commentHeaderView as headers,
    // so initHeaderViews must build them first.
    initVideoPlayer();
    initHeaderViews();
    initCommentList();

    binding.textPrimary.setOnClickListener(v -> showToast("内容不能为空！"));
    binding.textSecondary.setOnClickListener(v -> {
      // 未登录则返回
      if (ensureLoggedIn()) return;
      // Clearing the reply target makes the next submitted text a comment on the comic itself
      // rather than a reply.
      replyTarget = null;
      isSubComment = false;
      binding.inputPanel.showPanel();
    });
    // 输入评论
    binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
      @Override public void onInputDone(String text) {
        // Input is dropped until comic detail has loaded, because the comment needs the comic's
        // id.
        if (getComicBean() == null) {
          return;
        }
        // 回复评论/评论漫画
        int type = replyTarget == null ? 2 : 3;
        // The type is 2 with no reply target and 3 when replying; the host listener sends the
        // request and reports back through responseListener.
        addComment(type, getComicBean().getId(), replyTarget, isSubComment, text, userOptListener);
      }

      /**
       * 显示键盘时隐藏底部栏
       * @param isShow
       * @param keyboardHeight
       */
      @Override public void onShowInput(boolean isShow, int keyboardHeight) {
        // The bottom bar is hidden while the keyboard is up and shown again when it closes.
        int visibility = isShow ? View.GONE : View.VISIBLE;
        binding.linearLayout.setVisibility(visibility);
      }
    });
  }

  private void observeViewModels() {
    // Both ViewModels are scoped to this fragment, and the observers use the view lifecycle, so
    // they stop delivering once the view is destroyed.
    comicViewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
    // 开始观察所有的集
    comicViewModel.getEpisodeListData().observe(getViewLifecycleOwner(), new BaseObserver<List<EpisodeBean>>() {
      @Override public void onSuccess(List<EpisodeBean> data) {
        // A copy of data is reversed, so a redelivered list is not reversed again.
        // The adapter refresh and the automatic start of index 0 both see the reversed order.
        episodeList = data == null ? null : new ArrayList<>(data);
        if(data != null && !data.isEmpty()) {
          // 逆序
          Collections.reverse(episodeList);
        }
        // 加载当前集
        refreshEpisodeList();
        // Always starts index 0 of the reversed list, without changing episodeIndex or the strip's
        // selected position.
        onEpisodesLoaded(episodeList, 0);
      }

      @Override public void onError(boolean isCache, String errorMsg) {
        ToastUtils.show(errorMsg);
      }
    });
    comicViewModel.getComicDetailData().observe(getViewLifecycleOwner(), new BaseObserver<ComicBean>() {
      @Override public void onSuccess(ComicBean data) {
        // Stores the bean before updating the header, because updateHeaderInfo reads the field and
        // returns early while it is null.
        setComicBean(data);
        updateHeaderInfo();
      }

      @Override public void onError(boolean isCache, String errorMsg) {
        showToast(errorMsg);
      }
    });
    // 评论
    commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
    initCommentViewModelObservers();
  }

  private EmptyView getEmptyView(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.emptyView;
  }

  private CommentAdapter getCommentAdapter(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.commentAdapter;
  }

  /**
   * Lowers pageNum in place and returns the new value; the only caller ignores the result.
   */
  private int decrementPageNum(ComicDetailFragment comicDetailFragment) {
    return --comicDetailFragment.pageNum;
  }

  private int getPageNum(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.pageNum;
  }

  /**
   * 观察评论数据
   */
  private void initCommentViewModelObservers() {
    commentViewModel.getCommentListData()
        .observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
          @Override public void onSuccess(CommentData data) {
            // The count label shows the server total, so 30 becomes "30条", even when the returned
            // page is empty.
            commentCount = data.getCommentCount();
            commentCountView.setText(commentCount + "条");
            // Any page after the first appends; reloadComments resets pageNum to 1, so every fresh
            // load takes the replace path.
            boolean isLoadMore = getPageNum(ComicDetailFragment.this) > 1;
            // 此次返回数据的个数
            int listSize = 0;
            // 评论列表
            List<CommentBean> list = data.getCommentByResources();
            int offset = 0;
            if (list != null) {
              listSize = list.size();
            }

            // For a later page, offset is the number of comments the adapter already holds. Loading
            // ends once offset + listSize reaches the server total. For example, offset 20, listSize
            // 10 and commentCount 30 end loading. A total of 0 never ends loading through isLoadEnd.
            if (isLoadMore) {
              offset = getCommentAdapter(ComicDetailFragment.this).getData().size();
            }

            // 是否加载完毕
            boolean isLoadEnd = commentCount > 0 && (offset + listSize >= commentCount);
            // An empty or missing page ends paging; on the first page it also swaps in the hint
            // empty view, and the flag passed to loadMoreEnd is true only for that first page.
            if (list == null || list.isEmpty()) {
              if (!isLoadMore) {
                // 没有评论，显示空视图
                getCommentAdapter(ComicDetailFragment.this).refreshComments(Collections.emptyList());
                getCommentAdapter(ComicDetailFragment.this).setEmptyView(getEmptyView(ComicDetailFragment.this));
                showEmptyCommentHintFor(ComicDetailFragment.this);
              }
              //设置为加载完成
              getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreEnd(!isLoadMore);
              return;
            }

            // Each comment is wrapped and built against the host activity before it reaches the
            // adapter.
            List<CommentShowBean> commentShowBeans = new ArrayList<>();
            for (CommentBean childBean : list) {
              CommentShowBean showBean = new CommentShowBean(childBean);
              // 初始化模型
              showBean.build(getHostActivity(ComicDetailFragment.this));
              commentShowBeans.add(showBean);
            }

            // Appended pages either end paging or mark the load complete, and load-more is
            // switched off by reloads, so only the end case changes a first page's state.
            if (isLoadMore) {
              getCommentAdapter(ComicDetailFragment.this).addData(commentShowBeans);

              if (isLoadEnd) {
                getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreEnd(false);
              } else {
                getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreComplete();
              }
            } else {
              getCommentAdapter(ComicDetailFragment.this).refreshComments(commentShowBeans);
              if (isScrollToTopFor(ComicDetailFragment.this)) {
                scrollToTopFor(ComicDetailFragment.this);
                // Position 0 is the comic header, so this scrolls to the top of the whole page
                // rather than to the first comment.
                getBinding(ComicDetailFragment.this).recyclerView.scrollToPosition(0);
              }
              // 加载完毕
              if(isLoadEnd)
                getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreEnd(false);
            }
          }

          // Treated like an empty first page: the hint empty view is shown and paging ends.
          @Override public void onCacheError() {
            boolean isLoadMore = getPageNum(ComicDetailFragment.this) > 1;
            if (!isLoadMore) {
              getCommentAdapter(ComicDetailFragment.this).refreshComments(Collections.emptyList());
              getCommentAdapter(ComicDetailFragment.this).setEmptyView(getEmptyView(ComicDetailFragment.this));
              showEmptyCommentHintFor(ComicDetailFragment.this);
            }
            getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreEnd(!isLoadMore);
          }

          @Override public void onError(boolean isCache, String errorMsg) {
            boolean isLoadMore = getPageNum(ComicDetailFragment.this) > 1;

            // 如果是加载更多的话页码-1然后加载失败
            if (isLoadMore) {
              // Steps back the page the listener had already raised, so a retry asks for the same
              // page, for example 3 fails, falls back to 2, and the retry raises it to 3 again.
              decrementPageNum(ComicDetailFragment.this);
              getCommentAdapter(ComicDetailFragment.this).getLoadMoreModule().loadMoreFail();
            } else {
              if (!TextUtils.isEmpty(errorMsg)) {
                EmptyView emptyView = getEmptyView(ComicDetailFragment.this);
                // A cache error shows the network error state and any other error shows the
                // general error, and an empty message leaves the empty view as it was.
                if (isCache) {
                  emptyView.showNetworkError(errorMsg);
                } else {
                  emptyView.showError(errorMsg);
                }
              }
              getCommentAdapter(ComicDetailFragment.this).refreshComments(Collections.emptyList());
              getCommentAdapter(ComicDetailFragment.this).setEmptyView(getEmptyView(ComicDetailFragment.this));
            }

            // The toast is shown for both first-page and later-page failures.
            ToastUtils.show(errorMsg);
          }
        });}

  private void showBriefDialog() {
    if(comicBean == null)
    {
      return;
    }
    String brief = this.comicBean.getDescription();
    String title = this.comicBean.getName();
    // The header line is formatted from the updated count and the total, the same string that
    // updateHeaderInfo shows.
    int allEposides = comicBean.getPeriodAll();
    String episode = getString(R.string.str_episode_and_total,
        comicBean.getPeriodUpdate(),
        allEposides);
    int height = binding.videoPlayer.getHeight();
    // The dialog fills the screen below the player, so a 1920 px screen with a 600 px player gives
    // a 1320 px dialog.
    int dialogHeight = (int) (ScreenUtils2.getScreenHeight() - height);
    View view = getLayoutInflater().inflate(R.layout.dialog_comic_brief, null);
    BottomViewDialog bottomViewDialog = new BottomViewDialog(_mActivity, view, dialogHeight, true, true);

    TextView episodeUpdate = view.findViewById(R.id.tv_episode_update);
    // 设置关闭
    ImageView closeView = view.findViewById(R.id.iv_close);
    closeView.setOnClickListener(v -> {
      bottomViewDialog.dismiss();
    });
    // 简介内容
    TextView briefView = view.findViewById(R.id.tv_brief_content);
    TextView titleView = view.findViewById(R.id.tv_title);

    briefView.setText(brief);
    episodeUpdate.setText(episode);
    titleView.setText(title);
    bottomViewDialog.show();
  }

  /**
   * 显示集的弹窗
   */
  private void showEpisodeDialog() {
    // Needs both the detail and the episode list, so it does nothing until both observers have
    // delivered.
    if (comicBean == null || episodeList == null) {
      return;
    }
    String title = this.comicBean.getName();
    int allEpisode = this.comicBean.getPeriodAll();
    // 当前更新几集，总共几集
    String episodeText =
        getString(R.string.str_episode_and_total, comicBean.getPeriodUpdate(), allEpisode);
    int height = binding.videoPlayer.getHeight();
    // 填充播放器以下的区域
    int dialogHeight = (int) (ScreenUtils2.getScreenHeight() - height);
    View view = getLayoutInflater().inflate(R.layout.dialog_comic_episode, null);
    BottomViewDialog bottomViewDialog = new BottomViewDialog(_mActivity, view, dialogHeight, true, true);

    TextView episodeUpdate = view.findViewById(R.id.tv_episode_update);
    // 设置关闭
    ImageView closeView = view.findViewById(R.id.iv_close);
    closeView.setOnClickListener(v -> {
      bottomViewDialog.dismiss();
    });
    TextView titleView = view.findViewById(R.id.tv_title);
    episodeUpdate.setText(episodeText);
    RecyclerView rvEpisode = view.findViewById(R.id.rv_episode);
    // Five columns, so 12 episodes fill three rows.
    rvEpisode.setLayoutManager(new GridLayoutManager(_mActivity, 5));
    // This dialog builds its own adapter, so a pick here sets episodeIndex and plays it but does
    // not change the selection in the header strip.
    EpisodeAdapter episodeAdapter = new EpisodeAdapter();
    episodeAdapter.setOnItemClickListener((adapter, v, position) -> {
      // 如果是没有解锁的集，返回
      if (position + 1 > latestEpisode) {
        return;
      }
      episodeIndex = position;
      // 设置选中状态
      episodeAdapter.setSelectedPosition(position);
      // 播放集
      playCurrentEpisode();
      // 关闭弹窗
      bottomViewDialog.dismiss();
    });
    rvEpisode.setAdapter(episodeAdapter);
    // 设置数据
    episodeAdapter.setList(episodeList);
    titleView.setText(title);
    bottomViewDialog.show();
  }

  private void setComicBean(ComicBean data) {
    this.comicBean = data;
  }

  private ComicBean getComicBean() {
    return comicBean;
  }

  private void updateHeaderInfo() {
    if(comicBean == null)
      return;
    // latestEpisode is only set here, and both episode pickers gate clicks on it.
    latestEpisode = comicBean.getPeriodUpdate();
    String title = this.comicBean.getName();
    titleView.setText(title);
    // 更新集数信息
    int allEpisode = this.comicBean.getPeriodAll();
    // 当前更新几集，总共几集
    String episodeText =
        getString(R.string.str_episode_and_total, comicBean.getPeriodUpdate(), allEpisode);
    episodeUpdateView.setText(episodeText);

  }

  /**
   * Reshapes the shared empty view into a compact hint: wrap-content height, 20 dp padding above
   * and below, and the action button hidden.
   */
  private void showEmptyCommentHintView() {
    if(emptyView == null)
    {
      return;
    }
    FrameLayout frameLayout = emptyView.findViewById(R.id.rl_empty);
    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    int top = ScreenUtils2.dp2px(20f);
    frameLayout.setPadding(0, top, 0, top);
    ImageView imageView = emptyView.findViewById(R.id.iv_empty);
    imageView.setImageResource(R.mipmap.img_empty_expect);
    TextView tvBtn = emptyView.findViewById(R.id.tv_btn);
    tvBtn.setVisibility(View.GONE);
    TextView textView = emptyView.findViewById(R.id.tv_empty_tips);
    textView.setTextSize(14);
    textView.setText("第一条评论就在等你～～");
  }

  /**
   * 切换全屏
   */
  public void toggleFullscreen() {
    // 非竖屏视频锁定横屏
    binding.videoPlayer.setLockLand(!binding.videoPlayer.isVerticalVideo());
    // Landscape is locked for videos that are not vertical, and that lock is set before the player
    // opens its full-screen window.
    binding.videoPlayer.startWindowFullscreen(_mActivity, false, true);
  }

  /**
   * 播放当前的集数
   */
  private void playCurrentEpisode() {
    // Out-of-range or empty cases return quietly, so a stale episodeIndex after a smaller list
    // arrives plays nothing.
    if (episodeList == null || episodeList.isEmpty()) {
      return;
    }
    if (episodeIndex >= episodeList.size()) {
      return;
    }
    EpisodeBean episodeBean = episodeList.get(episodeIndex);
    // onPlayEpisode uses only the bean, so the index passed here does not reach the player.
    onPlayEpisode(episodeBean, episodeIndex);
  }

  /**
   * 刷新集的列表数据
   */
  private void refreshEpisodeList() {
    // Uses the strip's adapter from initEpisodeList, and a null episodeList is passed on
    // unchanged.
    episodeAdapter.setList(episodeList);
  }

  @Override public String getBriefText() {
    // Returns empty text until comic detail has loaded.
    return this.comicBean == null? "": this.comicBean.getDescription();
  }

  @Override
  public void onPlayEpisode(EpisodeBean episodeBean, int index) {
    // Each call replaces the player's source with the episode's content URL and starts playback
    // right away.
    String url = episodeBean.getContentUrlPath();
    binding.videoPlayer.setUp(url,true,"");
    binding.videoPlayer.startPlayLogic();
  }

  @Override
  public void onEpisodesLoaded(List<EpisodeBean> episodes, int selectedIndex) {
    // 加载初始状态集信息
    if (episodes == null || episodes.isEmpty()) {
      return;
    }
    if (selectedIndex >= episodes.size()) {
      return;
    }
    // selectedIndex indexes into the list as given, which the observer has already reversed.
    EpisodeBean episodeBean = episodes.get(selectedIndex);
    String url = episodeBean.getContentUrlPath();
    binding.videoPlayer.setUp(url,true,"");
    binding.videoPlayer.startPlayLogic();
  }

  @Override public boolean shouldAdjustKeyboard() {
    return false;
  }

  @Override
  public boolean isStatisticEnabled() {
    return false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails fast while attaching, so every later call through userOptListener can assume the host
    // implements it.
    if (context instanceof UserOptListener) {
      userOptListener = (UserOptListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement UserOptListener");
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    // A back press that only leaves full screen is consumed and does not go on to pop the
    // fragment.
    if (handleBackKey()) {
      return true;
    }
    return super.onBackPressedSupport();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() == null) {
      return;
    }
    Bundle arguments = getArguments();
    // A missing "param_bean" int leaves comicId at 0, which both load paths treat as nothing to
    // load.
    comicId = arguments.getInt("param_bean");

    // Read with the Bundle class name, the same key newInstance used, and it stays null when the
    // single-argument factory was used.
    postingBean = arguments.getParcelable(arguments.getClass().getName());
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_comic_detail, container, false);
    // Views and adapters must exist before the observers are registered, since the callbacks write
    // to commentCountView, episodeAdapter and commentAdapter.
    initViews();
    observeViewModels();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // 停止播放
    binding.videoPlayer.stopTimerAndRelease();
    // The player is stopped and released before the view is torn down, while the binding still
    // refers to it.
    super.onDestroyView();
    binding.unbind();
    // Header view references are dropped together with the binding so that a new view gets fresh
    // ones from initHeaderViews.
    episodeUpdateView = null;
    titleView = null;
    commentHeaderView = null;
    comicHeaderView = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared here because onAttach sets it. onSupportVisible and onSupportInvisible call it without a null
    // check.
    userOptListener = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses and resumes playback through the player manager's static calls, in step with the
    // fragment's own pause and resume.
    GSYVideoManager.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    GSYVideoManager.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has registered the observers, so the first results find them in
    // place.
    loadInitialData();
  }

  private TextView episodeUpdateView;

  private boolean isScrollToTopFor(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.scrollToTop;
  }

  private FragmentComicDetailBinding getBinding(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.binding;
  }

  private boolean scrollToTopFor(ComicDetailFragment comicDetailFragment) {
    // The assignment expression clears scrollToTop and returns the new value, false, which the
    // caller ignores.
    return comicDetailFragment.scrollToTop = false;
  }

  private SupportActivity getParentActivity(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment._mActivity;
  }

  private SupportActivity getHostActivity(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment._mActivity;
  }

  private UserOptListener getUserOptListener(ComicDetailFragment comicDetailFragment) {
    return comicDetailFragment.userOptListener;
  }

  private void showEmptyCommentHintFor(ComicDetailFragment comicDetailFragment) {
    comicDetailFragment.showEmptyCommentHintView();
  }

  private void reloadCommentsFor(ComicDetailFragment comicDetailFragment) {
    comicDetailFragment.reloadComments();
  }

  /**
   * 显示视频的标题栏
   */
  private void showVideoTitleBar() {
    binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
    binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
  }

  /**
   * 刷新评论数据
   */
  private void reloadComments() {
    // 未获取Id前，还未初始化完成，不需要刷新
    if(comicId <= 0)
    {
      return;
    }
    pageNum = 1;
    commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
    // The filtered branch sends postingBean's id and four values taken from it, while the plain
    // branch sends comicId.
    long userId = getUserId2();
    if (postingBean == null) {
      commentViewModel.loadResourceComments(userId,
          2, comicId, pageNum);
    } else {
      int commentByYourComment = postingBean.getCommentCommentId();
      int commentByYourTopic = postingBean.getContentId();
      int commentByOthersComment = postingBean.getParentCommentId();
      int commentByOthersTopic = postingBean.getPushType();
      commentViewModel.loadFilteredComments(userId, 2, postingBean.getId(),
          pageNum, commentByYourComment, commentByYourTopic, commentByOthersComment, commentByOthersTopic);
    }
  }

  /**
   * 加载初始信息
   */
  private void loadInitialData() {
    // Comments load first; reloadComments checks comicId itself, so with no id neither comments
    // nor detail are requested.
    reloadComments();
    // 获取Id之后才能加载数据
    if(comicId <= 0)
    {
      return;
    }
    long userId = getUserId2();
    // 加载漫画详情
    comicViewModel.loadComicDetail(userId, comicId);
    // 加载漫画集数
    comicViewModel.loadEpisodes(comicId);
  }

  /**
   * 加载更多评论
   */
  private void loadNextCommentPage() {
    long userId = getUserId2();
    // Later pages always use the plain resource query with comicId, whichever query loaded the
    // first page.
    commentViewModel.loadResourceComments(userId,
        2, comicId, pageNum);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    toggleKeyboard(false);
    // Paired with the removal in onSupportInvisible, so one listener instance is added and removed
    // each time visibility changes.
    userOptListener.addOptResponseListener(responseListener);
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    userOptListener.removeOptResponseListener(responseListener);
  }
}
