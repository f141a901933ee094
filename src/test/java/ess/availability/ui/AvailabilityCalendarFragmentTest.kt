/*
 * Opens the availability screen from the landing and checks its calendar tab. Today's cell should
 * show both the today marker and an availability dot, and a tap on it starts the review screen for
 * approved request 9001. The calendar is laid out by hand inside the wait, since the dot appears
 * only after the day-wise data arrives. The cell found is walked up to the first ancestor with a
 * click listener before it is clicked. views() flattens the view tree depth-first so markers can
 * be found by id and visibility.
 */
package ess.availability.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** J2, J3: the calendar tab — day dots from the day-wise availability, a tapped day opens the approved availability. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityCalendarFragmentTest : StandInTest() {

    @Test
    fun todayShowsItsDotAndOpensTheApprovedAvailability() {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_availability)
        waitFor("the calendar") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AvailabilityMainFragment)
                ?.childFragmentManager?.fragments?.any { it is AvailabilityCalendarFragment && it.view != null } == true
        }
        val main = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AvailabilityMainFragment
        // The calendar tab is a child fragment of the main availability fragment.
        val calendar = main.childFragmentManager.fragments.first { it is AvailabilityCalendarFragment }.requireView()
        waitFor("the day-wise availability") { server.calls().any { it.contains("/availability/daywisedetails/") } }
        // The approved permanent request 9001 covers today, so today's cell carries a dot.
        lateinit var today: View
        waitFor("today's dot") {
            // The layout pass repeats on every wait check so the cells reflect the latest data.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            calendar.layout(0, 0, 1080, 1920)
            val marker = views(calendar).firstOrNull { it.id == ViewIds.ivToday && it.visibility == View.VISIBLE }
            // The today marker's parent is taken as the day cell, and the dot must be visible
            // within it.
            if (marker != null) today = marker.parent as View
            marker != null && views(today).any { it.id == ViewIds.ivAbsenceDot && it.visibility == View.VISIBLE }
        }

        // The marker's cell may not be clickable itself, so the loop climbs to the first view with
        // a click listener, or to the root.
        while (today.parent != null && !today.hasOnClickListeners()) today = today.parent as View
        today.performClick()
        // The landing may have started other screens (the location check) before: those are passed over.
        var started: android.content.Intent? = null
        waitFor("the week's availability") {
            // Each check takes one start off the queue, so non-matching starts are dropped until
            // the review screen's intent comes up.
            started = shadowOf(landing).nextStartedActivityForResult?.intent
            started?.component?.className == ESSReviewAvailabilityActivity::class.java.name
        }
        // The tap also loads the week's list with a GET.
        assertTrue(server.calls().any { it.startsWith("GET /RWS/controller/ess/list/availability/") })
        val review = Robolectric.buildActivity(ESSReviewAvailabilityActivity::class.java, started).setup().get()
        assertEquals(9001, review.getAvailability().requestNo)
        // Copy is shown and delete hidden for the approved request.
        assertEquals(View.VISIBLE, review.findViewById<View>(R.id.copyBtn).visibility)
        assertEquals(View.GONE, review.findViewById<View>(R.id.deleteBtn).visibility)
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)
}
