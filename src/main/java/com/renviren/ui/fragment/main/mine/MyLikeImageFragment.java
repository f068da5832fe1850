/*
 * Shows the user's liked images in a local HTML page inside an X5WebView and opens a native image
 * previewer when the page asks for one. The page calls skipAndroidImageDetail through the
 * "Android" bridge with a start index and a list of image URLs, which previewImages turns into
 * ImageInfo entries. The web view is not kept in a field, so releaseWebView finds it as the
 * container's first child.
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

import cc.shinichi.library.bean.ImageInfo;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.X5WebView;

import app.media.MediaUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyLikeImageFragment extends BaseFragment {

    public FragmentTitleAndWebBinding binding;

    public MyLikeImageFragment() {
        // Required empty public constructor
    }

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

    private void initWebView() {
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("我的喜欢");
        binding.layoutTitle.ivBack.setOnClickListener(v -> pop());
        WebView webView = new X5WebView(_mActivity);
        webView.addJavascriptInterface(new LikeImageJsInterface(this), "Android");
        binding.flContainer.addView(webView);

        // The page is loaded only for a non-negative user id. Otherwise the web view stays blank.
        long userId = getUserId2();
        if (userId >= 0) {
            String url = "file:///android_asset/meetacgh5/index.html#/minelike?userId=" + userId;
            webView.loadUrl(url);
        }
    }

    private void releaseWebView() {
        // The child is read before removeAllViews, because after removal getChildAt(0) no longer
        // returns it.
        View child = binding.flContainer.getChildAt(0);
        binding.flContainer.removeAllViews();
        if (child instanceof WebView) {
            ((WebView) child).destroy();
        }
    }

    /**
     * Each URL is used as both the thumbnail and the original, and the index is passed through
     * unchanged. For example, index 2 with five URLs opens the preview on the third image. A null
     * or empty array shows nothing.
     */
    private void previewImages(int index, String[] images) {
        if (images == null || images.length == 0)
            return;
        List<ImageInfo> list = new ArrayList<>();
        for (int i = 0; i != images.length; i++) {
            String src = images[i];
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(src);
            imageInfo.setOriginUrl(src);
            list.add(imageInfo);
        }
        MediaUtils2.previewImages(_mActivity, list, index);
    }

    @Override
    public void onDestroyView() {
        // The web view is removed and destroyed before the view hierarchy is torn down.
        releaseWebView();
        super.onDestroyView();
    }

    // Exposed to the page as "Android"
    public static class LikeImageJsInterface {
        /**
         * Held weakly so the web view's bridge does not keep the fragment alive. Calls made after
         * the fragment has been collected are dropped.
         */
        public WeakReference<MyLikeImageFragment> fragmentRef;

        public LikeImageJsInterface(MyLikeImageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidImageDetail(int index, String[] images) {
            MyLikeImageFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            fragment.previewImages(index, images);
        }
    }
}
