/*
 * Supplies a dialog click callback that dismisses the dialog passed in, with four shared
 * instances. The index only decides whether a click is accepted: 0 to 3 dismiss, and any other
 * value throws a NullPointerException at click time.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.TimedDialog.DialogClickListener;

public final class DismissDialogListener2 implements DialogClickListener {
  /**
   * These instances hold no state beyond the index, and all four dismiss in the same way, so any
   * of them can be used in place of another.
   */
  public static final DismissDialogListener2 DISMISS_CANCEL = new DismissDialogListener2(3);
  public static final DismissDialogListener2 DISMISS_CONFIRM = new DismissDialogListener2(2);
  public static final DismissDialogListener2 DISMISS_ALT = new DismissDialogListener2(1);
  public static final DismissDialogListener2 DISMISS_PLAIN = new DismissDialogListener2(0);
  public final int index;

  public DismissDialogListener2(int i) {
    this.index = i;
  }

  @Override
  public final void onClick(Dialog dialog, View view) {
    int i = this.index;
    if (i != 0) {
      if (i == 1) {
        dialog.dismiss();
      } else if (i == 2) {
        dialog.dismiss();
      } else if (i != 3) {
        throw null;
      } else {
        dialog.dismiss();
      }
    } else {
      dialog.dismiss();
    }
  }
}
