/*
 * Lets the user edit their nickname and save it to their profile. The current name arrives as an
 * argument, fills the input and is kept for comparison. On confirm, the input is checked locally,
 * then sent for a duplicate check, and only a name reported as free is submitted as a profile
 * update. A successful update reloads the cached user and closes the page. The name sent for the
 * check is kept in a field so the later update uses the same value.
 */
package com.renviren.ui.fragment.main.mine;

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

import com.renviren.databinding.ActivityMineReviseBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.util.view.input.KeyboardUtils;

import javax.inject.Inject;

public class MineReviseFragment extends BaseFragment implements ResourceObserverCallback {

    private static final String ARG_PARAM_NAME = "param_name";
    /**
     * Name passed in through newInstance, used to prefill the input.
     */
    private String nicknameArg;
    /**
     * Name at open time; input equal to it closes the page without any request.
     */
    private String originalNickname;
    /**
     * Name last sent for the duplicate check, then reused by requestUpdateUserInfo once the check
     * reports it free.
     */
    private String newNickname;
    private ActivityMineReviseBinding binding;
    private UserViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public static MineReviseFragment newInstance(String name) {
        MineReviseFragment fragment = new MineReviseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading arguments in onCreate means both name fields are set before the view is built.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMineReviseBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleBarButtonLayout.tvTitle.setText("修改名字");
        binding.titleBarButtonLayout.ivBack.setOnClickListener(v -> pop());
        initView();
    }


    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        nicknameArg = bundle.getString(ARG_PARAM_NAME);
        originalNickname = nicknameArg;
    }

    private void initView() {
        // 默认输入昵称
        binding.etName.setText(nicknameArg);
        KeyboardUtils.showSoftInput(binding.etName);
        // The watcher that switches the confirm button on and off is only added when a non-empty
        // name was passed in.
        if (!TextUtils.isEmpty(originalNickname)) {
            binding.etName.setText(originalNickname);
            // Puts the cursor after the last character of the prefilled name.
            binding.etName.setSelection(originalNickname.length());
            binding.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The confirm button is enabled only while the input holds at least one
                    // character.
                    if (editable != null && editable.toString().length() > 0) {
                        binding.titleBarButtonLayout.tvConfirm.setEnabled(true);
                    } else {
                        binding.titleBarButtonLayout.tvConfirm.setEnabled(false);
                    }
                }
            });
        }
        // Observers are attached before the confirm listener, so a submit always has a viewModel
        // to call.
        observeViewModel();
        binding.titleBarButtonLayout.tvConfirm.setOnClickListener(v -> onSubmit());
    }


    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);

        viewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<AppUser>() {
            @Override
            public void onSuccess(AppUser appUser) {
                // Reloads the stored user so other screens pick up the new name, then closes this
                // page.
                UserTokenManager.getInstance().fetchUser();
                pop();
            }

            @Override
            public void onError(boolean isJsonData, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onCacheError() {
                UserTokenManager.getInstance().fetchUser();
                pop();
            }
        });

        viewModel.nicknameRepeat.observe(getViewLifecycleOwner(), new BaseHttpObserver<NicknameRepeat>() {
            @Override
            public void onSuccess(NicknameRepeat result) {
                // A taken name only shows a message; the profile update runs only when the name is
                // reported free.
                if (result.isRepeat()) {
                    showToast("用户昵称已存在！");
                } else {
                    requestUpdateUserInfo();
                }
            }

            @Override
            public void onError(boolean isJsonData, String errorMessage) {
                showToast(errorMessage);
            }
        });

    }

    private void requestUpdateUserInfo() {
        RequestUpdateUserInfo requestUpdateUserInfo = new RequestUpdateUserInfo();
        requestUpdateUserInfo.setUserId(UserTokenManager.getInstance().getId());
        requestUpdateUserInfo.setNickname(newNickname);
        viewModel.updateUserInfo(requestUpdateUserInfo);
    }

    public void onSubmit() {
        String nameInput = binding.etName.getText().toString();
        if (TextUtils.isEmpty(nameInput)) {
            showToast("昵称不能为空!");
            return;
        }
        // The limit counts Java chars, so a 13-character name is rejected while a 12-character one
        // passes.
        if (nameInput.length() > 12) {
            showToast("昵称不能超过12个字!");
            return;
        }
        // An unchanged name skips both network calls and just closes the page.
        if (nameInput.equals(originalNickname)) {
            pop();
            return;
        }
        // Stored before the check so the update after a free result sends this exact value.
        newNickname = nameInput;
        checkNickname(newNickname);
    }

    /**
     * 检查昵称是否重复
     */
    private void checkNickname(String nickName) {
        viewModel.checkNickname(nickName);
    }


}
