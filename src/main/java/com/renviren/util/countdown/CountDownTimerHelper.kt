/*
 * Wraps a CountDownTimer so a countdown can pause and resume: onTick records the remaining
 * milliseconds, pause cancels the timer, and resume starts a new timer from that remainder. For
 * example, 10000 paused with 7000 left resumes for 7000. isCanFinish, cleared by pause, keeps a
 * cancelled timer from reporting finish.
 */
package com.renviren.util.countdown

import android.os.CountDownTimer
import androidx.annotation.Keep

@Keep
class CountDownTimerHelper {

    private var timer: CountDownTimer? = null
    var countDownTimerListener: CountDownTimerListener? = null
    private var totalTime = 0L
    var isCanFinish = true

    //开始计时
    fun startDownTimer(time: Long, interval: Long = 1000) {
        totalTime = time
        // Zero or negative time reports finish at once without creating a timer, which is also
        // what resume does after restart or release zero totalTime.
        if (totalTime <= 0) {
            countDownTimerListener?.finishDownTimer()
            return
        } else {
            isCanFinish = true
        }
        timer = object : CountDownTimer(totalTime, interval) {
            override fun onFinish() {
                if (!isCanFinish) {
                    return
                }
                totalTime = 0
                countDownTimerListener?.finishDownTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Keeps the time still remaining; resume() starts again from
                // this remainder.
                totalTime = millisUntilFinished
            }
        }
        timer?.start()
    }

    //重新启动
    fun resume() {
        startDownTimer(totalTime)
    }

    //清零并停止计时
    fun restart() {
        totalTime = 0
        pause()
    }

    //暂停
    fun pause() {
        isCanFinish = false
        timer?.cancel()
        timer = null
    }

    //停止计时，并移除listener
    fun release() {
        totalTime = 0
        pause()
        countDownTimerListener = null
    }
}
