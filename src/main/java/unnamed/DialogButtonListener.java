/*
 * Closes the TimedDialog passed to onClick when one of its buttons is pressed; both defined action
 * codes simply dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog;

public final class DialogButtonListener implements TimedDialog.DialogClickListener {
    /**
     * Shared instances for codes 0 and 1 hold no per-dialog state, so one object serves every
     * dialog. Any other code throws a NullPointerException on click.
     */
    public final static DialogButtonListener DISMISS_ACTION = new DialogButtonListener(0);
    public final static DialogButtonListener CANCEL_ACTION = new DialogButtonListener(1);

    // selects the action run by this listener
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                throw null;
        }
    }
}
