/*
 * Creates a SimpleDateFormat in the default locale that formats in the unit's stored time zone and
 * writes lowercase am and pm markers.
 */
package app.calendar.ui

import android.content.Context
import app.cache.GlobalPreferences
import app.util.StringUtils
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ZonedDateFormat(pattern: String, context: Context) : SimpleDateFormat(pattern, Locale.getDefault()) {
    init {
        // Uses the unit's time zone when one is stored
        val timeZoneId: String = GlobalPreferences.getInstance().getString("UNIT_TIME_ZONE", "")
        // Read once at construction, so a later change to UNIT_TIME_ZONE does not affect existing
        // formatters. An empty ID keeps the device default, and an unrecognised ID makes TimeZone
        // fall back to GMT.
        if (!StringUtils.isEmpty(timeZoneId)) {
            timeZone = TimeZone.getTimeZone(timeZoneId)
        }
        // Only the am/pm strings are replaced; month and day names still come from the default
        // locale.
        val formatSymbols = DateFormatSymbols(Locale.getDefault())
        formatSymbols.amPmStrings = arrayOf("am", "pm")
        dateFormatSymbols = formatSymbols
    }
}
