package ess.availability.ui

import app.timecard.ui.DateUtils
import java.util.Date

/**
 * Loads the approved availability for the week that contains the given date.
 */
class WeekChangeHandler(
    private val screen: AvailabilityCalendarFragment
) : (Date) -> Unit {

    /**
     * Loads approved availability from the start to the end of the week containing the date, both
     * as yyyyMMdd.
     */
    override fun invoke(date: Date) {
        screen.loadAvailability(
            DateUtils.getWeekStartDate(date, "yyyyMMdd"),
            DateUtils.getWeekEndDate(date, "yyyyMMdd")
        )
    }
}
