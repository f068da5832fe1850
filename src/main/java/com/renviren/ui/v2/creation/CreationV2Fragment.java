/*
 * Drives the comic creation editor: it reads a creation id, local flag, name and bargain id from
 * its arguments, then builds the canvas in one of three ways. A new creation starts blank, a local
 * one is read from the database on a worker thread, and any other is requested through the view
 * model and handled in submitCreationResult. The bottom tabs set materialType, and the material
 * panel asks the view model for categories, history and paged resources. The observers registered
 * in observeViewModel feed those results back into the panel, and picked items become stickers,
 * page backgrounds, mirror stickers or page sounds on the current page. Saving collects the canvas
 * asynchronously, stores it, records it as the draft and then opens the canvas manager or the post
 * page. observeViewModel must run before loadCreation because a remote load answers through a
 * view-model observer.
 */
package com.renviren.ui.v2.creation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.frank.creation.OnCreationListener;
import com.frank.creation.OnLoadListener;
import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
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
import com.renviren.ui.dialog.MoreListDialog;
import com.renviren.ui.fragment.creation.CanvasManagerFragment;
import com.renviren.ui.fragment.creation.ComicPostFragment;
import com.renviren.ui.fragment.creation.CreationMirrorFragment;
import com.renviren.ui.fragment.creation.MirrorEntity;
import com.renviren.ui.fragment.creation.PictureComicFragment;
import com.renviren.ui.fragment.creation.TextEditorDialogFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.CreationButtomView;
import com.renviren.widget.TextStyleBuilder;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.libcommon.moduler.scrolllayout.ScrollLayout;
import com.yalantis.ucrop.UCrop;

import app.click.CreationV2FragmentListener;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.util.SpannableHelper;
import app.common.util.ToastUtils;
import app.ui.dialog.CommonDialog;
import app.ui.misc.DraftStore;
import app.guide.GuideViewUtil;
import app.main.helper.media.PathUtil;
import app.media.MediaPicker;
import app.media.MediaUtils2;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;
import me.yokeyword.fragmentation.SupportActivity;

public class CreationV2Fragment extends BaseFragment implements ResourceObserverCallback, ExoAudioManager.ProgressListener {

    /**
     * Material type ids, one for each bottom tab in order: role, scene, text, props, bridge,
     * music. The text tab gets 4 and the props tab gets 3, and index 5 (music) is the one checked
     * throughout for the sound-panel behaviour.
     */
    public static final int[] materialTypes = new int[]{1, 2, 4, 3, 5, 6};
    /**
     * Type of the tab currently selected; itemClickListener overwrites it on every tab click and
     * it starts at the role tab.
     */
    public int materialType = materialTypes[0];

    /**
     * Passed straight to ViewModelProvider in observeViewModel, so it has to be assigned before
     * onViewCreated runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentCreationBinding binding;
    public CreationViewModel viewModel;
    /**
     * Creation shown on the canvas; it is replaced on a blank or local load, on the server
     * response, on every save and by the canvas manager result.
     */
    public CreationBean creation;
    public GuideViewUtil guide;
    public CommonDialog dialog;
    /**
     * -1 marks a creation that does not exist yet; a blank load replaces it with the new bean's
     * id.
     */
    public long creationId;
    /**
     * Position of the last panel item acted on, written by
     * MaterialItemClickListener.onCustomizeAction.
     */
    public int pendingPage;
    public String creationName;

    /**
     * hasChanges triggers a status-3 save whenever the fragment becomes invisible; deleted stops
     * that path from pausing music after deleteCreationAndExit; isSaving is set by saveWithStatus
     * and cleared when the fragment is visible again.
     */
    public boolean hasChanges, fromLocal, deleted, isNewCreation = true, isSaving;

