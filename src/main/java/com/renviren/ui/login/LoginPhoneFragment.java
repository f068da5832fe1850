/*
 * Runs the phone-number and SMS-code login page inside the parent login fragment. The send-code
 * button validates the number, asks LoginViewModel for a code and starts a 60-second countdown
 * driven by Handler posts. The smsResult observer toasts the outcome and, on failure, re-enables
 * the button early. Watchers on both inputs enable the next button once the number has 11
 * characters and the code 4, and typing a full code submits automatically. Submitting checks
 * agreement, number and code, shows the loading state, reports the privacy grant to MobSDK and
 * hands the pair to the parent through onCodeSubmit.
 */
package com.renviren.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentLoginPhoneBinding;
import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyTextWatcher;
import com.renviren.viewModel.login.LoginViewModel;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.util.view.input.KeyboardUtils;
import app.common.support.text.TextWatcherAdapter;
import app.login.inject.LoginCallback;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 手机号登录
 */
public class LoginPhoneFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Created in onCreate; it runs the countdown ticks and is emptied when the countdown ends and
     * in onDestroy.
     */
    public Handler handler;
    public LoginCallback listener;
    public FragmentLoginPhoneBinding binding;
    /**
     * Milliseconds left before another code may be requested. While it is above zero,
     * onSendCodeClicked does nothing.
     */
    public int countdownMillis;
    /**
     * Created in bindListeners and attached to the phone field only between onResume and onPause;
     * its textLength value drives the next button's state.
     */
    public MyTextWatcher textWatcher;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public LoginViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (!(parentFragment instanceof LoginCallback)){
            // The parent fragment must implement LoginCallback, since every exit, tab switch and
            // submit goes through it.
            throw new RuntimeException(parentFragment.toString() + " must implement OnLoginListener");
        }
        listener = (LoginCallback) parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginPhoneBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
        // Listeners and the smsResult observer are set up here, after the view exists, because
        // both use the binding and the view lifecycle owner.
        observeSendResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.phoneInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.phoneInput.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending posts stops the countdown from calling back into a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * 发送验证码
     */
    public final void onSendCodeClicked() {
        // While a countdown runs, the tap is ignored, so only one code can be requested per 60
        // seconds unless a failed send resets it.
        if (countdownMillis > 0) {
            return;
        }
        String phone = this.binding.phoneInput.getText().toString();
        boolean valid = isValidPhone(phone);
        if (!valid) {
            return;
        }
        // The button is disabled and the countdown started before the result arrives;
        // observeSendResult re-enables it on failure.
        setCodeButtonState(false);
        viewModel.requestSmsCode(phone);
        binding.codeInput.requestFocus();
        startCountdown();
    }

    public final void bindListeners() {
        // 退出
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (null == listener) return;
            listener.onExit(false);
        });
        // 发送验证码
        binding.sendCodeButton.setOnClickListener(v -> onSendCodeClicked());
        // 提交手机号
        binding.nextButton.setOnClickListener(v -> submitLogin());
        // 切换账号密码登录
        binding.switchAccountLogin.setOnClickListener(v -> {
            if (null == listener) return;
            // Tab indexes follow the parent's fragments array: 0 the WeChat page, 1 this page, 2
            // the yFragment.
            listener.onChangeTab(2, 1);
        });
        // 用户协议
        binding.agreementCheck.setSelected(true);
        binding.agreementToggle.setOnClickListener(v -> binding.agreementCheck.setSelected(!binding.agreementCheck.isSelected()));

        binding.phoneInput.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME done action or a hardware Enter key moves focus from the number to
            // the code field and opens the keyboard there.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                binding.codeInput.requestFocus();
                KeyboardUtils.showKeyboard(binding.codeInput);
                return true;
            }
            return false;
        });

        binding.codeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                KeyboardUtils.hideKeyboard(binding.codeInput);
                return true;
            }
            return false;
        });

        // 点击用户协议和隐私
        // 用户协议
        binding.userAgreementLink.setOnClickListener( v -> H5CommonActivity.goToAgreementActivity(_mActivity, "http://h5.app.example/app/eula.html#/UserAgreement"));
        //隐私
        binding.privacyLink.setOnClickListener( v -> H5CommonActivity.goToAgreementActivity(_mActivity, "http://h5.app.example/app/eula.html#/SiemensSimatic"));
        // 切换微信登录
        binding.switchWeChatLogin.setOnClickListener(v -> {
            if (null == listener) return;
            listener.onChangeTab( 0, 1);
        });

        textWatcher = new MyTextWatcher(binding.phoneInput);
        // Each change in the phone field's length re-evaluates the next button. It is enabled only
        // with at least 11 number characters and at least 4 code characters; for example, 11 and 3
        // leaves it disabled.
        textWatcher.textLength.observe(getViewLifecycleOwner(), length -> {
            String code = binding.codeInput.getText().toString();
            if (!TextUtils.isEmpty(code) && code.length() >= 4 && length >= 11){
                setNextButtonState(true, "确定");
            } else {
                setNextButtonState(false, "确定");
            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String phone = binding.phoneInput.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() >= 11){
                    // 手机号存在
                    if (editable != null && editable.length() >= 4){
                        // 验证码已输入
                        String code = binding.nextButton.getText().toString();
                        if (!TextUtils.isEmpty(code)){
                            // 触发提交
                            submitLogin();
                        }
                        return;
                    }
                }
                // Reached when the number has fewer than 11 characters or the code fewer than 4.
                setNextButtonState(false, "确定");
            }
        });
    }


    public void setNextButtonState(boolean enable, String text) {
        binding.nextButton.setEnabled(enable);
        binding.nextButton.setText(text);
        // An empty label marks the loading state: the spinner shows instead of the text, as set by
        // submitLogin passing an empty string.
        binding.loadingView.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    public final void observeSendResult() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        viewModel.smsResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                // Null and LOADING updates are skipped, so only the final result produces a toast.
                if (null == resource || Status.LOADING == resource.getStatus()) return;
                BaseResult<Object> baseResult = resource.getData();
                // Status 1 means the code was sent. Any other status, or a missing result, shows
                // the server message (or a default text when it is empty) and re-enables the send
                // button, which also stops the countdown.
                if (baseResult != null && 1 == baseResult.getStatus()) {
                    showToast("信息已发送!");
                } else {
                    String message = null;
                    if (null != baseResult){
                        message = baseResult.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = "信息发送失败!";
                        }
                    } else {
                        //失败
                        message = "信息发送失败!";
                    }
                    showErrorToast(message);
                    setCodeButtonState(true);
                }
            }
        });
    }

    /**
     * 执行下一步
     */
    public final void submitLogin() {
        boolean checkedPolicy = binding.agreementCheck.isSelected();
        String phone = binding.phoneInput.getText().toString();
        // Each check shows its own toast on failure, and all three run before the combined test,
        // so one tap can produce several toasts.
        boolean checkedPhone = isValidPhone(phone);

        String code = binding.codeInput.getText().toString();
        boolean checkedCode = isValidCode(code);

        if (checkedPolicy && checkedPhone && checkedCode ) {
            // Empty text switches the button to loading and disables it until the parent calls
            // setNextButtonState after a failed login.
            setNextButtonState(false, "");
            // The privacy grant is reported as accepted only after the local checks pass; its
            // outcome only goes to the log.
            submitPrivacyGrant();
            // 执行下一步验证
            if (null != listener){
                listener.onCodeSubmit(phone, code);
            }
        } else {
            if (!checkedPolicy){
                showToast("请同意用户协议！");
            }
            setNextButtonState(true,"确定");
        }
    }

    /**
     * 发送验证码失败
     */
    private void showErrorToast(String message) {
        showToast(message);
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // 60 * 1000 = 60000 ms, so tickCountdown shows 60, then 59 a second later, down to 0, when
        // the button is re-enabled.
        countdownMillis = 60 * 1000;
        tickCountdown();
    }

    /**
     * 隐私授权结果提交
     */
    public final void submitPrivacyGrant(){
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                //隐私协议授权结果提交成功
                Log.d("MObSDk", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                //隐私协议授权结果提交失败
                Log.d("MObSDk", "隐私协议授权结果提交：失败");
            }
        });
    }

    /**
     * 倒计时
     */
    public final void tickCountdown() {
        int time = countdownMillis / 1000;
        // The label shows the remaining whole seconds; for example, 45000 ms becomes 45.
        String msg = getString(R.string.msg_wait_time, time);
        binding.sendCodeButton.setText(msg);
        if (time <= 0){
            setCodeButtonState(true);
        } else {
            // Each tick schedules the next one a second later. The chain ends when time reaches 0
            // or when setCodeButtonState(true) removes the pending posts.
            handler.postDelayed(() -> {
                countdownMillis -= 1000;
                tickCountdown();
            }, 1000);
        }
    }

    /**
     * 设置发送验证码按钮样式
     * @param enableState 是否有效状态
     */
    public final void setCodeButtonState(boolean enableState) {
        binding.sendCodeButton.setEnabled(enableState);
        int colorRes = enableState ? Color.parseColor("#34DAF1") : Color.parseColor("#C0C3CE");
        binding.sendCodeButton.setTextColor(colorRes);
        if (enableState){
            // Enabling ends any countdown: pending ticks are dropped, the remaining time is zeroed
            // and the original label restored, so the next tap can send again.
            handler.removeCallbacksAndMessages(null);
            countdownMillis = 0;
            binding.sendCodeButton.setText(getString(R.string.msg_get_identify));
        }
    }

    /**
     * 验证验证码
     * @param code 验证码
     * @return true 验证成功 false 验证码失败
     */
    public final boolean isValidCode(String code) {
        if (TextUtils.isEmpty(code)){
            showToast("验证码不能为空!");
            return false;
        }
        // A valid code is exactly 4 digits: 123 fails the length check, and 12a4 passes it but
        // fails the digits check.
        if (4 != code.length()){
            showToast("请输入正确验证码!");
            return false;
        }
        if (!TextUtils.isDigitsOnly(code)){
            showToast("请输入正确验证码!");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号
     * @param phone 手机号
     * @return true 验证成功 false 验证失败
     */
    public final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)){
            showToast("手机号码不能为空!");
            return false;
        }

        // The length test comes first, so only 11-character input reaches the pattern.
        if (11 != phone.length()){
            showToast("手机号应为11位数!");
            return false;
        }

        // With 11 characters, the pattern needs a leading 1, a second digit from one of the listed
        // branches, and digits to fill the rest. For example, 13812345678 matches as 1, then 3
        // with 812, then 345678.
        String mobile_regex = "^(?:\\+?86)?1(?:"
                + "3\\d{3}"
                + "|5[^4\\D]\\d{2}"
                + "|8\\d{3}"
                + "|7(?:[01356789]\\d{2}|4(?:0\\d|1[0-2]|9\\d))"
                + "|9[189]\\d{2}"
                + "|6[567]\\d{2}"
                + "|4[579]\\d{2})\\d{6}$";
        if (!Pattern.compile(mobile_regex).matcher(phone).matches()){
            showToast("请填入正确的手机号");
            return false;
        }
        return true;
    }
}
