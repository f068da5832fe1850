/*
 * Inflates the same post-list layout as the image list and attaches a new, empty CirclePostAdapter
 * to a vertical RecyclerView. The code shown loads no data and sets no click or refresh listeners.
 */
package com.renviren.ui.v2.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.databinding.FragmentCirclePostListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;

public class CirclePostVideoFragment extends BaseFragment {

    public FragmentCirclePostListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container, so the root view gets no layout parameters from a
        // parent.
        binding = FragmentCirclePostListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定适配器和布局管理器
        setupRecyclerView();
    }

    /**
     * The adapter is held only in a local variable, so after this method it can be reached only
     * through the RecyclerView.
     */
    public final void setupRecyclerView() {
        CirclePostAdapter adapter = new CirclePostAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

}
