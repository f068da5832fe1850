/*
 * Lets the user name a picture, choose public or private visibility, and publish it as a creative
 * material. The picture arrives as either a remote URL or a local file path; initData loads it
 * into the preview. The publish button sends the name, visibility and material id to
 * CreationViewModel, using the URL call when pictureUrl is non-null and the file call otherwise.
 * observeViewModel follows the result and returns to CreationFragment on success or on an empty
 * result. onCreateView runs initData, observeViewModel and initListeners in that order.
 */
package com.renviren.ui.creation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.DialogPubcliMoreBinding;
import com.renviren.databinding.FragmentCreativeMaterialBinding;
import com.renviren.ui.base.BaseFragment;
import com.umeng.push.StatisticUtils;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import javax.inject.Inject;

import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

public class CreativeMaterialFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentCreativeMaterialBinding binding;

    public CreationViewModel creationViewModel;
    /**
     * observeViewModel builds the ViewModel from this factory, so it must be injected before
     * onCreateView runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public String picturePath;
    public String pictureUrl;

    /**
     * Visibility sent with the publish request: 2 for public, the default, and 1 for private, as
     * set in showPublishDialog.
     */
    public int publishType = 2;
    public int materialId;
    /**
     * Caps the name length and feeds both the InputFilter in initListeners and the counter text;
     * for example, 4 typed characters show 4/6.
     */
    public int maxNameLength = 6;

    public static CreativeMaterialFragment newInstance(String filePath, String pictureUrl, int materialId) {
        CreativeMaterialFragment fragment = new CreativeMaterialFragment();
        Bundle args = new Bundle();
        args.putString("picturePath", filePath);
        args.putString("pictureUrl", pictureUrl);
        args.putInt("materialId", materialId);
        fragment.setArguments(args);
        return fragment;
    }


    public final void observeViewModel(){
        creationViewModel = ViewModelProviders.of(this,viewModelFactory).get(CreationViewModel.class);
        // The ViewModel observes the fragment's lifecycle, while the result is observed with the
        // view lifecycle owner, so the observer goes away with the view.
        getLifecycle().addObserver(creationViewModel);
        creationViewModel.getCreateMaterialResult().observe(getViewLifecycleOwner(),new BaseObserver<String>(){
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Success and empty results both post 0 on change_create_re before popping to
                // CreationFragment, so listeners on that channel are told first.
                LiveDataBus.getInstance().with("change_create_re").postValue(0);
                popToFragment(CreationFragment.class, false);
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onEmpty() {
                hideLoading();
                LiveDataBus.getInstance().with("change_create_re").postValue(0);
                popToFragment(CreationFragment.class, false);
            }

            @Override
            public void onFailure(boolean isNetworkError, String message) {
                // On failure the page stays open, so publishing can be tried again.
                ToastUtils.show(message);
                hideLoading();
            }
        });
    }

    public final void initNameCounter(){
        TextWatcher watcher = new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows 0; otherwise the counter shows the current length, which
                // the LengthFilter keeps at most maxNameLength, giving 6/6 at the limit.
                if (TextUtils.isEmpty(binding.etName.getText())) {
                    binding.tvCount.setText("0/" + maxNameLength);
                } else {
                    binding.tvCount.setText(binding.etName.getText().toString().length() + "/" + maxNameLength);
                }
            }
        };
        binding.etName.addTextChangedListener(watcher);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creative_material, container, false);
        initData();
        observeViewModel();
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(binding!=null){
            binding.unbind();
        }
    }

    public final void showPublishDialog(){
        // The layout is inflated without a parent and set after show(), so it replaces the
        // dialog's own content.
        DialogPubcliMoreBinding moreBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_pubcli_more,
                null, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setContentView(moreBinding.getRoot());
        // Without a window, the layout changes and all option listeners are skipped, leaving a
        // plain dialog.
        if (alertDialog.getWindow() == null) {
            return;
        }
        //去除FLAG_NOT_FOCUSABLE和FLAG_ALT_FOCUSABLE_IM
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A null background drops the default dialog frame; the window is then widened to
        // MATCH_PARENT and pinned to the bottom.
        alertDialog.getWindow().setBackgroundDrawable(null);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        moreBinding.tvCancel.setOnClickListener(
                v -> alertDialog.cancel()
        );
        moreBinding.tvPublic.setOnClickListener(
                v -> {
                    // Each option updates both publishType and the label, then cancels the dialog.
                    publishType = 2;
                    binding.tvPublishType.setText("公开");
                    alertDialog.cancel();
                }
        );
        moreBinding.tvPrivate.setOnClickListener(
                v -> {
                    binding.tvPublishType.setText("私有");
                    publishType = 1;
                    alertDialog.cancel();
                }
        );
        alertDialog.show();
    }

    public final void initListeners(){
        binding.btnPublish.setOnClickListener(
                v -> {
                    StatisticUtils.onEvent(hostActivity,"CREATION_PUBLISH_MATERIAL");
                    String name = binding.etName.getText().toString();
                    // A blank or whitespace-only name falls back to the fixed default name.
                    if(TextUtils.isEmpty(name)||TextUtils.isEmpty(name.trim())){
                        name = "未命名";
                    }
                    // The URL wins whenever pictureUrl is set, even if picturePath is also
                    // present.
                    if(pictureUrl!=null){
                        creationViewModel.createMaterialByUrl(materialId,name,publishType,pictureUrl);
                    }else{
                        creationViewModel.createMaterialByFile(materialId,name,publishType,picturePath);
                    }
                }
        );

        binding.tvPublishType.setOnClickListener(
                v -> showPublishDialog()
        );
        binding.ivPublishArrow.setOnClickListener(
                v -> showPublishDialog()
        );

        binding.layoutPublishType.setOnClickListener(
                v -> showPublishDialog()
        );
        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLength)});
        initNameCounter();
    }

    public final void initData(){
        binding.titleBar.tvTitle.setText("创作素材");
        binding.titleBar.btnBack.setOnClickListener(v -> navigateBack());
        binding.titleBar.btnRight.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // Without arguments only a toast is shown: picturePath and pictureUrl stay null and
        // materialId stays 0.
        if(bundle==null){
            ToastUtils.show("图片加载失败！请重新选择图片");
        }else{
            picturePath = bundle.getString("picturePath");
            // getInt returns 0 when the key is missing.
            materialId = bundle.getInt("materialId");
            pictureUrl = bundle.getString("pictureUrl");
            if(pictureUrl!=null){
                ImageLoader.load(binding.ivMaterial,pictureUrl);
            }else{
                ImageLoader.load(binding.ivMaterial,picturePath);
            }
        }

    }
}
