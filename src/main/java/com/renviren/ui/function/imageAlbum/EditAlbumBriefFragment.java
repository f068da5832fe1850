/*
 * Edits an existing album's name, brief and cover. onCreate reads the album id from the arguments,
 * and onViewCreated requests the album detail, whose observer fills the form. The cover listener
 * opens a single-image picker with cropping, and onActivityResult keeps the chosen file path. The
 * save listener sends the name, brief and that path to UserViewModel.editAlbum, and the edit
 * observer closes the page when the server status is 1. The header and cover listeners are
 * separate classes that call back into saveAlbumBrief, openImagePicker and goBack.
 */
package com.renviren.ui.function.imageAlbum;

import android.app.Activity;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumEditBriefBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.glide.GlideApp;
import app.ui.util.glide.GlideImageEngine;
import app.media.MediaUtils2;
import app.ui.misc.PermissionUtils;

import java.util.List;

import javax.inject.Inject;

public class EditAlbumBriefFragment extends BaseFragment implements ResourceObserverCallback {

    private FragmentAlbumEditBriefBinding binding;
    private UserViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Local path of a newly picked cover. It stays null until a pick succeeds and is passed to
     * editAlbum unchanged.
     */
    private String selectedImagePath;
    private static final String PARAM_ALBUM_ID = "param_album_id";
    /**
     * -1 means no id was given. loadAlbumDetail then skips its request, but saving still sends the
     * id.
     */
    private int albumId = -1;
    /**
     * Latest album detail from the server. Only bindAlbumInfo reads it.
     */
    private ImageAlbumDetailData albumDetail;

    public static EditAlbumBriefFragment newInstance(int albumId) {
        EditAlbumBriefFragment fragment = new EditAlbumBriefFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    public EditAlbumBriefFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, albumId stays -1.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        albumId = args.getInt(PARAM_ALBUM_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_edit_brief, container, false);

        // The click handlers set here use viewModel only when clicked, after onViewCreated has
        // created it.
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

        initViewModel();
        loadAlbumDetail();
    }

    private void initViews() {
        binding.titleBinding.titleText.setText("编辑简介");
        binding.titleBinding.rightText.setText(R.string.str_save);
        binding.titleBinding.rightText.setTextColor(getResources().getColor(R.color.text_light));

        // The EditAlbumBriefFragment constructors of the back and save listeners select their
        // direct-call path, which does not go through the click aspect.
        binding.titleBinding.backImage.setOnClickListener(new BackClickListener(this));
        binding.coverImage.setOnClickListener(new PickCoverClickListener(this));
        binding.titleBinding.rightText.setOnClickListener(new SaveClickListener(this));
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);

        viewModel.getAlbumDetailResult().observe(getViewLifecycleOwner(), new BaseObserver<ImageAlbumDetailData>() {
            @Override
            public void onSuccess(ImageAlbumDetailData data) {
                // Stored before binding, because bindAlbumInfo reads the field rather than a
                // parameter.
                albumDetail = data;
                bindAlbumInfo();
            }

            @Override
            public void onFailure(boolean isNetError, String message) {
                showToast(message);
            }
        });

        viewModel.getAlbumEditResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (resource == null) {
                    return;
                }

                final Status status = resource.getStatus();
                // While the edit is loading, only the resource message is shown.
                if (Status.LOADING == status) {
                    showToast(resource.getMessage());
                    return;
                }

                BaseResult<Object> baseResult = resource.getData();
                // With no body, the resource's own message is shown instead.
                if (baseResult == null) {
                    showToast(resource.getMessage());
                    return;
                }

                // A status of 1 closes the page. Any other value keeps the page open and shows the
                // server message.
                if (1 == baseResult.getStatus()) {
                    goBack();
                } else {
                    showToast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * 保存画集简介
     */
    void saveAlbumBrief() {
        String albumName = binding.nameEdit.getText().toString();
        // Only the name is required. An empty brief is sent as an empty string.
        if (TextUtils.isEmpty(albumName)) {
            showToast("画集名称不能为空");
            return;
        }

        String albumBrief = binding.briefEdit.getText().toString();

        // selectedImagePath is null when no new cover was picked.
        viewModel.editAlbum(albumId, albumName, albumBrief, selectedImagePath);
    }


    /**
     * 打开图片选择器
     */
    void openImagePicker() {
        // Without storage permission, this call only requests it with code 300; the picker is not
        // opened on this call.
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS, 300);
            return;
        }

        // Request code 321 given to forResult must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)  /** 单选图片时,不设置,默认1*/
                .minSelectNum(1) /** 最少选择,默认1*/
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                .isEnableCrop(true) /** 是否裁剪*/
                .isCompress(false)
                .hideBottomControls(false)
                .isGif(false) /** 是否显示gif图片*/
                .compressSavePath(MediaUtils2.getPicturesDirectory())
                .freeStyleCropEnabled(true) /** 裁剪框是否可拖拽*/
                .circleDimmedLayer(false)
                .showCropFrame(true) /** 是否显示裁剪矩形边框 圆形裁剪时建议设为false*/
                .showCropGrid(false) /** 是否显示裁剪矩形网格 圆形裁剪时建议设为false*/
                .isOpenClickSound(false)
                .isPreviewEggs(false)
                .minimumCompressSize(100) /** 小于100kb的图片不压缩*/
                .synOrAsy(true) /** 同步true或异步false 压缩,默认同步*/
                .rotateEnabled(false) /** 裁剪是否可旋转图片*/
                .scaleEnabled(true) /** 裁剪是否可放大缩小图片*/
                .isDragFrame(true) /** 是否可拖动裁剪框(固定)*/
                .forResult(321);
    }

    private void loadAlbumDetail() {
        // No request is made without a valid id, so the form stays empty.
        if (albumId < 0) {
            return;
        }

        viewModel.loadAlbumDetail(albumId);
    }

    private void bindAlbumInfo() {
        // A missing detail, collection or user info each leaves the form unchanged.
        if (albumDetail == null) {
            return;
        }
        ImageAlbumBean pictureCollection = albumDetail.getPictureCollection();
        if (pictureCollection == null) {
            return;
        }


        // A detail without user info is handled like a missing one and is not shown.
        if (albumDetail.getUserInfo() == null) {
            return;
        }

        String albumName = pictureCollection.getName();
        String albumDes = pictureCollection.getDes();
        String coverUrl = pictureCollection.getCoverUrl();
        binding.nameEdit.setText(albumName);
        binding.briefEdit.setText(albumDes);

        // The placeholder is shown while the cover loads.
        GlideApp.with(binding.coverImage).load(coverUrl)
                .placeholder(R.mipmap.img_cover_album)
                .into(binding.coverImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (321 == requestCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) {
                    return;
                }

                LocalMedia media = selectList.get(0);
                String filePath;
                // Path preference is the compressed file, then the cropped file, then the
                // original. For example, a cropped, uncompressed pick uses the crop path.
                if (media.isCompressed()) {
                    filePath = media.getCompressPath();
                } else if (media.isCut()) {
                    filePath = media.getCutPath();
                } else {
                    filePath = media.getPath();
                }

                // An empty path keeps the previous cover and the previous selectedImagePath.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }

                selectedImagePath = filePath;
                // Previews the local file only; nothing is uploaded until save.
                GlideApp.with(this).load(selectedImagePath).into(binding.coverImage);
            }
        }
    }
}
