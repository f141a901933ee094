/*
 * Handles the alternate work locations toolbar menu. Add-location clears the cached selection and
 * opens the add activity for a result that returns to the fragment. Legends opens a dialog of
 * status icons. Every item id, known or not, is reported as handled.
 */
package app.worklocation.ui

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.ui.common.LegendDialog
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import androidx.appcompat.widget.Toolbar

class ToolbarMenuClickListener (val fragment: AlternateWorkLocationsFragment) : Toolbar.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem?): Boolean {
		// The !! throws if a null item is delivered.
		when (item!!.itemId) {
			R.id.ic_add_location_black -> {
				// start alt work location selection activity
				fragment.dataStore.putObject(AltWorkLocationSelectionType().type, "ALT_SELECTED_LOCATIONS", ArrayList<ESSAltWorkLocation>())
				val intent = Intent(fragment.activity, ESSAddAltWorkLocationActivity::class.java)
				// The result goes to AlternateWorkLocationsFragment.onActivityResult, which
				// ignores this request code.
				fragment.startActivityForResult(intent, 7002)
			}
			R.id.action_legends -> {
				// Throws if the fragment is no longer attached to a context.
				legends(fragment.context!!)
			}
			else -> {
			}
		}
		// Returning true marks every click as consumed, including ids that no branch handles.
		return true
	}

	/**
	 * Builds the legend dialog from four icon and string resource pairs, in the order they appear
	 * in the dialog.
	 */
	private fun legends(ctx: Context) {
		val myLegends = LegendDialog(ctx)
		val legendItems = mutableListOf<LegendDialog.LegendObject>()
		legendItems.add(LegendDialog.LegendObject(R.drawable.ic_check_green, R.string.R_1000000002122))
		legendItems.add(LegendDialog.LegendObject(R.drawable.ic_pending, R.string.R_1000000002276))
		legendItems.add(LegendDialog.LegendObject(R.drawable.ic_cross_red, R.string.R_1000000002811))
		legendItems.add(LegendDialog.LegendObject(R.drawable.ic_partially_approved, R.string.R_1000000002750))
		myLegends.legendItems = legendItems
		myLegends.show()
	}

}
