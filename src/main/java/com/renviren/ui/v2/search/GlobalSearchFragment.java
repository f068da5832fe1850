/*
 * A search screen that switches between three panels (recommendations, keyword suggestions and a
 * tabbed result pager) using the viewState field and updateVisibility. onViewCreated builds the
 * views first, then obtains GlobalSearchVM and subscribes to its LiveData, then asks the view
 * model for its initial data. The adapters and viewModel must exist before observers fire or loads
 * start, so that order matters. Typing flows through searchWatcher into onKeywordChanged, which
 * picks panel 1 or 2 and requests suggestions. Enter, tag taps and suggestion taps all go through
 * submitSearch, which shows the result pager and calls viewModel.search. Child result pages open
 * new screens through this fragment's OnStartFragmentListener methods.
 */
package com.renviren.ui.v2.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.databinding.FragmentGlobalSearchBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.circle.CircleSquareFragment;
import com.renviren.viewModel.v2.search.GlobalSearchVM;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.renviren.widget.flow.TagFlowLayout;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchWordBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.KeyboardHelper;
import app.ui.misc.ScreenUtils2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 全局搜索
 *
 */
public class GlobalSearchFragment extends BaseFragment implements ResourceObserverCallback
        , OnStartFragmentListener {
    /**
     * Bundle key for the flag that newInstance writes and onCreate reads back.
     */
    private static final String PARAM_FOCUS = "param_focus";
    /**
     * Tab labels in the same order as the four result fragments built in setupResultPager, so
     * index i of the tabs selects page i of the pager.
     */
    public List<String> tabTitles = Arrays.asList("综合",
            "圈子", "帖子", "用户");
    //是否显示键盘
    public boolean shouldFocus;

    /**
     * Passed to ViewModelProviders.of in observeViewModel. The child result pages pass this
     * fragment as the owner, so they get the same GlobalSearchVM instance.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public GlobalSearchVM viewModel;

    /**
     * Set in onCreateView and used by every setup method, so none of them may run before the view
     * exists.
     */
    public FragmentGlobalSearchBinding binding;
    /**
     * Filled by the historyWords observer; the two circle adapters are filled by the
     * circleSearchResult and userSearchResult observers.
     */
    public TagAdapter<SearchWordBean> historyAdapter;
    public TagAdapter<CircleInfo> circleAdapter;
    public TagAdapter<CircleInfo> hotCircleAdapter;
    /**
     * Shows the suggestion strings delivered by wordSearchResult.
     */
    public BaseQuickAdapter<String, BaseViewHolder> tipAdapter;

    //视图状态
    //搜索前（推荐）：默认
    //搜索中：搜索词联想
    //搜索后：搜索结果
    public int viewState = 1;

    /**
     * Keeps the focus flag in the fragment arguments rather than a field, so it is still present
     * when the fragment is recreated from its arguments.
     */
    public static GlobalSearchFragment newInstance(boolean shouldFocus) {
        GlobalSearchFragment fragment = new GlobalSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_FOCUS, shouldFocus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments shouldFocus keeps its default of false, so the keyboard is not opened.
        if (args == null) {
            return;
        }
        shouldFocus = args.getBoolean(PARAM_FOCUS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGlobalSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding once the view is gone; the binding field is replaced the next
        // time onCreateView runs.
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates the adapters the observers write into, and
        // observeViewModel assigns viewModel, which loadInitialData needs.
        initViews();
        observeViewModel();
        loadInitialData();
    }

    public final void initViews() {
        // The lambda reads viewModel only when clicked, so it is fine that viewModel is assigned
        // later in observeViewModel.
        binding.layoutDefault.ivClearHistory.setOnClickListener(v -> viewModel.clearHistory());

        // Applies the initial state 1, showing only the recommendation panel.
        updateVisibility();

        // Opens the keyboard on entry only when the caller asked for focus, otherwise keeps it
        // closed.
        KeyboardHelper.toggleKeyboard(_mActivity, binding.etSearch, shouldFocus);

        binding.etSearch.setOnKeyListener((v, keyCode, event) -> {
            //判断是否是“回车”键
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                submitSearch(binding.etSearch.getText().toString());
            }
            // Returning false leaves the key event to the field's default handling.
            return false;
        });

        binding.tvCancel.setOnClickListener(v -> pop());


        setupTagFlows();

        setupTipList();

        setupTabsAndPager();
    }

    public final void submitSearch(String keywords) {
        // Empty or null text is ignored, so the panel state and the field are left unchanged.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }

        // State 3 shows only the result pager.
        viewState = 3;
        updateVisibility();

        viewModel.search(keywords);

        KeyboardHelper.toggleKeyboard(_mActivity, binding.etSearch, false);
        //update search field
        binding.etSearch.removeTextChangedListener(searchWatcher);
        binding.etSearch.setText(keywords);
        binding.etSearch.setSelection(keywords.length());
        binding.etSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Builds the four result pages first, then binds the title bar to that pager.
     */
    public final void setupTabsAndPager() {
        setupResultPager();
        setupTabs();
    }

    public final void setupTipList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.layoutTip.rvTip.setLayoutManager(layoutManager);
        tipAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_tip_key) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        // Tapping a suggestion runs a full search with that suggestion's text.
        tipAdapter.setOnItemClickListener((adapter, view, position) -> submitSearch(tipAdapter.getItem(position)));
        binding.layoutTip.rvTip.setAdapter(tipAdapter);
    }

    /**
     * Creates the history, circle and hot-circle tag adapters and makes a tap on any tag submit
     * its text as a search. The history entries' keywords are used for history tags, and the
     * circle names for both circle lists.
     */
    public final void setupTagFlows() {
        //tag adapter
        historyAdapter = new TagAdapter<SearchWordBean>() {

            @Override
            public View getView(FlowLayout parent, int position, SearchWordBean name) {

                View view;
                // When the fragment's context is an Activity, the history tag is inflated from its
                // own layout without attaching it to the flow layout. Otherwise
                // item_search_tag_name is inflated straight into the parent.
                if (getContext() != null && getContext() instanceof Activity) {
                    view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_search_history_tag_name,
                            binding.layoutDefault.flowHistory, false);
                } else {
                    view = View.inflate(parent.getContext(), R.layout.item_search_tag_name, parent);
                }
                TextView tvTag = view.findViewById(R.id.tv_tag);
                // A null entry is shown as a single space so the tag still takes up its slot.
                tvTag.setText(name == null ? " " : name.getKeywords());
                return view;
            }
        };
        binding.layoutDefault.flowHistory.setAdapter(historyAdapter);

        circleAdapter = new TagAdapter<CircleInfo>() {

            @Override
            public View getView(FlowLayout parent, int position, CircleInfo name) {

                View view;
                if (getContext() != null && getContext() instanceof Activity) {
                    view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_search_tag_name,
                            binding.layoutDefault.flowCircle, false);
                } else {
                    view = View.inflate(parent.getContext(), R.layout.item_search_tag_name, parent);
                }
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(name == null ? " " : name.getName());
                return view;
            }
        };
        binding.layoutDefault.flowCircle.setAdapter(circleAdapter);

        hotCircleAdapter = new TagAdapter<CircleInfo>() {

            @Override
            public View getView(FlowLayout parent, int position, CircleInfo name) {
                View view;
                if (getContext() != null && getContext() instanceof Activity) {
                    view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_search_tag_name,
                            binding.layoutDefault.flowHotCircle, false);
                } else {
                    view = View.inflate(parent.getContext(), R.layout.item_search_tag_name, parent);
                }
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(name == null ? " " : name.getName());
                return view;
            }
        };
        binding.layoutDefault.flowHotCircle.setAdapter(hotCircleAdapter);

        //tag click
        TagFlowLayout.OnTagClickListener historyClickListener = (view, position, parent) -> {
            SearchWordBean item = historyAdapter.getItem(position);
            // Returning false for a missing item reports the tap as unhandled; true is returned
            // only after a search was submitted.
            if (item == null) {
                return false;
            }
            //提交搜索
            submitSearch(item.getKeywords());
            return true;
        };

        TagFlowLayout.OnTagClickListener circleClickListener = (view, position, parent) -> {
            CircleInfo item = circleAdapter.getItem(position);
            if (item == null) {
                return false;
            }
            //提交搜索
            submitSearch(item.getName());
            return true;
        };

        TagFlowLayout.OnTagClickListener hotCircleClickListener = (view, position, parent) -> {
            CircleInfo item = hotCircleAdapter.getItem(position);
            if (item == null) {
                return false;
            }
            //提交搜索
            submitSearch(item.getName());
            return true;
        };

        binding.layoutDefault.flowHistory.setOnTagClickListener(historyClickListener);

        binding.layoutDefault.flowCircle.setOnTagClickListener(circleClickListener);

        binding.layoutDefault.flowHotCircle.setOnTagClickListener(hotCircleClickListener);

        //查看全部圈子
        binding.layoutDefault.tvAllCircle.setOnClickListener(v -> start(CircleSquareFragment.newInstance()));

    }

    /**
     * Must run after observeViewModel, because both loads call methods on viewModel.
     */
    public final void loadInitialData() {
        loadCircleRecommendations();
        loadHotKeywords();
    }

    /**
     * The result of loadUserSearch arrives through userSearchResult and fills the hot-circle tags.
     */
    public final void loadHotKeywords() {
        viewModel.loadUserSearch();
    }

    /**
     * The result of loadCircleSearch arrives through circleSearchResult and fills the circle tags.
     */
    public final void loadCircleRecommendations() {
        viewModel.loadCircleSearch();
    }

    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GlobalSearchVM.class);

        viewModel.historyWords.observe(getViewLifecycleOwner(), data -> {
            historyAdapter.setList(data);

            // The history section is hidden when the list is null or empty, for example right
            // after clearHistory empties it.
            boolean isEmpty = data == null || data.isEmpty();
            binding.layoutDefault.layoutHistory.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        });

        viewModel.userSearchResult.observe(getViewLifecycleOwner(), new BaseObserver<List<CircleInfo>>() {
            @Override
            public void onSuccess(List<CircleInfo> data) {
                hotCircleAdapter.setList(data);
            }
        });

        viewModel.circleSearchResult.observe(getViewLifecycleOwner(), new BaseObserver<List<CircleInfo>>() {
            @Override
            public void onSuccess(List<CircleInfo> data) {
                circleAdapter.setList(data);
            }
        });

        viewModel.wordSearchResult.observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A null result is replaced by an empty list, so the previous suggestions are
                // cleared instead of left on screen.
                List<String> showData = data;
                if (showData == null) {
                    showData = Collections.emptyList();
                }
                tipAdapter.setList(showData);
            }
        });
    }

    public final void setupTabs() {
        //顶部微标题
        CommonNavigator navigator = new CommonNavigator(_mActivity);
        // Sets where the selected title settles while the bar scrolls, at 0.35 of the navigator's
        // width.
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles the bar shows no tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.text_light));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.text_normal));
                // Tapping a title jumps the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener(v -> binding.layoutResult.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                //线的高度、宽度、圆角、颜色
                indicator.setLineHeight(ScreenUtils2.dp2px(2f));
                indicator.setLineWidth(ScreenUtils2.dp2px(19f));
                indicator.setRoundRadius(ScreenUtils2.dp2px(2f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                return indicator;
            }
        });
        binding.layoutResult.magicIndicator.setNavigator(navigator);
        //绑定viewpager
        ViewPagerHelper.bind(binding.layoutResult.magicIndicator, binding.layoutResult.viewPager);


    }

    public final void setupResultPager() {
        List<BaseFragment> fragmentList = Arrays.asList(
                new SearchResultTotalFragment(),
                new SearchResultCircleFragment(),
                new SearchResultPostFragment(),
                new SearchResultMemberFragment()
        );

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(
                getChildFragmentManager(), fragmentList
        );

        binding.layoutResult.viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count (4), every result page stays created, so each keeps
        // its view and its observers while other tabs are shown.
        binding.layoutResult.viewPager.setOffscreenPageLimit(fragmentList.size());

    }

    public final void updateVisibility() {
        // Any state other than 1, 2 or 3 leaves the current visibilities untouched.
        if (1 != viewState
                && 2 != viewState
                && 3 != viewState) {
            return;
        }

        //俩页面互斥显示
        int defaultVisibility = 1 == viewState ? View.VISIBLE : View.GONE;
        int resultVisibility = 3 == viewState ? View.VISIBLE : View.GONE;
        int tipVisibility = 2 == viewState ? View.VISIBLE : View.GONE;

        binding.layoutTip.tipContainer.setVisibility(tipVisibility);

        binding.layoutDefault.defaultContainer.setVisibility(defaultVisibility);

        binding.layoutResult.resultContainer.setVisibility(resultVisibility);

    }

    /**
     * Attached in onResume and detached in onPause. submitSearch also detaches it briefly so its
     * own text change is not treated as typing.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the final text matters here; the other two callbacks are left empty.
            String keyword = s.toString();
            onKeywordChanged(keyword);
        }
    };

    public final void onKeywordChanged(String keyword) {
        // Clearing the field returns to the recommendations (state 1). Any other text, even right
        // after a search, switches to suggestions (state 2).
        if (TextUtils.isEmpty(keyword)) {
            viewState = 1;
        } else {
            viewState = 2;
        }
        updateVisibility();

        //请求关键词联想
        if (1 != viewState) {
            fetchSuggestions(keyword);
        }

    }

    public final void fetchSuggestions(String keyword) {
        // onKeywordChanged passes only non-empty text, so the null branch is reached only by other
        // callers and just clears the list.
        if (keyword == null) {
            tipAdapter.setList(Collections.emptyList());
        } else {
            viewModel.loadWordSuggestions(keyword);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the soft input each time this fragment stops being visible.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the removal in onPause so the watcher is registered at most once while the
        // fragment is resumed.
        binding.etSearch.addTextChangedListener(searchWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.etSearch.removeTextChangedListener(searchWatcher);
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }


    /**
     * These overrides forward to this fragment's own start, start with request code, and
     * startForResult calls, so child result pages can open screens through their parent.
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

}
