/*
 * Handles two taps in a ChatbotFragment through its static helpers. Type 0 shows the option
 * buttons. Type 1 hides the temporary row and reloads the initial options.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;
import app.chatbot.ui.ChatbotFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TempRowClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public TempRowClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ChatbotFragment.showOptionButtonsStatic((ChatbotFragment) target);
                break;
            case 1:
                // The row is hidden before the initial options load, so the row is gone when they
                // are shown.
                LinearLayout tempRL = (LinearLayout) ((ChatbotFragment) target)._$_findCachedViewById(ViewIds.tempRL);
                Intrinsics.checkNotNullExpressionValue(tempRL, "tempRL");
                tempRL.setVisibility(View.GONE);
                ChatbotFragment.loadInitialOptionsStatic((ChatbotFragment) target);
                break;
            default:
                throw null;
        }
    }
}
