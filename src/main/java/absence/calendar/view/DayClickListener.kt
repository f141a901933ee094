/*
 * Forwards a tap on a day cell to its holder's listener with the date bound last.
 */
package absence.calendar.view

import android.view.View

class DayClickListener(private val holder: DayViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener(holder.day.date)
    }
}
