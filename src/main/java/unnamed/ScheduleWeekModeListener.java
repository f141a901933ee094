/*
 * Switches the schedule calendar in the host fragment to month view (mode 0) or week view (mode
 * 1). The month selector is shown only in month view. As a Runnable, it runs whenever its poster
 * schedules it, and the fragment's view must exist then, because requireView is called.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;
import app.schedule.calendar.ScheduleFragment2;

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleWeekModeListener implements Runnable {
    // 0 switches the calendar to month mode, 1 to week mode.
    public final int mode;
    /**
     * Cast to ScheduleFragment2 in both modes.
     */
    public final Object host;

    public ScheduleWeekModeListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ((ESSScheduleCalendarView) ((ScheduleFragment2) host).requireView().findViewById(ViewIds.scheduleCalendarView)).setWeekMode(false);
                LinearLayout monthSelector = (LinearLayout) ((ScheduleFragment2) host).requireView().findViewById(ViewIds.monthSelector);
                Intrinsics.checkNotNullExpressionValue(monthSelector, "monthSelector");
                // In month mode the selector is made visible so the user can change months.
                monthSelector.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                ((ESSScheduleCalendarView) ((ScheduleFragment2) host).requireView().findViewById(ViewIds.scheduleCalendarView)).setWeekMode(true);
                LinearLayout monthSelector2 = (LinearLayout) ((ScheduleFragment2) host).requireView().findViewById(ViewIds.monthSelector);
                Intrinsics.checkNotNullExpressionValue(monthSelector2, "monthSelector");
                // GONE rather than INVISIBLE, so the selector also takes no layout space in week
                // view.
                monthSelector2.setVisibility(View.GONE);
                return;
            }
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
