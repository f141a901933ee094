/*
 * Puts a loaded drawable into the fragment's toolbar as its navigation icon.
 */
package app.ess.clock

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavIconCallback : ResultCallback<Drawable> {
    val fragment: ComingSoonFragment

    constructor(fragment: ComingSoonFragment) {
        this.fragment = fragment
    }

    override fun onResult(returnObject: Drawable) {
        // requireView() throws once the fragment's view is gone, so a result that arrives late is
        // caught and dropped.
        try {
            fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)
                ?.setNavigationIcon(returnObject)
        } catch(e: Exception) {

        }

    }
}
