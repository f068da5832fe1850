/*
 * Builds the header views shown above a BaseQuickAdapter list: image banners, a paged 2×4 cartoon
 * grid followed by an album carousel, a placeholder, and an infinite album carousel with a blurred
 * backdrop. Most init methods clear the adapter's headers, inflate a layout, wire null-tolerant
 * click listeners and then add the new header; initClipChildrenPagerLayout only appends, so
 * initPagerGridLayout can stack it under the grid. One shared instance holds the current blur task
 * and one BlurImgbean per carousel item. initPagerInfiniteCycleViewPager resets that list, each
 * page selection starts a fresh blur through executor, and cancelAsyncTask and clearBlurImgbeans
 * release that state.
 */
package com.renviren.ui.fragment.main.home.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.ui.adapter.home.ChoiceTopPageAdapter;
import com.renviren.ui.adapter.home.HomeChoicePagerAdapter;
import com.renviren.ui.adapter.home.HorizontalPagerAdapter;
import com.renviren.ui.bean.BlurImgbean;
import com.renviren.ui.listener.OnBeanClickListener;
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
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;
import com.xy51.libcommon.bean.home.WheelBean;

import app.ui.util.blur.BlurBitmapTask;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.ScreenUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控制器
 */
public class PagerController {

    /**
     * Private, so the only instance is InnerClass.instance, which the JVM creates the first time
     * getInstance touches InnerClass.
     */
    private PagerController() {
    }

    public static PagerController getInstance() {
        return InnerClass.instance;
    }

    /**
     * At most one blur task is tracked: executor cancels the previous one before storing a new
     * one, and cancelAsyncTask resets this to null.
     */
    public BlurBitmapTask mBlurWorkerTask;
    /**
     * Index i matches banner item i, so a pager position maps to an entry by position modulo the
     * list size; null after clearBlurImgbeans.
     */
    public List<BlurImgbean> sBlurImgbeans;

    /**
     * 对XBanner做最基础的初始化
     */
    public static void initXBanner(XBanner mXBanner, List<WheelBean> bannerdatas
            , XBanner.OnItemClickListener click) {
        // -1 for both ids selects the library's default item view and treats that view itself as
        // the ImageView.
        initXBanner(mXBanner, bannerdatas, click, Transformer.AlphaFade, -1, -1);
    }

