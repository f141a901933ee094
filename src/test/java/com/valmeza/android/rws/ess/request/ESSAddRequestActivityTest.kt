/*
 * Builds the add-request chooser directly and reads its rows from the recycler view. The first
 * test taps three rows in turn and checks the intent each tap started, since every tap queues one
 * started activity on the chooser's shadow. The second test switches two kinds off in the server's
 * uic settings before the landing starts. It expects those rows to be left out while the e-mail
 * kind stays.
 */
package com.valmeza.android.rws.ess.request

import android.view.View
import android.widget.TextView
import app.ess.request.ui.rowsOf
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** The add-request chooser (nothing in the app starts it): the kinds of request and the screen each opens. */
@RunWith(RobolectricTestRunner::class)
class ESSAddRequestActivityTest : StandInTest() {

    @Test
    fun eachKindOpensItsScreen() {
        startLanding()
        val chooser = Robolectric.buildActivity(ESSAddRequestActivity::class.java).setup().get()
        // The row helper finds a kind by its displayed title among the rows rowsOf returns; first
        // throws if no row has that title.
        val rows = rowsOf(chooser.findViewById(R.id.addRequestRecyclerView))
        fun row(title: Int) = rows.first { it.findViewById<TextView>(R.id.tvAddRequestType).text == context.getString(title) }
        // With default settings there are at least eight kinds; the exact count is not pinned.
        assertTrue(rows.size >= 8)

        row(R.string.R_1000000002130).performClick()
        // nextStartedActivity removes the intent from the queue, so each check reads the intent
        // from the tap just before it.
        val email = shadowOf(chooser).nextStartedActivity
        assertEquals(ESSAddOtherRequestActivity::class.java.name, email.component!!.className)
        // The e-mail kind passes its own title as REQUEST_TITLE, which the other-request form uses
        // to pick its content.
        assertEquals(context.getString(R.string.R_1000000002130), email.getStringExtra("REQUEST_TITLE"))

        row(R.string.R_1000000002145).performClick()
        assertEquals(ESSNoteToManagerActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)

        row(R.string.R_1000000002125).performClick()
        assertEquals(ESSAddDayOfActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun hiddenKindsAreLeftOut() {
        // The flags are set before startLanding so the settings the app loads already hide the
        // note-to-manager row and the row titled by R_1000000002134.
        server.data().getAsJsonObject("uic").add("essMobileRequestAddList",
            com.google.gson.JsonParser.parseString("{\"showNoteToManager\":false,\"showPhoneChange\":false}"))
        startLanding()
        val chooser = Robolectric.buildActivity(ESSAddRequestActivity::class.java).setup().get()
        val titles = rowsOf(chooser.findViewById(R.id.addRequestRecyclerView)).map { it.findViewById<TextView>(R.id.tvAddRequestType).text.toString() }
        assertTrue(!titles.contains(context.getString(R.string.R_1000000002145)))
        assertTrue(!titles.contains(context.getString(R.string.R_1000000002134)))
        // The e-mail kind has no flag here and stays listed.
        assertTrue(titles.contains(context.getString(R.string.R_1000000002130)))
    }
}