    /**
     * -1 means no bargain; the value is only forwarded to ComicPostFragment.
     */
    public int bargainId = -1;

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here, so handleBackPress alone decides whether the fragment
        // closes.
        handleBackPress();
        return true;
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            creationId = args.getLong("param_creation_id", -1);
            bargainId = args.getInt("param_creation_bargain_id", -1);
            // The key is the Bundle class name, the same key newInstanceWithBargain writes; both
            // sides must keep using the same key.
            fromLocal = args.getBoolean(args.getClass().getName());
            creationName = args.getString("param_creation_name");
        } else {
            creationId = -1;
        }
        // A missing id, or absent arguments, makes this a new creation, which loadCreation turns
        // into a blank one.
        isNewCreation = creationId == -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before loadCreation so that a remote load, which answers
        // through submitCreationResult, is not missed.
        bindMusicService();
        observeViewModel();
        setupBottomTabs();
        setupEditorListeners();
        loadCreation();
        observeMaterialEvents();
    }

    // ==================== public factory methods ====================

    public static CreationV2Fragment newInstance(long creationId, boolean fromLocal) {
        // Each factory goes through newInstanceWithBargain, with an empty name and -1 bargain id
        // when none is given.
        return newInstanceWithBargain(creationId, fromLocal, "", -1);
    }

    public static CreationV2Fragment newInstanceWithName(long creationId, boolean fromLocal, String name) {
        return newInstanceWithBargain(creationId, fromLocal, name, -1);
    }

    public static CreationV2Fragment newInstanceForType(int bargainId) {
        return newInstanceWithBargain(-1, false, "", bargainId);
    }

    public static CreationV2Fragment newInstanceWithBargain(long creationId, boolean fromLocal, String name, int bargainId) {
        CreationV2Fragment fragment = new CreationV2Fragment();
        Bundle args = new Bundle();
        args.putLong("param_creation_id", creationId);
        args.putBoolean(args.getClass().getName(), fromLocal);
        args.putString("param_creation_name", name);
        args.putInt("param_creation_bargain_id", bargainId);
        fragment.setArguments(args);
        return fragment;
    }

    public final void handleBackPress() {
        // Closes the topmost overlay first (sound editor, then recorder, then the expanded panel),
        // and a back press closes only one of them.
        if (binding.soundEditView.getVisibility() == View.VISIBLE) {
            binding.soundEditView.hide();
            return;
        }
        if (binding.recordView.getVisibility() == View.VISIBLE) {
            binding.recordView.hide();
            return;
        }
        if (binding.materialLayout.isExpanded()) {
            collapseMaterialPanel();
            return;
        }
        // Asks for confirmation only when there is background music or canvas content; an empty
        // creation is deleted and left at once.
        if ((creation != null && !TextUtils.isEmpty(creation.getBgMusic())) || binding.creationContainer.hasData()) {
            CommonDialog.showCommonDialog(_mActivity, "", "是否退出创作?", new CommonDialog.Callback() {
                @Override
                public boolean shouldDismissOnPositive() {
                    // Confirming deletes the stored creation and pops the fragment.
                    deleteCreationAndExit();
                    return true;
                }

                @Override
                public boolean shouldDismissOnNegative() {
                    return true;
                }
            });
            return;
        }
        deleteCreationAndExit();
    }

    // ==================== lifecycle ====================

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        toggleKeyboard(false);
        // Returning from the canvas manager or post page after a save lands here, which ends the
        // saving state.
        if (isSaving) {
            isSaving = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // After deleteCreationAndExit the music is not paused here, because destroy releases the
        // player later anyway.
        if (!deleted) {
            ExoAudioManager.getInstance().pauseSingleMusic();
        }
        if (hasChanges) {
            // Status 3 collects the canvas without components and stores it without navigating
            // anywhere, so leaving the screen keeps unsaved edits.
            saveWithStatus(3);
        }
    }

    // ==================== cleanup on destroy ====================

    @Override
    public void onDestroyView() {
        // Restores pan mode, because onSoundEditClicked switches the window to resize mode.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideLoadingLater();
        binding.materialLayout.resetData();
        binding.materialLayout.clearListeners();
        binding.creationContainer.onDestroy();
        // Runs before super and ends with binding.unbind, so every earlier call can still reach
        // the views.
        releaseResources();
        super.onDestroyView();
    }

    public final void releaseResources() {
        if (guide != null) {
            guide.dismiss();
            guide = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ExoAudioManager.getInstance().destroy();
        ExoAudioManager.getInstance().unBindService(_mActivity);
        binding.creationContainer.setListener(null);
        binding.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the crop started in addImageFromUrl ends here; the cropped file becomes the local
        // background and pendingImagePath supplies the matching remote path.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return;
            }
            Uri outputUri = UCrop.getOutput(data);
            if (outputUri == null) {
                return;
            }
            setPaperBackground(outputUri.getPath(), pendingImagePath);
        }
    }

    public final void bindMusicService() {
        ExoAudioManager.getInstance().bindServiceConnection(_mActivity);
    }

    public void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
        // Top-level categories for the current tab; a success fills the panel's first row and
        // loads the chosen category.
        viewModel.materialDetailsResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> data) {
                if (data.isEmpty()) {
                    onCacheError();
                    return;
                }
                // Picks the last source flagged default, or index 0 when none is flagged. For
                // example, with flags at 1 and 3 the result is 3.
                int default_ = 0;
                for (int i = 0, j = data.size(); i < j; i++) {
                    MaterialSource materialSource = data.get(i);
                    if (materialSource != null && materialSource.isDefaultX()) {
                        default_ = i;
                    }
                }
                binding.materialLayout.setTopSources(data, default_);
                MaterialSource s = data.get(default_);
                binding.materialLayout.setMaterialId(s);
                // Type-1 sources go through the history request to fill the second and third rows;
                // other types load page 1 of their resources directly.
                if (s.getType() == 1) {
                    loadMaterialSource(s);
                } else {
                    clearMaterialSources();
                    loadPageMaterials(1, s.getId());
                }
            }

            @Override
            public void onError(boolean online, String errorMessage) {
                ToastUtils.show(errorMessage);
                binding.materialLayout.resetAll();
            }

            @Override
            public void onCacheError() {
                binding.materialLayout.resetAll();
            }
        });
        viewModel.materialHistoryResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> data) {
                // The history list fills the second row and the first entry's children fill the
                // third row.
                binding.materialLayout.setLeftSecondSource(data);
                MaterialSource env = data.get(0);
                if (env == null) {
                    onCacheError();
                    return;
                }
                List<MaterialSource> live = data.get(0).getList();
                binding.materialLayout.setThirdSource(live);
                // Loads the first child's resources when there is one, otherwise the first entry's
                // own id.
                int id = env.getId();
                if (live != null && !live.isEmpty()) {
                    MaterialSource liveM = live.get(0);
                    if (liveM != null) {
                        id = liveM.getId();
                    }
                }
                loadPageMaterials(1, id);
            }

            @Override
            public void onError(boolean online, String errorMessage) {
                // On failure both lower rows are emptied and page 1 is loaded with the tab's own
                // type id.
                binding.materialLayout.clearContent();
                clearMaterialSources();
                loadPageMaterials(1, materialType);
            }

            @Override
            public void onCacheError() {
                onError(false, getString(R.string.txt_error_default));
            }
        });
        viewModel.materialResourcesResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<MaterialResources>() {
            @Override
            public void onSuccess(MaterialResources data) {
                // On the music tab the response goes to the music or sound-effect views instead of
                // the paged grid.
                if (materialType == materialTypes[5]) {
                    MaterialSource s = binding.materialLayout.getMaterialId();
                    if (s == null) {
                        return;
                    }
                    String firstName = s.getName();
                    if (firstName.contains("")) {
                        // The current background music id, or -1 when there is no creation, is
                        // passed so the panel can mark the track in use.
                        binding.materialLayout.showMusicResources(data, creation == null ? -1 : creation.getBgMusicId());
                    } else if (firstName.contains("") || firstName.contains("")) {
                        // The current page's sounds are passed along so the panel can show which
                        // effects are already on the page.
                        List<SoundEffectBean> localSounds = new ArrayList<>();
                        if (creation != null) {
                            List<SoundEffectBean> paperSounds = binding.creationContainer.getCurPaperView().getSoundList();
                            if (paperSounds != null) {
                                localSounds.addAll(paperSounds);
                            }
                        }
                        binding.materialLayout.showSoundEffects(data, localSounds, firstName.contains(""));
                    } else {
                        binding.materialLayout.showSoundEffects(null, null, false);
                    }
                } else {
                    // Pages after the first are appended; page 1 replaces the list, which is why
                    // tab and category changes reset the page to 1 first.
                    if (binding.materialLayout.getPageNum() > 1) {
                        binding.materialLayout.appendMaterials(data);
                    } else {
                        binding.materialLayout.setAdapterInstance(data);
                    }
                    scheduleDelayedGuide();
                }
            }

            @Override
            public void onError(boolean online, String errorMessage) {
                ToastUtils.show(errorMessage);
                if (materialType == materialTypes[5]) {
                    binding.materialLayout.showSoundEffects(null, null, false);
                } else {
                    binding.materialLayout.clearContent();
                }
            }

            @Override
            public void onCacheError() {
                if (materialType == materialTypes[5]) {
                    binding.materialLayout.showSoundEffects(null, null, false);
                } else {
                    binding.materialLayout.clearContent();
                }
            }

            @Override
            public void onComplete() {
                binding.materialLayout.hideSkeleton();
            }
        });
        viewModel.submitCreationResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A Gson round trip turns the untyped response object into a CreationBean.
                Gson gson = new Gson();
                String json = gson.toJson(data);
                CreationBean b = gson.fromJson(json, CreationBean.class);
                // The server's id and bean replace the local ones, are written to the database and
                // are redrawn on a fresh canvas.
                creationId = b.get_id();
                creation = b;
                CreationDbHandle.updateFullCreation(creation);
                reloadCanvas();
            }

            @Override
            public void onCacheError() {
                // If the creation cannot be fetched, a blank creation is built instead; in this
                // case the toast comes from loadCreationOrDraft.
                loadCreationOrDraft(true, true);
            }

            @Override
            public void onError(boolean online, String errorMessage) {
                showToast("");
                loadCreationOrDraft(true, false);
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }
        });
        // Also carries rename results, because submitNameEdit and the more menu both go through
        // requestDeleteCreation.
        viewModel.deleteCreationResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {

            @Override
            public void onCacheError() {
                // A cache error is handled like success, so the panel still refreshes.
                onSuccess(null);
            }

            @Override
            public void onSuccess(Object data) {
                binding.materialLayout.reselectMaterialIndex();
            }

            @Override
            public void onError(boolean online, String errorMessage) {
                showToast(TextUtils.isEmpty(errorMessage) ? getResText(R.string.txt_error_default) : errorMessage);
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onLoading() {
                // Dismisses and drops the rename dialog before the progress indicator appears.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
                showProgressLoading();
            }
        });
    }

    public final void setupBottomTabs() {
        // Each tab pairs a label and two icons with the type id from materialTypes and a
        // statistics key.
        List<CreationButtomView.DataBean> buttons = new ArrayList<>();
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.role), R.drawable.icon_roles_cheched, R.drawable.icon_roles_unchecked, materialTypes[0], "CREATION_BTN_ROLE"));
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.scenes), R.drawable.icon_scenes_cheched, R.drawable.icon_scenes_unchecked, materialTypes[1], "CREATION_BTN_SCENE"));
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.text), R.drawable.icon_text_checked, R.drawable.icon_text_unchecked, materialTypes[2], "CREATION_BTN_FONT"));
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.props), R.drawable.icon_material_checked, R.drawable.icon_material_unchecked, materialTypes[3], "CREATION_BTN_MATERIAL"));
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.bridge), R.drawable.icon_bridge_checked, R.drawable.icon_bridge_unchecked, materialTypes[4], "CREATION_BTN_MIRROR"));
        buttons.add(new CreationButtomView.DataBean(getResText(R.string.music), R.drawable.icon_music_check, R.drawable.icon_music_uncheck, materialTypes[5], "CREATION_BTN_MUSIC"));
        binding.bottomView.setItemClickListener(itemClickListener);
        binding.bottomView.setOnElementBarClickListener(elementBarClickListener);
        binding.bottomView.initData(buttons);
        // After 500 ms the tab guide is shown and the first tab is clicked, which runs
        // itemClickListener and loads its materials.
        binding.bottomView.postDelayed(() -> {
            showTabGuide();
            binding.bottomView.itemClick(0);
        }, 500);
    }

    public final void setupEditorListeners() {
        bindViewListeners();
        binding.creationContainer.setOnLoadListener(new OnLoadListener() {
            @Override
            public void startLoad() {
                // New creations have nothing to load, so no loading overlay is shown for them.
                if (isNewCreation) {
                    return;
                }
                post(() -> showLoading("加载中, 请耐心等待"));
            }

            @Override
            public void onLoaded(boolean success) {
                post(CreationV2Fragment.this::hideLoadingLater);
            }
        });
        binding.creationContainer.setOnSoundClickListener(v -> onSoundEditClicked());
        binding.creationContainer.setListener(new OnCreationListener() {
            @Override
            public void onPageChange(int page) {
                LogUtils.d("onPageChange:: " + page);
                // Any failure while refreshing the indicator or sound panel is printed instead of
                // being thrown out of the page-change callback.
                try {
                    updatePageIndicator();
                    refreshSoundPanel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelete(StickerItem item) {
                if (item == null) {
                    return;
                }
                // A sticker deleted on the canvas is also removed from the database.
                CreationDbHandle.deleteStickerBean(item.getOriginBean());
                binding.bottomView.showElementMenu();
            }

            @Override
            public void onFocus(StickerItem item) {
                // The panel is collapsed whenever focus changes, and a null item means focus was
                // cleared.
                collapseMaterialPanel();
                if (item == null) {
                    binding.bottomView.showElementMenu();
                    return;
                }
                StickerBean bean = item.getOriginBean();
                int type = bean.getType(), t = bean.getSecondaryType();
                // Type 4 with secondary type 0 is the editable text sticker and gets the edit bar;
                // every other sticker gets the plain element bar.
                if (type == 4 && t == 0) {
                    binding.bottomView.showElementEditBar();
                } else {
                    binding.bottomView.showElementBar();
                }
            }

            @Override
            public void onDoubleClick(StickerItem item) {
                if (item == null) {
                    return;
                }
                StickerBean bean = item.getOriginBean();
                if (bean == null) {
                    return;
                }
                int type = bean.getType(), t = bean.getSecondaryType();
                // A double click opens the text editor only for the editable text sticker.
                if (type == 4 && t == 0) {
                    showTextEditor();
                }
            }

            @Override
            public void onMirrorEdit(StickerItem item) {
                handleMirrorEdit(item);
            }

            @Override
            public void onPagerDelete(PaperBean bean) {
                CreationDbHandle.deletePaper(bean);
            }
        });
        binding.ivAddPage.setOnClickListener(v -> onAddPageClicked());
        binding.tvPublish.setOnClickListener(v -> {
            // ensureLoggedIn returns true when the user is not logged in, and then nothing is
            // saved.
            if (ensureLoggedIn()) return;
            // Status 2 saves the full canvas and then opens the post page.
            saveWithStatus(2);
            StatisticUtils.onEvent(_mActivity, "HOME_CREATION_SAVE");
        });
        // Status 1 saves the full canvas and then opens the canvas manager, whose result comes
        // back with request code 0.
        binding.ivCanvasManager.setOnClickListener(v -> onSaveDraftClicked());
        binding.recordView.setServerClickListener(v -> {
            start(LocalMusicFragment.Companion.newInstance());
            binding.recordView.hide();
        });
        // A finished recording is handed to UploadActivity with its path and duration.
        binding.recordView.setRecordFinishListener((path, duration) -> {
            UploadActivity.Companion.start(_mActivity, path, duration, "-1");
            binding.recordView.hide();
        });
    }

    public final void clearMaterialSources() {
        binding.materialLayout.setLeftSecondSource(new ArrayList<>());
        binding.materialLayout.setThirdSource(new ArrayList<>());
    }

    public final void observeMaterialEvents() {
        // Materials chosen on other screens arrive here and are added to the canvas on the next UI
        // pass.
        LiveDataBus.get().with("use_material", SourceMaterialListBean.class).observe(getViewLifecycleOwner(), bean -> {
            if (bean == null) {
                return;
            }
            post(() -> {
                onMaterialSelected(bean.getMaterialTypeParentId(), bean);
                // The view may be gone by the time the posted task runs.
                if (binding == null) {
                    return;
                }
                MaterialSource s = binding.materialLayout.getMaterialId();
                // The panel reselects only when the selected source has id 0, the same id that
                // loadPageMaterials sends as fromType 2.
                if (s == null || s.getId() != 0) {
                    return;
                }
                binding.materialLayout.reselectMaterialIndex();
            });
        });
        LiveDataBus.get().with("change_create_re", Integer.class).observe(getViewLifecycleOwner(), integer -> {
            binding.materialLayout.reselectMaterialIndex();
            binding.recordView.stopRecording();
        });
        LiveDataBus.get().with("change_create_refresh", Integer.class).observe(getViewLifecycleOwner(), integer -> refreshMaterials());
    }

    public final void resetEditorStateInternal() {
        // Clears the selection box, brings back the element menu and collapses the panel, so no
        // sticker stays focused.
        binding.creationContainer.clearHelpBox();
        binding.bottomView.showElementMenu();
        collapseMaterialPanel();
    }

    public final void copyCurrentSticker() {
        StickerItem item = binding.creationContainer.getCurrentItem();
        if (item == null) {
            return;
        }
        StickerBean bean = BeanUtil.copySticker(item);
        binding.creationContainer.addSticker(bean, 30.0F, 30.0F);
    }

    public final void moveLayerUp() {
        binding.creationContainer.moveCurToUpLayer();
    }

    public final void moveLayerDown() {
        binding.creationContainer.moveCurToDownLayer();
    }

    /**
     * Remote path of the background image waiting for the crop result.
     */
    public volatile String pendingImagePath = null;

    public void pickCustomImage() {
        MaterialSource ms = binding.materialLayout.getMaterialId();
        // Custom images are allowed only when no source is selected or the selected source has id
        // 0.
        if (ms != null && ms.getId() != 0) {
            showToast("暂时只支持在我的中创作素材");
            return;
        }
        resetEditorStateInternal();
        StatisticUtils.onEvent(_mActivity, "CREATION_TO_BUILD_MATERIAL");
        OnResultCallbackListener<LocalMedia> resultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                final LocalMedia media = result.get(0);
                final String path = media.getCutPath();
                // Material type 1 opens the picture editor in mode 1, and every other type opens
                // it in mode 3.
                int type = binding.materialLayout.getMaterialType() != 1 ? 3 : 1;
                MaterialSource ms = binding.materialLayout.getMaterialId();
                // The tab type is written onto the selected source before it is passed on. This
                // relies on a source being selected, which the earlier check does not require.
                ms.setMaterialTypeParentId(materialType);
                start(PictureComicFragment.newInstance(path, type, ms));
            }

            @Override
            public void onCancel() {

            }
        };
        // Type 2 uses the picker with cropping, and other types pick a single image.
        if (binding.materialLayout.getMaterialType() == 2) {
            MediaPicker.pickImageWithCrop(this, resultCallbackListener);
        } else {
            MediaPicker.pickSingleImage(this, resultCallbackListener);
        }
    }

    public final void reloadCanvas() {
        // Old pages are cleared first, so loading a creation never adds to the pages already
        // shown.
        binding.creationContainer.clearPapers();
        binding.creationContainer.initCreation(creation);
    }

    /**
     * 从服务器加载作品或从本地加载
     */
    public final void loadCreation() {
        // New creations get a blank canvas; others come from the database or the server depending
        // on fromLocal.
        loadCreationOrDraft(isNewCreation, false);
    }

    public void bindViewListeners() {
        binding.ivBack.setOnClickListener(v -> handleBackPress());
        binding.creationContainer.setOnClickListener(v -> resetEditorStateInternal());
        binding.materialLayout.setOnScrollChangedListener(new ScrollLayout.ScrollListener() {
            @Override
            public void onStatusChanged(ScrollLayout.Status status) {
                // When the panel exits, its data is reset, no bottom tab stays selected and any
                // preview stops.
                if (status == ScrollLayout.Status.EXIT) {
                    binding.materialLayout.resetData();
                    binding.bottomView.setPosition(-1);
                    ExoAudioManager.getInstance().pauseSingleMusic();
                }
            }
        });
        binding.materialLayout.setOnTitleItemTitleClickListener((view, position, item) -> {
            if (item == null) {
                return;
            }
            binding.materialLayout.selectSource(item, position);
            int id = item.getId();
            // The same rule as the details observer: type-1 sources fetch history, and others load
            // their page-1 resources.
            if (item.getType() == 1) {
                loadMaterialSource(item);
            } else {
                clearMaterialSources();
                loadPageMaterials(1, id);
            }
        });
        binding.materialLayout.setOnLoadMoreListener((adapter, page, typeId) -> loadPageMaterials(page, typeId));
        binding.materialLayout.setOnCustomizeCreationListener(new MaterialItemClickListener(this));
        // A second-row click fills the third row and loads its first child's resources, or the
        // clicked source's own id when it has no children.
        binding.materialLayout.setNameClickListener((adapter, view, position) -> {
            Object o = adapter.getData().get(position);
            if (o == null) {
                return;
            }
            if (o instanceof MaterialSource) {
                MaterialSource source = (MaterialSource) o;
                List<MaterialSource> live = source.getList();
                binding.materialLayout.setThirdSource(live);
                int materialTypeId = source.getId();
                if (live != null && !live.isEmpty()) {
                    materialTypeId = live.get(0).getId();
                }
                loadPageMaterials(1, materialTypeId);
            }
        });
        binding.materialLayout.setThreeSourceOnItemClickListener((view, position, item) -> {
            if (item == null) {
                // A null third-row item empties the grid instead of loading anything.
                binding.materialLayout.clearContent();
            } else {
                loadPageMaterials(1, item.getId());
            }
        });
        binding.materialLayout.setOnItemAdapterClickListener((adapter, bean, source, position) -> {
            // Resource type 2 is audio: it is previewed instead of added, and this fragment
            // receives progress through onCurrentDuration.
            if (bean.getResourceType() == 2) {
                ExoAudioManager.getInstance().setProgressListener(this);
                ExoAudioManager.getInstance().playSingleMusic(bean.getUrl(), false);
                return;
            }
            // Id -1 is the custom-image entry and id -2 the text entry; any other id is a real
            // material.
            if (bean.getId() == -1) {
                pickCustomImage();
            } else if (bean.getId() == -2) {
                TextEditorDialogFragment.show(_mActivity).setCallback((text, colorInt) -> {
                    new TextStyleBuilder().withTextColor(colorInt);
                    if (TextUtils.isEmpty(text)) return;
                    addTextSticker(text, bean.getWordsCount());
                });
                // hasChanges is set as soon as the text dialog opens, even if no text is entered.
                hasChanges = true;
            } else {
                hasChanges = true;
                onMaterialSelected(binding.materialLayout.getMaterialType(), bean);
            }
        });
    }

    public CreationButtomView.ItemClickListener itemClickListener = new CreationButtomView.ItemClickListener() {
        @Override
        public void onItemClick(View view, CreationButtomView.DataBean bean, int position) {
            // Switching tabs resets the panel to page 1 of the new type before refreshMaterials
            // requests its categories.
            materialType = bean.getType();
            showGuideForMaterial();
            StatisticUtils.onEvent(_mActivity, bean.getStatisticKey());
            binding.materialLayout.setPageNum(1);
            binding.materialLayout.setMaterialType(materialType);
            binding.materialLayout.showContentDelayed(0L);
            refreshMaterials();
            ExoAudioManager.getInstance().pauseSingleMusic();
        }
    };

    public final void loadPageMaterials(int page, int typeId) {
        if (viewModel == null) {
            return;
        }
        // The page number is stored first, because the resources observer reads it to decide
        // between appending and replacing.
        binding.materialLayout.setPageNum(page);
        MaterialSource materialId = binding.materialLayout.getMaterialId();
        // When no source is selected fromId defaults to 1. A selected source with id 0 sends
        // fromType 2 and anything else sends 1; typeId 0 falls back to the tab type, so loading
        // (1, 0) on the props tab requests type 3.
        int fromId = materialId == null ? 1 : materialId.getId();
        int type = typeId == 0 ? materialType : typeId;
        int fromType = fromId == 0 ? 2 : 1;
        viewModel.requestMaterialResourcesByType(page, type, fromType);
    }

    public void showGuideForMaterial() {
        if (guide == null) {
            guide = new GuideViewUtil();
        }
        guide.setStage(materialType);
    }

    public final void setPaperBackground(String path, String remotePath) {
        // Reuses the current page's background bean or creates one for its page id; the file is
        // decoded on the calling thread.
        ImageBean bg = binding.creationContainer.getCurPaperBg();
        if (bg == null) {
            bg = BeanUtil.obtainImageBean(binding.creationContainer.getCurPaperId());
        }
        bg.setPath(path);
        bg.setRemotePath(remotePath);
        final Bitmap tmp = BitmapFactory.decodeFile(path);
        bg.setBitmap(tmp);
        binding.creationContainer.setCurPaperBgImage(bg);
    }

    public final void loadCreationOrDraft(boolean load, boolean showToast) {
        // load true builds a blank creation named after the current date, with its own cover path
        // and one new page.
        if (load) {
            creation = BeanUtil.obtainCreationWidthCover();
            creation.setName(new Date().toString());
            creation.getCoverImage().setSavePath(getSavePath());
            creationId = creation.get_id();
            reloadCanvas();
            addNewPage();
            if (showToast) {
                showToast("");
            }
            return;
        }
        showLoading("加载画布中,请耐心等待！");
        // Local creations are read on a new thread, and the canvas is touched again only on the UI
        // thread.
        if (fromLocal) {
            new Thread(() -> {
                CreationBean loaded = CreationDbHandle.getFullCreation(creationId, false);
                _mActivity.runOnUiThread(() -> {
                    creation = loaded;
                    reloadCanvas();
                    hideLoadingLater();
                });
            }).start();
        } else {
            // Server loads answer through submitCreationResult, which also hides the loading
            // overlay when it completes.
            viewModel.requestSubmitCreation(creationId, 2);
        }
    }

    public final void loadMaterialSource(MaterialSource source) {
        if (viewModel == null) {
            return;
        }
        if (source == null) {
            return;
        }
        int typeId, pageId;
        // Ids 0 to 2 are treated as page ids under the current tab type; any other id is a type id
        // with page 1. For example, id 2 on tab 4 requests (4, 2), while id 57 requests (57, 1).
        if (source.getId() >= 0 && source.getId() < 3) {
            typeId = materialType;
            pageId = source.getId();
        } else {
            typeId = source.getId();
            pageId = 1;
        }
        viewModel.requestMaterialHistory(typeId, pageId);
    }

    public void refreshMaterials() {
        if (viewModel == null) {
            return;
        }
        viewModel.requestMaterialDetails(materialType);
    }

    public final void onAddPageClicked() {
        StatisticUtils.onEvent(_mActivity, "CREATION_ADD_PAGE");
        binding.creationContainer.clearHelpBox();
        binding.bottomView.showElementMenu();
        addNewPage();
    }

    public final void addNewPage() {
        // New pages are 480 dp high, converted to pixels for the current screen.
        int pageHeight = AutoSizeUtils.dp2px(_mActivity, 480);
        PaperBean paperBean = BeanUtil.obtainPaperWithCover(creationId);
        paperBean.setHeight(pageHeight);
        paperBean.getComponent().setSavePath(getSavePath());
        binding.creationContainer.addPaperAndScroll(paperBean);
        // Posted so the indicator is read after the container has handled the new page.
        post(() -> updatePageIndicator());
    }

    public final void onSaveDraftClicked() {
        saveWithStatus(1);
    }

    public final void onSoundEditClicked() {
        resetEditorStateInternal();
        binding.soundEditView.setData(binding.creationContainer.getCurPaperView().getSoundList());
        // Saving replaces the page's sounds with the edited list and then refreshes the music
        // panel.
        binding.soundEditView.setSaveClickListener(v -> {
            List<SoundEffectBean> s = binding.soundEditView.getData();
            binding.creationContainer.getCurPaperView().addSoundView(s);
            binding.soundEditView.hide();
            refreshSoundPanel();
        });
        // Resize mode keeps the sound editor above the keyboard; onDestroyView switches back to
        // pan.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding.soundEditView.show();
    }

    public final void refreshSoundPanel() {
        try {
            // Only the music tab shows page sounds, so other tabs are left alone.
            if (materialType == materialTypes[5]) {
                binding.materialLayout.reselectMaterialIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void collapseMaterialPanel() {
        // Collapses after 200 ms and also stops any preview that is playing.
        binding.materialLayout.postDelayed(() -> {
            binding.materialLayout.collapse();
            ExoAudioManager.getInstance().stopSingleMusic();
        }, 200);
    }

    public final void showTextEditor() {
        StickerItem item = binding.creationContainer.getCurrentItem();
        if (item == null) {
            return;
        }
        collapseMaterialPanel();
        // The editor limits the text size to what the current sticker can hold, and it opens with
        // black as the starting color.
        int maxTextSize = item.calculateMaxTextSize();
        StickerBean bean = item.getOriginBean();
        TextEditorDialogFragment.show(_mActivity, bean.getText(), maxTextSize, ContextCompat.getColor(_mActivity, R.color.black))
                .setCallback((text, colorInt) -> {
                    new TextStyleBuilder().withTextColor(colorInt);
                    // Clearing the text resets the sticker to empty red text, the same defaults
                    // that applyDefaultText gives new text stickers.
                    if (TextUtils.isEmpty(text)) {
                        text = "";
                        colorInt = Color.RED;
                    }
                    updateTextSticker(text, colorInt);
                });
    }

    public final void updateTextSticker(String text, int colorAsInt) {
        try {
            StickerItem item = binding.creationContainer.getCurrentItem();
            if (item == null) {
                return;
            }
            item.alterText(text);
            item.alterTextColor(ColorUtil.color2str(colorAsInt));
            // The page is told it has changed so the edited text is redrawn.
            binding.creationContainer.notifyCurPaperChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePageIndicator() {
        int size = binding.creationContainer.getPaperSize();
        // The page index is zero-based, so the second of five pages shows as 2/5.
        int cur = binding.creationContainer.getCurPageIndex() + 1;
        String p = String.valueOf(cur);
        String s = cur + "/" + size;
        TextView view = binding.tvPageIndicator;
        SpannableHelper.Builder b = SpannableHelper.getBuilder("");
        b.append(p);
        // The primary color is set right after the current number is appended, before the slash
        // and the total are added.
        b.setForegroundColor(getResources().getColor(R.color.colorPrimary));
        b.append("/");
        b.append(String.valueOf(size));
        view.setText(b.create());
    }

    public final String getSavePath() {
        // Each call returns a new image path, so every download and cover gets its own file.
        return PathUtil.newImagePath();
    }

    public void applyDefaultText(StickerBean bean) {
        if (bean == null) {
            return;
        }
        int type = bean.getType(), t = bean.getSecondaryType();
        // New text stickers (type 4, secondary type 0) start with empty red text.
        if (type == 4 && t == 0) {
            bean.setTextColor(ColorUtil.color2str(Color.RED));
            bean.setText("");
        }
    }

    public final void onMaterialSelected(int parentId, SourceMaterialListBean bean) {
        // Parent ids 1, 3 and 4 (role, props, text) become image stickers, 2 (scene) becomes the
        // page background and 5 (bridge) a mirror sticker. Any other id only expands the panel.
        switch (parentId) {
            case 1:
            case 3:
            case 4:
                addImageMaterial(bean);
                break;
            case 2:
                addImageFromUrl(bean.getUrl());
                break;
            case 5:
                addBoundaryMaterial(bean);
                break;
        }
        binding.materialLayout.expand();
    }

    public final void addImageFromUrl(final String url) {
        final String renamed = url;
        final String savePath = getSavePath();
        showLoading("加载图片中, 请耐心等待！");

        MediaUtils2.downloadImage(_mActivity, url, savePath, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(final String path) {
                post(() -> {
                    hideLoadingLater();
                    int width = 0, height = 0;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        bitmap.recycle();
                    }
                    // Images of about 3:4 are used directly, others are cropped first
                    boolean isRule = true;
                    if (height > 0) {
                        float rt = width * 1.0f / height;
                        // For example, 300x400 gives 0.75 and is used directly, while 400x400
                        // gives 1.0 and goes to cropping. An undecodable file leaves height 0 and
                        // is also used directly.
                        isRule = rt > 0.74F && rt < 0.76F;
                    }

                    if (isRule) {
                        setPaperBackground(path, renamed);
                    } else {
                        // The remote URL is kept until the crop result arrives, so
                        // onActivityResult can pair it with the cropped file.
                        pendingImagePath = renamed;
                        MediaPicker.cropImage(_mActivity, CreationV2Fragment.this, path);
                    }
                });
            }

            @Override
            public void onFailure(String err) {
                post(() -> {
                    hideLoadingLater();
                    showToast("");
                });
            }
        });
    }

    public final void addBoundaryMaterial(SourceMaterialListBean bean) {
        if (bean == null) {
            return;
        }
        String savePath = bean.getPath();
        addMirrorSticker(bean.getBoundaryLeft(), bean.getBoundaryTop(), savePath);
    }

    public final void addMirrorSticker(int paddingLeft, int paddingTop, String path) {
        long currentPaperId = binding.creationContainer.getCurPaperId();
        MirrorEntity entity = new MirrorEntity();
        entity.setPaperId(currentPaperId);
        entity.setPath(path);
        // The boundary top is stored as the entity height and the boundary left as its width; the
        // mirror screen's result returns with REQ_ADD_MIRROR.
        entity.setHeight(paddingTop);
        entity.setWidth(paddingLeft);
        startForResult(CreationMirrorFragment.newInstance(entity), REQ_ADD_MIRROR);
    }

    public final void handleMirrorEdit(StickerItem item) {
        if (item == null || !item.isMirror()) {
            return;
        }
        // Only mirror stickers can be edited this way, and the result returns with
        // REQ_EDIT_MIRROR.
        startForResult(CreationMirrorFragment.newInstanceById(item.getStickerId()), REQ_EDIT_MIRROR);
    }

    public final void addImageMaterial(SourceMaterialListBean bean) {
        String url = bean.getUrl(), path = getSavePath();
        showLoading("加载图片中, 请耐心等待！");
        MediaUtils2.downloadImage(_mActivity, url, path, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String savePath) {
                post(() -> {
                    hideLoadingLater();
                    addImageSticker(savePath, bean);
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                post(() -> {
                    hideLoadingLater();
                    showToast("");
                });
            }
        });
    }

    public final void addImageSticker(String localPath, SourceMaterialListBean bean) {
        String remotePath = bean.getUrl();
        // The material's four boundaries become the sticker's text padding, and the downloaded
        // file supplies its bitmap.
        StickerBean stickerBean = BeanUtil.obtainStickerBean(binding.creationContainer.getCurPaperId());
        stickerBean.setTextPaddingLeft(bean.getBoundaryLeft());
        stickerBean.setTextPaddingTop(bean.getBoundaryTop());
        stickerBean.setTextPaddingRight(bean.getBoundaryRight());
        stickerBean.setTextPaddingBottom(bean.getBoundaryLow());
        ImageBean imageBean = stickerBean.getSourceImage();
        imageBean.setPath(localPath);
        imageBean.setRemotePath(remotePath);
        imageBean.setBitmap(BitmapFactory.decodeFile(localPath));
        stickerBean.setWordsCount(bean.getWordsCount());
        stickerBean.setType(binding.materialLayout.getMaterialType());
        MaterialSource m = binding.materialLayout.getMaterialId();
        // A selected source marked first-show gives secondary type 0, otherwise 1; together with
        // type 4 this decides whether the sticker acts as editable text.
        if (m != null && m.isFirstShow()) {
            stickerBean.setSecondaryType(0);
        } else {
            stickerBean.setSecondaryType(1);
        }
        // Runs after the types are set, because applyDefaultText checks them.
        applyDefaultText(stickerBean);
        binding.creationContainer.addSticker(stickerBean);
    }

    public final void addTextSticker(String text, int wordCount) {
        StickerBean bean = BeanUtil.obtainStickerBean(binding.creationContainer.getCurPaperId());
        bean.setType(2);
        bean.setText(text);
        bean.setType(binding.materialLayout.getMaterialType());
        bean.setWordsCount(wordCount);
        binding.creationContainer.addSticker(bean);
    }

    public void openComicPost() {
        start(ComicPostFragment.newInstance(creation, creationName, bargainId));
    }

    public final void deleteCreationAndExit() {
        // The draft id is cleared and the creation deleted; resetting hasChanges stops
        // onSupportInvisible from saving it again.
        DraftStore.clearDraftId();
        CreationDbHandle.deleteCreation(creation);
        hasChanges = false;
        deleted = true;
        pop();
    }

    public final void handleStickerResult(Bundle data, int requestCode) {
        if (data == null) {
            return;
        }
        StickerBean b = data.getParcelable("result_bean");
        if (b == null) {
            return;
        }
        // A new mirror sticker gets its bitmap decoded from the returned path and is added to the
        // current page.
        if (REQ_ADD_MIRROR == requestCode) {
            ImageBean m = b.getSourceImage();
            Bitmap tmp = BitmapFactory.decodeFile(m.getPath());
            m.setBitmap(tmp);
            b.setType(binding.materialLayout.getMaterialType());
            binding.creationContainer.addSticker(b);
        } else {
            StickerItem item = binding.creationContainer.getCurrentItem();
            if (item == null) {
                return;
            }
            long curEditId = b.get_id();
            StickerBean curBean = item.getOriginBean();
            if (curBean == null) {
                return;
            }
            // An edit is applied only when the returned bean has the same id as the focused
            // sticker.
            if (curEditId != curBean.get_id()) {
                return;
            }
            ImageBean oldB = curBean.getSourceImage();
            if (oldB == null) {
                return;
            }
            String path = b.getSourceImage().getPath();
            Bitmap tmp = BitmapFactory.decodeFile(path);
            b.setType(binding.materialLayout.getMaterialType());
            // The existing image bean is updated in place and the container is told to redraw that
            // sticker.
            oldB.setPath(path);
            oldB.setBitmap(tmp);
            binding.creationContainer.notifyStickerImageChanged(curBean);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 200 is the only result code acted on.
        if (resultCode != 200) {
            return;
        }
        // Request 0 is the canvas manager, which returns the updated creation to redraw; request 1
        // pops this fragment when its status is true.
        if (requestCode == 0) {
            try {
                CreationBean bean = (CreationBean) data.getSerializable("creationBean");
                if (bean == null) {
                    return;
                }
                creation = bean;
                reloadCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            boolean status = data.getBoolean("status");
            if (status) {
                pop();
            }
        } else if (requestCode == REQ_ADD_MIRROR || requestCode == REQ_EDIT_MIRROR) {
            handleStickerResult(data, requestCode);
        }
    }

    public final void showTabGuide() {
        if (guide == null) {
            guide = new GuideViewUtil();
        }
        guide.showRolesGuide(_mActivity, binding.bottomView.getView(0), binding.ivCanvasManager);
    }

    public final void scheduleDelayedGuide() {
        // Waits 1000 ms so the grid has laid out its first child before the upload guide is placed
        // on it.
        binding.materialLayout.getRecyclerView().postDelayed(() -> {
            if (guide == null) {
                guide = new GuideViewUtil();
            }
            guide.showUploadGuide(_mActivity, binding.materialLayout.getChildViewAt(0),
                    binding.materialLayout.getPageNum(), binding.materialLayout.isExpanded(),
                    binding.materialLayout.hasPlaceholderItem(), new CreationV2FragmentListener(this));
        }, 1000);
    }

    @Override
    public void onCurrentDuration(long duration) {
        // Milliseconds become whole seconds, so 61500 shows as 61.
        binding.materialLayout.setPlayDuration(duration / 1000);
    }

    public View.OnClickListener elementBarClickListener = new ElementMenuClickListener(this);

    public final void saveWithStatus(int status) {
        isSaving = true;
        resetEditorStateInternal();
        // "-1" tells saveAndNavigate to leave the background music as it is.
        saveAndNavigate(status, "-1", -1, 0);
    }

    /**
     * Collects the creation from the canvas, stores it and then opens the canvas manager (1)
     * or the post page (2). Status 3 saves without components.
     */
    public final void saveAndNavigate(int status, String bgMusic, int bgMusicId, long bgMusicDuration) {
        if (creation == null) {
            showToast("出了点问题, 请重试！");
            return;
        }
        // Progress is shown until the container delivers the collected creation to the listener.
        showProgressLoading();
        CreationContainer.GetCreationListener listener = result -> {
            hideLoadingLater();
            if (result == null) {
                showToast("出了点问题, 请重试!");
                return;
            }
            // Any value other than "-1", including an empty string, replaces the music, its id and
            // its duration.
            if (!"-1".equals(bgMusic)) {
                result.setBgMusic(bgMusic);
                result.setBgMusicId(bgMusicId);
                result.setBgMusicDuration(bgMusicDuration);
            }
            creation = result;
            // The saved creation becomes current, is recorded as the draft and is written to the
            // database before any navigation.
            DraftStore.saveDraftId(result.get_id());
            CreationDbHandle.updateFullCreation(result);
            if (status == 1) {
                startForResult(CanvasManagerFragment.newInstance(result), 0);
            } else if (status == 2) {
                openComicPost();
            }
        };
        // Status 3 collects the canvas without components, and every other status collects all of
        // them.
        if (status == 3) {
            binding.creationContainer.getCreationNoComponentAsync(listener);
        } else {
            binding.creationContainer.getCreationAllComponentAsync(listener);
        }
    }

    public final void showRenameDialog(SourceMaterialListBean bean) {
        if (bean == null) {
            return;
        }
        // The dialog is kept in a field so submitNameEdit can read its input and
        // deleteCreationResult can dismiss it.
        dialog = CommonDialog.showCommonDialog(_mActivity, new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnPositive() {
                return submitNameEdit(bean);
            }

            @Override
            public boolean shouldDismissOnNegative() {
                return true;
            }
        });
        dialog.getInputView().setHint("");
        // Names are limited to 6 characters and the field starts with the current name.
        dialog.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        dialog.getInputView().setText(bean.getName());
        dialog.show();
    }

    public boolean submitNameEdit(SourceMaterialListBean bean) {
        String name = dialog.getInputView().getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("");
            // Returning false keeps the dialog open when the name is empty.
            return false;
        }
        if (viewModel != null) {
            // Sends mode 1 with the new name; the result arrives through deleteCreationResult.
            viewModel.requestDeleteCreation(bean.getId(), 1, name);
        }
        return true;
    }

    public final void showMaterialMoreMenu(SourceMaterialListBean bean) {
        if (bean == null) {
            return;
        }
        MoreListDialog dialog = new MoreListDialog(_mActivity);
        dialog.setData(Lists.newArrayList(new String[]{"", ""}));
        dialog.setItemClickListener((adapter, view, position) -> {
            // The first entry opens renaming, and any other entry sends mode 2 for the material.
            if (position == 0) {
                showRenameDialog(bean);
                return;
            }
            if (viewModel != null) {
                viewModel.requestDeleteCreation(bean.getId(), 2, "");
            }
        });
        dialog.show();
    }

    // Inherited members used by the material panel listener
    public SupportActivity getHostActivity() {
        // These accessors let the panel listener classes reach the activity, the login check and
        // toasts.
        return _mActivity;
    }

    public boolean checkLogin() {
        return ensureLoggedIn();
    }

    public void toast(String message) {
        showToast(message);
    }

    /**
     * 9527 and 9528 differ from request codes 0 and 1, so onFragmentResult can tell the mirror
     * results apart.
     */
    private static final int REQ_ADD_MIRROR = 9527, REQ_EDIT_MIRROR = REQ_ADD_MIRROR + 1;
}
