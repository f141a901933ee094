/*
 * Recomputes the time of the picker in host when any wheel it is attached to changes value. Modes
 * 0, 1 and 2 all make the same call, so the mode only has to be in that range. The old and new
 * values are not used here.
 */
package unnamed;

import com.valmeza.android.reflexisui.commonControls.RUITimePicker;
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;

public final class TimePickerValueListener implements CustomNumberPicker.OnValueChangeListener {
    // Identifies which of the picker's wheels this listener is attached to.
    public final int mode;
    /**
     * Cast to RUITimePicker on every change; it is the picker whose time gets refreshed.
     */
    public final Object host;

    public TimePickerValueListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onValueChange(CustomNumberPicker picker, int oldVal, int newVal) {
        switch (mode) {
            case 0: {
                RUITimePicker.updateTimeFromPickers((RUITimePicker) host);
                return;
            }
            case 1: {
                RUITimePicker.updateTimeFromPickers((RUITimePicker) host);
                return;
            }
            case 2: {
                RUITimePicker.updateTimeFromPickers((RUITimePicker) host);
                return;
            }
            default:
                // A mode outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
