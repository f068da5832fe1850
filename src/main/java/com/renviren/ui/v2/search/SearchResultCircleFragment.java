/*
 * A pager tab that lists circles matching the current search keyword, with paging through
 * load-more. On attach it takes its parent fragment, which must implement OnStartFragmentListener.
 * It gets GlobalSearchVM from the parent's ViewModel store, so it shares the keyword and results
 * the parent's search produces. typeTwoResult delivers each page, and the page field tracks the
 * position: reset to 1 whenever currentPage emits, raised by load-more and lowered again if a
 * load-more fails.
 */
package com.renviren.ui.v2.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.databinding.FragmentSearchResultListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.search.SearchResultCircleAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.viewModel.v2.search.GlobalSearchVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

public class SearchResultCircleFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentSearchResultListBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    public GlobalSearchVM viewModel;
    /**
     * Set in onAttach, before onViewCreated reads it in observeViewModel, and cleared in onDetach.
     */
    public BaseFragment parentFragment;
    public SearchResultCircleAdapter adapter;
    public EmptyView emptyView;
    /**
     * Mirrors viewModel.currentKeyword; while it is empty, loadPage requests nothing.
     */
    public String keyword;
    /**
     * One-based page number. Values above 1 mean the current load is an appended page rather than
     * the first one.
     */
    public int page = 1;

    public OnStartFragmentListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultListBinding.inflate(inflater);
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
        // setupList must come first because the observers write into the adapter and empty view it
        // creates.
        setupList();
        observeViewModel();
    }

    public final void setupList() {
        emptyView = new EmptyView(_mActivity);

        adapter = new SearchResultCircleAdapter();

        adapter.setOnItemClickListener((adapter, view, position) -> {
                    CircleInfo item = this.adapter.getItem(position);
                    // A missing item is ignored. Otherwise the circle's id opens its detail screen
                    // through the parent.
                    if (item == null) {
                        return;
                    }
                    listener.startFragment(CircleDetailFragment.newInstance(item.getId()));
                }
        );

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request so loadPage asks for the next page.
            page++;
            loadPage();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void observeViewModel() {
        // Using parentFragment as owner returns the parent's GlobalSearchVM instance rather than a
        // new one for this page.
        viewModel = ViewModelProviders.of(parentFragment, viewModelFactory).get(GlobalSearchVM.class);

        viewModel.currentKeyword.observe(getViewLifecycleOwner(), s -> keyword = s);

        viewModel.typeTwoResult.observe(getViewLifecycleOwner(), new BaseObserver<SearchResultData>() {
            @Override
            public void onSuccess(SearchResultData data) {
                long count = data.getCount();
                // A count of zero shows the empty or failed state. page > 1 tells the helper
                // whether this was a load-more or a first load.
                if (0 == count) {
                    LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
                } else {
                    List<CircleInfo> subjectInfoList = data.getSubjectInfoList();
                    // count is passed with the list, so the helper receives the total the server
                    // reports.
                    LoadMoreListHelper.updateListData(adapter, emptyView, subjectInfoList,
                            page > 1, count);
                }

            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetworkError,
                        page > 1);
                // The failed page is undone so the next load-more asks for the same page again.
                // Example: a failure while loading page 3 sets page back to 2, and the next
                // load-more requests 3.
                if (page > 1) {
                    page--;
                }
            }
        });

        // The emitted value is ignored; any emission restarts paging from page 1.
        viewModel.currentPage.observe(getViewLifecycleOwner(), integer -> page = 1);
    }

    public final void loadPage() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        viewModel.loadTypeTwoPage(keyword, page);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        parentFragment = (BaseFragment) getParentFragment();
        // A parent that does not implement OnStartFragmentListener is rejected with a
        // RuntimeException, since item clicks need the listener.
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the references to the parent so this fragment no longer uses it after detaching.
        parentFragment = null;
        listener = null;
    }
}
