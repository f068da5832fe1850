/*
 * An AroundClosure that replays a click: run ignores its argument and calls onClick(state[1]) on
 * state[0], returning null.
 */
package app.click

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LocalMusicClickClosure(args: Array<Any>) : AroundClosure(args) {
    
    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        (state[0] as View.OnClickListener).onClick(state[1] as View)
        return null
    }
}
