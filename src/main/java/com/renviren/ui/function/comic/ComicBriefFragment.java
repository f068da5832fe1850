/*
 * Shows a work's brief text, which it pulls from the parent fragment through BriefListener once,
 * when the view is created. onAttach requires the parent to implement BriefListener and throws
 * otherwise, and onDetach clears the reference, so the text does not follow later changes until
 * the view is recreated.
 */
package com.renviren.ui.function.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentComicBriefBinding;
import com.renviren.ui.base.BaseFragment;

/**
 * 作品简介
 */
public class ComicBriefFragment extends BaseFragment {

    public FragmentComicBriefBinding binding;
    public BriefListener listener;

    public interface BriefListener {

        /**
         * 获取作品简介
         */
        String getBriefText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof BriefListener) {
            listener = (BriefListener) parentFragment;
        } else {
            throw new RuntimeException(String.valueOf(parentFragment)
                    + " must implement BriefListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_brief, container, false);
        // This runs after onAttach has set the listener, which showBriefText dereferences.
        showBriefText();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public final void showBriefText() {
        String briefText = listener.getBriefText();
        binding.briefText.setText(briefText);
    }
}
