package com.renviren.ui.activity.message;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.ActivityNewAttentionBinding;
import com.renviren.ui.base.BaseUserOptActivity;
import com.renviren.ui.listener.OnMainListener;

/**
 * Hosts the NewAttentionFragment for one message category
 */
public class NewAttentionActivity extends BaseUserOptActivity implements OnMainListener {

    public ActivityNewAttentionBinding binding;

    /**
     * To initialize the View
     */
    public final void initView() {

        // The "targetId" extra selects the message category and is passed to the fragment
        // unchanged.
        NewAttentionFragment newsListFragment = NewAttentionFragment.newInstance(getIntent().getStringExtra("targetId"));
        loadRootFragment(R.id.new_frame_layout,newsListFragment);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because the fragment is placed into
        // new_frame_layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_attention);

        initView();
    }


    @Override
    public void onDestroy() {
        // The check guards against a null binding, since the binding is only assigned in onCreate.
        if (null != binding) {
            binding.unbind();
        }
        super.onDestroy();
    }


    /**
     * Sets the container background to white.
     */
    @Override
    public void onMainView() {
        findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.white));
    }

}
