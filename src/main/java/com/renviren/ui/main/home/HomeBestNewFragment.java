/*
 * Shows a paged three-column grid of the newest creation works and opens a reader for a tapped
 * work. All setup runs in onViewCreated: grid and adapter first, then the view model observer,
 * then the listeners, and then a first refresh. A refresh loads page 1, and a load-more request
 * raises page before loading. The observer passes each result to ListStateHelper along with
 * whether the page is past the first. A failed page above 1 is stepped back, so the next request
 * asks for it again.
 */
package com.renviren.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.LayoutCommonListBinding;
import com.renviren.ui.adapter.home.HomeBestNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.app.util.ListStateHelper;
import app.ui.misc.ScreenUtils2;

/**
 * 首页推荐最新fragment
 */
public class HomeBestNewFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public HomeViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public HomeBestNewAdapter adapter;
    public OnStartFragmentListener hostListener;
    public LayoutCommonListBinding binding;
    //page 分页数
    public int page = 1;
    //空页面
    public EmptyView emptyView;

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    public static HomeBestNewFragment newInstance() {
        return new HomeBestNewFragment();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must implement OnStartFragmentListener; if it doesn't, attaching fails with a
        // RuntimeException that names the parent.
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            this.hostListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_common_list, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (null != binding) {
            binding.unbind();
        }
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the request fails, the error callback lowers
        // it again.
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the observer and the listeners use the adapter, and onRefresh needs
        // viewModel set, because loadData returns without loading while viewModel is null.
        initRecyclerView();
        initViewModel();
        setListeners();
        onRefresh();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Calls made before initViewModel do nothing.
        if (null == viewModel) return;
        viewModel.loadBestNew(page);
    }

    /**
     * 初始化监听器
     */
    public final void setListeners() {
        binding.c.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.c.setOnRefreshListener(this);
        // The indicator shows at once for the first load, which starts at the end of
        // onViewCreated; the observer turns it off.
        binding.c.setRefreshing(true);
        //添加加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Clicks at a position past the current data are ignored, for example after the list
            // shrank on refresh.
            if (null == adapter || null == adapter.getData() || adapter.getData().size() <= i) {
                return;
            }
            CreateWorkListBean bean = (CreateWorkListBean) adapter.getData().get(i);
            if(null != hostListener && null != bean){
                ComicReadFragment fragment = ComicReadFragment.newInstance(bean.getId());
                hostListener.startFragment(fragment);
            }

        });
    }

    /**
     * 初始化recycler view
     */
    public final void initRecyclerView() {
        emptyView = new EmptyView(context);
        binding.e.setVisibility(View.VISIBLE);
        // 8 dp of horizontal padding, converted to pixels, on both sides of the list.
        binding.b.setPadding(ScreenUtils2.dpToPx(8.0f), 0, ScreenUtils2.dpToPx(8.0f), 0);
        binding.b.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        adapter = new HomeBestNewAdapter();
        binding.b.setAdapter(adapter);
    }


    /**
     * 初始化viewModel
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        getLifecycle().addObserver(viewModel);
        // Observing with the view lifecycle owner stops the callbacks once the view is destroyed,
        // even though the fragment lives on.
        viewModel.getBestNewResult().observe(getViewLifecycleOwner(),new BaseObserver<HomeBestNewCreationEntity>() {
            @Override
            public void a() {
                // A callback may arrive after the binding is gone, so the null check guards it.
                if (null == binding) return;
                binding.c.setRefreshing(false);
            }

            @Override
            public void c() {
                ListStateHelper.handleEmpty(adapter,emptyView,page>1);
            }

            @Override
            public void onSuccess(HomeBestNewCreationEntity data) {
                // A success whose work list is null or empty takes the same path as an empty
                // result.
                if(null == data.getCreateWorks() || data.getCreateWorks().isEmpty()){
                    c();
                    return;
                }
                // The total count goes along with the works and the page flag.
                ListStateHelper.handleData(adapter,emptyView,data.getCreateWorks(),page>1,data.getCount());
            }

            @Override
            public void a(boolean isNetError, String errorStr) {
                // A blank error message is swapped for the default error string before it is
                // shown.
                errorStr = TextUtils.isEmpty(errorStr)?getResources().getString(R.string.txt_error_default):errorStr;
                ListStateHelper.handleError(adapter,emptyView,errorStr,isNetError,page>1);
                // Only pages above 1 are stepped back; a failed first page stays at 1.
                if(page>1){
                    page--;
                }
            }
        });
    }
}
