/*
 * Hosts the login flow: two child login screens, one of them for phone login, shown one at a time,
 * plus the step after a login succeeds. Children report back through the OnLoginResultListener
 * methods implemented here. A new user's id and token are saved, and this screen is replaced by
 * the gender choice. For a returning user, the token is used to load the profile, which the
 * view-model observer saves and passes up to the outer listener. The outer listener comes from the
 * parent fragment or, without one, the host context, and is cleared on detach.
 */
package com.renviren.ui.main.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentLoginBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import com.renviren.ui.main.login.OnLoginResultListener;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

public class LoginFragment extends BaseFragment implements ResourceObserverCallback, OnLoginResultListener {

    public LoginFragment() {
    }

    public FragmentLoginBinding mBinding;

    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    public LoginPhoneFragment phoneFragment;
    public LoginYFragment yFragment;
    public BaseFragment[] fragments;

    public OnLoginResultListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment that exists but does not implement the listener makes attach fail with
        // an exception.
        Fragment parent = (BaseFragment) getParentFragment();
        if (parent instanceof OnLoginResultListener) {
            listener = (OnLoginResultListener) parent;

        } else if (parent != null) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnLoginResultListener");
        }

        // Without a parent, the host context must implement the listener and is the listener kept.
        if (parent == null) {
            if (!(context instanceof OnLoginResultListener)) {
                throw new RuntimeException(context.toString()
                        + " must implement OnLoginResultListener");
            }
            listener = (OnLoginResultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        setupFragments();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so this fragment keeps no reference to its former host.
        listener = null;
    }

    public final void setupFragments() {
        initViewModel();

        // The array is built once per instance and reused when the view is recreated. Its slots
        // are replaced below when the children already exist.
        if (fragments == null) {
            fragments = new BaseFragment[]{phoneFragment, yFragment};
        }

        // Finding an existing phone child means the children were kept or restored, so they are
        // adopted instead of loaded again. Otherwise both are loaded into the container, with
        // index 0, the phone screen, shown first.
        LoginPhoneFragment fragment = findChildFragment(LoginPhoneFragment.class);
        if (fragment == null) {
            loadMultipleRootFragment(R.id.container, 0, fragments);
        } else {
            phoneFragment = fragment;
            yFragment = findChildFragment(LoginYFragment.class);
            fragments[0] = phoneFragment;
            fragments[1] = yFragment;
        }
    }

    public final void initViewModel() {
        // The observer is tied to the view lifecycle, and because setupFragments calls this on
        // every onCreateView, it is registered again for each new view.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        userViewModel.getUserInfoResult().observe(getViewLifecycleOwner(), new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loginWithUser(userInfo);
            }

            @Override
            public void onError(boolean uiRelated, String msg) {
                showToast("登录失败：");
            }
        });
    }

    /**
     * Saves the full profile before notifying the outer listener. That call passes isNewUser false
     * and no mobile, so this path never leads to the gender screen.
     */
    public final void loginWithUser(UserInfo userInfo) {
        UserManager.getInstance().saveUserInfo(userInfo);

        listener.onLogin(userInfo.getId(), userInfo.getUserId(), false, null);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onExit() {
        listener.onExit();
    }

    @Override
    public void onLogin(long id, String token, boolean isNewUser, String mobile) {
        // Both branches store the id and token first. Only a new user sets RESULT_OK on the outer
        // listener before being sent on to the gender screen.
        if (isNewUser) {
            UserManager.getInstance().saveLogin(id, token);

            listener.setResult(Activity.RESULT_OK);

            startWithPop(GenderFragment.newInstance());

        } else {
            UserManager.getInstance().saveLogin(id, token);

            userViewModel.loadUserInfo(token);
        }
    }

    @Override
    public void switchFragment(int toIndex, int fromIndex) {
        // Indexes into fragments, where 0 is the phone screen and 1 the other child. For example,
        // switchFragment(1, 0) shows the second child and hides the phone screen.
        showHideFragment(fragments[toIndex], fragments[fromIndex]);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }
}
