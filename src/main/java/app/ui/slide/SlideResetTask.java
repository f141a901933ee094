/*
 * Moves a sliding cell back to rest. A null transition lets TransitionManager use its default
 * transition for the next layout change; offset and position are then both set to 0. Exceptions
 * are printed, not rethrown.
 */
package app.ui.slide;

import androidx.transition.TransitionManager;

import com.valmeza.android.reflexisui.SlidingCell.RUISlidingCell;

public class SlideResetTask implements Runnable {
    public final RUISlidingCell slidingCell;

    public SlideResetTask(RUISlidingCell slidingCell) {
        this.slidingCell = slidingCell;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            TransitionManager.beginDelayedTransition(this.slidingCell, null);
            RUISlidingCell.setOffset(this.slidingCell, 0);
            this.slidingCell.updatePosition(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
