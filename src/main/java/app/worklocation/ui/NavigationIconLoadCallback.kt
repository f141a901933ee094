/*
 * Puts the loaded profile drawable on the toolbar as its navigation icon. If the fragment's view
 * is already gone, the null cast throws and is swallowed, so a late load is dropped.
 */
package app.worklocation.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavigationIconLoadCallback (val fragment: AlternateWorkLocationsFragment) : ResultCallback<Drawable> {
	override fun onResult(returnObject: Drawable) {
		try {
			(fragment.view?.findViewById(ViewIds.toolbar) as Toolbar).navigationIcon = returnObject
		} catch (ignored: Exception) {
		}
	}
}
