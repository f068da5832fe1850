/*
 * Immutable pairing of a request Status with optional data and message; the static factories fix
 * the status, and the observers in this package branch on it to pick a callback.
 */
package com.xy51.librepository.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Serialization only succeeds when the data held in mData is itself serializable, since it is a
 * non-transient field.
 */
public class Resource<T> implements Serializable {

    @NonNull
    public final Status mStatus;
    @Nullable
    public final String mMessage;
    @Nullable
    public final T mData;

    public Resource(@NonNull Status status,@Nullable T data,@Nullable String message){
        mStatus = status;
        mData = data;
        mMessage = message;
    }

    /**
     * Success and loading are built with a null message, so getMessage returns null for them.
     */
    public static <T> Resource<T> success(@Nullable T data){
        return new Resource<>(Status.SUCCESS,data,null);
    }

    /**
     * The error factories keep the caller's data beside the message and differ only in Status,
     * which RubbishObserver maps to onError with isEmpty true for ERROR_NETWORK and false for the
     * others.
     */
    public static <T> Resource<T> error(String msg,@Nullable T data){
        return new Resource<>(Status.ERROR,data,msg);
    }

    public static <T> Resource<T> errorNetwork(String msg, @Nullable T data){
        return new Resource<>(Status.ERROR_NETWORK,data,msg);
    }

    public static <T> Resource<T> errorCache(String msg, @Nullable T data){
        return new Resource<>(Status.ERROR_Cache,data,msg);
    }

    public static <T> Resource<T> loading(@Nullable T data){
        return new Resource<>(Status.LOADING,data,null);
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @NonNull
    public Status getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "mStatus=" + mStatus +
                ", mMessage='" + mMessage + '\'' +
                ", mData=" + mData +
                '}';
    }
}
