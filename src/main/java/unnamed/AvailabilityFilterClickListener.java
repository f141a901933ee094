/*
 * Handles three click actions of the availability filter screen held in host. Modes 0 and 2 both
 * just go back through onBackPressed. Mode 1 resets the filter to the current month's first and
 * last dates with all three flags true, applies it, and then finishes the screen with a result.
 */
package unnamed;

import android.view.View;

import app.timecard.ui.DateUtils;
import ess.availability.ui.RequestsFilter;

import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AvailabilityFilterClickListener implements View.OnClickListener {
    // Selects which of the filter screen's click actions this listener performs.
    public final int mode;
    public final Object host;

    public AvailabilityFilterClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((ESSAvailabilityFilterActivity) host).onBackPressed();
                return;
            }
            case 1: {
                ESSAvailabilityFilterActivity activity = (ESSAvailabilityFilterActivity) host;
                // Both bounds use the yyyyMMdd pattern, and the null checks fail at once if either
                // date helper returns null.
                String monthStart = DateUtils.getMonthStartDate(new Date(), "yyyyMMdd");
                Intrinsics.checkNotNullExpressionValue((Object) monthStart, "RfxDateUtils.getMonthSta\u2026eFormatter.serverDateSDF)");
                String monthEnd = DateUtils.getMonthEndDate(new Date(), "yyyyMMdd");
                Intrinsics.checkNotNullExpressionValue((Object) monthEnd, "RfxDateUtils.getMonthEnd\u2026eFormatter.serverDateSDF)");
                // The filter is applied before finishWithResult; swapping the two would finish the
                // screen before the reset filter is set on it.
                ESSAvailabilityFilterActivity.applyFilter(activity, new RequestsFilter(monthStart, monthEnd, true, true, true));
                ESSAvailabilityFilterActivity.finishWithResult((ESSAvailabilityFilterActivity) host);
                return;
            }
            case 2: {
                ((ESSAvailabilityFilterActivity) host).onBackPressed();
                return;
            }
            default:
                // Any mode other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
