/*
 * Sets a drawable delivered through ResultCallback as the navigation icon of the TimecardFragment
 * toolbar. Any exception is ignored, including requireView failing when the fragment has no view.
 */
package app.timecard.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class ToolbarIconCallback(val fragment: TimecardFragment) : ResultCallback<Drawable> {

    override fun onResult(returnObject: Drawable) {
        val drawable = returnObject
        try {
            val toolbar = fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.navigationIcon = drawable
        } catch (ex: Exception) {
        }
    }
}
