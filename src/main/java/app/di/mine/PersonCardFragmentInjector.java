/*
 * Assigns a ViewModelProvider.Factory to a PersonCardFragment's viewModelFactory field; a null
 * fragment instance makes the assignment throw.
 */
package app.di.mine;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.mine.PersonCardFragment;

public final class PersonCardFragmentInjector {
    public static void injectFactory(PersonCardFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
