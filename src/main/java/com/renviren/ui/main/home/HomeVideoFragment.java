/*
 * Inflates the home video layout and, each time the page becomes visible, calls
 * onContentFull(true, true) on its parent through OnContentFullListener. The parent must implement
 * both OnStartFragmentListener and OnContentFullListener. Only the content-full listener is kept,
 * and it is cleared on detach. The binding is unbound when the view is destroyed.
 */
package com.renviren.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeVideoBinding;
import com.renviren.ui.base.BaseFragment;

import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;

/**
 * 首页视频
 */

public class HomeVideoFragment extends BaseFragment {

    private FragmentHomeVideoBinding binding;
    private OnContentFullListener contentFullListener;

    @Override
    public void onVisible() {
        super.onVisible();
        // Relies on onAttach having stored the listener; it is null again after onDetach.
        contentFullListener.onContentFull(true, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //与父Fragment进行通信
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // Attach fails with a RuntimeException unless the parent implements both interfaces. The
        // start listener is checked here but not kept.
        if (parentFragment instanceof OnStartFragmentListener) {
            OnStartFragmentListener startListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_video, container, false);
        setupViews();
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is set in onCreateView, which runs before this for any view that was created.
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contentFullListener = null;
    }

    private void setupViews() {
    }

    private void setupListeners() {
    }
}
