/*
 * Shows one comic creation. The detail request runs first, and its result fills the picture list,
 * the like and comment counts and the comments view, then triggers a second request for the
 * author's info. A separate request issued while the observers are registered supplies the
 * background music. The scroll listener, picture clicks and toggleControls share the atTop and
 * controlsVisible flags, which decide whether the top bar, bottom bar and music icon slide away or
 * come back. In draft-box mode the like, comment and share controls get no listeners and scrolling
 * never hides anything. Music plays while the fragment is visible, pauses when it is hidden and is
 * released with the view.
 */
package com.renviren.ui.fragment.creation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.frank.creation.bean.CreationBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renviren.R;
import com.renviren.databinding.FragmentComicReadBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.creation.adapter.ComicBigPictureAdapter;
import com.renviren.ui.fragment.function.detail.comment.CommentDataModel;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.creation.CreationComicPictureBean;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.comment.sheet.DetailCallback;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * @Describe 创作详情页-漫画
 */
public class ComicReadFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, DetailCallback, PlatformActionListener {

    private FragmentComicReadBinding binding;

    /**
     * Stays -1 when the arguments carry no id; showStateView and the share click treat values
     * below zero, or zero for sharing, as no usable creation.
     */
    private int creationId = -1;
    /**
     * Author follow state from the user-info result; 1 means followed, and any other value is
     * treated as not followed.
     */
    private int followFlag;

    private ComicBigPictureAdapter pictureAdapter;

    /**
     * The top bar's own params object, kept so that toggleControls can change its height on every
     * animation frame.
     */
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Whether the top bar, bottom bar and music icon are currently shown; it flips at the end of
     * each toggleControls run that animates.
     */
    private boolean controlsVisible = true;

    /**
     * True when the scroll position is near the top or the picture list's end is within one
     * screen, so the controls should stay shown.
     */
    private boolean atTop = true;

    /**
     * Estimated total height of the pictures, used to decide when the list bottom has been
     * reached.
     */
    private int pictureListHeight;

    /**
     * Measured after layout, with a 50dp fallback; the top bar is shrunk and moved by exactly this
     * amount.
     */
    private int toolbarHeight;

    private ObjectAnimator rotationAnimator;

    private CommentDataModel commentDataModel;
    private CreateWorkListBean workInfo;
    /**
     * An empty or null value means the creation has no background music, and every music call is
     * then skipped.
     */
    private String bgMusic;

    private UserOptListener userOptListener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private CreationViewModel creationViewModel;

    private EmptyView emptyView;

    /**
     * The draft-box flag ends up in the view model's selectedFlag and switches off the interactive
     * controls.
     */
    public static ComicReadFragment newInstance(int creationId, boolean isDraftBox) {
        ComicReadFragment fragment = new ComicReadFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("creationId", creationId);
        arguments.putBoolean("isDraftBox", isDraftBox);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before the init steps because each of them reaches views through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_read, container, false);
        // releaseViews clears the listener, and a view made again comes without a new onAttach
        this.userOptListener = (UserOptListener) getContext();

        // Arguments are read first so that loadData below has the creation id; this first call
        // requests the detail, since workInfo is still null.
        initArguments();
        initViewModel();
        bindClickListener();

