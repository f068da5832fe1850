/*
 * Uploads pending posts loaded from PublishPictureDb. Image posts (resource type 1) send their
 * pictures one at a time. A video post (type 2) uploads its single file and then posts the
 * resulting URL. onStartCommand fills imageList and videoList, and uploadNextImage and
 * uploadNextVideo then pick the next pending picture and submit an UploadRunnable to a
 * three-thread pool. The callbacks save status through updateItemStatus, post events on a
 * LiveDataBus key, and send handler message 0 or 1 so that the next pick runs on the handler's
 * thread. Picture status 1 is written when an upload starts, 2 on success and 0 on failure. When
 * both lists are empty, checkUploadQueue clears the picture caches and stops the service.
 */
package com.renviren.upload.publish;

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

import com.apkfuns.logutils.LogUtils;
import com.ketangabc.liteuploadsdk.videoupload.b.a_2;
import com.ketangabc.liteuploadsdk.videoupload.b.c;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renviren.RenvirenApp;
import com.renviren.util.FileNameUtils;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.bus.UploadStatusEvent;
import com.xy51.libcommon.bean.PublishPictureBean;
import app.dao.PublishPictureDb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadService extends Service {
    /**
     * Image posts waiting to upload. It stays null until addItems meets the first type-1 post, is
     * then a synchronized list, and loses a post once that post's last picture succeeds.
     */
    private List<PublishPictureBean> imageList;
    private List<PublishPictureBean> videoList;
    /**
     * Set when a video file upload is submitted and cleared in its callback. uploadNextVideo
     * checks it so that only one video file uploads at a time.
     */
    private boolean videoUploading;//是否有正在进行的任务
    private boolean imageUploading;
    // pids of video posts whose URL post is in flight
    private final Set<String> postingPids = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Three threads, so an image upload, a video upload and further image uploads for other posts
     * can run at the same time.
     */
    private ExecutorService uploadExecutor = Executors.newFixedThreadPool(3);
    private OkHttpClient httpClient;
    // 0：上传下一张图片，1：上传下一个视频
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                uploadNextImage();
            }else if(msg.what == 1){
                uploadNextVideo();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        // One client with 30-second connect, write and read timeouts is shared by image posts and
        // video URL posts.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    private void startForegroundNotification() {
            NotificationManager manager = (NotificationManager) RenvirenApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel and foreground notification are only set up on API 26 and above,
            // matching startUploadAll, which calls startForegroundService only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel mChannel=new NotificationChannel("renviren001", "上传",NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(mChannel);
                int NOTIFICATION_ID = 0x1;
                Notification mNotification=new Notification.Builder(this.getApplicationContext(),"renviren001").build();
                startForeground(NOTIFICATION_ID,mNotification);
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts running uploads and drops queued ones. Pending pick messages are
        // removed so that no pick runs after destruction.
        uploadExecutor.shutdownNow();
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart by the system. Like the explicit action, it
        // reloads every saved post from the database.
        if(intent == null || "INTENT_SERVICE_UPLOAD_ALL".equals(intent.getAction())){
            PublishPictureDb.init(this);
            // Posts the lists already contain are skipped, so a repeated start does not queue a
            // post twice.
            addItems(PublishPictureDb.findAll());
            // Both pickers run. Each returns early when the queue is empty, there is no network,
            // or its own list is empty.
            uploadNextImage();
            uploadNextVideo();
        }
        return START_STICKY;
    }

    public static void startUploadAll(Context context){
        Intent intent = new Intent(context,UploadService.class);
        intent.setAction("INTENT_SERVICE_UPLOAD_ALL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }

    /**
     * Sorts posts by resource type: 1 goes to imageList and 2 to videoList. Null posts and other
     * types are dropped, and each list is created on first use.
     */
    private void addItems(List<PublishPictureBean> beanList) {
        if(beanList == null || beanList.isEmpty()){
            return;
        }

        for (PublishPictureBean item : beanList) {
            if(item == null){
                continue;
            }
            if(item.getResourceType() == 1){
                if(imageList == null){
                    imageList = Collections.synchronizedList(new ArrayList<>());
                }
                if(imageList.contains(item)){
                    continue;
                }
                imageList.add(item);
            }else if(item.getResourceType() == 2){
                if(videoList == null){
                    videoList = Collections.synchronizedList(new ArrayList<>());
                }
                if(videoList.contains(item)){
                    continue;
                }
                videoList.add(item);
            }
        }
    }

    private void scheduleNextImage(){
        handler.sendEmptyMessage(0);
    }

    /**
     * For each eligible post, walks its pictures in order. Status 2 is skipped, status 1 stops
     * that post, and the first picture with a path is marked 1, saved and submitted. Each post
     * gets at most one submission per call, but several posts can upload at once. Example:
     * statuses [2, 2, 0] submit index 2 with isLastPicture 1.
     */
    private void uploadNextImage() {
        if(!checkUploadQueue() || !hasNetwork() || !hasImages()){
            return;
        }

        // Iterates over a copy, because callbacks on other threads remove finished posts from
        // imageList.
        List<PublishPictureBean> snapshot = new ArrayList<>(imageList);
        int size = snapshot.size();
        for (int i = 0; i < size; i++) {
            PublishPictureBean item = snapshot.get(i);
            if(item == null){
                continue;
            }

            //判断非失败
            if(!(item.isRestart() || !item.isFail())){
                continue;
            }

            String dynamicId = item.getPid();
            if(TextUtils.isEmpty(dynamicId)){
                continue;
            }

            List<PublishPictureBean.PictureBean> pictureBeanList = item.getPictureBeanList();
            if(pictureBeanList == null || pictureBeanList.isEmpty()){
                continue;
            }

            int pictureCount = pictureBeanList.size();
            for (int j = 0; j < pictureCount; j++) {
                PublishPictureBean.PictureBean pictureBean = pictureBeanList.get(j);
                if(pictureBean == null){
                    continue;
                }

                int status = pictureBean.getStatus();
                if(status == 2){
                    continue;
                }

                if(status == 1){
                    //如果当前有正在上传的 不进行下一个上传
                    LogUtils.d("picture::如果当前有正在上传的 不进行下一个上传");
                    // This breaks only the inner loop, so the scan moves on to the next post.
                    break;
                }

                String picturePath = pictureBean.getPicturePath();
                // A picture with an empty path is passed over, and the next picture of the same
                // post is tried.
                if(!TextUtils.isEmpty(picturePath)){
                    pictureBean.setStatus(1);
                    // Status 1 is saved before the upload is submitted, so the database records
                    // which picture is in progress.
                    PublishPictureDb.update(item);
                    imageUploading = true;
                    // isLastPicture is 1 only for the final index. For 3 pictures, j = 2 gives 1,
                    // and that flag later decides whether the post is finished and removed.
                    enqueueUpload(picturePath,dynamicId,j == pictureBeanList.size() - 1 ? 1: 0,i,j,item.getResourceType(),status,item.isFail());
                    break;
                }
            }
        }
    }

    private void scheduleNextVideo(){
        handler.sendEmptyMessage(1);
    }

    private void uploadNextVideo() {
        if(!checkUploadQueue() || !hasNetwork() || !hasVideos()){
            return;
        }
        // Only the first picture of a video post is used. Status 2 means the file already uploaded
        // and only the URL post remains to be sent.
        List<PublishPictureBean> snapshot = new ArrayList<>(videoList);
        int size = snapshot.size();
        for (int i = 0; i < size; i++) {
            PublishPictureBean item = snapshot.get(i);
            if(item == null){
                continue;
            }

            //判断非失败
            if(!(item.isRestart() || !item.isFail())){
                continue;
            }

            String dynamicId = item.getPid();
            if(TextUtils.isEmpty(dynamicId)){
                continue;
            }

            List<PublishPictureBean.PictureBean> pictureBeanList = item.getPictureBeanList();
            if(pictureBeanList == null || pictureBeanList.isEmpty()){
                continue;
            }

            int j = 0;//只有一张
            PublishPictureBean.PictureBean pictureBean = pictureBeanList.get(j);
            if(pictureBean == null){
                continue;
            }

            int status = pictureBean.getStatus();
            if(status == 2){
                if(!TextUtils.isEmpty(pictureBean.getPicturePath())){//已上传成功，直接提交保存的地址
                    // After success, the path holds
                    // "original,remoteUrl,remoteKey,localPath,remoteToken" as built in
                    // updateItemStatus, so indexes 1 to 4 are those values. With fewer than 5
                    // parts nothing is posted.
                    String[] picInfoArr = pictureBean.getPicturePath().split(",");
                    if(picInfoArr != null && picInfoArr.length>=5){
                        // postVideoUrl ignores a pid whose post is still in flight, so rescans do
                        // not resend the same URL at the same time.
                        postVideoUrl(0,dynamicId,picInfoArr[1],picInfoArr[2],picInfoArr[3],picInfoArr[4]);
                    }
                }
                continue;
            }

            // This check comes after the status-2 case, so URL posts are resent even while a file
            // upload runs.
            if(videoUploading){
                //如果当前有正在上传的 不进行下一个上传
                LogUtils.d("video::如果当前有正在上传的 不进行下一个上传");
                break;
            }

            String picturePath = pictureBean.getPicturePath();
            if(!TextUtils.isEmpty(picturePath)){
                // Each video post has one file, so isLastPicture is always 1 here.
                enqueueUpload(picturePath,dynamicId,1,i,j,item.getResourceType(),status,item.isFail());
                videoUploading = true;
                break;
            }
        }
    }

    private void enqueueUpload(final String filePath, final String dynamicId, int isLastPicture, int i, int j,final int uploadType,final int status,final boolean isFail) {
        // The callbacks find the post again by pid, because itemIndex refers to the snapshot used
        // when the upload was submitted.
        final UploadItem item = new UploadItem();
        item.itemIndex = i;
        item.filePath = filePath;
        item.pid = dynamicId;
        item.pictureIndex = j;
        item.isLastPicture = isLastPicture;
        item.uploadType = uploadType;
        uploadExecutor.submit(new UploadRunnable(item));
    }

    private class UploadRunnable extends UploadTask {
        private UploadItem item;

        public UploadRunnable(UploadItem item) {
            this.item = item;
        }

        @Override
        public void execute() {
            try {
                // Type 1 goes to the image upload and type 2 to the video upload; any other type
                // does nothing. Exceptions are logged and not rethrown.
                if(item.uploadType == 1){
                    uploadImage(item);
                }else if(item.uploadType == 2){
                    uploadVideo(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("UpdateRunnable:: 上传异常");
            }
        }
    }

    /**
     * The post is looked up by item.pid; if it has left the queue, nothing is saved and the method
     * returns false.
     */
    private boolean updateItemStatus(UploadItem item, int status) {
        //做beanlist的状态保存
        PublishPictureBean publishPictureBean;
        if(item.uploadType == 1){
            // Any image result, success or failure, clears imageUploading.
            imageUploading = false;
            publishPictureBean = findByPid(imageList, item.pid);
        }else{
            publishPictureBean = findByPid(videoList, item.pid);
        }
        if(publishPictureBean == null){
            return false;
        }

        List<PublishPictureBean.PictureBean> pictureBeanList = publishPictureBean.getPictureBeanList();
        // A pictureIndex past the end of the stored list saves nothing.
        if(pictureBeanList == null || pictureBeanList.size() <= item.pictureIndex){
            return false;
        }

        PublishPictureBean.PictureBean pictureInfo = pictureBeanList.get(item.pictureIndex);
        if(pictureInfo == null){
            return false;
        }

        pictureInfo.setStatus(status);
        // Status 0 marks the post failed and clears restart, so the pickers skip it. Status 2
        // clears the fail flag, and for a video it appends the four remote values to the path that
        // uploadNextVideo later splits.
        if(status == 0){
            publishPictureBean.setRestart(0);
            publishPictureBean.setFails(1);
        }else if(status == 2){
            publishPictureBean.setFails(0);
            if(item.uploadType == 2){
                pictureInfo.setPicturePath(pictureInfo.getPicturePath() + "," + item.remoteUrl + "," + item.remoteKey + "," + item.localPath + "," + item.remoteToken);
            }
        }
        // The result is what PublishPictureDb.update returns.
        return PublishPictureDb.update(publishPictureBean);
    }

    // The post is found by its pid, as positions shift when finished posts leave the queue.
    private PublishPictureBean findByPid(List<PublishPictureBean> list, String pid) {
        if (list != null) {
            // With a null list the method returns null. Otherwise it searches a copy, since other
            // threads may change the list.
            for (PublishPictureBean bean : new ArrayList<>(list)) {
                if (bean != null && TextUtils.equals(bean.getPid(), pid)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * When itemResult.a is 0, the returned values and local path are stored in item before
     * updateItemStatus(2) so they become part of the saved path, and the URL is then posted.
     * Otherwise status 0 is saved and a post with state -2 and empty values is sent.
     */
    private void uploadVideo(final UploadItem item){
        final String localPath = FileNameUtils.getLocalPath(getApplicationContext(),item.filePath);
        UploadApi.uploadVideo(item.filePath, localPath, new a_2() {
            @Override
            public void a(c itemResult) {
                // Cleared before the next step so that a following pick can start another video
                // file.
                videoUploading = false;
                if (itemResult.a == 0) {
                    item.remoteUrl = itemResult.d;
                    item.remoteKey = itemResult.e;
                    item.localPath = localPath;
                    item.remoteToken = itemResult.c;
                    updateItemStatus(item, 2);
                    postVideoUrl(0, item.pid, itemResult.d, itemResult.e, localPath, itemResult.c);
                } else {
                    updateItemStatus(item, 0);
                    postVideoUrl(-2, item.pid, "", "", "", "");
                }
            }

            @Override
            public void a(long total, long completed) {

            }

        });
    }

    private void postVideoUrl(int uploadState, final String pid, String remoteUrl, String remoteKey, String localPath, String remoteToken){
        // add returns false while the same pid is already posting. The pid is removed on failure,
        // and after the response is handled through finally.
        if(!postingPids.add(pid)){
            return;
        }
        UploadApi.postVideoUrl(uploadState, pid, remoteUrl, localPath, remoteKey,remoteToken,httpClient, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("postVideoUrlUpload()::onFailure::" + e.toString());
                postingPids.remove(pid);
                markUploadFailed(pid);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    onUploadSuccess(pid,response);
                } finally {
                    postingPids.remove(pid);
                }
            }
        });
    }

    /**
     * A body that is not JSON with an int "status" is handled as a failed post.
     */
    private void onUploadSuccess(String pid, Response response) {
        // Only a status of 1 removes the post from videoList, sends event 0 and moves on to the
        // next video. Any other status, or a parse error, goes to markUploadFailed.
        try {
            String res = response.body().string();
            JSONObject json = new JSONObject(res);
            int status = json.getInt("status");
            if (status == 1) {
                PublishPictureBean item = PublishPictureDb.findByPid(pid);
                if (item != null) {
                    // The bean read back from the database is removed with List.remove, which
                    // matches by equals.
                    videoList.remove(item);
                }
                postStatusEvent(pid, 0);
                scheduleNextVideo();
            } else {
                markUploadFailed(pid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("uploadVideoToServerSuccess :: exception:: "+ e.toString());
            markUploadFailed(pid);
        }
    }

    /**
     * Only the event and the next pick are sent. The saved record keeps status 2, so the next scan
     * of that post posts its URL again.
     */
    private void markUploadFailed(String pid) {
        postStatusEvent(pid, 2);
        scheduleNextVideo();
    }

    /**
     * Event status values used here: 0 when a post completes, 2 when a video URL post fails, and
     * -2 when an image upload fails.
     */
    private void postStatusEvent(String pid,int status){
        UploadStatusEvent event = new UploadStatusEvent(pid, status);
        // Every event goes to the same key. postValue delivers on the main thread, and if several
        // are posted before delivery only the latest is kept.
        LiveDataBus.getInstance().with("key_updata_dynamic").postValue(event);
    }

    public void uploadImage(final UploadItem item) {
        // A body that cannot be read is handled like a network failure.
        UploadApi.postImage(item, httpClient, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handleImageFailure(item);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res;
                try {
                    res = response.body().string();
                } catch (IOException e) {
                    handleImageFailure(item);
                    return;
                }
                handleImageResponse(item,res);
            }
        });
    }

    private void handleImageFailure(UploadItem item) {
        // A null item skips the event and the save, but the next pick is still scheduled.
        if(item != null){
            postStatusEvent(item.pid, -2);
            updateItemStatus(item, 0);
        }
        scheduleNextImage();
    }

    /**
     * Only a JSON body with an int status of 1 counts as success. When that picture is the post's
     * last, the post is reported complete and removed from imageList. Example: with 3 pictures,
     * each success schedules the next pick until j = 2 finishes the post.
     */
    private void handleImageResponse(UploadItem item,String res) {
        try {
            JSONObject json = new JSONObject(res);
            int status = json.getInt("status");
            if (status == 1) {
                updateItemStatus(item, 2);
                if (item.isLastPicture == 1) {
                    postStatusEvent(item.pid,0);
                    PublishPictureBean publishItem = PublishPictureDb.findByPid(item.pid);
                    if (publishItem != null) {
                        imageList.remove(publishItem);
                    }
                }
                scheduleNextImage();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleImageFailure(item);
    }

    private boolean hasNetwork() {
        return isNetworkConnected(this);
    }

    /**
     * Every pick runs this first, so once the last post leaves both lists the caches are deleted
     * and the service stops.
     */
    private boolean checkUploadQueue(){
        if(!hasItems()){
            PictureFileUtils.deleteCacheDirFile(getApplicationContext());
            PictureFileUtils.deleteExternalCacheDirFile(getApplicationContext());
            stopSelf();
            return false;
        }
        return true;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as available; with no active network the
        // method returns false.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public boolean hasVideos() {
        return videoList != null && videoList.size() > 0;
    }

    public boolean hasImages() {
        return imageList != null && imageList.size() > 0;
    }

    public boolean hasItems() {
        return hasImages() || hasVideos();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Carries one upload's data from the picker to the callbacks. The remote fields start as empty
     * strings and are filled only by a successful video upload.
     */
    public static class UploadItem {
        public String filePath;
        public String pid;
        public String remoteUrl = "";
        public String remoteKey = "";
        public String localPath = "";
        public String remoteToken = "";
        public int pictureIndex;//图片index
        /**
         * 1 when the picture is the last in its post, otherwise 0.
         */
        public int isLastPicture;
        public int itemIndex;//一条动态在列表中的位置
        public int uploadType;//视频或者图片
    }
}
