/*
 * A single static setter writes a ViewModelProvider.Factory into an ImageDetailFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.ui.detail.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.detail.ImageDetailFragment;

public final class ImageDetailInjector {
    public static void setViewModelFactory(ImageDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
