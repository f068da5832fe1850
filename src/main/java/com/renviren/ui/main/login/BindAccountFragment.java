/*
 * Inflates the fragment_login layout through data binding and keeps the binding until the view is
 * destroyed. initViews is empty, so no listeners or data are attached.
 */
package com.renviren.ui.main.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentLoginBinding;
import com.renviren.ui.base.BaseFragment;

public class BindAccountFragment extends BaseFragment {

    private FragmentLoginBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view goes away releases the binding's hold on the destroyed views.
        binding.unbind();
    }

    private void initViews() {
    }

}
