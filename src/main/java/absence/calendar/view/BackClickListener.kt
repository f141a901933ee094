/*
 * Click listener that sends every click on its view to the filter activity's onBackPressed.
 */
package absence.calendar.view

import android.view.View
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarFilterActivity

class BackClickListener(private val activity: ESSAbsenceCalendarFilterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
