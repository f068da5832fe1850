package app.module.core;

/** Result of a user lookup: hasError true means the token was rejected (status 7). */
public interface UserCallback<T> {
    void onResult(boolean hasError, T data);
}
