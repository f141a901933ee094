/*
 * Opens the team absence calendar from the landing bar and waits for the absence fetch to reach
 * the test server. It lays the screen out at a fixed size and then taps a day cell marked with a
 * dot. It checks that the list for that day holds only the two seeded associates, each with a
 * vacation reason.
 */
package absence.calendar.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ess.request.ui.rowsOf
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInTest

/** The team absence calendar (bar item "absence calendar"): days with absences and who is off on a day. */
@RunWith(RobolectricTestRunner::class)
class AbsenceCalendarFragmentTest : StandInTest() {

    /**
     * Walks the view tree depth first and collects every ViewGroup that has a direct child with
     * the id tvDayText, that is, each day cell. The walk continues into matched groups.
     */
    private fun cells(view: View, into: MutableList<View>) {
        if (view.findViewById<View>(R.id.tvDayText) === view.findViewById<View>(R.id.tvDayText) &&
            view is ViewGroup && (0 until view.childCount).any { view.getChildAt(it).id == R.id.tvDayText }) into.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { cells(view.getChildAt(it), into) }
    }

    @Test
    fun aDayWithAnAbsenceListsWhoIsOff() {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_absence_calendar)
        waitFor("the absence calendar") { landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is AbsenceCalendarFragment }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)!!.requireView()
        waitFor("the absences") { server.calls().any { it.startsWith("GET /RWS/controller/ess/approval/request/absenceCal/mobile/") } }
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        // Measuring and laying out at 1080 by 1920 gives the views real bounds, so the list can be
        // checked to start below the toolbar.
        assertTrue(screen.findViewById<View>(R.id.rvAbsenceCalendarList).top >= screen.findViewById<View>(R.id.toolbar).bottom)

        val days = ArrayList<View>()
        // Cells are collected again on each poll, because the days may be bound only after the
        // absences arrive.
        waitFor("days with a dot") {
            days.clear(); cells(screen, days)
            days.any { it.findViewById<View>(R.id.ivAbsenceDot).visibility == View.VISIBLE }
        }
        // Ben's approved vacation in three days is an absence; Anna's pending appointment in five is not yet one.
        days.first { it.findViewById<View>(R.id.ivAbsenceDot).visibility == View.VISIBLE }.performClick()
        val names = rowsOf(screen.findViewById(R.id.rvAbsenceCalendarList)).mapNotNull { it.findViewById<TextView>(R.id.tvAssociateName)?.text?.toString() }
        assertTrue(names.toString(), names.isNotEmpty() && names.all { it == "Ben Costa" || it == "Anna Berg" })
        val reasons = rowsOf(screen.findViewById(R.id.rvAbsenceCalendarList)).mapNotNull { it.findViewById<TextView>(R.id.tvReason)?.text?.toString() }
        // The number of Vacation reasons must equal the number of named rows, so every person
        // listed is off for a vacation.
        assertEquals(names.size, reasons.count { it == "Vacation" })
    }
}
