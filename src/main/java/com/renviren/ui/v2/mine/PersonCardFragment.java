/*
 * Shows one user's profile card by the id passed in its arguments: it loads that user's info,
 * fills in the header with avatar, background, names, counts, tags and follow state, and hosts two
 * child pages under a tab bar. Data arrives through UserViewModel LiveData observers registered in
 * onViewCreated, and a successful load stores userBaseInfo before building the pager and header.
 * Follow and blacklist requests go to the host activity's UserOptListener, and their results come
 * back through optResponseListener only while the fragment is visible. On the viewer's own card,
 * tapping the cover or avatar opens a photo dialog, and the picked image is sent as a profile
 * update whose success reloads the card. Scrolling the app bar fades the cover and switches to a
 * compact toolbar name and follow button.
 */
package com.renviren.ui.v2.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.FragmentPersionCardV2Binding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.function.person.PersonCardPostFragment;
import com.renviren.ui.fragment.main.mine.MyCreationFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.tab.TabBean;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.support.common.collect.ListUtils;
import app.ui.util.glide.ImageLoader;
import app.ui.dialog.AvatarMoreDialog;
import app.ui.dialog.PersonMoreOptDialog;
import app.ui.dialog.ReportDialog;
import app.media.MediaPicker;
import app.ui.util.image.ImageUtils;
import app.ui.misc.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人名片
 */

public class PersonCardFragment extends BaseFragment implements ResourceObserverCallback, OnStartFragmentListener, AppBarLayout.OnOffsetChangedListener, OnResultCallbackListener<LocalMedia> {

    /**
     * Set in onCreateView and unbound in onDestroyView, so view code must not run outside that
     * window.
     */
    public FragmentPersionCardV2Binding binding;
    /**
     * Handed to ViewModelProvider in observeViewModel; nothing in this class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Profile owner's id read from "param_id"; it stays 0 without arguments, and fetchUserInfo
     * then skips loading.
     */
    public long userId;
    public UserViewModel viewModel;
    /**
     * 1 means the viewer follows this user; any other value is shown as not following.
     */
    public int followFlag;
    public String nickname = "";
    /**
     * Whether the compact toolbar is showing, so onOffsetChanged changes visibility only when the
     * 80 percent line is crossed.
     */
    public boolean collapsed;
    /**
     * Total app bar scroll range, cached on the first nonzero read and reused on later offset
     * changes.
     */
    public int scrollRange;
    public AvatarMoreDialog photoDialog;
    /**
     * Stays null until the reasons request succeeds, and showReportReasons does nothing until
     * then.
     */
    public List<ReportReasonBean> reportReasons;
    /**需要获取用户信息后使用*/
    public UserInfoData.UserBaseInfo userBaseInfo;
    /**1 背景图，2 头像*/
    public int pickType;

