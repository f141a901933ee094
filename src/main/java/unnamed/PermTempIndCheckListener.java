/*
 * Keeps an availability's indicator in step with a checkbox on ESSReviewAvailabilityActivity. The
 * two kinds map the checked state in opposite directions. Kind 0: checked sets "P" and shows the
 * rotations, unchecked sets "T". Kind 1: checked sets "T" and hides the rotations, unchecked sets
 * "P". Any other kind throws a NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity;

public final class PermTempIndCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public PermTempIndCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Only the checked case changes rotation visibility; unchecking leaves it as it
                // was.
                if (isChecked) {
                    ESSReviewAvailabilityActivity.getAvailability((ESSReviewAvailabilityActivity) this.target).setPermTempInd("T");
                    ESSReviewAvailabilityActivity.setRotationsVisible((ESSReviewAvailabilityActivity) this.target, false);
                    return;
                }
                // Unchecking under kind 1 sets the indicator to "P" and does not show the
                // rotations again.
                ESSReviewAvailabilityActivity.getAvailability((ESSReviewAvailabilityActivity) this.target).setPermTempInd("P");
            } else {
                throw null;
            }
        } else {
            ESSReviewAvailabilityActivity.isWeekEndDateEnabled((ESSReviewAvailabilityActivity) this.target);
            // As in kind 1, only the checked branch changes rotation visibility.
            if (isChecked) {
                ESSReviewAvailabilityActivity.getAvailability((ESSReviewAvailabilityActivity) this.target).setPermTempInd("P");
                ESSReviewAvailabilityActivity.setRotationsVisible((ESSReviewAvailabilityActivity) this.target, true);
                return;
            }
            // Unchecking under kind 0 sets the indicator to "T" without hiding the rotations.
            ESSReviewAvailabilityActivity.getAvailability((ESSReviewAvailabilityActivity) this.target).setPermTempInd("T");
        }
    }
}
