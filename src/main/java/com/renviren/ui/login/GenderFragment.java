/*
 * Lets the user pick a gender by tapping one of four views, sends it through
 * UserViewModel.updateGender, and on success or cache error opens AddPersonalInfoFragment for that
 * gender. A loading flag, set and cleared by the update observer, makes taps ignored while a
 * request is running.
 */
package com.renviren.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;

public class GenderFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentGenderBinding binding;

    /**
     * 0 means nothing chosen yet, 1 boy and 2 girl; the click handler and navigateNext both stop
     * on 0.
     */
    public int gender;

    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel viewModel;

    /**
     * True between the update's loading and complete callbacks.
     */
    public boolean loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gender, container, false);

        initClickListeners();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * One listener shared by the four gender views, holding the fragment so it can write its
     * gender and reach its view model.
     */
    public static class ClickListener implements View.OnClickListener {

        public final GenderFragment fragment;

        public ClickListener(GenderFragment fragment) {
            this.fragment = fragment;
        }

        @SingleClick(300)
        @Override
        public void onClick(View view) {
            if(fragment.loading) {
                return;
            }

            // The frame and the image for each gender map to the same value, so tapping either
            // works.
            switch (view.getId()) {
                case R.id.fl_boy:
                case R.id.iv_boy:
                    fragment.gender = 1;
                    break;
                case R.id.fl_girl:
                case R.id.iv_girl:
                    fragment.gender = 2;
                    break;
            }
            if(fragment.gender == 0) { // fail safe
                return;
            }
            boolean isBoy = fragment.isMale(fragment.gender);
            String userId = fragment.getUserIdText();
            if(TextUtils.isEmpty(userId)) {
                return;
            }
            // The result comes back through userUpdateResult, whose observer then starts the next
            // page.
            fragment.viewModel.updateGender(userId, isBoy);
        }
    }

    public final void initClickListeners() {
        ClickListener listener = new ClickListener(this);

        binding.flBoy.setOnClickListener(listener);
        binding.flGirl.setOnClickListener(listener);
        binding.ivBoy.setOnClickListener(listener);
        binding.ivGirl.setOnClickListener(listener);
    }

    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        viewModel.userUpdateResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                navigateNext();
            }

            @Override
            public void onError(boolean isCache, String msg) {
                showToast(msg);
            }

            @Override
            public void onLoading() {
                GenderFragment.this.loading = true;
                showProgressLoading();
            }

            @Override
            public void onComplete() {
                GenderFragment.this.loading = false;
                // Clearing loading lets taps through again as soon as the request ends.
                hideLoadingLater();
            }

            // A cache error is handled like success and moves on.
            @Override
            public void onCacheError() {
                navigateNext();
            }
        });
    }

    public final boolean isMale(int gender) {
        return 1 == gender;
    }

    public final void navigateNext() {
        if(gender == 0) { // fail safe
            return;
        }

        // isMale maps 1 to true, so gender 2 opens the girl version of the details page.
        AddPersonalInfoFragment extra = AddPersonalInfoFragment.newInstance(isMale(gender));
        start(extra);
    }
}
