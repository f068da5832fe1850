/*
 * Shows the current user's liked images in a web page loaded from app assets and opens a native
 * image preview when the page asks for one. initWebView builds the web view, exposes
 * LikeImageJsBridge to page script as "Android" and loads the "minelike" route with the user id.
 * The bridge forwards a start position and URL list to showImageDetail, and onDestroyView removes
 * and destroys the web view.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cc.shinichi.library.bean.ImageInfo;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;

import core.app.util.ImageDownloader;
import common.lib.data.user.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的喜欢
 */
public class MyLikeImageFragment extends BaseFragment {

    public FragmentTitleAndWebBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);

        initWebView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        clearWebView();

        super.onDestroyView();
    }

    public final void initWebView() {
        // X5加速
        X5WebView.enableHardware(hostActivity);

        binding.titleBar.tvTitle.setText("我的喜欢");

        binding.titleBar.ivBack.setOnClickListener(v -> goBack());

        WebView webView = new X5WebView(hostActivity);
        webView.addJavascriptInterface(new LikeImageJsBridge(this), "Android");
        binding.webContainer.addView(webView);

        long userId = UserManager.getInstance().getUserId();
        // With a negative user id no page is loaded, so the web view stays in the layout but
        // blank.
        if (userId < 0) return;
        String path = "file:///android_asset/meetacgh5/index.html#/minelike?userId=" +
                userId;

        webView.loadUrl(path);
    }

    public final void clearWebView() {
        // Web views are collected first because removeAllViews empties the container; each one is
        // destroyed only after it has been detached.
        List<WebView> webViews = new ArrayList<>();
        for (int i = 0; i < binding.webContainer.getChildCount(); i++) {
            View child = binding.webContainer.getChildAt(i);
            if (child instanceof WebView) webViews.add((WebView) child);
        }
        binding.webContainer.removeAllViews();
        for (WebView webView : webViews) webView.destroy();
    }

    public static class LikeImageJsBridge {

        /**
         * Weak, so the bridge held by the web view does not keep the fragment alive; once the
         * fragment is collected, calls do nothing.
         */
        public WeakReference<MyLikeImageFragment> fragmentRef;

        public LikeImageJsBridge(MyLikeImageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidImageDetail(int position, String[] urls) {
            MyLikeImageFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.showImageDetail(position, urls);
        }
    }

    public final void showImageDetail(int position, String[] urls) {
        // A null or empty URL list does nothing. Otherwise each URL serves as both thumbnail and
        // original, and position chooses the first image shown: with three URLs, position 1 opens
        // on the second.
        if (urls == null || urls.length == 0) return;

        List<ImageInfo> imageInfoList = new ArrayList<>();

        for (int i = 0; i != urls.length; i ++) {
            String url = urls[i];

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(url);
            imageInfo.setOriginUrl(url);
            imageInfoList.add(imageInfo);
        }

        ImageDownloader.preview(hostActivity,
                imageInfoList, position);
    }
}
