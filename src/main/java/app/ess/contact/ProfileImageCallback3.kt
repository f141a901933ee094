/*
 * Sets a loaded drawable as the navigation icon of ProfileFragment's toolbar. If the view or the
 * toolbar lookup fails, the exception is logged as a warning and not rethrown.
 */
package app.ess.contact

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.log.AppLogger
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class ProfileImageCallback3(private val profileFragment: ProfileFragment) :
    ResultCallback<Drawable> {
    override fun onResult(returnObject: Drawable) {
        try {
            val toolbar = profileFragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.navigationIcon = returnObject
        } catch (ex: Exception) {
            AppLogger.warn("loading", ex.message)
        }
    }
}
