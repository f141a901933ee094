/*
 * Checks the screen that chooses between day-off and time-off requests. The balance popup depends
 * on balances the request hub caches, so the test first opens the request tab on the landing and
 * waits for that cache. Only then does it build the screen directly. It opens the check-my-balance
 * popup, looks for the Vacation balance and an accruals POST, then taps a request type and expects
 * the add-day-off form with its POSITION extra.
 */
package com.valmeza.android.rws.ess.request

import android.view.View
import android.widget.TextView
import app.ess.request.ui.ReasonCodePickerDialog
import app.ess.request.ui.rowsOf
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** Choose day off or time off (nothing in the app starts this screen), and check my balance first. */
@RunWith(RobolectricTestRunner::class)
class ESSRequestSelectActivityTest : StandInTest() {

    @Test
    fun checkMyBalanceShowsTheBalancesAndATypeOpensTheForm() {
        // The balance popup lists only once the request hub has cached the reasons' balances (ACCRUAL_BALANCE).
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_request)
        // Waits for both conditions: the context call has gone out and the ACCRUAL_BALANCE entry
        // exists in GlobalPreferences, since the call alone does not mean the cache is written.
        waitFor("the reasons' balances") { server.calls().any { it.contains("essleaverequestcontext") } &&
            app.cache.GlobalPreferences.getInstance().getObject<Any>(app.ess.request.ui.LeaveBalanceMapToken().type, "ACCRUAL_BALANCE") != null }
        val screen = Robolectric.buildActivity(ESSRequestSelectActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.tvCheckMyBalance).performClick()
        waitFor("the balances") { ShadowDialog.getLatestDialog() is ReasonCodePickerDialog }
        val balances = rowsOf((ShadowDialog.getLatestDialog() as ReasonCodePickerDialog).findViewById(R.id.requestTypeRecyclerView))
            .map { it.findViewById<TextView>(R.id.requestTypeTv).text.toString() + "|" + it.findViewById<TextView>(R.id.availBalanceTv).text }
        assertTrue(balances.toString(), balances.contains("Vacation|10.0 Days"))
        assertTrue(server.calls().any { it.startsWith("POST /RWS/controller/ess/associate/requests/accruals/") })

        rowsOf(screen.findViewById(R.id.addRequestOptionRecyclerView))
            .first { it.findViewById<TextView>(R.id.tvAddRequestType).text == context.getString(R.string.R_1000000002127) }.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ESSAddDayOfActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("POSITION", -1))
    }
}
