/*
 * Publishes a finished comic or saves it as a draft. It reads the creation bean from the
 * arguments, turns each page image that has a path into a multipart upload part on a background
 * thread, and lets the user pick or crop a cover and set the title, category and visibility before
 * handing everything to CreationViewModel.createWork. The step field links that background
 * preparation to the submit buttons, so a tap that arrives before the images are ready is held and
 * replayed once preparation ends. The view model's result observer then shows the draft dialog or
 * opens the share screen with the prepared image paths, and releaseResources drops the
 * subscription, the upload parts and the binding when the page is left.
 */
package com.renviren.ui.creation;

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
import androidx.lifecycle.ViewModelProviders;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.databinding.FragmentComicPostBinding;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.main.mine.DraftBoxFragment;
import com.umeng.push.StatisticUtils;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;
import com.yalantis.ucrop.UCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;
import lib.base.core.storage.PreferenceUtils;
import lib.creation.canvas.bean.CanvasImageBean;
import lib.picker.wheel.dialog.OptionPickerDialog;
import lib.picker.wheel.style.PickerStyle;
import lib.shared.util.ImageFileUtils;
import app.ui.misc.PermissionUtils;
import lib.shared.util.PictureSelectorUtils;
import app.ui.util.glide.ImageLoader;
import lib.shared.widget.dialog.DialogUtils;
import app.common.support.text.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the one click listener for every view wired in bindListeners; onClick dispatches on
 * the view id.
 */
