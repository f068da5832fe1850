/*
 * Shows one user's profile card: the user id from the arguments drives a user detail request, a
 * posts page and an album page, with a tab strip over them. onCreateView inflates the binding and
 * wires the click listeners, pager and tabs; onViewCreated then creates the UserViewModel,
 * observes its detail, report-reason and report-submit results, and starts loading. Follow and
 * blacklist requests go out through the host activity's UserOptListener, and their results come
 * back through optResponseListener while the fragment is visible. followState, userInfo, userId
 * and binding are read by the separate click listener classes, and the app bar offset toggles the
 * collapsed toolbar title and follow button.
 */
package com.renviren.ui.function.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.widget.MagicTitle;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.glide.GlideApp;
import app.main.module.dialog.MoreActionDialog;
import app.ui.dialog.ReportDialog;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 功能：用户卡片Fragment
 */
public class PersonCardFragment extends BaseFragment
        implements ResourceObserverCallback,
        OnStartFragmentListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Bundle key shared by newInstance, which writes the user id, and onCreate, which reads it
     * back.
     */
    private static final String ARGS_ID = "param_id";

    //依赖注入
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; follow, blacklist and the
     * response-listener registration all go through it.
     */
    public UserOptListener optListener;

    public FragmentPersonCardBinding binding;
    public UserViewModel userViewModel;


    //Data========================
    public AppUser userInfo;
    /**
     * Stays 0 when the fragment was created without arguments; loadData then skips the user detail
     * request, while setupPager still passes it to both pages.
     */
    public long userId;
    // 关注状态 0:未关注 1:已关注
    public int followState;
    //可滚动的总距离
    public int scrollRange = 0;

    //动态
    public PersonCardPostFragment postFragment;
    //相册
    public PersonCardAlbumFragment albumFragment;

    /**
     * Two entries, one per child page; initTabs builds one tab view for each, and tab index i
     * selects pager page i.
     */
    public List<String> titles = Arrays.asList("", "");
    /**
     * Filled in initTabs and read back by index from the navigator adapter, so it must hold as
     * many entries as titles.
     */
    public ArrayList<IPagerTitleView> tabViews;
    //举报
    public List<ReportReasonBean> reportReasons;
    // 是否已经展示了抬头布局
    public boolean headerShown;

    //关注、拉黑等操作的结果回调
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int state) {
            // The follow state is flipped locally: 1 becomes 0, and 0 or any other value becomes
            // 1; then both follow buttons are redrawn.
            followState = 1 == followState ? 0 : 1;
            updateFollowButtons();
        }


        @Override
        public void onBlacklistSuccess() {
            showToast("");
        }


        @Override
        public void onFollowFail(String message) {
            showToast(message);
        }


        @Override
        public void onBlacklistFail(String message) {
            showToast(message);
        }
    };


    public static PersonCardFragment newInstance(long userId) {
        PersonCardFragment fragment = new PersonCardFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UserOptListener; any other context fails at attach time instead
        // of on the first follow or blacklist tap.
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, userId keeps its default of 0.
        if (arguments == null) {
            return;
        }
        userId = arguments.getLong(ARGS_ID);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_card,
                container, false);
        // Listeners, pager and tabs are set up here, before onViewCreated; they need the binding
        // and userId but not userViewModel, which only observeViewModel creates.
        initListeners();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // The app bar holds this fragment as its offset listener, so it is removed before the view
        // and binding go away.
        binding.appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroyView();
        binding.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // observeViewModel must run before loadData, because loadData's refreshViewModel calls
        // into userViewModel, which observeViewModel creates.
        super.onViewCreated(view, savedInstanceState);

        //监听ViewModel的数据
        observeViewModel();
        //相关数据重新加载
        loadData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        optListener = null;
    }


    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The response listener is registered only while the fragment is visible, so follow and
        // blacklist results reach it only in that window; onFragmentInvisible removes the same
        // instance.
        optListener.addOptResponseListener(optResponseListener);
    }


    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        optListener.removeOptResponseListener(optResponseListener);
    }


    /**
     * 启动fragment
     */
    @Override
    public void startFragment(BaseFragment fragment) {
        openFragment(fragment);
    }


    /**
     * 监听滑动变化，顺带实现上滑效果
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // scrollRange is taken on the first callback where the app bar reports a non-zero range
        // and cached after that.
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Collapsed share as a whole percentage, by integer division. With scrollRange 500, an
        // offset of -100 gives 100*100/500 = 20, which shows the toolbar title and collapsed
        // follow button; -99 gives 19, which hides them. A zero range yields 0, so nothing divides
        // by zero.
        int completeRate = scrollRange == 0 ? 0 : Math.abs(verticalOffset) * 100 / scrollRange;
        //上滑
        if (completeRate >= 20 && !headerShown) {
            // headerShown makes each switch happen once per crossing of the threshold rather than
            // on every offset callback.
            headerShown = true;
            binding.toolbarTitle.setVisibility(View.VISIBLE);
            binding.llFollow1.setVisibility(View.VISIBLE);
        }
        //下滑
        if (completeRate < 20 && headerShown) {
            headerShown = false;
            binding.toolbarTitle.setVisibility(View.GONE);
            binding.llFollow1.setVisibility(View.GONE);
        }
    }


    //监听ViewModel的数据
    public final void observeViewModel() {
        // The view model comes from the injected factory and is also added as a lifecycle observer
        // of this fragment.
        userViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        //用户详情
        userViewModel.getUserDetailResult().observe(this, new BaseObserver<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData data) {
                // Both values are stored before bindUserInfo runs, because bindUserInfo reads
                // followState and userInfo from the fields.
                followState = data.getFollowFlag();
                userInfo = data.getUserBaseInfo();
                bindUserInfo();
            }


            @Override
            public void onError(boolean continuable, String content) {
                showToast(content);
            }

        });
        //举报原因
        userViewModel.getReportReasonResult().observe(this, new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> result) {
                // Stored for showReportDialog, which does nothing until this list arrives
                // non-empty.
                reportReasons = result;
            }


            @Override
            public void onError(boolean continuable, String content) {
                showToast(content);
            }

        });
        //提交举报结果
        userViewModel.getReportSubmitResult().observe(this, new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                // onChanged is overridden directly: null resources, the loading state and a
                // missing body are all ignored, and only a body status of 1 shows a toast; any
                // other status stays silent.
                if (resource == null) {
                    return;
                }
                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }
                BaseResult<Object> data = resource.getData();
                if (data == null) {
                    return;
                }
                if (1 == data.getStatus()) {
                    showToast("");
                    return;
                }
            }
        });
    }


    //更多按钮逻辑
    public final void showMoreDialog() {
        MoreActionDialog moreDialog = new MoreActionDialog(_mActivity,
                new MoreActionDialog.OnActionListener() {
            @Override
            public void onReport() {
                showReportDialog();
            }


            @Override
            public void onBlacklist() {
                // Blacklisting needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (isNotLoggedIn()) {
                    LoginActivity.startForResult(_mActivity);
                    return;
                }
                optListener.addToBlacklist(userId);
            }
        });
        moreDialog.show();
    }


    public final void setupPager() {
        // Page order matters: posts at index 0 and album at index 1 match the tab indices that
        // initTabs hands to PersonCardTabClickListener.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        postFragment = PersonCardPostFragment.newInstance();
        albumFragment = new PersonCardAlbumFragment();
        postFragment.setUserId(userId);
        albumFragment.setAlbumId(userId);
        fragments.add(postFragment);
        fragments.add(albumFragment);

        // The adapter uses the child fragment manager, so the pages are owned by this fragment
        // rather than by the activity.
        BaseFragmentPagerAdapter adapter =
                new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
    }


    public final void initListeners() {
        binding.appBarLayout.addOnOffsetChangedListener(this);
        //返回
        binding.ivBack.setOnClickListener(new PersonCardBackClickListener(this));
        //关注
        binding.llFollow.setOnClickListener(new PersonCardFollowClickListener(this));
        binding.llFollow1.setOnClickListener(new PersonCardToolbarFollowClickListener(this));

        //更多
        binding.ivMore.setOnClickListener(new PersonCardMoreClickListener(this));

        // setupPager runs first because initTabs binds the indicator to viewPager and ends with
        // setCurrentItem(0) on the adapter set here.
        setupPager();
        initTabs();
    }


    //举报
    public final void showReportDialog() {
        // Report reasons load asynchronously through refreshViewModel; until they arrive, or if
        // the list is empty, tapping report does nothing.
        if (reportReasons == null || reportReasons.isEmpty()) {
            return;
        }
        ReportDialog dialog = new ReportDialog(_mActivity, reportReasons);
        dialog.setOnSubmitListener(new ReportDialog.OnSubmitListener() {
            @Override
            public void onSubmit(ReportReasonBean selected, String content) {
                // Submitting needs the loaded user info for the reported id, plus at least a
                // chosen reason or some typed text.
                if (userInfo == null) {
                    showToast("");
                    return;
                }
                if (selected == null && TextUtils.isEmpty(content)) {
                    showToast("");
                    return;
                }
                // reason stays -1 when the user only typed text, and priId is always -1 here.
                int reason = -1;
                //被举报人用户ID
                int useId = userInfo.getId();
                int priId = -1;
                if (selected != null) {
                    //选择的举报的原因ID
                    reason = selected.getId();
                }
                //当前登录用户ID
                long curUseId = UserManager.getInstance().getUserId();

                // The dialog closes once the request is handed to the view model; the outcome
                // arrives through the report-submit observer.
                userViewModel.submitReport(1, useId, priId, reason, curUseId, content);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public final void loadData() {
        refreshViewModel();
        // Report reasons are requested even without a valid id; the user detail request needs
        // userId above 0.
        if (userId <= 0) {
            return;
        }
        long curUserId = UserManager.getInstance().getUserId();
        userViewModel.loadUserDetail(userId, curUserId);
    }


    //更新关注按钮
    public final void updateFollowButtons() {
        // The header layout and the collapsed toolbar layout get the same selected state, text and
        // icon visibility, so they always show the same follow state.
        boolean following = 1 == followState;
        String title = following ? "" : "";
        int visibility = following ? View.GONE : View.VISIBLE;

        //抬头布局
        binding.llFollow.setSelected(following);
        binding.tvFollow.setSelected(following);
        binding.tvFollow.setText(title);
        //绑定布局
        binding.ivFollow.setVisibility(visibility);

        //收起关注布局
        binding.llFollow1.setSelected(following);
        binding.tvFollow1.setSelected(following);
        binding.tvFollow1.setText(title);
        //收起绑定布局
        binding.ivFollow1.setVisibility(visibility);
    }


    public final void bindUserInfo() {
        //更新关注按钮
        updateFollowButtons();

        // The follow buttons were already refreshed above, so they reflect followState even when
        // the detail carries no base info. Gender 1 picks the male placeholder, and any other
        // value the female one.
        if (userInfo == null) {
            return;
        }
        //用户头像
        int headDefImg = 1 == userInfo.getGender()
                ? R.mipmap.icon_default_male
                : R.mipmap.icon_default_female;
        // The placeholder chosen above shows in ivHeader while Glide loads the portrait URL.
        String headUrl = userInfo.getPortraitUrl();
        GlideApp.with(this).load(headUrl)
                .placeholder(headDefImg)
                .into(binding.ivHeader);
        //年龄
        String age = userInfo.getAge() + "";
        // Age is turned into a String first; setText with a bare int would be read as a string
        // resource id.
        binding.tvAge.setText(age);
        //省市地区
        String area = userInfo.getProvince() + userInfo.getCity();
        binding.tvArea.setText(area);
        //昵称，头部、绑定
        String nickname = userInfo.getNickname();
        binding.tvNickname.setText(nickname);
        // The nickname also fills the toolbar title that onOffsetChanged reveals once the header
        // is at least 20% collapsed.
        binding.toolbarTitle.setText(nickname);
    }


    public final void refreshViewModel() {
        //更新举报原因
        userViewModel.loadReportReasonsType1();
    }


    public final boolean requireLogin() {
        // Returns true after starting the login screen, so callers such as the follow click
        // handlers simply return.
        if (isNotLoggedIn()) {
            LoginActivity.startForResult(_mActivity);
            return true;
        }
        return false;
    }


    public final void initTabs() {
        int tabCount = titles.size();
        tabViews = Lists.newArrayList();
        int normalColor = getResources().getColor(R.color.text_normal);
        int selectedColor = getResources().getColor(R.color.colorPrimary);
        // Each tab gets its own click listener carrying its index, which selects the matching
        // pager page.
        for (int i = 0; i != tabCount; i++) {
            MagicTitle tabView = new MagicTitle(_mActivity, normalColor, selectedColor);
            tabView.setText(titles.get(i));
            tabView.setTextSize(16);
            tabView.setOnClickListener(new PersonCardTabClickListener(this, i));
            tabViews.add(tabView);
        }

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setForegroundGravity(Gravity.START);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Returns the prebuilt view for the index instead of creating one, so the same
                // MagicTitle objects keep the listeners set above.
                return tabViews.get(index);
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Offsets and sizes are given in dp and converted to pixels for the current
                // screen.
                indicator.setYOffset(AutoSizeUtils.dp2px(context, 3));
                // 设置指示器的模式
                indicator.setMode(2);
                // 指示器的高度
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 3));
                // 指示器的宽度
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 10));
                // 圆角半径
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                // 指示器的颜色
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorRefreshScheme));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding makes page swipes move the indicator; taps on the tab views go through their own
        // listeners.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.viewPager.setCurrentItem(0);
    }
}
