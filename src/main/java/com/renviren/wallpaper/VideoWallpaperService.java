/*
 * Live wallpaper that loops a video file. When an engine's surface is created, it reads the path
 * from WallpaperConfig and starts a muted, looping MediaPlayer on that surface. Visibility changes
 * pause and resume the player, and destroying the surface releases it. While each engine exists,
 * it registers a receiver for the "com.renviren.videowallpager" broadcast, which mutes or unmutes
 * playback.
 */
package com.renviren.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.wallpaper.WallpaperConfig;

public class VideoWallpaperService extends WallpaperService {

    private static final String CLASS_NAME = "com.renviren.wallpaper.VideoWallpaperService";


    @Override
    public Engine onCreateEngine() {

        return new VideoEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mediaPlayer;

        private BroadcastReceiver volumeReceiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            IntentFilter filter = new IntentFilter("com.renviren.videowallpager");
            volumeReceiver = new VolumeReceiver();
            VideoWallpaperService.this.registerReceiver(volumeReceiver, filter);
        }

        @Override
        public void onDestroy() {
            VideoWallpaperService.this.unregisterReceiver(volumeReceiver);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // mediaPlayer is null until a surface with a configured path exists, and again after
            // that surface is destroyed.
            if (mediaPlayer == null) return;
            if (visible)
                mediaPlayer.start();
            else
                mediaPlayer.pause();

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String videoPath = WallpaperConfig.getInstance().getVideoPath();
            if (TextUtils.isEmpty(videoPath)) return;

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                // Starts silent until a broadcast raises the volume; prepare() blocks this thread
                // until the file is ready.
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        class VolumeReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An action of 257 mutes both channels and 258 sets them to full volume. A missing
                // extra reads as -1 and, like any other value, changes nothing.
                int action = intent.getIntExtra("action", -1);
                if (mediaPlayer == null) return;
                switch (action) {
                    case 257:
                        mediaPlayer.setVolume(0f, 0f);
                        break;
                    case 258:
                        mediaPlayer.setVolume(1, 1);
                        break;
                    default:

                        break;
                }
            }
        }
    }
}
