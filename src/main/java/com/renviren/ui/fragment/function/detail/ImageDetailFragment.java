/*
 * Shows a vertical, page-snapping list of image resources opened at a given index, and passes the
 * user's like, share, download and category actions to the host activity, which must implement
 * UserOptListener. Arguments are read in onCreate, the adapter is built in onCreateView, and the
 * list is applied in onActivityCreated, so resourceList must be assigned before that last step.
 * Share and download first check PermissionUtils.REQUIRED_PERMISSIONS and store the chosen bean or
 * id in a field, so the permission callback can resume the action. A download has two stages: the
 * host's downloadBefore reply arrives on responseListener, and the returned original-image path is
 * then handed to FileDownloader.downloadToDcim.
 */
package com.renviren.ui.fragment.function.detail;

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

import com.renviren.R;
import com.renviren.databinding.FragmentImageDetailBinding;
import com.renviren.ui.adapter.deprecated.ImageDetailAdapter;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.fragment.function.category.CategoryDetailFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.bean.ResponseDownloadBefore;

import com.apkfuns.logutils.LogUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import com.liulishuo.okdownload.DownloadTask;
import app.download.DownloadListener2;
import app.download.FileDownloader;
import app.ui.misc.PermissionUtils;

import java.util.List;

@Deprecated
public class ImageDetailFragment extends BaseBackFragment implements ResourceObserverCallback {
    private static final String ARG_POSITION = "param2";
    private static final String ARG_FROM_DETAIL = "param3";

    public FragmentImageDetailBinding binding;
    public UserOptListener optListener;

    public ImageDetailAdapter adapter;
    public List<ResourceInfoBean> resourceList;
    /**
     * -1 marks "no position"; applyList shows nothing while it stays negative.
     */
    public int position = -1;
    public boolean fromDetail;
    public int downloadId;
    public ResourceInfoBean shareBean;

    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without a position open at
            // the first item rather than keeping -1.
            this.position = getArguments().getInt(ARG_POSITION);
            this.fromDetail = getArguments().getBoolean(ARG_FROM_DETAIL);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and builds the adapter; list data is applied later in
        // onActivityCreated, after the adapter exists.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_image_detail, container, false);

        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding when the view is destroyed, but the field keeps pointing at it
        // until the next onCreateView replaces it.
        binding.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach, because every user action and response callback below goes through
        // optListener.
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // optListener is null from here on, so the callbacks that use it must not run after
        // detach.
        optListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same responseListener instance is added here and removed in onPause, so host
        // responses reach this fragment only while it is resumed.
        optListener.addOptResponseListener(responseListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        optListener.removeOptResponseListener(responseListener);
    }

    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(v -> _mActivity.onBackPressedSupport());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // 整页滑动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView);
        // adapter监听
        ImageDetailAdapter.ImageDetailListener imageDetailListener = new ImageDetailAdapter.ImageDetailListener() {
            @Override
            public void onLikeClick(ResourceInfoBean bean, boolean checked) {
                optListener.likeOrNot(bean.getId(), checked);
            }

            @Override
            public void onShareClick(ResourceInfoBean bean) {
                // Kept in a field so that downloadSelected can still reach the bean after an
                // asynchronous permission grant arrives with request code 9528.
                shareBean = bean;
                if (!PermissionUtils.hasPermissions(getActivity(), PermissionUtils.REQUIRED_PERMISSIONS)) {
                    PermissionUtils.requestPermission(ImageDetailFragment.this, PermissionUtils.REQUIRED_PERMISSIONS, 9528);
                } else {
                    downloadSelected();
                }
            }

            @Override
            public void onDownloadClick(ResourceInfoBean bean) {
                // Stored for the same reason: requestDownload reads downloadId once permission for
                // request code 9527 is granted.
                downloadId = bean.getId();
                if (PermissionUtils.hasPermissions(_mActivity, PermissionUtils.REQUIRED_PERMISSIONS)) {
                    requestDownload();
                } else {
                    PermissionUtils.requestPermission(ImageDetailFragment.this, PermissionUtils.REQUIRED_PERMISSIONS, 9527);
                }
            }

            @Override
            public void onCategoryClick(int id) {
                CategoryDetailFragment categoratDetailFragment = CategoryDetailFragment.newInstance(id);
                start(categoratDetailFragment);
            }

            @Override
            public boolean isLoginRequired() {
                // Returns exactly what ensureLoggedIn reports.
                if (ensureLoggedIn()) {
                    return true;
                }
                return false;
            }
        };

