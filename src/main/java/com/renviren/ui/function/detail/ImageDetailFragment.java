/*
 * Shows a list of resources in a vertical RecyclerView that snaps one item at a time and opens at
 * a chosen position, passing each item action to the host activity through UserOptListener. A
 * download click checks permissions, then asks the host for download details by resource id. The
 * answer comes back through optResponseListener, and handleDownloadResponse turns a returned path
 * into a DownloadHelper download. That listener is registered only between onResume and onPause,
 * so responses that arrive while the fragment is paused are not delivered here. The resourceId and
 * currentResource fields keep the clicked item across the permission request round-trip.
 */
package com.renviren.ui.function.detail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.renviren.R;
import com.renviren.databinding.FragmentImageDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.deprecated.ImageDetailAdapter;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.function.category.CategoryDetailFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
import app.common.base.event.bus.LiveDataBus;

import com.apkfuns.logutils.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import shared.app.download.DownloadCallback;
import shared.app.download.DownloadHelper;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.PermissionUtils;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

@Deprecated
public class ImageDetailFragment extends BaseBackFragment implements ResourceObserverCallback {

    public FragmentImageDetailBinding binding;

    /**
     * Set from outside before onActivityCreated; updateList only fills the adapter when this list
     * is non-null and non-empty.
     */
    public List<ResourceInfoBean> resources;

    public ImageDetailAdapter adapter;

    /**
     * Starts at -1, so updateList stays idle until onCreate reads "param2"; Bundle.getInt gives 0
     * for a missing key, so arguments without "param2" open at the first item.
     */
    public int startPosition;

    public boolean showAttention;

    /**
     * Id of the item whose download button was last clicked; requestDownload sends it to the host,
     * including after a permission grant.
     */
    public int resourceId;
    public ViewModelProvider.Factory viewModelFactory;

    public UserOptListener userOptListener;

    public ImageDetailFragment() {
        startPosition = -1;
    }

    /**
     * Uses the id saved by onDownloadClick, because a permission result only carries the request
     * code.
     */
    public final void requestDownload() {
        userOptListener.downloadBefore(resourceId);
    }

    /**
     * Uses the item saved by onSaveClick; with no saved item it does nothing.
     */
    public final void downloadSelected() {
        ResourceInfoBean resourceInfo = currentResource;
        if (resourceInfo == null) {
            return;
        }
        downloadResource(resourceInfo);
    }

    public ResourceInfoBean currentResource;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.startPosition = getArguments().getInt("param2");
            this.showAttention = getArguments().getBoolean("param3");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_detail, container, false);
        initViews();
        return attachSwipeBack(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.userOptListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults means the request was cancelled, so full starts false and the
        // action for the request code does not run.
        boolean full = grantResults.length > 0;
        // Any single denial clears the flag; for example [GRANTED, DENIED] shows the
        // permission-failed toast, and so does an empty (cancelled) result.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                full = false;
                break;
            }
        }
        // 9527: download through the server, 9528: save the selected resource
        if (full) {
            if (9527 == requestCode) {
                requestDownload();
            } else if (9528 == requestCode) {
                downloadSelected();
            }
        } else {
            showPermissionFailed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * Runs from onActivityCreated, after onCreateView has built the adapter in initViews, so
     * adapter and binding are not null here.
     */
    public final void updateList() {
        if (resources != null && !resources.isEmpty() && startPosition >= 0) {
            adapter.setList(resources);
            binding.recyclerView.scrollToPosition(startPosition);
        }
    }

    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(view -> _mActivity.onBackPressedSupport());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // PagerSnapHelper lets a fling settle on a single item, so the list pages like a viewer.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);

        adapter = new ImageDetailAdapter(showAttention,new ImageDetailAdapter.OnItemActionListener() {
            // Returns true after opening the login screen when needLogin reports that a login is
            // required; returns false otherwise.
            @Override
            public boolean checkLogin() {
                if (needLogin()) {
                    LoginActivity.startForResult(_mActivity);
                    return true;
                }
                return false;
            }

            @Override
            public void onDownloadClick(ResourceInfoBean resource) {
                resourceId = resource.getId();
                // With permissions already held the request goes out at once; otherwise
                // onRequestPermissionsResult resumes it under code 9527.
                if (PermissionUtils.hasPermissions(_mActivity, PermissionUtils.REQUIRED_PERMISSIONS)) {
                    requestDownload();
                } else {
                    PermissionUtils.requestPermissions(ImageDetailFragment.this,
                            PermissionUtils.REQUIRED_PERMISSIONS, 9527);
                }
            }

            @Override
            public void onSaveClick(ResourceInfoBean resource) {
                // Saved before the permission check so downloadSelected can find the item after a
                // 9528 grant.
                currentResource = resource;
                if (!PermissionUtils.hasPermissions(getActivity(), PermissionUtils.REQUIRED_PERMISSIONS)) {
                    PermissionUtils.requestPermissions(ImageDetailFragment.this, PermissionUtils.REQUIRED_PERMISSIONS, 9528);
                    return;
                }
                downloadSelected();
            }

            @Override
            public void onLikeClick(ResourceInfoBean resource, boolean existent) {
                userOptListener.likeOrNot(resource.getId(),existent);
            }

            @Override
            public void onCategoryClick(int authorId) {
                ImageDetailFragment.this.startFragment(CategoryDetailFragment.newInstance(authorId));
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void showPermissionFailed() {
        showToast(getString(R.string.permission_failed));
    }

    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }


        @Override
        public void onDownloadSuccess(int code) {
            // Server callbacks can arrive after the view is gone, so UI work is skipped then.
            if (isViewDestroyed()) {
                return;
            }
            hideLoading();
            showToast(getString(R.string.download_success));
            userOptListener.reportDownload(code, 3);
        }

        @Override
        public void onFollowSuccess(int code) {
            LiveDataBus.get().with("event_attention_changed").postValue(new Event("event_attention_changed"));
        }

        @Override
        public void onDownloadBeforeSuccess(ResponseDownloadBefore response) {
            handleDownloadResponse(response);

        }

        @Override
        public void onDownloadBeforeFail(String msg) {
            if (isViewDestroyed()) {
                return;
            }
            showToast("下载失败");
        }

        @Override
        public void onFollowFail(String msg) {
            LogUtils.e(msg);
        }

        @Override
        public void onDownloadFail(String error) {
            showToast("下载失败");
        }

        @Override
        public void onLikeFail(String error) {
        }

        @Override
        public void onLikeSuccess(int code) {
        }
    };

    public final void handleDownloadResponse(ResponseDownloadBefore response) {
        String downloadUrl = response.getOriginalGraphPath();
        // An empty path ends the download; the toast and hideLoading run only while the fragment
        // is active, but the method returns either way.
        if (TextUtils.isEmpty(downloadUrl)) {
            if (isFragmentActive()) {
                showToast("没有下载次数了");
                hideLoading();
            }
            return;
        }
        // This local value shadows the field, so the completion report uses the id from the server
        // response, not the last clicked item.
        int resourceId = response.getResource();
        DownloadHelper.getInstance().download(downloadUrl, new DownloadCallback() {
            @Override
            public void onCompleted(@NonNull DownloadTask task) {
                // The download finishes asynchronously, so the view may already be destroyed; both
                // callbacks check before touching the UI.
                if (isViewDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(getString(R.string.download_success));
                userOptListener.reportDownload(resourceId, 3);
            }

            @Override
            public void onError(@NonNull DownloadTask task, @NonNull Exception e) {
                if (isViewDestroyed()) {
                    return;
                }
                hideLoading();
                showToast("下载失败：" + e.getMessage());
            }
        });
    }

}
