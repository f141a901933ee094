/*
 * Makes the type icon act as the right button, fetching the dialog's right listener at each click.
 */
package app.dialog;

import android.view.View;

public class IconClickListener implements View.OnClickListener {
    public final TimedDialog dialog;

    public IconClickListener(TimedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getRightListener().onClick(dialog, v);
    }
}
