/*
 * Shows the user's bought albums as a local HTML page inside a web view that is built in code and
 * added to the container of a shared title-and-web layout. The page URL carries the current user
 * id, and the page calls back through a bridge registered under the name Android to open an
 * album's detail fragment. The web view is removed and destroyed whenever the fragment's view is
 * destroyed.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;

import common.lib.data.user.UserManager;

import java.lang.ref.WeakReference;

/**
 * 已购专辑
 */
public class AlbumHasBoughtFragment extends BaseFragment {

    private FragmentTitleAndWebBinding binding;

    public AlbumHasBoughtFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    /**
     * 设置webView
     */
    private void setupWebView() {
        X5WebView.enableHardware(hostActivity);

        binding.titleBar.tvTitle.setText("已购专辑");
        binding.titleBar.ivBack.setOnClickListener(v -> goBack());

        // Created here rather than inflated from the layout, so clearWebView later finds it as the
        // container's first child.
        WebView webView = new X5WebView(hostActivity);
        webView.addJavascriptInterface(new AlbumJsBridge(this), "Android");
        binding.webContainer.addView(webView);
        // The user id is read once, when the view is built, and appended to the route's query
        // inside the URL fragment.
        String url = "file:///android_asset/meetacgh5/index.html#/albumed?userId=" + UserManager.getInstance().getUserId();
        webView.loadUrl(url);
    }

    private void showAlbumDetail(int albumId) {
        AlbumDetailFragment fragment = AlbumDetailFragment.newInstance(albumId);
        start(fragment);
    }


    @Override
    public void onDestroyView() {
        // A new web view is built in every onCreateView, so each one is torn down here when its
        // view goes away.
        clearWebView();
        super.onDestroyView();
    }

    /**
     * 回收webView
     */
    private void clearWebView() {
        // The child is taken before removeAllViews, because after that call the container would
        // have nothing left to find and destroy.
        View child = binding.webContainer.getChildAt(0);
        binding.webContainer.removeAllViews();
        if (child instanceof WebView) {
            ((WebView) child).destroy();
        }
    }

    public static class AlbumJsBridge {

        /**
         * The weak reference lets the fragment be collected while the web view still holds the
         * bridge; calls arriving after that are ignored.
         */
        private WeakReference<AlbumHasBoughtFragment> fragmentRef;

        public AlbumJsBridge(AlbumHasBoughtFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidAlbumDetail(int albumId) {
            final AlbumHasBoughtFragment fragment = fragmentRef.get();
            if (null == fragment)
                return;
            fragment.showAlbumDetail(albumId);
        }
    }

}
