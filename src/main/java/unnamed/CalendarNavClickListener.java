package unnamed;

import android.view.View;

import app.ui.ids.ViewIds;
import ess.availability.ui.AvailabilityCalendarFragment;
import b.e.a.a.c_2;
import com.valmeza.android.rws.ess.commons.RfxCalendarView;
import kotlin.jvm.internal.Intrinsics;
import n.c.a.k_2;

/**
 * Mode 1 moves the availability calendar one month forward and mode 0 one month back. Any other
 * mode throws.
 */
public final class CalendarNavClickListener
	implements View.OnClickListener
{
	@Override
	public void onClick(View paramView)
	{
		if (mode != 0) {
			switch (mode) {
				case 1: {
					// Move the calendar one month forward
					c_2 selectedMonth = ((RfxCalendarView)((AvailabilityCalendarFragment)target)._$_findCachedViewById(ViewIds.rfxCalendar)).b();
					k_2 yearMonth = selectedMonth != null ? selectedMonth.a : null;

					if (yearMonth != null) {
						yearMonth = yearMonth.b(1L);
					} else {
						// When the calendar reports no current month, the fragment's selected date
						// is the starting point. The calendar then still moves one month relative
						// to the chosen day.
						yearMonth = a.a.b.b.a.k_2.a(AvailabilityCalendarFragment.getSelectedDate((AvailabilityCalendarFragment)target));

						yearMonth = yearMonth.b(1L);
						Intrinsics.a(yearMonth, "calendarSelectedDate.yearMonth.plusMonths(1)");
					}
					((RfxCalendarView)((AvailabilityCalendarFragment)target)._$_findCachedViewById(ViewIds.rfxCalendar)).b(yearMonth);
					break;
				}
				default:
					throw null;
			}
		} else {
			// Move the calendar one month back
			c_2 selectedMonth = ((RfxCalendarView)((AvailabilityCalendarFragment)target)._$_findCachedViewById(ViewIds.rfxCalendar)).b();
			k_2 yearMonth = selectedMonth != null ? selectedMonth.a : null;

			if (yearMonth != null) {
				yearMonth = yearMonth.a(1L);
			} else {
				// Same fallback as forward navigation: with no month shown, the step back is taken
				// from the fragment's selected date.
				yearMonth = a.a.b.b.a.k_2.a(AvailabilityCalendarFragment.getSelectedDate((AvailabilityCalendarFragment)target));

				yearMonth = yearMonth.a(1L);
				Intrinsics.a(yearMonth, "calendarSelectedDate.yearMonth.minusMonths(1)");
			}
			((RfxCalendarView)((AvailabilityCalendarFragment)target)._$_findCachedViewById(ViewIds.rfxCalendar)).b(yearMonth);
		}
	}
	
	public CalendarNavClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}
	
	public final int mode;
	public final Object target;
}
