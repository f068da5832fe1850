/*
 * Shows a detail screen for one material: a header with a title and image taken from the
 * arguments, then a paged list of comments loaded for a fixed material id. Comment pages arrive
 * through CommentViewModel's LiveData, and the observer uses the shared page field to choose
 * between replacing the list, appending to it, or ending or failing load-more. Commenting, liking
 * and following are handed to the host activity through UserOptListener. Their results come back
 * through interactionListener, which is registered only while the fragment is visible.
 * onViewCreated has to build the views and the view model before bindListeners, because
 * bindListeners starts the first load.
 */
package com.renviren.ui.creation.searchmater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentMaterialSearchFindBinding;
import com.renviren.databinding.LayoutHeadSearchBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.creation.adapter.SearchCommentAdapter;
import com.renviren.ui.dialog.InputCommentDialog;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comment.CommentViewModel;

import app.ui.util.glide.ImageLoader;
import app.ui.click.callback.CommentActionListener;
import core.app.main.listener.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import core.app.main.util.comment.CommentListHelper;
import common.lib.data.user.UserManager;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;

import java.util.Collections;

public class FindMaterialDetailsFragment extends BaseFragment implements ResourceObserverCallback, OnLoadMoreListener, View.OnClickListener {

    private CommentViewModel commentViewModel;
    private UserOptListener optListener;

    private ViewModelProvider.Factory viewModelFactory;
    private EmptyView emptyView;

    private FragmentMaterialSearchFindBinding binding;
    private LayoutHeadSearchBinding headBinding;
    private SearchCommentAdapter commentAdapter;

    private InputCommentDialog commentDialog;


    /**
     * Local like state; onClick sends it as-is to the host and onLikeSuccess flips it.
     */
    private boolean liked;
    /**
     * Passed to sendComment together with selectedComment; both are cleared when the header
     * comment box is used.
     */
    private boolean replyPending;
    private boolean detailLocked;
    /**
     * page starts at 1, goes up on load-more and back down when a later page fails. materialId is
     * used for loading, sending, liking and following. commentCount starts at -1 and followStatus
     * at -1; only followStatus == 1 counts as followed.
     */
    private int page = 1,materialId=2364, commentCount = -1, displayedCommentCount = 0, followStatus = -1;
    private String userName;
    private String imageUrl;
    /**
     * Comment being replied to; null means a new top-level comment (send type 1 instead of 3).
     */
    private CommentShowBean selectedComment;


