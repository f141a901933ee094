/*
 * Forwards a middle-button click to the dialog's middle listener, looked up anew on each click.
 */
package app.dialog;

import android.view.View;

public class MidButtonClickListener implements View.OnClickListener {
    public final TimedDialog dialog;

    public MidButtonClickListener(TimedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getMidListener().onClick(dialog, v);
    }
}
