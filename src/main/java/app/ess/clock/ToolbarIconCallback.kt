/*
 * Sets a loaded Drawable as the toolbar's navigation icon. A null result clears the icon, a
 * missing toolbar is skipped, and errors from requireView are swallowed.
 */
package app.ess.clock

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

internal class ToolbarIconCallback(private val fragment: HomeFragment) : ResultCallback<Any> {
	override fun onResult(returnObject: Any) {
		val drawable = returnObject as Drawable?
		try {
			fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon = drawable
		}
		catch (e: java.lang.Exception) {
			// Errors while setting the icon are ignored.
		}
	}
}
