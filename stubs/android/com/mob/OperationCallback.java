// Stand-in for MobSDK's OperationCallback, written from the app's callers.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
