/*
 * Displays a text brief supplied by the parent fragment, which must implement BriefListener. The
 * check runs in onAttach, and the text is read once each time the view is built.
 */
package com.renviren.ui.fragment.function.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentComicBriefBinding;
import com.renviren.ui.base.BaseFragment;

/**
 * 漫画作品-简介
 */
public class ComicBriefFragment extends BaseFragment {
    public interface BriefListener {
        String getBriefText();
    }


    private BriefListener briefListener;

    private FragmentComicBriefBinding binding;

    public ComicBriefFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // A null parent also fails this check, and String.valueOf then puts "null" in the message
        // instead of throwing NullPointerException.
        if (parentFragment instanceof BriefListener) {
            briefListener = (BriefListener) parentFragment;
        } else {
            throw new RuntimeException(String.valueOf(parentFragment) + " must implement BriefListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_brief, container, false);
        initView();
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
        briefListener = null;
    }

    private void initView() {
        // Read only while the view is built, so later changes in the parent show only after the
        // view is recreated.
        String brief = briefListener.getBriefText();
        binding.briefText.setText(brief);
    }
}
