/*
 * Shows the member results of a search as a paged list inside a parent fragment. The search view
 * model comes from the parent, which supplies the keyword, the page reset and the member results;
 * this fragment keeps only the keyword and its own page number. Load more raises the page and
 * requests it, and the result observer fills the adapter. Tapping a member opens its person card
 * through the parent, which must implement OnStartFragmentListener.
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
import com.renviren.ui.v2.adapter.search.SearchResultMemberAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.v2.search.GlobalSearchVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * 找会员【搜索】
 */
public class SearchResultMemberFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentSearchResultListBinding binding;
    public SearchResultMemberAdapter adapter;
    public EmptyView emptyView;

    //参数
    public int pageIndex = 1;
    /**
     * Last value pushed by currentKeyword; loadData sends nothing while it is null or empty.
     */
    public String keyword;

    //fragment
    public BaseFragment parentFragment;
    public OnStartFragmentListener fragmentListener;

    //viewModel
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public GlobalSearchVM searchViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and empty view are built first because the result observers bound next write
        // into them.
        initRecyclerView();
        bindViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent that is a BaseFragment but not an OnStartFragmentListener ends attachment with
        // a RuntimeException, so every later startFragment call has a listener.
        parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            fragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        parentFragment = null;
        fragmentListener = null;
    }

    /**
     * GlobalSearchVM is taken from the parent's scope, so this list uses the same instance the
     * parent holds, and all observers use the view lifecycle so they stop with onDestroyView.
     */
    public final void bindViewModel(){
        //ViewModel
        searchViewModel = ViewModelProviders.of(parentFragment, viewModelFactory).get(GlobalSearchVM.class);

        searchViewModel.currentKeyword.observe(getViewLifecycleOwner(), keyword -> {
            this.keyword = keyword;
        });

        searchViewModel.typeOneResult.observe(getViewLifecycleOwner(), new BaseObserver<SearchResultData>() {
            @Override
            public void onSuccess(SearchResultData data) {
                long count = data.getCount();
                // With a zero count the user list is never read; the helper only learns whether
                // this was a page after the first.
                if(0 == count){
                    LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, pageIndex > 1);
                } else {
                    List<AppUser> list = data.getUserInfoList();
                    LoadMoreListHelper.updateListData(adapter, emptyView, list, pageIndex > 1, count);
                }
            }

            @Override
            public void onError(boolean hideProgress, String error) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, hideProgress, pageIndex > 1);
                // Undoes the load-more increment so a retry asks for the same page: a failed page
                // 3 leaves pageIndex at 2, and the next load more requests 3 again.
                if(pageIndex > 1){
                    pageIndex--;
                }
            }
        });

        // Any emission, whatever its value, resets paging so the next search starts at page 1.
        searchViewModel.currentPage.observe(getViewLifecycleOwner(), integer -> {
            pageIndex = 1;
        });
    }

    public final void initRecyclerView(){
        emptyView = new EmptyView(_mActivity);

        adapter = new SearchResultMemberAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AppUser user = (AppUser) adapter.getItem(position);
            // Null items are ignored; otherwise the card opens with the user's id.
            if(null == user) return;
            fragmentListener.startFragment(PersonCardFragment.newInstance(user.getId()));
        });
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request; the error observer lowers it again on
            // failure.
            pageIndex++;
            loadData();
        });

        LinearLayoutManager rvManager = new LinearLayoutManager(_mActivity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(rvManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void loadData(){
        if(TextUtils.isEmpty(keyword)) return;
        searchViewModel.loadTypeOnePage(keyword, pageIndex);
    }
}
