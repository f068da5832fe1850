/*
 * Shows a portrait image passed in by path and lets the user send it for separation or cartoon
 * processing, displaying each returned image in its place. onCreate reads the path and leaves the
 * screen when it is empty; onCreateView builds the views, click handlers and observer. The busy
 * flag blocks new requests between a click and the observer's reply. comicPath carries a result
 * into the next cartoon request.
 */
package com.renviren.ui.creation;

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
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentPortraitComicBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import javax.inject.Inject;

import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

public class PortraitComicFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentPortraitComicBinding binding;
    public String imagePath;
    /**
     * Set by a click handler just before submitting, and cleared in every observer callback.
     */
    public boolean busy = false;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public CreationViewModel viewModel;
    public String comicPath;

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
        Bundle arguments = getArguments();
        if (arguments != null) {
            imagePath = arguments.getString("param_path");
        }
        // An empty or missing path queues a toast and a pop back through post, instead of leaving
        // the screen inline during onCreate.
        if (TextUtils.isEmpty(imagePath)) {
            post(() -> {
                ToastUtils.show("图片加载失败！请重新选择图片");
                popBack();
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portrait_comic, container, false);
        initViews();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(binding!=null){
            binding.unbind();
            binding = null;
        }
    }

    public final void bindClicks() {
        binding.btnSeparate.setOnClickListener(v -> {
            // Ignores taps while a request is outstanding.
            if (busy) {
                return;
            }
            showLoading("人像分离中,请耐心等待！");
            String uri = imagePath;
            if (uri == null) {
                return;
            }
            busy = true;
            viewModel.submitUpload(1, uri);
        });

        binding.btnCartoon.setOnClickListener(v -> {
            if (busy) {
                return;
            }
            showLoading("人像动漫中，请耐心等待！");
            busy = true;
            // Reuses an earlier result as type 2 when present; otherwise the original image is
            // sent as type 3.
            if (comicPath == null) {
                viewModel.submitUpload(3, imagePath);
            } else {
                viewModel.submitUpload(2, comicPath);
            }
        });
    }

    /**
     * Click handlers are wired from here through bindClicks, so they exist once onCreateView has
     * run.
     */
    public final void initViews() {

        binding.titleBar.ivBack.setOnClickListener(v -> {
            popBack();
        });

        binding.titleBar.viewLine.setVisibility(View.GONE);
        binding.titleBar.tvRight.setTextColor(Color.BLACK);
        ImageLoader.loadImage(binding.ivPicture, imagePath);

        binding.titleBar.tvRight.setOnClickListener(v -> {
            // no action on this page
        });
        bindClicks();
    }

    public final void initViewModel() {

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CreationViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Each callback clears busy and hides loading so the buttons work again. A null success
        // result shows a toast, and errors show no message here.
        viewModel.getUploadResult().observe(getViewLifecycleOwner(), new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                busy = false;
                hideLoading();
                if (result == null) {
                    ToastUtils.show("控图失败，请重试！");
                    return;
                }

                comicPath = result;
                ImageLoader.loadImage(binding.ivPicture, result);
            }

            @Override
            public void onComplete() {
                busy = false;
                hideLoading();
            }


            @Override
            public void onError(boolean isNetError, String msg) {
                busy = false;
                hideLoading();
            }
        });

    }
}
