/*
 * Checks the availability editor from end to end. The landing starts first, then the add-request
 * list is built directly and laid out so its row views exist, and the row whose type text matches
 * the availability label is tapped. The intent from that tap is replayed to build the editor,
 * whose week field must show the start of next week. Choosing whole-day availability and
 * submitting must bring up the confirmation popup and store a base row for request 9004 dated that
 * week. Closing the popup must finish the editor.
 */
package com.valmeza.android.rws.ess.availability

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.util.Calendar

/** J7: the classic availability editor, opened from the add-request list — a whole-day request for the next week. */
@RunWith(RobolectricTestRunner::class)
class ESSAddAvailabilityRequestActivityTest : StandInTest() {

    @Test
    fun totallyAvailableRequestIsSubmittedForTheNextWeek() {
        // Signed in through the landing, which caches the set-up data the editor reads.
        startLanding()
        // Nothing in the app starts the add-request list yet (requests area); it is opened directly.
        val addRequest = Robolectric.buildActivity(ESSAddRequestActivity::class.java).setup().get()
        val kinds = addRequest.findViewById<RecyclerView>(ViewIds.addRequestRecyclerView)
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        kinds.layout(0, 0, 1080, 1920)
        (0 until kinds.adapter!!.itemCount).map { kinds.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(ViewIds.tvAddRequestType).text.toString() == context.getString(R.string.R_1000000002124) }
            .performClick()
        // The first intent the list started must be the editor's; it is replayed below so the
        // editor gets the same extras.
        val started = shadowOf(addRequest).nextStartedActivity
        assertEquals(ESSAddAvailabilityRequestActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(ESSAddAvailabilityRequestActivity::class.java, started).setup().get()

        // Next week's start is today moved back to the start of its week, plus seven days.
        // Calendar.add carries into the next month, so a week start on the 28th of a 30-day month
        // gives the 5th.
        val nextWeek = Calendar.getInstance().apply { time = DateUtils.startOfWeek(time); add(Calendar.DAY_OF_MONTH, 7) }.time
        assertEquals(context.getString(R.string.R_1000000002102) + " " + DateUtils.formatDate(nextWeek, DatePatterns.ACCESSOR.slashDayMonthYear),
            editor.findViewById<EditText>(R.id.weekStartET).text.toString())
        editor.findViewById<View>(R.id.totallyAvState).performClick()
        editor.findViewById<View>(R.id.submitBtn).performClick()
        // The wait ends only on a popup whose message text is filled in, which is when the submit
        // answer has been shown.
        waitFor("the submit answer") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(ViewIds.messageTV)?.text?.isNotEmpty() == true }

        assertEquals("Availability request 9004 submitted.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.messageTV).text.toString())
        // Of all stored availability rows, only the base row of the new request, the one with
        // basePrefOcInd BA, is checked.
        val base = server.data().getAsJsonObject("availability").getAsJsonArray("rows").map { it.asJsonObject }
            .first { it["requestNo"].asInt == 9004 && it["basePrefOcInd"].asString == "BA" }
        // The stored effective date is the same next-week start, in yyyyMMdd form.
        assertEquals(DateUtils.formatDate(nextWeek, "yyyyMMdd"), base["effDateSkey"].asString)
        assertEquals("R", base["reqStatusCd"].asString)
        assertEquals(1440, base["duration021"].asInt)
        // OK dismisses the popup; its dismiss listener closes the editor.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        waitFor("the editor closed") { editor.isFinishing }
    }
}
