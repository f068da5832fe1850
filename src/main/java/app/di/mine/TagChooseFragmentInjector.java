/*
 * Gives a TagChooseFragment its ViewModelProvider.Factory by writing the viewModelFactory field
 * directly, checking nothing.
 */
package app.di.mine;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.mine.TagChooseFragment;

public final class TagChooseFragmentInjector {
    public static void injectFactory(TagChooseFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
