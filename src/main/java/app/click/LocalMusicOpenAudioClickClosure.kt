/*
 * An AroundClosure whose run disregards args, casts state[0] to a click listener and invokes its
 * onClick with state[1].
 */
package app.click

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LocalMusicOpenAudioClickClosure(args: Array<Any>) : AroundClosure(args) {
    
    public override fun run(args: Array<Any>): Any? {
        val state = getState()
        (state[0] as View.OnClickListener).onClick(state[1] as View)
        return null
    }
}
