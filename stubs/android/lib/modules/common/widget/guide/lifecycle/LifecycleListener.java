/* Stand-in for the guide-overlay library (lib.modules.common.widget.guide), written from the app's callers: the host lifecycle a guide follows. */
package lib.modules.common.widget.guide.lifecycle;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
