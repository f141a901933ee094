/*
 * Receives the profile image loaded for the dashboard and sets it as the toolbar's navigation
 * icon. If the fragment's view or toolbar is gone by then, the failure is swallowed.
 */
package app.ess.dashboard.home

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavigationIconCallback(private val fragment: DashboardFragment) : ResultCallback<Drawable> {

    override fun onResult(returnObject: Drawable) {
        try {
            fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = returnObject
        }catch (ex: Exception){
            // Ignored: the toolbar may no longer be available.
        }
    }
}
