/*
 * Handles the buttons of a DatePickerDialog target. Type 0 confirms by passing the selected date
 * to the dialog's optional callback and then closing. Types 1 and 2 close without reporting a
 * date.
 */
package unnamed;

import android.view.View;

import absence.calendar.view.DatePickerDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogCloseListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public DialogCloseListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // The callback is optional: when it is null the dialog still closes, and the
                // selected date goes nowhere.
                Function1 onDateSelected = ((DatePickerDialog) target).getOnDateSelected();
                if (onDateSelected != null) {
                    Unit result = (Unit) onDateSelected.invoke(((DatePickerDialog) target).getSelectedDate());
                }
                ((DatePickerDialog) target).dismiss();
                break;
            // Types 1 and 2 dismiss without calling onDateSelected, so the caller never learns of
            // any date picked so far.
            case 1:
                ((DatePickerDialog) target).dismiss();
                break;
            case 2:
                ((DatePickerDialog) target).dismiss();
                break;
            default:
                throw null;
        }
    }
}
