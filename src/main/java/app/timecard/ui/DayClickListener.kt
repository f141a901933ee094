/*
 * Day-cell click handler that sends the cell's date to the holder's listener.
 */
package app.timecard.ui

import android.view.View

class DayClickListener (private val viewHolder: DayViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The holder must have a decorator by the time of the click, or this throws.
        viewHolder.listener(viewHolder.decorator!!.date)
    }
}
