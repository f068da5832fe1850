// Stand-in for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager, here renamed
// com.pager.infinitecycleviewpager; not served here), written from the app's callers: a ViewPager
// that pages its adapter's items round and round (positions run on past the item count; the
// item is position % count) and shrinks the pages beside the current one.
package com.pager.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
  private static final int CYCLES = 1000;

  public HorizontalInfiniteCycleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setPageTransformer(false, (page, position) -> {
      float scale = 1f - 0.2f * Math.min(1f, Math.abs(position));
      page.setScaleX(scale);
      page.setScaleY(scale);
    });
  }

  @Override
  public void setAdapter(@Nullable PagerAdapter adapter) {
    if (adapter == null || adapter.getCount() < 2) {
      super.setAdapter(adapter);
      return;
    }
    super.setAdapter(new CycleAdapter(adapter));
    setCurrentItem(adapter.getCount() * (CYCLES / 2), false);
  }

  private static final class CycleAdapter extends PagerAdapter {
    private final PagerAdapter items;

    CycleAdapter(PagerAdapter items) {
      this.items = items;
    }

    @Override
    public int getCount() {
      return items.getCount() * CYCLES;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      return items.instantiateItem(container, position % items.getCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      items.destroyItem(container, position % items.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return items.isViewFromObject(view, object);
    }
  }
}
