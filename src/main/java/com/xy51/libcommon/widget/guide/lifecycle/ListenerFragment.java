/*
 * Forwards this fragment's start, stop, view-destroy and destroy callbacks to one
 * LifecycleListener, each after the framework's own super call, and logs start and destroy through
 * GuideLogger. The listener may stay null, and then each override only runs the framework step.
 */
package com.xy51.libcommon.widget.guide.lifecycle;

import androidx.fragment.app.Fragment;

import lib.modules.common.widget.guide.lifecycle.LifecycleListener;
import lib.modules.common.widget.guide.util.GuideLogger;

public class ListenerFragment extends Fragment {

    public LifecycleListener listener;

    /**
     * Replacing the listener drops the earlier one; passing null stops forwarding from the next
     * callback on.
     */
    public void setListener(LifecycleListener listener){
        this.listener = listener;
    }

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
