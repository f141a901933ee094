/*
 * Closes a NotePopupDialog2 target on click; both defined types only dismiss it.
 */
package unnamed;

import android.view.View;

import app.popup.note.NotePopupDialog2;

public final class DialogDismissListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public DialogDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((NotePopupDialog2) target).dismiss();
                break;
            case 1:
                ((NotePopupDialog2) target).dismiss();
                break;
            default:
                // Any type other than 0 or 1 throws a NullPointerException when clicked.
                throw null;
        }
    }
}
