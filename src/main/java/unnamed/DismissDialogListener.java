/*
 * Dialog click listener that dismisses the Dialog passed to onClick. The four shared instances
 * differ only in index, and each of indexes 0 to 3 dismisses in the same way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog;

public final class DismissDialogListener implements TimedDialog.DialogClickListener {
    /**
     * The listener holds no state beyond index, so these shared instances can be reused rather
     * than building new ones.
     */
    public static final DismissDialogListener DISMISS_0 = new DismissDialogListener(0);
    public static final DismissDialogListener DISMISS_1 = new DismissDialogListener(1);
    public static final DismissDialogListener DISMISS_2 = new DismissDialogListener(2);
    public static final DismissDialogListener DISMISS_3 = new DismissDialogListener(3);
    public final int index;

    @Override
    public void onClick(Dialog dialog, View view) {
        int i = this.index;
        if (i != 0) {
            // Indexes 1 and 2 skip this branch and reach the dismiss below it.
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        dialog.dismiss();
                        return;
                    }
                    // This line is reached only when the public constructor was given an index
                    // outside 0 to 3; throwing null raises a NullPointerException.
                    throw null;
                }
            }
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
    }

    public DismissDialogListener(int i) {
        this.index = i;
    }
}
