/*
 * Shows the about screen: binds the layout, fits the title bar under the status bar, and sets the
 * title and version line. Clicks on the link row go to AboutClickListener, and clicks on the back
 * icon call finish().
 */
package com.renviren.ui.fragment.main.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.ActivityAboutBinding;
import com.renviren.ui.base.BaseActivity;

import app.common.util.DeviceUtils;
import lib.statusbar.util.StatusBarHelper;

public class AboutActivity extends BaseActivity {
    public ActivityAboutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        StatusBarHelper.setupStatusBar(this);
        StatusBarHelper.fitTitleBar(this, binding.layoutTitle.titleBar);
        binding.layoutTitle.tvTitle.setText("关于我们");

        String version = DeviceUtils.getVersionName(this);
        // The version name follows the V directly, so a name of 2.3.1 shows as V2.3.1 after the
        // label.
        binding.tvVersion.setText(String.format("\u7248\u672c\u53f7 V%s", version));

        binding.layoutLink.setOnClickListener(new AboutClickListener(this));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
    }
}
