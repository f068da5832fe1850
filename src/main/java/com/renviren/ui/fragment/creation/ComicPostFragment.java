/*
 * Prepares a comic creation for posting or saving as a draft: it reads the creation from its
 * arguments, compresses every page image into multipart bodies on an io thread, and lets the user
 * set a cover, name, visibility and comment option. The field step links that background work to
 * submit(): a tap made before preparation finishes only records step 2, and once the Single
 * succeeds (step 3) the next tap sends everything through CreationViewModel.requestUploadCover.
 * The uploadCoverResult observer then clears the stored draft and the database entry, shuts down
 * the audio manager, and either shows the draft dialog or opens the share screen. release()
 * cancels subscriptions and drops the upload bodies, creation and binding; it runs after sharing,
 * from the draft dialog buttons and in onDetach.
 */
package com.renviren.ui.fragment.creation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.db.CreationDbHandle;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.FragmentComicPostBinding;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.dialog.MoreListDialog;
import com.renviren.ui.fragment.main.mine.DraftBoxFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.viewModel.creation.CreationViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.yalantis.ucrop.UCrop;

import app.common.base.event.bus.LiveDataBus;
import app.common.base.callback.ResourceObserverCallback;
import app.common.support.text.TextWatcherAdapter;
import ui.creation.bridge.ComicPostResultListener;
import app.ui.dialog.CommonDialog;
import app.ui.misc.DraftStore;
import app.ui.misc.PermissionUtils;
import app.common.base.util.TimeUtils;
import app.ui.util.glide.ImageLoader;
import app.ui.util.image.ImageUtils;
import app.media.MediaPicker;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered by bindListeners as the click handler of the back, draft, post, visibility and cover
 * views; onClick dispatches on the view id.
 */
