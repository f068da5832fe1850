package com.renviren.ui.v2.creation.details

import android.view.View
import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment.ShareClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlayDetailsShareClickClosure(args: Array<Any>) : AroundClosure(args) {

    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        // Unpacks the state given at construction by index. A different order would fail these
        // casts.
        ShareClickListener.handleClick(state[0] as ShareClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
