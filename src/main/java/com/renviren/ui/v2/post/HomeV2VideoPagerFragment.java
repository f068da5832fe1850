/*
 * Shows a list of video posts that starts with the post passed in the arguments and appends
 * further pages as the view model delivers them. onCreate reads the starting post. onViewCreated
 * then builds the adapter, gets and observes the view models, seeds the list, requests the first
 * page and finally wires item taps. That order matters because loadPostData and the observers use
 * the adapter and view models created just before them. Each post added gets a random share id
 * stored under its adapter position, and taps on an item open a profile, send a like request, open
 * a reused comment sheet or share the post.
 */
package com.renviren.ui.v2.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeV2VideoPagerBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.detail.comment.NewCommentDialogController;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.v2.adapter.HomeVideoListAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostVideoModel;
import com.renviren.viewModel.user.UserOptViewModel;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.post.PostVideoSecondData;
import com.xy51.librepository.BaseObserver;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.comment.sheet.DetailCallback;

import java.util.List;
import java.util.UUID;

public class HomeV2VideoPagerFragment extends BaseFragment implements ResourceObserverCallback, DetailCallback {

    public FragmentHomeV2VideoPagerBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    public PostVideoModel postVideoModel;
    public UserOptViewModel userOptModel;

    public HomeVideoListAdapter videoAdapter;

    /**
     * Maps adapter position to a random UUID string for that post; it is created fresh in
     * loadPostData, so assignShareId must not run before that.
     */
    public SparseArray<String> shareIds;

    public PostingBean postingBean;

    public NewCommentDialogController commentController;

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void toggleKeyboard(boolean show) {
        // Ignores the requested state and always asks the base class to hide the keyboard.
        super.toggleKeyboard(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeV2VideoPagerBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onSelected(int index) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSY player manager when this fragment is
        // destroyed, before the comment controller and binding are dropped.
        GSYVideoManager.releaseAllVideos();

        if (commentController != null) {
            commentController.destroy();
            commentController = null;
        }
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModels();
        loadPostData();
        bindItemClickListeners();
    }

    /**
     * With no post from the arguments the fragment pops itself and loads nothing. Otherwise the
     * starting post takes position 0 with its share id, and the first page is requested; its
     * result arrives through the pageResult observer, which appends after position 0.
     */
    public final void loadPostData() {
        if (postingBean == null) {
            pop();
            return;
        }

        shareIds = new SparseArray<>();

        videoAdapter.addData(postingBean);
        assignShareId(postingBean, 0);
        postVideoModel.loadFirstPage();
    }

    public final void initViews (){
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_white);
        binding.layoutTitle.ivBack.setOnClickListener(v -> pop());

        videoAdapter = new HomeVideoListAdapter();
    }

    public final void observeViewModels() {

        // Both view models come from viewModelFactory and are scoped to this fragment, so the
        // factory must be assigned before onViewCreated runs.
        postVideoModel = new ViewModelProvider(this, viewModelFactory).get(PostVideoModel.class);

        userOptModel = new ViewModelProvider(this, viewModelFactory).get(UserOptViewModel.class);
        userOptModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer id) {
                // The returned post id tells the adapter which item's like state to flip, so the
                // list changes only after the request succeeds.
                videoAdapter.toggleLike(id);
            }

            @Override
            public void onError(boolean logined, String error) {
                // Errors are shown as a toast only when the user is logged in; otherwise they are
                // dropped silently.
                if (logined) {
                    showToast(error);
                }
            }
        });

        postVideoModel.pageResult.observe(getViewLifecycleOwner(), new BaseObserver<PostVideoSecondData>() {
            @Override
            public void onSuccess(PostVideoSecondData data) {
                if (videoAdapter == null) {
                    return;
                }

                // Counting before and after the append gives the new positions: with 1 item
                // present and a page of 10, initialCount is 1 and finalCount is 11, so positions 1
                // to 10 get share ids.
                int initialCount = videoAdapter.getItemCount();
                List<PostingBean> newData = data.getResource();

                // A null or empty page leaves both the list and shareIds unchanged.
                if (newData == null || newData.isEmpty()) {
                    return;
                }
                videoAdapter.addData(newData);
                int finalCount = videoAdapter.getItemCount();
                List<PostingBean> vlogs = videoAdapter.getData();
                for (int index = initialCount; index < finalCount; index++) {
                    assignShareId(vlogs.get(index), index);
                }
            }

            @Override
            public void onError(boolean logined, String error) {

            }
        });
    }


    public final void bindItemClickListeners() {
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PostingBean bean = videoAdapter.getItem(position);
            // Taps on positions with no item are ignored.
            if (bean == null) {
                return;
            }
            int id = bean.getId();
            switch (view.getId()) {
                case R.id.iv_head:
                case R.id.fl_attention:
                    start(PersonCardFragment.newInstance(bean.getUserId()));
                    break;
                case R.id.ll_like:
                    // When ensureLoggedIn returns true the tap ends here and no like request is
                    // sent.
                    if (ensureLoggedIn()) {
                        return;
                    }
                    // Sends the inverse of the current like state; the adapter's copy changes only
                    // when postLikeResult reports success.
                    boolean unLike = !bean.isLike();
                    userOptModel.setPostLike(getUserId2(), id, unLike);
                    break;
                case R.id.ll_comment:
                    // The controller is created and configured once, on the first comment tap,
                    // with comment type 1 and this fragment as its callback. Later taps reuse it
                    // and only reload it for the tapped post's id before showing the sheet.
                    // onDestroy destroys it and clears the field.
                    if (commentController == null) {
                        commentController = new NewCommentDialogController();
                        commentController.attach(viewModelFactory, _mActivity, this);
                        commentController.setCommentType(1);
                        commentController.setCallback(this);
                        commentController.loadForResource(bean.getId());
                        commentController.self();
                        commentController.showSheet();
                    } else {
                        commentController.loadForResource(bean.getId());
                        commentController.self();
                        commentController.showSheet();
                    }
                    break;
                case R.id.iv_share:
                    sharePosting(bean);
                    break;

            }
        });
    }

    public final void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Stays null when the key is absent, which makes loadPostData pop the fragment.
        postingBean = args.getParcelable("param_bean");
    }

    /**
     * Returns without storing an id when the post is null, has no resource list, or its first
     * resource is null. Any other post gets a new UUID at the given index, whether or not the
     * first resource's path is empty.
     */
    public final void assignShareId(PostingBean post, int index) {
        if (post == null) {
            return;
        }
        List<PostResBean> resList = post.getList();
        if (resList == null || resList.isEmpty()) {
            return;
        }
        PostResBean firstRes = resList.get(0);
        if (firstRes == null) {
            return;
        }
        String localPath = firstRes.getOriginalGraphPath();
        if (!TextUtils.isEmpty(localPath)) {
        }
        String shareId = UUID.randomUUID().toString();
        shareIds.put(index, shareId);
    }

    @Override
    public void onStateChanged(int oldState) {
        // When the comment sheet reports a state change, this opens a comment detail screen with
        // the value it received.
        start(CommentDetailFragment.newInstance(oldState));
    }

    @Override
    public void onTimeUpdated(long time) {
        // When the comment sheet reports a time update, this opens a profile card built from that
        // value.
        start(PersonCardFragment.newInstance(time));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onReset() {
        // Only runs the login check; its return value is ignored here.
        ensureLoggedIn();
    }

}
