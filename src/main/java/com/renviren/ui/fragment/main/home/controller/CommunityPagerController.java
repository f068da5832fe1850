/*
 * Builds a banner header for a BaseQuickAdapter list from WheelBean items and keeps one
 * BlurImgbean slot per banner page, so a page's loaded bitmap can be reused and handed to a blur
 * task drawing into a background ImageView. initHomeTopicViewPager resets state, inflates the
 * header and wires the banner. The banner's image loader fills slots through Glide, and page
 * selection starts the blur for the chosen slot. sBlurImgbeans is shared by the Glide callbacks,
 * the page listener and clear, and at most one blur task is kept at a time.
 */
package com.renviren.ui.fragment.main.home.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.bean.BlurImgbean;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.pager.xbanner.XBanner;
import com.pager.xbanner.transformers.Transformer;
import com.xy51.libcommon.bean.home.WheelBean;

import app.ui.util.blur.BlurBitmapTask;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerController implements XBanner.OnItemClickListener {
    public Activity mContext;

    public OnStartFragmentListener mListener;

    /**
     * One slot per banner page, indexed by page position; null before the first init and after any
     * clear.
     */
    public volatile List<BlurImgbean> sBlurImgbeans;

    /**
     * The latest blur task started by executor; cancelAsyncTask cancels and forgets it.
     */
    public BlurBitmapTask mBlurWorkerTask;

    /**
     * Current header view, kept so a later init can remove it before adding the new one.
     */
    public View mView;

    public CommunityPagerController(Activity context, OnStartFragmentListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * A null or empty list does nothing, so an existing header and its slots stay. Otherwise
     * clear(false) cancels the running blur and drops old slots but keeps context and listener.
     * The list is pre-filled with empty beans so the load callback can set(pos, ...) by index: 5
     * banners give slots 0 to 4.
     */
    public void initHomeTopicViewPager(BaseQuickAdapter adapter, List<WheelBean> bannerList) {
        if (bannerList != null && !bannerList.isEmpty()) {
            int count = bannerList.size();
            clear(false);
            sBlurImgbeans = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                BlurImgbean imgBean = new BlurImgbean();
                sBlurImgbeans.add(imgBean);
            }
            // Without removing the old header first, each re-init would stack another banner
            // header on the list.
            if (mView != null) adapter.removeHeaderView(mView);
            mView = mContext.getLayoutInflater().inflate(R.layout.item_community_banner, null);
            ImageView imgBlur = mView.findViewById(R.id.iv_top_bg);
            XBanner banner = mView.findViewById(R.id.banner);
            // Index 0 places the banner above any other header.
            adapter.addHeaderView(mView, 0);
            initBanner(banner, imgBlur, bannerList);
        }
    }

    //初始化banner
    private void initBanner(XBanner xBanner, ImageView imgBlur, List<WheelBean> bannerList) {
        if (xBanner != null && bannerList != null && !bannerList.isEmpty()) {
            xBanner.setOnItemClickListener(this);
            xBanner.setBannerData(R.layout.item_community_top_banner, bannerList);
            initHomeFanOperaBanner(xBanner, imgBlur);
            xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (imgBlur == null) return;
                    // The modulo maps the reported page position into slot range, e.g. position 7
                    // with 5 slots gives slot 2.
                    position %= sBlurImgbeans.size();
                    BlurImgbean target = sBlurImgbeans.get(position);
                    // A slot with no bitmap yet is skipped; its blur starts when the page is
                    // selected again after loading, or at once for page 0 from the load callback.
                    if (target != null && target.bitmap != null) {
                        executor(imgBlur, target);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    private void initHomeFanOperaBanner(XBanner xBanner, ImageView imgBlur) {
        xBanner.setHandLoop(true);
        xBanner.setPageTransformer(Transformer.Default);
        //加载广告图
        xBanner.loadImage((banner, model, view, position) -> {
            WheelBean bannerData = (WheelBean) model;
            if (bannerData == null)
                return;
            ImageView im = view.findViewById(R.id.iv);
            // The banner's position is used directly as the slot index.
            initBur(im, imgBlur, bannerData.getResourcePath(), position);
        });
    }

    private void initBur(ImageView iv, ImageView imgBur, final String url, final int pos) {
        try {
            // A slot that already holds a bitmap is shown without another Glide request; the size
            // check keeps pos inside the list, and any exception is printed and falls through to a
            // fresh load.
            if (sBlurImgbeans != null && sBlurImgbeans.size() > pos && sBlurImgbeans.get(pos).bitmap != null) {
                iv.setImageBitmap(sBlurImgbeans.get(pos).bitmap);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is bound to the application context, and the bitmap is sized to 240 by 320
        // dp converted to pixels.
        Glide.with(RenvirenApp.getApp().getApplicationContext())
                .asBitmap().load(url)
                .placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder)
                .override(ScreenUtils2.dp2px(240.0F), ScreenUtils2.dp2px(320.0F)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                iv.setImageBitmap(resource);
                BlurImgbean newBlurBean = new BlurImgbean();
                newBlurBean.url = url;
                newBlurBean.position = pos;
                newBlurBean.bitmap = resource;
                // The bitmap is stored only while the list exists and pos is in range, so a result
                // arriving after clear, or after a re-init with fewer banners, is dropped. Page 0
                // starts its blur here as soon as its bitmap arrives; other pages start theirs
                // from onPageSelected.
                if (sBlurImgbeans != null && !sBlurImgbeans.contains(newBlurBean)) {
                    if (sBlurImgbeans.size() > pos) {
                        sBlurImgbeans.set(pos, newBlurBean);
                        if (pos == 0 && imgBur != null) executor(imgBur, newBlurBean);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The field is nulled after cancelling, so a second call is a no-op.
     */
    public void cancelAsyncTask() {
        if (mBlurWorkerTask != null) {
            if (!mBlurWorkerTask.isCancelled())
                mBlurWorkerTask.cancel(true);
            mBlurWorkerTask = null;
        }
    }

    public void clear(boolean clearBitmap) {
        cancelAsyncTask();
        // True is full teardown: blur bitmaps are recycled, loaded bitmaps are left to the image
        // loader, and context and listener dropped. After that
        // onItemClick returns early.
        if (clearBitmap) {
            mListener = null;
            mContext = null;
            if (sBlurImgbeans != null && !sBlurImgbeans.isEmpty()) {
                for (BlurImgbean blurBean : sBlurImgbeans) {
                    if (blurBean == null) continue;
                    blurBean.bitmap = null;
                    if (blurBean.blurBitmap != null && !blurBean.blurBitmap.isRecycled())
                        blurBean.blurBitmap.recycle();
                }
            }
        }
        // In both modes the slots are emptied and the list nulled, so getsBlurImgbeans returns
        // null afterwards and later load callbacks store nothing.
        if (sBlurImgbeans != null) {
            sBlurImgbeans.clear();
            sBlurImgbeans = null;
        }
    }

    /**
     * Cancelling first keeps only the newest task running when pages change quickly.
     */
    public void executor(ImageView target, BlurImgbean blurBean) {
        cancelAsyncTask();
        mBlurWorkerTask = new BlurBitmapTask(target);
        mBlurWorkerTask.execute(blurBean);
    }

    public List<BlurImgbean> getsBlurImgbeans() {
        return sBlurImgbeans;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // After clear(true) the listener is null, so clicks do nothing; the model is cast to
        // WheelBean.
        if (mListener == null || model == null) return;
        WheelBean bannerData = (WheelBean) model;
        PostDetailFragmentFactory.startByContentType(mContext, mListener, bannerData.getType_id(), bannerData.getType(), bannerData.getLinkUrl());
    }
}
