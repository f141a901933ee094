/*
 * Handles clicks on the from, to and duration inputs of an AdditionalWorkDialog. Each click points
 * the matching picker at its field, scrolls the dialog to that picker's layout and checks the
 * radio button for the matching custom mode. The target is the dialog and the source is the input
 * widget. Types 0 and 1 need a TimePickerInput source and type 2 a DurationInputField, so type and
 * source must be built to match.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.ui.ids.ViewIds;
import app.ui.common.DurationInputField;
import app.ui.common.InputPicker;
import app.ui.common.TimePickerInput;
import app.norsalin.AdditionalWorkDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;
    /**
     * Input widget acted on; it is cast to the class its type expects on every click.
     */
    public final Object source;

    public DurationPickerClickListener(int type, Object target, Object source) {
        this.type = type;
        this.target = target;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Type 0 selects the from field through the InputPicker interface, scrolls to the
                // time picker and checks the custom time radio, so the dialog's mode follows the
                // field being edited.
                InputPicker timePicker = (TimePickerInput) source;
                timePicker.select(timePicker.getFromDurationField());
                ((AdditionalWorkDialog) target).scrollToView((LinearLayout) ((AdditionalWorkDialog) target).findViewById(ViewIds.timePickerLL));
                RadioButton customTimeRadio = (RadioButton) ((AdditionalWorkDialog) target).findViewById(ViewIds.customTimeRadio);
                Intrinsics.checkNotNullExpressionValue(customTimeRadio, "customTimeRadio");
                customTimeRadio.setChecked(true);
                break;
            // Type 1 does the same for the to field, using selectToDuration on the TimePickerInput
            // itself rather than the interface.
            case 1:
                ((TimePickerInput) source).selectToDuration();
                ((AdditionalWorkDialog) target).scrollToView((LinearLayout) ((AdditionalWorkDialog) target).findViewById(ViewIds.timePickerLL));
                RadioButton customTimeRadio2 = (RadioButton) ((AdditionalWorkDialog) target).findViewById(ViewIds.customTimeRadio);
                Intrinsics.checkNotNullExpressionValue(customTimeRadio2, "customTimeRadio");
                customTimeRadio2.setChecked(true);
                break;
            // Type 2 also calls getFromDurationField, but on the duration input, then scrolls to
            // the duration picker and checks custom duration instead of custom time.
            case 2:
                InputPicker durationPicker = (DurationInputField) source;
                durationPicker.select(durationPicker.getFromDurationField());
                ((AdditionalWorkDialog) target).scrollToView((LinearLayout) ((AdditionalWorkDialog) target).findViewById(ViewIds.durationPickerLL));
                RadioButton customDurationRadio = (RadioButton) ((AdditionalWorkDialog) target).findViewById(ViewIds.customDurationRadio);
                Intrinsics.checkNotNullExpressionValue(customDurationRadio, "customDurationRadio");
                customDurationRadio.setChecked(true);
                break;
            default:
                throw null;
        }

    }
}
