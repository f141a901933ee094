/*
 * Handles the buttons of a NotesDialog. Type 0 reports the note type with no data, type 1 reports
 * the typed note, and type 2 just closes. Reports go to the dialog's optional Listener together
 * with the companion's default value.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.timecard.ui.NotesDialog;
import com.valmeza.android.rws.ess.timecard.model.ESSNotesData;
import kotlin.jvm.internal.Intrinsics;

public final class NotesDialogClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public NotesDialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            // Type 0 dismisses first and then reports null data, so the listener is notified after
            // the dialog has closed.
            case 0:
                ((NotesDialog) target).dismiss();
                NotesDialog.Listener listener = ((NotesDialog) target).getListener();
                if (listener != null) {
                    listener.onNotesSaved(((NotesDialog) target).getNoteType(), NotesDialog.Companion.getDefaultValue(), null);
                }

                break;
            case 1:
                // Type 1 wraps the edit text's current contents in a new ESSNotesData.
                ESSNotesData data = new ESSNotesData(null, 1, null);
                EditText notesTcDialogEdt = (EditText) ((NotesDialog) target).findViewById(ViewIds.notesTcDialogEdt);
                Intrinsics.checkNotNullExpressionValue(notesTcDialogEdt, "notesTcDialogEdt");
                data.setNotes(notesTcDialogEdt.getText().toString());
                // An empty note type is replaced by "W" before reporting, so the listener never
                // receives "" from this path.
                if (Intrinsics.areEqual(((NotesDialog) target).getNoteType(), "")) {
                    ((NotesDialog) target).setNoteType("W");
                }
                // Unlike type 0, the listener is called before dismiss here.
                NotesDialog.Listener listener1 = ((NotesDialog) target).getListener();
                if (listener1 != null) {
                    listener1.onNotesSaved(((NotesDialog) target).getNoteType(), NotesDialog.Companion.getDefaultValue(), data);
                }
                ((NotesDialog) target).dismiss();
                break;
            case 2:
                ((NotesDialog) target).dismiss();
                break;
            default:
                throw null;
        }
    }
}
