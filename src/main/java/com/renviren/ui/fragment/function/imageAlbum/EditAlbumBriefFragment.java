/*
 * Screen for editing an existing image album's name, description and cover. onCreate reads the
 * album id that newInstance put in the arguments, and onCreateView inflates the binding and
 * attaches the three click listeners. onViewCreated subscribes to UserViewModel before asking it
 * for the album detail, and a successful detail fills the form. A cover chosen through
 * PictureSelector comes back in onActivityResult, which stores the file in coverPath. Saving sends
 * the edited fields plus coverPath to UserViewModel.editAlbum, and the albumEdit observer closes
 * the page when the returned status is 1.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumEditBriefBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.util.glide.GlideImageEngine;
import app.media.MediaUtils2;
import app.ui.misc.PermissionUtils;

import java.util.List;

/**
 * 画集的简介编辑
 *
 * 1. 顶部提供关闭页面 和 保存信息 的按钮
 * 2. 提供修改画集封面 和 名称 的操作
 */
public class EditAlbumBriefFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentAlbumEditBriefBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;

    /**
     * Stays -1 when there are no arguments or no id under the key, and fetchAlbumDetail then skips
     * loading.
     */
    public int albumId = -1;   //  画集id
    /**
     * Null until a picture is picked in onActivityResult, so a save without picking passes null as
     * the cover.
     */
    public String coverPath;   //  封面地址

    public ImageAlbumDetailData albumData;

    public static EditAlbumBriefFragment newInstance(int albumId) {
        EditAlbumBriefFragment fragment = new EditAlbumBriefFragment();
        Bundle args = new Bundle();
        args.putInt("param_album_id", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;
        albumId = args.getInt("param_album_id", -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before initViews, which attaches listeners to its views, and before
        // the observers set up in onViewCreated fill it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_edit_brief, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: observeViewModel assigns userViewModel, which fetchAlbumDetail
        // dereferences, so swapping these calls would throw a NullPointerException.
        observeViewModel();
        fetchAlbumDetail();
    }

    public final void initViews() {
        binding.titleBinding.titleText.setText("编辑简介");
        // 右上角操作文案
        binding.titleBinding.rightText.setText(R.string.str_save);
        binding.titleBinding.rightText.setTextColor(getResources().getColor(R.color.text_light));

        // 关闭页面
        binding.titleBinding.backImage.setOnClickListener(new CloseBriefClickListener(this));

        // 编辑画集封面
        binding.coverImage.setOnClickListener(new PickImageClickListener(this));

        // 保存简介信息
        binding.titleBinding.rightText.setOnClickListener(new SaveBriefClickListener(this));
    }

    public final void observeViewModel() {
        // Uses whatever viewModelFactory holds at this point; both observers below are bound to
        // the view lifecycle, so they stop at onDestroyView.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);

        // 画集详情
        userViewModel.albumDetail.observe(getViewLifecycleOwner(), new BaseObserver<ImageAlbumDetailData>() {
            @Override
            public void onSuccess(ImageAlbumDetailData entity) {
                // 展示画集信息
                EditAlbumBriefFragment.this.albumData = entity;
                fillAlbumData();
            }

            @Override
            public void onError(boolean flagTokenInvalid, String message) {
                // 展示提示信息
                showToast(message);
            }
        });

        // 保存画集简介的结果
        userViewModel.albumEdit.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (resource == null) return;
                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    showToast(resource.getMessage());
                    return;
                }

                // 保存完成
                BaseResult<Object> data = resource.getData();
                if (data != null) {
                    if (1 == data.getStatus()) {
                        // 成功结果
                        // 关闭当前页面
                        pop();

                    } else {
                        // 展示提示信息
                        showToast(data.getMessage());
                    }

                } else {
                    // null 结果
                    showToast(resource.getMessage());
                }
            }
        });
    }

    // 获取画集信息
    public final void fetchAlbumDetail() {
        if (albumId < 0) return;
        userViewModel.loadAlbumDetail(albumId);
    }

    public final void fillAlbumData() {
        // The detail, its picture collection and its user info must all be non-null or the form is
        // left as is; the user info is not read here, but a null one still stops the fill.
        if (albumData == null) return;
        ImageAlbumBean pictureCollection = albumData.getPictureCollection();
        if (pictureCollection == null) return;
        if (albumData.getUserInfo() == null) return;
        String name = pictureCollection.getName();
        String brief = pictureCollection.getDes();
        String coverUrl = pictureCollection.getCoverUrl();

        binding.nameEdit.setText(name);
        binding.briefEdit.setText(brief);
        ImageLoader.with(binding.coverImage)
                .load(coverUrl)
                .placeholder(R.mipmap.img_cover_album)
                .into(binding.coverImage);
    }

     public final void openImagePicker() {
         // Without gallery permission this click only requests it, with request code 300, and
         // returns without opening the picker.
         if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.GALLERY_PERMISSIONS)) {
             PermissionUtils.requestPermissions(this, PermissionUtils.GALLERY_PERMISSIONS, 300);
            return;
         }
         // Opens a single-image gallery picker (minimum and maximum of one) with cropping on and
         // compression off; 321 is the request code that onActivityResult checks to recognise the
         // reply.
         PictureSelector.create(this)
                 .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                 .imageEngine(GlideImageEngine.getInstance())
                 .maxSelectNum(1)
                 .minSelectNum(1)
                 .imageSpanCount(4)
                 .selectionMode(1)   // 单选或多选
                 .isPreviewImage(true)
                 .imageFormat(PictureMimeType.ofPNG())
                 .isZoomAnim(true)
                 .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                 .isEnableCrop(true)
                 .isCompress(false)
                 .hideBottomControls(false)
                 .isGif(false)
                 .compressSavePath(MediaUtils2.getPicturesDirectory())
                 .freeStyleCropEnabled(true)
                 .circleDimmedLayer(false)
                 .showCropFrame(true)
                 .showCropGrid(false)
                 .isOpenClickSound(false)
                 .isPreviewEggs(false)
                 .minimumCompressSize(100)
                 .synOrAsy(true)
                 .rotateEnabled(false)
                 .scaleEnabled(true)
                 .isDragFrame(true)
                 .forResult(321);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选取封面图片的回调
        if (-1 == resultCode) {
            if (321 == requestCode) {
                //  从数据中获取 裁剪结果地址
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) return;
                LocalMedia media = selectList.get(0);
                String path;
                // Takes the most processed file: the compressed path first, then the cropped path,
                // then the original. With compression off in openImagePicker, an item that reports
                // it was cut yields getCutPath, otherwise getPath.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    if (media.isCut())
                        path = media.getCutPath();
                    else
                        path = media.getPath();
                }
                // An empty path leaves both coverPath and the shown cover unchanged.
                if (TextUtils.isEmpty(path)) return;
                coverPath = path;
                // 展示封面
                ImageLoader.with(this).load(path).into(binding.coverImage);
            }
        }
    }

    public final void saveBrief() {
        // Only the name is required; an empty description is sent as an empty string, and the
        // cover may be null.
        String name = binding.nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("画集名称不能为空");
            return;
        }
        String brief = binding.briefEdit.getText().toString();
        // The outcome arrives through the albumEdit observer set up in observeViewModel, not as a
        // return value.
        userViewModel.editAlbum(albumId, name, brief, coverPath);
    }

}
