/*
 * Drives the publish screen for a picture or video post: it sets up the topic list and a
 * four-column media grid, handles clicks, and sends the post through PublishViewModel. The
 * activity is held weakly and views are reached through the binding object; setResourceType and
 * setViewModel must be called before refreshViews, which observes the view model and builds both
 * adapters. In picture mode mediaList ends with an add placeholder whose position is -2, and
 * counts and insert indexes allow for it. Clicks pass through SingleClickAspect via
 * ViewClickClosure before dispatchClick acts on them. When the server returns a post id, any media
 * are saved with PublishPictureDb on an IO thread, uploading is started, an update event is posted
 * and the activity finishes.
 */
package app.ui.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.ActivityPublishBinding;
import com.renviren.module.upload.publish.UploadService;
import com.renviren.ui.activity.publish.PublishActivity;
import com.renviren.ui.activity.publish.TopicChooseActivity;
import com.renviren.ui.adapter.PictureVideoAdapter;
import com.renviren.ui.adapter.topic.TopicListPublishAdapter;
import com.renviren.viewModel.publish.PublishViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.PublishIdData;
import com.xy51.libcommon.bean.PublishPictureBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.moduler.click.SingleClickAspect;
import com.xy51.librepository.BaseObserver;

import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.common.util.ToastUtils;
import app.dao.PublishPictureDb;
import app.ui.dialog.CommonDialog;
import app.ui.misc.ChatRoomHelper;
import app.ui.misc.PermissionUtils;
import app.media.MediaPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listens for view clicks and for CommonDialog callbacks on behalf of one PublishActivity, and is
 * torn down by release().
 */
public class PublishViewManager implements View.OnClickListener, CommonDialog.Callback {

    /**
     * Static description of onClick's execution, built once in initJoinPoints and combined with
     * each click's target and view in onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Weak so this manager does not keep the activity alive; get() returns null after collection
     * or after release() clears it, hence the null checks.
     */
    public WeakReference<PublishActivity> activityRef;
    public ActivityPublishBinding binding;
    public TopicListPublishAdapter topicAdapter;
    public PictureVideoAdapter pictureAdapter;
    /**
     * Reused between submits: submitPublish empties it and rebuilds the comma-separated topic id
     * string.
     */
    public StringBuilder topicIdsBuilder;
    /**
     * Shared with pictureAdapter; in picture mode it ends with the add placeholder (position -2)
     * until the limit of 50 pictures is reached.
     */
    public List<LocalMedia> mediaList;
    /**
     * Only one dialog is referenced at a time; showDiscardDialog dismisses the old one first.
     */
    public CommonDialog confirmDialog;
    public int publishScope = 1; //1公开 2私有
    /**
     * submitPublish returns early while this is true; handlePublishResult sets it, and a publish
     * error or any topic or media edit clears it.
     */
    public boolean submitting = false;
    public PublishViewModel viewModel;
    public int resourceType = 1; //1图片 2视频

    static {
        // Runs at class load so onClickStaticPart exists before the first click.
        initJoinPoints();
    }

    /**
     * Only stores the activity weakly and keeps the binding; adapters and the observer are created
     * later by refreshViews.
     */
    public PublishViewManager(PublishActivity activity, ActivityPublishBinding binding) {
        this.activityRef = new WeakReference<>(activity);
        this.binding = binding;
    }

    /**
     * 创建onClick的切入点信息
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("PublishViewManager.java", PublishViewManager.class);
        // Describes onClick(View v) returning void as a method-execution join point; onClick pairs
        // it with the clicked view for SingleClickAspect.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.activity.publish.PublishViewManager",
                        "android.view.View", "v", "", "void"), 255);
    }

    /**
     * 初始化
     */
    public void refreshViews() {
        // Returns quietly after release() has nulled binding.
        if (binding == null) {
            return;
        }
        // Only the add layout for the current resourceType is shown; the other type's add layout
        // stays hidden.
        binding.addPictureLayout.setVisibility(resourceType == 1 ? View.VISIBLE : View.GONE);
        binding.addVideoLayout.setVisibility(resourceType == 2 ? View.VISIBLE : View.GONE);
        binding.titleText.setText(resourceType == 1 ? activityRef.get().getResources().getString(R.string.txt_publish_picture)
                : activityRef.get().getResources().getString(R.string.txt_publish_video));
        // Each refresh resets the scope to public (1), keeping publicText selected and privateText
        // unselected to match.
        publishScope = 1;
        binding.publicText.setSelected(true);
        binding.privateText.setSelected(false);
        // observeViewModel needs viewModel set beforehand, and setupPictureList reads
        // resourceType, so setViewModel and setResourceType must come first.
        observeViewModel();
        setupTopicList();
        setupPictureList();
    }

