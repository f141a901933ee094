/*
 * Note popup whose settings are stored in fields and read only while refresh builds the content.
 * Unlike the base frame's setters, the setters here do not redraw, so a change made after show
 * appears only on the next refresh. The typed note lives in the etNote view, and each refresh
 * replaces that view with a blank one.
 */
package app.popup.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.ids.ViewIds;
import com.reflexisinc.reflexisess43.R;

/**
 * Popup with a labelled note field (etNote). The hint, label and mandatory mark are applied by
 * refresh, which show also runs.
 */
public class NotePopupDialog extends BasePopupDialog {

    private String noteHint = "";
    private String noteLabel = "";
    private boolean noteMandatory = false;

    public NotePopupDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refresh() {
        // super clears the container first, so a second refresh replaces the note field instead of
        // adding another.
        super.refresh();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.note_popup_dialog, (ViewGroup) findViewById(ViewIds.llDialogContainer), false);
        TextView label = view.findViewById(ViewIds.tvNoteLabel);
        // A mandatory note is marked with an asterisk after its label.
        label.setText(noteMandatory ? noteLabel + " *" : noteLabel);
        // The label hides only when it is empty and the note is not mandatory; an empty mandatory
        // label still shows " *".
        label.setVisibility(noteLabel.isEmpty() && !noteMandatory ? View.GONE : View.VISIBLE);
        EditText note = view.findViewById(ViewIds.etNote);
        note.setHint(noteHint);
        addContent(view);
    }

    public String getNoteHint() {
        return noteHint;
    }

    /**
     * Only stored; the hint reaches the field on the next refresh.
     */
    public void setNoteHint(String noteHint) {
        this.noteHint = noteHint;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public void setNoteLabel(String noteLabel) {
        this.noteLabel = noteLabel;
    }

    public boolean isNoteMandatory() {
        return noteMandatory;
    }

    public void setNoteMandatory(boolean noteMandatory) {
        this.noteMandatory = noteMandatory;
    }
}
