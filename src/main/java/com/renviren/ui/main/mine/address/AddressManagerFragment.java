/*
 * Shows the user's addresses in a swipe-to-refresh list and hands a chosen address id back to the
 * screen that started it. onViewCreated builds the title bar and adapter before the view model
 * observer and listeners, because both use the adapter and binding, and then starts the first load
 * through onRefresh. View model results fill the adapter and preselect the first address. Tapping
 * a row, or going back with an id set, returns selectedAddressId as the addressId fragment result.
 * Editing opens AddressEditFragment under request code 101, and its result either removes one row
 * or reloads the list.
 */
package com.renviren.ui.main.mine.address;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentListCommonBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.user.AddressBean;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.address.AddressViewModel;

import app.common.base.callback.ResourceObserverCallback;

import java.util.Collections;

import javax.inject.Inject;

public class AddressManagerFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener {
    public FragmentListCommonBinding binding;

    /**
     * Created in initViewModel, so it is null until onViewCreated reaches that step, and onRefresh
     * checks for this.
     */
    public AddressViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory factory;

    public AddressListAdapter adapter;

    /**
     * 是否选择地址
     */
    public int selectedAddressId = -1;

    /**
     * Created once in initAdapter and kept as the adapter's empty view; onFailure only rewrites
     * its message and does not replace it.
     */
    public EmptyView emptyView;

    /**
     * Must run after initAdapter, because the observer callbacks use adapter and emptyView
     * directly; observing with getViewLifecycleOwner ties updates to the fragment's view
     * lifecycle.
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, factory).get(AddressViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<AddressEntity>() {
            @Override
            public void hideLoading() {
                // The spinner is switched only when its state differs, and the change is skipped
                // once onDetach has cleared binding.
                if (binding != null && binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void showLoading() {
                if (binding != null && binding.refreshLayout != null && !binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onEmpty() {
                // An empty result reuses the failure display, so both show a message in the empty
                // view and clear the list.
                onFailure(false, "暂无地址~");
            }

            @Override
            public void onFailure(boolean isError, String message) {
                emptyView.showEmptyNoBtn(message);
                // With the list cleared, the adapter falls back to emptyView, which now carries
                // the message set above.
                adapter.setList(Collections.<AddressBean>emptyList());
            }

            @Override
            public void onSuccess(AddressEntity data) {
                if (data.getUserCommunications() == null || data.getUserCommunications().isEmpty()) {
                    onEmpty();
                    return;
                }

                // 设置默认地址
                AddressBean defaultAddress = data.getUserCommunications().get(0);
                // The first entry counts as the default and is preselected, so pressing back right
                // after a load returns its id even without a tap.
                if (defaultAddress != null) {
                    selectedAddressId = defaultAddress.getId();
                }

                adapter.setList(data.getUserCommunications());
            }
        });
    }

    /**
     * Any id above -1 counts as set; it then finishes with that id and returns true, and otherwise
     * returns false so callers go on with their normal back handling.
     */
    public final boolean returnSelectedAddressIfSet() {
        if (selectedAddressId > -1) {
            finishWithSelectedAddress();
            return true;
        }

        return false;
    }

    /**
     * Packs selectedAddressId under the key addressId with RESULT_OK and then pops this screen;
     * BargainFreeCenterFragment reads this key.
     */
    public void finishWithSelectedAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("addressId", selectedAddressId);
        setFragmentResult(Activity.RESULT_OK, bundle);

        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // With an address set, back returns it to the starter instead of doing the default back
        // handling.
        if (returnSelectedAddressIfSet()) {
            return true;
        }

        return super.onBackPressedSupport();
    }

    public static AddressManagerFragment newInstance() {
        return new AddressManagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_common, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the binding on detach; the loading callbacks check binding for null because
        // results may still arrive after this point.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onRefresh() {
        // Results of requestAll come back through the observer registered in initViewModel, not
        // through a return value.
        if (viewModel == null) return;
        viewModel.requestAll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: initAdapter creates the adapter and emptyView that initViewModel and
        // initListeners use, and onRefresh needs the view model.
        initTitleBar();
        initAdapter();
        initViewModel();
        initListeners();
        onRefresh();
    }

    public final void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Drops clicks on positions past the current data; for example, position 3 is
                // ignored when only 3 items remain (indexes 0 to 2).
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) return;

                final AddressBean addressBean = adapter.getData().get(position);
                if (addressBean == null) return;

                // Highlights the row, records its id and returns it at once, so a single tap both
                // selects an address and closes this screen.
                adapter.setSelectedPosition(position);
                selectedAddressId = addressBean.getId();
                finishWithSelectedAddress();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) return;

                final AddressBean addressBean = adapter.getData().get(position);
                if (addressBean == null) return;

                // A click on a child view of the row opens the editor in update mode 2 with that
                // row's address.
                startAddressEdit(2, addressBean);
            }
        });

        binding.refreshLayout.setOnRefreshListener(this);
        // The add and back header buttons use the separate listener classes, which call back into
        // this fragment.
        binding.head.headTvRight.setOnClickListener(new AddClickListener(this));
        binding.head.headIvBack.setOnClickListener(new BackClickListener(this));
    }

    public final void initAdapter() {
        // emptyView shows the no-address message from the start, so the list shows that message
        // rather than nothing before the first load finishes.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AddressListAdapter();
        binding.recyclerView.setAdapter(adapter);

        emptyView = new EmptyView(activity);
        emptyView.showEmptyNoBtn("暂无地址~");
        adapter.setEmptyView(emptyView);
    }

    public final void initTitleBar() {
        binding.head.headTvTitle.setText("地址管理");
        binding.head.headTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        binding.head.headTvRight.setText("添加新地址");
        binding.head.headTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        binding.head.headTvRight.setTextColor(getResources().getColor(R.color.black_21));

        binding.head.headIvRight.setVisibility(View.GONE);
    }

    /**
     * 启动地址编辑
     *
     * @param addressType 地址类型：1 新增地址，2 更新地址
     * @param data        当前地址数据
     */
    public final void startAddressEdit(int addressType, AddressBean data) {
        // Request code 101 is the only code that onFragmentResult acts on.
        final AddressEditFragment fragment = AddressEditFragment.newInstance(addressType, data);
        startForResult(fragment, 101);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // A null bundle is ignored, so even an OK result with no data does not reload the list.
        if (data == null) return;

        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // 是否是删除？是
            final int delete = data.getInt("delete", 0);
            if (delete == 1) {
                if (adapter == null) {
                    return;
                }

                final AddressBean address = data.getParcelable("data");
                // If the removed address was the selected one, the selection resets to -1, so back
                // no longer returns a deleted id.
                adapter.remove(address);
                if (address != null && address.getId() == selectedAddressId) {
                    selectedAddressId = -1;
                }
                return;
            }

            // 否则重新加载数据
            onRefresh();
        }
    }
}
