/*
 * A success outcome with no body, produced for a null body or HTTP 204.
 */
package app.net.result;

public class EmptyResult<T> extends Result<T> {
    public EmptyResult() {
    }
}
