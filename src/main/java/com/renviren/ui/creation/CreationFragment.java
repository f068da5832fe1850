/*
 * Hosts a comic-creation canvas: it creates a new creation or loads one from the local database or
 * the network, lets the user add pages, stickers, text boxes, backgrounds and mirror images, and
 * saves the result back to the database. onViewCreated wires the view model observers, click
 * listeners and canvas listeners before it creates or loads the creation, so every asynchronous
 * result finds its observer ready. The bottom element menu sets materialCategory, and
 * reloadCreation loads material sources, then resources, into the material panel. Items picked in
 * the panel are downloaded or edited in child fragments, and their results come back through
 * onFragmentResult. The creationBean, creationId, isDirty and guideStep fields carry the state
 * that these paths share.
 */
package com.renviren.ui.creation;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.view.CreationContainer;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.material.CustomMaterialFragment;
import com.renviren.ui.creation.searchmater.FindMaterialFragment;
import com.renviren.widget.TextStyleBuilder;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.MaterialResources;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.SourceMaterialListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import lib.app.download.DownloadListener;
import lib.app.download.DownloadManager;
import lib.app.ui.creation.UploadGuideListener;
import lib.app.ui.dialog.DialogUtils;
import lib.app.util.GuideSettings;
import lib.app.util.PathUtils;
import lib.app.util.PictureSelectorUtils;
import lib.app.util.guide.GuideHelper;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;
import lib.base.core.util.SpUtils;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import lib.creation.core.CanvasListener;
import lib.creation.core.bean.CanvasImageBean;
import lib.creation.core.db.CreationDbHelper;
import com.frank.creation.view.StickerItem;
import lib.creation.core.util.ColorUtils;
import lib.creation.core.util.CreationFactory;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 创作画布中心, 逻辑处理章节树:
 * <h3>一, 基础数据准备</h3>
 * {@link #onCreate(Bundle)}: 初始化传入参数
 * <p>
 * {@link #onViewCreated(View, Bundle)}: 绑定ViewModel监听事件 / 绑定Click事件 / 绑定画布事件 / 创建或加载创作对象
 * <h3>二, 创作对象创建和加载</h3>
 * {@link #createOrLoadCreation()}: 根据 creationId 是否存在, 创建或加载创作对象;
 * <p>
 * {@link #addNewPaper()}: 创建页面, 创建后会调用 {@link #updatePageIndicator()} 更新页面标签;
 * 新建创作对象时和 {@link #addPage()} 时调用;
 * <h3>三, 创作对象保存</h3>
 * {@link #saveCreation(int)}: 保存创作对象, 参数id决定:
 * - 直接保存画布/保存并打开画布管理器/保存并打开发布和签约面板;
 * <p>
 * {@link #openCanvasManager()}: 打开画布管理器, 需要直接调用该方法时, 调用{@link #saveCreation(int)},
 * 并将参数id指定为1;
 * <p>
 * {@link #openComicPost()}: 打开漫画发布和签约页面, 同上调用{@link #saveCreation(int)}, 但id值为2;
 * 漫画发布时, 需要用到创作名称, 因此需要通过{@link CreationFragment#newInstance(long, boolean, String)}
 * 将创作名称传进来;
 * <p>
 */
public class CreationFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Data-binding object inflated in onCreateView; nearly every method reaches the canvas, menus
     * and material panel through it, and releaseGuideHelper unbinds it on detach.
     */
    public FragmentCreationBinding binding;

    public CreationViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * The creation being edited; it is replaced after each save callback, each network or database
     * load, and each canvas-manager result, and saveCreation refuses to run while it is null.
     */
    public CreationBean creationBean;
    /**
     * -1 means no stored creation, so createOrLoadCreation builds a new one and overwrites this
     * with the new creation's id.
     */
    public long creationId;
    public boolean isLocal;
    public String creationName;
    /**
     * Passed unchanged to ComicPostFragment; -1 is the default when a factory overload does not
     * supply a value.
     */
    public int bargainId = -1;

    /**
     * All overloads end here; the isLocal flag is stored under the Bundle class name as its key,
     * and onCreate reads it back with the same expression, so the two must stay in step.
     */
    public static CreationFragment newInstance(long id, boolean isLocal, String name, int bargainId) {
        Bundle args = new Bundle();
        args.putLong("param_creation_id", id);
        args.putBoolean(args.getClass().getName(), isLocal);
        args.putString("param_creation_name", name);
        args.putInt("param_creation_bargain_id", bargainId);
        CreationFragment fragment = new CreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CreationFragment newInstance(long id, boolean isLocal, String name) {
        return newInstance(id, isLocal, name, -1);
    }

    public static CreationFragment newInstance(long id, boolean isLocal) {
        return newInstance(id, isLocal, "", -1);
    }

    public static CreationFragment newInstanceWithType(int materialCategory) {
        return newInstance(-1, false, "", materialCategory);
    }

    /**
     * Created lazily by whichever guide method runs first and released in releaseGuideHelper.
     */
    public GuideHelper guideHelper;

    /**
     * 引导流程说明
     * <p>
     * 引导更新时机:
     * {@link #showRoleGuide()}   - 引导进度+1;
     * {@link #showUploadGuide()}  - 引导进度+1;
     * 角色引导关闭时显示画布管理引导 {@link #showCanvasManagerGuide()};
     */
    public volatile int guideStep = 0;

    /**
     * Set when a material item is used; while true, onSupportInvisible triggers an auto-save
     * (action 3), and a confirmed back press clears it.
     */
    public boolean isDirty;
    public boolean isInitialized;
    /**
     * Material category chosen in the element menu: 1 roles, 2 scenes, 3 material, 4 text, 5
     * mirror; -1 means none chosen, which makes reloadCreation do nothing and still lets
     * canShowGuide pass.
     */
    public int materialCategory = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments fall back to -1, the same value that means "create new" in
            // createOrLoadCreation.
            creationId = arguments.getLong("param_creation_id", -1L);
            bargainId = arguments.getInt("param_creation_bargain_id", -1);
            isLocal = arguments.getBoolean(arguments.getClass().getName());
            creationName = arguments.getString("param_creation_name");
        } else {
            creationId = -1L;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Called on every return to visibility, so the canvas-manager tip can appear once the role
        // guide has advanced guideStep.
        setStatusBarDarkMode(false);
        /*引导*/
        showCanvasManagerGuide();
    }

    /*不可见时, 如有改动则自动保存*/
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (isDirty) {
            // Action 3 saves through autoSave and opens no follow-up page.
            saveCreation(3);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Posted so it runs after the view is laid out: the material panel is collapsed first,
        // then the first-creation role guide is shown over the element menu.
        postToUi(() -> {
            binding.materialLayout.cloneLayout();
            showRoleGuide();
        });
    }

    /*返回键处理*/
    @Override
    public boolean onBackPressedSupport() {
        handleBackPress();
        // Always consumes the back key; leaving only happens through the confirm dialog in
        // handleBackPress.
        return true;
    }

    /*处理返回键*/
    public final void handleBackPress() {
        // A first back press only collapses an open material panel; only when the panel is closed
        // does the user get asked whether to discard the work.
        if (binding.materialLayout.isOpenLayout()) {   /*如果素材面板已展开*/
            binding.materialLayout.cloneLayout();      /* 收起素材面板*/
        } else {
            DialogUtils.showConfirmDialog(activity, "作品未保存", "是否放弃保存并退出创作？", "取消", "确定", new DialogUtils.OnConfirmListener() {
                @Override
                public boolean onConfirm() {
                    // Resetting the cached id to 0 drops the creation id that saveCreation stores
                    // under the same key.
                    SpUtils.getInstance().putLong("id_Creation", 0L);
                    // Cleared before popSelf so that leaving does not start an auto-save of the
                    // work the user chose to discard.
                    isDirty = false;
                    popSelf();
                    return true;
                }

                @Override
                public boolean onCancel() {
                    return true;
                }
            });
        }
    }

    /*点击编辑文字弹框*/
    public final void editTextElement() {
        // Works on the canvas's currently selected sticker; with nothing selected there is nothing
        // to edit.
        StickerItem element = binding.creationContainer.getCurrentItem();
        if (element == null) return;
        int originalTextColor = element.getTextColor();
        StickerBean sticker = element.getStickerBean();
        // The dialog always opens on a black background; only the text colour comes from the
        // sticker.
        int originalBackgroundColor = ContextCompat.getColor(activity, R.color.black);
        TextEditorDialogFragment.show(activity, sticker.getText(), originalTextColor, originalBackgroundColor)
                .setListener((inputText, textColor) -> {
                    TextStyleBuilder builder = new TextStyleBuilder().withTextColor(textColor);
                    // An empty entry is not stored as empty: it is replaced by the red "双击编辑"
                    // placeholder, the same initial style that applyEditTextStyle gives new text
                    // boxes.
                    if (TextUtils.isEmpty(inputText)) {
                        textColor = Color.RED;
                        inputText = "双击编辑";
                    }
                    updateTextElement(inputText, textColor);
                });
    }

    /*当前元素下移一层*/
    public final void clearCanvas() {
        // Moves the selected element down one layer on the container; reached from the
        // item_down_one_level button.
        binding.creationContainer.moveDownOneLevel();
    }

    /*获取资源存储路径*/
    public final String getSavePath() {
        // Shared save directory for new cover images, page backgrounds and downloaded materials.
        return PathUtils.getImageDir();
    }

    /*呼出画布管理器*/
    public final void openCanvasManager() {
        // Action 1 saves first and opens the canvas manager with request code 0 only inside the
        // save callback, so the manager always receives the freshly saved creation.
        saveCreation(1);
    }

    /**
     * 添加新页面
     */
    public final void addNewPaper() {
        // The page height is fixed at 480 dp converted to pixels; at a display density of 3 this
        // gives 1440 px.
        int heightPx = AutoSizeUtils.dp2px(activity, 480.0F);
        CanvasImageBean bean = CreationFactory.createPaper(creationId);
        bean.setHeight(heightPx);
        bean.getBackground().setSavePath(getSavePath());
        binding.creationContainer.addPaper(bean);
        // Posted rather than called directly, so the indicator reads the paper count after the new
        // page has been added.
        postToUi(this::updatePageIndicator);
    }

    /**
     * 当前元素上移一层
     */
    public final void deselectAll() {
        // Moves the selected element up one layer on the container; reached from the
        // item_up_one_level button.
        binding.creationContainer.moveUpOneLevel();
    }

    /*更新当前页面标签*/
    public final void updatePageIndicator() {
        int count = binding.creationContainer.getPaperSize();
        // The container index is zero-based, so one is added for display: index 1 of 3 papers
        // shows 2/3.
        int current = binding.creationContainer.getCurPageIndex() + 1;
        String currentText = String.valueOf(current);
        String paperCountText = current + "/" + count;
        SpanTextBuilder.Builder builder = SpanTextBuilder.create("");
        builder.append(currentText);
        // The primary colour is applied right after the current page number is appended, before
        // the slash and total are added.
        builder.setForegroundColor(getResources().getColor(R.color.colorPrimary));
        builder.append("/");
        builder.append(String.valueOf(count));
        binding.tvPageIndicator.setText(builder.build());
    }

    /*参数说明:
     * w: 所选图片宽度，
     * h: 所选图片高度
     * path: 所选源图路径*/
    public final void openMirror(int w, int h, String path) {
        // The mirror result is tied to the page that is current now, so the new element lands on
        // that page when the result returns with request code 9527.
        long paperId = binding.creationContainer.getCurPaperId(); // 镜子所属当前页id
        MirrorEntity entity = new MirrorEntity();
        entity.setPaperId(paperId);
        entity.setPath(path);
        entity.setHeight(h);
        entity.setWidth(w);
        startFragmentForResult(CreationMirrorFragment.newInstanceByEntity(entity), 9527);
    }

    /*显示画布管理引导*/
    public final void showCanvasManagerGuide() {
        // Shown only after the role guide has advanced guideStep above 0, and only while the
        // settings say the tip has not yet been shown.
        if (guideStep <= 0 || GuideSettings.isCanvasManagerGuideShown()) return;
        if (guideHelper == null) guideHelper = new GuideHelper();
        guideHelper.showTip(activity, binding.ivCanvasManager, "点击对画布排序、删除管理", true);
    }

    /*引导上传图片*/
    public final void showUploadGuide() {
        if (!canShowGuide()) return;
        // The upload tip needs the roles category, at most one earlier guide step, and the first
        // page of results; for example, after the role guide guideStep is 1, the first roles page
        // raises it to 2, and later calls then return here.
        if (materialCategory != 1
                || guideStep > 1
                || binding.materialLayout.getPageNum() > 1)
            return;
        guideStep++;
        // Delayed one second on the panel's list so its first item view exists before it is
        // highlighted.
        binding.materialLayout.getRecyclerView().postDelayed(() -> {
            if (guideHelper == null) guideHelper = new GuideHelper();
            String guideText = getResources().getString(R.string.txt_guide_upload_picture);
            guideHelper.showHighlightGuide(activity, binding.materialLayout.getItemView(0), guideText, new UploadGuideListener(this));
        }, 1000L);
    }

    /*显示初次创作引导*/
    public final void showRoleGuide() {
        if (!canShowGuide()) return;
        // guideStep above 0 means this guide already ran in this fragment, so it is shown at most
        // once per instance.
        if (guideStep > 0) return;
        if (guideHelper == null) guideHelper = new GuideHelper();
        String text = getResources().getString(R.string.txt_guide_roles);
        guideHelper.showGuide(activity, binding.elementMenu.getView(0), text, new GuideHelper.OnGuideListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Dismissing the role guide leads straight into the canvas-manager tip, which
                // guideStep now allows because it is incremented right after showGuide.
                showCanvasManagerGuide();
            }
        });
        guideStep++;
    }

    /*判断是否可以展示引导*/
    public final boolean canShowGuide() {
        // Guides run only while the role guide has not been recorded as shown and the category is
        // still -1 (none chosen) or 1 (roles).
        return !GuideSettings.isRoleGuideShown() && materialCategory <= 1;
    }

    public void openComicPost() {
        startFragment(ComicPostFragment.newInstance(creationBean, creationName, bargainId));
    }

    /**
     * 刷新画布
     */
    public final void refreshCanvasView() {
        // Clears the old content before binding creationBean, so the canvas never mixes elements
        // of two creations.
        binding.creationContainer.clear();
        binding.creationContainer.setCreation(creationBean);
    }

    /*保存创作*/
    public final void saveCreation(int actionId) {
        // Saving needs a creation to exist; without one an error tip is shown and no loading
        // indicator appears.
        if (this.creationBean == null) {
            showErrorTip("出了点问题, 请重试！");
            return;
        }
        showLoading();

        // Shared completion path for both save modes; a null result means the save failed, and the
        // loading indicator is hidden either way.
        CreationContainer.OnSaveListener callback = cb -> {
            hideLoading();
            if (cb == null) {
                showErrorTip("出了点问题, 请重试！");
                return;
            }
            creationBean = cb;
            //保存后缓存当前创作id
            SpUtils.getInstance().putLong("id_Creation", creationBean.get_id());
            //把创作保存到本地
            CreationDbHelper.saveCreation(cb);
            // Action 1 opens the canvas manager, action 2 opens publishing, and 3 or any other
            // value stops after the database write.
            if (actionId == 1) {
                startFragmentForResult(CanvasManagerFragment.newInstance(cb), 0); // 保存后打开画布管理器
            } else if (actionId == 2) {
                openComicPost();//保存并且发布
            }
        };

        if (actionId == 3) {    // 自动保存
            binding.creationContainer.autoSave(callback);
        } else {
            binding.creationContainer.save(callback);
        }
    }

    public void reloadCreation() {
        // Without a chosen category there is nothing to request; a successful load is handled by
        // the material-sources observer in bindViewModels.
        if (materialCategory == -1) return;
        viewModel.loadMaterialSources(materialCategory);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation, container, false);
        return binding.getRoot();
    }

    /**
     * 更新当前选中 Item
     *
     * @param view 新选中的 Item, 为 null 时只取消原有选中
     */
    public final void updateSelectedView(View view) {
        // Keeps exactly one menu view selected: the previous one is unselected first, and a null
        // view only clears the selection.
        if (getSelectedItem() == null) {
            if (view != null) {
                view.setSelected(true);
                setSelectedItem(view);
            }
        } else {
            ((View) getSelectedItem()).setSelected(false);
            if (view != null) {
                view.setSelected(true);
                setSelectedItem(view);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the view model must exist and be observed before createOrLoadCreation can
        // ask it to load a remote creation.
        bindViewModels();
        bindClickListeners();
        bindCanvasListeners();
        createOrLoadCreation();
    }

    /**
     * creationId 为 -1 时, 新建创作对象并创建一个空白页面;
     * 否则加载已有创作: 本地创作从本地读取, 其余通过网络加载;
     */
    public final void createOrLoadCreation() {
        // A new creation gets its name from the current date text, a cover path in the save
        // directory and one blank page; otherwise the loading message stays up until a database or
        // network result arrives.
        boolean create_ = creationId == -1;

        if (create_) {
            creationBean = CreationFactory.createCreation();
            creationBean.setName(new Date().toString());
            creationBean.getCoverImage().setSavePath(getSavePath());
            creationId = creationBean.get_id(); //当前画布id更新为新id
            refreshCanvasView(); //更新画布
            addNewPaper();  //创建新页面
        } else {
            showLoadingMessage("加载画布中,请耐心等待！");
            if (isLocal) {
                // The database read runs on a worker thread; the canvas refresh runs on the UI
                // thread. The loading message is hidden after the refresh.
                new Thread(() -> {
                    CreationBean loaded = CreationDbHelper.queryCreation(creationId, false);
                    activity.runOnUiThread(() -> {
                        creationBean = loaded;
                        refreshCanvasView();
                        hideLoading();
                    });
                }).start();
            } else {
                // The result comes back through the getCreation observer registered in
                // bindViewModels, which refreshes the canvas and stores a local copy.
                viewModel.loadCreation(creationId, 2);
            }
        }
    }

    /*ViewModel绑定*/
    public final void bindViewModels() {
        // Scoped to this fragment and added as a lifecycle observer, so the view model follows the
        // fragment's lifecycle while its LiveData observers follow the view's lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        this.getLifecycle().addObserver(viewModel);

        viewModel.getMaterialSources().observe(getViewLifecycleOwner(), new BaseObserver<List<MaterialSource>>() {
            @Override
            public void onSuccess(List<MaterialSource> data) {
                // With the source titles in place, resources for the panel's current page and
                // selected source are requested at once; loading stays visible until that second
                // request answers.
                binding.materialLayout.setTitleInstance(data);
                CreationFragment.this.viewModel.loadMaterialResources(binding.materialLayout
                        .getPageNum(), (long) binding.materialLayout.getMaterialId().getId());
                binding.materialLayout.openLayout();
            }

            @Override
            public void onLoading() {
                CreationFragment.this.showLoading();
            }

            @Override
            public void onEmpty() {
                CreationFragment.this.hideLoading();
                binding.materialLayout.setTitleIsEmpty();
                binding.materialLayout.openLayout();
            }

            @Override
            public void onError(boolean isToken, String msg) {
                ToastUtils.show(msg);
                binding.materialLayout.setTitleIsEmpty();
                CreationFragment.this.hideLoading();
            }
        });

        viewModel.getMaterialResources().observe(getViewLifecycleOwner(), new BaseObserver<MaterialResources>() {

            @Override
            public void onEmpty() {
                CreationFragment.this.hideLoading();
                binding.materialLayout.setTitleIsEmpty();
                binding.materialLayout.openLayout();
            }

            @Override
            public void onSuccess(MaterialResources result) {
                CreationFragment.this.hideLoading();
                // A page number above 1 means load-more, so results are appended; page 1 replaces
                // the list, and only then can showUploadGuide pass its first-page check.
                if (binding.materialLayout.getPageNum() > 1) {   // 如果是分页请求
                    binding.materialLayout.addAdapterData(result);
                } else {      // 首次载入
                    binding.materialLayout.setAdapterInstance(result);
                }
                showUploadGuide();
            }

            @Override
            public void onError(boolean isToken, String msg) {
                ToastUtils.show(msg);
                binding.materialLayout.setTitleIsEmpty();
                CreationFragment.this.hideLoading();
            }
        });

        viewModel.getCreation().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onFinish() {
                CreationFragment.this.hideLoading();
            }

            @Override
            public void onEmpty() {
                CreationFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                // The loaded object is serialised back to JSON and parsed into a CreationBean,
                // turning whatever structure the view model returns into the bean type.
                CreationBean bean = gson.fromJson(gson.toJson(result), CreationBean.class); //表示画布加载成功
                // Both the id and the bean are replaced, so later saves and page creation use the
                // loaded creation's id.
                creationId = bean.get_id(); //画布id更新
                creationBean = bean;
                CreationDbHelper.saveCreation(creationBean); //保存画布到本地
                refreshCanvasView(); //刷新画布
            }

            @Override
            public void onError(boolean isToken, String msg) {
                CreationFragment.this.hideLoading();
                ToastUtils.show("画布加载失败！请重试！");
            }
        });

        // Hides the loading indicator once the container has finished loading the creation's
        // content.
        binding.creationContainer.setOnLoadListener(b -> hideLoading());
    }

    /*Click事件绑定*/
    public void bindClickListeners() {
        // 退出
        binding.ivBack.setOnClickListener((v) -> handleBackPress());

        // 切换元素栏和元素菜单; 点击画布，收起素材面板并取消选中
        binding.creationContainer.setOnClickListener((v) -> {
            // Tapping the canvas collapses the panel and clears menu selection; the view's tag is
            // used as a toggle, where null shows the element bar and sets a tag, and non-null
            // clears it and shows the menu.
            binding.materialLayout.cloneLayout();
            updateSelectedView(null);
            if (binding.elementMenu.getTag() == null) {
                binding.elementMenu.setTag("");
                binding.elementMenu.showElementBar();
            } else {
                binding.elementMenu.setTag(null);
                binding.elementMenu.showElementMenu();
            }
        });

        // 底部的小元素菜单点击事件
        binding.elementMenu.setOnElementBarClickListener(elementBarClickListener);
        binding.elementMenu.setOnElementMenuClickListener(elementMenuClickListener);

        // Choosing a source title resets paging to 1 and loads that source's first page.
        binding.materialLayout.setOnTitleItemTitleClickListener((binding, position, data) -> {
            CreationFragment.this.binding.materialLayout.setMaterialId(data);
            CreationFragment.this.binding.materialLayout.setPageNum(1);
            viewModel.loadMaterialResources(1, (long) data.getId());
        });

        // The load-more position is passed as the page number for the same source.
        binding.materialLayout.setOnLoadMoreListener((adapter, position, _id) -> {
            CreationFragment.this.viewModel.loadMaterialResources(position, (long) _id);
        });

        // 打开自定义创作
        binding.materialLayout.setOnCustomizeCreationListener((v, materialTitle, index) -> {
            StatisticUtils.onEvent(activity, "CREATION_BTN_TO_CUSTOM");
            MaterialSource materialSource = new MaterialSource(materialTitle);
            materialSource.setParentId(index);
            // With no title the new material source gets id -1; it is marked as user-made (flag 1)
            // and opened for editing.
            int id = materialTitle == null ? -1 : materialTitle.getId();
            materialSource.setId(id);
            materialSource.setSelfFlag(1);
            materialSource.setNeedEdit(true); //需要编辑
            activity.start(CustomMaterialFragment.newInstance(materialSource));
        });

        // 素材面板各个元素点击监听
        binding.materialLayout.setOnItemAdapterClickListener((b, entity, materialSource, ___) -> {
            // Id -1 is the add-image tile and -2 the add-text tile; any other item is handled by
            // the panel's material type: 1, 3 and 4 download a sticker and collapse the panel, 2
            // downloads a page background, 5 opens the mirror editor, and other types add nothing.
            if (entity.getId() == -1) { // 点击添加元素
                pickImageForMaterial();
            } else if (entity.getId() == -2) {
                TextEditorDialogFragment.showEmpty(activity)
                        .setListener((inputText, textColor) -> {
                            TextStyleBuilder builder = new TextStyleBuilder()
                                    .withTextColor(textColor);
                            // Empty text is rejected with a toast and no element is added.
                            if (TextUtils.isEmpty(inputText)) {
                                ToastUtils.show("input can not be null");
                                return;
                            }
                            addTextElement(inputText, entity.getWordsCount());
                        });
                // Set when the dialog opens, so the work counts as changed even if the dialog is
                // cancelled.
                isDirty = true;
            } else {
                isDirty = true;
                switch (binding.materialLayout.getMaterialType()) {
                    case 1:
                    case 3:
                    case 4:
                        downloadSourceMaterial(entity);
                        binding.materialLayout.cloneLayout();
                        break;
                    case 2:
                        downloadMaterial(entity.getUrl());
                        break;
                    case 5:
                        addMaterialElement(entity);
                        break;
                }
            }
        });

        // Events from other screens: one resets the panel's title index, the other reloads
        // material for the current category.
        LiveDataBus.get().with("change_create_re", Integer.class)
                .observe(getViewLifecycleOwner(), num -> {
                    binding.materialLayout.setTitleIndex();
                });
        LiveDataBus.get().with("change_create_refresh", Integer.class)
                .observe(getViewLifecycleOwner(), num -> {
                    reloadCreation();
                });
    }

    public final void updateTextElement(String inputText, int textColor) {
        StickerItem element = binding.creationContainer.getCurrentItem();
        // The text and formatted colour are written to the selected item and then redrawn through
        // the container.
        element.setText(inputText);
        element.setTextColor(ColorUtils.format(textColor));
        binding.creationContainer.invalidateCurrentItem();
    }

    public final void setPaperBackground(String imagePath, String remotePath) {
        ImageBean bg = binding.creationContainer.getCurPaperBg();
        // A page without a background gets one created for the current paper id before the new
        // image is set.
        if (bg == null) {
            bg = CreationFactory.createBackground(binding.creationContainer.getCurPaperId());
        }
        bg.setPath(imagePath);
        bg.setRemotePath(remotePath);
        // The bitmap is decoded from the local file, while the URL is kept as the remote path.
        bg.setBitmap(BitmapFactory.decodeFile(imagePath));
        binding.creationContainer.setCurPaperBgImage(bg);
    }

    /**
     * 添加文字元素到panel
     *
     * @param inputText  文字内容
     * @param countLimit 字数
     */
    public final void addTextElement(String inputText, int countLimit) {
        // The sticker's final type is the panel's current material type, and countLimit is stored
        // as its word count.
        StickerBean element = CreationFactory.createSticker(binding.creationContainer.getCurPaperId());
        element.setType(2);
        element.setText(inputText);
        element.setType(binding.materialLayout.getMaterialType());
        element.setWordsCount(countLimit);
        binding.creationContainer.addSticker(element);
    }

    /*打开镜像编辑*/
    public final void addMaterialElement(SourceMaterialListBean data) {
        // A null item does nothing; otherwise the item's local path and boundary values are handed
        // to openMirror.
        if (data == null) return;
        String materialPath = data.getPath();
        openMirror(data.getBoundaryLeft(), data.getBoundaryTop(), materialPath);
    }

    /*选择图片*/
    public void pickImageForMaterial() {
        StatisticUtils.onEvent(activity, "CREATION_TO_BUILD_MATERIAL");
        OnResultCallbackListener<LocalMedia> callback = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked image is used, through its cropped path; type 1 is passed
                // for the roles panel and 3 for every other panel.
                if (result == null || result.isEmpty()) return;
                isInitialized = false;
                String source = result.get(0).getCutPath();
                int type = binding.materialLayout.getMaterialType() == 1 ? 1 : 3;
                MaterialSource data = binding.materialLayout.getMaterialId();
                startFragment(PictureComicFragment.newInstance(source, type, data));
            }

            @Override
            public void onCancel() {
            }
        };
        // The scenes panel (type 2) uses the scene image picker; other types use the material
        // picker.
        if (binding.materialLayout.getMaterialType() == 2) {
            PictureSelectorUtils.pickSceneImage(this, callback);
        } else {
            PictureSelectorUtils.pickMaterialImage(this, callback);
        }
    }

    /*开启监听*/
    public final void bindCanvasListeners() {
        binding.creationContainer.setListener(new CanvasListener() {
            @Override
            public void onEdit(StickerItem sticker) {
                // Only mirror stickers open the editor; see openMirrorEditor.
                openMirrorEditor(sticker);
            }

            @Override
            public void onDelete(StickerItem sticker) {
                if (sticker == null) return;
                // A deleted sticker is also removed from the database, and the bottom bar returns
                // to the main menu.
                CreationDbHelper.deleteSticker(sticker.getStickerBean());
                binding.elementMenu.showElementMenu();
            }

            @Override
            public void onDoubleTap(StickerItem sticker) {
                StickerBean data = sticker.getStickerBean();
                int materialType = data.getType();
                int contentType = data.getSecondaryType();
                // Type 4 with secondary type 0 is the text box; double-tapping any other sticker
                // does nothing.
                if (materialType == 4 && contentType == 0) {//文字编辑框 双击时
                    editTextElement();
                }
            }

            @Override
            public void onSelect(StickerItem sticker) {
                // Null means the blank canvas was tapped: the main menu returns and the material
                // panel collapses.
                if (sticker == null) {//空白处
                    binding.elementMenu.showElementMenu();//切到主菜单
                    binding.materialLayout.cloneLayout();
                } else {
                    StickerBean data = sticker.getStickerBean();
                    int materialType = data.getType();
                    int contentType = data.getSecondaryType();
                    // Text boxes get the editing sub-menu (which includes item_edit_text); other
                    // stickers get the plain element bar.
                    if (materialType == 4 && contentType == 0) { // 点击文字编辑框
                        binding.elementMenu.showElementEditBar(); // 显示编辑子菜单
                    } else {
                        binding.elementMenu.showElementBar();
                    }
                }
            }

            @Override
            public void onPageChange(int index) {
                updatePageIndicator();
            }
        });

        binding.ivAddPage.setOnClickListener((v) -> addPage()); // 添加新页面

        binding.tvSave.setOnClickListener(v -> {
            // Action 2 saves first and opens the comic post page only inside the save callback,
            // once the save has succeeded.
            saveCreation(2);
            StatisticUtils.onEvent(activity, "HOME_CREATION_SAVE");
        });

        binding.ivCanvasManager.setOnClickListener((v) -> openCanvasManager()); // 打开画布管理
    }

    public final void openMirrorEditor(StickerItem element) {
        // Non-mirror or missing stickers are ignored; the editor result returns with request code
        // 9528, handled in handleMirrorResult.
        if (element == null || !element.isMirror()) return;
        MirrorEntity entity = element.getMirrorEntity();
        startFragmentForResult(CreationMirrorFragment.newInstanceByEntity(entity), 9528);
    }

    public final void applyMaterialToSticker(String localPath, SourceMaterialListBean result) {
        String sourceRemotePath = result.getUrl();
        StickerBean element = CreationFactory.createSticker(binding.creationContainer.getCurPaperId());
        // The material's boundary values become the sticker's text padding; the bottom padding
        // comes from getBoundaryLow.
        element.setTextPaddingLeft(result.getBoundaryLeft());
        element.setTextPaddingTop(result.getBoundaryTop());
        element.setTextPaddingRight(result.getBoundaryRight());
        element.setTextPaddingBottom(result.getBoundaryLow());

        ImageBean image = element.getSourceImage();
        image.setPath(localPath);
        image.setRemotePath(sourceRemotePath);
        image.setBitmap(BitmapFactory.decodeFile(localPath));

        element.setWordsCount(result.getWordsCount());
        element.setType(binding.materialLayout.getMaterialType());
        // The selected source's isFirstShow flag decides between a text box (secondary type 0) and
        // a plain image sticker (1).
        if (binding.materialLayout.getMaterialId().isFirstShow()) {
            element.setSecondaryType(0);//文字编辑框
        } else {
            element.setSecondaryType(1);
        }
        // Must run after the type and secondary type are set, because applyEditTextStyle reads
        // both.
        applyEditTextStyle(element);
        binding.creationContainer.addSticker(element);
    }

    public void applyEditTextStyle(StickerBean bean) {
        if (bean == null) return;
        int materialType = bean.getType();
        int contentType = bean.getSecondaryType();
        // Only type 4 with secondary type 0 gets the red "双击编辑" placeholder; other stickers keep
        // their defaults.
        if (materialType == 4 && contentType == 0) { // 设置文字编辑框初始样式
            bean.setTextColor(ColorUtils.format(Color.RED));
            bean.setText("双击编辑");
        }
    }

    /*下载素材并添加到当前页*/
    public final void downloadSourceMaterial(SourceMaterialListBean result) {
        String sourceRemotePath = result.getUrl();
        String saveDir = getSavePath();
        // Downloads into the shared save directory; on completion the local file is turned into a
        // sticker on the current page.
        DownloadManager.getInstance().download(sourceRemotePath, saveDir, new DownloadListener() {
            @Override
            public void onCompleted(@NonNull DownloadTask task) {
                File downloadFile = task.getFile();
                // A completed task with no file is skipped. Download errors show a toast in both
                // download methods.
                if (downloadFile != null) {
                    String localPath = downloadFile.getAbsolutePath();
                    applyMaterialToSticker(localPath, result);
                }
            }

            @Override
            public void onError(@NonNull DownloadTask task, Exception e) {
                postToUi(() -> ToastUtils.show("下载失败，请重试！"));
            }
        });
    }

    /*下载背景图片并设置为当前页背景*/
    public final void downloadMaterial(String url) {
        // The URL is passed on as the background's remote path so it is kept next to the local
        // copy.
        String saveDir = getSavePath();
        DownloadManager.getInstance().download(url, saveDir, new DownloadListener() {
            @Override
            public void onCompleted(@NonNull DownloadTask task) {
                File downloadFile = task.getFile();
                if (downloadFile != null) {
                    String localPath = downloadFile.getAbsolutePath();
                    setPaperBackground(localPath, url);
                }
            }

            @Override
            public void onError(@NonNull DownloadTask task, Exception e) {
                postToUi(() -> ToastUtils.show("下载失败，请重试！"));
            }
        });
    }

    /**
     * 复制当前元素
     */
    public final void resizeCurrentElement() {
        // Makes a copy of the selected element and adds it offset by 30 on each axis, so it does
        // not sit exactly over the original.
        StickerItem current = binding.creationContainer.getCurrentItem();
        if (current == null) return;
        StickerBean entity = CreationFactory.copySticker(current);
        binding.creationContainer.addStickerWithOffset(entity, 30.0F, 30.0F);
    }

    public final void addPage() {
        StatisticUtils.onEvent(activity, "CREATION_ADD_PAGE");
        // Selection is cleared and the main menu shown before the page is added, so no element
        // from the previous page stays selected.
        binding.creationContainer.clearSelection();
        binding.elementMenu.showElementMenu();
        addNewPaper();
    }

    /**
     * 画布元素栏点击监听
     */
    public View.OnClickListener elementBarClickListener = new View.OnClickListener() {
        // Taps are throttled by @SingleClick(300); each tap first becomes the selected menu view,
        // then its id picks the action on the current element.
        @SingleClick(300)
        @Override
        public void onClick(View v) {
            updateSelectedView(v);
            switch (v.getId()) {
                case R.id.item_up_one_level:
                    deselectAll();
                    break;
                case R.id.item_down_one_level:
                    clearCanvas();
                    break;
                case R.id.item_copy:
                    resizeCurrentElement();
                    break;
                case R.id.item_edit_text:
                    editTextElement();
                    break;
                case R.id.item_complete:
                    // The complete button ends element editing: selection is cleared and the main
                    // menu returns.
                    binding.creationContainer.clearSelection();
                    binding.elementMenu.showElementMenu();
                    break;
            }
        }
    };

    /**
     * 画布菜单栏点击监听
     */
    public View.OnClickListener elementMenuClickListener = new View.OnClickListener() {
        @SingleClick(300)
        @Override
        public void onClick(View v) {
            // Each button sets materialCategory and logs an event; the lines after the switch then
            // reset paging to 1 and reload, so for example tapping roles loads category 1 and can
            // lead to the upload guide.
            updateSelectedView(v);
            switch (v.getId()) {
                case R.id.item_bridge:
                    materialCategory = 5;
                    StatisticUtils.onEvent(activity, "CREATION_BTN_MIRROR");
                    break;
                case R.id.item_findMater:
                    // Opening the material search leaves materialCategory as it was, so the reload
                    // below repeats the last category, or does nothing if it is still -1.
                    activity.start(FindMaterialFragment.newInstance());
                    break;
                case R.id.item_material:
                    materialCategory = 3;
                    StatisticUtils.onEvent(activity, "CREATION_BTN_MATERIAL");
                    break;
                case R.id.item_roles:
                    materialCategory = 1;
                    StatisticUtils.onEvent(activity, "CREATION_BTN_ROLE");
                    break;
                case R.id.item_scenes:
                    materialCategory = 2;
                    StatisticUtils.onEvent(activity, "CREATION_BTN_SCENE");
                    break;
                case R.id.item_text:
                    materialCategory = 4;
                    StatisticUtils.onEvent(activity, "CREATION_BTN_FONT");
                    break;
                default:
                    break;
            }
            // Runs for every button, including the material search and unknown ids.
            binding.materialLayout.setPageNum(1);
            binding.materialLayout.setMaterialType(materialCategory);
            reloadCreation();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the loading indicator and menu selection before the container releases its
        // resources.
        hideLoading();
        updateSelectedView(null);
        binding.creationContainer.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guide cleanup is done here, after the view has been destroyed.
        releaseGuideHelper();
    }

    public final void releaseGuideHelper() {
        if (guideHelper != null) {
            guideHelper.release();
            guideHelper = null;
        }
        // The binding is unbound here, whether or not a guide helper existed.
        binding.unbind();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**     * 操作导航完成回调处理     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only results with code 200 are handled; request 0 comes from the canvas manager, and
        // 9527 and 9528 from the mirror editor.
        if (resultCode != 200) return;
        if (requestCode == 0) { // 画布管理返回, 刷新画布
            try {
                // A failed cast or missing key is caught and printed, leaving the current canvas
                // as it was.
                CreationBean bean = (CreationBean) data.getSerializable("creationBean");
                if (bean == null) return;
                creationBean = bean;
                refreshCanvasView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            // A true status flag closes this fragment.
            if (data.getBoolean("status")) popSelf();
        } else if (requestCode == 9527 || requestCode == 9528) {
            handleMirrorResult(data, requestCode);
        }
    }

    /*处理镜像编辑结果*/
    public final void handleMirrorResult(Bundle data, int requestCode) {
        if (data == null) return;
        StickerBean entity = data.getParcelable("result_bean");
        if (entity == null) return;
        // Request 9527 adds a new sticker decoded from the returned image path; 9528 updates the
        // selected sticker only when its id matches the returned one.
        if (9527 == requestCode) { // 添加新的元素
            ImageBean imageBean = entity.getSourceImage();
            imageBean.setBitmap(BitmapFactory.decodeFile(imageBean.getPath()));
            entity.setType(binding.materialLayout.getMaterialType());
            binding.creationContainer.addSticker(entity);
        } else { // 编辑已有的元素
            StickerItem sticker = binding.creationContainer.getCurrentItem();
            if (sticker == null) return;
            long resultId = entity.get_id();
            StickerBean current = sticker.getStickerBean();
            if (current == null) return;
            if (resultId != current.get_id()) return;
            ImageBean imageBean = current.getSourceImage();
            if (imageBean == null) return;
            String newPath = entity.getSourceImage().getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(newPath);
            entity.setType(binding.materialLayout.getMaterialType());
            // The current sticker's own image bean gets the new path and bitmap, and the container
            // is then told to redraw that sticker.
            imageBean.setPath(newPath);
            imageBean.setBitmap(bitmap);
            binding.creationContainer.updateSticker(current);
        }

    }
}
