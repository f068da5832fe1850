/*
 * Builds the v2 home screen: a ViewPager of child feed fragments under a MagicIndicator tab strip.
 * On first lazy init it fetches the tab list (plates) from the server. parseTabs turns the
 * response into tabs, putting a follow tab (type -2) and a choice tab (type -1) in front. Every
 * path ends in postSetup, including no network, request failure, bad data and exceptions, and
 * postSetup runs setupHome to build the pages, titles and event observers. Title colours, the
 * follow red dot and the post button depend on shared state: the current page, creationIndex,
 * exceedBanner and hasRedPoint. Navigation requests are forwarded to the parent fragment, which
 * must implement OnStartFragmentListener.
 */
package com.renviren.ui.v2.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeV2Binding;
import com.renviren.ui.MainActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.bean.HomeTabEntity;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.home.HomeChoiceFragment;
import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;
import com.renviren.ui.v2.home.HomeCommonFragment;
import com.renviren.ui.v2.home.HomeFollowFragmentK;
import com.renviren.ui.v2.search.GlobalSearchFragment;
import com.renviren.util.net.APIRequestHelper;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.base.BaseResult;

import app.ui.misc.MagicIndicatorHelper;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.common.base.callback.ResourceObserverCallback;
import app.common.core.util.NetworkUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.UIUtil;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeFragment extends BaseFragment implements ResourceObserverCallback, OnExceedListener, OnStartFragmentListener {

    /**
     * Set in onCreateView and unbound in onDetach; several methods dereference it without a null
     * check, so they must run between those two callbacks.
     */
    public FragmentHomeV2Binding binding;
    /**
     * Pager pages in the order setupFragments added them; onLazyLoad indexes this list with the
     * pager's current item.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab descriptors, either from the server or the two defaults; once parseTabs or setupHome has
     * filled it, index 0 is the follow tab and index 1 the choice tab.
     */
    public List<HomeTabEntity.TabBean> tabs = new ArrayList<>();

    /*子类*/
    public HomeFollowFragmentK followFragment;
    /**
     * Single instances reused across setupFragments calls; the contains checks there keep each one
     * from being added to fragments twice.
     */
    public HomeChoiceFragment choiceFragment;
    public HomeCreationFragment creationFragment;
    public HomeNovelFragment novelFragment;
    public HomeCircleWaterfallVideoFragment waterfallVideoFragment;

    /**
     * Parent fragment captured in onAttach and cleared in onDetach, so the forwarding methods and
     * the search click need the fragment attached.
     */
    public OnStartFragmentListener fragmentListener;

    /**
     * One badge wrapper per tab, in tab order, built by setupTitleNavigator and recoloured by
     * refreshTitleColors.
     */
    public ArrayList<BadgePagerTitleView> titleViews;

    /**
     * Set by onScrollExceedBanner; while true, the normal title colour stays gray even on the
     * creation tab.
     */
    public boolean exceedBanner;

    /**
     * True when the server's redPoint count is above zero; cleared only after a successful
     * clickFollow request.
     */
    public boolean hasRedPoint;

    /**
     * Position in tabs of the creation (type 3) tab, or -1 when there is none; it is a tab index,
     * not an index into fragments.
     */
    public int creationIndex = -1;

    public CommonNavigatorAdapter navigatorAdapter;

    /**
     * These static accessors let the click listener classes in this package reach the activity,
     * the parent listener and the binding.
     */
    public static SupportActivity getSupportActivityForClick(HomeFragment fragment) {
        return fragment._mActivity;
    }

    public static OnStartFragmentListener getFragmentListener(HomeFragment fragment) {
        return fragment.fragmentListener;
    }

    public static FragmentHomeV2Binding getBinding(HomeFragment fragment) {
        return fragment.binding;
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must implement OnStartFragmentListener; otherwise attaching fails with a
        // RuntimeException that names the parent.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            fragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onLazyLoad() {
        // Forwards the lazy load to the page now showing. The guards cover calls made before the
        // pager or its pages exist, for example from the key_update_dynamic event. With 3 pages
        // and current item 3, nothing is forwarded.
        super.onLazyLoad();
        if (binding == null || binding.viewPager == null) {
            return;
        }
        if (fragments.isEmpty()) {
            return;
        }

        int currentItem = binding.viewPager.getCurrentItem();
        if (fragments.size() <= currentItem) {
            return;
        }

        fragments.get(currentItem).onLazyLoad();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeV2Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        if (binding == null) {

            return;
        }

        // Drops the page listeners, including the one added in initPager, before the views are
        // unbound.
        binding.viewPager.clearOnPageChangeListeners();
        binding.unbind();
    }

    @Override
    public void onChangeTab(int index, int indexPager) {
        fragmentListener.onChangeTab(index, indexPager);
    }


    /**
     * Replaces the touch view's text with a fixed string; RefreshClickListener calls this on a
     * tap.
     */
    public void updateButtonText() {
        binding.touchView.setText("补丁后");
    }

    /**
     * When offline it goes straight to postSetup, so the default tabs are shown. Otherwise both
     * request outcomes end in postSetup, either directly or through parseTabs.
     */
    public final void fetchPlates() {

        if (!NetworkUtils.isNetworkConnected(_mActivity)) {
            postSetup();
            return;
        }

        APIRequestHelper.getInstance().getAllPlate(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postSetup();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                parseTabs(response);
            }
        });
    }

    /**
     * Normal (unselected) title colour. It is white only while the creation tab is current and the
     * list has not scrolled past the banner, and gray otherwise. For example, on the creation tab
     * with exceedBanner false it gives white, and after scrolling past the banner it gives gray.
     */
    public final int getNormalColor() {
        int colorId = R.color.gray_59595A;

        if (isCurrentTabSelected() && !exceedBanner) {
            colorId = R.color.white;
        }

        return resolveColor(colorId);
    }

    public final int getSelectedColor() {

        return resolveColor(R.color.text_normal);
    }

    /**
     * Observes two events, tied to this fragment's lifecycle: change_home_tab switches pages, and
     * key_update_dynamic reruns onLazyLoad.
     */
    public final void observeEvents() {
        //修改tab
        LiveDataBus.get().with("change_home_tab", Integer.class)
            .observe(this, i -> {

                if (i == null) {
                    return;
                }

                //关注
                if (i == 0 && followFragment != null) {
                    // Index 0 also refreshes the follow feed, even when that page is already
                    // showing, because this runs before the check below.
                    followFragment.onRefresh();
                }

                // Returns early when the requested page is already showing, so no page change is
                // triggered.
                if (binding == null
                    || binding.viewPager == null
                    || i == binding.viewPager.getCurrentItem()) {
                    return;
                }

                binding.viewPager.setCurrentItem(i);
            });

        LiveDataBus.get().with("key_update_dynamic", UpdateDynamicEvent.class).observe(this, event -> onLazyLoad());
    }

    /**
     * Builds one scaling title per tab inside a badge wrapper, attaches them to the indicator
     * through a CommonNavigator, binds the indicator to the pager and opens page 1, the choice
     * tab.
     */
    public final void setupTitleNavigator() {

        int size = tabs.size();
        titleViews = new ArrayList<>();
        for (int i = 0; i != size; ++i) {
            HomeTabEntity.TabBean bean = tabs.get(i);
            final BadgePagerTitleView badgeView = new BadgePagerTitleView(_mActivity);
            ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(_mActivity);
            titleView.setText(bean.getName());
            // Colours are computed once here; refreshTitleColors updates them later when the page
            // or the banner state changes.
            titleView.setNormalColor(getNormalColor());
            titleView.setSelectedColor(getSelectedColor());
            titleView.setTextSize(20);
            final int finalI = i;
            // Tapping a title switches the pager to that page, removes its badge and runs
            // onTabSelected.
            titleView.setOnClickListener(view -> {
                binding.viewPager.setCurrentItem(finalI);
                badgeView.setBadgeView(null);
                onTabSelected(finalI);
            });
            badgeView.setInnerPagerTitleView(titleView);

            // red dot on the follow tab
            if (bean.getType() == -2 && hasRedPoint) {
                ImageView dotView = (ImageView) LayoutInflater.from(_mActivity)
                    .inflate(R.layout.simple_red_dot_badge_layout, null);
                badgeView.setBadgeView(dotView);
                // Places the dot 3dp inside the right edge of the title content and 2dp below its
                // top; auto-cancel removes it once the tab is selected.
                badgeView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(_mActivity, 3.0)));
                badgeView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(_mActivity, 2.0)));
                badgeView.setAutoCancelBadge(true);
            }

            titleViews.add(badgeView);
        }

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setEnablePivotScroll(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabs, but the titles come from titleViews built above; the two
                // match only while tabs is unchanged since this method ran.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titleViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return MagicIndicatorHelper.createLinePagerIndicator(_mActivity);
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return index;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // This runs before initPager adds its page listener, so this first switch does not reach
        // onTabSelected through that listener.
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * Removes the skeleton on MainActivity and falls back to the follow and choice default tabs
     * when none were loaded. It then builds the pager and starts observing events.
     */
    public final void setupHome() {

        if (_mActivity != null && _mActivity instanceof MainActivity) {
            ((MainActivity) _mActivity).removeSkeleton();
        }

        // tabs can be null here when parseTabs failed after assigning a null plate list.
        if (tabs == null) {
            tabs = new ArrayList<>();
        }

        if (tabs.isEmpty()) {
            tabs.add(new HomeTabEntity.TabBean(-1, "关注", -2));
            tabs.add(new HomeTabEntity.TabBean(-1, "精选", -1));
        }

        initPager();
        observeEvents();
    }

    /**
     * Runs setupHome through post rather than directly; fetchPlates and parseTabs call this on
     * every exit path.
     */
    public final void postSetup() {
        post(this::setupHome);
    }

    public final void initPager() {
        binding.touchView.setVisibility(View.GONE);
        // Both click listeners route their taps through SingleClickAspect; the post image opens
        // the publish dialog.
        binding.postImage.setOnClickListener(new LoginClickListener(this));
        binding.touchView.setOnClickListener(new RefreshClickListener(this));

        binding.searchImage.setOnClickListener(v -> fragmentListener.startFragment(GlobalSearchFragment.newInstance(false)));

        // Pages must exist before the navigator is built, because the navigator binds the
        // indicator to the pager and moves it to page 1.
        setupFragments();
        setupTitleNavigator();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change recolours the titles, since the normal colour depends on
                // whether the creation tab is current.
                refreshTitleColors();
                onTabSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps each tab type to a page. Types -2 follow, -1 choice, 3 creation, 2 video and 4 novel
     * use the shared instances, each added at most once. Every type 1 tab gets a new
     * HomeCommonFragment for its id. Null beans and unknown types add no page, so page positions
     * can differ from tab positions.
     */
    public final void setupFragments() {

        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        // All five shared instances are created together, keyed on followFragment alone.
        if (followFragment == null) {
            followFragment = new HomeFollowFragmentK();
            choiceFragment = new HomeChoiceFragment();
            creationFragment = new HomeCreationFragment();
            waterfallVideoFragment = new HomeCircleWaterfallVideoFragment();
            novelFragment = new HomeNovelFragment();
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        for (int i = 0; i < tabs.size(); i++) {
            HomeTabEntity.TabBean bean = tabs.get(i);
            if (bean == null) {
                continue;
            }

            int tabType = bean.getType();
            switch (tabType) {
                case -2: // follow
                    if (!fragments.contains(followFragment)) {
                        fragments.add(followFragment);
                    }
                    break;
                case 1:
                    HomeCommonFragment commonFragment = HomeCommonFragment.newInstance(bean.getId());
                    fragments.add(commonFragment);
                    break;
                case -1: // choice
                    if (!fragments.contains(choiceFragment)) {
                        fragments.add(choiceFragment);
                    }
                    break;
                case 3: // creation

                    if (!fragments.contains(creationFragment)) {
                        // Records the tab position i, which isCurrentTabSelected and onTabSelected
                        // compare with the pager position.
                        creationIndex = i;
                        fragments.add(creationFragment);
                    }
                    break;
                case 2: // video
                    if (!fragments.contains(waterfallVideoFragment)) {
                        fragments.add(waterfallVideoFragment);
                    }
                    break;
                case 4: // novel
                    if (!fragments.contains(novelFragment)) {
                        fragments.add(novelFragment);
                    }
                    break;
                default:
                    break;
            }
        }

        // Every call sets a new adapter over the current fragments list.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
    }

    public final boolean isCurrentTabSelected() {
        if (binding != null && binding.viewPager != null) {
            int currentItem = binding.viewPager.getCurrentItem();
            if (creationIndex == currentItem) {
                return true;
            }
            return false;
        }

        return false;
    }


    /**
     * Does nothing without titles or without a creation tab, since the normal colour is then
     * always gray. Otherwise it posts an update that gives every inner title fresh colours and
     * notifies the adapter so the navigator redraws.
     */
    public final void refreshTitleColors() {
        if (titleViews == null || creationIndex == -1) {
            return;
        }

        post(() -> {
            int count = titleViews.size();
            for (int i = 0; i < count; i++) {
                BadgePagerTitleView parentView = titleViews.get(i);
                SimplePagerTitleView titleView = (SimplePagerTitleView) parentView.getInnerPagerTitleView();
                titleView.setNormalColor(getNormalColor());
                titleView.setSelectedColor(getSelectedColor());
            }

            navigatorAdapter.notifyDataSetChanged();
        });


    }

    /**
     * Runs only while the red dot is pending. A successful response clears hasRedPoint; a failure
     * keeps it true, so a later call sends the request again.
     */
    public final void requestFollow() {
        if (!hasRedPoint) {
            return;
        }

        APIRequestHelper.getInstance().clickFollow(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hasRedPoint = true;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hasRedPoint = false;
                    }
                } finally {
                    // The response is closed in finally, whether or not it succeeded.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, this reapplies the tab side effects (post
        // button, statistics, follow request) for the current page; binding must be set.
        onTabSelected(binding.viewPager.getCurrentItem());

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Tab loading starts here on first lazy init, not in onCreateView.
        fetchPlates();
    }

    /**
     * On the creation tab, the creation page refreshes and the post button hides; on any other
     * tab, toggleKeyboard(true) runs and the button shows. Then, if position is within tabs, the
     * tab is reported to statistics, and a choice (type -1) tab also triggers requestFollow.
     */
    public final void onTabSelected(int position) {

        if (position == creationIndex && creationFragment != null) {
            creationFragment.refreshWhenVisible();
            binding.postImage.setVisibility(View.GONE);
        } else {
            toggleKeyboard(true);
            binding.postImage.setVisibility(View.VISIBLE);
        }

        //小红点
        if (tabs == null || tabs.size() <= position) {
            return;
        }
        HomeTabEntity.TabBean tab = tabs.get(position);
        reportTabEvent(tab);

        if (tab != null && tab.getType() == -1) {
            requestFollow();
        }
    }


    /**
     * Reads the body with Gson as a BaseResult<HomeTabEntity>. On success it sets hasRedPoint from
     * redPoint > 0 and puts the choice and follow tabs in front of the server plates. A null
     * response, an empty body, null data or any exception still ends in postSetup.
     */
    public final void parseTabs(Response response) {

        if (response == null) {
            postSetup();
            return;
        }

        try {
            String dataString = response.body().string();

            if (TextUtils.isEmpty(dataString)) {
                postSetup();
                return;
            }

            Type baseResultType = new TypeToken<BaseResult<HomeTabEntity>>() {
            }.getType();
            BaseResult<HomeTabEntity> basePageResult = new Gson().fromJson(dataString, baseResultType);
            if (basePageResult == null || basePageResult.getData() == null) {
                postSetup();
                return;
            }

            HomeTabEntity tabEntity = basePageResult.getData();
            this.hasRedPoint = tabEntity.getRedPoint() > 0;
            // If getPlates returns null, the add below throws and tabs stays null; setupHome then
            // replaces it with the defaults.
            tabs = basePageResult.getData().getPlates();
            // Inserting choice first and then follow at index 0 leaves follow at 0 and choice at
            // 1, so plates [A, B] become [follow, choice, A, B].
            tabs.add(0, new HomeTabEntity.TabBean(-1, "精选", -1));
            tabs.add(0, new HomeTabEntity.TabBean(-1, "关注", -2));
            postSetup();

        } catch (Exception e) {
            e.printStackTrace();
            postSetup();
        }
    }

    /**
     * Sends one statistics event per known tab type, and only type 1 adds the tab name; other
     * types send nothing.
     */
    public final void reportTabEvent(HomeTabEntity.TabBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getType()) {
            case -2:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_ATTENTION");
                break;
            case 1:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_TEMPLATE", bean.getName());
                break;
            case -1:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_CHOICE");
                break;
            case 3:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_CREATION");
                break;
            case 2:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_VIDEO");
                break;
            case 4:
                StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_NOVEL");
                break;
            default:
                break;

        }
    }

    /**
     * 嵌套滚动，超过banner
     *
     * @param exceedBanner boolean
     */
    @Override
    public void onScrollExceedBanner(boolean exceedBanner) {
        this.exceedBanner = exceedBanner;
        // Recolours right away, since crossing the banner switches the creation tab's normal
        // colour between white and gray.
        refreshTitleColors();
    }


    @Override
    public void startFragment(BaseFragment fragment) {
        // The navigation calls below are forwarded to the parent listener set in onAttach.
        fragmentListener.startFragment(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int enterAnim) {

        fragmentListener.startFragment(fragment, enterAnim);

    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        fragmentListener.startFragmentForResult(fragment, requestCode);
    }
}
