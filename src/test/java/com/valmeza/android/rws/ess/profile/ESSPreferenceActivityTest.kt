/*
 * Opens the meal-waiver preferences screen from the profile and checks its date fields.
 * openPreferences starts a new landing on each call, reads the waiver label on the profile and
 * follows the started intent into the screen, checking that the screen repeats that label. One
 * test saves with the default dates and reads the confirmation. The other moves the effective date
 * a year on through the date picker and expects the until date to follow, with its own picker
 * opening next.
 */
package com.valmeza.android.rws.ess.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.dialog.TimedDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.util.Calendar

/** The meal-waiver preferences, opened from the profile: the dates it runs from and until. */
@RunWith(RobolectricTestRunner::class)
class ESSPreferenceActivityTest : StandInTest() {

    /**
     * Set by openPreferences so the started intent can be read from this landing's shadow.
     */
    private lateinit var landing: ESSLandingActivity

    @Test
    fun savingConfirmsTheChosenDatesAndCloses() {
        val screen = openPreferences()
        // The effective date defaults to today in the slash day/month/year pattern, and the
        // expected message below assumes the until date does too.
        val today = DateUtils.formatDate(java.util.Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
        assertEquals(today, screen.findViewById<EditText>(ViewIds.effectiveDateEt).text.toString())

        screen.findViewById<View>(ViewIds.tvPreferenceSave).performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(screen.getString(R.string.R_1000000002071), dialog.title)
        // The message joins the effective and until dates with " - ", so the untouched defaults
        // give today twice.
        assertEquals("$today - $today", dialog.message)
        dialog.findViewById<View>(ViewIds.buttonRight).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aLaterEffectiveDateMovesTheUntilDateAlong() {
        val screen = openPreferences()
        // Tapping the field opens the app's own DatePickerDialog, and the increment-year control
        // moves it on by one year.
        screen.findViewById<View>(ViewIds.effectiveDateEt).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.findViewById<View>(ViewIds.incrementYear).performClick()
        // Runs work posted by the click before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(ViewIds.ok_tv).performClick()

        // The expected value is computed the same way the screen formats dates: today plus one
        // calendar year, in the same pattern.
        val nextYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time
        val expected = DateUtils.formatDate(nextYear, DatePatterns.ACCESSOR.slashDayMonthYear)
        assertEquals(expected, screen.findViewById<EditText>(ViewIds.effectiveDateEt).text.toString())
        // The until date, which was today, now equals the new effective date.
        assertEquals(expected, screen.findViewById<EditText>(ViewIds.untilDateEt).text.toString())
        // The until picker follows.
        assertTrue(ShadowDialog.getLatestDialog() !== picker && ShadowDialog.getLatestDialog() is DatePickerDialog)
    }

    private fun openPreferences(): ESSPreferenceActivity {
        // Unlike the notification test, this starts a new landing on every call; the profile must
        // be shown before its label can be read.
        landing = startLanding()
        val profile = showProfile(landing)
        val waiver = profile.requireView().findViewById<TextView>(ViewIds.associateMealWaiverTv).text.toString()
        profile.requireView().findViewById<View>(ViewIds.editPreferencesTv).performClick()
        val started = shadowOf(landing).nextStartedActivity
        assertEquals(ESSPreferenceActivity::class.java.name, started.component!!.className)
        // Built from the captured intent so the screen receives whatever the profile passed to it,
        // including the waiver it shows.
        val screen = Robolectric.buildActivity(ESSPreferenceActivity::class.java, started).setup().get()
        // The waiver as the profile shows it (seed: not opted in).
        assertEquals(profile.getString(R.string.R_1000000002325), waiver)
        assertEquals(waiver, screen.findViewById<TextView>(ViewIds.associateMealWaiverTv).text.toString())
        return screen
    }
}
