/*
 * Opens a dialog on an ESSReviewAvailabilityActivity through its static helpers: type 0 the
 * end-date dialog and type 1 the week-offset dialog.
 */
package unnamed;

import android.view.View;

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity;

public final class ReviewAvailabilityClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public ReviewAvailabilityClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ESSReviewAvailabilityActivity.showEndDateDialog((ESSReviewAvailabilityActivity) target);
                break;
            case 1:
                ESSReviewAvailabilityActivity.showWeekOffsetDialog((ESSReviewAvailabilityActivity) target);
                break;
            default:
                // Any other type throws a NullPointerException on click.
                throw null;
        }
    }
}
