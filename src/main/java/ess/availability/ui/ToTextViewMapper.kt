package ess.availability.ui

import android.view.View
import android.widget.TextView

/** View-to-TextView mapper for weekday labels. */
object ToTextViewMapper : (View) -> TextView {
    /**
     * Throws if a weekday label view is not a TextView.
     */
    override fun invoke(view: View): TextView = view as TextView
}
