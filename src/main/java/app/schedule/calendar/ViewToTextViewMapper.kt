/*
 * Casts a View to TextView so it can be used as a (View) -> TextView function, and a view that is
 * not a TextView throws ClassCastException.
 */
package app.schedule.calendar

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

object ViewToTextViewMapper : Lambda<TextView>(1), ((View) -> TextView) {
    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
