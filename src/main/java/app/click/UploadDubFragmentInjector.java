/*
 * Sets UploadDubFragment's viewModelFactory field to the given ViewModelProvider.Factory and does
 * nothing else.
 */
package app.click;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.creation.UploadDubFragment;

public final class UploadDubFragmentInjector {
    public static void injectViewModelFactory(UploadDubFragment uploadDubFragment, ViewModelProvider.Factory factory) {
        uploadDubFragment.viewModelFactory = factory;
    }
}
