/*
 * Forwards this fragment's start, stop, view-destroy and destroy callbacks to one
 * LifecycleListener after each super call, logging start and destroy through GuideLogger.
 */
package com.xy51.libcommon.widget.guide.lifecycle;

import androidx.fragment.app.Fragment;

import lib.modules.common.widget.guide.lifecycle.LifecycleListener;
import lib.modules.common.widget.guide.util.GuideLogger;

public class V4ListenerFragment extends Fragment {

    /**
     * With no setter, callers attach the listener by assigning this field; while it is null every
     * override only runs the framework step.
     */
    public LifecycleListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideLogger.log("onDestroy: ");
        if(listener !=null){
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(listener !=null){
            listener.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GuideLogger.log("onStart: ");
        if(listener !=null){
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(listener !=null){
            listener.onStop();
        }
    }
}
