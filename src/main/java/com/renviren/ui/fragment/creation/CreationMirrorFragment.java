/*
 * Edits one storyboard frame as a set of stickers and returns the saved frame to the caller as a
 * fragment result. onViewCreated wires things in a set order: the ViewModel observers come first,
 * so the bottom bar's delayed first tab click, which calls refreshMaterials, finds a viewModel to
 * use. Material browsing is a chain. A tab sets materialType, requestMaterialDetails returns the
 * top sources, and the chosen source either asks for history sub-sources or calls loadMaterials;
 * materialResourcesResult then fills or extends the panel page by page. Picking a material
 * downloads its image and adds it to mirrorContainer as a sticker. Saving writes the frame sticker
 * on a worker thread, then pops with the result.
 */
package com.renviren.ui.fragment.creation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.frank.creation.OnStickerListener;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.CreationDbHandle;
import com.frank.creation.util.BeanUtil;
import com.frank.creation.util.ColorUtil;
import com.frank.creation.view.StickerItem;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationMirrorBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.SearchMaterialFragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.CreationButtomView;
import com.renviren.widget.TextStyleBuilder;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.libcommon.moduler.scrolllayout.ScrollLayout;

import app.media.MediaUtils2;
import app.media.MediaPicker;
import app.media.MediaUtils2;
import app.ui.dialog.CommonDialog;
import app.ui.util.glide.GlideImageEngine;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * A frame arrives either as a MirrorEntity (new frame) or as a database id (existing frame).
 * ARG_KEY_PARAM_EXIST records which one, and confirmExit reads it again to decide whether a
 * discarded frame's sticker is deleted.
 */
public class CreationMirrorFragment extends BaseFragment implements ResourceObserverCallback {
    private static final String ARG_KEY_PARAM_BEAN = "param_bean";
    private static final String ARG_KEY_PARAM_ID = "param_id";
    private static final String ARG_KEY_PARAM_EXIST = "param_exist";



    /*
     * 分镜开头的 object
     * */
    public StickerBean baseSticker;
    /**
     * Set by the container's onFocus callback and cleared to null by onDelete; setCurrentItem can
     * also write it from outside.
     */
    public StickerItem focusedSticker;
    /*
     * 保存已开始, 再点保存不再保存
     * */
    public boolean saving;

    /*
     * 素材类型. 默认为角色类型
     * */
    public int materialType = CreationV2Fragment.materialTypes[0];

    /**
     * Created in observeViewModel; loadMaterials and refreshMaterials return early while it is
     * still null.
     */
    public CreationViewModel viewModel;
    /**
     * Handed to ViewModelProvider in observeViewModel to build viewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Inflated in onCreateView. The posted use_material handler checks it for null, because that
     * task runs later than the event.
     */
    public FragmentCreationMirrorBinding binding;
    /**
     * Switching tabs resets the panel to page 1 before reloading sources for the new type, so the
     * next response replaces the grid instead of appending to the previous type's pages.
     */
    public CreationButtomView.ItemClickListener itemClickListener = new CreationButtomView.ItemClickListener() {
        @Override
        public void onItemClick(View view, CreationButtomView.DataBean itemBean, int position) {
            materialType = itemBean.getType();
            // The statistic key comes from the tab bean, for example "CREATION_BTN_ROLE" for the
            // first tab built in initButtonBar.
            StatisticUtils.onEvent(_mActivity, itemBean.getStatisticKey());
            binding.creationNested.setPageNum(1);
            binding.creationNested.setMaterialType(materialType);
            refreshMaterials();
        }
    };

