/*
 * Builds the WeChat-login screen of a login flow hosted by a parent fragment. The parent must
 * implement LoginCallback; it is captured in onAttach and released in onDetach. setupListeners
 * runs in onActivityCreated, after onCreateView has filled binding, and wires navigation, tab
 * switches, the agreement checkbox and the agreement pages. The navigation, tab and login buttons
 * forward to the parent. The login button only proceeds when the agreement box is selected; it
 * then reports a granted privacy policy to MobSDK and calls onBack on the parent.
 */
package com.renviren.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renviren.databinding.FragmentLoginWechatBinding;
import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.ui.base.BaseFragment;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import app.login.inject.LoginCallback;
import app.common.base.callback.ResourceObserverCallback;

/**
 * 登录页微信登录
 *
 */

public class LoginWeChatFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentLoginWechatBinding binding;

    public LoginCallback loginListener;


    public final void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(view -> {
            // The listener is nulled in onDetach, so each forwarding handler checks it before
            // calling it.
            if (loginListener == null) return;
            loginListener.onExit(false);
        });

        binding.btnWechatLogin.setOnClickListener(view -> {
            // The selected state of the checkbox image is the only record of agreement. It starts
            // selected below, and tapping the agreement row toggles it.
            if (!binding.ivAgreementCheck.isSelected()) {
                showToast("请同意用户协议！");
                return;
            }
            // The report is sent before the callback and does not block it, because its result
            // only arrives later in a log line.
            submitPrivacyPolicy();
            if (loginListener == null) return;
            loginListener.onBack();
        });

        binding.tvAccountLogin.setOnClickListener(view -> {
            if (loginListener == null) return;
            // This screen passes 0 as the second argument, the same index the account-password
            // fragment uses as its first argument to open this screen.
            loginListener.onChangeTab(2, 0);
        });

        binding.tvOtherLogin.setOnClickListener(view -> {
            if (loginListener == null) return;
            loginListener.onChangeTab(1, 0);
        });

        // 默认选中
        binding.ivAgreementCheck.setSelected(true);

        // 用户协议checkbox
        binding.llAgreement.setOnClickListener(view -> {
            boolean checked = binding.ivAgreementCheck.isSelected();
            binding.ivAgreementCheck.setSelected(!checked);
        });

        // 跳转到 用户协议界面
        binding.tvUserAgreement.setOnClickListener(
                view -> H5CommonActivity.goToAgreementActivity(this._mActivity, "http://h5system.app.example/app/eula.html#/UserAgreement"));
        binding.tvPolicy.setOnClickListener(
                view -> H5CommonActivity.goToAgreementActivity(this._mActivity, "http://h5system.app.example/app/eula.html#/SiemensSimatic"));
    }

    /**
     * 提交隐私协议授权结果
     */
    public final void submitPrivacyPolicy() {
        // true reports that the policy was granted. Both outcomes are only logged, so a failed
        // submission is neither retried nor shown to the user.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d("MObSDk", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("MObSDk", "隐私协议授权结果提交：失败");

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attachment fails fast with a RuntimeException unless the parent fragment implements
        // LoginCallback, so the handlers can rely on the callback's type.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof LoginCallback) {
            loginListener = (LoginCallback) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a container and returned, so the fragment manager attaches
        // it to the layout.
        binding = FragmentLoginWechatBinding.inflate(inflater);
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


}
