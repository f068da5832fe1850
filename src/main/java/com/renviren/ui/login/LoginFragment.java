/*
 * Coordinates three login methods: WeChat authorization, phone plus SMS code, and the yFragment
 * submit. The three child pages sit in one container, and only one is shown at a time. Each page
 * reports through the LoginCallback methods; each submit records currentTab and calls the shared
 * LoginViewModel. The loginResult observer then either stores the returned token and exits with
 * success, or shows a toast and re-enables the button of the page in currentTab. WeChat login runs
 * in steps: startWeChatLogin sends an auth request, the WxRespHandler callback receives a code,
 * and requestWeChatAccessToken exchanges it for tokens and passes them to the view model.
 */
package com.renviren.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.renviren.R;
import com.renviren.databinding.FragmentLoginBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.login.LoginViewModel;
import com.renviren.wxapi.WeiXinToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy51.libcommon.pkg.LoginDataV2;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.http.HttpUtils;
import app.login.inject.ExitCallback;
import app.login.inject.LoginCallback;
import app.injection.callback.WxRespHandler;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginFragment extends BaseFragment implements ResourceObserverCallback, LoginCallback {

    /**
     * Set in onAttach from the host activity and cleared in onDetach; onExit forwards to it.
     */
    public ExitCallback exitListener;
    public FragmentLoginBinding binding;
    public LoginPhoneFragment phoneFragment;
    public LoginYFragment yFragment;
    public LoginWeChatFragment weChatFragment;
    /**
     * Which method made the last request: 0 WeChat, 1 phone code, 2 the yFragment submit;
     * confirmCurrentFragment uses it to pick the button to restore after a failure.
     */
    public int currentTab = 0;
    public IWXAPI wxApi;
    /**
     * Indexed by the same tab numbers as currentTab and onChangeTab: 0 the WeChat page, 1 the
     * phone page, 2 the yFragment.
     */
    public BaseFragment[] fragments;

    /**
     * 登录
     */
    public LoginViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement ExitCallback; any other host fails here at attach time rather
        // than at the first exit.
        if (activity instanceof ExitCallback) {
            exitListener = (ExitCallback) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnExitListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册授权
        wxApi = WXAPIFactory.createWXAPI(requireActivity(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater);
        // setupTabs also attaches the loginResult observer to the view lifecycle, so it is
        // attached again whenever the view is recreated.
        setupTabs();
        return binding.getRoot();
    }

    public final void setupTabs() {
        observeViewModel();
        if (fragments == null) {
            fragments = new BaseFragment[] {weChatFragment, phoneFragment, yFragment};
        }
        // No phone page in the child fragment manager means a first start, so all three pages are
        // added with index 0, the WeChat page, shown. Otherwise the pages already exist and only
        // the array slots are refilled from the fields.
        if (null == findFragment(LoginPhoneFragment.class)) {
            loadMultipleRootFragment(R.id.container, 0, fragments);
        } else {
            fragments[0] = weChatFragment;
            fragments[1] = phoneFragment;
            fragments[2] = yFragment;
        }
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        viewModel.loginResult.observe(getViewLifecycleOwner(), new BaseObserver<LoginDataV2>() {
            @Override
            public void onSuccess(LoginDataV2 loginDataV2) {
                // A success with no data, or with an empty token, still counts as a failed login:
                // a toast appears and the submitting page's button is re-enabled.
                if (loginDataV2 == null) {
                    showLoginFailure("登录失败!");
                    confirmCurrentFragment();
                } else {
                    String token = loginDataV2.getToken();
                    boolean isNewUser = 1 == loginDataV2.getYjcyIsNew();
                    if (TextUtils.isEmpty(token)){
                        showLoginFailure("登录失败!");
                        confirmCurrentFragment();
                    } else {
                        // Only a non-empty token ends the flow; saveTokenAndExit stores it and
                        // reports success to the host.
                        saveTokenAndExit(token, isNewUser);
                    }
                }
            }

            @Override
            public void onError(boolean networkError, String message) {
                // For network failures the server message is replaced by a fixed network-error
                // text; otherwise the given message is shown as is.
                if (networkError){
                    message = "网络异常!";
                }
                showNetworkError(message);
                confirmCurrentFragment();
            }
        });
    }

    public final void confirmCurrentFragment() {
        // Tab 0 has no button to restore. Tab 1 restores the phone page's next button, and any
        // other value restores the yFragment submit button, each enabled with the 确定 label that
        // replaces the loading state.
        if (currentTab != 0){
            if (currentTab == 1){
                if (phoneFragment != null){
                    phoneFragment.setNextButtonState(true, "确定");
                }
            } else {
                if (null != yFragment){
                    yFragment.updateSubmitButton(true, "确定");
                }
            }
        }
    }

    public final void saveTokenAndExit(String token, boolean yjcyIsNew) {
        UserTokenManager userTokenManager = UserTokenManager.getInstance();
        // The token is saved before onExit, so it is in place by the time the host activity
        // finishes.
        userTokenManager.updateToken(token);
        onExit(true);
    }

    private void showLoginFailure(String message) {
        showToast(message);
    }

    private void showLoginError(String message) {
        showToast(message);
    }

    private void showNetworkError(String message) {
        showToast(message);

    }

    /**
     * 请求微信AccessToken登录
     */
    public void requestWeChatAccessToken(String code) {
        // The code received from WeChat is exchanged for an access token using the OAuth2
        // authorization_code grant.
        String accessTokenUrl =
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";

        HttpUtils.getAsync(accessTokenUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkError("网络异常!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any failure while reading or parsing lands in the catch and shows a generic
                    // retry message instead of logging in. This includes a missing body or a
                    // response without the expected fields.
                    String json = response.body().string();
                    WeiXinToken weiXinToken = new Gson().fromJson(json, WeiXinToken.class);
                    // The parsed access_token, openid and unionid go to the view model, whose
                    // loginResult then drives the same success or failure path as the other
                    // methods.
                    viewModel.loginWithThirdParty(weiXinToken.getAccess_token(), weiXinToken.getOpenid(), weiXinToken.getUnionid());
                } catch (Exception e){
                    e.printStackTrace();
                    showLoginError("似乎出了点问题, 请稍后重试");
                }
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only auth responses carry a code; other WeChat response types are ignored.
        WxRespHandler.getInstance().register( resp -> {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                String code = ((SendAuth.Resp)resp).code;
                requestWeChatAccessToken(code);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        // Clearing the handler keeps WeChat responses from reaching this fragment after its view
        // is gone.
        WxRespHandler.getInstance().register(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.exitListener = null;
    }

    @Override
    public void onExit(boolean isLogin){
        exitListener.onExit(isLogin);
    }

    @Override
    public void onBack() {
        // A page's back action starts WeChat login and marks tab 0, so a failure leaves the other
        // pages' buttons alone.
        currentTab = 0;
        startWeChatLogin();
    }

    @Override
    public void onCodeSubmit(String phone, String code) {
        currentTab = 1;
        viewModel.loginWithSmsCode(phone, code);
    }

    @Override
    public void onAccountSubmit(String account, String password) {
        currentTab = 2;
        viewModel.loginWithPassword(account, password);
    }

    /**
     * 切换登录方式, 显示和隐藏Fragment
     * @param from 当前界面页面
     * @param to   将切换的界面页面
     */
    @Override
    public void onChangeTab(int from, int to) {
        // Both values index the fragments array; the phone page calls this with its own index 1 as
        // the second argument.
        showHideFragment(fragments[from], fragments[to]);
    }

    public final void startWeChatLogin(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state carries the current time in milliseconds, so each request gets a distinct
        // value.
        req.state = String.valueOf(System.currentTimeMillis());
        // Without the WeChat client installed, no request is sent; only a toast appears.
        if (!wxApi.isWXAppInstalled()){
            showToast("您还未安装微信客户端！");
        }else {
            wxApi.sendReq(req);
        }
    }
}
