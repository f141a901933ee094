/*
 * Unchecked cast function; a non-TextView view throws ClassCastException.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView

object ViewToTextViewFunction : Function1<View, TextView> {

    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
