/*
 * Shows the comic list for a two-level category in a bundled web page and opens the native comic
 * screen when the page asks for one. onCreate reads a left and a right id from the arguments.
 * onCreateView builds the web view, exposes CartoonJsInterface to script as "Android" and loads
 * the hisplay route with both ids. A call to skipAndroidCartoonDetail from the page pushes
 * CartoonFragment for the given id on top of this one.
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
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.widget.X5WebView;

import java.lang.ref.WeakReference;

/**
 * 分类下漫画列表
 */
public class CategoryCartoonFragment extends BaseFragment {

    /**
     * Both ids default to -1, and onCreate keeps that value when there are no arguments or when a
     * key is absent.
     */
    private int leftId = -1;
    private int rightId = -1;
    private static final String ARG_PARAM_LEFT_ID = "param_left_id";
    private static final String ARG_PARAM_RIGHT_ID = "param_right_id";

    private FragmentTitleAndWebBinding binding;

    public CategoryCartoonFragment() {
    }

    public static CategoryCartoonFragment newInstance(int leftId, int rightId) {
        CategoryCartoonFragment fragment = new CategoryCartoonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_LEFT_ID, leftId);
        args.putInt(ARG_PARAM_RIGHT_ID, rightId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        leftId = arguments.getInt(ARG_PARAM_LEFT_ID, -1);
        rightId = arguments.getInt(ARG_PARAM_RIGHT_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    private void setupWebView() {
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("全部分类");
        binding.layoutTitle.ivBack.setOnClickListener(view -> pop());
        WebView webView = new X5WebView(_mActivity);
        webView.addJavascriptInterface(new CartoonJsInterface(this), "Android");
        binding.flContainer.addView(webView);
        // Both ids must be set; if either is still negative, the web view stays blank.
        if (0 <= leftId && 0 <= rightId) {
            String url = "file:///android_asset/meetacgh5/index.html#/hisplay?id=" + leftId + "&subId=" + rightId;
            webView.loadUrl(url);
        }
    }

    private void clearWebView() {
        binding.flContainer.removeAllViews();
    }

    private void openCartoonDetail(int cartoonId) {
        BaseFragment fragment = CartoonFragment.newInstance(cartoonId);
        start(fragment);
    }

    @Override
    public void onDestroyView() {
        // Removes the web view before the base teardown, so the container is empty once the view
        // is gone.
        clearWebView();
        super.onDestroyView();
    }

    public static class CartoonJsInterface {

        /**
         * Weak, so the script bridge does not keep a destroyed fragment reachable; if the fragment
         * has been collected, the call does nothing.
         */
        private WeakReference<CategoryCartoonFragment> fragmentRef;

        public CartoonJsInterface(CategoryCartoonFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidCartoonDetail(int actionId) {
            CategoryCartoonFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            // The id received from script is passed on to CartoonFragment.newInstance as given.
            fragment.openCartoonDetail(actionId);
        }
    }

}