public class ComicPostFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    /**
     * Not assigned in this class; observeViewModel passes it to ViewModelProvider to build the
     * CreationViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Read in readArguments, turned into JSON by submit and deleted from the creation database on
     * a successful result; release sets it to null.
     */
    public CreationBean creationBean;
    public String creationName; // 创作名称

    public FragmentComicPostBinding binding;
    /**
     * Stays -1 when the arguments hold no value and is passed unchanged to requestUploadCover.
     */
    public int bargainId = -1;

    public int visibility = 1; // 1:公开 2:仅自己可见
    public int postType = 1; // 1:发布（正式发布） 2:保存草稿（仅草稿）
    /**
     * Kept in sync with cbComment by the listener in bindListeners, and starts at 1 because
     * initViews checks the box.
     */
    public int commentSetting = 1; // 1:勾选 2:未勾选
    /**
     * Required before submit goes further; it comes from the creation's own cover, the picker
     * result or the UCrop output, and is also handed to the share screen.
     */
    public String coverPath;
    /**
     * Built on the io thread by prepareUploadFiles and read on the main thread by submit; each key
     * embeds the file name of its page.
     */
    public Map<String, RequestBody> uploadFiles;
    /**
     * Compressed page file names, in page order and separated by commas, sent next to uploadFiles.
     */
    public String fileNames;
    /**
     * Cover size taken from the decoded bitmap in loadCover, 750 by 1000 when no bitmap arrives,
     * and 0 while no cover has loaded.
     */
    public int pageWidth;
    public int pageHeight;
    public CompositeDisposable disposables; // 跑在子线程的，onDetach 的时候需要释放掉
    public CreationViewModel creationViewModel;

    public int audioType = 1; // 1: 没音频 2:有音频
    /**
     * submit reads this to tell whether preparation is still running, and the observer in
     * uploadInBackground moves it to 3 on success or 4 on failure.
     */
    public int step = 1; // 1: 预处理上传文件 2:等待预处理 3:预处理结束，提交 4:上传报错，重试

    /**
     * Packs the three values under the same keys that readArguments reads back.
     */
    public static ComicPostFragment newInstance(CreationBean creationBean, String creationName, int bargainId) {
        ComicPostFragment fragment = new ComicPostFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("creationBean", creationBean);
        bundle.putString("creationName", creationName);
        bundle.putInt("bargainId", bargainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_post, container, false);
        // Runs right after inflation, so the title, the checked comment box and the visible
        // options are in place before onLazyInitView fills in content.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: readArguments sets creationBean, which each later step reads. Preparation
     * starts before the observer and listeners are wired, and adjustPaperDurations changes the
     * page durations that submit later serializes with the creation.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // 读取参数
        readArguments();
        // readArguments has already shown a toast and popped in this case; returning here keeps
        // the later steps away from a null or empty page list.
        if (creationBean == null || creationBean.getPaperList() == null || creationBean.getPaperList().isEmpty()) {
            return;
        }
        // 开始异步预整理数据
        uploadInBackground();
        // 监听数据变化
        observeViewModel();
        // 监听界面变化
        bindListeners();
        // 调整 PaperList
        adjustPaperDurations();
    }

    /**
     * Gives each page a maxDuration equal to the largest end time of its sound effects, or 3 when
     * it has none, and sums the pages with sound. If that sum falls short of the background music,
     * only the last page is lengthened.
     */
    public final void adjustPaperDurations() {
        List<PaperBean> paperList = creationBean.getPaperList();
        if (paperList == null || paperList.isEmpty()) {
            return;
        }
        long bgMusicDuration = creationBean.getBgMusicDuration();
        long allSoundDuturion = 0;
        for (PaperBean paperBean : paperList) {
            if (paperBean == null) {
                continue;
            }
            List<SoundEffectBean> soundEffectBeans = paperBean.getSoundList();
            if (soundEffectBeans != null && !soundEffectBeans.isEmpty()) {
                long[] durations = computeSoundDurations(soundEffectBeans);
                long duration = TimeUtils.max(durations);
                paperBean.setMaxDuration(duration);
                allSoundDuturion += duration;
            } else {
                // Silent pages get 3 and are not added to the total, so only pages with sound
                // count against the music length.
                paperBean.setMaxDuration(3);
            }
        }
        // When the pages with sound already last as long as the music, every page keeps the
        // duration set in the loop.
        if (allSoundDuturion >= bgMusicDuration) {
            return;
        }
        PaperBean lastPaperBean = paperList.get(paperList.size() - 1);
        long lastDuration = lastPaperBean.getMaxDuration();
        // A last paper with sound is already in the total, so its own time is added back: it
        // takes what the music leaves after the other papers.
        long restDuration = bgMusicDuration - allSoundDuturion
                + (lastPaperBean.getSoundList() == null || lastPaperBean.getSoundList().isEmpty() ? 0 : lastDuration);
        // The last page is never shortened: a remainder at or below its current duration leaves it
        // unchanged.
        if (lastDuration >= restDuration) {
            return;
        }
        // The last paper takes the remainder, so the sequence lasts at least as long as the music.
        // Example: music 20 and papers with sound maxima 6, silent, 5 give a total of 11, so the
        // last paper goes from 5 to 20 - 6 = 14. A silent last paper (3, not in the total) takes
        // the remainder 9 unless it already has 9 or more.
        lastPaperBean.setMaxDuration(restDuration);
    }

    /**
     * Returns one end time per effect, in list order, for adjustPaperDurations; a null entry
     * counts as 0.
     */
    public final long[] computeSoundDurations(List<SoundEffectBean> soundEffectBeans) {
        int size = soundEffectBeans.size();
        long[] durations = new long[size];
        for (int i = 0; i < size; i++) {
            SoundEffectBean effectBean = soundEffectBeans.get(i);
            if (effectBean == null) {
                durations[i] = 0;
            } else {
                // Sound length plus its delay plus 1; for example soundTimes 4 and delay 2 give 7.
                durations[i] = effectBean.getSoundTimes() + effectBean.getSoundDelayTime() + 1;
            }
        }

        return durations;
    }

    // 初始化
    public final void initViews() {
        binding.layoutTitleBar.tvTitle.setText("发布");
        binding.cbComment.setChecked(true);
        binding.layoutContent.layoutOptions.setVisibility(View.VISIBLE);
    }

    // 释放当前的各种资源
    public final void release() {
        // Clearing the container disposes a pending preparation Single, so its callbacks no longer
        // change step or show a toast after release.
        if (disposables != null) {
            disposables.clear();
        }
        if (uploadFiles != null) {
            uploadFiles.clear();
            uploadFiles = null;
        }
        creationBean = null;
        // Only unbinds the views; the binding field itself stays set.
        if (binding != null) {
            binding.unbind();
        }
    }

    // 读取参数
    public final void readArguments() {
        // getArguments() is used without a null check, so the fragment needs the Bundle that
        // newInstance sets.
        creationBean = getArguments().getParcelable("creationBean");
        creationName = getArguments().getString("creationName");
        bargainId = getArguments().getInt("bargainId", -1);
        // With no pages there is nothing to upload, so the user is told and the fragment is popped
        // at once.
        if (creationBean == null || creationBean.getPaperList() == null || creationBean.getPaperList().isEmpty()) {
            showToast("发布发生异常~");
            pop();
            return;
        }
        // 检测是否有音频
        detectAudioType();
        // The creation's own cover is used when it has one; otherwise coverPath stays empty and
        // submit asks for a cover.
        if (creationBean.getCoverImage() != null) {
            coverPath = creationBean.getCoverImage().getPath();
            loadCover();
        }
        if (!TextUtils.isEmpty(creationName)) {
            binding.layoutContent.etName.setText(creationName);
        }
    }

    // 检测背景音乐或者音频特效
    public final void detectAudioType() {
        // audioType becomes 2 when the creation has background music with a positive id or when
        // any page has at least one sound effect; otherwise it stays 1.
        if (creationBean == null) {
            return;
        }
        // 检测自带背景音乐
        if (!TextUtils.isEmpty(creationBean.getBgMusic()) && creationBean.getBgMusicId() > 0) {
            audioType = 2;
            return;
        }
        // 检测自行添加的音乐特效
        List<PaperBean> paperList = creationBean.getPaperList();
        if (paperList == null || paperList.isEmpty()) {
            return;
        }
        for (PaperBean paperBean : paperList) {
            if (paperBean == null) {
                continue;
            }
            List<SoundEffectBean> effectBeans = paperBean.getSoundList();
            if (effectBeans == null || effectBeans.isEmpty()) {
                continue;
            }
            audioType = 2;
        }
    }

    // 在后台预先整理上传文件
    public final void uploadInBackground() {
        // Each call makes a new container, which onSubscribe fills with this run's subscription;
        // submit calls this again after a failure.
        disposables = new CompositeDisposable();
        // prepareUploadFiles runs on an io thread, so an exception from compression reaches
        // onError on the main thread instead of the caller.
        Single.create((SingleOnSubscribe<Object>) emitter -> {
            prepareUploadFiles();
            emitter.onSuccess("");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                // Only marks the files as ready; no upload starts here, so after a tap that set
                // step 2 the next post or draft tap passes the step check in submit.
                step = 3;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error toast appears only when the user has already tapped and is waiting; in
                // every case step 4 makes the next submit restart preparation.
                if (step == 2) {
                    showToast(getResources().getString(R.string.txt_error_default) + "，请重试!");
                }
                step = 4;
            }
        });
    }

    // 预整理数据
    public final void prepareUploadFiles() {
        // Called from the Single in uploadInBackground. Step goes back to 1 so that a tap arriving
        // meanwhile is treated as early; a tap already waiting (step 2) is kept.
        if (step != 2) {
            step = 1;
        }
        StringBuilder names = new StringBuilder();
        // A new map on each run, so a retry drops the bodies of an earlier failed run.
        uploadFiles = new HashMap<>();
        PaperBean paper = null;
        List<PaperBean> paperList = creationBean.getPaperList();
        int length = paperList.size();
        for (int i = 0; i < length; i++) {
            paper = paperList.get(i);
            // Pages with no paper, no component or an empty path are skipped and add neither a
            // part nor a name.
            if (paper == null) {
                continue;
            }
            ImageBean image = paper.getComponent();
            if (image == null) {
                continue;
            }
            String path = image.getPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // The page's width and height are passed to ImageUtils.compress, and the path it
            // returns is the file that gets uploaded.
            path = ImageUtils.compress(path, paper.getWidth(), paper.getHeight());
            File file = new File(path);
            // The body wraps the file as image/jpg; OkHttp reads the file contents only when the
            // request is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            if (uploadFiles == null) {
                uploadFiles = new HashMap<>();
            }
            // The key holds a quote and filename=, so when written inside name="…" of a multipart
            // header it gives a part named files that carries this file's name.
            uploadFiles.put("files\"; filename=\"" + file.getName(), requestBody);
            names.append(i == 0 ? file.getName() : "," + file.getName());
        }
        fileNames = names.toString();
    }

    // 绑定监听
    public final void bindListeners() {
        // Listeners are attached only after the arguments have been checked, so these views stay
        // inactive when onLazyInitView returns early.
        binding.layoutTitleBar.itblImages.setOnClickListener(this);
        binding.tvComicDraft.setOnClickListener(this);
        binding.tvComicPost.setOnClickListener(this);
        binding.layoutContent.constraintLayoutLock.setOnClickListener(this);
        binding.layoutContent.ivCover.setOnClickListener(this);
        binding.layoutContent.etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable e) {
                super.afterTextChanged(e);
                String content = e.toString();
                int length = TextUtils.isEmpty(content) ? 0 : content.length();
                // Shows the current length against 40; this listener does not cut the text at 40.
                binding.layoutContent.tvNameCount.setText(length + "/40");
            }
        });
        // Checked maps to 1 and unchecked to 2, the codes sent as commentSetting.
        binding.cbComment.setOnCheckedChangeListener((buttonView, isChecked) -> commentSetting = isChecked ? 1 : 2);
    }

    // 监听发布结果
    public final void observeViewModel() {
        // The fragment owns the ViewModel, while results are observed with the view lifecycle, so
        // no callbacks arrive after the view is destroyed.
        creationViewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
        // 我的发布
        creationViewModel.uploadCoverResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onComplete() {
                // Hides the loading indicator that submit shows before sending.
                hideLoadingLater();
            }

            @Override
            public void onCacheError() {
                // A cache error runs the success path with no result, so the draft and database
                // entry are cleared and a post opens the share screen with id -1.
                onSuccess(null);
            }

            @Override
            public void onError(boolean isCache, String cause) {
                // An empty cause gives a generic message chosen by postType, draft save failed or
                // post failed, plus a retry prompt; otherwise the cause is shown as is.
                showToast(TextUtils.isEmpty(cause) ? (postType == 2 ? "草稿保存失败~" : "发布失败~") + "，请重试!" : cause);
            }

            @Override
            public void onSuccess(Object result) {
                // On success the stored draft is cleared, the creation is removed from the local
                // database, the audio manager is destroyed and unbound, and the creation home is
                // told through LiveDataBus to refresh.
                DraftStore.clear();
                CreationDbHandle.deleteCreation(creationBean);
                ExoAudioManager.getInstance().destroy();
                ExoAudioManager.getInstance().unBindService(_mActivity);
                LiveDataBus.get().with("creation_home_refresh").setValue(null);
                if (postType == 2) {
                    showDraftSavedDialog();
                    StatisticUtils.onEvent(_mActivity, "HOME_CREATION_RELEASE_DRAFT");
                } else {
                    showToast("发布成功");
                    // The id may arrive as a Double or an Integer; for example 123.0 becomes 123.
                    // Any other type keeps -1, which still goes to the share screen.
                    int id = -1;
                    try {
                        if (result != null) {
                            if (result instanceof Double) {
                                id = (int) (double) (Double) result;
                            }
                            if (result instanceof Integer) {
                                id = (int) result;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startShare(id);
                    StatisticUtils.onEvent(_mActivity, "HOME_CREATION_RELEASE");
                }
            }
        });
    }

    // 加载封面图
    public final void loadCover() {
        // Decodes the cover as a bitmap so its size can be stored for submit, then shows that
        // bitmap in ivCover.
        Glide.with(_mActivity).asBitmap().load(coverPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Without a bitmap, ImageLoader loads the path into the view and a 750 by 1000
                // size is used.
                if (bitmap == null) {
                    ImageLoader.load(binding.layoutContent.ivCover, coverPath);
                    pageWidth = 750;
                    pageHeight = 1_000;
                } else {
                    pageWidth = bitmap.getWidth();
                    pageHeight = bitmap.getHeight();
                    binding.layoutContent.ivCover.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    // 可见性
    public final void showVisibilityDialog() {
        if (_mActivity == null) {
            return;
        }
        MoreListDialog dialog = new MoreListDialog(_mActivity);
        dialog.setData(Lists.newArrayList(new String[]{"公开", "仅自己可见"}));
        dialog.setItemClickListener((adapter, view, position) -> {
            // List positions 0 and 1 become visibility codes 1 (public) and 2 (only me), and the
            // chosen label replaces the text of tvVisibility.
            visibility = position + 1;
            binding.layoutContent.tvVisibility.setText((String) adapter.getData().get(position));
        });
        dialog.show();
    }

    // 提交发布，由于文件压缩需要时间
    public final void submit() {
        // Checks run in this order: cover first, then the preparation step, then a non-blank name,
        // then the upload files and the creation.
        if (TextUtils.isEmpty(coverPath)) {
            showCoverDialog(false);
            return;
        }
        // Steps 1 and 2 mean compression is still running, so the tap is only recorded as step 2
        // and nothing is sent; step 4 restarts preparation before recording it. Example: a tap
        // during compression sets 2, and a failure then shows the error toast.
        if (step <= 2 || step == 4) {
            if (step == 4) {
                uploadInBackground();
            }
            step = 2;
            return;
        }
        if (TextUtils.isEmpty(binding.layoutContent.etName.getText().toString().trim())) {
            showToast("请输入作品名称~");
            return;
        }
        if (uploadFiles == null || uploadFiles.isEmpty() || creationBean == null) {
            showToast("没有找到漫画资源~");
            return;
        }
        showLoading("正在发布中, 请耐心等待");
        String name = binding.layoutContent.etName.getText().toString();
        // The whole creation, including the durations set by adjustPaperDurations, is sent as one
        // JSON string.
        String creationStr = new Gson().toJson(creationBean);
        if (TextUtils.isEmpty(creationStr)) {
            creationStr = "from json fail";
        }
        // The outcome comes back through uploadCoverResult, which observeViewModel handles.
        creationViewModel.requestUploadCover(
                name,
                visibility,
                commentSetting,
                creationStr,
                coverPath,
                uploadFiles,
                postType,
                pageWidth,
                pageHeight,
                fileNames,
                bargainId,
                audioType
        );
    }

    // 选择封面
    public final void launchCoverPicker() {
        // Opens image picking with cropping; the result comes back through a
        // ComicPostResultListener built around this fragment.
        MediaPicker.pickImageWithCrop(this, new ComicPostResultListener(this));
    }

    // 弹窗提示封面图，封面是必须要有的
    public final void showCoverDialog(boolean hasOne) {
        // hasOne is true from the cover tap and false from submit. With hasOne and no cover the
        // picker opens directly; with a cover the positive button crops the current one, and from
        // submit the positive button only closes the dialog.
        if (_mActivity == null) {
            return;
        }
        if (hasOne && TextUtils.isEmpty(coverPath)) {
            launchCoverPicker();
            return;
        }
        String message = hasOne ? "选择裁剪或者去相册" : "当前没有封面图, 快去相册选择一张吧~";
        String postive = hasOne ? "裁剪" : "取消";
        CommonDialog.showCommonDialog(_mActivity, "", message, postive, "去相册", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnPositive() {
                if (hasOne) {
                    MediaPicker.cropImage(_mActivity, ComicPostFragment.this, coverPath);
                }
                return true;
            }

            @Override
            public boolean shouldDismissOnNegative() {
                // With album permissions already held the picker opens at once; otherwise they are
                // requested, and the picker still opens when only some are granted, after a
                // warning.
                if (!PermissionUtils.hasPermissions(_mActivity,
                        PermissionUtils.ALBUM_PERMISSIONS)) {
                    PermissionUtils.request(_mActivity, PermissionUtils.ALBUM_PERMISSIONS,
                            new OnPermission() {
                                @Override
                                public void noPermission(List<String> permissions, boolean never) {
                                    showToast("获取权限失败!");
                                }

                                @Override
                                public void hasPermission(List<String> permissions, boolean all) {
                                    if (!all) {
                                        showToast("部分权限被拒绝，可能导致部分功能无法使用");
                                    }
                                    launchCoverPicker();
                                }
                            });
                    return true;
                }

                launchCoverPicker();
                return true;
            }
        });
    }

    // 分享相关
    public final void startShare(int id) {
        // Opens the share screen with the cover, the audio flag and the post id, then releases
        // this fragment's resources.
        _mActivity.start(ComicPostShareFragment.newInstance(coverPath, audioType, id));
        release();
    }

    // 提示已存入草稿箱
    public final void showDraftSavedDialog() {
        // Both buttons release resources and pop back to MainFragment; the draft-box button also
        // opens DraftBoxFragment on top of it.
        CommonDialog.showCommonDialog(_mActivity, "", "已存入草稿箱", "结束创作", "查看草稿箱",
                new CommonDialog.Callback() {
                    @Override
                    public boolean shouldDismissOnPositive() {
                        release();
                        popTo(MainFragment.class, false);
                        return true;
                    }

                    @Override
                    public boolean shouldDismissOnNegative() {
                        release();
                        popTo(MainFragment.class, false);
                        start(DraftBoxFragment.newInstance());
                        return true;
                    }
                });
    }


    /**
     * Only the first picked item is used; a cropped path wins over a compressed one, which wins
     * over the original path.
     */
    public void onMediaSelected(List result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        LocalMedia media = (LocalMedia) result.get(0);
        if (media == null) {
            return;
        }
        coverPath = media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath();
        loadCover();
    }

    /**
     * Only successful UCrop results are handled here; the path of the output Uri becomes the cover
     * and is loaded again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return;
            }
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            coverPath = resultUri.getPath();
            loadCover();
        }
    }

    /**
     * With an activity, back is consumed and the discard dialog decides; without one, the default
     * back handling runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (_mActivity == null) {
            return super.onBackPressedSupport();
        }
        showDiscardDialog();
        return true;
    }

    // 弹窗确认是否放弃发布
    public final void showDiscardDialog() {
        // The positive button (cancel) only closes the dialog, and the negative button (discard)
        // pops this fragment.
        CommonDialog.showCommonDialog(_mActivity, "", "您要放弃发布吗", "取消", "放弃",
                new CommonDialog.Callback() {
                    @Override
                    public boolean shouldDismissOnPositive() {
                        return true;
                    }

                    @Override
                    public boolean shouldDismissOnNegative() {
                        pop();
                        return true;
                    }
                });
    }

    /**
     * Post and draft differ only in postType, which both submit and the result observer read.
     */
    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itbl_images:
                onBackPressedSupport();
                break;
            case R.id.tv_comic_post:
                postType = 1;
                submit();
                break;
            case R.id.tv_comic_draft:
                postType = 2;
                submit();
                break;
            case R.id.iv_cover:
                showCoverDialog(true);
                break;
            case R.id.constraintLayout_lock:
                showVisibilityDialog();
                break;
            default:
                break;
        }
    }

    /**
     * release also runs from the share and draft paths, so it can run twice; its null checks cover
     * disposables, uploadFiles and binding.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        release();
    }
}
