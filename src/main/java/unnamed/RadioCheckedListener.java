/*
 * Keeps the time and duration radio buttons of the swap-shift popup in host consistent, and only
 * when a button becomes checked. Each mode unchecks one other radio and hides one or both pickers.
 * Modes 0 and 2 then check their picker. If it is not showing, they select the first empty from/to
 * field and scroll the popup to that picker's layout. Modes 1 and 3 stop after hiding both
 * pickers.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.ui.ids.ViewIds;
import app.ui.common.DurationInputField;
import app.ui.common.InputPicker;
import app.ui.common.TimePickerInput;
import app.norsalin.SwapShiftPopup;

import com.valmeza.android.reflexisui.commonControls.RUITimePicker;

import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which radio button of the popup this listener reacts to.
    public final int mode;
    /**
     * Cast to SwapShiftPopup in every mode; every radio, field and layout is found through it.
     */
    public final Object host;
    /**
     * In spite of its name, this holds a DurationInputField in modes 0 and 1 and a TimePickerInput
     * in modes 2 and 3. The caller must pass the type the mode casts to.
     */
    public final Object durationHelper;
    /**
     * In spite of its name, this holds a TimePickerInput in modes 0 and 1 and a DurationInputField
     * in modes 2 and 3.
     */
    public final Object timeHelper;

    public RadioCheckedListener(int mode, Object host, Object durationHelper, Object timeHelper) {
        this.mode = mode;
        this.host = host;
        this.durationHelper = durationHelper;
        this.timeHelper = timeHelper;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0: {
                if (isChecked) {
                    RadioButton timeRadio = (RadioButton) ((SwapShiftPopup) host).findViewById(ViewIds.anyTimeRadio);
                    Intrinsics.checkNotNullExpressionValue(timeRadio, "anyTimeRadio");
                    // Mode 0 clears anyTimeRadio and hides the picker held in durationHelper.
                    timeRadio.setChecked(false);
                    ((DurationInputField) durationHelper).setPickerVisible(false);
                    RUITimePicker timePicker = (RUITimePicker) ((SwapShiftPopup) host).findViewById(ViewIds.timePicker);
                    Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
                    // If the time picker is already visible, nothing more happens, so an open
                    // picker keeps the field it was editing.
                    if (timePicker.getVisibility() != View.VISIBLE) {
                        EditText fromTimeET = (EditText) ((SwapShiftPopup) host).findViewById(ViewIds.fromTimeET);
                        Intrinsics.checkNotNullExpressionValue(fromTimeET, "fromTimeET");
                        // The from field comes first. If it is empty it is selected; only if it
                        // has text and the to field is empty is the to field selected. If both are
                        // filled, nothing is selected and the popup does not scroll.
                        if (Intrinsics.areEqual(fromTimeET.getText().toString(), "")) {
                            InputPicker timePickerInput = (TimePickerInput) timeHelper;
                            timePickerInput.select(timePickerInput.getFromDurationField());
                            SwapShiftPopup swapPopup = (SwapShiftPopup) host;
                            LinearLayout timePickerLL = (LinearLayout) swapPopup.findViewById(ViewIds.timePickerLL);
                            Intrinsics.checkNotNullExpressionValue(timePickerLL, "timePickerLL");
                            // Scrolls the popup so that the picker layout for the newly selected
                            // field is on screen.
                            swapPopup.scrollToView(timePickerLL);
                            return;
                        } else {
                            EditText toTimeET = (EditText) ((SwapShiftPopup) host).findViewById(ViewIds.toTimeET);
                            Intrinsics.checkNotNullExpressionValue(toTimeET, "toTimeET");
                            if (Intrinsics.areEqual(toTimeET.getText().toString(), "")) {
                                ((TimePickerInput) timeHelper).selectToDuration();
                                SwapShiftPopup swapPopup2 = (SwapShiftPopup) host;
                                LinearLayout timePickerLL2 = (LinearLayout) swapPopup2.findViewById(ViewIds.timePickerLL);
                                Intrinsics.checkNotNullExpressionValue(timePickerLL2, "timePickerLL");
                                swapPopup2.scrollToView(timePickerLL2);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                if (isChecked) {
                    // Mode 1 clears customDurationRadio and then hides both pickers without
                    // selecting any field.
                    RadioButton timeRadio = (RadioButton) ((SwapShiftPopup) host).findViewById(ViewIds.customDurationRadio);
                    Intrinsics.checkNotNullExpressionValue(timeRadio, "customDurationRadio");
                    timeRadio.setChecked(false);
                    ((DurationInputField) durationHelper).setPickerVisible(false);
                    ((TimePickerInput) timeHelper).setPickerVisible(false);
                    return;
                }
                return;
            }
            case 2: {
                if (isChecked) {
                    RadioButton anyDurationRadio = (RadioButton) ((SwapShiftPopup) host).findViewById(ViewIds.anyDurationRadio);
                    Intrinsics.checkNotNullExpressionValue(anyDurationRadio, "anyDurationRadio");
                    // Mode 2 mirrors mode 0 for durations: it clears anyDurationRadio and hides
                    // the picker in durationHelper, which here is the time input.
                    anyDurationRadio.setChecked(false);
                    ((TimePickerInput) durationHelper).setPickerVisible(false);
                    RUITimePicker durationPicker = (RUITimePicker) ((SwapShiftPopup) host).findViewById(ViewIds.durationPicker);
                    Intrinsics.checkNotNullExpressionValue(durationPicker, "durationPicker");
                    // An already visible duration picker leaves the selection as it is.
                    if (durationPicker.getVisibility() != View.VISIBLE) {
                        EditText fromDurationET = (EditText) ((SwapShiftPopup) host).findViewById(ViewIds.fromDurationET);
                        Intrinsics.checkNotNullExpressionValue(fromDurationET, "fromDurationET");
                        // The same order as mode 0: empty from-duration first, then empty
                        // to-duration, otherwise neither is selected.
                        if (Intrinsics.areEqual(fromDurationET.getText().toString(), "")) {
                            InputPicker durationInputField = (DurationInputField) timeHelper;
                            durationInputField.select(durationInputField.getFromDurationField());
                            SwapShiftPopup swapPopup = (SwapShiftPopup) host;
                            LinearLayout durationPickerLL = (LinearLayout) swapPopup.findViewById(ViewIds.durationPickerLL);
                            Intrinsics.checkNotNullExpressionValue(durationPickerLL, "durationPickerLL");
                            swapPopup.scrollToView(durationPickerLL);
                            return;
                        } else {
                            EditText toDurationET = (EditText) ((SwapShiftPopup) host).findViewById(ViewIds.toDurationET);
                            Intrinsics.checkNotNullExpressionValue(toDurationET, "toDurationET");
                            if (Intrinsics.areEqual(toDurationET.getText().toString(), "")) {
                                ((DurationInputField) timeHelper).selectToDuration();
                                SwapShiftPopup swapPopup2 = (SwapShiftPopup) host;
                                LinearLayout durationPickerLL2 = (LinearLayout) swapPopup2.findViewById(ViewIds.durationPickerLL);
                                Intrinsics.checkNotNullExpressionValue(durationPickerLL2, "durationPickerLL");
                                swapPopup2.scrollToView(durationPickerLL2);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 3: {
                if (isChecked) {
                    RadioButton customTimeRadio = (RadioButton) ((SwapShiftPopup) host).findViewById(ViewIds.customTimeRadio);
                    Intrinsics.checkNotNullExpressionValue(customTimeRadio, "customTimeRadio");
                    // Mode 3 clears customTimeRadio and hides both pickers; with the types swapped
                    // for this mode, both helper casts still reach the same two pickers as mode 1.
                    customTimeRadio.setChecked(false);
                    ((TimePickerInput) durationHelper).setPickerVisible(false);
                    ((DurationInputField) timeHelper).setPickerVisible(false);
                    return;
                }
                return;
            }
            default:
                // Any mode outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
