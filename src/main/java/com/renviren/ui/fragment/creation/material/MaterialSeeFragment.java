/*
 * Shows one custom material read-only: the "data" argument supplies the image and the title, and
 * "isNeedEdit" chooses between the owner view, with an edit button and a privacy label, and the
 * public view, which shows the author instead. The edit button opens MaterialEditFragment with the
 * same material. If the arguments are missing, an error view and the title "异常" are shown.
 */
package com.renviren.ui.fragment.creation.material;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentMaterialSeeBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;

/**
 * 查看自定义素材 -- fragment
 */
public class MaterialSeeFragment extends BaseFragment implements ResourceObserverCallback {
	private FragmentMaterialSeeBinding binding;
	
	// 储存的数据
	private SourceMaterialListBean material;

	public MaterialSeeFragment() {
		// Required empty public constructor
	}

	/**
	 * @param material 模型数据
	 * @param isNeedEdit 是否需要编辑
	 * @return A new instance of fragment MaterialSeeFragment.
	 */
	public static MaterialSeeFragment newInstance(SourceMaterialListBean material, boolean isNeedEdit) {
		// The "data" and "isNeedEdit" keys must match the ones loadArguments reads.
		MaterialSeeFragment frag = new MaterialSeeFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", material);
		args.putBoolean("isNeedEdit", isNeedEdit);
		frag.setArguments(args);
		return frag;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_see, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// load arguments
		if (!loadArguments()) {
			binding.emptyView.setVisibility(View.VISIBLE);
			binding.emptyView.showError(_mActivity.getResources().getString(R.string.txt_error_default));
			binding.commonHeadBinding.headTvTitle.setText("异常");
		} else binding.emptyView.setVisibility(View.GONE);
		// Runs even after a failed load, so the back button still works.
		bindListeners();
	}

	private void bindListeners() {
		binding.commonHeadBinding.headIvBack.setOnClickListener(v -> pop());

		// The edit button is wired only when a material was loaded.
		if (material == null) return;
		
		binding.commonHeadBinding.headTvRight.setOnClickListener(v -> {
			start(MaterialEditFragment.newInstance(material));
		});
	}

	private boolean loadArguments() {
		if (getArguments() == null) return false;
		// load arguments
		material = (SourceMaterialListBean) getArguments().getSerializable("data");
		if (material == null) return false;
		// Defaults to false when the key is absent, which gives the public, author view.
		boolean isNeedEdit = getArguments().getBoolean("isNeedEdit");

		// title config
		binding.commonHeadBinding.headTvTitle.setText(material.getName());
		// The edit button and privacy label show together, and the author line shows only when
		// they are hidden.
		binding.commonHeadBinding.headTvRight.setVisibility(isNeedEdit ? View.VISIBLE : View.GONE);
		binding.authorText.setVisibility(isNeedEdit ? View.GONE : View.VISIBLE);
		binding.privateText.setVisibility(isNeedEdit ? View.VISIBLE : View.GONE);

		// load data
		ImageLoader.loadUrlOrLocalPlain(binding.ivImage, material.getUrl());

		// set param
		if (isNeedEdit) {
			binding.commonHeadBinding.headTvRight.setText("编辑");
			binding.commonHeadBinding.headTvRight.setTextColor(getResources().getColor(R.color.gray_78797a));
			// Same mapping as the edit screen: 1 is private, anything else public.
			binding.privateText.setText(material.getPrivateFlag() == 1 ? "私密" : "公开");
		} else {
			String nickname = material.getNickname();
			// Replaces a null or empty nickname with "", so the label reads "作者: " rather than
			// "作者: null".
			if (TextUtils.isEmpty(nickname)) nickname = "";
			binding.authorText.setText("作者: " + nickname);
		}

		return true;
	}
}
