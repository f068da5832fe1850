package com.renviren.widget.pager;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns; pages follow each other horizontally (orientation 1)
 * or vertically (0). Within a page items fill row by row.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows, columns, orientation;
    private int offset, pageCount = -1, pageIndex = -1, itemHeight;
    private boolean allowContinuousScroll = true;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setAllowContinuousScroll(boolean allow) {
        allowContinuousScroll = allow;
    }

    public boolean isAllowContinuousScroll() {
        return allowContinuousScroll;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        notifyPages();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** A wrap_content height becomes rows x the height of the first item. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureItem(first, (width - getPaddingLeft() - getPaddingRight()) / columns, 0);
            itemHeight = getDecoratedMeasuredHeight(first);
            recycler.recycleView(first);
            int wanted = itemHeight * rows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private void measureItem(View child, int w, int h) {
        calculateItemDecorationsForChild(child, new android.graphics.Rect());
        int hs = h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w), View.MeasureSpec.EXACTLY), hs);
    }

    int pageSize() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return offset;
    }

    int getPageCount() {
        int perPage = rows * columns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    int pageOfPosition(int position) {
        return position / (rows * columns);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            notifyPages();
            return;
        }
        if (state.isPreLayout()) return;
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        notifyPages();
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * pageSize());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int page = pageSize();
        if (page <= 0) return;
        int cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int p = i / perPage, inPage = i % perPage;
            int left = getPaddingLeft() + inPage % columns * cellW;
            int top = getPaddingTop() + inPage / columns * cellH;
            if (orientation == HORIZONTAL) left += p * page - offset;
            else top += p * page - offset;
            if (left + cellW <= 0 || left >= getWidth() || top + cellH <= 0 || top >= getHeight()) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureItem(child, cellW, cellH);
            layoutDecorated(child, left, top, left + cellW, top + cellH);
        }
    }

    private void notifyPages() {
        if (pageListener == null) return;
        int count = getPageCount();
        if (count != pageCount) {
            pageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = pageSize();
        int index = page > 0 ? (offset + page / 2) / page : 0;
        if (count > 0 && index != pageIndex) {
            pageIndex = index;
            pageListener.onPageSelect(index);
            if (PagerConfig.isShowLog()) Log.d("PagerGrid", "page " + index + "/" + count);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int moved = target - offset;
        offset = target;
        fill(recycler);
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) notifyPages();
    }

    @Override
    public void scrollToPosition(int position) {
        offset = Math.min(pageOfPosition(position) * pageSize(), maxOffset());
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = pageOfPosition(targetPosition) * pageSize() - offset;
        int sign = Integer.signum(distance);
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return maxOffset() + pageSize();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return maxOffset() + pageSize();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }
}
