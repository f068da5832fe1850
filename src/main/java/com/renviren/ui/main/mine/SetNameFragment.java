/*
 * Screen for changing the user's nickname, prefilled from the "param_name" argument.
 * SaveClickListener validates the input, records newName and calls checkNicknameRepeat. The
 * nickname-check observer then either toasts a duplicate or calls updateNickname. The update
 * observer writes the returned nickname into the locally held user info, sets the "setName" flag
 * and closes the page. The listeners read the package-private binding, initialName and newName
 * fields directly.
 */
package com.renviren.ui.main.mine;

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
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentSetNameBinding;
import com.renviren.ui.base.BaseBackFragment;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import javax.inject.Inject;

import app.common.base.callback.ResourceObserverCallback;
import lib.common.base.util.SpUtils;
import common.lib.data.user.UserManager;
import me.yokeyword.fragmentation.SupportActivity;

public class SetNameFragment extends BaseBackFragment implements ResourceObserverCallback {

    /**
     * Package-visible so SaveClickListener can read etNickname; set in onCreateView and unbound in
     * onDestroyView.
     */
    FragmentSetNameBinding binding;
    /**
     * Name passed as "param_name", null when no arguments were given; SaveClickListener compares
     * against it to skip an unchanged save.
     */
    String initialName;
    private UserViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Written by SaveClickListener just before the duplicate check and read later by
     * updateNickname, so it holds the last validated name.
     */
    String newName;

    public SetNameFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            initialName = args.getString("param_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_name, container, false);
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard opened by the delayed focus before the binding is released.
        hideSoftInput();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no initial name the field is left blank; the text watcher, the delayed focus and
        // setupViewModel still run, so viewModel is always set.
        if(!TextUtils.isEmpty(initialName)){
            binding.etNickname.setText(initialName);
            binding.etNickname.setSelection(initialName.length());
        }
        binding.etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables save while the field holds at least one character; an initial name set
                // before this watcher is attached does not trigger it.
                if(s == null || s.toString().length() <= 0){
                    binding.tvSave.setEnabled(false);
                }else{
                    binding.tvSave.setEnabled(true);
                }
            }
        });
        // Focus and the soft keyboard are requested 300 ms after the view is created, on the
        // field's own message queue.
        binding.etNickname.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etNickname.requestFocus();
                showSoftInput(binding.etNickname);
            }
        }, 300);
        setupViewModel();
    }

    private void setupViewModel(){
        // The ViewModel is scoped to this fragment and also observes its lifecycle; both result
        // LiveData use the fragment, not the view, as owner.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);

        // 更新用户信息回调，同步本地用户信息，返回上一页面
        viewModel.getUpdateUserInfoResult().observe(this, new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // Only the nickname is copied from the response into the stored user info, which
                // is then written back through UserManager.
                UserInfo mine = UserManager.getInstance().getUserInfo();
                mine.setNickname(data.getNickname());
                UserManager.getInstance().setUserInfo(mine);
                // 标记昵称已修改
                SpUtils.getInstance().putBoolean("setName", true);
                close();
            }

            @Override
            public void onError(boolean loginExpired, String error) {
                showToast(error);
            }
        });
        // 验证昵称
        viewModel.getNicknameCheckResult().observe(this, new BaseObserver<NicknameRepeat>() {
            @Override
            public void onSuccess(NicknameRepeat data) {
                // A free name leads straight to the update request; a taken name only shows a
                // toast and keeps the page open.
                if(data.isRepeat()){
                    showToast("用户昵称已存在！");
                }else{
                    updateNickname();
                }
            }

            @Override
            public void onError(boolean loginExpired, String error) {
                showToast(error);
            }
        });
    }

    private void bindClickListeners(){
        binding.ivBack.setOnClickListener(new BackClickListener(this));

        binding.tvSave.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Sends the user id plus newName; the outcome arrives in the update observer registered in
     * setupViewModel.
     */
    private void updateNickname(){
        RequestUpdateUserInfo userInfo = new RequestUpdateUserInfo();
        userInfo.setUserId(UserManager.getInstance().getUserId());
            userInfo.setNickname(newName);
            viewModel.updateUserInfo(userInfo);

    }

    /**
     * The answer is delivered to the nickname-check observer, not returned here.
     */
    void checkNicknameRepeat(String newName){
        viewModel.checkNickname(newName);
    }

    // 供同包的点击监听类访问父类受保护成员
    void showMessage(String message) {
        showToast(message);
    }

    /**
     * Exposes the base class's activity field so SaveClickListener can pop the page through
     * onBackPressedSupport.
     */
    SupportActivity getHostActivity() {
        return activity;
    }
}
