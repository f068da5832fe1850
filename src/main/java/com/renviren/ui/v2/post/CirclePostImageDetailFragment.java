/*
 * Inflates the image-detail layout through data binding and hands off to initData once the view
 * exists. The binding is created in onCreateView and unbound in onDestroyView, so it lives exactly
 * as long as the view.
 */
package com.renviren.ui.v2.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renviren.databinding.FragmentCirclePostImageDetailBinding;
import com.renviren.ui.base.BaseFragment;

/**
 * 图片详情
 */
public class CirclePostImageDetailFragment extends BaseFragment {
	private FragmentCirclePostImageDetailBinding binding;
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentCirclePostImageDetailBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the binding along with the destroyed view.
		binding.unbind();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initData();
	}

	private void initData(){

	}
}
