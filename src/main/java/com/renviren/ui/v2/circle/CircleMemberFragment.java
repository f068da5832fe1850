/*
 * Lists the members of one circle page by page and lets the user follow or unfollow each member.
 * onViewCreated builds the list, subscribes to the member and author-follow results, and then
 * requests page 1; reaching the end of the list bumps pageIndex and requests the next page, and a
 * failed later page moves pageIndex back. A follow click records the row in clickedPosition, and
 * the follow-result observer flips that row's local follow flag once the server reports success.
 */
package com.renviren.ui.v2.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCircleMemberBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.adapter.circle.CircleMemberAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.MainCircleVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.libcommon.pkg.mainCircle.CircleMemberData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

/**
 * 圈子成员列表
 */
public class CircleMemberFragment extends BaseFragment implements ResourceObserverCallback {

    private static final String PARAM_ID = "param_id";

    public ViewModelProvider.Factory viewModelFactory;
    public MainCircleVM circleViewModel;
    public UserOptViewModel userOptViewModel;

    public FragmentCircleMemberBinding binding;
    public CircleMemberAdapter memberAdapter;
    public EmptyView emptyView;

    public int circleId;
    /**
     * The 1-based page number of the most recent request; values above 1 make results append
     * instead of replace.
     */
    public int pageIndex = 1;

    /**
     * The row whose follow request is pending, or -1 when none; it is set by onFollowClicked and
     * cleared after a successful result.
     */
    public int clickedPosition = -1;

    public CircleMemberFragment() {
    }
    
    public static CircleMemberFragment newInstance(int circleId) {
        CircleMemberFragment fragment = new CircleMemberFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleMemberBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeViewModels();
        loadMembers();
    }

    public final void readArguments() {
        final Bundle bundle = getArguments();
        if (null == bundle) return;
        // Yields -1 when the key is missing and leaves 0 when there is no bundle; unlike the
        // detail page, loadMembers sends it unchecked.
        circleId = bundle.getInt(PARAM_ID, -1);
    }

    public final void observeViewModels() {
        ViewModelProvider provider;

        provider = new ViewModelProvider(this, viewModelFactory);
        circleViewModel = provider.get(MainCircleVM.class);

        // Both providers use this fragment's store and factory, so a single provider would return
        // the same instances.
        provider = new ViewModelProvider(this, viewModelFactory);
        userOptViewModel = provider.get(UserOptViewModel.class);

        userOptViewModel.authorFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                // LOADING emissions are skipped so that only final results change the row or show
                // a message.
                if (null == resource) return;
                if (Status.LOADING == resource.getStatus()) {
                    return;
                }

                BaseResult baseResult = resource.getData();
                // Null data shows the resource's own message, and a status other than 1 shows the
                // server's message.
                if (null == baseResult) {
                    showToast(resource.getMessage());
                } else if (1 == baseResult.getStatus()) {
                    if (clickedPosition < 0) return;
                    UserInfoData.UserBaseInfo userBaseInfo = memberAdapter.getItem(clickedPosition);
                    // 更新本地数据结构模型
                    userBaseInfo.setFollow(!userBaseInfo.isFollow());
                    memberAdapter.notifyDataSetChanged();
                    clickedPosition = -1;
                } else {
                    showToast(baseResult.getMessage());
                }
            }
        });

        circleViewModel.memberResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CircleMemberData>() {
            @Override
            public void onSuccess(CircleMemberData circleMemberData) {
                int count = circleMemberData.getCount();
                List<UserInfoData.UserBaseInfo> resource = circleMemberData.getResource();
                // The pageIndex > 1 flag tells the helper to append to the adapter, and count is
                // passed along for it to use with the list.
                LoadMoreListHelper.updateListData(memberAdapter, emptyView, resource,
                        pageIndex > 1, count);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                LoadMoreListHelper.showNetworkOrError(memberAdapter, emptyView,
                        errorMessage, isNetworkError, pageIndex > 1);
                // Stepping back keeps the next load-more request on the page that failed; page 1
                // is never decremented.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    public final void setupViews() {
        emptyView = new EmptyView(_mActivity);
        binding.layoutTitle.tvTitle.setText("成员列表");
        binding.layoutTitle.ivBack.setOnClickListener(view -> {
            pop();
        });

        // 渲染成员列表
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(manager);
        memberAdapter = new CircleMemberAdapter();

        // --- 设置加载更多接口
        memberAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        memberAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; the error observer undoes this when the
            // request fails.
            pageIndex++;
            loadMembers();
        });
        binding.rvList.setAdapter(memberAdapter);
        // 点击进入个人页面
        memberAdapter.setOnItemClickListener((adapter, view,i) -> {
            AppUser appUser = memberAdapter.getItem(i);
            // getItem is read here as an AppUser, while the follow code reads the same items as
            // UserBaseInfo.
            start(PersonCardFragment.newInstance(appUser.getId()));
        });
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFollowClicked(view, position);
        });
    }

    public final void loadMembers() {
        // Uses the current pageIndex, so the initial call loads page 1 and load-more calls load
        // later pages.
        circleViewModel.loadMembers(circleId, pageIndex);
    }

    public final void onFollowClicked(View view, int position) {
        UserInfoData.UserBaseInfo userBaseInfo = memberAdapter.getItem(position);
        if (null == userBaseInfo) return;

        // Recorded before the view check and the login check so the result observer knows which
        // row to toggle.
        clickedPosition = position;
        int id = view.getId();
        // Only the follow child view sends a request, asking for the opposite of the row's current
        // follow flag.
        if (id == R.id.tv_follow) {
            if (ensureLoggedIn()) return;
            userOptViewModel.setAuthorFollow(getUserId2(), userBaseInfo.getId(),
                    !userBaseInfo.isFollow());
        }
    }
}
