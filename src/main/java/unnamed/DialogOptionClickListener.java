/*
 * Turns clicks on a ReasonCodePickerDialog into either a plain dismiss or a confirmSelection call,
 * with kind choosing which.
 */
package unnamed;

import android.view.View;

import app.ess.request.ui.ReasonCodePickerDialog;

/**
 * Kind 0 closes without a choice; kinds 1 to 3 each set exactly one of the three flags passed to
 * ReasonCodePickerDialog.confirmSelection.
 */
public final class DialogOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogOptionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // The flag order runs opposite to kind: kind 1 sets the third flag, kind 2 the second
            // and kind 3 the first.
            if (kind == 1) {
                ((ReasonCodePickerDialog) this.target).confirmSelection(false, false, true);
            } else if (kind == 2) {
                ((ReasonCodePickerDialog) this.target).confirmSelection(false, true, false);
            } else if (kind == 3) {
                ((ReasonCodePickerDialog) this.target).confirmSelection(true, false, false);
            } else {
                // Any kind other than 0 to 3 throws a NullPointerException.
                throw null;
            }
        } else {
            ((ReasonCodePickerDialog) this.target).dismiss();
        }
    }
}
