/* Stand-in for AppUpdate (com.azhon.appupdate) UpdateConfiguration, written from the app's callers: the listeners and options of an update. */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateConfiguration {
    private OnButtonClickListener onButtonClickListener;
    private final List<OnDownloadListener> onDownloadListeners = new ArrayList<>();
    private boolean forcedUpgrade;

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) { onButtonClickListener = listener; return this; }

    public OnButtonClickListener getButtonClickListener() { return onButtonClickListener; }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) { onDownloadListeners.add(listener); return this; }

    public List<OnDownloadListener> getOnDownloadListener() { return onDownloadListeners; }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) { this.forcedUpgrade = forcedUpgrade; return this; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }
}
