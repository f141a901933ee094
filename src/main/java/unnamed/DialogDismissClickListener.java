/*
 * Handles the timecard sign dialog's buttons. Actions 0 and 2 only dismiss the dialog. Action 1
 * first updates the signed banner on the fragment reached through the dialog's listener, then
 * dismisses.
 */
package unnamed;

import android.view.View;

import app.timecard.ui.CallbackForwarder;
import app.timecard.ui.TimecardFragment;
import app.timecard.ui.TimecardSignDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int action;

    public final Object dialog;

    public DialogDismissClickListener(int action, Object dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((TimecardSignDialog) dialog).dismiss();
                break;
            case 1:
                // The listener must be set before action 1 is clicked. If it is null, the click
                // throws a NullPointerException and the dialog stays open. The listener is cast to
                // CallbackForwarder, so any other type fails the cast.
                TimecardSignDialog.SignDialogListener listener = TimecardSignDialog.getListener((TimecardSignDialog) dialog);
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                TimecardFragment.updateSignedBanner(((CallbackForwarder) listener).getParent().getFragment());
                ((TimecardSignDialog) dialog).dismiss();
                break;
            case 2:
                ((TimecardSignDialog) dialog).dismiss();
                break;
            default:
                throw null;
        }
    }

}
