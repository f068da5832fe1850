/*
 * An AroundClosure whose run ignores its argument, casts state[0] to a click listener and state[1]
 * to a View, then calls onClick.
 */
package com.renviren.ui.v2.creation.details

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlayDetailsAuthorClickClosure(args: Array<Any>) : AroundClosure(args) {

    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        (state[0] as View.OnClickListener).onClick(state[1] as View)
        return null
    }
}
