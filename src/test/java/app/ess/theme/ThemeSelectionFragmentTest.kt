/*
 * Drives the Personalise screen from the landing activity in one run. It picks a theme row and
 * opens the wallpaper picker twice, cancelling once and choosing once. It then confirms with OK,
 * rebuilds the landing activity from its restart intent, and checks that both choices survived.
 * Each picker result is handed back to the landing with receiveResult, because no real activity
 * stack delivers it. Theme rows sit at even child positions of the selector layout, which is why
 * the helpers multiply and divide by two.
 */
package app.ess.theme

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.shown
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.tap
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** Personalise: the chosen colour theme and wallpaper are kept. */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectionFragmentTest : StandInTest() {

    @Test
    fun chosenThemeAndWallpaperAreKept() {
        val landing = startLanding()
        tap(landing, landing.getString(R.string.R_1000000002850))
        // Before anything is picked, the first theme row, index 0, carries the check mark.
        assertEquals(0, checkedTheme(landing))

        // The red theme (second row): its check mark and a preview in its colours.
        themeRow(landing, 1).performClick()
        assertEquals(1, checkedTheme(landing))
        val toolbar = shown(landing).requireView().findViewById<Toolbar>(ViewIds.toolbar)
        // The toolbar preview takes the picked theme's colour at once, before OK is pressed.
        assertEquals(Color.parseColor("#c62828"), (toolbar.background as ColorDrawable).color)

        // The wallpaper picker: the close button changes nothing; a tap on the fourth wallpaper picks it.
        var picker = openWallpaperPicker(landing)
        assertEquals(0, checkedWallpaper(picker))
        picker.findViewById<View>(ViewIds.ivCloseIcon).performClick()
        // Closing gives RESULT_CANCELED. The reopened picker below must still check the first
        // wallpaper, which shows that the cancel stored nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
        shadowOf(landing).receiveResult(picker.intent, shadowOf(picker).resultCode, null)
        picker = openWallpaperPicker(landing)
        assertEquals(0, checkedWallpaper(picker))
        wallpaperGrid(picker).getChildAt(3).performClick()
        // Idling the main looper runs the work that the grid click posted, so the picker is
        // checked as finishing only after that work has run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        shadowOf(landing).receiveResult(picker.intent, shadowOf(picker).resultCode, null)

        // OK: the landing screen starts again in the chosen theme, and both choices are shown there.
        shown(landing).requireView().findViewById<View>(R.id.okBtn).performClick()
        // OK restarts the landing through a new intent with FLAG_ACTIVITY_CLEAR_TOP set, instead
        // of only recoloring the current screen.
        val restart = shadowOf(landing).nextStartedActivity
        assertEquals(ESSLandingActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // A new landing built from the restart intent proves that the choices were stored and are
        // not just held in the old activity's views.
        val again = Robolectric.buildActivity(ESSLandingActivity::class.java, restart).setup().get()
        assertEquals(R.style.ThemeRed, shadowOf(again).callGetThemeResId())
        tap(again, again.getString(R.string.R_1000000002850))
        assertEquals(1, checkedTheme(again))
        assertEquals(3, checkedWallpaper(openWallpaperPicker(again)))
    }

    /**
     * Theme rows sit at even child positions, so row 1 is child 2.
     */
    private fun themeRow(landing: ESSLandingActivity, index: Int): View =
        shown(landing).requireView().findViewById<LinearLayout>(ViewIds.themeSelectorLL).getChildAt(index * 2)

    /** The theme row that shows the check mark. */
    private fun checkedTheme(landing: ESSLandingActivity): Int {
        val rows = shown(landing).requireView().findViewById<LinearLayout>(ViewIds.themeSelectorLL)
        // Steps over even children only and divides the position by two to get a row number. A
        // check on child 2 gives row 1. single fails the test unless exactly one row shows its
        // check mark.
        return (0 until rows.childCount step 2).single { rows.getChildAt(it).findViewById<View>(R.id.check).visibility == View.VISIBLE } / 2
    }

    /** Taps the wallpaper button and opens the picker it starts. */
    private fun openWallpaperPicker(landing: ESSLandingActivity): ESSChooseWallpaperActivity {
        shown(landing).requireView().findViewById<View>(R.id.chooseWPBtn).performClick()
        // The button starts the picker for a result. The test builds that picker itself from the
        // recorded intent.
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSChooseWallpaperActivity::class.java.name, started.intent.component!!.className)
        return Robolectric.buildActivity(ESSChooseWallpaperActivity::class.java, started.intent).setup().get()
    }

    private fun wallpaperGrid(picker: ESSChooseWallpaperActivity) = picker.findViewById<RelativeLayout>(ViewIds.wallpaperGrid)

    private fun checkedWallpaper(picker: ESSChooseWallpaperActivity): Int {
        val grid = wallpaperGrid(picker)
        // Every child of the grid is a wallpaper, so the index is the child position. single fails
        // unless exactly one wallpaper is checked.
        return (0 until grid.childCount).single { grid.getChildAt(it).findViewById<View>(ViewIds.selectedCheck).visibility == View.VISIBLE }
    }
}
