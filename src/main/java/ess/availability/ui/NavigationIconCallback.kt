/*
 * Sets a delivered drawable as the navigation icon of the fragment's toolbar.
 */
package ess.availability.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

internal class NavigationIconCallback(val owner: AvailabilityMainFragment) :
    ResultCallback<Drawable> {
    override fun onResult(returnObject: Drawable) {
        // requireView throws once the fragment has no view; any such exception is swallowed, so a
        // late icon is dropped.
        try {
            owner.requireView().findViewById<Toolbar>(ViewIds.toolbar)
                .setNavigationIcon(returnObject)
        } catch (ignored: Exception) {
        }
    }
}
