/*
 * Feeds a ViewPager with album banner pages and keeps each loaded banner bitmap in a list indexed
 * by banner position. The list is taken from PagerController and padded so every banner has a
 * slot. Each page first looks for a cached bitmap in its slot, and only loads the image with Glide
 * when the slot has none. The first banner's bitmap is also handed to PagerController with the
 * target ImageView.
 */
package com.renviren.ui.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.bean.BlurImgbean;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.xy51.libcommon.bean.home.AlbumBannerItemBean;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public List<AlbumBannerItemBean> banners;
    /**
     * Indexed by banner position; initBlurImgbeans pads it so set(pos) can fill any slot up to the
     * banner count.
     */
    public List<BlurImgbean> blurImgbeans;
    /**
     * Passed with the first banner's bitmap to PagerController once that bitmap has loaded.
     */
    public ImageView targetView;
    public BannerClickListener bannerClickListener;

    public HorizontalPagerAdapter(Context context, List<AlbumBannerItemBean> banners, ImageView targetView) {
        this.inflater = LayoutInflater.from(context);
        this.banners = banners;
        this.targetView = targetView;
        initBlurImgbeans();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain equality test
        // matches page to key.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page whenever the data set
        // changes.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_album_top_banner, container, false);
        ImageView imageView = view.findViewById(R.id.iv);
        // The modulo keeps the index inside the banner list, for example position 7 with 5 banners
        // gives index 2.
        int pos = position % banners.size();
        AlbumBannerItemBean banner = banners.get(pos);
        String url = banner.getResourcePath();

        TextView tvVideoTag = view.findViewById(R.id.tv_video_tag);
        tvVideoTag.setVisibility(banner.getType() == 3 ? View.VISIBLE : View.GONE);

        if (bannerClickListener != null) {
            // The listener is read when the page is built, so a listener set later only reaches
            // pages built after that.
            imageView.setOnClickListener(v -> bannerClickListener.onBannerClick(v, banner, pos));
        }

        try {
            if (blurImgbeans != null && blurImgbeans.size() > pos) {
                BlurImgbean imgbean = blurImgbeans.get(pos);
                // A slot that already holds a bitmap is shown at once and no Glide request is
                // made.
                if (imgbean.bitmap != null) {
                    imageView.setImageBitmap(imgbean.bitmap);
                    container.addView(view);
                    return view;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request uses the application context, so it follows the application's lifecycle
        // rather than a screen's, and it decodes at most 240 by 320 dp.
        com.bumptech.glide.Glide.with(RenvirenApp.getApp().getApplicationContext()).asBitmap()
            .load(url).placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder)
            .override(ScreenUtils2.dp2px(240.0F), ScreenUtils2.dp2px(320.0F))
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    BlurImgbean imgbean = new BlurImgbean();
                    imgbean.url = banner.getResourcePath();
                    imgbean.position = pos;
                    imgbean.bitmap = resource;
                    // Whether the new bean is a duplicate depends on BlurImgbean's equality, which
                    // decides if the slot gets replaced.
                    if (blurImgbeans == null || blurImgbeans.contains(imgbean)) {
                        return;
                    }
                    if (blurImgbeans.size() > pos) {
                        blurImgbeans.set(pos, imgbean);
                        // Only the first banner's bitmap is passed on to PagerController.
                        if (pos == 0) {
                            PagerController.getInstance().executor(targetView, imgbean);
                        }
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        container.addView(view);
        return view;
    }

    /**
     * Runs from the constructor; slots added here are empty beans, so later loads overwrite them
     * by position.
     */
    public final void initBlurImgbeans() {
        blurImgbeans = PagerController.getInstance().getsBlurImgbeans();
        if (blurImgbeans == null) {
            blurImgbeans = new ArrayList<>();
        }
        if (blurImgbeans.size() < banners.size()) {
            int len = banners.size();
            for (int i = blurImgbeans.size(); i < len; i++) {
                BlurImgbean imgbean = new BlurImgbean();
                blurImgbeans.add(imgbean);
            }
        }
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public interface BannerClickListener {
        void onBannerClick(View view, AlbumBannerItemBean banner, int position);
    }
}
