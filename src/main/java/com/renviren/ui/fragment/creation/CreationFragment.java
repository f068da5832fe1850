/*
 * Drives the comic creation screen: a canvas of pages holding stickers, a bottom area that
 * switches between the element menu and per-sticker bars, and a nested material panel fed by
 * CreationViewModel. onViewCreated wires things in a fixed order: view-model observers first, then
 * listeners, then loading or creating the CreationBean. Material taps download files and turn them
 * into stickers or page backgrounds, or open the mirror editor. Saving snapshots the canvas
 * asynchronously into creation, writes it through CreationDbHandle and may open a follow-up screen
 * chosen by an action code. The public static accessors and trigger methods let this package's
 * listener classes reach private state and methods.
 */
package com.renviren.ui.fragment.creation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.frank.creation.OnCreationListener;
import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.CreationDbHandle;
import com.frank.creation.util.BeanUtil;
import com.frank.creation.util.ColorUtil;
import com.frank.creation.view.CreationContainer;
import com.frank.creation.view.StickerItem;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.v2.creation.SearchMaterialFragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.TextStyleBuilder;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.base.core.util.PreferenceHelper;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import app.ui.misc.DraftStore;
import app.guide.GuideViewUtil;
import app.media.MediaPicker;
import app.main.helper.media.PathUtil;
import app.download.FileDownloader;
import app.download.LenientDownloadListener;
import app.ui.dialog.CommonDialog;
import ui.creation.bridge.CreationFragmentListener;
import ui.creation.bridge.CreationItemClickListener;
import ui.creation.bridge.CreationLoadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.yokeyword.fragmentation.SupportActivity;

