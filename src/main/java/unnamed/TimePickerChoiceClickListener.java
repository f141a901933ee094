/*
 * Moves a SwapShiftPopup to a custom time or duration choice. Each kind selects a field on the
 * picker held in extra, scrolls the popup to that picker's container, and checks the matching
 * custom radio button. Kinds 0 and 1 use a TimePickerInput with timePickerLL and customTimeRadio.
 * Kinds 2 and 3 use a DurationInputField with durationPickerLL and customDurationRadio. Kinds 0
 * and 2 select the field returned by getFromDurationField, while kinds 1 and 3 call
 * selectToDuration; any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.ui.ids.ViewIds;
import app.ui.common.DurationInputField;
import app.ui.common.InputPicker;
import app.ui.common.TimePickerInput;
import app.norsalin.SwapShiftPopup;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The picker acted on; it is cast by kind, so it must be a TimePickerInput for kinds 0 and 1
     * and a DurationInputField for kinds 2 and 3.
     */
    public final Object extra;

    public TimePickerChoiceClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((TimePickerInput) this.extra).selectToDuration();
                SwapShiftPopup swapShiftPopup = (SwapShiftPopup) this.target;
                LinearLayout linearLayout = (LinearLayout) swapShiftPopup.findViewById(ViewIds.timePickerLL);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "timePickerLL");
                // The popup scrolls to the picker before the radio is checked, so the radio is not
                // checked until the popup is at the picker.
                swapShiftPopup.scrollToView(linearLayout);
                RadioButton radioButton = (RadioButton) ((SwapShiftPopup) this.target).findViewById(ViewIds.customTimeRadio);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "customTimeRadio");
                radioButton.setChecked(true);
            } else if (kind == 2) {
                // The DurationInputField is held as an InputPicker, so select and
                // getFromDurationField come from InputPicker.
                InputPicker inputPicker = (DurationInputField) this.extra;
                inputPicker.select(inputPicker.getFromDurationField());
                SwapShiftPopup swapShiftPopup2 = (SwapShiftPopup) this.target;
                LinearLayout linearLayout2 = (LinearLayout) swapShiftPopup2.findViewById(ViewIds.durationPickerLL);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "durationPickerLL");
                swapShiftPopup2.scrollToView(linearLayout2);
                RadioButton radioButton2 = (RadioButton) ((SwapShiftPopup) this.target).findViewById(ViewIds.customDurationRadio);
                Intrinsics.checkExpressionValueIsNotNull(radioButton2, "customDurationRadio");
                radioButton2.setChecked(true);
            } else if (kind == 3) {
                ((DurationInputField) this.extra).selectToDuration();
                SwapShiftPopup swapShiftPopup3 = (SwapShiftPopup) this.target;
                LinearLayout linearLayout3 = (LinearLayout) swapShiftPopup3.findViewById(ViewIds.durationPickerLL);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "durationPickerLL");
                swapShiftPopup3.scrollToView(linearLayout3);
                RadioButton radioButton3 = (RadioButton) ((SwapShiftPopup) this.target).findViewById(ViewIds.customDurationRadio);
                Intrinsics.checkExpressionValueIsNotNull(radioButton3, "customDurationRadio");
                radioButton3.setChecked(true);
            } else {
                // Any kind other than 0 to 3 throws a NullPointerException.
                throw null;
            }
        } else {
            // Same shape as kind 2, but with the time picker, its container and the custom time
            // radio.
            InputPicker inputPicker2 = (TimePickerInput) this.extra;
            inputPicker2.select(inputPicker2.getFromDurationField());
            SwapShiftPopup swapShiftPopup4 = (SwapShiftPopup) this.target;
            LinearLayout linearLayout4 = (LinearLayout) swapShiftPopup4.findViewById(ViewIds.timePickerLL);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout4, "timePickerLL");
            swapShiftPopup4.scrollToView(linearLayout4);
            RadioButton radioButton4 = (RadioButton) ((SwapShiftPopup) this.target).findViewById(ViewIds.customTimeRadio);
            Intrinsics.checkExpressionValueIsNotNull(radioButton4, "customTimeRadio");
            radioButton4.setChecked(true);
        }
    }
}
