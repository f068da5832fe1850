/*
 * Shows the list of identity tags with the user's current tags preselected, then saves the chosen
 * tag ids. initViews builds the adapter and seeds its selection from the tag ids of the cached
 * AppUser. observeData watches two UserViewModel results, and requestTagList asks for the full tag
 * list, which fills the adapter on success. The confirm button sends the adapter's selected ids
 * through updateTags. A successful save, or a cache error, refetches the user and pops the page.
 */
package com.renviren.ui.v2.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.databinding.FragmentTagChooseBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.adapter.mine.UserTagAdapter;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.tag.UserTagData;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.TagListBean;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 标签选择
 */
public class TagChooseFragment extends BaseFragment implements ResourceObserverCallback {

	@Inject public ViewModelProvider.Factory viewModelFactory;
	private UserViewModel userViewModel;

	private FragmentTagChooseBinding binding;

	private UserTagAdapter adapter;

	public static TagChooseFragment newInstance() {
		return new TagChooseFragment();
	}

	private void observeData() {
		userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);

		userViewModel.userTags.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<UserTagData>>() {
			@Override
			public void onComplete() {
				hideLoadingLater();
			}

			@Override
			public void onLoading() {
				showProgressLoading();
			}

			@Override
			public void onSuccess(List<UserTagData> data) {
				// A null tag list is shown as an empty list.
				List<UserTagData> tags = data == null ? Collections.emptyList() : data;
				adapter.setList(tags);
			}

			@Override
			public void onError(boolean b, String msg) {
			}
		});

		// tagsUpdate carries the result of updateTags; a cache error is handled like success.
		userViewModel.tagsUpdate.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
			@Override
			public void onComplete() {
				hideLoadingLater();
			}

			@Override
			public void onLoading() {
				showProgressLoading();
			}

			@Override
			public void onCacheError() {
				onSaveSuccess();
			}

			@Override
			public void onError(boolean b, String msg) {
				showToast(msg);
			}

			@Override
			public void onSuccess(Object t) {
				onSaveSuccess();
			}
		});
	}

	private void initViews() {
		//标题
		binding.includeTitleBar.ivBack.setOnClickListener(v -> pop());
		binding.includeTitleBar.tvRight.setVisibility(View.VISIBLE);
		binding.includeTitleBar.tvRight.setText("确定");
		//标题
		binding.includeTitleBar.tvTitle.setText("身份标签");
		//确定
		binding.includeTitleBar.tvRight.setOnClickListener(v -> {
			// This listener is set before the adapter is created below, so the guard covers a tap
			// when no adapter exists yet.
			if (adapter == null) return;
			List<Integer> ids = adapter.getSelectedTagIds();
			// A null selection is sent as an empty id list rather than as null.
			ids = ids == null ? Collections.emptyList() : ids;
			userViewModel.updateTags(ids);
		});

		//标签
		adapter = new UserTagAdapter();
		//当前设置的标签
		AppUser user = UserTokenManager.getInstance().getUser();
		// With no cached user, nothing is preselected. Otherwise every TagListBean id goes into
		// the selection: tags with ids 3 and 7 preselect [3, 7], and a null tag list gives [].
		if (user != null) {
			List<TagListBean> tagList = user.getTagList();
			List<Integer> select = new ArrayList<>();
			if (tagList != null) {
				for (TagListBean bean : tagList) {
					select.add(bean.getId());
				}
			}
			adapter.setSelectedTagIds(select);
		}
		//布局管理
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		binding.recyclerView.setAdapter(adapter);
	}

	/**
	 * 更新成功
	 */
	private void onSaveSuccess() {
		//更新用户
		UserTokenManager.getInstance().fetchUser();
		// Called from both the success and cache-error paths of tagsUpdate.
		pop();
	}

	private void requestTagList() {
		userViewModel.loadUserTags();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentTagChooseBinding.inflate(inflater);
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

		// The order matters. initViews creates the adapter that the tag observer fills, and
		// observeData assigns userViewModel before requestTagList uses it.
		initViews();
		observeData();
		requestTagList();
	}
}
