/*
 * Lets the user edit their nickname and save it in two server steps. The arguments supply the
 * current name, which fills the field, and a text watcher enables the save title only while the
 * field has text. Saving goes through SaveClickListener, which stores newName and asks the view
 * model whether the name is taken. The nicknameRepeat observer then sends the update, and the
 * userInfoResult observer refreshes the user, records a preference flag and pops the page. Static
 * accessors give the listener classes access to the fragment's fields and methods.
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
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentSetNameBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;
import app.common.base.callback.ResourceObserverCallback;
import app.base.core.util.PreferenceHelper;

/**
 * 设置昵称页面，用来用户修改设置自己的昵称
 * 1.检查用户填写的昵称是否为空，不超过12个字
 * 2.掉用接口检查填写的昵称是否重复
 * 3.提交个人信息修改昵称
 */
public class SetNameFragment extends BaseBackFragment implements ResourceObserverCallback {

    public static final String PARAM_NAME = "param_name";

    public FragmentSetNameBinding binding;
    /**
     * Holds the name passed in under PARAM_NAME, or null when no arguments were given. The save
     * step compares against it to skip unchanged names.
     */
    public String initialName;
    /**
     * Set by SaveClickListener before the duplicate check and read by sendNicknameUpdate once the
     * check passes.
     */
    public String newName;
    public UserViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            initialName = args.getString(PARAM_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_name, container, false);
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard opened in onViewCreated is hidden as the view goes away, before the binding
        // is unbound.
        hideSoftInput();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty or null initial name the field is left blank. The text watcher, the
        // delayed focus and observeViewModel still run, so viewModel is always assigned.
        if (!TextUtils.isEmpty(initialName)) {
            binding.editText.setText(initialName);
            binding.editText.setSelection(initialName.length());
        }
        // Added after the initial text is set, so that text does not trigger it; until the first
        // edit, the save title's state comes from the layout.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    binding.tvTitle.setEnabled(true);
                } else {
                    binding.tvTitle.setEnabled(false);
                }
            }
        });
        // Focus and the soft keyboard are requested 300 ms after this call, from the view's
        // message queue, not during onViewCreated itself.
        binding.editText.postDelayed(() -> {
            binding.editText.requestFocus();
            showSoftInput(binding.editText);
        }, 300);

        observeViewModel();
    }

    public final void observeViewModel() {
        // The view model is scoped to the fragment, while the observers use the view lifecycle
        // owner. They are removed when the view is destroyed and added again on the next
        // onViewCreated.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        viewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<AppUser>() {
            @Override
            public void onSuccess(AppUser data) {
                // 修改成功
                finishAfterUpdate();
            }

            @Override
            public void onError(boolean cachedData, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                finishAfterUpdate();
            }
        });

        // 查询用户昵称是否可用
        viewModel.nicknameRepeat.observe(getViewLifecycleOwner(), new BaseHttpObserver<NicknameRepeat>() {
            @Override
            public void onSuccess(NicknameRepeat data) {
                // A taken name stops here with a toast. newName stays set, but it is only sent
                // after a later check reports a free name.
                if (data.isRepeat()) {
                    showToast("用户昵称已存在！");
                } else {
                    // 更新个人信息
                    sendNicknameUpdate();
                }
            }

            @Override
            public void onError(boolean cachedData, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public final void finishAfterUpdate() {
        // 刷新用户信息
        UserTokenManager.getInstance().fetchUser();
        // Records under the key setName that the nickname was set, before the page is popped.
        PreferenceHelper.getInstance().putBoolean("setName", true);
        pop();
    }

    public final void bindClickListeners() {
        View.OnClickListener listener = new BackClickListener(this);
        // frameLayout acts as the back control and tvTitle as the save control; tvTitle is enabled
        // only while the field has text.
        binding.frameLayout.setOnClickListener(listener);

        listener = new SaveClickListener(this);
        binding.tvTitle.setOnClickListener(listener);
    }

    /**
     * Builds the update with only the user id and newName; its result arrives in the
     * userInfoResult observer.
     */
    public final void sendNicknameUpdate() {
        RequestUpdateUserInfo requestUpdateUserInfo = new RequestUpdateUserInfo();
        requestUpdateUserInfo.setUserId(getUserId2());
        requestUpdateUserInfo.setNickname(newName);
        viewModel.updateUserInfo(requestUpdateUserInfo);
    }

    public final void checkNicknameRepeat(String nickname) {
        viewModel.checkNickname(nickname);
    }

    /**
     * The static methods below give the listener classes access to the fragment's fields and
     * methods; each takes the fragment explicitly.
     */
    public static FragmentSetNameBinding getBinding(SetNameFragment fragment) {
        return fragment.binding;
    }

    public static void showEmptyNameError(SetNameFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showValidationError(SetNameFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static String getInitialName(SetNameFragment fragment) {
        return fragment.initialName;
    }

    public static SupportActivity getSupportActivity(SetNameFragment fragment) {
        // _mActivity comes from the base fragment; SaveClickListener uses it to go back when the
        // name is unchanged.
        return fragment._mActivity;
    }

    public static String setNewName(SetNameFragment fragment, String newName) {
        fragment.newName = newName;
        return newName;
    }

    public static void checkNickname(SetNameFragment fragment, String nickname) {
        fragment.checkNicknameRepeat(nickname);
    }
}
