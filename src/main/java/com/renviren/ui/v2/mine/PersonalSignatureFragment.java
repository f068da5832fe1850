/*
 * Lets the user edit a personal signature of up to 50 characters and submit it as a user-info
 * update. The starting text arrives as the "param" argument, which onCreate reads and initViews
 * places in the edit field. A text watcher, attached only between onResume and onPause, keeps a
 * "count/50" label current. Tapping the title bar's right button checks the length and calls
 * UserViewModel.updateUserInfo. The fragment observes that result: success or a cache error
 * refetches the user, shows a toast and pops back, while an error only shows its message.
 */
package com.renviren.ui.v2.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentPersonalSignatureBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;

import app.common.base.callback.ResourceObserverCallback;

import javax.inject.Inject;

/**
 * 个性签名
 */
public class PersonalSignatureFragment extends BaseFragment implements ResourceObserverCallback {

	private UserViewModel userViewModel;
	@Inject public ViewModelProvider.Factory viewModelFactory;

	private FragmentPersonalSignatureBinding binding;

	@Nullable private String signature;

	/**
	 * Rewrites the counter from the whole text length on every change, so 12 characters gives
	 * "12/50". It does not cut input longer than 50; the done button rejects such input instead.
	 */
	private final TextWatcher signatureWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.length() + "/50";
			//尺寸展示
			binding.sizeText.setText(text);
		}
	};

	/**
	 * The signature is stored in the arguments under the "param" key, so it survives fragment
	 * recreation, and readArguments reads it back.
	 */
	public static PersonalSignatureFragment newInstance(String signature) {
		PersonalSignatureFragment fragment = new PersonalSignatureFragment();
		Bundle args = new Bundle();
		args.putString("param", signature);
		fragment.setArguments(args);
		return fragment;
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments == null) return;
		// The field stays null when no argument was given; initViews later turns null or empty
		// into "".
		this.signature = arguments.getString("param", null);
	}

	private void observeViewModel() {
		//个性签名
		userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
		// The observer is tied to the view lifecycle, so it stops when the view is destroyed.
		// observeViewModel runs right after initViews, so userViewModel is assigned before any tap
		// can reach the done handler.
		userViewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<AppUser>() {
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
				// A cache error is handled the same way as success here and also closes the page.
				onUpdateSuccess();
			}

			@Override
			public void onError(boolean b, String msg) {
				showToast(msg);
			}

			@Override
			public void onSuccess(AppUser appUser) {
				onUpdateSuccess();
			}
		});
	}

	private void initViews() {
		//标题
		binding.titleBarBinding.ivBack.setOnClickListener((View v) -> {
			pop();
		});
		binding.titleBarBinding.tvTitle.setText("个性签名");
		binding.titleBarBinding.tvRight.setVisibility(View.VISIBLE);
		binding.titleBarBinding.tvRight.setText(getString(R.string.str_done));

		// Turns null into "" so that the setText and length calls below always get a non-null
		// string.
		this.signature = TextUtils.isEmpty(signature) ? "" : signature;
		binding.editText.setText(signature);
		if (!TextUtils.isEmpty(signature)) {
			// Puts the cursor at the end of the preloaded text.
			binding.editText.setSelection(signature.length());
		}
		//完成
		binding.titleBarBinding.tvRight.setOnClickListener(v -> {
			int textSize = binding.editText.getText().length();

			// Only 1 to 50 characters are accepted. An empty field (0) or 51 characters shows a
			// toast and sends no request.
			if (textSize == 0 || textSize > 50) {
				showToast("个性签名内容为0-50个字");
				return;
			}

			RequestUpdateUserInfo requestUpdateUserInfo = new RequestUpdateUserInfo();
			requestUpdateUserInfo.setUserId(getUserId2());
			requestUpdateUserInfo.setAutograph(binding.editText.getText().toString());
			userViewModel.updateUserInfo(requestUpdateUserInfo);
		});
	}

	private void onUpdateSuccess() {
		// Asks UserTokenManager to fetch the user again before the toast and the pop.
		UserTokenManager.getInstance().fetchUser();
		showToast("修改成功！");
		pop();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentPersonalSignatureBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the binding so it no longer holds the destroyed views.
		binding.unbind();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with onResume, so the watcher is attached only while the page is in the
		// foreground.
		binding.editText.removeTextChangedListener(signatureWatcher);
	}

	@Override
	public void onResume() {
		super.onResume();

		binding.editText.addTextChangedListener(signatureWatcher);
		// A direct call brings the counter up to date with text already in the field, including
		// text that initViews set before the watcher was attached.
		signatureWatcher.afterTextChanged(binding.editText.getText());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
		observeViewModel();
	}
}
