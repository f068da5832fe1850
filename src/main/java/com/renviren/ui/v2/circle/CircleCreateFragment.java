/*
 * Fragment form for creating a circle from a title, a brief and a cover image. A TextWatcher
 * toggles the create button's selected state while the title is typed. The create click runs the
 * validation checks in order and then hands the values to MainCircleVM.createCircle. The view
 * model's createResult drives the loading indicator and error toasts, and on success it opens
 * CircleCreateSuccessFragment with the returned id. The cover path is set only by the image picker
 * callback and is read during the create click.
 */
package com.renviren.ui.v2.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.databinding.FragmentCircleCreateBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.v2.MainCircleVM;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.GlideImageEngine;
import app.ui.util.glide.ImageLoader;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class CircleCreateFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Set in onCreateView and used by every listener, so none of them may run before the view
     * exists.
     */
    private FragmentCircleCreateBinding binding;
    private MainCircleVM viewModel;
    /**
     * Stays null until the picker returns an image, and the create click refuses to submit while
     * it is empty.
     */
    private String coverPath;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public CircleCreateFragment() {
        // Required empty public constructor
    }
    public static CircleCreateFragment newInstance() {
        return new CircleCreateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleCreateBinding.inflate(inflater);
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
        setupClickListeners();
        observeViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The watcher is attached in onResume and detached here, so it is registered only while
        // the fragment is resumed and is never added twice.
        binding.etTitle.removeTextChangedListener(titleWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etTitle.addTextChangedListener(titleWatcher);
    }

    private final TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only marks the button as selected so it looks enabled; clicks are still validated in
            // full. For example, typing "a" clears the selection, while "ab" sets it.
            boolean valid = isTitleLengthValid(s.toString());
            binding.tvCreate.setSelected(valid);
        }
    };

    private void observeViewModel() {
        //this 本身就是 ViewModelStoreOwner
        viewModel = new ViewModelProvider(this,viewModelFactory).get(MainCircleVM.class);
        // Bound to the view lifecycle owner, so the observer is dropped with the view and a
        // recreated view does not stack observers.
        viewModel.createResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onSuccess(Integer o) {
                // The integer from createResult is passed on as the new circle's id.
                start(CircleCreateSuccessFragment.newInstance(o));
            }

            @Override
            public void onError(boolean origin, String message) {
                showToast(message);
            }
        });
    }

    private void setupClickListeners() {
        binding.layoutTitle.ivBack.setOnClickListener((v) -> pop());
        binding.flCamera.setOnClickListener((v) -> selectCoverImage());
        binding.ivCover.setOnClickListener((v) -> selectCoverImage());
        // The checks run in a fixed order and each one returns after its toast. Only the first
        // failing rule is reported, and createCircle runs only when every check passes.
        binding.tvCreate.setOnClickListener((v)->{
            String circleTitle = binding.etTitle.getText().toString();
            if (TextUtils.isEmpty(circleTitle)){
                showToast("圈子标题不能为空！");
                return;
            }
            if (!isTitleLengthValid(circleTitle)){
                showToast("圈子标题为2-18个字!");
                return;
            }
            // Every character must be a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or a
            // digit. A title with a space or punctuation, such as "my circle", fails here even
            // though its length passed.
            String rule = "^[\\u4E00-\\u9FA5A-Za-z0-9]{2,20}$";
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(circleTitle);
            if (!m.matches()){
                showToast("标题只能输入中文，英文，数字!");
                return;
            }
            String circleBrief = binding.etBrief.getText().toString();
            if (TextUtils.isEmpty(circleBrief)) {
                showToast("圈子介绍不能为空！");
                return;
            }
            // String.length counts UTF-16 code units, so a character outside the Basic
            // Multilingual Plane counts as two toward the 200 limit.
            if (circleBrief.length() > 200) {
                showToast("圈子介绍应在200字内！");
                return;
            }
            if (TextUtils.isEmpty(coverPath)) {
                showToast("圈子封面不能为空！");
                return;
            }
            viewModel.createCircle(circleTitle, circleBrief,coverPath);
        });
    }

    /**
     * Used both by the watcher and by the create click. For example, a title of 2 chars returns
     * true, 18 returns true, and 19 returns false; an empty or null title returns false.
     */
    private boolean isTitleLengthValid(String title){
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        int length = title.length();
        return length <= 18 && length >= 2;
    }

    private void selectCoverImage() {
        // Opens the gallery for images, GIFs included, with exactly one selection. It turns on
        // cropping with a 1:1 starting ratio and free-style crop, and compression with 800 as the
        // minimum compress size.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)

                //是否裁剪 true or false
                .isEnableCrop(true)

                //是否压缩 true or false
                .isCompress(true)
                .imageFormat(PictureMimeType.ofPNG())
                .withAspectRatio(1,1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .isPreviewEggs(true)
                .minimumCompressSize(800)
                .isDragFrame(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null result leaves the previous cover and coverPath unchanged.
                        if (result==null) {
                            return;
                        }
                        // The cropped file path is used as the cover when there is one; images the
                        // picker does not crop, such as GIFs, use the original path.
                        String path = result.get(0).getCutPath();
                        if (TextUtils.isEmpty(path)) {
                            path = result.get(0).getPath();
                        }
                        // The camera placeholder is hidden once a cover is shown, and the same
                        // path is kept as the value that createCircle will upload.
                        ImageLoader.loadStringOptional(binding.ivCover, path,false);
                        binding.flCamera.setVisibility(View.GONE);
                        coverPath = path;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


}
