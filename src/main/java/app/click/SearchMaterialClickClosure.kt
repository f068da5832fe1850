/*
 * An AroundClosure that proceeds with a stored click: state[0] is the OnClickListener, state[1]
 * the View, and run returns null.
 */
package app.click

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SearchMaterialClickClosure(args: Array<Any>) : AroundClosure(args) {
    
    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        (state[0] as View.OnClickListener).onClick(state[1] as View)
        return null
    }
}
