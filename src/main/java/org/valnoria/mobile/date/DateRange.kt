/*
 * Models an inclusive span of calendar days and the arithmetic on it: overlap tests, intersection,
 * subtraction, where one span sits within another, and stepping through it by a DateFrequency.
 * Companion factories build spans from a start date and a count of units.
 */
package org.valnoria.mobile.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.temporal.ChronoUnit

data class DateRange(
    val startDate: LocalDate,
    val endDate: LocalDate,
) {
    init {
        // Both ends are inclusive, so a single-day range has an equal start and end.
        require(startDate.isBefore(endDate) || startDate.isEqual(endDate)) { "startDay is not allowed to be after endDate" }
    }

    val startDateTime: LocalDateTime = startDate.atStartOfDay()
    val endDateTime: LocalDateTime = endDate.atStartOfDay()

    /**
     * Whole units are counted up to the day after endDate so that the end is included: 1 Jan to 7
     * Jan gives 7 days, 1 week and 0 months.
     */
    val days = ChronoUnit.DAYS.between(startDate, if (endDate == LocalDate.MAX) LocalDate.MAX else endDate.plusDays(1))
    val weeks = ChronoUnit.WEEKS.between(startDate, if (endDate == LocalDate.MAX) LocalDate.MAX else endDate.plusDays(1))
    val months = ChronoUnit.MONTHS.between(startDate, if (endDate == LocalDate.MAX) LocalDate.MAX else endDate.plusDays(1))

    constructor(date: LocalDate) : this(date, date)

    fun intersects(dateRange: DateRange): Boolean {
        return dateRange.startDate <= endDate && dateRange.endDate >= startDate
    }

    fun intersects(date: LocalDate): Boolean {
        return intersects(DateRange(date))
    }

    /**
     * Returns the position of the supplied range
     * @param dateRange to test
     * @return position
     */
    fun getPosition(dateRange: DateRange): Position {
        val intersection = intersection(dateRange) ?: return Position.NONE
        return when {
            // With this range as [1..10], the argument [0..20] gives RANGE, [1..3] gives START,
            // [8..12] gives END, [4..6] gives MIDDLE, and a disjoint range gives NONE.
            intersection == this -> Position.RANGE
            intersection.startDate == startDate -> Position.START
            intersection.endDate == endDate -> Position.END
            else -> Position.MIDDLE
        }
    }

    fun getPosition(date: LocalDate): Position = getPosition(DateRange(date))

    /**
     * Removes passed range from this range, returning the remaining ranges (empty if nothing remains)
     * @param dateRange to remove
     * @return remaining ranges
     */
    fun remove(dateRange: DateRange): List<DateRange> {
        val result = mutableListOf<DateRange?>()

        // These are the spans before and after the removed range, each clipped to this range:
        // removing [4..6] from [1..10] yields [1..3] and [7..10], and removing a covering range
        // yields nothing.
        val firstRangeEndDate = if (dateRange.startDate == LocalDate.MIN) LocalDate.MIN else dateRange.startDate.minusDays(1)
        val secondRangeStartDate = if (dateRange.endDate == LocalDate.MAX) LocalDate.MAX else dateRange.endDate.plusDays(1)

        val firstRange = DateRange(LocalDate.MIN, firstRangeEndDate)
        val secondRange = DateRange(secondRangeStartDate, LocalDate.MAX)

        result.add(intersection(firstRange))
        result.add(intersection(secondRange))

        return result.filterNotNull()
    }

    /**
     * Returns the intersection of two ranges
     * @param dateRange to intersect
     * @return intersection or null if no intersection
     */
    fun intersection(dateRange: DateRange): DateRange? {
        if (dateRange.endDate >= startDate && dateRange.startDate <= endDate) {
            val intersectedDateRangeStart = if (dateRange.startDate >= startDate) dateRange.startDate else startDate
            val intersectedDateRangeEnd = if (dateRange.endDate <= endDate) dateRange.endDate else endDate
            return DateRange(intersectedDateRangeStart, intersectedDateRangeEnd)
        }
        return null
    }

    fun toList(dateFrequency: DateFrequency, startDate: LocalDate? = null): List<LocalDate> {
        val datesList = ArrayList<LocalDate>()
        var date = startDate ?: this.startDate
        // Each step adds the period to the previous date, so monthly steps from 31 Jan clamp to
        // the end of February and then stay on that day, such as 28 Mar. A start after endDate
        // gives an empty list.
        while (date <= endDate) {
            datesList.add(date)
            date = date.plus(dateFrequency.period)
        }
        return datesList
    }

    fun findFirstOccurrence(recurringReminderStart: LocalDate, dateFrequency: DateFrequency): LocalDate? {
        return when {
            recurringReminderStart > endDate -> null
            recurringReminderStart in startDate..endDate -> recurringReminderStart
            else -> {
                // The reminder began before this range. Daily always hits startDate, while weekly
                // and monthly need the occurrence nearest to startDate.
                when (dateFrequency) {
                    DateFrequency.DAILY -> startDate
                    else -> {
                        // WEEKLY or MONTHLY
                        val weeksOrMonths = when (dateFrequency) {
                            DateFrequency.WEEKLY -> ChronoUnit.WEEKS.between(recurringReminderStart, startDate)
                            else -> ChronoUnit.MONTHS.between(recurringReminderStart, startDate)
                        }.toInt()
                        // The whole weeks or months between the reminder and startDate are
                        // truncated, so this is the occurrence on or before startDate; if it falls
                        // outside, the next one is tried. Weekly from 1 Mar over 10..20 Mar: one
                        // week gives 8 Mar, which is outside, so 15 Mar is returned.
                        val lastOccurrence = recurringReminderStart.plus(
                            when (dateFrequency) {
                                DateFrequency.WEEKLY -> Period.ofWeeks(weeksOrMonths)
                                else -> Period.ofMonths(weeksOrMonths)
                            }
                        )
                        val firstOccurrenceAfterStart =
                            if (intersects(lastOccurrence)) {
                                lastOccurrence
                            } else {
                                if (intersects(lastOccurrence.plus(dateFrequency.period)))
                                    lastOccurrence.plus(dateFrequency.period)
                                else null
                            }
                        return firstOccurrenceAfterStart
                    }
                }
            }
        }
    }

    fun getWeek(date: LocalDate): DateRange? {
        if (!intersects(date)) return null
        val dayOfWeek = startDate.dayOfWeek

        var d = date
        // Walks back to the nearest day on or before the date that shares startDate's weekday, and
        // the returned week may run past endDate. For a range starting on a Wednesday, a Saturday
        // yields that Wednesday through the next Tuesday.
        while (d.dayOfWeek != dayOfWeek) {
            d = d.minusDays(1)
        }
        val start = d
        val end = d.plusDays(SIX_DAYS)

        return DateRange(start, end)
    }

    enum class Position {
        NONE,
        RANGE,
        START,
        MIDDLE,
        END
    }

    companion object {
        private const val SIX_DAYS = 6L

        /**
         * The end is one day before the start plus the count, so 15 Jan with one month gives 15
         * Jan to 14 Feb; counts below 1 give null.
         */
        fun createDaysRange(startDate: LocalDate, days: Int): DateRange? = when {
            days < 1 -> null
            else -> DateRange(startDate, startDate.plus(Period.ofDays(days)).minusDays(1))
        }

        fun createWeeksRange(startDate: LocalDate, weeks: Int): DateRange? = when {
            weeks < 1 -> null
            else -> DateRange(startDate, startDate.plus(Period.ofWeeks(weeks)).minusDays(1))
        }

        fun createMonthsRange(startDate: LocalDate, months: Int): DateRange? = when {
            months < 1 -> null
            else -> DateRange(startDate, startDate.plus(Period.ofMonths(months)).minusDays(1))
        }
    }
}
