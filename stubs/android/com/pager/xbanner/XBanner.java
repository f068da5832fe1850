// Stand-in for XBanner (com.stx.xhb.xbanner, here renamed com.pager.xbanner; not served here),
// written from the app's callers: a banner that pages its items through a ViewPager (one view per
// item, from the given layout or a plain ImageView), has the app load each item's image through
// loadImage's callback, reports clicks and page changes by item position, and auto-plays every
// five seconds with a Handler (round and round when hand loop is on).
package com.pager.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pager.xbanner.entity.SimpleBannerInfo;
import com.pager.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
  private static final int AUTO_PLAY_INTERVAL = 5000;
  private static final int LOOP_CYCLES = 200;

  public interface OnItemClickListener {
    void onItemClick(XBanner banner, Object model, View view, int position);
  }

  public interface XBannerAdapter {
    void loadBanner(XBanner banner, Object model, View view, int position);
  }

  private final ViewPager viewPager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Object> data = new ArrayList<>();
  private int itemLayoutId = -1;
  private boolean handLoop;
  private boolean playing;
  private XBannerAdapter bannerAdapter;
  private OnItemClickListener itemClickListener;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private final Runnable autoPlay = new Runnable() {
    @Override
    public void run() {
      if (!playing || data.size() < 2) return;
      PagerAdapter adapter = viewPager.getAdapter();
      if (adapter == null) return;
      int next = viewPager.getCurrentItem() + 1;
      boolean wrap = next >= adapter.getCount();
      viewPager.setCurrentItem(wrap ? startItem() : next, !wrap);
      handler.postDelayed(this, AUTO_PLAY_INTERVAL);
    }
  };

  public XBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager(context);
    viewPager.setId(View.generateViewId());
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null && !data.isEmpty()) {
          pageChangeListener.onPageScrolled(position % data.size(), positionOffset, positionOffsetPixels);
        }
      }

      @Override
      public void onPageSelected(int position) {
        if (pageChangeListener != null && !data.isEmpty()) pageChangeListener.onPageSelected(position % data.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
      }
    });
  }

  private boolean looping() {
    return handLoop && data.size() > 1;
  }

  private int startItem() {
    return looping() ? data.size() * (LOOP_CYCLES / 2) : 0;
  }

  public void setBannerData(List<? extends SimpleBannerInfo> models) {
    setBannerData(-1, models);
  }

  public void setBannerData(@LayoutRes int layoutResId, List<? extends SimpleBannerInfo> models) {
    itemLayoutId = layoutResId;
    data.clear();
    if (models != null) data.addAll(models);
    viewPager.setAdapter(new BannerPagerAdapter());
    viewPager.setCurrentItem(startItem(), false);
    startAutoPlay();
  }

  public void loadImage(XBannerAdapter adapter) {
    bannerAdapter = adapter;
    if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  public void setPageTransformer(Transformer transformer) {
    viewPager.setPageTransformer(false, transformer == null ? null : transformer.create());
  }

  public void setHandLoop(boolean handLoop) {
    if (this.handLoop == handLoop) return;
    this.handLoop = handLoop;
    if (viewPager.getAdapter() != null) {
      viewPager.setAdapter(new BannerPagerAdapter());
      viewPager.setCurrentItem(startItem(), false);
    }
  }

  public void startAutoPlay() {
    stopAutoPlay();
    playing = true;
    if (data.size() > 1) handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
  }

  public void stopAutoPlay() {
    playing = false;
    handler.removeCallbacks(autoPlay);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    handler.removeCallbacks(autoPlay);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (playing) startAutoPlay();
  }

  private final class BannerPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return looping() ? data.size() * LOOP_CYCLES : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      final int index = position % data.size();
      final Object model = data.get(index);
      final View view;
      if (itemLayoutId != -1) {
        view = LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false);
      } else {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view = imageView;
      }
      view.setOnClickListener(v -> {
        if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, model, v, index);
      });
      container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      if (bannerAdapter != null) bannerAdapter.loadBanner(XBanner.this, model, view, index);
      return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  }
}
