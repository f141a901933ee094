/*
 * Positive-button handler for the dialog that LocationFailureListener builds. It launches the
 * error's resolution screen on the owner's activity.
 */
package app.ess.clock;

import android.app.Dialog;
import android.content.IntentSender;
import android.view.View;

import app.dialog.TimedDialog;

import com.google.android.gms.common.api.ResolvableApiException;

public class ResolutionClickListener implements TimedDialog.DialogClickListener {
    public final LocationFailureListener owner;
    public final Exception error;

    public ResolutionClickListener(LocationFailureListener owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // The cast relies on LocationFailureListener passing only resolvable errors. Request code
        // 999 identifies the returned result, and the dialog stays open if the launch fails.
        try {
            ((ResolvableApiException) error).startResolutionForResult(owner.activity, 999);
            dialog.dismiss();
        } catch (IntentSender.SendIntentException ex) {
            // Ignore the error.
        }
    }
}
