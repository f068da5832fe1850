/*
 * Shows one ongoing, silent download-progress notification with id 9527 on channel
 * "version_service_id". The first updateProgress call creates the channel (on API 26 and up) and
 * the builder, and later calls reuse them. cancel drops both so the next update builds them again.
 * createChannelNotification builds a separate empty notification on the same channel.
 */
package app.update.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.renviren.RenvirenApp;
import com.renviren.R;

/**
 * 版本更新通知管理类
 */
public class UpdateNotification {

    /**
     * channel stays null below API 26 and until the first progress update.
     */
    public NotificationManager manager;
    public NotificationChannel channel;
    public NotificationCompat.Builder builder;

    public UpdateNotification() {
        manager = (NotificationManager) RenvirenApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
    }


    public void updateProgress(int written, int total) {
        // Channels exist only from API 26. On older versions the channel id passed to
        // NotificationCompat.Builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel("version_service_id", "Example App", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);
            }
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(RenvirenApp.getApp(), "version_service_id");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(false); //点进去，还是不消失
            builder.setOngoing(true); //设置常驻
            builder.setShowWhen(false);//不显示通知栏时间
            builder.setOnlyAlertOnce(true); //只通知一次
            builder.setDefaults(0);
            builder.setVibrate(new long[]{0});
            builder.setSound(null);
        }

        // Example: 512 of 2048 bytes gives 0.25 × 100 = 25. With total 0 the double division gives
        // Infinity, which casts to Integer.MAX_VALUE and is clamped to 100. 0 of 0 gives NaN,
        // which casts to 0.
        int i = (int) ((double) written / total * 100);
        if (i >= 100) {
            i = 100;
        }
        builder.setContentTitle("下载中..." + i + "%");
        //提交进度的参数：1. 最大的进度  2. 当前的进度  3. 是否需要分割成单独的进度
        builder.setProgress(100, i, false);
        Notification notification = builder.build();
        // The fixed id makes each call replace the same notification instead of adding a new one.
        manager.notify(9527, notification);

    }

    public void cancel() {
        // cancelAll removes every notification this app has posted, not only the progress one.
        manager.cancelAll();
        builder = null;
        channel = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Notification createChannelNotification(Context context) {
        // Creating a channel whose id already exists does not replace it, so calling this after
        // updateProgress is harmless.
        NotificationChannel channel =
                new NotificationChannel("version_service_id", "Example App", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(context, "version_service_id")
                .setContentTitle("")
                .setContentText("")
                .build();
        return notification;
    }
}
