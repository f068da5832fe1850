// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: a scrolling row of the adapter's titles with
// its indicator drawn over them. Page events colour/scale the titles in and out, move the
// indicator, and scroll the row so the selected title sits at the pivot.
package magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import magicindicator.abs.IPagerNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private CommonNavigatorAdapter adapter;
  private HorizontalScrollView scrollView;
  private LinearLayout titleContainer;
  private FrameLayout indicatorContainer;
  private IPagerIndicator indicator;
  private final List<PositionData> positions = new ArrayList<>();
  private float scrollPivotX = 0.5f;
  private boolean enablePivotScroll;
  private boolean attached;
  private int currentIndex;
  private float currentOffset;
  // A rebuilt row marks its current title selected at its next layout, unless the pager selects a
  // page first: building the row selects nothing by itself (a badge that cancels on selection stays).
  private boolean selectionPending;
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      if (attached) init();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (this.adapter == adapter) return;
    if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
    this.adapter = adapter;
    if (adapter != null) adapter.registerDataSetObserver(observer);
    if (attached) init();
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setScrollPivotX(float scrollPivotX) {
    this.scrollPivotX = scrollPivotX;
  }

  public void setEnablePivotScroll(boolean enablePivotScroll) {
    this.enablePivotScroll = enablePivotScroll;
  }

  public IPagerTitleView getPagerTitleView(int index) {
    if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) return null;
    return (IPagerTitleView) titleContainer.getChildAt(index);
  }

  private void init() {
    removeAllViews();
    positions.clear();
    indicator = null;
    scrollView = new HorizontalScrollView(getContext());
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.setFillViewport(true);
    FrameLayout content = new FrameLayout(getContext());
    titleContainer = new LinearLayout(getContext());
    titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    indicatorContainer = new FrameLayout(getContext());
    content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    if (adapter == null) return;
    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = adapter.getTitleView(getContext(), i);
      if (title instanceof View) {
        View view = (View) title;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        titleContainer.addView(view, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
      }
    }
    indicator = adapter.getIndicator(getContext());
    if (indicator instanceof View) {
      indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (currentIndex >= count) currentIndex = Math.max(0, count - 1);
    selectionPending = true;
    onPageScrolled(currentIndex, 0f, 0);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (titleContainer == null) return;
    positions.clear();
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      View v = titleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mRight = v.getRight();
      if (v instanceof IMeasurablePagerTitleView) {
        IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
        data.mContentLeft = m.getContentLeft();
        data.mContentRight = m.getContentRight();
      } else {
        data.mContentLeft = data.mLeft;
        data.mContentRight = data.mRight;
      }
      positions.add(data);
    }
    if (indicator != null) {
      indicator.onPositionDataProvide(positions);
      indicator.onPageScrolled(currentIndex, currentOffset, 0);
    }
    scrollTo(currentIndex, currentOffset, false);
    if (selectionPending) onPageSelected(currentIndex);
  }

  private void scrollTo(int index, float offset, boolean smooth) {
    if (scrollView == null || positions.isEmpty() || index >= positions.size()) return;
    float center = positions.get(index).horizontalCenter();
    if (index + 1 < positions.size()) center += (positions.get(index + 1).horizontalCenter() - center) * offset;
    int x = (int) (center - getWidth() * scrollPivotX);
    if (smooth) {
      scrollView.smoothScrollTo(x, 0);
    } else {
      scrollView.scrollTo(x, 0);
    }
  }

  @Override
  public void onAttachToMagicIndicator() {
    attached = true;
    init();
  }

  @Override
  public void onDetachFromMagicIndicator() {
    attached = false;
  }

  @Override
  public void notifyDataSetChanged() {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (titleContainer == null) return;
    currentIndex = position;
    currentOffset = positionOffset;
    int count = titleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = getPagerTitleView(i);
      float selectedness = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
      if (selectedness >= 0.5f) {
        title.onEnter(i, count, selectedness, true);
      } else {
        title.onLeave(i, count, 1 - selectedness, true);
      }
    }
    if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    if (enablePivotScroll) {
      scrollTo(position, positionOffset, false);
    } else if (positionOffset == 0f) {
      scrollTo(position, 0f, true);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (titleContainer == null) return;
    currentIndex = position;
    selectionPending = false;
    int count = titleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      if (i == position) {
        getPagerTitleView(i).onSelected(i, count);
      } else {
        getPagerTitleView(i).onDeselected(i, count);
      }
    }
    if (indicator != null) indicator.onPageSelected(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (indicator != null) indicator.onPageScrollStateChanged(state);
  }
}
