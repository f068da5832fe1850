/*
 * Shows the user's liked posts as a paged vertical list with pull-to-refresh and load-more, taking
 * pages from the UserViewModel liked-posts stream. The page field holds the current page: refresh
 * resets it to 1, load-more raises it, and a failed load lowers it again. A tap on a row opens a
 * detail screen through the parent fragment's OnStartFragmentListener. A follow or like tap stores
 * the row index in currentPosition and sends the request through the activity's UserOptListener.
 * The response listener is registered only while the fragment is visible; it flips that row's flag
 * and resets currentPosition to -1.
 */
package com.renviren.ui.v2.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCirclePostListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.UserLikePostBean;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.List;

public class CirclePostImageFragment extends BaseFragment implements ResourceObserverCallback{

    public FragmentCirclePostListBinding binding;

    public OnStartFragmentListener startFragmentListener;
    public UserOptListener userOptListener;

    public CirclePostAdapter adapter;
    public EmptyView emptyView;
    public UserViewModel userViewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Index of the row whose follow or like request awaits a result; handleItemChildClick sets it,
     * and a success callback applies it and sets it to -1, so any negative value means no row is
     * waiting.
     */
    public int currentPosition;

    /**
     * Page number passed to loadLikedPosts; a value above 1 tells LoadMoreListHelper that results
     * append to the list rather than replace it.
     */
    public int page = 1;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pairs with the add in onSupportVisible, so results that arrive while the fragment is
        // paused are not applied to this list.
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    /**
     * Each success callback flips the stored row's current flag instead of setting a value, so a
     * follow on an unfollowed row becomes followed; the UI change runs later through post.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int userId) {
            post(()->{
                if (currentPosition<0)return;
                if (adapter != null) {
                    List<PostingBean> postingList = adapter.getData();
                    // The list may have shrunk since the tap, so the index is checked first: with
                    // 3 rows and currentPosition 5, nothing changes and currentPosition stays 5.
                    if (!postingList.isEmpty() && postingList.size() > currentPosition) {
                        PostingBean postingBean = adapter.getData().get(currentPosition);
                        postingBean.setFollow(!postingBean.isFollow());
                        // The "notify" payload makes RecyclerView pass a partial-change bind to
                        // the adapter rather than a full rebind of the row.
                        adapter.notifyItemChanged(currentPosition,"notify");
                        currentPosition = -1;
                    }
                }
            });
        }
        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }
        @Override
        public void onLikeSuccess(int postId) {
            post(()->{
                if (currentPosition<0)return;
                PostingBean postingBean = adapter.getData().get(currentPosition);
                postingBean.setLike(!postingBean.isLike());
                // The count follows the new like state: an unliked post with 10 likes becomes
                // liked with 11, and a liked post with 11 becomes unliked with 10.
                postingBean.setLikeNum(postingBean.isLike()?postingBean.getLikeNum()+1:postingBean.getLikeNum()-1);
                adapter.notifyItemChanged(currentPosition,"notify");
                currentPosition =-1;
            });
        }
        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener, or attaching throws; the
        // activity's UserOptListener is optional and stays null when missing.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCirclePostListBinding.inflate(inflater);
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
        startFragmentListener = null;
        userOptListener=null;
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定适配器和布局管理器
        setupRecyclerView();
        // 初始化 ViewModel 并监听数据
        setupDataLoading();
        // 设置点击事件
        setupClickListeners();
        // 刷新数据
        refreshPosts();
    }

    /**
     * Must run before setupDataLoading and setupClickListeners, because both use the adapter
     * created here; emptyView is handed to LoadMoreListHelper by the observer.
     */
    public final void setupRecyclerView() {
        emptyView = new EmptyView(_mActivity);
        adapter = new CirclePostAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupDataLoading() {
        // The observer is tied to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        userViewModel.getLikedPosts().observe(getViewLifecycleOwner(), new BaseHttpObserver<UserLikePostBean>() {
            @Override
            public void onLoading() {
                binding.swipeRefreshLayout.setRefreshing(true);
            }
            @Override
            public void onComplete() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                // page > 1 tells the helper whether the failure belongs to an appended page or to
                // the first page.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }
            @Override
            public void onSuccess(UserLikePostBean bean) {
                int count = bean.getCount();
                List<PostingBean> postingsList = bean.getPostingsList();
                if (postingsList == null || postingsList.isEmpty()) {
                    LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
                    return;
                }
                // The total count from the response goes to the helper together with the append
                // flag.
                LoadMoreListHelper.updateListData(adapter, emptyView, postingsList, page > 1, count);
            }
            @Override
            public void onError(boolean success, String msg) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, success, page > 1);
                // Moves the page back so the next load-more asks for the same page again: if page
                // 3 fails, page becomes 2 and the next load-more raises it to 3.
                if (page > 1) page--;
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshPosts);

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is raised before the request, so loadPosts asks for the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadPosts();
        });

    }

    public final void setupClickListeners() {
        // The lambda's adapter parameter hides the field, so the field is read through
        // this.adapter; pictures open the image detail screen, videos the video detail screen, and
        // every other post the creation detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.adapter == null) return;
            PostingBean bean = this.adapter.getData().get(position);
            if (bean == null) return;

            if(bean.isPicture()){
                startFragmentListener.startFragment(PostV2ImageDetailsFragment.newInstance(bean.getId()));
            } else if (bean.isVideo()) {
                startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(bean.getId()));
            } else {
                startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, bean.getId(), false));
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemChildClick(view, position);
        });

        adapter.setSubjectClickListener(subjectBean -> {
            int id = subjectBean.getId();
            startFragmentListener.startFragment(CircleDetailFragment.newInstance(id));
        });
    }

    public final void loadPosts() {
        // The result comes back through the observer registered in setupDataLoading, not through a
        // return value.
        userViewModel.loadLikedPosts(getUserId2(), page, 1);

    }

    /**
     * Starting again from page 1 makes the observer replace the list instead of appending to it.
     */
    public final void refreshPosts() {
        page = 1;
        loadPosts();
    }

    public final void handleItemChildClick(View view, int position) {

        PostingBean bean = adapter.getData().get(position);
        if (bean == null) return;
        // Every child click sets currentPosition, but only the follow and like success callbacks
        // read it and set it back to -1.
        currentPosition = position;

        switch (view.getId()) {
            case R.id.item_iv_head:
                startFragmentListener.startFragment(PersonCardFragment.newInstance(bean.getUserId()));
                break;
            case R.id.item_tv_follow:
                if (userOptListener == null) return;
                // Returns without sending the request when ensureLoggedIn returns true.
                if (ensureLoggedIn()) return;
                // Sends the opposite of the current state; the row itself changes only when
                // onFollowSuccess flips it.
                userOptListener.followPersonOrNot(bean.getUserId(), !bean.isFollow());
                break;
            case R.id.ll_item_like:
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                userOptListener.likePostingOrNot(bean.getId(), !bean.isLike());
                break;
            case R.id.item_ll_share:
                sharePosting(bean);
                break;
            case R.id.item_ll_comment:
                if (startFragmentListener == null) return;
                // A comment tap on a picture post opens the image detail screen through
                // createWithFlag with true, unlike a row tap; video and other posts open the same
                // screens as a row tap.
                if(bean.isPicture()){
                    startFragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(bean.getId(),true));
                }else if(bean.isVideo()){
                    startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(bean.getId()));
                }else{
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, bean.getId(), false));
                }

                break;
        }
    }


}
