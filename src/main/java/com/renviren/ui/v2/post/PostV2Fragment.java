/*
 * Runs a post-composing screen in two modes: when type is 2 it edits a single video with a title,
 * description and cover, and for any other type it edits text plus a grid of up to 50 pictures.
 * onViewCreated wires clicks, builds the grid, then creates the activity-scoped view model and
 * registers observers, so picked media, restored drafts and button state all arrive through the
 * view model's LiveData. Upload progress comes separately over the "add_paints" LiveDataBus
 * channel and is routed to the grid or to the video progress bar. Finished uploads go back into
 * the view model through uploadBean. Drafts are saved on each onSupportVisible until finishPage
 * clears draftOnResume, and "next" only proceeds to circle selection once validatePublish passes.
 */
package com.renviren.ui.v2.post;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.FragmentPostV2Binding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.adapter.touch.SimpleItemTouchHelperCallback;
import com.renviren.ui.bean.post.ResourceBean;
import com.renviren.ui.bean.post.SaveUploadEntity;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.adapter.UploadPictureAdapter;
import com.renviren.viewModel.post.PostV2ViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.common.base.event.bus.LiveDataBus;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.dialog.CommonDialog;
import app.di.post.PostV2ResultListener;
import app.client.feature.module.post.PostingManager;
import app.media.MediaPicker;
import app.media.MediaUtils2;
import app.ui.misc.PermissionUtils;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostV2Fragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {

    /**
     * Read from the "type" argument in onCreate; isVideo treats 2 as video mode, and bindClicks
     * titles the page for picture posts when it is 1.
     */
    public int type;
    /**
     * Taken from the arguments with an empty-string default and forwarded unchanged to the
     * circle-selection page.
     */
    public String circleName;

    /**
     * Used only by initViewModel, so it must be assigned before onViewCreated runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Picture grid whose last item is normally the add placeholder; it is set to null by showCover
     * in video mode and by onDestroyView, which is why every user checks it for null first.
     */
    public UploadPictureAdapter adapter;
    public FragmentPostV2Binding binding;

    /**
     * The video bean last handed to PostingManager by showCover, kept so the retry click can
     * resubmit it.
     */
    public ResourceBean mBean;
    /**
     * Obtained from the activity's ViewModelProvider, so it is scoped to the activity rather than
     * to this fragment's view.
     */
    public PostV2ViewModel viewModel;

    public boolean draftOnResume = true;
    /**
     * Set by showCover; validatePublish refuses a video post until it is true.
     */
    public boolean hasMedia;
    /**
     * Remote cover URL from a non-"SUCCESS" string result in observePublish; uploadBean copies it
     * onto the video bean.
     */
    public String coverUrl;
    /**
     * True when the video is taller than wide; it decides which ImageView shows the uploaded
     * cover.
     */
    public boolean portrait;

    /**
     * 设置选择的封面
     *
     * @param media 选择的媒体
     */
    public void onMediaSelected(List<LocalMedia> media) {

        if (media == null || media.isEmpty()) {
            //选取失败时保持原来的选择
            return;
        }

        //选择的图片
        LocalMedia picture = media.get(0);

        if (picture == null) {
            return;
        }

        // Prefers the cropped file, then the compressed one, then the original path, and uploads
        // only the first selected item.
        String localPath = picture.isCut() ? picture.getCutPath() : picture.isCompressed() ? picture.getCompressPath() : picture.getPath();
        viewModel.uploadFile(localPath);
    }

    @SingleClick(300)
    @Override
    public void onClick(final View v) {
        // Clicks are deduplicated to one per 300 ms by the annotation, then dispatched by view id.
        switch (v.getId()) {
            case R.id.head_iv_back: {
                //退出前确认是否有未保存的数据
                confirmExit();
                break;
            }
            case R.id.head_tv_right: {
                //先判断一次，不通过就不往下走了
                if (!validatePublish()) {
                    return;
                }
                // Validation also stores the title, description or text in the view model, so the
                // next page sees the current input.
                start(PostV2SelectCircleFragment.newInstance(circleName));
                break;
            }
            case R.id.check_self: {      //是自制的结果
                if (isViewModelNull()) {
                    return;
                }
                viewModel.setOriginalStatus(1);
                break;
            }

            case R.id.check_transfer: {       //非自制的结果
                if (isViewModelNull()) {
                    return;
                }
                viewModel.setOriginalStatus(2);
                break;
            }
            case R.id.fl_cover: {
                if (isViewModelNull() || _mActivity == null) {
                    return;
                }
                // Silently does nothing until the view model holds a first resource with a
                // non-empty path, which is then opened in the external player.
                final List<ResourceBean> beans = viewModel.resources.getValue();
                if (beans == null || beans.isEmpty()) {
                    return;
                }
                final ResourceBean b = beans.get(0);
                if (b == null || TextUtils.isEmpty(b.getPath())) {
                    return;
                }
                PictureSelector.create(_mActivity)
                        .externalPictureVideo(b.getPath());

                break;
            }
            case R.id.edit_cover: {
                //视频封面的编辑
                if (!validatePublish()) {
                    return;
                }
                // Opens the image picker with a PostV2ResultListener bound to this fragment as the
                // receiver of the chosen cover.
                launchPermissionCheck();
                break;
            }

            // These views only get this fragment as click listener while updateUploadState shows a
            // failed upload, so this branch is the retry.
            case R.id.iv_play:
            case R.id.txt_post_progress: {
                if (mBean == null) {
                    return;
                }
                PostingManager.getInstance().submitResource(mBean);
                break;
            }

            default:
        }
    }

    /**
     * Has side effects even when it returns false, because the text, title and description are
     * written into the view model before the picture upload check. Video mode needs hasMedia and a
     * non-empty resource list; picture mode needs either fully uploaded pictures or some text.
     */
    public final boolean validatePublish() {
        if (isViewModelNull()) {
            return false;
        }
        final List<ResourceBean> beans = viewModel.resources.getValue();
        final boolean isVideo = isVideo();
        if (isVideo) {
            if (!hasMedia) {
                showToast("请选择视频");
                return false;
            }
            if (beans == null || beans.isEmpty()) {
                showToast("正在上传视频");
                return false;
            }


            final String poster = binding.editTitle.getText().toString();
            final String freeAlert = binding.editDescription.getText().toString();

            viewModel.setTitleAndContent(poster, freeAlert);
            return true;
        }

        // Text is capped at 5000 characters; after capping, non-empty text shorter than 5 is
        // rejected, so "abc" fails while an empty string passes here.
        String text = binding.editContent.getText().toString();
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (text.length() > 5000) {
            text = text.substring(0, 5000);
        }

        if (text.length() > 0 && text.length() < 5) {
            showToast("简介不能少于5位字符");
            return false;
        }

        viewModel.textContent.setValue(text);
        // More than one item is required because the add placeholder occupies a slot; one real
        // picture plus the placeholder gives 2.
        final boolean hasImages = adapter != null && adapter.getItems().size() > 1;
        if (hasImages) {
            boolean win = true;
            for (ResourceBean b : adapter.getItems()) {
                if (b.isAdd()) {
                    continue;
                }
                final int status = b.getStatusUpload();
                // Status 2 marks a finished upload; with pictures present the result depends only
                // on this, even if the text is empty.
                if (status != 2) {
                    win = false;
                }
            }
            if (!win) {
                showToast("正在上传图片");
            }

            return win;
        }

        if (TextUtils.isEmpty(text)) {
            showToast("请选择图片或者输入喜欢的内容");
            return false;
        }

        return true;
    }

    public final boolean isViewModelNull() {
        return null == viewModel;
    }

    /**
     * Leaves at once when nothing has been entered. Otherwise the dialog's negative button
     * discards and finishes, and the positive button only dismisses it so the user stays.
     */
    public final void confirmExit() {
        if (isViewModelNull()) {
            finishPage();
            return;
        }
        String content = binding.editContent.getText().toString();
        String freeAlert = binding.editDescription.getText().toString();
        String name = binding.editTitle.getText().toString();

        if (!viewModel.hasContent(content, freeAlert, name)) {
            finishPage();
            return;
        }

        CommonDialog.showCommonDialog(_mActivity, "温馨提示", "您确定放弃此次发布吗?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                finishPage();
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    public final void launchPermissionCheck() {
        MediaPicker.pickImageForFragment(PostV2Fragment.this, new PostV2ResultListener(PostV2Fragment.this));
    }

    /**
     * Releases PostingManager state first. For picture posts it also passes the view model's
     * resources to deleteRemotePictures, so abandoned uploads are handed back for removal.
     */
    public final void finishPage() {
        // Keeps onSupportVisible from saving a draft after the user has left.
        draftOnResume = false;
        PostingManager.getInstance().clearSavedTopic();
        PostingManager.getInstance().release();

        if (!isViewModelNull()) {
            if (!isVideo()) {
                final List<ResourceBean> beans = viewModel.resources.getValue();
                PostingManager.getInstance().deleteRemotePictures(beans);
            }
        }

        if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    //添加一个添加按钮
    public final void addAddItem() {
        // Does nothing once the grid holds more than 50 items. It also skips when the last item is
        // already a placeholder, so repeated calls never stack placeholders.
        if (adapter == null || adapter.getItems().size() > 50) {
            return;
        }

        if (adapter.getItems().size() > 0) {
            boolean add = adapter.getItems().get(adapter.getItems().size() - 1).isAdd();
            if (add) {
                return;
            }
        }

        ResourceBean paint = new ResourceBean();
        // Items whose isAdd is true open the picker on click and are skipped by the upload-status
        // checks.
        paint.setAdd(-1);
        adapter.addData(paint);
    }

    public final void observeAddedPaints() {
        // Bound to the view lifecycle, so progress events stop after onDestroyView. A null event
        // is only counted as a compression failure.
        LiveDataBus.get().with("add_paints", ResourceBean.class)
                .observe(getViewLifecycleOwner(), new Observer<ResourceBean>() {
                    @Override
                    public void onChanged(ResourceBean resourceBean) {
                        if (resourceBean == null) {
                            StatisticUtils.onEvent(_mActivity, "POST_COMPRESS_FAIL");
                            return;
                        }

                        resourceBean.getStatusUpload();
                        final int type = resourceBean.getResourceType();

                        //视频单独显示上传状态
                        if (type == 2) {
                            updateUploadState(resourceBean);
                            return;
                        }

                        updateItem(resourceBean);
                    }
                });

    }

    public final void initAdapter() {
        final RecyclerView view = binding.recyclerView;
        adapter = new UploadPictureAdapter();
        ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);    //取消Item动画
        // Four columns, with vertical scrolling disabled on both the layout manager and nested
        // scrolling, so the grid does not scroll by itself.
        view.setLayoutManager(new GridLayoutManager(_mActivity, 4, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        view.setNestedScrollingEnabled(false);
        view.setAdapter(adapter);

        // Lets the user drag items within the grid through the adapter-backed touch callback.
        final SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(view);

        // Starts the grid with a placeholder so an empty post can still add pictures.
        addAddItem();

        //设置点击
        adapter.setOnItemClickListener((itemView, position, item) -> {
            if (item == null || !(item instanceof ResourceBean)) {
                return;
            }

            //目前来看只能是选择图片
            final ResourceBean bean = (ResourceBean) item;
            if (bean.isAdd()) {
                pickMedia();
            }
        });

        // Removes the item from the grid before the view model, then restores the placeholder,
        // which appendBeans may have dropped when the grid was full.
        adapter.setOnItemChildClickListener((itemView, position, item) -> {
            adapter.removeItem(position);
            if (isViewModelNull()) {
                return;
            }
            viewModel.removeResource((ResourceBean) item);
            addAddItem();
        });
    }

    /**
     * Registered only in video mode; the later isVideo checks inside the callbacks repeat that
     * condition.
     */
    public final void observePublish() {
        if (!isVideo()) {
            return;
        }

        viewModel.uploadResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onComplete() {
                if (isVideo()) {
                    hideLoadingLater();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result instanceof String) {
                    if (!isVideo()) {
                        return;
                    }
                    // A "SUCCESS" string is ignored; any other string is treated as the uploaded
                    // cover's URL.
                    if ("SUCCESS".equals(result)) {
                        return;
                    }
                    coverUrl = (String) result;

                    // Shows the cover in the portrait view when showCover judged the video taller
                    // than wide, otherwise in the landscape view.
                    final ImageView iv = portrait ? binding.ivCoverPortrait : binding.ivCover;
                    ImageLoader.loadStringOptional(iv, coverUrl, false);


                    if (isViewModelNull()) {
                        return;
                    }

                    viewModel.setCoverUrl(coverUrl);
                }
            }

            @Override
            public void onError(boolean isNeedLogin, String msg) {
                if (isVideo()) {
                    //否则忽略这个错误
                    showToast(msg);
                }
            }
        });
    }

    public final void bindClicks() {
        binding.head.headTvTitle.setText(type == 1 ? "发布图文" : "发布视频");
        binding.head.headTvRight.setText("下一步");

        binding.head.headIvBack.setOnClickListener(this);
        binding.head.headTvRight.setOnClickListener(this);

        binding.checkSelf.setOnClickListener(this);
        binding.checkTransfer.setOnClickListener(this);

        // The cover preview and cover-edit views only react to clicks in video mode.
        if (isVideo()) {
            binding.flCover.setOnClickListener(this);
            binding.editCover.setOnClickListener(this);
        }
    }

    /**
     * Observers are registered before the initial values and the draft restore are requested, so
     * this fragment receives them. The view model must exist before observePublish dereferences
     * it.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(_mActivity, viewModelFactory).get(PostV2ViewModel.class);
        viewModel.type.set(type);

        binding.setViewModel(viewModel);
        PostingManager.getInstance().setSaveType(type);

        //加载草稿
        viewModel.restoredDraft.observe(getViewLifecycleOwner(), this::restoreDraft);
        // Newly picked media becomes the single video cover in video mode and extra grid items
        // otherwise; fromLoad is false so the uploads get queued.
        viewModel.pendingMedia.observe(getViewLifecycleOwner(), list -> {
            if (list == null || list.isEmpty()) {
                return;
            }

            if (isVideo()) {
                showCover(list, false);
                return;
            }

            appendBeans(list, false);
        });

        // A zero flag greys out and disables the "next" button; any other value enables it in the
        // primary color.
        viewModel.selectedFlags.observe(getViewLifecycleOwner(), integer -> {
            int color = integer != 0 ? R.color.colorPrimary : R.color.gray_9b;
            binding.head.headTvRight.setTextColor(resolveColor(color));
            binding.head.headTvRight.setEnabled(integer != 0);
            binding.head.headTvRight.setClickable(integer != 0);
        });

        viewModel.originalStatus.observe(getViewLifecycleOwner(), integer -> {
            final boolean selfSelect = integer == 1;
            binding.checkSelf.setSelected(selfSelect);
            binding.checkTransfer.setSelected(!selfSelect);
        });

        // Starts with "next" disabled and the self-made option selected before any draft is
        // restored.
        viewModel.setSelectedFlags(0);
        viewModel.setOriginalStatus(1);
        viewModel.restoreDraft();

        observePublish();
    }

    public final boolean isVideo() {
        return type == 2;
    }

    /**
     * Runs on each onSupportVisible and may come before the view exists, hence the binding check.
     * The grid items, placeholder included, are copied into a new list before submitPost, and
     * nothing is saved when every field is empty.
     */
    public final void autoSave() {
        if (binding == null) {
            return;
        }
        if (isViewModelNull()) {
            return;
        }

        String topic = binding.editTitle.getText().toString();
        String content = binding.editDescription.getText().toString();
        final String text = binding.editContent.getText().toString();
        List<ResourceBean> images = new ArrayList<>();
        if (adapter != null) {
            images.addAll(adapter.getItems());
        }

        if (!viewModel.hasContent(text, content, topic)) {
            return;
        }
        viewModel.submitPost(topic, content, text, images);
    }

    public final void pickMedia() {

        boolean canSelect = true;

        // Picking is blocked while any real picture is still uploading; the placeholder is
        // skipped.
        final List<ResourceBean> beans = adapter == null ? new ArrayList<>() : adapter.getItems();
        if (beans != null && !beans.isEmpty()) {
            for (ResourceBean resourceBean : beans) {
                if (resourceBean.isAdd()) {
                    continue;
                }
                if (resourceBean.getStatusUpload() != 2) {
                    canSelect = false;
                }
            }
        }

        if (!canSelect) {
            showToast("正在上传图片, 请耐心等待");
            return;
        }

        if (!isVideo()) {
            // A missing permission triggers a request instead; once every permission is granted,
            // its callback calls pickMedia again.
            if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.IMAGE_PERMISSIONS)) {
                requestPermissions(PermissionUtils.IMAGE_PERMISSIONS);
                return;
            }

            if (isViewModelNull()) {
                return;
            }
            // The view model is handed to MediaPicker as the receiver of the picked files.
            MediaPicker.pickImageForFragment(this, viewModel);
        } else {
            if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.VIDEO_PERMISSIONS)) {
                requestPermissions(PermissionUtils.VIDEO_PERMISSIONS);
                return;
            }

            if (isViewModelNull()) {
                return;
            }
            MediaPicker.pickVideoForFragment(this, viewModel);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        confirmExit();
        // Always consumes back presses so that confirmExit decides whether to leave.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes non-null arguments, so the fragment must be built through newInstance.
        type = getArguments().getInt("type");
        circleName = getArguments().getString("circle_name", "");

        StatisticUtils.onEvent(_mActivity, isVideo() ? "V2_PUBLISH_VIDEO" : "V2_PUBLISH_PICTURE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostV2Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes late bus or posted callbacks skip the grid after the view is
        // gone.
        adapter = null;
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run before initViewModel, because the pendingMedia and draft observers
        // call appendBeans, which returns early without an adapter.
        bindClicks();
        initAdapter();
        initViewModel();
        observeAddedPaints();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Saves a draft each time the fragment becomes visible, until finishPage turns this off.
        if (draftOnResume) {        //其他情况再保存
            autoSave();
        }
    }

    public static PostV2Fragment newInstance(int type, String circleName) {
        PostV2Fragment fragment = new PostV2Fragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("circle_name", circleName);
        fragment.setArguments(bundle);

        return fragment;
    }

    //更新
    public final void updateUploadState(final ResourceBean resourceBean) {
        // Status 3 means failed, 2 finished, and anything else in progress; for example, progress
        // 42 shows 42 on the bar and in the text.
        final int state = resourceBean.getStatusUpload();
        final boolean failed = state == 3;
        // Clearing the listener first means only the failed state leaves the text clickable for a
        // retry.
        binding.txtPostProgress.setOnClickListener(null);
        binding.txtPostProgress.setVisibility(View.VISIBLE);
        binding.progressUpload.setVisibility(View.VISIBLE);
        binding.ivPlay.setImageResource(
                failed ? R.mipmap.ic_again_play : R.mipmap.icon_play_60dp);
        binding.ivPlay.setClickable(failed);
        binding.ivPlay.setColorFilter(failed ? Color.RED : Color.WHITE);

        if (failed) {
            binding.ivPlay.setOnClickListener(this);     //这里变成可以直接点击的按钮
            binding.txtPostProgress.setOnClickListener(this);
            binding.txtPostProgress.setText("上传失败,点击重新上传");
        } else if (state == 2) {
            binding.txtPostProgress.setText("上传完成");
            binding.progressUpload.setProgress(100);

            // A finished video is only added to the view model here, together with any cover URL
            // already known.
            uploadBean(resourceBean);
        } else {
            final int progress = resourceBean.getCurrentProgress();
            binding.progressUpload.setProgress(progress);
            binding.txtPostProgress.setText("视频上传中，请耐心等待" + progress + "% ...");
        }
    }

    public final void uploadBean(final ResourceBean resourceBean) {
        if (isViewModelNull() || resourceBean == null) {
            return;
        }
        // If the cover upload finishes after the video, observePublish passes the URL to the view
        // model through setCoverUrl instead.
        if (!TextUtils.isEmpty(coverUrl)) {
            resourceBean.setCoverUrl(coverUrl);
        }
        viewModel.addResource(resourceBean);
    }

    /**
     * Uses only the first bean. When fromLoad is true it shows the draft's stored cover as already
     * uploaded. Otherwise it builds a local thumbnail, uploads it and submits the video.
     */
    public final void showCover(final List<ResourceBean> beans, final boolean fromLoad) {
        final ResourceBean resourceBean = beans.get(0);
        if (resourceBean == null) {
            return;
        }

        //设置视频的预览图
        hasMedia = true;

        String cover = null;
        if (fromLoad) {
            cover = resourceBean.getCoverUrl();
            binding.txtPostProgress.setVisibility(View.VISIBLE);
            binding.txtPostProgress.setText("上传完成");
            binding.progressUpload.setVisibility(View.VISIBLE);
            binding.progressUpload.setProgress(100);
        } else {
            cover = MediaUtils2.saveBitmapToCacheWithSize(_mActivity, resourceBean.getPath(), true);
            // A returned string such as "c.jpg,,720,,1280" is split into a path of "c.jpg", a
            // width of 720 and a height of 1280, which makes portrait true below.
            if (!TextUtils.isEmpty(cover) && cover.contains(",,")) {
                final String tmp = cover;
                final String[] values = tmp.split(",,");
                cover = values[0];
                resourceBean.setWidth(Integer.parseInt(values[1]));
                resourceBean.setHeight(Integer.parseInt(values[2]));
            }
        }

        // Equal width and height count as landscape.
        portrait = resourceBean.getWidth() < resourceBean.getHeight();

        if (!portrait) {
            ImageLoader.loadUrlOrLocalPlain(binding.ivCover, cover);
        } else {
            binding.ivCoverPortrait.setVisibility(View.VISIBLE);
            // In portrait mode the bitmap fills the portrait view and is also drawn into the
            // landscape view through loadObjectWithSize.
            Glide.with(_mActivity).asBitmap().load(cover).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    binding.ivCoverPortrait.setImageBitmap(resource);
                    ImageLoader.loadObjectWithSize(binding.ivCover, resource, 8);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        // Marks the bean as a video, so later bus events for it reach updateUploadState.
        resourceBean.setResourceType(2);
        resourceBean.setThumbnailPath(cover);
        binding.editCover.setVisibility(View.VISIBLE);      //编辑封面

        if (!fromLoad) {
            viewModel.uploadFile(cover);
            PostingManager.getInstance().submitResource(resourceBean);
            mBean = resourceBean;
        }

        // Video mode empties and hides the grid, then drops the adapter, so later appendBeans,
        // updateItem and addAddItem calls return early.
        if (adapter == null) {
            return;
        }
        //隐藏图片列表
        adapter.replaceItems(new ArrayList<>());
        binding.recyclerView.setVisibility(View.GONE);
        adapter = null;
    }

    //恢复草稿
    public final void restoreDraft(final SaveUploadEntity entity) {
        // In video mode the title and description are restored before the cover, and the cover
        // only when the draft holds at least one bean.
        if (isViewModelNull() || entity == null) {
            return;
        }
        final String text = entity.getContent();
        final List<ResourceBean> beans = entity.getResourceBeans();
        final int size = beans == null ? 0 : beans.size();
        final boolean empty = TextUtils.isEmpty(text);
        if (isVideo()) {
            final String name = entity.getTitle();
            if (!TextUtils.isEmpty(name)) {
                binding.editTitle.setText(name);
            }

            if (!empty) {
                binding.editDescription.setText(text);
            }
            if (size <= 0) {
                return;
            }

            //显示视频的view
            showCover(beans, true);

        } else {
            // Restored pictures are appended with fromLoad true, so they are not queued for upload
            // again.
            appendBeans(beans, true);

            if (!empty) {
                binding.editContent.setText(text);
                if (!isViewModelNull()) {
                    // Restored text sets flag 1 through setFlag.
                    viewModel.setFlag(1);
                }
            }
        }
    }

    /**
     * Expects the placeholder to be the last item. For example, a size of 3 (2 pictures plus the
     * placeholder) with 4 new beans gives a total of 7, so they are inserted at index 2, ahead of
     * the placeholder.
     */
    public final void appendBeans(List<ResourceBean> beans, boolean fromLoad) {
        if (adapter == null || beans == null) {
            return;
        }
        //删除掉【+】项

        int size = adapter.getItems().size();
        int total = size + beans.size();
        //数量目前最大是50个
        if (total > 50) {
            adapter.removeItem(size - 1);
            if (total > 51) {
                beans = beans.subList(0, 50 - size + 1);
            }
            adapter.addItems(beans);
        } else {
            adapter.insertItems(--size, beans);
        }

        // Only freshly picked beans are queued through PostingManager; restored drafts are not.
        if (!fromLoad) {
            //入队
            PostingManager.getInstance().enqueueVideos(beans);
        }
    }

    public final void updateItem(final ResourceBean resourceBean) {
        if (adapter == null) {
            return;
        }

        // The status is read before post, and the adapter is checked again inside, because the
        // view may be destroyed before the posted block runs.
        final int state = resourceBean.getStatusUpload();
        post(() -> {
            if (state == 2) {
                uploadBean(resourceBean);
            }

            if (adapter != null) {
                adapter.notifyProgress(resourceBean);
            }
        });
    }

    public final void requestPermissions(String[] ps) {
        PermissionUtils.requestPermissions(_mActivity, ps, new com.hjq.permissions.OnPermission() {
            @Override
            public void hasPermission(List<String> permissionsGranted, boolean isAll) {
                // Partial grants only warn; the picker opens only once every permission it
                // needs is present.
                if (!isAll) {
                    showToast("部分权限获取失败，可能导致某些功能无法使用!");
                    return;
                }
                pickMedia();
            }

            @Override
            public void noPermission(List<String> permissionsDenied, boolean someDenied) {
                // Any denial only shows a toast and does not open the picker.
                showToast("权限获取失败!");
            }
        });
    }
}
