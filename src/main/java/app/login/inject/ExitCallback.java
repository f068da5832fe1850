/*
 * Single-method callback that reports an exit, with a flag saying whether it succeeded.
 */
package app.login.inject;

public interface ExitCallback {
    void onExit(boolean isSuccess);
}
