/*
 * Runnable whose final run lowers the running thread to background priority before calling the
 * subclass's execute.
 */
package app.upload.posting;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    public abstract void execute();

}
