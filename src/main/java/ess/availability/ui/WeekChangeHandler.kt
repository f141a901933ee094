package ess.availability.ui

import app.common.utils.date.RfxDateUtils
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
        screen.loadApprovedAvailability(
            RfxDateUtils.getWeekStartDate(date, "yyyyMMdd"),
            RfxDateUtils.getWeekEndDate(date, "yyyyMMdd")
        )
    }
}
