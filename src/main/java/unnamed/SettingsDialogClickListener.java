/*
 * Handles the alerts dialog's buttons by index. Index 0 dismisses and reports true to the dialog's
 * callback, 1 dismisses and reports false, and 2 only dismisses, with no result. Other indices
 * throw.
 */
package unnamed;

import android.view.View;

import app.norsalin.TradeAlertsDialog;

public final class SettingsDialogClickListener implements View.OnClickListener {
  public final Object target;
  public final int index;

  public SettingsDialogClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    if (i == 0) {
      ((TradeAlertsDialog) this.target).dismiss();
      // The dialog is dismissed before the callback runs, so the callback receives the result
      // while the dialog is already closing.
      TradeAlertsDialog.getCallback((TradeAlertsDialog) this.target).onResult(true);
    } else if (i != 1) {
      if (i == 2) {
        ((TradeAlertsDialog) this.target).dismiss();
      } else {
        throw null;
      }
    } else {
      ((TradeAlertsDialog) this.target).dismiss();
      TradeAlertsDialog.getCallback((TradeAlertsDialog) this.target).onResult(false);
    }
  }
}
