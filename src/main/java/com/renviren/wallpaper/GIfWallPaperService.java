/*
 * Live wallpaper that plays an animated GIF. When an engine's surface is created, it reads the
 * image Uri from WallpaperConfig, decodes it into a Movie and stores screen and image sizes in
 * service fields shared by its engines. Visibility changes start or stop a Runnable that draws the
 * current frame and reposts itself every 50 ms. openLiveWallpaperPicker clears the current
 * wallpaper and opens the system live-wallpaper chooser with this service preselected.
 */
package com.renviren.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.apkfuns.logutils.LogUtils;
import app.wallpaper.WallpaperConfig;

import java.io.IOException;
import java.io.InputStream;

public class GIfWallPaperService extends WallpaperService {
    private Movie movie;
    private Handler handler;

    private int screenWidth;
    private int screenHeight;
    private int movieWidth;
    private int movieHeight;

    /**
     * 启动系统自带的动态壁纸选择页面
     *
     * @param context
     */
    public void openLiveWallpaperPicker(Context context) {
        try {
            // Resets to the system default wallpaper first; an IOException is only printed and the
            // chooser still opens.
            context.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, GIfWallPaperService.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        LogUtils.d("onnnCreateEngine: ");

        return new GifEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onnnDestroy: ");

    }

    class GifEngine extends WallpaperService.Engine {
        private boolean visible;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            Uri gifUri = WallpaperConfig.getInstance().getUri();
            LogUtils.d("onnnSurfaceCreated: " + gifUri);
            // With no configured Uri nothing is decoded; onVisibilityChanged creates the handler
            // on demand, and frameDrawer draws nothing while movie is null.
            if (gifUri == null) return;
            handler = new Handler();

            try (InputStream inputStream = getContentResolver().openInputStream(gifUri)) {

                movie = Movie.decodeStream(inputStream);
                if (movie == null) return;

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                screenHeight = displayMetrics.heightPixels;
                screenWidth = displayMetrics.widthPixels;

                movieWidth = movie.width();
                movieHeight = movie.height();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each run draws one frame only while the engine is visible and a movie is loaded, then
         * reposts itself after 50 ms, about 20 frames per second. Once either check fails it stops
         * reposting, so the loop ends.
         */
        private Runnable frameDrawer = new Runnable() {
            @Override
            public void run() {
                if (visible && movie != null) {
                    Canvas canvas = getSurfaceHolder().lockCanvas();
                    canvas.save();
                    canvas.scale(2f, 2f);
                    movie.draw(canvas, 0, 0);
                    // The position is wall-clock time modulo the animation length, so playback
                    // loops. For example, a duration of 1200 and a clock ending in 3500 gives
                    // 1100. It is set after drawing, so it takes effect on the next frame.
                    int duration = movie.duration();
                    // single-frame images report a duration of 0
                    movie.setTime(duration > 0 ? (int) (System.currentTimeMillis() % duration) : 0);
                    canvas.restore();
                    getSurfaceHolder().unlockCanvasAndPost(canvas);

                    handler.postDelayed(frameDrawer, 50);
                }
            }
        };

        @Override
        public void onVisibilityChanged(boolean visible) {
            LogUtils.d("onnnVisibilityChanged:  visible: " + visible);
            if (handler == null) {
                handler = new Handler();
            }

            // Hiding removes the queued frame, so drawing stops at once rather than waiting for
            // the next visibility check.
            if (visible) {
                GifEngine.this.visible = true;
                handler.post(frameDrawer);
            } else {
                GifEngine.this.visible = false;
                handler.removeCallbacks(frameDrawer);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            LogUtils.d("onnnSurfaceDestroyed: " );
            if (handler != null) {
                handler.removeCallbacks(frameDrawer);
            }
        }
    }
}
