/*
 * Handles the two buttons of MonthYearPickerDialog, chosen by id: 0 passes the date from
 * getMajorityMonthYearDate to the dialog's date-select callback and then dismisses, 1 only
 * dismisses, and any other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import ess.availability.ui.MonthYearPickerDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Date;

public final class DialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MonthYearPickerDialog dialog = (MonthYearPickerDialog) this.target;
                Function1<Date, Unit> function1 = dialog.getDateSelectListener();
                // The callback is optional; without one the dialog still closes and the chosen
                // date goes nowhere.
                if (function1 != null) {
                    Unit unit = function1.invoke(dialog.getMajorityMonthYearDate());
                }
                ((MonthYearPickerDialog) this.target).dismiss();
                return;
            case 1:
                ((MonthYearPickerDialog) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }
}
