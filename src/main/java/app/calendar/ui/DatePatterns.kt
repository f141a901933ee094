package app.calendar.ui

import app.util.StringUtils

/**
 * Centralized date format patterns using SimpleDateFormat syntax.
 * Supports month-first and day-first formats.
 *
 * SimpleDateFormat quick reference:
 * d = day (1-31)
 * dd = day with leading zero (01-31)
 * MM = month (01-12)
 * MMM = month abbv. (Jan)
 * MMMM = full month (January)
 * yy = year 2-digits (20)
 * yyyy = year 4-digits (2020)
 * HH = 24-hour (00-23)
 * hh = 12-hour (01-12)
 * a = AM/PM
 * EEE = weekday short (Mon)
 * EEEE = weekday full (Monday)
 */
class DatePatterns {

    /**
     * Patterns live in the companion and are shared process-wide; only the instance methods below
     * (and SetupCallback, for the two time patterns) reassign them, so calling either one changes
     * every later format call. Callers read them as DatePatterns.ACCESSOR.x (Java:
     * DatePatterns.ACCESSOR.getX()).
     */
    companion object ACCESSOR {
        val LOG_TAG: String =
            StringUtils.buildTag(DatePatterns::class.java, StringUtils.newBuilder("\$"), "\$")
        /**
         * These starting values apply until useDayFirstPatterns or useMonthFirstPatterns runs, and
         * they mix day-first and month-first orders.
         */
        var shortDayMonth: String = "dd MMM"
            private set
        var dayMonthYearComma: String = "dd MMM, yyyy"
            private set
        var weekdayDayMonth: String = "EEE, dd MMM"
            private set
        var shortWeekdayDayMonth: String = "EEE dd MMM"
            private set
        var longMonthDayYear: String = "MMMM dd yyyy"
            private set
        var longDayMonthYear: String = "dd MMMM yyyy"
            private set
        var weekdaySlashDayMonth: String = "EEE dd/MM"
            private set
        var monthDayYear: String = "MMM dd yyyy"
            private set
        var dayMonthSlash: String = "dd/MM"
            private set
        var longDayMonth: String = "dd MMMM"
            private set
        var slashDayMonthYear: String = "MM/dd/yyyy"
            private set
        var fullWeekdayDayMonth: String = "EEE, dd MMM"
            private set
        var weekdayDayMonthYear: String = "EEE, dd MMM yyyy"
            private set
        var longWeekdayMonthDayYear: String = "EEEE, MMM dd yyyy"
            private set
        var compactTimestamp: String = "yyyyMMddHHmmss"
            private set
        var longWeekdayDateTime: String = "EEEE, MMM dd yyyy hh:mm a"
            private set
        var slashDateTime: String = "MM/dd/yyyy hh:mm a"
            private set
        var shortDayMonthYear: String = "dd MMM yyyy"
            private set
        var dateTimeWithSeconds: String = "dd MMM yyyy hh:mm:ss"
            private set
        /**
         * Neither switch method reassigns timeOnly or timeOnlyAlt; SetupCallback sets both to
         * "HH:mm" or "hh:mm a" from the server's 24-hour flag.
         */
        var timeOnly: String = "hh:mm a"

        /**
         * Alternate time-only pattern.
         */
        var timeOnlyAlt: String = "hh:mm a"
    }

    /**
     * Sets the date format patterns to day-first order.
     */
    fun useDayFirstPatterns() {
        // Fields set to the same text in both methods, such as compactTimestamp, stay the same
        // whichever order is chosen.
        shortDayMonth = "dd MMM"
        dayMonthYearComma = "dd MMM, yyyy"
        weekdayDayMonth = "EEE, dd MMM"
        shortWeekdayDayMonth = "EEE dd MMM"
        longMonthDayYear = "dd MMMM yyyy"
        longDayMonthYear = "dd MMMM yyyy"
        weekdaySlashDayMonth = "EEE dd/MM"
        monthDayYear = "dd MMM yyyy"
        dayMonthSlash = "dd/MM"
        longDayMonth = "dd MMMM"
        slashDayMonthYear = "dd/MM/yyyy"
        fullWeekdayDayMonth = "EEE, dd MMM"
        weekdayDayMonthYear = "EEE, dd MMM yyyy"
        longWeekdayMonthDayYear = "EEEE, MMM dd yyyy"
        compactTimestamp = "yyyyMMddHHmmss"
        longWeekdayDateTime = "EEEE, dd MMM yyyy hh:mm a"
        slashDateTime = "dd/MM/yyyy hh:mm a"
        shortDayMonthYear = "dd MMM yyyy"
        dateTimeWithSeconds = "dd MMM yyyy hh:mm:ss"
    }

    /**
     * Sets the date format patterns to month-first order.
     */
    fun useMonthFirstPatterns() {
        shortDayMonth = "MMM dd"
        dayMonthYearComma = "MMM dd, yyyy"
        weekdayDayMonth = "EEE, MMM dd"
        shortWeekdayDayMonth = "EEE MMM dd"
        longMonthDayYear = "MMMM dd, yyyy"
        longDayMonthYear = "MMMM dd yyyy"
        weekdaySlashDayMonth = "EEE MM/dd"
        monthDayYear = "MMM dd yyyy"
        dayMonthSlash = "MM/dd"
        longDayMonth = "MMMM dd"
        slashDayMonthYear = "MM/dd/yyyy"
        fullWeekdayDayMonth = "EEE, MMM dd"
        weekdayDayMonthYear = "EEE, MMM dd yyyy"
        longWeekdayMonthDayYear = "EEEE, MMM dd yyyy"
        compactTimestamp = "yyyyMMddHHmmss"
        longWeekdayDateTime = "EEEE, MMM dd yyyy hh:mm a"
        slashDateTime = "MM/dd/yyyy hh:mm a"
        shortDayMonthYear = "dd MMM yyyy"
        dateTimeWithSeconds = "dd MMM yyyy hh:mm:ss"
    }
}
