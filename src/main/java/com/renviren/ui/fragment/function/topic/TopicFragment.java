/*
 * Shows one topic's details. onCreate reads the topic id from the arguments, onCreateView builds a
 * two-tab pager of post lists with a matching tab indicator, and onViewCreated observes the view
 * model before querying it. The result arrives through onSuccess into the shared topic field and
 * is drawn by updateTopicInfo. Follow results come from the host activity through
 * userOptResponseListener, which is registered only while the fragment is visible and flips the
 * topic's follow state and count in place. Taps on posts in the child lists come back through the
 * PostActionListener methods, which choose a detail screen by post kind and start it from this
 * fragment.
 */
package com.renviren.ui.fragment.function.topic;

import lib.statusbar.util.StatusBarHelper;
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

import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentTopicBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.post.TopicPostFragment;
import com.renviren.ui.listener.AppBarStateChangeListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.viewModel.topic.TopicViewModel;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 功能：话题详情fragment
 */
public class TopicFragment extends BaseFragment implements ResourceObserverCallback, TopicPostFragment.PostActionListener {

    /**
     * Bundle key shared by newInstance, which writes the topic id, and onCreate, which reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    private FragmentTopicBinding binding;

    /**
     * The host activity, cast in onAttach and cleared in onDetach; it is used to add and remove
     * userOptResponseListener as visibility changes.
     */
    private UserOptListener userOptListener;

    /**
     * Stays 0 when no arguments were set. Any value of 0 or less makes initViewPager and loadTopic
     * return early, so no tabs are filled and no query is sent.
     */
    private int topicId;

    private TopicViewModel viewModel;
    
    /**
     * Null until the view model delivers a result. After that, onFollowSuccess edits this same
     * object, so the follow flag and count shown stay in step with it.
     */
    private TopicBean topic;

    /**
     * Public and not assigned in this class. When topicId is positive, initViewPager calls setters
     * on both, so a caller must assign them before onCreateView runs.
     */
    public TopicPostFragment recommendPostFragment;
    public TopicPostFragment latestPostFragment;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stores the id in the arguments bundle rather than a field, so onCreate can read it;
     * TopicTotalFragment opens topics this way.
     */
    public static TopicFragment newInstance(int topicId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement UserOptListener. Failing here means onSupportVisible and onSupportInvisible
        // can use the listener without a null check.
        super.onAttach(context);

        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topicId = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated first because the three init calls below all reach their views through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic, container, false);

        initListeners();
        initViewPager();
        // initMagicIndicator binds the indicator to binding.viewPager, which initViewPager has
        // already given its adapter by this point whenever topicId is positive.
        initMagicIndicator();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;

