/*
 * Shows the login layout through data binding and holds the binding for the view's lifetime;
 * initViews sets nothing up and onActivityCreated only defers to the base class.
 */
package com.renviren.ui.login;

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

    public FragmentLoginBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attach is false, so the fragment
        // manager adds the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the binding once the view is gone.
        binding.unbind();
    }

    public final void initViews() {

    }
}
