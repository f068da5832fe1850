/*
 * A failure outcome made of a display message and an optional cause. Result.fromResponse leaves
 * the cause null, while fromThrowable sets it.
 */
package app.net.result;

public class ErrorResult<T> extends Result<T> {
    public String message;
    public Throwable cause;

    public ErrorResult(String message) {
        this(message, null);
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    public ErrorResult(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
