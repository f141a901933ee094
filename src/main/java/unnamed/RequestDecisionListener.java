package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog;
import app.ess.request.ui.RequestHolder;

import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity;

/**
 * Index 1 approves and index 0 declines the request; target must be a RequestHolder.
 */
public final class RequestDecisionListener implements TimedDialog.DialogClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(Dialog dialog, View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // The decision is handed on before the dialog closes, while the holder's activity
                // is still in use.
                ESSRequestDetailsActivity.handleRequestDecision(((RequestHolder) this.target).activity, true);
                dialog.dismiss();
                return;
            }
            throw null;
        }
        ESSRequestDetailsActivity.handleRequestDecision(((RequestHolder) this.target).activity, false);
        dialog.dismiss();
    }

    public RequestDecisionListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
