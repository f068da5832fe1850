/*
 * The outcome of a network call: SuccessResult with a body, EmptyResult without one, or
 * ErrorResult with a message. The factories turn a Retrofit Response or a thrown exception into
 * one of these, and NetworkBoundResource branches on them with instanceof.
 */
package app.net.result;

import android.text.TextUtils;

import java.io.IOException;

import retrofit2.Response;

public class Result<T> {
    /**
     * Keeps the throwable as the cause so that NetworkBoundResource can pick a message by
     * exception type.
     */
    public static <T> ErrorResult<T> fromThrowable(Throwable throwable) {
        return new ErrorResult<>(TextUtils.isEmpty(throwable.getMessage()) ? "unknown error" : throwable.getMessage(), throwable);
    }


    /**
     * When isSuccessful() holds, a null body or code() of 204 gives EmptyResult. Otherwise the message falls
     * back from errorBody().string() to message() to "unknown error".
     */
    public static <T> Result<T> fromResponse(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null || response.code() == 204) {
                return new EmptyResult<>();
            } else {
                return new SuccessResult<>(body);
            }
        } else {
            String errorMsg = "";
            if (response.errorBody() != null) {
                try {
                    // string() consumes the error body. An IOException leaves errorMsg empty, so
                    // the status message is used instead.
                    errorMsg = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = response.message();
            }
            // No cause is attached, so NetworkBoundResource publishes this text as Resource.error.
            // For example, an empty error body together with an empty status message gives
            // "unknown error".
            return (new ErrorResult<T>(TextUtils.isEmpty(errorMsg) ? "unknown error" : errorMsg));
        }
    }
}
