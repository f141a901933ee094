/*
 * Handles the buttons of a WeekSelectionDialog target: mode 0 just hides the dialog, and mode 1
 * confirms the chosen week. Confirming passes the selected calendar to the dialog's listener
 * function and hides the dialog. With nothing selected, it puts the dialog's errorMessage into the
 * error TextView and makes that view visible.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import ess.availability.ui.WeekSelectionDialog;

import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogClickListener
	implements View.OnClickListener
{
	@Override
	public void onClick(View paramView)
	{
		if (mode != 0) {
			switch (mode) {
				case 1:
					// Hand the chosen week to the listener, or show the error text when none is selected
					if (((WeekSelectionDialog)target).getSelectedCalendar() != null) {
						Function1 weekSelection = ((WeekSelectionDialog)target).getListener();
						// The selection is read a second time and checked again before it is
						// handed over.
						ESSMobileWeekCalendar week = ((WeekSelectionDialog)target).getSelectedCalendar();

						if (week != null) {
							weekSelection.invoke(week);
							// The picked week is handed over; the picker closes.
							((WeekSelectionDialog)target).hide();
						} else {
							Intrinsics.throwNpe();
							throw null;
						}
					} else {
						// The error view is looked up separately for the text and for the
						// visibility, and each step is skipped if the dialog has no such view.
						TextView view = (TextView)((WeekSelectionDialog)target).findViewById(ViewIds.errorTV);
						if (view != null) {
							view.setText(((WeekSelectionDialog)target).errorMessage);
						}
						view = (TextView)((WeekSelectionDialog)target).findViewById(ViewIds.errorTV);
						if (view != null) {
							view.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					throw null;
			}
		}  else {
			((WeekSelectionDialog) target).hide();
		}
	}
	
	public ErrorDialogClickListener(int paramInt, Object paramObject)
	{
		mode = paramInt;
		target = paramObject;
	}
	
	public final int mode;
	public final Object target;
}
