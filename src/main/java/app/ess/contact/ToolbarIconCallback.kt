package app.ess.contact

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

/**
 * Callback class to handle the loading of the toolbar navigation icon in the profile fragment view.
 *
 * @property presenter instance of ProfileLoadResponseHandler for accessing variables and methods in its scope.
 */
class ToolbarIconCallback(private val presenter: ProfileLoadResponseHandler) : ResultCallback<Any> {
    
    /**
     * Result callback function that is called when icon is loaded.
     * Sets fetched Drawable object to Toolbar in the associated profile fragment view.
     *
     * @param o instance of loaded icon in Object format, which is then cast to Drawable.
     */
    override fun onResult(o: Any) {
        // The cast throws outside the try block if the loader delivers anything but a Drawable.
        val drawable = o as Drawable
        try{
            // Errors such as a detached fragment in requireView are swallowed, since the icon can
            // arrive after the view is gone.
            val topBar = presenter.fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar)
            topBar.navigationIcon = drawable
        }catch (_: Exception){  }
    }
}
