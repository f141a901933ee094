/*
 * Forwards a left-button click to the dialog's left listener, fetched at click time so later
 * setters apply.
 */
package app.dialog;

import android.view.View;

public class LeftButtonClickListener implements View.OnClickListener {
    public final TimedDialog dialog;

    public LeftButtonClickListener(TimedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getLeftListener().onClick(dialog, v);
    }
}
