package app.click

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class UploadDubClickClosure(args: Array<Any>) : AroundClosure(args) {
    
    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        // The listener, view and join point are cast by position. The closure always returns null.
        UploadDubFragment.ClickListener.handleClick(state[0] as UploadDubFragment.ClickListener,state[1] as View,state[2] as JoinPoint)
        return null
    }
}
