package com.renviren.ui.fragment.creation;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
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

import com.renviren.R;
import com.renviren.databinding.DialogPubcliMoreBinding;
import com.renviren.databinding.FragmentCreativeMaterialBinding;
import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.util.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.ui.misc.KeyboardHelper;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreativeMaterialFragment extends BaseFragment
implements ResourceObserverCallback {

    /**
     * Packs the local path, the remote URL and the material into arguments under the keys
     * initArguments reads back. Either picture value may be null, and a non-null URL takes
     * precedence for both display and upload.
     */
    public static CreativeMaterialFragment newInstance(String picturePath, String pictureUrl, MaterialSource material) {
        CreativeMaterialFragment createPropFragment = new CreativeMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picturePath", picturePath);
        bundle.putString("pictureUrl", pictureUrl);
        bundle.putSerializable("material", material);
        createPropFragment.setArguments(bundle);
        return createPropFragment;
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentCreativeMaterialBinding binding;
    public CreationViewModel viewModel;
    public String picturePath;
    public MaterialSource material;
    /**
     * 2 is the public choice and 1 the private one, as set by the dialog in showPublishDialog;
     * public is the default.
     */
    public int publishType = 2;
    public int copyrightType = 2;
    /**
     * Read when bindListeners installs the length filter and on every counter update, so it must
     * be set before onCreateView runs.
     */
    public int titleMaxLength = 6;
    /**
     * Defaults to 1 and is replaced by the material's parent type id. It picks the root node and
     * its display name, and it is sent with the upload.
     */
    public int materialTypeId = 1;
    /**
     * Stays -1 until a picker choice is confirmed, or the type turns out to have no categories
     * (then it is the type's own id), and save refuses to run while it is below 0.
     */
    public int selectedCategoryId = -1;
    public String pictureUrl;

    public OptionsPickerView<MaterialSource> categoryPicker;

    /**
     * firstLevel holds one synthetic root node, and secondLevel[i] and thirdLevel[i][j] are the
     * child columns lined up with it by index, as the picker expects.
     */
    public List<MaterialSource> firstLevel;
    public List<List<MaterialSource>> secondLevel;
    public List<List<List<MaterialSource>>> thirdLevel;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of the page, leaves the checkbox
        // as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 258) {
            if (data == null) return;
            boolean agree = data.getBoolean("agree");
            if (binding != null) {
                binding.cbCopyright.setChecked(agree);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching. initArguments must run before observeViewModel so
        // materialTypeId is set before the category reply is parsed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creative_material, container, false);

        initArguments();

        observeViewModel();

        bindListeners();

        return binding.getRoot();
    }

    public final void initArguments() {
        binding.titleBar.tvTitle.setText("创作素材");
        binding.titleBar.ivBack.setOnClickListener(view -> pop());
        binding.titleBar.tvRight.setVisibility(View.GONE);
        // Without arguments, picturePath, pictureUrl and material stay null and only a toast is
        // shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            picturePath = arguments.getString("picturePath");
            material = (MaterialSource) arguments.getSerializable("material");
            pictureUrl = arguments.getString("pictureUrl");
            // Without a material, materialTypeId keeps its default of 1.
            if (null != material)
                materialTypeId = material.getMaterialTypeParentId();
            // The remote URL wins over the local path when both are present.
            if (pictureUrl != null)
                ImageLoader.loadIfNotEmpty(binding.ivPicture, pictureUrl);
            else
                ImageLoader.loadIfNotEmpty(binding.ivPicture, picturePath);
        } else {
           ToastUtils.show("图片加载失败！请重新选择图片");
        }
    }

    public final void observeViewModel() {
        // Relies on viewModelFactory having been injected before onCreateView. Both observers
        // below use the view lifecycle owner, so they stop with the view.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);

        viewModel.uploadResourceResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {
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
                // A cache error is handled like a successful upload: the refresh signal is posted
                // and the screen returns to CreationV2Fragment.
                onSuccess(null);
            }

            @Override
            public void onSuccess(String data) {
                // Posts 0 on the "change_create_re" key so its observers can refresh before this
                // screen is popped.
                LiveDataBus.get().with("change_create_re").postValue(0);
                popTo(CreationV2Fragment.class, false);
            }

            @Override
            public void onError(boolean isServerError, String message) {
                ToastUtils.show(message);
            }
        });

        viewModel.materialSourcesResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> list) {
                // Builds the single root node, which carries materialTypeId and a display name:
                // type 2 uses the scenes string, 3 the props string, and any other value the role
                // string.
                MaterialSource materialSource = new MaterialSource();
                materialSource.setId(materialTypeId);
                String name = getResText(R.string.role);
                if (materialTypeId == 2) {
                    name = getResText(R.string.scenes);
                }
                if (materialTypeId == 3) {
                    name = getResText(R.string.props);
                }
                materialSource.setName(name);
                firstLevel = new ArrayList<>();
                firstLevel.add(materialSource);
                secondLevel = new ArrayList<>();
                thirdLevel = new ArrayList<>();
                // Only entries whose id equals materialTypeId contribute. Example: with type 2 and
                // an entry of id 2 whose children are A (children [a1]) and B (null list),
                // secondLevel becomes [[A, B]] and thirdLevel becomes [[[a1], []]]. If no entry
                // matches, secondLevel stays empty.
                for (MaterialSource materialSource1 : list) {
                    if (materialSource1.getId() != materialTypeId) {
                        continue;
                    }

                    List<MaterialSource> next = materialSource1.getList();
                    if (next != null && !next.isEmpty()) {
                        secondLevel.add(next);
                        List<List<MaterialSource>> listListsThird = new ArrayList<>();
                        for (MaterialSource materialSource2 : next) {
                            List<MaterialSource> third = materialSource2.getList();
                            // A null grandchild list becomes an empty list, so every second-level
                            // item still has its own third-level column.
                            if (third == null) {
                                third = new ArrayList<>();
                            }
                            listListsThird.add(third);
                        }
                        thirdLevel.add(listListsThird);
                    } else {
                        // A matching entry without children adds an empty column and nothing to
                        // thirdLevel. That makes showCategoryPicker fall back to the type's own
                        // id.
                        secondLevel.add(new ArrayList<>());
                    }
                }
            }
        });

        // Requested once per view creation; until the reply arrives, firstLevel is null and the
        // picker only shows a waiting toast.
        viewModel.requestMaterialSources();
    }

    public final void bindListeners() {
        binding.btnSave.setOnClickListener(view -> {
            // The category row must therefore be opened at least once before saving.
            if (selectedCategoryId < 0) {
                showToast("请选择所属分类");
                return;
            }
            StatisticUtils.onEvent(_mActivity, "CREATION_PUBLISH_MATERIAL");
            String name = binding.etName.getText().toString();
            // A title that is empty or only whitespace is replaced by a placeholder name; any
            // other title is sent untrimmed.
            String prop = TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim()) ? "未命名" : name;
            copyrightType = binding.cbCopyright.isChecked() ? 1 : 2;
            // With a remote URL, the longer overload is called with -1L and 1 as extra arguments;
            // a local picture is sent by its file path through the shorter overload.
            if (pictureUrl != null)
                viewModel.requestUploadResource(material.getId(), prop, publishType, pictureUrl, copyrightType, materialTypeId, selectedCategoryId, -1L, 1);
            else
                viewModel.requestUploadResource(material.getId(), prop, publishType, picturePath, copyrightType, materialTypeId, selectedCategoryId);
        });

        // The label, the arrow and the whole row all open the same dialog.
        binding.tvPublishType.setOnClickListener(view -> showPublishDialog());
        binding.publishArrow.setOnClickListener(view -> showPublishDialog());
        binding.publishRow.setOnClickListener(view -> showPublishDialog());

        // Caps the title at titleMaxLength characters, 6 by default, matching the counter's
        // denominator.
        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength)});
        addTitleCounter();

        binding.tvCategory.setOnClickListener(view -> showCategoryPicker());
        // The row delegates to the label's click, so both paths run showCategoryPicker.
        binding.categoryRow.setOnClickListener(view -> binding.tvCategory.performClick());

        binding.cbCopyright.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            KeyboardHelper.toggleKeyboard(_mActivity, binding.etName, false);
            startForResult(H5CommonFragment.Companion.newInstance("http://h5system.example/app/eula.html#/CopyrightMaterial", true), 258);
        });
    }

    public final void addTitleCounter() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(binding.etName.getText())) {
                    binding.tvCount.setText("0/" + titleMaxLength);
                } else {
                    binding.tvCount.setText(binding.etName.getText().toString().length() + "/" + titleMaxLength);
                }
            }
        };
        binding.etName.addTextChangedListener(watcher);
    }

    public final void showPublishDialog() {
        // Closes the soft keyboard so it does not cover the bottom dialog.
        KeyboardHelper.toggleKeyboard(_mActivity, binding.etName, false);
        DialogPubcliMoreBinding dialogPubcliMoreBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_pubcli_more, null, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setCancelable(true);
        AlertDialog setPublicDialog = builder.create();
        setPublicDialog.show();
        // Content set after show() replaces the builder's alert layout with the inflated one.
        setPublicDialog.setContentView(dialogPubcliMoreBinding.getRoot());

        if (setPublicDialog.getWindow() == null) {
            return;
        }
        //清除这两个标志，对话框才能获得焦点并弹出软键盘
        setPublicDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Removes the window background so only the inflated layout's own background shows.
        setPublicDialog.getWindow().setBackgroundDrawable(null);
        //声明一个Window对象
        Window window = setPublicDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //宽度铺满并贴在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Cancel closes the dialog without changing publishType.
        dialogPubcliMoreBinding.cancelText.setOnClickListener(view -> setPublicDialog.cancel());

        dialogPubcliMoreBinding.publicText.setOnClickListener(view -> {
            // The public choice stores 2, and the private choice below stores 1; each also updates
            // the label on the screen.
            publishType = 2;
            binding.tvPublishType.setText("公开");
            setPublicDialog.cancel();
        });

        dialogPubcliMoreBinding.takePrivateText.setOnClickListener(view -> {
            binding.tvPublishType.setText("私有");
            publishType = 1;
            setPublicDialog.cancel();
        });

        setPublicDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears and drops the category lists and the cached picker. A later view creation fetches
        // the categories again, and the picker is rebuilt from that data.
        if (firstLevel != null)
        firstLevel.clear();
        if (secondLevel != null)
        secondLevel.clear();
        if (thirdLevel != null)
        thirdLevel.clear();
        firstLevel = null;
        secondLevel = null;
        thirdLevel = null;
        categoryPicker = null;
        if (binding != null)
        binding.unbind();
    }

    public final void showCategoryPicker() {
        KeyboardHelper.toggleKeyboard(_mActivity, binding.etName, false);
        // The picker is built once and reused with the lists it was given at build time; onDetach
        // drops it.
        if (categoryPicker != null) {
            categoryPicker.show();
            return;
        }

        // firstLevel is only set when the category reply arrives, so null means the request has
        // not finished yet.
        if (firstLevel == null || firstLevel.isEmpty()) {
            showToast("正在获取分类...快了");
            return;
        }

        if (secondLevel == null) {
            secondLevel = new ArrayList<>();
        }

        if (thirdLevel == null) {
            thirdLevel = new ArrayList<>();
        }

        // With no second-level or no third-level data, the type's own id becomes the category
        // without building a picker, and saving is allowed right away.
        if (secondLevel.isEmpty() || thirdLevel.isEmpty()) {
            selectedCategoryId = materialTypeId;
            showToast("当前没有分类, 可以直接保存");
            return;
        }

        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(_mActivity, (firstIndex, secondIndex, thirdIndex, v) -> {
            // Each level is bounds-checked against the chosen index, and each level that resolves
            // overwrites selectedCategoryId, so the deepest resolved node wins. Example with the
            // lists traced above: indexes 0, 1, 0 resolve the root and B, find B's third list
            // empty, show the root name, a dash and B, and select B's id.
            if (firstLevel.size() <= firstIndex) {
                return;
            }
            String title = firstLevel.get(firstIndex).getName();
            StringBuilder builder = new StringBuilder();
            builder.append(title);
            selectedCategoryId = firstLevel.get(firstIndex).getId();

            if (secondLevel.size() <= firstIndex) {
                // When a whole deeper level is absent, the label is padded with placeholder text
                // for the missing parts.
                binding.tvCategory.setText(builder.append("无-无").toString());
                return;
            }

            List<MaterialSource> materialSources = secondLevel.get(firstIndex);
            // An out-of-range second index returns without updating the label, although
            // selectedCategoryId already holds the root id.
            if (materialSources == null || materialSources.size() <= secondIndex) {
                return;
            }
            builder.append("-");
            builder.append(materialSources.get(secondIndex).getName());
            selectedCategoryId = materialSources.get(secondIndex).getId();

            if (thirdLevel.size() <= firstIndex) {
                binding.tvCategory.setText(builder.append("无").toString());
                return;
            }

            List<List<MaterialSource>> materialTypes = thirdLevel.get(firstIndex);
            if (materialTypes == null || materialTypes.size() <= secondIndex) {
                return;
            }
            List<MaterialSource> thirdLevelSources = materialTypes.get(secondIndex);
            if (thirdLevelSources != null && thirdLevelSources.size() > thirdIndex) {
                builder.append("-");
                builder.append(thirdLevelSources.get(thirdIndex).getName());
                selectedCategoryId = thirdLevelSources.get(thirdIndex).getId();
            }
            binding.tvCategory.setText(builder.toString());
        });

        pickerBuilder.setTitleText("选择所属市场分类");
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setDividerColor(Color.LTGRAY);
        // Starts on the first item of the first two columns. isRestoreItem below resets dependent
        // columns to their first item when a parent column changes.
        pickerBuilder.setSelectOptions(0, 0);
        pickerBuilder.setBgColor(0xFFEEEEEE);
        pickerBuilder.setTitleBgColor(Color.WHITE);
        pickerBuilder.setTitleColor(resolveColor(R.color.text_normal));
        pickerBuilder.setCancelColor(resolveColor(R.color.colorPrimary));
        pickerBuilder.setSubmitColor(resolveColor(R.color.colorPrimary));
        pickerBuilder.setTextColorCenter(resolveColor(R.color.text_normal));
        pickerBuilder.setTextColorOut(resolveColor(R.color.text_light));
        pickerBuilder.isRestoreItem(true);
        categoryPicker = pickerBuilder.build();
        // Columns are supplied to match the depth of the collected data.
        if (secondLevel.isEmpty()) {
            categoryPicker.setPicker(firstLevel);
        } else if (thirdLevel.isEmpty()) {
            categoryPicker.setPicker(firstLevel, secondLevel);
        } else
            categoryPicker.setPicker(firstLevel, secondLevel, thirdLevel);
        categoryPicker.show();
    }

}
