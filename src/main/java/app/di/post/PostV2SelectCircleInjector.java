/*
 * Writes a ViewModelProvider.Factory into a PostV2SelectCircleFragment's viewModelFactory field;
 * that assignment is the class's only effect.
 */
package app.di.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.post.PostV2SelectCircleFragment;

public final class PostV2SelectCircleInjector {
    public static void injectFactory(PostV2SelectCircleFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
