/*
 * Runs the material page's list of materials and its two slide-in panels: a list panel for
 * deleting or moving checked materials, and a directory panel for adding, renaming, deleting and
 * drag-reordering categories. The host calls setSelectMode, setLibNameAdapter, setMaterialAdapter
 * (which binds the list listeners at once) and setCallback; clicks then pass
 * MaterialActionListener numeric type codes with comma-joined ids. Opening or closing a panel
 * posts a status on the "bus_key_cancel_status" LiveDataBus key. A "top,position" scroll entry is
 * kept per category, indexed by dirPosition. release removes most listeners and drops the
 * references.
 */
package app.material.bind;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCustomMaterialChildBinding;
import com.renviren.ui.base.adapter.touch.SimpleItemTouchHelperCallback;
import com.renviren.ui.dialog.MoreListDialog;
import com.renviren.ui.fragment.creation.adapter.MaterialDirAdapter;
import com.renviren.ui.fragment.creation.adapter.MaterialLibNameAdapter;
import com.renviren.ui.fragment.creation.adapter.MaterialListAdapter;
import com.renviren.ui.fragment.creation.material.MaterialSeeFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.common.base.event.bus.LiveDataBus;
import app.common.util.ToastUtils;
import app.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材子页面面板
 */
public class MaterialChildPanel implements OnItemClickListener {

    public AppCompatActivity activity;
    public FragmentCustomMaterialChildBinding binding;
    /**
     * 0 while no panel is shown, otherwise PANEL_DIR or PANEL_LIST; showPanel sets it when the
     * slide starts, and it returns to 0 only when the hide animation ends.
     */
    public int panelState = 0;//当前顶栏状态

    public int groupId, parentId;//当前分组id、分类id
    /**
     * dirPosition indexes both libNameAdapter's data and scrollPositions; selectedItemId is the
     * category checked in the directory panel, -1 for none, which keeps the rename and
     * delete-category buttons disabled.
     */
    public int dirPosition = 0, selectedItemId = -1;//目录查找时候，选定的分类

    public static final int PANEL_DIR = 1;
    public static final int PANEL_LIST = 2;

    public boolean selectMode = false;//是否是选择模式
    /**
     * Created on first use by toggleSelection, holds each material id at most once, and is emptied
     * by clearSelection when the list panel resets.
     */
    public List<Integer> selectedIds;//素材列表选定的id

    public MaterialActionListener callback;//操作回调
    /**
     * One entry per category, "" until the list first comes to rest in that category, then
     * "top,adapterPosition" of the first visible child.
     */
    public List<String> scrollPositions;//每一次滚动的位置
    public MaterialLibNameAdapter libNameAdapter;//素材库里面的名字
    public MaterialListAdapter materialAdapter;//队伍素材适配器
    public MaterialDirAdapter dirAdapter;
    private ItemTouchHelper dirTouchHelper;
    public CommonDialog confirmDialog;

    public MaterialChildPanel(AppCompatActivity activity, FragmentCustomMaterialChildBinding binding, OnStartFragmentListener onStartFragmentListener) {
        this.activity = activity;
        this.binding = binding;
        this.fragmentStarter = onStartFragmentListener;
        scrollPositions = new ArrayList<>();
    }

    /**
     * Opens MaterialSeeFragment when a material is tapped; release sets it to null.
     */
    public OnStartFragmentListener fragmentStarter;

    /**
     * Needs libNameAdapter to be set already; setLibNameAdapter calls this right after assigning
     * it.
     */
    public final void bindLibNameListener() {
        //选择分类
        libNameAdapter.setOnItemClickListener(this);
    }

