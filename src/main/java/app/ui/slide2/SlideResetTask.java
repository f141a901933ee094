/*
 * Runnable that animates the given sliding cell back to offset zero, logging any exception instead
 * of throwing it.
 */
package app.ui.slide2;

import androidx.transition.TransitionManager;

import app.log.AppLogger;

import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell;

public class SlideResetTask implements Runnable {

    public final RUISlidingCell cell;

    public SlideResetTask(RUISlidingCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        try {
            // The transition must begin before the offset changes so that the layout change is
            // animated. A null transition uses the default one.
            TransitionManager.beginDelayedTransition(cell, null);
            cell.offset = 0;
            cell.onSlideMove(0);
        } catch (Exception e) {
            AppLogger.error(RUISlidingCell.TAG, e);
        }
    }
}
