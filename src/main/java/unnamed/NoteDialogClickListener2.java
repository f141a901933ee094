/*
 * Handles the buttons of the note-to-manager dialog. Ids 0 and 2 close it without passing anything
 * on. Ids 1 and 3 hand the typed note to the dialog's NoteDialogListener and then close it. target
 * must be a NoteToManagerDialogFragment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.ess.request.ui.NoteToManagerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDialogClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public NoteDialogClickListener2(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((NoteToManagerDialogFragment) this.target).dismiss();
                return;
            case 1:
                // requireView throws when the fragment has no view. The field's whole text is
                // taken, so an empty field sends an empty string to the listener.
                EditText editText = (EditText) ((NoteToManagerDialogFragment) this.target).requireView().findViewById(ViewIds.noteToManagerDialogEdt);
                Intrinsics.checkExpressionValueIsNotNull(editText, "noteToManagerDialogEdt");
                // The text is read before dismiss. With no listener the note is dropped, but the
                // dialog still closes.
                String obj = editText.getText().toString();
                NoteToManagerDialogFragment.NoteDialogListener noteDialogListener = ((NoteToManagerDialogFragment) this.target).getListener();
                if (noteDialogListener != null) {
                    noteDialogListener.onNotesChanged(obj);
                }
                ((NoteToManagerDialogFragment) this.target).dismiss();
                return;
            case 2:
                ((NoteToManagerDialogFragment) this.target).dismiss();
                return;
            case 3:
                // Same steps as id 1, for a second button: read the text, notify the listener if
                // one is set, then dismiss.
                EditText editText2 = (EditText) ((NoteToManagerDialogFragment) this.target).requireView().findViewById(ViewIds.noteToManagerDialogEdt);
                Intrinsics.checkExpressionValueIsNotNull(editText2, "noteToManagerDialogEdt");
                String obj2 = editText2.getText().toString();
                NoteToManagerDialogFragment.NoteDialogListener noteDialogListener2 = ((NoteToManagerDialogFragment) this.target).getListener();
                if (noteDialogListener2 != null) {
                    noteDialogListener2.onNotesChanged(obj2);
                }
                ((NoteToManagerDialogFragment) this.target).dismiss();
                return;
            default:
                throw null;
        }
    }
}
