/*
 * Provides two shared listeners for timed dialogs, and both close the dialog passed to onClick
 * while ignoring the clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog.DialogClickListener;

public final class DismissDialogClickListener implements DialogClickListener {
    /**
     * The two constants differ only in actionId. They can be shared freely because that final id
     * is the only state the class holds.
     */
    public static final DismissDialogClickListener CANCEL_LISTENER = new DismissDialogClickListener(0);
    public static final DismissDialogClickListener DISMISS_LISTENER = new DismissDialogClickListener(1);
    public final int actionId;

    public DismissDialogClickListener(int i) {
        this.actionId = i;
    }

    @Override // app.dialog.DialogClickListener
    public final void onClick(Dialog dialog, View clicked) {
        switch (this.actionId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                throw null;
        }
    }
}
