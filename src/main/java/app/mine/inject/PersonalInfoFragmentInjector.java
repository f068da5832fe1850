package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.main.mine.PersonalInfoFragment;

public final class PersonalInfoFragmentInjector {
    /**
     * Assigns the field directly; a null factory is stored unchanged.
     */
    public static void injectViewModelFactory(PersonalInfoFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
