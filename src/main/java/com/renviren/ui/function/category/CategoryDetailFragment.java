/*
 * Shows one category's header (name, description, follower count, follow button, cover) above a
 * two-tab ViewPager of CategoryResourceFragment pages, with a button that cycles the display mode
 * through all, landscape and portrait. onCreate reads the category id, onCreateView inflates the
 * view, wires listeners and starts observing the view model, and onActivityCreated triggers the
 * detail request. A successful response is stored in categoryInfo, then bindCategoryInfo fills the
 * header and setupPager builds the pages once and only refreshes them on later loads. Follow taps
 * flip the shown state at once and send the request through the host activity's UserOptListener; a
 * failure flips it back.
 */
package com.renviren.ui.function.category;

import android.content.Context;
import android.os.Bundle;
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
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentCategoryDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.bean.Event;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.category.CategoryDetailViewModel;

import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.glide.GlideApp;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.yokeyword.fragmentation.SupportActivity;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/*
 * 分类下的展示专辑套系页面
 */

public class CategoryDetailFragment extends BaseBackFragment implements CategoryResourceFragment.OnFilterChangeListener, ResourceObserverCallback {

    private static final String ARG_PARAM = "param_arg";
    public static final int TYPE_ALL = -1;
    public static final int TYPE_LANDSCAPE = 1;
    public static final int TYPE_PORTRAIT = 2;
    /**
     * Cycles -1, 1, 2 and back to -1 in toggleDisplayMode; onFilterChanged can also set it
     * directly.
     */
    public int displayMode = -1; // -1 全部  1 横屏  2 竖屏
    public int categoryId = -1;

    /**
     * Passed to ViewModelProviders.of in setupViewModel; with a null factory the library uses its
     * default one.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Two entries, so the navigator shows two tabs, matching the two pages setupPager adds.
     */
    public List<String> tabTitles = Arrays.asList("", "");
    public CategoryDetailViewModel viewModel;
    public CategoryThirdBean categoryInfo;
    public FragmentCategoryDetailBinding binding;

    /**
     * Chooses between building the adapter and refreshing the existing pages in setupPager.
     */
    public boolean pagerReady;
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onDestroyView() {
        // The pager belongs to the destroyed view, so the flag is reset to make the next
        // setupPager attach an adapter to the new ViewPager; the child fragment fields are kept
        // and reused.
        super.onDestroyView();
        binding.unbind();
        pagerReady = false;
    }

    // tab页
    public ArrayList<BaseFragment> pageFragments;

    /**
     * Created lazily in setupPager and kept across view recreation; the first gets type 0 and the
     * second type 1.
     */
    public CategoryResourceFragment firstResourceFragment;
    public CategoryResourceFragment secondResourceFragment;

    public CategoryDetailFragment() {
        // Required empty public constructor
    }