public class ComicPostFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private FragmentComicPostBinding binding;
    /**
     * One-based category sent to createWork; the picker stores index + 1, so the default of 1
     * matches the first option.
     */
    private int categoryIndex = 1;
    private CreationViewModel creationViewModel;
    //封面图的宽高
    private int coverWidth;
    private int coverHeight;
    private String coverPath;
    /**
     * 1 publishes and 2 saves a draft; onClick sets it just before submit, and the result observer
     * reads it again to choose between the draft dialog and the share screen.
     */
    private int postType = 1;
    private CreationBean creationBean;
    /**
     * 1 while the visibility switch is checked and 2 otherwise; resetViews checks the switch, so
     * this default and the UI start out in agreement.
     */
    private int visibility = 1;
    /**
     * Rebuilt from scratch by prepareImageFiles on each run and set to null by releaseResources.
     */
    private Map<String, RequestBody> filePartsMap;
    /**
     * Upload paths in paper-list order, later passed to the share screen.
     */
    private List<String> imagePaths = Lists.newArrayList();
    final static private int REQUEST_STORAGE_PERMISSION = 400;
    private CompositeDisposable compositeDisposable;
    //1: 初始, 2: 等待图片准备完成后发布, 3: 图片已准备, 4: 图片准备失败
    private int step = 1;
    /**
     * Comma-joined file names of the prepared images, sent to createWork together with the parts.
     */
    private String imageFileNames;
    private String creationName;
    private int bargainId = -1;

    /**
     * Packs the bean, name and bargain id into arguments so the fragment can rebuild them from its
     * Bundle in initArguments.
     */
    public static ComicPostFragment newInstance(CreationBean creationBean,String creationName,int bargainId) {

        Bundle args = new Bundle();
        args.putParcelable("creationBean",creationBean);
        args.putString("creationName",creationName);
        args.putInt("bargainId",bargainId);
        ComicPostFragment fragment = new ComicPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Without an activity there is no dialog to show, so the default back handling runs.
        if (supportActivity == null) {
            return super.onBackPressedSupport();
        }
        // Returning true consumes the back press; the page only closes if the user confirms in the
        // discard dialog.
        confirmDiscard();
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Arguments come first so prepareImageFiles can see creationBean, and the upload starts at
        // once so the images are usually ready before publish is tapped; binding must already be
        // inflated because initArguments and bindListeners write to it.
        initArguments();
        uploadImages();
        initViewModel();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child activity leaves the cover unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == UCrop.REQUEST_CROP) { //裁剪完毕
            if (data == null) {
                return;
            }
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            // The crop output replaces the cover path and is reloaded so coverWidth and
            // coverHeight match the cropped image.
            coverPath = resultUri.getPath();
            loadCover();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        releaseResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initArguments() {
        creationBean = getArguments().getParcelable("creationBean");
        creationName = getArguments().getString("creationName");
        // Falls back to -1 when no bargain id was stored.
        bargainId = getArguments().getInt("bargainId",-1);
        // A bean with no pages has nothing to publish, so the page reports it and closes.
        if (creationBean == null || creationBean.getPaperList() == null || creationBean.getPaperList().isEmpty()) {
            showToastMessage("发布发生异常~");
            finishPage();
            return;
        }

        // A cover saved in the bean is shown at once, which lets submit pass its cover check
        // without a new pick.
        if (creationBean.getCoverImage() != null){
            coverPath = creationBean.getCoverImage().getPath();
            loadCover();
        }

        if (!TextUtils.isEmpty(creationName)){
            binding.b.c.setText(creationName);
        }
    }

    private void bindListeners() {
        binding.c.a.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.e.setOnClickListener(this);
        binding.b.f.setOnClickListener(this);
        binding.b.h.setOnClickListener(this);
        binding.b.d.setOnClickListener(this);

        binding.b.c.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString();
                // The counter shows the current length against 40, so "hello" displays "5/40".
                binding.b.i.setText((TextUtils.isEmpty(content) ? 0 : content.length()) + "/40");
            }
        });

        binding.a.setOnCheckedChangeListener((buttonView, isChecked) -> {
            visibility = isChecked ? 1 : 2;
        });

    }

    /**
     * Runs on the io scheduler from uploadImages. A step of 2 is kept so a submit waiting for the
     * images still fires when this finishes; any other value goes back to 1.
     */
    private void prepareImageFiles() {
        if (step != 2) {
            step = 1;
        }
        StringBuilder stringBuilder = new StringBuilder();
        filePartsMap = new HashMap<>();
        imagePaths.clear();
        List<CanvasImageBean> canvasChildren = creationBean.getPaperList();
        int size = canvasChildren.size();
        for (int i = 0; i < size; i++) {
            CanvasImageBean cic = canvasChildren.get(i);
            // Null pages and pages without an image bean are skipped, so imagePaths may hold fewer
            // entries than the paper list.
            if (cic == null) {
                continue;
            }
            ImageBean bean = cic.getImageBean();
            if (bean == null) {
                continue;
            }
            String path = bean.getPath();
            if (!TextUtils.isEmpty(path)) {
                // The converted path is both what is uploaded and what the share screen later
                // receives.
                path = ImageFileUtils.getUploadPath(path);
                imagePaths.add(path);
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                // The key closes the part name and appends a filename, so for a.jpg the key is
                // files"; filename="a.jpg and the part is sent as a file named a.jpg; two pages
                // with the same file name overwrite one map entry.
                filePartsMap.put("files\"; filename=\"" + file.getName(), requestFile);
                stringBuilder.append(i == 0 ? file.getName() : "," + file.getName());
            }
        }
        imageFileNames = stringBuilder.toString();
    }

    private void resetViews() {
        binding.c.c.setText("");
        binding.a.setChecked(true);
        binding.b.j.setVisibility(View.VISIBLE);
    }

    private void initViewModel() {
        creationViewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        getLifecycle().addObserver(creationViewModel);
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed.
        creationViewModel.getCreateWorkResult().observe(getViewLifecycleOwner(), new BaseObserver() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onEmpty() {
                // An empty response is treated the same as a success.
                onSuccess(null);
            }

            @Override
            public void onSuccess(Object data) {
                // Resets the stored creation id to 0 once the work has been accepted.
                PreferenceUtils.getInstance().put("id_Creation", 0L);
                if (postType == 2) {
                    showDraftDialog();
                    StatisticUtils.onEvent(supportActivity, "HOME_CREATION_RELEASE_DRAFT");
                } else {
                    showToastMessage("");
                    startShareFragment();
                    StatisticUtils.onEvent(supportActivity, "HOME_CREATION_RELEASE");
                }
            }

            @Override
            public void onFailure(boolean isRePost, String msg) {
                showToastMessage(TextUtils.isEmpty(msg) ? ((postType == 2) ? "" : "") + "" : msg);
            }
        });
    }

    private void loadCover(){
        // Decodes the cover to a bitmap so its real pixel size can be sent with the post.
        Glide.with(supportActivity).asBitmap().load(coverPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                if (resource == null){
                    ImageLoader.loadImage(binding.b.d,coverPath);
                    coverWidth = 750;
                    coverHeight = 1000;
                }else{
                    // The decoded bitmap's size becomes the cover dimensions passed to createWork.
                    coverWidth = resource.getWidth();
                    coverHeight = resource.getHeight();
                    binding.b.d.setImageBitmap(resource);
                }

            }
        });
    }

    private void showCategoryPicker() {
        if (supportActivity == null) {
            return;
        }
        String[] categories = {};
        OptionPickerDialog picker = OptionPickerDialog.show(supportActivity, categories, (value, index) -> {
            // The picker's index is zero-based, so the first option is stored as 1.
            categoryIndex = index + 1;
            binding.b.h.setText(value);
        });
        PickerStyle style = new PickerStyle();
        style.setSize(13);
        style.setColor(supportActivity.getResources().getColor(com.renviren.R.color.black_21));
        picker.applyStyle(style);
    }

    /**
     * Checks run in a fixed order: a missing cover opens the cover dialog, unready images make the
     * tap wait or retry, then the title and parts are validated before createWork is called.
     */
    private void submit() {
        if (TextUtils.isEmpty(coverPath)) {
            checkCoverBeforePost(false);
            return;
        }

        // Steps 1 and 2 mean preparation is still running; setting 2 makes uploadImages call
        // submit again when it succeeds, and the loading indicator covers the wait.
        if (step <= 2) {
            step = 2;
            showLoading();
            return;
        }

        // Step 4 means preparation failed, so it restarts with step 2 and submits automatically
        // once it succeeds.
        if (step == 4) {
            step = 2;
            showLoading();
            uploadImages();
            return;
        }

        // Only whitespace counts as no title, but the untrimmed text is what is sent.
        if (TextUtils.isEmpty(binding.b.c.getText().toString().trim())) {
            showToastMessage("请输入作品名称~");
            return;
        }

        if (filePartsMap.isEmpty() || creationBean == null) {
            showToastMessage("没有找到漫画资源~");
            return;
        }

        String title = binding.b.c.getText().toString();
        Gson gson = new Gson();
        // The whole bean, pages included, is sent as JSON; toString is used only if Gson produces
        // an empty string.
        String contentDrawingsString = gson.toJson(creationBean);
        if (TextUtils.isEmpty(contentDrawingsString)) {
            contentDrawingsString =  creationBean.toString();
        }
        creationViewModel.createWork(title, categoryIndex, visibility, contentDrawingsString,
                coverPath, filePartsMap, postType,coverWidth,coverHeight,imageFileNames,bargainId);
    }

    private void startShareFragment() {
        supportActivity.start(ComicPostShareFragment.newInstance(imagePaths));
    }

    private void pickCover() {
        // Opens the gallery; only the first selected item is used.
        PictureSelectorUtils.openGallery(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> picFilePaths) {
                if (picFilePaths == null || picFilePaths.isEmpty()) {
                    return;
                }

                LocalMedia localMedia = picFilePaths.get(0);
                if (localMedia == null) {
                    return;
                }
                // The Android Q copy path is preferred when present, and the plain path is the
                // fallback.
                coverPath = TextUtils.isEmpty(localMedia.getAndroidQToPath())
                        ? localMedia.getPath() : localMedia.getAndroidQToPath();
                loadCover();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * With isOptional true (cover tapped) and no cover it goes straight to the gallery; with a
     * cover, confirm picks a new image and cancel crops the current one. With isOptional false
     * (publish without a cover) confirm opens the gallery and cancel just closes the dialog.
     */
    private void checkCoverBeforePost(boolean isOptional) {
        if (supportActivity == null) {
            return;
        }

        if (isOptional && TextUtils.isEmpty(coverPath)) {
            pickCover();
            return;
        }

        String content = isOptional ? "" : "当前没有封面图, 快去相册选择一张吧~";
        String oKStr = isOptional ? "" : "";
        DialogUtils.showDialog(supportActivity, "", content, oKStr, "", new DialogUtils.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                // The gallery opens only when storage permission is already granted; otherwise
                // permission is requested with REQUEST_STORAGE_PERMISSION and the gallery is not
                // opened.
                if (PermissionUtils.hasPermissions(supportActivity, PermissionUtils.STORAGE_PERMISSIONS)) {
                    pickCover();
                    return true;
                }
                PermissionUtils.requestPermissions(supportActivity, PermissionUtils.STORAGE_PERMISSIONS,
                        REQUEST_STORAGE_PERMISSION);
                return true;
            }

            @Override
            public boolean onCancel() {
                if (isOptional) {
                    // The crop result comes back through onActivityResult under
                    // UCrop.REQUEST_CROP.
                    PictureSelectorUtils.startCrop(supportActivity,ComicPostFragment.this,coverPath);
                    return true;
                }
                return true;
            }
        });
    }

    private void showDraftDialog() {
        DialogUtils.showDialog(supportActivity, "", "已存入草稿箱", "", "", new DialogUtils.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                // Resources are released before the back stack is popped to MainFragment; confirm
                // then opens the draft box on top of it.
                releaseResources();
                ComicPostFragment.this.popToFragment(MainFragment.class,false);
                ComicPostFragment.this.startFragment(DraftBoxFragment.newInstance());
                return true;
            }

            @Override
            public boolean onCancel() {
                releaseResources();
                ComicPostFragment.this.popToFragment(MainFragment.class,false);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.renviren.R.layout.fragment_comic_post, container, false);
        // Resets the title, visibility switch and cover views to their defaults on every new view,
        // so visibility's default 1 matches the checked switch.
        resetViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void confirmDiscard() {
        DialogUtils.showDialog(supportActivity, "", "您要放弃发布吗", "", "", new DialogUtils.OnDialogClickListener() {
            @Override
            public boolean onConfirm() {
                // Returning true from each handler appears to let the dialog close.
                finishPage();
                return true;
            }

            @Override
            public boolean onCancel() {
                return true;
            }
        });
    }

    private void uploadImages() {
        // A new CompositeDisposable is created on each call, including retries from submit.
        compositeDisposable = new CompositeDisposable();
        // prepareImageFiles runs on the io thread, and the results are handled on the main thread
        // only after it returns.
        Single.create((SingleOnSubscribe<Object>) emitter -> {
            prepareImageFiles();
            emitter.onSuccess("");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                // Step 2 means submit was tapped during preparation, so it is replayed now that
                // step is 3.
                if (step == 2) {
                    step = 3;
                    submit();
                } else {
                    step = 3;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // The error toast appears only when a user is waiting on a submit; step 4 makes
                // the next submit retry.
                if (step == 2) {
                    showToastMessage(getResources().getString(com.renviren.R.string.txt_error_default) + "");
                }
                step = 4;
            }
        });
    }

    /**
     * Called from onDetach and before leaving through the draft dialog; the parts map is set to
     * null, so it has to be rebuilt before another submit.
     */
    private void releaseResources() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (filePartsMap != null) {
            filePartsMap.clear();
            filePartsMap = null;
        }
        imagePaths.clear();
        if (binding != null) {
            binding.unbind();
        }
    }


    @Override
    @SingleClick(300)
    public void onClick(View v) {
        int id = v.getId();
        // The category text and its icon both open the same picker.
        if (id == com.renviren.R.id.tv_look || id == com.renviren.R.id.iv_look) {
            showCategoryPicker();
        } else if (id == com.renviren.R.id.tv_comic_post) {
            postType = 1;
            submit();
        } else if (id == com.renviren.R.id.tv_comic_draft) {
            postType = 2;
            submit();
        } else if (id == com.renviren.R.id.itbl_images){
            // This view is handled like the back key, with the same discard confirmation.
            onBackPressedSupport();
        } else if (id == com.renviren.R.id.iv_cover){
            // Tapping the cover opens the optional path, which picks a new image or crops the
            // existing one.
            checkCoverBeforePost(true);
        }
    }
}
