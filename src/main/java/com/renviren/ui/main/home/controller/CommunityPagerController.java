/*
 * Builds a banner header for a list adapter from wheel items and paints a blurred copy of the
 * current slide behind it. Each slide image is loaded with Glide and cached by position in
 * sBlurImgbeans, which is pre-sized to the item count. Page selection and the first slide's load
 * pass the cached bitmap to a BlurWorkerTask. executor and cancelAsyncTask keep at most one blur
 * task referenced. clear drops the cache and, for teardown, also releases the context, the
 * listener and the bitmaps.
 */
package com.renviren.ui.main.home.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.bean.BlurImgbean;
import com.pager.xbanner.XBanner;
import com.pager.xbanner.transformers.Transformer;
import com.xy51.libcommon.bean.WheelBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.common.util.blur.BlurWorkerTask;
import app.ui.misc.ScreenUtils2;
import core.common.util.LinkHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerController implements XBanner.OnItemClickListener {

    /**
     * One entry per banner position; entries start empty and are replaced in place when their
     * bitmap arrives. clear sets it to null.
     */
    public volatile List<BlurImgbean> sBlurImgbeans;
    public OnStartFragmentListener mListener;
    public Activity mContext;
    public BlurWorkerTask mBlurWorkerTask;
    public View mView;

    public CommunityPagerController(Activity context, OnStartFragmentListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * 初始化头布局轮播
     */
    public void initHomeTopicViewPager(BaseQuickAdapter adapter, List<WheelBean> wheelBeans) {
        if (null == wheelBeans || wheelBeans.isEmpty())
            return;

        int size = wheelBeans.size();

        // Cancels any running blur and drops the old cache before a new one is built; the context
        // and listener are kept because the header is rebuilt next.
        clear(false);

        sBlurImgbeans = new ArrayList<>();

        // Placeholders make the list as long as the item count, so later set(pos, …) calls stay in
        // range.
        for (int i = 0; i < size; i++) {
            BlurImgbean imgbean = new BlurImgbean();
            sBlurImgbeans.add(imgbean);
        }

        // Removes the previous header so repeated calls leave only one banner at the top.
        if (null != mView) {
            adapter.removeHeaderView(mView);
        }

        mView = mContext.getLayoutInflater().inflate(R.layout.item_community_banner, null);
        ImageView imgBlur = mView.findViewById(R.id.iv_top_bg);
        XBanner banner = mView.findViewById(R.id.banner);
        adapter.addHeaderView(mView, 0);

        initBanner(banner, imgBlur, wheelBeans);
    }

    private void initBanner(final XBanner banner, ImageView imgBlur, List<WheelBean> wheelBeans) {
        if (null == banner || null == wheelBeans || wheelBeans.isEmpty()) {
            return;
        }

        banner.setOnItemClickListener(this);

        banner.setBannerData(R.layout.item_community_top_banner, wheelBeans);
        initHomeFanOperaBanner(banner, imgBlur);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null == imgBlur) {
                    return;
                }
                // Positions are taken modulo the cache size; for example, position 5 with 4 items
                // reads entry 1.
                int index = position % sBlurImgbeans.size();
                BlurImgbean imgbean = sBlurImgbeans.get(index);
                // Pages whose bitmap has not loaded yet keep the current background.
                if (null != imgbean && null != imgbean.bitmap)
                    executor(imgBlur, imgbean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBur(final ImageView imageView, final ImageView imgBur, final String url, final int pos) {
        try {
            // A cached bitmap for this position is reused, avoiding a second load when the banner
            // rebinds the slide.
            if (null != sBlurImgbeans && sBlurImgbeans.size() > pos && null != sBlurImgbeans.get(pos).bitmap)
            {
                imageView.setImageBitmap(sBlurImgbeans.get(pos).bitmap);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads through the application context at a fixed 240 by 320 dp size, using the
        // placeholder both while loading and on failure.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(RenvirenApp.getApp().getApplicationContext()).asBitmap()
                .load(url)
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder)
                .override(ScreenUtils2.dp2px(240f), ScreenUtils2.dp2px(320f));

        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                BlurImgbean imgbean = new BlurImgbean();
                imgbean.url = url;
                imgbean.position = pos;
                imgbean.bitmap = resource;
                // The entry is stored only while the cache exists and has a slot for pos; a bean
                // already present by equals is not stored again.
                if (null != sBlurImgbeans
                        && !sBlurImgbeans.contains(imgbean)
                        && sBlurImgbeans.size() > pos) {
                    sBlurImgbeans.set(pos, imgbean);
                    // 背景重绘
                    if (pos == 0 && null != imgBur) {

                        executor(imgBur, imgbean);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void initHomeFanOperaBanner(final XBanner banner, final ImageView imgBlur) {
        banner.setHandLoop(true);
        banner.setPageTransformer(Transformer.Default);
        banner.loadImage((banner1, model, view, position) -> {
            WheelBean wheelBean = (WheelBean) model;
            if (null == wheelBean) {
                return;
            }

            RoundedImageView iv = view.findViewById(R.id.iv);
            initBur(iv, imgBlur, wheelBean.getResourcePath(), position);
        });

    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // Clicks are ignored once clear(true) has nulled the listener; otherwise the wheel item's
        // type id, type and link URL are handed to LinkHelper with the context.
        if (null != mListener && null != model) {
            WheelBean wheelBean = (WheelBean) model;
            LinkHelper.openLink(mContext, mListener, wheelBean.getType_id(), wheelBean.getType(), wheelBean.getLinkUrl());
        }
    }

    /**
     * 取消背景模糊图片的异步处理任务
     */
    public void cancelAsyncTask() {
        // Cancels the task unless it is already cancelled, then forgets it so executor can start a
        // new one.
        if (null != mBlurWorkerTask) {
            if (!mBlurWorkerTask.isCancelled()) {

                mBlurWorkerTask.cancel(true);
            }
            mBlurWorkerTask = null;
        }
    }

    public void clear(boolean destroyBitMap) {
        cancelAsyncTask();
        // Teardown mode: afterwards mContext is null, so initHomeTopicViewPager must not be called
        // again on this controller.
        if (destroyBitMap) {
            mListener = null;
            mContext = null;

            if (null != sBlurImgbeans && !sBlurImgbeans.isEmpty()) {
                for (BlurImgbean imgbean : sBlurImgbeans) {
                    if (null == imgbean) {
                        continue;
                    }
                    // Source bitmaps, which come from Glide, are only dereferenced; blurred copies
                    // are recycled unless they already are.
                    imgbean.bitmap = null;
                    if (null != imgbean.blurBitmap && !imgbean.blurBitmap.isRecycled()) {
                        imgbean.blurBitmap.recycle();
                    }
                }
            }
        }

        // Both modes empty and discard the cache.
        if (null != sBlurImgbeans) {
            sBlurImgbeans.clear();
            sBlurImgbeans = null;
        }
    }

    public void executor(ImageView imageView, BlurImgbean imgbean) {
        // Starting a blur first cancels the previous one, so quick page changes end with the
        // latest page's background.
        cancelAsyncTask();

        mBlurWorkerTask = new BlurWorkerTask(imageView);
        mBlurWorkerTask.execute(imgbean);
    }

    /**
     * Returns the live cache list, or null after clear.
     */
    public List<BlurImgbean> getsBlurImgbeans() {
        return sBlurImgbeans;
    }
}
