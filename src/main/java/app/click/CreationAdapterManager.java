/*
 * Holds at most one background-music adapter and at most one sound-effect adapter, attaches each
 * to a RecyclerView, and turns their row taps and child-view taps into calls on the caller's
 * listeners. A bind method creates its adapter only while the matching field is null and returns
 * null otherwise. The update, refresh and highlight methods then push data, play state or progress
 * into whichever adapter is bound. Clearing empties an adapter's list and nulls its field, which
 * lets the next bind build a new adapter. The click handlers change the use flags on the
 * SourceMaterialListBean items themselves before telling the listener.
 */
package app.click;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.frank.creation.bean.SoundEffectBean;
import com.renviren.R;
import com.renviren.ui.v2.adapter.CreationBgMusicAdapter;
import com.renviren.ui.v2.adapter.CreationSoundEffectAdapter;
import com.renviren.ui.v2.creation.CreationScrollingLayout;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.List;

public class CreationAdapterManager {
    /**
     * Null until bindBgMusicAdapter runs, and null again after clearBgMusicAdapter. The row and
     * child click handlers read it directly, so they rely on it staying bound for as long as
     * clicks can arrive.
     */
    public CreationBgMusicAdapter bgMusicAdapter;
    /**
     * Null until bindSoundEffectAdapter runs, and null again after clearSoundEffectAdapter.
     * updateSoundEffectList checks it only before resetting the selection, so the list helper may
     * still receive null.
     */
    public CreationSoundEffectAdapter soundEffectAdapter;

    /**
     * Empties the list before dropping the reference, so any view still attached to this adapter
     * shows an empty list. A second call does nothing, because the null check skips setList.
     */
    public void clearSoundEffectAdapter() {
        CreationSoundEffectAdapter adapter = this.soundEffectAdapter;
        if (adapter != null) {
            adapter.setList(new ArrayList());
        }
        this.soundEffectAdapter = null;
    }

    /**
     * Works in the same order as the sound effect clear: empty first, then release. After this
     * call, bindBgMusicAdapter builds a fresh adapter.
     */
    public void clearBgMusicAdapter() {
        CreationBgMusicAdapter creationBgMusicAdapter = this.bgMusicAdapter;
        if (creationBgMusicAdapter != null) {
            creationBgMusicAdapter.setList(new ArrayList());
        }
        this.bgMusicAdapter = null;
    }

