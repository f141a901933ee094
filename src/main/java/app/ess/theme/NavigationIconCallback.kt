/*
 * Sets a drawable delivered through ResultCallback as the navigation icon on a
 * ThemeSelectionFragment's toolbar.
 */
package app.ess.theme

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

/**
 * Navigation Icon Callback
 */
class NavigationIconCallback(
    private val fragment: ThemeSelectionFragment
) : ResultCallback<Drawable> {
    
    override fun onResult(returnObject: Drawable) {
        // requireView throws if the fragment has no view yet, and any such failure leaves the icon
        // unchanged.
        try {
            val toolbar: Toolbar = fragment.requireView().findViewById(ViewIds.toolbar)
            toolbar.navigationIcon = returnObject
        } catch (ignored: Exception) {
            // Ignore exceptions
        }
    }
}
