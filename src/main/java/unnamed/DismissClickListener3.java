/*
 * Dismisses the selection list fragment on a click for index 0 or 1, which behave the same. Any
 * other index throws a NullPointerException when the click happens.
 */
package unnamed;

import android.view.View;

import app.ui.common.SelectionListFragment;

public final class DismissClickListener3 implements View.OnClickListener {
  public final Object target;
  public final int index;

  public DismissClickListener3(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    if (i != 0) {
      if (i == 1) {
        ((SelectionListFragment) this.target).dismiss();
        return;
      }
      throw null;
    }
    ((SelectionListFragment) this.target).dismiss();
  }
}
