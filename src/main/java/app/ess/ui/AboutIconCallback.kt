/*
 * Takes a drawable delivered by an image loader and sets it as the navigation icon on the about
 * fragment's toolbar.
 */
package app.ess.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class AboutIconCallback(
    private val fragment: AboutUsFragment,
) : ResultCallback<Drawable> {

    override fun onResult(returnObject: Drawable) {
        // Any failure is swallowed, so the icon is simply left unchanged. One example is
        // requireView() throwing when the fragment has no view.
        try {
            fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)
                .navigationIcon = returnObject
        } catch (e: Exception) {
        }
    }
}