    /**
     * selectMode must be set before this runs: the long-click and checkbox listeners are only
     * registered if it is true at bind time.
     */
    public final void bindListListeners() {
        //素材信息滚动的监听
        binding.materialRecycler.addOnScrollListener(scrollListener);
        if (selectMode) {
            //队伍素材长按监听
            materialAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                // toggleSelection returns false only for a null item or the id -2 entry, so the
                // long press is left unconsumed there and no panel opens.
                if (!toggleSelection(position, true)) {
                    return false;
                }
                //显示选择模式的布局
                showListPanel();
                return true;
            });
            //队伍素材单项选定点击监听
            materialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.checkbox) {
                    //选定或取消选定
                    toggleSelection(position, false);
                }
            });
        }

        //列表点击监听
        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on a position past the current data are ignored, e.g. when the data shrank
            // before the click was delivered.
            if (materialAdapter != null
                    && materialAdapter.getData() != null
                    && materialAdapter.getData().size() > position) {
                // While the list panel has the adapter in select mode, a tap checks or unchecks
                // the item instead of opening it.
                if (materialAdapter.getSelectMode() && selectMode) {
                    toggleSelection(position, false);
                    return;
                }
                SourceMaterialListBean item = materialAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // parentId is refreshed from the category at dirPosition before the item is used,
                // so the detail page gets the category now shown.
                if (libNameAdapter != null && libNameAdapter.getData().size() > 0) {
                    if (libNameAdapter.getData().size() > dirPosition) {
                        //获取当前选定分类的id
                        MaterialSource source = libNameAdapter.getData().get(dirPosition);
                        if (source != null) {
                            parentId = source.getId();
                        }
                    }
                    //特殊项（id为-2）
                    if (item.getId() == -2) {
                        selectSource(0, false);
                        if (materialAdapter.getSelectMode()) {
                            //已在选择模式
                            return;
                        }
                        //进入选择模式
                        postCancelStatus(2);
                        showPanel(PANEL_LIST);
                        return;
                    }
                }

                // The group and parent ids are written onto the bean before it is passed on;
                // newInstance's flag is true only for own materials (flag 1) while selectMode is
                // on.
                item.setGroupId(groupId);
                item.setParentId(parentId);
                item.setMaterialTypeParentId(groupId);
                fragmentStarter.startFragment(
                        MaterialSeeFragment.newInstance(item, item.getOwnSourceMaterialFlag() == 1 && selectMode));
            }
        });

        //选定的要删除的列表
        binding.deleteButton.setOnClickListener(v -> {
            // With nothing checked the button does nothing, so no empty delete dialog is shown.
            if (selectedIds == null || selectedIds.isEmpty()) {
                return;
            }
            showDeleteDialog();
        });

        //选定要移动的列表
        binding.moveButton.setOnClickListener(v -> {
            if (selectedIds == null || selectedIds.isEmpty()) {
                return;
            }
            showMoveDialog();
        });

        //删除目录
        binding.deleteCategoryButton.setOnClickListener(v -> {
            showDeleteCategoryDialog();
        });

        //修改目录名字
        binding.renameCategoryButton.setOnClickListener(v -> {
            // Renaming needs a checked category; adding a category below does not.
            if (selectedItemId < 0) {
                return;
            }
            showConfirmDialog(false);
        });

        //添加目录
        binding.addCategoryButton.setOnClickListener(v -> {
            StatisticUtils.onEvent(activity, "CREATION_NEW_MATERIAL_CLASSIFY");
            showConfirmDialog(true);
        });
    }

    /**
     * 保存滚动位置
     */
    public final void saveScrollPosition() {
        // Returns when there is no slot for dirPosition, for example before initScrollPositions
        // has filled scrollPositions.
        if (scrollPositions == null || scrollPositions.size() <= dirPosition || binding == null) {
            return;
        }
        try {
            // The cast and getChildAt run inside the try, so a missing or non-grid layout manager
            // is caught and printed and nothing is saved.
            GridLayoutManager layoutManager = (GridLayoutManager) binding.materialRecycler.getLayoutManager();
            View v = layoutManager.getChildAt(0);
            if (v != null) {
                String vTopAndPosition = scrollPositions.get(dirPosition);
                String top = v.getTop() + "";
                int position = layoutManager.getPosition(v);
                // Example: a first visible child with top -40 at adapter position 12 is stored as
                // "-40,12", which restoreScrollPosition later splits back into offset and
                // position.
                vTopAndPosition = top + "," + position;
                scrollPositions.set(dirPosition, vTopAndPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 素材信息滚动监听
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Saves only when scrolling comes to rest, not on every scrolled frame.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    saveScrollPosition();
                    break;
            }
        }
    };

    /**
     * 获取选择的id字符串（逗号分隔）
     */
    public final String joinSelectedIds() {
        // Returns "" for a null or empty list, which callers test with TextUtils.isEmpty to refuse
        // the action; ids [5, 9, 12] give "5,9,12".
        String ids = "";
        if (selectedIds == null || selectedIds.size() <= 0) {
            return ids;
        }
        final int count = selectedIds.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                sb.append(selectedIds.get(0));
                continue;
            }
            sb.append("," + String.valueOf(selectedIds.get(i)));

        }
        ids = sb.toString();
        return ids;
    }

    /**
     * The directory adapter, layout manager and drag helper are built only when dirAdapter is
     * null; resetPanel nulls it, so each new opening rebuilds them. Every call reloads the
     * categories from libNameAdapter, clears any checked category and re-sets both listeners.
     */
    public final void initDirPanel() {
        if (dirAdapter == null) {
            dirAdapter = new MaterialDirAdapter();
            binding.dirRecycler.setLayoutManager(new LinearLayoutManager(activity));
            binding.dirRecycler.setAdapter(dirAdapter);

            //实现拖拽
            ItemTouchHelper touchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(dirAdapter));
            touchHelper.attachToRecyclerView(binding.dirRecycler);
            dirTouchHelper = touchHelper;
        }
        //获取到现在所有的分组
        dirAdapter.replaceItems(libNameAdapter.getData());
        dirAdapter.setSelection(-1, false);
        selectedItemId = -1;
        setButtonEnabled(binding.deleteCategoryButton, selectedItemId > -1);
        setButtonEnabled(binding.renameCategoryButton, selectedItemId > -1);
        //点击打钩item
        dirAdapter.setOnItemClickListener((v, position, item) -> {
            if (item instanceof MaterialSource) {
                MaterialSource source = (MaterialSource) item;
                if (source == null) {
                    return;
                }
                final ImageView iv = v.findViewById(R.id.checkbox);
                toggleItemCheck(iv, position);
            }
        });

        //切换的回调
        dirAdapter.setOnItemChangeCallback((isChecked, data) -> {
            if (isChecked) {
                //返回id排序字符串
                StringBuilder builder = new StringBuilder();
                List<MaterialSource> items = dirAdapter.getItems();
                final int count = items.size();
                if (count < 2) {
                    return;
                }
                for (int i = 0; i < count; i++) {
                    MaterialSource item = items.get(i);
                    if (i == 0) {
                        builder.append(item.getId());
                        continue;
                    }
                    builder.append("," + item.getId());
                }
                if (null != callback) {
                    callback.onSelectionChanged(builder.toString());
                }
            }
        });
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
        setButtonEnabled(binding.deleteButton, false);
        setButtonEnabled(binding.moveButton, false);
    }

    /**
     * Returns false without scrolling if there is no slot, the entry is still "", it lacks two
     * comma-separated parts, the layout manager is null or the position is negative.
     */
    public boolean restoreScrollPosition() {
        if (scrollPositions == null || scrollPositions.size() <= dirPosition || binding == null) {
            return false;
        }
        //滑动到位置
        String scrollInfo = scrollPositions.get(dirPosition);
        if (scrollInfo.length() < 1) {
            return false;
        }
        String[] info = scrollInfo.split(",");
        if (info.length < 2) {
            return false;
        }
        int top = Integer.parseInt(info[0]);
        int position = Integer.parseInt(info[1]);
        if (binding.materialRecycler.getLayoutManager() == null || position < 0) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.materialRecycler.getLayoutManager();
        // Scrolls the saved adapter position into view with the saved top as its offset, putting
        // the first visible child back where it was.
        linearLayoutManager.scrollToPositionWithOffset(position, top);
        return true;
    }

    /**
     * 打开目录面板
     */
    public void openDirPanel() {
        // The directory panel only opens in select mode and never while the list panel is visible;
        // status 1 is posted before the panel slides in and the directory list is built.
        if (binding.listPanel.getVisibility() == View.VISIBLE || !selectMode) {
            return;
        }
        postCancelStatus(1);
        showPanel(PANEL_DIR);
        initDirPanel();
    }

    /**
     * 展示删除确认框
     */
    public final void showDeleteDialog() {
        // The deletion runs in the negative-side callback: with no ids it shows a toast and
        // returns false so the dialog stays open; otherwise it sends operation 3 with index -1 and
        // the joined ids.
        if (activity == null) {
            return;
        }
        int grey = activity.getResources().getColor(com.renviren.R.color.black_404556);
        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder.setTitleVisibility(View.GONE);
        builder.setConfirmText("是否要删除素材");
        builder.setMessageTextSize(16);
        builder.setMessageTextColor(grey);
        builder.setCallback(new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                String ids = joinSelectedIds();
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择需要删除的素材!");
                    return false;
                }
                if (null != callback) {
                    callback.onOperation(3, -1, ids);
                }
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
        builder.create(activity).show();
    }

    /**
     * 添加或修改目录名
     */
    public final void showConfirmDialog(final boolean isAdd) {
        // Needs the directory panel to exist. One dialog serves both cases: add sends category
        // operation 1 and rename sends 3, each with the entered text and selectedItemId. The text
        // is read from the confirmDialog field when the callback fires, after showCommonDialog has
        // returned and the field is set.
        if (activity == null || dirAdapter == null) {
            return;
        }
        confirmDialog = CommonDialog.showCommonDialog(activity, new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                if (null == callback) {
                    return true;
                }

                String name = confirmDialog.getInputText();
                callback.onCategoryOperation(isAdd ? 1 : 3, name, selectedItemId);
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    /**
     * 展示删除目录的确认框
     */
    public final void showDeleteCategoryDialog() {
        // Only runs with a checked category; the negative-side callback sends category operation 2
        // with an empty name and the checked id.
        if (activity == null || dirAdapter == null || selectedItemId < 0) {
            return;
        }
        int grey = activity.getResources().getColor(com.renviren.R.color.black_404556);
        int color = activity.getResources().getColor(com.renviren.R.color.red_DE5448);
        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder.setTitle("是否要删除此分类");
        builder.setConfirmText("此分类下素材自动到未分类");
        builder.setConfirmTextColor(color);
        builder.setConfirmTextSize(12);
        builder.setMessageTextSize(16);
        builder.setMessageTextColor(grey);
        builder.setCallback(new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                if (null != callback) {
                    callback.onCategoryOperation(2, "", selectedItemId);
                }
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
        builder.create(activity).show();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handles taps in the category-name list: positions past the data are ignored, others
        // switch category through selectSource.
        if (libNameAdapter != null && libNameAdapter.getData() != null && libNameAdapter.getData().size() > position) {
            selectSource(position, true);
        }
    }

    /**
     * 展示移动目标的选择框
     */
    public final void showMoveDialog() {
        // The dialog lists category names in libNameAdapter order, so the tapped row's position
        // maps straight back to sources.get(position) to find the target category id.
        if (activity == null || libNameAdapter == null || libNameAdapter.getData() == null) {
            return;
        }
        if (libNameAdapter.getData().isEmpty()) {
            return;
        }
        List<MaterialSource> sources = libNameAdapter.getData();
        final int count = sources.size();
        List<String> categoryNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MaterialSource source = sources.get(i);
            categoryNames.add(source.getName());
        }
        MoreListDialog moreListDialog = new MoreListDialog(activity);
        moreListDialog.setData(categoryNames);
        moreListDialog.setItemClickListener((adapterT, view, position) -> {
            moveSelectedTo(sources.get(position).getId());
        });
        moreListDialog.show();
    }

    /**
     * 展示列表的分类顶栏
     */
    public void showListPanel() {
        // select mode on the adapter shows the list panel is already open, because
        // showPanel(PANEL_LIST) turns it on; otherwise status 2 is posted and the panel slides in.
        if (materialAdapter.getSelectMode()) {
            //不能继续展示，已经出现了
            return;
        }
        postCancelStatus(2);
        showPanel(PANEL_LIST);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 设置是否是选择模式
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * 获取当前面板的状态
     */
    public int getPanelState() {
        return this.panelState;
    }

    /**
     * Registers the category click listener, resets the scroll slots to one "" per category, and
     * refreshes the directory list only if that panel is currently built.
     */
    public void setLibNameAdapter(MaterialLibNameAdapter adapter) {
        this.libNameAdapter = adapter;
        bindLibNameListener();
        initScrollPositions();
        if (libNameAdapter != null && dirAdapter != null) {
            initDirPanel();
        }
    }

    public final void initScrollPositions() {
        // With no categories the old slots are left as they were.
        if (libNameAdapter.getData() == null || libNameAdapter.getData().size() <= 0) {
            return;
        }
        scrollPositions.clear();
        for (int i = 0; i < libNameAdapter.getData().size(); i++) {
            scrollPositions.add("");
        }
    }

    /**
     * position must be inside libNameAdapter's data, since get is not range-checked here. The
     * adapter is moved to the new category, then the listener gets that category's id and
     * first-show flag.
     */
    public final void selectSource(int position, boolean startCache) {
        dirPosition = position;
        libNameAdapter.setPosition(dirPosition);
        MaterialSource source = libNameAdapter.getData().get(dirPosition);
        if (source == null) {
            return;
        }
        if (callback != null) {
            callback.onSourceChecked(source.getId(), source.isFirstShow());
        }
    }

    /**
     * 展示面板
     */
    public final void showPanel(int type) {
        // Type 0 and non-select mode are ignored, and an already visible panel is not animated
        // again. Any type other than PANEL_LIST is treated as the directory panel.
        if (type == 0 || !selectMode) {
            return;
        }
        View panel = null;
        if (type == PANEL_LIST) {
            if (binding.listPanel.getVisibility() == View.VISIBLE) {
                return;
            }
            binding.listPanel.setVisibility(View.VISIBLE);
            panel = binding.listPanel;
            materialAdapter.setSelectMode(true);//进入选择模式
        } else {
            if (binding.dirPanel.getVisibility() == View.VISIBLE) {
                return;
            }
            binding.dirPanel.setVisibility(View.VISIBLE);
            panel = binding.dirPanel;
        }
        // The panel starts shifted down by its own height and slides up to its laid-out place over
        // 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", panel.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
        // Set as soon as the slide starts, not when it ends.
        panelState = type;
    }

    /**
     * 隐藏当前面板
     */
    public void dismissPanel() {
        // Status 0 is posted right away, while panelState itself is only cleared when the hide
        // animation ends.
        if (panelState == 0) {
            return;
        }
        hidePanel(panelState);
        postCancelStatus(0);
    }

    /**
     * 设置列表适配器
     */
    public void setMaterialAdapter(MaterialListAdapter listAdapter) {
        // Listeners are bound immediately, so selectMode has to be set before this call for the
        // select-mode listeners to be added.
        this.materialAdapter = listAdapter;
        //设置监听器
        bindListListeners();
    }

    /**
     * 隐藏面板操作
     */
    public void hidePanel(int type) {
        // Other types, or a panel that is already GONE, do nothing. The panel slides down by its
        // height; only when the slide ends is it hidden and torn down.
        View panel = null;
        if (type == PANEL_DIR) {
            if (binding.dirPanel.getVisibility() == View.GONE) {
                return;
            }
            panel = binding.dirPanel;
        } else if (type == PANEL_LIST) {
            if (binding.listPanel.getVisibility() == View.GONE) {
                return;
            }
            panel = binding.listPanel;
        }
        if (panel == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", 0, panel.getHeight());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // resetPanel branches on panelState, so it must run before panelState goes back to
                // 0.
                resetPanel();
                panelState = 0;
            }
        });
        animator.start();
    }

    public final void resetPanel() {
        if (binding == null) {
            return;
        }
        // Closing the directory panel clears the checked category, detaches the drag helper and
        // drops dirAdapter so initDirPanel builds a fresh one on the next opening.
        if (panelState == PANEL_DIR) {
            selectedItemId = -1;
            setButtonEnabled(binding.deleteCategoryButton, false);
            setButtonEnabled(binding.renameCategoryButton, false);
            binding.dirPanel.setVisibility(View.GONE);
            if (dirAdapter != null) {
                dirAdapter.setOnItemChangeCallback(null);
                dirAdapter.setOnItemClickListener(null);
                dirAdapter = null;
                if (dirTouchHelper != null) {
                    dirTouchHelper.attachToRecyclerView(null);
                    dirTouchHelper = null;
                }
            }
            return;
        }
        // Closing the list panel takes the adapter out of select mode and empties selectedIds,
        // which also disables the delete and move buttons.
        if (panelState == PANEL_LIST) {
            if (materialAdapter != null) {
                materialAdapter.setSelectMode(false);
            }
            binding.listPanel.setVisibility(View.GONE);
            clearSelection();
        }
    }


    /**
     * 切换选择的打钩状态
     */
    public final void toggleItemCheck(ImageView iv, int position) {
        // Categories with createType 1 cannot be checked and only show a toast. The checked state
        // is a Boolean tag on the checkbox view, missing meaning unchecked: a first tap stores
        // true and the item's id as selectedItemId, a second tap stores false and -1.
        if (dirAdapter == null || dirAdapter.getItems() == null || dirAdapter.getItems().size() <= position) {
            return;
        }
        MaterialSource item = dirAdapter.getItems().get(position);
        if (item == null) {
            return;
        }
        if (item.getCreateType() == 1) {
            ToastUtils.show("系统下的素材不能被删除~");
            return;
        }
        Object tagObj = iv.getTag(com.renviren.R.id.iv_tag_costume);
        boolean tag = tagObj == null ? false : (boolean) tagObj;
        tag = !tag;
        iv.setTag(com.renviren.R.id.iv_tag_costume, tag);
        dirAdapter.setSelection(position, tag);
        selectedItemId = tag ? item.getId() : -1;
        //设置按钮是否可用
        setButtonEnabled(binding.deleteCategoryButton, selectedItemId > -1);
        setButtonEnabled(binding.renameCategoryButton, selectedItemId > -1);
    }

    /**
     * 将选中素材移动到指定分类下
     */
    public final void moveSelectedTo(int categoryId) {
        // With nothing checked only a toast is shown; otherwise operation 2 goes out with the
        // target category id, and parentId is then set to -1 even when no callback is set.
        String ids = joinSelectedIds();
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show("请选择需要移动的素材!");
            return;
        }
        if (null != callback) {
            callback.onOperation(2, categoryId, ids);
        }
        parentId = -1;
    }

    /**
     * The selected state follows enabled too, so the button's look follows whether it can be used.
     */
    public void setButtonEnabled(TextView v, boolean enabled) {
        v.setEnabled(enabled);
        v.setClickable(enabled);
        v.setSelected(enabled);
    }

    /**
     * 发送取消状态
     */
    public void postCancelStatus(int state) {
        // Values posted here: 0 when a panel is dismissed, 1 when the directory panel opens, 2
        // when the list panel opens.
        LiveDataBus.get().with("bus_key_cancel_status").postValue(state);
    }

    /**
     * 切换选择的状态
     */
    public final boolean toggleSelection(int position, boolean isLong) {
        // An out-of-range position returns true without any change; a null item or the id -2 entry
        // returns false. Otherwise the bean's select flag is flipped, selectedIds is updated to
        // match, the buttons follow whether any id remains, and only that row is refreshed.
        if (materialAdapter == null || materialAdapter.getData() == null
                || materialAdapter.getData().size() <= position) {
            return true;
        }
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        SourceMaterialListBean bean = materialAdapter.getData().get(position);
        if (bean == null || bean.getId() == -2) {
            //特殊项不能选定
            return false;
        }
        //选定状态切换
        boolean selected = !bean.isSelect();
        bean.setSelect(selected);

        if (selected) {
            //选定
            if (!selectedIds.contains(bean.getId())) {
                selectedIds.add(bean.getId());
            }
        } else {
            //取消选定
            if (selectedIds.contains(bean.getId())) {
                // The index is looked up first, so the list entry is removed by its position and
                // never by an index that happens to equal the id.
                int index = selectedIds.indexOf(bean.getId());
                selectedIds.remove(index);
            }
        }
        setButtonEnabled(binding.deleteButton, selectedIds.size() > 0);
        setButtonEnabled(binding.moveButton, selectedIds.size() > 0);
        //更新信息
        materialAdapter.notifyItemChanged(position);
        return true;
    }

    public void setCallback(MaterialActionListener callback) {
        this.callback = callback;
    }

    /**
     * Codes used here: onOperation 2 moves (index is the target category id) and 3 deletes (index
     * -1); onCategoryOperation 1 adds, 2 deletes, 3 renames, with the checked category id;
     * onSelectionChanged gets the category ids in their new order; onSourceChecked gets a category
     * id.
     */
    public interface MaterialActionListener {
        void onOperation(int type, int index, String ids);

        void onCategoryOperation(int type, String newName, int deleteCategoryIndex);

        void onSelectionChanged(String ids);

        void onSourceChecked(int position, boolean firstShow);
    }

    /**
     * dismissPanel starts the hide slide while binding is still set; when the slide ends binding
     * is null, so resetPanel returns early and only panelState goes back to 0.
     */
    public void release() {
        fragmentStarter = null;
        if (binding != null) {
            binding.materialRecycler.removeOnScrollListener(scrollListener);
        }
        if (libNameAdapter != null) {
            libNameAdapter.setOnItemClickListener(null);
        }
        if (scrollPositions != null) {
            scrollPositions.clear();
        }
        if (materialAdapter != null) {
            materialAdapter.setOnItemChildClickListener(null);
            materialAdapter.setOnItemLongClickListener(null);
        }
        dismissPanel();
        scrollPositions = null;
        libNameAdapter = null;//素材库里面的名字
        materialAdapter = null;//队伍素材适配器
        activity = null;
        binding = null;
    }
}