    /**
     * The host must implement UserOptListener, or attaching fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_search_find, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new EmptyView(hostActivity);
        // readArguments is false only when the fragment has no arguments; newInstance always sets
        // them.
        boolean isArgBundle = readArguments();
        // initViews must run before the header text is set, because it creates headBinding.
        initViews();
        if (isArgBundle) {
            headBinding.tvTitle.setText(String.valueOf(userName));
            ImageLoader.loadImage(headBinding.ivImage, imageUrl);
        } else {
            headBinding.tvTitle.setText("资源获取失败请返回重试！");
            ImageLoader.loadImage(headBinding.ivImage, imageUrl);
        }
        // The view model must exist before bindListeners, which loads the first page; otherwise
        // onRefresh just hides the loading indicator and returns.
        observeViewModel();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        optListener = null;
        if (binding != null) {
            binding.unbind();
        }
    }

    private void bindListeners() {
        binding.ivBack.setOnClickListener(
                v -> goBack());
        binding.layoutLike.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        headBinding.tvFollow.setOnClickListener(this);
        headBinding.ivAvatar.setOnClickListener(this);
        headBinding.tvNickname.setOnClickListener(this);
        // Clears any reply target, so what is sent here is a new comment on the material.
        headBinding.tvComment.setOnClickListener(v -> {
            selectedComment = null;
            replyPending = false;
            showCommentDialog();
        });

        commentAdapter.setCommentListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean comment, int position, boolean isReasonedComment) {
                // While detailLocked is set, the earlier reply target is kept, but the dialog
                // still opens.
                if (!detailLocked) {
                    selectedComment = comment;
                    replyPending = isReasonedComment;
                }
                showCommentDialog();
            }

            @Override
            public void onCommentClick(CommentShowBean comment, int location) {
                if (comment == null) return;
                int commentId = comment.getId();
                startFragment(CommentDetailFragment.newInstanceById(commentId));
            }

            @Override
            public void onUserClick(long sponsorId) {
                startFragment(PersonCardNewFragment.newInstance(sponsorId));
            }

            @Override
            public void onItemOpt(int location, boolean opt) {

            }
        });

        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::reloadFirstPage);

        // Starts the first page load once all listeners are attached.
        reloadFirstPage();
    }

    private void initViews() {
        emptyView = new EmptyView(hostActivity);
        emptyView.showExpect(
                "快来评论吧~");
        commentAdapter = new SearchCommentAdapter();
        commentAdapter.setEmptyView(emptyView);
        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // with the comments.
        View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.layout_head_search, null);
        headBinding = DataBindingUtil.bind(headerView.getRootView());
        commentAdapter.addHeaderView(headBinding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.recyclerView.setAdapter(commentAdapter);
        // Load-more calls onLoadMore, which moves page forward before loading.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);  //加载更多
    }

    private void observeViewModel() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        // Lets the view model follow this fragment's lifecycle; the LiveData below is tied to the
        // view lifecycle, so its observer goes away with the view.
        getLifecycle().addObserver(commentViewModel);
        commentViewModel.getCommentData().observe(getViewLifecycleOwner(),
                new BaseObserver<CommentData>() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onLoading() {
                        // Avoids restarting the spinner when a pull-to-refresh already shows it.
                        if (!binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty later page only ends load-more. An empty first page clears the
                        // list, so the empty view shows, and passes true so the load-more footer
                        // is hidden.
                        if (page > 1) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            commentAdapter.setList(Collections.emptyList());
                            commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onSuccess(CommentData data) {
                        // A count of zero or less keeps the last known value. Example: 5 then 0
                        // stays 5, and 5 then 8 becomes 8. A first reply of 0 leaves -1, which the
                        // next line raises to 0.
                        commentCount = data.getCommentCount() <= 0 ? commentCount : data.getCommentCount();
                        commentCount = Math.max(commentCount, 0);
                        headBinding.tvCommentCount.setText("(" + commentCount + ")");
                        // The last argument tells the helper whether this result belongs to a page
                        // after the first.
                        CommentListHelper.setCommentData(hostActivity, commentAdapter, data, page > 1);
                    }

                    @Override
                    public void onError(boolean allowCache, final String msg) {
                        // Rolling page back means the next load-more asks for the same page again;
                        // a failed first page changes nothing here.
                        if (page > 1) {
                            page--;
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Returns true, after opening login, when no user is logged in; callers stop when it is true.
     */
    private boolean checkLogin() {
        if (UserManager.getInstance().isNotLogin()) {
            LoginActivity.startActivity(hostActivity);
            return true;
        }
        return false;
    }

    /**
     * Used for the first load, pull-to-refresh and after a comment succeeds; it always goes back
     * to page 1, so the list is replaced.
     */
    private void reloadFirstPage() {
        page = 1;
        showLoading();
        onRefresh();
    }

    private void updateFollowUi() {
        // Only a status of 1 is shown as followed ("已关注"), with the layout selected and the add
        // icon hidden; 0 and the starting -1 show "关注".
        boolean concerned = followStatus == 1;
        headBinding.tvFollow.setText(concerned ? "已关注" : "关注");
        headBinding.layoutFollow.setSelected(concerned);
        headBinding.ivFollowAdd.setVisibility(concerned ? View.GONE :
                View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        page++;
        onRefresh();
    }

    private void onRefresh() {
        long personId = UserManager.getInstance().getUserId();
        if (commentViewModel == null) {
            hideLoading();
            return;
        }
        // 材料id
        commentViewModel.loadComments(personId, 1, materialId, page);
    }



    @Override
    public void onInvisible() {
        super.onInvisible();
        // Paired with onVisible, so results from the host reach this fragment only while it is
        // visible.
        optListener.removeOptResponseListener(interactionListener);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        optListener.addOptResponseListener(interactionListener);
    }

    private void dismissDialog() {
        if (commentDialog != null) {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }

            // Nulling the field makes showCommentDialog build a new dialog on each call.
            commentDialog.cancel();
            commentDialog = null;
        }
    }

