/*
 * Assigns the given Dagger dispatching injector to the app instance's dispatchingAndroidInjector
 * field, holding no state of its own.
 */
package app.injection;

import com.renviren.RenvirenApp;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjectorBinder {
    public static void injectAndroidInjector(
            RenvirenApp instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.dispatchingAndroidInjector = androidInjector;
    }
}
