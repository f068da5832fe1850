/*
 * Shows the albums or video list of one category inside a web page bundled with the app, and opens
 * native detail screens when that page calls back. The category id and a type flag come in through
 * the argument bundle and are read in onCreate. onCreateView then builds a web view, registers
 * AlbumJsInterface under the name "Android" and loads the page route that the type selects. When
 * script calls skipAndroidAlbumDetail, the same type flag decides whether the id opens an album
 * detail or a video detail, so the page route and the detail screen follow one value.
 */
package com.renviren.ui.fragment.function.category;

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
import com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment;
import com.renviren.widget.X5WebView;

import java.lang.ref.WeakReference;

/**
 * 分类下专辑列表
 */
public class CategoryAlbumFragment extends BaseFragment {

    private static final String ARG_TYPE_ID = "param1";
    private static final String ARG_TYPE = "type";
    /**
     * Stays -1 when no argument is given, which makes setupWebView skip loading any page.
     */
    private long typeId = -1;
    private int type;

    private FragmentTitleAndWebBinding binding;

    public CategoryAlbumFragment() {
    }

    /**
     * Sets no type, so onCreate reads type as 0 and the fragment works in album mode.
     */
    public static CategoryAlbumFragment newInstance(long typeId) {
        CategoryAlbumFragment fragment = new CategoryAlbumFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    public static CategoryAlbumFragment newInstanceWithType(long typeId, int type) {
        CategoryAlbumFragment fragment = new CategoryAlbumFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TYPE_ID, typeId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            typeId = arguments.getLong(ARG_TYPE_ID, -1);
            // A missing type key falls back to 0, the album mode.
            type = arguments.getInt(ARG_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    private void setupWebView() {
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("专辑分类");
        binding.layoutTitle.ivBack.setOnClickListener(view -> pop());
        WebView webView = new X5WebView(_mActivity);
        webView.addJavascriptInterface(new AlbumJsInterface(this), "Android");
        binding.flContainer.addView(webView);
        // Zero is a valid id; only a negative id such as the -1 default is skipped, leaving an
        // empty web view under the title bar.
        if (0 <= typeId) {
            String pageName = type == 0 ? "album" : "videoList";
            String url = "file:///android_asset/meetacgh5/index.html#/" + pageName + "?typeId=" + typeId;
            webView.loadUrl(url);
        }
    }

    private void clearWebView() {
        binding.flContainer.removeAllViews();
    }

    /**
     * 去专辑详情页
     */
    private void openAlbumDetail(int id) {
        BaseFragment fragment = AlbumDetailFragment.newInstance(id);
        start(fragment);
    }

    /**
     * 去影片详情页
     */
    private void openVideoDetail(int id) {
        BaseFragment fragment = AlbumVideoDetailFragment.newInstance(id);
        start(fragment);
    }

    @Override
    public void onDestroyView() {
        // Takes the web view out of the container before the base class tears down the view.
        clearWebView();
        super.onDestroyView();
    }

    public static class AlbumJsInterface {

        /**
         * Weak, so the web view holding this object does not keep a destroyed fragment reachable;
         * calls that arrive after the fragment is collected are dropped.
         */
        private WeakReference<CategoryAlbumFragment> fragmentRef;

        public AlbumJsInterface(CategoryAlbumFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidAlbumDetail(int actionId, String extraData) {
            CategoryAlbumFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            // Mirrors the route choice in setupWebView: type 0 treats the id as an album id, and
            // any other type treats it as a video id.
            if (0 == fragment.type) {
                fragment.openAlbumDetail(actionId);
            } else {
                fragment.openVideoDetail(actionId);
            }
        }
    }
}
