/*
 * Click listener that dismisses the ChatHelpDialog held in target; index 0 and index 1 do exactly
 * the same thing.
 */
package unnamed;

import android.view.View;

import app.chatbot.ui.ChatHelpDialog;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ((ChatHelpDialog) this.target).dismiss();
                return;
            }
            // Any index other than 0 or 1 reaches this line, and throwing null raises a
            // NullPointerException.
            throw null;
        }
        ((ChatHelpDialog) this.target).dismiss();
    }

    public DismissClickListener2(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
