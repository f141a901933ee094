/*
 * Scrolls the absence calendar inside the host fragment back or forward one month on a click,
 * depending on the mode fixed at construction. The calendar view is looked up on every click, so
 * the fragment must have a created view by then.
 */
package unnamed;

import android.view.View;

import app.ui.ids.ViewIds;
import absence.calendar.view.AbsenceCalendarFragment;

import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView;

public final class AbsenceCalendarClickListener implements View.OnClickListener {
    // 0 moves the calendar back a month, 1 moves it forward.
    public final int mode;
    /**
     * Cast to the absence calendar fragment on each click; an object of any other type fails with
     * ClassCastException.
     */
    public final Object host;

    public AbsenceCalendarClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((ESSAbsenceCalendarView) ((AbsenceCalendarFragment) host).requireView().findViewById(ViewIds.essAbsenceCalendarView)).scrollToPreviousMonth();
                return;
            }
            case 1: {
                ((ESSAbsenceCalendarView) ((AbsenceCalendarFragment) host).requireView().findViewById(ViewIds.essAbsenceCalendarView)).scrollToNextMonth();
                return;
            }
            default:
                // Any mode other than 0 or 1 ends here in a NullPointerException, which is what
                // throwing null raises.
                throw null;
        }
    }
}
