/*
 * Maps clicks on the shift marker details screen to actions by index. Index 0 goes back, 1 sends
 * an update with "D", 2 sends one with "C", and 3 sends one with an empty string. Any other index
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.valmeza.android.rws.ess.schedule.ESSShiftMarkerDetailsActivity;

public final class ShiftMarkerClickListener implements View.OnClickListener {
  public final Object target;
  public final int index;

  public ShiftMarkerClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    // The back action uses the activity's own back handling rather than finishing the activity
    // directly.
    if (i == 0) {
      ((ESSShiftMarkerDetailsActivity) this.target).onBackPressed();
    } else if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          throw null;
        }
        ((ESSShiftMarkerDetailsActivity) this.target).sendUpdate("");
      } else {
        ((ESSShiftMarkerDetailsActivity) this.target).sendUpdate("C");
      }
    } else {
      ((ESSShiftMarkerDetailsActivity) this.target).sendUpdate("D");
    }
  }
}
