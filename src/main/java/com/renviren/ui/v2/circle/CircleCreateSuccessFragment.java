/*
 * Confirmation screen shown after a circle is created. The circle id arrives in the arguments from
 * newInstance and is read in onCreate. Once the view exists, the fragment observes
 * circleInfoResult, asks the view model to load that circle and fills in the title, cover and
 * brief. The loaded CircleInfo is kept so the first-post entry can open the circle's detail page.
 */
package com.renviren.ui.v2.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.databinding.FragmentCircleCreateSuccessBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.v2.MainCircleVM;
import com.xy51.libcommon.bean.circle.CircleInfo;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;

import javax.inject.Inject;

public class CircleCreateSuccessFragment extends BaseFragment implements ResourceObserverCallback {
    private static final String ARG_CIRCLE_ID = "param_id";
    private FragmentCircleCreateSuccessBinding binding;
    private MainCircleVM viewModel;
    /**
     * Stays 0 if the fragment has no arguments, and becomes -1 if the arguments lack the key. Both
     * values make requestCircleInfo skip loading.
     */
    private int circleId;
    private CircleInfo circleInfo;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public CircleCreateSuccessFragment() {
        // Required empty public constructor
    }

    public static CircleCreateSuccessFragment newInstance(int circleId) {
        CircleCreateSuccessFragment fragment = new CircleCreateSuccessFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CIRCLE_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        // A missing key gives -1, which requestCircleInfo treats as no circle to load.
        circleId = b.getInt(ARG_CIRCLE_ID, -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleCreateSuccessBinding.inflate(inflater);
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
        setupClickListeners();
        // observeCircleInfo must run first because it assigns viewModel, which requestCircleInfo
        // then uses to load the circle.
        observeCircleInfo();
        requestCircleInfo();
    }

    private void observeCircleInfo() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MainCircleVM.class);
        viewModel.circleInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CircleInfo>() {
            @Override
            public void onSuccess(CircleInfo o) {
                showCircleInfo(o);
            }

            @Override
            public void onError(boolean origin, String message) {
                // Only errors flagged as origin are toasted; all other failures leave the screen
                // blank without a message.
                if (origin) {
                    showToast(message);
                }
            }
        });
    }

    private void setupClickListeners() {
        binding.layoutTitle.ivBack.setOnClickListener((v -> pop()));
        // Clicks are ignored until circleInfo has loaded, because the detail page needs the loaded
        // circle's id.
        binding.clFirstPost.setOnClickListener((v -> {
            //圈子首贴
            if (circleInfo == null) {
                return;
            }
            start(CircleDetailFragment.newInstance(circleInfo.getId()));
        }));
    }

    private void requestCircleInfo() {
        // Loads only positive ids. For example, 0 (no arguments) and -1 (missing key) both send no
        // request.
        if (circleId > 0) {
            viewModel.loadCircleInfo(circleId);
        }
    }

    private void showCircleInfo(CircleInfo circleInfo) {
        if (circleInfo == null) {
            return;
        }
        // Kept for the first-post click, which reads its id. A null result returns early, so an
        // earlier value is never cleared.
        this.circleInfo = circleInfo;
        binding.tvCircleTitle.setText(circleInfo.getName());
        // loadIfNotEmpty is used because the resource URL may be empty.
        ImageLoader.loadIfNotEmpty(binding.ivCover, circleInfo.getResourceUrl());
        binding.tvCircleBrief.setText(circleInfo.getDescription());
    }
}
