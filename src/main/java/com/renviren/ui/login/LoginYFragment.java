/*
 * Builds the account-and-password login screen inside a parent fragment that implements
 * LoginCallback. setupListeners is called from onCreateView right after inflation. It wires the
 * agreement checkbox, tab switches, keyboard actions and the submit button, and creates two text
 * watchers whose textLength LiveData drive the submit button's state. The watchers are attached to
 * the inputs in onResume and removed in onPause, so length updates arrive only while the screen is
 * resumed. On submit, the account and an MD5 string of the password go to the parent, and the
 * button switches into its loading state.
 */
package com.renviren.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renviren.databinding.FragmentLoginYBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.ui.listener.MyTextWatcher;

import app.login.inject.LoginCallback;
import app.ui.misc.Md5Utils;
import app.common.base.util.view.input.KeyboardUtils;

/**
 * 登录页帐号密码登录
 *
 */
public class LoginYFragment extends BaseFragment {

    public FragmentLoginYBinding binding;
    public MyTextWatcher accountWatcher;
    public MyTextWatcher passwordWatcher;

    public LoginCallback loginListener;

    public final void setupListeners() {
        // These handlers call loginListener directly; onAttach sets it before the view and its
        // listeners exist.
        binding.toolbar.setNavigationOnClickListener(view -> loginListener.onExit(false));

        binding.ivAgreementCheck.setSelected(true);
        // 用户协议checkbox
        binding.llAgreement.setOnClickListener(view -> {
            boolean checked = binding.ivAgreementCheck.isSelected();
            binding.ivAgreementCheck.setSelected(!checked);
        });

        // 登录按钮点击
        binding.btnSubmit.setOnClickListener(view -> {
            // The checks run in a fixed order: agreement, then account, then password. The first
            // failure shows a toast and stops, so nothing is sent.
            if (!binding.ivAgreementCheck.isSelected()) {
                showToast("请同意用户协议！");
                return;
            }
            String account = binding.etAccount.getText().toString();
            if (!checkAccount(account)) return;
            String password = binding.etPassword.getText().toString();
            if (!checkPassword(password)) return;
            // 数据提交时记得用MD5加密
            String passwordMD5 = Md5Utils.md5String(password).toLowerCase();
            // Only the lower-cased MD5 string of the password is passed on; the plain text stays
            // in the input field.
            loginListener.onAccountSubmit(account, passwordMD5);
            // Passing empty text puts the button into its loading state, because
            // updateSubmitButton shows loadingView whenever the text is empty. The button stays
            // disabled until a length update from either watcher re-enables it with its label.
            updateSubmitButton(false, "");
        });

        // 切换登录方式
        binding.tvOtherLogin.setOnClickListener(view -> loginListener.onChangeTab(1, 2));
        // Both tab switches from this screen pass 2 as the second argument, just as the WeChat
        // screen passes 0.
        binding.tvWechatLogin.setOnClickListener(view -> loginListener.onChangeTab(0, 2));

        // 帐号输入框 监听回车键
        binding.etAccount.setOnEditorActionListener((view, actionId, event) -> {
            // Done on the soft keyboard or a hardware Enter moves focus to the password field and
            // consumes the event. Other actions return false, so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 跳转到密码输入框
                binding.etPassword.requestFocus();
            } else {
                return false;
            }
            return true;
        });

        // 密码输入框 监听回车键
        binding.etPassword.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // On the password field the same keys only hide the keyboard; submitting still
                // needs a tap on the button.
                KeyboardUtils.hideKeyboard(binding.etPassword);
            } else {
                return false;
            }
            return true;
        });
        //跳到用户协议界面
        binding.tvUserAgreement.setOnClickListener(view -> H5CommonActivity.goToAgreementActivity(
                _mActivity, "http://h5system.app.example/app/eula.html#/UserAgreement"));

        accountWatcher = new MyTextWatcher(binding.etAccount);
        passwordWatcher = new MyTextWatcher(binding.etPassword);

        // The button is enabled only when both fields are non-empty. Each observer receives its
        // own field's length and reads the other field's text directly. Example: an account of
        // length 3 with an empty password keeps the button disabled with the label shown.
        accountWatcher.textLength.observe(getViewLifecycleOwner(), aInt -> {
            String password = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(password)
                    || password.length() < 1
                    || aInt < 1) {
                updateSubmitButton(false, "确定");
            } else {
                updateSubmitButton(true, "确定");
            }
        });

        passwordWatcher.textLength.observe(getViewLifecycleOwner(), aInt -> {
            String account = binding.etAccount.getText().toString();
            if (TextUtils.isEmpty(account)
                    || account.length() < 1
                    || aInt < 1) {
                updateSubmitButton(false, "确定");
            } else {
                updateSubmitButton(true, "确定");
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attachment fails fast with a RuntimeException unless the parent fragment implements
        // LoginCallback.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof LoginCallback) {
            loginListener = (LoginCallback) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginYBinding.inflate(inflater);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loginListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which adds the watchers back, so each watcher is registered once
        // while the screen is resumed.
        binding.etAccount.removeTextChangedListener(accountWatcher);
        binding.etPassword.removeTextChangedListener(passwordWatcher);

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etAccount.addTextChangedListener(accountWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
    }

    /**
     * 检测输入的帐号
     *
     * @param account 帐号
     */
    public final boolean checkAccount(String account) {
        // TextUtils.isEmpty treats both null and zero-length text as empty; input made only of
        // whitespace passes the check.
        if (TextUtils.isEmpty(account)) {
            showToast("帐号不能为空!");
            return false;
        }
        return true;
    }

    /**
     * 检测输入的密码
     *
     * @param password 密码
     */
    public final boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空!");
            return false;
        }
        return true;
    }

    /**
     * 更新提交按钮（状态和文本）
     *
     * @param enabled 是否可点击
     * @param text    提交按钮文字
     */
    public void updateSubmitButton(boolean enabled, String text) {
        binding.btnSubmit.setEnabled(enabled); // 提交按钮状态
        binding.btnSubmit.setText(text); // 提交按钮文字
        // loadingView is shown exactly when the text is empty. Callers select the loading state by
        // passing no text and the normal state by passing a label.
        binding.loadingView.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }
}
