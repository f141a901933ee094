/*
 * Applies a picked date to a TimecardFragment's week. Kind 0 stores the week start and end keys of
 * the picked date and records the picked date itself as the current week start. It clears the
 * refresh flag, refreshes the pager and resets every tab's value to zero. Kind 1 stores the start
 * and end dates of the picked date's week, builds keys from that start, and sets the refresh flag.
 * It then writes the week header and reloads the timecard. Both kinds format keys as yyyyMMdd.
 */
package unnamed;

import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.timecard.ui.DateUtils;
import app.ui.ids.ViewIds;
import app.calendar.ui.DatePatterns;
import app.calendar.ui.TabIconsKt;
import app.timecard.ui.TimecardFragment;
import com.google.android.material.tabs.TabLayout;
import com.reflexisinc.reflexisess43.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Week-range date callback; a null date throws through Intrinsics.checkNotNullParameter.
 */
public final class WeekRangeDateListener extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public WeekRangeDateListener(int kind, Object target) {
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
                TimecardFragment timecardFragment = (TimecardFragment) this.target;
                String formatWeekStart = DateUtils.getWeekStartDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatWeekStart, "RfxDateUtils.getWeekStar\u2026eFormatter.serverDateSDF)");
                // Keys are yyyyMMdd strings of the week holding the picked date; DateUtils decides
                // which day counts as the start.
                TimecardFragment.setStartDateKey(timecardFragment, formatWeekStart);
                TimecardFragment timecardFragment2 = (TimecardFragment) this.target;
                String formatWeekEnd = DateUtils.getWeekEndDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatWeekEnd, "RfxDateUtils.getWeekEndD\u2026eFormatter.serverDateSDF)");
                TimecardFragment.setEndDateKey(timecardFragment2, formatWeekEnd);
                TimecardFragment.Companion companion = TimecardFragment.Companion;
                String formatDate = DateUtils.formatDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatDate, "RfxDateUtils.getFormatte\u2026eFormatter.serverDateSDF)");
                // This is the picked date itself, not the computed week start, so picking 20240306
                // stores "20240306" even when the start key differs.
                companion.setCurrentWeekStart(formatDate);
                // Kind 0 clears the refresh flag; kind 1 sets it.
                TimecardFragment.Companion.setNeedsRefresh(false);
                // The adapter is read again; if the second read is null, throwNpe throws.
                if (TimecardFragment.getPagerAdapter((TimecardFragment) this.target) != null) {
                    PagerAdapter pagerAdapter = TimecardFragment.getPagerAdapter((TimecardFragment) this.target);
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // The same TabLayout is looked up twice; this reference goes to setupTabs and the
                // second one supplies the tab count.
                TabLayout tabLayout = (TabLayout) ((TimecardFragment) this.target).requireView().findViewById(ViewIds.timecardTabLayout);
                Intrinsics.checkExpressionValueIsNotNull(tabLayout, "timecardTabLayout");
                TabLayout tabLayout2 = (TabLayout) ((TimecardFragment) this.target).requireView().findViewById(ViewIds.timecardTabLayout);
                Intrinsics.checkExpressionValueIsNotNull(tabLayout2, "timecardTabLayout");
                // For example, 3 tabs give [0, 0, 0]; no tabs give an empty list.
                int tabCount = tabLayout2.getTabCount();
                // One zero entry per tab.
                ArrayList<Integer> tabValues = new ArrayList<>(tabCount);
                for (int i = 0; i < tabCount; i++) {
                    tabValues.add(Integer.valueOf(0));
                }
                TabIconsKt.setupTabs(tabLayout, tabValues);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else if (kind != 1) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            Date date = (Date) o;
            if (date != null) {
                // The week start is stored first because each later step reads it back from the
                // fragment.
                TimecardFragment.setWeekStartDate((TimecardFragment) this.target, DateUtils.startOfWeek(date));
                TimecardFragment timecardFragment3 = (TimecardFragment) this.target;
                Date weekStartDate = TimecardFragment.getWeekStartDate(timecardFragment3);
                // Each read of the week start is null-checked; a null read throws through throwNpe
                // and stops the rest of the update.
                if (weekStartDate != null) {
                    // The end date comes from the stored start, not from the picked date.
                    TimecardFragment.setWeekEndDate(timecardFragment3, DateUtils.endOfWeek(weekStartDate));
                    TimecardFragment timecardFragment4 = (TimecardFragment) this.target;
                    Date weekStartDate2 = TimecardFragment.getWeekStartDate(timecardFragment4);
                    if (weekStartDate2 != null) {
                        String formatWeekStart = DateUtils.getWeekStartDate(weekStartDate2, "yyyyMMdd");
                        Intrinsics.checkExpressionValueIsNotNull(formatWeekStart, "RfxDateUtils.getWeekStar\u2026eFormatter.serverDateSDF)");
                        TimecardFragment.setStartDateKey(timecardFragment4, formatWeekStart);
                        TimecardFragment timecardFragment5 = (TimecardFragment) this.target;
                        Date weekStartDate3 = TimecardFragment.getWeekStartDate(timecardFragment5);
                        if (weekStartDate3 != null) {
                            String formatWeekEnd = DateUtils.getWeekEndDate(weekStartDate3, "yyyyMMdd");
                            Intrinsics.checkExpressionValueIsNotNull(formatWeekEnd, "RfxDateUtils.getWeekEndD\u2026eFormatter.serverDateSDF)");
                            TimecardFragment.setEndDateKey(timecardFragment5, formatWeekEnd);
                            TimecardFragment.Companion companion = TimecardFragment.Companion;
                            // Uses the same yyyyMMdd pattern as the keys, with the default locale,
                            // so currentWeekStart matches the start key.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                            String format = simpleDateFormat.format(TimecardFragment.getWeekStartDate((TimecardFragment) this.target));
                            Intrinsics.checkExpressionValueIsNotNull(format, "SimpleDateFormat(ESSDate\u2026lt()).format(wkStartDate)");
                            companion.setCurrentWeekStart(format);
                            // Sets the refresh flag, unlike kind 0, which clears it.
                            TimecardFragment.Companion.setNeedsRefresh(true);
                            TextView textView = (TextView) ((TimecardFragment) this.target).requireView().findViewById(ViewIds.weekHeaderTv);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "weekHeaderTv");
                            StringBuilder sb = new StringBuilder();
                            // The header reads as a string resource, a space, and the week start
                            // in DatePatterns' slash day-month-year pattern.
                            sb.append(((TimecardFragment) this.target).getString(R.string.R_1000000002102));
                            sb.append(" ");
                            Date weekStartDate5 = TimecardFragment.getWeekStartDate((TimecardFragment) this.target);
                            if (weekStartDate5 != null) {
                                sb.append(DateUtils.formatDate(weekStartDate5, DatePatterns.ACCESSOR.getSlashDayMonthYear()));
                                textView.setText(sb.toString());
                                // reloadTimecard runs last, after the keys, the current week
                                // start, the refresh flag and the header are all set.
                                TimecardFragment.reloadTimecard((TimecardFragment) this.target);
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
