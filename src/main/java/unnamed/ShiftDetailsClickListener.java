/*
 * Handles three buttons of ESSNorsalinShiftDetailsActivity. Kind 0 acts as the back button. Kind 1
 * finishes the activity with request type "T". Kind 2 may open the share dialog, guarded by the
 * activity's section state.
 */
package unnamed;

import android.view.View;

import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity;

/**
 * Routes clicks by kind to one activity; target is cast without a check, so it must be an
 * ESSNorsalinShiftDetailsActivity.
 */
public final class ShiftDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShiftDetailsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    ESSNorsalinShiftDetailsActivity eSSNorsalinShiftDetailsActivity = (ESSNorsalinShiftDetailsActivity) this.target;
                    // When the section-state flag is already set, the click is ignored.
                    if (!eSSNorsalinShiftDetailsActivity.getSectionState().flag) {
                        ((ESSNorsalinShiftDetailsActivity) this.target).getSectionState().arm();
                        if (((ESSNorsalinShiftDetailsActivity) this.target).getShiftDataSet()) {
                            ((ESSNorsalinShiftDetailsActivity) this.target).showShareDialog();
                        }
                    }
                } else {
                    throw null;
                }
            } else {
                ((ESSNorsalinShiftDetailsActivity) this.target).finishWithRequestType("T");
            }
        } else {
            ((ESSNorsalinShiftDetailsActivity) this.target).onBackPressed();
        }
    }
}
