/*
 * Builds the post-publishing screen: it reads the publish type and an optional topic from the
 * launching intent and hands nearly all UI work to a PublishViewManager that is created before
 * anything else. The presenter gets the resource type, the ViewModel, the initial topic and every
 * click, and every setup step returns early if it is missing. Results from the media picker and
 * the topic chooser, permission results and the back key are sent back into the same presenter.
 * onDestroy releases it and clears the field, so callbacks arriving afterwards skip it.
 */
package com.renviren.ui.activity.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renviren.R;
import com.renviren.databinding.ActivityPublishBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.viewModel.publish.PublishViewModel;
import com.xy51.libcommon.bean.TopicBean;

import app.common.util.ToastUtils;
import lib.statusbar.util.StatusBarHelper;
import app.ui.publish.PublishViewManager;
import app.media.MediaPicker;

import java.util.List;

public class PublishActivity extends BaseActivity {

    /**
     * Read from the "type" extra, default 1. The video length check runs only when it is 2, and
     * the permission result opens the image picker only when it is 1 (the video picker otherwise).
     */
    public int publishType = 1; //1=图片，2=视频
    public TopicBean topic;
    public ActivityPublishBinding binding;
    public PublishViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public PublishViewManager presenter;

    //创建意图
    public static void startPublish(Context context, int resourcesType, TopicBean topic) {
        // The keys "type" and "data" are the ones onCreate reads back, so both sides must change
        // together.
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("type", resourcesType);
        intent.putExtra("data", topic);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化View
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish);
        // The presenter is created before the intent is parsed so setResourceType can be applied
        // right away.
        presenter = new PublishViewManager(this, binding);
        //解析数据
        if (getIntent() != null) {
            publishType = getIntent().getIntExtra("type", 1);
            topic = getIntent().getParcelableExtra("data");
            presenter.setResourceType(publishType);
        }
        // 初始化VM
        initViewModel();
        // 初始化View
        initView();
        // 显示话题
        applyTopic();
        // 初始化监听器
        bindClickListeners();
        // 初始状态栏
        initSystemBars();
    }


    /**
     * 初始状态栏
     */
    public final void initSystemBars() {
        StatusBarHelper.setStatusBarColor(this, 0, null);
        StatusBarHelper.setLightStatusBar(this);
    }

    /**
     * 绑定按钮监听器
     */
    public final void bindClickListeners() {
        if (presenter == null) return;
        // All seven views share one presenter as their listener, so the presenter must tell them
        // apart itself.
        binding.publishButton.setOnClickListener(presenter);
        binding.backButton.setOnClickListener(presenter);
        binding.chooseTopicLayout.setOnClickListener(presenter);
        binding.clearTopicButton.setOnClickListener(presenter);
        binding.visibilityText.setOnClickListener(presenter);
        binding.addMediaText.setOnClickListener(presenter);
        binding.topicText.setOnClickListener(presenter);
    }

    /**
     * 初始话题
     */
    public final void applyTopic() {
        if (presenter == null) return;
        presenter.addTopic(topic);
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        if (presenter == null) return;
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        // The ViewModel reaches the presenter here, before initView asks it to refresh the views.
        presenter.setViewModel(viewModel);
    }

    /**
     * 初始化View
     */
    public final void initView() {
        if (presenter == null) return;
        presenter.refreshViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null || list.isEmpty()) return;
                // For video, only the first selected item is checked; if it fails, nothing from
                // the list is added.
                if (publishType == 2) {
                    LocalMedia localMedia = list.get(0);
                    if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) return;
                    long duration = localMedia.getDuration();
                    // Integer division truncates: 300999 gives 300 and is accepted, 301000 gives
                    // 301 and is rejected, and 4999 gives 4 and is rejected.
                    duration = duration / 1000;
                    if (duration > 300) {
                        ToastUtils.show("视频时长已超过5分钟，请重新选择");
                        return;
                    }
                    if (duration < 5) {
                        ToastUtils.show("视频时长小于5秒，请重新选择");
                        return;
                    }
                }
                if (presenter != null) presenter.addMedia(list);
            } else if (requestCode == 122) {
                if (presenter == null) return;
                if (data == null || data.getParcelableExtra("topic_data") == null) return;
                presenter.addTopic(data.getParcelableExtra("topic_data"));
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (presenter == null) return;
        // If there is unsaved content, back opens the discard dialog instead of leaving. With no
        // presenter the press is ignored.
        if (presenter.hasContent()) {
            presenter.showDiscardDialog();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.release();
        presenter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides, and a denial returns without any message.
        if (grantResults == null || grantResults.length <= 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // Request 400 opens the picker that matches publishType, and request 500 goes on to
        // submitPublish.
        if (requestCode == 400) {
            if (publishType == 1) {
                MediaPicker.pickImage(this);
            } else {
                MediaPicker.pickVideo(this);
            }
        } else if (requestCode == 500) {
            if (presenter != null) presenter.submitPublish();
        }
    }

}
