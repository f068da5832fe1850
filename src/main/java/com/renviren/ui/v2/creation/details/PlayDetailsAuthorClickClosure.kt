package com.renviren.ui.v2.creation.details

import android.view.View
import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment.AuthorClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlayDetailsAuthorClickClosure(args: Array<Any>) : AroundClosure(args) {

    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        // Unpacks the state given at construction by index. A different order would fail these
        // casts.
        AuthorClickListener.handleClick(state[0] as AuthorClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
