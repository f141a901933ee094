/*
 * Sets the received drawable as the fragment toolbar's navigation icon. Any exception is caught,
 * including requireView throwing when the fragment has no view.
 */
package absence.calendar.view

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class NavigationIconCallback(private val fragment: AbsenceCalendarFragment) : ResultCallback<Drawable> {
  override fun onResult(returnObject: Drawable) {
    try {
      val toolbar = fragment.requireView()
        .findViewById<Toolbar>(ViewIds.toolbar)
      toolbar.navigationIcon = returnObject
    } catch (e: Exception) {
    }
  }

}
