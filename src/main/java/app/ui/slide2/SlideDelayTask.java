/*
 * Runnable that, when run, moves the given sliding cell to an offset of 500 through onSlideMove.
 */
package app.ui.slide2;

import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell;

public class SlideDelayTask implements Runnable {

    public final RUISlidingCell cell;

    public SlideDelayTask(RUISlidingCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.onSlideMove(500);
    }
}
