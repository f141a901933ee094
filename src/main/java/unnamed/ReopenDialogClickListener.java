/*
 * Closes the swap-shift selection dialog held in host; mode 1 also shows that dialog's previous
 * popup again.
 */
package unnamed;

import android.view.View;

import app.norsalin.SwapShiftSelectionDialog;

public final class ReopenDialogClickListener implements View.OnClickListener {
    // 0 only closes the dialog, 1 also reopens the previous popup.
    public final int mode;
    public final Object host;

    public ReopenDialogClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((SwapShiftSelectionDialog) host).dismiss();
                return;
            }
            // Dismissing first and then showing the previous popup means that popup appears once
            // this dialog has closed.
            case 1: {
                ((SwapShiftSelectionDialog) host).dismiss();
                ((SwapShiftSelectionDialog) host).getPrevPopup().show();
                return;
            }
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
