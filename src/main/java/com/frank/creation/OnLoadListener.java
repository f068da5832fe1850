/*
 * Load-progress callback: startLoad is an optional no-op hook, while onLoaded must report success
 * or failure.
 */
package com.frank.creation;

import androidx.annotation.Keep;

@Keep
public interface OnLoadListener {

    default void startLoad() {}


    void onLoaded(boolean success);

}
