/*
 * Routes button clicks on a shift feedback fragment by index: 0 runs the primary action, 2 runs
 * the secondary action, and 1 dismisses the fragment. Any other index throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.schedule.calendar.ShiftFeedbackFragment;

public final class ActionDialogClickListener implements View.OnClickListener {
  public final Object target;
  public final int index;

  public ActionDialogClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    // Every valid branch turns the progress indicator on first, including the dismiss branch, so
    // the indicator is already showing while the action runs.
    if (i == 0) {
      ((ShiftFeedbackFragment) this.target).setProgressVisible(true);
      ShiftFeedbackFragment.handlePrimaryAction((ShiftFeedbackFragment) this.target);
    } else if (i != 1) {
      if (i == 2) {
        ((ShiftFeedbackFragment) this.target).setProgressVisible(true);
        ShiftFeedbackFragment.handleSecondaryAction((ShiftFeedbackFragment) this.target);
      } else {
        throw null;
      }
    } else {
      ((ShiftFeedbackFragment) this.target).setProgressVisible(true);
      ((ShiftFeedbackFragment) this.target).dismiss();
    }
  }
}