    /**
     * 初始化Banner
     *
     * @param mXBanner           Banner
     * @param bannerdatas        广告图 wheel列表
     * @param click              点击监听器
     * @param pageTransformer    动画
     * @param layoutResId        banner布局文件 R,layout...
     *                           如果自定义的布局文件为非包含型布局  则传-1 默认为ImageView控件
     * @param imageViewContainer 展示图片的ImageView所在view  如果界面只有一个ImageView 可传-1，
     *                           如果传-1，则布局文件必须只有一个IMageView控件
     *                           否则找到的会是错误的控件
     */
    public static void initXBanner(XBanner mXBanner, List<WheelBean> bannerdatas
            , XBanner.OnItemClickListener click, Transformer pageTransformer
            , @LayoutRes final int layoutResId, int imageViewContainer) {
        // A null or empty list hides the banner with GONE instead of leaving earlier pages
        // visible; mXBanner itself must be non-null.
        if (bannerdatas != null && !bannerdatas.isEmpty()) {
            mXBanner.setVisibility(View.VISIBLE);
            // -1 picks the setBannerData overload without a custom item layout.
            if (layoutResId == -1) {
                mXBanner.setBannerData(bannerdatas);
            } else {
                mXBanner.setBannerData(layoutResId, bannerdatas);
            }
            // 设置播放动画
            mXBanner.setPageTransformer(pageTransformer);
            mXBanner.setOnItemClickListener(click);
            // Called once per page; the model is the WheelBean for that page, since the banner was
            // fed a List<WheelBean>.
            mXBanner.loadImage((xBanner, model, view, position) -> {
                WheelBean item = (WheelBean) model;
                ImageView imageView = null;
                // With -1 the page view must itself be an ImageView or the cast throws
                // ClassCastException; otherwise a missing id returns null and setScaleType throws
                // NullPointerException.
                if (imageViewContainer == -1) {
                    imageView = (ImageView) view;
                } else {
                    imageView = view.findViewById(imageViewContainer);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadUrlOrLocal(imageView, item.getResourcePath(), 4);
            });
        } else {
            mXBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化头部 Banner  R.layout.layout_home_fan_opera_head
     */
    public XBanner initAlphaPagerLayout(Context context, BaseQuickAdapter mAdapter,
                                        List<WheelBean> bannerdatas, LayoutInflater inflater,
                                        final XBanner.OnItemClickListener click) {
        // A null adapter leaves everything untouched.
        if (mAdapter == null) {
            return null;
        }
        // Headers are cleared before the data check, so empty data leaves the list with no header
        // and returns null.
        removeHeadView(mAdapter);
        if (bannerdatas == null || bannerdatas.isEmpty()) {
            return null;
        }
        // Inflated without a parent, so the root's XML layout params are not applied; the banner's
        // own params are set explicitly below.
        View headView = inflater.inflate(R.layout.layout_home_fan_opera_head, null);
        XBanner mXBanner = headView.findViewById(R.id.banner);
        // The banner is full width with a fixed 315 dp height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(315.0F));
        mXBanner.setLayoutParams(layoutParams);
        initXBanner(mXBanner, bannerdatas, click);

        // Index 0 keeps the banner above any header added later.
        mAdapter.addHeaderView(headView, 0);
        return mXBanner;
    }

    /**
     * 初始化头部 Banner  R.layout.layout_home_fan_opera_head
     */
    public XBanner initAlphaPagerLayout(Context context, BaseQuickAdapter mAdapter,
                                        List<WheelBean> bannerdatas, LayoutInflater inflater,
                                        final XBanner.OnItemClickListener click, View toolbar) {
        if (mAdapter == null) {
            return null;
        }
        // Unlike the overload above, empty data returns before removing headers, so the existing
        // headers stay.
        if (bannerdatas == null || bannerdatas.isEmpty()) {
            return null;
        }
        removeHeadView(mAdapter);
        View headView = inflater.inflate(R.layout.layout_home_fan_opera_head, null);
        XBanner mXBanner = headView.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(335.0F));
        mXBanner.setLayoutParams(layoutParams);
        initXBanner(mXBanner, bannerdatas, click);

        // Banner first, then the caller's toolbar, so the toolbar sits directly under the 335 dp
        // banner.
        mAdapter.addHeaderView(headView);
        mAdapter.addHeaderView(toolbar);
        return mXBanner;
    }

    /**
     * Appends an album ViewPager header with a title row; it never removes headers, so it stacks
     * after whatever the adapter already shows.
     */
    public void initClipChildrenPagerLayout(Context context, BaseQuickAdapter mAdapter,
                                            List<ChoiceAlbumBean> albumBeans,
                                            LayoutInflater inflater, View.OnClickListener more,
                                            OnBeanClickListener<ChoiceAlbumBean> onBeanClickListener) {
        // No albums means no header at all, including no title row.
        if (albumBeans == null || albumBeans.isEmpty()) {
            return;
        }
        View headView = inflater.inflate(R.layout.layout_home_choice_pager, null);
        ViewPager viewPager = headView.findViewById(R.id.viewPager);
        View titleView = headView.findViewById(R.id.include_title);
        titleView.setVisibility(View.VISIBLE);
        ((TextView) titleView.findViewById(R.id.item_tv_title)).setText("专辑精选");
        // The wrapper lets more be null, in which case taps are ignored.
        titleView.findViewById(R.id.item_tv_more).setOnClickListener(v -> {
            if (more == null) {
                return;
            }
            more.onClick(v);
        });

        HomeChoicePagerAdapter homeChoicePagerAdapter = new HomeChoicePagerAdapter(context,
                albumBeans, item -> {
            if (onBeanClickListener == null) {
                return;
            }
            onBeanClickListener.onItemClick(item);
        });
        viewPager.setAdapter(homeChoicePagerAdapter);
        // Starts at an exact multiple of the album count, e.g. 3 albums → 30000, far from position
        // 0 so the user can swipe back many pages. ViewPager clamps this to its item count, so the
        // offset only holds if the adapter reports more pages than that.
        viewPager.setCurrentItem(10000 * albumBeans.size());
        mAdapter.addHeaderView(headView);
    }

    public void initHeadView(Context context, final BaseQuickAdapter mAdapter,
                             List<CartoonBean> listDatas, List<ChoiceAlbumBean> choiceAlbumBeans,
                             LayoutInflater inflater, SwipeRefreshLayout mRefreshLayout,
                             OnItemClickListener itemClickListener, View.OnClickListener more,
                             OnBeanClickListener<ChoiceAlbumBean> onBeanClickListener) {
        // Pure delegation with the same arguments.
        initPagerGridLayout(context, mAdapter, listDatas, choiceAlbumBeans, inflater, mRefreshLayout,
                itemClickListener, more, onBeanClickListener);
    }

    public void initPagerGridLayout(Context context, final BaseQuickAdapter mAdapter, List<CartoonBean> listDatas,
                                    List<ChoiceAlbumBean> albumBeans, LayoutInflater inflater,
                                    SwipeRefreshLayout mRefreshLayout,
                                    final OnItemClickListener itemClickListener,
                                    View.OnClickListener more,
                                    OnBeanClickListener<ChoiceAlbumBean> onBeanClickListener) {
        // Headers are reset once here; the grid (if any) and then the album carousel are appended
        // in that order.
        removeHeadView(mAdapter);

        // Without cartoons only the album carousel is shown.
        if (listDatas == null || listDatas.isEmpty()) {
            initClipChildrenPagerLayout(context, mAdapter, albumBeans, inflater, more, onBeanClickListener);
            return;
        }
        View headView = inflater.inflate(R.layout.layout_page_recyclerview, null);
        HorizontalRecyclerView mRecyclerview = headView.findViewById(R.id.layoutRecyclerview);
        final PageIndicatorView pageIndicatorView = headView.findViewById(R.id.pageIndicatorView);
        // 2行4列，横向分页
        PagerGridLayoutManager pageLayoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        pageLayoutManager.setAllowContinuousScroll(false);
        //单位 px
        PagerConfig.setFlingThreshold(ScreenUtils2.dp2px(50.0F));
        mRecyclerview.setLayoutManager(pageLayoutManager);
        mRecyclerview.setSwipeRefreshLayout(mRefreshLayout);
        PagerGridSnapHelper boySnapHelper = new PagerGridSnapHelper();
        boySnapHelper.attachToRecyclerView(mRecyclerview);

        PagerConfig.setShowLog(false);
        ChoiceTopPageAdapter topPageAdapter = new ChoiceTopPageAdapter();
        ((AppCompatActivity) context).runOnUiThread(() -> {
            topPageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClick(topPageAdapter, view, position);
            });
        });

        mRecyclerview.setAdapter(topPageAdapter);
        // Data is supplied after the adapter is attached, so the layout manager's page callbacks
        // below fire from this first fill onward.
        topPageAdapter.setList(listDatas);
        mAdapter.addHeaderView(headView);

        pageLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
                // Any failure in the indicator is printed and swallowed so a page change never
                // crashes the list.
                try {
                    pageIndicatorView.setSelectedPage(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
                PageIndicatorView indicatorView = pageIndicatorView;
                // Waits 500 ms before rebuilding the dots for the new page count and refreshing
                // the outer list; the posted lambda keeps the indicator and outer adapter alive
                // until it runs.
                indicatorView.postDelayed(() -> {
                    indicatorView.initIndicator(pageSize);
                    mAdapter.notifyDataSetChanged();
                }, 500);
            }
        });
        initClipChildrenPagerLayout(context, mAdapter, albumBeans, inflater, more, onBeanClickListener);
    }

    /**
     * Every header is removed, including a toolbar added by the second initAlphaPagerLayout.
     */
    private void removeHeadView(BaseQuickAdapter mAdapter) {
        mAdapter.removeAllHeaderView();
    }

    /**
     * Holder for the single instance.
     */
    public static class InnerClass {
        public static final PagerController instance = new PagerController();
    }

    /**
     * Replaces ViewPager's private mScroller through reflection with a FixedSpeedScroller using an
     * accelerating interpolator, so page switches follow a fixed duration. The field is looked up
     * on ViewPager itself, so subclasses work too; if the lookup or assignment fails the error is
     * printed and the default scroller stays.
     */
    public static void changePagerScroller(ViewPager viewPager) {
        //改变viewpage切换速率
        Field field;
        try {
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            field.set(viewPager, scroller);
            // The duration is set after installing the scroller; since it is the same object, the
            // pager uses 400.
            scroller.setmDuration(400);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps any existing headers for a single placeholder view; null adapter is ignored.
     */
    public void initPlaceholderHeadView(AppCompatActivity context, BaseQuickAdapter mAdapter) {
        if (mAdapter == null) {
            return;
        }
        removeHeadView(mAdapter);
        View view = View.inflate(context, R.layout.layout_view_head_placeholder, null);
        mAdapter.addHeaderView(view);
    }

    /**
     * cancel(true) also requests interruption of a running task; the field is cleared so repeated
     * calls do nothing.
     */
    public void cancelAsyncTask() {
        if (mBlurWorkerTask != null) {
            if (!mBlurWorkerTask.isCancelled()) {
                mBlurWorkerTask.cancel(true);
            }
            mBlurWorkerTask = null;
        }
    }

    public void clearBlurImgbeans(boolean removeBitmap) {
        // The task is stopped first so it no longer works on bitmaps that may be recycled below.
        cancelAsyncTask();
        if (sBlurImgbeans != null) {
            // With false the bitmaps are left alone, because views may still be showing them; only
            // the list is dropped.
            if (removeBitmap) {
                for (BlurImgbean item : sBlurImgbeans) {
                    if (item == null) {
                        continue;
                    }
                    if (item.bitmap != null && !item.bitmap.isRecycled()) {
                        item.bitmap.recycle();
                    }
                    if (item.blurBitmap != null && !item.blurBitmap.isRecycled()) {
                        item.blurBitmap.recycle();
                    }
                }
            }
            sBlurImgbeans.clear();
            sBlurImgbeans = null;
        }
    }

    /**
     * 初始化专辑轮播图
     *
     * @param click       点击监听器，可能为null
     */
    public void initPagerInfiniteCycleViewPager(Context context, BaseMultiItemQuickAdapter mAdapter,
                                                List<AlbumBannerItemBean> bannerdatas, LayoutInflater inflater,
                                                HorizontalPagerAdapter.BannerClickListener click) {
        if (mAdapter == null) {
            return;
        }
        if (bannerdatas == null || bannerdatas.isEmpty()) {
            return;
        }
        removeHeadView(mAdapter);
        View headView = inflater.inflate(R.layout.layout_album_top_banner, null);
        HorizontalInfiniteCycleViewPager mHorizontalInfiniteCycleViewPager = headView.findViewById(R.id.hicvp);
        // The scroll speed is changed before the adapter is set.
        changePagerScroller(mHorizontalInfiniteCycleViewPager);
        final ImageView iv = headView.findViewById(R.id.imgBlur);
        cancelAsyncTask();
        // The previous carousel's bitmaps are not recycled here, only the list is dropped.
        clearBlurImgbeans(false);
        sBlurImgbeans = new ArrayList<>();
        // One empty holder per banner item, so position % size below is always a valid index.
        for (int i = 0, len = bannerdatas.size(); i < len; i++) {
            BlurImgbean blurImgbean = new BlurImgbean();
            sBlurImgbeans.add(blurImgbean);
        }
        // iv is handed to the adapter as well as used for the blur results below.
        HorizontalPagerAdapter horizontalPagerAdapter = new HorizontalPagerAdapter(context,
                bannerdatas, iv);
        horizontalPagerAdapter.setBannerClickListener(click);
        mHorizontalInfiniteCycleViewPager.setAdapter(horizontalPagerAdapter);
        mAdapter.addHeaderView(headView);
        mHorizontalInfiniteCycleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager's virtual position to an item; e.g. 4 banners and position 9 give
                // index 1.
                int index = position % bannerdatas.size();
                BlurImgbean blurImgbean = sBlurImgbeans.get(index);
                // Until a bitmap has been stored for that item there is nothing to blur, so the
                // selection is ignored.
                if (blurImgbean == null || blurImgbean.bitmap == null) {
                    return;
                }
                PagerController.this.executor(iv, blurImgbean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Starts a blur of blurImgbean into iv; a new task object is created for each call after the
     * previous one is cancelled, so only the latest selection updates the image.
     */
    public void executor(ImageView iv, final BlurImgbean blurImgbean) {
        cancelAsyncTask();
        mBlurWorkerTask = new BlurBitmapTask(iv);
        mBlurWorkerTask.execute(blurImgbean);
    }

    /**
     * Returns the live list itself, which is null before the first carousel is built or after
     * clearBlurImgbeans.
     */
    public List<BlurImgbean> getsBlurImgbeans() {
        return sBlurImgbeans;
    }
}
