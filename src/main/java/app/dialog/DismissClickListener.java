/*
 * Closes whichever dialog the click supplies; the constructor's dialog argument is never stored.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements TimedDialog.DialogClickListener {

    public DismissClickListener(TimedDialog dialog) {
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

}
