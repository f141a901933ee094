/*
 * Sets a drawable delivered through ResultCallback as the navigation icon of the
 * LeaveRequestScreen toolbar.
 */
package app.ess.request.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback

class ToolbarIconCallback(val fragment: LeaveRequestScreen): ResultCallback<Drawable> {
    override fun onResult(drawable: Drawable) {
        try {
            // requireView throws when the fragment has no view, before creation or after
            // destruction, and the icon is then dropped.
            fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = drawable
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
