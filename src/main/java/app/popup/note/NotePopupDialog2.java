/*
 * Note popup that keeps every setting in a field and repaints from them through updateContent,
 * which returns early until refresh has added the content view. refresh inflates the view, wires
 * the two ExpandToggleClickListener taps, adds the view, then runs updateContent and
 * updateQuickResponses. The latter rebuilds one row per quick response, each holding a
 * QuickResponseClickListener that writes into etNote, and repaints again. Text typed into etNote
 * is lost whenever refresh builds a new view.
 */
package app.popup.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.ViewIds;
import com.reflexisinc.reflexisess43.R;
import unnamed.ExpandToggleClickListener;

/**
 * Note popup: a text, a chip with the default note (used when nothing is typed), and, when
 * floating is on, a labelled note field with a collapsible list of quick responses that fill it.
 * Every setter applies at once when the content is there; refresh, which show also runs, builds it
 * again from the stored values.
 */
public class NotePopupDialog2 extends BasePopupDialog {

    /**
     * An empty string hides its view: an empty popupText hides the text, an empty chipText hides
     * the chip, an empty labelText hides the label.
     */
    private String popupText = "";
    private String hintText = "";
    private String labelText = "";
    private String chipText = "";
    /**
     * When false, the note field, its label, the quick responses header and the list are all
     * hidden.
     */
    private boolean floating = true;
    /**
     * Always a private copy of what the caller passed; see setQuickResponses.
     */
    private List<String> quickResponses = new ArrayList<>();

    public NotePopupDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refresh() {
        super.refresh();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.note_popup_dialog2, (ViewGroup) findViewById(ViewIds.llDialogContainer), false);
        // A tap on the note area focuses the note field; a tap on the header opens or closes the
        // quick responses.
        view.setOnClickListener(new ExpandToggleClickListener(0, view));
        view.findViewById(ViewIds.quickResponsesHeader).setOnClickListener(new ExpandToggleClickListener(1, view));
        addContent(view);
        // The content is painted first, then the list; updateQuickResponses ends with another
        // updateContent so the header matches the new list.
        updateContent();
        updateQuickResponses();
    }

    /**
     * The content views exist only once refresh has added the content.
     */
    private void updateContent() {
        TextView text = findViewById(ViewIds.tvPopupText);
        // A missing tvPopupText means there is no content yet; the other views come from the same
        // layout, so they are looked up only after this check.
        if (text == null) {
            return;
        }
        text.setText(popupText);
        text.setVisibility(popupText.isEmpty() ? View.GONE : View.VISIBLE);
        TextView chip = findViewById(ViewIds.tvChipText);
        chip.setText(chipText);
        findViewById(ViewIds.llChip).setVisibility(chipText.isEmpty() ? View.GONE : View.VISIBLE);
        TextView label = findViewById(ViewIds.tvNoteLabel);
        label.setText(labelText);
        // The label needs both floating and a text; floating with an empty label still hides it.
        label.setVisibility(floating && !labelText.isEmpty() ? View.VISIBLE : View.GONE);
        EditText note = findViewById(ViewIds.etNote);
        note.setHint(hintText);
        note.setVisibility(floating ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.quickResponsesHeader)
                .setVisibility(floating && !quickResponses.isEmpty() ? View.VISIBLE : View.GONE);
        // Only a non-floating popup forces the list hidden; when floating, this method leaves the
        // list's visibility as it is.
        if (!floating) {
            findViewById(ViewIds.predefinedLL).setVisibility(View.GONE);
        }
    }

    private void updateQuickResponses() {
        LinearLayout list = findViewById(ViewIds.predefinedLL);
        // Before refresh there is no list, so setQuickResponses only stores its copy.
        if (list == null) {
            return;
        }
        // Cleared first so a repeated call replaces the rows; duplicate strings still get one row
        // each.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String response : quickResponses) {
            // The row layout's root must be a TextView, or this cast throws.
            TextView item = (TextView) inflater.inflate(R.layout.note_popup_quick_response, list, false);
            item.setText(response);
            item.setOnClickListener(new QuickResponseClickListener(this, response));
            list.addView(item);
        }
        // Repaints so the header shows or hides to match whether the list is empty.
        updateContent();
    }

    public void setPopupText(String popupText) {
        // Each setter stores its value, then repaints if the content exists.
        this.popupText = popupText;
        updateContent();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        updateContent();
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        updateContent();
    }

    public String getChipText() {
        return chipText;
    }

    public void setChipText(String chipText) {
        this.chipText = chipText;
        updateContent();
    }

    public boolean getFloating() {
        return floating;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
        updateContent();
    }

    public void setQuickResponses(List<String> quickResponses) {
        // The copy keeps later changes to the caller's list from reaching the popup; a null list
        // throws here.
        this.quickResponses = new ArrayList<>(quickResponses);
        updateQuickResponses();
    }

    /**
     * Puts the tapped quick response into the note field, with the cursor at its end.
     */
    static final class QuickResponseClickListener implements View.OnClickListener {
        private final NotePopupDialog2 dialog;
        private final String response;

        QuickResponseClickListener(NotePopupDialog2 dialog, String response) {
            this.dialog = dialog;
            this.response = response;
        }

        @Override
        public void onClick(View view) {
            // The field is looked up at tap time, so the current etNote is found even after a
            // refresh.
            EditText note = dialog.findViewById(ViewIds.etNote);
            // Replaces any typed text instead of appending to it.
            note.setText(response);
            // The selection index equals the length, so the cursor sits after the last character,
            // e.g. at 5 for "Hello".
            note.setSelection(response.length());
        }
    }
}
