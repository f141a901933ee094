/*
 * Sets a loaded drawable as the fragment toolbar's navigation icon. Any exception, including
 * requireView throwing when the fragment has no view, is ignored.
 */
package app.norsalin

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavigationIconCallback(val fragment : NorsalinFragment) : ResultCallback<Drawable> {
    override fun onResult(result: Drawable) {
        try {
            val toolBar: Toolbar = fragment.requireView().findViewById(ViewIds.toolbar)
            toolBar.navigationIcon = result
        } catch (ex : java.lang.Exception) {

        }
    }
}
