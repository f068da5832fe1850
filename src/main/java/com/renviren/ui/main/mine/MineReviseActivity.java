/*
 * Lets the user edit their nickname, starting from the "name" extra passed by the caller. Confirm
 * rejects an empty name or one longer than 12 characters. An unchanged name returns result 1008 at
 * once, with no request. A changed name is kept in the name field and checked through the view
 * model: the nicknameRepeat observer either shows a toast for a taken name or sends the update.
 * The userInfoResult observer then writes the nickname into UserManager's stored user, sets result
 * 1008 and closes the screen. observeViewModel must run before any confirm click, because it is
 * what assigns viewModel.
 */
package com.renviren.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.ActivityMineReviseBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;

import app.common.base.util.view.input.KeyboardUtils;
import common.lib.data.user.UserManager;
import lib.statusbar.util.StatusBarHelper;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public class MineReviseActivity extends BaseActivity implements HasAndroidInjector {
    private ActivityMineReviseBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Dagger asks this activity for this dispatcher when injecting members attached to it; the
        // field itself is filled by injection.
        return injector;
    }

    private UserViewModel viewModel;
    /**
     * The name received on start. saveNickname compares against it to decide whether any request
     * is needed.
     */
    private String originalName;
    /**
     * The candidate nickname last sent for checking; it is read later by the asynchronous
     * callbacks.
     */
    private String name;
    /**
     * Holds the same value as originalName; it is only used to fill the input box.
     */
    private String currentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_revise);
        StatusBarHelper.init(this);
        StatusBarHelper.fitTitleBar(this, binding.titleBarButtonLayout.getRoot());
        binding.titleBarButtonLayout.tvTitle.setText("修改名字");
        binding.titleBarButtonLayout.ivBack.setOnClickListener(this::onBackClick);
        initNameInput();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initNameInput() {
        try {
            // getStringExtra gives null when the extra is missing. originalName then stays null,
            // the text watcher below is skipped, and the confirm button keeps whatever enabled
            // state it already had.
            currentName = getIntent().getStringExtra("name");
            originalName = currentName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.etName.setText(currentName);
        KeyboardUtils.setup(binding.etName);
        // The text watcher is set up only when a non-empty name was passed in.
        if (!TextUtils.isEmpty(originalName)) {
            binding.etName.setText(originalName);
            // Puts the cursor after the last character so typing continues the existing name.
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
                    // Confirm is enabled exactly while the box holds at least one character.
                    // Clearing the box disables it, and typing one letter enables it again.
                    if (s != null&& s.toString().length()>0) {
                        binding.titleBarButtonLayout.tvConfirm.setEnabled(true);
                    }else{
                        binding.titleBarButtonLayout.tvConfirm.setEnabled(false);
                    }
                }
            });
        }
        // Registering observers before the confirm listener guarantees viewModel is assigned by
        // the time saveNickname can call checkNickname.
        observeViewModel();
        binding.titleBarButtonLayout.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v){
        saveNickname();
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // onCacheError stores the locally kept name and onSuccess stores the nickname from the
        // reply. Both return 1008 and close the screen.
        viewModel.userInfoResult.observe(this,new BaseHttpObserver<AppUser>(){

            @Override
            public void onCacheError() {
                // The stored user is used without a null check, so this path expects a user to be
                // saved already.
                AppUser userInfo= UserManager.getInstance().getUserInfo();
                userInfo.setNickname(name);
                UserManager.getInstance().saveUserInfo(userInfo);
                Intent intent = new Intent();
                // 1008 is the value PersonalInformationAcitivty compares resultCode against. That
                // screen then rereads the nickname from UserManager rather than from this intent.
                setResult(1008, intent);
                MineReviseActivity.this.onBackPressedSupport();
            }

            @Override
            public void onSuccess(AppUser miniPost) {
                AppUser userInfo= UserManager.getInstance().getUserInfo();
                // The nickname comes from the server's reply here, while onCacheError above uses
                // the locally entered name.
                userInfo.setNickname(miniPost.getNickname());
                UserManager.getInstance().saveUserInfo(userInfo);
                Intent intent = new Intent();
                setResult(1008, intent);
                MineReviseActivity.this.onBackPressedSupport();
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                MineReviseActivity.this.showToast(msg);
            }
        });
        viewModel.nicknameRepeat.observe(this,new BaseHttpObserver<NicknameRepeat>(){

            @Override
            public void onSuccess(NicknameRepeat nicknameRepeat) {
                // A taken name only shows a toast and keeps the screen open. A free name continues
                // to the actual update request.
                if (nicknameRepeat.isRepeat()) {
                    MineReviseActivity.this.showToast("用户昵称已存在！");
                } else {
                    MineReviseActivity.this.requestNicknameUpdate();
                }
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                MineReviseActivity.this.showToast(msg);
            }
        });
    }

    //修改用户昵称
    private void requestNicknameUpdate() {
        // A fresh request is built per attempt, carrying only the user id and the new nickname.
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
        String newName = binding.etName.getText().toString();
        // Checked in order: "" shows the empty toast, and a 13-character name shows the length
        // toast. A 12-character name passes. length() counts UTF-16 units, so each Chinese
        // character counts as one.
        if (TextUtils.isEmpty(newName)) {
            MineReviseActivity.this.showToast("昵称不能为空!");
            return;
        }
        if (newName.length() > 12) {
            MineReviseActivity.this.showToast("昵称不能超过12个字!");
            return;
        }

        // Equality is case-sensitive and exact, so adding a trailing space counts as a change and
        // goes through the server check.
        if (newName.equals(originalName)) {
            Intent intent = new Intent();
            intent.putExtra("name", newName);
            setResult(1008, intent);
            MineReviseActivity.this.onBackPressedSupport();
        }else{
            // Kept in a field because the check is asynchronous, and both requestNicknameUpdate
            // and onCacheError read it later.
            name = newName;
            checkNickname(name);
        }
    }

}