    /**
     * The host activity, checked in onAttach and cleared in onDetach.
     */
    public UserOptListener userOptListener;
    /**添加到用户观察*/
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int flag) {
            // Flips the local state rather than using the flag argument; for example, a followFlag
            // of 0 becomes 1 and the buttons show the followed style.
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
     * Stores the id under "param_id", the key onCreate reads back.
     */
    public static PersonCardFragment newInstance(long id) {
        PersonCardFragment fragment = new PersonCardFragment();
        Bundle args = new Bundle();
        args.putLong("param_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement UserOptListener, because follow, blacklist and listener
        // registration all go through it; any other host makes attaching fail.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        userId = bundle.getLong("param_id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The photo dialog is created after the click listeners, which is enough because those
        // listeners only use it when tapped.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_persion_card_v2, container, false);
        initClickListeners();
        initPhotoDialog();
        return binding.getRoot();
    }

    public final void initPhotoDialog() {
        photoDialog = new AvatarMoreDialog(_mActivity, new AvatarMoreDialog.AvatarMoreCallback() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onAlbumSelected() {
                pickPhoto();
            }
        });
    }

    public final void initClickListeners() {
        binding.ivBack.setOnClickListener(v -> pop());

        // Cover and avatar are editable only on the viewer's own card; on other profiles the taps
        // are ignored.
        binding.layoutCover.setOnClickListener(v -> {
            if (!isSelf()) {
                return;
            }
            // 1 marks a background pick, the value onResult checks.
            pickType=1;
            photoDialog.show();
        });
        binding.ivAvatar.setOnClickListener(v -> {
            if (!isSelf()) {
                return;
            }
            // 2 marks an avatar pick, which is also passed to the picker as its avatar flag.
            pickType=2;
            photoDialog.show();
        });
    }

    /**
     * Called from bindUserInfo on every successful load, so each reload, for example after
     * changing the avatar, builds a new adapter with fresh post and creation pages for userId.
     */
    public final void setupViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        PersonCardPostFragment cardPostFragment = PersonCardPostFragment.newInstance();
        cardPostFragment.setUserId(userId);
        fragments.add(cardPostFragment);
        fragments.add(MyCreationFragment.newInstance(false,userId));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
    }

    /**
     * Compares the profile id with the value from getUserId2, the same value sent as the viewer id
     * when loading info and reporting.
     */
    public boolean isSelf() {
        return userId == getUserId2();
    }

    /**
     * Two tabs, one for each of the two pager pages, bound to the pager and starting on the first
     * page.
     */
    public final void initTabs() {
        List<TabBean> mPageTabList = ListUtils.newArrayList(
                new TabBean(0, "", 0),
                new TabBean(1, "", 0)
        );
        binding.tabLayout.initTab(mPageTabList);
        binding.tabLayout.bindViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers run first because observeViewModel creates viewModel, which both fetch
        // calls use.
        observeViewModel();
        fetchUserInfo();
        fetchReportReasons();
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        viewModel.userInfo.observe(getViewLifecycleOwner(), new BaseHttpObserver<UserInfoData>() {

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onError(boolean refresh, String error) {
                showToast(error);
            }

            // Stores the profile before binding, because bindUserInfo and the report dialog both
            // read userBaseInfo.
            @Override
            public void onSuccess(UserInfoData data) {
                userBaseInfo=data.getUserBaseInfo();
                bindUserInfo();
                initAppBarAndFollow();
            }
        });
        viewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ReportReasonBean>>() {

            @Override
            public void onError(boolean refresh, String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(List<ReportReasonBean> reasons) {
                PersonCardFragment.this.reportReasons=reasons;
            }
        });
        // Overrides onChanged directly: null and LOADING updates are ignored, and a toast appears
        // only when the result status is 1.
        viewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>(){
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> newResource) {
                if (newResource == null) {
                    return;
                }
                if (Status.LOADING == newResource.getStatus()) {
                    return;
                }
                BaseResult<Object> result = newResource.getData();
                if (null == result) {
                    return;
                }
                if (1 == result.getStatus()) {
                    showToast("");
                }
            }
        });
        // Follows the profile update started by onResult; completion closes the photo dialog
        // whatever the outcome.
        viewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<AppUser>() {

            @Override
            public void onComplete() {
                hideLoadingLater();
                if (photoDialog != null) {
                    photoDialog.cancel();
                }
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onCacheError() {
                // A cache error is handled as a success with no data, so it still refreshes the
                // stored user and reloads the card.
                onSuccess(null);
            }

            @Override
            public void onError(boolean refresh, String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(AppUser appUser) {
                // Refreshes the cached current user and reloads this card so the new avatar or
                // background appears.
                UserTokenManager.getInstance().fetchUser();
                showToast("");
                fetchUserInfo();
            }
        });
    }

    public final void initAppBarAndFollow() {
        binding.appBarLayout.addOnOffsetChangedListener(this);
        // ensureLoggedIn returning true stops the tap; otherwise the host is asked for the
        // opposite of the current state, so following asks to unfollow.
        binding.tvFollow.setOnClickListener(v -> {
            if (ensureLoggedIn()) {
                return;
            }
            boolean flag = 1 == followFlag;
            userOptListener.followPersonOrNot(userId, !flag);
        });
        // The compact toolbar button sends the same request as the header follow button.
        binding.layoutToolbarFollow.setOnClickListener(v -> {
            if (ensureLoggedIn()) {
                return;
            }
            boolean flag = 1 == followFlag;
            userOptListener.followPersonOrNot(userId, !flag);
        });

        binding.ivMore.setOnClickListener(v -> showBlacklistDialog());
    }


    /**
     * The first option opens the report reason list, and the second asks the host to blacklist
     * this user after a login check.
     */
    public final void showBlacklistDialog() {
        PersonMoreOptDialog dialog = new PersonMoreOptDialog(_mActivity, new PersonMoreOptDialog.PersonMoreOptListener() {

            @Override
            public void onFirstOption() {
                showReportReasons();
            }

            @Override
            public void onSecondOption() {
                if (ensureLoggedIn()) {
                    return;
                }
                userOptListener.addToBlacklist(userId);

            }

        });
        dialog.show();
    }

    public final void fetchReportReasons() {
        // Runs once in onViewCreated; the reasons land in reportReasons through the observer.
        viewModel.loadReportReasonsType1();
    }

    /**
     * 显示举报理由列表
     */
    public final void showReportReasons() {
        // Without loaded reasons no dialog opens, so reporting is only possible after that request
        // succeeds.
        if (null == reportReasons || reportReasons.isEmpty()) {
            return;
        }
        ReportDialog reportDialog = new ReportDialog(_mActivity, reportReasons);
        reportDialog.setReportListener((bean, desc) -> {
            if (null == userBaseInfo) {
                showToast("");
                return;
            }
            // A report needs a chosen reason or a typed description; both missing only shows a
            // toast and keeps the dialog open.
            if (null == bean && TextUtils.isEmpty(desc)) {
                showToast("");
                return;
            }
            long foreignId=userBaseInfo.getId();
            // -1 stands for no selected reason when only a description was typed.
            int reasonId=null==bean ? -1 : bean.getId();
            long reportId=getUserId2();
            // The reported id comes from the loaded profile and the reporter id from getUserId2;
            // the dialog closes once the request is sent.
            viewModel.reportTipoff(1, foreignId, -1, reasonId,
                    reportId, desc);
            reportDialog.dismiss();
        });
        reportDialog.show();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range can read 0 before the layout is measured, so it is re-read until it is
        // nonzero.
        if (0 == scrollRange) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Integer percent of the collapse: with scrollRange 200 and verticalOffset -170, percent
        // is 85, so the cover alpha is 0.15 and the compact toolbar appears; the zero check avoids
        // dividing by zero.
        int percent = 0 == scrollRange ? 0 : Math.abs(verticalOffset) * 100 / scrollRange;
        binding.layoutCover.setAlpha(1.0f - percent / 100f);
        if (percent >= 80 && !collapsed) {
            collapsed = true;

            binding.tvToolbarName.setVisibility(View.VISIBLE);
            binding.layoutToolbarFollow.setVisibility(View.VISIBLE);
            binding.layoutCover.setVisibility(View.GONE);
        }
        if (percent < 80 && collapsed) {
            collapsed = false;
            binding.tvToolbarName.setVisibility(View.GONE);
            binding.layoutToolbarFollow.setVisibility(View.GONE);
            binding.layoutCover.setVisibility(View.VISIBLE);
        }
    }

    public final void fetchUserInfo() {
        // A zero or negative id, including the default when no arguments came, sends no request.
        if (userId <= 0) {
            return;
        }
        long mineUserId = getUserId2();
        viewModel.loadUserInfo(userId, mineUserId);
    }

    public final void updateFollowViews() {
        boolean flag = 1 == followFlag;
        // Both buttons get the same text, while their colors are set so that the followed state
        // shows gray on each.
        String contentDes = flag ? "" : "";

        binding.tvFollow.setSelected(flag);
        binding.tvFollow.setText(contentDes);
        binding.tvFollow.setTextColor(ContextCompat.getColor(_mActivity, flag ? R.color.gray_BCBCBF : R.color.white));

        binding.layoutToolbarFollow.setSelected(flag);
        binding.tvToolbarFollow.setText(contentDes);
        binding.tvToolbarFollow.setTextColor(ContextCompat.getColor(_mActivity, !flag ? R.color.white : R.color.gray_BCBCBF));
    }

    /**
     * The pager and tabs are set up before the null check, so they appear even when the response
     * has no base info.
     */
    public final void bindUserInfo() {
        setupViewPager();
        initTabs();
        if (null == userBaseInfo) {
            return;
        }

        // Reseeds the local follow state from the server, replacing any value toggled since the
        // last load.
        followFlag = userBaseInfo.getFollowFlag();
        updateFollowViews();
        int gender = userBaseInfo.getGender();
        boolean male = 1 == gender;
        // Gender 1 picks the male icon and placeholder; every other value uses the female ones.
        binding.ivGender.setImageResource(male ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl);
        int placeholderRes = male ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        String portraitUrl = userBaseInfo.getPortraitUrl();
        ImageLoader.with(this)
                .load(portraitUrl)
                .placeholder(placeholderRes)
                .into(binding.ivAvatar);
        String backUrl = userBaseInfo.getBgCardUrl();
        // Without a card background the avatar image is used as the background.
        if (TextUtils.isEmpty(backUrl)) {
            backUrl = portraitUrl;
        }
        loadBackground(backUrl);
        nickname = userBaseInfo.getNickname();
        binding.tvNickname.setText(nickname);
        binding.tvToolbarName.setText(nickname);
        // The first count fills the follow count view and the second the follow user count view,
        // reusing one variable.
        int followCount = userBaseInfo.getUserFollowCount();
        binding.tvUserFollowCount.setText(String.valueOf(followCount));
        followCount = userBaseInfo.getFollowUserCount();
        binding.tvFollowUserCount.setText(String.valueOf(followCount));

        int bestLike = userBaseInfo.getGetLikesCount();
        binding.tvLikesCount.setText(String.valueOf(bestLike));

        String userTags = userBaseInfo.getUserTagToString();
        // The tags view is hidden when empty; nothing here makes it visible again on a later load.
        if (TextUtils.isEmpty(userTags)) {
            binding.tvUserTags.setVisibility(View.GONE);
        } else {
            binding.tvUserTags.setText(userTags);
        }

        String autograph = userBaseInfo.getAutograph();
        // An empty signature is replaced by a fixed default text.
        autograph = TextUtils.isEmpty(autograph) ? "\u8fd9\u5bb6\u4f19\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u6709\u7559\u4e0b" : autograph;
        binding.tvAutograph.setText(autograph);
    }

    public final void loadBackground(String backUrl) {
        // Loads only when the URL is not empty, per the helper's name.
        ImageUtils.loadIfNotEmpty(binding.ivBackground, backUrl);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Listening only while visible keeps hidden copies of this card from reacting to another
        // card's follow result.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding can be null if the view was never inflated; otherwise listeners and the tab bar
        // are released before unbinding.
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
        // Dropped so the fragment keeps no reference to a detached activity; callbacks after this
        // point would find it null.
        userOptListener = null;
    }

    @Override
    public void onCancel() {
        // 取消
    }

    @Override
    public void startFragment(BaseFragment toFragment) {
        start(toFragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment toFragment, int requestCode) {
        startForResult(toFragment, requestCode);
    }
    @Override
    public void startFragment(BaseFragment toFragment, int requestCode) {
        start(toFragment,requestCode);
    }

    public final void pickPhoto() {
        if (!isSelf()) {
            return;
        }
        //动态权限获取
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 369);
            return;
        }
        // pickType == 2 tells the picker whether this pick is for the avatar; the result comes
        // back to onResult.
        MediaPicker.openCropGallery(this, pickType==2,PersonCardFragment.this);
    }

    public final void takePhoto() {
        if (!isSelf()) {
            return;
        }
        //动态权限获取
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 369);
            return;
        }
        // Same permission gate as pickPhoto, then opens the camera with the same avatar flag and
        // result callback.
        MediaPicker.openCamera(null, PersonCardFragment.this, pickType==2, PersonCardFragment.this);
    }


    @Override
    public void toggleKeyboard(boolean show) {
        // Always passes false, whatever show is.
        super.toggleKeyboard(false);
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    /**
     * Only the first item's crop path is used; an empty result or a missing viewModel sends
     * nothing.
     */
    @Override
    public void onResult(List<LocalMedia> selectList) {
        if (null == selectList || selectList.isEmpty()) {
            return;
        }
        if (null == viewModel ) {
            return;
        }
        RequestUpdateUserInfo update=new RequestUpdateUserInfo();
        String path=selectList.get(0).getCutPath();
        // pickType 1 updates the card background; any other value updates the avatar.
        if(pickType==1){
            update.setCardBackgroundPath(path);
        } else {
            update.setHeadPicturePath(path);
        }
        viewModel.updateUserInfo(update);
    }
}
