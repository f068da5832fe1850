/*
 * Lets the user review, reorder, add and delete the pages of a CreationBean passed in through the
 * fragment arguments, then save them and hand the bean back to the caller. Two lists show the
 * pages: a full-size list (adapter) and a draggable thumbnail list (smallAdapter), and each edit
 * is applied to both. Each edit sets modified and posts refreshRunnable, which copies the
 * full-size order into the bean. Saving flushes that runnable, then saveTask writes the bean and
 * deletes removed pages off the main thread before leaving. Leaving with unsaved edits asks for
 * confirmation first.
 */
package com.renviren.ui.creation;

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
import com.renviren.R;
import com.renviren.databinding.FragmentCanvasManagerBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.adapter.CanvasManagerAdapter;
import com.renviren.ui.creation.adapter.CanvasManagerSmallAdapter;
import com.renviren.ui.listener.ItemTouchHelperCallback;

import shared.app.ui.dialog.DialogHelper;
import app.ui.misc.ScreenUtils2;
import shared.app.util.PathUtil;
import shared.canvas.core.bean.CanvasImageBean;
import shared.canvas.core.factory.CanvasImageFactory;
import shared.canvas.core.storage.CreationStorage;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

public class CanvasManagerFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Inflated in onCreateView and unbound in onDetach; every view lookup goes through it.
     */
    public FragmentCanvasManagerBinding binding;
    public CreationBean creationBean;
    public CanvasManagerAdapter adapter;
    public CanvasManagerSmallAdapter smallAdapter;
    /**
     * modified is set by each edit and cleared by a finished save. saved becomes true only after
     * saveTask has run, and it decides whether onBackPressedSupport returns the bean or null.
     */
    public boolean modified = false, saved = false;
    /**
     * Pages removed since the last save. Their storage is deleted only inside saveTask, so
     * discarding the edits leaves the stored pages alone.
     */
    private final List<CanvasImageBean> pendingDeletes = new ArrayList<>();

    /**
     * Copies the full-size adapter's current page order into the bean; runs either after the
     * scheduleRefresh delay or directly before a save.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            creationBean.setPaperList(adapter.getData());
        }
    };

    /**
     * An AsyncTask instance can be executed only once, and onDetach cancels it and sets it to
     * null.
     */
    public AsyncTask<Void, Void, Void> saveTask = new AsyncTask<Void, Void, Void>() {

        @Override
        public void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Skips all storage work when onDetach cancelled the task before it started.
            if (isCancelled()) {
                return null;
            }
            // The bean is written first, and only then are the pages queued in pendingDeletes
            // deleted and the queue emptied.
            CreationStorage.save(creationBean);
            for (CanvasImageBean page : pendingDeletes) {
                CreationStorage.delete(page);
            }
            pendingDeletes.clear();
            modified = false;
            saved = true;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            hideLoading();
            // modified is now false and saved is true, so this finishes with the saved bean as the
            // result.
            onBackPressedSupport();
            super.onPostExecute(aVoid);
        }
    };

    // Marks the list as modified and syncs the page order back to the bean shortly after.
    public final void scheduleRefresh() {
        modified = true;
        // Posting through btnAdd's handler lets the save click and onDetach cancel it with
        // removeCallbacks, which removes every pending copy when several edits land within 500 ms.
        binding.btnAdd.postDelayed(refreshRunnable, 500);
    }

    public final void initViews() {
        binding.titleBar.rlTitle.setBackgroundColor(getResources().getColor(R.color.black_35));
        binding.titleBar.ivBack.setColorFilter(Color.WHITE);
        setTitleText(binding.titleBar.tvTitle, "画布管理");
        setTitleText(binding.titleBar.tvRight, "保存");
        // newInstance stores the bean under this key. initRecyclerViews reads its page list and
        // assumes the bean is non-null.
        creationBean = (CreationBean) getArguments().getSerializable("creationBean");
    }

    public final void bindListeners() {

        binding.titleBar.ivBack.setOnClickListener((v) -> onBackPressedSupport());
        binding.titleBar.tvRight.setOnClickListener(new SaveClickListener(this));

        // A child click on a full-size page asks to delete it, but is refused while fewer than two
        // pages remain, so this path never removes the last page.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (this.adapter.getData().size() < 2) {
                showToast("最后一张不能删除!");
                return;
            }
            confirmDelete(position);
        });


        smallAdapter.setItemClickListener((view, position, item) -> {
            // For taps past position 3 the thumbnail list scrolls the tapped item to half its own
            // height. For example, on an 800 px list, position 6 lands 400 px from the top. The
            // full-size list then smooth-scrolls to the same page.
            if (position > 3) {
                ((LinearLayoutManager) binding.rvThumb.getLayoutManager()).scrollToPositionWithOffset(position, binding.rvThumb.getHeight() / 2);
            }
            smallAdapter.selectItem(position);
            binding.rvCanvas.smoothScrollToPosition(position);
        });

        // Called after a drag on the thumbnail list. When the order changed, the full-size list
        // adopts the thumbnail order, jumps to the moved page and schedules the bean sync;
        // exceptions are printed rather than thrown.
        smallAdapter.setTouchListener((isChanged, positon) -> {
            if (isChanged) {
                try {
                    adapter.setList(smallAdapter.getItems());
                    ((LinearLayoutManager) binding.rvCanvas.getLayoutManager()).scrollToPositionWithOffset(positon, 0);
                    smallAdapter.selectItem(positon);
                    scheduleRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.btnAdd.setOnClickListener(v -> {
            // The same new page object is appended to both lists, so their positions stay aligned.
            final CanvasImageBean item = createPaperItem();
            adapter.addData(item);
            smallAdapter.addData(item);
            scheduleRefresh();
        });
    }

    public class SaveClickListener implements View.OnClickListener {

        private final CanvasManagerFragment fragment;

        SaveClickListener(CanvasManagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {

            // The pending delayed sync is cancelled and run at once, so the bean holds the latest
            // order before it is written. A null saveTask, after onDetach, or no edits just closes
            // the fragment.
            if (fragment.modified && fragment.saveTask != null) {
                fragment.binding.btnAdd.removeCallbacks(fragment.refreshRunnable);
                fragment.refreshRunnable.run();
                fragment.saveTask.execute();
            } else
                fragment.close();
        }

    }

    /**
     * Confirming leaves with a null result, dropping the unsaved edits. Cancelling keeps the user
     * on this screen.
     */
    public final void confirmDiscard() {
        DialogHelper.showDialog(context, "", "您需要放弃当前修改吗?",
                "", "放弃", new DialogHelper.OnDialogClickListener() {
                    @Override
                    public boolean onConfirm() {
                        finishWithResult(null);
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes the back press. With no unsaved edits, the bean is returned only if a
        // save has completed.
        if (modified) {
            confirmDiscard();
        } else {
            finishWithResult(saved ? creationBean : null);
        }
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads the arguments here; the adapters are built later, in onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_canvas_manager, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before bindListeners, which attaches listeners to the adapters created here.
        initRecyclerViews();
        bindListeners();
    }

    public final void initRecyclerViews() {
        binding.rvCanvas.setLayoutManager(new LinearLayoutManager(context));
        binding.rvThumb.setLayoutManager(new LinearLayoutManager(context));

        // Both adapters are given this same list object from the bean.
        List<CanvasImageBean> items = creationBean.getPaperList();

        adapter = new CanvasManagerAdapter();
        binding.rvCanvas.setAdapter(adapter);
        adapter.setList(items);

        smallAdapter = new CanvasManagerSmallAdapter();
        binding.rvThumb.setAdapter(smallAdapter);
        smallAdapter.setItems(items);

        // Dragging is enabled only on the thumbnail list, and reorders come back through its touch
        // listener.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelperCallback(smallAdapter, context));
        helper.attachToRecyclerView(binding.rvThumb);

        smallAdapter.selectItem(0);
    }

    public final void confirmDelete(final int index) {
        DialogHelper.showDialog(context, "您确定要删除?", new DialogHelper.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                // Ignores an index that no longer exists, for example when the list shrank while
                // the dialog was open.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= index) {
                    return true;
                }

                // The stored page is recorded for deletion on save before it leaves the adapters,
                // while it can still be looked up by index.
                pendingDeletes.add(adapter.getData().get(index));

                // The page is removed from both lists so their positions keep matching.
                adapter.remove(index);
                smallAdapter.removeItem(index);
                scheduleRefresh();
                // If the selected position now lies past the end, it is clamped to the last page.
                // For example, with three pages left, a selection of 3 becomes 2.
                if (!smallAdapter.getItems().isEmpty()) {
                    int currentIndex = smallAdapter.getSelectedPosition();
                    if (currentIndex >= smallAdapter.getItems().size()) {
                        currentIndex = smallAdapter.getItems().size() - 1;
                    }
                    smallAdapter.setSelection(false, currentIndex);
                }
                return true;
            }

            @Override
            public boolean onCancel() {
                return true;
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setStatusBarDark(false);
    }

    public final CanvasImageBean createPaperItem() {
        // The new page is 480 dp wide, converted to pixels for the current screen. It is tied to
        // the creation's id and saves its canvas under PathUtil's image path.
        final int width = ScreenUtils2.dp2px(480.0F);
        CanvasImageBean metaInfo = CanvasImageFactory.create(creationBean.get_id());
        metaInfo.setWidth(width);
        metaInfo.getCanvas().setSavePath(getSavePath());
        return metaInfo;
    }

    public final String getSavePath() {
        return PathUtil.getImageSavePath();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listeners are cleared before the adapters are dropped, so no callback can reach a nulled
        // field.
        if (smallAdapter != null) {
            smallAdapter.setTouchListener(null);
            smallAdapter.setItemClickListener(null);
            smallAdapter = null;
        }
        if (adapter != null) {
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }
        // Cancelling stops a save that has not started; doInBackground checks isCancelled.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        if (binding != null) {
            // Callbacks are removed before refreshRunnable is nulled, so no delayed sync runs
            // after the views are gone.
            binding.btnAdd.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
            binding.unbind();
        }
    }

    public final void setTitleText(final TextView textView, String text) {
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
    }

    public final void finishWithResult(final CreationBean creationBean) {
        final Bundle data = new Bundle();
        data.putSerializable("creationBean", creationBean);
        // Result code 200 carries the bean, or null on discard, under the same "creationBean" key
        // that newInstance uses.
        setResult(200, data);
        close();
    }

    public static CanvasManagerFragment newInstance(final CreationBean creationBean) {
        // Callers should create the fragment here, because initViews reads the bean only from
        // these arguments.
        CanvasManagerFragment fragment = new CanvasManagerFragment();
        final Bundle data = new Bundle();
        data.putSerializable("creationBean", creationBean);
        fragment.setArguments(data);
        return fragment;
    }
}