        loadData();
        return binding.getRoot();
    }


    private void initArguments() {
        binding.tvTitle.setText("");
        // Held before any animation so that the height changes made in toggleControls go to the
        // same params object.
        layoutParams = binding.topBar.getLayoutParams();

        // The height is only known after layout, so it is read in a posted task; a zero result
        // falls back to 50dp.
        binding.topBar.post(() -> {
            toolbarHeight = binding.topBar.getHeight();
            if (toolbarHeight <= 0) {
                toolbarHeight = ScreenUtils2.dp2px(50f);
            }
        });

        Bundle arguments = getArguments();
        creationId = arguments.getInt("creationId", -1);
        // Unforced, this shows the error view only when no valid creation id was passed and no
        // work info exists yet.
        showStateView(false, "", false);
    }

    private void initViewModel() {
        // The factory is the injected field, so injection must be done before onCreateView runs.
        creationViewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
        boolean isDraftBox = getArguments().getBoolean("isDraftBox", false);
        creationViewModel.selectedFlag.set(isDraftBox);

        binding.setViewModel(creationViewModel);

        // Registers the three result observers; this also fires the background-music request at
        // once.
        observeViewModel();
    }

    private void bindClickListener() {
        binding.ivBack.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        emptyView = new EmptyView(_mActivity);
        emptyView.showExpect("此作品没有详情~");

        // Created here and not in onCreateView, so pictureAdapter stays null until a detail result
        // has been bound.
        pictureAdapter = new ComicBigPictureAdapter();
        pictureAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(pictureAdapter);
    }

    private void setupScrollListeners() {
        binding.llFollow.setOnClickListener(this);
        binding.ivUserHead.setOnClickListener(this);
        binding.ivBgMusicIcon.setOnClickListener(this);

        // Draft-box mode keeps only follow, avatar and music clicks, and adds no scroll hiding or
        // picture tap toggling.
        if (isDraftBox()) return;

        binding.tvLikeCount.setOnClickListener(this);
        binding.includeBottom.tvComment.setOnClickListener(this);
        binding.tvCommentCount.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);

        // 接近顶部或滑到底部时显示控件，其余时候隐藏
        binding.scrollView.setOnVerticalScrollChangeListener((v, scrollY, scrollX, oldScrollY) -> {
            // The list end is reached when its height fits in the screen plus the scroll offset;
            // e.g. a 7200px list on a 2000px screen counts as at the end from scrollY 5200.
            atTop = pictureListHeight <= (ScreenUtils2.getScreenHeight() + scrollY);
            boolean nearTop = scrollY <= 50;
            // Within 50px of the top, events coming from a non-zero old offset are ignored; only
            // an event whose old offset is 0 goes on.
            if (nearTop && oldScrollY != 0) return;
            atTop = nearTop || atTop;
            // At the top or end with the controls shown, nothing changes; otherwise
            // toggleControls(false) hides them mid-list, or shows them again at the top or end
            // because toggleControls ignores the argument when atTop is true.
            if (atTop && controlsVisible) return;
            toggleControls(false);
        });

        // A tap on a picture flips the controls, but toggleControls keeps them shown while atTop
        // is true.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> toggleControls(!controlsVisible));
    }

    private void observeViewModel() {
        // 作品详情
        creationViewModel.creationDetailResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CreationDetailEntity>() {
            @Override
            public void onSuccess(CreationDetailEntity data) {
                // Stored before the null check, so a failed result can still leave a non-null
                // workInfo.
                workInfo = data.getCreateWorkInfo();
                if (workInfo == null || data.getCreateWorkResources() == null) {
                    onCacheError();
                    return;
                }
                // The id from the arguments overrides whatever the result carries, so later calls
                // use the id this fragment was opened with.
                workInfo.setId(creationId);
                // bindWorkInfo must run before setList below because it is what creates
                // pictureAdapter.
                bindWorkInfo();
                // workInfo is now set, so this call requests the author's info instead of the
                // detail again.
                loadData();

                List<CreationComicPictureBean> createWorkResources = data.getCreateWorkResources();
                pictureAdapter.setList(createWorkResources);

                if (isDraftBox()) return;

                // Each picture is assumed to be 3:4, screen width by four thirds of it; e.g. width
                // 1080 with 5 pictures gives 1440 × 5 = 7200.
                pictureListHeight = createWorkResources == null ? 0 : (int) (ScreenUtils2.getScreenWidth() / 3f * 4.f * createWorkResources.size());
                // A list no taller than the screen plus 50dp starts out counted as at the end, so
                // the controls never hide for it.
                atTop = pictureListHeight <= (ScreenUtils2.getScreenHeight() + ScreenUtils2.dp2px(50f));
            }

            @Override
            public void onCacheError() {
                onError(false, "");
            }

            @Override
            public void onError(boolean isNetError, String errMsg) {
                // Forced, so the error view appears even when a creation id was passed.
                showStateView(isNetError, errMsg, true);
            }
        });

        // 用户详情
        creationViewModel.creationUserInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CreationUserInfo>() {
            @Override
            public void onSuccess(CreationUserInfo data) {
                // The user block is shown only once the info arrives and is hidden on either
                // failure.
                binding.llUserInfo.setVisibility(View.VISIBLE);
                binding.tvNickname.setText(data.getNickname());
                ImageLoader.loadObjectOptional(binding.ivUserHead, data.getPortraitUrl(), false);

                followFlag = data.getFollowFlag();
                updateFollowView();
            }

            @Override
            public void onCacheError() {
                binding.llUserInfo.setVisibility(View.GONE);
            }

            @Override
            public void onError(boolean isNetError, String errMsg) {
                binding.llUserInfo.setVisibility(View.GONE);
            }
        });

        // 作品详情中的背景音乐
        creationViewModel.submitCreationResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            // Only success is handled, so a failed music request leaves the icon in its layout
            // state.
            @Override
            public void onSuccess(Object data) {
                try {
                    // The result arrives as a plain Object, so Gson serialises it and reads it
                    // back as a CreationBean to reach the music field.
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    CreationBean creationBean = gson.fromJson(json, CreationBean.class);
                    bgMusic = creationBean.getBgMusic();

                    boolean hasMusic = !TextUtils.isEmpty(bgMusic);
                    binding.ivBgMusicIcon.setVisibility(hasMusic ? View.VISIBLE : View.GONE);

                    // Playback and the spinning icon start only when the icon has been made
                    // visible.
                    if (hasMusic) {
                        startBgMusic();
                        animateMusicIcon(true);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        // Type 2 is passed as is; this request does not wait for the detail result.
        creationViewModel.requestSubmitCreation((long) creationId, 2);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The response listener is added on every show and removed in onSupportInvisible, so like
        // and follow results only reach a visible page.
        userOptListener.addOptResponseListener(userOptResponseListener);
        // Resumes music when returning to this page; it does nothing until bgMusic is set.
        startBgMusic();
    }

    private void loadData() {
        // Called twice in order: first with no workInfo to fetch the detail, then from the detail
        // success to fetch the author.
        if (workInfo != null) {
            requestUserInfo();
        } else {
            requestWorkDetail();
        }
    }

    /**
     * 展示点赞图标
     */
    private void updateLikeView(int likeCount) {
        // Needs workInfo to be non-null; like state is read from it and not from the argument.
        boolean isLiked = workInfo.isLike();
        Drawable drawable = getResources().getDrawable(isLiked ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size is
        // set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        binding.tvLikeCount.setCompoundDrawablePadding(ScreenUtils2.dp2px(5f));
        binding.tvLikeCount.setText(String.valueOf(likeCount));
        // Only the colour needs a Context here; icon and count are already set when the activity
        // is gone.
        if (null == _mActivity) return;
        binding.tvLikeCount.setTextColor(ContextCompat.getColor(_mActivity, isLiked ? R.color.red_FD5F88 : R.color.gray_79));
    }

    /**
     * 绑定作品详情
     */
    private void bindWorkInfo() {

        if (null == workInfo) return;

        binding.tvLikeCount.setText(String.valueOf(workInfo.getLikeNum()));
        updateLikeView(workInfo.getLikeNum());

        String name = workInfo == null ? "" : workInfo.getName();
        binding.tvTitle.setText(!TextUtils.isEmpty(name) ? name : "");
        binding.includeBottom.tvPlaceholder.setVisibility(View.GONE);
        binding.includeBottom.tvComment.setVisibility(View.VISIBLE);
        binding.tvCommentCount.setText(String.valueOf(workInfo.getCommentNum()));

        // These three setups rebuild the adapter, comment model and listeners every time a detail
        // result is bound.
        setupRecyclerView();
        setupComments();
        setupScrollListeners();
    }

    private void showStateView(boolean isNetError, String errMsg, boolean force) {
        // force bypasses the check; unforced calls show the error only for a missing id with no
        // loaded work.
        if (!force && (creationId >= 0 || workInfo != null)) return;
        binding.stateView.setVisibility(View.VISIBLE);
        if (isNetError) {
            binding.stateView.showNetworkError(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        } else {
            binding.stateView.showError(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        }
    }

    private void requestWorkDetail() {
        creationViewModel.requestCreationDetail(this.creationId);
    }

    private void requestUserInfo() {
        // Requires workInfo, so it is reached only through loadData after a successful detail
        // result.
        creationViewModel.requestCreationUserInfo(workInfo.getUserId());
    }

    private void startBgMusic() {

        if (TextUtils.isEmpty(bgMusic)) return;

        // The service is bound before each play call, including each time the page becomes visible
        // again.
        ExoAudioManager.getInstance().bindServiceConnection(_mActivity);
        ExoAudioManager.getInstance().playSingleMusic(bgMusic, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; any other host fails at attach time.
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onReset() {
        ensureLoggedIn();
    }

    // 控制"关注的人"的ui
    private void updateFollowView() {
        // Only the value 1 counts as followed; the selected state and the hidden add icon follow
        // from it.
        boolean isFollowed = (1 == followFlag);
        String text = isFollowed ? "" : "";
        binding.tvFollow.setText(text);
        binding.llFollow.setSelected(isFollowed);
        binding.ivFollowAdd.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        // Apart from back, each of these listeners is set in setupScrollListeners after workInfo
        // is bound, so workInfo is non-null in those branches.
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                pop();
                break;
            //点击用户头像
            case R.id.iv_user_head:
                if (workInfo.getUserId() > 0) {
                    start(PersonCardFragment.newInstance(workInfo.getUserId()));
                }
                break;
            //点赞操作
            case R.id.tv_like_count:
                // When ensureLoggedIn returns true the like stops here; otherwise the opposite of
                // the current like state is requested, and the local count changes only in
                // onLikeSuccess.
                if (ensureLoggedIn()) return;
                if (userOptListener != null)
                    userOptListener.likePostingOrNot(workInfo.getPostingId(), !(workInfo.isLike()));
                break;
            //关注用户
            case R.id.ll_follow:
                if (ensureLoggedIn()) return;
                // Asks for the opposite of the current follow state; followFlag itself flips only
                // in onFollowSuccess.
                boolean isFollowed = (1 == followFlag);
                if (userOptListener != null) {
                    userOptListener.followPersonOrNot(workInfo.getUserId(), !isFollowed);
                }
                break;
            //分享
            case R.id.iv_share:
                // Sharing needs a positive creation id and a loaded work with a positive author
                // id; results come back through this fragment's PlatformActionListener methods.
                if (creationId > 0 && workInfo != null && workInfo.getUserId() > 0) {
                    shareCreateWork(workInfo, this);
                }
                break;
            case R.id.tv_comment: // 评论输入框
                binding.commentView.setShowMsgDialog(true);
                break;
            case R.id.tv_comment_count: // 底部评论数
                binding.scrollView.scrollToView(binding.llComment);
                break;
            case R.id.iv_bg_music_icon: // 切换是否播放背景音乐
                // The returned flag is the new mute state, which picks the icon and whether the
                // icon keeps rotating.
                boolean isPlayMute = ExoAudioManager.getInstance().setBgMusicPlayerMute();
                binding.ivBgMusicIcon.setImageResource(isPlayMute ?
                        R.mipmap.ic_creation_music_mute : R.mipmap.ic_creation_music);
                animateMusicIcon(!isPlayMute);
                break;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses rather than releases, so onSupportVisible can start it again.
        ExoAudioManager.getInstance().pauseSingleMusic();
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }

    /**
     * 释放view
     */
    private void releaseViews() {
        // Audio is destroyed and unbound only when music was found, the only case in which
        // startBgMusic bound the service.
        if (!TextUtils.isEmpty(bgMusic)) {
            ExoAudioManager.getInstance().destroy();
            ExoAudioManager.getInstance().unBindService(_mActivity);
        }

        binding.llBottom.clearAnimation();
        binding.ivBgMusicIcon.clearAnimation();
        binding.topBar.clearAnimation();

        rotationAnimator = null;
        // Clearing the listener is why onCreateView reassigns it from getContext when a new view
        // is made.
        userOptListener = null;
        pictureAdapter = null;

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    private void setupComments() {
        commentDataModel = new CommentDataModel();
        binding.commentView.setDataModel(commentDataModel);
        binding.commentView.setOwner(this);
        // The comment model is bound to this fragment as its owner and callback, with comment type
        // 1 and the work's posting id as target.
        commentDataModel.bind(viewModelFactory, _mActivity, this);
        commentDataModel.setCommentType(1);
        commentDataModel.setCallback(this);

        commentDataModel.loadTarget(workInfo.getPostingId());

        // Keeps the bottom count and the hint text in line with the comment model's live count.
        commentDataModel.commentCountLive.observe(this, commentCount -> {
            binding.tvCommentCount.setText(String.valueOf(commentCount));
            binding.tvCommentHint.setText(String.format("", commentCount));
        });
    }

    @Override
    public void onStateChanged(int commentCount) {
        // Opens the comment detail page with the count given by the comment view.
        start(CommentDetailFragment.newInstance(commentCount));
    }

    @Override
    public void onTimeUpdated(long userId) {
        // Opens the profile of the user id given by the comment view.
        start(PersonCardFragment.newInstance(userId));
    }

    private UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int postingId) {
            // The like state flips first, so the count moves +1 when it becomes liked and -1
            // otherwise; e.g. 10 liked becomes 9 unliked. The postingId argument is not checked.
            workInfo.setLike(!(workInfo.isLike()));
            int likeCount = workInfo.getLikeNum() + (!workInfo.isLike() ? -1 : 1);
            workInfo.setLikeNum(likeCount);
            updateLikeView(likeCount);
        }

        @Override
        public void onLikeFail(String errMsg) {
            //点赞失败
            showToast(errMsg);
        }

        // Flips the local follow state on success: 1 becomes 0, and any other value becomes 1.
        @Override
        public void onFollowSuccess(int creationId) {
            //关注成功
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            updateFollowView();
        }

        @Override
        public void onFollowFail(String errMsg) {
            //关注失败
            showToast(errMsg);
        }

        @Override
        public void onNeedLogin() {
            // Login is opened for a result from the host activity when an action needs a logged-in
            // user.
            LoginActivity.startForResult(_mActivity);
        }
    };

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showToast("");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        showToast("");
        // After a completed share, addIntegral(2) runs one second later on the UI thread through
        // the share icon's handler.
        binding.ivShare.postDelayed(() -> addIntegral(2), 1000);

    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToast("");
    }

    /**
     * 动画效果
     */
    private void animateMusicIcon(boolean play) {
        binding.ivBgMusicIcon.clearAnimation();

        // Any running rotation is cancelled first so that two animators never drive the icon at
        // once.
        if (null != rotationAnimator) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        // With one value the animation starts from the current rotation: play spins to 360 for
        // ever at 2s per turn, stop turns back to 0 in 10ms.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivBgMusicIcon, "rotation", play ? 360f : 0f);
        if (play)
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(play ? 2000 : 10);
        rotationAnimator.start();
    }

    private void toggleControls(boolean show) {

        // Shown controls stay shown while atTop is true, whatever the argument.
        if (atTop && controlsVisible) return;

        // Away from the top or end, a request that matches the current state does nothing; at the
        // top or end with controls hidden, the controls always come back.
        if (!atTop && show == controlsVisible) return;

        // The bottom bar moves down by its own height to hide, and back to 0 to show.
        ViewCompat.animate(binding.llBottom)
                .translationY(controlsVisible ? binding.llBottom.getHeight() : 0)
                .setDuration(300)
                .start();

        // Hiding moves the top bar from 0 to -toolbarHeight; showing does the reverse.
        int startHeight = controlsVisible ? 0 : -toolbarHeight;
        int endHeight = controlsVisible ? -toolbarHeight : 0;

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.topBar, "translationY", startHeight, endHeight).setDuration(300);
        animator.addUpdateListener(animation -> {
            try {
                Float animatedValue = (Float) animation.getAnimatedValue();
                // The height follows the translation, toolbarHeight plus the value, so with 150px
                // it shrinks from 150 to 0 and the content below moves up with it.
                layoutParams.height = (int) (toolbarHeight + animatedValue);
                binding.topBar.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        animator.start();

        // The music icon fades only when there is music, because otherwise it stays hidden.
        if (!TextUtils.isEmpty(bgMusic))
            ViewCompat.animate(binding.ivBgMusicIcon).alpha(controlsVisible ? 0f : 1f).setDuration(300).start();

        // Flipped last, since every animation target above is worked out from the old value.
        controlsVisible = !controlsVisible;
    }

    /**
     * 草稿箱
     */
    private boolean isDraftBox() {
        // Reads false before the view model exists, i.e. before initViewModel has run.
        return null == creationViewModel ? false : creationViewModel.selectedFlag.get();
    }

}
