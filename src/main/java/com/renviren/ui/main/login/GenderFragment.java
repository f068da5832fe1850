/*
 * Shows the gender choice screen. One shared click listener is wired to its four views, and the
 * fragment observes the user update result from the view model. The listener writes gender here
 * and calls updateGender. The observer sets loading around that request, and the listener reads it
 * to ignore taps. On success or an empty result, the observer opens the personal info screen with
 * the chosen gender.
 */
package com.renviren.ui.main.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentGenderBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;

@SuppressWarnings("ALL")
public class GenderFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentGenderBinding mBinding;

    public int gender; //0 未选择 1 男 2 女
    public boolean loading;

    public static GenderFragment newInstance() {
        return new GenderFragment();
    }

    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gender, container, false);

        initView();

        initViewModel();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding once the view is gone. mBinding is reassigned on the next
        // onCreateView.
        mBinding.unbind();
    }

    public final void initView() {
        GenderClickListener listener = new GenderClickListener(this);
        mBinding.flBoy.setOnClickListener(listener);
        mBinding.flGirl.setOnClickListener(listener);
        mBinding.ivBoy.setOnClickListener(listener);
        mBinding.ivGirl.setOnClickListener(listener);
    }

    public final void initViewModel() {
        // The view model is scoped to this fragment and added as a lifecycle observer, so it
        // receives this fragment's lifecycle events.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        this.getLifecycle().addObserver(userViewModel);

        // Observing with the view lifecycle owner stops result delivery after onDestroyView. The
        // observer is registered again each time the view is created.
        userViewModel.getUpdateUserResult().observe(getViewLifecycleOwner(), new BaseObserver() {
            @Override
            public void onFinish() {
                loading = false;
            }

            @Override
            public void onLoading() {
                loading = true;
            }

            @Override
            public void onEmpty() {
                navigateToPersonalInfo();
            }

            @Override
            public void onSuccess(Object o) {
                navigateToPersonalInfo();
            }

            @Override
            public void onError(boolean uiRelated, String msg) {
                showToast(msg);
            }
        });
    }

    public final void navigateToPersonalInfo() {
        // A result with no choice recorded does nothing. For example, gender 2 opens the info
        // screen with isBoy false.
        if (gender == 0) return;

        start(AddPersonalInfoFragment.newInstance(isBoy(gender)));
    }

    /**
     * Only 1 counts as boy, so both 2 and 0 give false.
     */
    public final boolean isBoy(int gender) {
        return 1 == gender;
    }

}
