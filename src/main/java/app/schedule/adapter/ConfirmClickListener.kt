/*
 * Turns each click on its view into an onToggle call on the held ExpandListener; with a null
 * listener, clicks do nothing.
 */
package app.schedule.adapter

import android.view.View

class ConfirmClickListener : View.OnClickListener {
    private var target: ScheduleMonthAdapter.ExpandListener? = null

    constructor(expandListener: ScheduleMonthAdapter.ExpandListener?) : super() {
        target = expandListener
    }

    override fun onClick(v: View?) {
        target?.onToggle()
    }

}
