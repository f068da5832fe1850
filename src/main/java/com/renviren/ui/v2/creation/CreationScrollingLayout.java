/*
 * A FrameLayout that inflates a data-bound panel and fills it: a ScrollLayout holding a top tab
 * row, a left name list, a third tab row, a four-column material grid and a music list. Host code
 * pushes sources and results in through setTopSources, setLeftSecondSource, setThirdSource,
 * setAdapterInstance, appendMaterials, showMusicResources and showSoundEffects. User actions go
 * back out through the nested listener interfaces. The fields materialSource, materialType,
 * materialIndex and pageNum are shared state: clears reset pageNum to 1, and each load-more
 * callback raises it by one before asking the host for that page of the current source. A material
 * type equal to materialTypes[5] switches the panel from the material grid to the music list and
 * its skeleton.
 */
package com.renviren.ui.v2.creation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.frank.creation.bean.SoundEffectBean;
import com.renviren.R;
import com.renviren.databinding.LayoutCreationScrollingBinding;
import com.renviren.ui.fragment.creation.adapter.MaterialLibNameAdapter;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.widget.CreationAdapter;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.libcommon.moduler.scrolllayout.ScrollLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click2.MaterialTabAdapter;
import app.click.CreationAdapterManager;
import app.ui.misc.ScreenUtils2;
import app.common.util.ToastUtils;
import libs.skeleton.core.Skeleton;
import libs.skeleton.core.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.CommonNavigator;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Every constructor runs initView, so binding and all tab, name and material adapters exist once
 * construction returns; most methods below use binding without a null check.
 */
public class CreationScrollingLayout extends FrameLayout {
    public LayoutCreationScrollingBinding binding;

    public MaterialTabAdapter topTabAdapter;
    public MaterialTabAdapter thirdTabAdapter;
    public MaterialLibNameAdapter libNameAdapter;
    public CommonNavigator topNavigator;
    public CommonNavigator thirdNavigator;
    public CreationAdapter materialAdapter;
    public EmptyView materialEmptyView;
    public EmptyView musicEmptyView;

    public MaterialItemClickListener itemAdapterClickListener;
    public TitleItemClickListener titleItemClickListener;
    public OnItemClickListener nameClickListener;
    public TitleItemClickListener thirdItemClickListener;
    public LoadMoreListener loadMoreListener;
    public CustomizeCreationListener customizeListener;

    public boolean mirror;
    public SkeletonScreen materialSkeleton;
    public SkeletonScreen musicSkeleton;

    /**
     * Current source chosen by a top tab. It stays null until selectSource or setMaterialId runs,
     * and while it is null addSpecialItems returns an empty list.
     */
    public MaterialSource materialSource = null;
    /**
     * Starts as the first entry of materialTypes; materialTypes[5] selects music mode in reset,
     * setMaterialType and showMaterialSkeleton.
     */
    public int materialType = CreationV2Fragment.materialTypes[0];
    public int materialIndex = 0;
    public List<MaterialSource> sourceList = new ArrayList<>();
    /**
     * 1-based page counter shared by the material and music adapters; values above 1 make the
     * skeleton and first-load steps below skip their work.
     */
    public int pageNum = 1;

    /**
     * Created lazily by showMusicEmpty or showLoading, so setPlayDuration and reset guard against
     * null before using it.
     */
    public CreationAdapterManager musicLoader;

    public CreationScrollingLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public CreationScrollingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreationScrollingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout straight to this FrameLayout, so the binding's views are
        // this view's children.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_creation_scrolling, this, true);
        setClickable(false);

        binding.scrollLayout.setMinOffset(0);
        // The maximum offset is half of 500dp in pixels, with integer division; for example 1000px
        // at density 2 gives 500.
        binding.scrollLayout.setMaxOffset(AutoSizeUtils.dp2px(getContext(), 500f) / 2);
        binding.scrollLayout.setExitOffset(0);
        binding.scrollLayout.setIsSupportExit(true);
        binding.scrollLayout.setAllowHorizontalScroll(true);

