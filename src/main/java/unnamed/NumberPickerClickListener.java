/*
 * Handles the buttons of a date picker dialog, with the action number fixed at construction
 * choosing the behaviour. Six actions step one of three number pickers through the dialog's
 * changePickerValue, with a boolean flag choosing one direction or the other. The rest report to
 * optional listeners: OK, skip and date selection pass the dialog's selected date, while cancel
 * may notify a dismiss listener. Date selection and cancel always dismiss the dialog afterwards,
 * while OK and skip leave it open.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.datepicker.DatePickerDialog;

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Actions 5 and 6 act on picker_one, 7 and 8 on picker_two, and
     * 9 and 0 on picker_three, with true for 5, 7 and 9 and false for 6, 8 and 0. Action 1 is OK,
     * 2 cancel, 3 skip and 4 select; other values throw a NullPointerException.
     */
    public final int action;
    /**
     * The DatePickerDialog this listener belongs to, cast on each click.
     */
    public final Object host;

    public NumberPickerClickListener(int i, Object obj) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DatePickerDialog datePickerDialog = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker = (CustomNumberPicker) datePickerDialog.findViewById(ViewIds.picker_three);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker, "picker_three");
                // Each stepping action finds its picker by id and lets the dialog change its
                // value; the flag is the only difference between the two actions of a pair.
                datePickerDialog.changePickerValue(customNumberPicker, false);
                return;
            case 1:
                // The OK listener is optional; with none set, the click does nothing and the
                // dialog stays open.
                DatePickerDialog.OnOkClickListener actionListener = ((DatePickerDialog) this.host).getOkListener();
                if (actionListener != null) {
                    DatePickerDialog datePickerDialog1 = (DatePickerDialog) this.host;
                    Intrinsics.checkExpressionValueIsNotNull(view, "view");
                    actionListener.onOkClick(datePickerDialog1, view, ((DatePickerDialog) this.host).getSelectedDate());
                }
                return;
            case 2:
                // The dismiss listener is called only while the cancel text view shows exactly the
                // dialog's cancel text; with any other label, the click just dismisses. The
                // dismiss runs whether or not the listener was called.
                TextView textView = (TextView) ((DatePickerDialog) this.host).findViewById(ViewIds.cancel_tv);
                Intrinsics.checkExpressionValueIsNotNull(textView, "cancel_tv");
                if (Intrinsics.areEqual((Object) textView.getText().toString(), (Object) ((DatePickerDialog) this.host).getCancelText())) {
                    DatePickerDialog.OnDismissListener dismissListener = ((DatePickerDialog) this.host).getDismissListener();
                    if (dismissListener != null) {
                        dismissListener.onDismiss((DatePickerDialog) this.host);
                    }
                }
                ((DatePickerDialog) this.host).dismiss();
                return;
            case 3:
                // Skip reports the current selection but does not dismiss, and a null listener
                // makes the click do nothing.
                DatePickerDialog.OnSkipClickListener skipListener = ((DatePickerDialog) this.host).getSkipListener();
                if (skipListener != null) {
                    DatePickerDialog datePickerDialog2 = (DatePickerDialog) this.host;
                    Intrinsics.checkExpressionValueIsNotNull(view, "view");
                    skipListener.onSkipClick(datePickerDialog2, view, ((DatePickerDialog) this.host).getSelectedDate());
                    return;
                }
                return;
            case 4:
                // The listener is called before the dismiss, and the dismiss runs even when no
                // listener is set.
                DatePickerDialog.OnDateSelectedListener dateSelectListener2 = ((DatePickerDialog) this.host).getDateSelectListener();
                if (dateSelectListener2 != null) {
                    dateSelectListener2.onDateSelected(((DatePickerDialog) this.host).getSelectedDate());
                }
                ((DatePickerDialog) this.host).dismiss();
                return;
            case 5:
                DatePickerDialog datePickerDialog3 = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker2 = (CustomNumberPicker) datePickerDialog3.findViewById(ViewIds.picker_one);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker2, "picker_one");
                // Picker ids come from ViewIds, so a missing picker fails the not-null check
                // before changePickerValue is reached.
                datePickerDialog3.changePickerValue(customNumberPicker2, true);
                return;
            case 6:
                DatePickerDialog datePickerDialog4 = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker3 = (CustomNumberPicker) datePickerDialog4.findViewById(ViewIds.picker_one);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker3, "picker_one");
                datePickerDialog4.changePickerValue(customNumberPicker3, false);
                return;
            case 7:
                DatePickerDialog datePickerDialog5 = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker4 = (CustomNumberPicker) datePickerDialog5.findViewById(ViewIds.picker_two);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker4, "picker_two");
                datePickerDialog5.changePickerValue(customNumberPicker4, true);
                return;
            case 8:
                DatePickerDialog datePickerDialog6 = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker5 = (CustomNumberPicker) datePickerDialog6.findViewById(ViewIds.picker_two);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker5, "picker_two");
                datePickerDialog6.changePickerValue(customNumberPicker5, false);
                return;
            case 9:
                DatePickerDialog datePickerDialog7 = (DatePickerDialog) this.host;
                CustomNumberPicker customNumberPicker6 = (CustomNumberPicker) datePickerDialog7.findViewById(ViewIds.picker_three);
                Intrinsics.checkExpressionValueIsNotNull(customNumberPicker6, "picker_three");
                datePickerDialog7.changePickerValue(customNumberPicker6, true);
                return;
            default:
                throw null;
        }
    }
}
