/*
 * Tracks completed days as date ranges, and addRange merges them so stored ranges do not overlap
 * or touch. The toggle methods add or remove depending on whether the input meets stored days.
 * removeRange splits stored ranges through DateRange.remove.
 */
package org.valnoria.mobile.date

import java.time.LocalDate

open class CompletedDates(dateRanges: List<DateRange> = emptyList()) {

    val isEmpty: Boolean get() = dateRanges.isEmpty()

    private val dateRanges = ArrayList<DateRange>()

    init {
        for (dateRange in dateRanges) {
            addRange(dateRange)
        }
    }

    fun toggleDate(date: LocalDate) {
        // A day inside any stored range is cut out, which may split that range in two; otherwise
        // the day is added and merged with its neighbours.
        val containedDateRanges = this.dateRanges.filter { it.intersects(date) }
        if (containedDateRanges.isNotEmpty()) {
            removeRange(DateRange(date))
        } else {
            addRange(DateRange(date))
        }
    }

    fun toggleRange(dateRange: DateRange) {
        // If anything overlaps, only the overlapping parts are removed and the rest is not added:
        // with [1..5] stored, toggling [4..8] leaves [1..3].
        val rangesToRemove = this.dateRanges
            .mapNotNull { it.intersection(dateRange) }
        if (rangesToRemove.isEmpty()) {
            addRange(dateRange)
        } else {
            rangesToRemove.forEach { removeRange(it) }
        }
    }

    fun isCompleted(date: LocalDate): Boolean = (dateRanges.firstOrNull { it.intersects(date) } != null)

    // Merges the range with any stored range that overlaps or directly touches it
    protected open fun addRange(dateRange: DateRange) {
        var newStartDate = dateRange.startDate
        var newEndDate = dateRange.endDate

        // The range is widened by a day on each side so that touching ranges merge too; MAX is
        // kept as is because a day past it throws. With [1..3] and [7..9] stored, adding [4..6]
        // widens to [3..7] and stores [1..9].
        val completedRange = DateRange(
            newStartDate.minusDays(1),
            if (newEndDate != LocalDate.MAX) newEndDate.plusDays(1) else newEndDate
        )
        val containedDateRanges = this.dateRanges.filter { it.intersects(completedRange) }

        for (containedDateRange in containedDateRanges) {
            if (containedDateRange.startDate < newStartDate) {
                newStartDate = containedDateRange.startDate
            }
            if (containedDateRange.endDate > newEndDate) {
                newEndDate = containedDateRange.endDate
            }
            this.dateRanges.remove(containedDateRange)
        }

        this.dateRanges.add(DateRange(newStartDate, newEndDate))
    }

    protected open fun removeRange(dateRange: DateRange) {
        val containedDateRanges = this.dateRanges.filter { it.intersects(dateRange) }

        for (containedDateRange in containedDateRanges) {
            val newDateRanges = containedDateRange.remove(dateRange)
            this.dateRanges.remove(containedDateRange)
            this.dateRanges.addAll(newDateRanges)
        }
    }

    fun removeAll() {
        this.dateRanges.clear()
    }

    fun getDateRanges(): List<DateRange> = dateRanges.toList()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other !is CompletedDates) {
            false
        } else dateRanges == (other as CompletedDates?)!!.dateRanges
    }

    override fun hashCode(): Int {
        return dateRanges.hashCode()
    }
}
