/*
 * Injects a ViewModelProvider.Factory into a PostV2ImageDetailsFragment by assigning its
 * viewModelFactory field, without checking either argument.
 */
package app.di.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;

public final class PostV2ImageDetailsInjector {
    public static void injectFactory(PostV2ImageDetailsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
