/*
 * Holds the body of a successful response, which processResponse reads through getData().
 */
package app.net.result;

public class SuccessResult<T> extends Result<T> {
    public T data;

    public SuccessResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }


}
