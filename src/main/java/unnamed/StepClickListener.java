/*
 * Click listener that calls shiftWeek on a NorsalinCoverFragment, passing -1 for index 0 and 1 for
 * index 1.
 */
package unnamed;

import android.view.View;

import app.norsalin.NorsalinCoverFragment;

public final class StepClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ((NorsalinCoverFragment) this.target).shiftWeek(1);
                return;
            }
            // Any index other than 0 or 1 throws a NullPointerException, because throwing null
            // raises one.
            throw null;
        }
        ((NorsalinCoverFragment) this.target).shiftWeek(-1);
    }

    public StepClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
