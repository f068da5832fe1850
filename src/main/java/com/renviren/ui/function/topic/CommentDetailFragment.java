/*
 * Shows one main comment as a list header with its replies underneath, loads them through
 * CommentViewModel and lets the user reply to or like them. Arguments from the factory methods are
 * read in onCreate, views are built in onCreateView through initViews, and onViewCreated then
 * creates the view model and issues the first load, so loadComments must not run before
 * initViewModel. Each successful load replaces mainComment, rebinds the header through bindHeader
 * and hands the reversed replies to the adapter. replyTarget is shared by the input bar, the
 * adapter's reply clicks and onInputDone, and decides whether a sent text answers the main comment
 * or one reply. The host Activity must implement UserOptListener; it performs sends and likes, and
 * reports back through optResponseListener, which triggers a reload.
 */
package com.renviren.ui.function.topic;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentCommentDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.comment.CommentDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comment.CommentViewModel;

import app.ui.glide.GlideApp;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.common.base.util.TimeUtils;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CommentDetailFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentCommentDetailBinding binding;
    /**
     * Id of the resource whose comment thread is shown. loadComments does nothing while it is zero
     * or negative, which is also its value when no arguments were set.
     */
    public int resourceId;
    public CommentViewModel viewModel;
    //所依附的帖子的详情
    public PostingBean posting;
    //主评论
    public CommentShowBean mainComment;
    //是否是回复某一条评论
    public boolean replying = false;
    //当前点击的哪一条评论
    public CommentShowBean replyTarget;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Header row inflated in initViews and handed to the adapter. LikeClickListener looks up the
     * like icon inside it.
     */
    public View headerView;
    public TextView contentText;
    public TextView likeNumText;
    public ImageView likeIcon;
    public TextView nicknameText;
    public ImageView genderIcon;
    public TextView ageText;
    public CommentDetailAdapter adapter;
    public TextView timeText;
    /**
     * The host Activity, set in onAttach and cleared in onDetach. Sends, likes and
     * response-listener registration all go through it.
     */
    public UserOptListener optListener;
    public ImageView headerImage;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param resourceId 资源id
     * @return A new instance of fragment CommentDetailFragment.
     */
    public static CommentDetailFragment newInstanceById(int resourceId) {
        // Stores only the resource id under "param1", so posting stays null and loadComments takes
        // the plain replies request.
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param posting    被评论的帖子
     * @param resourceId 资源id
     */
    public static CommentDetailFragment newInstance(PostingBean posting, int resourceId) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", resourceId);
        // The key is the Bundle class name, and onCreate reads the posting with the same
        // expression, so both sides must change together.
        args.putParcelable(args.getClass().getName(), posting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot take user operations, because later likes and
        // sends use optListener without a null check.
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            resourceId = args.getInt("param1");
            posting = args.getParcelable(args.getClass().getName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initViews, which reaches every view through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_detail, container, false);
        initViews();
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
        optListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before loadComments, which calls it directly. Its LiveData
        // observer is tied to the view lifecycle, so it stops with the view.
        initViewModel();
        loadComments();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        binding.layoutTitle.tvTitle.setText("评论详情");
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);

        // Pull to refresh repeats the same request as the first load.
        binding.swipeRefresh.setOnRefreshListener(() -> loadComments());

        binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String content) {
                if (mainComment == null) {
                    return;
                }
                // Both ids come from the loaded main comment, so input typed before the first
                // successful load is dropped by the check above.
                final int resourceId = mainComment.getResourceId();
                final int mainCommentId = mainComment.getId();
                //是否是回复的别人的子评论
                final boolean replySub = replyTarget != null ? true : false;
                // Example: replying to a reply with id 42 written by user 7 gives targetUid 7,
                // subCommentId 42 and replySub true. With replyTarget null, the main comment's
                // author and -1 are used.
                long targetUid = replySub ? replyTarget.getUserId() : mainComment.getUserId();
                //默认为-1，表示是回复的主评论
                int subCommentId = replySub ? replyTarget.getId() : -1;

                // optListener is passed along with the fixed argument 3, the same value
                // loadComments uses. When the host reports success through onCommentSuccess, the
                // thread is reloaded.
                sendComment(3, resourceId, targetUid, mainCommentId, subCommentId,
                        replySub, content, optListener);
            }

            @Override
            public void onShowInput(boolean show, int height) {
                // The bottom bar hides while the input panel is open and comes back when it
                // closes, so only one input surface shows at a time.
                int visibility = show ? View.GONE : View.VISIBLE;
                binding.llInputBar.setVisibility(visibility);
            }
        });

        binding.imageView.setOnClickListener((view) -> {
            // Tapping this image only shows a fixed toast and sends nothing.
            showToast("内容不能为空！");
        });

        binding.textView.setOnClickListener((view) -> {
            // Guests are sent to login instead of getting the panel.
            if (needLogin()) {
                LoginActivity.startForResult(_mActivity);
                return;
            }
            // Clearing replyTarget makes the next send answer the main comment, even if a reply
            // was tapped earlier.
            replyTarget = null;
            binding.inputPanel.showPanel();
        });
        //初始化头部视图
        View headerView = getLayoutInflater().inflate(R.layout.layout_comment_header, null);
        this.headerView = headerView;
        contentText = headerView.findViewById(R.id.tv_content);
        likeNumText = headerView.findViewById(R.id.tv_like_num);
        likeIcon = headerView.findViewById(R.id.iv_like);
        nicknameText = headerView.findViewById(R.id.tv_nickname);
        genderIcon = headerView.findViewById(R.id.iv_gender);
        ageText = headerView.findViewById(R.id.tv_age);
        timeText = headerView.findViewById(R.id.tv_time);
        headerImage = headerView.findViewById(R.id.iv_header);
        //点赞
        LikeClickListener listener = new LikeClickListener(this);
        headerView.findViewById(R.id.iv_like).setOnClickListener(listener);
        likeNumText.setOnClickListener(listener);
        likeIcon.setOnClickListener(listener);
        //初始化子评论
        initAdapter(headerView);

        //返回
        binding.layoutTitle.ivBack.setOnClickListener(new BackClickListener(this));
    }

    public final void initViewModel() {
        // The factory comes from injection, so it must be set before onViewCreated. Adding the
        // view model as a lifecycle observer lets it receive this fragment's lifecycle events.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        getLifecycle().addObserver(viewModel);

        viewModel.getCommentData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onFinish() {
                // The refresh spinner follows the request state: on while loading, off when
                // finished.
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                binding.swipeRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(CommentData data) {
                List<CommentBean> comments = data.getCommentByResources();

                if (comments != null && !comments.isEmpty()) {
                    // Only the first returned comment is used, as the main comment. A null or
                    // empty list leaves the header and the replies as they were.
                    CommentBean comment = comments.get(0);
                    mainComment = new CommentShowBean(comment);
                    bindHeader();

                    // The main comment carries its replies, and each one becomes a CommentShowBean
                    // row.
                    List<CommentBean> replies = mainComment.getList();
                    List<CommentShowBean> replyList = new ArrayList<>();

                    if (replies != null) {
                        // This reverses a copy of the list from getList. For example, [a, b, c]
                        // becomes [c, b, a].
                        replies = new ArrayList<>(replies);
                        Collections.reverse(replies);
                        for (CommentBean reply : replies) {
                            replyList.add(new CommentShowBean(reply));
                        }
                    }
                    // The list is replaced even when it is empty, which clears old rows.
                    adapter.setComments(replyList);
                    //滚动到顶部
                    if (!replyList.isEmpty()) {
                        binding.recyclerView.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onError(boolean flag, String message) {
                // Errors only show the message, and the current content stays.
                ToastUtils.show(message);
            }
        });

    }

    /**
     * 加载评论
     */
    public final void loadComments() {
        if (resourceId <= 0) {
            return;
        }
        long userId = UserManager.getInstance().getUserId();
        // With a posting, the request is built from the posting's id and four of its fields;
        // otherwise only resourceId selects the replies. Both paths pass the fixed values 3 and 1.
        if (posting != null) {
            int commentId = posting.getCommentCommentId();
            int parentId = posting.getContentId();
            int offspringId = posting.getParentCommentId();
            int replyId = posting.getPushType();
            viewModel.requestFilteredComments(userId, 3, posting.getId(),
                    1, commentId, parentId, offspringId, replyId);
        } else {
            viewModel.requestCommentReplies(userId, 3, resourceId,
                    1);
        }
    }

    /**
     * 绑定头部信息
     */
    public final void bindHeader() {
        if (mainComment == null) {
            return;
        }

        // Gender 1 picks the male icon and placeholder. Any other value, including 0, picks the
        // female ones.
        int gender = mainComment.getGender();
        // The icon and the count share the selected state, so both show the liked style together.
        likeIcon.setSelected(mainComment.isLike());
        likeNumText.setSelected(mainComment.isLike());
        int icon = gender == 1 ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        GlideApp.with(genderIcon).load(icon).into(genderIcon);
        contentText.setText(mainComment.getContent());
        likeNumText.setText(String.valueOf(mainComment.getLikeNum()));
        // A null name becomes "". An empty name leaves the view's previous text in place.
        String nickname = Optional.fromNullable(mainComment.getNickName()).or("");
        if (!nickname.isEmpty()) {
            nicknameText.setText(mainComment.getNickName());
        }
        // The age always gets the 岁 suffix, so 0 shows as 0岁.
        ageText.setText(mainComment.getAge() + "岁");
        timeText.setText(TimeUtils.formatTime(mainComment.getCreateTime()));
        //加载头像
        String url = mainComment.getPortraitUrl();
        int holder = gender == 1 ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        // The gender-based placeholder shows while the portrait loads.
        GlideApp.with(headerView).load(url).placeholder(holder).into(headerImage);
    }

    //刷新
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onCommentSuccess() {
            loadComments();
        }

        @Override
        public void onCommentFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeSuccess(int code) {
            loadComments();
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showToast(msg);
        }
    };

    @Override
    public void onVisible() {
        super.onVisible();
        // Registration here and removal in onInvisible are paired with visibility, so responses
        // that arrive while hidden are not delivered to this fragment.
        optListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        optListener.removeOptResponseListener(optResponseListener);
    }

    /**
     * 初始化评论适配器
     *
     * @param headerView 头部视图
     */
    public final void initAdapter(View headerView) {
        // Needs binding and _mActivity, so it runs from initViews after inflation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new CommentDetailAdapter();
        adapter.setOnCommentActionListener(new CommentDetailAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean comment, int position, boolean asChild) {
                // Stores the tapped reply so that onInputDone addresses it. Scrolling keeps the
                // tapped row in view while the panel opens.
                replyTarget = comment;
                replying = asChild;
                binding.inputPanel.showPanel();
                binding.recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onLikeClick(int action, boolean like) {
                // The adapter's action value goes in the first argument, where LikeClickListener
                // passes a comment id.
                optListener.likeCommentOrNot(action, like);
            }
        });
        adapter.setHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
    }
}
