/*
 * Shows a list of single-month progress calendars, one per ProgressCalendarModel, each bound to a
 * view whose colours, disabled state and completed ranges are copied from the owning
 * MultiProgressCalendarView. Selecting a date in any month is passed to that parent, then the
 * month re-reads its ranges and the parent redraws. Neighbouring months are rebound when the date
 * sits on a month edge. Items are diffed by whole-model equality, so a changed model is treated as
 * a removal plus an insertion rather than an in-place update.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.time.LocalDate
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.databinding.ProgressCalendarListItemBinding
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder

internal class MultiCalendarAdapter(private val parentView: MultiProgressCalendarView) :
    ListAdapter<ProgressCalendarModel, MultiCalendarAdapter.ProgressCalendarViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Both checks use equals, so areContentsTheSame only runs for pairs already judged equal
         * and therefore always returns true.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ProgressCalendarModel>() {
                override fun areItemsTheSame(oldItem: ProgressCalendarModel, newItem: ProgressCalendarModel): Boolean {
                    return (oldItem == newItem)
                }

                override fun areContentsTheSame(oldItem: ProgressCalendarModel, newItem: ProgressCalendarModel): Boolean {
                    return (oldItem == newItem)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressCalendarViewHolder {
        return ProgressCalendarViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgressCalendarViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.progressCalendarView.apply {

            // Each item is pinned to its model's start and end dates, which bound both what can be
            // viewed and what can be selected.
            hideNavigation = true

            currentDate = item.startDate
            minViewableDate = item.startDate
            maxViewableDate = item.endDate
            minSelectableDate = item.startDate
            // Selection stops at today: if the model ends next month, today is the limit; if it
            // ended last week, that end date is the limit.
            maxSelectableDate = min(item.endDate, LocalDate.now())

            completedRanges = parentView.getCompletedRanges()

            progressCalendar.apply {
                backgroundColor = parentView.colorBackground
                colorOnSelected = parentView.colorOnSelected
                currentDateBackgroundColor = parentView.colorBackground
                dateColor = parentView.dateColor
                dayOfWeekColor = parentView.dayOfWeekColor
                eventIndicatorColor = parentView.eventIndicatorColor
                navigationColor = parentView.navigationColor
                rangeColor = parentView.rangeColor
                selectColor = parentView.selectColor
                selectDisabledColor = parentView.selectDisabledColor
                titleColor = parentView.titleColor
                todayColor = parentView.todayColor

                mode = ProgressCalendar.Mode.PROGRESS
                onRedrawRequest = { parentView.redraw() }
                // The parent is told of the date first, so the ranges re-read and the redraw that
                // follow come from its updated state.
                onDateSelected = { date ->
                    parentView.onDateSelected(date)
                    completedRanges = parentView.getCompletedRanges()
                    parentView.redraw()
                    updateSurroundingMonths(date, position)
                }

                disabled = parentView.disabled
                disabledDates = parentView.disabledDates
            }
        }
    }

    /**
     * Rebinds the previous item when the first day of a month is picked and the next item when the
     * last day is. For a 30-day month, the 1st of the next month minus one day gives the 30th. The
     * position checks skip neighbours past either end of the list; position is the one captured at
     * bind time.
     */
    private fun updateSurroundingMonths(date: LocalDate, position: Int) {
        val firstOfMonth = LocalDate.of(date.year, date.month, 1)
        if (position > 0 && date == firstOfMonth) {
            notifyItemChanged(position - 1)
        }
        if (position < itemCount - 1 && date == firstOfMonth.plusMonths(1).minusDays(1)) {
            notifyItemChanged(position + 1)
        }
    }

    /**
     * Returns the earlier date; on a tie both values are equal, so either is correct.
     */
    private fun min(date1: LocalDate, date2: LocalDate): LocalDate = if (date1 >= date2) date2 else date1

    internal class ProgressCalendarViewHolder(itemView: ViewGroup) :
        BindingViewHolder<ProgressCalendarListItemBinding>(R.layout.progress_calendar_list_item, itemView)
}
