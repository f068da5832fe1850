/*
 * Shows the current user's image albums in a web page loaded from app assets and connects that
 * page to native screens. onCreateView builds the web view and exposes ImageAlbumJsBridge to the
 * page as "Android", so page script can open the album-name editor or an album's detail screen.
 * The title bar's right icon also opens the editor, and its result goes through onFragmentResult
 * to createImageAlbum, which calls userViewModel.renameAlbum. The observer set in onViewCreated
 * reruns the page's getData() script when the result status is 1 and shows a toast otherwise, and
 * onDestroyView destroys the web view before the fragment's view is torn down.
 */
package com.renviren.ui.main.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.imageAlbum.EditImageAlbumNameFragment;
import com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 我的画集
 */
public class MyImageAlbumFragment extends BaseFragment implements
        ResourceObserverCallback {

    public FragmentTitleAndWebBinding binding;

    public X5WebView webView;

    public UserViewModel userViewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) {

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);

        initWebView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The web view is detached from its container and destroyed before the fragment's view is torn down.
        removeWebViews();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
    }

    /**
     * 重新加载网页数据
     */
    public void loadPageData() {
        // After removeWebViews the field is null, so a rename result that arrives once the view is
        // gone does nothing.
        if (webView == null) return;

        // Calls the page's own getData() script, which refreshes its data without reloading the
        // URL.
        webView.loadUrl("javascript:getData()");
    }

    /**
     * The web view is removed from its container before it is destroyed; nulling the field
     * afterwards turns loadPageData into a no-op.
     */
    public final void removeWebViews() {
        binding.webContainer.removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public final void initWebView() {
        binding.titleBar.ivRight.setImageResource(R.mipmap.icon_album_build);
        binding.titleBar.ivRight.setOnClickListener(v -> openEditAlbumName());

        // X5加速
        X5WebView.enableHardware(hostActivity);

        binding.titleBar.tvTitle.setText("我的画集");
        binding.titleBar.ivBack.setOnClickListener(v -> goBack());

        webView = new X5WebView(hostActivity);
        webView.addJavascriptInterface(new ImageAlbumJsBridge(this), "Android");
        binding.webContainer.addView(webView);

        // The asset page's "myart" hash route receives the current user id as a query value.
        String path = "file:///android_asset/meetacgh5/index.html#/myart?userId=" +
                UserManager.getInstance().getUserId();
        webView.loadUrl(path);
    }

    public final void initViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        userViewModel.getAlbumRenameResult()
                .observe(this, new BaseObserver<Object>() {
                    @Override
                    public void onChanged(@Nullable Resource<BaseResult<Object>> response) {
                        // A LOADING status toasts its message and stops there, and missing data
                        // toasts the response message. Otherwise a result status of 1 reloads the
                        // page data, and any other status toasts the result's message.
                        if (response == null) return;

                        Status status = response.getStatus();
                        if (Status.LOADING == status) {
                            // 显示加载进度
                            showToast(response.getMessage());

                            return;
                        }

                        BaseResult<Object> result = response.getData();
                        if (result == null) {
                            showToast(response.getMessage());
                            return;
                        }

                        int status1 = result.getStatus();
                        if (1 == status1) {
                            // 重新加载页面数据
                            loadPageData();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    public final void openEditAlbumName() {
        // 9528 is the request code that onFragmentResult matches to read the chosen name.
        startFragmentForResult(EditImageAlbumNameFragment.newInstance(), 9528);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9528:
                // Cancelled editors are ignored; the new name arrives under "result_param_name"
                // and goes straight to the rename request.
                if (Activity.RESULT_OK != resultCode) return;

                String albumName = data.getString("result_param_name");
                createImageAlbum(albumName);

                break;
        }
    }

    public final void createImageAlbum(String albumName) {
        long selfId = UserManager.getInstance().getUserId();
        userViewModel.renameAlbum(selfId, albumName);
    }

    public static class ImageAlbumJsBridge {

        /**
         * Weak so the bridge, which the web view keeps for script calls, does not keep the
         * fragment reachable; once the fragment is collected, each call returns early.
         */
        public WeakReference<MyImageAlbumFragment> fragmentRef;

        public ImageAlbumJsBridge(MyImageAlbumFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidBuildImageAlbum() {
            MyImageAlbumFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.openEditAlbumName();
        }

        @JavascriptInterface
        public void skipAndroidImageAlbumDetail(int albumId) {
            MyImageAlbumFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.openAlbumDetail(albumId);
        }
    }

    public final void openAlbumDetail(int albumId) {
        startFragment(ImageAlbumDetailFragment.newInstance(albumId));
    }
}
