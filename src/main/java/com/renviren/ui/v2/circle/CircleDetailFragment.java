/*
 * Shows one circle's detail page: onCreate reads the circle id from the arguments, and
 * onViewCreated wires the toolbar, follow button, notice list and the two post tabs, then
 * subscribes to three view models before asking them for the circle info and the report reasons.
 * Each circle-info result goes through bindCircleInfo, which fills the header, member strip and
 * notice list and keeps the bound info so the cover is reloaded only when its URL changes. Follow,
 * unfollow and report actions go to the view models, and a successful follow change triggers a
 * fresh circle-info load rather than a local toggle.
 */
package com.renviren.ui.v2.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.databinding.FragmentCircleDetailBinding;
import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CircleDetailMsgAdapter;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.viewModel.v2.MainCircleVM;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleNotice;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.ui.dialog.CircleOptDialog;
import app.ui.dialog.ReportDialog;
import app.ui.dialog.SelectPublishDialog;
import app.circle.inject.CircleDetailFragmentListener;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * v2版本的圈子
 */
public class CircleDetailFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener {

    /**
     * Argument key written by newInstance and read back by readArguments.
     */
    private static final String PARAM_ID = "param_id";

    /**
     * Read only in observeViewModels, where it builds the ViewModelProvider; it is not assigned in
     * this class.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until observeViewModels runs in onViewCreated, so nothing may call fetchCircleDetail
     * earlier.
     */
    public MainCircleVM circleViewModel;
    /** 使用该vm完成圈子的关注取关操作*/
    public UserOptViewModel userOptViewModel;
    /** UserViewModel, use this for report reasons loading*/
    public UserViewModel userViewModel;

    /** binding是当前Fragment对应的XML布局 */
    public FragmentCircleDetailBinding binding;

    /** 圈子消息列表 */
    public CircleDetailMsgAdapter msgAdapter;

    /** 上一个圈子*/
    public CircleInfo previousInfo;
    /** 当前圈子*/
    public CircleInfo circleInfo;

    /**
     * Stays 0 when the fragment has no arguments and becomes -1 when the bundle lacks the key;
     * fetchCircleDetail skips both because it requires a positive id.
     */
    public int circleId;

    /**
     * Filled by the report-reasons observer; while it is null or empty, openReportDialog does
     * nothing.
     */
    public List<ReportReasonBean> reportReasons;

    public CircleDetailFragment() {
    }

    /**
     * @param circleId 圈子id
     * @return 新的CircleDetailFragment实例
     */
    public static CircleDetailFragment newInstance(int circleId) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        // The id travels in the arguments bundle rather than a field so that readArguments can
        // recover it in onCreate when the fragment is re-created.
        Bundle args = new Bundle();
        args.putInt(PARAM_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews only registers listeners, but observeViewModels must come before
        // fetchCircleDetail and loadReportReasonsType1 because those calls use the view models it
        // obtains.
        setupViews();
        observeViewModels();
        fetchCircleDetail();
        userViewModel.loadReportReasonsType1();
    }

    public final void readArguments() {
        final Bundle bundle = getArguments();
        if (null == bundle) return;
        circleId = bundle.getInt(PARAM_ID, -1);
    }

