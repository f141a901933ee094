/*
 * Handles the two buttons of a ScheduleFilterDialog: type 0 applies the filter and closes, and
 * type 1 closes without applying it.
 */
package unnamed;

import android.view.View;

import app.schedule.calendar.ScheduleFilterDialog;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public DialogDismissClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View p0) {
        switch (type) {
            // applyFilter runs before dismiss, so it runs while the dialog is still showing.
            case 0:
                ((ScheduleFilterDialog) target).applyFilter();
                ((ScheduleFilterDialog) target).dismiss();
                break;
            // Type 1 leaves the filter as it was before the dialog opened its choices.
            case 1:
                ((ScheduleFilterDialog) target).dismiss();
                break;
            default:
                throw null;
        }
    }
}
