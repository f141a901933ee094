/*
 * Opens the edit dialog of the quick actions menu found in the fragment's view. requireView throws
 * if that view does not exist yet.
 */
package app.ess.clock

import android.view.View
import app.ui.ids.ViewIds
import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView

internal class QuickActionsClickListener(private val fragment: HomeFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		val rfxMenu = fragment.requireView().findViewById<RUIMenuView>(ViewIds.quickActionsMenu)
		rfxMenu.showEditDialog()
	}
}
