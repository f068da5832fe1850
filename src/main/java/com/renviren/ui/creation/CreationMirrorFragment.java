/*
 * Runs a page where image, text and downloaded material stickers are layered over a base "mirror"
 * sticker and then saved. When the view is created, the sticker and menu listeners are wired
 * first. The mirror is then loaded from the arguments, either by stored id through StickerDao or
 * built from a passed MirrorEntity. Next the view model and its two observers are set up, and the
 * material panel listeners are attached. The two click-listener classes write materialType and
 * call reloadMaterials; a successful source query triggers a resources query that fills the panel
 * page by page. Saving writes the mirror sticker through StickerDao on a worker thread, then
 * finishWithResult sets the page result and closes the page.
 */
package com.renviren.ui.creation;

import android.Manifest;
import android.app.Activity;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.StickerBean;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationMirrorBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.material.CustomMaterialFragment;
import com.renviren.widget.TextStyleBuilder;
import com.xy51.libcommon.bean.MaterialResources;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.SourceMaterialListBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import com.liulishuo.okdownload.DownloadTask;
import lib.app.download.DownloadListener;
import lib.app.download.DownloadManager;
import lib.app.ui.dialog.DialogUtils;
import lib.app.util.PathUtils;
import lib.app.util.PictureHelper;
import lib.app.util.engine.ImageEngines;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import lib.sticker.view.StickerListener;
import com.frank.creation.db.dao.StickerDao;
import com.frank.creation.view.StickerItem;
import lib.sticker.view.util.ColorConverter;
import lib.sticker.view.util.StickerFactory;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class CreationMirrorFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Argument keys: BUNDLE_PARAM_EXIST decides whether loadMirrorFromArguments reads the stored
     * id or the parcelable entity.
     */
    private static final String BUNDLE_PARAM_ID = "param_id";
    private static final String BUNDLE_PARAM_EXIST = "param_exist";
    private static final String BUNDLE_PARAM_BEAN = "param_bean";

    /**
     * Stays -1 until MaterialTypeClickListener picks a category; while it is -1, reloadMaterials
     * sends no query.
     */
    public int materialType = -1;//1角色 2场景 3素材 4文字 5综合
    public FragmentCreationMirrorBinding binding;
    /**
     * Set by onSelect and cleared by onDelete; the editing methods below read the view's current
     * item instead of this field.
     */
    public StickerItem currentElement;
    public View.OnClickListener elementMenuClickListener = new MaterialTypeClickListener(CreationMirrorFragment.this);
    public View.OnClickListener elementBarClickListener = new ElementActionClickListener(CreationMirrorFragment.this);
    public StickerBean currentSticker;
    /**
     * Only saveSticker sets this, and nothing here resets it, so the page saves at most once
     * before it closes.
     */
    public boolean saving;
    /**
     * Both entries must be granted for lacksStoragePermission to return false; the same array is
     * passed to the permission request.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public CreationViewModel viewModel;
    /**
     * Passed to ViewModelProviders.of in observeViewModel as the factory for CreationViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a public field because both listener classes reach into fragment.binding, so it
        // must exist before onViewCreated wires them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_mirror, container, false);
        return binding.getRoot();
    }

    /**
     * Package-level access to _mActivity so MaterialTypeClickListener can start the find-material
     * page on the host.
     */
    SupportActivity getHostActivity() {
        return _mActivity;
    }

    //编辑内容 删除 复制 移到上下一层
    public final void setupElementListener() {
        binding.stickerView.setListener(new StickerListener() {
            @Override
            public void onDelete(StickerItem element) {
                // Cleared before the null check, so a delete always leaves no element selected,
                // even when the element is null.
                currentElement = null;
                if (null == element) {
                    return;
                }
                // Deleting removes the sticker from StickerDao storage as well as from the canvas.
                StickerDao.delete(element.getSticker());
            }

            @Override
            public void onDoubleTap(StickerItem element) {
                StickerBean sticker = element.getSticker();
                int elementType = sticker.getType();
                int secondaryType = sticker.getSecondaryType();//判断第一次创建还是扩展素材
                if (elementType == 4 && secondaryType == 0) {//第一次创建文本显示双击编辑
                    showTextEditor();
                }
            }

            @Override
            public void onSelect(StickerItem element) {
                currentElement = element;
                if (null == element) {//点击空白 重置供应链
                    // Tapping empty canvas returns the menu bar to the category menu and closes
                    // the material panel.
                    binding.menuBar.showElementMenuNoBridge();
                    binding.materialLayout.cloneLayout();
                } else {
                    StickerBean sticker = element.getSticker();
                    int elementType = sticker.getType();
                    int secondaryType = sticker.getSecondaryType();//判断第一次创建还是扩展素材
                    if (elementType == 4 && secondaryType == 0) {//第一次创建文本显示双击编辑
                        // Only first-created text stickers (type 4, secondary 0) get the text edit
                        // bar; every other element gets the general element bar.
                        binding.menuBar.showElementEditBar();
                    } else {
                        binding.menuBar.showElementBarNoBridge();
                    }
                }
            }
        });
        binding.stickerView.setBackgroundColor(Color.WHITE);
        // The menu bar's own click opens the gallery picker; the back icon goes through the save
        // prompt; the save label saves directly.
        binding.menuBar.setOnClickListener(view -> pickImage());
        binding.ivBack.setOnClickListener(view -> confirmSaveLayout());
        binding.tvSave.setOnClickListener(view -> saveSticker());
        binding.menuBar.setOnElementBarClickListener(elementBarClickListener);//元素菜单
        binding.menuBar.setOnElementMenuClickListener(elementMenuClickListener);//供应链菜单
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadMirrorFromArguments may close the page, and initLayoutListeners'
        // lambdas use viewModel, which observeViewModel assigns just before.
        setupElementListener();
        loadMirrorFromArguments();
        observeViewModel();
        initLayoutListeners();
    }

    //供应链监听
    public final void initLayoutListeners() {
        binding.menuBar.showElementMenuNoBridge();
        // A tap on the canvas background closes the material panel and clears the highlighted menu
        // view through setSelectedView(null).
        binding.stickerView.setOnClickListener((view) -> {
            binding.materialLayout.cloneLayout();
            setSelectedView(null);
        });

        binding.materialLayout.setOnTitleItemTitleClickListener((object, position, item) -> {
            // Choosing a title makes it the current material, resets to page 1 and requests that
            // first page, so the resources observer replaces the list.
            binding.materialLayout.setMaterialId(item);
            binding.materialLayout.setPageNum(1);
            viewModel.queryMaterialResources(binding.materialLayout.getPageNum(), item.getId());
        });
        binding.materialLayout.setOnLoadMoreListener((object, pager, id) -> {
            // Load-more forwards the pager the layout supplies; the resources observer appends
            // only while the layout's page number is above 1.
            viewModel.queryMaterialResources(pager, id);
        });

        binding.materialLayout.setOnCustomizeCreationListener((view, item, newSourceId) -> {
            MaterialSource source = new MaterialSource(item);
            source.setParentId(newSourceId);
            // A null item produces id -1 on the new source, which is opened for editing as the
            // user's own material.
            source.setId(null == item ? -1 : item.getId());
            source.setSelfFlag(1);
            source.setNeedEdit(true);
            _mActivity.start(CustomMaterialFragment.newInstance(source));
        });

        binding.materialLayout.setOnItemAdapterClickListener((view, item, materialSource, position) -> {
            // Id -1 opens the comic image picker, id -2 opens an empty text editor, and any other
            // id is a downloadable material.
            if (item.getId() == -1) {
                pickComicImage();
            } else if (item.getId() == -2) {
                TextEditorDialogFragment.showEmpty(_mActivity).setListener((text1, textColor1) -> {
                    new TextStyleBuilder().withTextColor(textColor1);

                    // Empty input only shows a toast and adds no sticker.
                    if (TextUtils.isEmpty(text1)) {
                        ToastUtils.show("input can not be null");
                        return;
                    }
                    applyText(text1);
                });
            } else {
                int type = binding.materialLayout.getMaterialType();
                // 1角色 2场景 3素材 4文字 5综合
                if (type == 1 || type == 2 || type == 3 || type == 4) {
                    downloadMaterial(item);
                    binding.materialLayout.cloneLayout();
                }
            }
        });
    }

    public final void confirmSaveLayout() {
        // Back first closes an open material panel; only when the panel is closed is the save
        // prompt shown.
        if (binding.materialLayout.isOpenLayout()) {
            binding.materialLayout.cloneLayout();
            return;
        }
        DialogUtils.showConfirmDialog(_mActivity, "", "是否保存分镜", "取消", "确定", new DialogUtils.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                saveSticker();//保存
                return true;
            }

            @Override
            public boolean onCancel() {
                // Declining closes the page without setting a result.
                closePage();
                return true;
            }
        });
    }

    //保存图层或编辑修改图层
    public final void saveSticker() {
        // While an element is being edited, the first tap only ends editing; a further tap is
        // needed to save.
        if (binding.stickerView.getCurrentItem() != null) {
            binding.stickerView.completeEditing();
        } else if (!saving) {
            // The mirror sticker is read from the view here; saving it through StickerDao runs
            // off the main thread, and the page closes back on it. A second tap saves nothing more.
            saving = true;
            StickerBean sticker = binding.stickerView.getMirrorSticker();
            new Thread(() -> exportSticker(sticker)).start();
        }
    }

    public final void exportSticker(StickerBean sticker) {
        // Runs on the worker thread started by saveSticker, so finishWithResult is posted only
        // after StickerDao.save returns.
        StickerDao.save(sticker);
        post(() -> finishWithResult(sticker));
    }

    public void reloadMaterials() {
        // Example: after the text category is tapped, materialType is 4 and sources of type 4 are
        // queried; at -1 nothing is sent.
        if (materialType != -1) {
            viewModel.queryMaterialSources(materialType);
        }
    }

    public final void observeViewModel() {
        // Scoped to this fragment and registered as a lifecycle observer so it follows the
        // fragment's lifecycle events.
        viewModel = ViewModelProviders.of(CreationMirrorFragment.this, viewModelFactory)
                .get(CreationViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Bound to the view lifecycle owner, so these callbacks stop when the view is destroyed.
        viewModel.getMaterialSources().observe(getViewLifecycleOwner(), new BaseObserver<List<MaterialSource>>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError(boolean isTokenUnavailable, String msg) {
                ToastUtils.show(msg);
                binding.materialLayout.setTitleIsEmpty();
                hideLoading();
            }

            @Override
            public void onSuccess(List<MaterialSource> sources) {
                // The loading indicator stays up here; it is hidden when the follow-up resources
                // query answers.
                binding.materialLayout.setTitleInstance(sources);
                viewModel.queryMaterialResources(binding.materialLayout.getPageNum(), binding.materialLayout.getMaterialId().getId());
                binding.materialLayout.openLayout();
            }

            @Override
            public void onEmpty() {
                hideLoading();
                binding.materialLayout.setTitleIsEmpty();
                binding.materialLayout.openLayout();
            }
        });

        viewModel.getMaterialResources().observe(getViewLifecycleOwner(), new BaseObserver<MaterialResources>() {
            @Override
            public void onSuccess(MaterialResources resources) {
                hideLoading();
                // Example: a title click sets page 1, so the list is replaced; at page 2 or above
                // the new items are added to it.
                if (binding.materialLayout.getPageNum() > 1) {
                    binding.materialLayout.addAdapterData(resources);
                } else {
                    binding.materialLayout.setAdapterInstance(resources);
                }
            }

            @Override
            public void onError(boolean isTokenUnavailable, String msg) {
                ToastUtils.show(msg);
                binding.materialLayout.setTitleIsEmpty();
                hideLoading();
            }

            // 请求没有数据回调
            @Override
            public void onEmpty() {
                hideLoading();
                // An empty result still opens the panel, showing the empty title state instead of
                // leaving it closed.
                binding.materialLayout.setTitleIsEmpty();
                binding.materialLayout.openLayout();
            }
        });

    }

    //更新文本或颜色
    public final void updateTextAndColor(String text, int textColor) {
        // Acts on the view's current item, which shadows the field of the same name.
        StickerItem currentElement = binding.stickerView.getCurrentItem();
        currentElement.setText(text);
        // The picked color goes through ColorConverter before it is stored on the element.
        currentElement.setTextColor(ColorConverter.convert(textColor));
        binding.stickerView.refresh();
    }

    public final void applyImageSticker(String path) {
        // New stickers are created from the mirror's id, which ties them to the mirror being
        // edited.
        StickerBean sticker = StickerFactory.createSticker(binding.stickerView.getMirrorStickerId());
        ImageBean source = sticker.getSourceImage();
        source.setPath(path);
        source.setBitmap(BitmapFactory.decodeFile(path));
        // Gallery images get type 111, which is outside the category values 1–5, so onSelect shows
        // the general element bar for them.
        sticker.setType(111);
        binding.stickerView.addSticker(sticker);
    }

    //添加文本
    public final void applyText(String text) {
        StickerBean sticker = StickerFactory.createSticker(binding.stickerView.getMirrorStickerId());
        // Type 4 matches the text category; onSelect and onDoubleTap check for it.
        sticker.setType(4);
        sticker.setText(text);
        binding.stickerView.addSticker(sticker);
    }

    public final boolean lacksStoragePermission() {
        // Returns true on the first permission that is not granted.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(_mActivity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public final void pickComicImage() {
        PictureHelper.selectImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (null != result && !result.isEmpty()) {
                    String extraKey = result.get(0).getCutPath();
                    // The role category (1) passes type 1 to the comic page; every other category
                    // passes 3.
                    int type = binding.materialLayout.getMaterialType() == 1 ? 1 : 3;
                    PictureComicFragment fragment = PictureComicFragment.newInstance(extraKey, type, binding.materialLayout.getMaterialId());
                    openFragment(fragment);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final void pickImage() {
        if (lacksStoragePermission()) {
            // When permission is missing, this tap only sends the request; the gallery opens on a
            // later tap.
            requestStoragePermission();
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngines.create())
                .isEnableCrop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (null != result && !result.isEmpty()) {
                            // The cropped file path is used, since the picker is built with
                            // cropping enabled.
                            String extraKey = result.get(0).getCutPath();
                            applyImageSticker(extraKey);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(_mActivity, storagePermissions, 9527);
    }

    //编辑
    public final void showTextEditor() {
        StickerItem currentElement = binding.stickerView.getCurrentItem();
        // Nothing happens when no element is current.
        if (null == currentElement) return;
        StickerBean sticker = currentElement.getSticker();
        String currentText = sticker.getText();
        int colorInit = currentElement.getTextColor();
        int textColor = ContextCompat.getColor(_mActivity, R.color.black);
        TextEditorDialogFragment
                .show(_mActivity, currentText, colorInit, textColor)
                .setListener((text1, textColor1) -> {
                    new TextStyleBuilder().withTextColor(textColor1);

                    //文本
                    if (TextUtils.isEmpty(text1)) {
                        // Clearing the text restores the red placeholder that applyDefaultText
                        // sets on new text stickers.
                        text1 = "双击编辑";
                        textColor1 = Color.RED;
                    }
                    updateTextAndColor(text1, textColor1);
                });
    }

    public final void setSelectedView(View view) {
        // Keeps one highlighted view: the previous one is unselected before the new one is
        // selected and stored.
        if (null == getSelectedObject()) {
            if (null != view) {
                view.setSelected(true);
                setSelectedObject(view);
            }
        } else {
            ((View) getSelectedObject()).setSelected(false);
            // With null, the old view is unselected but stays stored, so the next call unselects
            // it again.
            if (null != view) {
                view.setSelected(true);
                setSelectedObject(view);
            }
        }
    }

    public final void copyElement() {
        StickerItem current = binding.stickerView.getCurrentItem();
        if (null == current) return;
        // The copy is added offset by 30 on each axis so it does not sit exactly over the
        // original.
        StickerBean clone = StickerFactory.copy(current);
        binding.stickerView.addSticker(clone, 30f, 30f);
    }

    public final void moveElementDown() {
        binding.stickerView.moveDown();
    }

    public final void moveElementUp() {
        binding.stickerView.moveUp();
    }

    public final void finishWithoutResult() {
        // The null result makes finishWithResult report RESULT_CANCELED before closing.
        finishWithResult(null);
    }

    public final String getCacheDirectory() {
        return PathUtils.getCreationDir();
    }

    public final void loadMirrorFromArguments() {
        Bundle data = getArguments();
        // Every missing or unreadable argument below ends the same way: a cancelled result and a
        // closed page.
        if (null == data) {
            finishWithoutResult();
            return;
        }
        MirrorBean mirror;
        if (data.getBoolean(BUNDLE_PARAM_EXIST, false)) {
            // Default -1 marks a missing id and is rejected just below.
            long id = data.getLong(BUNDLE_PARAM_ID, -1L);
            if (-1L == id) {
                finishWithoutResult();
                return;
            }
            mirror = StickerDao.queryMirror(id);
            if (null == mirror) {
                finishWithoutResult();
                return;
            }
        } else {
            MirrorEntity entity = data.getParcelable(BUNDLE_PARAM_BEAN);
            if (null == entity) {
                finishWithoutResult();
                return;
            }
            // A new mirror is built from the entity's paper id, size and path, with the creation
            // directory given as its cache location.
            mirror = StickerFactory.createMirror(
                    entity.getPaperId(),
                    entity.getWidth(),
                    entity.getHeight(),
                    entity.getPath(),
                    getCacheDirectory()).getMirrorBean();
        }
        addMirrorSticker(mirror);
    }

    public final void addMirrorSticker(MirrorBean mirror) {
        StickerBean sticker = StickerDao.querySticker(mirror.getBaseId(), true);
        // If no base sticker is found, nothing is set on the canvas and currentSticker stays null.
        if (null == sticker) {
            currentSticker = null;
            return;
        }
        currentSticker = sticker;
        binding.stickerView.setMirrorSticker(sticker);
    }

    public final void finishWithResult(StickerBean sticker) {
        if (null == sticker) {
            Log.e("dev_mirror_activity", "onResult null == bean");
            // The cancelled path passes no data; the success path below returns the sticker under
            // "result_bean" with code 200.
            setPageResult(Activity.RESULT_CANCELED, null);
        } else {
            Log.e("dev_mirror_activity", "onResult bean " + new Gson().toJson(sticker));
            Bundle result = new Bundle();
            result.putParcelable("result_bean", sticker);
            setPageResult(200, result);
        }
        closePage();
    }

    public final void downloadMaterial(SourceMaterialListBean material) {
        String source = material.getUrl();
        String cacheDir = getCacheDirectory();
        // The file is downloaded into the creation directory; only a completed task with a file
        // adds a sticker.
        DownloadManager.getInstance().download(source, cacheDir, new DownloadListener() {
            @Override
            public void onCompleted(@NonNull DownloadTask task) {
                File file = task.getFile();
                if (null != file) {
                    String absolutePath = file.getAbsolutePath();
                    applyMaterial(absolutePath, material);
                }
            }

            @Override
            public void onError(@NonNull DownloadTask task, Exception e) {
                ToastUtils.show("download failed");
            }
        });
    }

    public final void applyMaterial(String path, SourceMaterialListBean material) {
        String remotePath = material.getUrl();
        StickerBean sticker = StickerFactory.createSticker(binding.stickerView.getMirrorStickerId());
        // The material's boundaries become the sticker's text padding; the bottom padding comes
        // from getBoundaryLow.
        sticker.setTextPaddingLeft(material.getBoundaryLeft());
        sticker.setTextPaddingTop(material.getBoundaryTop());
        sticker.setTextPaddingRight(material.getBoundaryRight());
        sticker.setTextPaddingBottom(material.getBoundaryLow());
        ImageBean source = sticker.getSourceImage();
        source.setPath(path);
        source.setRemotePath(remotePath);
        source.setBitmap(BitmapFactory.decodeFile(path));
        // The sticker takes the panel's current category, so a text material gets type 4.
        sticker.setType(binding.materialLayout.getMaterialType());
        // Example: a text material whose current material is marked first-show gets secondary type
        // 0, so applyDefaultText gives it red "双击编辑" and double-tap edits it.
        if (binding.materialLayout.getMaterialId().isFirstShow()) {
            sticker.setSecondaryType(0);
        } else {
            sticker.setSecondaryType(1);
        }
        applyDefaultText(sticker);
        binding.stickerView.addSticker(sticker);
    }

    public void applyDefaultText(StickerBean bean) {
        // A null bean is ignored.
        if (null == bean) return;
        int elementType = bean.getType();
        int secondaryType = bean.getSecondaryType();//判断第一次创建还是扩展素材
        if (elementType == 4 && secondaryType == 0) {//第一次创建文本显示双击编辑
            bean.setTextColor(ColorConverter.convert(Color.RED));
            bean.setText("双击编辑");
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, the material sources for the last chosen category
        // are queried again.
        reloadMaterials();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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
    public boolean onBackPressedSupport() {
        // Returning true consumes back, so leaving the page always goes through the save prompt or
        // the panel close.
        confirmSaveLayout();
        return true;
    }

    /**
     * Arguments for a new mirror: the entity with the exist flag false.
     */
    public static CreationMirrorFragment newInstanceByEntity(MirrorEntity entity) {
        CreationMirrorFragment fragment = new CreationMirrorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PARAM_BEAN, entity);
        bundle.putBoolean(BUNDLE_PARAM_EXIST, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments for a stored mirror: the id with the exist flag true.
     */
    public static CreationMirrorFragment newInstanceById(long id) {
        CreationMirrorFragment fragment = new CreationMirrorFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_PARAM_ID, id);
        bundle.putBoolean(BUNDLE_PARAM_EXIST, true);
        fragment.setArguments(bundle);
        return fragment;
    }
}
