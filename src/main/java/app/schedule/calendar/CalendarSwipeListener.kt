/*
 * Tells downward drags from upward drags on a touched view by their vertical distance. ACTION_DOWN
 * records the start Y. Each ACTION_MOVE compares the current Y with that start, and past 15 pixels
 * either way it looks up the schedule calendar through the fragment's view and checks its week
 * mode.
 */
package app.schedule.calendar

import android.view.MotionEvent
import android.view.View
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

class CalendarSwipeListener(private val fragment: ScheduleFragment2) : View.OnTouchListener {

    private var touchStartY = 0f
    private var lastY = 0f

    /**
     * Returning true for down and move keeps this listener receiving the rest of the gesture, and
     * any other action returns false. A null event throws because of the !! operator.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                lastY = event.y
                // A positive dY means the finger moved down. A start of 100 and a current Y of 120
                // give 20, which is past the threshold. A current Y of 110 gives 10, which enters
                // neither branch.
                val dY = event.y - touchStartY
                if (dY > 15) {
                    //down gesture
                    fragment.view?.findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView)?.let {
                        if (it.isWeekMode()) {
                        } else {
                        }
                    }
                } else if (dY < -15) {
                    //up gesture
                    fragment.view?.findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView)?.let {
                        if (it.isWeekMode()) {
                        } else {
                        }
                    }
                }
                return true
            }
        }
        return false
    }
}
