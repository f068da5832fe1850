package com.renviren.ui.main.mine;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.renviren.R;
import com.renviren.databinding.MineReviseBinding;
import com.renviren.manager.UserManager;
import com.renviren.ui.base.BaseActivity;
import com.renviren.util.InputUtils;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.libcommon.utils.StatusBarUtils;
import com.xy51.librepository.ResourceObserver;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Nickname edit screen. It reads the current name from the "name" extra and finishes with result
 * code 1008 once the name is saved or left unchanged.
 */
public class MineReviseActivity extends BaseActivity implements HasAndroidInjector {
    private MineReviseBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    private UserViewModel viewModel;
    private String originalName;
    private String name;
    private String currentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_revise);
        StatusBarUtils.init(this);
        StatusBarUtils.fitTitleBar(this, binding.titleBar.layoutBar);
        binding.titleBar.tvTitle.setText("修改名字");
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick);
        initNameInput();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initNameInput() {
        try {
            // getStringExtra gives null when the extra is absent, and originalName is then null
            // too.
            currentName = getIntent().getStringExtra("name");
            originalName = currentName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.etName.setText(currentName);
        InputUtils.setup(binding.etName);
        // The text watcher and the view model are set up only when a non-empty name was passed in.
        if (!TextUtils.isEmpty(originalName)) {
            binding.etName.setText(originalName);
            binding.etName.setSelection(originalName.length());
            binding.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Confirm stays enabled only while the field holds at least one character.
                    if (s != null&& s.toString().length()>0) {
                        binding.titleBar.tvRight.setEnabled(true);
                    }else{
                        binding.titleBar.tvRight.setEnabled(false);
                    }
                }
            });
            observeViewModel();
        }
        binding.titleBar.tvRight.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v){
        saveNickname();
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);
        // onComplete stores the locally kept name and onSuccess stores the nickname from the
        // reply. Both return 1008 and close the screen.
        viewModel.getUpdateResult().observe(this,new ResourceObserver<UserInfo>(){

            @Override
            public void onComplete() {
                UserInfo userInfo= UserManager.getInstance().getUserInfo();
                userInfo.setNickname(name);
                UserManager.getInstance().saveUserInfo(userInfo);
                Intent intent = new Intent();
                // 1008 is the result code that PersonalInformationAcitivty checks in
                // onActivityResult.
                setResult(1008, intent);
                MineReviseActivity.this.onBackPressedSupport();
            }

            @Override
            public void onSuccess(UserInfo miniPost) {
                UserInfo userInfo= UserManager.getInstance().getUserInfo();
                userInfo.setNickname(miniPost.getNickname());
                UserManager.getInstance().saveUserInfo(userInfo);
                Intent intent = new Intent();
                setResult(1008, intent);
                MineReviseActivity.this.onBackPressedSupport();
            }

            @Override
            public void onError(String str) {
                MineReviseActivity.this.showTip(str);
            }
        });
        // The update request is sent only after this check reports the name as not taken.
        viewModel.getNicknameRepeat().observe(this,new ResourceObserver<NicknameRepeat>(){

            @Override
            public void onSuccess(NicknameRepeat nicknameRepeat) {
                if (nicknameRepeat.isRepeat()) {
                    MineReviseActivity.this.showTip("用户昵称已存在！");
                } else {
                    MineReviseActivity.this.requestNicknameUpdate();
                }
            }

            @Override
            public void onError(String str) {
                MineReviseActivity.this.showTip(str);
            }
        });
    }

    //修改用户昵称
    private void requestNicknameUpdate() {
        RequestUpdateUserInfo request = new RequestUpdateUserInfo();
        request.setUserId(UserManager.getInstance().getUserId());
        request.setNickname(name);
        viewModel.updateUserInfo(request);
    }


    // 检查昵称
    private void checkNickname(String text) {
        viewModel.checkNickname(text);
    }

    //点击保存昵称
    protected void saveNickname() {
        // Checks run in order: empty first, then length. For example, 13 characters are rejected.
        String newName = binding.etName.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            MineReviseActivity.this.showTip("昵称不能为空!");
            return;
        }
        if (newName.length() > 12) {
            MineReviseActivity.this.showTip("昵称不能超过12个字!");
            return;
        }

        // An unchanged name skips both server calls and still returns 1008 with the name attached.
        if (originalName.equals(newName)) {
            Intent intent = new Intent();
            intent.putExtra("name", newName);
            setResult(1008, intent);
            MineReviseActivity.this.onBackPressedSupport();
        }else{
            // Kept in a field because the check is asynchronous, and both requestNicknameUpdate
            // and onComplete read it later.
            name = newName;
            checkNickname(name);
        }
    }

}
