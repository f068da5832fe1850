/*
 * Circle square screen: a title bar with back, a search entry, and a MagicIndicator tab strip
 * above a ViewPager that holds one CircleSquareListFragment per circle type. onViewCreated builds
 * the navigator while circleTypes is still null (count 0), registers the type observer, and then
 * asks MainCircleVM to load the types. On success the observer prepends a locally made "热门" entry
 * whose id is left unset, refreshes the tab strip and builds the pager from the same list, so tab
 * index and page index match. It also implements OnStartFragmentListener, so hosted list fragments
 * can navigate through start and startForResult.
 */
package com.renviren.ui.v2.circle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.renviren.R;
import com.renviren.databinding.FragmentCircleSquareBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.search.GlobalSearchFragment;
import com.renviren.viewModel.v2.MainCircleVM;
import com.xy51.libcommon.bean.circle.CircleTypeBean;
import com.xy51.libcommon.pkg.mainCircle.CircleTypeData;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CircleSquareFragment extends BaseFragment implements ResourceObserverCallback,
    OnStartFragmentListener {

    /**
     * Passed to ViewModelProvider in observeCircleTypes, so it must be set before the view is
     * created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public MainCircleVM mainCircleVM;

    public FragmentCircleSquareBinding binding;

    /**
     * Null until the first non-empty type response. It is shared by the navigator adapter and
     * setupPager and replaced as a whole on each success.
     */
    public List<CircleTypeBean> circleTypes;
    public CommonNavigator commonNavigator;
    public static CircleSquareFragment newInstance() {
        return new CircleSquareFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleSquareBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before any type result arrives, because onSuccess calls
        // commonNavigator.notifyDataSetChanged().
        initViews();
        observeCircleTypes();

        loadCircleTypes();
    }

    public final void loadCircleTypes() {
        mainCircleVM.loadCircleTypes();
    }

    public final void initViews() {
        binding.layoutTitle.tvTitle.setText("圈子广场");
        binding.layoutTitle.ivBack.setOnClickListener(v -> pop());


        setupNavigator();

        binding.llSearch.setOnClickListener(
                v -> start(GlobalSearchFragment.newInstance(true))
        );
    }

    /**
     * 设置指示器
     */
    public final void setupNavigator() {
        commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs until the types have loaded.
                return circleTypes == null ? 0 : circleTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title becomes bold when its tab is selected and returns to the default
                // typeface when deselected.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.DEFAULT_BOLD);
                    }
                };
                // index comes from getCount, so it is within circleTypes. Index 0 is always the
                // prepended "热门" entry.
                colorTransitionPagerTitleView.setText(circleTypes.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.text_a1a1a6));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.text_252526));

                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // Tapping a title moves the pager to the page with the same index.
                    binding.viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // Offset, height, width and corner radius are given in dp and converted to pixels
                // for the current display.
                indicator.setYOffset(magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setMode(2);
                indicator.setLineHeight(magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(magicindicator.buildins.UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorPrimary));

                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 设置viewPager
     */
    public final void setupPager() {
        // One page per type, in list order, so page i matches tab i. The first page receives the
        // id of the locally made "热门" entry.
        List<BaseFragment> fragments = new ArrayList<>();

        for (int i = 0; i < circleTypes.size(); i++) {
            fragments.add(CircleSquareListFragment.newInstance(circleTypes.get(i).getId()));
        }

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
                getChildFragmentManager(),
                fragments
        );

        // Each successful type response builds a new adapter with new child fragments, which
        // replaces the previous set.
        binding.viewPager.setAdapter(adapter);

        // Ties the tab strip to the pager built just above.
        magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    public CircleSquareFragment() {
        // 页面滑动同步指示器的回调, 创建后未被注册
        new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
            }
        };
    }


    /**
     * As an OnStartFragmentListener, this fragment receives navigation requests from the fragments
     * it hosts and passes them to start, with or without a launch mode.
     */
    @Override
    public void startFragment(BaseFragment baseFragment) {
        start(baseFragment);
    }

    /**
     * Forwards the request code to start unchanged.
     */
    @Override
    public void startFragment(BaseFragment baseFragment, int request) {
        start(baseFragment, request);
    }

    @Override
    public void startFragmentForResult(BaseFragment baseFragment, int request) {
        // Results from the started fragment return to this fragment, not to the child that asked.
        startForResult(baseFragment, request);
    }

    public final void observeCircleTypes() {
        mainCircleVM = new ViewModelProvider(this, viewModelFactory).get(MainCircleVM.class);
        mainCircleVM.circleTypeResult.observe(getViewLifecycleOwner(), new BaseObserver<CircleTypeData>() {
            @Override
            public void onSuccess(CircleTypeData data) {
                List<CircleTypeBean> plates = data.getPlates();
                // A null or empty plate list changes nothing, so the tabs and pager stay as they
                // were.
                if (plates == null || plates.isEmpty()) return;
                CircleTypeBean circleTypeBean = new CircleTypeBean();
                circleTypeBean.setName("热门");
                // A new list is built on each success, with the "热门" entry first and the server's
                // plates after it in their given order.
                circleTypes = new ArrayList<>();
                circleTypes.add(circleTypeBean);
                circleTypes.addAll(plates);

                commonNavigator.notifyDataSetChanged();
                setupPager();
            }

            @Override
            public void onError(boolean requestResult, String message) {
                // Errors are toasted only when requestResult is true.
                if (requestResult) {
                    showToast(message);
                }
            }
        });
    }
}
