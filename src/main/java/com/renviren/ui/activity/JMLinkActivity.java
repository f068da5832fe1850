/*
 * Debug screen that JMLink opens as its default router. onCreate toasts its own name, binds the
 * layout, initializes and registers JMLinkHelper and shows a progress view. showLinkData then
 * prints the launching intent's extras into tv1 and the JMLink route parameters into tv2.
 */
package com.renviren.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkDefaultRouter;

import com.renviren.R;
import com.renviren.databinding.ActivityJmLinkBinding;

import app.common.util.ToastUtils;
import app.link.helper.JMLinkHelper;

import java.util.Map;

/**
 * Marks this activity as JMLink's default router target.
 */
@JMLinkDefaultRouter
public class JMLinkActivity extends AppCompatActivity {

    public ActivityJmLinkBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show("data = JMLinkActivity");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jm_link);

        // Runs before showLinkData, which reads route parameters from JMLinkAPI.
        initJMLinkSdk();
        binding.progressView.setVisibility(View.VISIBLE);
        showLinkData();
    }

    public final void initJMLinkSdk() {
        JMLinkHelper.init(this, null);
        JMLinkHelper.register(this);
    }

    public final void showLinkData() {
        Bundle bundle = getIntent().getExtras();
        // A missing or empty extras bundle shows a placeholder in tv1.
        if (bundle == null || bundle.keySet().size() <= 0) {
            binding.tv1.setText("getExtras null");
        } else {
            StringBuilder builder = new StringBuilder();
            for (String key : bundle.keySet()) {
                // Each extra becomes one "key - value" line, e.g. an extra id set to 7 gives "id -
                // 7".
                builder.append(key).append(" - ").append(bundle.getSerializable(key)).append("\n");
            }
            binding.tv1.setText(builder);
        }
        //获取路由参数
        Map<String, String> map = JMLinkAPI.getInstance().getParams();
        // An empty parameter map shows a fixed placeholder instead of blank text.
        if (map.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append(entry.getKey()).append(" - ").append(entry.getValue()).append("\n");
            }
            binding.tv2.setText(builder);
        } else {
            binding.tv2.setText("getParams null");
        }
    }
}