public class CreationFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * A value of -1 means a new creation: onCreate sets it from the arguments, and it is replaced
     * by the bean's id once a creation is built or fetched from the server.
     */
    private long creationId;
    private CreationViewModel viewModel;
    private FragmentCreationBinding binding;
    private GuideViewUtil guideHelper;
    /**
     * Material category chosen in the menu: 1 roles, 2 scenes, 3 material, 4 text, 5 bridge, as
     * MenuClickListener sets it. It stays -1 until a choice is made, and reloadMaterials does
     * nothing while it is -1.
     */
    private int materialType = -1;
    private CreationBean creation;
    private String creationName;
    /**
     * Stays -1 when the arguments lack it; it is only passed on to ComicPostFragment.
     */
    private int bargainId = -1;

    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set when a material or text item is picked. While it is true, every return to visibility
     * saves without components (action 3); only a confirmed exit clears it.
     */
    boolean pendingExport;

    private boolean isFromDatabase;// 从草稿箱打开的
    private boolean pendingSave;

    /**
     * Counts the guides started on this screen. The roles guide needs it at 0, the page-manage
     * guide needs it above 0, and the upload guide runs only while it is at most 1.
     */
    private volatile int guideShownCount = 0;

    /**
     * Both listeners keep this fragment and reach its private members only through the static
     * accessors at the end of the class.
     */
    public View.OnClickListener menuClickListener = new MenuClickListener(this);

    public View.OnClickListener barClickListener = new BarClickListener(this);

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here; confirmExit decides between closing the material panel and
        // asking before leaving.
        confirmExit();
        return true;
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    /**
     * Opens the text editor on the focused sticker's current text, at the largest size the sticker
     * can fit. An empty result becomes the red placeholder text, the same one
     * applyDefaultTextStyle sets. With no focused sticker it does nothing.
     */
    private void editSelectedText() {
        StickerItem sticker = binding.creationCanvas.getCurrentItem();
        if (null == sticker) {
            return;
        }

        int textSize = sticker.calculateMaxTextSize();
        StickerBean origin = sticker.getOriginBean();

        TextEditorDialogFragment.show(_mActivity, origin.getText(), textSize, ContextCompat.getColor(_mActivity, R.color.black)).setCallback((text, textColor) -> {
            new TextStyleBuilder().withTextColor(textColor);

            int color = textColor;

            if (TextUtils.isEmpty(text)) {
                text = "双击编辑";
                color = Color.RED;
            }

            alterStickerText(text, color);
        });
    }

    /**
     * Appends a 480 dp page whose cover image gets a fresh save path, then scrolls to it. The
     * counter update is deferred with post, so it reads the paper count after the current work
     * finishes.
     */
    private void addNewPage() {
        int height = AutoSizeUtils.dp2px(_mActivity, 480);
        PaperBean paperBean = BeanUtil.obtainPaperWithCover(creationId);
        paperBean.setHeight(height);

        String path = getSavePath();
        ImageBean imgBean = paperBean.getComponent();
        imgBean.setSavePath(path);

        binding.creationCanvas.addPaperAndScroll(paperBean);
        post(this::updatePageNumber);
    }

    private void confirmExit() {
        // An open material panel is closed first, so a back press leaves the screen only when the
        // panel is already shut.
        if (binding.creationNested.isOpenLayout()) {
            binding.creationNested.cloneLayout();
            return;
        }

        CommonDialog.showCommonDialog(_mActivity, "作品未保存", "是否放弃保存并退出创作？", "取消", "确定", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }

            // This callback is the one that leaves the screen. It resets the stored id_Creation to
            // 0 and clears pendingExport, so no save runs on the way out, then pops; the positive
            // button only dismisses.
            @Override
            public boolean shouldDismissOnNegative() {
                PreferenceHelper.getInstance().putLong("id_Creation", 0L);
                pendingExport = false;
                pop();
                return true;
            }
        });
    }

    private void copySelectedSticker() {
        StickerItem sticker = binding.creationCanvas.getCurrentItem();
        if (null == sticker) {
            return;
        }

        // The copy is added offset by 30f on both axes, so it does not cover the original exactly.
        StickerBean copyBean = BeanUtil.copySticker(sticker);
        binding.creationCanvas.addSticker(copyBean, 30f, 30f);
    }

    /**
     * Picks one local image, with cropping when the panel shows scenes (type 2), and opens
     * PictureComicFragment with the cut path. Roles (type 1) map to comic type 1; every other type
     * maps to 3.
     */
    public void selectLocalMedia() {
        StatisticUtils.onEvent(_mActivity, "CREATION_TO_BUILD_MATERIAL");

        OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result is ignored, so a pick that returns nothing changes no
                // state.
                if (null == result || result.isEmpty()) {
                    return;
                }

                pendingSave = false;
                String path = result.get(0).getCutPath();
                int comicType = binding.creationNested.getMaterialType() == 1 ? 1 : 3;
                MaterialSource copyMaterial = binding.creationNested.getMaterialId();
                start(PictureComicFragment.newInstance(path, comicType, copyMaterial));
            }

            @Override
            public void onCancel() {

            }
        };

        if (binding.creationNested.getMaterialType() == 2) {
            MediaPicker.pickImageWithCrop(this, listener);
        } else {
            MediaPicker.pickSingleImage(this, listener);
        }
    }

    /**
     * Called from onDetach: it dismisses any guide and unbinds the data binding, so the binding
     * must not be used after detach.
     */
    private void releaseResources() {
        if (null != guideHelper) {
            guideHelper.dismiss();
            guideHelper = null;
        }

        binding.unbind();
    }

    private void moveDownLayer() {
        binding.creationCanvas.moveCurToDownLayer();
    }

    private String getSavePath() {
        return PathUtil.newImagePath();
    }

    private void openCanvasManager() {
        // Action 1: after the snapshot succeeds, CanvasManagerFragment opens with request code 0.
        saveCreation(1);
    }

    private void reloadCreation() {
        // Rebuilds the canvas from the creation field, so callers must assign creation first;
        // every caller in this class does.
        binding.creationCanvas.clearPapers();
        binding.creationCanvas.initCreation(creation);
    }

    /**
     * Three paths. An id of -1 builds a new creation with a cover, named after the current date,
     * and adds a first page. A draft (isFromDatabase) is read in full on a background thread. Any
     * other id is requested from the server, and submitCreationResult's observer loads the result.
     */
    private void initOrCreateCreation() {
        boolean createdByUser = (-1L == creationId);

        if (createdByUser) {
            creation = BeanUtil.obtainCreationWidthCover();
            creation.setName(new Date().toString());
            ImageBean cover = creation.getCoverImage();
            String savePath = getSavePath();
            cover.setSavePath(savePath);

            creationId = creation.get_id();

            reloadCreation();
            addNewPage();
        } else {
            showLoading("加载画布中,请耐心等待！");

            if (isFromDatabase) {
                // The database read runs off the main thread; only the assignment and the canvas
                // rebuild are posted back to the UI thread, because they touch views.
                new Thread(() -> {
                    CreationBean loaded = CreationDbHandle.getFullCreation(creationId, false);
                    _mActivity.runOnUiThread(() -> {
                        creation = loaded;
                        reloadCreation();
                        hideLoadingLater();
                    });
                }).start();
            } else {
                viewModel.requestSubmitCreation(creationId, 2);
            }
        }
    }

    public void bindClickListeners() {
        binding.creationBack.setOnClickListener(v -> confirmExit());
        // Tapping the empty canvas clears the selection and toggles the bottom area, using its tag
        // as a flag. A null tag switches to the element bar and stores an empty string; a set tag
        // is cleared and the menu is shown.
        binding.creationCanvas.setOnClickListener(v -> {
            binding.creationNested.cloneLayout();
            selectView(null);
            if (null == binding.creationButtom.getTag()) {
                binding.creationButtom.setTag("");
                binding.creationButtom.showElementBar();
            } else {
                binding.creationButtom.setTag(null);
                binding.creationButtom.showElementMenu();
            }
        });

        binding.creationButtom.setOnElementBarClickListener(barClickListener);
        binding.creationButtom.setOnElementMenuClickListener(menuClickListener);

        // Picking a material tab restarts paging at page 1 for that tab's id.
        binding.creationNested.setOnTitleItemTitleClickListener((adapter, position, bean) -> {
            binding.creationNested.setPageNum(1);
            viewModel.requestMaterialResources(1, (long) bean.getId());
        });
        binding.creationNested.setOnLoadMoreListener((adapter1, pageNum, pageMaterialId) -> viewModel.requestMaterialResources(pageNum, (long) pageMaterialId));
        binding.creationNested.setOnCustomizeCreationListener(new CreationItemClickListener(this)::onClick);

        // Ids -1 and -2 are fixed entries. -1 opens the local image picker. -2 opens a blank text
        // editor and adds a text sticker using the item's word count. Any other id is a real
        // material, dispatched by the panel's current type; only the last two mark pendingExport.
        binding.creationNested.setOnItemAdapterClickListener((adapter1, bean, v, position) -> {
            if (bean.getId() == -1) {
                selectLocalMedia();
            } else if (bean.getId() == -2) {
                TextEditorDialogFragment
                        .show(_mActivity)
                        .setCallback((text, color) -> {
                            new TextStyleBuilder().withTextColor(color);
                            TextUtils.isEmpty(text);
                            addTextSticker(text, bean.getWordsCount());
                        });
                pendingExport = true;
            } else {
                pendingExport = true;
                handleMaterialClick(binding.creationNested.getMaterialType(), bean);
            }
        });

        // Both bus observers are tied to the view lifecycle, so they stop delivering after
        // onDestroyView.
        LiveDataBus.get().with("change_create_re", Integer.class).observe(getViewLifecycleOwner(), integer -> {
            binding.creationNested.refreshList();
        });

        LiveDataBus.get().with("change_create_refresh", Integer.class).observe(getViewLifecycleOwner(), integer -> reloadMaterials());
    }

    private void observeUseMaterial() {
        // Materials chosen on another screen arrive on this bus and go through the same type
        // dispatch as a panel tap, keyed by their parent type id.
        LiveDataBus.get().with("use_material", SourceMaterialListBean.class).observe(getViewLifecycleOwner(), new Observer<SourceMaterialListBean>() {
            @Override
            public void onChanged(SourceMaterialListBean material) {
                if (null == material) {
                    return;
                }

                int type = material.getMaterialTypeParentId();
                handleMaterialClick(type, material);
            }
        });
    }

    private void bindCanvasListeners() {
        binding.creationCanvas.setListener(new OnCreationListener() {
            @Override
            public void onDoubleClick(StickerItem sticker) {
                StickerBean stickerBean = sticker.getOriginBean();

                int type = stickerBean.getType();
                int secondType = stickerBean.getSecondaryType();
                // Only type 4 with secondary type 0 counts as editable text; double-clicking any
                // other sticker does nothing.
                if (type == 4 && secondType == 0) {
                    triggerEditText(CreationFragment.this);
                }
            }

            @Override
            public void onFocus(StickerItem sticker) {
                // Losing focus returns to the element menu and closes the material panel.
                if (null == sticker) {
                    binding.creationButtom.showElementMenu();
                    binding.creationNested.cloneLayout();
                    return;
                }

                StickerBean stickerBean = sticker.getOriginBean();

                int type = stickerBean.getType();
                int secondType = stickerBean.getSecondaryType();
                // Editable text (type 4, secondary 0) gets the edit bar; every other sticker gets
                // the plain element bar.
                if (type == 4 && secondType == 0) {
                    binding.creationButtom.showElementEditBar();
                } else {
                    binding.creationButtom.showElementBar();
                }
            }

            @Override
            public void onDelete(StickerItem sticker) {
                if (null == sticker) {
                    return;
                }

                StickerBean stickerBean = sticker.getOriginBean();

                // Deleted stickers and pages are removed from the database at once, not on the
                // next save.
                CreationDbHandle.deleteStickerBean(stickerBean);

                binding.creationButtom.showElementMenu();
            }

            @Override
            public void onPagerDelete(PaperBean paper) {
                CreationDbHandle.deletePaper(paper);
            }

            @Override
            public void onPageChange(int pageIndex) {
                triggerPageNumberUpdate(CreationFragment.this);
            }

            @Override
            public void onMirrorEdit(StickerItem sticker) {
                triggerMirrorEdit(CreationFragment.this, sticker);
            }
        });

        binding.btnAddPage.setOnClickListener(v -> onAddPage());

        binding.creationSave.setOnClickListener(v -> {
            // Action 2: after the snapshot succeeds, ComicPostFragment opens.
            saveCreation(2);
            StatisticUtils.onEvent(_mActivity, "HOME_CREATION_SAVE");
        });

        binding.creationLl.setOnClickListener(v -> openCanvasManager());
    }

    private void observeViewModel() {
        // viewModelFactory must be set before onViewCreated, since it is passed to the provider
        // here. initOrCreateCreation and the panel listeners rely on the viewModel created on this
        // line.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        viewModel.getMaterialDetailsResult().observe(getViewLifecycleOwner(), new BaseObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> data) {
                CreationViewModel viewModel = getViewModel(CreationFragment.this);
                int pnum = getBinding(CreationFragment.this).creationNested.getPageNum();
                int materialId = getBinding(CreationFragment.this).creationNested.getMaterialId().getId();
                viewModel.requestMaterialResources(pnum, (long) materialId);
                getBinding(CreationFragment.this).creationNested.completeRefresh();
            }

            @Override
            public void onCacheError() {
                hideLoadingLater();
                getBinding(CreationFragment.this).creationNested.completeLoadMore();
                getBinding(CreationFragment.this).creationNested.completeRefresh();
            }

            @Override
            public void onError(boolean isUnAuth, String msg) {
                ToastUtils.show(msg);
                getBinding(CreationFragment.this).creationNested.completeLoadMore();
                hideLoadingLater();
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }
        });

        viewModel.materialResourcesResult.observe(getViewLifecycleOwner(), new BaseObserver<MaterialResources>() {
            @Override
            public void onSuccess(MaterialResources result) {
                hideLoadingLater();

                // Page 1 replaces the list; higher pages, set by the load-more listener, are
                // appended.
                if (getBinding(CreationFragment.this).creationNested.getPageNum() > 1) {
                    getBinding(CreationFragment.this).creationNested.addAdapterData(result);
                } else {
                    getBinding(CreationFragment.this).creationNested.setAdapterInstance(result);
                }

                // Every page load may try the upload guide; showUploadGuide itself returns unless
                // it is page 1 of roles.
                triggerUploadGuide(CreationFragment.this);
            }

            @Override
            public void onCacheError() {
                hideLoadingLater();

                getBinding(CreationFragment.this).creationNested.completeLoadMore();
                getBinding(CreationFragment.this).creationNested.completeRefresh();
            }

            @Override
            public void onError(boolean isUnAuth, String msg) {
                ToastUtils.show(msg);
                getBinding(CreationFragment.this).creationNested.completeLoadMore();
                hideLoadingLater();
            }
        });

        viewModel.submitCreationResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onCacheError() {
                hideLoadingLater();
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onSuccess(Object result) {
                // The result arrives untyped; serialising it to JSON with Gson and parsing it back
                // turns it into a CreationBean.
                Gson gson = new Gson();
                String creationJson = gson.toJson(result);


                CreationBean creationBean = gson.fromJson(creationJson, CreationBean.class);

                creationId = creationBean.get_id();
                creation = creationBean;

                // The fetched creation is stored locally before the canvas is rebuilt from it.
                CreationDbHandle.updateFullCreation(creation);
                triggerReloadCreation(CreationFragment.this);
            }

            @Override
            public void onError(boolean isUnAuth, String msg) {
                hideLoadingLater();
                ToastUtils.show("画布加载失败！请重试！");
            }
        });

        binding.creationCanvas.setOnLoadListener(new CreationLoadListener(this));
    }

    private boolean isGuideEnabled() {
        // Guides run only until the creation guide is recorded as shown, and only while
        // materialType is at most 1, which includes the initial -1.
        return !DraftStore.isCreationGuideShown() && materialType <= 1;
    }

    private void showPageManageGuide() {
        // Runs only after another guide has bumped the counter and while the canvas guide is not
        // yet recorded. It is reached from onLazyInitView and from skipping the roles guide.
        if (guideShownCount <= 0 || DraftStore.isCanvasGuideShown()) return;

        if (null == guideHelper) {
            guideHelper = new GuideViewUtil();
        }

        guideHelper.showCanvasGuide(_mActivity, binding.creationLl, "点击对画布排序、删除管理", true);
    }

    private void showRolesGuide() {
        if (!isGuideEnabled()) return;
        // The roles guide is only ever the first guide. Skipping it chains to the page-manage
        // guide, which then sees the count of 1 set below.
        if (guideShownCount > 0) return;

        if (null == guideHelper) {
            guideHelper = new GuideViewUtil();
        }

        String text = getResources().getString(R.string.txt_guide_roles);
        guideHelper.showGuideWithListener(_mActivity, binding.creationButtom.getView(0), text, new GuideViewUtil.GuideListener() {
            @Override
            public void onSkip() {
                triggerPageManageGuide(CreationFragment.this);
            }

            @Override
            public void onConfirm() {

            }
        });
        ++guideShownCount;
    }

    private void showUploadGuide() {
        if (!isGuideEnabled()) return;
        // Example: after the roles guide the count is 1; here it becomes 2 before the 1000 ms
        // delayed show, so the next page load returns early instead of queueing a second guide.
        if (materialType != 1 || guideShownCount > 1 || binding.creationNested.getPageNum() > 1)
            return;

        ++guideShownCount;
        binding.creationNested.getRecyclerView().postDelayed(() -> {
            if (null == guideHelper) {
                guideHelper = new GuideViewUtil();
            }

            String text = getResources().getString(R.string.txt_guide_upload_picture);
            guideHelper.showTimedGuideWithListener(_mActivity, binding.creationNested.getItemView(0), text, new CreationFragmentListener(CreationFragment.this));
        }, 1000);
    }

    public void openComicPost() {
        start(ComicPostFragment.newInstance(this.creation, creationName, this.bargainId));
    }

    private void moveUpLayer() {
        binding.creationCanvas.moveCurToUpLayer();
    }

    /**
     * Shows a one-based counter built with SpanTextBuilder and colorPrimary. With 3 pages and
     * index 1 it reads 2/3.
     */
    private void updatePageNumber() {
        int size = binding.creationCanvas.getPaperSize();
        int currentIndex = binding.creationCanvas.getCurPageIndex();

        int pos = currentIndex + 1;

        String current = String.valueOf(pos);
        String total = pos + "/" + size;

        SpanTextBuilder.Builder sb = SpanTextBuilder.from("");
        sb.append(current);
        sb.setColor(getResources().getColor(R.color.colorPrimary));
        sb.append("/");
        sb.append(String.valueOf(size));
        binding.creationPos.setText(sb.create());
    }

    public void reloadMaterials() {
        // Fetches category details for the chosen type; a success chains into the resources
        // request.
        if (this.materialType == -1) return;
        viewModel.requestMaterialDetails(this.materialType);
    }

    private void onAddPage() {
        StatisticUtils.onEvent(_mActivity, "CREATION_ADD_PAGE");
        // Clears the selection box and returns to the element menu before adding the page.
        binding.creationCanvas.clearHelpBox();
        binding.creationButtom.showElementMenu();
        addNewPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing id defaults to -1, which makes initOrCreateCreation build a new creation.
            this.creationId = bundle.getLong("param_creation_id", -1);
            this.bargainId = bundle.getInt("param_creation_bargain_id", -1);
            this.isFromDatabase = bundle.getBoolean(bundle.getClass().getName());
            this.creationName = bundle.getString("param_creation_name");
        } else {
            this.creationId = -1;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingLater();
        // Removes the selected state from the stored button view, then lets the canvas release its
        // resources.
        selectView(null);
        binding.creationCanvas.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        releaseResources();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // observeViewModel must run first, because it creates viewModel, which
        // initOrCreateCreation uses for server loading.
        observeViewModel();
        bindClickListeners();
        bindCanvasListeners();
        initOrCreateCreation();
        observeUseMaterial();
    }

    @Override
    public void hideLoadingLater() {
        super.hideLoadingLater();
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle args) {
        super.onEnterAnimationEnd(args);

        // Runs after the enter animation ends and is deferred with post: it closes the panel, then
        // tries the roles guide.
        post(() -> {
            binding.creationNested.cloneLayout();
            showRolesGuide();
        });
    }

    public void onLoadFinished(boolean success) {
        // Hides loading whatever the outcome; success is not checked.
        hideLoadingLater();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        toggleKeyboard(false);
        showPageManageGuide();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Returning to this screen after a material pick saves without components (action 3). That
        // only updates creation, the stored id and the database.
        if (pendingExport) {
            saveCreation(3);
        }
    }

    /**
     * 下载背景图并设置为当前画布背景
     */
    private void downloadMaterialByUrl(String url) {
        String savePath = getSavePath();
        FileDownloader.getInstance().downloadToPath(url, savePath, new LenientDownloadListener() {
            @Override
            public void onTaskConnected(@NonNull DownloadTask task) {
                File file = task.getFile();
                if (null == file) {
                    return;
                }

                String path = file.getAbsolutePath();
                // The downloaded file's local path becomes the background, and the URL is kept as
                // its remote path.
                triggerApplyPaperBackground(CreationFragment.this, path, url);
            }

            @Override
            public void onTaskError(@NonNull DownloadTask task, Exception e) {
                ToastUtils.show("素材下载失败，请重试！");
            }
        });
    }

    private void openMirrorFromMaterial(SourceMaterialListBean value) {
        if (null == value) {
            return;
        }

        // Mirror materials are not downloaded: the path and the left/top boundaries go straight to
        // the editor as its width and height.
        String url = value.getPath();
        openMirrorEditor(value.getBoundaryLeft(), value.getBoundaryTop(), url);
    }

    private void downloadMaterialBean(SourceMaterialListBean value) {
        // Downloads to a fresh save path, then adds the file to the current page through
        // addMaterialSticker.
        String remoteUrl = value.getUrl();

        String savePath = getSavePath();
        FileDownloader.getInstance().downloadToPath(remoteUrl, savePath, new LenientDownloadListener() {
            @Override
            public void onTaskConnected(@NonNull DownloadTask task) {
                File file = task.getFile();
                if (null == file) {
                    return;
                }

                String path = file.getAbsolutePath();
                triggerAddMaterialSticker(CreationFragment.this, path, value);
            }

            @Override
            public void onTaskError(@NonNull DownloadTask task, Exception e) {
                ToastUtils.show("素材下载失败，请重试！");
            }
        });
    }

    /**
     * Action codes: 1 opens the canvas manager, 2 opens the comic post, 3 only saves. Action 3
     * snapshots without components, the others with all of them. On success, creation is replaced,
     * its id is stored under id_Creation and the creation is written to the database. A null
     * creation or a null snapshot shows a retry toast.
     */
    private void saveCreation(int action) {
        if (creation == null) {
            showToast("出了点问题, 请重试！");
            return;
        }

        showProgressLoading();

        CreationContainer.GetCreationListener success = result -> {
            hideLoadingLater();

            if (null == result) {
                showToast("出了点问题, 请重试！");
                return;
            }

            CreationFragment.this.creation = result;
            PreferenceHelper.getInstance().putLong("id_Creation", creation.get_id());
            CreationDbHandle.updateFullCreation(result);

            if (action == 1) {
                startForResult(CanvasManagerFragment.newInstance(result), 0);
            } else if (action == 2) {
                openComicPost();
            }
        };

        if (action == 3) {
            binding.creationCanvas.getCreationNoComponentAsync(success);
        } else {
            binding.creationCanvas.getCreationAllComponentAsync(success);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only resultCode 200 is handled. Request 0 returns an edited creation from the canvas
        // manager; 1 pops this screen when status is true; 9527 and 9528 are mirror results for a
        // new or an existing sticker.
        if (resultCode != 200) return;

        if (requestCode == 0) {
            try {
                CreationBean creationBean = (CreationBean) data.getSerializable("creationBean");
                if (null == creationBean) return;
                CreationFragment.this.creation = creationBean;
                reloadCreation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            boolean isComment = data.getBoolean("status");
            if (isComment) {
                pop();
            }
        } else if (9527 == requestCode || 9528 == requestCode) {
            handleStickerResult(data, requestCode);
        }
    }

    private void handleStickerResult(Bundle data, int requestCode) {
        // For 9527 the returned sticker is added as new, with its image decoded from disk. For
        // 9528 the focused sticker is updated in place, but only if its id equals the returned id
        // and it has a source image.
        if (null == data) return;

        StickerBean stickerBean = data.getParcelable("result_bean");
        if (null == stickerBean) return;

        // 新增魔法镜
        if (9527 == requestCode) {
            ImageBean image = stickerBean.getSourceImage();
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            image.setBitmap(bitmap);

            stickerBean.setType(binding.creationNested.getMaterialType());
            binding.creationCanvas.addSticker(stickerBean);
            return;
        }

        StickerItem stickerItem = binding.creationCanvas.getCurrentItem();
        if (null == stickerItem) {
            return;
        }

        long stickerId = stickerBean.get_id();
        StickerBean origin = stickerItem.getOriginBean();
        if (null == origin) {
            return;
        }

        long originId = origin.get_id();
        if (stickerId != originId) {
            return;
        }

        ImageBean sourceImage = origin.getSourceImage();
        if (null == sourceImage) {
            return;
        }

        // The returned path and the decoded bitmap are copied onto the existing image bean, so the
        // canvas keeps its own sticker object.
        String path = stickerBean.getSourceImage().getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        stickerBean.setType(binding.creationNested.getMaterialType());
        sourceImage.setPath(path);
        sourceImage.setBitmap(bitmap);

        binding.creationCanvas.notifyStickerImageChanged(origin);
    }

    private void addTextSticker(String text, int wordsCount) {
        // Created on the current page, with the panel's material type and the given word count.
        StickerBean stickerBean = BeanUtil.obtainStickerBean(binding.creationCanvas.getCurPaperId());
        stickerBean.setType(2);
        stickerBean.setText(text);
        stickerBean.setType(binding.creationNested.getMaterialType());
        stickerBean.setWordsCount(wordsCount);
        binding.creationCanvas.addSticker(stickerBean);
    }

    public void openCustomMaterial(View view, MaterialSource value, int materialId) {
        StatisticUtils.onEvent(_mActivity, "CREATION_BTN_TO_CUSTOM");

        MaterialSource materialSource = new MaterialSource(value);
        materialSource.setParentId(materialId);

        materialSource.setId(value == null ? -1 : value.getId());
        materialSource.setSelfFlag(1);
        materialSource.setNeedEdit(true);

        _mActivity.start(new SearchMaterialFragment());
    }

    /**
     * Keeps at most one highlighted button in the fragment's extra: the previous one is
     * deselected, and a new one is selected and stored. Passing null only deselects, and the old
     * view stays stored.
     */
    private void selectView(View view) {
        Object extra = getExtra();
        if (extra == null) {
            if (view != null) {
                view.setSelected(true);
                setExtra(view);
            }

            return;
        }

        View prevView = (View) extra;
        prevView.setSelected(false);

        if (view != null) {
            view.setSelected(true);
            setExtra(view);
        }
    }

    /**
     * Expects a focused sticker. The color is stored as a string through ColorUtil, and the canvas
     * is notified that the current page changed.
     */
    private void alterStickerText(String text, int textColor) {
        StickerItem sticker = binding.creationCanvas.getCurrentItem();
        sticker.alterText(text);
        sticker.alterTextColor(ColorUtil.color2str(textColor));

        binding.creationCanvas.notifyCurPaperChanged();
    }

    /**
     * 处理素材item的点击事件
     */
    private void handleMaterialClick(int itemTypeParentId, SourceMaterialListBean value) {
        // Types 1, 3 and 4 download an image sticker and close the panel; 2 downloads a page
        // background; 5 opens the mirror editor; other types are ignored.
        switch (itemTypeParentId) {
            default:
                break;
            case 4:
            case 1:
            case 3: {
                downloadMaterialBean(value);
                binding.creationNested.cloneLayout();
                break;
            }
            case 2:
                downloadMaterialByUrl(value.getUrl());
                break;
            case 5: {
                openMirrorFromMaterial(value);
                break;
            }
        }
    }

    private void openMirrorForSticker(StickerItem sticker) {
        // Only mirror stickers open the editor, looked up by sticker id, with request 9528 for an
        // in-place update.
        if (sticker == null || !sticker.isMirror()) return;
        startForResult(CreationMirrorFragment.newInstanceById(sticker.getStickerId()), 9528);
    }

    private void openMirrorEditor(int width, int height, String url) {
        // New mirrors belong to the current page and use request 9527.
        long paperId = binding.creationCanvas.getCurPaperId();
        MirrorEntity entity = new MirrorEntity();
        entity.setPaperId(paperId);
        entity.setPath(url);
        entity.setHeight(height);
        entity.setWidth(width);

        startForResult(CreationMirrorFragment.newInstance(entity), 9527);
    }

    private void applyPaperBackground(String path, String remotePath) {
        // Reuses the page's background bean or makes one for the current page. The bitmap is
        // decoded synchronously from the local file.
        ImageBean background = binding.creationCanvas.getCurPaperBg();
        if (background == null) {
            long paperId = binding.creationCanvas.getCurPaperId();
            background = BeanUtil.obtainImageBean(paperId);
        }

        background.setPath(path);
        background.setRemotePath(remotePath);
        background.setBitmap(BitmapFactory.decodeFile(path));
        binding.creationCanvas.setCurPaperBgImage(background);
    }

    private void addMaterialSticker(String path, SourceMaterialListBean value) {
        String remotePath = value.getUrl();

        long paperId = binding.creationCanvas.getCurPaperId();
        StickerBean stickerBean = BeanUtil.obtainStickerBean(paperId);
        // The material's boundary insets become the sticker's text padding; the bottom inset comes
        // from getBoundaryLow.
        stickerBean.setTextPaddingLeft(value.getBoundaryLeft());
        stickerBean.setTextPaddingTop(value.getBoundaryTop());
        stickerBean.setTextPaddingRight(value.getBoundaryRight());
        stickerBean.setTextPaddingBottom(value.getBoundaryLow());

        ImageBean imageBean = stickerBean.getSourceImage();
        imageBean.setPath(path);
        imageBean.setRemotePath(remotePath);
        imageBean.setBitmap(BitmapFactory.decodeFile(path));

        stickerBean.setWordsCount(value.getWordsCount());
        stickerBean.setType(binding.creationNested.getMaterialType());

        // Secondary type 0 with material type 4 makes the sticker editable text, which then gets
        // the placeholder below; otherwise secondary type is 1.
        if (binding.creationNested.getMaterialId().isFirstShow()) {
            stickerBean.setSecondaryType(0);
        } else {
            stickerBean.setSecondaryType(1);
        }

        applyDefaultTextStyle(stickerBean);
        binding.creationCanvas.addSticker(stickerBean);
    }

    public void applyDefaultTextStyle(StickerBean sticker) {
        // A null sticker, or any sticker that is not editable text, is left unchanged.
        if (null == sticker) {
            return;
        }

        int type = sticker.getType();
        int secondType = sticker.getSecondaryType();
        if (type == 4 && secondType == 0) {
            sticker.setTextColor(ColorUtil.color2str(Color.RED));
            sticker.setText("双击编辑");
        }
    }

    /**
     * Setters return the value they set. All six activity getters below return the same
     * _mActivity.
     */
    public static int setMaterialType(CreationFragment $this, int materialType) {
        $this.materialType = materialType;
        return materialType;
    }

    public static boolean setPendingExport(CreationFragment $this, boolean pendingExport) {
        $this.pendingExport = pendingExport;
        return pendingExport;
    }

    public static boolean setPendingSave(CreationFragment $this, boolean pendingSave) {
        $this.pendingSave = pendingSave;
        return pendingSave;
    }

    public static SupportActivity getMirrorActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    public static SupportActivity getFindMaterialActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    public static SupportActivity getMaterialActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    public static SupportActivity getFontActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    public static SupportActivity getSceneActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    public static SupportActivity getRoleActivity(CreationFragment $this) {
        return $this._mActivity;
    }

    /**
     * Each trigger forwards to the matching private method, so listeners outside the class can
     * start it.
     */
    public static void triggerCopySticker(CreationFragment $this) {
        $this.copySelectedSticker();
    }

    public static void triggerMoveDown(CreationFragment $this) {
        $this.moveDownLayer();
    }

    public static void triggerMoveUp(CreationFragment $this) {
        $this.moveUpLayer();
    }

    public static void triggerUploadGuide(CreationFragment $this) {
        $this.showUploadGuide();
    }

    public static void triggerPageManageGuide(CreationFragment $this) {
        $this.showPageManageGuide();
    }

    public static void triggerReloadCreation(CreationFragment $this) {
        $this.reloadCreation();
    }

    public static void triggerSelectView(CreationFragment $this, View view) {
        $this.selectView(view);
    }

    public static void triggerPageNumberUpdate(CreationFragment $this) {
        $this.updatePageNumber();
    }

    public static void triggerEditText(CreationFragment $this) {
        $this.editSelectedText();
    }

    public static void triggerApplyPaperBackground(CreationFragment $this, String path, String remotePath) {
        $this.applyPaperBackground(path, remotePath);
    }

    public static void triggerMirrorEdit(CreationFragment $this, StickerItem sticker) {
        $this.openMirrorForSticker(sticker);
    }

    public static void triggerAddMaterialSticker(CreationFragment $this, String path, SourceMaterialListBean value) {
        $this.addMaterialSticker(path, value);
    }

    /**
     * Returns null before onCreateView has run.
     */
    public static FragmentCreationBinding getBinding(CreationFragment $this) {
        return $this.binding;
    }

    public static long setCreationId(CreationFragment $this, long creationId) {
        $this.creationId = creationId;
        return creationId;
    }

    public static CreationBean setCreation(CreationFragment $this, CreationBean creation) {
        $this.creation = creation;
        return creation;
    }

    public static CreationBean getCreation(CreationFragment $this) {
        return $this.creation;
    }

    public static CreationViewModel getViewModel(CreationFragment $this) {
        return $this.viewModel;
    }

    public static int getMaterialType(CreationFragment $this) {
        return $this.materialType;
    }
}
