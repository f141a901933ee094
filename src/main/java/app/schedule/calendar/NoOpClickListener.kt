/*
 * A single shared click listener whose onClick does nothing.
 */
package app.schedule.calendar

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // no op
    }
}
