/*
 * Callback invoked when a CountDownTimerHelper countdown reaches its end.
 */
package com.renviren.util.countdown

import androidx.annotation.Keep

@Keep
interface CountDownTimerListener {
    fun finishDownTimer()
}
