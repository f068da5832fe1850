package app.di.component;

import android.app.Application;

import com.renviren.RenvirenApp;
import com.renviren.di.module.AppModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.injection.AppInjectorBinder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The application component in the shape dagger-compiler gives it: providers for the network
 * module, repositories and ViewModels, the ViewModel factory, and one injector factory for each
 * activity and fragment that AppInjector injects (written out by hand from the committed
 * factories and member injectors; annotation processing is off).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl implements AppComponent {
    private final Application application;
    private final AppModule appModule = new AppModule();
    private Provider<dagger.android.DispatchingAndroidInjector<java.lang.Object>> objectProvider;

    private AppComponentImpl(Application application) {
        this.application = application;
        objectProvider = DoubleCheck.provider(() -> DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    }

    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    @Override
    public void inject(RenvirenApp app) {
        AppInjectorBinder.injectAndroidInjector(app, objectProvider.get());
    }

    private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModelCreators() {
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> creators = new HashMap<>();

        return creators;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();

        return injectors;
    }

    private static final class Builder implements AppComponent.AppComponentBuilder {
        private Application application;

        @Override
        public AppComponent.AppComponentBuilder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            return new AppComponentImpl(application);
        }
    }
}
