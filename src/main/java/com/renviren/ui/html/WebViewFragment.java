/*
 * Shows an activity page in a web view built in code, with a title bar carrying back and share
 * icons. newInstance stores the page id under "param1"; onCreate reads it back, using -1 when it
 * is missing. onCreateView fills the title bar and adds a fresh X5WebView to flContainer, and
 * onViewCreated sets up the view model and observes its result. onLazyInit asks the view model for
 * the page by id, and a result either loads its link into the web view or, when empty, leads back
 * out. viewModel must exist before onLazyInit calls it, and onDestroyView removes and destroys the
 * web view.
 */
package com.renviren.ui.html;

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
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeRecViewModel;

import app.common.base.callback.ResourceObserverCallback;

public class WebViewFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * -1 marks that no id was passed in the arguments.
     */
    public int pageId = -1;
    public FragmentWebViewBinding binding;
    public HomeRecViewModel viewModel;
    /**
     * Stays null until a non-empty result arrives, so share clicks before that do nothing.
     */
    public WechatOfficial official;
    /**
     * Created anew on each onCreateView and set to null in releaseWebView, so it is valid only
     * between those two calls.
     */
    public X5WebView webView;
    public ViewModelProvider.Factory viewModelFactory;

    public static WebViewFragment newInstance(int pageId) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt("param1", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInit(@Nullable Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        // Relies on initViewModel having already run in onViewCreated; with no id passed, -1 is
        // requested.
        viewModel.loadOfficialByResource(pageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageId = getArguments().getInt("param1", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        initToolbar();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void releaseWebView() {
        // The view is detached from its container before destroy(), and the field is then cleared
        // so no destroyed view stays reachable.
        binding.flContainer.removeView(webView);
        webView.destroy();
        webView = null;
    }

    public final void initToolbar() {
        binding.layoutTitle.tvTitle.setText("活动详情");
        binding.layoutTitle.titleContainer.setBackgroundColor(Color.WHITE);
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_gray);
        binding.layoutTitle.ivBack.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivRight.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivRight.setImageResource(R.mipmap.icon_share_black);
        // Shares the loaded item's narrow cover path together with its link.
        binding.layoutTitle.ivRight.setOnClickListener((v) -> {
            if (Optional.fromNullable(official).isPresent()) {
                share(official.getNarrowCoverPath(), official.getLinkUrl());
            }
        });
        binding.layoutTitle.ivBack.setOnClickListener((v) -> navigateBack());
        initWebViewContainer();
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeRecViewModel.class);
        // Registering as a lifecycle observer ties the view model to the fragment's lifecycle,
        // while the result observer below uses the view's lifecycle owner.
        getLifecycle().addObserver(viewModel);
        viewModel.getOfficialResult().observe(getViewLifecycleOwner(), new BaseObserver<WechatOfficial>() {
            @Override
            public void onSuccess(WechatOfficial data) {
                if (Optional.fromNullable(data).isPresent()) {
                    official = data;
                    // Needs webView from initWebViewContainer, which onCreateView creates before
                    // onViewCreated registers this observer.
                    webView.loadUrl(data.getLinkUrl());
                } else {
                    // For an empty result the toast appears at once and the screen returns
                    // after a 2000 ms delay, unless the user has left it already.
                    showToast("暂无内容，2秒自动返回");
                    new Handler().postDelayed(() -> {
                        if (isAdded()) navigateBack();
                    }, 2 * 1000);
                }
            }

            @Override
            public void onError(boolean flag, String message) {
                // Errors show only the message; the flag is not used.
                showToast(message);
            }
        });
    }

    public final void initWebViewContainer() {
        // Hardware acceleration is enabled on the activity before the web view is constructed and
        // added.
        X5WebView.enableHardware(_mActivity);
        webView = new X5WebView(_mActivity);
        binding.flContainer.addView(webView);
    }

}
