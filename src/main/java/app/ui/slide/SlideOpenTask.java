/*
 * Posted task that calls updatePosition(500) on the sliding cell when it runs.
 */
package app.ui.slide;

import com.valmeza.android.reflexisui.SlidingCell.RUISlidingCell;

public class SlideOpenTask implements Runnable {
    public final RUISlidingCell slidingCell;

    public SlideOpenTask(RUISlidingCell slidingCell) {
        this.slidingCell = slidingCell;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.slidingCell.updatePosition(500);
    }
}
