package app.timecard.ui

import app.config.CalendarSettings
import app.log.AppLogger
import app.util.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date helpers shared by every screen. Dates travel between the app and the server as "yyyyMMdd"
 * keys (for example "20240315") and are shown in the patterns of DatePatterns. Weeks start on the
 * day set in CalendarSettings.
 */
class DateUtils{
    companion object {

        val TAG: String = StringUtils.buildTag(DateUtils::class.java, StringUtils.newBuilder("\$"), "\$")

        @JvmStatic
        fun getFormatterFromPattern(pattern: String): SimpleDateFormat {
            return SimpleDateFormat(pattern, Locale.getDefault())
        }

        /**
         * Formats a date, for example with "yyyyMMdd" as "20240315".
         */
        @JvmStatic
        fun formatDate(date: Date, pattern: String): String {
            return getFormatterFromPattern(pattern).format(date)
        }

        /**
         * Rewrites a date text from one pattern to another, for example "20240315" from "yyyyMMdd"
         * to "MM/dd/yyyy" as "03/15/2024". Returns an empty string for null, empty or unparsable
         * input.
         */
        @JvmStatic
        fun formatDate(date: String?, fromFormat:String, toFormat:String): String {
            var formatedDate =""
            if (!date.isNullOrEmpty()) {
                try {
                    val d = getFormatterFromPattern(fromFormat).parse(date)
                    formatedDate = getFormatterFromPattern(toFormat).format(d!!)
                } catch (e: ParseException) {
                    AppLogger.error(TAG, e)
                }

            }
            return formatedDate
        }

        /**
         * Parses a date text in the given pattern. Text that does not match throws ParseException,
         * and null throws NullPointerException.
         */
        @JvmStatic
        fun parseDate(date: String?, pattern: String): Date {
            return getFormatterFromPattern(pattern).parse(date)!!
        }

        // Accepts yyyyMMddHHmmss or yyyyMMdd
        @JvmStatic
        fun parseDateTime(dateTime: String): Date {
            // Any length other than 14 or 8 leaves this null and the return throws.
            var cal: GregorianCalendar? = null
            if (dateTime.length == 14) {
                val year = dateTime.substring(0, 4).toInt()
                val month = dateTime.substring(4, 6).toInt()
                val day = dateTime.substring(6, 8).toInt()
                val hour = dateTime.substring(8, 10).toInt()
                val minute = dateTime.substring(10, 12).toInt()
                val second = dateTime.substring(12, 14).toInt()
                // Calendar months are zero-based, so "20240315" gives month index 2.
                cal = GregorianCalendar(year, month - 1, day, hour, minute, second)
            } else if (dateTime.length == 8) {
                val year = dateTime.substring(0, 4).toInt()
                val month = dateTime.substring(4, 6).toInt()
                val day = dateTime.substring(6, 8).toInt()
                cal = GregorianCalendar(year, month - 1, day)
            }
            // Non-numeric digits throw NumberFormatException from toInt before this.
            return cal!!.time
        }

        /**
         * Moves a date by whole days; negative counts go back.
         */
        @JvmStatic
        fun addDaysToDate(date: Date, days: Int): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DATE, days)
            return cal.time
        }

        /**
         * Moves a date text by whole days, keeping its pattern: "20240330" plus 3 is "20240402".
         */
        @JvmStatic
        fun addDays(date: String?, pattern: String, days: Int): String {
            return formatDate(addDaysToDate(parseDate(date, pattern), days), pattern)
        }

        /**
         * The first day of the week holding the date, at the same time of day, where weeks start
         * on firstDayOfWeek (Calendar.SUNDAY..Calendar.SATURDAY).
         */
        @JvmStatic
        fun startOfWeekFor(date: Date, firstDayOfWeek: Int): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            val back = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
            cal.add(Calendar.DATE, -back)
            return cal.time
        }

        /**
         * The first day of the week holding the date, with weeks starting on the CalendarSettings
         * day.
         */
        @JvmStatic
        fun startOfWeek(date: Date): Date {
            return startOfWeekFor(date, CalendarSettings.firstDayOfWeek())
        }

        /**
         * The last (seventh) day of the week holding the date.
         */
        @JvmStatic
        fun endOfWeek(date: Date): Date {
            return addDaysToDate(startOfWeek(date), 6)
        }

        @JvmStatic
        fun getWeekStartDate(date: Date, pattern: String): String {
            return formatDate(startOfWeek(date), pattern)
        }

        @JvmStatic
        fun getWeekEndDate(date: Date, pattern: String): String {
            return formatDate(endOfWeek(date), pattern)
        }

        @JvmStatic
        fun getMonthStartDate(date: Date, pattern: String): String {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.set(Calendar.DAY_OF_MONTH, 1)
            return formatDate(cal.time, pattern)
        }

        @JvmStatic
        fun getMonthEndDate(date: Date, pattern: String): String {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
            return formatDate(cal.time, pattern)
        }

        /**
         * The same day at 00:00:00.000.
         */
        @JvmStatic
        fun startOfDay(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.time
        }

        /**
         * The same day at 23:59:59.999.
         */
        @JvmStatic
        fun endOfDay(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = startOfDay(date)
            cal.add(Calendar.DATE, 1)
            cal.add(Calendar.MILLISECOND, -1)
            return cal.time
        }

        /**
         * Whole calendar days from one date to another (negative when to is earlier); the times of
         * day are ignored.
         */
        @JvmStatic
        fun daysBetween(from: Date, to: Date): Long {
            val start = startOfDay(from)
            val end = startOfDay(to)
            // Rounding absorbs the hour a daylight-saving change adds or removes.
            return Math.round((end.time - start.time).toDouble() / TimeUnit.DAYS.toMillis(1))
        }

        /**
         * The week of the year, counted with the CalendarSettings first day of week.
         */
        @JvmStatic
        fun getWeekNumber(date: Date): Int {
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = CalendarSettings.firstDayOfWeek()
            cal.time = date
            return cal.get(Calendar.WEEK_OF_YEAR)
        }

        /**
         * True when date lies between start and end, both included.
         */
        @JvmStatic
        fun isDateInRange(date: Date, start: Date, end: Date): Boolean {
            return !date.before(start) && !date.after(end)
        }

        /**
         * Every day from one date to another, both included, formatted with the pattern; for
         * example with "EEE" over a week it gives the day names in week order.
         */
        @JvmStatic
        fun getAllDaysBetween(from: Date, to: Date, pattern: String): List<String> {
            val days = ArrayList<String>()
            val formatter = getFormatterFromPattern(pattern)
            val cal = Calendar.getInstance()
            cal.time = startOfDay(from)
            val last = startOfDay(to)
            while (!cal.time.after(last)) {
                days.add(formatter.format(cal.time))
                cal.add(Calendar.DATE, 1)
            }
            return days
        }
    }
}

fun Date.formatDate(pattern: String): String = DateUtils.formatDate(this, pattern)

/**
 * Rewrites a date key such as "20240315" from one pattern to another.
 */
fun String?.formatDateSkey(fromFormat: String, toFormat: String): String = DateUtils.formatDate(this, fromFormat, toFormat)

fun Date.startOfWeek(): Date = DateUtils.startOfWeek(this)
