/*
 * Shows one chosen image, sends it to the creation view model for processing, and displays the
 * returned image in place of the original. The mode passed to newInstance decides which buttons
 * and title-bar text updateButtons shows. In mode 1 the title-bar right button moves the screen to
 * mode 2 in place. Each successful upload stores its result in comicPath, which later cartoon
 * requests, the back handler and the material screen reuse. A shared guideStep counter keeps the
 * one-time guide tips in order: separate, next, cartoon, then save.
 */
package com.renviren.ui.creation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentPictureComicBinding;
import com.renviren.ui.base.BaseFragment;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import javax.inject.Inject;

import support.app.ui.dialog.DialogUtils;
import support.app.util.GuideStore;
import support.app.util.guide.GuideTipHelper;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

public class PictureComicFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentPictureComicBinding binding;
    /**
     * Source image path read from the arguments in initViews; it is sent for separation and for
     * the first cartoon request.
     */
    public String imagePath;
    // 1: portrait separation, 2: portrait cartoon, 3: picture cartoon
    public int mode = -1;
    /**
     * Path of the latest processed image; it stays null until the first successful upload.
     */
    public String comicPath;
    public MaterialSource materialSource = null;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public CreationViewModel viewModel;
    public GuideTipHelper guideHelper;
    /**
     * Counts the guide tips shown in this fragment. Each show method returns early once the
     * counter passes its own limit: separate needs 0, next at most 1, cartoon at most 2, save at
     * most 3. The full mode-1 flow moves it 0→1→2→3→4.
     */
    public volatile int guideStep = 0;

    /**
     * The path is stored under the runtime class name of the Bundle, and initViews reads it back
     * with the same expression; mode goes under "vis" and the material under "material".
     */
    public static PictureComicFragment newInstance(String imagePath, int mode, MaterialSource materialSource) {
        PictureComicFragment fragment = new PictureComicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(bundle.getClass().getName(), imagePath);
        bundle.putInt("vis", mode);
        bundle.putSerializable("material", materialSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_comic, container, false);
        // initViews must run first because it reads the arguments and sets mode, which the guides
        // and click handlers depend on.
        initViews();
        initViewModel();
        bindClicks();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (guideHelper != null) {
            guideHelper.dismiss();
            guideHelper = null;
        }
        if(binding!=null){
            binding.unbind();
            binding = null;
        }
    }

    public final void bindClicks() {
        // Sends the original image as upload type 1 and shows a loading message until the observer
        // replies.
        binding.btnSeparate.setOnClickListener(v -> {
            String uri = imagePath;
            if (uri == null) {
                return;
            }
            showLoading("人像分离中,请耐心等待！");
            viewModel.submitUpload(1, uri);
        });

        binding.btnCartoon.setOnClickListener(v -> {
            // In mode 2 the cartoon request reuses an earlier result when one exists, sent as type
            // 2 with comicPath. Without one, the original image is sent as type 3. For example,
            // after a mode-1 separation has returned a path, tapping here in mode 2 sends that
            // path.
            if (mode == 2) {
                showLoading("人像动漫中，请耐心等待！");
                if (comicPath == null) {
                    viewModel.submitUpload(3, imagePath);
                } else {
                    viewModel.submitUpload(2, comicPath);
                }
            }

            if (mode == 3) {
                showLoading("图片动漫中，请耐心等待！");
                viewModel.submitUpload(3, imagePath);
            }

        });
    }

    /**
     * Without arguments it shows a toast and returns before any image or listener is set up,
     * leaving mode at -1.
     */
    public final void initViews() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.show("图片加载失败！请重新选择图片");
            return;
        }

        imagePath = arguments.getString(arguments.getClass().getName());
        // A missing "vis" key yields 0, which falls through the default branch of updateButtons
        // and changes nothing.
        mode = arguments.getInt("vis");
        materialSource = (MaterialSource)arguments.getSerializable("material");

        updateButtons(mode);

        // Only mode 2 with a processed result asks whether to keep the material. Every other case
        // leaves the screen directly.
        binding.titleBar.ivBack.setOnClickListener(v -> {
            if (mode == 2) {
                if (comicPath != null) {
                    showSaveMaterialDialog();
                } else {
                    popBack();
                }
            } else {
                popBack();
            }
        });

        binding.titleBar.viewLine.setVisibility(View.GONE);
        binding.titleBar.tvRight.setTextColor(Color.BLACK);
        ImageLoader.loadImage(binding.ivPicture, imagePath);

        // In mode 1 this button acts as "next": it switches to mode 2 in place, swaps the buttons
        // and offers the cartoon guide. In the other modes it logs an event and opens the material
        // screen with the original path, the result path and the material id.
        binding.titleBar.tvRight.setOnClickListener(v -> {
            if (mode == 1) {
                mode = 2;
                updateButtons(mode);
                showCartoonGuide();
            } else {
                StatisticUtils.onEvent(activity, "CREATION_BTN_MATERIAL_SAVE");
                startFragment(CreativeMaterialFragment.newInstance(imagePath, comicPath, materialSource.getId()));
            }
        });
        showSeparateGuide();
    }

    public final void initViewModel() {

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CreationViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Every upload type reports to this observer. A null result is treated as a failure.
        // Otherwise the result replaces comicPath and the shown image, and mode 1 then offers the
        // next tip while other modes offer the save tip.
        viewModel.getUploadResult().observe(getViewLifecycleOwner(), new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                if (result == null) {
                    ToastUtils.show("控图失败，请重试！");
                    return;
                }

                comicPath = result;
                ImageLoader.loadImage(binding.ivPicture, result);

                if (mode != 1) {
                    showSaveGuide();
                } else {
                    showNextGuide();
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Guides appear only while the global store says they have not been shown and mode is below 3,
     * so picture-cartoon mode never gets them.
     */
    public final boolean canShowGuide() {
        return !GuideStore.isGuideShown() && mode < 3;
    }

    public final void showCartoonGuide() {
        if (!canShowGuide()) {
            return;
        }

        if(guideStep > 2){
            return;
        }

        // Runs 100 ms later and rechecks binding, because the fragment can detach before the
        // runnable fires.
        binding.btnCartoon.postDelayed(() -> {
            if (binding == null) {
                return;
            }
            if (guideHelper == null) {
                guideHelper = new GuideTipHelper();
            }
            String guideTip = getResources().getString(R.string.txt_guide_cartoon);
            guideHelper.showTip(activity, binding.btnCartoon, guideTip);
            guideStep++;
        }, 100);


    }


    /**
     * Shown immediately and anchored on the title-bar right button, right after a mode-1 upload
     * succeeds.
     */
    public final void showNextGuide() {
        if (!canShowGuide()) {
            return;
        }
        if(guideStep > 1){
            return;
        }
        if (guideHelper == null) {
            guideHelper = new GuideTipHelper();
        }
        String guideTip = getResources().getString(R.string.txt_guide_next);
        guideHelper.showTitleTip(activity, binding.titleBar.tvRight, guideTip, false);
        guideStep++;

    }

    /**
     * Also anchored on the title-bar right button. It follows a successful upload in any mode
     * other than 1.
     */
    public final void showSaveGuide() {
        if (!canShowGuide()) {
            return;
        }
        if (guideStep > 3) {
            return;
        }

        if (guideHelper == null) {
            guideHelper = new GuideTipHelper();
        }
        String guideTip = getResources().getString(R.string.txt_guide_save);
        guideHelper.showTitleTip(activity, binding.titleBar.tvRight, guideTip, mode != 3);
        guideStep++;



    }

    public final void showSeparateGuide() {
        if (!canShowGuide()) {
            return;
        }

        if(guideStep >0){
            return;
        }
        binding.btnSeparate.postDelayed(() -> {
            if (binding == null) {
                return;
            }
            if (guideHelper == null) {
                guideHelper = new GuideTipHelper();
            }
            String guideTip = getResources().getString(R.string.txt_guide_separate);
            guideHelper.showTip(activity, binding.btnSeparate, guideTip);
            guideStep++;
        }, 100);
    }

    /**
     * Confirm opens the material screen. Cancel sends comicPath as upload type 4 and then leaves
     * the screen. Both callbacks return true.
     */
    public final void showSaveMaterialDialog(){
        DialogUtils.showConfirm(activity, "是否保存创作素材？", new DialogUtils.OnConfirmListener() {
            @Override
            public boolean onConfirm() {
                startFragment(CreativeMaterialFragment.newInstance(imagePath, comicPath, materialSource.getId()));
                return true;
            }

            @Override
            public boolean onCancel() {
                viewModel.submitUpload(4, comicPath);
                popBack();
                return true;
            }
        });
    }

    /**
     * The parameter shadows the field. Modes 2 and 3 show only the cartoon button with a save
     * title, and mode 3 also relabels that button. Mode 1 shows only the separate button with a
     * next title.
     */
    public final void updateButtons(int mode) {
        switch (mode) {
            case 3:
                binding.titleBar.tvRight.setText("保存");
                binding.btnCartoon.setText("图片漫画化");
                binding.btnSeparate.setVisibility(View.GONE);
                binding.btnCartoon.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.titleBar.tvRight.setText("保存");
                binding.btnSeparate.setVisibility(View.GONE);
                binding.btnCartoon.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.titleBar.tvRight.setText("下一步");
                binding.btnSeparate.setVisibility(View.VISIBLE);
                binding.btnCartoon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
