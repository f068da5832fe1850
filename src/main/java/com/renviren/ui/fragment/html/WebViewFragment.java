/*
 * Shows one content page, looked up by the id given to newInstance, in a WebView created in code,
 * under a title bar with back and share buttons. newInstance stores the id under param1 and
 * onCreate reads it back. onCreateView builds the title bar and adds the WebView to flContainer,
 * onViewCreated obtains HomeRecViewModel and observes its result for the life of the view, and
 * onLazyInitView then requests that id. A successful result is kept in official and its link is
 * loaded, and onDestroyView removes and destroys the WebView.
 */
package com.renviren.ui.fragment.html;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentWebViewBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.home.HomeRecViewModel;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.librepository.BaseObserver;

import javax.inject.Inject;

import app.common.base.callback.ResourceObserverCallback;

public class WebViewFragment extends BaseFragment implements ResourceObserverCallback {

    public X5WebView webView;

    public FragmentWebViewBinding binding;

    /**
     * -1 when the id argument is missing; it is still sent to requestOfficial as is.
     */
    public int argId = -1;

    /**
     * Set only by a non-null successful result; until then the share button does nothing.
     */
    public WechatOfficial official;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeRecViewModel viewModel;

    public static WebViewFragment newInstance(int param1) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argId = getArguments().getInt("param1", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);

        initViews();

        return binding.getRoot();
    }

    public final void initViews() {
        binding.layoutTitle.tvTitle.setText("活动详情");
        binding.layoutTitle.titleContainer.setBackgroundColor(Color.WHITE);
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_gray);
        binding.layoutTitle.ivBack.setVisibility(View.VISIBLE);

        binding.layoutTitle.ivShare.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivShare.setImageResource(R.mipmap.icon_share_black);
        binding.layoutTitle.ivShare.setOnClickListener(v -> {
            if (Optional.fromNullable(official).isPresent()) {
                share(official.getNarrowCoverPath(), official.getLinkUrl());
            }
        });
        binding.layoutTitle.ivBack.setOnClickListener(v -> pop());

        initWebView();
    }

    public final void initWebView() {
        X5WebView.enableHardware(_mActivity);

        // The WebView is built in code from the activity and placed in flContainer rather than
        // taken from the layout, so destroyWebView has to remove it by hand.
        this.webView = new X5WebView(_mActivity);
        binding.flContainer.addView(webView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeOfficial();
    }

    public final void observeOfficial() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeRecViewModel.class);
        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // so no result reaches webView after destroyWebView has cleared it.
        viewModel.getOfficialList().observe(getViewLifecycleOwner(), new BaseObserver<WechatOfficial>() {
            @Override
            public void onSuccess(WechatOfficial data) {

                if (Optional.fromNullable(data).isPresent()) {
                    official = data;
                    webView.loadUrl(data.getLinkUrl());
                } else {
                    // With no data nothing is loaded: the message appears at once and the screen
                    // returns after 2000 ms, unless the user has left it already.
                    showToast("暂无内容，2秒自动返回");
                    new Handler().postDelayed(() -> { if (isAdded()) pop(); }, 2000L);
                }
            }

            @Override
            public void onError(boolean flag, String message) {
                // An error only shows the message; the page stays blank and the screen stays open.
                showToast(message);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // viewModel must already have been set by observeOfficial in onViewCreated, or this call
        // fails on null.
        viewModel.requestOfficial(argId);
    }

    @Override
    public void onDestroyView() {
        destroyWebView();
        super.onDestroyView();
    }

    public final void destroyWebView() {
        // The field is nulled after destroy so the fragment no longer holds the destroyed view.
        binding.flContainer.removeView(webView);
        webView.destroy();
        webView = null;
    }
}