    public final void observeViewModels() {
        // The provider is scoped to the fragment, while every observer below uses the view
        // lifecycle, so the view models outlive a destroyed view and the observers are registered
        // again on the next onViewCreated.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
                circleViewModel = provider.get(MainCircleVM.class);
        userOptViewModel = provider.get(UserOptViewModel.class);
        userViewModel = provider.get(UserViewModel.class);

        circleViewModel.circleInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CircleInfo>() {
            @Override
            public void onSuccess(CircleInfo circleInfo) {
                bindCircleInfo(circleInfo);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                // Only network errors are toasted; other failures leave whatever was bound before
                // on screen.
                if (isNetworkError) {
                    showToast(errorMessage);
                }
            }
        });
        userOptViewModel.subjectFollowResult.observe(getViewLifecycleOwner(),
                new BaseHttpObserver<Integer>() {
                    @Override
                    public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                        // Overriding onChanged bypasses the onSuccess/onError split, so this
                        // observer reads the raw status and data itself and ignores the LOADING
                        // emission.
                        if (null == resource) return;
                        if (Status.LOADING == resource.getStatus()) {
                            return;
                        }

                        BaseResult baseResult = resource.getData();
                        // A status of 1 counts as success and reloads the circle info so the
                        // follow button and member count come from the server; any other outcome
                        // leaves the view unchanged.
                        if (null != baseResult && 1 == baseResult.getStatus()) {
                            fetchCircleDetail();
                        }
                    }
                });
        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                showToast("举报成功");
            }
        });
        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> result) {
                // Cached for openReportDialog; a failed load is toasted and leaves the previous
                // list in place.
                reportReasons = result;
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
               showToast(errorMessage);
            }
        });
    }

    /**
     * 圈子主视图设置，包括：
     * <p>
     * (1) 更多操作对话框、关注按钮
     * (2) 圈子消息列表
     * (3) 热门/最新 等Tab栏设置
     */
    public final void setupViews() {
        binding.toolBar.setNavigationOnClickListener(view -> pop());

        binding.moreView.setOnClickListener(view -> showFollowDialog());
        binding.btnFollow.setOnClickListener(view -> {
            // A true result from ensureLoggedIn ends the click without sending a request.
            if (ensureLoggedIn()) return;
            // The selected state mirrors isFollow as set by bindCircleInfo, so the request asks
            // for the opposite state.
            final boolean isFollow = binding.btnFollow.isSelected();
            userOptViewModel.setSubjectFollow(getUserId2(), circleId, !isFollow);
        });
        binding.layoutMember.setOnClickListener(view -> {
            start(CircleMemberFragment.newInstance(circleId));
        });
        binding.btnPublish.setOnClickListener(view -> {
            // Publishing needs the circle name, so the button does nothing until the first circle
            // info is bound.
            if (null == circleInfo) return;
            String circleName = circleInfo.getName();
            SelectPublishDialog.showPublishDialogWithListener(_mActivity, true, circleName,
                    new CircleDetailFragmentListener(this));
        });

        // 渲染圈子留言
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCommentList.setLayoutManager(manager);
        msgAdapter = new CircleDetailMsgAdapter();
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CircleNotice circleNotice = msgAdapter.getItem(position);
            if (null == circleNotice) return;
            int type = circleNotice.getType();
            // Types 1 to 3 open a post detail by pointId and type 4 opens its H5 link; for
            // example, type 2 with pointId 57 yields createFragment(2, 57), while type 4 leaves
            // pointId at -1 and returns at the check below.
            int pointId = -1;
            if (1 == type || 2 == type || 3 == type) {
                pointId = circleNotice.getPointId();
            } else if (4 == type) {
                String h5Link = circleNotice.getH5Link();
                start(H5CommonFragment.newInstance(h5Link));
            }
            // Also stops unknown types and notices whose pointId is zero or negative.
            if (pointId <= 0) return;
                
            BaseFragment fragment = PostDetailFragmentFactory.createFragment(type, pointId);
            start(fragment);
        });
        binding.rvCommentList.setAdapter(msgAdapter);

        // 渲染tabsLayout
        List<BaseFragment> fragments = Arrays.asList(
                // 热门帖子
                CirclePostRecListFragment.newInstance(circleId),
                // 最新帖子
                CirclePostNewestListFragment.newInstance(circleId)
        );

        // Child fragments are hosted by the child fragment manager, and their order must match the
        // tab list below: index 0 is the hot list and index 1 the newest list.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        ArrayList<TabBean> tabBeans =  Lists.newArrayList(
                new TabBean(0, "热门", 0),
                new TabBean(0, "最新", 0)
        );
        // The second argument selects the first tab, the hot list.
        binding.tabLayout.initTab(tabBeans, 0);
        binding.tabLayout.bindViewPager(binding.viewPager);
    }

    /**
     * 弹出圈子的更多操作对话框
     */
    public final void showFollowDialog() {
        // Nothing happens until the first circle info is bound, since the dialog needs its follow
        // state.
        if (null == circleInfo) return;
        final boolean isFollow = circleInfo.isFollow();

        new CircleOptDialog(_mActivity, isFollow, new CircleOptDialog.CircleOptListener() {
            @Override
            public void onDelete() {
                // do nothing
            }

            @Override
            public void onSecondOption() {
                shareCircle(circleInfo);
            }

            @Override
            public void onFirstOption() {
                openReportDialog();
            }

            @Override
            public void onThirdOption() {
                // The third option always unfollows, which is the only way to unfollow here
                // because bindCircleInfo hides the follow button once followed.
                userOptViewModel.setSubjectFollow(getUserId2(), circleId, false);
            }
        }).show();
    }

    public final void openReportDialog() {
        // No dialog is shown until the report reasons have loaded.
        if (null == reportReasons || reportReasons.isEmpty()) return;

        final ReportDialog reportDialog = new ReportDialog(_mActivity, reportReasons);
        reportDialog.setReportListener((reason, otherReason) -> {
            if (null == circleInfo) {
                showToast("数据错误");
                return;
            }

            // The dialog stays open when validation fails and closes only after the request is
            // sent.
            if (null == reason && TextUtils.isEmpty(otherReason)) {
                showToast("请选择或者输入举报原因!");
                return;
            }
            // A typed reason with no selected item is sent with reasonId -1.
            int reasonId = null != reason ? reason.getId() : -1;
            userViewModel.reportTipoff(3, circleInfo.getUserId(), -1, reasonId, getUserId2(), otherReason);
            reportDialog.dismiss();
        });
        reportDialog.show();
    }

    /**
     * 加载圈子详情
     */
    public final void fetchCircleDetail() {
        // Skips the request for the 0 or -1 ids that readArguments leaves when the argument is
        // missing.
        if (circleId <= 0) return;
        circleViewModel.loadCircleInfo(circleId);
    }

    /**
     * Bind circleInfo to view
     *
     * @param circleInfo
     * @see #fetchCircleDetail()
     */
    public final void bindCircleInfo(CircleInfo circleInfo) {
        if (null == circleInfo) return;
        this.circleInfo = circleInfo;

        boolean isFollow = circleInfo.isFollow();
        String followText = isFollow ? "已关注" : "关注圈子";
        binding.btnFollow.setText(followText);
        binding.btnFollow.setSelected(isFollow);
        // The follow button is hidden once the circle is followed; unfollowing then goes through
        // the more-options dialog.
        binding.btnFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        binding.tvName.setText(circleInfo.getName());
        binding.tvDesp.setText(circleInfo.getDescription());

        String resourceUrl = circleInfo.getResourceUrl();

        // The cover loads on the first bind, and afterwards only when either URL is empty or the
        // two differ; a refetch after a follow that returns the same non-empty URL skips the
        // reload.
        if (null == previousInfo) {
            loadCircleImage(resourceUrl);
        } else {
            String urlOld = previousInfo.getResourceUrl();
            if (TextUtils.isEmpty(urlOld) || TextUtils.isEmpty(resourceUrl) || !resourceUrl.equals(urlOld)) {
                loadCircleImage(resourceUrl);
            }
        }

        List<String> listPortraitUrl = circleInfo.getListPortraitUrl();
        if (null != listPortraitUrl && !listPortraitUrl.isEmpty()) {
            int followNum = circleInfo.getFollowNum();
            // The count shown is followNum from the server, not the number of portrait URLs.
            String tvNameMember = "等" + followNum + "个小伙伴已加入";
            binding.tvNameMember.setText(tvNameMember);
            binding.imgListMember.setVisibility(View.VISIBLE);
            binding.imgListMember.setData(circleInfo.getListPortraitUrl());
        } else {
            binding.imgListMember.setVisibility(View.GONE);
            binding.tvNameMember.setText("暂无成员加入");
        }

        List<CircleNotice> noticeList = circleInfo.getNoticeList();
        if (null != noticeList && !noticeList.isEmpty()) {
            binding.rvCommentList.setVisibility(View.VISIBLE);
            msgAdapter.setList(noticeList);
        } else {
            // An empty or null notice list hides the list without clearing the adapter's old
            // items.
            binding.rvCommentList.setVisibility(View.GONE);
        }

        // Remembered so the next bind can compare cover URLs.
        this.previousInfo = circleInfo;
    }

    public final void loadCircleImage(final String resourceUrl) {
        // The cover and the top background are loaded from the same URL.
        ImageLoader.loadStringOptional(binding.ivCover, resourceUrl, false);
        ImageLoader.loadString(binding.ivTopBg, resourceUrl);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int mode) {
        start(fragment, mode);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }
}
