package com.xy51.librepository.tools;

import androidx.lifecycle.LiveData;

/** A LiveData that holds one fixed value from the start (null included). */
public class ValueLiveData<T> extends LiveData<T> {
    private ValueLiveData(T value) {
        super(value);
    }

    public static <T> LiveData<T> create(T value) {
        return new ValueLiveData<>(value);
    }
}
