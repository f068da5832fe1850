/*
 * Shows one user's postings as a paged, vertically scrolling list with an empty view, and opens
 * the matching detail page when a posting is tapped. The user id arrives through setUserId and the
 * arguments. onViewCreated builds the view model and calls resetAndLoad, which asks for page one
 * and the user info. The shared page counter is raised by the load-more listener, read by the
 * result observer to choose between replacing and appending, and stepped back when a load fails.
 * Like, topic and navigation actions go out through the host activity's UserOptListener and the
 * parent fragment's OnStartFragmentListener, both captured in onAttach.
 */
package com.renviren.ui.function.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardPostBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.PostingByUserBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import internal.app.main.adapter.post.OnPostingActionListener;
import internal.app.main.view.list.ListAdapterHelper;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonCardPostFragment extends BaseFragment implements ResourceObserverCallback {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in initViewModel, which runs from onViewCreated, so it is null before then; loadPage
     * and resetAndLoad depend on that order.
     */
    public UserViewModel userViewModel;
    public FragmentPersonCardPostBinding binding;
    public OnStartFragmentListener fragmentStarter;
    public UserOptListener userOptListener;

    public TopicPostAdapter adapter;
    public EmptyView emptyView;
    /**
     * 1-based number of the last page requested; written by the load-more listener and onError,
     * and read by loadPage and the result observer.
     */
    public int page = 1;
    /**
     * Whose postings are shown; zero or a negative value means no load is ever sent.
     */
    public long userId;

    /**
     * Added in onVisible and removed in onInvisible, so like results only reach this list while it
     * is visible.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onLikeSuccess(int postingId) {
            // Redraws just the liked posting from the adapter's own data instead of reloading the
            // page.
            adapter.refreshPosting(postingId);
        }
    };

    public static PersonCardPostFragment newInstance() {
        PersonCardPostFragment fragment = new PersonCardPostFragment();

        return fragment;
    }

    /**
     * Fetches whatever page the counter holds, for the viewed user as seen by the signed-in user;
     * it never changes page itself.
     */
    public final void loadPage() {
        if (userId <= 0) {
            return;
        }
        long curId = UserManager.getInstance().getUserId();
        userViewModel.loadPostingsByUser(userId, curId, page);
    }

    /**
     * Unlike loadPage, this also refreshes the user info; page is reset even when the id is not
     * positive.
     */
    public final void resetAndLoad() {
        page = 1;
        if (userId <= 0) {
            return;
        }
        long curId = UserManager.getInstance().getUserId();
        userViewModel.loadPostingsByUser(userId, curId, page);
        userViewModel.loadUserInfo(userId, curId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent must start detail and topic pages for this child, and the activity must
        // handle like requests; if either is missing, attaching throws.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            this.fragmentStarter = (OnStartFragmentListener)parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }

        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long curId = UserManager.getInstance().getUserId();
        // Read back from the arguments, which the system keeps when it rebuilds this page.
        if (getArguments() != null) userId = getArguments().getLong("userId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and list listeners are set up here, but the view model is only made later in
        // onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_card_post, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fragmentStarter = null;
        this.userOptListener = null;
        this.optResponseListener = null;
        this.adapter = null;

        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();

        // First load, run after both the adapter and the view model exist.
        resetAndLoad();
    }

    public final void setupList() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads from page one.
        emptyView.setOnClickListener(new ReloadClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.postRecyclerView.setLayoutManager(layoutManager);

        adapter = new TopicPostAdapter();

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raise the page before loading; onError steps it back if that page fails, so the
                // next scroll asks for the same page again.
                page++;
                loadPage();
            }
        });
        adapter.setOnPostingActionListener(new OnPostingActionListener() {
            @Override
            public void onImageClick(PostingBean postingBean, int clickedIndex) {
                if (postingBean == null) return;
                List<PostResBean> items = postingBean.getList();

                if (items == null || items.isEmpty()) return;

                // One ImageInfo per attached resource, in the same order, so clickedIndex still
                // points at the tapped image in the preview.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (PostResBean item : items) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(item.getNarrowGraphPath());
                    info.setOriginUrl(item.getOriginalGraphPath());
                    imageInfoList.add(info);
                }

                MediaUtils2.previewImages(_mActivity, imageInfoList, clickedIndex);
            }

            @Override
            public void onLikeClick(int postingId, boolean isLiking) {
                userOptListener.likePostingOrNot(postingId, isLiking);
            }

            @Override
            public void onMoreClick(@Nullable PostingBean postingBean) {
                showPostingOptions(postingBean);
            }

            @Override
            public void onAvatarClick(long memberId) {

            }

            @Override
            public void onTopicClick(int topicId) {
                fragmentStarter.startFragment(TopicFragment.newInstance(topicId));
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostingBean postingBean = (PostingBean)adapter.getItem(position);
                if (postingBean == null) return;

                // Videos, pictures and creations each open their own page; a creation without work
                // info, or a posting of none of these kinds, opens nothing.
                BaseFragment frag = null;
                if (postingBean.isVideo()) {
                    frag = PostVideoDetailFragment.newInstance(postingBean);
                } else if (postingBean.isPicture()) {
                    frag = PostImageDetailFragment.newInstance(postingBean);
                } else if (postingBean.isCreation()) {
                    CreateWorkListBean info = postingBean.getYfkjRenvirenCreateWork();
                    if (info == null) return;
                    frag = ComicReadFragment.newInstance(info.getId());
                }

                if (frag == null) return;

                fragmentStarter.startFragment(frag);
            }
        });

        binding.postRecyclerView.setAdapter(adapter);

        binding.postRecyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initViews() {
        setupList();
    }

    public final void initViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        // Observed with this fragment as the lifecycle owner, so results stop arriving once it is
        // destroyed.
        userViewModel.getPostingResult().observe(this, new BaseObserver<PostingByUserBean>() {


            @Override
            public void onSuccess(PostingByUserBean data) {
                List<PostingBean> items = data.getPostingsList();

                // A list holding a single null entry counts as empty
                if (items.size() == 1 && items.get(0) == null || items.size() == 0) {
                    // An empty later page only ends paging; just an empty first page shows the
                    // empty view.
                    if (page == 1) {
                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
                    }
                } else {
                    // page > 1 makes the helper append instead of replace: after two load-more
                    // scrolls page is 3, so the results are added below the earlier ones.
                    LoadMoreListHelper.updateListData(adapter, emptyView, items, page > 1, data.getCount());
                }

                ListAdapterHelper.onDataLoaded(adapter);
            }


            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onError(boolean isAll, String msg) {
                // Undo the load-more increment so the failed page is requested again; a failed
                // first page leaves page at 1.
                if (page > 1) page--;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isAll, false);
            }
        });
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Must be set before the fragment is added, as it also goes into the arguments. resetAndLoad
     * in onViewCreated loads nothing while the id is not positive.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        setArguments(args);
    }
}
