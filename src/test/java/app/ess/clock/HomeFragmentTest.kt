/*
 * Drives the home screen's quick-action tiles through the landing activity. It checks the tile
 * labels and their order, and that each tile opens its fragment, activity or dialog. It also
 * checks that an order changed in the rearrange dialog is stored in shared preferences and
 * restored, and that a stored order naming an out-of-range tile is dropped. The helpers tile,
 * openEditDialog and cells always look up views in the fragment shown at the time of the call.
 * Tile indexes are child positions in the menu's tile holder, so they must match the positions in
 * the expected list.
 */
package app.ess.clock

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TimedDialog
import app.ess.request.ui.LeaveRequestScreen
import app.ess.theme.ThemeSelectionFragment
import app.menu.RearrangeDialogFragment
import app.norsalin.NorsalinFragment
import app.store.schedule.StoreScheduleFragment
import app.timecard.ui.TimecardFragment
import app.ui.ids.ViewIds
import app.worklocation.ui.AlternateWorkLocationsFragment
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.shown
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.tap
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.tileLabels
import com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity
import ess.accrual.ui.AccrualBalanceFragment
import ess.availability.ui.AvailabilityMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import app.dialog.ViewIds as DialogIds

/** Home: its quick action tiles and their rearranging. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : StandInTest() {

    @Test
    fun eachTileOpensItsScreen() {
        val landing = startLanding()
        // Both labels are kept in variables because each is used more than once: request is the
        // first expected label, and norsalin is expected for two tiles in a row.
        val request = landing.getString(R.string.R_1000000002051)
        val norsalin = landing.getString(R.string.R_1000000002054)
        // Tiles in their natural order, each with the screen it opens (null: checked below).
        val tiles = listOf<Pair<String, Class<out Fragment>?>>(
            request to LeaveRequestScreen::class.java,
            landing.getString(R.string.R_1000000002304) to LeaveRequestScreen::class.java,
            landing.getString(R.string.R_1000000002184) to TimecardFragment::class.java,
            landing.getString(R.string.R_1000000002053) to StoreScheduleFragment::class.java,
            landing.getString(R.string.R_1000000002124) to AvailabilityMainFragment::class.java,
            landing.getString(R.string.R_1000000002058) to AccrualBalanceFragment::class.java,
            norsalin to NorsalinFragment::class.java,
            norsalin to NorsalinFragment::class.java,
            landing.getString(R.string.R_1000000002052) to null,
            landing.getString(R.string.R_1000000002135) to AlternateWorkLocationsFragment::class.java,
            landing.getString(R.string.R_1000000002090) to ClockFragment::class.java,
            landing.getString(R.string.R_1000000002850) to ThemeSelectionFragment::class.java,
            landing.getString(R.string.R_1000000002321) to null
        )
        // The shown labels must equal this list exactly, which fixes both the count (thirteen) and
        // the order. Every hard-coded index below relies on that.
        assertEquals(tiles.map { it.first }, tileLabels(shown(landing)))

        // Tapping the ESS navigation item before each tile brings home back as the shown fragment,
        // so tile() finds the menu again. Entries with a null screen are skipped here and checked
        // by index afterwards.
        tiles.forEachIndexed { index, (label, screen) ->
            if (screen == null) return@forEachIndexed
            tap(landing, "ESS")
            tile(landing, index).performClick()
            // The label is the assertion message, so a failure names the tile that opened the
            // wrong screen.
            assertEquals(label, screen, shown(landing).javaClass)
        }

        // The find-work tile opens the find-work screen for the current week.
        tap(landing, "ESS")
        // Reads and discards every activity start recorded so far. The start read after the next
        // tap is then the one this tile caused.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        // Index 8 is the first null-screen entry, right after the two norsalin entries at 6 and 7.
        tile(landing, 8).performClick()
        assertEquals(ESSFindWorkActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)

        // The logout tile asks whether to log out.
        tap(landing, "ESS")
        // Index 12 is the last entry of the list, the other tile with a null screen.
        tile(landing, 12).performClick()
        // Filtering for TimedDialog and taking the last one picks the most recent dialog of that
        // type, even if dialogs of other types were shown after it.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<TimedDialog>().last()
        assertTrue(dialog.isShowing)
        assertEquals(landing.getString(R.string.R_1000000002324), dialog.findViewById<TextView>(DialogIds.messageTV).text.toString())
    }

    @Test
    fun rearrangedTilesAreKept() {
        val landing = startLanding()
        val before = tileLabels(shown(landing))

        // Edit: switch the request tile off and drag the timecard tile (third) to the front, then Done.
        var dialog = openEditDialog(landing)
        var cells = cells(dialog)
        // Adapter positions in the dialog's grid follow the natural order here. Position 0 is
        // therefore before[0], and position 2 is before[2].
        cells.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(DialogIds.button).performClick()
        // onMove is called directly on the drag callback instead of simulating a touch drag,
        // moving the cell at position 2 to position 0.
        dialog.ItemDragCallback(cells.adapter as RearrangeDialogFragment.ItemAdapterMarker).onMove(
            cells, cells.findViewHolderForAdapterPosition(2)!!, cells.findViewHolderForAdapterPosition(0)!!
        )
        // Idling the main looper after Done lets the posted updates run before the home tiles are
        // read.
        dialog.view!!.findViewById<View>(DialogIds.doneBtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Worked example: for natural labels A, B, C, D and so on, A is switched off and C goes
        // first, which gives C, B, D and so on.
        val arranged = listOf(before[2], before[1]) + before.drop(3)
        assertEquals(arranged, tileLabels(shown(landing)))
        // The stored value joins the kept tile indexes with dashes: 2 first, then 1, then 3 to 12.
        // Index 0 is absent because that tile was switched off.
        assertEquals(
            "2-1-3-4-5-6-7-8-9-10-11-12",
            landing.getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE).getString("HOME_QUICK_ACTIONS", "")
        )

        // Kept when home is shown again.
        tap(landing, landing.getString(R.string.R_1000000002057))
        tap(landing, "ESS")
        assertEquals(arranged, tileLabels(shown(landing)))

        // Reset puts the tiles back in their natural order; the tile switched off stays off.
        dialog = openEditDialog(landing)
        dialog.view!!.findViewById<View>(DialogIds.resetBtn).performClick()
        dialog.view!!.findViewById<View>(DialogIds.doneBtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // before.drop(1) is the natural order without its first tile. This shows that reset
        // restored the order but not the switch.
        assertEquals(before.drop(1), tileLabels(shown(landing)))
    }

    @Test
    fun aKeptOrderNamingATileNoLongerShownFallsBackToTheNaturalOrder() {
        // Kept when a fourteenth tile was allowed; this sign-in allows thirteen.
        context.getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE).edit().putString("HOME_QUICK_ACTIONS", "13-0").commit()
        val landing = startLanding()
        val tiles = tileLabels(shown(landing))
        assertEquals(13, tiles.size)
        assertEquals(landing.getString(R.string.R_1000000002051), tiles[0])
    }

    private fun tile(landing: ESSLandingActivity, index: Int): View {
        // Must be called while home is shown. getChildAt returns null for an index past the last
        // tile, so a bad index fails here.
        val menu = shown(landing).requireView().findViewById<RUIMenuView>(ViewIds.quickActionsMenu)
        return menu.tileHolder.getChildAt(index).findViewById(DialogIds.button)
    }

    private fun openEditDialog(landing: ESSLandingActivity): RearrangeDialogFragment {
        // Idling lets the click's fragment transaction run. The dialog is then looked up in the
        // platform fragment manager, which is deprecated, under the tag editDialog.
        shown(landing).requireView().findViewById<View>(ViewIds.quickActionsEdit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        return landing.fragmentManager.findFragmentByTag("editDialog") as RearrangeDialogFragment
    }

    /** The dialog's grid of tiles, laid out so its cells exist. */
    private fun cells(dialog: RearrangeDialogFragment): RecyclerView {
        val recycler = dialog.view!!.findViewById<RecyclerView>(DialogIds.dragDropRecycler)
        // A RecyclerView creates no view holders until it is measured and laid out. It is given an
        // exact 1080-pixel width and at most 2000 in height; without this step,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return recycler
    }
}
