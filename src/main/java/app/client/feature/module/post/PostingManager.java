/*
 * Uploads a post's images and videos in the background, reports each item's progress and outcome
 * on the main thread, deletes remote pictures and stores post drafts per user. enqueueVideos
 * queues resources and starts up to three UploadTask runs on a shared pool. Each task sends a
 * video through createUploadTask or an image through uploadFile. The callbacks then update the
 * ResourceBean's status (1 uploading, 2 done, 3 failed) and progress, publish it through
 * notifyUpdate, and call uploadNext to start the next queued item. pendingResources, uploadCall
 * and uploadExecutor are shared state that release() tears down, and saving a draft calls release
 * first.
 */
package app.client.feature.module.post;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.bean.post.ResourceBean;
import com.renviren.ui.bean.post.SaveUploadEntity;
import com.renviren.util.net.APIRequestHelper;

import i.s.a.a.a;
import i.s.a.a.b;
import i.s.a.a.d_2;
import app.ui.util.image.ImageUtils;
import app.media.MediaUtils2;
import app.ui.misc.ChatRoomHelper;
import app.ui.misc.DraftStore;
import app.upload.progress.ProgressRequestBody.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class PostingManager {

    /**
     * Resources waiting for a free upload slot; changed inside the synchronized enqueueVideos,
     * uploadNext and release, and set to null by release.
     */
    public volatile LinkedList<ResourceBean> pendingResources;
    /**
     * Handle returned by the most recent createUploadTask call; uploadVideo and release call its
     * a() before replacing or dropping it.
     */
    public a uploadCall;
    /**
     * Created lazily by enqueueVideos (three threads) or submitResource (one thread), whichever
     * runs first while it is null; notifyUpdate posts nothing while it is null.
     */
    public ExecutorService uploadExecutor = null;
    /**
     * Kept apart from the upload pool so cancelDeletes can stop deletes without touching uploads.
     */
    public ExecutorService deleteExecutor = null;
    /**
     * Last part of the draft key built by buildSaveKey; starts at 1.
     */
    public int saveType = 1;

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once and
     * thread-safely, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final PostingManager INSTANCE = new PostingManager();

        public static PostingManager get() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static PostingManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Example: 5 resources on an empty queue are all appended, then 3 are polled and submitted and
     * 2 wait until finished uploads call uploadNext.
     */
    public synchronized void enqueueVideos(List<ResourceBean> resources) {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        // The caller's list is copied, so later changes to that list do not reach the queue; the
        // ResourceBean objects are shared and updated in place by the callbacks.
        ArrayList<ResourceBean> shallowList = new ArrayList<>(resources);
        if (pendingResources == null) {
            pendingResources = new LinkedList<>();
        }
        pendingResources.addAll(shallowList);
        if (pendingResources == null || pendingResources.isEmpty()) {
            return;
        }
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newFixedThreadPool(3);
        }
        // The first batch is capped at three, the size of the pool created above.
        int waitSize = Math.min(pendingResources.size(), 3);
        for (int i = 0; i < waitSize; i++) {
            ResourceBean removeFirst = pendingResources.pollFirst();
            uploadExecutor.submit(new UploadTask(removeFirst));
        }
    }

    /**
     * The file goes to createUploadTask with a VideoUploadListener, which then drives progress,
     * the final result and the move to the next queued item.
     */
    private void uploadVideo(ResourceBean video) {
        // a() is called on the previous handle before the field is overwritten with the new one.
        if (uploadCall != null) {
            uploadCall.a();
        }
        uploadCall = app.upload.posting.PostingManager.createUploadTask(video.getPath(), null, new VideoUploadListener(video));
    }

    /**
     * Callback for one video: the two-long a() receives progress and total, the other a() receives
     * the final result.
     */
    public class VideoUploadListener implements b {
        public ResourceBean resource;
        public int lastProgress = 0;

        public VideoUploadListener(ResourceBean resourceBean) {
            this.resource = resourceBean;
        }

        @Override
        public void a(long progress, long total) {
            // Example: 512 of 1024 gives 50; values above 100 are clamped, and a percentage equal
            // to the last one sent is dropped so listeners are not notified twice for it.
            int p = (int) (progress * 100.0f / total);
            if (p > 100) {
                p = 100;
            }
            if (p == lastProgress) {
                return;
            }
            resource.setCurrentProgress(p);
            resource.setStatusUpload(1);
            notifyUpdate(resource);
            lastProgress = p;
        }

        @Override
        public void a(d_2 result) {
            // result.a of 0 counts as success: c, d and b go into url, cover url and video id, and
            // the item is marked done at 100; any other value reports a message through
            // ChatRoomHelper.joinChatRoom and marks it failed (3).
            if (result.a == 0) {
                resource.setUrl(result.c);
                resource.setCoverUrl(result.d);
                resource.setVideoId(result.b);

                resource.setStatusUpload(2);
                resource.setCurrentProgress(100);
            } else {
                ChatRoomHelper.joinChatRoom("topic post v upload code fail", "type_topic_post");
                resource.setStatusUpload(3);
            }
            notifyUpdate(resource);
            // The next queued item starts whether this one succeeded or failed.
            uploadNext();
        }
    }


    /**
     * The image is compressed first, then posted with the request headers to the upload endpoint,
     * as the compressed copy if one was produced and otherwise as the original file.
     */
    private void uploadImage(ResourceBean resourceBean) {
        LogUtils.d("PostingManager uuid:: " + resourceBean.getUuid());
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/postings/upOrDeleteloadFile";
        // 3 << 20 is 3,145,728; a null result means no compressed file was produced.
        File compressedFile = ImageUtils.compressToFile(resourceBean.getPath(), 3 << 20);
        boolean compressSuccess = compressedFile != null;
        if (!compressSuccess) {
            notifyUpdate(null);
        }
        app.upload.posting.PostingManager.uploadFile(url, compressSuccess ? compressedFile : new File(resourceBean.getPath())
                , APIRequestHelper.getInstance().getHeads(), new ImageUploadCallback(resourceBean));
    }

    /**
     * Callback for one image upload; startTime also serves as the time of the last progress
     * notification.
     */
    public class ImageUploadCallback implements ProgressListener {

        public ResourceBean resource;
        public long startTime = 0;

        public ImageUploadCallback(ResourceBean resource) {
            this.resource = resource;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.d("PostingManager:: onUpload:: onFail:: " + e.getMessage());
            // Setting 99 also freezes the value, because onProgress returns early once progress is
            // 99 or more.
            resource.setCurrentProgress(99);
            resource.setStatusUpload(3);
            notifyUpdate(resource);
            uploadNext();
        }

        @Override
        public void onProgress(long progress, long total) {
            // Progress stays at 99 or below until onResponse sets 100, and updates are at least 50
            // ms apart; example: 1023 of 1024 gives 99, 300 of 1000 gives 30.
            if (resource.getCurrentProgress() >= 99) {
                return;
            }
            long curTime = System.currentTimeMillis();
            if (curTime - startTime < 50) {
                return;
            }
            startTime = curTime;

            int p = (int) (progress * 100.0f / total);
            p = p < 100 ? p : 99;
            resource.setCurrentProgress(p);
            resource.setStatusUpload(1);
            notifyUpdate(resource);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The next queued item starts before this response is checked, so a bad response does
            // not stall the queue.
            uploadNext();
            resource.setCurrentProgress(100);
            if (response == null) {
                resource.setStatusUpload(3);
                notifyUpdate(resource);
                LogUtils.d("PostingManager:: onUpload:: response == null");
                return;
            }
            // An empty body marks the item failed; any other body is parsed by
            // handleUploadResponse.
            String string = response.body().string();
            if (TextUtils.isEmpty(string)) {
                LogUtils.d("PostingManager:: onUpload:: string == null");
                resource.setStatusUpload(3);
                notifyUpdate(resource);
            } else {
                handleUploadResponse(resource, string);
            }
        }
    }

    /**
     * Takes one waiting resource and submits it; each upload callback calls this once its item
     * ends, which keeps the pool fed until the queue is empty.
     */
    public synchronized void uploadNext() {
        //下一个
        if (pendingResources == null || pendingResources.isEmpty()) {
            return;
        }
        ResourceBean removeFirst = pendingResources.pollFirst();
        uploadExecutor.submit(new UploadTask(removeFirst));
    }

    /**
     * Success needs JSON status 1 and a non-empty "data" string, which becomes the resource url.
     * For example, {"status":1,"data":""} and {"status":0} both fall through to the failure mark,
     * and malformed JSON or a missing key is caught and also marks the item failed (3).
     */
    private void handleUploadResponse(ResourceBean resourceBean, String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            int status = jsonObject.getInt("status");
            LogUtils.d("PostingManager:: onUpload:: status == " + status);
            if (status == 1) {
                String dataUrl = jsonObject.getString("data");
                if (!TextUtils.isEmpty(dataUrl)) {
                    resourceBean.setStatusUpload(2);
                    resourceBean.setUrl(dataUrl);
                    notifyUpdate(resourceBean);
                    return;
                }
            }
            LogUtils.d("PostingManager:: onUpload:: url == null");
            ChatRoomHelper.joinChatRoom("p http upload status no SUCCESS", "type_topic_post");
        } catch (Exception e) {
            e.printStackTrace();
            ChatRoomHelper.joinChatRoom("p http upload exception" + ": " + e.getMessage(), "type_topic_post");
            LogUtils.d("PostingManager:: onUpload:: exception:: " + e.getMessage());
        }
        // Reached on every path except the early success return.
        resourceBean.setStatusUpload(3);
        notifyUpdate(resourceBean);
    }

    public void setSaveType(int type) {
        saveType = type;
    }

    /**
     * Submits one resource directly, bypassing pendingResources; if no executor exists yet, a
     * single-thread one is created, and later enqueueVideos calls reuse it.
     */
    public void submitResource(ResourceBean resource) {
        if (resource == null) {
            return;
        }
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newSingleThreadExecutor();
        }
        uploadExecutor.submit(new UploadTask(resource));
    }

    /**
     * Sends userData to the same endpoint used for uploads; a failure is reported through
     * ChatRoomHelper.joinChatRoom, and a response is closed without reading its body.
     */
    public void deleteRemotePicture(String userData) {
        if (TextUtils.isEmpty(userData)) {
            return;
        }
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/postings/upOrDeleteloadFile";
        app.upload.posting.PostingManager.postPicture(url, userData, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChatRoomHelper.joinChatRoom("delete remotePicture exception: " + e.getMessage(), "type_topic_post");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * Queues one delete-mode UploadTask for each resource's url on deleteExecutor.
     */
    public void deleteRemotePictures(List<ResourceBean> resources) {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        if (deleteExecutor == null) {
            deleteExecutor = Executors.newFixedThreadPool(3);
        }
        for (ResourceBean resource : resources) {
            deleteExecutor.submit(new UploadTask(resource.getUrl(), true));
        }
    }

    /**
     * shutdownNow interrupts running deletes and drops queued ones; clearing the field makes the
     * next deleteRemotePictures build a fresh pool.
     */
    public void cancelDeletes() {
        if (deleteExecutor != null) {
            deleteExecutor.shutdownNow();
        }
        deleteExecutor = null;
    }

    /**
     * One unit of work: either a delete of remoteUrl (second constructor) or an upload of resource
     * chosen by its type, where 2 is video and 1 is image; other types do nothing.
     */
    public class UploadTask implements Runnable {

        public ResourceBean resource;
        public String remoteUrl;
        public boolean deleteMode = false;

        public UploadTask(ResourceBean res) {
            resource = res;
        }

        public UploadTask(String url, boolean toDelete) {
            remoteUrl = url;
            deleteMode = toDelete;
        }

        @Override
        public void run() {
            try {
                if (deleteMode) {
                    deleteRemotePicture(remoteUrl);
                    return;
                }
                if (resource == null) {
                    return;
                }
                if (resource.getResourceType() == 2) {
                    uploadVideo(resource);
                } else if (resource.getResourceType() == 1) {
                    // A width of 0 or less means the size is unknown, so it is read from the file,
                    // with index 0 as width and index 1 as height.
                    if (resource.getWidth() <= 0) {
                        int[] size = MediaUtils2.getImageSize(resource.getPath());
                        if (size != null && size.length > 1) {
                            resource.setWidth(size[0]);
                            resource.setHeight(size[1]);
                        }
                    }
                    uploadImage(resource);
                }
            } catch (Exception e) {
                // Any exception is reported with "delete" or "upload" in the message, and the
                // resource is marked failed.
                ChatRoomHelper.joinChatRoom("UpdateRunnable exception: " + (deleteMode ? "delete" : "upload") + e.getMessage(), "type_topic_post");
                resource.setStatusUpload(3);
                notifyUpdate(resource);
            }
        }
    }

    /**
     * Hands the resource to the "add_paints" LiveDataBus channel on the main thread; nothing is
     * sent once release has cleared the executor.
     */
    private void notifyUpdate(ResourceBean resource) {
        if (uploadExecutor == null) {
            return;
        }
        // setValue on the main thread: postValue keeps only the last of updates posted close together.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> app.common.base.event.bus.LiveDataBus.get().with("add_paints").setValue(resource));
    }

    /**
     * Replaces the current user's draft: release stops uploads, then the topic id, text and a copy
     * of the resources are stored as JSON of a type 1 SaveUploadEntity under buildSaveKey. Null
     * resources become an empty list.
     */
    public void saveDraft(List<ResourceBean> resources, String context, int topicId) {
        release();
        if (null == resources) {
            resources = new ArrayList<>();
        }
        ArrayList<ResourceBean> shallowList = new ArrayList<>(resources);
        String key = buildSaveKey();
        DraftStore.remove(key);
        SaveUploadEntity post_entity = new SaveUploadEntity(topicId, "", context, shallowList);
        post_entity.setType(1);
        String toJson = new com.google.gson.Gson().toJson(post_entity);
        if (TextUtils.isEmpty(toJson)) {
            return;
        }
        DraftStore.save(key, toJson);
    }

    /**
     * Works like saveDraft but stores a type 2 entity that also carries coverUrl.
     */
    public void saveDraftWithCover(List<ResourceBean> resources, String context, String coverUrl, int topicId) {
        release();
        if (null == resources) {
            resources = new ArrayList<>();
        }
        ArrayList<ResourceBean> shallowList = new ArrayList<>(resources);
        String key = buildSaveKey();
        DraftStore.remove(key);
        SaveUploadEntity post_entity = new SaveUploadEntity(topicId, context, coverUrl, shallowList);
        post_entity.setType(2);
        String toJson = new com.google.gson.Gson().toJson(post_entity);
        if (TextUtils.isEmpty(toJson)) {
            return;
        }
        DraftStore.save(key, toJson);
    }

    public String loadSavedTopic() {
        return DraftStore.load(buildSaveKey());
    }

    /**
     * Example: user id 42 with saveType 2 gives "42:save_topic:2"; setSaveType must come before
     * saving, loading or clearing to reach the intended slot.
     */
    public String buildSaveKey() {
        return UserTokenManager.getInstance().getId() + ":save_topic:" + saveType;
    }

    public void clearSavedTopic() {
        String key = buildSaveKey();
        DraftStore.remove(key);
    }

    /**
     * Clears the queue, calls a() on the current video handle and shuts the upload pool down with
     * shutdownNow, nulling all three so the next enqueue or submit starts fresh.
     */
    public synchronized void release() {
        if (pendingResources != null) {
            pendingResources.clear();
        }
        pendingResources = null;
        if (uploadCall != null) {
            uploadCall.a();
        }
        uploadCall = null;
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
        }
        uploadExecutor = null;
    }

    /**
     * Private, so that only InstanceHolder creates the instance.
     */
    private PostingManager() {
    }
}
