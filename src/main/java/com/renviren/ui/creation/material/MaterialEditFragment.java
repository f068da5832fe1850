/*
 * Lets the user rename a material, switch it between private and public, or delete it, and then
 * reports the outcome. The material arrives serialized in the arguments. initFromArguments fills
 * the name field (capped at six characters), the image, the counter and the visibility toggle, and
 * then setupViewModel and setListeners run in that order. Clicks pass through the click aspect
 * into onClickImpl, which updates the shared visibility field, opens the delete confirmation or
 * calls saveMaterial. Save and delete set action before calling the view model, so the single
 * result observer can pick its wording; on success it posts a bus event, unbinds and returns
 * toward MaterialSeeFragment.
 */
package com.renviren.ui.creation.material;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentMaterialEditBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.SourceMaterialListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.material.CustomMaterialViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import shared.app.main.dialog.DialogUtils;
import shared.app.main.ui.material.MaterialEditClickClosure;
import shared.app.main.widget.SimpleTextWatcher;
import app.ui.util.glide.ImageLoader;
import shared.common.core.aspect.click.ClickAspect;
import app.common.base.callback.ResourceObserverCallback;
import shared.common.core.util.StringUtils;

public class MaterialEditFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    /**
     * Factory handed to ViewModelProviders.of in setupViewModel to obtain the
     * CustomMaterialViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Keeps the n/6 counter and the save button in step with each edit; it is added only in
     * setListeners when a material exists, and removed in unbindViews. Empty text counts as 0, so
     * typing "abc" shows 3/6.
     */
    public SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            String name = s.toString();
            int length;
            if (TextUtils.isEmpty(name)) {
                length = 0;
            } else {
                length = name.length();
            }
            binding.editLayout.tvCount.setText(length + "/6");

            updateSaveButton(name);
        }
    };

    public FragmentMaterialEditBinding binding;

    public CustomMaterialViewModel viewModel;

    public SourceMaterialListBean material;

    /**
     * Name as the field holds it after loading; updateSaveButton compares against it to detect a
     * rename.
     */
    public String originalName;

    /**
     * 1 means private and 2 means public, as set by the tv_private and tv_public clicks;
     * initFromArguments seeds it from the material's private flag.
     */
    public int visibility = 1;

    /**
     * 0 for save, 1 for delete; the result observer reads it through getAction to choose between
     * save and delete wording.
     */
    public int action = 0;

    /**
     * Stores the material under the "data" key, which initFromArguments reads back.
     */
    public static MaterialEditFragment newInstance(SourceMaterialListBean data) {
        MaterialEditFragment fragment = new MaterialEditFragment();

        Bundle b = new Bundle();
        b.putSerializable("data", data);
        fragment.setArguments(b);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_edit, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes the name watcher before releasing the binding; the success path also calls
        // unbindViews, so this can run a second time.
        unbindViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When arguments or the material are missing, the error view is shown, but the view model
        // and the header back and delete listeners are still set up below.
        boolean success = initFromArguments();
        if (!success) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.errorView.showError(activity.getResources().getString(R.string.txt_error_default));
        } else {
            binding.errorView.setVisibility(View.GONE);
        }

        setupViewModel();

        setListeners();
    }

    @Override
    public void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomMaterialViewModel.class);

        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);

        // One observer serves both save and delete, so the action field decides whether messages
        // speak of saving or deleting.
        viewModel.getOperationResult().observe(getViewLifecycleOwner(), new BaseObserver() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onEmpty() {
                // An empty result is handled exactly like a success.
                onSuccess(null);
            }

            @Override
            public void onSuccess(Object data) {
                showMessage(MaterialEditFragment.this, getAction(MaterialEditFragment.this) == 0 ? "保存成功~" : "删除成功~");

                // Posts a null value on the named bus channel, as a plain signal for any listener
                // to refresh after the change.
                LiveDataBus.get().with("MaterialEditFragment_Save_Success").postValue(null);

                // Views are unbound before navigating away, so nothing touches the binding after
                // this.
                unbindFragment(MaterialEditFragment.this);

                MaterialEditFragment.this.popTo(MaterialSeeFragment.class, true);
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                // A message from the result is shown as is; only when it is empty does action
                // choose the save or delete failure text.
                if (TextUtils.isEmpty(msg)) {
                    msg = getAction(MaterialEditFragment.this) == 0 ? "保存失败~" : "删除失败~";
                }

                showError(MaterialEditFragment.this, msg);
            }
        });
    }

    public final void unbindViews() {
        if (binding != null) {
            binding.editLayout.etName.removeTextChangedListener(nameWatcher);

            binding.unbind();
        }
    }

    /**
     * Back and delete in the header are wired even without a material, but the name, visibility
     * and save listeners are skipped then, leaving those controls inert.
     */
    public final void setListeners() {
        binding.head.headIvBack.setOnClickListener(MaterialEditFragment.this);
        binding.head.headTvRight.setOnClickListener(MaterialEditFragment.this);

        if (material == null) {
            return;
        }

        // 名字
        binding.editLayout.etName.addTextChangedListener(nameWatcher);

        // 可见性
        binding.tvPrivate.setOnClickListener(MaterialEditFragment.this);
        binding.tvPublic.setOnClickListener(MaterialEditFragment.this);

        // 保存
        binding.tvSave.setOnClickListener(MaterialEditFragment.this);
    }

    public final boolean initFromArguments() {
        // Header texts are set before any check, so the title and delete button read correctly
        // even when loading fails.
        binding.head.headTvTitle.setText("编辑");
        binding.head.headTvRight.setText("删除");

        // Returns false when the arguments or the "data" material are missing, which makes
        // onViewCreated show the error view.
        if (getArguments() == null) {
            return false;
        }

        material = (SourceMaterialListBean) getArguments().getSerializable("data");
        if (material == null) {
            return false;
        }

        originalName = material.getName();
        visibility = material.getPrivateFlag();

        binding.editLayout.tvTip.setVisibility(View.GONE);
        // The length filter is installed before setText, so a longer stored name is cut to six
        // characters when shown.
        binding.editLayout.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        binding.editLayout.etName.setText(StringUtils.safeText(material.getName()));
        // Re-read from the field after setText, so originalName matches exactly what is displayed;
        // an eight-character name leaves the first six here, and the unedited field still counts
        // as unchanged.
        originalName = binding.editLayout.etName.getText().toString();
        ImageLoader.load(binding.editLayout.ivImage, material.getUrl());

        int input = binding.editLayout.etName.getText().length();
        binding.editLayout.tvCount.setText(input + "/6");

        // This also calls updateSaveButton, which finds nothing changed yet and disables save.
        updateVisibilityToggle();

        return true;
    }

    /**
     * Any visibility other than 2 highlights the private option.
     */
    public final void updateVisibilityToggle() {
        binding.tvPublic.setSelected(visibility == 2);
        binding.tvPrivate.setSelected(visibility != 2);
        updateSaveButton(binding.editLayout.etName.getText().toString());
    }

    public final void showDeleteConfirm() {
        DialogUtils.showConfirmDialog(activity, "您确定删除此素材?", new DialogUtils.OnConfirmListener() {
            @Override
            public boolean onConfirm() {
                deleteMaterial();
                return true;
            }

            @Override
            public boolean onCancel() {
                return true;
            }
        });
    }

    /**
     * Save is enabled only when something differs: a non-empty name unlike originalName, or a
     * visibility unlike the material's flag. With original "cat" and private, typing "dog" enables
     * it, while clearing the field and staying private disables it, because an empty name counts
     * as unchanged.
     */
    public final void updateSaveButton(String name) {
        boolean isSame = (TextUtils.isEmpty(name) || name.equals(originalName)) && (visibility == material.getPrivateFlag());

        binding.tvSave.setSelected(!isSame);
        binding.tvSave.setClickable(!isSame);
        binding.tvSave.setEnabled(!isSame);
    }

    public final void saveMaterial(String name) {
        if (viewModel == null) {
            showToast("保存失败~");
            return;
        }
        // A missing material or a negative id is rejected locally, with no request sent.
        if (material == null || material.getId() < 0) {
            showToast("保存失败~");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称~");
            return;
        }

        // action must be set before the request, so the observer reports it with save wording.
        action = 0;

        // The save goes through createMaterial with the new name, the id as text and the chosen
        // visibility.
        viewModel.createMaterial(name, "" + material.getId(), visibility);
    }

    public final void deleteMaterial() {
        if (viewModel == null || material == null) {
            return;
        }

        // Marks the operation as a delete before the request, for the observer's wording.
        action = 1;

        viewModel.operateMaterial(3, material.getGroupId(), material.getId() + "");
    }

    /**
     * Static join-point descriptor built once in ajc$preClinit and reused for every onClick join
     * point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    @Override
    public void onClick(View view) {
        try {
            // Wraps the click in a join point and hands it, through MaterialEditClickClosure, to
            // ClickAspect's around advice. Any Throwable, checked or not, is rethrown unchanged
            // via sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ClickAspect.aspectOf().aroundClick(new MaterialEditClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the advice threw without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The actual click handling, run by the click aspect through the closure.
    public static final void onClickImpl(MaterialEditFragment materialEditFragment, View view, JoinPoint joinPoint) {
        // The visibility cases change the shared field and refresh both the toggle and the save
        // state. The save case reads the field's current text at click time.
        switch (view.getId()) {
            case R.id.head_iv_back: {
                materialEditFragment.pop();
                break;
            }

            case R.id.head_tv_right: {
                materialEditFragment.showDeleteConfirm();
                break;
            }

            case R.id.tv_private: {
                materialEditFragment.visibility = 1;
                materialEditFragment.updateVisibilityToggle();
                break;
            }

            case R.id.tv_public: {
                materialEditFragment.visibility = 2;
                materialEditFragment.updateVisibilityToggle();
                break;
            }

            case R.id.tv_save: {
                materialEditFragment.saveMaterial(materialEditFragment.binding.editLayout.etName.getText().toString());
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * These static forwarders let the anonymous observer and other callers reach instance members;
     * each one only delegates to the given fragment.
     */
    public static void showError(MaterialEditFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showMessage(MaterialEditFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void updateSaveButton(MaterialEditFragment fragment, String name) {
        fragment.updateSaveButton(name);
    }

    public static void deleteFromFragment(MaterialEditFragment fragment) {
        fragment.deleteMaterial();
    }

    public static void unbindFragment(MaterialEditFragment fragment) {
        fragment.unbindViews();
    }

    public static int getAction(MaterialEditFragment fragment) {
        return fragment.action;
    }

    public static FragmentMaterialEditBinding getBinding(MaterialEditFragment fragment) {
        return fragment.binding;
    }

    static {
        // Runs when the class loads, so ajc$tjp_0 is ready before the first click.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MaterialEditFragment.java", MaterialEditFragment.class);
        // Describes onClick(View) of this class as a method-execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.creation.material.MaterialEditFragment", "android.view.View", "view", "", "void"), 228);
    }

}
