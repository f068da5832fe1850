/*
 * Builds the header views of home-page lists and attaches them to BaseQuickAdapter instances: a
 * paged grid of cartoons followed by an album pager, an infinitely cycling album banner with a
 * blurred backdrop, and a fading banner of planning items. Most builders first empty the adapter's
 * header layout with removeHeadView, then inflate a layout, wire adapters and click listeners, and
 * add the view as a header. The single shared instance also holds the state of the banner
 * backdrop: a list of per-page BlurImgbean holders and the one current BlurTask, which executor
 * replaces and cancelAsyncTask stops. clearBlurImgbeans drops the holders, recycling their bitmaps
 * when asked.
 */
package com.renviren.ui.home.controller;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renviren.R;
import com.renviren.ui.adapter.home.ChoiceAlbumPagerAdapter;
import com.renviren.ui.adapter.home.ChoiceBannerAdapter;
import com.renviren.ui.adapter.home.ChoiceTopPageAdapter;
import com.renviren.ui.bean.BlurImgbean;
import com.renviren.ui.listener.ItemClickListener;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.ScreenUtils;
import com.renviren.util.blur.BlurTask;
import com.renviren.widget.FixedSpeedScroller;
import com.renviren.widget.pager.PageIndicatorView;
import com.renviren.widget.pager.PagerConfig;
import com.renviren.widget.pager.PagerGridLayoutManager;
import com.renviren.widget.pager.PagerGridSnapHelper;
import com.renviren.widget.recyclerview.HorizontalRecyclerView;
import com.pager.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pager.xbanner.XBanner;
import com.pager.xbanner.transformers.Transformer;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.home.AlbumBannerItemBean;
import com.xy51.libcommon.bean.home.AnimePlaningBean;
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PagerController {

    private PagerController() {

    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches InnerClass, and JVM
     * class initialization makes that creation happen once across threads.
     */
    private static class InnerClass {
        private static final PagerController instance = new PagerController();
    }

    public static PagerController getInstance() {
        return InnerClass.instance;
    }

    /**
     * Swaps any existing headers for one placeholder view; a null adapter is ignored.
     */
    public void initPlaceholderHeadView(Activity context, BaseQuickAdapter recyclerView) {
        if (recyclerView == null) {
            return;
        }
        removeHeadView(recyclerView);
        View header = View.inflate(context, R.layout.layout_view_head_placeholder, null);
        recyclerView.addHeaderView(header);
    }

    /**
     * Pass-through to initPagerGridLayout with the same arguments in the same order.
     */
    public void initHeadView(Context context,
                             BaseQuickAdapter recyclerViewPager_12,
                             List<CartoonBean> hotK,
                             List<ChoiceAlbumBean> choiceAlbumBeans,
                             LayoutInflater from,
                             SwipeRefreshLayout swipeRefreshLayout,
                             BaseQuickAdapter.OnItemClickListener onItemClickListener,
                             View.OnClickListener itemTitleClick,
                             ItemClickListener<ChoiceAlbumBean> onItemClickListener1) {

        initPagerGridLayout(context, recyclerViewPager_12, hotK, choiceAlbumBeans, from, swipeRefreshLayout, onItemClickListener, itemTitleClick, onItemClickListener1);
    }


    /**
     * 网格布局分页
     */
    public void initPagerGridLayout(Context context,
                                    BaseQuickAdapter baseQuickAdapter,
                                    List<CartoonBean> data,
                                    List<ChoiceAlbumBean> choiceAlbumBeans,
                                    LayoutInflater layoutInflater,
                                    SwipeRefreshLayout swipeRefreshLayout,
                                    BaseQuickAdapter.OnItemClickListener listener,
                                    View.OnClickListener itemTitleClickListener,
                                    ItemClickListener<ChoiceAlbumBean> onItemClickListener) {

        // Headers are cleared first; with no cartoons only the album pager is added, so the list
        // still gets a header when albums exist.
        removeHeadView(baseQuickAdapter);

        if (data == null ||
                data.isEmpty()) {
            initClipChildrenPagerLayout(context, baseQuickAdapter, choiceAlbumBeans, layoutInflater, itemTitleClickListener, onItemClickListener);
            return;
        }

        View headView = layoutInflater.inflate(R.layout.layout_page_recyclerview, null);
        final HorizontalRecyclerView recyclerView = (HorizontalRecyclerView) headView.findViewById(R.id.layoutRecyclerview);
        final PageIndicatorView pageIndicatorView = (PageIndicatorView) headView.findViewById(R.id.pageIndicatorView);
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
        layoutManager.setAllowContinuousScroll(false);
        // PagerConfig is set through static calls, so the 50dp fling threshold in pixels and the
        // log flag apply to every pager grid, not only this one.
        PagerConfig.setFlingThreshold(ScreenUtils.dp2px(50.0F));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerView);
        PagerConfig.setShowLog(true);


        // The context must be an Activity because of the cast below; clicks are forwarded with the
        // grid adapter as the source and ignored when no listener was given.
        ChoiceTopPageAdapter cartoonPagerAllAdapter = new ChoiceTopPageAdapter();
        ((Activity) context).runOnUiThread(() -> cartoonPagerAllAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener == null) {
                return;
            }
            listener.onItemClick(cartoonPagerAllAdapter, view, position);
        }));


        recyclerView.setAdapter(cartoonPagerAllAdapter);

        cartoonPagerAllAdapter.setNewData(data);

        // The grid header is added before the album pager appended at the end, so it sits above
        // it.
        baseQuickAdapter.addHeaderView(headView);

        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {

            @Override
            public void onPageSizeChanged(int pageSize) {
                // The indicator is rebuilt half a second after the page count changes, then the
                // outer adapter is notified so the header lays out again with it.
                pageIndicatorView.postDelayed(() -> {
                    pageIndicatorView.initIndicator(pageSize);
                    baseQuickAdapter.notifyDataSetChanged();
                }, 500);

            }

            @Override
            public void onPageSelect(int pageIndex) {
                // Failures while moving the indicator are only logged, so a page change cannot
                // crash the list.
                try {
                    pageIndicatorView.setSelectedPage(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        initClipChildrenPagerLayout(context, baseQuickAdapter, choiceAlbumBeans, layoutInflater, itemTitleClickListener, onItemClickListener);

    }


    /**
     * 无限轮播分页
     */
    public void initPagerInfiniteCycleViewPager(Context context,
                                                BaseMultiItemQuickAdapter baseQuickAdapter,
                                                List<AlbumBannerItemBean> data,
                                                LayoutInflater layoutInflater,
                                                ChoiceBannerAdapter.BannerItemListener listener) {
        // For a null adapter or empty data nothing happens, and existing headers stay in place.
        if (baseQuickAdapter == null) {
            return;
        }
        if (data == null ||
                data.isEmpty()) {
            return;
        }

        removeHeadView(baseQuickAdapter);

        View headView = layoutInflater.inflate(R.layout.layout_album_top_banner, null);
        final HorizontalInfiniteCycleViewPager hicvp = (HorizontalInfiniteCycleViewPager) headView.findViewById(R.id.hicvp);
        // The slower scroller is swapped in before the adapter is set.
        changePagerScroller(hicvp);
        final ImageView blurView = headView.findViewById(R.id.imgBlur);
        //（模糊）图片轮播配置
        cancelAsyncTask();
        clearBlurImgbeans(false);
        sBlurImgbeans = new ArrayList<>();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            BlurImgbean blurImgbean = new BlurImgbean();
            sBlurImgbeans.add(blurImgbean);
        }


        ChoiceBannerAdapter bannerAdapter = new ChoiceBannerAdapter(context, data, blurView);
        bannerAdapter.setItemListener(listener);
        hicvp.setAdapter(bannerAdapter);

        baseQuickAdapter.addHeaderView(headView);

        hicvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are folded back into the holder list with modulo: with 5 items,
                // position 12 maps to holder 2. A page whose source bitmap is not yet loaded
                // leaves the backdrop unchanged.
                int index = position % data.size();
                BlurImgbean blurImgbean = sBlurImgbeans.get(index);
                if (blurImgbean == null || blurImgbean.bitmap == null) {
                    return;
                }
                executor(blurView, blurImgbean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 专辑卡通分页
     */
    public void initClipChildrenPagerLayout(Context context,
                                            BaseQuickAdapter baseQuickAdapter,
                                            List<ChoiceAlbumBean> data,
                                            LayoutInflater layoutInflater,
                                            View.OnClickListener itemTitleClickListener,
                                            ItemClickListener<ChoiceAlbumBean> onItemClickListener) {

        // Unlike the other builders this one does not clear existing headers, since
        // initPagerGridLayout calls it after adding the grid header.
        if (data == null ||
                data.isEmpty()) {
            return;
        }

        View headView = layoutInflater.inflate(R.layout.layout_home_choice_pager, null);
        ViewPager viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        View includeTitle = headView.findViewById(R.id.include_title);
        includeTitle.setVisibility(View.VISIBLE);
        TextView item_tv_title = includeTitle.findViewById(R.id.item_tv_title);
        // The section title is left blank; only the more button gets a click handler, which does
        // nothing when no listener was given.
        item_tv_title.setText("");
        TextView item_tv_more = includeTitle.findViewById(R.id.item_tv_more);
        item_tv_more.setOnClickListener(v -> {
            if (itemTitleClickListener == null) {
                return;
            }
            itemTitleClickListener.onClick(v);
        });
        viewPager.setAdapter(new ChoiceAlbumPagerAdapter(context, data, item -> {
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.onItemClick(item);
        }));
        final int dataSize = data.size();
        //设置当前要显着的索引位置
        viewPager.setCurrentItem(dataSize * 10000);
        baseQuickAdapter.addHeaderView(headView);
    }


    /**
     * 透明度分页
     */
    public XBanner initAlphaPagerLayout(Context context,
                                     BaseMultiItemQuickAdapter baseMultiItemQuickAdapter,
                                     List<AnimePlaningBean> alphaList,
                                     LayoutInflater layoutInflater,
                                     XBanner.OnItemClickListener onItemClickListener) {
        // Returns null, leaving headers untouched, for a null adapter or an empty list, so callers
        // must null-check the returned banner.
        if (baseMultiItemQuickAdapter == null) {
            return null;
        }
        if (alphaList == null ||
                alphaList.isEmpty()) {
            return null;
        }

        removeHeadView(baseMultiItemQuickAdapter);

        View headView = layoutInflater.inflate(R.layout.layout_home_fan_opera_head, null);
        ImageView iv = headView.findViewById(R.id.iv);

        XBanner banner = headView.findViewById(R.id.banner);
        // The banner is full width with a fixed height of 335dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(335.0F));
        banner.setLayoutParams(params);
        banner.setBannerData(alphaList);

        baseMultiItemQuickAdapter.addHeaderView(headView);

        // Transformer, click listener and image loader are configured after the data is set and
        // the header is added.
        initHomeFanOperaBanner(banner, onItemClickListener);

        return banner;
    }

    /**
     * 粉剧导航banner
     */
    private void initHomeFanOperaBanner(XBanner mBanner, XBanner.OnItemClickListener onItemClickListener) {
        mBanner.setPageTransformer(Transformer.AlphaFade);
        mBanner.setOnItemClickListener(onItemClickListener);
        // Each page's model is cast to AnimePlaningBean, so the alphaList entries are the models
        // here, and its resourcePath is loaded into the page view.
        mBanner.loadImage((banner, model, view, position) -> {
            AnimePlaningBean item = (AnimePlaningBean) model;
            ImageLoader.load(((ImageView) view), item.getResourcePath());
        });
    }

    private void removeHeadView(BaseQuickAdapter baseQuickAdapter) {
        // The header container itself is kept and only its children are removed before the list is
        // refreshed; with no headers this does nothing.
        if (baseQuickAdapter.getHeaderLayoutCount() > 0) {
            baseQuickAdapter.getHeaderLayout().removeAllViews();
            baseQuickAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 改变滚动速度
     */
    public void changePagerScroller(ViewPager viewPager) {
        try {
            // Reflection replaces ViewPager's private mScroller with a FixedSpeedScroller using an
            // accelerating curve and a duration of 400; if the field is missing or inaccessible
            // the error is logged and the default scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            scrollerField.set(viewPager, scroller);
            //可以自己自定义滚动的时间
            scroller.setmDuration(400);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * At most one blur task is referenced at a time; executor and cancelAsyncTask keep it that
     * way.
     */
    private BlurTask mBlurWorkerTask;
    /**
     * One holder per banner item, indexed by page position modulo item count; null until a cycling
     * banner is built and again after clearBlurImgbeans.
     */
    private List<BlurImgbean> sBlurImgbeans;


    /**
     * Returns the live list, not a copy, and it may be null.
     */
    public List<BlurImgbean> getsBlurImgbeans() {
        return sBlurImgbeans;
    }

    public void executor(ImageView imageView, BlurImgbean blurImgbean) {
        // The previous task is cancelled first so an older blur cannot finish after a newer one
        // and overwrite the image.
        cancelAsyncTask();
        mBlurWorkerTask = new BlurTask(imageView);
        mBlurWorkerTask.execute(blurImgbean);
    }


    public void cancelAsyncTask() {
        if (mBlurWorkerTask != null) {
            if (!mBlurWorkerTask.isCancelled()) {
                // cancel(true) also asks a running task to be interrupted; the reference is
                // cleared in both cases so the next call starts clean.
                mBlurWorkerTask.cancel(true);
            }
            mBlurWorkerTask = null;
        }
    }


    /**
     * 清除所有模糊
     */
    public void clearBlurImgbeans(boolean isRecycle) {
        if (sBlurImgbeans != null) {
            // With isRecycle false only the list is dropped; with true, each non-null, not yet
            // recycled source and blurred bitmap is recycled first.
            if (isRecycle) {
                for (BlurImgbean imgbean : sBlurImgbeans) {
                    if (imgbean == null) {
                        continue;
                    }
                    if (imgbean.bitmap != null && !imgbean.bitmap.isRecycled()) {
                        imgbean.bitmap.recycle();
                    }
                    if (imgbean.blurBitmap != null && !imgbean.blurBitmap.isRecycled()) {
                        imgbean.blurBitmap.recycle();
                    }
                }
            }

            // The list is emptied and nulled, so getsBlurImgbeans returns null until the next
            // banner is built.
            sBlurImgbeans.clear();
            sBlurImgbeans = null;
        }
    }


}
