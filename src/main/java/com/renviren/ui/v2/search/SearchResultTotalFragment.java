/*
 * Shows the combined search results for a keyword as one vertical list with up to three sections
 * (circles, users and posts), each preceded by a header row. The search view model comes from the
 * parent fragment, so the keyword and results are whatever that fragment loaded. Each successful
 * result rebuilds a ConcatAdapter that holds only the non-empty sections. Taps open detail screens
 * through the parent, which must implement OnStartFragmentListener. Follow and like taps on a post
 * store that post's index and send a request; the observed reply flips the stored post's flag and
 * clears the index.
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
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentSearchResultListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.adapter.search.SearchResultCircleAdapter;
import com.renviren.ui.v2.adapter.search.SearchResultHeaderAdapter;
import com.renviren.ui.v2.adapter.search.SearchResultMemberAdapter;
import com.renviren.ui.v2.adapter.search.SearchResultPlaceholderHeaderAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.circle.CircleSquareFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.search.GlobalSearchVM;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.ui.misc.PostDetailFragmentFactory;
import app.util.pair.NamePair;
import app.common.base.callback.ResourceObserverCallback;

import java.util.Collections;
import java.util.List;

public class SearchResultTotalFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Used to obtain both view models in observeViewModels, which runs only after the view is
     * created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentSearchResultListBinding binding;
    /**
     * Set on attach and cleared on detach; it scopes the shared search view model and is the
     * source of fragmentStarter.
     */
    private BaseFragment parentFragment;

    private GlobalSearchVM globalSearchVM;

    /**
     * The section adapters are created once per view and reused; each search result rebuilds only
     * the ConcatAdapter that strings them together.
     */
    private SearchResultHeaderAdapter circleHeaderAdapter;
    private SearchResultHeaderAdapter memberHeaderAdapter;
    private SearchResultPlaceholderHeaderAdapter placeholderHeaderAdapter;
    private SearchResultCircleAdapter circleAdapter;
    private SearchResultMemberAdapter memberAdapter;
    private CirclePostAdapter postAdapter;
    private ConcatAdapter concatAdapter;

    private String keyword;
    /**
     * Index into postAdapter's data of the post whose follow or like button was last tapped; -1
     * means no reply is awaited, and both reply handlers return early on it.
     */
    private int clickPosition = -1;

    private OnStartFragmentListener fragmentStarter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parentFragment = (BaseFragment) getParentFragment();

        // Every detail screen is opened through the parent, so a parent without
        // OnStartFragmentListener fails at attach time rather than on the first tap.
        if (parentFragment instanceof OnStartFragmentListener) fragmentStarter = (OnStartFragmentListener) parentFragment;
        else throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
    }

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
    public void onDetach() {
        super.onDetach();
        // Both references are dropped on detach so the fragment no longer holds the parent it has
        // left.
        parentFragment = null;
        fragmentStarter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters must exist before observing, because the result callbacks fill them and
        // attach them to the list.
        initAdapters();
        observeViewModels();
    }

    private UserOptViewModel userOptViewModel;

    private void observeViewModels() {
        // Scoped to the parent fragment, so this fragment shares the keyword and results loaded
        // there instead of holding its own copy.
        globalSearchVM = ViewModelProviders.of(parentFragment, viewModelFactory).get(GlobalSearchVM.class);


        // 关注作者操作
        userOptViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserOptViewModel.class);
        userOptViewModel.authorFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> response) {
                if (response == null) return;
                // A loading state carries no result yet, so it is ignored.
                if (Status.LOADING == response.getStatus()) return;

                BaseResult<Integer> data = response.getData();
                if (data == null) {
                    showToast(response.getMessage());
                    return;
                }

                // Only a status of 1 flips the local follow flag, so the list changes after the
                // server accepts the request, not when the button is tapped.
                if (1 == data.getStatus()) {
                    if (clickPosition < 0) return;
                    PostingBean posting = postAdapter.getData().get(clickPosition);
                    posting.setFollow(!posting.isFollow());
                    postAdapter.notifyDataSetChanged();
                    clickPosition = -1;
                } else showToast(data.getMessage());
            }
        });

        // 点赞动态
        userOptViewModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (clickPosition < 0) return;

                PostingBean posting = postAdapter.getData().get(clickPosition);
                // The new state is the opposite of the current one, and the count moves with it:
                // an unliked post with 10 likes becomes liked with 11, and unliking it brings it
                // back to 10.
                boolean isLike = !posting.isLike();
                posting.setLike(isLike);
                posting.setLikeNum(posting.getLikeNum() + (isLike ? 1 : -1));

                postAdapter.notifyDataSetChanged();
                clickPosition = -1;
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                // Only network errors are shown; other failures leave the post unchanged and
                // clickPosition still set.
                if (isNetworkError) showToast(msg);
            }
        });


        // 当前关键字
        globalSearchVM.currentKeyword.observe(getViewLifecycleOwner(), s -> keyword = s);

        // 全局搜索结果
        globalSearchVM.keywordResult.observe(getViewLifecycleOwner(), new BaseObserver<SearchResultData>() {
            @Override
            public void onSuccess(SearchResultData data) {
                List<CircleInfo> circles = data.getSubjectInfoList();
                List<PostingBean> postings = data.getPostingInfoList();
                List<AppUser> appUsers = data.getUserInfoList();

                // Any recorded tap points into the previous list, so it no longer applies.
                clickPosition = -1;

                // A fresh ConcatAdapter shows only the non-empty sections, in the order circles,
                // users, posts; a result with posts alone shows just the placeholder header and
                // the posts.
                concatAdapter = new ConcatAdapter();

                if (circles != null && !circles.isEmpty()) {
                    circleAdapter.setList(circles);
                    concatAdapter.addAdapter(circleHeaderAdapter);
                    concatAdapter.addAdapter(circleAdapter);
                }

                if (appUsers != null && !appUsers.isEmpty()) {
                    memberAdapter.setList(appUsers);
                    concatAdapter.addAdapter(memberHeaderAdapter);
                    concatAdapter.addAdapter(memberAdapter);
                }

                if (postings != null && !postings.isEmpty()) {
                    postAdapter.setList(postings);
                    concatAdapter.addAdapter(placeholderHeaderAdapter);
                    concatAdapter.addAdapter(postAdapter);
                }

                // Each added section brings a one-row header, so the count is zero only when all
                // three lists were null or empty, and then the empty page is shown.
                if (concatAdapter.getItemCount() > 0) {
                    binding.loadingPageView.setVisibility(View.GONE);
                    binding.recycler.setAdapter(concatAdapter);
                } else {
                    binding.loadingPageView.setVisibility(View.VISIBLE);
                    binding.loadingPageView.showEmptyNoBtn("空空如也~~");
                }
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                binding.loadingPageView.setVisibility(View.VISIBLE);
                if (isNetworkError) {
                    binding.loadingPageView.showNetworkError(msg);
                } else {
                    // The retry button reruns the search with the latest keyword observed from the
                    // view model.
                    binding.loadingPageView.showError(msg, v -> performSearch());
                }
            }
        });
    }

    private void initAdapters() {
        circleHeaderAdapter = new SearchResultHeaderAdapter();
        // The circle header's "more" action opens the circle square.
        circleHeaderAdapter.setMoreClickListener(() -> fragmentStarter.startFragment(CircleSquareFragment.newInstance()));
        memberHeaderAdapter = new SearchResultHeaderAdapter();
        placeholderHeaderAdapter = new SearchResultPlaceholderHeaderAdapter();

        circleAdapter = new SearchResultCircleAdapter();
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleInfo circleInfo = circleAdapter.getItem(position);
            if (circleInfo == null) return;

            fragmentStarter.startFragment(CircleDetailFragment.newInstance(circleInfo.getId()));
        });

        memberAdapter = new SearchResultMemberAdapter();
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppUser appUser = memberAdapter.getItem(position);
            if (appUser == null) return;

            fragmentStarter.startFragment(PersonCardFragment.newInstance(appUser.getId()));
        });

        postAdapter = new CirclePostAdapter();
        postAdapter.setOnItemClickListener((adapter, view, position) -> openPost(postAdapter.getItem(position)));
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(view, position));

        // This first adapter lists every section and is replaced when the first successful result
        // arrives.
        concatAdapter = new ConcatAdapter(circleHeaderAdapter, circleAdapter, memberHeaderAdapter, memberAdapter, placeholderHeaderAdapter, postAdapter);

        LinearLayoutManager llm = new LinearLayoutManager(_mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(llm);
        binding.recycler.setAdapter(concatAdapter);


        // 初始化头部标题
        placeholderHeaderAdapter.setNewInstance(Collections.singletonList(""));
        // Each header holds exactly one item, so it adds one row to any ConcatAdapter that
        // includes it; the placeholder needs only a single empty entry for that row.
        circleHeaderAdapter.setNewInstance(Collections.singletonList(new NamePair("圈子", "查看更多圈子")));
        memberHeaderAdapter.setNewInstance(Collections.singletonList(new NamePair("用户", "")));
    }

    private void openPost(PostingBean posting) {
        if (posting == null) return;

        // The detail fragment is chosen by post type, checked as video, then picture, then
        // creation; a post of none of these types, or a creation without a work, opens nothing.
        BaseFragment startFragment = null;
        boolean isMusic = false;
        if (posting.isVideo()) startFragment = PostV2VideoDetailsFragment.newInstanceById(posting.getId());
        else if (posting.isPicture()) startFragment = PostV2ImageDetailsFragment.newInstance(posting.getId());
        else if (posting.isCreation()) {
            CreateWorkListBean work = posting.getYfkjRenvirenCreateWork();
            if (work == null) return;

            isMusic = work.isMusicCreation();
            startFragment = PostDetailFragmentFactory.createCreationDetails(this, work.getId(), isMusic);
        }

        if (startFragment == null) return;

        // Music creations are started with the extra argument 2; every other post uses the plain
        // call.
        if (isMusic && posting.isCreation()) fragmentStarter.startFragment(startFragment, 2);
        else fragmentStarter.startFragment(startFragment);
    }

    private void performSearch() {
        // With no keyword observed yet there is nothing to search, so retry does nothing.
        if (TextUtils.isEmpty(keyword)) return;

        globalSearchVM.loadKeywordResults(keyword);
    }

    private void handleItemChildClick(View view, int position) {
        PostingBean posting = postAdapter.getData().get(position);
        if (posting == null) return;

        // Stored before dispatch so the follow and like replies know which post to update; it is
        // set on every child tap, not only on follow and like.
        clickPosition = position;

        switch (view.getId()) {
            case R.id.item_iv_head:
                fragmentStarter.startFragment(PersonCardFragment.newInstance(posting.getUserId()));
                break;
            case R.id.item_tv_follow:
                // When ensureLoggedIn returns true, no request is sent and clickPosition stays
                // set.
                if (ensureLoggedIn()) return;

                // Sends the opposite of the current follow state; the local flag changes only when
                // authorFollowResult reports success.
                userOptViewModel.setAuthorFollow(getUserId2(), posting.getUserId(), !posting.isFollow());
                break;
            case R.id.item_ll_comment:
                // 进入图/视频/文字动态详情页
                if (fragmentStarter == null) return;
                // Picture posts open their detail page with the flag set to true; creation posts
                // open their work as on item tap; other posts go through the factory as non-music.
                if (posting.isPicture()) fragmentStarter.startFragment(PostV2ImageDetailsFragment.createWithFlag(posting.getId(), true));
                else if (posting.isVideo()) fragmentStarter.startFragment(PostV2VideoDetailsFragment.newInstanceById(posting.getId()));
                else if (posting.isCreation()) openPost(posting);
                else fragmentStarter.startFragment(PostDetailFragmentFactory.createCreationDetails(this, posting.getId(), false));

                break;
            case R.id.ll_item_like:
                if (ensureLoggedIn()) return;

                // Sends the opposite of the current like state; the flag and count are updated in
                // the postLikeResult success handler.
                userOptViewModel.setPostLike(getUserId2(), posting.getId(), !posting.isLike());
                break;
            case R.id.item_ll_share:
                // Sharing needs no reply, so the stored clickPosition is not used here.
                sharePosting(posting);
                break;
        }
    }
}
