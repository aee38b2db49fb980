package org.valnoria.medialibrary.analytics

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * assetCount is the divisor in percentageViewed, so a zero count makes that property throw
 * ArithmeticException.
 */
abstract class AssetsData(protected val durationInSeconds: Long, private val assetCount: Int) :
    AnalyticData() {
    /**
     * Captured when the object is built, so secondsSinceStart measures from construction, not from
     * the first asset viewed.
     */
    protected val startTime = LocalDateTime.now()

    /**
     * A set, so viewing the same index twice counts once toward the percentage.
     */
    private val assetIndexesViewed: MutableSet<Int> = mutableSetOf()

    protected var forward = 0
    protected var backward = 0

    abstract fun toMap(): Map<String, String>

    protected val secondsSinceStart: Long
        get() = ChronoUnit.SECONDS.between(startTime, LocalDateTime.now())

    fun setIndexViewed(assetIndex: Int) {
        assetIndexesViewed.add(assetIndex)
    }

    /**
     * Integer division truncates: 2 of 3 assets viewed gives 66. Indexes outside 0 until
     * assetCount are still counted, so the result can exceed 100.
     */
    protected val percentageViewed: Int
        get() = (assetIndexesViewed.size * 100) / assetCount

    /**
     * Increments the forward count.
     * @return the forward count before this increment
     */
    fun incrementForwardCount(): Int = forward++

    /**
     * Increments the backward count.
     * @return the backward count before this increment
     */
    fun incrementBackwardCount(): Int = backward++
}
