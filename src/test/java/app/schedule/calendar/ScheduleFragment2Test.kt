/*
 * Robolectric tests drive the landing screen's schedule section through its day, week and month
 * tabs, the filter and legend dialogs, the share sheet and the shift details screen, then check
 * both what the views show and which requests reached the test server. Each test may first edit
 * server.data(), then calls openSchedule, which picks the schedule item and waits until the pager
 * and the network answers are ready. Expected values come from the same seed JSON through
 * myShifts, myDaysOff, weekRows and span, so they follow whatever the seed holds. The default time
 * zone is switched to the store's zone before each test and restored afterwards, so today and
 * weekStart agree with the seed's dates.
 */
package app.schedule.calendar

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/** My schedule (bottom-bar item navigation_schedule): day, week and month views, navigation, filter, legend, shift details with notes and feedback, find work, share (SMS, e-mail, PDF, picture), refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ScheduleFragment2Test : StandInTest() {

    /**
     * Dates are compared in basic ISO form, which is the form of the seed's "date" fields and of
     * the request paths; 5 March 2024 becomes 20240305.
     */
    private val key = DateTimeFormatter.BASIC_ISO_DATE
    private val today get() = LocalDate.now()
    // The seed's week starts on Sunday (setup weekStart 1).
    private val weekStart get() = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))

    private val deviceZone = java.util.TimeZone.getDefault()

    /** The device keeps the store's time: the stand-in counts its days from today there. */
    @Before
    fun inTheStoresTimeZone() {
        // Reads store.unitTimeZone from the seed. A missing key throws here, before the test body
        // runs.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(server.data().getAsJsonObject("store")["unitTimeZone"].asString))
    }

    @After
    fun backToTheHostsTimeZone() = java.util.TimeZone.setDefault(deviceZone)

    @Test
    fun dayViewShowsTodaysShiftWithItsStoreHours() {
        // The day view is the tab the schedule opens on, so no tab is selected here.
        val landing = openSchedule()

        // The week request is keyed by the Sunday week start. On Wednesday 6 March 2024, for
        // example, the path ends in 20240303.json.
        assertTrue(server.calls().contains("POST /RWS/controller/ess/mySchedule/${weekStart.format(key)}.json"))
        // first throws if the associate has no seed shift dated today, so the seed must place one
        // there.
        val shift = myShifts().first { it["date"].asString == today.format(key) }
        val page = currentPage(landing)
        // The day page must show exactly one time line, and it must be the shift's span.
        assertEquals(listOf(span(shift)), texts(page, R.id.tvScheduleTime))
        // Today's store hours (seed storeHours by ISO weekday, event ST01) are shown in the shift's unit block.
        val hours = server.data().getAsJsonObject("schedule").getAsJsonObject("storeHours")
            .getAsJsonObject(today.dayOfWeek.value.toString())
        // The store hours fill in after the shift line, so the assertion waits until some text is
        // present.
        waitFor("the store's hours") { texts(page, R.id.storeTimingsTV).isNotEmpty() }
        // The expected text is the label, a space, and the span of the store-hours object, which
        // carries startTime and duration just as a shift does.
        assertEquals(listOf(context.getString(R.string.R_1000000002308) + " " + span(hours)), texts(page, R.id.storeTimingsTV))
    }

    @Test
    fun weekTabListsTheWeeksShiftsDaysOffAndHours() {
        val landing = openSchedule()

        selectTab(landing, 1)

        // weekRows merges shifts and days off and sorts them by date, so this checks both the
        // content and the order of the rows.
        assertEquals(weekRows(), texts(currentPage(landing), R.id.tvObjectLabel))
        // Durations are in minutes. For example, 2250 minutes is formatted below as "37:30".
        val minutes = myShifts().sumOf { it["duration"].asInt }
        assertEquals("%d:%02d".format(minutes / 60, minutes % 60) + " " + context.getString(R.string.R_1000000002563),
            landing.findViewById<TextView>(R.id.tvWeekScheduledHours).text.toString())
    }

    @Test
    fun monthTabShowsTheMonthAndFetchesItsDayDetails() {
        val landing = openSchedule()

        selectTab(landing, 2)

        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.llMonthCalendarView).visibility)
        // The month header uses the full month name in the default locale, for example "March
        // 2024".
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
            landing.findViewById<TextView>(R.id.tvMonthYear).text.toString())
        // The request spans the first to the last day of the month. For February 2024 it is
        // 20240201/20240229, because plusMonths(1).minusDays(1) lands on the 29th.
        val first = today.withDayOfMonth(1)
        assertTrue(server.calls().contains("GET /RWS/controller/ess/myschedule/daywisedetails/" +
                "${first.format(key)}/${first.plusMonths(1).minusDays(1).format(key)}.json"))
    }

    @Test
    fun nextAndPreviousMoveTheWeekListByAWeek() {
        val landing = openSchedule()
        selectTab(landing, 1)

        landing.findViewById<View>(R.id.ivNext).performClick()
        val next = weekStart.plusWeeks(1)
        // Waiting for both the request and answered(landing) before idle ensures that the page has
        // been rebuilt from the new week's answer.
        waitFor("the next week") { server.calls().contains("POST /RWS/controller/ess/mySchedule/${next.format(key)}.json") && answered(landing) }
        idle()

        // The header is the label followed by the week's start date, for example "Mar 10, 2024".
        assertEquals(context.getString(R.string.R_1000000002102) + " " +
                next.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())),
            landing.findViewById<TextView>(R.id.tvWeekHeader).text.toString())
        assertEquals(weekRows(next), texts(currentPage(landing), R.id.tvObjectLabel))

        landing.findViewById<View>(R.id.ivPrevious).performClick()
        // openSchedule already fetched this week once, so going back makes it the second matching
        // call. endsWith matches without regard to the method.
        waitFor("the week before") { server.calls().count { it.endsWith("mySchedule/${weekStart.format(key)}.json") } == 2 && answered(landing) }
        idle()
        assertEquals(context.getString(R.string.R_1000000002102) + " " +
                weekStart.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())),
            landing.findViewById<TextView>(R.id.tvWeekHeader).text.toString())
    }

    @Test
    fun findWorkOpensTheOpenShiftsOfTheWeek() {
        val landing = openSchedule()
        selectTab(landing, 1)
        // nextStartedActivity removes and returns the oldest started intent and gives null when
        // none are left. Draining here means the next read returns only what the tap starts.
        while (shadowOf(landing).nextStartedActivity != null) Unit // what the landing started before

        currentPage(landing).findViewById<View>(R.id.findWorkTV).performClick()

        assertEquals(com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity::class.java.name,
            shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun filterToWeekWithAllDaysListsEveryDayOfTheWeek() {
        // Replaces essMobileSchedule with every listed flag set to true, so the filter dialog
        // offers both the week view and the all-days option.
        server.data().getAsJsonObject("uic").add("essMobileSchedule", JsonObject().apply {
            listOf("showMonthView", "showWeekView", "showDayView", "showSchDaysOnly", "showAllDays",
                "showSummaryView", "showDetailedView").forEach { addProperty(it, true) }
        })
        val landing = openSchedule()

        landing.findViewById<View>(R.id.action_schedule_filter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.rbWeek).isChecked = true
        dialog.findViewById<RadioButton>(R.id.rbShowAllDays).isChecked = true
        dialog.findViewById<View>(R.id.tvButtonPositive).performClick()
        idle()

        // These are the seven dates from Sunday to Saturday of the current week.
        val dates = (0..6L).map { weekStart.plusDays(it) }
        val shown = texts(currentPage(landing), R.id.tvDate)
        // distinct collapses the repeated date of a day that has several rows. The test requires
        // every day to appear in order, including days with no shift.
        assertEquals(dates.map { it.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())) }, shown.distinct())
    }

    @Test
    fun legendOfTheDayViewNamesTheMarkers() {
        val landing = openSchedule()

        // The legend is reached through the toolbar menu action, not through a view click.
        landing.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.legend, 0)
        idle()

        // There are three labels in this order. The last one is the same string that weekRows uses
        // for a day off.
        assertEquals(listOf(R.string.R_1000000002812, R.string.R_1000000002410, R.string.R_1000000002125).map { context.getString(it) },
            texts(ShadowDialog.getLatestDialog().window!!.decorView, R.id.legendText))
    }

    @Test
    fun shareSendsTheWeekBySmsAndByEmail() {
        server.data().getAsJsonObject("uic").getAsJsonObject("emailTextScheduleOptions").apply {
            addProperty("showEmailOption", true)
            addProperty("showTextOption", true)
        }
        val landing = openSchedule()
        // The week id is "1" followed by the week start, for example 120240303. The SMS and e-mail
        // paths both use it.
        val genShiftId = "1" + weekStart.format(key)

        share(landing).findViewById<View>(R.id.tvSMSSchedule).performClick()
        // The confirmation dialog's text shows that the SMS answer has been handled before the
        // call log is checked.
        waitFor("the text message") { texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Your schedule was sent by text message") } }
        assertTrue(server.calls().contains("POST /RWS/controller/rws/weekplan/web/schedule/ess/smsmyschedule/$genShiftId.json"))

        // share is called again for each lookup, because it reopens the sheet whenever the
        // fragment is gone or no longer added after the previous action.
        val email = share(landing).findViewById<TextView>(R.id.etEmail)
        assertTrue(share(landing).findViewById<android.widget.ImageView>(R.id.ivSendEmail).drawable != null)
        // The field must come prefilled, and the same address must appear in the e-mail request
        // path below.
        assertEquals("anna.berg@example.com", email.text.toString())
        share(landing).findViewById<View>(R.id.ivSendEmail).performClick()
        // The server's sent log holds one entry per send, so reaching two means the SMS and then
        // the e-mail have both arrived.
        waitFor("the e-mail") { server.data().getAsJsonObject("schedule").getAsJsonArray("sent").size() == 2 }
        assertTrue(server.calls().contains("POST /RWS/controller/rws/weekplan/web/schedule/ess/emailmyschedule/$genShiftId/anna.berg@example.com.json"))
        val sent = server.data().getAsJsonObject("schedule").getAsJsonArray("sent").map { it.asJsonObject }
        assertEquals(listOf("SMS", "EMAIL"), sent.map { it["channel"].asString })
        // The e-mail must carry every shift of the associate's week.
        assertEquals(myShifts().size, sent[1].getAsJsonArray("shifts").size())
    }

    @Test
    fun shareAScreenshotOfTheWeekList() {
        // Turns on the screenshot option, without which the screenshot row stays hidden.
        server.data().getAsJsonObject("uic").add("essSchUIOptions", JsonObject().apply { addProperty("showShareScreenshot", true) })
        val landing = openSchedule()
        selectTab(landing, 1)

        val screenshot = share(landing).findViewById<View>(R.id.tvTakeScheduleScreenshot)
        assertEquals(View.VISIBLE, share(landing).findViewById<View>(R.id.llTakeScheduleScreenshot).visibility)
        while (shadowOf(landing).nextStartedActivity != null) Unit // what the landing started before
        screenshot.performClick()
        var sent: android.content.Intent? = null
        // The intent is kept inside the condition, because nextStartedActivity removes it from the
        // queue and a second read would return null.
        waitFor("the picture to share") { shadowOf(landing).nextStartedActivity?.also { sent = it } != null }

        assertEquals(android.content.Intent.ACTION_SEND, sent!!.action)
        assertEquals("image/png", sent!!.type)
        val picture = sent!!.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        // The file is named after the week start, for example WeekSchedule_20240303.png. The uri
        // text is the failure message.
        assertTrue(picture.toString(), picture.lastPathSegment == "WeekSchedule_${weekStart.format(key)}.png")
    }

    @Test
    fun pullToRefreshFetchesTheWeekAgain() {
        val landing = openSchedule()
        selectTab(landing, 1)
        // contains is case-sensitive, so the month view's lowercase "myschedule" requests are not
        // counted here.
        val before = server.calls().count { it.contains("/mySchedule/") }

        val swipe = currentPage(landing).findViewById<SwipeRefreshLayout>(R.id.srlWeekView)
        // the listener the page set, as the layout calls it when pulled down
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // The count must rise by exactly one, meaning a single refetch of the week.
        waitFor("the week again") { server.calls().count { it.contains("/mySchedule/") } == before + 1 }
    }

    @Test
    fun nextArrowOfTheDayViewMovesToTheNextDay() {
        val landing = openSchedule()

        // On the day view, which is the tab the schedule opens on, the arrow moves by one day.
        landing.findViewById<View>(R.id.ivNext).performClick()
        idle()

        val pager = landing.findViewById<ViewPager>(R.id.vpScheduleSpace)
        // For a fragment pager adapter, instantiateItem at the current position returns the
        // fragment already attached there rather than a new one.
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as ScheduleFragment
        // pagerDate is formatted in the default zone, which at this point is the store's zone, so
        // it matches today's date in that zone.
        assertEquals(today.plusDays(1).format(key), java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(page.pagerDate))
    }

    @Test
    fun printSummaryDownloadsTheWeekAsPdf() {
        // Enables only the schedule summary PDF report, which makes the print entry appear in the
        // share sheet.
        server.data().getAsJsonObject("uic").add("printOptions", JsonObject().apply {
            add("PDF_REPORTS", JsonObject().apply { addProperty("associateWeekplanScheduleSummaryPdfReport", true) })
        })
        val landing = openSchedule()
        while (shadowOf(landing).nextStartedActivity != null) Unit // what the landing started before

        val print = share(landing).findViewById<TextView>(R.id.tvPrintSummary)
        assertEquals(context.getString(R.string.share_print_summary), print.text.toString())
        print.performClick()
        var viewer: android.content.Intent? = null
        waitFor("the PDF viewer") { shadowOf(landing).nextStartedActivity?.also { viewer = it } != null }

        assertEquals(android.content.Intent.ACTION_CHOOSER, viewer!!.action)
        val view = viewer!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("content", view.data!!.scheme) // a file:// uri throws on Android 7 and later
        assertTrue(view.flags and android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The file is read as ISO-8859-1 so that every byte maps to one character and the binary
        // parts of the PDF cannot fail decoding.
        val pdf = java.io.File(landing.externalCacheDir, "ESS/ess_schedule.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        // Each shift date must appear in ISO extended form, for example 2024-03-05. The whole PDF
        // text is the failure message.
        myShifts().forEach { assertTrue(pdf, pdf.contains(LocalDate.parse(it["date"].asString, key).toString())) }
    }

    @Test
    fun aShiftOpensItsDetailsWithTimesAddressMarkerNotesAndDirections() {
        val details = openDetails(106)
        val page = details.findViewById<View>(R.id.tradeReqDetailsLL)

        // single() requires exactly one time view, and the view may put other text before the
        // span.
        assertTrue(texts(page, R.id.shiftTimeTV).single().endsWith(span(seedShift(106))))
        assertEquals(listOf("20 Oak Avenue, Chatham, IL 62629"), texts(page, R.id.unitAddressTV))
        assertEquals(listOf("Reset the spring planogram"), texts(page, R.id.markerDescTV))
        assertEquals(listOf("Ask for Lee at the back door."), texts(page, R.id.notesTV))
        val button = page.findViewById<View>(R.id.storelocationBtn)
        // The button must be shown and have a size after layout, so the click goes to a button the
        // user could see.
        assertTrue("the directions button has nothing to show", button.isShown && button.width > 0 && button.height > 0)
        button.performClick()
        val directions = shadowOf(details).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, directions.action)
        assertTrue(directions.dataString, directions.dataString!!.startsWith("http://maps.google.com/maps?daddr="))
    }

    @Test
    fun shiftNotesAreAddedEditedAndDeleted() {
        val details = openDetails(106)
        // This lambda re-reads the server's notes each time it is called and keeps only those of
        // shift 106, in their stored order.
        val notes = { server.data().getAsJsonObject("schedule").getAsJsonArray("notes").map { it.asJsonObject }
            .filter { it["noteTypeId"].asInt == 106 }.map { it["noteText"].asString } }

        details.findViewById<View>(R.id.addNotesBtn).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<TextView>(R.id.etNote).text = "Bring the price gun."
            findViewById<View>(R.id.tvButtonPositive).performClick()
        }
        // The seed holds one note for this shift, so two notes mean the new one was saved.
        waitFor("the note added") { notes().size == 2 }
        closeAnswer()
        assertEquals(listOf("Ask for Lee at the back door.", "Bring the price gun."), texts(details.findViewById<View>(R.id.notesLL), R.id.notesTV))

        // The list is looked up again on each use, because the notes views may be rebuilt after
        // each answer.
        val notesList = { details.findViewById<ViewGroup>(R.id.notesLL) }
        // Child 1 is the note just added, since the seed note comes first.
        notesList().getChildAt(1).findViewById<View>(R.id.editBtn).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<TextView>(R.id.etNote).text = "Bring two price guns."
            findViewById<View>(R.id.tvButtonPositive).performClick()
        }
        waitFor("the note edited") { notes().contains("Bring two price guns.") }
        closeAnswer()

        notesList().getChildAt(0).findViewById<View>(R.id.deleteBtn).performClick()
        // The delete action needs its confirmation, which is the right button of the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonRight).performClick()
        waitFor("the note deleted") { notes() == listOf("Bring two price guns.") }
        closeAnswer()
        assertEquals(listOf("Bring two price guns."), texts(notesList(), R.id.notesTV))
    }

    @Test
    fun feedbackOnAShiftOfTheScheduleIsRemoved() {
        // Without this product feature the feedback button is not expected to work.
        server.data().getAsJsonObject("productFeatures").addProperty("ALLOW_EMPLOYEE_SHIFT_FEEDBACK", "Y")
        // weekInd is the Sunday of the shift's week, where inDays is the shift's offset in days
        // from today.
        val weekInd = today.plusDays(seedShift(106)["inDays"].asLong).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        // Seeds one feedback row for shift 106, so the sheet has something to remove.
        server.data().getAsJsonObject("schedule").getAsJsonArray("feedback").add(JsonObject().apply {
            addProperty("personId", 1001); addProperty("unitSkey", 200); addProperty("iterationType", 1)
            addProperty("weekInd", weekInd.format(key).toInt()); addProperty("shiftSeqNo", 106); addProperty("prefInd", "L")
        })
        openDetails(106).findViewById<View>(R.id.feedbackBtn).performClick()
        idle()
        // Re-created (rotation), the screen closes the feedback sheet, whose caller is gone; a tap opens it again.
        val details = detailsScreen.recreate().get()
        // After recreation the new instance loads its data again, so the test waits for its flag
        // before tapping.
        waitFor("the shift's details again") { details.shiftDataSet }
        assertNull(details.supportFragmentManager.findFragmentByTag("shareSchedule"))
        details.findViewById<View>(R.id.feedbackBtn).performClick()
        idle()
        val sheet = details.supportFragmentManager.findFragmentByTag("shareSchedule") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.cancelRemoveBtn).performClick()

        waitFor("the feedback removed") { server.data().getAsJsonObject("schedule").getAsJsonArray("feedback").size() == 0 }
        // The delete path is built from "S" plus the unit key, "1" plus weekInd, and the shift
        // number.
        assertTrue(server.calls().contains("DELETE /RWS/controller/rws/weekplan/mobile/schedule/employeefeedback/actions/delete/S200/1${weekInd.format(key)}/106.json"))
    }

    /**
     * first throws if no seed shift has that number.
     */
    private fun seedShift(seqNo: Int) = server.data().getAsJsonObject("schedule").getAsJsonArray("shifts")
        .map { it.asJsonObject }.first { it["shiftSeqNo"].asInt == seqNo }

    /**
     * This is set only by openDetails, so a test must call openDetails before it calls recreate.
     */
    private lateinit var detailsScreen: org.robolectric.android.controller.ActivityController<ESSNorsalinShiftDetailsActivity>

    /** Opens the week of a seed shift of the signed-in associate and taps its row; returns the details screen. */
    private fun openDetails(seqNo: Int): ESSNorsalinShiftDetailsActivity {
        val landing = openSchedule()
        selectTab(landing, 1)
        val shift = seedShift(seqNo)
        // Only a shift in the following week is reached, and it takes a single press of the next
        // arrow. Later dates are not handled.
        if (LocalDate.parse(shift["date"].asString, key).isAfter(weekStart.plusDays(6))) {
            landing.findViewById<View>(R.id.ivNext).performClick()
            waitFor("the next week") { server.calls().contains("POST /RWS/controller/ess/mySchedule/${weekStart.plusWeeks(1).format(key)}.json") && answered(landing) }
            idle()
        }
        // The row chosen is the first one whose label starts with the shift's span. When two
        // shifts share a span, the earlier row wins.
        rows(currentPage(landing), R.id.llViewObject).first { texts(it, R.id.tvObjectLabel).any { label -> label.startsWith(span(shift)) } }.performClick()
        // Robolectric records the activity started for a result but does not launch it, so the
        // screen is built from that intent.
        val started = shadowOf(landing).nextStartedActivityForResult
        // setup takes the activity through create, start and resume, so its views exist before the
        // wait.
        detailsScreen = org.robolectric.Robolectric.buildActivity(ESSNorsalinShiftDetailsActivity::class.java, started.intent).setup()
        val details = detailsScreen.get()
        // Both the data flag and a non-empty address are needed, because the address arrives with
        // a later answer.
        waitFor("the shift's details") { details.shiftDataSet && details.findViewById<TextView>(R.id.unitAddressTV)?.text?.isNotEmpty() == true }
        idle()
        return details
    }

    /** Closes the server's answer popup. */
    private fun closeAnswer() {
        // Only a showing TimedDialog counts as the answer popup, so an earlier input dialog is not
        // dismissed by mistake.
        waitFor("the answer popup") { ShadowDialog.getLatestDialog() is app.dialog.TimedDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().dismiss()
        idle()
    }

    private fun openSchedule(): ESSLandingActivity {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_schedule)
        // The pager's adapter appears only after the schedule fragment is set up. answered reports
        // on the landing screen's pending requests.
        waitFor("my schedule") { landing.findViewById<ViewPager>(R.id.vpScheduleSpace)?.adapter != null && answered(landing) }
        idle()
        return landing
    }

    private fun selectTab(landing: ESSLandingActivity, index: Int) {
        // The !! throws when the index does not exist, for example if the options hide a tab.
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
        idle()
    }

    private fun share(landing: ESSLandingActivity): View {
        // The sheet is reused while it is still added. Otherwise the share action opens a new one
        // under the same tag.
        var dialog = landing.supportFragmentManager.findFragmentByTag("shareSchedule") as DialogFragment?
        if (dialog == null || !dialog.isAdded) {
            landing.findViewById<View>(R.id.action_schedule_share).performClick()
            idle()
            dialog = landing.supportFragmentManager.findFragmentByTag("shareSchedule") as DialogFragment
        }
        return dialog.requireView()
    }

    /** Runs what the screen posted, network answers included, and lays the views out. */
    private fun idle() {
        waitFor("idle") { true }
        // idleFor runs posted tasks, including delayed ones due within one second, and the layout
        // passes they trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun currentPage(landing: ESSLandingActivity): View {
        val pager = landing.findViewById<ViewPager>(R.id.vpScheduleSpace)
        // instantiateItem returns the fragment already shown at the current position, and
        // requireView throws if its view has not been created yet.
        val fragment = pager.adapter!!.instantiateItem(pager, pager.currentItem) as androidx.fragment.app.Fragment
        return fragment.requireView()
    }

    /** The signed-in associate's seed shifts of the week that starts at start (read after the app fetched them). */
    private fun myShifts(start: LocalDate = weekStart, days: Int = 7) = server.data().getAsJsonObject("schedule").getAsJsonArray("shifts")
        .map { it.asJsonObject }
        .filter { it["personId"].asInt == 1001 && it.has("date") }
        .filter { LocalDate.parse(it["date"].asString, key).let { d -> !d.isBefore(start) && d.isBefore(start.plusDays(days.toLong())) } }
        .sortedBy { it["date"].asString }

    /**
     * Days off are filtered to the same window and the same associate as the shifts, and are
     * returned as date strings in basic ISO form.
     */
    private fun myDaysOff(start: LocalDate = weekStart, days: Int = 7) = server.data().getAsJsonObject("schedule").getAsJsonArray("dayOffs")
        .map { it.asJsonObject }
        .filter { it["personId"].asInt == 1001 && it.has("date") }
        .map { it["date"].asString }
        .filter { LocalDate.parse(it, key).let { d -> !d.isBefore(start) && d.isBefore(start.plusDays(days.toLong())) } }

    /** The week list's labels by date: the shifts (one at another store than the home store names it) and days off. */
    private fun weekRows(start: LocalDate = weekStart): List<String> =
        (myShifts(start).map { it["date"].asString to span(it) + if (it["unitId"].asString != "S100") ", " + it["unitId"].asString else "" } +
            myDaysOff(start).map { it to context.getString(R.string.R_1000000002125) }).sortedBy { it.first }.map { it.second }

    /**
     * startTime and duration are both in minutes, and the end wraps past midnight modulo 1440. For
     * example, a start of 1320 with a duration of 240 gives 1560 % 1440 = 120, which reads "10:00
     * PM - 02:00 AM".
     */
    private fun span(row: JsonObject): String {
        val format = DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault())
        val start = row["startTime"].asInt
        return LocalTime.ofSecondOfDay(start * 60L).format(format) + " - " +
                LocalTime.ofSecondOfDay(((start + row["duration"].asInt) % 1440) * 60L).format(format)
    }

    /**
     * With the default NO_ID, the result holds the text of every visible TextView under root, in
     * depth-first order.
     */
    private fun texts(root: View, id: Int = View.NO_ID): List<String> =
        rows(root, id).filterIsInstance<TextView>().map { it.text.toString() }

    private fun rows(root: View, id: Int): List<View> {
        // A hidden or gone view drops its whole subtree, so text on views that cannot be seen
        // never reaches an assertion.
        if (root.visibility != View.VISIBLE) return emptyList()
        // The root itself is included when it matches the id, or when no id is given.
        val own = if (id == View.NO_ID || root.id == id) listOf(root) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { rows(root.getChildAt(it), id) } else emptyList()
    }
}
