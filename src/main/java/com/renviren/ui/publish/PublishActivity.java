/*
 * Hosts the publish screen for image posts (type 1, the default) or video posts (type 2) and hands
 * the work to PublishPresenter. onCreate reads the type, attaches PublishViewModel to the
 * presenter and only then starts it. Picker results, topic results, permission grants, back
 * presses and destruction are all routed to the presenter. Video selections over MediaUtil's size
 * limit are dropped before they reach it.
 */
package com.renviren.ui.publish;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.ui.base.BaseActivity;
import com.renviren.util.MediaUtil;
import com.renviren.viewModel.publish.PublishViewModel;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.librepository.db.helper.DbHelper;

import java.util.List;

public class PublishActivity extends BaseActivity {

    /**
     * onCreate reads the type extra; when the picker opens, 1 selects images and any other value
     * selects videos.
     */
    public static void startPublish(Context context, int type) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        DbHelper.init(this);
        // The presenter is created before the intent is read so that the type can go straight to
        // setType.
        presenter = new PublishPresenter(this);
        if (getIntent() != null) {
            publishType = getIntent().getIntExtra("type", 1);
            presenter.setType(publishType);
        }
        // setViewModel must run before startLoad so the presenter already has its view model when
        // start is called.
        initViewModel();
        startLoad();
        initExtras();
        initStatusBar();
    }

    private void startLoad() {
        presenter.start();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        getLifecycle().addObserver(viewModel);
        presenter.setViewModel(viewModel);
    }

    private void initExtras() {

    }
    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }
    private PublishPresenter presenter;

    private PublishViewModel viewModel;

    /**
     * Stays 1 when the activity has no intent.
     */
    private int publishType = 1;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // For video, only the first selected item's path is size-checked; an empty
                    // list makes get(0) throw, which is caught, so addMedia still runs.
                    if (publishType == 2) {
                        try {
                            boolean outVideo = MediaUtil.isOverSizeLimit(selectList.get(0).getPath());
                            if (outVideo) return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    presenter.addMedia(selectList);
                    break;
                // Result of the topic picker: TopicActivity returns the chosen TopicBean under
                // "topic_data" with RESULT_OK.
                case 122:
                    if (data != null && data.getParcelableExtra("topic_data") != null) {
                        TopicBean topicBean = data.getParcelableExtra("topic_data");
                        presenter.setTopic(topicBean);
                    }
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides. Once permission is granted, 400 opens the media
        // picker for the type and 500 opens the camera; denials do nothing.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 400:
                        if (publishType == 1) {
                            MediaUtil.openImagePicker(this);
                        } else {
                            MediaUtil.openVideoPicker(this);
                        }
                        break;
                    case 500:
                        if (presenter != null) {
                            presenter.openCamera();
                        }
                        break;
                }
            }
        }
    }
    @Override
    public void onBackPressedSupport() {
        // With no presenter, neither branch runs and the back press is ignored; otherwise the
        // presenter decides whether to handle it itself.
        if (presenter != null) {
            if (presenter.shouldInterceptBack()) {
                presenter.onBackPressed();
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter free its resources after the activity's own teardown.
        if (presenter != null) {
            presenter.release();
        }
    }

}
