package app.common.base.callback;

/**
 * Marks a fragment whose fields are injected when it is created: com.renviren.di.AppInjector
 * injects every fragment that implements it.
 */
public interface ResourceObserverCallback {
}
