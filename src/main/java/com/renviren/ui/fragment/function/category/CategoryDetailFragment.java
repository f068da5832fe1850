/*
 * Shows one category's header (name, description, follower count, cover and follow button) above a
 * two-tab pager of resource lists, and lets the user follow or unfollow the category. onCreateView
 * inflates the layout, wires the tab strip and click handlers, and starts observing the view
 * model. onActivityCreated then requests the category, and each successful result binds the header
 * and builds or refreshes the two pages. A follow tap updates the header at once and sends the
 * request through the host activity, which must implement UserOptListener. A response listener,
 * registered between onResume and onPause, reverts the header on failure.
 */
package com.renviren.ui.fragment.function.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentCategoryDetailBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.category.CategoryDetailViewModel;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.bean.Event;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.util.glide.ImageLoader;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import me.yokeyword.fragmentation.SupportActivity;

import magicindicator.ViewPagerHelper;

public class CategoryDetailFragment extends BaseBackFragment implements ResourceObserverCallback, CategoryResourceFragment.CategoryPageListener {

    /**
     * 分类id
     */
    private int categoryId = -1;
    /**
     * This key is shared by newInstance and onCreate; when it is absent, categoryId stays -1 and
     * requestCategoryData loads nothing.
     */
    private static final String ARG_PARAM_CATEGORY_ID = "param_arg";

    /**
     * 分类详情
     */
    private CategoryThirdBean categoryBean;
    private FragmentCategoryDetailBinding binding;
    private CategoryDetailViewModel viewModel;

    /**
     * Set by injection; setupViewModel reads it, so it must be set before onCreateView runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Two fixed titles whose order matches the page order built in setupViewPager: index 0 is the
     * newest page and index 1 the recommended page.
     */
    private List<String> tabTitles = Arrays.asList("最新", "推荐");
    /**
     * Null until the first category result arrives; toggleLayoutMode checks for that before using
     * it.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Public and not created in this class; setupViewPager uses both pages, so they must be
     * assigned before the first result arrives.
     */
    public CategoryResourceFragment newestFragment;
    public CategoryResourceFragment recommendFragment;
    /**
     * 正常模式
     */
    private static final int MODE_NORMAL = -1;
    /**
     * 横图模式
     */
    private static final int MODE_HENG = 1;
    /**
     * 竖图模式
     */
    private static final int MODE_SHU = 2;
    /**
     * Starts at MODE_NORMAL, and refreshData resets it there; the pages can also set it through
     * onSelectionChanged.
     */
    private int layoutMode = MODE_NORMAL;
    /**
     * Guards the one-time adapter setup; onDestroyView clears it so that a new view gets a new
     * adapter.
     */
    private boolean adapterInitialized;
    /**
     * Index of the selected page, kept up to date by the listener created in onResume; it stays 0
     * until the page changes.
     */
    private int currentPage;
    /**
     * The page listener added in onResume and removed in onPause.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CategoryDetailFragment() {
    }

    public static CategoryDetailFragment newInstance(int categoryId) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors let TabAdapter and TabClickListener in this package read private
     * state; the three activity getters all return the same host activity.
     */
    public static List<String> getTabTitles(CategoryDetailFragment fragment) {
        return fragment.tabTitles;
    }

