/*
 * Lists the user's delivery addresses and returns the chosen one's id to whoever opened this
 * screen. onViewCreated builds the title, list and empty view, attaches the observer and wires the
 * listeners before fetching, so the adapter and empty view exist before any response arrives.
 * selectedAddressId is shared state: a fetch sets it to the first address, a row tap sets it and
 * finishes, and deleting that address resets it to -1. Back press and the back button return it
 * when it is set. Add and edit open AddressEditFragment under request code 101, and its result
 * either removes a row or triggers a refetch.
 */
package com.renviren.ui.fragment.main.mine.address;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;
import com.renviren.databinding.FragmentListCommonBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.address.AddressViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.user.AddressBean;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.libcommon.moduler.click.SingleClick;

import javax.inject.Inject;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;

/**
 * 功能：收货地址
 */
public class AddressManagerFragment extends BaseFragment implements
        ResourceObserverCallback,
        SwipeRefreshLayout.OnRefreshListener {
    public FragmentListCommonBinding binding;
    public AddressViewModel viewModel;
    public AddressListAdapter adapter;
    public EmptyView emptyView;

    // 绑定单击事件
    public final void bindListeners() {
        adapter.setOnItemClickListener((quickAdapter, v, p) -> {
            if (adapter == null || adapter.getData() == null) return;
            // Rejects a position past the end of the data; for example, position 3 in a 3-item
            // list returns here.
            if (adapter.getData().size() <= p) return;
            AddressBean data = adapter.getData().get(p);
            if (data == null) return;
            // Marks the row, records its id and closes the screen with it at once.
            adapter.setSelectedPosition(p);
            selectedAddressId = data.getId();
            finishWithSelection();
        });
        adapter.setOnItemChildClickListener((quickAdapter, v, p) -> {
            if (adapter == null || adapter.getData() == null) return;
            if (adapter.getData().size() <= p) return;
            AddressBean data = adapter.getData().get(p);
            if (data == null) return;
            // The adapter registers only the edit icon for child clicks, so this always opens the
            // editor in mode 2 with that bean.
            openEditor(2, data);
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.commonHead.rightText.setOnClickListener(new AddAddressClickListener());  // 触发添加地址按钮,添加新地址
        binding.commonHead.backImage.setOnClickListener(new BackClickListener());
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_common, container, false);
        return binding.getRoot();
    }

    // 初始化标题
    public final void initTitleBar() {
        binding.commonHead.titleText.setText("地址管理");
        binding.commonHead.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.commonHead.rightText.setText("添加新地址");
        binding.commonHead.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        binding.commonHead.rightText.setTextColor(getResources().getColor(R.color.black_21));
        binding.commonHead.rightIcon.setVisibility(View.GONE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    public final void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new AddressListAdapter();
        binding.recyclerView.setAdapter(adapter);
        emptyView = new EmptyView(_mActivity);
        // onError replaces this message, so an empty or failed fetch shows that text instead.
        emptyView.showEmptyNoBtn("暂无地址~");
        adapter.setEmptyView(emptyView);
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this,viewModelFactory).get(AddressViewModel.class);
        viewModel.getAddressResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<AddressEntity>() {
            @Override
            public void onLoading() {
                // Binding is checked because onDetach sets it to null.
                if (binding == null) return;
                if(!binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding == null) return;
                if(binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                // No cached data shows the no-address message and empties the list.
                onError(false,"暂无地址~");
            }

            @Override
            public void onSuccess(AddressEntity response) {
                // A null or empty list takes the same path as a cache error.
                if (response.getUserCommunications() == null || response.getUserCommunications().isEmpty()) {
                    onCacheError();
                    return;
                }
                AddressBean data = response.getUserCommunications().get(0);
                // The first entry becomes the default selection returned on back press, which
                // matches the adapter's default selected position of 0.
                if (data != null) selectedAddressId = data.getId();
                adapter.setList(response.getUserCommunications());
            }

            @Override
            public void onError(boolean isNetworkError, String error) {
                // The given text replaces the empty-view message, and clearing the list makes that
                // view appear.
                emptyView.showEmptyNoBtn(error);
                adapter.setList(new ArrayList<>());
            }
        });
    }

    /**
     * -1 means there is nothing to return. Any id from 0 up counts as a selection.
     */
    public int selectedAddressId = -1;

    // 尝试用默认的，如果为空就不设定
    public final boolean trySelectAddress() {
        if (selectedAddressId > -1) {
            finishWithSelection();
            return true;
        }
        return false;
    }

    public void finishWithSelection() {
        Bundle bundle = new Bundle();
        bundle.putInt("addressId", selectedAddressId);
        setFragmentResult(Activity.RESULT_OK,bundle);
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // With a selection, the back press is consumed and the id is returned. Otherwise the
        // default back handling runs.
        return trySelectAddress() || super.onBackPressedSupport();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initRecyclerView();
        observeViewModel();
        bindListeners();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Does nothing until observeViewModel has created the view model.
        if (viewModel == null) return;
        viewModel.fetchAddresses();
    }

    public final void openEditor(int type, AddressBean data) {
        AddressEditFragment fragment = AddressEditFragment.newInstance(type, data);
        // 101 is the request code that onFragmentResult checks.
        startForResult(fragment, 101);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 101) {
            AddressBean result = null;
            // A missing delete key reads as 0, so any add or edit result refetches the whole list.
            boolean isDelete = data.getInt("delete", 0) == 1;
            if (isDelete) {
                if (adapter == null) return;
                result = data.getParcelable("data");
                // Removes the returned bean locally without a new fetch. If it was the selected
                // address, the selection is cleared so back press no longer returns a deleted id.
                adapter.remove(result);
                if (result != null && result.getId() == selectedAddressId) selectedAddressId = -1;
            } else {
                onRefresh();
            }
        }
    }


    public static AddressManagerFragment newInstance() {
        return new AddressManagerFragment();
    }

    public class AddAddressClickListener implements View.OnClickListener {

        @SingleClick(300)
        @Override
        public void onClick(View v) {
            openEditor(1, null);
        }
    }

    public class BackClickListener implements View.OnClickListener {

        @SingleClick(300)
        @Override
        public void onClick(View v) {
            // Works like back press: return the selection if there is one, otherwise just close.
            if (trySelectAddress()) return;
            pop();
        }
    }
}
