/*
 * Sets a delivered drawable as the clock fragment's toolbar navigation icon, if the view exists.
 */
package app.ess.clock

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class ToolbarIconCallback2(private val f: ClockFragment) : ResultCallback<Drawable> {
    override fun onResult(returnObject: Drawable) {
        try {
            f.view?.findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon = returnObject
        } catch (ignored: Exception) { }
    }
}
