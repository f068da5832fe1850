package app.di.component;

import android.app.Application;

import com.renviren.RenvirenApp;

/**
 * The application's dependency graph: built once by AppInjector.init.
 */
public interface AppComponent {

    void inject(RenvirenApp app);

    interface AppComponentBuilder {
        AppComponentBuilder application(Application application);

        AppComponent build();
    }
}
