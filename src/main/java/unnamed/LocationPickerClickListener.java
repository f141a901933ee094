/*
 * Reports a SearchDialog's location choice and closes the dialog. Kinds 0 and 1 pass the current
 * selected location, or null when none is set, to the listener with position -1, then dismiss. The
 * two kinds differ only in the boolean passed as the third argument: false for kind 0 and true for
 * kind 1. Kind 2 dismisses without notifying the listener.
 */
package unnamed;

import android.view.View;

import app.search.dialog.SearchDialog;
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LocationPickerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    ((SearchDialog) this.target).dismiss();
                    return;
                } else {
                    throw null;
                }
            } else if (((SearchDialog) this.target).getSelectedLocation() != null) {
                // The selection is read twice; the second read is checked again, and if it is
                // null, throwNpe throws instead of passing null.
                SearchDialog.SelectionListener listener = ((SearchDialog) this.target).getListener();
                ESSLocationsData selectedLocation = ((SearchDialog) this.target).getSelectedLocation();
                if (selectedLocation != null) {
                    listener.onSelected(-1, selectedLocation, true);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                ((SearchDialog) this.target).getListener().onSelected(-1, null, true);
            }
            ((SearchDialog) this.target).dismiss();
        } else {
            // With no selection, the listener still gets a call, with null as the location, so
            // onSelected must accept null.
            if (((SearchDialog) this.target).getSelectedLocation() != null) {
                SearchDialog.SelectionListener listener2 = ((SearchDialog) this.target).getListener();
                ESSLocationsData selectedLocation2 = ((SearchDialog) this.target).getSelectedLocation();
                if (selectedLocation2 != null) {
                    // The listener is called before dismiss, so it runs while the dialog is still
                    // showing.
                    listener2.onSelected(-1, selectedLocation2, false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                ((SearchDialog) this.target).getListener().onSelected(-1, null, false);
            }
            ((SearchDialog) this.target).dismiss();
        }
    }
}
