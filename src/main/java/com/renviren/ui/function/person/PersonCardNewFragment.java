/*
 * Shows one user's profile card: it reads the user id from the fragment arguments, loads that
 * user's details and the report reasons through a UserViewModel, then fills in the header and
 * builds a two-page pager with matching tabs. Follow, blacklist and report actions go to the host
 * activity, which must implement UserOptListener. The host reports results back through
 * optResponseListener, which is registered only while the fragment is visible. The view model must
 * exist before loadUserInfo runs, and the app-bar scroll listener is attached only after the
 * details load successfully.
 */
package com.renviren.ui.function.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardNewBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.creation.material.CustomMaterialFragment;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.glide.GlideApp;
import app.ui.dialog.ReportDialog;
import app.core.ui.dialog.UserActionDialog;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.util.glide.ImageLoader;
import com.google.common.collect.Lists;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonCardNewFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Bundle key under which newInstance stores the profile owner's id and onCreate reads it back.
     */
    private static final String ARGS_KEY_ID = "param_id";

    public static PersonCardNewFragment newInstance(long userId) {
        PersonCardNewFragment fragment = new PersonCardNewFragment();
        Bundle args = new Bundle();
        args.putLong(ARGS_KEY_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Profile owner's id; it keeps its default of 0 when no arguments were set, and loadUserInfo
     * then skips the detail request.
     */
    private long userId;

    private String nickname = "";

    private FragmentPersonCardNewBinding binding;

    private AppUser userInfo;

    /**
     * Follow state of the profile owner as the viewer sees it; 1 means followed, and every other
     * value counts as not followed.
     */
    private int followFlag;

    /**
     * Post and material counts from the detail result, shown as the badge counts of the two tabs.
     */
    private int postingsCount;

    private int sourceMaterialCount;

    /**
     * Stays null until the report-reason request succeeds; showReportDialog does nothing until
     * then.
     */
    private List<ReportReasonBean> reportReasons;

    private UserOptListener optListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener, because the follow, blacklist and
        // visibility callbacks call optListener without a null check.
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId stays 0.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        userId = args.getLong(ARGS_KEY_ID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_card_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the tab layout, the scroll listener and the pager listeners before unbinding,
        // so none of them keeps pointing at the destroyed views.
        if (binding != null) {
            binding.tabLayout.destroy();
            binding.appBarLayout.removeOnOffsetChangedListener(this);
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        optListener = null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Follow and blacklist results from the host reach this fragment only between onVisible
        // and onInvisible.
        optListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        optListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The LiveData observers are registered first so they receive the results of the requests
        // that loadUserInfo starts; loadUserInfo also needs the viewModel created in
        // observeViewModel.
        observeViewModel();
        loadUserInfo();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Swipe-back is always turned off, whatever value the caller passes.
        super.setSwipeBackEnable(false);
    }

    private UserViewModel viewModel;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    private void observeViewModel() {
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(UserViewModel.class);
        // Adding the view model as a lifecycle observer lets it react to this fragment's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);

        // 查询用户详情
        viewModel.getUserDetailResult().observe(getViewLifecycleOwner(), new BaseObserver<UserInfoData>() {
            @Override
            public void onLoading() {
                showLoading();
            }
            @Override
            public void onFinish() {
                hideLoading();
            }
            @Override
            public void onError(boolean isCache, String message) {
                showToast(message);
            }
            // Stores the follow flag, user and counts before binding, because bindUserInfo and the
            // follow listeners read these fields.
            @Override
            public void onSuccess(UserInfoData userInfoData) {
                (followFlag) = userInfoData.getFollowFlag();
                (userInfo) = userInfoData.getUserBaseInfo();
                (postingsCount) = userInfoData.getPostingsCount();
                (sourceMaterialCount) = userInfoData.getSourceMaterialCount();
                bindUserInfo();
                bindViewListeners();
            }
        });

        viewModel.getReportReasonResult().observe(getViewLifecycleOwner(), new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onError(boolean isCache, String message) {
                showToast(message);
            }
            // The reasons are only stored here; the report dialog reads them later.
            @Override
            public void onSuccess(List<ReportReasonBean> reportReasonBeans) {
                (reportReasons) = reportReasonBeans;
            }
        });

        // 提交投诉的结果
        viewModel.getReportSubmitResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (resource == null) {
                    return;
                }

                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }

                BaseResult<Object> result = resource.getData();
                if (result == null) {
                    return;
                }

                if (1 == result.getStatus()) {
                    showToast("");
                }
            }
        });

        // The back button is wired here, so it works even if the user details never load.
        binding.ivBack.setOnClickListener(v -> goBack());
    }

    /**
     * collapsed records the last applied header state, so the views are toggled only when the 80%
     * threshold is crossed. totalScrollRange is read once, at the first call that finds it
     * non-zero.
     */
    private boolean collapsed;
    private int totalScrollRange;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // For a range of 500 and an offset of -400, percent is 80 and the alpha is 0.2, so the
        // header collapses; at -390, percent is 78 and a collapsed header expands again.
        int percent = totalScrollRange == 0 ? 0 : Math.abs(verticalOffset) * 100 / totalScrollRange;
        float scale = 1 - percent / 100f;
        binding.clUserInfo.setAlpha(scale);
        if (percent >= 80 && !collapsed) {
            (collapsed) = true;
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.llFollowTop.setVisibility(View.VISIBLE);
            binding.clUserInfo.setVisibility(View.GONE);
        }
        if (percent < 80 && collapsed) {
            (collapsed) = false;
            binding.tvTitle.setVisibility(View.GONE);
            binding.llFollowTop.setVisibility(View.GONE);
            binding.clUserInfo.setVisibility(View.VISIBLE);
        }
    }

    private void loadUserInfo() {
        // This call asks the view model for the report reasons (type 1). It runs before the id
        // check, so the reasons are requested even when userId is invalid.
        cancelRequests();

        // 用户ID无效
        if (userId <= 0) {
            return;
        }

        // The viewer's own id is sent with the request, which lets the server fill in the follow
        // flag for this viewer.
        long viewerUserId = UserManager.getInstance().getUserId();
        viewModel.loadUserDetail(userId, viewerUserId);
    }

    /**
     * Tab 0 shows postingsCount and tab 1 shows sourceMaterialCount; the order matches the pages
     * that setupViewPager adds.
     */
    private void initTabs() {
        ArrayList<TabBean> tabBeans = Lists.newArrayList(new TabBean[]{
                new TabBean(0, "", postingsCount),
                new TabBean(1, "", sourceMaterialCount)});

        // 设置指示器
        binding.tabLayout.initTab(tabBeans);
        // 关联ViewPager和指示器
        binding.tabLayout.bindViewPager(binding.viewPager);
        // 设置ViewPager的页面
        binding.viewPager.setCurrentItem(0);
    }

    private void bindUserInfo() {
        // The follow buttons are refreshed before the null check, so they reflect followFlag even
        // when no user info came back.
        updateFollowState();

        AppUser userInfo = (this.userInfo);
        if (userInfo == null) {
            return;
        }

        // A gender of 1 selects the male placeholder; any other value selects the female one.
        int defaultIconId = userInfo.getGender() == 1 ?
                R.mipmap.icon_default_male : R.mipmap.icon_default_female;

        String headIconUrl = (userInfo.getPortraitUrl());
        GlideApp.with(this)
                .load(headIconUrl)
                .placeholder(defaultIconId)
                .into(binding.ivAvatar);

        (nickname) = (userInfo.getNickname());

        // 昵称
        binding.tvNickname.setText(nickname);
        binding.tvTitle.setText(nickname);

        // 关注和粉丝数量
        binding.tvFollowCount.setText(String.valueOf(userInfo.getUserFollow()));
        binding.tvFanCount.setText(String.valueOf(userInfo.getFollowUser()));

        // 背景图片
        ImageLoader.loadBackground(binding.ivCover, headIconUrl);

        // The pager adapter is set before initTabs binds the tab layout to the pager.
        setupViewPager();
        initTabs();
    }

    private void setupViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();

        // Page 0 lists the posts of the profile owner.
        PersonCardPostFragment postFragment = PersonCardPostFragment.newInstance();
        postFragment.setUserId(userId);
        fragments.add(postFragment);

        // Page 1 shows this user's materials in read-only form; needEdit is false. userInfo is
        // known to be non-null here, because bindUserInfo returns early when it is null.
        MaterialSource source = new MaterialSource();
        source.setUserName((nickname));
        source.setCreateType(1);
        source.setId(-1);
        source.setParentId(1);
        source.setNeedEdit(false);
        source.setUserId(userInfo.getId());
        source.setSelfFlag(2);
        fragments.add(CustomMaterialFragment.newInstance(source));

        // 显示兩個界面
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);

        binding.viewPager.setAdapter(adapter);

        // PagerController changes the pager's scroller.
        PagerController.changePagerScroller(binding.viewPager);
    }

    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onFollowFail(String message) {
            showToast(message);
        }

        @Override
        public void onFollowSuccess(int follow) {
            // Every success flips the local flag (0 becomes 1, 1 becomes 0), and both the header
            // and the collapsed-bar buttons are then redrawn.
            followFlag = (1 == followFlag ? 0 : 1);
            updateFollowState();
        }

        @Override
        public void onBlacklistFail(String reason) {
            showToast(reason);
        }

        @Override
        public void onBlacklistSuccess() {
            showToast("");
        }

    };

    private void updateFollowState() {
        // A followed state selects both button pairs and hides their follow icons; the
        // not-followed state shows the icons.
        boolean isFollowed = (1 == (followFlag));

        String followText = isFollowed? "" : "";
        int btnVisibility = isFollowed? View.GONE : View.VISIBLE;

        binding.llFollow.setSelected(isFollowed);
        binding.tvFollow.setSelected(isFollowed);
        binding.tvFollow.setText(followText);
        binding.ivFollowIcon.setVisibility(btnVisibility);

        binding.llFollowTop.setSelected(isFollowed);
        binding.tvFollowTop.setSelected(isFollowed);
        binding.tvFollowTop.setText(followText);
        binding.ivFollowIconTop.setVisibility(btnVisibility);
    }

    private boolean redirectIfNotLoggedIn() {
        // When the viewer is not logged in, this opens the login screen and returns true, so the
        // caller stops.
        if (isNotLoggedIn()) {
            LoginActivity.startForResult(_mActivity);
            return true;
        }
        return false;
    }

    private void bindViewListeners() {
        // The scroll listener is attached only here, after the details load, and onDestroyView
        // removes it.
        binding.appBarLayout.addOnOffsetChangedListener(this);

        // 关注或取消关注
        binding.llFollow.setOnClickListener(v -> {
            if (redirectIfNotLoggedIn()){
                return;
            }
            // Each button requests the opposite of the current state, and the header updates only
            // when onFollowSuccess arrives.
            boolean isFollowed = (1 == followFlag);
            optListener.followPersonOrNot(userId, !isFollowed);
        });
        binding.llFollowTop.setOnClickListener(v -> {
            if (redirectIfNotLoggedIn()){
                return;
            }
            boolean isFollowed = (1 == followFlag);
            optListener.followPersonOrNot(userId, !isFollowed);
        });
        // 黑名单
        binding.ivMore.setOnClickListener(v -> {
            showBlacklistDialog();
        });
    }

    private void showBlacklistDialog() {
        UserActionDialog dialog = new UserActionDialog(_mActivity, new UserActionDialog.OnActionListener() {
            @Override
            public void onReport() {
                showReportDialog();
            }
            @Override
            public void onBlacklist() {
                // Blacklisting requires a login, while opening the report dialog does not.
                if (isNotLoggedIn()) {
                    LoginActivity.startForResult(_mActivity);
                    return;
                }
                optListener.addToBlacklist(userId);
            }
        });
        dialog.show();
    }

    private void showReportDialog() {
        // Without loaded reasons the report dialog is not shown at all.
        if (reportReasons == null || reportReasons.isEmpty()) {
            return;
        }

        // 显示填写理由弹框
        final ReportDialog tousuSubmitDialog = new ReportDialog(_mActivity, reportReasons);
        // 提交事件
        tousuSubmitDialog.setOnConfirmListener((bean, prompt) -> {
            AppUser userInfo = (PersonCardNewFragment.this.userInfo);
            if (userInfo == null) {
                showToast("");
                return;
            }
            // A report needs either a chosen reason or typed text; with text alone the reason id
            // is -1.
            if (bean == null && TextUtils.isEmpty(prompt)) {
                showToast("");
                return;
            }

            // The report targets the user: coverFlag is 1, coverId is the profile owner's id, and
            // contentId is -1 because no single piece of content is reported.
            int coverFlag = 1;
            int coverId = userInfo.getId();
            int contentId = -1;
            int reasonId = bean == null? -1 : bean.getId();
            long viewerId = UserManager.getInstance().getUserId();

            viewModel.submitReport(coverFlag, coverId, contentId, reasonId, viewerId, prompt);
            tousuSubmitDialog.dismiss();
        });
        tousuSubmitDialog.show();
    }

    private void cancelRequests() {
        // Requests the type-1 report reasons, whose result is handled by the getReportReasonResult
        // observer.
        viewModel.loadReportReasonsType1();
    }
}
