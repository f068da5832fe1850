/*
 * A fragment built on BaseFragment that adds nothing of its own: view creation and view setup pass
 * straight to the base class, and it declares the resource-observer and click-listener interfaces.
 */
package com.renviren.ui.gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renviren.ui.base.BaseFragment;

import app.common.base.callback.ResourceObserverCallback;

public class WelfareCenterFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned view is whatever BaseFragment's onCreateView builds; no layout or binding
        // is inflated here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {

    }
}
