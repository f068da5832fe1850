/*
 * Shows a splash ad with a skip countdown. onCreate prepares the handler, sets a 4000 ms budget
 * and reads the AdBean from the arguments. onActivityCreated then calls loadAd, which ends at once
 * when the user is logged in, ads are disabled or no ad was given. Otherwise loadAd loads the
 * cover into adImage and starts the countdown. tickCountdown reposts itself every second until the
 * time runs out. Tapping the image pauses the count while the target page is open, and
 * updateCountdown resumes it with the time away deducted. Every way out goes through endAd.
 */
package com.renviren.ui.fragment.flash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renviren.R;
import com.renviren.databinding.FragmentFlashAdBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.xy51.libcommon.bean.AdBean;

import app.common.util.ToastUtils;
import app.ui.misc.DraftStore;

import app.ui.util.glide.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;

public class FlashAdFragment extends BaseFragment {

    /**
     * Read from the "param_content" argument; it stays null when no arguments were passed.
     */
    public AdBean adBean;
    /**
     * Runs the one-second ticks; cancelCountdown and onDestroyView remove any pending tick.
     */
    public Handler handler;
    public CompositeDisposable disposable;
    public FragmentFlashAdBinding binding;
    /**
     * Milliseconds left before the ad ends; starts at 4000 in onCreate.
     */
    public int skipCountdown;
    /**
     * Time in ms at which the countdown last started: at load, or when leaving for the ad target.
     */
    public long startTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flash_ad, container, false);


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onCreateView, so adBean from onCreate and binding are both set.
        loadAd();
    }

    // 加载广告
    public final void loadAd() {

        boolean hasLogin = DraftStore.hasLogin();
        boolean enableBuyiding = DraftStore.isAdEnabled();

        // Logged-in users never see the ad. The flag is also stored as disabled, so later launches
        // skip it too.
        if (hasLogin || !enableBuyiding) {
            binding.timeText.setVisibility(View.GONE);

            endAd();
            DraftStore.setAdEnabled(false);
            return;
        }

        if (this.adBean == null) {
            binding.timeText.setVisibility(View.GONE);
            ToastUtils.show("ad null");
            endAd();
            return;
        }

        String imgUrl = this.adBean.getCoverResource();

        // The load runs alongside the countdown. The skip text and the image tap only work once
        // onResourceReady attaches their listeners.
        ImageLoader.with(this).load(imgUrl).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                binding.timeText.setVisibility(View.GONE);
                // A failed load stops any tick already queued, so endAd is not reached again by
                // the timer.
                cancelCountdown();

                endAd();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.timeText.setVisibility(View.VISIBLE);
                binding.timeText.setOnClickListener(v -> {
                    cancelCountdown();
                    endAd();
                });
                binding.adImage.setOnClickListener(v -> jumpToAdTarget());
                return false;
            }

        }).into(binding.adImage);

        // Taken after the load call, so at first updateCountdown sees about 0 ms elapsed and keeps
        // the full 4000.
        startTime = System.currentTimeMillis();
        // 开始倒计时
        updateCountdown();
    }

    // 取消倒计时
    public final void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    // 开始更新倒计时
    public final void updateCountdown() {
        // Time since startTime (load, or leaving for the ad target) is taken off the remaining
        // time. This also resumes the count after returning from an ad target: a 10000 ms absence
        // ends the ad.
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if (elapsed >= skipCountdown) {
            endAd();
        } else {
            skipCountdown -= elapsed;
            tickCountdown();
        }
    }

    // 更新跳过ui
    public final void tickCountdown() {
        // Subtracts before showing: 4000 shows "3s 跳过", then 2000 shows "2s", then 1000 shows
        // "1s", and the next post sees 1000 <= 1000 and ends, about three seconds in all.
        skipCountdown -= 1000;

        if (this.handler == null) {
            return;
        }

        // Integer division drops the remainder, for example 2500 shows "2s 跳过".
        String content = skipCountdown / 1000 + "s 跳过";
        binding.timeText.setText(content);


        handler.postDelayed(() -> {
            if (skipCountdown <= 1000) {
                endAd();
            } else {
                tickCountdown();
            }
        }, 1000);
    }

    public final void jumpToAdTarget() {
        if (this.adBean == null) {
            endAd();

            return;
        }

        // Stops the ticks and stamps startTime, so the time spent on the target page is deducted
        // when it returns.
        cancelCountdown();
        startTime = System.currentTimeMillis();

        int targetPageId = this.adBean.getPointId();
        int targetPageType = this.adBean.getPointType();

        BaseFragment fragment = null;
        // Only page types 3 to 6 have a target. Any other type, for example 7, leaves fragment
        // null and ends the ad.
        switch (targetPageType) {
            case 3: // 漫画
                fragment = ComicDetailFragment.newInstance(targetPageId);
                break;
            case 4:
                fragment = TopicFragment.newInstance(targetPageId);
                break;
            case 5: // 动画
                fragment = CartoonFragment.newInstance(targetPageId);
                break;
            case 6: // 图集
                fragment = AlbumDetailFragment.newInstance(targetPageId);
                break;
        }

        if (fragment == null) {
            endAd();
        } else {
            // Request code 9527 must match the case in onFragmentResult, or the countdown never
            // resumes.
            startForResult(fragment, 9527);
        }
    }

    // 广告界面结束
    public final void endAd() {
        onAdEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposable = new CompositeDisposable();
        handler = new Handler();
        // Set before the arguments are read, so it is in place even when the Bundle is null.
        skipCountdown = 4000;

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }


        this.adBean = bundle.getParcelable("param_content");
        AdBean WelfareAdBean = bundle.getParcelable("param_welfare");

    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes back, so the ad can only be left through skip, the timer or a failed
        // load.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();

        // Removes queued ticks so none runs against the views after they are gone.
        handler.removeCallbacksAndMessages(null);
        disposable.clear();


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9527:
                // For example, with 3000 ms left and 1000 ms away, 2000 remains. The tick then
                // shows "1s 跳过" and ends one second later. If 2500 ms had passed against 2000
                // left, the ad ends at once.
                updateCountdown();
                break;
            default:
                break;
        }
    }

    // 广告界面结束
    public final void onAdEnd() {

    }
}
