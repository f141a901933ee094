/*
 * Handles a failed location-settings check by showing one dialog that can't be cancelled. Its
 * positive button starts the system resolution. Failures that can't be resolved are ignored, and
 * the activity's pending flag stops repeated failures from stacking dialogs.
 */
package app.ess.clock;

import androidx.annotation.NonNull;

import app.dialog.TimedDialog;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.valmeza.android.rws.ess.home.ESSLocationActivity;
import com.reflexisinc.reflexisess43.R;

public class LocationFailureListener implements OnFailureListener {
    public final ESSLocationActivity activity;

    public LocationFailureListener(ESSLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception error) {
        if (error instanceof ResolvableApiException) {
            // pending is shared with the activity. Once it is set here, later failures show
            // nothing until something else clears it.
            if (!this.activity.pending) {
                TimedDialog dialog = new TimedDialog(this.activity);
                dialog.type = 2;
                dialog.setTitleText(R.string.R_1000000002112);
                dialog.message = activity.getString(R.string.R_1000000002111);
                String positiveLabel = activity.getString(R.string.R_1000000002070);
                // The listener keeps the exception so that the click can launch its resolution.
                ResolutionClickListener listener = new ResolutionClickListener(this, error);
                dialog.rightText = positiveLabel;
                dialog.rightListener = listener;
                dialog.setCancelable(false);
                dialog.show();
                this.activity.pending = true;
            }
        }
    }
}
