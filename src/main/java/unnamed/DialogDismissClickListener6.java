/*
 * Closes a NotePopupDialog2 from either of two buttons. Ids 0 and 1 both call dismiss, and any
 * other id throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.popup.note.NotePopupDialog2;

/**
 * target must be a NotePopupDialog2, or the cast in onClick throws ClassCastException.
 */
public final class DialogDismissClickListener6 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogDismissClickListener6(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((NotePopupDialog2) this.target).dismiss();
                return;
            case 1:
                ((NotePopupDialog2) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }
}
