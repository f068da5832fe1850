/*
 * Base for view models that also observe a lifecycle. Subclasses implement callbacks that the
 * annotations bind to the create event, the destroy event and every event of the owner they are
 * registered with. They also share a boolean LiveData.
 */
package com.xy51.libcommon.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

/**
 * @package: com.xy51.libcommon.base
 */
public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {

    /**
     * Called when the observed lifecycle owner is created.
     * @param owner the observed lifecycle owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public abstract void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy(LifecycleOwner owner);

    /**
     * ON_ANY is delivered for create and destroy too, so those events reach both this method and
     * the matching one above.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public abstract void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    protected MutableLiveData<Boolean> booleanLiveData = new MutableLiveData<>();



}
