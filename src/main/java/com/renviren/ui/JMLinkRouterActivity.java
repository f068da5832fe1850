/*
 * Same screen as the default-router page, but reached through the JMLink router registered under
 * the key "open"; the toast names this class, so the two routes can be told apart. The intent
 * extras and the SDK's link parameters are listed in two text views once onCreate has set up the
 * binding, which showExtrasAndParams needs.
 */
package com.renviren.ui;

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
import lib.statusbar.util.StatusBarHelper;

import java.util.Map;

/**
 * 通过key为open的Router打开的activity
 */
@JMLinkRouter(keys = {"open"})
public class JMLinkRouterActivity extends AppCompatActivity {
    public ActivityJmLinkBinding binding;

    public final void setupSystemBar() {
        StatusBarHelper.setTranslucent(this, null);
        StatusBarHelper.setLightMode(this);
    }

    public final void showExtrasAndParams() {
        //显示getExtras
        Bundle bundle = getIntent().getExtras();
        // Extras are read with getSerializable and written as "key - value" per line; a missing or
        // empty Bundle falls back to a placeholder string.
        if (bundle != null && bundle.keySet().size() > 0){
            StringBuilder extrasBuilder = new StringBuilder();
            for (String key : bundle.keySet()) {
                extrasBuilder.append(key).append(" - ").append(bundle.getSerializable(key)).append("\n");
            }
            binding.tvExtras.setText(extrasBuilder);
        } else {
            binding.tvExtras.setText("getExtras null");
        }

        //显示getParams
        Map<String, String> params = JMLinkAPI.getInstance().getParams();
        if (params.size() > 0){
            StringBuilder paramBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramBuilder.append(entry.getKey()).append(" - ").append(entry.getValue()).append("\n");
            }
            binding.tvParams.setText(paramBuilder);
        } else {
            binding.tvParams.setText("getParams null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showShort("data = JMLinkRouterActivity");
        // Shares its layout with the default-router page, so both show the same fields; binding
        // has to be assigned here before the later calls touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jm_link);

        setupSystemBar();

        binding.ivBack.setVisibility(View.VISIBLE);

        showExtrasAndParams();
    }
}
