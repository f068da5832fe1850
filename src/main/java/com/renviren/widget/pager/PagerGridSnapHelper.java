package com.renviren.widget.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Stops a PagerGridLayoutManager on whole pages; a fling faster than PagerConfig's threshold turns one page. */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (!(layoutManager instanceof PagerGridLayoutManager)) return out;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int distance = lm.pageOfPosition(lm.getPosition(targetView)) * lm.pageSize() - lm.getOffset();
        if (lm.canScrollHorizontally()) out[0] = distance;
        else out[1] = distance;
        return out;
    }

    /** The first item of the page that covers most of the screen. */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return null;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int page = lm.pageSize();
        if (page <= 0) return null;
        int first = (lm.getOffset() + page / 2) / page * (lm.getItemCount() == 0 ? 0 : perPage(lm));
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child != null && lm.getPosition(child) == first) return child;
        }
        return lm.getChildCount() > 0 ? lm.getChildAt(0) : null;
    }

    private int perPage(PagerGridLayoutManager lm) {
        int p = 1;
        while (lm.pageOfPosition(p) == 0) p++;
        return p;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int page = lm.pageSize(), count = lm.getPageCount();
        if (page <= 0 || count == 0) return RecyclerView.NO_POSITION;
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int current = lm.getOffset() / page;
        int target;
        if (Math.abs(velocity) < PagerConfig.getFlingThreshold()) target = (lm.getOffset() + page / 2) / page;
        else if (lm.isAllowContinuousScroll()) target = current + (velocity > 0 ? 1 : 0) + velocity / (PagerConfig.getFlingThreshold() * 4);
        else target = velocity > 0 ? current + 1 : current;
        target = Math.max(0, Math.min(target, count - 1));
        return target * perPage(lm);
    }
}
