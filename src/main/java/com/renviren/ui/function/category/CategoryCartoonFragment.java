/*
 * Hosts an X5 web view that loads a bundled H5 play page for a pair of ids and opens the native
 * cartoon screen when the page asks. newInstance stores both ids in the arguments, onCreate copies
 * them into fields, and onCreateView inflates the layout and calls setupWebView, which registers
 * CartoonJsBridge under the name Android before loading. The page calls skipAndroidCartoonDetail
 * with an item id, which ends in openCartoonDetail. onDestroyView empties the container.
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
import com.renviren.ui.function.cartoon.CartoonFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/*
 * 展示
 */

public class CategoryCartoonFragment extends BaseFragment {

    public FragmentTitleAndWebBinding binding;

    /**
     * Both ids stay -1 when the fragment has no arguments or a key is absent.
     */
    public int leftId = -1;
    public int rightId = -1;

    public static CategoryCartoonFragment newInstance(int id, int id2) {
        CategoryCartoonFragment fragment = new CategoryCartoonFragment();
        Bundle args = new Bundle();
        args.putInt("param_left_id", id);
        args.putInt("param_right_id", id2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        leftId = bundle.getInt("param_left_id", -1);
        rightId = bundle.getInt("param_right_id", -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    public final void setupWebView() {
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.ivBack.setOnClickListener(v -> goBack());
        WebView webView = new X5WebView(_mActivity);
        webView.addJavascriptInterface(new CartoonJsBridge(this), "Android");
        binding.flContainer.addView(webView);
        // Loads only when both ids are set; example: leftId 3 and rightId 7 give
        // index.html#/hisplay?id=3&subId=7.
        if (leftId >= 0 && rightId >= 0) {
            String url = "file:///android_asset/meetacgh5/index.html#/hisplay?id="+leftId+"&subId="+rightId;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        clearWebView();
        super.onDestroyView();
    }

    /**
     * Removing the web view from the container is the only teardown here; it runs before
     * super.onDestroyView.
     */
    public final void clearWebView() {
        binding.flContainer.removeAllViews();
    }

    public final void openCartoonDetail(int id) {
        showFragment(CartoonFragment.newInstance(id));
    }

    public static class CartoonJsBridge {
        /**
         * Weak so the bridge held by the web view does not keep the fragment reachable.
         */
        public WeakReference<CategoryCartoonFragment> fragmentRef;

        public CartoonJsBridge(CategoryCartoonFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidCartoonDetail(int itemId) {
            CategoryCartoonFragment fragment = fragmentRef.get();
            // The fragment may already be collected when the page calls in; the request is then
            // dropped.
            if (fragment == null) {
                return;
            }

            fragment.openCartoonDetail(itemId);
        }
    }
}
