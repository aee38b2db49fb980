/*
 * Collects labelled SystemClock.elapsedRealtime timestamps after the start taken at construction,
 * and logs their differences.
 */
package org.valnoria.mobile.log

import android.os.SystemClock
import timber.log.Timber

/**
 * Measures the steps of one task: each split records the time since the previous one, and
 * dumpToLog writes them with the total under [tag].
 */
class LdsTimingLogger(private val tag: String, private val label: String) {
    private val start = SystemClock.elapsedRealtime()
    private val splits = mutableListOf<Pair<String, Long>>()

    fun addSplit(splitLabel: String) {
        splits += splitLabel to SystemClock.elapsedRealtime()
    }

    fun dumpToLog() {
        Timber.tag(tag).d("%s: begin", label)
        var previous = start
        for ((splitLabel, time) in splits) {
            Timber.tag(tag).d("%s:      %d ms, %s", label, time - previous, splitLabel)
            previous = time
        }
        Timber.tag(tag).d("%s: end, %d ms", label, previous - start)
    }
}
