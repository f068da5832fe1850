/*
 * Wires dependency injection into the app's lifecycle. init builds the app component, injects the
 * application and then registers activity callbacks, so only activities created after init are
 * handled. Each created activity is injected when it implements HasAndroidInjector, and a
 * FragmentActivity also gets recursive fragment callbacks that inject each created fragment
 * implementing ResourceObserverCallback.
 */
package com.renviren.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renviren.RenvirenApp;

import app.common.base.callback.ResourceObserverCallback;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

@Keep
public class AppInjector {

    public static void handleActivity(Activity activity) {
        // Activities without HasAndroidInjector are not injected, but a FragmentActivity still
        // gets the fragment hook below.
        if (activity instanceof HasAndroidInjector) {
            AndroidInjection.inject(activity);
        }
        if (activity instanceof FragmentActivity) {
            handleFragment(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    public static void handleFragment(FragmentManager fragmentManager) {
        // A null manager is ignored so callers need not check first.
        if (fragmentManager == null) return;
        // The true flag makes the callbacks recursive, so fragments in child managers are covered
        // without registering on each one.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                // The fragment's type check is ResourceObserverCallback, not HasAndroidInjector;
                // other fragments are left alone.
                if (f instanceof ResourceObserverCallback) {
                    dagger.android.support.AndroidSupportInjection.inject(f);
                }
            }
        }, true);
    }

    public static void init(RenvirenApp RenvirenApp) {
        // The application must be set on the builder before build, and the component injects the
        // app right away.
        AppComponent.AppComponentBuilder app = AppComponentImpl.builder();
        app.application(RenvirenApp);
        app.build().inject(RenvirenApp);
        // Only onActivityCreated does work; the other callbacks are empty.
        RenvirenApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