    /**
     * 初始化Adapter
     */
    public final void setupTopicList() {
        // Vertical scrolling is turned off for this list's layout manager.
        binding.topicList.setLayoutManager(new LinearLayoutManager(activityRef.get()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        topicAdapter = new TopicListPublishAdapter();
        binding.topicList.setAdapter(topicAdapter);
        // Close icon removes that topic and, once none remain, swaps in the empty-topic layout;
        // the go icon opens TopicChooseActivity for a result with request code 122.
        topicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_close) {
                topicAdapter.remove(position);
                if (topicAdapter.getData().size() == 1) {
                    topicAdapter.notifyDataSetChanged();
                }
                if (topicAdapter.getData().size() <= 0) {
                    binding.topicList.setVisibility(View.GONE);
                    binding.emptyTopicLayout.setVisibility(View.VISIBLE);
                }
                submitting = false;
            } else if (view.getId() == R.id.iv_go_topic) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().startActivityForResult(new Intent(activityRef.get(), TopicChooseActivity.class),
                        122);
            }
        });

    }

    /**
     * 初始化图片/视频选择列表
     */
    public final void setupPictureList() {
        // In picture mode this seeds the add placeholder so the grid starts with an add cell.
        ensureMediaList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityRef.get(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.mediaList.setLayoutManager(gridLayoutManager);
        pictureAdapter = new PictureVideoAdapter(resourceType);
        binding.mediaList.setAdapter(pictureAdapter);
        // The adapter is given mediaList itself; later code edits mediaList and then calls the
        // matching notify method.
        pictureAdapter.setNewInstance(mediaList);
        // Hidden while the list has one entry or none, for example only the add placeholder.
        binding.mediaList.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }
            LocalMedia media = mediaList.get(position);
            // A tap on the placeholder opens the picker with 1, which requests pictures; only
            // picture mode ever holds a placeholder.
            if (media.position == -2) {
                //点击 加号
                openMediaPicker(1);
            } else {
                // pictureType is the PictureMimeType value for the current mode, compared with
                // PictureConfig's types to choose preview or playback.
                int pictureType = resourceType == 2 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
                if (PictureConfig.TYPE_IMAGE == pictureType) {
                    //图片
                    if (activityRef.get() == null) {
                        return;
                    }
                    // Preview gets a copy so the placeholder can be dropped without touching
                    // mediaList; as it is last, real pictures keep their positions. For example
                    // [a, b, add] previews [a, b] from the tapped index.
                    List<LocalMedia> copyOfMedias = new ArrayList<>(mediaList);
                    if (mediaList.size() <= 50 && mediaList.get(mediaList.size() - 1).position == -2) {
                        copyOfMedias.remove(copyOfMedias.size() - 1);
                        PictureSelector.create(activityRef.get())
                                .externalPicturePreview(position, copyOfMedias, 0);
                    } else {
                        PictureSelector.create(activityRef.get())
                                .externalPicturePreview(position, copyOfMedias, 0);
                    }
                } else if (PictureConfig.TYPE_VIDEO == pictureType) {
                    //视频
                    if (activityRef.get() == null) {
                        return;
                    }
                    // Plays from the Android Q copy path when set, otherwise from the original
                    // path.
                    PictureSelector.create(activityRef.get()).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath()
                            : media.getAndroidQToPath());
                }
            }
        });
        // Close icon removes that media entry. For example, with 50 pictures and no placeholder,
        // removing one leaves 49 and the placeholder is appended again, giving 50 cells.
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_iv_close_tran) {
                mediaList.remove(position);
                // With nothing left, the grid hides and the add layout for the current type
                // returns.
                if (mediaList.size() <= 0) {
                    binding.mediaList.setVisibility(View.GONE);
                    if (resourceType == 1) {
                        binding.addPictureLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.addVideoLayout.setVisibility(View.VISIBLE);
                    }
                } else if (mediaList.size() < 50 && resourceType == 1) {
                    //添加加号
                    if (mediaList.get(mediaList.size() - 1).position != -2) {
                        LocalMedia media = new LocalMedia();
                        media.position = -2;
                        mediaList.add(media);
                    }
                }
                pictureAdapter.notifyItemRemoved(position);
                submitting = false;
            }
        });
    }

    /**
     * Creates mediaList only when null, so later calls keep its contents; video mode starts empty
     * and picture mode starts with the add placeholder.
     */
    public final void ensureMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
            if (resourceType == 2) {
                //视频
                return;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.position = -2;
            mediaList.add(localMedia);
        }
    }

    public final void observeViewModel() {
        // Observes the publish result with the activity as lifecycle owner, so delivery follows
        // that activity's lifecycle.
        viewModel.getPublishResult().observe(activityRef.get(), new BaseObserver<PublishIdData>() {

            @Override
            public void onSuccess(PublishIdData publishIdData) {
                // A null body is handled as a failure through onError.
                if (publishIdData != null) {
                    handlePublishResult(publishIdData);
                } else {
                    this.onError(false, "");
                }
            }

            @Override
            public void onError(boolean isCache, String msg) {
                // Failure re-enables submitting, shows a failure toast and closes the screen if
                // the activity still exists.
                submitting = false;
                ToastUtils.show("发布失败");
                if (activityRef.get() != null) {
                    PublishActivity publishActivity = activityRef.get();
                    publishActivity.finish();
                }
            }

            @Override
            public void onCacheError() {
                // Cache errors take the same failure path.
                this.onError(false, "");
            }

            @Override
            public void onComplete() {
                // onComplete shows the activity's waiting dialog with a do-not-exit message,
                // passing false to showDialog; onLoading hides that dialog.
                if (activityRef.get() != null) {
                    activityRef.get().showDialog("准备发布中,请不要退出", false);
                }
            }

            @Override
            public void onLoading() {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().hideDialog();
            }
        });
    }

    /**
     * 设置PublishViewModel
     */
    public void setViewModel(PublishViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 添加Topic数据
     */
    public void addTopic(TopicBean bean) {
        // Ignores null and, when topics are already listed, any topic equal to one present by
        // equals().
        if (bean == null) {
            return;
        }
        if (topicAdapter.getData() != null && !topicAdapter.getData().isEmpty()) {
            if (topicAdapter.getData().contains(bean)) {
                return;
            } else {
                topicAdapter.addData(bean);
                topicAdapter.notifyDataSetChanged();
            }
        } else {
            topicAdapter.addData(bean);
        }
        // Any added topic reveals the list and hides the empty-topic layout.
        binding.topicList.setVisibility(View.VISIBLE);
        binding.emptyTopicLayout.setVisibility(View.GONE);
        submitting = false;
    }

    /**
     * 添加图片/视频数据
     */
    public void addMedia(List<LocalMedia> medias) {
        // Null or empty input changes nothing.
        if (medias != null && medias.size() > 0) {
            ensureMediaList();
            if (mediaList.size() > 50) {
                //不能超过50
                return;
            }
            if (resourceType == 1) {
                //图片
                int currentSize = mediaList.size();
                int newPicturesSize = medias.size();
                // size counts the placeholder, and pictures go in before it at currentSize - 1.
                // For example [a, b, add] plus 3 gives size 6 and inserts at 2: [a, b, x, y, z,
                // add]. With currentSize 45 and 10 new, size 55: the placeholder is removed,
                // medias is cut to 50 - 45 + 1 = 6, and 44 + 6 = 50 pictures remain without a
                // placeholder.
                int size = currentSize + newPicturesSize;
                if (size > 50) {
                    //把加号去掉
                    mediaList.remove(currentSize - 1);
                    if (size > 51) {
                        //超过50，取前面
                        medias = medias.subList(0, 50 - currentSize + 1);
                    }
                }
                mediaList.addAll(currentSize - 1, medias);
                // Notifies from the insert index onward, passing the whole list size as the count.
                pictureAdapter.notifyItemRangeChanged(currentSize - 1, mediaList.size());
            } else {
                //视频
                mediaList.addAll(medias);
                // Videos are simply appended, as video mode has no placeholder.
                pictureAdapter.notifyDataSetChanged();
            }
            submitting = false;
            // Once media exist, the type's add layout hides and the grid is shown.
            if (resourceType == 1) {
                binding.addPictureLayout.setVisibility(View.GONE);
            } else {
                binding.addVideoLayout.setVisibility(View.GONE);
            }
            if (binding.mediaList.getVisibility() != View.VISIBLE) {
                binding.mediaList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True when any topic is listed, the editor text is non-empty without trimming, or mediaList
     * has any entry.
     */
    public boolean hasContent() {
        String content = binding.contentEditText.getText().toString();
        if ((topicAdapter.getData() != null && topicAdapter.getData().size() > 0) || !TextUtils.isEmpty(content)) {
            return true;
        }
        return mediaList != null && mediaList.size() > 0;
    }

    /**
     * 提交发布
     */
    public void submitPublish() {
        // Ignores taps while a publish result is being handled.
        if (submitting) {
            return;
        }
        if (activityRef.get() == null) {
            return;
        }
        StatisticUtils.onEvent(activityRef.get(), "COMMUNITY_INNER_PUBLISH");
        if (resourceType == 2) {
            // Video publishing needs the video permission; when missing it is requested with code
            // 500 and this tap goes no further.
            if (!PermissionUtils.hasPermission(activityRef.get(), PermissionUtils.PERMISSION_VIDEO)) {
                PermissionUtils.requestPermission(activityRef.get(), PermissionUtils.PERMISSION_VIDEO, 500);
                return;
            }
        }
        if (topicIdsBuilder == null) {
            topicIdsBuilder = new StringBuilder();
        } else {
            topicIdsBuilder.delete(0, topicIdsBuilder.length());
        }
        List<TopicBean> beans = topicAdapter.getData();
        if (beans != null && !beans.isEmpty()) {
            // Ids are joined with commas and no trailing comma, e.g. ids 3, 7, 9 give "3,7,9"; no
            // topics leave an empty string.
            for (int i = 0, size = beans.size(); i < size; i++) {
                if (i == beans.size() - 1) {
                    topicIdsBuilder.append(beans.get(i).getId());
                } else {
                    topicIdsBuilder.append(beans.get(i).getId() + ",");
                }
            }
        }

        // Whitespace-only text counts as empty; any other text is sent untrimmed.
        String content = binding.contentEditText.getText().toString().trim();

        if (!TextUtils.isEmpty(content)) {
            content = binding.contentEditText.getText().toString();
        }
        String topicIds = "";
        if (topicIdsBuilder != null) {
            topicIds = topicIdsBuilder.toString();
        }
        // A post needs at least one of topics, text or selected media; otherwise a toast asks for
        // content.
        if (TextUtils.isEmpty(topicIds) && TextUtils.isEmpty(content)) {
            if (countSelectedMedia() <= 0) {
                ToastUtils.show(resourceType == 1 ?
                        "请输入内容或者选择需要发布的图片" : "请输入内容或者选择需要发布的视频");
                return;
            }
        }
        // picCount excludes the placeholder; the server's answer comes back through the observer
        // set up in observeViewModel.
        int picCount = countSelectedMedia();
        viewModel.submitPublish(resourceType, content, topicIds, picCount, publishScope);
    }

    /**
     * 统计已选媒体
     */
    public final int countSelectedMedia() {
        int picCount;
        // Video mode counts every entry; picture mode drops a trailing placeholder, so [a, b, add]
        // gives 2 while 50 pictures without a placeholder give 50.
        if (mediaList != null && mediaList.size() > 0) {
            if (resourceType == 2) {
                //视频
                picCount = mediaList.size();
            } else {
                LocalMedia media = mediaList.get(mediaList.size() - 1);
                if (media.position == -2) {
                    picCount = mediaList.size() - 1;
                } else {
                    picCount = mediaList.size();
                }
            }
        } else {
            picCount = 0;
        }
        return picCount;
    }

    /**
     * 打开选择器
     */
    public final void openMediaPicker(int resourceType) {
        if (activityRef.get() == null) {
            return;
        }
        // Storage permission is checked first; if missing it is requested with code 400 and no
        // picker opens.
        if (!PermissionUtils.hasPermission(activityRef.get(), PermissionUtils.PERMISSION_STORAGE)) {
            PermissionUtils.requestPermission(activityRef.get(), PermissionUtils.PERMISSION_STORAGE, 400);
            return;
        }
        // The parameter shadows the field: 1 opens the image picker and any other value the video
        // picker.
        if (resourceType == 1) {
            //图片
            MediaPicker.pickImage(activityRef.get());
        } else {
            MediaPicker.pickVideo(activityRef.get());
        }
    }

    @SuppressLint("CheckResult")
    public final void handlePublishResult(PublishIdData data) {
        // Marks submitting so further taps on publish are ignored while the result is processed.
        submitting = true;
        int picCount = countSelectedMedia();
        // A post without media finishes at once, with position 0 in the update event.
        if (picCount <= 0) {
            ToastUtils.show("发布成功");
            postUpdateEvent(data.getId() + "", 0);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        } else {
            // With media, the record is built and saved on the IO scheduler, then handled on the
            // main thread after a 300 ms delay.
            Observable.just(data)
                    .flatMap(resData -> {
                        PublishPictureBean publishPicBean = new PublishPictureBean();
                        publishPicBean.setPid(resData.getId() + "");
                        publishPicBean.setResourceType(resourceType);
                        publishPicBean.size = picCount;
                        List<PublishPictureBean.PictureBean> pictureBeanList = new ArrayList<>();
                        // Takes the first picCount entries; a placeholder, if present, is last and
                        // therefore excluded.
                        for (int i = 0; i < picCount; i++) {
                            LocalMedia media = mediaList.get(i);
                            if (media == null) {
                                continue;
                            }
                            PublishPictureBean bean = new PublishPictureBean();
                            PublishPictureBean.PictureBean pictureBean = bean.new PictureBean();
                            pictureBean.setPostid(resData.getId() + "");
                            pictureBean.setStatus(0);
                            String picturePath;
                            // Path preference: Android Q copy path, then compressed path, then
                            // original path.
                            if (TextUtils.isEmpty(media.getAndroidQToPath())) {
                                if (TextUtils.isEmpty(media.getCompressPath())) {
                                    picturePath = media.getPath();
                                } else {
                                    picturePath = media.getCompressPath();
                                }
                            } else {
                                picturePath = media.getAndroidQToPath();
                            }
                            pictureBean.setPicturePath(picturePath);
                            pictureBeanList.add(pictureBean);
                            publishPicBean.setPictureBeanList(pictureBeanList);
                        }
                        boolean isSuc = false;
                        if (picCount > 0) {
                            // The save result travels in isInsert so the main-thread step can
                            // react to it.
                            isSuc = PublishPictureDb.save(publishPicBean);
                        }
                        if (!isSuc) {
                            // A failed save passes a failure tag to ChatRoomHelper.joinChatRoom.
                            ChatRoomHelper.joinChatRoom("topic post db p insert fail", "type_topic_post");
                        }
                        publishPicBean.isInsert = isSuc;
                        return Observable.just(publishPicBean).delay(300, TimeUnit.MILLISECONDS);
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((Consumer<PublishPictureBean>) e -> {
                        // If the activity is gone by now, only an error toast is shown; no upload
                        // starts and no event is posted.
                        if (activityRef.get() == null) {
                            ChatRoomHelper.joinChatRoom("topic posting activity null finish", "type_topic_post");
                            ToastUtils.show("发布发生异常!");
                            return;
                        }
                        // A failed save shows a resource error toast, yet the post still completes
                        // below.
                        if (e.size > 0 && !e.isInsert) {
                            String msgTips = resourceType == 1 ? "图片资源上传异常" : "视频资源上传异常";
                            ToastUtils.show(msgTips);
                            ChatRoomHelper.joinChatRoom("topic posting picture or video resource exception",
                                    "type_topic_post");
                        }
                        // Uploading starts only when the media record was saved.
                        if (e.isInsert) {
                            UploadService.startUploadAll(activityRef.get());
                        }
                        // Posts the update event with position -1, unlike the 0 used for posts
                        // without media, then closes the screen.
                        postUpdateEvent(data.getId() + "", -1);
                        activityRef.get().finish();
                    });
        }
    }

    // 点击事件经 SingleClickAspect 包装后再分发
    @Override
    public void onClick(View v) {
        try {
            // Builds this click's JoinPoint and hands SingleClickAspect a ViewClickClosure
            // carrying this, v and the join point; dispatchClick runs only when the aspect runs
            // that closure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    //发布 私有 处理
    public static final void dispatchClick(PublishViewManager manager, View v, JoinPoint joinPoint) {
        // Static so ViewClickClosure can call it with the manager it carries; each case handles
        // one view id.
        switch (v.getId()) {
            case R.id.iv_back:
                if (manager.activityRef.get() == null) {
                    return;
                }
                // Back defers to the activity's onBackPressedSupport.
                manager.activityRef.get().onBackPressedSupport();
                break;
            case R.id.tv_picture:
                manager.openMediaPicker(1);
                break;
            case R.id.tv_video:
                manager.openMediaPicker(2);
                break;
            case R.id.tv_topic:
                if (manager.activityRef.get() == null) {
                    return;
                }
                manager.activityRef.get().startActivityForResult(new Intent(manager.activityRef.get(), TopicChooseActivity.class),
                        122);
                break;
            case R.id.tv_publish:
                manager.submitPublish();
                break;
            // Public and private are exclusive: exactly one of publicText and privateText is
            // selected, matching publishScope.
            case R.id.tv_public:
                manager.publishScope = 1;
                manager.binding.publicText.setSelected(true);
                manager.binding.privateText.setSelected(false);
                break;
            case R.id.tv_private:
                manager.publishScope = 2;
                manager.binding.publicText.setSelected(false);
                manager.binding.privateText.setSelected(true);
                break;
            case R.id.tv_click_left:
                // This view only closes the held confirm dialog.
                manager.dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the list, builder, dialog and references; dismissDialog runs before
     * activityRef.clear() because it does nothing once get() returns null.
     */
    public void release() {
        if (mediaList != null) {
            mediaList.clear();
        }
        mediaList = null;
        if (topicIdsBuilder != null) {
            topicIdsBuilder = null;
        }
        topicIdsBuilder = null;
        dismissDialog();
        if (activityRef != null) {
            activityRef.clear();
        }
        if (binding != null) {
            binding = null;
        }
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public boolean shouldDismissOnNegative() {
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }
        return true;
    }

    @Override
    public boolean shouldDismissOnPositive() {
        return true;
    }

    public final void dismissDialog() {
        // Acts only while the activity is alive: dismiss, then cancel, then drop the reference so
        // the dialog is not reused.
        if (confirmDialog != null && activityRef.get() != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
            confirmDialog = null;
        }
    }

    public void showDiscardDialog() {
        if (activityRef.get() == null) {
            return;
        }
        // Replaces any open dialog with one asking whether to discard this edit, with this manager
        // as its callback.
        dismissDialog();
        confirmDialog = CommonDialog.showCommonDialog(activityRef.get(), "放弃此次编辑?",
                PublishViewManager.this);
    }

    public final void postUpdateEvent(String postId, int position) {
        // Sets change_main_tab to 1, then posts an UpdateDynamicEvent holding the post id, the
        // given position and 0 under key_update_dynamic.
        LiveDataBus.get().with("change_main_tab").setValue(1);
        UpdateDynamicEvent dynamicEvent = new UpdateDynamicEvent(postId, position, 0);
        LiveDataBus.get()
                .with("key_update_dynamic")
                .setValue(dynamicEvent);
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable propagates while
        // callers can write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
