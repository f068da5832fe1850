/*
 * Runs as an Android service that uploads the files of pending posts loaded from PublishPictureDb
 * and reports progress for each post. onStartCommand splits the stored posts into a picture queue
 * and a video queue. uploadPictures and uploadVideos then scan copies of those queues and hand one
 * part per picture post, or at most one new video, to a three-thread executor. Upload callbacks
 * write each part's status back to the database, post progress events and send a handler message
 * so the next scan runs. An uploaded video is then published by a separate call, and a set of pids
 * keeps one publish call per post in flight. The service stops itself once both queues are empty.
 */
package com.renviren.module.upload.publish;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renviren.RenvirenApp;
import com.xy51.libcommon.bean.PublishPictureBean;

import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.dao.PublishPictureDb;
import app.ui.misc.ChatRoomHelper;
import app.media.MediaUtils2;
import app.upload.posting.BackgroundTask;
import app.upload.posting.PostingManager;
import app.common.util.ToastUtils;
import i.s.a.a.b;
import i.s.a.a.d_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class UploadService extends Service {
    /**
     * Three workers cap how many uploads run at once; onDestroy interrupts them with shutdownNow.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Both queues are created lazily in collectPublishItems as synchronized lists, so they stay
     * null until a start command finds stored posts; hasPictures and hasVideos treat null as
     * empty.
     */
    public volatile List<PublishPictureBean> pictureList;
    public volatile List<PublishPictureBean> videoList;
    public OkHttpClient okHttpClient;
    /**
     * Set on a worker thread when a video upload begins and cleared in its result callback; while
     * it is true, uploadVideos enqueues no other video file.
     */
    public boolean videoIsUpLoading;
    public boolean pictureIsUpLoading;
    // pids of video posts whose publish call is in flight
    private final Set<String> publishingPids = Collections.synchronizedSet(new HashSet<String>());

    // One file to upload, with its post, its position and the remote data of an uploaded video
    public static class UploadItem {
        /**
         * 1 routes the item to uploadPicture and 2 to uploadVideo; updateItemStatus uses it to
         * pick which queue to search.
         */
        public int resourceType;
        public String filePath;
        public String pid;
        /**
         * Index into the post's picture bean list; it selects which part's status is written and
         * feeds the progress percent together with totalParts.
         */
        public int partIndex;
        public int totalParts;
        public int finalFlag;// 1 for the last part of the post, else 0
        public int listIndex;
        /**
         * These stay empty until a video upload succeeds; updateItemStatus then appends them to
         * the stored path.
         */
        public String remoteKey = "";
        public String remoteHash = "";
        public String uploadId = "";
        public String remoteName = "";
    }

    /**
     * Worker task for one item, run on the executor.
     */
    public class UploadRunnable extends BackgroundTask {
        public UploadItem item;

        public UploadRunnable(UploadItem item) {
            this.item = item;
        }

        @Override
        public void execute() {
            try {
                if (item.resourceType == 1) {
                    uploadPicture(this.item);
                } else if (item.resourceType == 2) {
                    uploadVideo(this.item);
                }
            } catch (Exception e) {
                // If uploadPicture or uploadVideo throws, no callback will ever arrive. The part
                // is marked failed and the same queue is rescanned so it does not stall. For a
                // video the flag is also cleared, or no later video could start.
                ChatRoomHelper.joinChatRoom("UpdateRunnable exception: " + e.getMessage(), "type_topic_post");
                updateItemStatus(this.item, 0);
                if (item.resourceType == 2) {
                    videoIsUpLoading = false;
                    scheduleVideo();
                } else {
                    schedulePicture();
                }
            }
        }
    }

    // what 0 uploads pictures, what 1 uploads videos
    public Handler handler = new Handler() {
        // Handler() with no Looper binds to the thread that creates the service, the main thread.
        // Scans scheduled from worker or network callbacks therefore run there, one after another,
        // like the scans started in onStartCommand.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    uploadPictures();
                    break;
                case 1:
                    uploadVideos();
                    break;
                default:
                    break;
            }
        }
    };

    public boolean hasVideos() {
        return videoList != null && videoList.size() > 0;
    }

    public boolean hasPictures() {
        return pictureList != null && pictureList.size() > 0;
    }

    /**
     * On Android 8.0+ startUploadAll uses startForegroundService, which requires the service to
     * call startForeground soon after starting. Below 8.0 this method does nothing.
     */
    public final void startUploadForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ needs a channel and a foreground notification
            String id = "renviren001";
            String name = "\u4e0a\u4f20";
            NotificationManager mNotificationManager = (NotificationManager) RenvirenApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

            mNotificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(getApplicationContext(), id).build();

            startForeground(1, notification);
        }
    }

    /**
     * For each postable post, parts are walked in order. Uploaded parts (status 2) are skipped,
     * and a part in flight (status 1) ends the walk for that post. Otherwise the first part with a
     * path is marked 1, saved and enqueued. Each post thus has at most one part uploading, while
     * several posts can upload in parallel. Example: statuses 2,0,0 enqueue part 1 with finalFlag
     * 0; when it succeeds, the next scan enqueues part 2 with finalFlag 1.
     */
    public final void uploadPictures() {
        // stopIfNothingToUpload runs first so a service with nothing queued stops even without a
        // network.
        if (!stopIfNothingToUpload() || !ensureNetwork() || !hasPictures()) {
            return;
        }
        // Iterating a copy lets callbacks on other threads remove finished posts from the queue
        // during the scan.
        List<PublishPictureBean> snapshot = new ArrayList<PublishPictureBean>(pictureList);
        int length = snapshot.size();
        for (int i = 0; i < length; i++) {
            PublishPictureBean bean = snapshot.get(i);
            if (!isPostable(bean)) {
                ChatRoomHelper.joinChatRoom("topic post current p cannot post", "type_topic_post");
                continue;
            }
            List<PublishPictureBean.PictureBean> partList = bean.getPictureBeanList();
            int totalParts = partList.size();
            PublishPictureBean.PictureBean pictureBean = null;
            for (int j = 0; j < totalParts; j++) {
                pictureBean = partList.get(j);
                if (pictureBean == null) {
                    continue;
                }
                // status 2: uploaded, 1: uploading
                int status = pictureBean.getStatus();
                if (status == 2) {
                    continue;
                } else if (status == 1) {
                    //picture uploading
                    ToastUtils.debug("picture::\u5982\u679c\u5f53\u524d\u6709\u6b63\u5728\u4e0a\u4f20\u7684 \u4e0d\u8fdb\u884c\u4e0b\u4e00\u4e2a\u4e0a\u4f20");
                    break;
                }
                String picturePath = pictureBean.getPicturePath();
                if (TextUtils.isEmpty(picturePath)) {
                    continue;
                }
                // Status 1 is saved before enqueueing so that a scan triggered meanwhile sees the
                // part as in flight and does not send it twice.
                pictureBean.setStatus(1);
                PublishPictureDb.update(bean);
                // finalFlag is 1 only when j is the last index, e.g. j 2 of 3 parts.
                enqueueUpdate(picturePath, bean.getPid(), totalParts, j == partList.size() - 1 ? 1 : 0, i, j, bean.getResourceType(), status, bean.isFail());
                break;
            }
        }
    }

    /**
     * Only the first part of a video post is used. When that file is already uploaded (status 2),
     * the publish call is made from the remote fields saved after its path, and the scan moves on
     * to the next post. Otherwise the scan enqueues the file and ends, so at most one video file
     * is enqueued per scan.
     */
    public final void uploadVideos() {
        if (!stopIfNothingToUpload() || !ensureNetwork() || !hasVideos()) {
            return;
        }
        List<PublishPictureBean> snapshot = new ArrayList<PublishPictureBean>(videoList);
        int length = snapshot.size();
        for (int i = 0; i < length; i++) {
            PublishPictureBean bean = snapshot.get(i);
            if (!isPostable(bean)) {
                ChatRoomHelper.joinChatRoom("topic post current v cannot post", "type_topic_post");
                continue;
            }
            PublishPictureBean.PictureBean pictureBean = bean.getPictureBeanList().get(0);
            if (pictureBean == null) {
                continue;
            }
            int status = pictureBean.getStatus();
            if (status == 2) {
                // the file is uploaded already, its remote data follows the path after commas
                if (TextUtils.isEmpty(pictureBean.getPicturePath())) {
                    continue;
                }
                // updateItemStatus stores path,remoteKey,remoteHash,uploadId,remoteName, so fields
                // 1 to 4 are passed on in that order; with fewer than five fields the post is
                // skipped.
                String[] split = pictureBean.getPicturePath().split(",");
                if (split == null || split.length < 5) {
                    continue;
                }
                // If a publish call for this pid is still in flight, uploadVideoToServer returns
                // at once, so repeated scans do not send it twice.
                uploadVideoToServer(0, bean.getPid(), split[1], split[2], split[3], split[4]);
            } else {
                if (videoIsUpLoading) {
                    ToastUtils.debug("video::\u5982\u679c\u5f53\u524d\u6709\u6b63\u5728\u4e0a\u4f20\u7684 \u4e0d\u8fdb\u884c\u4e0b\u4e00\u4e2a\u4e0a\u4f20");
                    break;
                }
                String picturePath = pictureBean.getPicturePath();
                if (TextUtils.isEmpty(picturePath)) {
                    continue;
                }
                // Sent as a single-part post: totalParts 1, finalFlag 1, partIndex 0.
                enqueueUpdate(picturePath, bean.getPid(), 1, 1, i, 0, bean.getResourceType(), status, bean.isFail());
                break;
            }
        }
    }

    /**
     * After onDestroy has cleared the handler this returns silently, so late callbacks from
     * workers start no scan.
     */
    public final void schedulePicture() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(0);
    }

    public final void scheduleVideo() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startUploadForeground();
        // One client with 30-second connect, write and read timeouts serves every picture upload
        // and every publish call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdownNow();
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || "INTENT_SERVICE_UPLOAD_ALL".equals(intent.getAction())) {
            List<PublishPictureBean> list = PublishPictureDb.findAll();
            if (list == null || list.isEmpty()) {
                ChatRoomHelper.joinChatRoom("not find start post data", "type_topic_post");
                // With no stored posts the queues stay empty, so this clears the caches and stops
                // the service.
                stopIfNothingToUpload();
                return Service.START_STICKY;
            }
            collectPublishItems(list);
            uploadPictures();
            uploadVideos();
        }
        return Service.START_STICKY;
    }

    /**
     * Runs on a worker thread, and the result arrives through the OkHttp callback. A failed body
     * read is handled like a network failure; both paths go to failUploadItem, which also rescans.
     */
    public void uploadPicture(UploadItem item) {
        PostingManager.uploadResource(item, okHttpClient, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChatRoomHelper.joinChatRoom("p http upload exception: " + e.getMessage(), "type_topic_post");
                failUploadItem(item);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseInfo;
                try {
                    responseInfo = response.body().string();
                } catch (IOException e) {
                    ChatRoomHelper.joinChatRoom("p http upload exception: " + e.getMessage(), "type_topic_post");
                    failUploadItem(item);
                    return;
                }
                handlePictureResponse(item, responseInfo);
            }
        });
    }

    /**
     * Success needs the JSON field status to be 1. Any other value, bad JSON or a missing field
     * falls through to failUploadItem.
     */
    public final void handlePictureResponse(UploadItem item, String info) {
        try {
            JSONObject json = new JSONObject(info);
            int status = json.getInt("status");
            if (status == 1) {
                updateItemStatus(item, 2);
                // Integer percent of parts done, e.g. partIndex 1 of 4 gives 2*100/4 = 50, and
                // partIndex 0 of 3 gives 33. The state is 0 on the last part and -1 otherwise.
                updateProgress(item.pid, item.finalFlag == 1 ? 0 : -1, (item.partIndex + 1) * 100 / item.totalParts);
                // the last part is done, so the post leaves the picture queue
                if (item.finalFlag == 1) {
                    // The post is loaded again from the database, and List.remove matches it
                    // against the queued entries by equals.
                    PublishPictureBean pictureBean = PublishPictureDb.findByPid(item.pid);
                    if (pictureBean != null) {
                        pictureList.remove(pictureBean);
                    }
                }
                // Returning here skips the failUploadItem call at the end.
                schedulePicture();
                return;
            } else {
                ChatRoomHelper.joinChatRoom("p http upload status no SUCCESS", "type_topic_post");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ChatRoomHelper.joinChatRoom("p http upload exception: " + e.getMessage(), "type_topic_post");
        }
        failUploadItem(item);
    }

    /**
     * The path returned by saveBitmapToCache goes to createUploadTask, is kept as uploadId and is
     * passed to the publish call. The flag is set before the upload starts so scans running
     * meanwhile enqueue no other video.
     */
    public final void uploadVideo(UploadItem item) {
        String convertPath = MediaUtils2.saveBitmapToCache(this.getApplicationContext(), item.filePath);
        videoIsUpLoading = true;
        PostingManager.createUploadTask(item.filePath, convertPath, new b() {
            @Override
            public void a(long uploadBytes, long totalBytes) {
                // Percent from bytes, e.g. 512 of 2048 gives 25, posted with state -1.
                updateProgress(item.pid, -1, (int) (uploadBytes * 100.0f / totalBytes));
            }

            @Override
            public void a(d_2 response) {
                // When response.a is 0, fields c, d and b are kept on the item so updateItemStatus
                // saves them after the path. A later scan can then publish without uploading
                // again.
                if (response.a == 0) {
                    item.remoteKey = response.c;
                    item.remoteHash = response.d;
                    item.uploadId = convertPath;
                    item.remoteName = response.b;
                    updateItemStatus(item, 2);
                    uploadVideoToServer(0, item.pid, response.c, response.d, convertPath, response.b);
                } else {
                    ChatRoomHelper.joinChatRoom("topic post v upload code fail", "type_topic_post");
                    // Status 0 marks the post failed, and the publish call still goes out, with
                    // state -2 and empty fields.
                    updateItemStatus(item, 0);
                    uploadVideoToServer(-2, item.pid, "", "", "", "");
                }
                // The next pass is scheduled after this result is stored, so another file can
                // start while this one is being published.
                videoIsUpLoading = false;
                scheduleVideo();
            }
        });
    }

    /**
     * Posts state -2 with progress 0 and resets the part to 0, which marks the post failed so
     * isPostable skips it in later scans unless its restart flag is set. A null item only triggers
     * the rescan.
     */
    public final void failUploadItem(UploadItem item) {
        if (null != item) {
            updateProgress(item.pid, -2, 0);
            updateItemStatus(item, 0);
        }
        schedulePicture();
    }

    public boolean hasAnyUploadable() {
        return hasPictures() || hasVideos();
    }

    /**
     * With both queues empty, this deletes the picture library's image and video cache
     * directories, stops the service and returns false so the calling scan ends. Every scan runs
     * this first, so the service stops at the first scan after the last post leaves its queue.
     */
    public final boolean stopIfNothingToUpload() {
        if (!hasAnyUploadable()) {
            PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
            PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofVideo());
            stopSelf();
            return false;
        }
        return true;
    }

    /**
     * Set.add returns false when the pid is already present, so a second call while one is in
     * flight does nothing. The pid is removed on failure, and after every response through
     * finally, so a later scan can publish the same post again while it is still in videoList.
     */
    public final void uploadVideoToServer(int state, String pid, String videoUrl, String coverUrl, String coverPath, String fileId) {
        if (!publishingPids.add(pid)) {
            return;
        }
        PostingManager.publishVideo(state, pid, videoUrl, coverPath, coverUrl, fileId, okHttpClient, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChatRoomHelper.joinChatRoom("topic post v http exception: " + e.getMessage(), "type_topic_post");
                publishingPids.remove(pid);
                // The post stays in videoList with its part at status 2, so the next video scan
                // calls publish again.
                markUploadDone(pid);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    handleVideoResponse(pid, response);
                } finally {
                    publishingPids.remove(pid);
                }
            }
        });
    }

    /**
     * Entry point for callers. On 8.0+ it must use startForegroundService, and onCreate answers it
     * with startForeground.
     */
    public static void startUploadAll(Context context) {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction("INTENT_SERVICE_UPLOAD_ALL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Status 1 removes the post from videoList and posts state 0 with 100. Any other status, and
     * any read or parse error caught here, goes to markUploadDone.
     */
    public final void handleVideoResponse(String pid, Response response) {
        try {
            String responseInfo = response.body().string();
            JSONObject json = new JSONObject(responseInfo);
            int status = json.getInt("status");
            if (status == 1) {
                PublishPictureBean pictureBean = PublishPictureDb.findByPid(pid);
                if (pictureBean != null) {
                    videoList.remove(pictureBean);
                }
                updateProgress(pid, 0, 100);
            } else {
                ChatRoomHelper.joinChatRoom("topic post v upload server status no SUCCESS", "type_topic_post");
                markUploadDone(pid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ChatRoomHelper.joinChatRoom("topic post v upload server exception: " + e.getMessage(), "type_topic_post");
            markUploadDone(pid);
        }
    }

    /**
     * Posts state 2 with progress 100; every failed publish path ends here.
     */
    public final void markUploadDone(String pid) {
        updateProgress(pid, 2, 100);
    }

    /**
     * Returns false without saving when the post is no longer queued, partIndex is out of range or
     * the part is null; otherwise returns the database result.
     */
    public final boolean updateItemStatus(UploadItem item, int status) {
        PublishPictureBean pictureBean;
        // resourceType 1 is looked up in the picture list, others in the video list
        if (item.resourceType == 1) {
            // The post is found by its pid; if it has left the list, nothing is updated and false
            // is returned.
            pictureBean = findInList(pictureList, item.pid);
        } else {
            pictureBean = findInList(videoList, item.pid);
        }
        if (pictureBean == null) {
            return false;
        }

        List<PublishPictureBean.PictureBean> pictureBeanList = pictureBean.getPictureBeanList();
        if (pictureBeanList == null || pictureBeanList.size() <= item.partIndex) {
            return false;
        }
        PublishPictureBean.PictureBean downloadStatusBean = pictureBeanList.get(item.partIndex);
        if (downloadStatusBean == null) {
            return false;
        }
        downloadStatusBean.setStatus(status);
        // Any status other than 2 clears restart and sets fails to 1, which isPostable reads to
        // skip the post; status 2 clears fails.
        if (status != 2) {
            pictureBean.setRestart(0);
            // mark the post as failed
            pictureBean.setFails(1);
        } else if (status == 2) {
            pictureBean.setFails(0);
            // an uploaded video keeps its remote data after its path
            if (item.resourceType == 2) {
                // E.g. a path p becomes p,k,h,u,n, which splits into the five fields uploadVideos
                // expects.
                downloadStatusBean.setPicturePath(downloadStatusBean.getPicturePath() + "," + item.remoteKey + "," + item.remoteHash + "," + item.uploadId + "," + item.remoteName);
            }
        }

        // The whole post is saved, so the statuses of all its parts are written together.
        boolean result = PublishPictureDb.update(pictureBean);
        if (!result) {
            ChatRoomHelper.joinChatRoom("topic post db update fail", "type_topic_post");
        }
        return result;
    }

    /**
     * Collections.synchronizedList requires callers to hold the list's lock while iterating;
     * without it a concurrent add or remove could throw ConcurrentModificationException.
     */
    private PublishPictureBean findInList(List<PublishPictureBean> list, String pid) {
        if (list == null) {
            return null;
        }
        synchronized (list) {
            for (PublishPictureBean bean : list) {
                if (bean != null && TextUtils.equals(bean.getPid(), pid)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Posts of type 1 go to pictureList and type 2 to videoList; other types and null entries are
     * dropped. The contains check, which uses equals, keeps repeated start commands from queueing
     * the same post twice.
     */
    public final void collectPublishItems(List<PublishPictureBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (PublishPictureBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (bean.getResourceType() == 1) {
                if (pictureList == null) {
                    pictureList = Collections.synchronizedList(new ArrayList<PublishPictureBean>());
                }
                if (pictureList.contains(bean)) {
                    continue;
                }
                pictureList.add(bean);
            } else if (bean.getResourceType() == 2) {
                if (videoList == null) {
                    videoList = Collections.synchronizedList(new ArrayList<PublishPictureBean>());
                }
                if (videoList.contains(bean)) {
                    continue;
                }
                videoList.add(bean);
            }
        }
    }

    /**
     * A post is scanned only if it has a pid and at least one part, and either has not failed or
     * carries the restart flag.
     */
    public final boolean isPostable(PublishPictureBean bean) {
        return bean != null && (bean.isRestart() || !bean.isFail()) && !TextUtils.isEmpty(bean.getPid()) && bean.getPictureBeanList() != null && !bean.getPictureBeanList().isEmpty();
    }

    /**
     * The item's remote fields start empty; the task waits in the executor queue until one of the
     * three workers is free.
     */
    public final void enqueueUpdate(String picturePath, String pid, int totalParts, int finalFlag, int listIndex, int partIndex, int resourceType, int status, boolean fail) {
        UploadItem item = new UploadItem();
        item.listIndex = listIndex;
        item.filePath = picturePath;
        item.pid = pid;
        item.partIndex = partIndex;
        item.finalFlag = finalFlag;
        item.resourceType = resourceType;
        item.totalParts = totalParts;
        executor.submit(new UploadRunnable(item));
    }

    /**
     * Posts an UpdateDynamicEvent with pid, state and the percent truncated to int under
     * key_update_dynamic. States used here are -1 while uploading, 0 when a post finishes, -2 for
     * a failed picture part and 2 for a failed publish.
     */
    public final void updateProgress(String pid, int state, float progress) {
        ToastUtils.info("progress " + progress);
        UpdateDynamicEvent updateDynamicEvent = new UpdateDynamicEvent(pid, state, (int) progress);
        LiveDataBus.get().with("key_update_dynamic").postValue(updateDynamicEvent);
    }

    /**
     * When offline the scan returns without scheduling another, so queued posts wait for the next
     * start command.
     */
    public final boolean ensureNetwork() {
        boolean connected = isNetworkConnected(this);
        if (!connected) {
            ChatRoomHelper.joinChatRoom("start post network exception", "type_topic_post");
        }
        return connected;
    }

    /**
     * A network that is still connecting counts as available; no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
