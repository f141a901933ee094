/*
 * Click listener that calls performClockAction on a ClockFragment, passing 1 for index 0 and 2 for
 * index 1.
 */
package unnamed;

import android.view.View;

import app.ess.clock.ClockFragment;

public final class ModeClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ((ClockFragment) this.target).performClockAction(2);
                return;
            }
            // Any index other than 0 or 1 throws a NullPointerException, because throwing null
            // raises one.
            throw null;
        }
        ((ClockFragment) this.target).performClockAction(1);
    }

    public ModeClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
