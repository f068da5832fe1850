package com.renviren.ui.main.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renviren.R;
import com.renviren.databinding.AboutBinding;
import com.renviren.ui.base.BaseActivity;
import com.xy51.libcommon.utils.AppUtils;
import com.xy51.libcommon.utils.StatusBarUtils;

public class AboutActivity extends BaseActivity {
    private AboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before the title bar can be fitted, since binding.titleBar only
        // exists after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        StatusBarUtils.init(this);
        StatusBarUtils.fitTitleBar(this, binding.titleBar.layoutBar);
        binding.titleBar.tvTitle.setText("关于我们");
        String versionName = AppUtils.getVersionName(this);
        // For a version name of "1.2.0" this shows "版本号 V1.2.0".
        binding.tvVersion.setText(String.format("版本号 V%s", versionName));
        // The link button uses its own listener class so its click passes through
        // SingleClickAspect.
        binding.btnLink.setOnClickListener(new AboutActivity$1(this));
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }
}
