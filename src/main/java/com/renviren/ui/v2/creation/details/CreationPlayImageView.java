/*
 * Plays a list of image URLs as a slideshow by cross-fading two stacked ImageViews that are as
 * wide as the screen and 4/3 as tall. setData copies the list, then showFirstImage puts the first
 * image on the upper view and preloads the second on the lower one. Each accepted showNext fades
 * between the layers and, when the fade ends, loads the following image into the layer that was
 * just hidden. previousIndex is the image on screen and currentIndex the one already preloaded;
 * with two or more images, even indices sit on the upper view and odd ones on the lower.
 * showFirstImage and every accepted showNext post previousIndex to indexLiveData, and switches are
 * limited to one per 1200 ms.
 */
package com.renviren.ui.v2.creation.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;

import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片切换播放视图
 */
public class CreationPlayImageView extends FrameLayout {

    /**
     * frontImage exists only once two or more images were shown, and is added after backImage so
     * it draws on top; in a switch one layer fades in while the other fades out and is then set
     * GONE.
     */
    public ImageView frontImage, backImage;// 分别在上层和下层图像
    public int imageHeight;// 图像高度
    /**
     * previousIndex is the image on screen, which getIndex and indexLiveData report; currentIndex
     * is the image already loaded into the hidden layer, and both are equal once the last image is
     * on screen.
     */
    public int currentIndex, previousIndex;// 当前对象 / 上一张索引
    public List<String> imageUrls;// 链接地址
    public BusMutableLiveData<Integer> indexLiveData = new BusMutableLiveData<>();// 索引变化通知

    /**
     * When false and both indexes are equal, showNext refuses to switch; showFirstImage sets it
     * false for a single image.
     */
    public boolean forward = true;

    /**
     * 切换动画
     */
    public ObjectAnimator fadeOutFront, fadeOutBack, fadeInFront, fadeInBack;
    public AnimatorSet animatorSet;

    public CreationPlayImageView(@NonNull Context context) {
        this(context, null);
    }

    public CreationPlayImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreationPlayImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 获取下张
     */
    private int getNextIndex() {
        // With 3 URLs: current 0 gives 1, current 1 gives 2, current 2 stays 2, so the sequence
        // stops at the last index instead of wrapping.
        if (null == imageUrls || imageUrls.isEmpty()) return currentIndex;
        if (currentIndex >= imageUrls.size() - 1) {
            return imageUrls.size() - 1;
        }
        return currentIndex + 1;
    }


    public void startPlay() {
        // setData receives this view's own list here, which works only because setData copies the
        // argument before clearing its list.
        if (imageUrls == null || imageUrls.size() < 2)
            return;
        setData(imageUrls);
        showFirstImage();
    }

    /**
     * 触发 数据翻页信号
     */
    public final void notifyIndexChanged() {
        indexLiveData.setValue(previousIndex);
    }


    /**
     * 转到下一幅图像
     */
    public boolean showNext() {
        // After the last image is reached both indexes are equal and forward is false, so further
        // calls return false without animating.
        if (!forward && previousIndex == currentIndex)
            return false;

        long timeMillis = System.currentTimeMillis();
        // The 1200 ms gap leaves the 800 ms fade time to finish before the next switch is
        // accepted.
        if ((timeMillis - lastSwitchTime) < 1200L)
            return false;

        this.lastSwitchTime = timeMillis;
        // 下一幅显示
        int nextIndex = getNextIndex();
        // While currentIndex is within the list, getNextIndex returns currentIndex or currentIndex
        // + 1, so this is false then, which arms the end check above.
        this.forward = (nextIndex < currentIndex);

        previousIndex = currentIndex;
        currentIndex = nextIndex;
        // The parity of the image now shown picks the direction: from (previous 0, current 1) the
        // indexes become (1, 2), 1 is odd, so the front fades out, the back (holding image 1)
        // fades in, and image 2 is later loaded into the front.
        animateSwitch((previousIndex % 2 == 0));

        notifyIndexChanged();
        return true;
    }

    // 上次切换
    public long lastSwitchTime;

    /**
     * Returns the image on screen, not the preloaded one.
     */
    public int getIndex() {
        return previousIndex;
    }

    /**
     * 获取屏幕 宽度
     */

    public float getScreenWidth() {
        // Width in pixels of the default display; initLayout derives the image height from it.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;

    }

    // 上次动画
    public long lastAnimTime;

