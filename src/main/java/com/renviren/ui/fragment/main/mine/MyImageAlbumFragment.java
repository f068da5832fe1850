/*
 * Hosts a local HTML album page in an X5WebView, loaded with the current user id, and bridges it
 * with native album screens. The page calls back through AlbumJsInterface, registered as
 * "Android", to open the create-album or album-detail screen; the title bar's right icon also
 * opens the create screen. The create screen returns a name as a fragment result under request
 * code 9528; createAlbum passes it to userViewModel.updateUserName, and a result status of 1 makes
 * the page reload by running its own getData() function. The web view is built in onCreateView and
 * destroyed in onDestroyView.
 */
package com.renviren.ui.fragment.main.mine;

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

import com.renviren.R;
import com.renviren.databinding.FragmentTitleAndWebBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment;
import com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;

import java.lang.ref.WeakReference;

/**
 * desc : 我的画集
 */
public class MyImageAlbumFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentTitleAndWebBinding binding;
    public X5WebView webView;

    public UserViewModel userViewModel;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Asks the page to reload its data by calling the page's JavaScript getData(). After
     * releaseWebView this does nothing.
     */
    public void refreshWebData() {
        if (webView == null)
            return;
        webView.loadUrl("javascript:getData()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments == null)
            return;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_title_and_web, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.layoutTitle.ivRight.setImageResource(R.mipmap.icon_album_build);
        binding.layoutTitle.ivRight.setOnClickListener(v -> openCreateAlbumPage());
        // Hardware acceleration is enabled before the web view is created.
        X5WebView.enableHardware(_mActivity);
        binding.layoutTitle.tvTitle.setText("我的画集");
        binding.layoutTitle.ivBack.setOnClickListener(v -> pop());
        webView = new X5WebView(_mActivity);
        // The bridge is registered before loadUrl so the page can reach the "Android" object as
        // soon as it runs.
        webView.addJavascriptInterface(new AlbumJsInterface(this), "Android");
        binding.flContainer.addView(webView);
        String url = "file:///android_asset/meetacgh5/index.html#/myart?userId=" + getUserId2();
        webView.loadUrl(url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        // A LOADING status shows the resource message as a toast. Missing data also shows that
        // message. A body status of 1 reloads the page, and any other status shows the server's
        // message.
        userViewModel.getNameUpdateResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> listResource) {
                if (listResource == null)
                    return;
                Status status = listResource.getStatus();
                if (Status.LOADING == status) {
                    MyImageAlbumFragment.this.showToast(listResource.getMessage());
                    return;
                }
                BaseResult<Object> data = listResource.getData();
                if (data == null) {
                    MyImageAlbumFragment.this.showToast(listResource.getMessage());
                    return;
                }
                if (1 == data.getStatus()) {
                    refreshWebData();
                } else {
                    MyImageAlbumFragment.this.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The web view is removed from the container and destroyed before the view hierarchy is
        // torn down.
        releaseWebView();
        super.onDestroyView();
    }

    /**
     * Detaches the web view from its container before destroying it. Nulling the field makes later
     * refreshWebData calls do nothing.
     */
    private void releaseWebView() {
        binding.flContainer.removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9528:
                if (Activity.RESULT_OK != resultCode)
                    return;
                createAlbum(data.getString("result_param_name"));
                break;
            default:
                break;
        }
    }

    private void openCreateAlbumPage() {
        startForResult(EditImageAlbumNameFragment.newInstance(), 9528);
    }

    private void createAlbum(String name) {
        long userId = getUserId2();
        userViewModel.updateUserName(userId, name);
    }

    private void openAlbumDetail(int albumId) {
        start(ImageAlbumDetailFragment.newInstance(albumId));
    }

    // Exposed to the page as "Android"
    public static class AlbumJsInterface {
        /**
         * A weak reference, so the bridge held by the web view does not keep a destroyed fragment
         * alive. Each bridge method does nothing once the fragment has been collected.
         */
        public WeakReference<MyImageAlbumFragment> fragmentRef;

        public AlbumJsInterface(MyImageAlbumFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidBuildImageAlbum() {
            MyImageAlbumFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            fragment.openCreateAlbumPage();
        }

        @JavascriptInterface
        public void skipAndroidImageAlbumDetail(int albumId) {
            MyImageAlbumFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            fragment.openAlbumDetail(albumId);
        }
    }
}
