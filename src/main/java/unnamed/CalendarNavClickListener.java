/*
 * Scrolls the availability calendar by one month: mode 0 steps back and mode 1 steps forward, both
 * relative to the first visible month of the calendar view in the target fragment. The target must
 * be an AvailabilityCalendarFragment whose view already exists, since requireView is called on
 * each click. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.ids.ViewIds;
import ess.availability.ui.AvailabilityCalendarFragment;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.valmeza.android.rws.ess.commons.RfxCalendarView;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.YearMonth;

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
					CalendarMonth selectedMonth = ((RfxCalendarView)((AvailabilityCalendarFragment)target).requireView().findViewById(ViewIds.rfxCalendar)).findFirstVisibleMonth();
					// When no month is visible this is null, which sends control to the fallback
					// that starts from the fragment's selected date instead.
					YearMonth yearMonth = selectedMonth != null ? selectedMonth.getYearMonth() : null;

					if (yearMonth != null) {
						// YearMonth arithmetic carries into the year, so a first visible December
						// moves to January of the next year.
						yearMonth = yearMonth.plusMonths(1L);
					} else {
						yearMonth = YearMonth.from(((AvailabilityCalendarFragment)target).getSelectedDate());

						yearMonth = yearMonth.plusMonths(1L);
						Intrinsics.checkNotNullExpressionValue(yearMonth, "calendarSelectedDate.yearMonth.plusMonths(1)");
					}
					((RfxCalendarView)((AvailabilityCalendarFragment)target).requireView().findViewById(ViewIds.rfxCalendar)).smoothScrollToMonth(yearMonth);
					break;
				}
				default:
					throw null;
			}
		} else {
			// Move the calendar one month back
			CalendarMonth selectedMonth = ((RfxCalendarView)((AvailabilityCalendarFragment)target).requireView().findViewById(ViewIds.rfxCalendar)).findFirstVisibleMonth();
			YearMonth yearMonth = selectedMonth != null ? selectedMonth.getYearMonth() : null;

			if (yearMonth != null) {
				// Same step as the forward case, but backwards, so January moves to December of
				// the previous year.
				yearMonth = yearMonth.minusMonths(1L);
			} else {
				yearMonth = YearMonth.from(((AvailabilityCalendarFragment)target).getSelectedDate());

				yearMonth = yearMonth.minusMonths(1L);
				Intrinsics.checkNotNullExpressionValue(yearMonth, "calendarSelectedDate.yearMonth.minusMonths(1)");
			}
			((RfxCalendarView)((AvailabilityCalendarFragment)target).requireView().findViewById(ViewIds.rfxCalendar)).smoothScrollToMonth(yearMonth);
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
