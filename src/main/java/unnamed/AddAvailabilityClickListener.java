/*
 * Opens the start time picker (mode 0) or the end time picker (mode 1) of the availability
 * add/edit window held in host.
 */
package unnamed;

import android.view.View;

import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow;

public final class AddAvailabilityClickListener implements View.OnClickListener {
    // Selects which time picker this listener opens.
    public final int mode;
    /**
     * Must be the add/edit availability window, since every click casts it to that type.
     */
    public final Object host;

    public AddAvailabilityClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((ESSAddEditAvailabilityWindow) host).showStartTimePicker();
                return;
            }
            case 1: {
                ((ESSAddEditAvailabilityWindow) host).showEndTimePicker();
                return;
            }
            default:
                // Other modes throw a NullPointerException through throw null.
                throw null;
        }
    }
}