        // The panel stays hidden until showContentDelayed resets it and makes it visible.
        binding.scrollLayout.setVisibility(GONE);
        binding.musicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // setupLoadMore in initMaterialList only registers a callback, so loadMoreListener need
        // not be set yet; the callback reads that field when it fires.
        initTopTabs();
        initThirdTabs();
        initLibNameList();
        initMaterialList();

        // All three buttons make the same call with the same source and type; the receiver can
        // only tell them apart by the view argument.
        binding.customImage.setOnClickListener(v -> {
            if (customizeListener == null) return;
            customizeListener.onClick(v, materialSource, getMaterialType());
        });
        binding.searchImage.setOnClickListener(v -> {
            if (customizeListener == null) return;
            customizeListener.onClick(v, materialSource, getMaterialType());
        });
        binding.recordDubText.setOnClickListener(v -> {
            if (customizeListener == null) return;
            customizeListener.onClick(v, materialSource, getMaterialType());
        });
    }

    /**
     * Always hides the record text and removes the music list padding; the adapter clear, playback
     * stop and page reset happen only in music mode, so other types keep their pageNum.
     */
    public void reset() {
        setMaterialPanelVisible(false);

        // 如果当前不是背景音乐tab，不执行这些操作
        if (getMaterialType() != CreationV2Fragment.materialTypes[5]) return;

        // 清除所有Adapter
        if (musicLoader != null) musicLoader.clearAdapters();
        ExoAudioManager.getInstance().stopSingleMusic();
        setPageNum(1);
    }

    /**
     * Hides any skeleton first, then scrolls the panel to its exit position (exit support is
     * enabled in initView).
     */
    public void hideContent() {
        hideSkeleton();
        binding.scrollLayout.scrollToExit();
    }

    public void hideSkeleton() {
        if (musicSkeleton != null) musicSkeleton.hide();
        if (materialSkeleton != null) materialSkeleton.hide();
        binding.skeletonLayout.setVisibility(GONE);
    }

    /**
     * The adapter starts on the field sourceList; setLeftSecondSource later replaces its contents.
     */
    public final void initLibNameList() {
        libNameAdapter = new MaterialLibNameAdapter();
        libNameAdapter.setList(sourceList);
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.secondRecyclerView.setAdapter(libNameAdapter);
        libNameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection moves before the listener check, so the highlight changes even when no
            // listener is set.
            libNameAdapter.setPosition(position);
            if (nameClickListener == null) return;
            nameClickListener.onItemClick(adapter, view, position);
        });
    }

    /**
     * Returns the adapter's own data list, which can include the placeholder rows added by
     * addSpecialItems.
     */
    public List<SourceMaterialListBean> getList() {
        if (materialAdapter == null) return new ArrayList<>();
        return materialAdapter.getData();
    }

    public MaterialSource getMaterialId() {
        return materialSource;
    }

    public int getMaterialIndex() {
        return materialIndex;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public RecyclerView getRecyclerView() {
        if (binding == null || binding.materialRecyclerView == null) return null;
        return binding.materialRecyclerView;
    }

    // 初始化创作素材列表
    public final void initMaterialList() {
        // A four-span vertical grid, held in a LinearLayoutManager variable because
        // GridLayoutManager extends it.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.materialRecyclerView.setLayoutManager(layoutManager);

        materialAdapter = new CreationAdapter();
        setupLoadMore(materialAdapter);
        binding.materialRecyclerView.setAdapter(materialAdapter);

        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemAdapterClickListener == null) return;
            // The position indexes the adapter data, so placeholder rows with id -1 or -2 arrive
            // here like real items.
            itemAdapterClickListener.onItemClick(adapter, (SourceMaterialListBean) adapter.getData().get(position), materialSource, position);
        });
    }

    /**
     * The empty view is built once and then reused. Each call rebinds the background-music adapter
     * and hooks load-more onto whatever adapter the loader returns.
     */
    public final void showMusicEmpty() {
        if (musicEmptyView == null) {
            musicEmptyView = new EmptyView(getContext());
            musicEmptyView.showEmptyNoBtn("暂无背景音乐");
        }
        if (musicLoader == null) {
            musicLoader = new CreationAdapterManager();
        }
        setupLoadMore(musicLoader.bindBgMusicAdapter(binding.musicRecyclerView, materialSource, itemAdapterClickListener, customizeListener));
    }

    public final void initTopTabs() {
        topTabAdapter = new MaterialTabAdapter(new ArrayList<>());
        topNavigator = new CommonNavigator(getContext());
        topNavigator.setScrollPivotX(0.35f);
        topNavigator.setAdapter(topTabAdapter);
        binding.magicIndicator.setNavigator(topNavigator);

        topTabAdapter.setItemClickListener((view, position, material) -> {
            // reset runs before selectSource and reads the current material type, which
            // selectSource leaves unchanged; the host listener is called last, after the new
            // source is stored.
            reset();
            selectSource(material, position);

            if (titleItemClickListener == null) {
                ToastUtils.d("No binding event");
                return;
            }
            titleItemClickListener.onItemClick(view, position, material);
        });
    }

    public final void initThirdTabs() {
        thirdTabAdapter = new MaterialTabAdapter(new ArrayList<>(), false);
        thirdNavigator = new CommonNavigator(getContext());
        thirdNavigator.setScrollPivotX(0.35f);
        thirdNavigator.setAdapter(thirdTabAdapter);
        binding.materialMagicIndicator.setNavigator(thirdNavigator);
        thirdTabAdapter.setItemClickListener((view, position, material) -> {
            // A third-row click only moves that row's indicator; materialSource and the top
            // selection stay as they are.
            setThreeSourceIndex(position);
            if (thirdItemClickListener == null) {
                ToastUtils.d("No binding event");
                return;
            }
            thirdItemClickListener.onItemClick(view, position, material);
        });
    }


    /**
     * True only when the first row has id -1, the custom entry prepended by addSpecialItems; a
     * leading plain-text row with id -2 gives false.
     */
    public boolean hasPlaceholderItem() {
        List<SourceMaterialListBean> list = getList();
        if (list == null || list.isEmpty()) return false;

        SourceMaterialListBean first = list.get(0);
        if (first == null) return false;

        return first.getId() == -1;
    }

    public boolean isExpanded() {
        return binding.scrollLayout.isOpened();
    }

    public void clearContent() {
        hideSkeleton();
        clearMaterials();
    }

    public void showWithDelay() {
        showContentDelayed(500L);
    }

    public void expand() {
        binding.scrollLayout.scrollToOpen();
    }

    public void collapse() {
        binding.scrollLayout.scrollToClose();
    }

    public void finishLoadMore() {
        if (materialAdapter != null) materialAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /** Reloads the first page of the current source. */
    public void refreshList() {
        setPageNum(1);
        // Needs both a listener and a current source. Otherwise only pageNum drops to 1 and
        // nothing is requested.
        if (loadMoreListener != null && materialSource != null) loadMoreListener.onLoadMore(materialAdapter, 1, materialSource.getId());
    }

    /**
     * Does nothing while collapsed. When expanded it moves the top indicator back to materialIndex
     * and re-sends the click with this layout as the view.
     */
    public void reselectMaterialIndex() {
        if (!isExpanded()) return;
        binding.magicIndicator.onPageSelected(materialIndex);
        binding.magicIndicator.onPageScrolled(materialIndex, 0.0F, 0);

        if (titleItemClickListener == null) {
            ToastUtils.d("No binding event");
            return;
        }
        titleItemClickListener.onItemClick(this, materialIndex, materialSource);
    }

    public void resetAll() {
        hideSkeleton();
        resetData();
    }

    public void setAdapterInstance(MaterialResources materialResources) {
        // The 200ms post means a quick second call can run its body after the first; the body
        // always replaces the list, starting from page 1.
        binding.scrollLayout.postDelayed(() -> {
            // The skeleton container is hidden only if a material skeleton was ever built.
            if (materialSkeleton != null) {
                materialSkeleton.hide();
                binding.skeletonLayout.setVisibility(GONE);
            }
            // clearMaterials also sets pageNum to 1, so this result always counts as the first
            // page.
            clearMaterials();

            // A null result shows an empty view and leaves the load-more state untouched.
            if (materialResources == null) {
                EmptyView emptyView = new EmptyView(getContext());
                emptyView.showEmptyNoBtn("这里空空如也！");
                materialAdapter.setEmptyView(emptyView);
                return;
            }

            List<SourceMaterialListBean> list = materialResources.getSourceMaterialList();
            if (list == null) list = new ArrayList<>();

            if (list.isEmpty()) {
                EmptyView emptyView = new EmptyView(getContext());
                emptyView.showEmptyNoBtn("这里空空如也！");
                materialAdapter.setEmptyView(emptyView);
            } else {
                materialAdapter.removeEmptyView();
            }
            // Special rows are added even when the list is empty, and are not counted in the size
            // check that follows.
            materialAdapter.setList(addSpecialItems(list));
            // Pages are taken as 30 items: 12 rows mean no further pages (loadMoreEnd), while
            // exactly 30 allow another request.
            if (list.size() < 30) {
                materialAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                materialAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }, 200);
    }

    public void setDownLayoutVisible(int visibility) {
        binding.scrollLayout.setVisibility(visibility);
    }

    /**
     * A null or empty list clears and hides the name list. A non-empty one is shown with its first
     * entry selected.
     */
    public void setLeftSecondSource(List<MaterialSource> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            libNameAdapter.setList(new ArrayList<>());
            binding.secondRecyclerView.setVisibility(GONE);
            return;
        }
        binding.secondRecyclerView.setVisibility(VISIBLE);
        libNameAdapter.setList(sourceList);
        libNameAdapter.setPosition(0);
    }

    /**
     * Unlike selectSource, this only stores the source; tabs, indicator and the custom button are
     * not updated.
     */
    public void setMaterialId(MaterialSource id) {
        this.materialSource = id;
    }

    public void setMaterialIndex(int index) {
        this.materialIndex = index;
    }

    /**
     * Music mode hides the search button and shows the music list (content type 2). Every other
     * type shows the material grid (type 1).
     */
    public void setMaterialType(int materialType) {
        this.materialType = materialType;
        binding.searchImage.setVisibility(materialType == CreationV2Fragment.materialTypes[5] ? GONE : VISIBLE);

        updateContentVisibility(materialType == CreationV2Fragment.materialTypes[5] ? 2 : 1);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setNameClickListener(OnItemClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }

    public void setOnCustomizeCreationListener(CustomizeCreationListener listener) {
        this.customizeListener = listener;
    }

    public void setOnItemAdapterClickListener(MaterialItemClickListener itemClickListener) {
        this.itemAdapterClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }


    public void setOnScrollChangedListener(ScrollLayout.OnScrollChangedListener listener) {
        binding.scrollLayout.setOnScrollChangedListener(listener);
    }

    public void setOnTitleItemTitleClickListener(TitleItemClickListener listener) {
        this.titleItemClickListener = listener;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Does nothing until a music adapter manager exists; otherwise the loader highlights the
     * background music for the given position.
     */
    public void setPlayDuration(long curPosition) {
        if (musicLoader == null) return;
        musicLoader.highlightBgMusic(curPosition);
    }

    public void setThirdSource(List<MaterialSource> sourceList) {
        // The list is stored before the empty check, so an empty one replaces the old tabs;
        // setThreeSourceIndex(0) then returns early because size 0 is not above index 0.
        thirdTabAdapter.setMaterials(sourceList);
        if (sourceList == null || sourceList.isEmpty()) {
            binding.materialIndicatorLayout.setVisibility(GONE);
            setThreeSourceIndex(0);
            return;
        }
        binding.materialIndicatorLayout.setVisibility(VISIBLE);
        thirdTabAdapter.setMaterials(sourceList);
        // The navigator is refreshed only on the non-empty path.
        thirdNavigator.notifyDataSetChanged();
        setThreeSourceIndex(0);
    }

    /**
     * Only moves the third-row indicator; an index at or past the list size is ignored.
     */
    public void setThreeSourceIndex(int index) {
        if (thirdTabAdapter == null) return;
        List<MaterialSource> sourceList = thirdTabAdapter.getMaterials();
        if (sourceList.size() <= index) return;

        MaterialSource source = sourceList.get(index);
        binding.materialMagicIndicator.onPageSelected(index);
        binding.materialMagicIndicator.onPageScrolled(index, 0.0F, 0);
    }

    public void setThreeSourceOnItemClickListener(TitleItemClickListener listener) {
        this.thirdItemClickListener = listener;
    }

    public void showMaterialSkeleton() {
        // Skeletons show only for the first page, so loading later pages keeps the existing rows
        // on screen.
        if (pageNum > 1) return;
        binding.skeletonLayout.setVisibility(VISIBLE);

        // Each skeleton kind is built once and afterwards re-shown through show(true); music mode
        // uses the music skeleton, every other type uses the material one.
        if (materialType == CreationV2Fragment.materialTypes[5]) {
            if (musicSkeleton != null) {
                musicSkeleton.show(true);
                return;
            }

            SkeletonScreen.Builder builder = Skeleton.bind(binding.musicSkeletonLayout);
            builder.layout(R.layout.item_skeleton_creation_music);
            builder.duration(1000);
            builder.shimmerColor(R.color.shimmer_color);
            builder.angle(0);
            musicSkeleton = builder.show(true);
        } else {
            if (materialSkeleton != null) {
                materialSkeleton.show(true);
                return;
            }
            SkeletonScreen.Builder builder = Skeleton.bind(binding.materialSkeletonLayout);
            builder.layout(R.layout.item_skeleton_creation_material);
            builder.duration(1000);
            builder.shimmerColor(R.color.shimmer_color);
            builder.angle(0);
            materialSkeleton = builder.show(true);
        }
    }

    /**
     * @param type 1-素材 2-音乐
     */
    public void updateContentVisibility(int type) {
        binding.materialRecyclerView.setVisibility(type == 1 ? VISIBLE : GONE);
        binding.musicRecyclerView.setVisibility(type == 2 ? VISIBLE : GONE);
        if (type != 2) binding.recordDubText.setVisibility(GONE);
        // Also shows the first-page skeleton, so changing the type while on page 1 starts the
        // loading shimmer.
        showMaterialSkeleton();
    }

    /**
     * Nulls every host listener field and the scroll listener. The adapter click callbacks stay
     * registered but check their fields, so they stop forwarding.
     */
    public void clearListeners() {
        setOnScrollChangedListener(null);
        setThreeSourceOnItemClickListener(null);
        setNameClickListener(null);
        setOnTitleItemTitleClickListener(null);
        setOnLoadMoreListener(null);
        setOnCustomizeCreationListener(null);
        setOnItemAdapterClickListener(null);
    }


    /**
     * 绑定音效列表
     *
     * @param showRemote
     */
    public final void showLoading(boolean showRemote) {
        boolean hasLoadedOnce = pageNum > 1;

        if (!hasLoadedOnce) {
            materialEmptyView = null;
            if (musicLoader != null) musicLoader.clearSoundEffectAdapter();
        }

        if (materialEmptyView == null) {
            materialEmptyView = new EmptyView(getContext());
            materialEmptyView.showEmptyNoBtn("这里空空如也！");
        }
        // White background for remote effects; the gray_f2 color for the local list.
        binding.musicRecyclerView.setBackgroundColor(showRemote ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.gray_f2));
        if (musicLoader == null) musicLoader = new CreationAdapterManager();
        setupLoadMore(musicLoader.bindSoundEffectAdapter(binding.musicRecyclerView, materialSource, showRemote, itemAdapterClickListener, customizeListener));
    }

    /**
     * Prepends placeholder rows ahead of the server list; these rows have negative ids and a
     * drawable instead of remote data.
     */
    public List<SourceMaterialListBean> addSpecialItems(List<SourceMaterialListBean> list) {
        boolean isListEmpty = list == null || list.isEmpty();

        List<SourceMaterialListBean> newList = new ArrayList<>();
        final MaterialSource materialSource = getMaterialId();
        // With no current source the input is discarded and an empty list is returned.
        if (materialSource == null) return new ArrayList<>();

        // Type 4 adds only the plain-text row (id -2), and only when the source reports
        // isFirstShow; the name-list check below is skipped.
        if (getMaterialType() == 4) {
            if (materialSource.isFirstShow()) {
                newList.add(new SourceMaterialListBean(-2, "纯文字", R.drawable.icon_plain_text, 1));
            }

            if (!isListEmpty) newList.addAll(list);
            return newList;
        }
        // With no name-list entries the input comes back unchanged, without any placeholder.
        if (libNameAdapter == null || libNameAdapter.getData().isEmpty()) return list;

        MaterialSource sourceContent = libNameAdapter.getSelectedSource();
        // For example, with type 3, current source id 0, selected name entry id 3 and mirror
        // false, the result is the id -1 custom row followed by the list.
        boolean showCustomize = materialSource.getId() == 0 && sourceContent.getId() == getMaterialType() && !mirror; //显示自定义图片

        if (showCustomize) newList.add(new SourceMaterialListBean(-1, "创作素材", R.drawable.icon_photo, 1));
        if (!isListEmpty) newList.addAll(list);

        return newList;
    }

    public void setMusicPlaying(int position, boolean shouldPlay) {
        // Posted so the item refresh runs on the next turn of the UI thread's message loop rather
        // than during the caller's work.
        post(() -> musicLoader.refreshSoundEffectItem(position, shouldPlay));
    }


    public void setMaterialPanelVisible(boolean visible) {
        binding.recordDubText.setVisibility(visible ? VISIBLE : GONE);
        // The 40dp top padding on the music list is set and cleared together with the record text.
        binding.musicRecyclerView.setPadding(0, visible ? ScreenUtils2.dp2px(40.0F) : 0, 0, 0);
    }

    /**
     * Empties every tab source and the grid, then calls reset, which acts on the current material
     * type; pageNum ends at 1 in every case.
     */
    public void resetData() {
        topTabAdapter.setMaterials(new ArrayList<>());
        topNavigator.notifyDataSetChanged();
        clearMaterials();
        setLeftSecondSource(new ArrayList<>());
        setThirdSource(new ArrayList<>());
        reset();
        setPageNum(1);
    }

    public void appendMaterials(MaterialResources materialResources) {
        if (materialResources == null) return;
        // A page under 30 items counts as the last, as in setAdapterInstance. Null resources
        // return before this line and keep the current load-more state.
        List<SourceMaterialListBean> list = materialResources.getSourceMaterialList();
        if (list == null) {
            materialAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        // Appended pages get no special rows; those are added only by setAdapterInstance.
        materialAdapter.addData(list);
        if (list.size() < 30) {
            materialAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            materialAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The grid is cleared and the tabs are swapped at once. Selection waits 200ms and skips an
     * index past the list, so with 3 sources a targetIndex of 3 selects nothing;
     * titleItemClickListener is not called.
     */
    public void setTopSources(List<MaterialSource> datas, int targetIndex) {
        if (topTabAdapter == null) return;
        clearMaterials();

        topTabAdapter.setMaterials(datas);
        topNavigator.notifyDataSetChanged();

        binding.magicIndicator.postDelayed(() -> {
            List<MaterialSource> list = topTabAdapter.getMaterials();
            if (list.size() <= targetIndex) return;

            selectSource(list.get(targetIndex), targetIndex);
        }, 200);
    }

    public void showMusicResources(MaterialResources materialResources, int pageNum) {
        if (materialResources == null) return;
        binding.scrollLayout.postDelayed(() -> {
            // Uses the field pageNum to decide whether this is a first load; the pageNum parameter
            // is passed on to the loader unchanged.
            boolean hasLoadedOnce = this.pageNum > 1;

            if (!hasLoadedOnce) {
                // The music skeleton is hidden only on the first page; later pages leave the
                // skeleton state alone.
                if (musicSkeleton != null) {
                    musicSkeleton.hide();
                    binding.skeletonLayout.setVisibility(GONE);
                }
            }

            // Ensures the empty view and loader exist and rebinds the background-music adapter
            // before updating its list.
            showMusicEmpty();
            setMaterialPanelVisible(false);
            musicLoader.updateBgMusicList(materialResources, pageNum, hasLoadedOnce, musicEmptyView);
        }, 200);
    }

    public void showSoundEffects(MaterialResources materialResources, List<SoundEffectBean> localSounds, boolean showRemote) {
        // Unlike showMusicResources there is no null check here; the resources go to the loader as
        // given.
        binding.scrollLayout.postDelayed(() -> {
            boolean hasLoadedOnce = pageNum > 1;
            if (!hasLoadedOnce) {
                if (musicSkeleton != null) {
                    musicSkeleton.hide();
                    binding.skeletonLayout.setVisibility(GONE);
                }
            }
            showLoading(showRemote);
            setMaterialPanelVisible(showRemote);
            // Only the local list gets the empty view; for remote effects null is passed, and the
            // record panel is shown instead.
            musicLoader.updateSoundEffectList(materialResources, localSounds, hasLoadedOnce, showRemote ? null : materialEmptyView);
        }, 200);
    }

    public void showContentDelayed(long delay) {
        // Resets the scroll position before making the panel visible, so it appears from its
        // starting offset.
        postDelayed(() -> {
            binding.magicIndicator.getNavigator();
            binding.scrollLayout.reset();
            binding.scrollLayout.setVisibility(VISIBLE);
        }, delay);
    }

    public void clearMaterials() {
        // Every clear also resets paging, so the next load asks for page 1.
        if (materialAdapter != null) materialAdapter.setList(new ArrayList<>());
        setPageNum(1);
    }

    /**
     * Returns the child currently laid out at that index, which after scrolling can differ from
     * adapter position; any exception is printed and null returned.
     */
    public View getChildViewAt(int index) {
        try {
            if (binding == null || binding.materialRecyclerView == null) return null;
            return binding.materialRecyclerView.getChildAt(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setupLoadMore(BaseQuickAdapter adapter) {
        if (adapter == null) return;

        // pageNum is raised before the request, so on page 1 the host is asked for page 2. The
        // source id is read when loading fires, not when the callback is registered.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            loadMoreListener.onLoadMore(adapter, pageNum, getMaterialId().getId());
        });
    }

    public void selectSource(MaterialSource material, int index) {
        // The source and index are stored even when the source is null, before the early return.
        this.materialSource = material;
        setMaterialIndex(index);
        if (materialSource == null) return;

        binding.magicIndicator.onPageSelected(index);
        binding.magicIndicator.onPageScrolled(index, 0.0F, 0);

        if (topTabAdapter == null) return;
        List<MaterialSource> list = topTabAdapter.getMaterials();
        if (list.size() <= index) return;
        // The custom button shows only when the top tab at this index has id 0.
        binding.customImage.setVisibility(list.get(index).getId() == 0 ? VISIBLE : GONE);
    }


    /**
     * onClick is called by the custom, search and record buttons and is also handed to the music
     * adapter manager; onCustomizeAction has an empty default and is not called here.
     */
    public interface CustomizeCreationListener {
        default void onCustomizeAction(View view, Object tag, int type) {}

        void onClick(View view, MaterialSource materialId, int mType);
    }

    public interface LoadMoreListener {
        /**
         * materialId is the id of the source current when loading is requested; pageNum is 1 for a
         * refresh and the raised counter for load-more.
         */
        void onLoadMore(BaseQuickAdapter adapter, int pageNum, int materialId);
    }

    public interface MaterialItemClickListener {
        /**
         * The item is the adapter row at the position, which can be a placeholder with a negative
         * id.
         */
        void onItemClick(BaseQuickAdapter adapter, SourceMaterialListBean item, MaterialSource source, int position);
    }

    public interface TitleItemClickListener {
        /**
         * source is the tab's source; reselectMaterialIndex passes this layout as the view.
         */
        void onItemClick(View view, int position, MaterialSource source);
    }
}
