/*
 * Form for adding (type 1) or editing (type 2) a delivery address; edit mode also offers deletion.
 * The arguments choose the mode and, when editing, the AddressBean used to prefill the form. Save
 * validates the fields and calls the view model's add or update request, while delete asks for
 * confirmation first. Add, update and delete all report through the single getResult LiveData, and
 * the deleting flag tells the success handler which action finished. On success the fragment
 * passes a result bundle to the previous page and closes.
 */
package com.renviren.ui.main.mine.address;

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
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentAddressEditBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.user.AddressBean;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.address.AddressViewModel;

import javax.inject.Inject;

import lib.app.widget.dialog.DialogHelper;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;

public class AddressEditFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    FragmentAddressEditBinding binding;

    /**
     * 1 means add and 2 means edit; a missing "type" argument falls back to 1.
     */
    private int editMode;
    /**
     * True from delete confirmation until the request succeeds or fails, so a success is reported
     * as a deletion only during that window.
     */
    private boolean deleting;

    // 编辑，需要联动更新父页面数据
    private AddressBean address = null;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    AddressViewModel viewModel;

    public AddressEditFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_edit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initViewModel();
        bindClickListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the address and releases the binding; the null check covers a detach when the view
        // was never inflated.
        address = null;
        if(binding != null){
            binding.unbind();
            binding = null;
        }
    }
    /**
     * 页面传参
     */
    private void initArguments(){
        // Without arguments the page closes at once, though onViewCreated still goes on to set up
        // the view model and listeners.
        if(getArguments() == null){
            // 获取不到参数，页面关闭
            close();
            return;
        }
        Bundle bundle = getArguments();
        editMode = bundle.getInt("type", 1);
        binding.layoutHead.headTvTitle.setText(editMode == 1 ? "新增地址" : "编辑地址");
        binding.layoutHead.headTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        // The right-hand text button is the delete action, so only edit mode shows it.
        binding.layoutHead.headTvRight.setVisibility(editMode == 2 ? View.VISIBLE : View.GONE);
        binding.layoutHead.headIvRight.setVisibility(View.GONE);
        if(editMode == 2){
            binding.layoutHead.headTvRight.setText("删除");
            binding.layoutHead.headTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            //编辑，预填地址数据
            address = bundle.getParcelable("data");
            if(address != null) {
                binding.etName.setText(address.getName());
                binding.etAddress.setText(address.getAddress());
                binding.etPhone.setText(address.getTel());
            }
        }
        binding.layoutHead.headTvRight.setTextColor(this.getResources().getColor(R.color.black_21));
    }

    private void initViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddressViewModel.class);
        getLifecycle().addObserver(viewModel);

        // 请求成功，当前页面关闭，给父页面传值
        viewModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<AddressEntity>() {
            @Override
            public void onSuccess(AddressEntity data) {
                // deleting is read here, before finishWithResult clears it, to mark the result as
                // a deletion or a save.
                finishWithResult(deleting);
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                hideLoading();
            }

            @Override
            public void onEmpty() {
                // An empty response counts as success, so a reply that carries no entity still
                // closes the page.
                onSuccess(null);
            }

            @Override
            public void onError(boolean loginExpired, String error) {
                // Clearing the flag keeps a later successful save from being reported as a
                // deletion.
                deleting = false;
                showToast(TextUtils.isEmpty(error) ? getResources().getString(R.string.txt_error_default) : error);
            }
        });
    }

    private void bindClickListeners(){
        binding.layoutHead.headIvBack.setOnClickListener(this);
        binding.layoutHead.headTvRight.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    /**
     * 编辑或新增地址
     */
    private void saveAddress(){
        if(viewModel == null) return;
        String receiver = binding.etName.getText().toString();
        String phone = binding.etPhone.getText().toString();
        String addr = binding.etAddress.getText().toString();
        // Checks run in the order name, phone, phone length, address, and only the first failure
        // is shown; a 12-digit phone with an empty address therefore reports the length.
        if(TextUtils.isEmpty(receiver)){
            showToast(getResources().getString(R.string.hint_name));
            return;
        }else if(TextUtils.isEmpty(phone)){
            showToast(getResources().getString(R.string.hint_phone_number));
            return;
        }else if(phone.length() > 11){
            showToast("手机号码长度不能超过11位");
            return;
        }else if(TextUtils.isEmpty(addr)){
            showToast(getResources().getString(R.string.hint_address));
            return;
        }
        if(editMode == 1){
            // 新增地址
            viewModel.requestByName(addr, receiver, phone);
        }else{
            // Edit mode needs the prefilled address for its id; without one, save sends nothing.
            if(address == null) return;
            viewModel.requestAddress(addr, address.getId(), receiver, phone);
        }

    }

    /**
     * 二次确认删除地址
     */
    private void confirmDelete(){
        DialogHelper.showConfirmDialog(activity, "您确定要删除?", new DialogHelper.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                // The flag is raised before the request so the shared success handler can tell a
                // delete from a save.
                deleting = true;
                deleteAddress();
                return true;
            }

            @Override
            public boolean onCancel() {
                deleting = false;
                return true;
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(){
        if(viewModel != null){
            // A missing address or a negative id sends no request and clears the flag again.
            if(address == null || address.getId() < 0){
                deleting = false;
                return;
            }
            viewModel.requestById(address.getId());
        }
    }

    private void finishWithResult(boolean deleted){
        // The bundle always carries the mode; a deletion adds delete=1 and the removed AddressBean
        // for the previous page.
        Bundle bundle = new Bundle();
        bundle.putInt("type", editMode);
        if(deleted){
            bundle.putInt("delete", 1);
            bundle.putParcelable("data",address);
        }
        setResult(Activity.RESULT_OK, bundle);
        deleting = false;
        close();
    }

    @SingleClick(300)
    @Override
    public void onClick(View view) {
        // Routes the back, delete and save views; other ids are ignored.
        switch (view.getId()){
            case R.id.head_iv_back:
                close();
                break;
            case R.id.head_tv_right:
                confirmDelete();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }

    /**
     * Builds the arguments read by initArguments: "type" for the mode and "data" for the address,
     * which may be null when adding.
     */
    public static AddressEditFragment newInstance(int editType, AddressBean address) {
        AddressEditFragment fragment = new AddressEditFragment();
        Bundle args = new Bundle();
        args.putInt("type", editType);
        args.putParcelable("data", address);
        fragment.setArguments(args);
        return fragment;
    }
}
