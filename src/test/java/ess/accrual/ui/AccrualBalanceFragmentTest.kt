/*
 * Checks the accrual balances screen reached from the landing's bar item, first as of today and
 * then for a picked date. open() starts a fresh landing each time and waits until the balances
 * list has rows, so a second call picks up any server-data change made in between. rows() turns
 * each row into one pipe-joined string so a whole list compares in one assertion.
 */
package ess.accrual.ui

import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ess.request.ui.rowsOf
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** The balances screen (bar item "balances"): my accrual balances as of today, or as of another date. */
@RunWith(RobolectricTestRunner::class)
class AccrualBalanceFragmentTest : StandInTest() {

    private fun open(): View {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_leave_balance)
        waitFor("the balances screen") {
            landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is AccrualBalanceFragment
        }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)!!.requireView()
        // Waiting for rows ensures the accruals answer arrived before anything is read.
        waitFor("the balances") { rowsOf(screen.findViewById(R.id.rviewAccural)).isNotEmpty() }
        return screen
    }

    /** Rows as "type|balance|total|used". */
    private fun rows(screen: View) = rowsOf(screen.findViewById(R.id.rviewAccural)).map { row ->
        listOf(R.id.accrualType, R.id.accrualBalance, R.id.accrualTotal, R.id.accrualUsed)
            .joinToString("|") { row.findViewById<TextView>(it).text }
    }

    @Test
    fun showsMyBalancesAsOfToday() {
        val screen = open()

        // The header joins two strings, each followed by a space.
        assertEquals(context.getString(R.string.R_1000000002266) + " " + context.getString(R.string.R_1000000002718) + " ",
            screen.findViewById<TextView>(R.id.accrualTxt).text.toString())
        // Vacation: 15 less 2 used less the approved 3-day request; personal time counts hours.
        assertEquals(listOf("Vacation (days)|10|15|5", "Sick Leave (days)|6|6|0", "Personal Time (hours)|20|24|4"), rows(screen))
        // Balances are fetched with a POST to the accruals path.
        assertTrue(server.calls().any { it.startsWith("POST /RWS/controller/ess/associate/requests/accruals/") })
    }

    @Test
    fun anotherDateIsAskedOnlyWithTheDevFeatures() {
        var screen = open()
        screen.findViewById<View>(R.id.accrualTxt2).performClick()
        // Without the dev-features flag, a tap on the date opens no date picker.
        assertTrue(ShadowDialog.getLatestDialog() !is DatePickerDialog)

        // The flag set in the server data only takes effect on a new landing, hence the second
        // open().
        server.data().getAsJsonObject("productFeatures").addProperty("SHOW_DEV_FEATURES", "Y")
        screen = open()
        val today = screen.findViewById<TextView>(R.id.accrualTxt2).text.toString()
        screen.findViewById<View>(R.id.accrualTxt2).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Moving one month forward ensures the picked date differs from today.
        picker.findViewById<View>(R.id.incrementMonth).performClick()
        // The call count before OK, which the new request raises.
        val calls = server.calls().size
        picker.findViewById<View>(R.id.ok_tv).performClick()
        waitFor("the balances as of the new date") { server.calls().size > calls }

        val shown = screen.findViewById<TextView>(R.id.accrualTxt2).text.toString()
        assertNotSame(today, shown)
        assertTrue(today != shown)
        assertTrue(server.calls().last().startsWith("POST /RWS/controller/ess/associate/requests/accruals/"))
        // The request for the new date must not contain today's date in yyyyMMdd form.
        assertTrue(!server.calls().last().contains(app.timecard.ui.DateUtils.formatDate(java.util.Date(), "yyyyMMdd")))
    }
}
