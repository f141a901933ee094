package app.timecard.ui

import app.log.AppLogger
import util.text.StringUtils
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DateUtils{
    companion object {

        val TAG: String = StringUtils.getClassTag(DateUtils::class.java, StringUtils.newBuilder("\$"), "\$")

        /**
         * Returns an empty string for empty or unparsable input; the result is always lowercase.
         */
        fun formatDate(date: String, fromFormat:String, toFormat:String): String {
            var formatedDate =""
            if (date.isNotEmpty()) {
                try {
                    val sdf = SimpleDateFormat(fromFormat, Locale.getDefault())
                    val d = sdf.parse(date)
                    val toSdfFormat = SimpleDateFormat(toFormat, Locale.getDefault())

                    val symbols = DateFormatSymbols(Locale.getDefault())
                    // Fixed lowercase am/pm markers so output does not vary with locale.
                    symbols.amPmStrings = arrayOf("am", "pm")
                    toSdfFormat.dateFormatSymbols = symbols
                    formatedDate = toSdfFormat.format(d)
                } catch (e: ParseException) {
                    AppLogger.error(TAG, e)
                }

            }
            // Lowercasing also affects month and day names in the output.
            return formatedDate.toLowerCase()
        }

        // Accepts yyyyMMddHHmmss or yyyyMMdd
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
    }
}
