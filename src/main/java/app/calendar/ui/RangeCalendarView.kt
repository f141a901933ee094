/*
 * Holds the shared state of a range calendar. That state covers the selected day, the span of
 * months it may show, the first day of the week, and the drawables for selected and unselected
 * states. The setters for the month bounds and the week start call refreshCalendar, an empty open
 * hook that subclasses override to redraw. minWeekStartDate and maxWeekStartDate reduce a Date to
 * its month and pass it through those setters.
 */
package app.calendar.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.config.CalendarSettings
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.text.ParseException
import java.util.Date

//CHECKSTYLE:OFF: MagicNumber
// CHECKSTYLE:OFF: TooManyFunctions
open class RangeCalendarView : LinearLayout {
    /**
     * Backing value for selectedDate; the getter and setter below convert between it and
     * java.util.Date.
     */
    var calendarSelectedDate: LocalDate = LocalDate.now()
    var minWeekStartDate: Date = Date()
        set(value) {
            field = value
            // Wrapping the value in java.sql.Date lets DateTimeUtils turn the timestamp into a
            // calendar date, which is reduced to its YearMonth. Assigning startMonth then triggers
            // refreshCalendar.
            val localDate: LocalDate = DateTimeUtils.toLocalDate(java.sql.Date(field.time))
            startMonth = YearMonth.from(localDate)
        }
    var maxWeekStartDate: Date = Date()
        set(value) {
            field = value
            // Same conversion as for minWeekStartDate, feeding endMonth and its refresh.
            val localDate: LocalDate = DateTimeUtils.toLocalDate(java.sql.Date(field.time))
            endMonth = YearMonth.from(localDate)
        }

    /**
     * The defaults span five years before and after the current month. Property initializers don't
     * run setters, so construction triggers no refresh.
     */
    var startMonth: YearMonth = YearMonth.from(LocalDate.now().minusYears(5L))
        set(value) {
            field = value
            refreshCalendar()
        }
    var endMonth: YearMonth = YearMonth.from(LocalDate.now().plusYears(5L))
        set(value) {
            field = value
            refreshCalendar()
        }
    var firstDayOfWeek = DayOfWeek.SUNDAY
    var firstDayNumberForWeek = CalendarSettings.firstDayOfWeek()
        set(value) {
            field = value
            // Maps 1 to 7 onto Sunday through Saturday, so 2 gives MONDAY; 0, 8 or any other
            // number falls back to SUNDAY.
            firstDayOfWeek = when (firstDayNumberForWeek) {
                1 -> DayOfWeek.SUNDAY
                2 -> DayOfWeek.MONDAY
                3 -> DayOfWeek.TUESDAY
                4 -> DayOfWeek.WEDNESDAY
                5 -> DayOfWeek.THURSDAY
                6 -> DayOfWeek.FRIDAY
                7 -> DayOfWeek.SATURDAY
                else -> DayOfWeek.SUNDAY
            }
            refreshCalendar()
        }
    /**
     * The same rounded blue background is loaded here and for allSelectedDrawable, with a stroked
     * grey one for allDeselectedDrawable. ContextCompat.getDrawable can return null, hence the
     * nullable types.
     */
    var selectedDateDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.rounded_corner_blue_bg
    )
        set(value) {
            field = value
        }

    var allSelectedDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.rounded_corner_blue_bg
    )

    var allDeselectedDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.rounded_corner_grey_bg_stroked
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Empty here; subclasses override it to redraw when the month range or week start changes.
     */
    open fun refreshCalendar(){}

    var selectedDate: Date
        @Throws(ParseException::class)
        get() {
            // LocalDate.toString yields ISO yyyy-MM-dd text, which is parsed with
            // ESSTimecardCalendarView.dateFormat; a pattern mismatch surfaces as ParseException.
            return ESSTimecardCalendarView.dateFormat.parse(calendarSelectedDate.toString())
        }
        set(date) {
            val localeDate: LocalDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))
            calendarSelectedDate = localeDate
            // Requires an RfxCalendarView with id rfxCalendar in this layout, which is told to
            // redraw with the new selection.
            findViewById<RfxCalendarView>(R.id.rfxCalendar).notifyCalendarChanged()
        }
}
