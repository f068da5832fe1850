/*
 * Hosts an X5 web view that loads a bundled H5 page listing either albums or videos for one type
 * id, and sends taps on that page back to native detail screens. newInstance stores the type id
 * and an optional content type in the arguments, onCreate copies them into fields, and
 * onCreateView inflates the layout and calls setupWebView. The page calls skipAndroidAlbumDetail
 * on the bridge registered as Android, which picks the album or video detail screen by
 * contentType. onDestroyView removes the web view from its container.
 */
package com.renviren.ui.function.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.album.AlbumVideoDetailFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/*
 * 套系和MV
 */

public class CategoryAlbumFragment extends BaseFragment {

    public FragmentTitleAndWebBinding binding;
    /**
     * Stays -1 when there are no arguments, which setupWebView treats as nothing to load.
     */
    public long typeId = -1;

    // 0 - 套系  1- MV
    public int contentType;

    public static CategoryAlbumFragment newInstance(long typeId) {
        CategoryAlbumFragment fragment = new CategoryAlbumFragment();
        Bundle args = new Bundle();
        args.putLong("param1", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also stores the content type; without it onCreate falls
     * back to 0, the album list.
     */
    public static CategoryAlbumFragment newInstance(long typeId, int type) {
        CategoryAlbumFragment fragment = new CategoryAlbumFragment();
        Bundle args = new Bundle();
        args.putLong("param1", typeId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getLong("param1", -1);
            contentType = bundle.getInt("type", 0);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    public final void setupWebView() {
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.ivBack.setOnClickListener(v -> goBack());
        WebView webView = new X5WebView(_mActivity);
        // The bridge's annotated public method becomes callable from page script through the
        // object named Android.
        webView.addJavascriptInterface(new AlbumJsBridge(this), "Android");
        binding.flContainer.addView(webView);
        if (typeId >= 0) {
            // Example: typeId 12 with contentType 1 gives index.html#/videoList?typeId=12; any
            // contentType other than 0 picks videoList.
            String url = "file:///android_asset/meetacgh5/index.html#/"+(contentType == 0 ? "album" : "videoList")+"?typeId="+typeId;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        clearWebView();
        super.onDestroyView();
    }

    public final void clearWebView() {
        binding.flContainer.removeAllViews();
    }

    public final void openAlbumDetail(int id) {
        showFragment(AlbumDetailFragment.newInstance(id));
    }

    public final void openVideoDetail(int id) {
        showFragment(AlbumVideoDetailFragment.newInstance(id));
    }

    public static class AlbumJsBridge {
        /**
         * Weak so the bridge held by the web view does not keep the fragment reachable; once the
         * fragment is collected, calls from the page are ignored.
         */
        public WeakReference<CategoryAlbumFragment> fragmentRef;

        public AlbumJsBridge(CategoryAlbumFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidAlbumDetail(int id, String photoCount) {
            CategoryAlbumFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (fragment.contentType == 0) {
                fragment.openAlbumDetail(id);
            } else {
                fragment.openVideoDetail(id);
            }

        }
    }

}
