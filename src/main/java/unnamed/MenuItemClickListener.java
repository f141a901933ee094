/*
 * Drives navigation on the schedule screen from its buttons. Ids 0 and 2 step one page back or
 * forward, id 1 opens the date picker, and ids 3 and 4 move the calendar view one month forward or
 * back. target must be a ScheduleFragment2.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.ids.ViewIds;
import app.schedule.calendar.ScheduleFragment2;

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MenuItemClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // The page change listener is called directly with the neighbouring position; for
            // example, position 5 gives 4 here and 6 under id 2. No bound is applied, so position
            // 0 yields -1. A null listener makes the click do nothing.
            case 0:
                ViewPager.OnPageChangeListener pageChangeListener = ((ScheduleFragment2) this.target).getPageChangeListener();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(((ScheduleFragment2) this.target).getViewPagerPosition() - 1);
                    return;
                }
                return;
            case 1:
                ((ScheduleFragment2) this.target).showDatePickerDialog();
                return;
            case 2:
                ViewPager.OnPageChangeListener pageChangeListener2 = ((ScheduleFragment2) this.target).getPageChangeListener();
                if (pageChangeListener2 != null) {
                    pageChangeListener2.onPageSelected(((ScheduleFragment2) this.target).getViewPagerPosition() + 1);
                    return;
                }
                return;
            // requireView throws when the fragment has no view, for example after its view has
            // been destroyed.
            case 3:
                ((ESSScheduleCalendarView) ((ScheduleFragment2) this.target).requireView().findViewById(ViewIds.scheduleCalendarView)).moveToNextMonth();
                return;
            case 4:
                ((ESSScheduleCalendarView) ((ScheduleFragment2) this.target).requireView().findViewById(ViewIds.scheduleCalendarView)).moveToPreviousMonth();
                return;
            default:
                throw null;
        }
    }
}
