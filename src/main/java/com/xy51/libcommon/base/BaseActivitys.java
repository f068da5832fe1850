/*
 * Base activity on SupportActivity that configures the logger when created and forwards new
 * intents to an overridable hook. It manages fragments in a single container by hiding the current
 * one and then adding or showing the next. currentFragment records which fragment switchFragment
 * last made visible.
 */
package com.xy51.libcommon.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.SupportActivity;

import support.logging.config.Logger;

public abstract class BaseActivitys extends SupportActivity {

    public Fragment currentFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //配置Log
        Logger.Builder builder = Logger.builder();
        // The logger is reinstalled with the same fixed level and debug setting on every activity
        // creation.
        builder.logLevel(2);
        builder.debug(false);
        builder.install();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // Hook for subclasses to react to a newly delivered intent.
    public void handleNewIntent(Intent intent,boolean newIntent){

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent,true);
    }

    public void popFragment() {
        // With one or no back stack entries there is nothing to go back to, so the activity closes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount()>1){
            getSupportFragmentManager().popBackStack();
        }else {
            finish();
        }
    }

    public void switchFragment(Fragment fragment, @IdRes int id) {
        // Switching to the fragment that is already current does nothing. currentFragment must
        // already hold the visible fragment because it is hidden first. A new fragment is added
        // once, tagged with its simple class name, and later switches only show it again, so its
        // views are kept.
        if (this.currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(this.currentFragment)
                        .add(id, fragment, fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(this.currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
            this.currentFragment = fragment;
        }
    }

}