        binding.unbind();
    }

    @Override
    public void onSupportInvisible() {
        // Unregister while hidden, paired with onSupportVisible, so follow results arriving then do not
        // touch this fragment's views.
        super.onSupportInvisible();
        // 移除用户操作监听
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on every visible transition rather than once when the view is created.
        StatusBarHelper.setTransparent(_mActivity);
        // 注册用户操作监听
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // observeViewModel must run first: it assigns viewModel, which loadTopic then calls
        // queryTopic on.
        observeViewModel();
        loadTopic();

        binding.btnShare.setOnClickListener(v -> {
            // topic is still null if the query has not returned yet; it is passed as is.
            shareTopic(topic);
        });

    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    private void initViewPager() {
        if (topicId <= 0) return;

        // List order sets page order: index 0 is recommended with sort type 1, and index 1 is
        // latest with sort type 2, matching the order of tabTitles.
        List<BaseFragment> fragments = new ArrayList<>();

        /*
         * 推荐页面
         */
        recommendPostFragment.setTopicId(topicId);
        recommendPostFragment.setSortType(1);

        fragments.add(recommendPostFragment);

        /*
         * 最新页面
         */
        latestPostFragment.setTopicId(topicId);
        latestPostFragment.setSortType(2);
        fragments.add(latestPostFragment);

        BaseFragmentPagerAdapter fragmentPagerAdapter =
                new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);

        binding.viewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * Drives both the tab count and the tab labels in initMagicIndicator, independently of the
     * pager adapter.
     */
    private List<String> tabTitles = Arrays.asList(
            "推荐", "最新"
    );

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);

        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.gray_858585));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                // A title click selects the pager page with the same index, so tabs and pages line
                // up only while tabTitles and the fragment list keep the same order.
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(magicindicator.buildins.UIUtil.dip2px(context, 3d));
                // MODE_EXACTLY draws the line at the fixed 10dp width set below, rather than
                // sizing it to the title. The offset, height and corner radius are each 3dp
                // converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(magicindicator.buildins.UIUtil.dip2px(context, 3d));
                indicator.setLineWidth(magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setRoundRadius(magicindicator.buildins.UIUtil.dip2px(context, 3d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorPrimary));

                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Links pager and indicator so that page scrolls move the indicator line and the selected
        // title.
        magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * 初始化事件监听器
     */
    private void initListeners() {

        // 拦截点击事件
        binding.clickBlockView.setOnClickListener(v -> {
        });

        // 返回按钮事件
        binding.ivBack.setOnClickListener(v -> {
            pop();
        });

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the two end states change the text: empty when fully expanded, the detail
                // title when fully collapsed. Any other state leaves the last text in place.
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.tvTitle.setText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.tvTitle.setText("话题详情");
                }
            }
        });
    }
    private void observeViewModel() {
        // The observer is tied to the view lifecycle, so it stops delivering once the view is
        // destroyed, even though the view model is scoped to the fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(TopicViewModel.class);

        viewModel.getTopicResult()
                .observe(getViewLifecycleOwner(), new BaseObserver<TopicBean>() {
                    @Override
                    public void onSuccess(TopicBean data) {
                        // Stored before updateTopicInfo because that method and the follow
                        // callbacks read this field.
                        topic = data;
                        updateTopicInfo();
                    }

                    @Override
                    public void onError(boolean isNetworkError, String tip) {
                        showToast(tip);
                    }
                });


    }

    private void loadTopic() {
        if (topicId <= 0) return;

        long accountId = getUserId2();

        viewModel.queryTopic(accountId, topicId);
    }

    private void updateFollowButton() {
        if (topic == null) return;

        // When the follow flag is set, the button is selected, the add icon is hidden and the text
        // reads 已关注; otherwise it reads 关注 with the icon shown.
        boolean isLike = topic.isLike();

        binding.tvFollow.setSelected(isLike);
        binding.ivFollowAdd.setVisibility(isLike ? View.GONE : View.VISIBLE);

        String followText = isLike? "已关注" : "关注";
        binding.tvFollow.setText(followText);
    }
    private void updateTopicInfo() {

        if (topic == null) return;

        binding.tvTopicName.setText(topic.getName());
        int followNum = topic.getFollowNum();
        binding.tvFollowNum.setText(String.valueOf(followNum));

        updateFollowButton();

        final String description = topic.getDescription();

        ImageLoader.loadIfNotEmpty(binding.ivCover, topic.getResourceUrl());
    }

    /**
     * Public and kept as a single instance, so the object added in onSupportVisible is the same
     * one removed in onSupportInvisible.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {

        @Override
        public void onFollowSuccess(int postId) {
            if (topic == null) return;
            // Each success toggles the stored flag and moves the count by one in the same
            // direction. For example, not followed with 10 followers becomes followed with 11, and
            // a second success returns to not followed with 10.
            boolean isLike = !topic.isLike();
            topic.setLike(isLike);
            updateFollowButton();

            int increaseValue = isLike ? 1 : -1;

            // 更新关注数
            int newFollowNum = topic.getFollowNum() + increaseValue;
            topic.setFollowNum(newFollowNum);
            binding.tvFollowNum.setText(String.valueOf(newFollowNum));

        }

        @Override
        public void onFollowFail(String errorMessage) {
            showToast(errorMessage);
        }

    };

    /**
     * These PostActionListener callbacks let the child post lists open screens through this
     * fragment's own start methods, passing any request code through unchanged.
     */
    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragment(BaseFragment fragment, int reqCode) {
        start(fragment, reqCode);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int reqCode) {
        startForResult(fragment, reqCode);
    }

    @Override
    public void onPostingClick(PostingBean posting) {
        // Chooses the detail screen by post kind, checked in the order video, picture, creation. A
        // post of none of these kinds, or a creation without its work bean, opens nothing.
        if (posting == null) return;

        BaseFragment fragment = null;
        boolean isForResult = false;
        if (posting.isVideo()) {
            fragment = PostVideoDetailFragment.newInstance(posting);
        } else if (posting.isPicture()) {
            fragment = PostImageDetailFragment.newInstance(posting);
        } else if (posting.isCreation()) {
            CreateWorkListBean creation = posting.getYfkjRenvirenCreateWork();
            if (creation == null) return;

            // Only music creations set this flag; the same flag goes to the factory and also picks
            // the start call below.
            isForResult = creation.isMusicCreation();
            fragment = PostDetailFragmentFactory.createCreationDetails(this, creation.getId(),
                    isForResult);
        }

        if (fragment == null) return;

        // Music creation posts are started with 2 as the second argument of start; every other
        // post uses plain start.
        if (isForResult && posting.isCreation()) {
            start(fragment, 2);
        } else {
            start(fragment);
        }
    }
}
