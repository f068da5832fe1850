/*
 * Builds the header views that a BaseQuickAdapter list shows above its items: a paged grid of
 * cartoon entries, an album carousel, a fading image banner, a placeholder, and an infinite album
 * pager whose selected page starts a background blur. Every builder except
 * initClipChildrenPagerLayout first removes all existing headers, so calling one replaces the
 * earlier header set; initClipChildrenPagerLayout only appends. The single shared instance holds
 * the per-page blur slots and the running blur task, which initPagerInfiniteCycleViewPager,
 * executor, cancelAsyncTask and clearBlurImgbeans all read and reset.
 */
package com.renviren.ui.main.home.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.home.AlbumBannerItemBean;
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;

import app.common.ui.callback.OnChoiceAlbumClickListener;
import app.common.util.blur.BlurWorkerTask;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.ScreenUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PagerController {
    /**
     * One blur slot per item of the infinite pager, indexed by data position; it is null before
     * the first pager build and after clearBlurImgbeans.
     */
    public List<BlurImgbean> sBlurImgbeans;
    /**
     * At most one blur task is kept: executor cancels the previous task before storing a new one
     * here.
     */
    public BlurWorkerTask mBlurWorkerTask;

    private PagerController(){}

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class, giving
     * one shared controller without explicit locking.
     */
    public static class InnerClass{
        public static final PagerController instance = new PagerController();
    }

    public static PagerController getInstance() {
        return InnerClass.instance;
    }

    // Replaces the ViewPager's private scroller via reflection to slow down page switching
    public static void changePagerScroller(ViewPager pager){
        // Depends on ViewPager's private field name; if the lookup or the write fails, the trace
        // is printed and the pager keeps its default scroller.
        Field mScroller = null;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
            scroller.setmDuration(400);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates unchanged, so headers are replaced exactly as in initPagerGridLayout.
     */
    public void initHeadView(Context context, BaseQuickAdapter adapter, List<CartoonBean> datas, List<ChoiceAlbumBean> abDatas, LayoutInflater inflater, SwipeRefreshLayout refreshLayout,
                               OnItemClickListener itemClickListener, View.OnClickListener moreClickListener, OnChoiceAlbumClickListener<ChoiceAlbumBean> albumClickListener){
        initPagerGridLayout(context,adapter,datas,abDatas,inflater,refreshLayout,itemClickListener, moreClickListener, albumClickListener);
    }

    private void removeHeadView(BaseQuickAdapter adapter){
        adapter.removeAllHeaderView();
    }

    /**
     * With no cartoon data only the album carousel is built; otherwise the grid header is added
     * first and the carousel after it, both following the removal of old headers.
     */
    public void initPagerGridLayout(Context context, BaseQuickAdapter adapter, List<CartoonBean> datas,List<ChoiceAlbumBean> abDatas, LayoutInflater inflater, SwipeRefreshLayout refreshLayout,
                                     OnItemClickListener itemClickListener, View.OnClickListener moreClickListener, OnChoiceAlbumClickListener<ChoiceAlbumBean> albumClickListener){

        removeHeadView(adapter);

        if(datas == null || datas.isEmpty()){
            initClipChildrenPagerLayout(context,adapter,abDatas,inflater,moreClickListener, albumClickListener);
            return;
        }
        View view = inflater.inflate(R.layout.layout_page_recyclerview, null);
        final HorizontalRecyclerView pagerRecyclerView = view.findViewById(R.id.layoutRecyclerview);
        PageIndicatorView pageIndicatorView = view.findViewById(R.id.pageIndicatorView);
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
        layoutManager.setAllowContinuousScroll(false);
        // The fling threshold is given in dp and converted to pixels for the current screen before
        // it is handed to PagerConfig.
        PagerConfig.setFlingThreshold(ScreenUtils2.dp2px(50.0F));
        pagerRecyclerView.setLayoutManager(layoutManager);
        pagerRecyclerView.setSwipeRefreshLayout(refreshLayout);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(pagerRecyclerView);
        PagerConfig.setShowLog(true);

        ChoiceTopPageAdapter recyclerViewAdapter = new ChoiceTopPageAdapter();
        ((AppCompatActivity)context).runOnUiThread(() -> recyclerViewAdapter.setOnItemClickListener(((adapter1, view1, position) -> {
            if(itemClickListener == null){
                return;
            }
            itemClickListener.onItemClick(recyclerViewAdapter,view1, position);
        })));
        pagerRecyclerView.setAdapter(recyclerViewAdapter);
        // The grid adapter is filled before the header is attached, and the page listener is
        // registered afterwards.
        recyclerViewAdapter.setList(datas);
        adapter.addHeaderView(view);

        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                // The indicator is rebuilt half a second after the page count changes, then the
                // outer adapter is refreshed so the header is redrawn with it.
                pageIndicatorView.postDelayed(() -> {
                    pageIndicatorView.initIndicator(pageSize);
                    adapter.notifyDataSetChanged();
                },500);
            }
            @Override
            public void onPageSelect(int pageIndex) {
                // Any exception from the indicator is printed and dropped, so a failed indicator
                // update does not stop paging.
                try {
                    pageIndicatorView.setSelectedPage(pageIndex);//pageIndicatorView改变位置
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        initClipChildrenPagerLayout(context,adapter,abDatas,inflater,moreClickListener, albumClickListener);

    }

    /**
     * Replaces every header with a single placeholder; a null adapter leaves things untouched.
     */
    public void initPlaceholderHeadView(AppCompatActivity context, BaseQuickAdapter adapter){
        if(adapter == null){
            return;
        }
        removeHeadView(adapter);
        View view = View.inflate(context, R.layout.layout_view_head_placeholder, null);
        adapter.addHeaderView(view);
    }

    /**
     * Both overloads return null without touching the headers when the adapter is null or there is
     * no banner data, so old headers stay. This one uses a 335 dp banner and appends extraHeadView
     * after it, which must not already belong to another parent.
     */
    public XBanner initAlphaPagerLayout(Context context, BaseQuickAdapter adapter, List<WheelBean> datas, LayoutInflater inflater, XBanner.OnItemClickListener itemClickListener, View extraHeadView){
        if(adapter == null){
            return null;
        }
        if(datas == null || datas.isEmpty()){
            return null;
        }
        removeHeadView(adapter);
        View view = inflater.inflate(R.layout.layout_home_fan_opera_head, null);
        XBanner xBanner = view.findViewById(R.id.banner);
        // LinearLayout params are used, so the banner's parent in the inflated layout is expected
        // to be a LinearLayout; the height is converted from dp to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(335.0F));
        xBanner.setLayoutParams(layoutParams);
        xBanner.setBannerData(datas);
        adapter.addHeaderView(view);
        adapter.addHeaderView(extraHeadView);
        initHomeFanOperaBanner(xBanner, itemClickListener);
        return xBanner;
    }


    /**
     * Same as the overload above but with a 315 dp banner and no extra view.
     */
    public XBanner initAlphaPagerLayout(Context context, BaseQuickAdapter adapter, List<WheelBean> datas, LayoutInflater inflater, XBanner.OnItemClickListener itemClickListener){
        if(adapter == null){
            return null;
        }
        if(datas == null || datas.isEmpty()){
            return null;
        }
        removeHeadView(adapter);
        View view = inflater.inflate(R.layout.layout_home_fan_opera_head, null);
        XBanner xBanner = view.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(315.0F));
        xBanner.setLayoutParams(layoutParams);
        xBanner.setBannerData(datas);
        // Index 0 puts the banner first; right after removeHeadView this is the same as appending.
        adapter.addHeaderView(view,0);
        initHomeFanOperaBanner(xBanner, itemClickListener);
        return xBanner;
    }

    /**
     * The image loader casts each banner model to WheelBean, which holds because both callers pass
     * a WheelBean list to setBannerData.
     */
    private void initHomeFanOperaBanner(XBanner xBanner, XBanner.OnItemClickListener itemOnClickListener) {
        xBanner.setPageTransformer(Transformer.AlphaFade);
        xBanner.setOnItemClickListener(itemOnClickListener);
        xBanner.loadImage((banner, model, view, position) -> {
            WheelBean wheelBean = (WheelBean) model;
            ImageLoader.display(((ImageView) view), wheelBean.getResourcePath());
        });
    }

    /**
     * Returns early, leaving headers unchanged, on a null adapter or empty data; otherwise it
     * swaps the header for the album pager and resets the blur state.
     */
    public void initPagerInfiniteCycleViewPager(Context context, BaseMultiItemQuickAdapter adapter,
                                                List<AlbumBannerItemBean>   datas, LayoutInflater inflater, HorizontalPagerAdapter.OnPagerItemClickListener itemOnClicklistener) {

        if(adapter == null){
            return;
        }
        if(datas == null || datas.isEmpty()){
            return;
        }
        removeHeadView(adapter);

        View view = inflater.inflate(R.layout.layout_album_top_banner, null);
        HorizontalInfiniteCycleViewPager mHImageView = view.findViewById(R.id.hicvp);
        // Installs the slower scroller before the adapter is set.
        PagerController.changePagerScroller(mHImageView);

        final ImageView blurView = view.findViewById(R.id.imgBlur);

        // Stops any blur in progress and discards the old slots without recycling their bitmaps,
        // then creates one empty slot per item, e.g. 5 albums give slots 0 to 4.
        cancelAsyncTask();
        clearBlurImgbeans(false);
        sBlurImgbeans = new ArrayList<>();
        int size = datas.size();
        for(int i = 0; i < size; i++){
            BlurImgbean bean = new BlurImgbean();
            sBlurImgbeans.add(bean);
        }

        // The blur target view is also handed to the pager adapter.
        HorizontalPagerAdapter pagerAdapter = new HorizontalPagerAdapter(context, datas, blurView);
        pagerAdapter.setOnPagerItemClickListener(itemOnClicklistener);

        mHImageView.setAdapter(pagerAdapter);

        adapter.addHeaderView(view);

        mHImageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageSelected(int position) {
                // The infinite pager reports positions beyond the data size, so the remainder
                // picks the slot, e.g. position 12 with 5 albums uses slot 2. Slots without a
                // bitmap are skipped and the blur view keeps its previous image.
                final int index = position % datas.size();
                BlurImgbean bean = sBlurImgbeans.get(index);
                if(bean == null || bean.bitmap == null){
                    return;
                }
                executor(blurView,bean);
            }
        });

    }

    /**
     * Cancels the current task first so only the latest selected page blurs into blurView.
     */
    public void executor(ImageView blurView, BlurImgbean bean){
        cancelAsyncTask();
        mBlurWorkerTask = new BlurWorkerTask(blurView);
        mBlurWorkerTask.execute(bean);
    }

    /**
     * Cancels only if not already cancelled, but clears the field either way so the next executor
     * starts a fresh task.
     */
    public void cancelAsyncTask(){
        if (mBlurWorkerTask != null) {
            if (!mBlurWorkerTask.isCancelled()) {
                mBlurWorkerTask.cancel(true);
            }
            mBlurWorkerTask = null;
        }
    }

    /**
     * Returns null until the infinite pager has been built, and again after clearBlurImgbeans.
     */
    public List<BlurImgbean> getsBlurImgbeans() {
        return sBlurImgbeans;
    }

    /**
     * With isRelease true each non-null slot's original and blurred bitmaps are recycled unless
     * already recycled; with false the list is only dropped. In both cases any running blur task
     * is cancelled first.
     */
    public void clearBlurImgbeans(boolean isRelease) {
        cancelAsyncTask();
        if(sBlurImgbeans != null){
            if(isRelease){
                for(BlurImgbean item : sBlurImgbeans){
                    if(item == null){
                        continue;
                    }
                    if(item.bitmap != null && !item.bitmap.isRecycled()){
                        item.bitmap.recycle();
                    }
                    if(item.blurBitmap != null && !item.blurBitmap.isRecycled()){
                        item.blurBitmap.recycle();
                    }
                }
            }
            sBlurImgbeans.clear();
            sBlurImgbeans = null;
        }
    }

    /**
     * Appends without removing existing headers, which is why initPagerGridLayout can add it after
     * the grid; empty album data adds nothing.
     */
    public void initClipChildrenPagerLayout(Context context, BaseQuickAdapter baseQuickAdapter, List<ChoiceAlbumBean> datas, LayoutInflater inflater, View.OnClickListener moreListener, OnChoiceAlbumClickListener<ChoiceAlbumBean> clickListener){
        if(datas == null || datas.isEmpty()){
            return;
        }
        View view = inflater.inflate(R.layout.layout_home_choice_pager, null);
        ViewPager choicePager = view.findViewById(R.id.viewPager);
        View titleView = view.findViewById(R.id.include_title);
        titleView.setVisibility(View.VISIBLE);
        ((TextView)titleView.findViewById(R.id.item_tv_title)).setText("专辑精选");

        TextView tvMore = titleView.findViewById(R.id.item_tv_more);
        // The more click is forwarded only when a listener was supplied.
        tvMore.setOnClickListener(moreView -> {
            if(moreListener == null){
                return;
            }
            moreListener.onClick(moreView);
        });

        // Album clicks reach clickListener only when one was supplied.
        HomeChoicePagerAdapter pagerAdapter = new HomeChoicePagerAdapter(context,datas, bean -> {
            if(clickListener == null){
                return;
            }
            clickListener.onAlbumClick(bean);
        });

        // The adapter is set before the current item so the pager knows the page count; with 6
        // albums the start item is 6 × 10000 = 60000.
        choicePager.setAdapter(pagerAdapter);
        // start far from position 0 so the pager can be scrolled in both directions
        choicePager.setCurrentItem(datas.size()*10000);

        // The carousel header is appended after any headers already added.
        baseQuickAdapter.addHeaderView(view);
    }

}
