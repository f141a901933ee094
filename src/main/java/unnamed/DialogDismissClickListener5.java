/*
 * Closes a LegendDialog from either of two buttons. Ids 0 and 1 both call dismiss, and any other
 * id throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.ui.common.LegendDialog;

/**
 * target must be a LegendDialog, or the cast in onClick throws ClassCastException.
 */
public final class DialogDismissClickListener5 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogDismissClickListener5(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((LegendDialog) this.target).dismiss();
                return;
            case 1:
                ((LegendDialog) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }
}
