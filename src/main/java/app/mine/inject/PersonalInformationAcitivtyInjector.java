package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.main.mine.PersonalInformationAcitivty;

import dagger.android.DispatchingAndroidInjector;

public final class PersonalInformationAcitivtyInjector {
    /**
     * Assigns the field directly; a null factory is stored unchanged.
     */
    public static void injectViewModelFactory(PersonalInformationAcitivty target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    /**
     * The activity's own injector field, which its androidInjector() returns.
     */
    public static void injectAndroidInjector(PersonalInformationAcitivty target, DispatchingAndroidInjector<Object> injector) {
        target.injector = injector;
    }
}