    /**
     * 元素编辑栏按钮的点击处理
     */
    public View.OnClickListener elementBarClickListener = new ElementClickListener(this);
    /**
     * lacksStoragePermission checks both of these, and requestStoragePermission asks for both
     * together.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returning true consumes the back press, so leaving the screen always goes through
     * confirmExit.
     */
    @Override
    public boolean onBackPressedSupport() {
        confirmExit();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_mirror, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initButtonBar: the tab click that initButtonBar schedules 500 ms later
        // reaches refreshMaterials, which needs viewModel.
        observeViewModel();
        setupEditorListeners();
        initButtonBar();
        setupStickerListener();
        // May pop the fragment at once through initEmptyMirror when the arguments are missing or
        // the frame cannot be found.
        loadMirrorArguments();
        observeEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 文字添加了以后的回调
     */
    public final void addTextSticker(String result) {
        // The new sticker is created under the frame's sticker id. Type 4 is the value that the
        // focus and double-click handlers test for text stickers.
        StickerBean bean = BeanUtil.obtainStickerBean(binding.mirrorContainer.getMirrorStickerId());
        bean.setType(4);
        bean.setText(result);
        binding.mirrorContainer.addSticker(bean);
    }

    public final void confirmExit() {
        // saved holds whether the material panel is expanded. If it is, back only collapses the
        // panel; otherwise the save dialog is shown.
        boolean saved = binding.creationNested.isExpanded();
        if (saved) {
            scheduleRefresh();
        } else {
            // The negative callback goes through saveMirror, which leaves the screen only when no
            // sticker is selected. The positive callback discards the frame and pops.
            CommonDialog.showCommonDialog(_mActivity, "", "是否保存分镜", "", "", new CommonDialog.Callback() {
                @Override
                public boolean shouldDismissOnNegative() {
                    saveMirror();
                    return true;
                }

                @Override
                public boolean shouldDismissOnPositive() {
                    // a frame opened to be added leaves no empty element in the draft
                    if (!getArguments().getBoolean(ARG_KEY_PARAM_EXIST, false)) CreationDbHandle.deleteStickerBean(binding.mirrorContainer.sticker);
                    // Pops without setting a fragment result.
                    pop();
                    return true;
                }
            });
        }
    }

    public final void setupEditorListeners() {
        // Tapping the canvas collapses the material panel after a short delay.
        binding.mirrorContainer.setOnClickListener(v -> scheduleRefresh());
        binding.creationNested.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the panel is scrolled fully out, it is reset and the bottom bar is given
                // position -1, so no tab stays selected.
                if (currentStatus == ScrollLayout.Status.EXIT) {
                    binding.creationNested.reset();
                    binding.creationButtomView.setPosition(-1);
                }
            }
        });
        // A type 1 top source loads its sub-sources through the history request, whose observer
        // then loads the first leaf. Any other type loads page 1 for the source id directly.
        binding.creationNested.setOnTitleItemTitleClickListener((view, position, source) -> {
            if (source == null) {
                return;
            }
            binding.creationNested.selectSource(source, position);
            int sourceId = source.getId();
            if (source.getType() == 1) {
                viewModel.requestMaterialHistory(materialType, sourceId);
            } else {
                loadMaterials(1, sourceId);
            }
        });
        // The panel supplies the next page number; because loadMaterials stores it, the resources
        // observer appends when it is above 1.
        binding.creationNested.setOnLoadMoreListener((adapter, pageNum, sourceId) -> loadMaterials(pageNum, sourceId));
        binding.creationNested.setOnCustomizeCreationListener(this::onMaterialAction);
        // Selecting a second-level source shows its children as the third level and loads the
        // first child, or the source itself when it has none. Example: children with ids 7 and 9
        // load id 7; with no children the source's own id is loaded.
        binding.creationNested.setNameClickListener((adapter, view, position) -> {
            Object item = adapter.getData().get(position);
            if (item instanceof MaterialSource) {
                MaterialSource source = (MaterialSource) item;
                List<MaterialSource> children = source.getList();
                binding.creationNested.setThirdSource(children);
                loadMaterials(1, children != null && !children.isEmpty() ? children.get(0).getId() : source.getId());
            }
        });
        // A null third-level source empties the grid instead of loading.
        binding.creationNested.setThreeSourceOnItemClickListener((view, position, source) -> {
            if (source == null) {
                binding.creationNested.clearContent();
                return;
            }
            loadMaterials(1, source.getId());
        });
        binding.creationNested.setOnItemAdapterClickListener((adapter, bean, source, position) -> {
            // Ids -1 and -2 are reserved grid entries: -1 opens the crop picker through pickComic,
            // -2 opens text entry. Every other item goes to handleMaterialPick with the panel's
            // material type.
            if (bean.getId() == -1) {
                pickComic();
            } else if (bean.getId() == -2) {
                TextEditorDialogFragment.show(_mActivity).setCallback((inputText, selectedColor) -> {
                    new TextStyleBuilder().withTextColor(selectedColor);
                    TextUtils.isEmpty(inputText);
                    addTextSticker(inputText);
                });
            } else {
                handleMaterialPick(binding.creationNested.getMaterialType(), bean);
            }
        });
    }

    public final void pickImage() {
        // When either permission is missing, it only requests them and returns without opening the
        // gallery.
        if (lacksStoragePermission()) {
            requestStoragePermission();
            return;
        }
        // Opens a gallery limited to images, with cropping. Only the first selected item's crop
        // path becomes an image sticker.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .isEnableCrop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LocalMedia media = result.get(0);
                        String cutPath = media.getCutPath();
                        loadImageSticker(CreationMirrorFragment.this, cutPath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void showTextEditor() {
        // Returns early when nothing is selected; applyTextStyle relies on this, since it reads
        // the current item without a check.
        StickerItem currentItem = binding.mirrorContainer.getCurrentItem();
        if (currentItem == null) {
            return;
        }
        StickerBean sticker = currentItem.getOriginBean();
        int maxTextSize = currentItem.calculateMaxTextSize();
        // The dialog opens with the sticker's current text, a maximum size computed from the item,
        // and black as the starting color.
        TextEditorDialogFragment.show(_mActivity, sticker.getText(), maxTextSize, ContextCompat.getColor(_mActivity, R.color.black))
                .setCallback((inputText, selectedColor) -> {
                    TextStyleBuilder builder = new TextStyleBuilder();
                    builder.withTextColor(selectedColor);
                    // shadowColor becomes the color argument of applyTextStyle, which stores it as
                    // the text color. An empty entry is saved as "" with red instead of the chosen
                    // color.
                    int shadowColor = selectedColor;
                    if (TextUtils.isEmpty(inputText)) {
                        inputText = "";
                        shadowColor = Color.RED;
                    }
                    applyTextStyle(inputText, shadowColor);
                });
    }

    public final void setupStickerListener() {
        // Must be set before the listeners below; the panel is told it is working for a frame
        // editor.
        binding.creationNested.setMirror(true);
        binding.mirrorContainer.setListener(new OnStickerListener() {
            @Override
            public void onFocus(StickerItem sticker) {
                // Every focus change collapses the panel. With no sticker, the plain element menu
                // is shown; a type 4, secondary type 0 sticker gets showElementEditBar; any other
                // sticker gets showElementBarNoBridge.
                focusedSticker = sticker;
                requestRefresh(CreationMirrorFragment.this);
                if (sticker == null) {
                    binding.creationButtomView.showElementMenuNoBridge();
                    return;
                }
                StickerBean bean = sticker.getOriginBean();
                int primaryType = bean.getType();
                int secondaryType = bean.getSecondaryType();
                boolean editableText = primaryType == 4 && secondaryType == 0;
                if (editableText) {
                    binding.creationButtomView.showElementEditBar();
                } else {
                    binding.creationButtomView.showElementBarNoBridge();
                }
            }

            @Override
            public void onDelete(StickerItem sticker) {
                // Deletion removes the sticker's bean from the database right away, independent of
                // any later save.
                focusedSticker = null;
                if (sticker == null) {
                    return;
                }
                CreationDbHandle.deleteStickerBean(sticker.getOriginBean());
            }

            @Override
            public void onDoubleClick(StickerItem sticker) {
                // Only a type 4, secondary type 0 sticker opens the text editor; other stickers
                // ignore double clicks.
                StickerBean bean = sticker.getOriginBean();
                int primaryType = bean.getType();
                int secondaryType = bean.getSecondaryType();
                boolean editableText = primaryType == 4 && secondaryType == 0;
                if (editableText) {
                    showTextEditor();
                }
            }
        });
        binding.mirrorContainer.setBackgroundColor(Color.WHITE);
        // Tapping the bottom view itself opens the image gallery through pickImage.
        binding.creationButtomView.setOnClickListener(clickedView -> pickImage());
        binding.creationButtomView.setOnElementBarClickListener(elementBarClickListener);
        binding.creationBack.setOnClickListener(v -> confirmExit());
        binding.creationSave.setOnClickListener(v -> saveMirror());
    }

    public final void observeViewModel() {

        // The factory-built ViewModel is scoped to this fragment, and all three observers use the
        // view lifecycle, so they stop with the view.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
        // Picks the last non-null source flagged as default, or index 0 when none is flagged; for
        // example, flags on indexes 1 and 3 select index 3. A type 1 source then requests history,
        // while any other type clears the lower levels and loads page 1.
        viewModel.materialDetailsResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> data) {
                if (data.isEmpty()) {
                    onEmpty();
                    return;
                }
                int selectedIndex = 0;
                for (int i = 0, temp = data.size(); i < temp; i += 1) {
                    MaterialSource ms = data.get(i);
                    if (ms == null) {
                        continue;
                    }
                    if (ms.isDefaultX()) {
                        selectedIndex = i;
                    }
                }
                binding.creationNested.setTopSources(data, selectedIndex);
                binding.creationNested.hideSkeleton();
                MaterialSource source = data.get(selectedIndex);
                binding.creationNested.setMaterialId(source);
                if (source.getType() == 1) {
                    viewModel.requestMaterialHistory(materialType, source.getId());
                } else {
                    binding.creationNested.setLeftSecondSource(new ArrayList<>());
                    binding.creationNested.setThirdSource(new ArrayList<>());
                    loadMaterials(1, source.getId());
                }
            }

            @Override
            public void onError(boolean hasPositiveRet, String message) {
                ToastUtils.show(message);
                binding.creationNested.clearContent();
            }

            @Override
            public void onEmpty() {
                binding.creationNested.clearContent();
                binding.creationNested.hideSkeleton();
            }
        });
        // The first history entry fills the second level and its children fill the third. Loading
        // starts from the first child's id, or from the entry's own id when it has no non-null
        // first child.
        viewModel.materialHistoryResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> sources) {
                binding.creationNested.setLeftSecondSource(sources);
                MaterialSource source = sources.get(0);
                if (source == null) {
                    onEmpty();
                    return;
                }
                List<MaterialSource> currentSource = sources.get(0).getList();
                binding.creationNested.setThirdSource(currentSource);
                int loadType = source.getId();
                if (currentSource != null && !currentSource.isEmpty()) {
                    MaterialSource s = currentSource.get(0);
                    if (s != null) {
                        loadType = s.getId();
                    }
                }
                loadMaterials(1, loadType);
            }

            // On error, and on empty through this method, both lower levels are cleared and page 1
            // is loaded with materialType passed as the source id.
            @Override
            public void onError(boolean hasPositiveRet, String message) {
                binding.creationNested.clearContent();
                binding.creationNested.setLeftSecondSource(new ArrayList<>());
                binding.creationNested.setThirdSource(new ArrayList<>());
                loadMaterials(1, materialType);
            }

            @Override
            public void onEmpty() {
                onError(false, getString(R.string.txt_error_default));
            }
        });
        // pageNum was stored by loadMaterials before the request. Above 1, the response is
        // appended to the grid; at 1, it replaces the adapter's content.
        viewModel.materialResourcesResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<MaterialResources>() {
            @Override
            public void onSuccess(MaterialResources resources) {
                int pageNum = binding.creationNested.getPageNum();
                if (pageNum > 1) {
                    binding.creationNested.appendMaterials(resources);
                } else {
                    binding.creationNested.setAdapterInstance(resources);
                }
            }

            @Override
            public void onComplete() {
                // Ends the load-more indicator started by the panel's load-more listener.
                binding.creationNested.finishLoadMore();
            }

            @Override
            public void onEmpty() {
                binding.creationNested.clearContent();
                binding.creationNested.hideSkeleton();
            }

            @Override
            public void onError(boolean hasPositiveRet, String message) {
                ToastUtils.show(message);
                binding.creationNested.clearContent();
            }
        });
    }

    public final void initButtonBar() {
        // 元素编辑栏的点击事件
        binding.creationButtomView.setOnElementBarClickListener(elementBarClickListener);
        // 初始化底部导航按钮
        List<CreationButtomView.DataBean> dataList = new ArrayList<>();
        // The four tabs map, in order, to materialTypes indexes 0 to 3. Each carries the statistic
        // key that itemClickListener sends on click.
        dataList.add(new CreationButtomView.DataBean(getResText(R.string.role), R.drawable.icon_roles_cheched, R.drawable.icon_roles_unchecked,
                CreationV2Fragment.materialTypes[0], "CREATION_BTN_ROLE"));
        dataList.add(new CreationButtomView.DataBean(getResText(R.string.scenes), R.drawable.icon_scenes_cheched, R.drawable.icon_scenes_unchecked,
                CreationV2Fragment.materialTypes[1], "CREATION_BTN_SCENE"));
        dataList.add(new CreationButtomView.DataBean(getResText(R.string.text), R.drawable.icon_text_checked, R.drawable.icon_text_unchecked,
                CreationV2Fragment.materialTypes[2], "CREATION_BTN_FONT"));
        dataList.add(new CreationButtomView.DataBean(getResText(R.string.props), R.drawable.icon_material_checked, R.drawable.icon_material_unchecked,
                CreationV2Fragment.materialTypes[3], "CREATION_BTN_MATERIAL"));
        binding.creationButtomView.setItemClickListener(itemClickListener);
        binding.creationButtomView.initData(dataList);
        // The first tab is clicked 500 ms after setup, which sets materialType and starts the
        // first material request through itemClickListener.
        binding.creationButtomView.postDelayed(() -> binding.creationButtomView.itemClick(0), 500);
    }

    /**
     * 校验存储权限, 缺少任一权限时返回 true
     */
    public final boolean lacksStoragePermission() {
        // Returns on the first permission that is not granted, so the check stops as soon as one
        // is missing.
        for (String perm : storagePermissions) {
            final int granted = ContextCompat.checkSelfPermission(_mActivity, perm);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新一下素材类型
     */
    public void refreshMaterials() {
        if (viewModel == null) {
            return;
        }
        // The reply arrives in the materialDetailsResult observer set up in observeViewModel.
        viewModel.requestMaterialDetails(materialType);
    }

    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(_mActivity, storagePermissions, 9527);
    }

    public final void saveMirror() {
        // With a sticker selected, save first works as "done": it deselects the sticker and
        // restores the menu, so a second tap is needed to save.
        boolean editing = binding.mirrorContainer.getCurrentItem() != null;
        if (editing) {
            resetElementMenu();
            return;
        }
        // Once a save has started, later taps are ignored. The flag is not reset, because a
        // finished save pops the fragment.
        if (saving) {
            return;
        }
        saving = true;
        StickerBean resultBean = binding.mirrorContainer.getMirrorSticker();
        // The database write runs on a plain thread. saveMirrorInBackground posts the result back
        // through post, so finishWithResult and pop run outside the worker thread.
        new Thread(() -> saveMirrorInBackground(resultBean)).start();
    }

    public final void saveMirrorInBackground(StickerBean resultBean) {
        CreationDbHandle.updateFullSticker(resultBean);
        post(() -> finishWithResult(resultBean));
    }

    public final void pickComic() {
        // The cropped picture goes to PictureComicFragment with picture type 1 when the panel's
        // material type is 1 and 3 for any other type, together with the current source.
        MediaPicker.pickImageWithCrop(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                LocalMedia media = result.get(0);
                String cutPath = media.getCutPath();
                int pictureType = 1;
                if (binding.creationNested.getMaterialType() != 1) {
                    pictureType = 3;
                }
                start(PictureComicFragment.newInstance(cutPath, pictureType, binding.creationNested.getMaterialId()));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void scheduleRefresh() {
        // Collapses the material panel after a 200 ms delay; onFocus, resetElementMenu and the
        // canvas click all use this.
        binding.creationNested.postDelayed(() -> binding.creationNested.collapse(), 200);
    }

    public final void resetElementMenu() {
        // Clears the selection box, shows the element menu again and collapses the panel. The
        // complete button and saveMirror both use this when a sticker is selected.
        binding.mirrorContainer.clearHelpBox();
        binding.creationButtomView.showElementMenu();
        scheduleRefresh();
    }

    public final void moveUpLayer() {
        binding.mirrorContainer.moveCurToUpLayer();
    }

    public final void moveDownLayer() {
        binding.mirrorContainer.moveCurToDownLayer();
    }

    /**
     * 复制当前选中的元素
     */
    public final void copyCurrentSticker() {
        // Does nothing when no sticker is selected. The copy is built from the current item by
        // BeanUtil.copySticker and added with 30, 30 passed to addSticker.
        StickerItem currentItem = binding.mirrorContainer.getCurrentItem();
        if (currentItem == null) {
            return;
        }
        StickerBean dupBean = BeanUtil.copySticker(currentItem);
        binding.mirrorContainer.addSticker(dupBean, 30, 30);
    }

    public final void loadMirrorArguments() {
        // Existing frames are read by id from the database. New frames are built from the entity's
        // paper id, size and path inside the work directory. A missing bundle or entity, an id of
        // -1, or a missing row all end in initEmptyMirror.
        MirrorBean mirrorBean = null;
        Bundle bundle = getArguments();
        if (bundle == null) {
            initEmptyMirror();
            return;
        }
        boolean mirrorExist = bundle.getBoolean(ARG_KEY_PARAM_EXIST, false);
        // 是否需要去查询一下数据, 还是直接使用 bean
        if (mirrorExist) {
            long mirrorId = bundle.getLong(ARG_KEY_PARAM_ID, -1L);
            if (-1L == mirrorId) {
                initEmptyMirror();
                return;
            }
            mirrorBean = CreationDbHandle.queryMirror(mirrorId);
            if (mirrorBean == null) {
                initEmptyMirror();
                return;
            }
        } else {
            MirrorEntity argBean = bundle.getParcelable(ARG_KEY_PARAM_BEAN);
            if (argBean == null) {
                initEmptyMirror();
                return;
            }
            StickerBean stickerBean = BeanUtil.obtainMirrorStickerBean(argBean.getPaperId(), argBean.getWidth(),
                    argBean.getHeight(), argBean.getPath(), getWorkDir());
            mirrorBean = stickerBean.getMirrorBean();
        }
        restoreMirror(mirrorBean);
    }

    public final void initEmptyMirror() {
        // Pops immediately with result code 0 and no data, as finishWithResult does for a null
        // bean.
        finishWithResult(null);
    }

    public final String getWorkDir() {
        return MediaUtils2.getDirectory();
    }

    public final void observeEvents() {
        // Each picked material is posted so it runs after the current frame. After adding it, the
        // list is refreshed only when the current source's id is 0.
        LiveDataBus.get().with("use_material", SourceMaterialListBean.class).observe(getViewLifecycleOwner(),
                new Observer<SourceMaterialListBean>() {
                    @Override
                    public void onChanged(SourceMaterialListBean source) {

                        if (source == null) {
                            return;
                        }

                        post(() -> {
                            handleMaterialPick(source.getMaterialTypeParentId(), source);
                            if (binding == null) {
                                return;
                            }
                            MaterialSource materialSource = binding.creationNested.getMaterialId();
                            if (materialSource != null && materialSource.getId() == 0) {
                                binding.creationNested.refreshList();
                            }
                        });
                    }
                });
        // change_create_re only redraws the current list, while change_create_refresh requests the
        // sources for materialType again.
        LiveDataBus.get().with("change_create_re", Integer.class).observe(getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        binding.creationNested.refreshList();
                    }
                });
        LiveDataBus.get().with("change_create_refresh", Integer.class).observe(getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        refreshMaterials();
                    }
                });

    }

    public final void addMaterialSticker(String localPath, SourceMaterialListBean source) {
        // The material's four boundaries become the sticker's text padding, with boundaryLow used
        // as the bottom. The image keeps both the downloaded local file and the remote URL, and
        // its bitmap is decoded from the local file.
        String remotePath = source.getUrl();
        StickerBean bean = BeanUtil.obtainStickerBean(binding.mirrorContainer.getMirrorStickerId());
        bean.setTextPaddingLeft(source.getBoundaryLeft());
        bean.setTextPaddingTop(source.getBoundaryTop());
        bean.setTextPaddingRight(source.getBoundaryRight());
        bean.setTextPaddingBottom(source.getBoundaryLow());
        ImageBean imageBean = bean.getSourceImage();
        imageBean.setPath(localPath);
        imageBean.setRemotePath(remotePath);
        imageBean.setBitmap(BitmapFactory.decodeFile(localPath));
        bean.setType(binding.creationNested.getMaterialType());
        MaterialSource ms = binding.creationNested.getMaterialId();
        // The secondary type is 0 when the current source is first-show, otherwise 1. fixTextColor
        // then clears the text and sets red for a type 4, secondary type 0 result.
        if (ms != null && ms.isFirstShow()) {
            bean.setSecondaryType(0);
        } else {
            bean.setSecondaryType(1);
        }
        fixTextColor(bean);
        binding.mirrorContainer.addSticker(bean);
    }

    public final void loadMaterials(int pageNum, int sourceId) {
        if (viewModel == null) {
            return;
        }
        // Stored before the request because the resources observer reads it back to choose between
        // appending and replacing.
        binding.creationNested.setPageNum(pageNum);
        MaterialSource source = binding.creationNested.getMaterialId();
        // With no source selected, sourceFrom counts as 1. The local materialType shadows the
        // field and is only this request's type: 2 for source id 0, otherwise 1. Example: id 0
        // gives 2; ids 5 or 1 give 1.
        int sourceFrom = source == null ? 1 : source.getId();
        int materialType = sourceFrom == 0 ? 2 : 1;
        viewModel.requestMaterialResourcesByType(pageNum, sourceId, materialType);
    }

    /**
     * 需要模型对象, 生成实际的数据
     */
    public final void restoreMirror(MirrorBean mirrorBean) {
        // Loads the frame's base sticker by its base id. If no row exists the canvas stays
        // uninitialized and nothing is reported to the caller.
        this.baseSticker = CreationDbHandle.queryStickerWithId(mirrorBean.getBaseId(), true);
        if (this.baseSticker == null) {
            return;
        }
        binding.mirrorContainer.initMirror(this.baseSticker);
    }

    public final void addImageSticker(String path) {
        // Gallery images become stickers of type 111, which the focus handler shows with the
        // non-text element bar.
        StickerBean bean = BeanUtil.obtainStickerBean(binding.mirrorContainer.getMirrorStickerId());
        ImageBean imageBean = bean.getSourceImage();
        imageBean.setPath(path);
        imageBean.setBitmap(BitmapFactory.decodeFile(path));
        bean.setType(111);
        binding.mirrorContainer.addSticker(bean);
    }

    public final void finishWithResult(StickerBean bean) {
        // A null bean gives result code 0 and no bundle. Otherwise the result is code 200 with the
        // bean under "result_bean", and the JSON form is built only for the log line. Both
        // branches pop.
        if (bean == null) {
            Log.e("sam_mirror_activity", "onResult null == bean");
            setFragmentResult(0, null);
        } else {
            String json = new Gson().toJson(bean);
            Log.e("sam_mirror_activity", "onResult bean " + json);
            Bundle result = new Bundle();
            result.putParcelable("result_bean", bean);
            setFragmentResult(200, result);
        }
        pop();
    }

    public void onMaterialAction(View view, MaterialSource ms, int primaryType) {
        // The custom button opens CustomMaterialFragment with a copy of the source. The copy's
        // parent id is the primary type, its id is the source's id or -1 when ms is null, its self
        // flag is 1, and needEdit is set. The search button opens SearchMaterialFragment.
        if (view.getId() == R.id.iv_custom) {
            StatisticUtils.onEvent(_mActivity, "CREATION_BTN_TO_CUSTOM");
            MaterialSource msClone = new MaterialSource(ms);
            msClone.setParentId(primaryType);
            int msId = ms == null ? -1 : ms.getId();
            msClone.setId(msId);
            msClone.setSelfFlag(1);
            msClone.setNeedEdit(true);
            CustomMaterialFragment fg = CustomMaterialFragment.newInstance(msClone);
            _mActivity.start(fg);
        } else if (view.getId() == R.id.iv_search) {
            _mActivity.start(new SearchMaterialFragment());
        }
    }

    /**
     * 为当前选中的 item 设置文字样式, 样式是在文字编辑框中设定的
     */
    public final void applyTextStyle(String text, int color) {
        // Precondition: a sticker is selected. The color is stored as a string through ColorUtil,
        // and the container is told the current paper changed so it redraws.
        StickerItem currentSticker = binding.mirrorContainer.getCurrentItem();
        currentSticker.alterText(text);
        currentSticker.alterTextColor(ColorUtil.color2str(color));
        binding.mirrorContainer.notifyCurPaperChanged();
    }

    public final void handleMaterialPick(int selectedId, SourceMaterialListBean source) {
        // Only parent types 1 to 4 download and add the material; any other id is ignored.
        if (selectedId == 1 ||
                selectedId == 2 ||
                selectedId == 3 ||
                selectedId == 4) {
            downloadMaterial(source);
        }
    }

    public final void downloadMaterial(SourceMaterialListBean bean) {
        String imageUrl = bean.getUrl();
        String workDir = getWorkDir();
        // Shows the loading message before the download. Both callbacks post back before hiding
        // it, since they may arrive off the main thread.
        showLoading("加载图片中, 请耐心等待!");
        MediaUtils2.downloadImage(_mActivity, imageUrl, workDir, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                post(() -> {
                    hideLoadingLater();
                    // On success, the downloaded local path is added as a sticker. On failure,
                    // addTextFor shows a toast built from an empty string.
                    addMaterialFor(CreationMirrorFragment.this, result, bean);
                });
            }

            @Override
            public void onFailure(String result) {
                post(() -> {
                    hideLoadingLater();
                    addTextFor(CreationMirrorFragment.this, "");
                });
            }
        });
    }

    public void fixTextColor(StickerBean bean) {
        if (bean == null) {
            return;
        }
        int primaryType = bean.getType();
        int secondaryType = bean.getSecondaryType();
        // Only editable text (type 4, secondary type 0) is changed: its color becomes red as a
        // string and its text is cleared. Other beans and null are left alone.
        boolean editableText = primaryType == 4 && secondaryType == 0;
        if (editableText) {
            String redTxt = ColorUtil.color2str(Color.RED);
            bean.setTextColor(redTxt);
            bean.setText("");
        }
    }

    /**
     * These static helpers forward to instance methods or fields; ElementClickListener reaches the
     * fragment's actions through them.
     */
    public static void addTextFor(CreationMirrorFragment fg, String inputText) {
        fg.showToast(inputText);
    }

    public static void addMaterialFor(CreationMirrorFragment fg, String localPath, SourceMaterialListBean bean) {
        fg.addMaterialSticker(localPath, bean);
    }

    /**
     * exist=false, so loadMirrorArguments builds a new frame from the entity, and discarding in
     * confirmExit deletes the frame's sticker.
     */
    public static CreationMirrorFragment newInstance(MirrorEntity mirrorBean) {
        CreationMirrorFragment fg = new CreationMirrorFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_PARAM_BEAN, mirrorBean);
        args.putBoolean(ARG_KEY_PARAM_EXIST, false);
        fg.setArguments(args);
        return fg;
    }

    /**
     * exist=true, so the frame is read from the database by id, and discarding leaves the stored
     * stickers in place.
     */
    public static CreationMirrorFragment newInstanceById(long mirrorId) {
        CreationMirrorFragment fg = new CreationMirrorFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_KEY_PARAM_ID, mirrorId);
        args.putBoolean(ARG_KEY_PARAM_EXIST, true);
        fg.setArguments(args);
        return fg;
    }

    public static void loadMaterialsFor(CreationMirrorFragment fg, int pageNum, int sourceId) {
        fg.loadMaterials(pageNum, sourceId);
    }

    public static void loadImageSticker(CreationMirrorFragment fg, String cutPath) {
        fg.addImageSticker(cutPath);
    }

    public static void requestRefresh(CreationMirrorFragment fg) {
        fg.scheduleRefresh();
    }

    /**
     * Writes focusedSticker and returns the same item unchanged.
     */
    public static StickerItem setCurrentItem(CreationMirrorFragment fg, StickerItem focused) {
        fg.focusedSticker = focused;
        return focused;
    }

    public static int setMaterialType2(CreationMirrorFragment fg, int type) {
        fg.materialType = type;
        return type;
    }

    public static FragmentCreationMirrorBinding getBinding(CreationMirrorFragment fg) {
        return fg.binding;
    }

    public static CreationViewModel getViewModel(CreationMirrorFragment fg) {
        return fg.viewModel;
    }

    public static int getMaterialType(CreationMirrorFragment fg) {
        return fg.materialType;
    }

    public static SupportActivity getSupportActivity(CreationMirrorFragment fg) {
        return fg._mActivity;
    }

    public static void copyCurrentFor(CreationMirrorFragment fg) {
        fg.copyCurrentSticker();
    }

    public static void showTextEditorFor(CreationMirrorFragment fg) {
        fg.showTextEditor();
    }

    public static void moveDownLayerFor(CreationMirrorFragment fg) {
        fg.moveDownLayer();
    }

    public static void moveUpLayerFor(CreationMirrorFragment fg) {
        fg.moveUpLayer();
    }

    public static void resetElementMenuFor(CreationMirrorFragment fg) {
        fg.resetElementMenu();
    }

    public static void saveMirrorFor(CreationMirrorFragment fg) {
        fg.saveMirror();
    }

}
