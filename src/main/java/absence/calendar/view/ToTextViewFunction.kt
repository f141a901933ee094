/*
 * Casts a View to TextView, throwing ClassCastException for any other view.
 */
package absence.calendar.view

import android.view.View
import android.widget.TextView

object ToTextViewFunction : (View) -> TextView {
    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