    /**
     * Returns the new adapter on the first call. While an adapter is already bound it returns null
     * and leaves that adapter's listeners and RecyclerView untouched, so callers must read null as
     * "already bound". The source and both listeners are captured by the click handlers, so they
     * stay fixed for this adapter's lifetime.
     */
    public BaseQuickAdapter bindSoundEffectAdapter(RecyclerView recyclerView, final MaterialSource source, boolean showSetting, final CreationScrollingLayout.MaterialItemClickListener clickListener, final CreationScrollingLayout.CustomizeCreationListener customizeListener) {
        if (this.soundEffectAdapter != null) {
            return null;
        }
        this.soundEffectAdapter = new CreationSoundEffectAdapter(showSetting);
        recyclerView.setAdapter(this.soundEffectAdapter);
        // Row taps go to onSoundEffectItemClick and child-view taps to
        // onSoundEffectItemChildClick; both look the row up by the position they receive.
        this.soundEffectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CreationAdapterManager.this.onSoundEffectItemClick(clickListener, source, baseQuickAdapter, view, position);
            }
        });
        this.soundEffectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CreationAdapterManager.this.onSoundEffectItemChildClick(customizeListener, baseQuickAdapter, view, position);
            }
        });
        return this.soundEffectAdapter;
    }

    /**
     * Moves the selection to the tapped row even when no listener is given. It then reports that
     * row's bean together with the source captured at bind time.
     */
    private void onSoundEffectItemClick(CreationScrollingLayout.MaterialItemClickListener materialItemClickListener, MaterialSource materialSource, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.soundEffectAdapter.setSelectedPosition(position);
        if (materialItemClickListener != null) {
            materialItemClickListener.onItemClick(baseQuickAdapter, (SourceMaterialListBean) baseQuickAdapter.getData().get(position), materialSource, position);
        }
    }

    /**
     * With no listener nothing happens, not even the toggle. Only a tap on tv_use_status flips the
     * bean's sound-use flag and rebinds that row with the new flag as payload. Every child tap,
     * that view included, is then reported to the listener.
     */
    private void onSoundEffectItemChildClick(CreationScrollingLayout.CustomizeCreationListener customizeCreationListener, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (customizeCreationListener != null) {
            SourceMaterialListBean sourceMaterialListBean = this.soundEffectAdapter.getData().get(position);
            if (view.getId() == R.id.tv_use_status) {
                sourceMaterialListBean.setSoundUse(!sourceMaterialListBean.isSoundUse());
                this.soundEffectAdapter.notifyItemChanged(position, Boolean.valueOf(sourceMaterialListBean.isSoundUse()));
            }
            customizeCreationListener.onCustomizeAction(view, sourceMaterialListBean, position);
        }
    }

    /**
     * Marks each bean as in use when its id equals the sound id of any SoundEffectBean, then hands
     * the list to LoadMoreListHelper. Example: sound ids 3 and 7 against beans with ids 3, 5 and 7
     * set the flag on beans 3 and 7 only. Bean 5 keeps whatever flag it already had, because the
     * loop never clears a flag.
     */
    public void updateSoundEffectList(MaterialResources materialResources, List<SoundEffectBean> list, boolean hasMore, EmptyView emptyView) {
        List<SourceMaterialListBean> sourceMaterialList = materialResources == null ? null : materialResources.getSourceMaterialList();
        // Matching is skipped when either list is null. The nested loop makes one comparison for
        // every pairing of sound and bean.
        if (!(sourceMaterialList == null || list == null)) {
            for (SoundEffectBean soundEffectBean : list) {
                for (SourceMaterialListBean sourceMaterialListBean : sourceMaterialList) {
                    if (sourceMaterialListBean.getId() == soundEffectBean.getSoundId()) {
                        sourceMaterialListBean.setSoundUse(true);
                    }
                }
            }
        }
        // The count passed on stays 0 when materialResources is null or hasMore is true; only when
        // hasMore is false does it take the total count and reset the selection to -1.
        int total = 0;
        if (materialResources != null) {
            if (!hasMore) {
                total = materialResources.getCount();
                CreationSoundEffectAdapter creationSoundEffectAdapter = this.soundEffectAdapter;
                if (creationSoundEffectAdapter != null) {
                    creationSoundEffectAdapter.setSelectedPosition(-1);
                }
            }
        }
        // A null sourceMaterialList is still passed on, together with hasMore, total and
        // emptyView, so the helper receives the absent page as well.
        LoadMoreListHelper.updateListData(this.soundEffectAdapter, emptyView, sourceMaterialList, hasMore, total);
    }

    /**
     * Ignored when no adapter is bound or position is not below the current data size; the payload
     * shouldPlay drives a partial rebind of that row.
     */
    public void refreshSoundEffectItem(int position, boolean shouldPlay) {
        CreationSoundEffectAdapter creationSoundEffectAdapter = this.soundEffectAdapter;
        if (creationSoundEffectAdapter != null && creationSoundEffectAdapter.getData().size() > position) {
            this.soundEffectAdapter.notifyItemChanged(position, Boolean.valueOf(shouldPlay));
        }
    }

    /**
     * Same single-bind rule as the sound effect list. The background is set to transparent before
     * the adapter is attached.
     */
    public BaseQuickAdapter bindBgMusicAdapter(RecyclerView recyclerView, final MaterialSource source, final CreationScrollingLayout.MaterialItemClickListener clickListener, CreationScrollingLayout.CustomizeCreationListener customizeCreationListener) {
        if (this.bgMusicAdapter != null) {
            return null;
        }
        this.bgMusicAdapter = new CreationBgMusicAdapter();
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.setAdapter(this.bgMusicAdapter);
        this.bgMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CreationAdapterManager.this.onBgMusicItemClick(clickListener, source, baseQuickAdapter, view, position);
            }
        });
        this.bgMusicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CreationAdapterManager.this.onBgMusicItemChildClick(customizeCreationListener, baseQuickAdapter, view, position);
            }
        });
        return this.bgMusicAdapter;
    }

    /**
     * Records the tapped row with setPosition before reporting it, the same order as the sound
     * effect row tap, so the adapter is already updated when the listener runs.
     */
    private void onBgMusicItemClick(CreationScrollingLayout.MaterialItemClickListener materialItemClickListener, MaterialSource materialSource, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.bgMusicAdapter.setPosition(position);
        if (materialItemClickListener != null) {
            materialItemClickListener.onItemClick(baseQuickAdapter, (SourceMaterialListBean) baseQuickAdapter.getData().get(position), materialSource, position);
        }
    }

    /**
     * Unlike the sound effect handler, a tap on any child view flips the bean's use flag, not just
     * a tap on one view id. selectOnly then runs on that row before the listener gets the bean.
     * Without a listener none of this happens.
     */
    private void onBgMusicItemChildClick(CreationScrollingLayout.CustomizeCreationListener customizeCreationListener, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (customizeCreationListener != null) {
            SourceMaterialListBean sourceMaterialListBean = this.bgMusicAdapter.getData().get(position);
            sourceMaterialListBean.setUse(!sourceMaterialListBean.isUse());
            this.bgMusicAdapter.selectOnly(position);
            customizeCreationListener.onCustomizeAction(view, sourceMaterialListBean, position);
        }
    }

    /**
     * Does nothing when materialResources is null. When hasMore is false, bgMusicAdapter must already
     * be bound, since setPosition is called on it directly.
     */
    public void updateBgMusicList(MaterialResources materialResources, int usedId, boolean hasMore, EmptyView emptyView) {
        if (materialResources != null) {
            // Example: hasMore false with getCount 40 passes 40 on and resets the position to -1.
            // hasMore true passes 0 and keeps the current position.
            int total = 0;
            if (!hasMore) {
                total = materialResources.getCount();
                this.bgMusicAdapter.setPosition(-1);
            }
            List<SourceMaterialListBean> sourceMaterialList = materialResources.getSourceMaterialList();
            // changeUseState runs only for a positive usedId, and null entries in the list are
            // skipped.
            if (!(sourceMaterialList == null || usedId <= 0)) {
                for (SourceMaterialListBean sourceMaterialListBean : sourceMaterialList) {
                    if (sourceMaterialListBean != null) {
                        sourceMaterialListBean.changeUseState(usedId);
                    }
                }
            }
            LoadMoreListHelper.updateListData(this.bgMusicAdapter, emptyView, sourceMaterialList, hasMore, total);
        }
    }

    /**
     * Forwards playback progress to the bound adapter. It is ignored while no adapter is bound, so
     * it may be called before bind or after clear.
     */
    public void highlightBgMusic(long progress) {
        CreationBgMusicAdapter creationBgMusicAdapter = this.bgMusicAdapter;
        if (creationBgMusicAdapter != null) {
            creationBgMusicAdapter.updateProgress(progress);
        }
    }

    /**
     * Clears background music first, then sound effects. Each clear does nothing on an unbound
     * adapter, so repeated calls leave both fields null.
     */
    public void clearAdapters() {
        clearBgMusicAdapter();
        clearSoundEffectAdapter();
    }
}
