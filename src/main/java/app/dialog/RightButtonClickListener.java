/*
 * Forwards a right-button click to the dialog's right listener, which dismisses the dialog unless
 * replaced.
 */
package app.dialog;

import android.view.View;

public class RightButtonClickListener implements View.OnClickListener {
    public final TimedDialog dialog;

    public RightButtonClickListener(TimedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getRightListener().onClick(dialog, v);
    }
}
