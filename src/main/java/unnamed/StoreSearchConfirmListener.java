/*
 * Handles the buttons of a StoreSwitchDialog. Type 1 confirms a choice, and types 0 and 2 close
 * without one. Confirming reports the selected index and store to the dialog's listener before
 * closing.
 */
package unnamed;

import android.view.View;

import app.ess.clock.StoreSwitchDialog;
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;

public final class StoreSearchConfirmListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public StoreSearchConfirmListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            // Types 0 and 2 both close without notifying the listener.
            case 0:
                ((StoreSwitchDialog) target).dismiss();
                break;
            case 1:
                ESSStoreSearchDao selectedStore = ((StoreSwitchDialog) target).getSelectedStore();
                // Nothing is reported when no store is chosen, but the dialog closes either way.
                if (selectedStore != null) {
                    ((StoreSwitchDialog) target).getListener().onStoreSelected(((StoreSwitchDialog) target).getSelectedIndex(), selectedStore);
                }
                ((StoreSwitchDialog) target).dismiss();
                break;
            case 2:
                ((StoreSwitchDialog) target).dismiss();
                break;
            default:
                throw null;
        }
    }
}
