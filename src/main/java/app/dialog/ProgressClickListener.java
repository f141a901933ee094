/*
 * Pauses the dialog when its progress area is tapped, passing the stored percent-per-second to
 * postPause, which runs the pause 200 ms later.
 */
package app.dialog;

import android.view.View;

public class ProgressClickListener implements View.OnClickListener {
    public final TimedDialog dialog;
    public final int progressValue;

    public ProgressClickListener(TimedDialog dialog, int progressValue) {
        this.dialog = dialog;
        this.progressValue = progressValue;
    }

    @Override
    public void onClick(View v) {
        dialog.postPause(progressValue);
    }
}
