/*
 * Shows a paged list of circles of one type, loaded through MainCircleVM, and lets the user open a
 * circle or follow it. onViewCreated runs initViews, initObservers and loadData in that order. The
 * adapter must exist before results arrive, and the view models must exist before loadData or a
 * follow click uses them. Load-more raises page before each request, and a failed later page
 * lowers it again. A follow click records clickedPosition, and the follow result observer flips
 * that row when the server reports success.
 */
package com.renviren.ui.v2.circle;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.databinding.FragmentCircleSquareListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CircleCoverNameAdapter;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.MainCircleVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.pkg.mainCircle.CircleByTypeData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * 圈子广场界面
 */
public class CircleSquareListFragment extends BaseFragment implements ResourceObserverCallback {
    private static final String P_TYPE = "param_type";
    public static CircleSquareListFragment newInstance(int type) {
        CircleSquareListFragment fragment = new CircleSquareListFragment();
        Bundle args = new Bundle();
        args.putInt(P_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parent fragment that opens detail screens for this list; set in onAttach and cleared in
     * onDetach.
     */
    public OnStartFragmentListener listener;
    /**
     * Circle type sent with every load; -1 when the arguments lack the key, and 0 when there are
     * no arguments at all.
     */
    public int type;
    /**
     * One-based number of the last requested page; any value above 1 makes results append instead
     * of replacing the list.
     */
    public int page = 1;

    public FragmentCircleSquareListBinding binding;
    public EmptyView emptyView;
    public CircleCoverNameAdapter adapter;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public MainCircleVM mainCircleVM;
    public UserOptViewModel userOptViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // The parent fragment must implement OnStartFragmentListener because item clicks start
        // detail screens through it.
        if (!(parentFragment instanceof OnStartFragmentListener)){
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        type = bundle.getInt(P_TYPE, -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleSquareListBinding.inflate(inflater);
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
        initViews();
        initObservers();
        loadData();
    }

    public final void initObservers(){
        mainCircleVM = new ViewModelProvider(this, viewModelFactory).get(MainCircleVM.class);
        userOptViewModel = new ViewModelProvider(this, viewModelFactory).get(UserOptViewModel.class);
        userOptViewModel.subjectFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                if (resource == null) {
                    return;
                }
                // Null and LOADING emissions carry no final result, so only finished requests
                // reach the toggle.
                if (Status.LOADING == resource.getStatus()) {
                    return;
                }
                BaseResult result = (BaseResult) resource.getData();
                // A server status of 1 counts as success; only then is the row at clickedPosition
                // flipped, so a failed request leaves the row unchanged.
                if (result != null && 1 == result.getStatus()) {
                    adapter.toggleFollow(clickedPosition);
                }
            }
        });

        mainCircleVM.circleByTypeResult.observe(getViewLifecycleOwner(), new BaseObserver<CircleByTypeData>() {
            @Override
            public void onSuccess(CircleByTypeData circleByTypeData) {
                List<CircleInfo> items = circleByTypeData.getResources();
                // page > 1 tells the helper to append; the total count lets it judge whether more
                // pages remain.
                LoadMoreListHelper.updateListData(adapter, emptyView, items, page > 1, circleByTypeData.getCount());
            }

            @Override
            public void onError(boolean networkError, String message) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, networkError, page > 1);
                // Stepping back makes the next load-more ask for the failed page again: if page 3
                // fails, page returns to 2 and the next scroll requests 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public final void initViews(){
        emptyView = new EmptyView(_mActivity);

        adapter = new CircleCoverNameAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is advanced before the request, so loadData asks for the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CircleInfo item = this.adapter.getItem(position);
            listener.startFragment(CircleDetailFragment.newInstance(item.getId()));
        });
        // When ensureLoggedIn returns true, the click is dropped; otherwise the position is kept
        // for the result observer and sent with the requested follow state.
        adapter.setLikeListener((postion, aBoolean) -> {
            if (ensureLoggedIn()) return;

            clickedPosition = postion;
            userOptViewModel.setSubjectFollow(getUserId2(), postion, aBoolean);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Change animations are turned off so that rows updated in place, such as a follow toggle,
        // redraw without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (null != itemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Position of the latest follow click; the like listener writes it and the follow result
     * observer reads it.
     */
    public int clickedPosition;

    /**
     * Requests page `page` of circles of `type`; the result arrives through the circleByTypeResult
     * observer.
     */
    public final void loadData(){
        mainCircleVM.loadCircleByType(type, page);
    }
}
