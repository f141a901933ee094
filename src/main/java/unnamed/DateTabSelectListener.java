/*
 * Reacts to dates picked for ScheduleFragment2. Kind 0 stores the yyyyMMdd form of the date as the
 * fragment's selected date and copies it into the filter data. It then calls onWeekSelected with
 * that same value. Kind 1 passes the formatted date straight to onWeekSelected without storing it,
 * then selects the second tab of the tabs TabLayout. Both kinds cast target without a check, so it
 * must be a ScheduleFragment2.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import app.timecard.ui.DateUtils;
import app.ui.ids.ViewIds;
import app.schedule.calendar.ScheduleFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

/**
 * Date callback; a null date throws through Intrinsics.checkNotNullParameter. Dates are keyed as
 * yyyyMMdd, e.g. 20240305.
 */
public final class DateTabSelectListener extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public DateTabSelectListener(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int kind = this.kind;
        if (kind == 0) {
            Date date = (Date) o;
            if (date != null) {
                ScheduleFragment2 fragment = (ScheduleFragment2) this.target;
                String formatDate = DateUtils.formatDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatDate, "RfxDateUtils.getFormatte\u2026eFormatter.serverDateSDF)");
                // The selected date is set first because the next statement reads it back through
                // getSelectedDate; filter data and onWeekSelected then both get this date, for
                // example "20240305".
                fragment.setSelectedDate(formatDate);
                ((ScheduleFragment2) this.target).getFilterData().setSelectedDate(((ScheduleFragment2) this.target).getSelectedDate());
                fragment = (ScheduleFragment2) this.target;
                fragment.onWeekSelected(fragment.getSelectedDate());
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else if (kind == 1) {
            Date date = (Date) o;
            if (date != null) {
                ScheduleFragment2 fragment = (ScheduleFragment2) this.target;
                // Same yyyyMMdd key as kind 0, but here it is never written to the fragment's
                // selected date or filter data.
                String formatDate = DateUtils.formatDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatDate, "RfxDateUtils.getFormatte\u2026DateSDF\n                )");
                // onWeekSelected runs before the tab switch. getTabAt(1) is the second tab, and
                // requireView means the fragment must have a view.
                fragment.onWeekSelected(formatDate);
                ((TabLayout) ((ScheduleFragment2) this.target).requireView().findViewById(ViewIds.tabs)).selectTab(((TabLayout) ((ScheduleFragment2) this.target).requireView().findViewById(ViewIds.tabs)).getTabAt(1));
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
