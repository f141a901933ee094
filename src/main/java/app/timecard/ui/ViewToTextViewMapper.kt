/*
 * Function object that casts any view to TextView, and throws for other view types.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView

internal object ViewToTextViewMapper : (View) -> TextView {
    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
