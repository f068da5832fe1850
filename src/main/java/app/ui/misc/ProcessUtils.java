/*
 * Finds the name of the running process by matching its pid against the activity manager's list of
 * processes. isMainProcess treats the process whose name equals the package name as the main one.
 */
package app.ui.misc;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class ProcessUtils {

    public static String getCurrentProcessName(Application app) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) app.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// If the manager or the list is unavailable, or no entry matches, the method returns "",
		// which makes isMainProcess false.
		if(manager != null && manager.getRunningAppProcesses() != null){
			for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
				if (process.pid == pid) {
					processName = process.processName;
				}
			}
		}

        return processName;
    }

    public static boolean isMainProcess(Application app) {
        return app.getApplicationContext().getPackageName().equals(getCurrentProcessName(app));
    }
}
