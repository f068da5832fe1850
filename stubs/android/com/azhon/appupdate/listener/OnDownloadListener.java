/* Stand-in for AppUpdate (com.azhon.appupdate), written from the app's callers: progress of the apk download. */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the length in bytes, -1 when the server does not tell it. */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
