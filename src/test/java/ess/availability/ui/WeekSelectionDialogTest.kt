/*
 * Checks the week picker of a new availability request, reached from the requests tab's add
 * action. Tapping OK with no week chosen shows the error text and keeps the picker open. Picking
 * the first offered week fills the review screen's start-week field and the request's effDateSkey.
 * Expected values are computed from today with DateUtils.startOfWeek, so the test does not depend
 * on the day it runs.
 */
package ess.availability.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.util.Date

/** J9: the week picker of a new availability request — OK needs a week (its message shows); the picked week becomes the start. */
@RunWith(RobolectricTestRunner::class)
class WeekSelectionDialogTest : StandInTest() {

    @Test
    fun pickedWeekBecomesTheStartWeek() {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_availability)
        waitFor("the availability screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AvailabilityMainFragment)?.view != null
        }
        val main = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AvailabilityMainFragment
        main.requireView().findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        // Waits until the add item is visible, so the tap below reaches the requests tab's menu
        // and not another tab's.
        waitFor("the requests tab") { main.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_add).isVisible }
        main.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.action_add, 0)
        var started: Intent? = null
        // Each pass of the wait takes one started intent off the queue. Screens the landing
        // started earlier are dropped unanswered until the review screen comes up.
        waitFor("the review screen") {
            started = shadowOf(landing).nextStartedActivityForResult?.intent
            started?.component?.className == ESSReviewAvailabilityActivity::class.java.name
        }
        val review = Robolectric.buildActivity(ESSReviewAvailabilityActivity::class.java, started).setup().get()

        review.findViewById<View>(R.id.weekStartClicker).performClick()
        // The cast fails if the latest dialog is anything other than the week picker.
        val picker = ShadowDialog.getLatestDialog() as WeekSelectionDialog
        picker.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        // OK with no week chosen shows the error line and leaves the picker open.
        assertEquals(View.VISIBLE, picker.findViewById<TextView>(ViewIds.errorTV).visibility)
        assertEquals(context.getString(R.string.R_1000000002654), picker.findViewById<TextView>(ViewIds.errorTV).text.toString())

        // The first week offered is the current one.
        val weeks = picker.findViewById<RecyclerView>(ViewIds.rvWeekStartEndDateList)
        // The week list is laid out by hand so its view holders exist; Robolectric does not lay it
        // out on its own.
        weeks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        weeks.layout(0, 0, 1080, 1920)
        // Built the same way the picker labels its weeks: the start of the current week in the
        // slash day-month-year pattern.
        val weekStart = DateUtils.formatDate(DateUtils.startOfWeek(Date()), DatePatterns.ACCESSOR.slashDayMonthYear)
        val row = weeks.findViewHolderForAdapterPosition(0)!!.itemView
        // A row's label is the string resource, a space, then the week's start date.
        assertEquals(context.getString(R.string.R_1000000002102) + " " + weekStart, row.findViewById<TextView>(ViewIds.nameTV).text.toString())
        row.performClick()
        picker.findViewById<View>(ViewIds.tvButtonPositive).performClick()

        assertEquals(weekStart, review.findViewById<EditText>(R.id.weekStartET).text.toString())
        // effDateSkey is the week's start written as yyyyMMdd and read as an Int.
        assertEquals(DateUtils.formatDate(DateUtils.startOfWeek(Date()), "yyyyMMdd").toInt(), review.getAvailability().effDateSkey)
    }
}
