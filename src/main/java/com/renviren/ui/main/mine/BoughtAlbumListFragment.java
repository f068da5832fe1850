/*
 * Shows one page stream of purchased items in a three-column grid, filtered by the type argument
 * given to newInstance. initView reads the type, builds the grid, adapter and load-more hook,
 * subscribes to the view model's purchase result and sets the item click; the first request waits
 * until onLazyInit. Refresh sets page to 1 and load-more raises it before loadData asks the view
 * model, and the shared observer then replaces the list or appends to it depending on page. Clicks
 * go to the listener set by the parent, which starts the detail fragment.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentBoughtAlbumListBinding;
import com.renviren.ui.adapter.album.BoughtAlbumListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.album.AlbumVideoDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.BuyAlbumEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

import javax.inject.Inject;

public class BoughtAlbumListFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public FragmentBoughtAlbumListBinding binding;

    /**
     * Set by the parent through setListener; while it is null, item clicks do nothing.
     */
    public BoughtAlbumListFragment.OnFragmentOpenListener listener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel viewModel;

    public BoughtAlbumListAdapter adapter;
    public EmptyView emptyView;
    /**
     * 1-based number of the last requested page; any value above 1 makes a result be appended
     * instead of replacing the list.
     */
    public int page = 1;
    /**
     * Defaults to 1 both here and when the argument is missing; 1 opens album detail on click,
     * other values open video detail.
     */
    public int type = 1;

    /**
     * Keeping type in the arguments bundle lets initView read it back after the fragment is
     * recreated.
     */
    public static BoughtAlbumListFragment newInstance(int type) {
        BoughtAlbumListFragment fragment = new BoughtAlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bought_album_list, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (binding != null)
            binding.unbind();
    }


    @Override
    public void onLazyInit(@Nullable Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        // The first request is made from this lazy-init callback rather than from onCreateView.
        loadData();
    }

    public final void initView() {
        // A fragment not created through newInstance has no arguments, and getArguments() then
        // returns null.
        type = getArguments().getInt("type", 1);

        emptyView = new EmptyView(getContext());

        // The adapter is created here, so this must run before setupItemClick, which sets a
        // listener on it.
        setupRecyclerView();
        setupViewModel();
        setupItemClick();
    }

    public final void setupRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        binding.a.setLayoutManager(manager);

        adapter = new BoughtAlbumListAdapter(R.layout.item_bought_album_list);
        adapter.setType(type);
        binding.a.setAdapter(adapter);

        binding.b.setOnRefreshListener(this);

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    public final void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);
        // LiveData delivers results only while this fragment's view is at least started.
        viewModel.getBuyAlbumResult().observe(getViewLifecycleOwner(), new BaseObserver<BuyAlbumEntity>() {
            @Override
            public void onSuccess(BuyAlbumEntity data) {
                int count = data.getTotalCount();
                List<BuyAlbumEntity.BuyBean> list = data.getAlbumList();
                // Example: after two load-mores page is 3, so page > 1 and the new items are
                // appended; after a refresh page is 1 and they replace the list.
                LoadMoreListHelper.updateListData(adapter, emptyView, list, page > 1, count);
            }

            @Override
            public void onError(boolean isRefresh, String msg) {
                // isLoadMore is read before the decrement, so a failing page 3 is still reported
                // as a load-more, page drops back to 2, and the next onLoadMore asks for page 3
                // again.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }

                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isRefresh, isLoadMore);
            }

            @Override
            public void onLoading() {
                BoughtAlbumListFragment.this.showLoading();
            }


            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onFinish() {
                // The null checks guard against this callback arriving after the binding is gone.
                if (binding != null && binding.b != null)
                    binding.b.setRefreshing(false);

                BoughtAlbumListFragment.this.hideLoading();
            }

        });
    }

    public final void setupItemClick() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BuyAlbumEntity.BuyBean bean = this.adapter.getItem(position);

            if (bean == null)
                return;

            if (listener == null)
                return;

            // Type 1 opens the album detail with the nested album info id; any other type opens
            // the video detail with the bean's own id.
            if (type == 1)
                listener.openFragment(AlbumDetailFragment.newInstance(bean.getAlbumInfo().getId()));
            else
                listener.openFragment(AlbumVideoDetailFragment.newInstance(bean.getId()));
        });
    }

    public final void loadData() {
        viewModel.loadBuyAlbums(page, type);
    }

    public void setListener(BoughtAlbumListFragment.OnFragmentOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result replace the whole list.
        page = 1;

        loadData();
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request; onError lowers it again if the request fails.
        page++;

        loadData();
    }


    /**
     * Lets the list hand a ready detail fragment to whoever starts fragments, as the pager host
     * does here.
     */
    public interface OnFragmentOpenListener {
        void openFragment(BaseFragment baseFragment);
    }
}