    public static CategoryDetailFragment newInstance(int arg) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt(ARG_PARAM, -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_detail, container, false);
        setupListeners();
        setupViewModel();
        return attachSwipeBack(binding.getRoot());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadCategory();
    }

    public final void requestCategory() {
        // No id in the arguments means nothing to request, and the header stays empty.
        if (-1 == categoryId) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        viewModel.requestDetail(userId, categoryId);
    }

    /**
     * Receives follow results from the host activity while the fragment is resumed.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int id) {
            // A successful follow is broadcast on the bus under that key so other screens can
            // react.
            LiveDataBus.get().with("event_attention_changed").postValue(new Event("event_attention_changed"));
        }

        @Override
        public void onFollowFail(String msg) {
            ToastUtils.show(msg);
            // The view or data may be gone by the time the reply arrives; otherwise the optimistic
            // flip made on the tap is undone.
            if (categoryInfo == null || binding == null) {
                return;
            }
            toggleFollow();
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    public UserOptListener userOptListener;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement UserOptListener; any other host makes attach fail with
        // a RuntimeException.
        super.onAttach(context);
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes both registrations made in onResume, so results arriving while paused are not
        // delivered here.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is made on every resume; onPause removes that same instance.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept for toggleDisplayMode, which applies the new mode only to the selected
                // page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * 切换展示模式
     */
    public final void toggleDisplayMode() {
        // Example: landscape (1) becomes portrait (2); portrait or any other value goes back to
        // all (-1).
        if (-1 == displayMode) {
            displayMode = TYPE_LANDSCAPE;
        } else if (TYPE_LANDSCAPE == displayMode) {
            displayMode = TYPE_PORTRAIT;
        } else {
            displayMode = TYPE_ALL;
        }

        updateDisplayModeIcon();

        // Before the pager is built only the icon changes.
        if (pageFragments == null || pageFragments.isEmpty()) {
            return;
        }

        int pageCount = pageFragments.size();

        if (currentPage < 0 || currentPage >= pageCount) {
            return;
        }

        // 切换当前tab子底下的展示模式
        BaseFragment baseFragment = pageFragments.get(currentPage);
        // Every entry added by setupPager is a CategoryResourceFragment, so the cast holds; the
        // mode value is handed over as the sub category id.
        CategoryResourceFragment resourceFragment = (CategoryResourceFragment) baseFragment;
        resourceFragment.setSubCategoryId(displayMode);
    }

    /**
     * 重置展示模式  重新加载子分类下展示
     */
    public final void reloadCategory() {
        // Sets the mode to all before asking for fresh data.
        displayMode = TYPE_ALL;
        requestCategory();
    }

    /**
     * 绑定数据
     */
    public final void bindCategoryInfo() {
        // Returns before touching any view when no data has arrived.
        if (categoryInfo == null) {
            return;
        }

        String title = categoryInfo.getName();
        binding.tvName.setText(title);
        String desc = getString(R.string.str_empty, categoryInfo.getDescription());
        binding.tvDescription.setText(desc);
        binding.tvFollowNum.setText(String.valueOf(categoryInfo.getFollowNum()));
        // Only the value 1 counts as followed; any other value shows the unfollowed state.
        boolean followed = 1 == categoryInfo.getUserFollow();
        binding.ivFollow.setSelected(followed);
        updateFollowIcon();

        // 展示列表页只用第二张轮播图
        String url = categoryInfo.getResource2Url();

        // The request is tied to this fragment, and the placeholder shows until the image loads.
        GlideApp.with(this).load(url).placeholder(R.mipmap.img_placeholder).into(binding.ivCover);

        // Runs after every successful load, so a repeated response refreshes the pages instead of
        // rebuilding them.
        setupPager();
    }

    /**
     * 更新关注按钮状态
     */
    public final void updateFollowIcon() {
        // The selected state of the button carries the follow state: selected shows the remove
        // icon.
        int iconId = binding.ivFollow.isSelected() ? R.mipmap.icon_follow_remove : R.mipmap.icon_follow_add;
        binding.ivFollow.setImageResource(iconId);
    }

    /**
     * 更新展示通道标识
     */
    public final void updateDisplayModeIcon() {
        int iconId;
        String tip;
        if (-1 == displayMode) {
            iconId = R.mipmap.icon_all;
            tip = "";
        } else if (1 == displayMode) {
            iconId = R.mipmap.icon_heng;
            tip = "";
        } else {
            iconId = R.mipmap.icon_shu;
            tip = "";
        }

        binding.tvLayoutMode.setText(tip);
        binding.ivLayoutMode.setImageResource(iconId);
    }

    /**
     * tab
     */
    public final void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this));
        binding.magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and indicator in step with the pager's scrolling.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    public final void setupListeners() {
        // Runs from onCreateView before any data arrives, so the icon starts from the current
        // mode.
        updateDisplayModeIcon();
        setupNavigator();
        binding.tvLayoutMode.setOnClickListener(view -> toggleDisplayMode()); // 切换展示模式

        binding.toolbar.setNavigationOnClickListener(view -> _mActivity.onBackPressedSupport());

        binding.ivFollow.setOnClickListener(v -> {
            if (categoryInfo == null) {
                return;
            }

            // Taps are ignored until data arrives; a user who is not logged in goes to login and
            // nothing is sent.
            if (needLogin()) {
                LoginActivity.startForResult(_mActivity);
                return;
            }

            // The type is read before toggleFollow flips the selection. Example: a followed
            // category sends 2, then shows unfollowed with the count one lower.
            int type = binding.ivFollow.isSelected() ? 2 : 1; // 1 - follow,  2 - unfollow
            toggleFollow();
            userOptListener.followOpt(categoryInfo.getId(), type);
        });
    }

    // Flips the shown follow state and moves the follower count by one with it.
    private void toggleFollow() {
        // Example: count 10 while not followed becomes 11 and selected; run again it returns to 10
        // and unselected, which is how a failed request is rolled back.
        boolean willFollow = !binding.ivFollow.isSelected();
        int diff = willFollow ? 1 : -1;
        int result = categoryInfo.getFollowNum() + diff;
        categoryInfo.setFollowNum(result);
        binding.tvFollowNum.setText(String.valueOf(result));
        binding.ivFollow.setSelected(willFollow);
        updateFollowIcon();
    }

    public final void setupViewModel() {
        // The view model joins this fragment's lifecycle, while the observer uses the view's
        // lifecycle and stops when the view is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryDetailViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getDetailData().observe(getViewLifecycleOwner(), new BaseObserver<CategoryThirdBean>() {
            @Override
            public void onFailure(boolean isNetworkError, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CategoryThirdBean data) {
                // Kept in a field because follow taps, follow failures and the pages all read it
                // later.
                categoryInfo = data;
                bindCategoryInfo();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts at 0, the pager's first page, until a page is selected.
     */
    public int currentPage;

    /**
     * 设置子页面
     */
    public final synchronized void setupPager() {

        // Reuses the existing child fragments when the view was recreated, then gives both the
        // same category with types 0 and 1 and a new adapter backed by the child fragment manager.
        if (!pagerReady) {
            pageFragments = new ArrayList<>();
            if (firstResourceFragment == null) {
                firstResourceFragment = new CategoryResourceFragment();
            }
            if (secondResourceFragment == null) {
                secondResourceFragment = new CategoryResourceFragment();
            }
            firstResourceFragment.setCategory(categoryInfo);
            secondResourceFragment.setCategory(categoryInfo);
            firstResourceFragment.setType(0);
            secondResourceFragment.setType(1);
            pageFragments.add(firstResourceFragment);
            pageFragments.add(secondResourceFragment);
            BaseFragmentPagerAdapter viewPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), pageFragments);
            binding.viewPager.setAdapter(viewPagerAdapter);

            pagerReady = true;
        } else {
            // The pages already exist, so they only get the new category and reload.
            firstResourceFragment.setCategory(categoryInfo);
            secondResourceFragment.setCategory(categoryInfo);
            // pager已经初始化完成，直接刷新
            firstResourceFragment.refresh();
            secondResourceFragment.refresh();
        }

    }

    @Override
    public void onFilterChanged(int channelId, int id) {
        // A child page reports its filter; its id becomes the display mode shown by the icon.
        displayMode = id;
        updateDisplayModeIcon();
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        // Child pages open screens through this fragment's showFragment.
        showFragment(fragment);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }


    // 顶部tab页点击事件
    public static class TabClickListener implements View.OnClickListener {

        private final TabNavigatorAdapter adapter;
        private final int position;

        TabClickListener(TabNavigatorAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping a tab moves the pager to that tab's page.
            CategoryDetailFragment.getBinding(adapter.detailFragment).viewPager.setCurrentItem(position);
        }
    }

    // 顶部tab适配器
    public static class TabNavigatorAdapter extends CommonNavigatorAdapter {

        private final CategoryDetailFragment detailFragment;

        TabNavigatorAdapter(CategoryDetailFragment categoryDetailFragment) {
            this.detailFragment = categoryDetailFragment;
        }

        @Override
        public int getCount() {
            // The tab count follows tabTitles, or 0 when it is null.
            return CategoryDetailFragment.getTabTitles(detailFragment) == null ? 0 : CategoryDetailFragment.getTabTitles(detailFragment).size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

            ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
            titleView.setText((CharSequence) CategoryDetailFragment.getTabTitles(detailFragment).get(index));
            // Normal and selected colors use the same resource, so selection shows through the
            // title view's scaling and the indicator.
            titleView.setTextSize(21f);
            titleView.setNormalColor(ContextCompat.getColor(CategoryDetailFragment.getContextActivity(detailFragment), R.color.text_normal));
            titleView.setSelectedColor(ContextCompat.getColor(CategoryDetailFragment.getTabContextActivity(detailFragment), R.color.text_normal));
            titleView.setOnClickListener(new TabClickListener(this, index));

            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {

            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // A fixed 42dp by 6dp line with rounded ends, rather than one sized to the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(ScreenUtils2.dp2px(6f));
            indicator.setLineWidth(ScreenUtils2.dp2px(42f));
            indicator.setRoundRadius(ScreenUtils2.dp2px(7f));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
            indicator.setColors(ContextCompat.getColor(CategoryDetailFragment.getIndicatorActivity(detailFragment), R.color.colorPrimary));

            return indicator;
        }
    }

    /**
     * Static accessors through which the nested classes reach the fragment's binding, activity and
     * titles.
     */
    private static FragmentCategoryDetailBinding getBinding(CategoryDetailFragment fragment) {
        return fragment.binding;
    }

    private static SupportActivity getContextActivity(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }


    private static SupportActivity getTabContextActivity(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }

    private static SupportActivity getIndicatorActivity(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }

    private static List getTabTitles(CategoryDetailFragment fragment) {
        return fragment.tabTitles;
    }
}
