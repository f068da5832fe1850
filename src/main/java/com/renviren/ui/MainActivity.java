package com.renviren.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.ActivityMainBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.base.BaseUserOptActivity;
import com.renviren.ui.bean.splash.SplashConfigBean;
import com.renviren.ui.listener.OnMainListener;

import dagger.android.DispatchingAndroidInjector;

/**
 * Hosts the fragment stack: MainFragment (the tab host) at its root, every other screen pushed on
 * top of it. The splash screen hands on its config as the extra "param_config" (null when none
 * came).
 */
public class MainActivity extends BaseUserOptActivity implements OnMainListener {

    public DispatchingAndroidInjector<Object> dispatchingInjector;

    public ActivityMainBinding binding;
    public MainFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            SplashConfigBean config = getIntent().getParcelableExtra("param_config");
            mainFragment = MainFragment.newInstance(config);
            loadRootFragment(R.id.container, mainFragment);
        }
    }

    @Override
    public void onMainView() {
        binding.container.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * The first home feed has started loading: open the splash ad's target if it was tapped.
     */
    public void splashClick() {
        if (mainFragment != null) {
            mainFragment.handleClickAd();
        }
    }

    /**
     * The home tabs exist: take away the placeholder shown over them until now.
     */
    public void removeSkeleton() {
        binding.skeleton.setVisibility(View.GONE);
    }
}
