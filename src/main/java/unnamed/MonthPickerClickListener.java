/*
 * Drives the confirm and cancel buttons of a MonthPickerDialog. Confirm works in two stages,
 * depending on whether the month/year layout or the calendar is showing. It reads and writes the
 * dialog's displayedDate and selectedDate fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;
import app.timecard.ui.MonthPickerDialog;
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class MonthPickerClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public MonthPickerClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:


                LinearLayout llMonthPickerMonthYear = (LinearLayout) ((MonthPickerDialog) target).findViewById(ViewIds.llMonthPickerMonthYear);
                Intrinsics.checkNotNullExpressionValue(llMonthPickerMonthYear, "llMonthPickerMonthYear");
                // While the month/year layout is visible, confirm only commits displayedDate as
                // selectedDate, moves the calendar view to it if that view exists, and toggles
                // back. The dialog stays open.
                if (llMonthPickerMonthYear.getVisibility() == View.VISIBLE) {
                    ((MonthPickerDialog) target).selectedDate = ((MonthPickerDialog) target).displayedDate;
                    ESSTimeCardMonthPickerCalendarView essTimeCardCalendarView = (ESSTimeCardMonthPickerCalendarView) ((MonthPickerDialog) target).findViewById(ViewIds.essTimeCardCalendarView);
                    if (essTimeCardCalendarView != null) {
                        essTimeCardCalendarView.jumpToDate(((MonthPickerDialog) target).displayedDate);
                    }
                    ((MonthPickerDialog) target).togglePicker();
                } else {
                    // With the calendar showing, confirm passes selectedDate to the optional
                    // callback and then closes; a null callback just closes.
                    Function1<? super Date, Unit> onDateSelected = ((MonthPickerDialog) target).onDateSelected;
                    if (onDateSelected != null) {
                        Unit result = onDateSelected.invoke(((MonthPickerDialog) target).selectedDate);
                    }
                    ((MonthPickerDialog) target).dismiss();
                }
                break;
            // Type 1 closes without reporting a date and without committing displayedDate.
            case 1:
                ((MonthPickerDialog) target).dismiss();
                break;
            default:
                throw null;
        }
    }
}