    /**
     * 动画切换
     */
    public final void animateSwitch(boolean forward) {

        long timeMillis = System.currentTimeMillis();
        // A second 1200 ms gate: inside it the method returns before touching visibility or
        // starting any fade.
        if ((timeMillis - lastAnimTime) < 1200L)
            return;

        this.lastAnimTime = timeMillis;

        if (imageUrls == null || imageUrls.size() <= currentIndex)
            return;

        // Read before the fade so the end callback loads the image for the index set by showNext
        // into the layer that ends up hidden.
        String imageUrl = imageUrls.get(currentIndex);

        // The layer about to fade in is made visible again, since an earlier end callback may have
        // set it GONE.
        if (forward && null != frontImage) {
            frontImage.setVisibility(VISIBLE);
        }
        if (!forward && null != backImage) {
            backImage.setVisibility(VISIBLE);
        }


        // Detaches the previous set's listener so its end callback cannot hide a layer or load an
        // image after this set starts.
        cancelAnimation();

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Inside this listener, forward is the method parameter, not the field, so it
                // matches the direction this set was built for.
                if (!forward && null != frontImage) {
                    frontImage.setVisibility(GONE);
                }
                if (forward && null != backImage) {
                    backImage.setVisibility(GONE);
                }

                // 动画播放完毕
                // 下一个索引状态 不一致
                if (currentIndex == previousIndex)
                    return;

                // Reached only when the indexes differ; at the last image nothing is left to
                // preload.
                ImageLoader.loadIfNotEmpty(forward ? backImage : frontImage, imageUrl);
            }
        });

        if (forward) {
            // Each animator is created once and bound to the current view instance, then reused by
            // every later switch in the same direction.
            if (null == fadeInFront) {
                fadeInFront = ObjectAnimator.ofFloat(frontImage, "alpha", 0f, 1f);
            }

            if (null == fadeOutBack) {
                fadeOutBack = ObjectAnimator.ofFloat(backImage, "alpha", 1f, 0f);
            }

            animatorSet.playTogether(fadeInFront, fadeOutBack);
        } else {
            if (null == fadeOutFront) {
                fadeOutFront = ObjectAnimator.ofFloat(frontImage, "alpha", 1f, 0f);
            }
            if (null == fadeInBack) {
                fadeInBack = ObjectAnimator.ofFloat(backImage, "alpha", 0f, 1f);
            }

            animatorSet.playTogether(fadeOutFront, fadeInBack);
        }
        animatorSet.start();
    }


    /**
     * 清除动画
     *
     */

    public final void clearAnimators() {
        // Nulling the cached animators makes the next switch build new ones against whichever
        // views exist then.
        cancelAnimation();
        fadeOutFront = null;
        fadeOutBack = null;
        fadeInFront = null;
        fadeInBack = null;

    }

    /**
     * Only the listeners are removed and the reference dropped; the set itself is not cancelled.
     */
    public final void cancelAnimation() {
        if (null != animatorSet) {
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    /**
     * 绘制第一张图像
     * 如果只有一张 图像 处于下层
     * 多张图像，第一张 在上层 ， 下一张 在下层
     */
    public final void showFirstImage() {

        // Needs imageUrls to be non-null and non-empty, since the first URL is read
        // unconditionally.
        if (null == backImage)
            createBackImage();

        this.forward = true;
        this.previousIndex = 0;
        this.currentIndex = 0;

        String imageUrl = imageUrls.get(0);

        // One image goes to the lower view; with both indexes 0 and forward false, showNext
        // returns false at once.
        if (imageUrls.size() == 1) {
            notifyIndexChanged();
            ImageLoader.loadIfNotEmpty(backImage, imageUrl);
            this.forward = false;
            return;
        }

        if (null == frontImage) {
            // Same size as the lower view: full width, imageHeight tall, centred vertically; added
            // later, so it is drawn above.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            frontImage = new ImageView(getContext());
            frontImage.setBackgroundColor(Color.BLACK);
            addView(frontImage, layoutParams);
        }
        ImageLoader.loadIfNotEmpty(frontImage, imageUrl);

        // 设置后续链接
        String nextUrl;
        // With two or more URLs, getNextIndex from 0 gives 1, so the code goes on to preload.
        if (currentIndex == getNextIndex()) {
            // 下一张 与当前相同, 不在创建新
            return;
        }

        // From here previousIndex 0 is on screen (upper view) and currentIndex 1 is preloaded
        // (lower view).
        this.currentIndex = getNextIndex();
        nextUrl = imageUrls.get(currentIndex);

        // 下一张时 是加载的
        ImageLoader.loadIfNotEmpty(backImage, nextUrl);

        getChildCount();
        notifyIndexChanged();
    }


    /**
     * 设置图片 数据
     *
     * @param imageUrls 图片链接
     */
    public void setData(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.isEmpty())
            return;

        if (null == this.imageUrls) {
            this.imageUrls = new ArrayList<>();
        }

        // Only when replacing earlier data are views and animators torn down; showFirstImage then
        // recreates backImage and frontImage.
        if (this.imageUrls.size() > 0) {
            removeAllViews();
            backImage = null;
            frontImage = null;
            clearAnimators();
        }

        // Copied before clear() because the argument may be this.imageUrls itself, which clearing
        // would empty.
        List<String> templates = new ArrayList<>(imageUrls);
        this.imageUrls.clear();
        this.imageUrls.addAll(templates);
        showFirstImage();
    }

    /**
     * 初始化布局
     */
    public final void initLayout(Context context) {
        float screenWidth = getScreenWidth();

        // 宽高比 3:4
        int height = (int) (4 * screenWidth / 3);
        // 3:4 width to height, e.g. a 1080 px wide screen gives 4 * 1080 / 3 = 1440 px.
        this.imageHeight = height;
        createBackImage();
        // Posts previousIndex, still 0, at construction.
        notifyIndexChanged();
    }

    /**
     * 创建底图
     */
    public final void createBackImage() {
        this.backImage = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.backImage.setLayoutParams(layoutParams);
        this.backImage.setBackgroundColor(Color.BLACK);
        // Added first, so it stays below any frontImage added later.
        addView(backImage);
    }

    /**
     * 清除图片
     */
    public void clearImages() {

        // Views and loaded images remain; only the URL list and cached animators are dropped.
        if (null != imageUrls) {
            imageUrls.clear();
        }
        clearAnimators();
    }

}
