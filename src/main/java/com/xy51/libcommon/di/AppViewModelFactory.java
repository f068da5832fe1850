/*
 * ViewModelProvider factory that builds ViewModels from a map of javax.inject Providers keyed by
 * ViewModel class. create looks up the exact class first, then the first registered subclass, and
 * calls that Provider on each request.
 */
package com.xy51.libcommon.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class AppViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public AppViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
        Provider<ViewModel> creator = creators.get(aClass);
        if (creator == null) {
            // fall back to a registered subclass of the requested type
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (aClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // An unregistered class fails here rather than returning null to the ViewModelProvider.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + aClass);
        }
        try {
            // The unchecked cast relies on each key being paired with a Provider of that class or
            // a subtype; any exception from the Provider is rethrown wrapped in RuntimeException.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
