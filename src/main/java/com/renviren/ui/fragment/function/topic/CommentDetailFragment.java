/*
 * Shows one comment with its replies: the top comment fills a header view placed above a reply
 * list, and a bottom input panel posts new replies. Data flows from loadComments through
 * CommentViewModel into the LiveData observer set up in observeComments, whose success handler
 * rebuilds the header and appends the reversed replies to the adapter. Replies and likes go out
 * through the host activity's UserOptListener. The optResponseListener is registered only while
 * the fragment is visible, and it reloads the list on success or toasts the failure message.
 * observeComments must run before loadComments, since it is what assigns the view model.
 */
package com.renviren.ui.fragment.function.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.glide.ImageLoader;
import app.ui.misc.TimeUtils2;
import app.common.util.ToastUtils;
import com.google.common.base.Optional;
import app.common.base.callback.ResourceObserverCallback;
import com.renviren.R;
import com.renviren.databinding.FragmentCommentDetailBinding;
import com.renviren.ui.adapter.comment.CommentDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CommentDetailFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Bundle key for the resource id; both factory methods store it under this key and onCreate
     * reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Id of the commented resource; zero or less, which is also what it stays at when no arguments
     * were set, makes loadComments return without a request.
     */
    private int resourceId;
    /**
     * Optional filter source; when present, loadComments asks for filtered comments keyed by its
     * id instead of by resourceId.
     */
    @Nullable
    private PostingBean postingBean;//回复资源


    private FragmentCommentDetailBinding binding;
    private CommentViewModel viewModel;
    private CommentDetailAdapter adapter;

    /**
     * Top comment shown in the header, rebuilt from the first returned comment on every successful
     * load; it stays null until then, and the reply input and like handler ignore taps while it is
     * null.
     */
    private CommentShowBean headerComment;
    /**
     * Reply target picked in the list; null means the next reply goes to the header comment's
     * author, and tapping the bottom text bar sets it back to null.
     */
    private CommentShowBean replyComment;

    private boolean isSubReply;

    private View headerView;

    private TextView tvContent;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private TextView tvNickname;
    private TextView tvAge;
    private TextView tvTime;
    private ImageView ivHeader;
    private ImageView ivGender;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; replies, likes and login are
     * delegated to it, and it reports results to registered response listeners.
     */
    private UserOptListener listener;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Any successful comment or like triggers a full reload, so the header and list show the
     * server state again; failures only show the message.
     */
    UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onCommentSuccess() {
            loadComments();
        }

        @Override
        public void onCommentFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeSuccess(int id) {
            loadComments();
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    public static CommentDetailFragment newInstance(int resourceId) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but also parcels postingBean, keyed by the Bundle class name; onCreate
     * reads it back with that same key, so both sides must keep using it.
     */
    public static CommentDetailFragment newInstanceWithPosting(PostingBean postingBean, int resourceId) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, resourceId);
        args.putParcelable(args.getClass().getName(), postingBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement UserOptListener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof UserOptListener) {
            listener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            resourceId = args.getInt(ARG_PARAM1);
            postingBean = args.getParcelable(args.getClass().getName());
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_detail, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data-binding objects once the view is gone; the binding field itself stays
        // set.
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: observeComments assigns viewModel, which loadComments dereferences.
        observeComments();
        loadComments();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registered while visible and removed in onSupportInvisible; the pair must stay balanced
        // so the host never keeps a stale callback.
        listener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        listener.removeOptResponseListener(optResponseListener);
    }


    private void initViews() {
        binding.layoutTitle.tvTitle.setText("评论详情");
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments();
            }
        });
        binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String text) {
                // There is nothing to reply to before the first successful load.
                if (headerComment == null) {
                    return;
                }
                int resId = headerComment.getResourceId();
                int resourcType = headerComment.getId();

                // Target: a picked reply's author and id, else the header author and -1. E.g.
                // answering reply 42 by user 7 sends revertUserId 7 and revertId 42. The header
                // comment's id fills the resourcType slot.
                boolean hasReply = replyComment != null;
                long revertUserId = hasReply ? replyComment.getUserId() : headerComment.getUserId();
                int revertId = hasReply ? replyComment.getId() : -1;

                addComment(3, resId, revertUserId, resourcType, revertId, hasReply, text, listener);
            }

            @Override
            public void onShowInput(boolean showPanel, int panelHeight) {
                // The bottom bar hides while the panel is open and shows again when it closes.
                getBinding().llInputBar.setVisibility(showPanel ? View.GONE : View.VISIBLE);
            }
        });

        binding.imageView.setOnClickListener(v -> showToast("内容不能为空！"));
        binding.textView.setOnClickListener(v -> {
            // When ensureLoggedIn returns true the tap stops here and no panel opens.
            if (ensureLoggedIn()) {
                return;
            }
            // Clearing the target makes the next reply go to the header comment.
            replyComment = null;

            binding.inputPanel.showPanel();
        });


        // The header is inflated without a parent and handed to the adapter in setupList; its
        // child views are cached for refreshHeader and for the like handler's updates.
        headerView = getLayoutInflater().inflate(R.layout.layout_comment_header, null);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvLikeNum = headerView.findViewById(R.id.tv_like_num);
        ivLike = headerView.findViewById(R.id.iv_like);
        tvNickname = headerView.findViewById(R.id.tv_nickname);
        ivGender = headerView.findViewById(R.id.iv_gender);
        tvAge = headerView.findViewById(R.id.tv_age);
        tvTime = headerView.findViewById(R.id.tv_time);
        ivHeader = headerView.findViewById(R.id.iv_header);


        // One like handler is shared by the heart and the count, so tapping either one toggles the
        // header comment's like.
        View.OnClickListener clickListener = new LikeClickListener(this);
        headerView.findViewById(R.id.iv_like).setOnClickListener(clickListener);
        tvLikeNum.setOnClickListener(clickListener);
        ivLike.setOnClickListener(clickListener);

        setupList(headerView);

        // The back arrow pops this fragment through ReplyClickListener.
        binding.layoutTitle.ivBack.setOnClickListener(new ReplyClickListener(this));
    }


    private void setupList(View headerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new CommentDetailAdapter();
        adapter.setListener(new CommentDetailAdapter.DetailActionListener() {
            @Override
            public void onReplyClick(CommentShowBean comment, int position, boolean subReply) {
                // Remembers which reply to answer, then opens the panel and scrolls that row into
                // view.
                replyComment = comment;
                isSubReply = subReply;
                getBinding().inputPanel.showPanel();
                getBinding().recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onLike(int id, boolean isLike) {
                // List likes go straight to the host; the success callback then reloads the
                // comments.
                getListener().likeCommentOrNot(id, isLike);
            }
        });

        adapter.setHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void observeComments() {
        // The view model comes from the injected factory, so viewModelFactory must be injected
        // before onViewCreated.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        LiveData<Resource<com.xy51.libcommon.base.BaseResult<CommentData>>> result = viewModel.getCommentListData();
        // Observed with the view lifecycle owner, so the observer is dropped together with the
        // view rather than the fragment.
        result.observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onLoading() {
                getBinding().swipeRefresh.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                getBinding().swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(CommentData data) {

                //noinspection ConstantConditions
                if (data.getCommentByResources() == null || data.getCommentByResources().isEmpty()) {
                    return;
                }
                //noinspection ConstantConditions
                CommentBean mainComment = data.getCommentByResources().get(0);
                headerComment = new CommentShowBean(mainComment);
                refreshHeader();

                //noinspection ConstantConditions
                List<CommentBean> replyList = headerComment.getList();
                List<CommentShowBean> showList = new ArrayList<>();
                if (replyList != null) {
                    // Server order is reversed before display, on a copy of the delivered list.
                    replyList = new ArrayList<>(replyList);
                    Collections.reverse(replyList);
                    // E.g. replies delivered as A, B, C are shown as C, B, A.
                    for (CommentBean commentBean : replyList) {
                        showList.add(new CommentShowBean(commentBean));
                    }
                }
                // An empty list is still passed when there are no replies, and the list jumps to
                // the top only when at least one reply was added.
                adapter.appendComments(showList);
                if (!showList.isEmpty()) {
                    getBinding().recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onError(boolean isTokenInvalid, String msg) {
                // Every error, including an invalid token, is only shown as a toast.
                ToastUtils.show(msg);
            }
        });
    }


    private void loadComments() {

        if (resourceId <= 0) {
            return;
        }

        long userId = getUserId2();

        // Type 3 matches the type that onInputDone passes to addComment; page 1 is always
        // requested, so each load fetches the first page again.
        int type = 3;
        if (postingBean != null) {
            int commentCommentId = postingBean.getCommentCommentId();//回复评论的评论id
            int contentId = postingBean.getContentId();
            int parentCommentId = postingBean.getParentCommentId();
            int pushType = postingBean.getPushType();
            // The filtered request uses postingBean.getId() as its resource id rather than
            // resourceId, plus the posting's comment, content, parent and push fields.
            viewModel.loadFilteredComments(userId, type, postingBean.getId(), 1, commentCommentId, contentId, parentCommentId, pushType);
        } else {
            viewModel.loadComments(userId, type, resourceId, 1);
        }
    }

    private void refreshHeader() {
        if (headerComment == null) {
            return;
        }
        // A gender of 1 picks the boy badge and the male default portrait; any other value picks
        // the girl badge and the female default.
        int gender = headerComment.getGender();
        ivLike.setSelected(headerComment.isLike());
        tvLikeNum.setSelected(headerComment.isLike());
        int resGender = 1 == gender ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        ImageLoader.with(ivGender).load(resGender).into(ivGender);

        tvContent.setText(headerComment.getContent());
        tvLikeNum.setText(String.valueOf(headerComment.getLikeNum()));

        // A null or empty nickname leaves the previous text in place.
        String nickname = Optional.fromNullable(headerComment.getNickName()).or("");
        if (!nickname.isEmpty()) {
            tvNickname.setText(headerComment.getNickName());
        }

        // The age is shown with a suffix, e.g. 23 becomes "23岁".
        String ageStr = headerComment.getAge() + "岁";
        tvAge.setText(ageStr);

        String createTime = headerComment.getCreateTime();
        String desc = TimeUtils2.format(createTime);

        tvTime.setText(desc);

        String path = headerComment.getPortraitUrl();
        boolean sex = 1 == gender;
        int resDefault = sex ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;

        // The gender-based default portrait shows while the image loads.
        ImageLoader.with(headerView).load(path).placeholder(resDefault).into(ivHeader);
    }

    /**
     * Package-level accessors that LikeClickListener uses to read and update the header state.
     */
    UserOptListener getListener() {
        return listener;
    }

    CommentShowBean getHeaderComment() {
        return headerComment;
    }

    View getHeaderView() {
        return headerView;
    }

    TextView getLikeNumView() {
        return tvLikeNum;
    }

    private FragmentCommentDetailBinding getBinding() {
        return binding;
    }

}
