/*
 * Runs one of two resets on the availability request activity when clicked, chosen by the action
 * code set at construction. The activity is held as an Object and cast only inside onClick, so a
 * wrong type fails at click time.
 */
package unnamed;

import android.view.View;

import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity;

public final class AddAvailabilityRequestClickListener implements View.OnClickListener {

    public final int action;

    public final Object activity;

    public AddAvailabilityRequestClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ESSAddAvailabilityRequestActivity) activity).resetToDefaultRanges();
                break;
            case 1:
                ((ESSAddAvailabilityRequestActivity) activity).resetRotationRanges();
                break;
            default:
                throw null;
        }
    }

}
