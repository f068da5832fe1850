/*
 * Syncs reading positions between the local record store and the server on a worker thread. On
 * Android O and later, onCreate posts a foreground notification so the service may be started with
 * startForegroundService. onHandleIntent skips guests and calls syncRecords, which pushes local
 * changes before pulling remote ones. Records with status 0 are sent one request each and get
 * status 1 once the server answers with status 1. Pulled records are stored with status 1 and
 * replace a local record for the same book only when their change time is later.
 */
package com.renviren.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renviren.R;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.book.ReadRecord;

import common.app.net.api.ApiConfig;
import app.http.HttpUtils;
import app.readrecord.dao.ReadRecordUtil;
import common.lib.data.user.UserManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookMarkService extends IntentService {

    public BookMarkService() {
        super("BookMarkService");
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, BookMarkService.class);
        // On O and later a background start must go through startForegroundService, and the
        // service then has to call startForeground soon, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (UserManager.getInstance().isGuest()) {
            return;
        }

        syncRecords();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "book_mark_service_channel_name";
            String CHANNEL_ID = "book_mark_service_channel";

            Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

            Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID)
                    .setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE)) // 设置PendingIntent
                    .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                    .setContentTitle(this.getResources().getString(R.string.app_name))
                    .setContentText("正在上传...")
                    .setWhen(System.currentTimeMillis());

            // Minimum importance, no light, no badge and a notification hidden on the lock screen
            // keep the required foreground notification out of the way.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);

            notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            notificationChannel.setShowBadge(false);//是否显示角标
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ID);
            // Must follow a startForegroundService start on O and later, or the system treats the
            // service as failing to enter the foreground.
            startForeground(9527, builder.build());
        }
    }

    /**
     * 同步记录
     */
    public final void syncRecords() {
        // A non-positive user id means there is no one to sync for; the two public steps repeat
        // this check because they can also be called on their own.
        if (UserManager.getInstance().getUserId() <= 0) {
            return;
        }

        // Pushing first means the server already holds local changes when the pull compares change
        // times.
        pushRecordMarks();
        pullReadRecords();
    }

    /**
     * 把本地未同步的记录推送至远程
     */
    public final void pushRecordMarks() {
        long userId = UserManager.getInstance().getUserId();
        if (userId <= 0) {
            return;
        }

        // Status 0 marks records not yet accepted by the server; an empty list sends no request.
        List<ReadRecord> sourceList = ReadRecordUtil.findByStatus(0);

        String url = ApiConfig.getBaseUrl() + "yfkj/novel/operaRecordMark";
        for (ReadRecord readRecord : sourceList) {
            Map<String, Object> params = buildMarkParams(readRecord);
            params.put("userId", userId);
            String response = HttpUtils.request(url, params);
            if (response == null) {
                // A failed request ends the whole push, and the remaining records keep status 0
                // for the next run.
                return;
            }

            Type resultType = new TypeToken<BaseResult<Object>>() {
            }.getType();
            Gson gson = new Gson();
            BaseResult<Object> baseResult = gson.fromJson(response, resultType);
            // Any other status leaves the record at 0, so it is sent again next time.
            if (1 == baseResult.getStatus()) {
                readRecord.setStatus(1);
                ReadRecordUtil.replace(readRecord);
            }
        }
    }

    /**
     * 从远端刷新记录
     */
    public final void pullReadRecords() {
        long userId = UserManager.getInstance().getUserId();
        if (userId <= 0) {
            return;
        }

        String url = ApiConfig.getBaseUrl() + "yfkj/novel/getUserBookRecord";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        String response = HttpUtils.request(url, params);
        if (response == null) {
            return;
        }

        Type listType = new TypeToken<BaseResult<List<ReadRecord>>>() {
        }.getType();
        Gson gson = new Gson();
        BaseResult<List<ReadRecord>> baseResult = gson.fromJson(response, listType);
        if (1 != baseResult.getStatus()) {
            return;
        }

        List<ReadRecord> remoteList = baseResult.getData();
        for (ReadRecord readRecord : remoteList) {
            // Marked as synced, so a later push does not send it back.
            readRecord.setStatus(1);
            ReadRecord oldBookRecord = ReadRecordUtil.findByBookIdAndUserId(readRecord.getBookId(), userId);
            if (null == oldBookRecord) {
                ReadRecordUtil.replace(readRecord);
            } else {
                long oldTime = oldBookRecord.getChangeTime();
                // If both times match, nothing changes. Local 1000 with remote 1200 swaps in the
                // remote record, while remote 800 keeps the local one.
                if (oldTime == readRecord.getChangeTime()) {
                    continue;
                }

                // Replace the local record only when the remote one is newer
                if (oldTime < readRecord.getChangeTime()) {
                    // The old row is removed first, so the book ends up with the remote copy
                    // alone.
                    ReadRecordUtil.delete(oldBookRecord);
                    ReadRecordUtil.replace(readRecord);
                }
            }
        }
    }

    /**
     * Renames record fields to the server's keys: chapterIndex becomes chapterIdx and changeTime
     * becomes timeStamp. The caller adds userId.
     */
    public final Map<String, Object> buildMarkParams(ReadRecord readRecord) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", readRecord.getBookId());
        params.put("chapterId", readRecord.getChapterId());
        params.put("chapterIdx", readRecord.getChapterIndex());
        params.put("timeStamp", readRecord.getChangeTime());
        params.put("wordIndex", readRecord.getWordIndex());
        return params;
    }
}
