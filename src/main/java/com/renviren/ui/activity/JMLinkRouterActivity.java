/*
 * Same debug screen as JMLinkActivity, but registered with JMLink for the route key "open".
 * onCreate toasts its name, binds the shared layout, initializes and registers JMLinkHelper and
 * shows the progress view. showLinkData then lists the intent extras in tv1 and the JMLink route
 * parameters in tv2.
 */
package com.renviren.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.renviren.R;
import com.renviren.databinding.ActivityJmLinkBinding;

import app.common.util.ToastUtils;
import app.link.helper.JMLinkHelper;

import java.util.Map;

/**
 * JMLink routes links carrying the key "open" to this activity.
 */
@JMLinkRouter(keys = "open")
public class JMLinkRouterActivity extends AppCompatActivity {

    public ActivityJmLinkBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show("data = JMLinkRouterActivity");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jm_link);

        // Called before showLinkData so the SDK is set up when its parameters are read.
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
                builder.append(key).append(" - ").append(bundle.getSerializable(key)).append("\n");
            }
            binding.tv1.setText(builder);
        }
        //获取路由参数
        Map<String, String> map = JMLinkAPI.getInstance().getParams();
        if (map.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each parameter becomes one "key - value" line, e.g. key open with value book
                // gives "open - book".
                builder.append(entry.getKey()).append(" - ").append(entry.getValue()).append("\n");
            }
            binding.tv2.setText(builder);
        } else {
            binding.tv2.setText("getParams null");
        }
    }
}
