/*
 * Listener for a wheel's scroll animation; when the animation ends it makes the stored
 * finalPosition the wheel's current item and finishes the scroll.
 */
package app.datepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScrollEndListener extends AnimatorListenerAdapter {
    public final WheelView view;
    public final int finalPosition;

    public ScrollEndListener(WheelView view, int finalPosition) {
        this.view = view;
        this.finalPosition = finalPosition;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        // currentItem is set before finishScrolling, the same order FlingRunnable uses when a
        // fling stops.
        this.view.currentItem = this.finalPosition;
        this.view.finishScrolling();
    }
}
