/*
 * Keeps an availability request's indicator and its section visibility in step with a compound
 * button on an ESSAddAvailabilityRequestActivity. The type given at construction lets two buttons
 * share this class with mirror-image behaviour. Type 0 sets "P" when checked and "T" when
 * unchecked. Type 1 does the reverse. Choosing "P" shows the rotation sections, and choosing "T"
 * hands weekend visibility to the activity's updateWeekEndVisibility.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.ids.ViewIds;
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    // selects the action run by this listener
    public final int type;
    /**
     * Activity whose availability data and cached views every branch changes; it is cast on each
     * event, so it must be an ESSAddAvailabilityRequestActivity.
     */
    public final Object target;

    public AvailabilityToggleListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton p0, boolean p1) {
        switch (type) {
            case 0:
                // Checking type 0 writes "P", hides the weekend section and shows the rotation
                // list and its header. Each lookup goes through checkNotNullExpressionValue, so a
                // missing view throws instead of being skipped.
                if (p1) {
                    ((ESSAddAvailabilityRequestActivity) target).getAvailabilityData().setPermTempInd("P");
                    LinearLayout weekEndIL = (LinearLayout) ((ESSAddAvailabilityRequestActivity) target)._$_findCachedViewById(ViewIds.weekEndIL);
                    Intrinsics.checkNotNullExpressionValue(weekEndIL, "weekEndIL");
                    weekEndIL.setVisibility(View.GONE);
                    LinearLayout rotationsIL = (LinearLayout) ((ESSAddAvailabilityRequestActivity) target)._$_findCachedViewById(ViewIds.rotationsIL);
                    Intrinsics.checkNotNullExpressionValue(rotationsIL, "rotationsIL");
                    rotationsIL.setVisibility(View.VISIBLE);
                    RelativeLayout rotationSelectionHeaderRL = (RelativeLayout) ((ESSAddAvailabilityRequestActivity) target)._$_findCachedViewById(ViewIds.rotationSelectionHeaderRL);
                    Intrinsics.checkNotNullExpressionValue(rotationSelectionHeaderRL, "rotationSelectionHeaderRL");
                    rotationSelectionHeaderRL.setVisibility(View.VISIBLE);

                } else {
                    ((ESSAddAvailabilityRequestActivity) target).getAvailabilityData().setPermTempInd("T");
                    ((ESSAddAvailabilityRequestActivity) target).updateWeekEndVisibility();
                }
                break;
            case 1:
                // Checking type 1 writes "T", lets updateWeekEndVisibility decide the weekend
                // section, then hides the rotation list and header. Unchecking only writes "P" and
                // changes no views, unlike unchecking type 0.
                if (p1) {
                    ((ESSAddAvailabilityRequestActivity) target).getAvailabilityData().setPermTempInd("T");
                    ((ESSAddAvailabilityRequestActivity) target).updateWeekEndVisibility();

                    LinearLayout rotationsIL = (LinearLayout) ((ESSAddAvailabilityRequestActivity) target)._$_findCachedViewById(ViewIds.rotationsIL);
                    Intrinsics.checkNotNullExpressionValue(rotationsIL, "rotationsIL");
                    rotationsIL.setVisibility(View.GONE);
                    RelativeLayout rotationSelectionHeaderRL = (RelativeLayout) ((ESSAddAvailabilityRequestActivity) target)._$_findCachedViewById(ViewIds.rotationSelectionHeaderRL);
                    Intrinsics.checkNotNullExpressionValue(rotationSelectionHeaderRL, "rotationSelectionHeaderRL");
                    rotationSelectionHeaderRL.setVisibility(View.GONE);

                } else {
                    ((ESSAddAvailabilityRequestActivity) target).getAvailabilityData().setPermTempInd("P");
                }
                break;
            default:
                // Only types 0 and 1 are defined; any other value throws a NullPointerException on
                // the first change event, not at construction.
                throw null;
        }
    }
}
