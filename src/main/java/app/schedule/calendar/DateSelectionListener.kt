/*
 * Only indices are passed, so the implementer must look the shift up in its own data.
 */
package app.schedule.calendar

/**
 * A tap on one shift of the store schedule grid: the associate row, the day column and the shift
 * within that day.
 */
interface DateSelectionListener {
    fun onSelectionChanged(rowIndex: Int, dayIndex: Int, itemIndex: Int)
}
