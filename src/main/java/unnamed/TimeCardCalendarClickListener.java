/*
 * Drives month navigation in the time card month picker dialog. Index 0 moves the calendar view
 * back one month, 1 toggles the picker, and 2 moves it forward one month; any other index throws.
 * After each step, the dialog's displayed date is refreshed from the month the calendar view now
 * shows, so the label stays in step with the view.
 */
package unnamed;

import android.view.View;

import app.ui.ids.ViewIds;
import app.timecard.ui.MonthPickerDialog;

import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView;

public final class TimeCardCalendarClickListener implements View.OnClickListener {
  public final Object target;
  public final int index;

  public TimeCardCalendarClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    if (i != 0) {
      // Toggling the picker does not move the month, so no date refresh follows.
      if (i == 1) {
        ((MonthPickerDialog) this.target).togglePicker();
        return;
      } else if (i == 2) {
        ESSTimeCardMonthPickerCalendarView eSSTimeCardMonthPickerCalendarView = (ESSTimeCardMonthPickerCalendarView) ((MonthPickerDialog) this.target).findViewById(ViewIds.essTimeCardCalendarView);
        // The refresh below looks up the view again and must run after the step, so that
        // getVisibleMonth returns the month just moved to.
        if (eSSTimeCardMonthPickerCalendarView != null) {
          eSSTimeCardMonthPickerCalendarView.showNextMonth();
        }
        ((MonthPickerDialog) this.target).updateDisplayedDate(((ESSTimeCardMonthPickerCalendarView) ((MonthPickerDialog) this.target).findViewById(ViewIds.essTimeCardCalendarView)).getVisibleMonth());
        return;
      } else {
        throw null;
      }
    }
    // Index 0 mirrors index 2 but moves one month back. For example, a view showing month 5 moves
    // to month 4, and the dialog date then follows it.
    ESSTimeCardMonthPickerCalendarView eSSTimeCardMonthPickerCalendarView2 = (ESSTimeCardMonthPickerCalendarView) ((MonthPickerDialog) this.target).findViewById(ViewIds.essTimeCardCalendarView);
    if (eSSTimeCardMonthPickerCalendarView2 != null) {
      eSSTimeCardMonthPickerCalendarView2.showPreviousMonth();
    }
    ((MonthPickerDialog) this.target).updateDisplayedDate(((ESSTimeCardMonthPickerCalendarView) ((MonthPickerDialog) this.target).findViewById(ViewIds.essTimeCardCalendarView)).getVisibleMonth());
  }
}
