/*
 * Turns an unlock Instant into a countdown. Each new value restarts a timer that posts the
 * remaining milliseconds until unlock, then resets the PIN try count and posts -1. The timer is
 * stopped while no observer is active and rebuilt from the current unlock time when one returns.
 */
package org.valnoria.ldsaccount.ux.pin

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.valnoria.ldsaccount.prefs.PinPrefs

internal class LockTimerLiveData(
    private val unlockTimeLiveData: LiveData<out Instant?>,
    private val pinPrefs: PinPrefs
) : MediatorLiveData<Long>() {

    init {
        addSource(unlockTimeLiveData) { checkForLock(it) }
    }

    private var timer: CountDownTimer? = null

    override fun onActive () {
        super.onActive()
        checkForLock(unlockTimeLiveData.value)
    }

    override fun onInactive() {
        timer?.cancel()
        timer = null
        super.onInactive()
    }

    // Posts the remaining lock time in millis, or -1 when not locked
    private fun checkForLock(instant: Instant?) {
        // Cancelling first keeps only one timer posting when the source changes.
        timer?.cancel()
        val now = Instant.now()

        if (instant != null) {
            // For example, an unlock 30 s ahead gives CountDownTimer(30000, 500), which posts
            // about 30000, then 29500, and so on; an instant already past gives a non-positive
            // duration, so onFinish runs at once.
            timer = object : CountDownTimer(ChronoUnit.MILLIS.between(now, instant), 500) {
                override fun onTick(millisUntilFinished: Long) {
                    postValue(millisUntilFinished)
                }

                override fun onFinish() {
                    pinPrefs.resetTryCount()
                    postValue(-1)
                }
            }.apply { start() }
        } else {
            postValue(-1L)
        }
    }
}
