package app.net.result;

import android.text.TextUtils;

import java.io.IOException;

import r.s_2;

public class Result<T> {
    /**
     * throwable must be non-null, and the message is never empty.
     */
    public static <T> ErrorResult<T> fromThrowable(Throwable throwable) {
        return new ErrorResult<>(TextUtils.isEmpty(throwable.getMessage()) ? "unknown error" : throwable.getMessage(), throwable);
    }


    /**
     * When d() holds, a null body or b() of 204 gives EmptyResult. Otherwise the message falls
     * back from c().r() to e() to "unknown error".
     */
    public static <T> Result<T> fromResponse(s_2<T> response) {
        if (response.d()) {
            T body = response.a();
            if (body == null || response.b() == 204) {
                return new EmptyResult<>();
            } else {
                return new SuccessResult<>(body);
            }
        } else {
            String errorMsg = "";
            if (response.c() != null) {
                try {
                    errorMsg = response.c().r();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = response.e();
            }
            return (new ErrorResult<T>(TextUtils.isEmpty(errorMsg) ? "unknown error" : errorMsg));
        }
    }
}
