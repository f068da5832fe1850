/*
 * Displays one chosen image and sends it, or the latest returned result, through
 * CreationViewModel.requestUploadMaterial, then swaps the shown picture for each URL that comes
 * back. setupViews reads the arguments written by newInstance and wires the header.
 * observeViewModel creates the view model and listens for results. bindClickListeners sends the
 * requests; its lambdas read viewModel only when tapped, so they can be wired before
 * observeViewModel runs. visType is shared state that picks the buttons, the back and header-text
 * actions and whether tips show, and the four guide methods share one guideStep counter so the
 * tips appear in order.
 */
package com.renviren.ui.fragment.creation;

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
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.creation.CreationViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.dialog.CommonDialog;
import app.guide.GuideViewUtil;
import app.ui.misc.DraftStore;

import javax.inject.Inject;

/**
 * Screen for one picked image; visType picks the flow (1 separation then "下一步", 2 cartoon with
 * "保存", 3 whole-picture cartoon with "保存") and every result arrives through
 * CreationViewModel.requestUploadMaterial.
 */
public class PictureComicFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentPictureComicBinding binding;
    public String imagePath;
    /**
     * Latest URL returned by any request, whether a separation or a cartoon result; it stays null
     * until a request succeeds, and a null success leaves the previous value in place.
     */
    public String cartoonPath;
    /**
     * Stays -1 until setupViews reads "vis", and changes from 1 to 2 when the header text is
     * tapped in the separation flow.
     */
    public int visType = -1;
    public MaterialSource material = null;

    @Inject public ViewModelProvider.Factory viewModelFactory;
    public CreationViewModel viewModel;

    public PictureComicFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_comic, container, false);
        setupViews();
        observeViewModel();
        bindClickListeners();
        return binding.getRoot();
    }

    public final void bindClickListeners() {
        binding.separationText.setOnClickListener(v -> {
            if (imagePath == null) return;
            showLoading("人像分离中,请耐心等待！");
            // Code 1 sends the original image, and the result arrives in the observer registered
            // in observeViewModel.
            viewModel.requestUploadMaterial(1,imagePath);
        });
        binding.caricatureText.setOnClickListener(v -> {
            // In the cartoon flow, an earlier result such as the cut-out from the separation step
            // is sent with code 2. Without one, the original image goes with code 3, the same
            // request the whole-picture flow makes.
            if(visType == 2){
                showLoading("人像动漫中，请耐心等待！");
                //提交
                if(cartoonPath == null) viewModel.requestUploadMaterial(3,imagePath);
                else viewModel.requestUploadMaterial(2,cartoonPath);
            }
            if(visType == 3){
                showLoading("图片动漫中，请耐心等待！");
                viewModel.requestUploadMaterial(3,imagePath);
            }
        });
    }

    public final void setupViews() {
        Bundle args = getArguments();
        // Without arguments, imagePath stays null and visType stays -1: no back handler or header
        // action is wired, and the separation click returns at its null check.
        if(args == null){
            ToastUtils.show("图片加载失败！请重新选择图片");
            return;
        }
        // The key is the Bundle class's own name, the same expression newInstance uses, so writer
        // and reader match.
        imagePath = args.getString(args.getClass().getName());
        // Bundle.getInt yields 0 when "vis" is missing, and updateButtons ignores that value,
        // leaving the layout as inflated.
        visType = args.getInt("vis");
        material = (MaterialSource) args.getSerializable("material");
        updateButtons(visType);
        binding.commonHeadBinding.backButton.setOnClickListener(v -> {
            // Leaving the cartoon flow with a result in hand asks whether to save it; every other
            // case pops straight away.
            if(visType == 2){
                if(cartoonPath != null){//展示保存窗口
                    showSaveDialog();
                }else{
                    pop();
                }
            }else{
                pop();
            }
        });
        binding.commonHeadBinding.rightButton.setVisibility(View.GONE);
        binding.commonHeadBinding.rightText.setTextColor(Color.BLACK);
        com.bumptech.glide.Glide.with(_mActivity).load(imagePath).into(binding.portraitImage);

        binding.commonHeadBinding.rightText.setOnClickListener(v -> {
            // In the separation flow the header text reads "下一步" and switches this same screen
            // into the cartoon flow instead of leaving. cartoonPath keeps the separation result
            // for the next cartoon request.
            if(visType == 1){
                visType = 2;
                updateButtons(visType);
                showCartoonGuide();
            }else{
                // Any other flow treats the text as "保存". It stops when ensureLoggedIn() returns
                // true; otherwise it logs the event and opens CreativeMaterialFragment with the
                // original path, the latest result and the material.
                if(ensureLoggedIn()) return;
                StatisticUtils.onEvent(_mActivity, "CREATION_BTN_MATERIAL_SAVE");
                start(CreativeMaterialFragment.newInstance(imagePath, cartoonPath,material));
            }
        });

        // The first tip is posted with a delay, so guideStep rises only when that runnable
        // actually runs.
        showSeparateGuide();
    }

    public final void observeViewModel() {
        //人像结果
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        // Observed with the view lifecycle owner, so callbacks stop when the view is destroyed and
        // a new view registers its own observer.
        viewModel.getUploadMaterialResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {
            @Override
            public void onSuccess(String cartoonUrl) {
                // A null URL counts as failure: a toast shows and both the current picture and
                // cartoonPath stay as they were.
                hideLoadingLater();
                //成功
                if(cartoonUrl == null){
                    ToastUtils.show("控图失败，请重试！");
                    return;
                }
                cartoonPath = cartoonUrl;
                com.bumptech.glide.Glide.with(_mActivity).load(cartoonUrl).into(binding.portraitImage);
                // After a separation the next tip points at "下一步"; in the other flows it points at
                // "保存".
                if(visType != 1){
                    showSaveGuide();
                }else {
                    showNextGuide();
                }
            }

            @Override
            public void onCacheError() {
                hideLoadingLater();
            }

            @Override
            public void onError(boolean shouldRetry, String message) {
                hideLoadingLater();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Positive opens CreativeMaterialFragment with the current result. Negative sends cartoonPath
     * with code 4 and pops right after, without waiting for an answer. Both dismiss the dialog by
     * returning true.
     */
    public final void showSaveDialog() {
        CommonDialog.showCommonDialog(_mActivity, "是否保存创作素材？", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnPositive() {
                start(CreativeMaterialFragment.newInstance(imagePath,  cartoonPath,material));
                return true;
            }

            @Override
            public boolean shouldDismissOnNegative() {
                viewModel.requestUploadMaterial(4,cartoonPath);
                pop();
                return true;
            }
        });
    }

    public GuideViewUtil guideHelper;

    @Override
    public void onDetach() {
        // Dismisses any open tip and nulls binding, so guide runnables still queued return at
        // their binding check.
        super.onDetach();
        if(guideHelper != null){
            guideHelper.dismiss();
            guideHelper = null;
        }
        if(binding != null){
            binding.unbind();
            binding = null;
        }
    }

    /**
     * Tips show only while DraftStore reports the guide as not yet shown and visType is below 3,
     * so never in the whole-picture flow.
     */
    public final boolean canShowGuide(){
        return !DraftStore.isGuideShown()
                && (visType < 3);
    }

    /**
     * Counts the tips shown, and each guide method runs only while the counter is at or below its
     * own limit. Example: the separate tip lifts it to 1; the next tip needs at most 1 and lifts
     * it to 2; the cartoon tip needs at most 2 and lifts it to 3; the save tip needs at most 3 and
     * lifts it to 4, which ends the sequence.
     */
    public volatile int guideStep = 0;
    /**
     * 第一步，引导点击人像分离
     */
    public final void showSeparateGuide(){
        if(!canShowGuide()) return;
        if(guideStep > 0) return;
        binding.separationText.postDelayed(() -> {
            // The view may be gone by the time this delayed runnable runs; onDetach nulls binding
            // for that case.
            if(binding == null) return;
            if(guideHelper == null){
                guideHelper = new GuideViewUtil();
            }
            String content = getResources().getString(R.string.txt_guide_separate);
            guideHelper.showGuide(_mActivity,binding.separationText,content);
            guideStep ++;
        },100);
    }

    /**
     * 第二步，控图动漫引导
     */
    public final void showCartoonGuide(){
        if(!canShowGuide()) return;
        if(guideStep > 2) return;
        binding.caricatureText.postDelayed(() -> {
            if(binding == null) return;
            if(guideHelper == null){
                guideHelper = new GuideViewUtil();
            }
            String content = getResources().getString(R.string.txt_guide_cartoon);
            guideHelper.showGuide(_mActivity,binding.caricatureText,content);
            guideStep ++;
        },100);
    }

    /**
     * 第三步，保存，下一步引导
     */
    public final void showSaveGuide(){
        if(!canShowGuide()) return;
        if(guideStep > 3) return;
        if(guideHelper == null){
            guideHelper = new GuideViewUtil();
        }
        String content = getResources().getString(R.string.txt_guide_save);
        // Anchored to the header text, which reads "保存" in the flows that reach this tip.
        guideHelper.showCanvasGuide(_mActivity,binding.commonHeadBinding.rightText,content, visType !=3);
        guideStep ++;

    }

    public final void showNextGuide(){
        if(!canShowGuide()) return;
        // Passes only when guideStep is 0 or 1, that is, right after the separate tip.
        if(guideStep > 1) return;
        if(guideHelper == null){
            guideHelper = new GuideViewUtil();
        }
        String content = getResources().getString(R.string.txt_guide_next);
        guideHelper.showCanvasGuide(_mActivity,binding.commonHeadBinding.rightText,content,false);
        guideStep ++;

    }

    /**
     * The parameter shadows the field. Values other than 1, 2 and 3 change nothing, and only case
     * 3 relabels the cartoon button.
     */
    public final void updateButtons(int visType){
        switch (visType){
            case 1:
                binding.commonHeadBinding.rightText.setText("下一步");
                binding.separationText.setVisibility(View.VISIBLE);
                binding.caricatureText.setVisibility(View.GONE);
                break;
            case 2:
                binding.commonHeadBinding.rightText.setText("保存");
                binding.separationText.setVisibility(View.GONE);
                binding.caricatureText.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.commonHeadBinding.rightText.setText("保存");
                binding.caricatureText.setText("图片漫画化");
                binding.separationText.setVisibility(View.GONE);
                binding.caricatureText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the three arguments that setupViews reads back; the path key is the Bundle class
     * name.
     */
    public static PictureComicFragment newInstance(String imagePath,int visType,MaterialSource material) {
        PictureComicFragment fragment = new PictureComicFragment();
        Bundle args = new Bundle();
        args.putString(args.getClass().getName(), imagePath);
        args.putInt("vis",visType);
        args.putSerializable("material",material);
        fragment.setArguments(args);
        return fragment;
    }
}
