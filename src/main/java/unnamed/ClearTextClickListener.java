/*
 * Drives an InputPicker target: mode 1 writes the picker's value into its selected field and hides
 * the picker, while mode 0 either selects the to-duration field or closes the picker.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.common.InputPicker;
import kotlin.jvm.internal.Intrinsics;

public final class ClearTextClickListener
	implements View.OnClickListener
{
	@Override
	public void onClick(View paramView)
	{
		if (mode != 0) {
			switch (mode) {
				case 1:
					InputPicker picker = (InputPicker) target;
					picker.getSelectedField().setText(picker.getValue());
					((InputPicker)target).setPickerVisible(false);
					break;
				default:
					throw null;
			}
		} else {
			EditText toDurationField = ((InputPicker)target).getToDurationField();
			// An empty or whitespace-only field keeps the picker open on that field. A missing
			// field becomes the text "null" through String.valueOf, which is not blank, so the
			// picker is hidden instead.
			if (kotlin.text.StringsKt.isBlank(String.valueOf(toDurationField != null ? toDurationField.getText() : null))) {
				InputPicker picker = (InputPicker) target;
				toDurationField = picker.getToDurationField();
				if (toDurationField != null) {
					picker.select(toDurationField);
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			} else {
				((InputPicker) target).setPickerVisible(false);
			}
		}
	}
	
	public ClearTextClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}
	
	public final int mode;
	public final Object target;
}
