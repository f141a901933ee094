/*
 * Dismisses a NotePopupDialog2 on click; kinds 0 and 1 act the same, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.popup.note.NotePopupDialog2;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target is cast only when clicked, so it must be a NotePopupDialog2 or the click fails with a
     * ClassCastException.
     */
    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((NotePopupDialog2) this.target).dismiss();
            } else {
                throw null;
            }
        } else {
            ((NotePopupDialog2) this.target).dismiss();
        }
    }
}
