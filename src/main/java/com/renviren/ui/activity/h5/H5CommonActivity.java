package com.renviren.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.base.BaseUserOptActivity;

/**
 * Shows H5CommonFragment as the root fragment for the "url" extra.
 */
public class H5CommonActivity extends BaseUserOptActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        loadRootFragment(android.R.id.content, H5CommonFragment.newInstance(url));
    }

    public static void goToAgreementActivity(Context context, String url) {
        Intent intent = new Intent(context, H5CommonActivity.class);
        intent.putExtra("url", url);
        // Only a BaseActivity context skips the flag. Any other context, including other
        // activities, starts in a new task.
        if (!(context instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
