/*
 * Shows a material detail screen: a header with a user name and avatar, a like counter, a follow
 * button and a paged comment list fed by CommentViewModel. onCreateView inflates the layout;
 * onViewCreated then reads the name and image arguments, builds the list and its header, starts
 * observing comment data and wires listeners, which triggers the first load. Like, follow and
 * comment requests go through the host activity as UserOptListener, and their results return
 * through optResponseListener. The page field is shared by refresh, load-more and the observer, so
 * a failed load-more can step back.
 */
package com.renviren.ui.fragment.creation.searchmater;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.databinding.FragmentMaterialSearchFindBinding;
import com.renviren.databinding.LayoutHeadSearchBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.dialog.InputCommentDialog;
import com.renviren.ui.fragment.creation.adapter.SearchCommentAdapter;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.pkg.CommentData;

import app.comment.bind.CommentListUpdater;
import app.ui.click.callback.CommentActionListener;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;

import java.util.Collections;

import javax.inject.Inject;

public class FindMaterialDetailsFragment extends BaseFragment implements ResourceObserverCallback, OnLoadMoreListener,View.OnClickListener,
        AppConstant {

    private FragmentMaterialSearchFindBinding binding;
    private LayoutHeadSearchBinding headBinding;
    private InputCommentDialog inputCommentDialog;
    /**
     * One-based comment page: reloadComments resets it to 1, onLoadMore increments it before
     * requesting, and the observer's onError decrements it after a failed load-more so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    private boolean isLiked;
    /**
     * -1 means no count yet; onSuccess keeps this value when the server reports zero or less, then
     * clamps at 0, so a first response with count 0 gives max(-1, 0) = 0.
     */
    private int commentCount = -1;
    private int likeCount = 0;
    /**
     * 1 means followed; any other value, including the initial -1, shows the unfollowed state, and
     * the first successful follow moves -1 to 1.
     */
    private int followStatus = -1;
    /**
     * While true, onReplyClick keeps the previously chosen comment and reply flag instead of
     * taking the clicked ones.
     */
    private boolean replyFlag;
    private EmptyView emptyView;
    private String userName;
    private String imageUrl;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private CommentViewModel commentViewModel;
    private SearchCommentAdapter commentAdapter;
    private boolean commentFlag;
    /**
     * Registered in onSupportVisible and removed in onSupportInvisible, so these callbacks reach this fragment only
     * while it is resumed.
     */
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int materialId) {
            hideLoadingLater();
            // The state is flipped locally, not read back: onClick sent the old isLiked, so
            // success means the opposite now holds, e.g. unliked with likeCount 5 becomes liked
            // with 6.
            isLiked = !isLiked;
            int changeNumber;
            if (!isLiked) {
                changeNumber =  -1;
            } else {
                changeNumber =  + 1;
            }
            // The compound assignment stores the new count in the field and passes that same value
            // to the view.
            updateLikeView(isLiked, likeCount += changeNumber);
        }

        @Override
        public void onLikeFail(String message) {
            hideLoadingLater();
            showToast(message);
        }

        @Override
        public void onCommentLikeSuccess(int action) {
            // Reloads from page 1 so the comment's changed like state is shown.
            reloadComments();
        }

        @Override
        public void onCommentLikeFail(String message) {
            showToast(message);
        }

        @Override
        public void onFollowSuccess(int userId) {
            hideLoadingLater();
            if (1 == followStatus) {
                followStatus = 0;
            } else {
                followStatus = 1;
            }
            updateFollowButton();
        }

        @Override
        public void onFollowFail(String message) {
            hideLoadingLater();
            showToast(message);
        }

        @Override
        public void onCommentSuccess() {
            reloadComments();
            showToast("评论成功");
        }

        @Override
        public void onCommentFail(String message) {
            showToast(message);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    private void updateLikeView(boolean like, int likeCount) {
        // The icon and count are set before the activity check; only the text color needs
        // _mActivity.
        Drawable drawable = getResources().getDrawable(like ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        binding.ivFollow.setImageDrawable(drawable);
        binding.followNumber.setText(String.valueOf(likeCount));
        if (_mActivity == null) {
            return;
        }
        binding.followNumber.setTextColor(ContextCompat.getColor(_mActivity, like ?
                R.color.red_FD5F88
                : R.color.gray_79));
    }

    private void showInputDialog() {
        // Stops here and opens login when no user is signed in.
        if (checkLoginRequired()) {
            return;
        }
        // Because dismissInputDialog clears the field, the null check below always builds a fresh
        // dialog and listener.
        dismissInputDialog();
        if (inputCommentDialog == null) {
            inputCommentDialog = new InputCommentDialog(_mActivity, R.style.dialog_center);
            inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onSend(String content) {
                    // Reads selectedComment when Send is pressed: 1 posts on the material, 3
                    // replies to the chosen comment, with commentFlag telling whether that comment
                    // is itself a reply.
                    int targetType;
                    if (selectedComment == null) {
                        targetType = 1;
                    } else {
                        targetType = 3;
                    }
                    addComment(targetType, materialId, selectedComment, commentFlag, content,userOptListener);
                }
            });
        }
        inputCommentDialog.show();
    }

    /**
     * Dismisses a visible dialog, cancels it, and drops the reference so the next show starts
     * over.
     */
    private void  dismissInputDialog() {
        if (inputCommentDialog != null) {
            if (inputCommentDialog.isShowing()) {
                inputCommentDialog.dismiss();
            }
            inputCommentDialog.cancel();
            inputCommentDialog = null;
        }
    }

    /**
     * Null means a top-level comment; set by onReplyClick and cleared by the header comment area.
     */
    private CommentShowBean selectedComment;
    private void setupListeners() {
        binding.ivBack.setOnClickListener(v -> pop());
        binding.likeNumberLayout.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        headBinding.followButton.setOnClickListener(this);
        headBinding.avatarLayout.setOnClickListener(this);
        headBinding.userInfoLayout.setOnClickListener(this);
        headBinding.commentLayout.setOnClickListener(v -> {
            // Clearing both values makes the dialog post on the material instead of replying.
            selectedComment = null;
            commentFlag = false;
            showInputDialog();
        });
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean comment, int position, boolean isReply) {
                if (!replyFlag) {
                    selectedComment = comment;
                    commentFlag = isReply;
                }
                showInputDialog();
            }

            @Override
            public void onLike(int Position, boolean isReply) {

            }

            @Override
            public void onCommentDelete(long id) {
                // Opens PersonCardFragment with the id passed by the adapter.
                start(PersonCardFragment.newInstance(id));
            }

            @Override
            public void onCommentClick(CommentShowBean comment, int position) {
                if (comment == null) {
                    return;
                }
                int id = comment.getId();
                start(CommentDetailFragment.newInstance(id));
            }
        });
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::reloadComments);
        // The first load runs here, so setupViewModel must come first; otherwise onRefresh finds
        // no view model and only hides the loading state.
        reloadComments();
    }

    private void reloadComments() {
        // A reload always restarts at page 1, so the observer replaces the list instead of
        // appending.
        page = 1;
        showProgressLoading();
        onRefresh();
    }

    private void setupViewModel() {
        commentViewModel = new ViewModelProvider(this, viewModelFactory).get(CommentViewModel.class);
        commentViewModel.getCommentListData().observe(
                getViewLifecycleOwner(),
                new BaseHttpObserver<CommentData>() {
                    @Override
                    public void onSuccess(CommentData data) {
                        // A positive server count wins; otherwise the last known count is kept.
                        int count = data.getCommentCount() > 0 ? data.getCommentCount() : commentCount;
                        commentCount = Math.max(count, 0);
                        headBinding.commentCountText.setText("(" + commentCount + ")");
                        // page > 1 tells the updater to append this page; page 1 replaces the
                        // list.
                        CommentListUpdater.updateCommentList(_mActivity, commentAdapter, emptyView, data, page > 1);
                    }

                    @Override
                    public void onError(boolean needLogin, String msg) {
                        // Only load-more failures roll back the page and mark the load failed; a
                        // failed first page leaves the list as it was.
                        if (page > 1) {
                            page--;
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onCacheError() {
                        // On load-more this ends paging with the end view hidden; on the first
                        // page it clears the list and shows the end state.
                        if (page > 1) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            commentAdapter.setList(Collections.emptyList());
                            commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onLoading() {
                        // The swipe indicator replaces the progress dialog while a request runs;
                        // onComplete stops it.
                        hideLoadingLater();
                        binding.refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onComplete() {
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    private UserOptListener userOptListener;
    /**
     * Target id for comment loading, posting, like and follow requests.
     */
    private int materialId = 2364;

    private boolean checkLoginRequired() {
        // Opens login and returns true when a user is required; callers return at once on true.
        if (UserTokenManager.getInstance().needUser()) {
            LoginActivity.startActivity(_mActivity);
            return true;
        }
        return false;
    }

    public FindMaterialDetailsFragment() {
    }

    /**
     * Stores the name and image URL that onViewCreated shows in the header.
     */
    public static FindMaterialDetailsFragment newInstance(String userName, String imageUrl) {
        FindMaterialDetailsFragment fragment = new FindMaterialDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl",imageUrl);
        bundle.putString("userName", userName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean readArguments() {
        Bundle arguments = getArguments();
        // Without arguments this returns false and userName and imageUrl stay null.
        if (arguments == null) {
            return false;
        }
        arguments = getArguments();
        userName = arguments.getString("userName");
        imageUrl = arguments.getString("imageUrl");
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Host activities must implement UserOptListener; any other host fails at attach time.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
        userOptListener = (UserOptListener) context;
    }

    private void setupRecyclerView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showExpect("快来评论吧~");
        commentAdapter = new SearchCommentAdapter();
        commentAdapter.setEmptyView(emptyView);

        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // with the comments; headBinding exists only after this method.
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_search, null);
        headBinding = DataBindingUtil.bind(v.getRootView());
        commentAdapter.addHeaderView(headBinding.getRoot());

        binding.commentList.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.commentList.setAdapter(commentAdapter);

        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    private void updateFollowButton() {
        // A followed state hides followGroup and marks the icon selected.
        boolean has = (followStatus == 1);
        String text = has ? "已关注" : "关注";
        headBinding.followButton.setText(text);
        headBinding.followIcon.setSelected(has);
        headBinding.followGroup.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference; the click paths check it for null before sending requests.
        userOptListener = null;
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds when the view goes; onDetach unbinds again when binding is still set.
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new EmptyView(_mActivity);
        boolean hasArguments = readArguments();

        // Must run before the header is filled and before setupListeners, because both use
        // headBinding and commentAdapter.
        setupRecyclerView();
        if (hasArguments) {
            // String.valueOf shows "null" when the bundle had no name.
            headBinding.nameText.setText(String.valueOf(userName));
            ImageLoader.loadUrlOrLocalPlain(headBinding.avatarImage, imageUrl);
        } else {
            headBinding.nameText.setText("资源获取失败请返回重试！");
            ImageLoader.loadUrlOrLocalPlain(headBinding.avatarImage, imageUrl);
        }
        setupViewModel();
        setupListeners();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_search_find, container, false);
        return binding.getRoot();
    }

    public void onRefresh() {
        // Requests the current page, so callers set page first: reloadComments sets 1, onLoadMore
        // adds one.
        long userId = getUserId2();
        if (commentViewModel == null) {
            hideLoadingLater();
            return;
        }
        commentViewModel.loadResourceComments(userId,
                1, materialId, page);
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; the observer's onError undoes this if the page fails.
        page++;
        onRefresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pairs with the add in onSupportVisible so the host does not keep calling this fragment
        // while hidden.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onClick(View view) {
        if (binding.likeNumberLayout.equals(view)) {
            // The like request carries the current isLiked so the host can choose like or unlike;
            // the result arrives in onLikeSuccess or onLikeFail.
            if (checkLoginRequired()) {
                return;
            }
            showProgressLoading();
            if (userOptListener == null) {
                return;
            }
            userOptListener.likePostingOrNot(materialId, isLiked);
        } else if (binding.ivMore.equals(view)) {
            shareDefault();
        } else if (headBinding.followButton.equals(view)) {
            if (checkLoginRequired()) {
                return;
            }
            showProgressLoading();
            // Asks for the opposite of the current state; onFollowSuccess then toggles
            // followStatus to match.
            boolean has = (followStatus == 1);
            if (userOptListener == null) {
                return;
            }
            userOptListener.followPersonOrNot(materialId, !has);
        } else if (headBinding.avatarLayout.equals(view) || headBinding.userInfoLayout.equals(view)) {
            // Both the avatar and the user info area open a person card with id -1.
            _mActivity.start(PersonCardFragment.newInstance(-1L));
        }
    }

}
