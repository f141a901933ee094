/*
 * Receives a Drawable through ResultCallback and sets it as the navigation icon on the fragment's
 * toolbar.
 */
package app.store.schedule

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavigationIconSetter(private val fragment: StoreScheduleFragment) : ResultCallback<Drawable> {
    override fun onResult(returnObject: Drawable) {
        // requireView throws IllegalStateException when the fragment has no view; that and any
        // cast failure are swallowed, and the icon stays unchanged.
        try {
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
            toolbar.navigationIcon = returnObject
        } catch (e: Exception) {
        }

    }
}
