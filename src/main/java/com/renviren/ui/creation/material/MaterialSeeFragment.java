/*
 * Shows one material read-only: its image, its name as the title, and either its privacy label or
 * its author line, depending on the isNeedEdit argument. newInstance packs the material, flag and
 * user name into arguments. onViewCreated runs initFromArguments, shows the error view and an
 * error title if that fails, and then wires listeners. When editing is allowed, the header's right
 * button opens MaterialEditFragment with the same material, which returns here after a successful
 * save or delete.
 */
package com.renviren.ui.creation.material;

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
import com.xy51.libcommon.bean.SourceMaterialListBean;

import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;

public class MaterialSeeFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentMaterialSeeBinding binding;

    public SourceMaterialListBean material;

    /**
     * userName may be null or empty; in that case the app name is shown instead.
     */
    public static MaterialSeeFragment newInstance(String userName, SourceMaterialListBean data, boolean isNeedEdit) {
        MaterialSeeFragment fragment = new MaterialSeeFragment();

        Bundle b = new Bundle();
        b.putSerializable("data", data);
        b.putBoolean("isNeedEdit", isNeedEdit);
        b.putString("userName", userName);
        fragment.setArguments(b);

        return fragment;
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

        boolean success = initFromArguments();
        if (!success) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.errorView.showError(activity.getResources().getString(R.string.txt_error_default));

            binding.head.headTvTitle.setText("异常");
        } else {
            binding.errorView.setVisibility(View.GONE);
        }

        setListeners();
    }

    public final void setListeners() {
        // Back works even when loading failed; the edit entry point is wired only once a material
        // exists.
        binding.head.headIvBack.setOnClickListener(view -> pop());

        if (material == null) {
            return;
        }

        binding.head.headTvRight.setOnClickListener(view -> {
            start(MaterialEditFragment.newInstance(material));
        });
    }

    /**
     * Returns false when the arguments or the "data" material are missing, leaving every view
     * untouched.
     */
    public final boolean initFromArguments() {
        if (getArguments() == null) {
            return false;
        }

        material = (SourceMaterialListBean) getArguments().getSerializable("data");
        if (material == null) {
            return false;
        }

        boolean isNeedEdit = getArguments().getBoolean("isNeedEdit");
        String userName = getArguments().getString("userName");

        binding.head.headTvTitle.setText(material.getName());
        // isNeedEdit switches between the owner layout, with the edit button and privacy label,
        // and the visitor layout, with the author line.
        binding.head.headTvRight.setVisibility(isNeedEdit ? View.VISIBLE : View.GONE);
        binding.tvAuthor.setVisibility(isNeedEdit ? View.GONE : View.VISIBLE);
        binding.tvPrivacy.setVisibility(isNeedEdit ? View.VISIBLE : View.GONE);

        ImageLoader.load(binding.ivImage, material.getUrl());

        if (isNeedEdit) {
            binding.head.headTvRight.setText("编辑");
            binding.head.headTvRight.setTextColor(getResources().getColor(R.color.gray_78797a));

            // A flag of 1 reads as private and any other value as public, whereas the edit screen
            // treats only 2 as public.
            binding.tvPrivacy.setText(material.getPrivateFlag() == 1 ? "私密" : "公开");
        } else {
            // An empty or missing user name falls back to the app name, so the line reads "作者: "
            // followed by that name.
            if (TextUtils.isEmpty(userName)) {
                userName = getResources().getString(R.string.app_name);
            }
            binding.tvAuthor.setText("作者: " + userName);
        }

        return true;
    }
}
