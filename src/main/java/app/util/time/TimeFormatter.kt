/*
 * Converts between whole minutes since midnight and clock text in both directions, and also
 * formats durations. format fills a cleared Calendar with just the hour and minute and formats it.
 * parseMinutes and toTimeValue read the hour and minute back out of a Calendar. Every call uses
 * the default locale and time zone and a fresh SimpleDateFormat.
 */
package app.util.time

import app.log.AppLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times of day as whole minutes since midnight (shift startTime, muteStartTime, openingTime), for
 * example 570 for 09:30, to and from text in a DatePatterns time pattern.
 */
object TimeFormatter {

    private val TAG = "\$" + TimeFormatter::class.java.simpleName + "\$"

    /**
     * Shows minutes since midnight in the pattern, for example 570 with "hh:mm a" as "09:30 AM".
     * Values of a day or more wrap to the next day's clock time (1500 shows as 01:00).
     */
    @JvmStatic
    fun format(minutes: Int, pattern: String): String {
        // floorMod also wraps negatives backwards: -30 becomes 1410, shown as 23:30.
        val dayMinutes = Math.floorMod(minutes, 24 * 60)
        val cal = Calendar.getInstance()
        // Clearing leaves seconds and milliseconds at zero, so only the hour and minute show.
        cal.clear()
        cal.set(Calendar.HOUR_OF_DAY, dayMinutes / 60)
        cal.set(Calendar.MINUTE, dayMinutes % 60)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(cal.time)
    }

    /**
     * Reads a time text in the pattern as minutes since midnight, for example "09:30 AM" with
     * "hh:mm a" as 570. Text that does not match gives 0.
     */
    @JvmStatic
    fun parseMinutes(time: String, pattern: String): Int {
        return try {
            val cal = Calendar.getInstance()
            // parse either returns a date or throws ParseException; "12:00 AM" with "hh:mm a"
            // gives 0 and "12:00 PM" gives 720.
            cal.time = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!
            cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
        } catch (e: ParseException) {
            AppLogger.error(TAG, e)
            // A failed parse returns the same 0 as midnight, so callers cannot tell the two apart.
            0
        }
    }

    /**
     * The clock time of a date as minutes since midnight.
     */
    @JvmStatic
    fun toTimeValue(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    }

    /**
     * A length of time in minutes as hours and minutes "H:mm", for example 450 as "7:30" and 2400
     * as "40:00".
     */
    @JvmStatic
    fun formatDuration(minutes: Int): String {
        // The hours keep the sign and the minutes use their absolute value, so -90 shows as
        // "-1:30".
        return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, Math.abs(minutes % 60))
    }
}

/**
 * For example 570.formatTime("HH:mm") gives "09:30".
 */
fun Int.formatTime(pattern: String): String = TimeFormatter.format(this, pattern)

fun Int.formatHours(): String = TimeFormatter.formatDuration(this)
