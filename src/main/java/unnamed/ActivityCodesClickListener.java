/*
 * Routes clicks from the buttons of the activity-code search dialog by actionId. Ids 0 and 1
 * report the current selection to the dialog's SelectionListener and then close the dialog, and id
 * 2 only closes it. target must be a SearchDialog, because every branch casts it.
 */
package unnamed;

import android.view.View;

import app.search.dialog.SearchDialog;

import com.valmeza.android.rws.ess.model.ESSActivityCodes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance serves one button, and the id fixed at construction picks the branch on every
 * click; an id outside 0 to 2 throws a NullPointerException.
 */
public final class ActivityCodesClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActivityCodesClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.actionId) {
            // Reports index -1 with the selected code, or with null when nothing is picked, and
            // false as the third argument; the listener is told before dismiss runs.
            case 0:
                if (((SearchDialog) this.target).getSelectedActivityCode() != null) {
                    SearchDialog.SelectionListener listener = ((SearchDialog) this.target).getListener();
                    ESSActivityCodes size = ((SearchDialog) this.target).getSelectedActivityCode();
                    if (size != null) {
                        listener.onSelected(-1, size, false);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    ((SearchDialog) this.target).getListener().onSelected(-1, null, false);
                }
                ((SearchDialog) this.target).dismiss();
                return;
            // Same as id 0, except that the third argument passed to onSelected is true.
            case 1:
                if (((SearchDialog) this.target).getSelectedActivityCode() != null) {
                    SearchDialog.SelectionListener listener2 = ((SearchDialog) this.target).getListener();
                    ESSActivityCodes size2 = ((SearchDialog) this.target).getSelectedActivityCode();
                    if (size2 != null) {
                        listener2.onSelected(-1, size2, true);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    ((SearchDialog) this.target).getListener().onSelected(-1, null, true);
                }
                ((SearchDialog) this.target).dismiss();
                return;
            case 2:
                ((SearchDialog) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }
}
