/*
 * Sets the ViewModelProvider.Factory on a CreationPlayDetailsFragment by writing its
 * viewModelFactory field directly, checking nothing for null.
 */
package app.click.playdetails;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment;

public final class CreationPlayDetailsInjector {
    public static void injectFactory(CreationPlayDetailsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
