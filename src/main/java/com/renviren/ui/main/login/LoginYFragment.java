/*
 * Password login screen nested inside a parent fragment that must implement OnLoginResultListener,
 * which receives the exit, page-switch and successful-login callbacks. The view is inflated
 * through data binding in onCreateView, where the click and editor listeners are wired. The view
 * model is obtained later, in onActivityCreated, once the view exists, so its login result can be
 * observed with the view lifecycle. Pressing login checks the agreement toggle and both fields,
 * then hands the account and the encrypted password to LoginViewModel. The resulting LiveData is
 * unwrapped in stages, and only a status of 1 with a non-empty user id reaches the listener.
 */
package com.renviren.ui.main.login;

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
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentLoginYBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.librepository.RubbishObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.login.LoginViewModel;

import javax.inject.Inject;

import com.renviren.ui.main.login.LoginInputWatcher;
import com.renviren.ui.main.login.OnLoginResultListener;
import shared.app.util.EncryptUtils;
import com.xy51.libcommon.moduler.click.SingleClick;
import shared.core.base.handler.BackPressedHandler;

public class LoginYFragment extends BaseFragment implements BackPressedHandler {

    /**
     * Supplied by injection and must be set before onActivityCreated, because setupViewModel
     * passes it to ViewModelProviders.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private FragmentLoginYBinding binding;

    private LoginViewModel loginViewModel;
    /**
     * Holds the parent fragment from onAttach until onDetach clears it.
     */
    private OnLoginResultListener loginListener;
    /**
     * Created in setupViews each time the view is built, and registered on the text fields only
     * between onResume and onPause.
     */
    private LoginInputWatcher accountWatcher;
    private LoginInputWatcher passwordWatcher;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment, not the host activity, must implement the listener; any other
        // parent makes attach fail with a RuntimeException.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (!(parentFragment instanceof OnLoginResultListener))
            throw new RuntimeException(parentFragment.toString() + " must implement OnLoginResultListener");
        loginListener = (OnLoginResultListener) parentFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews runs, because every view is reached through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_y, container, false);
        setupViews();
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
        // Watchers are removed here and added again in onResume, so text changes are only watched
        // while the fragment is resumed.
        binding.etAccount.removeTextChangedListener(accountWatcher);
        binding.etPassword.removeTextChangedListener(passwordWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etAccount.addTextChangedListener(accountWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
    }

    private void setupViews() {
        accountWatcher = new LoginInputWatcher(binding.etAccount);
        passwordWatcher = new LoginInputWatcher(binding.etPassword);

        binding.toolbar.setNavigationOnClickListener(v -> loginListener.onExit());

        // The agreement toggle starts as accepted, and its selected state is the only record of
        // consent that the login click checks.
        binding.ivAgreement.setSelected(true);
        // Tapping anywhere in the agreement row flips the icon's selected state.
        binding.layoutAgreement.setOnClickListener(v -> {
            final boolean selected = binding.ivAgreement.isSelected();
            binding.ivAgreement.setSelected(!selected);
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(300)
            public void onClick(View v) {
                // Checks run in the order agreement, account, password. The first failure shows
                // its own toast and stops, so an empty account hides any password error.
                if (!binding.ivAgreement.isSelected()) {
                    showToastMessage("请同意用户协议！");
                    return;
                }
                String account = binding.etAccount.getText().toString();
                if (!validateAccount(account))
                    return;
                String pw = binding.etPassword.getText().toString();
                if (!validatePassword(pw))
                    return;
                // Only the encrypted, lower-cased password is sent to the view model, and the
                // plain text stays in this method.
                String md5Hex = EncryptUtils.encrypt(pw).toLowerCase();
                loginViewModel.loginWithPassword(account, md5Hex);
            }
        });

        binding.tvSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(300)
            public void onClick(View v) {
                // Passes the fixed arguments 0 and 1 to the parent to change pages.
                loginListener.onSwitchPage(0, 1);
            }
        });

        // The event may be null, so it is checked before its key code is read. A Done action or
        // the Enter key moves focus to the password field and consumes the event by returning
        // true.
        binding.etAccount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                binding.etPassword.requestFocus();
                return true;
            }
            return false;
        });
        // On the password field the same keys close the soft keyboard instead of submitting the
        // form.
        binding.etPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInput();
                return true;
            }
            return false;
        });
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(300)
            public void onClick(View v) {
                final Intent intent = new Intent(hostActivity, UserServicesAgreementActivity.class);
                hostActivity.startActivity(intent);
            }
        });
    }

    private void setupViewModel() {
        // Uses the injected factory, and the view model is also registered as an observer of the
        // fragment's own lifecycle.
        loginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        getLifecycle().addObserver(loginViewModel);
        // Observed with the view lifecycle owner, so updates stop being delivered once the view is
        // destroyed.
        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), new RubbishObserver<Resource<LoginData>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginData> data) {
                if (null == data)
                    return;
                // Loading states are ignored, so only finished results reach the toasts or the
                // listener.
                if (data.getStatus() == Status.LOADING) {
                    return;
                }
                // The wrapper's message is shown only when the payload is missing; an empty
                // message becomes the generic login-failed text.
                String message = data.getMessage();
                if (TextUtils.isEmpty(message))
                    message = "登录失败!";
                LoginData loginData = data.getData();
                if (null == loginData) {
                    showToastMessage(message);
                    return;
                }
                // When a payload exists, its own message replaces the wrapper's and again defaults
                // to login-failed. For example, status 0 with an empty message shows the default
                // text.
                message = loginData.getMessage();
                if (TextUtils.isEmpty(message))
                    message = "登录失败!";
                int status = loginData.getStatus();
                if (1 != status) {
                    showToastMessage(message);
                    return;
                }

                // Even with a status of 1, an empty user id is treated as a failed login.
                final UserInfo userInfo = loginData.getUser();
                final String userId = userInfo.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    showToastMessage("登录失败!");
                    return;
                }

                // getYjcyIsNew() equal to 1 marks a newcomer; any other value, including 0, gives
                // false.
                final boolean isNewComer = 1 == loginData.getYjcyIsNew();
                final String token = loginData.getToken();
                // On success the parent receives the user's id, the user id string, the newcomer
                // flag and the token.
                loginListener.onLogin(
                        userInfo.getId(),
                        userId,
                        isNewComer,
                        token
                );
            }
        });
    }

    /**
     * Only emptiness is checked, so an account made of spaces passes.
     */
    private boolean validateAccount(String value) {
        if (TextUtils.isEmpty(value)) {
            showToastMessage("帐号不能为空!");
            return false;
        }
        return true;
    }

    /**
     * Same rule as the account check: only an empty password is rejected.
     */
    private boolean validatePassword(String value) {
        if (TextUtils.isEmpty(value)) {
            showToastMessage("密码不能为空!");
            return false;
        }
        return true;
    }
}
