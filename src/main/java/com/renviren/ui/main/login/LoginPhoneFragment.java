/*
 * Phone-number login screen hosted inside a parent fragment, which receives exit, page-switch and
 * login results through OnLoginResultListener. Taps on the code link validate the phone, ask
 * LoginViewModel for an SMS code and start a one-second Handler countdown that blocks repeat
 * requests for 60 seconds. The login button checks the agreement toggle, the phone and the code,
 * then calls loginWithSmsCode. LiveData observers report results back as toasts or as an onLogin
 * call. A second path starts WeChat authorization, exchanges the returned code for a token over
 * HTTP and then fetches the user profile.
 */
package com.renviren.ui.main.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.renviren.R;
import com.renviren.databinding.FragmentLoginPhoneBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.wxapi.WeiXinInfo;
import com.renviren.wxapi.WeiXinToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.RubbishObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.login.LoginViewModel;

import app.http.HttpUtils;
import com.renviren.ui.main.login.LoginInputWatcher;
import com.renviren.ui.main.login.OnLoginResultListener;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginPhoneFragment extends BaseFragment implements ResourceObserverCallback
{
    public FragmentLoginPhoneBinding binding;
    public ViewModelProvider.Factory viewModelFactory;

    public LoginViewModel viewModel;
    public OnLoginResultListener listener;
    public LoginInputWatcher phoneTextWatcher;

    /**
     * Remaining countdown in milliseconds. Zero means no countdown is running, so
     * requestVerificationCode may proceed. startCountdown sets it to 60000, each tick lowers it by
     * 1000, and setCodeButtonEnabled(true) resets it to 0.
     */
    public int countdownMillis;
    /**
     * Runs countdown ticks. Its pending callbacks are cleared in onDestroy and whenever the code
     * button is re-enabled, so no stale tick keeps counting.
     */
    public Handler handler;
    public IWXAPI wxApi;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Must run after onCreateView, since the observers are bound to getViewLifecycleOwner,
        // which exists only once the view has been created.
        observeViewModel();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Login callbacks go to the parent fragment, not the activity. A parent that does not
        // implement OnLoginResultListener makes attachment fail with a RuntimeException.
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (!(parent instanceof OnLoginResultListener))
        {
            throw new RuntimeException(parent.toString() + " must implement OnLoginResultListener");
        }
        listener = (OnLoginResultListener) parent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        // The API object is created and registered once per fragment instance, before any WeChat
        // login tap can use it in requestWeChatLogin.
        wxApi =WXAPIFactory.createWXAPI(mContext,null);
        wxApi.registerApp("WECHAT_APP_ID");

        // The handler is stored on the shared UserManager singleton and removed in onDestroyView.
        // Only auth responses are handled: a granted one is exchanged for a token, any other
        // errCode shows a failure toast, and other response types are ignored.
        UserManager.getInstance().setWeChatRespListener(result -> {
            if (result.getType() == 1)// auth response
            {
                if (result.errCode == 0)// authorized
                {
                    SendAuth.Resp resp = (SendAuth.Resp) result;
                    String code = resp.code;
                    if (result.getType() == 1)// auth response
                    {
                        requestWeChatToken(code);
                    }
                } else
                {
                    showToast("微信登录失败!");
                }
            }
        });
    }

    /**
     * First HTTP step: exchanges the authorization code for an access token and open id, then
     * chains into fetchWeChatUserInfo. A network failure shows a toast and stops the chain.
     */
    public void requestWeChatToken(String code)
    {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid="+"WECHAT_APP_ID"+
                "&secret="+"WECHAT_APP_SECRET"+
                "&code="+code+
                "&grant_type=authorization_code";
        HttpUtils.request(url, new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e)
            {
                showToast("网络异常!");
                ToastUtils.show(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
            {
                String string = response.body().string();
                // Gson maps the JSON onto WeiXinToken by field name, and the result is passed
                // straight to the next request.
                WeiXinToken weiXinToken = new Gson().fromJson(string, WeiXinToken.class);
                fetchWeChatUserInfo(weiXinToken);
            }
        });
    }

    /**
     * Second HTTP step: sends the token's access token and open id to the profile endpoint, parses
     * the reply into WeiXinInfo and shows it through ToastUtils.
     */
    public void fetchWeChatUserInfo(WeiXinToken weiXinToken)
    {
        String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token="+weiXinToken.getAccess_token() +
                "&openid="+weiXinToken.getOpenid();
        HttpUtils.request(url, new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e)
            {
                showToast("网络异常!");
                ToastUtils.show(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
            {
                String string = response.body().string();
                WeiXinInfo weiXinInfo = new Gson().fromJson(string, WeiXinInfo.class);
                ToastUtils.show(weiXinInfo);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        // Listeners are bound right after inflation, since they reference the binding's views.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_phone, container,
                false);
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Drops any pending countdown tick, so updateCountdown cannot run against this fragment
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        binding.unbind();
        // Clears the WeChat handler registered in onCreate, so later responses do not reach this
        // fragment's view.
        UserManager.getInstance().setWeChatRespListener(null);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The phone watcher is attached only while the fragment is resumed. bindListeners creates
        // it during onCreateView, so it already exists when onResume first adds it.
        binding.etPhone.removeTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        binding.etPhone.addTextChangedListener(phoneTextWatcher);
    }

    public final void bindListeners()
    {
        phoneTextWatcher = new LoginInputWatcher(binding.etPhone);

        binding.toolbar.setNavigationOnClickListener(v -> {
            listener.onExit();
        });
        binding.tvGetCode.setOnClickListener(v -> {
            requestVerificationCode();
        });
        binding.btnLogin.setOnClickListener(v -> {
            // Login is refused unless the agreement image is selected. It starts selected, and
            // each tap on layoutAgreement flips it.
            if (!binding.ivAgreement.isSelected())
            {
                showToast("请同意用户协议！");
                return;
            }

            // Checks run phone first, then code. Each validator shows its own toast, so only the
            // message of the first failing check appears.
            final String phone = this.binding.etPhone.getText().toString();
            if (!validatePhone(phone))
            {
                return;
            }
            final String code = this.binding.etCode.getText().toString();
            if (!validateCode(code))
            {
                return;
            }

            viewModel.loginWithSmsCode(phone, code);
        });
        binding.tvSwitchLogin.setOnClickListener(v -> {
            listener.switchPage(1,0);
        });

        binding.ivAgreement.setSelected(true);
        binding.layoutAgreement.setOnClickListener(v -> {
            boolean selected = binding.ivAgreement.isSelected();
            binding.ivAgreement.setSelected(!selected);
        });

        // Done or Enter in the phone field moves focus to the code field. Returning true consumes
        // the event, so the default editor action does not also run.
        binding.etPhone.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            {
                binding.etCode.requestFocus();
                return true;
            }

            return false;
        }));
        binding.etCode.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            {
                // Submitting from the code field goes through performClick, so the agreement and
                // validation checks above still apply.
                binding.btnLogin.performClick();
                return true;
            }

            return false;
        }));

        binding.tvAgreement.setOnClickListener(new AgreementClickListener(this));
        binding.ivWechatLogin.setOnClickListener(view -> {
            requestWeChatLogin();
        });
    }

    public final void requestWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        // When no WeChat client is installed, a toast is shown and the request built above is
        // never sent.
        if (!wxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端！");
            return;
        }
        wxApi.sendReq(req);
    }

    /**
     * Disabling changes only the enabled state and the color. Enabling also cancels pending ticks,
     * zeroes countdownMillis and restores the original label, which is how both a finished
     * countdown and a failed SMS request end it.
     */
    public final void setCodeButtonEnabled(boolean enabled)
    {
        binding.tvGetCode.setEnabled(enabled);
        String color = enabled ? "#34DAF1" : "#C0C3CE";
        binding.tvGetCode.setTextColor(Color.parseColor(color));

        if (enabled)
        {
            handler.removeCallbacksAndMessages(null);
            countdownMillis = 0;
            binding.tvGetCode.setText(getString(R.string.msg_get_identify));
        }
    }

    public final void requestVerificationCode()
    {
        // If is under countdown, please wait.
        if (countdownMillis > 0)
        {
            return;
        }

        final String phone = this.binding.etPhone.getText().toString();
        if (!validatePhone(phone))
        {
            return;
        }

        // The button is disabled before the request. If the SMS result comes back as a failure,
        // the observer re-enables it, which also stops the countdown started below.
        setCodeButtonEnabled(false);

        viewModel.requestSmsCode(phone);
        binding.etCode.requestFocus();

        startCountdown();
    }

    public final void startCountdown()
    {
        // 60 seconds. With 1000 ms ticks the label counts 60, 59, … down to 0, about 60 seconds
        // after the start.
        countdownMillis = 60 * 1000;
        updateCountdown();
    }

    // Update count down time.
    public final void updateCountdown()
    {
        // Integer division gives whole seconds, for example 60000 / 1000 = 60. At leftTime 1 a
        // tick is posted that lowers countdownMillis to 0. The next call shows 0 and then calls
        // setCodeButtonEnabled(true), which at once replaces that label with the get-code text.
        final int leftTime = countdownMillis / 1000;
        final String msg = getString(R.string.msg_wait_time, String.valueOf(leftTime));
        this.binding.tvGetCode.setText(msg);

        if (leftTime > 0)
        {
            handler.postDelayed(() -> {
                countdownMillis -= 1000;
                updateCountdown();
            }, 1000);
        } else
        {
            setCodeButtonEnabled(true);
        }
    }

    public final void observeViewModel()
    {
        // Uses viewModelFactory, which this class never assigns, so it must be set before
        // onActivityCreated. The model is added as a lifecycle observer of the fragment, not of
        // its view.
        this.viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(LoginViewModel.class);
        getLifecycle().addObserver(viewModel);

        // observe sms request result
        viewModel.getSmsCodeResult().observe(
                getViewLifecycleOwner(), new BaseObserver<Object>()
                {
                    @Override
                    public void onChanged(@Nullable Resource<BaseResult<Object>> result)
                    {
                        // Null and LOADING values are skipped, so only a finished result gives
                        // feedback.
                        if (result == null)
                        {
                            return;
                        }
                        if (Status.LOADING == result.getStatus())
                        {
                            return;
                        }

                        final BaseResult<Object> resp = result.getData();
                        // Success needs both a response body and code 200. Otherwise a non-empty
                        // server message replaces the default text, and the code button is
                        // re-enabled at once instead of waiting out the countdown.
                        if (resp != null && 200 == resp.getCode())
                        {
                            showToast("信息已发送!");
                        } else
                        {
                            String msg = "信息发送失败!";
                            if (resp != null)
                            {
                                String newMsg = resp.getMessage();
                                if (!TextUtils.isEmpty(newMsg))
                                {
                                    msg = newMsg;
                                }
                            }
                            showToast(msg);

                            // Enable the request verification code button.
                            setCodeButtonEnabled(true);
                        }
                    }
                });

        // observe login result
        viewModel.getLoginResult().observe(
                getViewLifecycleOwner(),
                new RubbishObserver()
                {
                    @Override
                    public void onChanged(@Nullable Resource resource)
                    {
                        // Checks run in order, and the first failure toasts and stops. A missing
                        // LoginData shows the resource message, a status other than 1 shows the
                        // LoginData message, and an empty user id shows the fixed text. Each falls
                        // back to the default text when its message is empty.
                        if (resource == null)
                        {
                            return;
                        }
                        if (resource.getStatus() == Status.LOADING)
                        {
                            return;
                        }

                        String errMsg = resource.getMessage();
                        if (TextUtils.isEmpty(errMsg))
                        {
                            errMsg = "登录失败!";
                        }

                        // return one of errors
                        LoginData loginData = (LoginData) resource.getData();
                        if (loginData == null)
                        {
                            showToast(errMsg);
                            return;
                        }

                        String loginStatusMsg = loginData.getMessage();
                        if (TextUtils.isEmpty(loginStatusMsg))
                        {
                            loginStatusMsg = "登录失败!";
                        }

                        // return one of errors
                        int loginStatus = loginData.getStatus();
                        if (1 != loginStatus)
                        {
                            showToast(loginStatusMsg);
                            return;
                        }

                        // return one of errors
                        final UserInfo user = loginData.getUser();
                        // getUser is dereferenced without a null check, so a status-1 response is
                        // expected to carry a user.
                        final String id = user.getUserId();
                        if (TextUtils.isEmpty(id))
                        {
                            showToast("登录失败!");
                            return;
                        }

                        // login success
                        final String token = loginData.getToken();
                        // isNewUser is true only when getYjcyIsNew returns exactly 1. The parent
                        // receives both user.getId() and the string user id checked above.
                        final boolean isNewUser = 1 ==loginData.getYjcyIsNew();
                        listener.onLogin(user.getId(), id, isNewUser, token);
                    }
                }
        );
    }

    /**
     * Checks run in order: empty, length other than 11, then the pattern. Each failure toasts and
     * returns false.
     */
    public final boolean validatePhone(String phone)
    {
        if (TextUtils.isEmpty(phone))
        {
            showToast("手机号码不能为空!");
            return false;
        }

        if (11 != phone.length())
        {
            showToast("手机号应为11位数!");
            return false;
        }
        // The pattern needs a 1, one of the listed prefix groups and six final digits. For
        // example, 13812345678 reads as 1, then 3 with 812 via 3\d{3}, then 345678.
        String regex = "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[01356789]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[189]\\d{2}|6[567]\\d{2}|4[579]\\d{2})\\d{6}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        if (!m.matches())
        {
            showToast("请填入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * A code must be exactly 4 characters, all digits. Both "123" and "12a4" fail, with the same
     * toast.
     */
    public final boolean validateCode(String code)
    {
        if (TextUtils.isEmpty(code))
        {
            showToast("验证码不能为空!");
            return false;
        }

        if (4 != code.length())
        {
            showToast("请输入正确验证码!");
            return false;
        }

        if (!TextUtils.isDigitsOnly(code))
        {
            showToast("请输入正确验证码!");
            return false;
        }

        return true;
    }
}
