/*
 * Forwards clicks to the host's onPositionClick with the position fixed at construction, and does
 * nothing when no callback is set.
 */
package app.store.schedule

import android.view.View

class PositionClickListener(val host:ScheduleHost, val position:Int ): View.OnClickListener {
    override fun onClick(view: View?) {
        host.onPositionClick?.invoke(position)
    }
}
