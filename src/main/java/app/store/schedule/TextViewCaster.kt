/*
 * Unchecked cast from View to TextView; any other view throws ClassCastException.
 */
package app.store.schedule

import android.view.View
import android.widget.TextView

object TextViewCaster : Function1<View, TextView> {
    override fun invoke(view: View): TextView = view as TextView
}
