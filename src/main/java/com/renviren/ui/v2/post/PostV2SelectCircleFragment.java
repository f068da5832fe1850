/*
 * Lets the user pick up to ten circle names for a post and then publishes it. Names enter the
 * selectedCircles list from four sources: typed text confirmed on the keyboard, a tapped search
 * result, a tapped recommended circle, or a tapped history entry. Each source goes through
 * validateCircleSelection and then refreshes the selected-tags flow layout, whose adapter reads
 * that same list. An activity-scoped PostV2ViewModel feeds keyword, history, search, joined-circle
 * and publish results into observers tied to the view lifecycle. Publishing passes the list to
 * saveTopics, and a success clears posting state, switches the main and home tabs to index 0, and
 * finishes the activity.
 */
package com.renviren.ui.v2.post;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentPostSelectCircleBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.adapter.SearchCircleResultAdapter;
import com.renviren.viewModel.post.PostV2ViewModel;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.client.feature.module.post.PostingManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener so the header buttons and the clear-history text share one
 * onClick.
 */
public class PostV2SelectCircleFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    /**
     * initViewModel builds the view model through this factory, so injection has to happen before
     * onViewCreated.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Both adapters are created in onViewCreated and set to null in onDestroyView; searchObserver
     * checks searchResultAdapter for null before it uses it.
     */
    public SearchCircleResultAdapter searchResultAdapter;
    public TagAdapter selectedTagAdapter;
    public PostV2ViewModel viewModel;
    public FragmentPostSelectCircleBinding binding;
    /**
     * Ordered, distinct chosen names, capped at 10 by validateCircleSelection.
     * SelectedCircleTagAdapter reads names back through this field, so every add or remove must be
     * followed by notifyDataChanged.
     */
    public List<String> selectedCircles = new ArrayList<>();
    /**
     * While true, searchObserver.onSuccess and publishObserver's onSuccess and onError return
     * early. It turns false 1200 ms after the view is created, or at once when publishPost runs.
     */
    public boolean active = true;

    /**
     * Only this factory sets circle_name. onCreate calls getArguments() without a null check, so
     * the fragment needs arguments like these.
     */
    public static PostV2SelectCircleFragment newInstance(String circleName) {
        PostV2SelectCircleFragment fragment = new PostV2SelectCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circle_name", circleName);
        fragment.setArguments(bundle);
        return fragment;
    }


    public final boolean isViewModelNull() {
        return viewModel == null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty name leaves the selection empty. A non-empty one, such as "abc",
        // becomes the first chip before any view exists.
        String circleName = getArguments().getString("circle_name", "");
        if (!TextUtils.isEmpty(circleName)) {
            selectedCircles.add(circleName);
        }
        StatisticUtils.onEvent(_mActivity, "V2_PUBLISH_POST_NEXT");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter gone, searchObserver's null check skips any result that arrives after
        // the view is destroyed.
        searchResultAdapter = null;
        selectedTagAdapter = null;
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list outlives the view so the selection survives a rebuilt view.
        selectedCircles.clear();
        selectedCircles = null;
    }

    public final void initSelectedAdapter() {
        // Passes selectedCircles itself. getView also reads names through the fragment's field, so
        // both views of the data stay the same.
        selectedTagAdapter = new SelectedCircleTagAdapter(this, selectedCircles);
        binding.flowLayoutSelectCircle.setAdapter(selectedTagAdapter);
    }

    /**
     * Mirrors the view model's tagText into the search box. An empty keyword clears and hides the
     * result list. Otherwise a search starts and the caret moves to the end; for example, keyword
     * "cat" puts the caret at 3.
     */
    public Observer<String> keywordObserver = keyword -> {
        binding.searchEdit.setText(keyword);
        if (TextUtils.isEmpty(keyword)) {
            searchResultAdapter.setList(new ArrayList<>());
            binding.recyclerViewSearch.setVisibility(View.GONE);
        } else {
            viewModel.requestSearch(keyword);
            binding.searchEdit.setSelection(keyword.length());
        }
    };

    /**
     * A null or empty history hides both the history header and its tag flow. Otherwise the tags
     * are rebuilt from the new list.
     */
    public Observer<List<CircleHistoryPostBean>> historyObserver = list -> {
        if (list == null || list.isEmpty()) {
            binding.flHistory.setVisibility(View.GONE);
            binding.circleHistory.setVisibility(View.GONE);
            return;
        }
        showHistoryCircles(list);
    };

    /**
     * Cache errors and request errors both empty the result list and hide it.
     */
    public BaseObserver<SearchResultData> searchObserver = new BaseHttpObserver<SearchResultData>() {
        @Override
        public void onCacheError() {
            searchResultAdapter.setList(new ArrayList<>());
            binding.recyclerViewSearch.setVisibility(View.GONE);
        }

        @Override
        public void onError(boolean tokenError, String msg) {
            onCacheError();
        }

        @Override
        public void onSuccess(SearchResultData resultData) {
            // Results are dropped while active is still true or once the adapter has been
            // released.
            if (searchResultAdapter == null || active) {
                return;
            }
            List<CircleInfo> infoList = resultData.getSubjectInfoList();
            // A missing subject list counts as empty, which hides the list instead of showing a
            // blank one.
            if (infoList == null) {
                infoList = new ArrayList<>();
            }
            binding.recyclerViewSearch.setVisibility(infoList.isEmpty() ? View.GONE : View.VISIBLE);
            searchResultAdapter.setList(infoList);
        }

    };

    public final void initInputListener() {
        binding.tvClearHistory.setOnClickListener(this);
        // Confirms the typed text as a new circle when the keyboard sends next, previous, send or
        // done, or on an Enter key event.
        binding.searchEdit.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_NEXT ||
                    action == EditorInfo.IME_ACTION_PREVIOUS ||
                    action == EditorInfo.IME_ACTION_SEND ||
                    action == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String inputStr = binding.searchEdit.getText().toString();
                // An empty box returns false so the action falls through to default handling.
                // Every other branch returns true and consumes it.
                if (TextUtils.isEmpty(inputStr)) {
                    return false;
                }
                // A single character is refused with a toast, and the box keeps its text.
                if (inputStr.length() < 2) {
                    showToast("不能少于2位字符");
                    return true;
                }
                // Longer input is cut to its first 18 characters; a 25-character entry keeps
                // characters 0 to 17.
                if (inputStr.length() > 18) {
                    inputStr = inputStr.substring(0, 18);
                }
                // The validator shows its own toast when the selection is full or a duplicate. The
                // text stays in the box.
                if (!validateCircleSelection(inputStr)) {
                    return true;
                }
                // The duplicate check sees the truncated text, so two long entries that share
                // their first 18 characters count as the same circle.
                selectedCircles.add(inputStr);
                selectedTagAdapter.notifyDataChanged();
                clearSearchInput();
                return true;
            }
            return false;
        });
    }

    public final void initSearchResultList() {
        // Starts hidden. keywordObserver and searchObserver switch its visibility as results
        // arrive.
        binding.recyclerViewSearch.setVisibility(View.GONE);
        binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(_mActivity));
        searchResultAdapter = new SearchCircleResultAdapter();
        binding.recyclerViewSearch.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<CircleInfo> infoList = searchResultAdapter.getData();
                // position indexes the adapter's current data, and a null entry is ignored.
                CircleInfo item = infoList.get(position);
                if (item == null) {
                    return;
                }
                // The name is passed through Html.fromHtml and kept as plain text, so markup in a
                // search hit reaches neither the selection nor the duplicate check.
                String circleName = Html.fromHtml(item.getName()).toString();
                if (validateCircleSelection(circleName)) {
                    selectedCircles.add(circleName);
                    selectedTagAdapter.notifyDataChanged();
                    // After an accepted pick, the results are emptied and hidden and the search
                    // box is cleared.
                    searchResultAdapter.setList(new ArrayList<>());
                    binding.recyclerViewSearch.setVisibility(View.GONE);
                    clearSearchInput();
                }
            }
        });
    }

    /**
     * Called after each accepted typed or searched circle. It empties the box and hides the soft
     * keyboard.
     */
    public final void clearSearchInput() {
        binding.searchEdit.setText("");
        toggleKeyboard(false);
    }

    /**
     * Sets the title to 选择圈子 and the right button to 发布 with white text on
     * selector_corner_cyan_5dp. Both the back and right buttons are routed to onClick.
     */
    public final void initHeader() {
        toggleKeyboard(false);
        binding.includeCommonHead.headTvTitle.setText("选择圈子");
        binding.includeCommonHead.headTvRight.setText("发布");
        binding.includeCommonHead.headTvRight.setTextColor(Color.WHITE);
        binding.includeCommonHead.headTvRight.setBackgroundResource(R.drawable.selector_corner_cyan_5dp);
        binding.includeCommonHead.headIvBack.setOnClickListener(this);
        binding.includeCommonHead.headTvRight.setOnClickListener(this);
    }

    public final void initViewModel() {
        // The ViewModelProvider is built on the activity, so this instance is shared with anything
        // else in the activity that asks for PostV2ViewModel from the same store.
        viewModel = new ViewModelProvider(_mActivity, viewModelFactory).get(PostV2ViewModel.class);
        binding.setViewModel(viewModel);
        // Observers use the view lifecycle owner, so they are dropped with each destroyed view and
        // added again for the next one.
        viewModel.tagText.observe(getViewLifecycleOwner(), keywordObserver);
        viewModel.historyList.observe(getViewLifecycleOwner(), historyObserver);
        viewModel.searchResult.observe(getViewLifecycleOwner(), searchObserver);
        viewModel.joinedCircles.observe(getViewLifecycleOwner(), recommendObserver);
        viewModel.totalResult.observe(getViewLifecycleOwner(), this.publishObserver);
        // The loads run after the observers are registered, so their results reach historyObserver
        // and recommendObserver.
        viewModel.loadHistory();
        viewModel.requestJoinedCircles();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostSelectCircleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must exist before initViewModel registers observers that write into them.
        // initInputListener uses selectedTagAdapter.
        initHeader();
        initSearchResultList();
        initSelectedAdapter();
        initViewModel();
        initInputListener();
        //延迟之后才处理搜索和发布结果
        binding.searchEdit.postDelayed(() -> {
            active = false;
        }, 1200);
    }


    /**
     * Only success is handled here. The joined circles are shown as recommendations.
     */
    public BaseObserver<List<CircleInfo>> recommendObserver = new BaseHttpObserver<List<CircleInfo>>() {
        @Override
        public void onSuccess(List<CircleInfo> circleInfos) {
            showRecommendedCircles(circleInfos);
        }
    };

    public final void showRecommendedCircles(List<CircleInfo> circleInfos) {
        // A null or empty list returns without touching the recommendation views.
        if (circleInfos == null || circleInfos.isEmpty()) {
            return;
        }
        binding.circleRecommend.setVisibility(View.VISIBLE);
        binding.txtCircleRecommend.setVisibility(View.VISIBLE);
        // A new adapter is built on each call. The click listener indexes the same list, so tag
        // position and name always match.
        TagAdapter tagAdapter = new TagAdapter<CircleInfo>(circleInfos) {
            @Override
            public View getView(FlowLayout parent, int position, CircleInfo circleInfo) {
                View root = getLayoutInflater().inflate(R.layout.item_circle_name, binding.circleRecommend, false);
                TextView tvTag = root.findViewById(R.id.tv_name);
                tvTag.setText(circleInfo.getName());
                return root;
            }
        };
        binding.circleRecommend.setAdapter(tagAdapter);
        binding.circleRecommend.setOnTagClickListener((view, position, parent) -> {
            // The name is used exactly as returned, without the Html.fromHtml step used for search
            // hits.
            String circleName = circleInfos.get(position).getName();
            if (!validateCircleSelection(circleName)) {
                return true;
            }
            selectedCircles.add(circleName);
            selectedTagAdapter.notifyDataChanged();
            return true;
        });
    }

    /**
     * Shared gate for all four ways of adding a circle. With 10 names already chosen, any add is
     * refused. Matching uses String.equals, so "Cat" and "cat" count as different circles.
     */
    public final boolean validateCircleSelection(String circleName) {
        if (selectedCircles.size() >= 10) {
            showToast("最多只能选择10条圈子");
            return false;
        }
        if (selectedCircles.contains(circleName)) {
            showToast("不能选择重复的圈子");
            return false;
        }
        return true;
    }


    public final void showHistoryCircles(List<CircleHistoryPostBean> historyBeans) {
        if (historyBeans == null || historyBeans.isEmpty()) {
            return;
        }
        binding.flHistory.setVisibility(View.VISIBLE);
        binding.circleHistory.setVisibility(View.VISIBLE);
        // Built again for each new history list, the same way the recommendation tags are built.
        TagAdapter tagAdapter = new TagAdapter<CircleHistoryPostBean>(historyBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CircleHistoryPostBean circleInfo) {
                View root = getLayoutInflater().inflate(R.layout.item_circle_name, binding.circleHistory, false);
                TextView tvTag = root.findViewById(R.id.tv_name);
                tvTag.setText(circleInfo.getName());
                return root;
            }
        };
        binding.circleHistory.setAdapter(tagAdapter);
        binding.circleHistory.setOnTagClickListener((view, position, parent) -> {
            // History names are added as returned by getName.
            String circleName = historyBeans.get(position).getName();
            if (!validateCircleSelection(circleName)) {
                return true;
            }
            selectedCircles.add(circleName);
            selectedTagAdapter.notifyDataChanged();
            return true;
        });
    }

    /**
     * 发布帖子
     */
    public final void publishPost() {
        // Clearing active first lets the publish result through, even when the user publishes
        // within 1200 ms of opening the screen.
        active = false;
        // Without a view model nothing is sent and no loading is shown.
        if (isViewModelNull()) {
            return;
        }
        // Loading is shown before the request; onComplete in publishObserver handles hiding it.
        showProgressLoading();
        StatisticUtils.onEvent(_mActivity, "V2_PUBLISH_POST_FINISH");
        // The result comes back through totalResult to publishObserver.
        viewModel.saveTopics(selectedCircles);
    }

    /**
     * Receives the outcome of saveTopics through the view model's totalResult.
     */
    public BaseObserver<Integer> publishObserver = new BaseHttpObserver<Integer>() {

        @Override
        public void onComplete() {
            // Hides the loading indicator that publishPost showed.
            hideLoadingLater();
        }

        @Override
        public void onCacheError() {
            // A cache error is passed on as a success with the value -1, so it follows the same
            // finishing path.
            this.onSuccess(-1);
        }

        @Override
        public void onSuccess(Integer integer) {
            // The integer is never read. Once active is false, any success shows 发布成功, clears the
            // saved topic and releases PostingManager before switching tabs.
            if (active) {
                return;
            }
            showToast("发布成功");
            PostingManager.getInstance().clearSavedTopic();
            PostingManager.getInstance().release();
            //切换到首页
            LiveDataBus.getInstance().channel("change_main_tab").postValue(0);
            // Both channels receive tab index 0.
            LiveDataBus.getInstance().channel("change_home_tab").postValue(0);
            // _mActivity can be null once the fragment is detached.
            if (_mActivity != null) {
                _mActivity.finish();
            }
        }


        @Override
        public void onError(boolean tokenError, String msg) {
            // While active is set, errors are dropped silently. Otherwise msg is shown as a toast.
            if (active) {
                return;
            }
            showToast(msg);
        }

    };

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


    @SingleClick(300)
    @Override
    public void onClick(View v) {
        // Back pops this fragment, the right header button publishes, and the clear-history text
        // asks the view model to clear history. Other ids do nothing.
        switch (v.getId()) {
            case R.id.head_iv_back:
                pop();
                break;
            case R.id.head_tv_right:
                publishPost();
                break;
            case R.id.tv_clear_history:
                if (isViewModelNull()) {
                    return;
                }
                viewModel.clearHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Shows each selected name as a chip with a delete icon, inflated into the selected-circles
     * flow layout.
     */
    public static class SelectedCircleTagAdapter extends TagAdapter<String> {
        private final PostV2SelectCircleFragment fragment;

        public SelectedCircleTagAdapter(PostV2SelectCircleFragment fragment, List list) {
            super(list);
            this.fragment = fragment;
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            View root = fragment.getLayoutInflater().inflate(R.layout.item_circle_name_delete, fragment.binding.flowLayoutSelectCircle, false);
            TextView tvTag = root.findViewById(R.id.tv_name);
            ImageView ivDelete = root.findViewById(R.id.iv_delete);
            // The text comes from fragment.selectedCircles at this position, the same list passed
            // to the constructor.
            tvTag.setText(fragment.selectedCircles.get(position));
            // Each delete icon captures its position when the view is built. Positions are valid
            // only until the list changes, which is why every change is followed by
            // notifyDataChanged.
            ivDelete.setOnClickListener(new DeleteTagClickListener(this, position));
            return root;
        }


    }

    /**
     * Removes one selected circle by the index captured when its chip was built.
     */
    public static class DeleteTagClickListener implements View.OnClickListener {
        private final SelectedCircleTagAdapter adapter;
        private final int position;

        public DeleteTagClickListener(SelectedCircleTagAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @SingleClick(300)
        @Override
        public void onClick(View v) {
            // position is an int, so List.remove(int) drops the entry at that index; removing
            // position 1 from [a, b, c] leaves [a, c].
            adapter.fragment.selectedCircles.remove(position);
            adapter.fragment.selectedTagAdapter.notifyDataChanged();
        }
    }
}
