/*
 * Shows the user's bought albums in a web page loaded from app assets, with a JavaScript bridge
 * that lets the page open a native album detail screen. initViews sets up the title bar and adds a
 * new X5WebView to the container. It registers JsBridge under the name Android and loads the asset
 * page with the user id appended. onDestroyView removes and destroys that web view. When the page
 * calls skipAndroidAlbumDetail, startAlbumDetail pushes AlbumDetailFragment for the given id.
 */
package com.renviren.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.widget.X5WebView;

import java.lang.ref.WeakReference;

public class AlbumHasBoughtFragment extends BaseFragment {
    public FragmentTitleAndWebBinding binding;

    public AlbumHasBoughtFragment() {
        // Required empty public constructor
    }

    public static class JsBridge {
        /**
         * Held weakly so that the bridge, which the web view keeps, does not keep a destroyed
         * fragment alive; calls that arrive after the fragment is collected are dropped.
         */
        public WeakReference<AlbumHasBoughtFragment> fragmentRef;

        public JsBridge(AlbumHasBoughtFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Page script calls this as Android.skipAndroidAlbumDetail(id); the annotation is what
         * exposes it to JavaScript.
         */
        @JavascriptInterface
        public void skipAndroidAlbumDetail(int albumId) {
            AlbumHasBoughtFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            skipToAlbumDetail(fragment, albumId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_title_and_web,
                container,
                false
        );

        initViews();

        return binding.getRoot();
    }

    public final void initViews() {
        X5WebView.enableHardware(_mActivity);

        binding.layoutTitle.tvTitle.setText("\u5DF2\u8D2D\u4e13\u8F91");
        binding.layoutTitle.ivBack.setOnClickListener(view -> pop());

        WebView webView = new X5WebView(_mActivity);
        JsBridge jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "Android");
        binding.flContainer.addView(webView);

        // The user id goes into the query of the hash route, so an id of 42 loads
        // index.html#/albumed?userId=42.
        String url = "file:///android_asset/meetacgh5/index.html#/albumed?userId=" + getUserId2();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        clearWebView();
        super.onDestroyView();
    }

    public final void clearWebView() {
        // The child is read before removeAllViews detaches it, so the web view can still be
        // destroyed afterward.
        View child = binding.flContainer.getChildAt(0);
        binding.flContainer.removeAllViews();
        if (child instanceof WebView) {
            ((WebView) child).destroy();
        }
    }

    public final void startAlbumDetail(int albumId) {
        start(AlbumDetailFragment.newInstance(albumId));
    }

    public static void skipToAlbumDetail(AlbumHasBoughtFragment fragment, int albumId) {
        fragment.startAlbumDetail(albumId);
    }
}