    private boolean readArguments() {
        if (getArguments() == null) {
            return false;
        }
        Bundle bundle = getArguments();
        userName = bundle.getString("userName");
        imageUrl = bundle.getString("imageUrl");
        return true;
    }

    private void showCommentDialog() {
        // When the user is not logged in, the login screen opens instead of the dialog.
        if (checkLogin()) return;
        dismissDialog();
        if (commentDialog == null) {
            commentDialog = new InputCommentDialog(hostActivity, R.style.dialog_center);
            commentDialog.setOnInputListener(new InputCommentDialog.OnInputListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onSend(String comment) {
                    // The send type is chosen when send is pressed, so it follows the latest reply
                    // target.
                    int type = selectedComment == null ? 1 : 3;
                    sendComment(type, materialId, selectedComment, replyPending, comment, optListener);
                }

            });
        }
        commentDialog.show();
    }

    private void updateLikeUi(boolean liked, int likeCount) {
        Drawable likeDrawable = getResources().getDrawable(liked ?
                R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        binding.ivLike.setImageDrawable(likeDrawable);
        binding.tvLikeCount.setText(String.valueOf(likeCount));
        // The icon and number are set even when detached; the text color needs the activity and is
        // skipped without it.
        if (hostActivity == null) {
            return;
        }
        binding.tvLikeCount.setTextColor(
                ContextCompat.getColor(hostActivity, liked ? R.color.red_FD5F88 : R.color.gray_79));
    }


    private OptResponseListener interactionListener = new OptResponseListener() {
        @Override
        public void onLoginRequired() {
            LoginActivity.startForResult(hostActivity);
        }

        @Override
        public void onCommentSuccess() {
            // Reloading from page 1 brings in the new comment and the refreshed count.
            reloadFirstPage();
            showToast("评论成功");
        }

        @Override
        public void onCommentRefresh(int isLiked) {
            reloadFirstPage();
        }

        @Override
        public void onLikeSuccess(int resCode) {
            hideLoading();
            // Toggles the local state and moves the shown count by one. Example: 0 and not liked
            // becomes liked with 1, and a second success goes back to 0.
            liked = !liked;
            int increment = liked ? 1 : -1;
            int likeCount = displayedCommentCount + increment;
            displayedCommentCount = likeCount;
            updateLikeUi(liked, likeCount);
        }

        @Override
        public void onFollowSuccess(int resCode) {
            hideLoading();
            int currentStatus = followStatus;
            // Flips between followed (1) and not followed (0); the starting -1 becomes 1.
            if (1 == currentStatus) {
                followStatus = 0;
            } else {
                followStatus = 1;
            }
            updateFollowUi();
        }

        @Override
        public void onLikeFail(String tip) {
            hideLoading();
            showToast(tip);
        }

        @Override
        public void onFollowFail(final String tip) {
            hideLoading();
            showToast(tip);
        }

        @Override
        public void onCommentFail(String tip) {
            showToast(tip);
        }

        @Override
        public void onReplyFail(String msg) {
            showToast(msg);
        }
    };

    @SingleClick
    @Override
    public void onClick(View v) {
        if (binding.layoutLike.equals(v)) {
            if (checkLogin()) return;
            showLoading();
            if (optListener != null) {
                // Sends the current like state; the host decides whether to like or unlike.
                optListener.likePostingOrNot(materialId, liked);
            }

        } else if (binding.ivMore.equals(v)) {
            showMoreMenu();
        } else if (headBinding.tvFollow.equals(v)) {
            if (checkLogin()) return;
            showLoading();
            boolean concerned = 1 == followStatus;
            if (optListener != null) {
                // Sends the opposite of the current follow state as the requested new state.
                optListener.followPersonOrNot(materialId, !concerned
                );
            }


        } else if (headBinding.ivAvatar.equals(v) || headBinding.tvNickname.equals(v)) {
            hostActivity.start(PersonCardNewFragment.newInstance(-1L));
        }
    }

    /**
     * Stores both values under the keys that readArguments reads back.
     */
    public static FindMaterialDetailsFragment newInstance(String userName,
                                                          String imageUrl) {
        FindMaterialDetailsFragment fragment =
                new FindMaterialDetailsFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl",
                imageUrl);
        args.putString("userName", userName);
        fragment.setArguments(args);
        return fragment;
    }

}
