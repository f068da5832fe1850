/*
 * Supplies a PersonalSignatureFragment with its ViewModelProvider.Factory by setting the
 * viewModelFactory field, overwriting any value it already held.
 */
package app.di.mine;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.mine.PersonalSignatureFragment;

public final class PersonalSignatureFragmentInjector {
    public static void injectFactory(PersonalSignatureFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
