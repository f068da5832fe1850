/*
 * An AroundClosure whose run ignores args and calls onClick on the listener in state[0] with
 * state[1].
 */
package app.click

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class UploadDubClickClosure(args: Array<Any>) : AroundClosure(args) {
    
    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        (state[0] as View.OnClickListener).onClick(state[1] as View)
        return null
    }
}
