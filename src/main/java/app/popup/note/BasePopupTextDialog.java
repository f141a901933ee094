/*
 * Text popup that keeps its text in a field and writes it into a view inflated during each
 * refresh, so setPopupText works both before and after show.
 */
package app.popup.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.ids.ViewIds;
import com.reflexisinc.reflexisess43.R;

/**
 * Popup that shows one text between its title and its buttons.
 */
public class BasePopupTextDialog extends BasePopupDialog {

    private String popupText = "";

    public BasePopupTextDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The container is passed only for layout params; false leaves attaching to addContent.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_text_dialog, (ViewGroup) findViewById(ViewIds.llDialogContainer), false);
        addContent(view);
        // The new view starts blank, so the stored text is written again on every rebuild.
        updateText();
    }

    public void setPopupText(String popupText) {
        this.popupText = popupText;
        // Before the first refresh the text only waits in popupText.
        updateText();
    }

    /**
     * The text view exists only once refresh has added the content.
     */
    private void updateText() {
        TextView text = findViewById(ViewIds.tvPopupText);
        if (text != null) {
            text.setText(popupText);
        }
    }
}