        // fromDetail is fixed when the adapter is built, so it must already be read from the
        // arguments, which onCreate does before onCreateView.
        adapter = new ImageDetailAdapter(fromDetail, imageDetailListener);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void applyList() {
        // Does nothing for a null or empty list or a negative position, leaving the adapter empty.
        // For example, with three items and position 2, the list opens on the third page.
        if (this.resourceList != null && !this.resourceList.isEmpty() && this.position >= 0) {
            adapter.setList(resourceList);
            binding.recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry counts as failure. An empty result array (a cancelled request)
        // counts as failure too.
        boolean hasPermisstion = grantResults.length > 0;
        for (int ret : grantResults) {
            if (ret != PackageManager.PERMISSION_GRANTED) {
                hasPermisstion = false;
                break;
            }
        }
        // A granted result with any code other than 9527 or 9528 is ignored without a toast. A
        // result such as {GRANTED, DENIED} fails the check and shows the failure message.
        if (hasPermisstion) {
            // 9527: 下载, 9528: 分享
            if (9527 == requestCode) {
                requestDownload();
            } else if (9528 == requestCode) {
                downloadSelected();
            }
        } else {
            showPermissionFailed();
        }
    }

    public final void showPermissionFailed() {
        String text = getString(R.string.permission_failed);
        showToast(text);
    }

    public final void requestDownload() {
        // Only starts the first stage of the download. Its result comes back through
        // responseListener as onDownloadBeforeSuccess, which continues in downloadOriginalGraph,
        // or as onDownloadBeforeFail.
        optListener.downloadBefore(downloadId);
    }

    public final void downloadSelected() {
        // Covers a share permission grant that arrives with no bean stored.
        if (shareBean == null) {
            return;
        }
        shareResource(shareBean);
    }

    /**
     * Created with the fragment and never replaced, so add and remove in onResume and onPause
     * always refer to the same object.
     */
    public UserOptResponseListener responseListener = new UserOptResponseListener() {

        @Override
        public void onCommentLikeFail(String msg) {
            UserOptResponseListener.super.onCommentLikeFail(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onDownloadBeforeSuccess(ResponseDownloadBefore bean) {
            downloadOriginalGraph(bean);
        }

        @Override
        public void onDownloadBeforeFail(String msg) {
            // Toasts need an attached context, so a late response after detach is dropped.
            if (isNotAttached()) {
                return;
            }
            showToast("\u4e0b\u8f7d\u5931\u8d25");
        }

        @Override
        public void onDownloadSuccess(int downloadNum) {
            if (isNotAttached()) {
                return;
            }
            hideDialog();
            showToast(getString(R.string.download_success));
            // Reports downloadNum with the fixed type value 3, the same value
            // downloadOriginalGraph uses.
            optListener.reportDownload(downloadNum, 3);
        }

        @Override
        public void onDownloadFail(String msg) {
            showToast("\u4e0b\u8f7d\u5931\u8d25");
        }

        @Override
        public void onFollowFail(String msg) {
            LogUtils.e(msg);
        }

        @Override
        public void onFollowSuccess(int usrId) {
            // Broadcasts on the "event_attention_changed" key so that any observer of that key can
            // refresh. usrId is not passed along.
            LiveDataBus.get().with("event_attention_changed")
                    .postValue(new Event("event_attention_changed"));
        }

        @Override
        public void onLikeFail(String msg) {

        }

        @Override
        public void onLikeSuccess(int likeId) {

        }

        @Override
        public void onShareSuccess(int shareId) {
            UserOptResponseListener.super.onShareSuccess(shareId);
        }

        @Override
        public void onShareFail(String msg) {
            UserOptResponseListener.super.onShareFail(msg);
        }
    };

    public final void downloadOriginalGraph(ResponseDownloadBefore bean) {
        final String originalGraphPath = bean.getOriginalGraphPath();
        // An empty path ends the download here. The toast and dialog dismissal only happen while
        // attached, but the method returns either way.
        if (TextUtils.isEmpty(originalGraphPath)) {
            if (isAttached()) {
                showToast("\u6ca1\u6709\u4e0b\u8f7d\u6b21\u6570\u4e86");
                hideDialog();
            }
            return;
        }
        // Copied into a final local so the anonymous listener can report it when the task
        // connects.
        final int resource = bean.getResource();
        FileDownloader.getInstance().downloadToDcim(originalGraphPath, new DownloadListener2() {
            // Start, progress, completion and retry are ignored; only error and connection change
            // the UI.
            @Override public void onTaskStart(@NonNull DownloadTask task) {}
            @Override public void onProgress(@NonNull DownloadTask task, long offset, long total) {}
            @Override public void onTaskComplete(@NonNull DownloadTask task) {}
            @Override public void onTaskRetry(@NonNull DownloadTask task) {}

            @Override
            public void onTaskError(@NonNull DownloadTask task, @NonNull Exception e) {
                if (isNotAttached()) {
                    return;
                }
                hideDialog();
                // The exception message is appended to the failure text, so a null message appears
                // as the text "null".
                showToast("\u4e0b\u8f7d\u5931\u8d25\uff1a" + e.getMessage());
            }

            @Override
            public void onTaskConnected(@NonNull DownloadTask task) {
                // Success is shown and reported as soon as the task connects, before any bytes are
                // written; onTaskComplete does nothing further.
                if (isNotAttached()) {
                    return;
                }
                hideDialog();
                showToast(getString(R.string.download_success));
                // 上报下载数据
                optListener.reportDownload(resource, 3);
            }
        });
    }
}
