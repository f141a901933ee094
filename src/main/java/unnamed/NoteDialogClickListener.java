/*
 * Handles clicks on the buttons of the note-to-manager dialog. Each click reads the note text from
 * the dialog's edit field, hands it to the dialog's listener and then dismisses the dialog. The
 * mode fixed at construction picks the call: mode 2 sends the note with flag true, mode 1 with
 * flag false, and mode 0 uses the plain onNoteSubmitted callback. Every mode needs the listener to
 * be set.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.worklocation.ui.NoteDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by the buttons of the note-to-manager dialog;
 * the mode tells which button it was attached to.
 */
public final class NoteDialogClickListener implements
        View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 makes every click throw a NullPointerException.
     */
    public final int mode;
    public final Object target;

    public NoteDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2:
                NoteDialog.NoteListener listener = ((NoteDialog) this.target).getListener();
                // Checked before the view lookup, so with no listener the exception leaves the
                // dialog open and no text is read.
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                EditText noteEditText = (EditText) ((NoteDialog) this.target).findViewById(ViewIds.noteToManagerDialogEdt);
                // Throws, naming the field, if the dialog has no view with this id.
                Intrinsics.checkNotNullExpressionValue(noteEditText, "noteToManagerDialogEdt");
                listener.onNoteSubmittedWithFlag(noteEditText.getText().toString(), true);
                ((NoteDialog) this.target).dismiss();
                break;
            case 1:
                NoteDialog.NoteListener falseListener = ((NoteDialog) this.target).getListener();
                if (falseListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                EditText falseNoteEditText = (EditText) ((NoteDialog) this.target).findViewById(ViewIds.noteToManagerDialogEdt);
                Intrinsics.checkNotNullExpressionValue(falseNoteEditText, "noteToManagerDialogEdt");
                falseListener.onNoteSubmittedWithFlag(falseNoteEditText.getText().toString(), false);
                ((NoteDialog) this.target).dismiss();
                break;
            case 0:
                NoteDialog.NoteListener plainListener = ((NoteDialog) this.target).getListener();
                if (plainListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                EditText plainNoteEditText = (EditText) ((NoteDialog) this.target).findViewById(ViewIds.noteToManagerDialogEdt);
                Intrinsics.checkNotNullExpressionValue(plainNoteEditText, "noteToManagerDialogEdt");
                // No flag is passed here; the text goes out exactly as typed, even when it is
                // empty.
                plainListener.onNoteSubmitted(plainNoteEditText.getText().toString());
                ((NoteDialog) this.target).dismiss();
                break;
            default:
                throw null;
        }

    }
}
