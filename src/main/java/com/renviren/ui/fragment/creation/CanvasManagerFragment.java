/*
 * Screen for managing the papers (pages) of a creation. A large list and a thumbnail list are both
 * filled from the creation's paper list; thumbnails can be dragged to reorder, and papers can be
 * added or deleted. Each edit sets dirty and posts refreshRunnable, which copies the large
 * adapter's data back into the creation after 500 ms. Save removes the pending refresh, runs it at
 * once and executes saveTask. That task deletes queued papers, writes the full creation and then
 * leaves. On exit the creation goes back as fragment result 200 only after a save; with unsaved
 * edits the user is first asked to discard.
 */
package com.renviren.ui.fragment.creation;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.db.CreationDbHandle;
import com.frank.creation.util.BeanUtil;
import com.renviren.R;
import com.renviren.databinding.FragmentCanvasManagerBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.adapter.touch.SimpleItemTouchHelperCallback;
import com.renviren.ui.fragment.creation.adapter.CanvasManagerAdapter;
import com.renviren.ui.fragment.creation.adapter.CanvasManagerSmallAdapter;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.dialog.CommonDialog;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class CanvasManagerFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * The creation is passed as a Serializable under "creationBean" and read back in setupViews.
     */
    public static CanvasManagerFragment newInstance(CreationBean creationBean) {
        CanvasManagerFragment fragment = new CanvasManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("creationBean", creationBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CreationBean creation;
    public FragmentCanvasManagerBinding binding;
    public CanvasManagerSmallAdapter smallAdapter;
    public CanvasManagerAdapter adapter;
    /**
     * Set by scheduleSync and cleared by saveTask. While true, back asks before discarding edits.
     */
    public boolean dirty = false;
    /**
     * Set only after saveTask finishes writing. It decides whether exit returns the creation or
     * null.
     */
    public boolean saved = false;
    /**
     * Papers removed in the UI. They are deleted from the database only when saveTask runs.
     */
    private final List<PaperBean> deletedPapers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_canvas_manager, container, false);
        setupViews();
        return binding.getRoot();
    }

    public final void setupViews() {
        binding.titleBar.layoutTitle.setBackgroundColor(getResources().getColor(R.color.black_35));
        binding.titleBar.ivBack.setColorFilter(Color.WHITE);
        setWhiteText(binding.titleBar.tvTitle, "画布管理");
        setWhiteText(binding.titleBar.tvRight, "保存");

        // Must run in onCreateView so creation is set before setupRecyclerViews uses it in
        // onViewCreated.
        creation = (CreationBean) getArguments().getSerializable("creationBean");
    }

    public final void setWhiteText(TextView tv, String text) {
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerViews();
        bindListeners();
    }

    public final void setupRecyclerViews() {
        binding.rvCanvas.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.rvCanvasSmall.setLayoutManager(new LinearLayoutManager(_mActivity));

        List<PaperBean> paperList = creation.getPaperList();

        adapter = new CanvasManagerAdapter();
        binding.rvCanvas.setAdapter(adapter);
        adapter.setList(paperList);

        smallAdapter = new CanvasManagerSmallAdapter();
        binding.rvCanvasSmall.setAdapter(smallAdapter);
        smallAdapter.replaceItems(paperList);

        // Dragging is attached only to the thumbnail list. Reorders reach the large list through
        // the item change callback.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(smallAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rvCanvasSmall);

        // Starts with the first thumbnail selected.
        smallAdapter.setPosition(0);
    }

    /**
     * Copies the large adapter's current order into the creation. It runs delayed from
     * scheduleSync, or at once on save.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            creation.setPaperList(adapter.getData());
        }
    };

    public final void bindListeners() {
        binding.titleBar.ivBack.setOnClickListener(v -> onBackPressedSupport());

        binding.titleBar.tvRight.setOnClickListener(v -> {
            // Before the task runs, the delayed refresh is removed and run now, so the creation
            // holds the latest order.
            if (dirty && saveTask != null) {
                binding.btnAdd.removeCallbacks(refreshRunnable);
                refreshRunnable.run();
                saveTask.execute();
                return;
            }
            // With no unsaved edits, the screen closes without setting a result.
            pop();
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A list of fewer than two papers blocks deletion, so at least one paper always
            // remains.
            if (adapter.getData().size() < 2) {
                showToast("最后一张不能删除!");
            } else {
                confirmDeletePaper(position);
            }
        });

        smallAdapter.setOnItemClickListener((view, position, data) -> {
            // Past the fourth thumbnail, the list scrolls so the tapped item sits at half the list
            // height. For example, a height of 800 gives an offset of 400.
            if (position > 3) {
                LinearLayoutManager linearManager = (LinearLayoutManager) binding.rvCanvasSmall.getLayoutManager();
                linearManager.scrollToPositionWithOffset(position, binding.rvCanvasSmall.getHeight() / 2);
            }
            smallAdapter.setPosition(position);
            binding.rvCanvas.smoothScrollToPosition(position);
        });

        smallAdapter.setOnItemChangeCallback((isDown, selPosition) -> {
            // Only when isDown is reported does the large list reload from the thumbnail order and
            // jump to the selected paper.
            if (isDown) {
                try {
                    adapter.setList(smallAdapter.getItems());
                    LinearLayoutManager linearManager = (LinearLayoutManager) binding.rvCanvas.getLayoutManager();
                    linearManager.scrollToPositionWithOffset(selPosition, 0);
                    smallAdapter.setPosition(selPosition);
                    scheduleSync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.btnAdd.setOnClickListener(v -> {
            // The new paper is added to both adapters, so their indexes stay aligned.
            PaperBean paperBean = createNewPaper();
            adapter.addData(paperBean);
            smallAdapter.addData(paperBean);
            scheduleSync();
        });
    }

    public final PaperBean createNewPaper() {
        // A new paper is 480 dp tall, converted to pixels.
        int height = ScreenUtils2.dp2px(480.0F);
        PaperBean paperBean = BeanUtil.obtainPaperWithCover(creation.get_id());
        paperBean.setHeight(height);
        paperBean.getComponent().setSavePath(getDefaultSavePath());
        return paperBean;
    }


    public final String getDefaultSavePath() {
        return FileUtils.getCreationPathInPublic();
    }

    public final void scheduleSync() {
        // Each call posts another delayed copy without removing earlier ones. Every run copies
        // whatever the adapter holds at that moment.
        dirty = true;
        binding.btnAdd.postDelayed(refreshRunnable, 500L);
    }


    public final void confirmDeletePaper(final int position) {
        // The deletion itself runs in the negative-button callback.
        CommonDialog.showCommonDialog(_mActivity, "您确定要删除?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                // The bounds check skips a position that no longer exists. The paper is queued for
                // deletion by the save task, then removed at the same index from both adapters.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    deletedPapers.add(adapter.getData().get(position));

                    adapter.remove(position);
                    smallAdapter.removeItem(position);

                    scheduleSync();

                    if (!smallAdapter.getItems().isEmpty()) {
                        int smallSize = smallAdapter.getItems().size();
                        int selPos = smallAdapter.getPosition();
                        // Keeps the selection in range. For example, with 3 thumbnails left and
                        // selection 3, the selection becomes 2.
                        if (selPos >= smallSize) {
                            selPos = smallSize - 1;
                        }
                        smallAdapter.updateSelection(false, selPos);
                    }
                }
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the soft keyboard whenever this screen stops being visible.
        toggleKeyboard(false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Unsaved edits trigger the discard prompt. Otherwise the screen exits with the creation
        // if it was saved, or null if not.
        if (dirty) {
            confirmDiscard();
        } else {
            exitWithCreation(saved ? creation : null);
        }
        return true;
    }

    public final void confirmDiscard() {
        CommonDialog.showCommonDialog(_mActivity, "", "您需要放弃当前修改吗?", "", "放弃", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                // Discarding exits with null, so the caller gets no creation.
                exitWithCreation(null);
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    public final void exitWithCreation(CreationBean creationBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("creationBean", creationBean);
        // Result code 200 always carries the bundle. A null creation in it means nothing was
        // saved.
        setFragmentResult(200, bundle);

        pop();
    }

    /**
     * Runs on a background thread: queued papers are deleted before the full creation is written,
     * then the flags are updated.
     */
    public AsyncTask<Void, Void, Void> saveTask = new AsyncTask<Void, Void, Void>() {
        @Override
        public Void doInBackground(Void... voids) {
            // Work is skipped if onDetach has already cancelled the task.
            if (isCancelled()) {
                return null;
            }
            for (PaperBean paper : deletedPapers) {
                CreationDbHandle.deletePaper(paper);
            }
            CreationDbHandle.updateFullCreation(creation);
            // 画布保存完后 脏判断 标志改变
            dirty = false;
            saved = true;
            return null;
        }

        @Override
        public void onPreExecute() {
            showProgressLoading();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            hideLoadingLater();
            // After saving, dirty is false and saved is true, so this back call exits and returns
            // the creation.
            onBackPressedSupport();
            super.onPostExecute(aVoid);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching drops the adapter listeners and references, cancels any save, and removes the
        // pending refresh before unbinding.
        if (smallAdapter != null) {
            smallAdapter.setOnItemClickListener(null);
            smallAdapter.setOnItemChangeCallback(null);
            smallAdapter = null;
        }

        if (adapter != null) {
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }

        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }

        if (binding != null) {
            binding.btnAdd.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
            binding.unbind();
        }
    }

}
