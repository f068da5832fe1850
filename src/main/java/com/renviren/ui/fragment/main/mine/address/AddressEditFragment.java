/*
 * Screen for adding or editing one delivery address, chosen by the "type" argument: 1 adds, 2
 * edits and offers delete. It receives the existing AddressBean as "data". onViewCreated first
 * fills the header and fields from the arguments, then attaches the view model observer, then
 * wires the clicks. Save checks the three text fields and sends an add or edit request, while
 * delete goes through a confirm dialog. One observer handles every response and uses the shared
 * deleting flag to decide whether to report a deletion or a plain save before closing.
 */
package com.renviren.ui.fragment.main.mine.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentAddressEditBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.address.AddressViewModel;
import com.xy51.libcommon.bean.user.AddressBean;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.libcommon.moduler.click.SingleClick;

import javax.inject.Inject;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.dialog.CommonDialog;

/**
 *描述: 地址编辑
 */
public class AddressEditFragment extends BaseFragment implements
        ResourceObserverCallback,
        View.OnClickListener {
    public AddressViewModel   viewModel;
    public FragmentAddressEditBinding binding;
    /**
     * 1 means add and 2 means edit. Any other value shows the edit title with no delete button,
     * and saving then does nothing, because address is only loaded for 2.
     */
    public int addressType;
    /**
     * Loaded only in edit mode. It supplies the id for edit and delete, and after a delete it is
     * sent back in the result.
     */
    public AddressBean address = null;
    /**
     * Set to true just before a delete request, so the shared observer can tell a delete response
     * from a save response. It is cleared on error, on cancel and after reporting.
     */
    public boolean deleting = false;


    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_edit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the address and the binding. Methods that touch binding must not run again
        // until onCreateView inflates a new one.
        address = null;
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModel();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.headLayout.backImage.setOnClickListener(this);
        binding.headLayout.rightText.setOnClickListener(this);
        binding.saveText.setOnClickListener(this);
    }

    public final void initViews() {
        // With no arguments there is no mode to show, so the screen closes. The return keeps the
        // rest of this method from reading a null bundle.
        if (getArguments() == null) {
            pop();
            return;
        }
        Bundle arguments = getArguments();
        int addressType = arguments.getInt("type", 1);
        this.addressType = addressType;
        binding.headLayout.titleText.setText(addressType == 1? "新增地址" : "编辑地址");
        binding.headLayout.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.headLayout.rightText.setVisibility(addressType == 2? View.VISIBLE : View.GONE);
        binding.headLayout.rightIcon.setVisibility(View.GONE);
        if (addressType == 2) {
            binding.headLayout.rightText.setText("删除");
            binding.headLayout.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // If the parcelable is null the fields stay empty, and saving then stops silently
            // because editAddress needs the bean's id.
            address = arguments.getParcelable("data");
            if (address != null) {
                binding.nameEdit.setText(address.getName());
                binding.addressEdit.setText(address.getAddress());
                binding.phoneEdit.setText(address.getTel());
            }
        }
        binding.headLayout.rightText.setTextColor(getResources().getColor(R.color.black_21));
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddressViewModel.class);
        // The observer is bound to the view lifecycle, so responses are not delivered after the
        // view is destroyed.
        viewModel.getAddressResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<AddressEntity>() {
            @Override
            public void onLoading() {
               showProgressLoading();
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onCacheError() {
                // A cache error takes the success path, so the screen reports a result and closes.
                onSuccess(null);
            }

            @Override
            public void onSuccess(AddressEntity response) {
                // The response body is ignored. Only the deleting flag decides which result the
                // caller receives.
                finishWithResult(deleting);
            }


            @Override
            public void onError(boolean isNetworkError, String error) {
                // Clearing the flag stops a later save response from being reported as a deletion.
                deleting = false;
                showToast(TextUtils.isEmpty(error) ? getResources().getString(R.string.txt_error_default) : error);
            }
        });
    }


    public final void saveAddress() {
        if (viewModel == null) return;
        String name = binding.nameEdit.getText().toString();
        String phone = binding.phoneEdit.getText().toString();
        String address = binding.addressEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.hint_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.hint_phone_number));
            return;
        }
        // Only an upper bound is checked: 11 characters pass and 12 are rejected. Short numbers
        // and non-digits are not filtered here.
        if (phone.length() > 11) {
            showToast("手机号码长度不能超过11位");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.hint_address));
            return;
        }
        // The local address string shadows the field, so below, this.address is the stored bean
        // and address is the typed text.
        if (addressType == 1) {
            viewModel.addAddress(address, name, phone);
        } else {
            if (this.address == null) return;
            viewModel.editAddress(address, this.address.getId(), name, phone);
        }
    }


    public final void showDeleteConfirm() {
        CommonDialog.showCommonDialog(_mActivity, "您确定要删除?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                // The flag is set before the request, so the observer already sees it when the
                // delete response arrives.
                deleting = true;
                deleteAddress();
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                deleting = false;
                return true;
            }
        });
    }

    public final void deleteAddress() {
        // If the view model or bean is missing, or the id is negative, nothing is sent. The flag
        // is dropped and the screen stays open. An id of 0 is accepted.
        if (viewModel != null && this.address != null && this.address.getId() >= 0)
            viewModel.deleteAddress(this.address.getId());
        else
            deleting = false;
    }


    @SingleClick(300)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                pop();
                break;
            // right_text is visible only in edit mode, so delete can be reached only there.
            case R.id.right_text:
                showDeleteConfirm();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }

    /**
     * The caller always gets RESULT_OK with the type. A deletion also adds delete=1 and the
     * removed bean, so the list can drop that row without refetching.
     */
    public final void finishWithResult(boolean deleting) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", addressType);
        if (deleting) {
            bundle.putInt("delete", 1);
            bundle.putParcelable("data", address);
        }
        setFragmentResult(Activity.RESULT_OK, bundle);
        this.deleting = false;
        pop();
    }


    /**
     * initViews reads these arguments back. Pass type 1 with null data to add, or type 2 with the
     * bean to edit.
     */
    public static AddressEditFragment newInstance(int type, AddressBean data) {
        AddressEditFragment fragment = new AddressEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


}
