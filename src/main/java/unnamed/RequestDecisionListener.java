/*
 * Dialog click listener that calls ESSRequestDetailsActivity.handleRequestDecision with the
 * target's activity and a flag, then dismisses the dialog. Index 1 passes true and index 0 passes
 * false.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog;
import app.ess.request.ui.RequestDetailsClickListener;

import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity;

/**
 * Index 1 cancels and index 0 deletes the request; target must be a RequestDetailsClickListener.
 */
public final class RequestDecisionListener implements TimedDialog.DialogClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(Dialog dialog, View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // handleRequestDecision runs before dismiss, so the dialog is still showing while
                // it executes. If that call throws, the dialog stays open.
                ESSRequestDetailsActivity.handleRequestDecision(((RequestDetailsClickListener) this.target).getActivity(), true);
                dialog.dismiss();
                return;
            }
            // Any other index throws a NullPointerException.
            throw null;
        }
        ESSRequestDetailsActivity.handleRequestDecision(((RequestDetailsClickListener) this.target).getActivity(), false);
        dialog.dismiss();
    }

    public RequestDecisionListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
