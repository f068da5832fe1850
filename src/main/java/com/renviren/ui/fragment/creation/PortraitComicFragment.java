/*
 * Shows one portrait image and offers separation and cartoon requests through CreationViewModel,
 * displaying each returned URL in place of the picture. onCreate reads the path and schedules a
 * toast and pop when it is empty. onCreateView then wires the views and clicks before
 * observeViewModel assigns viewModel, which the click lambdas read only when tapped. The
 * processing flag stops a second request from starting until an observer callback clears it.
 */
package com.renviren.ui.fragment.creation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentPortraitComicBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.creation.CreationViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;

import javax.inject.Inject;

public class PortraitComicFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentPortraitComicBinding binding;
    public String imagePath;
    /**
     * Latest returned URL; once set, a cartoon request sends it instead of the original image.
     */
    public String cartoonPath;
    /**
     * Set by the separation and cartoon clicks and cleared by every result callback.
     */
    public boolean processing;

    public PortraitComicFragment() {
        // Required empty public constructor
    }

    public static PortraitComicFragment newInstance(String imagePath) {
        PortraitComicFragment fragment = new PortraitComicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_path", imagePath);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            imagePath = args.getString("param_path");
        }
        // A missing or empty path shows a toast and leaves, run through post rather than
        // directly in onCreate.
        if(TextUtils.isEmpty(imagePath)){
            post(() -> {
                ToastUtils.show("图片加载失败！请重新选择图片");
                pop();
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portrait_comic, container, false);

        setupViews();
        observeViewModel();
        return binding.getRoot();
    }

    public final void bindClickListeners() {
        binding.separationText.setOnClickListener(v -> {
            if(processing) return;
            showLoading("人像分离中,请耐心等待！");
            if (imagePath == null) return;
            // Set before the request so repeated taps return early until a result callback resets
            // it.
            processing = true;
            viewModel.requestUploadMaterial(1,imagePath);
        });
        binding.caricatureText.setOnClickListener(v -> {
            if(processing) return;
            showLoading("人像动漫中，请耐心等待！");
            processing = true;
            // With an earlier result, such as a separation cut-out, that URL goes with code 2;
            // otherwise the original image goes with code 3.
            if(cartoonPath == null){
                viewModel.requestUploadMaterial(3,imagePath);
            }else {
                viewModel.requestUploadMaterial(2,cartoonPath);
            }
        });
    }

    public final void setupViews() {
        binding.commonHeadBinding.backButton.setOnClickListener(v -> pop());
        binding.commonHeadBinding.rightButton.setVisibility(View.GONE);
        binding.commonHeadBinding.rightText.setTextColor(Color.BLACK);
        ImageLoader.loadIfNotEmpty(binding.portraitPicture,imagePath);
        binding.commonHeadBinding.rightText.setOnClickListener(v -> {

        });

        // Click listeners are bound here, so setupViews must run after the binding is inflated.
        bindClickListeners();
    }

    public final void observeViewModel() {
        //人像结果
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
        viewModel.getUploadMaterialResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {
            @Override
            public void onSuccess(String cartoonUrl) {
                // Every callback clears processing first, so a failed request also re-enables both
                // buttons.
                processing = false;
                hideLoadingLater();
                //成功
                if(cartoonUrl == null){
                    ToastUtils.show("控图失败，请重试！");
                    return;
                }
                // Reached only with a non-null URL; a null URL returns above with a failure toast
                // and leaves the previous result.
                cartoonPath = cartoonUrl;
                ImageLoader.loadIfNotEmpty(binding.portraitPicture,cartoonUrl);
            }

            @Override
            public void onCacheError() {
                processing = false;
                hideLoadingLater();
            }

            @Override
            public void onError(boolean shouldRetry, String message) {
                // Unlike the sibling screen, errors here show no message and only end the loading
                // state.
                processing = false;
                hideLoadingLater();
            }
        });
    }

    public CreationViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onDetach() {
        // Releases the binding on detach; a later onCreateView inflates a fresh one.
        super.onDetach();
        if(binding != null){
            binding.unbind();
            binding = null;
        }
    }

}
