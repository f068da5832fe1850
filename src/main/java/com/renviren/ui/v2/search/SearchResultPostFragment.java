/*
 * Shows the post results of a search as a paged list inside a parent fragment and lets the user
 * act on each post. Paging works as in the member list: load more raises pageIndex and asks the
 * parent-scoped search view model for that page, whose result observer fills the adapter. Row taps
 * open post details by type, while taps on a row's children open the author or comments, share, or
 * toggle follow and like through a fragment-scoped UserOptViewModel. The touched row index waits
 * in position until the follow or like result arrives, which then flips that row in place.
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
import com.renviren.R;
import com.renviren.databinding.FragmentSearchResultListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.search.GlobalSearchVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * 找帖子【搜索】
 */
public class SearchResultPostFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentSearchResultListBinding binding;
    public CirclePostAdapter adapter;
    public EmptyView emptyView;

    //参数
    public int pageIndex = 1;
    /**
     * Index of the row last touched by a child click, or -1 when none; the follow and like
     * observers read it and set it back to -1 after applying a change.
     */
    public int position = -1;
    public String keyword;

    //fragment
    public BaseFragment parentFragment;
    public OnStartFragmentListener fragmentListener;

    //viewModel
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public GlobalSearchVM searchViewModel;
    public UserOptViewModel userOptViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRecyclerView runs first since the observers bound after it write into adapter and
        // emptyView.
        initRecyclerView();
        bindViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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

    public final void bindViewModel(){
        //ViewModel
        searchViewModel = ViewModelProviders.of(parentFragment, viewModelFactory).get(GlobalSearchVM.class);
        // Unlike the search model, this one is scoped to this fragment, so follow and like results
        // belong to this list alone.
        userOptViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserOptViewModel.class);

        userOptViewModel.authorFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            // onChanged is overridden to read the raw resource: null and loading states are
            // skipped, a missing body shows the resource message, status 1 flips follow on the
            // recorded row, and any other status shows the body's message.
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> response) {
                if (response == null) return;
                if (Status.LOADING == response.getStatus()) return;

                BaseResult<Integer> result = response.getData();
                if (result == null) {
                    showToast(response.getMessage());
                } else if (result.getStatus() == 1) {
                    // Without a recorded row there is nothing to flip; clearing the index after
                    // applying keeps a second emission from flipping the row back.
                    if(position < 0)return;
                    PostingBean bean = adapter.getData().get(position);
                    bean.setFollow(!bean.isFollow());
                    adapter.notifyDataSetChanged();
                    position = -1;
                }else {
                    showToast(result.getMessage());
                }
            }
        });

        userOptViewModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Flips like on the recorded row and moves the count with it: a post with 5 likes
                // that was not liked becomes liked with 6, and unliking it returns it to 5.
                if(position < 0)return;
                PostingBean bean = adapter.getData().get(position);
                boolean like = !bean.isLike();
                bean.setLike(like);

                int add = like ? 1 : -1;
                bean.setLikeNum(bean.getLikeNum() + add);

                adapter.notifyDataSetChanged();
                position = -1;
            }

            @Override
            public void onError(boolean hideProgress, String error) {
                if(hideProgress){
                    showToast(error);
                }
            }
        });

        searchViewModel.currentKeyword.observe(getViewLifecycleOwner(), keyword -> {
            this.keyword = keyword;
        });

        searchViewModel.typeThreeResult.observe(getViewLifecycleOwner(), new BaseObserver<SearchResultData>() {
            @Override
            public void onSuccess(SearchResultData data) {
                // A first page replaces the list, so a recorded tap no longer applies.
                if (pageIndex == 1) position = -1;
                long count = data.getCount();
                if(0 == count){
                    LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, pageIndex > 1);
                } else {
                    List<PostingBean> list = data.getPostingInfoList();
                    LoadMoreListHelper.updateListData(adapter, emptyView, list, pageIndex > 1, count);
                }
            }

            @Override
            public void onError(boolean hideProgress, String error) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, hideProgress, pageIndex > 1);
                // As in the member list, a failed later page steps pageIndex back so the next load
                // more retries it.
                if(pageIndex > 1){
                    pageIndex--;
                }
            }
        });

        // Any emission resets paging so a new search starts from page 1.
        searchViewModel.currentPage.observe(getViewLifecycleOwner(), integer -> {
            pageIndex = 1;
        });
    }

    public final void initRecyclerView(){
        emptyView = new EmptyView(_mActivity);

        adapter = new CirclePostAdapter();
        // Row taps go to openPost; child taps go to handleChildClick with the view, whose id
        // selects the action.
        adapter.setOnItemClickListener((adapter, view, position) -> openPost((PostingBean) adapter.getItem(position)));
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                handleChildClick(view, position));
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        });

        LinearLayoutManager rvManager = new LinearLayoutManager(_mActivity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(rvManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Video and picture posts open by post id, creation posts open by their work's id through
     * PostDetailFragmentFactory, and a creation without a work or a post of any other type opens
     * nothing. A music creation is started with the extra argument 2; every other screen is
     * started without it.
     */
    private void openPost(PostingBean item) {
        if(null == item) return;
        BaseFragment fragment = null;
        boolean isMusicCreation = false;
        if(item.isVideo()) {
            fragment = PostV2VideoDetailsFragment.newInstanceById(item.getId());
        }else if(item.isPicture()){
            fragment = PostV2ImageDetailsFragment.newInstance(item.getId());
        }else if(item.isCreation()){
            CreateWorkListBean work = item.getYfkjRenvirenCreateWork();
            if(null == work) return;
            isMusicCreation = work.isMusicCreation();
            fragment = PostDetailFragmentFactory.createCreationDetails(this, work.getId(), isMusicCreation);
        }
        if(null == fragment) return;

        if(isMusicCreation && item.isCreation()){
            fragmentListener.startFragment(fragment, 2);
        }else{
            fragmentListener.startFragment(fragment);
        }
    }

    public final void loadData(){
        if(TextUtils.isEmpty(keyword)) return;
        searchViewModel.loadTypeThreePage(keyword, pageIndex);
    }

    /**
     * position is recorded before the switch, so every child click, head and share taps included,
     * replaces the row that the next follow or like result will update.
     */
    public final void handleChildClick(View view, int position) {
        PostingBean bean = adapter.getData().get(position);
        if(null == bean) return;
        this.position = position;

        long userId;
        switch (view.getId()){
            case R.id.item_iv_head:
                fragmentListener.startFragment(PersonCardFragment.newInstance(bean.getUserId()));
                break;
            case R.id.item_ll_share:
                sharePosting(bean);
                break;
            case R.id.item_ll_comment:
                // Unlike openPost, a picture post here opens through createWithFlag with true.
                if(null == fragmentListener) return;
                if(bean.isPicture()) {
                    fragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(bean.getId(), true));
                }else if(bean.isVideo()){
                    fragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(bean.getId()));
                }else if(bean.isCreation()){
                    // Creation posts open their work as on item tap.
                    openPost(bean);
                }else {
                    // Other posts open as creation details with the post id and false.
                    fragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, bean.getId(), false));
                }
                break;
            case R.id.item_tv_follow:
                // Returns at once when ensureLoggedIn returns true; otherwise the request carries
                // the current user id, the author id and the opposite of the row's follow flag,
                // and the flag itself changes only when the result observer sees status 1.
                if (ensureLoggedIn()) return;
                userId = getUserId2();
                userOptViewModel.setAuthorFollow(userId, bean.getUserId(), !bean.isFollow());
                break;
            case R.id.ll_item_like:
                // Same pattern for likes: the post id and the opposite of the like flag are sent,
                // and the row changes only in the like observer's onSuccess.
                if (ensureLoggedIn()) return;
                userId = getUserId2();
                userOptViewModel.setPostLike(userId, bean.getId(), !bean.isLike());
                break;
        }
    }
}
