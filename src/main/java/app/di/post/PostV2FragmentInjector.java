/*
 * Sets a PostV2Fragment's viewModelFactory field to the supplied ViewModelProvider.Factory by
 * direct assignment.
 */
package app.di.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.post.PostV2Fragment;

public final class PostV2FragmentInjector {
    public static void injectFactory(PostV2Fragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
