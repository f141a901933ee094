/*
 * Click listener that forwards a StoreScheduleAdapter2 DayViewHolder, a DateSelectionListener and
 * three integers to DayViewHolder.dispatchDayClickStatic. Index 0 and index 1 make the identical
 * call.
 */
package unnamed;

import android.view.View;

import app.schedule.calendar.DateSelectionListener;
import app.schedule.adapter.StoreScheduleAdapter2;

public final class ShiftClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The three integers are passed unchanged and in this order; dispatchDayClickStatic decides
     * what they mean.
     */
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;
    /**
     * owner must be a DayViewHolder and item a DateSelectionListener, or the casts fail with a
     * ClassCastException when clicked.
     */
    public final Object owner;
    public final Object item;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                StoreScheduleAdapter2.DayViewHolder.dispatchDayClickStatic((StoreScheduleAdapter2.DayViewHolder) this.owner, (DateSelectionListener) this.item, this.firstArg, this.secondArg, this.thirdArg);
                return;
            }
            // Any index other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        StoreScheduleAdapter2.DayViewHolder.dispatchDayClickStatic((StoreScheduleAdapter2.DayViewHolder) this.owner, (DateSelectionListener) this.item, this.firstArg, this.secondArg, this.thirdArg);
    }

    public ShiftClickListener(int i, int firstArg2, int secondArg2, int thirdArg2, Object owner2, Object item2) {
        this.index = i;
        this.firstArg = firstArg2;
        this.secondArg = secondArg2;
        this.thirdArg = thirdArg2;
        this.owner = owner2;
        this.item = item2;
    }
}