    public static SupportActivity getActivityForNormalColor(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static SupportActivity getActivityForSelectedColor(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static FragmentCategoryDetailBinding getBinding(CategoryDetailFragment fragment) {
        return fragment.binding;
    }

    public static SupportActivity getActivityForIndicator(CategoryDetailFragment fragment) {
        return fragment._mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            categoryId = arguments.getInt(ARG_PARAM_CATEGORY_ID, -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_detail, container, false);
        setupViews();
        // Must run here, before onActivityCreated, because refreshData there calls into the view
        // model.
        setupViewModel();
        return attachToSwipeBack(binding.getRoot());
    }

    private void setupMagicIndicator() {
        CommonNavigator adapter = new CommonNavigator(_mActivity);
        adapter.setScrollPivotX(0.35f);
        adapter.setAdapter(new TabAdapter(this));
        binding.magicIndicator.setNavigator(adapter);
        // Links the tab strip to the pager, so a swipe moves the indicator and a page change
        // updates the strip.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void setupViews() {
        // Shows the current mode's label and icon before any data arrives.
        updateLayoutIcon();
        setupMagicIndicator();

        binding.tvLayoutMode.setOnClickListener(v -> {
            toggleLayoutMode();
        });

        binding.toolbar.setNavigationOnClickListener(v -> _mActivity.onBackPressedSupport());

        binding.ivFollow.setOnClickListener(v -> {
            // A tap before the category has loaded does nothing.
            if (null == categoryBean) {
                return;
            }
            // When ensureLoggedIn returns true, the tap ends without changing anything.
            boolean isTokenInvalid = ensureLoggedIn();
            if (isTokenInvalid) {
                return;
            }
            // Read before toggleFollow flips the state: a selected button, which shows the remove
            // icon, sends 2, and an unselected one sends 1.
            int optType = binding.ivFollow.isSelected() ? 2 : 1;
            // The header changes before the request is sent; onFollowFail calls toggleFollow again
            // to undo the change.
            toggleFollow();
            listener.followOpt(categoryBean.getId(), optType);
        });
    }

    /** Flips the shown follow state and moves the follower count by one with it. */
    private void toggleFollow() {
        boolean isAttention = binding.ivFollow.isSelected();
        int offset = isAttention ? -1 : 1;
        // For example, 10 followers while selected becomes 9 and the button turns unselected; the
        // count is written back to categoryBean, so a later flip starts from 9.
        int fansNum = categoryBean.getFollowNum() + offset;
        categoryBean.setFollowNum(fansNum);
        binding.tvFollowNum.setText(String.valueOf(fansNum));
        binding.ivFollow.setSelected(!isAttention);
        updateFollowIcon();
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryDetailViewModel.class);
        LiveData<Resource<com.xy51.libcommon.base.BaseResult<CategoryThirdBean>>> liveData = viewModel.getCategoryData();
        // Tied to the view lifecycle, so results stop arriving after onDestroyView and a recreated
        // view observes again.
        liveData.observe(getViewLifecycleOwner(), new BaseObserver<CategoryThirdBean>() {
            @Override
            public void onSuccess(CategoryThirdBean name) {
                // Each success replaces the stored category, then rebinds the header and the
                // pages.
                categoryBean = name;
                bindCategoryData();
            }

            @Override
            public void onError(boolean noNetwork, String message) {
                LogUtils.e(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void requestCategoryData() {
        // No category id was passed, so nothing is requested and the header stays empty.
        if (-1 == categoryId) {
            return;
        }
        String userId = UserTokenManager.getInstance().getUserId();
        viewModel.loadCategoryDetail(userId, categoryId);
    }

    private void toggleLayoutMode() {
        // Cycles -1 (all) to 1 (horizontal) to 2 (vertical) and back to -1.
        if (MODE_NORMAL == layoutMode) {
            layoutMode = MODE_HENG;
        } else if (MODE_HENG == layoutMode) {
            layoutMode = MODE_SHU;
        } else {
            layoutMode = MODE_NORMAL;
        }
        updateLayoutIcon();
        // Before the first result there are no pages, so only the label changes and nothing is
        // forwarded.
        if (null == fragments || fragments.isEmpty() || 0 > currentPage) {
            return;
        }
        int size = fragments.size();
        if (currentPage >= size) {
            return;
        }
        // currentPage indexes the list in tab order; the new mode is handed to that page through
        // setCategoryId.
        CategoryResourceFragment fragment = (CategoryResourceFragment) fragments.get(currentPage);
        fragment.setCategoryId(layoutMode);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resets the mode without redrawing its label.
        layoutMode = MODE_NORMAL;
        requestCategoryData();
    }

    /**
     * 绑定分类信息
     */
    private void bindCategoryData() {
        if (null == categoryBean) {
            return;
        }
        String name = categoryBean.getName();
        binding.tvName.setText(name);
        // Formats the description into the str_empty string resource.
        String des = getString(R.string.str_empty, categoryBean.getDescription());
        binding.tvDescription.setText(des);
        binding.tvFollowNum.setText(String.valueOf(categoryBean.getFollowNum()));
        int isFollow = categoryBean.getUserFollow();
        // Only a value of 1 counts as followed; any other value leaves the button unselected with
        // the add icon.
        boolean isAttention = 1 == isFollow;
        binding.ivFollow.setSelected(isAttention);
        updateFollowIcon();
        String imgUrl = categoryBean.getResource2Url();
        ImageLoader.with(this)
                .load(imgUrl)
                .placeholder(R.mipmap.img_placeholder)
                .into(binding.ivCover);
        // Runs after every bind, so the first result builds the pages and later results refresh
        // them.
        setupViewPager();
    }

    /**
     * 更新关注图标
     */
    private void updateFollowIcon() {
        // Selected means followed and shows the remove icon; unselected shows the add icon.
        int attentionResId = binding.ivFollow.isSelected() ? R.mipmap.icon_follow_remove : R.mipmap.icon_follow_add;
        binding.ivFollow.setImageResource(attentionResId);
    }

    private void updateLayoutIcon() {
        String layoutText;
        int layoutIcon;
        // Any mode other than -1 or 1 shows the vertical label, including values set by
        // onSelectionChanged.
        if (MODE_NORMAL == layoutMode) {
            layoutIcon = R.mipmap.icon_all;
            layoutText = "全部";
        } else if (MODE_HENG == layoutMode) {
            layoutIcon = R.mipmap.icon_heng;
            layoutText = "横图";
        } else {
            layoutIcon = R.mipmap.icon_shu;
            layoutText = "竖图";
        }
        binding.tvLayoutMode.setText(layoutText);
        binding.ivLayoutMode.setImageResource(layoutIcon);
    }

    /**
     * Synchronized on the fragment, so the flag is checked and set under one lock.
     */
    private synchronized void setupViewPager() {
        if (!adapterInitialized) {
            fragments = new ArrayList<>();
            // Both pages get the same category bean; their type values 0 and 1 match the tab
            // titles 最新 and 推荐.
            newestFragment.setCategoryBean(categoryBean);
            recommendFragment.setCategoryBean(categoryBean);
            newestFragment.setType(0);
            recommendFragment.setType(1);
            fragments.add(newestFragment);
            fragments.add(recommendFragment);
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
            binding.viewPager.setAdapter(adapter);
            adapterInitialized = true;
        } else {
            // Later results keep the existing adapter and pages and ask each page to reload with
            // the new bean.
            newestFragment.setCategoryBean(categoryBean);
            recommendFragment.setCategoryBean(categoryBean);
            newestFragment.refreshData();
            recommendFragment.refreshData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the category once the view and the view model both exist.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding; adapterInitialized is reset so that the next onCreateView
        // builds the pager again.
        binding.unbind();
        adapterInitialized = false;
    }

    @Override
    public void onSelectionChanged(int position, int currentSelection) {
        // A page reports its mode, and the header label follows that mode directly instead of
        // cycling.
        layoutMode = currentSelection;
        updateLayoutIcon();
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    /**
     * Registered in onResume and removed in onPause, so follow results reach it only while the
     * fragment is resumed.
     */
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowFail(String message) {
            LogUtils.e(message);
            // The data or view may be gone by the time a failure arrives, and in that case nothing
            // is reverted.
            if (null == categoryBean || null == binding) {
                return;
            }
            toggleFollow();
        }

        @Override
        public void onFollowSuccess(int followerNum) {
            // Posts a change event on the bus under event_attention_changed; the displayed count
            // is not replaced with followerNum.
            LiveDataBus.getInstance().with("event_attention_changed").postValue(new Event("event_attention_changed"));
        }

        @Override
        public void onNeedLogin() {
            // Asks the host activity to open login and wait for its result.
            LoginActivity.startForResult(_mActivity);
        }
    };

    private UserOptListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot carry follow requests, because the follow tap,
        // onResume and onPause all call listener without a null check.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
        listener = (UserOptListener) context;
    }

    /**
     * Lets the child pages, through CategoryPageListener, push screens onto this fragment's stack.
     */
    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int requestCode) {
        start(fragment, requestCode);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onResume and onPause run only while the fragment is attached.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the page listener added in onResume. onResume adds a fresh one each time, so
        // without this they would pile up.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        // Pairs with the add in onResume.
        listener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is created on each resume, and onPause removes that same instance.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that toggleLayoutMode knows which page to update.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        listener.addOptResponseListener(optResponseListener);
    }

}
