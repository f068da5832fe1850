/*
 * Shows the detail page for one topic. The topic id comes from the arguments in onCreate, before
 * onCreateView uses it to build two child post lists in a ViewPager under a two-tab indicator.
 * onViewCreated then creates the TopicViewModel, observes its result and requests the topic, and
 * the loaded topic fills the header. Follow actions go through the host, which must implement
 * UserOptListener. This fragment's response listener is registered only while it is visible, and
 * on success it flips the follow state and adjusts the count locally. Post taps from the child
 * lists are routed to a detail fragment chosen by post type.
 */
package com.renviren.ui.function.topic;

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
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.post.TopicPostFragment;
import com.renviren.ui.listener.AppBarStateChangeListener;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.topic.TopicViewModel;

import lib.app.module.menu.TopicMenus;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.util.glide.ImageLoader;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.UIUtil;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The PostingClickListener contract is met by startFragment and onPostingClick at the end of the
 * class, which both open the chosen fragment through openFragment.
 */
public class TopicFragment extends BaseFragment implements ResourceObserverCallback
        , TopicPostFragment.PostingClickListener
{
    // 数据
    //=============================================================================================
    private int topicId;
    /**
     * Stays null until the first successful load, so the follow click, the menu click and the
     * follow-response handler may see null; onFollowSuccess changes this object in place.
     */
    private TopicBean topic;

    /**
     * 标签页标题
     */
    private List<String> tabTitles = Arrays.asList("推荐", "最新");

    // UI
    //=============================================================================================
    private FragmentTopicBinding binding;
    /**
     * Both post lists are injected instances that setupViewPager configures with the topic id
     * before handing them to the pager adapter.
     */
    @Inject
    TopicPostFragment recommendPostFragment;
    @Inject
    TopicPostFragment latestPostFragment;

    // VIEW MODEL
    //=============================================================================================
    private TopicViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private UserOptListener userOptListener;

    /**
     * The id is stored under "param1", the key onCreate reads back; with no argument topicId stays
     * 0, and both setupViewPager and requestTopicInfo then do nothing.
     */
    public static TopicFragment newInstance(int topicId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt("param1", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    // 生命周期
    //=============================================================================================
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement UserOptListener throws, so onVisible and
        // onInvisible can use userOptListener without a null check.
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topicId must be set here, before onCreateView, because setupViewPager reads it while the
        // view is built.
        if (getArguments() != null) {
            topicId = getArguments().getInt("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager gets its adapter in setupViewPager before setupMagicIndicator binds the
        // indicator to that pager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic, container, false);
        setupListeners();
        setupViewPager();
        setupMagicIndicator();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here mirrors onAttach; the binding is unbound at the same
        // time.
        userOptListener = null;
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel and its observer must exist before requestTopicInfo calls loadTopic, or
        // the result would have no receiver.
        initViewModel();
        requestTopicInfo();
        // The field is read when the click happens, so a tap before the topic loads passes null to
        // optFollowState.
        binding.llFollow.setOnClickListener(v -> optFollowState(topic));
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Follow responses reach this fragment only between onVisible and onInvisible, because the
        // listener is added and removed at those points.
        setStatusBarDark(false);
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean isBackPressedEnabled() {
        return false;
    }

    // VIEW MODEL
    //=============================================================================================
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicViewModel.class);
        // The ViewModel is also a lifecycle observer of the fragment, while the result is observed
        // with the view's lifecycle owner, so the observer ends when the view is destroyed.
        getLifecycle().addObserver(viewModel);
        viewModel.getTopicResult().observe(getViewLifecycleOwner(), new BaseObserver<TopicBean>() {
            @Override
            public void onSuccess(TopicBean topic) {
                // The loaded topic replaces the field before binding, and later follow toggles
                // change this same object.
                TopicFragment.this.topic = topic;
                bindTopicInfo();
            }

            @Override
            public void onFailure(boolean hasData, String errorMsg) {
                // A failed load only shows the message and leaves the header as it was.
                showMessage(errorMsg);
            }
        });
    }

    private void requestTopicInfo() {
        // An id of 0 or below, as when no argument was given, skips the request, so the header is
        // never filled.
        if (topicId <= 0) {
            return;
        }
        // The current user's id is sent along with the topic id.
        long userId = UserManager.getInstance().getUserId();
        viewModel.loadTopic(userId, topicId);
    }

    private void updateFollowButton() {
        if (topic == null) {
            return;
        }
        // One flag drives the selected state, the label text and the follower-count row, which is
        // hidden while the topic is followed.
        boolean isLike = topic.isLike();
        binding.tvFollow.setSelected(isLike);
        binding.llTopicFollowNum.setVisibility(isLike ? View.GONE : View.VISIBLE);
        binding.tvFollow.setText(isLike ? "已关注" : "关注");
    }

    private void bindTopicInfo() {
        if (topic == null) {
            return;
        }
        binding.tvTopicName.setText(topic.getName());
        // The follower count is shown as a plain integer; onFollowSuccess later rewrites this same
        // view after changing the count by one.
        int followNum = topic.getFollowNum();
        binding.tvFollowNum.setText(String.valueOf(followNum));
        updateFollowButton();
        topic.getDescription();
        ImageLoader.loadImage(binding.ivCover, topic.getResourceUrl());
    }

    // INTERNAL
    //=============================================================================================
    /**
     * 设置 ViewPager
     *
     * Fragment 添加到 Adapter
     * 创建 Adapter
     * Adapter 绑定到 ViewPager
     */
    private void setupViewPager()
    {
        // Without a valid id no adapter is set, so the indicator still shows both tabs over an
        // empty pager.
        if (topicId <= 0) {
            return;
        }
        //创建fragment列表
        List<BaseFragment> fragmentList = new ArrayList<>();
        // 推荐列表
        recommendPostFragment.setTopicId(topicId);
        // The two lists get the same topic id and differ only in the value passed to setPageSize,
        // 1 for recommended and 2 for latest.
        recommendPostFragment.setPageSize(1);
        fragmentList.add(recommendPostFragment);

        // 最新列表
        latestPostFragment.setTopicId(topicId);
        latestPostFragment.setPageSize(2);
        fragmentList.add(latestPostFragment);

        // The list order must match tabTitles: index 0 is the recommended list and index 1 is the
        // latest list. Child fragment manager keeps them nested in this fragment.
        BaseFragmentPagerAdapter topicPostListAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(topicPostListAdapter);
    }


    /**
     * 设置 MagicIndicator
     *
     * 创建 NavigatorAdapter
     * 创建 CommonNavigator
     * 将 adapter 设置给 navigator
     * 将 navigator 设置给 indicator
     * 将 indicator 与 ViewPager 绑定
     */
    private void setupMagicIndicator() {
        // 设置Navigator
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabTitles, and a null list gives zero tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab title view shows its label and switches the pager to the same index
                // when clicked.
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.gray_858585));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 尺寸以 dp 换算为像素
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                // MODE_EXACTLY makes the line keep the fixed 10dp width set below instead of
                // following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//设定大小和宽度
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        // 将指示器与 ViewPager 绑定
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    // LISTENERS
    //=============================================================================================
    private void setupListeners() {
        // The menu receives the current topic, which is null before the first load.
        binding.topicMenu.setOnClickListener(v -> {
            TopicMenus.show(_mActivity, topic);
        });
        binding.searchTopic.setOnClickListener(v -> back());

        // The title text is cleared when the app bar is fully expanded and set when it is
        // collapsed; any other state leaves it unchanged.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    binding.tvTitle.setText("");
                }
                else if (state == State.COLLAPSED) {
                    binding.tvTitle.setText("话题详情");
                }
            }
        });
    }


    // 关注操作回调
    //=============================================================================================
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int count) {
            // The new state is the local flag inverted, not a value from the response. For
            // example, with 10 followers and not followed, like becomes true and the count becomes
            // 11; unfollowing from 11 gives 10.
            boolean like = !topic.isLike();
            topic.setLike(like);
            updateFollowButton();
            int operator = like ? 1 : -1;
            int follow = topic.getFollowNum() + operator;
            topic.setFollowNum(follow);
            binding.tvFollowNum.setText(String.valueOf(follow));
        }

        @Override
        public void onFollowFail(String error) {
            // A failed follow only shows the error; the local flag and count are left unchanged.
            showMessage(error);
        }
    };


    @Override
    public void startFragment(BaseFragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void onPostingClick(PostingBean postingBean) {
        // Types are checked in order: video, then picture, then creation. A creation needs its
        // work object for the id, and any other type or a missing work opens nothing.
        if (postingBean == null) {
            return;
        }
        BaseFragment fragment = null;
        if (postingBean.isVideo()) {
            fragment = PostVideoDetailFragment.newInstance(postingBean);
        }
        else if (postingBean.isPicture()) {
            fragment = PostImageDetailFragment.newInstance(postingBean);
        }
        else if (postingBean.isCreation()) {
            CreateWorkListBean work = postingBean.getYfkjRenvirenCreateWork();
            if (work == null) {
                return;
            }
            fragment = ComicReadFragment.newInstance(work.getId());
        }
        if (fragment == null) {
            return;
        }
        openFragment(fragment);
    }
}
