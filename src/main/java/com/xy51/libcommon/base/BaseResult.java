package com.xy51.libcommon.base;

/**
 * The server's envelope {status, message, data}: status 1 is success, 7 an invalid token.
 */
public class BaseResult<T> {
    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
