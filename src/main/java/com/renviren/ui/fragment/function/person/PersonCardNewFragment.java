/*
 * Shows a user's profile page. After the view is created, it asks UserViewModel for the viewed
 * user's info and the report reasons. When the info arrives, it fills in the header, builds a
 * two-page pager of posts and materials with matching tabs, and wires the click handlers. Follow
 * and blacklist requests go to the host activity through UserOptListener, and their results come
 * back to optResponseListener while the fragment is visible. Scrolling the app bar fades the info
 * header and, at 80 percent, swaps it for a compact title bar that has its own follow button.
 */
package com.renviren.ui.fragment.function.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.collect.Lists;
import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardNewBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.dialog.PersonMoreOptDialog;
import app.ui.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class PersonCardNewFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * 视图绑定
     */
    public FragmentPersonCardNewBinding binding;

    /**
     * ViewModel Factory
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * 视图模型
     */
    public UserViewModel userViewModel;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 关注状态
     */
    public int followFlag;

    /**
     * 可滚动总距离
     */
    public int totalScrollRange;

    /**
     * 是否已折叠
     */
    public boolean collapsed;

    /**
     * 用户信息
     */
    public AppUser appUser;

    /**
     * 用户操作监听器
     */
    public UserOptListener userOptListener;

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void toggleKeyboard(boolean isShow) {
        // Always passes false to the base class, whatever is requested, so this page never asks
        // the base class to show the keyboard.
        super.toggleKeyboard(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The response listener is registered only while the page is visible. Follow and blacklist
        // results that arrive while it is hidden do not reach this fragment.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host cannot handle follow and blacklist requests, since
        // every such action is sent through it.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
        userOptListener = (UserOptListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, userId is left at 0.
        if (null == arguments) {
            return;
        }
        userId = arguments.getLong("param_id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonCardNewBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the tab layout and removes the scroll and page listeners before unbinding, so
        // no callback touches a released binding.
        if (null != binding) {
            binding.tabLayout.destroy();
            binding.appBarLayout.removeOnOffsetChangedListener(this);
            binding.viewPager.clearOnPageChangeListeners();
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is still 0 until the app bar has been laid out, so it is read again on each
        // callback until it becomes non-zero.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Integer percentage of the collapse. For example, with a range of 400 and an offset of
        // -320, the percent is 80, the header alpha becomes 0.2, and the compact bar appears. An
        // offset of -100 gives 25 and an alpha of 0.75.
        int percent = totalScrollRange == 0 ? 0 : Math.abs(verticalOffset) * 100 / totalScrollRange;
        binding.clUserInfo.setAlpha(1 - (float)percent / 100);
        if (percent >= 80 && !collapsed) {
            collapsed = true;
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.llFollowTop.setVisibility(View.VISIBLE);
            binding.clUserInfo.setVisibility(View.GONE);
        }

        // Coming back below 80 restores the full header. Each of the two branches runs once per
        // crossing because of the collapsed flag.
        if (percent < 80 && collapsed) {
            collapsed = false;
            binding.tvTitle.setVisibility(View.GONE);
            binding.llFollowTop.setVisibility(View.GONE);
            binding.clUserInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be created in observeViewModel before loadUserInfo runs, because
        // loadUserInfo and cancelRequests both call it.
        observeViewModel();
        loadUserInfo();
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    /**
     * 用户操作监听器
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int follow) {
            // Flips the local flag, 1 to 0 and any other value to 1, and then redraws both follow
            // bars.
            followFlag = 1 == followFlag ? 0 : 1;
            updateFollowViews();
        }

        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onBlacklistSuccess() {
            showToast("");
        }

        @Override
        public void onBlacklistFail(String msg) {
            showToast(msg);
        }
    };

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        /*
        折叠布局增加偏移监听事件
         */
        binding.appBarLayout.addOnOffsetChangedListener(this);

        /*
        关注以及取消关注
         */
        binding.llFollow.setOnClickListener(view -> {
            // When ensureLoggedIn returns true, the click stops here and nothing is sent.
            if (ensureLoggedIn()) {
                return;
            }
            boolean isFollowed = (1 == followFlag);
            // Asks the host for the opposite of the current state: unfollow when the flag is 1,
            // otherwise follow.
            userOptListener.followPersonOrNot(userId, !isFollowed);
        });

        /*
        关注以及取消关注
         */
        binding.llFollowTop.setOnClickListener(view -> {
            // The compact top bar offers the same follow toggle as the header button.
            if (ensureLoggedIn()) {
                return;
            }
            boolean isFollowed = (1 == followFlag);
            userOptListener.followPersonOrNot(userId, !isFollowed);
        });

        /*
        举报以及增加黑名单
         */
        binding.ivMore.setOnClickListener(view -> showOptionsDialog());
    }

    /**
     * 绑定方法
     */
    public final void observeViewModel() {
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);

        /*
        用户信息
         */
        userViewModel.userInfo.observe(getViewLifecycleOwner(), new BaseHttpObserver<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData data) {
                followFlag = data.getFollowFlag();
                appUser = data.getUserBaseInfo();
                // The counts are stored before bindUserInfo, because setupTabs reads them for the
                // tab labels.
                postingsCount = data.getPostingsCount();
                materialCount = data.getSourceMaterialCount();

                bindUserInfo();
                bindClickListeners();
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onError(boolean needLogin, String msg) {
                showToast(msg);
            }
        });

        /*
        举报原因
         */
        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> data) {
                // Kept for showReportDialog, which does nothing while this list is null or empty.
                reportReasons = data;
            }

            @Override
            public void onError(boolean needLogin, String msg) {
                showToast(msg);
            }
        });

        /*
        举报结果
         */
        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> objectResource) {
                if (null == objectResource) {
                    return;
                }
                Status status = objectResource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }
                BaseResult<Object> result = objectResource.getData();
                if (null == result) {
                    return;
                }
                int resultStatus = result.getStatus();
                if (1 == resultStatus) {
                    showToast("");
                }
            }
        });

        /*
        返回
         */
        binding.ivBack.setOnClickListener(view -> {
            pop();
        });
    }

    /**
     * 绑定用户信息
     */
    public final void bindUserInfo() {
        // Runs before the null check, so the follow buttons reflect followFlag even when the base
        // info is missing.
        updateFollowViews();
        if (null == appUser) {
            return;
        }
        int gender = appUser.getGender();
        // Gender 1 uses the male placeholder. Any other value uses the female one.
        int placeholderResId = 1 == gender ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;

        /*
        用户头像
         */
        String url = appUser.getPortraitUrl();
        ImageLoader.with(this).load(url).placeholder(placeholderResId).into(binding.ivAvatar);

        /*
        用户名
         */
        nickname = appUser.getNickname();
        binding.tvNickname.setText(nickname);
        binding.tvTitle.setText(nickname);
        // The portrait URL is loaded into both the avatar and the cover image.
        app.ui.util.glide.ImageLoader.loadUrlString(binding.ivCover, url);

        // The pager must get its adapter before setupTabs binds the tab layout to it.
        setupViewPager();
        setupTabs();
    }

    /**
     * 更新关注栏目
     */
    public final void updateFollowViews() {
        // Both the header follow bar and the compact top bar are updated the same way: the
        // selected state set on the container and label, the same text, and the follow icon hidden
        // once the user is followed.
        boolean followed = (1 == followFlag);
        String text = followed ? "" : "";
        int visible = followed ? View.GONE : View.VISIBLE;
        binding.llFollow.setSelected(followed);
        binding.tvFollow.setSelected(followed);
        binding.tvFollow.setText(text);
        binding.ivFollowIcon.setVisibility(visible);
        binding.llFollowTop.setSelected(followed);
        binding.tvFollowTop.setSelected(followed);
        binding.tvFollowTop.setText(text);
        binding.ivFollowIconTop.setVisibility(visible);
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // Despite its name, this call triggers loading the report reasons. It runs even when
        // userId is 0, before that check returns.
        cancelRequests();
        if (userId <= 0) {
            return;
        }
        /*
        当前登录用户ID
         */
        long currentUserId = getUserId2();
        // Passes the viewed user's id together with the logged-in user's id from getUserId2.
        userViewModel.loadUserInfo(userId, currentUserId);
    }

    /**
     * 帖子数量
     */
    public int postingsCount;
    /**
     * 素材数量
     */
    public int materialCount;

    public final void setupTabs() {
        // Tab order must match the fragment order in setupViewPager: posts at index 0 and
        // materials at index 1. Each tab is labelled with the count from the last user info
        // result.
        ArrayList<TabBean> tabs = Lists.newArrayList(
                new TabBean(TAB_POST, "", postingsCount),
                new TabBean(TAB_EXPR, "", materialCount)
        );
        binding.tabLayout.initTab(tabs);
        /*
        绑定 viewpager
         */
        binding.tabLayout.bindViewPager(binding.viewPager);
        // Opens on the posts page.
        binding.viewPager.setCurrentItem(TAB_POST);
    }

    /**
     * tab 下标
     */
    private static final int TAB_POST = 0;
    private static final int TAB_EXPR = 1;

    /**
     * 页面属性框
     */
    public final void setupViewPager() {
        /*
        数据源
         */
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        /*
        1.帖子列表
         */
        PersonCardPostFragment personCardPostFragment = PersonCardPostFragment.newInstance();
        // The posts page is given the viewed user's id.
        personCardPostFragment.setUserId(userId);
        fragments.add(personCardPostFragment);

        /*
        2.表情列表
         */
        MaterialSource materialSource = new MaterialSource();
        // Depends on nickname and appUser having been set by bindUserInfo, which calls this method
        // only after its null check on appUser.
        materialSource.setUserName(nickname);
        materialSource.setCreateType(1);
        materialSource.setId(-1);
        materialSource.setParentId(1);
        materialSource.setNeedEdit(false);
        materialSource.setUserId(appUser.getId());
        materialSource.setSelfFlag(2);
        CustomMaterialFragment customMaterialFragment = CustomMaterialFragment.newInstance(materialSource);
        fragments.add(customMaterialFragment);

        /*
        适配器
         */
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Child fragment manager, so the two pages are owned by this fragment and go away with it.
        binding.viewPager.setAdapter(adapter);
        PagerController.changePagerScroller(binding.viewPager);
    }

    /**
     * 加载举报原因
     */
    public final void cancelRequests() {
        // Only starts the request. The result reaches reportReasons through the observer
        // registered in observeViewModel.
        userViewModel.loadReportReasonsType1();
    }

    /**
     * 举报弹窗
     */
    public final void showReportDialog() {
        // Until report reasons have loaded, choosing report from the options dialog has no effect.
        if (null == reportReasons || reportReasons.isEmpty()) {
            return;
        }
        ReportDialog reportDialog = new ReportDialog(_mActivity, reportReasons);
        reportDialog.setReportListener(new ReportDialog.ReportListener() {
            @Override
            public void onReport(ReportReasonBean bean, String content) {
                /*
                如果用户信息未获取到
                 */
                if (null == appUser) {
                    // A report needs the loaded user, because the reported id comes from appUser.
                    showToast("");
                    return;
                }
                // Either a reason or some text is required. A report with only text sends -1 as
                // the reason id.
                if (null == bean && TextUtils.isEmpty(content)) {
                    showToast("");
                    return;
                }
                long reportedUserId = appUser.getId();
                int reasonId = null == bean ? -1 : bean.getId();
                /*
                当前登录用户 ID
                 */
                long currentUserId = getUserId2();
                userViewModel.reportTipoff(1, reportedUserId, -1, reasonId, currentUserId, content);
                // The dialog is dismissed only after a report has been submitted. Rejected input
                // leaves it open.
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
    }

    /**
     * 更多操作弹窗
     */
    public final void showOptionsDialog() {
        PersonMoreOptDialog personMoreOptDialog = new PersonMoreOptDialog(_mActivity, new PersonMoreOptDialog.PersonMoreOptListener() {
            @Override
            public void onFirstOption() {
                showReportDialog();
            }

            @Override
            public void onSecondOption() {
                // Blacklisting needs the login check. Reporting itself is not gated here.
                if (ensureLoggedIn()) {
                    return;
                }
                userOptListener.addToBlacklist(userId);
            }
        });
        personMoreOptDialog.show();
    }

    /**
     * 用户昵称
     */
    public String nickname = "";

    /**
     * 举报原因
     */
    public List<ReportReasonBean> reportReasons;
}
