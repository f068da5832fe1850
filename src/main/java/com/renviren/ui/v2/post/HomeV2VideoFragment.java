/*
 * Shows a vertically paged feed of video posts, one per screen. The feed starts with the post
 * passed in as "param_bean", followed by posts from PostVideoModel's first page. When a page snaps
 * into view, the fragment pauses GSYVideoManager and tells the adapter which position is now
 * playing. Item clicks drive several actions: liking through UserOptViewModel, opening the
 * poster's profile, sharing, and a comment sheet whose controller is built on first use and then
 * reused. Playback pauses and resumes with the fragment's visibility, and onDestroy releases all
 * videos.
 */
package com.renviren.ui.v2.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeV2VideoBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.detail.comment.NewCommentDialogController;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.adapter.circle.CirclePostVideoAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostVideoModel;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.widget.layoutManager.OnViewPagerListener;
import com.renviren.widget.layoutManager.ViewPagerLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.post.PostVideoSecondData;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.comment.sheet.DetailCallback;

import java.util.List;

import javax.inject.Inject;

/**
 * v2版本视频帖子列表
 */
public class HomeV2VideoFragment extends BaseFragment implements ResourceObserverCallback, DetailCallback {

	@Inject public ViewModelProvider.Factory viewModelFactory;

	private PostVideoModel postVideoModel;
	private UserOptViewModel userOptViewModel;

	private FragmentHomeV2VideoBinding binding;

	@Nullable private PostingBean posting;

	private NewCommentDialogController commentDialogController;

	private CirclePostVideoAdapter adapter;

	/**
	 * The post is parcelled under "param_bean". readArguments restores it in onCreate, and a
	 * missing post makes loadInitialData pop the page.
	 */
	public static HomeV2VideoFragment newInstance(PostingBean posting) {
		HomeV2VideoFragment fragment = new HomeV2VideoFragment();
		Bundle args = new Bundle();
		args.putParcelable("param_bean", posting);
		fragment.setArguments(args);
		return fragment;
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments == null) return;
		this.posting = arguments.getParcelable("param_bean");
	}

	private void observeViewModels() {

		postVideoModel = new ViewModelProvider(this, viewModelFactory)
				.get(PostVideoModel.class);
		userOptViewModel = new ViewModelProvider(this, viewModelFactory)
				.get(UserOptViewModel.class);

		//点赞
		userOptViewModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
			@Override
			public void onError(boolean b, String msg) {
				// The message is shown only when the flag is true; otherwise the error passes
				// silently.
				if (b) {
					showToast(msg);
				}
			}
			@Override
			public void onSuccess(Integer integer) {
				// Hands the returned integer to the adapter's toggleLike.
				adapter.toggleLike(integer);
			}
		});

		postVideoModel.pageResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<PostVideoSecondData>() {
			@Override
			public void onSuccess(PostVideoSecondData postVideoSecondData) {
				List<PostingBean> resource = postVideoSecondData.getResource();
				// Appends the fetched page after the items already held, so the initial post stays
				// first.
				adapter.addData(resource);
			}

			@Override
			public void onError(boolean b, String msg) {
			}
		});
	}

	private void initRecyclerView(){

		binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_white);
		binding.layoutTitle.ivBack.setOnClickListener((View v) -> {
			pop();
		});

		//布局管理器
		ViewPagerLayoutManager pagerLayoutManager = new ViewPagerLayoutManager(_mActivity);
		pagerLayoutManager.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(pagerLayoutManager);
		//适配器
		adapter = new CirclePostVideoAdapter();
		binding.recyclerView.setAdapter(adapter);

		// The cast assumes the RecyclerView's item animator is a SimpleItemAnimator; the null
		// check covers a RecyclerView with no animator.
		SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
		if (animator != null) {
			// With change animations off, refreshing a single item, such as after a like, updates
			// the row in place instead of cross-fading it.
			animator.setSupportsChangeAnimations(false);
		}
		//滑动监听
		pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
			@Override
			public void onInitComplete() {
				if (adapter.getData().isEmpty()) {
				}
			}
			@Override
			public void onPageRelease(boolean isNext, int position) {
			}
			@Override
			public void onPageSelected(int position, boolean isBottom) {
				// Pauses the current player before marking the new position, so the previous
				// page's video stops when another page is selected.
				GSYVideoManager.onPause();
				adapter.setPlayingPosition(position);
			}
		});
	}

	private void loadInitialData() {
		// With no post to show first, the page closes at once and nothing is loaded.
		if (posting == null) {
			pop();
			return;
		}
		// The initial post is added before loadFirstPage so it sits ahead of any fetched items.
		adapter.addData(posting);
		postVideoModel.loadFirstPage();
	}

	private void setupItemClickListener() {

		adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
			final PostingBean bean = adapter.getItem(position);
			if (bean == null) {
				return;
			}
			int postId = bean.getId();
			switch (view.getId()) {
				case R.id.ll_like: {
					// A true result from ensureLoggedIn ends the tap without sending a like.
					if (ensureLoggedIn()) {
						return;
					}
					boolean isLike = bean.isLike();

					// Sends the opposite of the post's current state, so a liked post sends false.
					userOptViewModel.setPostLike(getUserId2(), postId, !isLike);
					break;
				}
				case R.id.fl_attention:
				case R.id.iv_head: {
					start(PersonCardFragment.newInstance(bean.getUserId()));
					break;
				}
				case R.id.iv_share: {
					sharePosting(bean);
					break;
				}
				case R.id.ll_comment: {
					//评论
					if (commentDialogController == null) {
						commentDialogController = new NewCommentDialogController();
						commentDialogController.attach(viewModelFactory, _mActivity, this);
						commentDialogController.setCommentType(1);
						commentDialogController.setCallback((DetailCallback) this);
						commentDialogController.loadForResource(bean.getId());
						commentDialogController.self();
						commentDialogController.showSheet();
						getLifecycle().addObserver(commentDialogController);
					} else {
						commentDialogController.loadForResource(bean.getId());
						commentDialogController.self();
						commentDialogController.showSheet();
					}
					break;
				}
			}
		});
	}

	@Override
	public void onStateChanged(int commentId) {
		// Comment-sheet callback: the given comment id is opened in CommentDetailFragment.
		start(CommentDetailFragment.newInstance(commentId));
	}

	@Override
	public void onSelected(int startEnd) {

	}

	@Override
	public void onTimeUpdated(long userId) {
		// Opens the profile card for the user id the comment sheet reports.
		start(PersonCardFragment.newInstance(userId));
	}

	@Override
	public boolean shouldAdjustKeyboard() {
		return false;
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Playback follows visibility: it pauses when hidden and resumes in onSupportVisible.
		GSYVideoManager.onPause();
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		GSYVideoManager.onResume();
	}

	@Override
	public void toggleKeyboard(boolean show) {
		super.toggleKeyboard(false);

	}

	@Override
	public void onReset() {
		ensureLoggedIn();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		readArguments();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentHomeV2VideoBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every player is released when the fragment itself is destroyed, not merely when its view
		// goes.
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The order matters. initRecyclerView creates the adapter that the observers,
		// loadInitialData and the click listener all use.
		initRecyclerView();
		observeViewModels();
		loadInitialData();
		setupItemClickListener();
	}
}
