/*
 * Shows the home video section from the fragment_home_video layout. Each time it becomes visible
 * it calls the parent's onViewChanged(true, true), and its initView and initData have no body.
 */
package com.renviren.ui.fragment.main.home;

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

/** 主页视频专区 */
public class HomeVideoFragment extends BaseFragment {
    public FragmentHomeVideoBinding binding;
    public OnContentFullListener contentFullListener;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        contentFullListener.onViewChanged(true, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent must implement both listener types or attaching throws a RuntimeException.
        BaseFragment parentFragment = ((BaseFragment) getParentFragment());
        if (parentFragment instanceof OnStartFragmentListener) {
            // only checked; the listener itself is not kept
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

        initView();
        initData();

        return binding.getRoot();
    }

    public final void initView() {
    }

    public final void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the view, so it is released here; the parent listener lives until
        // onDetach.
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contentFullListener = null;
    }
}
